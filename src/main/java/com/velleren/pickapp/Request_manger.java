/*
 * Loads the signed-in client's cart asynchronously through Retrofit and writes the reply straight
 * into a Confirm_Order fragment. The fragment's progress bar shows during the call. A successful,
 * non-empty reply also updates newhome's static count and badge, binds a Cart_Adapter to the
 * fragment's list and prints the summary total.
 */
package com.velleren.pickapp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.adapters.Cart_Adapter;
import com.velleren.pickapp.fragments.Confirm_Order;
import com.velleren.pickapp.fragments.newhome;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Request_manger {

    /**
     * Returns as soon as the request is queued; every view the callbacks touch, including
     * newhome.num, is used without null checks.
     */
    public static void getcart(Context context , Confirm_Order fragment, View v){
        fragment.progressBar.setVisibility(View.VISIBLE);
        Config.getClient().create(Api_Service.class).getCart(SharedPrefManager.getInstance(context).getUser().getClient_id(),fragment.lang).enqueue(new Callback<Cart_Response2>() {
            @Override
            public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                Cart_Response2 cartResponse = response.body();
                fragment.progressBar.setVisibility(View.INVISIBLE);
                // A null body, as Retrofit gives for a non-2xx status, or a success other than 1
                // leaves the fragment's earlier cart data and views as they were.
                if(cartResponse != null && cartResponse.getSuccess() == 1) {
                    fragment.cart_items = cartResponse.getProduct();
                    fragment.cart_summary = cartResponse.getSummary();
                    // An empty list is still stored, but the count, list and total keep their old
                    // display.
                    if(fragment.cart_items.size() > 0) {

                        newhome.count = cartResponse.getCount_all();
                        newhome.num.setText(String.valueOf(newhome.count));
                        Cart_Adapter adapter = new Cart_Adapter(context, fragment.cart_items,v,"1");
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        fragment.recyclerView.setLayoutManager(mLayoutManager);
                        fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                        fragment.recyclerView.setAdapter(adapter);

                        if (fragment.cart_items.size() > 0){

                                // Both branches print the summary to three decimals with
                                // Locale.ENGLISH, so "12.5" shows as "12.500" whatever the device
                                // locale.
                                if (Float.parseFloat(fragment.cart_summary.getDiscount_percentage()) > 0){
                                    float after_discount = (Float.parseFloat(fragment.cart_summary.getSummary()));

                                    fragment.total1.setText(String.format (Locale.ENGLISH,"%.3f",after_discount));

                                } else {

                                    fragment.total1.setText(String.format (Locale.ENGLISH,"%.3f",Float.parseFloat(fragment.cart_summary.getSummary())));
                                }

                        }

                    }
                }}

            @Override
            public void onFailure(Call<Cart_Response2> call, Throwable t) {
                // Network or conversion failure: hide the bar and show a short error toast.
                fragment.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context , context.getResources().getString(R.string.errortryagain) , Toast.LENGTH_SHORT).show();

            }
        });

    }
}
