/*
 * Lists branches as radio buttons and keeps the single chosen one itself in selected, reporting
 * each change to the GET_DATA screen. Every bind rechecks a row against selected, so recycled rows
 * never show a stale choice.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.GET_DATA;
import com.velleren.pickapp.R;

import java.util.ArrayList;

/**
 * The branches to pick up an order from. One branch is chosen at a time: tapping a branch chooses
 * it (get_ID), tapping the chosen one again clears the choice (remove_ID).
 */
public class Branches_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Branch_Model.Branch> branches;
    private final GET_DATA get_data;
    /** The chosen branch's position, NO_POSITION while none is chosen. */
    private int selected = RecyclerView.NO_POSITION;

    /**
     * The context is not kept.
     */
    public Branches_Adapter(Context context, ArrayList<Branch_Model.Branch> branches, GET_DATA get_data) {
        this.branches = branches;
        this.get_data = get_data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_item, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton name;

        public MyViewHolder(View v) {
            super(v);
            // The item layout's root must itself be the RadioButton.
            name = (RadioButton) v;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder row = (MyViewHolder) holder;
        row.name.setText(branches.get(position).getName());
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        row.name.setChecked(position == selected);
        row.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time rather than the bound one,
                // which can be stale once items shift.
                int tapped = row.getAdapterPosition();
                // Example: with 2 chosen, tapping row 0 makes selected 0 and sends branches[0]; a
                // second tap on row 0 sets NO_POSITION.
                if (tapped == selected) {
                    selected = RecyclerView.NO_POSITION;
                    get_data.remove_ID();
                } else {
                    selected = tapped;
                    get_data.get_ID(branches.get(tapped));
                }
                // Rebinding every row unchecks the formerly chosen button, which a RadioButton
                // outside a RadioGroup would not do by itself.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }
}
