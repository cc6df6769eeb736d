/*
 * Shows the user's cart as a list fetched from the server, with totals, discount and VAT, and lets
 * the user empty the cart or continue to order confirmation. onCreateView picks a typeface from
 * the saved language, then init and setToolbar bind widgets into static fields, and finally
 * getcart requests the cart and fills those widgets in its callback. Guests are sent to the server
 * by a device uuid and signed-in users by their client id. Continuing asks the server whether
 * orders are accepted, then passes the entered car number, date, time and note to a Confirm_Order
 * fragment.
 */
package com.velleren.pickapp.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Avaliable_Model;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Check;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.adapters.Cart_Adapter;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most widgets and shared objects are static so the static getcart can reach them, which means
 * they always point at the views from the latest onCreateView.
 */
public class MyCart extends Fragment {


    public static EditText carnumber;
    public static TextView carnumbertext;
    @SuppressLint("StaticFieldLeak")
    public static View view;
    AppCompatActivity activity;
    /**
     * Set in init from getContext(); getcart, the pickers and most toasts use it.
     */
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static ProgressBar progressBar;
    @SuppressLint("StaticFieldLeak")
    public static TextView message;
    @SuppressLint("StaticFieldLeak")
    public static ImageView image;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerView;
    @SuppressLint("StaticFieldLeak")
    public static Button continu;
    @SuppressLint("StaticFieldLeak")
    public static ConnectionDetection connectionDetection;
    /**
     * Stays null when the saved language is neither "en" nor "ar", because only those two values
     * assign it.
     */
    Typeface typeface;
    /**
     * Reused for whichever popup is open now, so each dismiss handler closes the most recently
     * created window.
     */
    PopupWindow popupWindow;
    @SuppressLint("StaticFieldLeak")
    public static TextView num;
    @SuppressLint("StaticFieldLeak")
    public static TextView title;
    @SuppressLint("StaticFieldLeak")
    public static ImageView delete;
    @SuppressLint("StaticFieldLeak")
    public static TextView txt,txt4,txt1,txt3;
    ImageView cart;
    ImageView review;
    @SuppressLint("StaticFieldLeak")
    Toolbar toolbar;
    /**
     * Read from SharedPrefManager in onCreateView; it chooses the typeface and is sent with the
     * getCart request.
     */
    public static String lang;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout rel1,rel2,rel4,rel5,sep;
    @SuppressLint("StaticFieldLeak")
    public static TextView vatValue,total_txt,discount,total_,vat,totalAfterVat;
    public static EditText notevalue;
    public static LinearLayout eee;
    @SuppressLint("StaticFieldLeak")
    public static TextView nootetext;
    @SuppressLint("StaticFieldLeak")
    public static ImageView menu;
    /**
     * Replaced only inside getcart when the server answers with success 1; the continue handler
     * reads its size to decide whether the cart is empty.
     */
    public static ArrayList<Cart_Response2.CartModel2> cart_items;
    /**
     * Holds the chosen date; it starts at the current time, and each date picker opens at its
     * current value.
     */
    final Calendar myCalendar = Calendar.getInstance();
    @SuppressLint("StaticFieldLeak")
    public static TextView datevalue;
    @SuppressLint("StaticFieldLeak")
    public static TextView timevalue;

