/*
 * Collects the delivery address and passes it on: the continue tap builds Confirm_Order's
 * arguments from a copy of this fragment's own, adds the delivery fields and pushes the new screen
 * onto the back stack.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.Beans.Last_order_pojo;
import com.velleren.pickapp.R;

/**
 * The delivery step: the client enters the delivery address and goes on to Confirm_Order with
 * deliver_type "1" and the address, plus the reorder extras when reordering.
 */
public class Client_address extends Fragment {

    /**
     * The reorder extras, under the keys Add_order gives Confirm_Order.
     */
    public static Client_address newInstance(String order_id, String reorder, Last_order_pojo.last order, double discount, String charge) {
        Client_address fragment = new Client_address();
        Bundle args = new Bundle();
        // The last order must be Serializable to travel in the bundle.
        args.putSerializable("order", order);
        args.putString("order_id", order_id);
        args.putString("reorder", reorder);
        args.putString("charge", charge);
        args.putDouble("discount", discount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_address, container, false);
        EditText address = view.findViewById(R.id.address);
        view.findViewById(R.id.continu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying keeps the reorder extras while leaving this fragment's own arguments
                // untouched; without arguments, only the two new fields are passed on.
                Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
                bundle.putString("deliver_type", "1");
                // The text is sent as typed; an empty field gives an empty address.
                bundle.putString("address", address.getText().toString());
                Fragment fragment = new Confirm_Order();
                fragment.setArguments(bundle);
                // Added to the back stack, so Back returns to this step.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            }
        });
        return view;
    }
}
