/*
 * Lists the logged-in client's current orders as expandable cards. onCreateView inflates the
 * layout and calls init to gather the context, views and language. If the user is logged in and
 * online, it then requests the orders through Retrofit. On a successful response, each order
 * becomes a card inflated into the container, filled with branch, time, date, total and status,
 * with its items in a RecyclerView. At most one card is expanded at a time. The shared flag and
 * view_id fields record which card that is, and a card is found again by its view id, which is its
 * order index.
 */
package com.velleren.pickapp.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Current_order_model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.adapters.Current_order_adapter;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Current_orders extends Fragment {
    /**
     * Root of the inflated layout; init and the response callback look views up in it, so it must
     * be set before either runs.
     */
    View view;
    /**
     * Language code from SharedPrefManager; it picks the font and is sent with the orders request.
     */
    String lang;
    AppCompatActivity activity;
    /**
     * Orders from the last successful response; card ids index into this list, which is how the
     * click listeners find a card's order.
     */
    ArrayList<Current_order_model.Current_order> orders;
    FragmentManager fragmentManager;
    Typeface typeface;
    TextView message;
    Context mcontext;
    /**
     * flag is 1 while a card is expanded and 0 when none is; view_id holds that card's id (its
     * order index), or View.NO_ID when none is expanded.
     */
    int flag = 0;
    int view_id = View.NO_ID;
    LinearLayout linear;
    LayoutInflater inflate;
    ProgressBar progressBar;
    ImageView image;
    ArrayList<Current_order_model.Order_item> items;
    PopupWindow popupWindow;
    Current_order_model.Current_order order;
    String trackk;
    String id;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_current_orders, container, false);
        // Must follow the inflate, because init looks up progressBar and image in view and sets
        // lang, which the next lines read.
        init();
        // For any language code other than en or ar, typeface stays null.
        if (lang.equals("en")) {
            typeface = ResourcesCompat.getFont(activity, R.font.amaranth_bold);

        }
        if (lang.equals("ar")) {

            typeface = ResourcesCompat.getFont(activity, R.font.bein_black);

        }
        message = view.findViewById(R.id.message);
        message.setTypeface(typeface);
        orders = new ArrayList<>();
        if (getArguments() != null) {
            trackk = getArguments().getString("id");

        }
        // Without a login no request is made and only the message is shown; without a connection
        // only a toast is shown.
        if (SharedPrefManager.getInstance(mcontext).isLoggedIn()) {

            if (connectionDetection.isConnected()) {
                // The spinner stays visible while the request is in flight; both callbacks hide it
                // again.
                progressBar.setVisibility(View.VISIBLE);

                // Asks for the current orders of the saved client id in the chosen language;
                // enqueue runs the call in the background and delivers onResponse or onFailure on
                // the main thread.
                Call<Current_order_model> call = Config.getClient().create(Api_Service.class).get_current_orders(SharedPrefManager.getInstance(mcontext).getUser().getClient_id(), lang);
                call.enqueue(new Callback<Current_order_model>() {
                    @Override
                    public void onResponse(Call<Current_order_model> call, Response<Current_order_model> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Current_order_model current_order_model = response.body();

                        // The message is shown in three cases: no body, success not equal to 1, or
                        // an empty order list. The empty-state image is hidden only when at least
                        // one order arrives.
                        if (response.body() != null) {

                            if (current_order_model.getSuccess() == 1) {


                                orders = current_order_model.getProduct();
                                if (orders.size() > 0) {
                                    image.setVisibility(View.INVISIBLE);

                                    for (int i = 0; i < orders.size(); i++) {
                                        // Cards are appended to the container in loop order, so
                                        // card i sits at position i and carries id i.
                                        linear = view.findViewById(R.id.container);
                                        inflate = LayoutInflater.from(mcontext);
                                        LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.last_order_layout, null, false);
                                        // The view id is the order's index, used to look the order up on click
                                        layout.setId(i);


                                        items = orders.get(i).getItems();

                                        // Each card gets its own adapter over that order's item
                                        // list.
                                        Current_order_adapter current_order_adapter = new Current_order_adapter(mcontext, items,layout);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);


                                        RecyclerView recyclerView = layout.findViewById(R.id.recycler_last_order);
                                        RelativeLayout line = layout.findViewById(R.id.line);
                                        LinearLayout details_open = layout.findViewById(R.id.details_open);

                                        RelativeLayout mainn = layout.findViewById(R.id.maain);
                                        TextView resturantdetail = layout.findViewById(R.id.resturantdetail);
                                        TextView resturantname = layout.findViewById(R.id.resturantname);
                                        LinearLayout eee = layout.findViewById(R.id.eee);
                                        TextView timeValue = layout.findViewById(R.id.timevalue);
                                        TextView dateValue = layout.findViewById(R.id.datevalue);
                                        RelativeLayout teacklayer = layout.findViewById(R.id.teacklayer);
                                        RelativeLayout teacklayer1 = layout.findViewById(R.id.track1);
                                        ImageView chat = layout.findViewById(R.id.chat);
                                        chat.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Fragment fragment = new Complains_Detaills();
                                                Bundle bundle = new Bundle();
                                                // The card's id gives the order index, so the
                                                // complaint screen receives that card's order id;
                                                // the transaction goes on the back stack so Back
                                                // returns to this list.
                                                bundle.putString("order_id", orders.get(layout.getId()).getOrder_id());
                                                fragment.setArguments(bundle);

                                                fragmentManager
                                                        .beginTransaction()
                                                        .replace(R.id.container, fragment)
                                                        .addToBackStack(null)
                                                        .commit();


                                            }
                                        });


                                        resturantname.setText(orders.get(i).getBranch_details().getBranch_name());
                                        timeValue.setText(orders.get(i).getPick_time());
                                        dateValue.setText(orders.get(i).getPick_date());
                                        // Every card starts collapsed, with detail rows, tracking
                                        // rows and item list hidden on a white background. This
                                        // set of views must match the ones the click listener
                                        // below shows and hides.
                                        line.setVisibility(View.GONE);
                                        details_open.setVisibility(View.GONE);
                                        resturantdetail.setVisibility(View.GONE);
                                        resturantname.setVisibility(View.GONE);
                                        eee.setVisibility(View.GONE);
                                        teacklayer.setVisibility(View.GONE);
                                        teacklayer1.setVisibility(View.GONE);
                                        mainn.setBackgroundResource(R.drawable.rounded_white);

                                        recyclerView.setVisibility(View.GONE);

                                        // Each card's list needs its own layout manager, since one
                                        // LinearLayoutManager cannot serve two RecyclerViews.
                                        recyclerView.setLayoutManager(layoutManager);
                                        recyclerView.addItemDecoration(new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL));
                                        // Tapping a card expands it; tapping the expanded card again collapses it
                                        layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // When nothing is open, the tapped card is recorded
                                                // in the shared fields and expanded.
                                                if (flag == 0) {
                                                    flag = 1;
                                                    view_id = layout.getId();
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                    line.setVisibility(View.VISIBLE);
                                                    resturantdetail.setVisibility(View.VISIBLE);
                                                    resturantname.setVisibility(View.VISIBLE);
                                                    details_open.setVisibility(View.VISIBLE);
                                                    eee.setVisibility(View.VISIBLE);
                                                    teacklayer.setVisibility(View.VISIBLE);
                                                    teacklayer1.setVisibility(View.VISIBLE);
                                                    mainn.setBackgroundResource(R.drawable.rounded_maincolor);

                                                } else {
                                                    // A tap on the open card collapses it and clears
                                                    // both shared fields, so the next tap on any card
                                                    // takes the first branch.
                                                    if (view_id == layout.getId()) {
                                                        recyclerView.setVisibility(View.GONE);
                                                        line.setVisibility(View.GONE);
                                                        details_open.setVisibility(View.GONE);
                                                        resturantdetail.setVisibility(View.GONE);
                                                        resturantname.setVisibility(View.GONE);
                                                        eee.setVisibility(View.GONE);
                                                        teacklayer.setVisibility(View.GONE);
                                                        teacklayer1.setVisibility(View.GONE);
                                                        mainn.setBackgroundResource(R.drawable.rounded_white);

                                                        flag = 0;
                                                        view_id = View.NO_ID;

                                                    } else {

                                                        // Another card is open, so it is found in the
                                                        // container by its stored id and collapsed through
                                                        // its child ids; then this card expands and flag
                                                        // stays 1. Example: with card 2 open, tapping card 5
                                                        // collapses card 2 and sets view_id to 5.
                                                        LinearLayout open_card = linear.findViewById(view_id);

                                                        // The card open before this one is collapsed.
                                                        open_card.findViewById(R.id.recycler_last_order).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.line).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.details_open).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.resturantdetail).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.resturantname).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.eee).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.teacklayer).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.track1).setVisibility(View.GONE);
                                                        open_card.findViewById(R.id.maain).setBackgroundResource(R.drawable.rounded_white);

                                                        view_id = layout.getId();

                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        line.setVisibility(View.VISIBLE);
                                                        details_open.setVisibility(View.VISIBLE);
                                                        resturantdetail.setVisibility(View.VISIBLE);
                                                        resturantname.setVisibility(View.VISIBLE);
                                                        eee.setVisibility(View.VISIBLE);
                                                        teacklayer.setVisibility(View.VISIBLE);
                                                        teacklayer1.setVisibility(View.VISIBLE);
                                                        mainn.setBackgroundResource(R.drawable.rounded_maincolor);

                                                    }
                                                }
                                            }

                                        });


                                        RelativeLayout start = layout.findViewById(R.id.state1);
                                        RelativeLayout ready = layout.findViewById(R.id.state2);
                                        // Status steps: "1" colours the start step, while "2" or
                                        // "3" colour both start and ready. Any other value leaves
                                        // both steps with the layout's background.
                                        if (orders.get(i).getOrder_follow().equals("1")) {
                                            start.setBackgroundResource(R.color.purbel);
                                        }


                                        if (orders.get(i).getOrder_follow().equals("2")) {
                                            start.setBackgroundResource(R.color.purbel);
                                            ready.setBackgroundResource(R.color.purbel);
                                        }
                                        if (orders.get(i).getOrder_follow().equals("3")) {
                                            start.setBackgroundResource(R.color.purbel);
                                            ready.setBackgroundResource(R.color.purbel);

                                        }
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(current_order_adapter);

                                        TextView total = layout.findViewById(R.id.total);
                                        total.setTypeface(typeface);
                                        // The net price is formatted to three decimals with the
                                        // English locale, so the digits and decimal point stay the
                                        // same under Arabic too; "2.5" becomes "2.500 BD".
                                        total.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(orders.get(i).getNet_price())) + " BD");

                                        TextView name = layout.findViewById(R.id.name);
                                        name.setText(orders.get(i).getBranch_details().getBranch_name());
                                        name.setTypeface(typeface);
                                        TextView orderno = layout.findViewById(R.id.orderno_val);
                                        orderno.setText(orders.get(i).getOrder_id());
                                        orderno.setTypeface(typeface);
                                        TextView date = layout.findViewById(R.id.date_val);
                                        date.setText(orders.get(i).getPick_date());
                                        date.setTypeface(typeface);
                                        TextView time = layout.findViewById(R.id.time_val);
                                        time.setText(orders.get(i).getPick_time());
                                        time.setTypeface(typeface);
                                        ImageView dish_image = layout.findViewById(R.id.dish_image);
                                        // Loads the branch cover image, showing the splash logo
                                        // while it loads and if loading fails.
                                        Glide
                                                .with(mcontext)
                                                .load(orders.get(i).getBranch_details().getCover_image())
                                                .error(R.drawable.splash_logo)
                                                .placeholder(R.drawable.splash_logo)
                                                .into(dish_image);
                                        // The card is added only after all its views and listeners
                                        // are set up.
                                        linear.addView(layout);
                                    }
                                } else {
                                    message.setVisibility(View.VISIBLE);

                                }

                            } else {
                                message.setVisibility(View.VISIBLE);

                            }
                        } else {
                            message.setVisibility(View.VISIBLE);

                        }

                    }

                    // On a network or conversion failure, both the message and the empty-state
                    // image are shown.
                    @Override
                    public void onFailure(Call<Current_order_model> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        message.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);
                    }
                });



            } else {
                Toast.makeText(mcontext, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
            }
        } else {

            message.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Created in init and checked before the request is made.
     */
    ConnectionDetection connectionDetection;
    /**
     * Needs view already inflated, because the progress bar and image are looked up in it. The
     * fragment manager is the activity's, so the chat transaction replaces a container in the
     * activity.
     */
    private void init() {
        mcontext = getContext();
        activity = (AppCompatActivity) getActivity();
        progressBar=view.findViewById(R.id.progressBar);
        image=view.findViewById(R.id.image);
        connectionDetection=new ConnectionDetection(mcontext);
        lang = SharedPrefManager.getInstance(activity).getLang();
        fragmentManager = activity.getSupportFragmentManager();

    }


}
