/*
 * Works in two network steps: pay asks the gateway to charge the total, and only a success of 1
 * leads to order, which sends confirm_order2. A refused charge, a failed charge call or a failed
 * order call hides the spinner and shows a message in status, and the screen stays open. The
 * payment kind comes from payment(), which Payment2 overrides, so one override switches both the
 * card charged and the order's payment field.
 */
package com.velleren.pickapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Order_respose;
import com.velleren.pickapp.Beans.Payment_Response;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Confirm_Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Online payment by debit card. It asks the payment gateway to charge the extra "total"; once the
 * gateway answers paid, it places the order from the extras Confirm_Order.do_payment put in
 * (cart_id, branch_id, resturant_id, note, date, time), as a cash order is placed.
 */
public class Payment extends AppCompatActivity {

    TextView status;
    ProgressBar progressBar;

    /**
     * The payment sent with the order and the card the gateway charges; Payment2 pays by credit.
     */
    String payment() {
        return "debit";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        status = findViewById(R.id.status);
        progressBar = findViewById(R.id.progressBar);
        // The total extra is shown as it was passed, unformatted.
        status.setText(getString(R.string.paying, getIntent().getStringExtra("total")));

        // The same total extra is what the gateway is asked to charge, along with the card kind.
        Config.getClient().create(Api_Service.class).pay(getIntent().getStringExtra("total"), payment()).enqueue(new Callback<Payment_Response>() {
            @Override
            public void onResponse(Call<Payment_Response> call, Response<Payment_Response> response) {
                Payment_Response paid = response.body();
                // A missing body or any success other than 1 counts as not paid, and no order is
                // placed.
                if (paid != null && paid.getSuccess() == 1) {
                    order();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    status.setText(getString(R.string.notpaid));
                }
            }

            @Override
            public void onFailure(Call<Payment_Response> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                status.setText(getString(R.string.notpaid));
            }
        });
    }

    private void order() {
        Order_respose.Order_model order_model = new Order_respose.Order_model();
        order_model.setCart_id(getIntent().getStringExtra("cart_id"));
        // Read from the stored sign-in; it is null when none is stored.
        order_model.setClient_id(SharedPrefManager.getInstance(this).getUser().getClient_id());
        order_model.setPayment(payment());
        order_model.setLang(SharedPrefManager.getInstance(this).getLang());
        order_model.setRestaurant_id(getIntent().getStringExtra("resturant_id"));
        order_model.setBranch_id(getIntent().getStringExtra("branch_id"));
        order_model.setMobile_type("android");
        order_model.setNotes(getIntent().getStringExtra("note"));
        order_model.setPick_date(getIntent().getStringExtra("date"));
        order_model.setPick_time(getIntent().getStringExtra("time"));
        // Set by MainActivity when it started.
        order_model.setMobile_version(MainActivity.currentVersion);
        // The static flag from Confirm_Order is read now, after the payment has gone through; when
        // it is false, use_points is left unset.
        if (Confirm_Order.flag_uese_point) {
            order_model.setUse_points("1");
        }

        Config.getClient().create(Api_Service.class).confirm_order2(order_model).enqueue(new Callback<Order_respose>() {
            @Override
            public void onResponse(Call<Order_respose> call, Response<Order_respose> response) {
                Order_respose add_respons = response.body();
                // The spinner is hidden for every answer, before the outcome is checked.
                progressBar.setVisibility(View.INVISIBLE);
                if (add_respons != null && add_respons.getSuccess() == 1) {
                    // as after a cash order: the bag is reset and MainActivity restarts on the orders
                    Toast.makeText(Payment.this, getString(R.string.orderconfirmed), Toast.LENGTH_SHORT).show();
                    // Sets the stored bag count back to 0.
                    SharedPrefManager.getInstance(Payment.this).reset_Cart();
                    Intent i = new Intent(Payment.this, MainActivity.class);
                    i.putExtra("type", "order");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK with CLEAR_TASK drops every activity of the task, this one and the
                    // old MainActivity included, so Back cannot return to the payment.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                } else if (add_respons != null) {
                    // The server's own reason for refusing the order is shown.
                    status.setText(add_respons.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Order_respose> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                status.setText(getString(R.string.errortryagain));
            }
        });
    }
}
