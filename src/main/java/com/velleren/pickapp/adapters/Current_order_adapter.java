package com.velleren.pickapp.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Current_order_model;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class Current_order_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Current_order_adapter(Context context, ArrayList<Current_order_model.Order_item> items, LinearLayout layout) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
