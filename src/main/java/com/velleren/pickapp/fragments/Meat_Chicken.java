/*
 * Shows one category's dishes at a time under a row of tappable tabs. onCreate reads the category
 * list and the starting index from the arguments. onCreateView then builds one TextView tab per
 * category. show() selects the starting category and also handles every tab tap, so pos holds the
 * index last shown.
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

import com.velleren.pickapp.Beans.Parent_Category;
import com.velleren.pickapp.R;
import com.velleren.pickapp.adapters.product_home_Adapter;

import java.util.ArrayList;

/**
 * A branch's categories, from the arguments "cat" and "pos": a row of the category names and
 * the dishes of the chosen one, which starts at "pos".
 */
public class Meat_Chicken extends Fragment {

    ArrayList<Parent_Category> categories;
    int pos;
    LinearLayout tabs;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before onCreateView, which needs both values to build the tabs and
        // pick the first list.
        categories = getArguments().getParcelableArrayList("cat");
        pos = getArguments().getInt("pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meat_chicken, container, false);
        tabs = v.findViewById(R.id.categories);
        recyclerView = v.findViewById(R.id.recycler_dishes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(categories.get(i).getParent_category_name());
            tab.setTextSize(16);
            tab.setPadding(32, 24, 32, 24);
            // A final copy of i for the listener; tab i stands for categories.get(i) because tabs
            // are added in list order.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(index);
                }
            });
            tabs.addView(tab);
        }
        show(pos);
        return v;
    }

    /**
     * Marks the category at index and lists its dishes.
     */
    void show(int index) {
        pos = index;
        // Recolours every tab: the one at index gets purbel and the rest get inactivedots.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.purbel : R.color.inactivedots));
        }
        // A new adapter replaces the previous category's list rather than updating it.
        recyclerView.setAdapter(new product_home_Adapter(getActivity(), categories.get(index).getSub_categories()));
    }
}