    public MyCart() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Inflates the cart layout, binds widgets, installs the empty-cart, continue, date and time
     * handlers, then starts the cart request; the returned view is also kept in the static field
     * view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        // menu, delete and bar belong to the hosting activity's layout, not this fragment's, so
        // they are looked up on the activity.
        activity = (AppCompatActivity) getActivity();
        menu = activity.findViewById(R.id.menu);
        delete = activity.findViewById(R.id.delete);
        menu.setBackgroundResource(0);
        lang = SharedPrefManager.getInstance(activity).getLang();
        // The two checks are independent, so a language other than these two leaves typeface null.
        if (lang.equals("en"))
            typeface = ResourcesCompat.getFont(activity, R.font.amaranth_bold);
        if (lang.equals("ar"))
            typeface = ResourcesCompat.getFont(activity, R.font.bein_black);
        // init must run after the typeface is chosen because it applies typeface to the text views
        // it binds.
        init();
        // setToolbar must run before the next line, because it is what assigns the static title
        // field.
        setToolbar();
        title.setVisibility(View.VISIBLE);
        // The delete icon stays hidden until getcart finds at least one item.
        delete.setVisibility(View.GONE);
        // Tapping delete opens a yes/no popup; only "yes" with a live connection sends the
        // empty-cart request.
        delete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                LayoutInflater inflater1 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater1.inflate(R.layout.dialoge_alert, null);
                // A full-screen focusable popup, so it takes touch input until dismissed.
                popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);

                // Tapping the area outside the dialog content closes the popup without emptying
                // the cart.
                RelativeLayout relativeLayout = layout.findViewById(R.id.out);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                Button no = layout.findViewById(R.id.no);
                Button yes = layout.findViewById(R.id.yes);
                TextView textView = layout.findViewById(R.id.text);
                textView.setText(getResources().getString(R.string.surebagempty));

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();

                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Without a connection only a network-error toast is shown and no request
                        // is made.
                        if (connectionDetection.isConnected()) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Guests are identified by their device uuid instead of a client id
                            Call<Check> call = Config.getClient().create(Api_Service.class).emptyCart(Dish_Fragments.is_guest.equals("1")?Dish_Fragments.uuid:SharedPrefManager.getInstance(context).getUser().getClient_id());
                            call.enqueue(new Callback<Check>() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onResponse(@NotNull Call<Check> call, @NotNull Response<Check> response) {
                                    Check empty_respons = response.body();
                                    progressBar.setVisibility(View.INVISIBLE);

                                    // A null body, or a success value other than 1, changes
                                    // nothing beyond hiding the progress bar.
                                    if (empty_respons != null) {
                                        // On success the screen is switched to its empty state by
                                        // hand instead of calling getcart again, and the locally
                                        // stored cart is cleared through reset_Cart.
                                        if (empty_respons.getSuccess() == 1) {
                                            recyclerView.setVisibility(View.GONE);
                                            message.setVisibility(View.VISIBLE);
                                            image.setVisibility(View.VISIBLE);
                                            total_txt.setVisibility(View.GONE);
                                            rel1.setVisibility(View.GONE);
                                            rel2.setVisibility(View.GONE);
                                            rel4.setVisibility(View.GONE);
                                            rel5.setVisibility(View.GONE);
                                            continu.setVisibility(View.GONE);
                                            sep.setVisibility(View.GONE);
                                            // Clears the item count shown in the toolbar.
                                            num.setText("");

                                            delete.setVisibility(View.GONE);
                                            SharedPrefManager.getInstance(MyCart.this.getContext()).reset_Cart();

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull Call<Check> call, @NotNull Throwable t) {
                                    // A failed request only shows a retry toast; the cart on
                                    // screen is left as it was.
                                    Toast.makeText(getContext(), activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.INVISIBLE);

                                }
                            });

                        } else
                            Toast.makeText(getContext(), activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();


                    }
                });


            }
        });

        RelativeLayout bar = activity.findViewById(R.id.bar);
        bar.setVisibility(View.VISIBLE);

        ((MainActivity) activity).select_icon("none");
        // Checks run in this order: signed in, at least one cart item, connection, then the
        // server's availability answer; each failed check shows its own toast.
        continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefManager.getInstance(MyCart.this.getContext()).isLoggedIn()) {
                    if (cart_items.size() > 0) {
                        if (connectionDetection.isConnected()) {
                            // Disabled while the availability request is in flight so repeated
                            // taps don't start several requests. onResponse and onFailure enable
                            // it again.
                            continu.setEnabled(false);
                            // The availability answer decides whether orders can be placed now,
                            // before any of the entered values are used.
                            Call<Avaliable_Model> call = Config.getClient().create(Api_Service.class).aval();
                            call.enqueue(new Callback<Avaliable_Model>() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onResponse(@NotNull Call<Avaliable_Model> call, @NotNull Response<Avaliable_Model> response) {
                                    Avaliable_Model avaliable_respons = response.body();
                                    // Re-enabled before the body is checked, so the button works
                                    // again even when the body is null.
                                    continu.setEnabled(true);
                                    if (avaliable_respons != null) {
                                        // A null body or a success value other than 1 leads to no
                                        // popup and no navigation.
                                        if (avaliable_respons.getSuccess() == 1) {
                                            // Only the first entry of the product list is checked;
                                            // the string "1" means orders are accepted, and any
                                            // other value shows the cantorder popup.
                                            if (avaliable_respons.getProduct().get(0).getAccept_orders().equals("1")) {


                                                // All four values are trimmed, so input made only of
                                                // spaces counts as empty.
                                                String carnum = carnumber.getText().toString().trim();
                                                String dateVal = datevalue.getText().toString().trim();
                                                String timeVal = timevalue.getText().toString().trim();
                                                String noteVal = notevalue.getText().toString().trim();


                                                // Only the time is required here; the date always
                                                // has text because updateLabel fills it in
                                                // onCreateView, while car number and note may be
                                                // empty.
                                                if (!timeVal.equals("")) {
                                                    Fragment fragment = new Confirm_Order();

                                                    Bundle args = new Bundle();

                                                    // These key strings are case-sensitive, so a reader
                                                    // must use the same spellings, for example
                                                    // "date_Val" and "time_val".
                                                    args.putString("cart_num", carnum);
                                                    args.putString("date_Val", dateVal);
                                                    args.putString("time_val", timeVal);
                                                    args.putString("note_val", noteVal);

                                                    fragment.setArguments(args);

                                                    // replace plus addToBackStack lets the back button
                                                    // return from confirmation to this cart.
                                                    activity.getSupportFragmentManager().beginTransaction()
                                                            .replace(R.id.container, fragment)
                                                            .addToBackStack(null)
                                                            .commit();

                                                } else {


                                                    // No time was picked, so a one-button popup shows
                                                    // the requiredtime message instead of navigating.
                                                    LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                    @SuppressLint("InflateParams") View layout = inflater1.inflate(R.layout.message_popup, null);

                                                    popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);

                                                    RelativeLayout relativeLayout = layout.findViewById(R.id.out);
                                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            popupWindow.dismiss();
                                                        }
                                                    });

                                                    Button ok = layout.findViewById(R.id.ok);
                                                    TextView textView = layout.findViewById(R.id.text);
                                                    textView.setText(context.getResources().getString(R.string.requiredtime));
                                                    ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            popupWindow.dismiss();

                                                        }
                                                    });
                                                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                                                }


                                            } else {
                                                LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                @SuppressLint("InflateParams") View layout = inflater1.inflate(R.layout.message_popup, null);

                                                popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);

                                                RelativeLayout relativeLayout = layout.findViewById(R.id.out);
                                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        popupWindow.dismiss();
                                                    }
                                                });

                                                Button ok = layout.findViewById(R.id.ok);
                                                TextView textView = layout.findViewById(R.id.text);
                                                textView.setText(context.getResources().getString(R.string.cantorder));
                                                ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        popupWindow.dismiss();

                                                    }
                                                });
                                                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                                            }


                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull Call<Avaliable_Model> call, @NotNull Throwable t) {
                                    continu.setEnabled(true);
                                    // A failed availability request re-enables the button above
                                    // and shows a retry toast.
                                    Toast.makeText(getContext(), context.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else
                            Toast.makeText(getContext(), context.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();


                    } else
                        Toast.makeText(getContext(), context.getResources().getString(R.string.emptybag), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), context.getResources().getString(R.string.signinfirst), Toast.LENGTH_SHORT).show();

            }
        });

        // DatePicker months are zero-based, as Calendar.MONTH is, so monthOfYear can be stored
        // without shifting; updateLabel then writes the new date into datevalue.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // Fills datevalue with the current date at once, so the date is never blank when
        // continuing.
        updateLabel();
        datevalue.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, opening at the last date chosen through
                // myCalendar.
                new DatePickerDialog(context, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        timevalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time dialog starts at the current clock time, not at the time picked
                // before.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // The false argument shows the picker in 12-hour mode, yet the listener receives
                // the hour as 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Minutes are not zero-padded: 14 and 30 give "14:30", but 9 and 5 give
                        // "9:5".
                        timevalue.setText(hourOfDay + ":" + minute);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();

            }
        });
        // Called last, since it reads the static widgets and connectionDetection that init and
        // setToolbar assign.
        getcart();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Binds the fragment's own views into the static fields, applies the typeface, and creates the
     * context and connection checker that the rest of the class uses.
     */
    private void init() {
        nootetext = view.findViewById(R.id.nootetext);
        eee = view.findViewById(R.id.eee);
        carnumbertext = view.findViewById(R.id.carnumbertext);
        progressBar = view.findViewById(R.id.progressBar);
        // Must be assigned before the connection checker below is built and before getcart runs,
        // as both read it.
        context = getContext();


        message = view.findViewById(R.id.message);
        message.setTypeface(typeface);

        image = view.findViewById(R.id.image);

        recyclerView = view.findViewById(R.id.recycler_cart);
        rel1 = view.findViewById(R.id.rel1);
        rel2 = view.findViewById(R.id.rel2);
        rel4 = view.findViewById(R.id.rel4);
        rel5 = view.findViewById(R.id.rel5);
        sep = view.findViewById(R.id.sep);
        carnumber = view.findViewById(R.id.carnumber);
        datevalue = view.findViewById(R.id.datevalue);
        timevalue = view.findViewById(R.id.timevalue);
        notevalue = view.findViewById(R.id.notevalue);
        txt = view.findViewById(R.id.txt);
        txt1 = view.findViewById(R.id.txt1);
        txt3 = view.findViewById(R.id.txt3);
        txt4 = view.findViewById(R.id.txt4);
        total_txt = view.findViewById(R.id.total_txt);
        total_ = view.findViewById(R.id.total_);
        discount = view.findViewById(R.id.discount);
        vat = view.findViewById(R.id.vat);
        totalAfterVat = view.findViewById(R.id.totalAfterVat);
        vatValue = view.findViewById(R.id.vatValue);
        txt.setTypeface(typeface);
        txt1.setTypeface(typeface);
        txt3.setTypeface(typeface);
        txt4.setTypeface(typeface);
        total_txt.setTypeface(typeface);
        total_.setTypeface(typeface);
        discount.setTypeface(typeface);
        vat.setTypeface(typeface);
        vatValue.setTypeface(typeface);
        totalAfterVat.setTypeface(typeface);

        continu = view.findViewById(R.id.continu);
        continu.setTypeface(typeface);
        // A new checker is created on each call and kept in a static field, so getcart and every
        // click handler share it.
        connectionDetection = new ConnectionDetection(context);


    }

    /**
     * Looks up toolbar widgets on the activity; getRootView reaches views that sit outside the
     * toolbar, such as the item count, title and cart icon.
     */
    private void setToolbar() {
        toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // Shows the cart item count; getcart fills it, and emptying the cart clears it.
        num = toolbar.getRootView().findViewById(R.id.num);
        title = toolbar.getRootView().findViewById(R.id.toolbar_title);
        cart = toolbar.getRootView().findViewById(R.id.cart);

        title.setTypeface(typeface);
        title.setText(activity.getResources().getString(R.string.bag));

        // The back button is searched inside the toolbar itself, unlike the other widgets here.
        ImageButton button = toolbar.findViewById(R.id.back);
        button.setVisibility(View.VISIBLE);

        cart.setVisibility(View.VISIBLE);
        review = toolbar.getRootView().findViewById(R.id.review);
        review.setVisibility(View.GONE);

    }


    /**
     * Fetches the cart for the current guest or user and fills the list, count and totals; it is
     * static, so init and setToolbar must have assigned the widgets first.
     */
    public static void getcart() {
        if (connectionDetection.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            // The id is the guest's uuid when Dish_Fragments.is_guest is "1", otherwise the client
            // id of the signed-in user; the saved language goes with it.
            Call<Cart_Response2> call = Config.getClient().create(Api_Service.class).getCart(Dish_Fragments.is_guest.equals("1")?Dish_Fragments.uuid:SharedPrefManager.getInstance(context).getUser().getClient_id(),lang);
            call.enqueue(new Callback<Cart_Response2>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NotNull Call<Cart_Response2> call, @NotNull Response<Cart_Response2> response) {

                    progressBar.setVisibility(View.INVISIBLE);
                    Cart_Response2 cart_response = response.body();
                    // A missing body, a failure flag or an empty list all fall back to showing the
                    // empty message and image.
                    if (cart_response == null) {
                        message.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);

                    } else {
                        if (cart_response.getSuccess() == 1 ) {
                            cart_items = cart_response.getProduct();
                            // The count is taken from count_all in the response, separate from the
                            // size of the product list.
                            num.setText(String.valueOf(cart_response.getCount_all()));
                            // Only a non-empty list reveals the delete icon, continue button and
                            // the car number and note inputs.
                            if (cart_items.size()>0) {
                                delete.setVisibility(View.VISIBLE);
                                continu.setVisibility(View.VISIBLE);
                                carnumber.setVisibility(View.VISIBLE);
                                carnumbertext.setVisibility(View.VISIBLE);
                                eee.setVisibility(View.VISIBLE);
                                nootetext.setVisibility(View.VISIBLE);
                                notevalue.setVisibility(View.VISIBLE);
                                message.setVisibility(View.INVISIBLE);
                                image.setVisibility(View.INVISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are attached on every call, so
                                // a refresh replaces the whole list.
                                Cart_Adapter cartAdapter = new Cart_Adapter(context, cart_response.getProduct(), view, null);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(cartAdapter);
                                // The discount percentage arrives as a string; a value above zero
                                // shows rel2 with the pre-discount total and the discount.
                                if (Float.parseFloat(cart_response.getSummary().getDiscount_percentage()) > 0) {


                                    rel1.setVisibility(View.VISIBLE);
                                    rel2.setVisibility(View.VISIBLE);
                                    rel4.setVisibility(View.VISIBLE);
                                    rel5.setVisibility(View.VISIBLE);
                                    sep.setVisibility(View.VISIBLE);
                                    // VAT is not read directly but derived as summary minus the
                                    // total after discount; summary "11.500" and after-discount
                                    // "10.000" give 1.500.
                                    Float after = Float.parseFloat(cart_response.getSummary().getSummary());
                                    Float before = Float.parseFloat(cart_response.getSummary().getTotal_amount_after_disc());
                                    Float cart_vat = after - before;
                                    // Locale.ENGLISH keeps a dot separator and Latin digits
                                    // whatever the device language; "%.3f" turns 1.5 into "1.500".
                                    vatValue.setText(String.format(Locale.ENGLISH, "%.3f", cart_vat));



                                    total_txt.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response.getSummary().getTotal_amount())));
                                    // The discount percentage and VAT rate are shown as the raw
                                    // strings from the server, without reformatting.
                                    discount.setText(cart_response.getSummary().getDiscount_percentage());


                                    total_.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response.getSummary().getTotal_amount_after_disc())));
                                    vat.setText(cart_response.getSummary().getVat());
                                    totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response.getSummary().getSummary())));
                                } else {
                                    // With no discount, rel2 is hidden and VAT is measured against
                                    // total_amount instead; summary "5.750" and total "5.000" give
                                    // "0.750".
                                    rel1.setVisibility(View.VISIBLE);
                                    rel2.setVisibility(View.GONE);
                                    rel4.setVisibility(View.VISIBLE);
                                    rel5.setVisibility(View.VISIBLE);
                                    sep.setVisibility(View.VISIBLE);
                                    Float after = Float.parseFloat(cart_response.getSummary().getSummary());
                                    Float before = Float.parseFloat(cart_response.getSummary().getTotal_amount());
                                    Float cart_vat = after - before;
                                    vatValue.setText(String.format(Locale.ENGLISH, "%.3f", cart_vat));


                                    vat.setText(cart_response.getSummary().getVat());
                                    totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response.getSummary().getSummary())));
                                    total_txt.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response.getSummary().getTotal_amount())));
                                }

                            } else {
                                // Hiding the list here is not needed, because it only becomes
                                // visible in the non-empty branch above.
                                message.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);

                            }
                        } else {
                            message.setVisibility(View.VISIBLE);
                            image.setVisibility(View.VISIBLE);

                        }
                    }

                }

                @Override
                public void onFailure(@NotNull Call<Cart_Response2> call, @NotNull Throwable t) {
                    // On a network or parse failure the cart area falls back to the empty message
                    // and image.
                    progressBar.setVisibility(View.INVISIBLE);
                    message.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                }
            });
        } else
            Toast.makeText(context, context.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();


    }

    /**
     * Writes myCalendar's date into datevalue as two-digit month, day and year separated by
     * slashes; Locale.US keeps the digits Latin.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat, Locale.US);

        datevalue.setText(simpleDateFormat.format(myCalendar.getTime()));
    }
}
