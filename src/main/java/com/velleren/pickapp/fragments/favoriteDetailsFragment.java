/*
 * Lists the dishes passed in the "data" argument with product_home_Adapter; nothing is fetched
 * here, so the list holds only what the caller parcelled.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Sub_Category;
import com.velleren.pickapp.R;
import com.velleren.pickapp.adapters.product_home_Adapter;

import java.util.ArrayList;

/**
 * A favourite's dishes (argument "data"), listed by product_home_Adapter: a row opens the dish,
 * its bag button adds it.
 */
public class favoriteDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorite_details, container, false);
        // The caller must put a parcelable list under "data", and the rows keep that list's order.
        ArrayList<Sub_Category> dishes = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = v.findViewById(R.id.recycler_dishes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new product_home_Adapter(getActivity(), dishes));
        return v;
    }
}
