package com.velleren.pickapp.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.GET_DATA;

import java.util.ArrayList;

public class Branches_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Branches_Adapter(Context context, ArrayList<Branch_Model.Branch> branches, GET_DATA get_data) {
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
