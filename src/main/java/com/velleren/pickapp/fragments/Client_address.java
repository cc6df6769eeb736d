package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.Beans.Last_order_pojo;

public class Client_address extends Fragment {

    public static Client_address newInstance(String order_id, String reorder, Last_order_pojo.last order, double discount, String charge) {
        return new Client_address();
    }
}
