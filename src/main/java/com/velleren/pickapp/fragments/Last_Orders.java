/*
 * Loads the signed-in client's past orders and builds their cards by hand. onCreateView returns at
 * once. A guest gets the message and no request is made. Otherwise the order list is fetched
 * asynchronously, and the callback, which runs after the view is returned, either shows the
 * message or inflates one card per order into orders_list. Each card has its own RecyclerView for
 * the order's lines and a reorder button that swaps Add_order into the activity's container.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Last_order_pojo;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.adapters.Last_order_adapter;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in client's past orders, one card each with its lines (Last_order_adapter) and a
 * reorder action that opens Add_order for that order. Without a client or past orders, the
 * message shows.
 */
public class Last_Orders extends Fragment {
    /**
     * Kept as a field because the callback looks up orders_list in it after onCreateView has
     * returned.
     */
    View view;
    TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_last_orders, container, false);
        message = view.findViewById(R.id.message);
        SharedPrefManager prefs = SharedPrefManager.getInstance(getContext());
        // A guest returns here before any request, so getUser() is only read for a signed-in
        // client.
        if (!prefs.isLoggedIn()) {
            message.setVisibility(View.VISIBLE);
            return view;
        }
        Call<Last_order_pojo> call = Config.getClient().create(Api_Service.class).get_last_orders(prefs.getUser().getClient_id(), prefs.getLang());
        call.enqueue(new Callback<Last_order_pojo>() {
            @Override
            public void onResponse(Call<Last_order_pojo> call, Response<Last_order_pojo> response) {
                Last_order_pojo last_order_pojo = response.body();
                // Null is tested first, so getSuccess() is never called on a missing body; an
                // empty product list with success 1 also falls back to the message.
                if (last_order_pojo == null || last_order_pojo.getSuccess() != 1 || last_order_pojo.getProduct().isEmpty()) {
                    message.setVisibility(View.VISIBLE);
                    return;
                }
                LinearLayout list = view.findViewById(R.id.orders_list);
                for (Last_order_pojo.last order : last_order_pojo.getProduct()) {
                    // Inflated against list without attaching, so list's layout params apply and
                    // addView below attaches the card. The total is printed with Locale.ENGLISH
                    // and three decimals, so a net price of "2.5" reads "2.500 BD" whatever the
                    // device's decimal separator.
                    View card = LayoutInflater.from(getContext()).inflate(R.layout.last_order_card, list, false);
                    ((TextView) card.findViewById(R.id.orderno_val)).setText(order.getOrder_id());
                    ((TextView) card.findViewById(R.id.date_val)).setText(order.getPick_date());
                    ((TextView) card.findViewById(R.id.total)).setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(order.getNet_price())) + " BD");
                    // Each card gets its own LinearLayoutManager, since one layout manager can't
                    // serve two RecyclerViews.
                    RecyclerView lines = card.findViewById(R.id.recycler_last_order);
                    lines.setLayoutManager(new LinearLayoutManager(getContext()));
                    lines.setAdapter(new Last_order_adapter(getContext(), order.getItems()));
                    card.findViewById(R.id.reorder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Fragment fragment = Add_order.newInstance(order.getOrder_id(), "1", order, order.getDiscount(), order.getCharge());
                            // addToBackStack lets Back return from Add_order to this list.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
                        }
                    });
                    list.addView(card);
                }
            }

            @Override
            public void onFailure(Call<Last_order_pojo> call, Throwable t) {
                message.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }
}
