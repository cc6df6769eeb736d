/*
 * Shows the online-payment terms chosen by the "type" argument, with the toolbar titled terms.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.R;

/**
 * The terms of paying online: by debit card for type "1", by credit card for type "2".
 */
public class Terms_Conditions extends Fragment {

    /**
     * Create the fragment through this method: the type goes into the arguments, which the
     * fragment manager keeps when it recreates the fragment.
     */
    public static Terms_Conditions newInstance(String type) {
        Terms_Conditions fragment = new Terms_Conditions();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only "2" selects credit_terms; "1" and any other value show debit_terms.
        View view = inflater.inflate(R.layout.fragment_terms_conditions, container, false);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.terms);
        ((TextView) view.findViewById(R.id.terms)).setText(getArguments().getString("type").equals("2") ? R.string.credit_terms : R.string.debit_terms);
        return view;
    }
}
