/*
 * Builds the orders screen as a ViewPager whose pages come from last_order_tabs_adapter, then
 * retitles the activity's toolbar and marks the orders icon.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleren.pickapp.R;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.adapters.last_order_tabs_adapter;

/**
 * The orders screen: current and past orders as the titled pages of last_order_tabs_adapter.
 */
public class Orders extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        ViewPager pager = view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pager.setAdapter(new last_order_tabs_adapter(getContext(), getChildFragmentManager()));
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.orders));
        ((MainActivity) getActivity()).select_icon("orders");
        return view;
    }
}
