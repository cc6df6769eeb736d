/*
 * Drives the final checkout screen of a pickup order. It reads the car number, note, date and time
 * from the fragment arguments, then loads the cart totals, the payment methods on offer and the
 * client's loyalty points, each by its own asynchronous request. Radio-button listeners record the
 * chosen method in payment_type. Confirming runs a chain of requests: check_client, then aval,
 * then check_order. Only when all three succeed does a cash order get posted by order_cash, or the
 * debit and credit path hand the total to a payment activity through do_payment. The fields
 * id_cart, branch_id and resturant_id come from the cart response, and the text in totalAfterVat
 * is the amount that the online path pays.
 */
package com.velleren.pickapp.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Avaliable_Model;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Check_client;
import com.velleren.pickapp.Beans.Order_respose;
import com.velleren.pickapp.Beans.PaymentMethods;
import com.velleren.pickapp.Beans.Sub_Cat_Images_Model;
import com.velleren.pickapp.Beans.point_responce;
import com.velleren.pickapp.Beans.summarycart;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.Request_manger;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.activities.Payment;
import com.velleren.pickapp.activities.Payment2;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;

/**
 * Must be hosted by an AppCompatActivity whose layout holds a toolbar with back, cart,
 * toolbar_title, delete and review views, and a container with id container that the terms screen
 * replaces.
 */
public class Confirm_Order extends Fragment {
    /**
     * Root of this fragment's inflated layout. Popups anchor to it as Confirm_Order.this.view
     * because several callbacks declare a local variable named view that hides this field.
     */
    View view;
    ConnectionDetection connectionDetection;
    AppCompatActivity activity;
    TextView txt, txt1, txt2, txt3, txt33, txt4, txt1d, txt3v, txt4a, txt5, txt6, totalAfterVat, total_txt, total_, discount1, vat, vatValue;
    /**
     * Filled by the cart response in onCreateView. It stays null until that response arrives with
     * success 1.
     */
    public ArrayList<Cart_Response2.CartModel2> cart_items;
    /**
     * Kept from the same cart response. The totals shown are read from the response object
     * directly, not from this field.
     */
    public summarycart cart_summary;
    /**
     * Static, so Payment reads it too. Each new view starts it at false; it is set only by the
     * loyalty-points popup and is read by order_cash.
     */
    public static boolean flag_uese_point;
    public ProgressBar progressBar;
    public TextView total1;
    TextView debit_txt, credit_txt, cash_txt, walettext, deliverycosttext, car_num_text, dataandtime, Custmar_name, noteee, titlee, resturantname;
    /**
     * payment_type stays "" until a radio button is tapped, and the confirm button refuses to go
     * on while it is empty. The values set here are "cash", "debit", "credit" and "walet", and
     * check and do_payment compare against exactly these spellings.
     */
    String payment_type = "", order_id, cart_num, note_val, date_val, deliver_id, address_id, branch_id, resturant_id, branch_name, time_val;
    public String lang;
    public RecyclerView recyclerView;
    Toolbar toolbar;
    ImageView cart, delete, review;
    ImageButton back;
    Button confirm_order;
    TextView title, note, building, flat, textmember;
    RadioButton cash, debit, credit, walet;
    RelativeLayout address, rel1, rel2, rel4, rel5, sep;
    ImageView icon1, icon2, icon3, icon4, icon5;
    /**
     * Holds only the most recently created popup. Every OK, cancel and outside-tap handler in this
     * class calls dismiss on this field rather than on the window it was created with.
     */
    PopupWindow popupWindow;
    /**
     * Set in check_avaliability only when the server reports a positive discount percentage.
     * Otherwise it keeps its previous value, starting at 0.0.
     */
    double discount;
    /**
     * An empty string means no extra charge. When it is non-empty it is parsed as a float, and a
     * positive value is added on top of the cart or points total before display.
     */
    String charge = "";
    /**
     * Total returned by the points endpoint as text. It replaces the cart total in totalAfterVat
     * only when the client accepts the loyalty-points offer.
     */
    String totall_after_point;
    /**
     * Comma-separated cart ids built from the cart response, for example "12,15,20". It is sent to
     * check_order, to the cash order and to the payment activity, and is null until a cart with
     * items has loaded.
     */
    public String id_cart;

