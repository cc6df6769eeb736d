/*
 * Shows potato add-on choices as a list where a tap on an unchecked row first clears every other
 * checked row. The selection lives in each Potatos_Model's check flag, where 1 means checked and 0
 * means not. The click listener set up in each view holder flips these flags and tells the owner
 * through GET_DATA. It then calls notifyItemChanged so that onBindViewHolder redraws the selected
 * or unselected icon.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Meal_Additions;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.GET_DATA;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;

import java.util.ArrayList;

public class Potatos_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    ConnectionDetection connectionDetection;
    private ArrayList<Meal_Additions.Potatos_Model> additions;
    Typeface typeface;
    GET_DATA data;
    String lang;

    public Potatos_Adapter(Context mContext, ArrayList<Meal_Additions.Potatos_Model> additions, GET_DATA data) {
        this.additions = additions;
        this.mContext = mContext;
        this.data=data;
        this.lang = SharedPrefManager.getInstance(mContext).getLang();

        // Regular weight is used here for English; codes other than "en" and "ar" leave typeface
        // null.
        if (lang.equals("en")) {
            typeface = ResourcesCompat.getFont(mContext,
                    R.font.amaranth_regular);
        }
        if (lang.equals("ar")) {
            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_addition_item,
                        parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        TextView name, price;
        ImageView check;


        public MyViewHolder(View v) {
            super(v);
            this.view = v;
            name = view.findViewById(R.id.name);
            price = view.findViewById(R.id.price);
            check = view.findViewById(R.id.check);

            // One listener per holder; it reads getLayoutPosition at click time, so it acts on the
            // row currently bound rather than the one bound when the holder was made.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Meal_Additions.Potatos_Model item=additions.get(getLayoutPosition());
                    // Example: with A checked and B tapped, A is set to 0 and redrawn, then B is
                    // set to 1, passed to get_potato and redrawn.
                    if (item.getCheck() ==0 ) {

                        // single selection: clear any previously checked item
                        for (int i=0;i<additions.size();i++) {
                            Meal_Additions.Potatos_Model item_ = additions.get(i);
                            if (item_.getCheck() == 1)
                            {
                                item_.setCheck(0);
                                notifyItemChanged(i);
                            }
                        }


                        additions.get(getLayoutPosition()).setCheck(1);
                        data.get_potato( additions.get(getLayoutPosition()));

                        notifyItemChanged(getLayoutPosition());


                    } else {

                        // Tapping the checked row unchecks it and calls remove_potato, so no
                        // potato is selected afterwards.
                        additions.get(getLayoutPosition()).setCheck(0);
                        data.remove_potato();
                        notifyItemChanged(getLayoutPosition());

                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        connectionDetection = new ConnectionDetection(mContext);

        Meal_Additions.Potatos_Model addition = additions.get(position);
        // With a title, price shows addition_price as given plus the coin string, with no number
        // formatting; without one, both texts are blanked so an earlier binding of this recycled
        // holder does not linger.
        if (addition.getTitle() != null) {

            ((MyViewHolder) holder).name.setText(addition.getTitle());
            ((MyViewHolder) holder).price.setText(addition.getAddition_price() +" " + mContext.getResources().getString(R.string.coin));
            ((MyViewHolder) holder).name.setTypeface(typeface);
        } else {
            ((MyViewHolder) holder).name.setText("");
            ((MyViewHolder) holder).price.setText("");
        }


        // The icon is set in both branches on every bind, so a recycled holder always matches its
        // item's flag.
        if (addition.getCheck() == 0) {
            ((MyViewHolder) holder).check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));

        } else {
            ((MyViewHolder) holder).check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));
        }

    }

    @Override
    public int getItemCount() {
        return additions.size();
    }
}
