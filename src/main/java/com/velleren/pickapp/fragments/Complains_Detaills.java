/*
 * Loads and sends messages for one order through one shared callback, thread: both the first fetch
 * and each send are answered with the whole thread, which replaces everything shown. The arguments
 * must be set and hold the order id, and the client id for sending is read from the stored sign-in
 * at tap time.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Complain_Response;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The complaint thread of the order in argument order_id: its messages, and sending a new one,
 * after which the thread the server answers with is shown.
 */
public class Complains_Detaills extends Fragment {
    LinearLayout messages;
    EditText complaint;
    String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complains, container, false);
        order_id = getArguments().getString("order_id");
        messages = view.findViewById(R.id.messages);
        complaint = view.findViewById(R.id.complaint);
        Api_Service api = Config.getClient().create(Api_Service.class);
        // thread is a field initializer, so it already exists when this first call is enqueued,
        // and the same object serves every request.
        api.get_complains(order_id, SharedPrefManager.getInstance(getContext()).getLang()).enqueue(thread);
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String client_id = SharedPrefManager.getInstance(getContext()).getUser().getClient_id();
                api.add_complain(order_id, client_id, complaint.getText().toString()).enqueue(thread);
                // The field is cleared as soon as the message is sent, without waiting for the
                // answer.
                complaint.setText("");
            }
        });
        return view;
    }

    /** Shows the order's messages that the server answers with. */
    final Callback<Complain_Response> thread = new Callback<Complain_Response>() {
        @Override
        public void onResponse(Call<Complain_Response> call, Response<Complain_Response> response) {
            if (response.body() != null && response.body().getSuccess() == 1) {
                // Clearing first keeps a later answer from adding its messages after those already
                // shown.
                messages.removeAllViews();
                for (Complain_Response.Complain item : response.body().getProduct()) {
                    // Each message becomes a plain TextView, added in the order the server lists
                    // them.
                    TextView text = new TextView(getContext());
                    text.setText(item.getMessage());
                    messages.addView(text);
                }
            } else {
                // A missing body or a success other than 1 keeps the old messages and shows an
                // error toast.
                Toast.makeText(getContext(), getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<Complain_Response> call, Throwable t) {
            // On a network failure, the messages shown stay as they were.
            Toast.makeText(getContext(), getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
        }
    };
}