    /**
     * Captured in init from getContext(), so it is only valid once onCreateView has run.
     */
    Context context;
    /**
     * Chosen from lang before init applies it to the widgets. It stays null when lang is neither
     * "en" nor "ar".
     */
    Typeface typeface;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public Confirm_Order() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_confirm__order, container, false);
        // This cast requires the host to be an AppCompatActivity, since setSupportActionBar is
        // needed next.
        activity = (AppCompatActivity) getActivity();
        // The toolbar lives in the activity's layout, not in this fragment's view, so it is looked
        // up through getActivity().
        toolbar = getActivity().findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        back = toolbar.findViewById(R.id.back);
        cart = toolbar.findViewById(R.id.cart);
        title = toolbar.findViewById(R.id.toolbar_title);
        cart.setVisibility(View.VISIBLE);
        delete = toolbar.findViewById(R.id.delete);
        delete.setVisibility(View.GONE);

        // Only "en" and "ar" pick a font. The back arrow is rotated 180 degrees for English so it
        // points the other way in a left-to-right layout.
        lang = SharedPrefManager.getInstance(activity).getLang();
        if (lang.equals("en")) {
            typeface = ResourcesCompat.getFont(activity, R.font.amaranth_bold);
            back.setRotation(180);
        }
        if (lang.equals("ar")) {
            typeface = ResourcesCompat.getFont(activity, R.font.bein_black);
        }

        // init binds every widget used below and applies typeface, so it must run after the layout
        // is inflated and after the font has been chosen.
        init();
        setToolbar();
        // The argument keys are cart_num, note_val, time_val and date_Val. The last one has a
        // capital V, and a caller must use exactly that key.
        if (getArguments() != null) {
            // A missing or empty car number hides both the label txt3 and the value, so no empty
            // row is left on screen.
            if (getArguments().getString("cart_num") != null && !getArguments().getString("cart_num").equals("")) {
                cart_num = getArguments().getString("cart_num");
                car_num_text.setText(cart_num);
            } else {
                car_num_text.setVisibility(View.GONE);
                txt3.setVisibility(View.GONE);
            }
            // Likewise, a missing or empty note hides its label txt4 and the value noteee.
            if (getArguments().getString("note_val") != null && !getArguments().getString("note_val").equals("")) {
                note_val = getArguments().getString("note_val");
                noteee.setText(note_val);
            } else {
                txt4.setVisibility(View.GONE);
                noteee.setVisibility(View.GONE);
            }
            if (getArguments().getString("time_val") != null && !getArguments().getString("time_val").equals(""))
                time_val = getArguments().getString("time_val");

            if (getArguments().getString("date_Val") != null && !getArguments().getString("date_Val").equals(""))
                date_val = getArguments().getString("date_Val");

            // Time is written before the date, separated by two spaces. Values that were not
            // supplied stay as they were on the field.
            dataandtime.setText(time_val + "  " + date_val);

            Custmar_name.setText(SharedPrefManager.getInstance(activity).getUser().getClient_name());
            // On a fresh view branch_name has not been filled yet, because only the cart callback
            // sets it. That callback writes this label again once the branch is known.
            resturantname.setText(branch_name);
        }
        // Hands this fragment and its view to Request_manger.getcart. The cart totals for this
        // screen are also requested directly further down.
        if (connectionDetection.isConnected()) {
            Request_manger.getcart(context, this, view);

        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(), activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
        }
        // A tap goes on only when a payment method has been chosen. check_user then starts the
        // request chain.
        confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!payment_type.equals("")) {

                    check_user();


                } else {
                    Toast.makeText(context, "من فضلك اختر طريقة الدفع ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Requested early so the method rows are shown or hidden before the client picks one. The
        // listeners below work on whichever buttons stay visible.
        get_payment_way();
        // Each button unchecks the other three by hand, so at most one stays checked and
        // payment_type always matches the last one tapped.
        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment_type = "cash";
                debit.setChecked(false);
                credit.setChecked(false);
                walet.setChecked(false);
            }
        });
        debit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment_type = "debit";
                cash.setChecked(false);
                credit.setChecked(false);
                walet.setChecked(false);


            }
        });
        credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment_type = "credit";
                debit.setChecked(false);
                cash.setChecked(false);
                walet.setChecked(false);
            }
        });
        walet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment_type = "walet";
                debit.setChecked(false);
                cash.setChecked(false);
                credit.setChecked(false);
            }
        });
        // The flag is static and would otherwise carry a previous answer into this screen, so it
        // is cleared before getPoint can offer the points popup again.
        flag_uese_point = false;
        getPoint();

        // The client id for the request comes from the saved user, so the cart is loaded only for
        // a logged-in client.
        if (SharedPrefManager.getInstance(getContext()).isLoggedIn()) {

            if (connectionDetection.isConnected()) {
                // The same progress bar is shown by getPoint, and whichever response returns first
                // hides it.
                progressBar.setVisibility(View.VISIBLE);
                Config.getClient().create(Api_Service.class).getCart(SharedPrefManager.getInstance(context).getUser().getClient_id(), lang).enqueue(new Callback<Cart_Response2>() {
                    @Override
                    public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Cart_Response2 cart_response2 = response.body();

                        if (cart_response2 != null) {
                            if (cart_response2.getSuccess() == 1) {

                                cart_items = cart_response2.getProduct();
                                cart_summary = cart_response2.getSummary();


                                // joins all cart ids into a comma-separated list
                                if (cart_items.size() > 0) {
                                    // Branch and restaurant are taken from the first cart item
                                    // only. They are later sent with the order and to the payment
                                    // screen.
                                    branch_id = cart_response2.getProduct().get(0).getBranch_id();
                                    resturant_id = cart_response2.getProduct().get(0).getBranch_details().getRestaurant_id();
                                    branch_name = cart_response2.getProduct().get(0).getBranch_details().getBranch_name();

                                    resturantname.setText(branch_name);

                                    // For ids 12, 15 and 20 the loop gives "12", then "12,15",
                                    // then "12,15,20".
                                    for (int y = 0; y < cart_items.size(); y++) {
                                        if (y == 0) {
                                            id_cart = cart_items.get(0).getCart_id();
                                        } else {
                                            id_cart = id_cart + "," + cart_items.get(y).getCart_id();
                                        }
                                    }
                                }





                                // An empty cart leaves every total row in its layout state.
                                if (cart_items.size() > 0) {

                                    // A positive discount percentage shows rel2, the discount row,
                                    // as well as the other total rows.
                                    if (Float.parseFloat(cart_response2.getSummary().getDiscount_percentage()) > 0) {
                                        rel1.setVisibility(View.VISIBLE);
                                        rel2.setVisibility(View.VISIBLE);
                                        rel4.setVisibility(View.VISIBLE);
                                        rel5.setVisibility(View.VISIBLE);
                                        sep.setVisibility(View.VISIBLE);
                                        // In this branch the tax shown is summary minus total
                                        // after discount. For example, a summary of 11.5 and 10.0
                                        // after discount gives 1.500.
                                        Float cart_vat = Float.parseFloat(cart_response2.getSummary().getSummary()) - Float.parseFloat(cart_response2.getSummary().getTotal_amount_after_disc());

                                        // Locale.ENGLISH makes every total use a dot separator and
                                        // Western digits whatever the device language.
                                        // order_online depends on this, because it parses
                                        // totalAfterVat back with Float.parseFloat.
                                        vatValue.setText(String.format(Locale.ENGLISH, "%.3f", cart_vat));
                                        total_txt.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getTotal_amount())));
                                        discount1.setText(cart_response2.getSummary().getDiscount_percentage());
                                        total_.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getTotal_amount_after_disc())));
                                        vat.setText(cart_response2.getSummary().getVat());


                                        // A positive charge is added to the summary. For example,
                                        // a summary of 11.5 with a charge of 2 shows 13.500. An
                                        // empty or non-positive charge shows the summary alone.
                                        if (!charge.equals("")) {

                                            if (Float.parseFloat(charge) > 0) {
                                                Float charge_after_point = Float.parseFloat(charge);
                                                charge_after_point =Float.parseFloat(cart_response2.getSummary().getSummary()) + charge_after_point ;

                                                totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", charge_after_point));

                                            } else {
                                                totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getSummary())));

                                            }
                                        } else {
                                            totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getSummary())));

                                        }





                                    } else {


                                        // Without a discount the discount row rel2 is hidden and
                                        // the total after discount is not filled.
                                        rel1.setVisibility(View.VISIBLE);
                                        rel2.setVisibility(View.GONE);
                                        rel4.setVisibility(View.VISIBLE);
                                        rel5.setVisibility(View.VISIBLE);
                                        sep.setVisibility(View.VISIBLE);
                                        // Here tax is summary minus the undiscounted total. For
                                        // example, 11.5 minus 10.0 gives 1.500.
                                        Float cart_vat = Float.parseFloat(cart_response2.getSummary().getSummary()) - Float.parseFloat(cart_response2.getSummary().getTotal_amount());
                                        vatValue.setText(String.format(Locale.ENGLISH, "%.3f", cart_vat));
                                        vat.setText(cart_response2.getSummary().getVat());
                                        total_txt.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getTotal_amount())));

                                        // Same charge rule as in the discount branch.
                                        if (!charge.equals("")) {

                                            if (Float.parseFloat(charge) > 0) {
                                                Float charge_after_point = Float.parseFloat(charge);
                                                charge_after_point =Float.parseFloat(cart_response2.getSummary().getSummary()) + charge_after_point ;

                                                totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", charge_after_point));

                                            } else {
                                                totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getSummary())));

                                            }
                                        } else {
                                            totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(cart_response2.getSummary().getSummary())));

                                        }


                                    }


                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Cart_Response2> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Uses the context field, which init set to the context the fragment was
                        // attached to.
                        Toast.makeText(context, context.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(getContext(), context.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

            }

        }


        return view;
    }


    /**
     * Debit goes to Payment, and every other type, in practice credit, goes to Payment2. Both
     * receive the same extras, with total already formatted by order_online.
     */
    private void do_payment(String total, String type) {
        Intent it;
        if (type.equals("debit"))
            it = new Intent(context, Payment.class);
        else
            it = new Intent(context, Payment2.class);
        it.putExtra("cart_id", id_cart);
        it.putExtra("branch_id", branch_id);
        it.putExtra("total", total);
        it.putExtra("resturant_id", resturant_id);
        it.putExtra("note", note_val);
        it.putExtra("date", date_val);
        it.putExtra("time", time_val);
        startActivity(it);
    }


    /**
     * Last step of the chain, reached from check_avaliability. The server checks the
     * comma-separated cart ids before any order is placed. The button is disabled until the answer
     * or failure arrives.
     */
    private void check() {
        System.out.println("id_cart555555" + id_cart);
        System.out.println("lang44444444" + lang);
        confirm_order.setEnabled(false);
        Config.getClient().create(Api_Service.class).check_order(id_cart, lang).enqueue(new Callback<Sub_Cat_Images_Model>() {
            @Override
            public void onResponse(Call<Sub_Cat_Images_Model> call, Response<Sub_Cat_Images_Model> response) {
                confirm_order.setEnabled(true);

                Sub_Cat_Images_Model check_order_respons = response.body();
                // The answer is dropped once the client has left this screen.
                if (check_order_respons != null && isAdded()) {
                    if (check_order_respons.getSuccess() == 1) {
                        confirm_order.setVisibility(View.VISIBLE);


                        // Cash skips any popup and posts the order at once.
                        if (payment_type.equals("cash")) {
                            order_cash();

                        } else if(payment_type.equals("walet")){
                            LayoutInflater layoutInflater = (LayoutInflater) getContext()
                                    .getSystemService(LAYOUT_INFLATER_SERVICE);
                            View view = layoutInflater.inflate(R.layout.message_popup, null);

                            // Full-screen and focusable, so the popup takes the touches and the
                            // back key while it is shown.
                            popupWindow = new PopupWindow(
                                    view,
                                    ActionBar.LayoutParams.FILL_PARENT,
                                    ActionBar.LayoutParams.FILL_PARENT,
                                    true
                            );
                            RelativeLayout out = view.findViewById(R.id.out);
                            out.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            Button ok = view.findViewById(R.id.ok);
                            TextView message = view.findViewById(R.id.text);
                            message.setText(context.getResources().getString(R.string.walet));
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });

                            // Anchored to the fragment's root view, since the local view here is
                            // the popup's own layout.
                            popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);

                        }else {
                            LayoutInflater layoutInflater
                                    = (LayoutInflater) getContext()
                                    .getSystemService(LAYOUT_INFLATER_SERVICE);

                            View view;
                            // Only "ar" gets the Arabic terms layout. Every other language gets
                            // the English one.
                            if (lang.equals("ar"))
                                view = layoutInflater.inflate(R.layout.terms_conditions_layout, null);
                            else
                                view = layoutInflater.inflate(R.layout.terms_conditions_english, null);

                            popupWindow = new PopupWindow(
                                    view,
                                    ActionBar.LayoutParams.FILL_PARENT,
                                    ActionBar.LayoutParams.FILL_PARENT,
                                    true
                            );
                            Button confirm = view.findViewById(R.id.confirm);
                            Button cancel = view.findViewById(R.id.cancel);
                            TextView website = view.findViewById(R.id.txt);

                            TextView terms = view.findViewById(R.id.txt1);
                            TextView total_price = view.findViewById(R.id.total_price);
                            // The popup shows the same text that order_online later parses
                            // as the amount to pay.
                            total_price.setText(totalAfterVat.getText().toString().trim());
                            // Tapping the terms text closes the popup and opens Terms_Conditions,
                            // with "2" for credit and "1" otherwise. Adding the transaction to the
                            // back stack lets back return to this screen.
                            terms.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();

                                    if (payment_type.equals("credit")) {

                                        Terms_Conditions terms_page = Terms_Conditions.newInstance("2");
                                        activity.getSupportFragmentManager()
                                                .beginTransaction().replace(R.id.container, terms_page).
                                                addToBackStack(null).
                                                commit();
                                    } else {

                                        Terms_Conditions terms_page = Terms_Conditions.newInstance("1");
                                        activity.getSupportFragmentManager()
                                                .beginTransaction().replace(R.id.container, terms_page).
                                                addToBackStack(null).
                                                commit();
                                    }


                                }
                            });
                            // Passes the matching type to order_online, which reads the total and
                            // starts the payment activity.
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (payment_type.equals("credit")) {
                                        order_online("credit");
                                    } else {
                                        order_online("debit");
                                    }
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);
                        }

                    } else {
                        // A refusal from check_order shows the server's own message, and nothing
                        // else happens.
                        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                                .getSystemService(LAYOUT_INFLATER_SERVICE);
                        View view = layoutInflater.inflate(R.layout.message_popup, null);

                        popupWindow = new PopupWindow(
                                view,
                                ActionBar.LayoutParams.FILL_PARENT,
                                ActionBar.LayoutParams.FILL_PARENT,
                                true
                        );
                        Button ok = view.findViewById(R.id.ok);
                        TextView message = view.findViewById(R.id.text);
                        message.setText(check_order_respons.getMessage());
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);

                    }

                }

            }

            @Override
            public void onFailure(Call<Sub_Cat_Images_Model> call, Throwable t) {
                // Re-enabled on failure as well, so the client can try again.
                confirm_order.setEnabled(true);
                Toast.makeText(context, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Parses the displayed total and formats it again to three decimals. For example, "13.500"
     * gives "13.500". This works because every writer of totalAfterVat formats with
     * Locale.ENGLISH.
     */
    private void order_online(String type) {
        String total = String.format(Locale.ENGLISH,
                "%.3f", Float.parseFloat(totalAfterVat.getText().toString()));
        System.out.println("FFFFFFFFF" + total);
        do_payment(total, type);
    }


    /**
     * Looks up cart, title and review from the toolbar's root view, which reassigns the cart and
     * title found in onCreateView. It needs typeface and activity to be set first.
     */
    private void setToolbar() {


        cart = toolbar.getRootView().findViewById(R.id.cart);
        cart.setVisibility(View.VISIBLE);
        title = toolbar.getRootView().findViewById(R.id.toolbar_title);
        title.setTypeface(typeface);
        title.setText(activity.getResources().getString(R.string.confirmorder));
        back.setVisibility(View.VISIBLE);
        review = toolbar.getRootView().findViewById(R.id.review);
        review.setVisibility(View.GONE);

    }

    /**
     * Binds the widgets from the fragment's view and applies the chosen typeface. It must run
     * after view is inflated, and it creates connectionDetection, which every request method
     * checks first.
     */
    private void init() {
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recycler_cart);
        confirm_order = view.findViewById(R.id.continu);
        confirm_order.setTypeface(typeface);
        debit_txt = view.findViewById(R.id.debit_txt);
        walet = view.findViewById(R.id.walet);
        resturantname = view.findViewById(R.id.resturantname);

        walettext = view.findViewById(R.id.walettext);

        credit_txt = view.findViewById(R.id.credit_txt);
        debit_txt.setTypeface(typeface);
        credit_txt.setTypeface(typeface);
        walettext.setTypeface(typeface);
        // This total_price id is looked up in the fragment layout. The terms popup has its own
        // view with the same id, which is looked up separately.
        total1 = view.findViewById(R.id.total_price);

        deliverycosttext = view.findViewById(R.id.deliverycosttext);

        total1.setTypeface(typeface);
        debit = view.findViewById(R.id.debit);
        cash = view.findViewById(R.id.cash);
        credit = view.findViewById(R.id.credit);
        address = view.findViewById(R.id.address);
        cash_txt = view.findViewById(R.id.cash_txt);
        cash_txt.setTypeface(typeface);
        icon1 = view.findViewById(R.id.icon1);
        icon2 = view.findViewById(R.id.icon2);
        icon3 = view.findViewById(R.id.icon3);
        icon4 = view.findViewById(R.id.icon4);
        icon5 = view.findViewById(R.id.icon5);
        dataandtime = view.findViewById(R.id.dateandtime);
        Custmar_name = view.findViewById(R.id.Custmar_name);
        car_num_text = view.findViewById(R.id.car_num_text);

        noteee = view.findViewById(R.id.noteee);
        txt1 = view.findViewById(R.id.txt1);
        txt2 = view.findViewById(R.id.txt2);
        txt3 = view.findViewById(R.id.txt3);
        txt33 = view.findViewById(R.id.txt33);
        txt4 = view.findViewById(R.id.txt4);
        dataandtime.setTypeface(typeface);
        Custmar_name.setTypeface(typeface);
        car_num_text.setTypeface(typeface);
        noteee.setTypeface(typeface);
        txt1.setTypeface(typeface);
        txt2.setTypeface(typeface);
        txt3.setTypeface(typeface);
        txt33.setTypeface(typeface);
        txt4.setTypeface(typeface);

        rel1 = view.findViewById(R.id.rel1);
        rel2 = view.findViewById(R.id.rel2);
        rel4 = view.findViewById(R.id.rel4);
        rel5 = view.findViewById(R.id.rel5);
        sep = view.findViewById(R.id.sep);
        total_txt = view.findViewById(R.id.total_txt);
        total_ = view.findViewById(R.id.total_);
        discount1 = view.findViewById(R.id.discount1);
        vat = view.findViewById(R.id.vat);
        totalAfterVat = view.findViewById(R.id.totalAfterVat);


        vatValue = view.findViewById(R.id.vatValue);
        txt = view.findViewById(R.id.txt);
        txt1d = view.findViewById(R.id.txt1d);
        txt3v = view.findViewById(R.id.txt3v);
        txt4a = view.findViewById(R.id.txt4a);


        txt.setTypeface(typeface);
        txt1d.setTypeface(typeface);
        txt3v.setTypeface(typeface);
        txt4a.setTypeface(typeface);


        total_txt.setTypeface(typeface);
        total_.setTypeface(typeface);
        discount1.setTypeface(typeface);
        vat.setTypeface(typeface);
        vatValue.setTypeface(typeface);
        totalAfterVat.setTypeface(typeface);


    }


    /**
     * Public helper that shows a single message with an OK button, anchored to the fragment's root
     * view. It needs the fragment to be attached, because it inflates through getContext().
     */
    public void fire_alam(String mesage) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.message_popup, null);

        popupWindow = new PopupWindow(
                view,
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT,
                true
        );
        Button ok = view.findViewById(R.id.ok);
        TextView message = view.findViewById(R.id.text);
        message.setText(mesage);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0);

    }


    /**
     * First step of the chain. It asks the server whether the saved client still exists, and only
     * then goes on to check_avaliability.
     */
    private void check_user() {


        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is hidden in both callbacks, so a failed request does not leave it
        // spinning. The confirm button is disabled while each request of the chain is open, so a
        // second tap starts no second chain.
        confirm_order.setEnabled(false);
        Config.getClient().create(Api_Service.class).check_client(SharedPrefManager.getInstance(context).getUser().getClient_id()).enqueue(new Callback<Check_client>() {
            @Override
            public void onResponse(Call<Check_client> call, Response<Check_client> response) {
                // Re-enabled as soon as the answer arrives. check_avaliability disables the button
                // again for its own request.
                confirm_order.setEnabled(true);

                Check_client check_respons = response.body();
                progressBar.setVisibility(View.INVISIBLE);
                if (check_respons != null) {

                    // A reply with success other than 1 ends the chain here without any message.
                    if (check_respons.getSuccess() == 1) {

                        // the client no longer exists: log out and restart the main screen
                        if (check_respons.getProduct().get(0).getExist() == 0) {
                            SharedPrefManager.getInstance(context).logout();
                            Intent i = new Intent(context, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops every activity of the task,
                            // so back cannot return to the order screen after logout.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(i);

                        } else {
                            check_avaliability();

                        }

                    }
                }
            }


            @Override
            public void onFailure(Call<Check_client> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                confirm_order.setEnabled(true);
                Toast.makeText(context, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Second step of the chain. It fetches the server's availability flag, and only accept_orders
     * equal to "1" lets the chain go on to check. Otherwise the cantorder message is shown.
     */
    private void check_avaliability() {
        // When offline, only a toast is shown. The button stays as it was, because it is disabled
        // only once a request is sent.
        if (connectionDetection.isConnected()) {
            confirm_order.setEnabled(false);
            Config.getClient().create(Api_Service.class).aval().enqueue(new Callback<Avaliable_Model>() {
                @Override
                public void onResponse(Call<Avaliable_Model> call, Response<Avaliable_Model> response) {
                    confirm_order.setEnabled(true);

                    Avaliable_Model avaliable_respons = response.body();
                    // isAdded guards the popup and the next step against a fragment that has
                    // already left the screen.
                    if (avaliable_respons != null && isAdded()) {
                        if (avaliable_respons.getSuccess() == 1) {
                            if (avaliable_respons.getProduct().get(0).getAccept_orders().equals("1")) {
                                // The discount is stored only when it is positive, so a zero
                                // percentage keeps the previous value.
                                if (Float.parseFloat(avaliable_respons.getProduct().get(0).getDiscount_percentage()) > 0) {
                                    discount = Double.parseDouble(avaliable_respons.getProduct().get(0).getDiscount_percentage());
                                }
                                check();

                            } else {
                                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                                View view = layoutInflater.inflate(R.layout.message_popup, null);

                                popupWindow = new PopupWindow(
                                        view,
                                        ActionBar.LayoutParams.FILL_PARENT,
                                        ActionBar.LayoutParams.FILL_PARENT,
                                        true
                                );
                                Button ok = view.findViewById(R.id.ok);
                                TextView message = view.findViewById(R.id.text);
                                message.setText(activity.getResources().getString(R.string.cantorder));
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });

                                popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);

                            }


                        }

                    }

                }

                @Override
                public void onFailure(Call<Avaliable_Model> call, Throwable t) {
                    confirm_order.setEnabled(true);
                    Toast.makeText(context, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(getContext(), activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Posts the order for cash payment. The body carries cart ids, client, branch, restaurant,
     * pickup date and time, note and app version.
     */
    private void order_cash() {


        if (connectionDetection.isConnected()) {
            confirm_order.setEnabled(false);
            Api_Service apiService = Config.getClient().create(Api_Service.class);
            Order_respose.Order_model order_model = new Order_respose.Order_model();
            order_model.setCart_id(id_cart);

            order_model.setClient_id(SharedPrefManager.getInstance(activity).getUser().getClient_id());
            order_model.setPayment("cash");
            order_model.setLang(lang);
            order_model.setRestaurant_id(resturant_id);
            order_model.setBranch_id(branch_id);
            order_model.setMobile_type("android");
            order_model.setNotes(note_val);

            order_model.setPick_date(date_val);
            order_model.setPick_time(time_val);
            order_model.setMobile_version(MainActivity.currentVersion);
            // use_points is sent as "1" only when the client accepted the points popup. Otherwise
            // it is not set at all on the model.
            if(flag_uese_point){
                order_model.setUse_points("1");
                System.out.println("setTotal_after" + totall_after_point);
            }

            System.out.println("dd" + id_cart + " resturant_id  " + resturant_id + "ff" + branch_id + lang + SharedPrefManager.getInstance(activity).getUser().getClient_id());
            apiService.confirm_order2(order_model).enqueue(new Callback<Order_respose>() {
                @Override
                public void onResponse(Call<Order_respose> call, Response<Order_respose> response) {
                    confirm_order.setEnabled(true);
                    Order_respose add_respons = response.body();
                    // The order reply is handled only while activity is set. The error popup also
                    // requires the fragment to be added, because it inflates through getContext().
                    if(activity!=null) {
                        if (add_respons != null) {
                            if (add_respons.getSuccess() == 1) {

                                Toast.makeText(activity, activity.getResources().getString(R.string.orderconfirmed), Toast.LENGTH_SHORT).show();
                                // On success the saved cart is reset, and MainActivity restarts in
                                // a fresh task with type "order", so back cannot return to a cart
                                // that was already ordered.
                                SharedPrefManager.getInstance(activity).reset_Cart();
                                Intent i = new Intent(activity, MainActivity.class);
                                i.putExtra("type", "order");
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activity.startActivity(i);
                            } else if (isAdded()) {

                                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                                View view = layoutInflater.inflate(R.layout.message_popup, null);

                                popupWindow = new PopupWindow(
                                        view,
                                        ActionBar.LayoutParams.FILL_PARENT,
                                        ActionBar.LayoutParams.FILL_PARENT,
                                        true
                                );
                                RelativeLayout out = view.findViewById(R.id.out);
                                out.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });
                                Button ok = view.findViewById(R.id.ok);
                                TextView message = view.findViewById(R.id.text);


                                message.setText(add_respons.getMessage());

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });

                                popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);

                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Order_respose> call, Throwable t) {
                    // The button is enabled again so the client can retry after a network failure.
                    confirm_order.setEnabled(true);
                    Toast.makeText(context, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            Toast.makeText(getContext(), activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Maps the server's method list by position: 0 is cash, 1 debit, 2 credit and 3 wallet. Each
     * entry is shown when display is "1" and hidden otherwise. An entry whose name is null leaves
     * its views as the layout set them.
     */
    public void get_payment_way() {
        Api_Service apiService =
                Config.getClient().create(Api_Service.class);

        if (connectionDetection.isConnected()) {
            apiService.getMethods(lang).enqueue(new Callback<PaymentMethods>() {
                @Override
                public void onResponse(Call<PaymentMethods> call, Response<PaymentMethods> response) {
                    PaymentMethods payment_obj = response.body();
                    if (payment_obj != null) {

                        if (payment_obj.getSuccess() == 1) {

                            System.out.println("size of array payment" + payment_obj.getProduct().size());
                            // entries 0..3 are cash, debit, credit and wallet
                            if (payment_obj.getProduct().get(0) != null) {
                                if (payment_obj.getProduct().get(0).getName() != null) {
                                    if (payment_obj.getProduct().get(0).getDisplay().equals("1")) {
                                        cash_txt.setText(payment_obj.getProduct().get(0).getName());
                                        cash_txt.setVisibility(View.VISIBLE);
                                        cash.setVisibility(View.VISIBLE);
                                        icon1.setVisibility(View.VISIBLE);
                                    } else {
                                        cash_txt.setVisibility(View.GONE);
                                        cash.setVisibility(View.GONE);
                                        icon1.setVisibility(View.GONE);

                                    }

                                }
                            }
                            if (payment_obj.getProduct().get(1) != null) {
                                if (payment_obj.getProduct().get(1).getName() != null) {
                                    if (payment_obj.getProduct().get(1).getDisplay().equals("1")) {
                                        debit_txt.setText(payment_obj.getProduct().get(1).getName());
                                        debit_txt.setVisibility(View.VISIBLE);
                                        debit.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);

                                    } else {
                                        debit_txt.setVisibility(View.GONE);
                                        debit.setVisibility(View.GONE);
                                        icon2.setVisibility(View.GONE);

                                    }

                                }
                            }
                            // Credit also toggles icon3, icon4 and icon5 together with its own
                            // row.
                            if (payment_obj.getProduct().get(2) != null) {
                                if (payment_obj.getProduct().get(2).getName() != null) {
                                    if (payment_obj.getProduct().get(2).getDisplay().equals("1")) {
                                        credit_txt.setText(payment_obj.getProduct().get(2).getName());
                                        credit_txt.setVisibility(View.VISIBLE);
                                        credit.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.VISIBLE);
                                        icon5.setVisibility(View.VISIBLE);

                                    } else {
                                        credit_txt.setVisibility(View.GONE);
                                        credit.setVisibility(View.GONE);
                                        icon3.setVisibility(View.GONE);
                                        icon4.setVisibility(View.GONE);
                                        icon5.setVisibility(View.GONE);

                                    }

                                }
                            }
                            // The wallet row has no icon, so only its text and radio button
                            // change.
                            if (payment_obj.getProduct().get(3) != null) {
                                if (payment_obj.getProduct().get(3).getName() != null) {
                                    if (payment_obj.getProduct().get(3).getDisplay().equals("1")) {
                                        walettext.setText(payment_obj.getProduct().get(3).getName());
                                        walettext.setVisibility(View.VISIBLE);
                                        walet.setVisibility(View.VISIBLE);

                                    } else {
                                        walettext.setVisibility(View.GONE);
                                        walet.setVisibility(View.GONE);


                                    }

                                }
                            }


                        }
                    }

                }

                // A failed request is only logged, so the method rows keep their layout
                // visibility.
                @Override
                public void onFailure(Call<PaymentMethods> call, Throwable t) {
                    Log.d("respooooonse", t.toString());
                }
            });
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Fetches the client's points and the total after redeeming them. When points are enabled and
     * the client has at least the threshold, for example 120 points against a threshold of 100, it
     * shows a yes/no popup.
     */
    private void getPoint() {
        if (connectionDetection.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);

            Config.getClient().create(Api_Service.class).get_Point("1", SharedPrefManager.getInstance(getContext()).getUser().getClient_id(), lang).enqueue(new Callback<point_responce>() {
                @Override
                public void onResponse(Call<point_responce> call, Response<point_responce> response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    point_responce point_respons = response.body();
                    // The reply is used only while the fragment is added, because the popup
                    // inflates through getContext().
                    if (point_respons != null && isAdded()) {
                        if (point_respons.getSuccess() == 1) {

                            // The points total is kept even when no popup is shown, but it is
                            // applied only by the yes button.
                            totall_after_point = String.valueOf(point_respons.getSummary());
                            System.out.println(totall_after_point + "res");

                            // A points_status other than "1" means no offer is made.
                            if (point_respons.getPoints_status().equals("1")) {
                                // offer to redeem loyalty points once the client has enough of them
                                if (Integer.parseInt(point_respons.getClient_points()) >= Integer.parseInt(point_respons.getClient_points_show_pop())) {

                                    LayoutInflater layoutInflater = (LayoutInflater) getContext()
                                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                                    View view = layoutInflater.inflate(R.layout.loyalit_point, null);

                                    popupWindow = new PopupWindow(
                                            view,
                                            ActionBar.LayoutParams.FILL_PARENT,
                                            ActionBar.LayoutParams.FILL_PARENT,
                                            true
                                    );
                                    // The outside area consumes taps without closing the popup, so
                                    // the client has to answer with yes or no.
                                    RelativeLayout out = view.findViewById(R.id.out);
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    Button no = view.findViewById(R.id.no);
                                    Button yes = view.findViewById(R.id.yes);

                                    TextView message = view.findViewById(R.id.text);
                                    message.setText(point_respons.getMessage());

                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // No clears the flag, so order_cash sends no
                                            // use_points and the cart total stays displayed.
                                            flag_uese_point = false;

                                            popupWindow.dismiss();

                                        }
                                    });
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // order_cash reads the flag to send use_points.
                                            flag_uese_point = true;

                                            // The same charge rule as for the cart total, applied
                                            // to the points total. For example, 9.5 plus a charge
                                            // of 2 shows 11.500. This replaces whatever
                                            // totalAfterVat held, and order_online will later pay
                                            // the new text.
                                            if (!charge.equals("")) {

                                                if (Float.parseFloat(charge) > 0) {
                                                    Float charge_after_point = Float.parseFloat(charge);
                                                    charge_after_point = Float.parseFloat(totall_after_point) + charge_after_point;

                                                    totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", charge_after_point));

                                                } else {
                                                    totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(totall_after_point)));

                                                }
                                            } else {
                                                totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(totall_after_point)));

                                            }



                                            popupWindow.dismiss();

                                        }
                                    });

                                    popupWindow.showAtLocation(Confirm_Order.this.view, Gravity.CENTER, 0, 0);
                                }

                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<point_responce> call, Throwable t) {
                    // A failure only hides the progress bar, so the flag stays false and no offer
                    // is made.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // Unlike the other methods, the offline message here is a fixed string, not a string
            // resource.
            Toast.makeText(context, "خطأ في الاتصال بشبكة الانترنت", Toast.LENGTH_SHORT).show();

        }
    }

}
