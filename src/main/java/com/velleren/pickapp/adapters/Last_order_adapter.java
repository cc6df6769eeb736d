/*
 * Shows the line items of a past order in a RecyclerView, one row per entry of the given list. The
 * constructor picks a typeface from the saved language, and each view holder applies it to its
 * four text views when it is created. onBindViewHolder then fills the name, unit price, quantity
 * and line total from the entry at that position. Money is printed to three decimals in English
 * digits with a BD suffix.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Address;
import com.velleren.pickapp.Beans.Last_order_pojo;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;

import java.util.ArrayList;
import java.util.Locale;

public class Last_order_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    ConnectionDetection connectionDetection;
    ProgressBar progressBar;
    /**
     * Backing list, held as given rather than copied, so the caller's later changes to it show up
     * once the adapter is notified.
     */
    private ArrayList<Last_order_pojo.last.Last> orders;
    Typeface typeface;
    PopupWindow mPopupWindow;
    String addition_,addition,options_,without;
    String lang;
    ArrayList<Address> address;

    public Last_order_adapter(Context mContext, ArrayList<Last_order_pojo.last.Last> orders) {
        this.orders = orders;
        this.mContext = mContext;
        this.lang = SharedPrefManager.getInstance(mContext).getLang();
        // Only the codes "en" and "ar" choose a font; any other saved language leaves typeface
        // null.
        if (lang.equals("en"))
        {
            typeface = ResourcesCompat.getFont(mContext, R.font.amaranth_bold);
        }
        if (lang.equals("ar"))
        {
            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the row itself while
        // the parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_order_item2, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView totalofitem;
        private final TextView price;
        private final TextView menu;
        private final TextView qty;


        public MyViewHolder(View v) {
            super(v);
            this.view = v;
            totalofitem=view.findViewById(R.id.totalofitem);
            price=view.findViewById(R.id.price);
            qty=view.findViewById(R.id.qty);
            menu=view.findViewById(R.id.menu);

            // Typeface is read from the outer adapter when the holder is built, so it has to be
            // set in the constructor before any holder exists.
            totalofitem.setTypeface(typeface);
            price.setTypeface(typeface);
            menu.setTypeface(typeface);
            qty.setTypeface(typeface);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Last_order_pojo.last.Last order = orders.get(position);

        if (order.getSub_category_name()!=null)
        {
            ((MyViewHolder) holder).menu.setText(order.getSub_category_name());
            ((MyViewHolder) holder).menu.setTypeface(typeface);

        }
        // The price string is parsed as a float and printed with three decimals, e.g. "1.25" shows
        // as "1.250 BD"; text that is not a number makes parseFloat throw.
        if (order.getPrice()!=null)
        {
            ((MyViewHolder) holder).price.setText(String.format(Locale.ENGLISH,"%.3f", Float.parseFloat(order.getPrice()))+" BD");
            ((MyViewHolder) holder).price.setTypeface(typeface);

        }
        if (order.getQuantity()!=null)
        {

            ((MyViewHolder) holder).qty.setText(order.getQuantity());
            ((MyViewHolder) holder).qty.setTypeface(typeface);

        }

        // Quantity and price must both parse as numbers here; the line total is their product,
        // e.g. 2 x 1.250 gives "2.500 BD". It is left out when either is missing.
        if (order.getQuantity()!=null && order.getPrice()!=null)
        {
            // Uses Double here rather than Float as above, so the product is computed in double
            // precision before it is rounded to three decimals for display.
            Double total=Double.valueOf(order.getQuantity())*((Double.valueOf(order.getPrice())));

            ((MyViewHolder) holder).totalofitem.setText(String.format(Locale.ENGLISH,"%.3f", total)+" BD");
            ((MyViewHolder) holder).totalofitem.setTypeface(typeface);
        }


    }


    @Override
    public int getItemCount() {
        // Row count follows the list size directly; an empty list shows no rows.
        return orders.size();
    }
}
