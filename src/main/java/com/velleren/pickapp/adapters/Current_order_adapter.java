/*
 * Binds each order line to a row of three texts and handles no taps. The list is stored by
 * reference, so rows rebind straight from it, and changes to it show only after the caller
 * notifies the adapter.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Current_order_model;
import com.velleren.pickapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Read-only list of a current order's lines: name, quantity and price.
 */
public class Current_order_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Current_order_model.Order_item> items;

    /**
     * layout is the order's card that holds the list; the lines need nothing from it.
     */
    public Current_order_adapter(Context context, ArrayList<Current_order_model.Order_item> items, LinearLayout layout) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_order_item, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView quantity;
        private final TextView price;

        public MyViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            quantity = v.findViewById(R.id.quantity);
            price = v.findViewById(R.id.price);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The price string is parsed as a float and printed with three decimals under
        // Locale.ENGLISH, so the separator is always a dot: "1.5" shows as "1.500 BD". A price
        // that is not a number makes parseFloat throw.
        Current_order_model.Order_item item = items.get(position);
        ((MyViewHolder) holder).name.setText(item.getSub_category_name());
        ((MyViewHolder) holder).quantity.setText(item.getQuantity());
        ((MyViewHolder) holder).price.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(item.getPrice())) + " BD");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
