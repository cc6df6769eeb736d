/*
 * Lists cart items in a RecyclerView with name, quantity, unit price and any chosen addition. The
 * constructor picks a typeface from the saved language. onBindViewHolder fills each row from the
 * CartModel at its position and shows the two addition views only when an addition name exists.
 * The typeface is applied to every text view except price.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.CartResponse;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;

import java.util.ArrayList;
import java.util.Locale;

public class Order_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ConnectionDetection connectionDetection;
    ArrayList<CartResponse.CartModel> dishes;
    String lang;
    Typeface typeface;


    public Order_adapter(Context mContext, ArrayList<CartResponse.CartModel> dishes) {

        this.dishes=dishes;
        this.mContext=mContext;
        this.lang = SharedPrefManager.getInstance(mContext).getLang();
        // Only "en" and "ar" set a font; other codes leave typeface null.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_reycle_item, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView dish_name;
        private final TextView price;
        private final TextView addition;
        private final TextView addition1;
        private final TextView quantity_txt;





        public MyViewHolder(View v) {
            super(v);
            this.view = v;
             dish_name=view.findViewById(R.id.dish_name);
             price=view.findViewById(R.id.price);
             addition=view.findViewById(R.id.additions);
            addition1=view.findViewById(R.id.addition1);
            quantity_txt=view.findViewById(R.id.quantity_txt);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        connectionDetection = new ConnectionDetection(mContext);
        // Positions map one-to-one onto dishes, from index 0 up to one before the last.
        CartResponse.CartModel order = dishes.get(position);



        // Empty as well as null quantities are skipped, and the view is left unchanged for them.
        if (order.getQuantity()!=null&&!order.getQuantity().isEmpty())
        {
            ((MyViewHolder) holder).quantity_txt.setText(order.getQuantity());
        }
        // Price text is parsed as a float and shown to three decimals, e.g. "2" as "2.000 BD".
        if (order.getPrice()!=null)
        {
            ((MyViewHolder) holder).price.setText(String.format(Locale.ENGLISH,"%.3f",Float.parseFloat(order.getPrice()))+" BD");
        }
        // INVISIBLE rather than GONE keeps the space of both addition views, so rows line up
        // whether or not an addition is present.
        if (order.getAddition_name()!=null&&!order.getAddition_name().isEmpty())
        {
            ((MyViewHolder) holder).addition.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).addition1.setVisibility(View.VISIBLE);

            ((MyViewHolder) holder).addition1.setText(order.getAddition_name());
        }
        else
        {
            ((MyViewHolder) holder). addition.setVisibility(View.INVISIBLE);
            ((MyViewHolder) holder).addition1.setVisibility(View.INVISIBLE);
        }
        if (order.getSub_category_name()!=null)
        {
            ((MyViewHolder) holder).dish_name.setText(order.getSub_category_name());
        }

        ((MyViewHolder) holder). addition.setTypeface(typeface);
        ((MyViewHolder) holder).quantity_txt.setTypeface(typeface);
        ((MyViewHolder) holder).addition1.setTypeface(typeface);
        ((MyViewHolder) holder).dish_name.setTypeface(typeface);



    }


    @Override
    public int getItemCount() {
        // Reports one fewer row than the list holds, so the final CartModel in dishes is never
        // bound.
        return (dishes.size()-1);
    }
}
