/*
 * Shows favorite restaurant branches in a RecyclerView using the rbranches row layout. Each row
 * gets the restaurant name plus the branch description, address, delivery period and cover image.
 * The font is picked once in the constructor from the saved language and applied to each text that
 * gets filled. The constructor keeps the caller's list itself, and both binding and clicks index
 * into it by position. Tapping a row replaces the container with favoriteDetailsFragment, passing
 * that favorite's products, and adds the change to the back stack so Back returns to this list.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Beans.fav_Response;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.favoriteDetailsFragment;

import java.util.ArrayList;

public class favoriteresturant_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<fav_Response.Fav> resturant;
    private final Context mContext;
    String lang;
    Typeface typeface;

    PopupWindow popupWindow;
    public favoriteresturant_Adapter(Context context, ArrayList<fav_Response.Fav> resturant)
    {
        this.resturant = resturant;
        mContext = context;

        lang = SharedPrefManager.getInstance(mContext).getLang();

        // Only en and ar pick a font: en uses amaranth_bold and ar uses bein_black, while any
        // other language leaves typeface null.
        if (lang.equals("en"))
        {
            typeface = ResourcesCompat.getFont(mContext, R.font.amaranth_bold);

        }
        if (lang.equals("ar"))
        {

            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rbranches, parent, false);
        return new favoriteresturant_Adapter.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos)
    {
        // pos is the adapter position RecyclerView is binding, so it indexes straight into the
        // stored list.
        final fav_Response.Fav data = resturant.get(pos);

        if (data.getRestaurant_name() != null)
        {
            ((MyViewHolder) holder).name.setText(data.getRestaurant_name());
            ((MyViewHolder) holder).name.setTypeface(typeface);
        }

        // Every branch field below is read through getBranch_data(), so each entry is expected to
        // carry branch data. A missing field clears its view, so a recycled row shows nothing of
        // the earlier favorite.
        if (data.getBranch_data().getDescription() != null)
        {
            ((MyViewHolder) holder).desc.setText(data.getBranch_data().getDescription());
            ((MyViewHolder) holder).desc.setTypeface(typeface);
        }
        else
        {
            ((MyViewHolder) holder).desc.setText("");
        }


        if (data.getBranch_data().getAddress() != null)
        {
            ((MyViewHolder) holder).address.setText(data.getBranch_data().getAddress());
            ((MyViewHolder) holder).address.setTypeface(typeface);
        }
        else
        {
            ((MyViewHolder) holder).address.setText("");
        }
        if (data.getBranch_data().getDelivery_period() != null)
        {
            ((MyViewHolder) holder).delivery.setText(data.getBranch_data().getDelivery_period());
            ((MyViewHolder) holder).delivery.setTypeface(typeface);
        }
        else
        {
            ((MyViewHolder) holder).delivery.setText("");
        }

        // With a cover URL, ab shows while the image loads and again if loading fails, and
        // centerCrop fills the image view.
        if (data.getBranch_data().getCover_image() != null)
        {
            Glide.with(mContext).load(data.getBranch_data().getCover_image())
                    .error(R.drawable.ab).placeholder(R.drawable.ab).centerCrop().into(((MyViewHolder) holder).image);
        }
        else
        {
            // Clearing cancels any pending load on this view and removes its image, so a recycled
            // row does not keep the previous favorite's cover.
            Glide.with(mContext).clear(((MyViewHolder) holder).image);
        }



    }
    @Override
    public int getItemCount()
    {
        return resturant.size();
    }
    /**
     * Inner, not static, so the click handler can read the adapter's list and context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView name;
        private final TextView desc;
        private final TextView locationr;
        private final TextView address;
        private final TextView delivery;
        View divider;
        public View view;
        private final ImageView image;
        RelativeLayout layout;

        public MyViewHolder(View view)
        {
            super(view);
            this.view = view;

            name = this.view.findViewById(R.id.name);
            desc = this.view.findViewById(R.id.desc);
            locationr = this.view.findViewById(R.id.locationr);
            // The address is shown in the view with id rate and the delivery period in the one
            // with id num, as laid out in rbranches.
            address = this.view.findViewById(R.id.rate);
            delivery = this.view.findViewById(R.id.num);
            divider = this.view.findViewById(R.id.v1);
            layout = this.view.findViewById(R.id.iii);

            // The location text and divider are hidden for every favorite row, and nothing here
            // fills locationr.
            locationr.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);


            image = this.view.findViewById(R.id.image);


            // Set once per holder; the row is looked up with getLayoutPosition at click time, so a
            // recycled holder opens the favorite it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an AppCompatActivity, otherwise this cast throws
                    // ClassCastException.
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Fragment details = new favoriteDetailsFragment();
                    Bundle args = new Bundle();
                    // The details fragment gets this favorite's products under the key data as a
                    // parcelable list.
                    args.putParcelableArrayList("data" ,resturant.get(getLayoutPosition()).getProduct());
                    details.setArguments(args);
                    // Replacing container and adding the transaction to the back stack under xyz
                    // lets Back restore this list.
                    fragmentManager.beginTransaction().replace(R.id.container,
                            details).addToBackStack("xyz").commit();
                }
            });
        }
    }

}
