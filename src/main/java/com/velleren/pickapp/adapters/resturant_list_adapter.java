/*
 * Lists restaurants in a RecyclerView with the recycler_home_item layout, filling name,
 * description, image, rating and number of ratings. The font is chosen once in the constructor
 * from the saved language. Tapping a row replaces the container with RbranchesFragment, hands over
 * that restaurant's id and name as string arguments, and adds the change to the back stack.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Beans.ResturantModel;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.RbranchesFragment;

import java.util.ArrayList;

public class resturant_list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<ResturantModel> resturant;
    private final Context mContext;
    String lang;
    Typeface typeface;

    public resturant_list_adapter(Context context, ArrayList<ResturantModel> resturant)
    {
        this.resturant = resturant;
        mContext = context;

        lang = SharedPrefManager.getInstance(mContext).getLang();

        // en uses amaranth_bold and ar uses bein_black, while other languages leave typeface null.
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
                .inflate(R.layout.recycler_home_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos)
    {
        // pos is the adapter position being bound and indexes straight into the list passed to the
        // constructor.
        final ResturantModel resturantModel = resturant.get(pos);

        if (resturantModel.getRestaurant_name() != null)
        {
            ((MyViewHolder) holder).name.setText(resturantModel.getRestaurant_name());
            ((MyViewHolder) holder).name.setTypeface(typeface);
        }

        if (resturantModel.getRestaurant_description() != null)
        {
            ((MyViewHolder) holder).desc.setText(resturantModel.getRestaurant_description());
            ((MyViewHolder) holder).desc.setTypeface(typeface);
        }

        // When an image URL is present, ab is shown while loading and also if loading fails.
        // Without one, a recycled row's earlier image, or its pending load, is cleared.
        if (resturantModel.getImage() != null)
        {
            // centerCrop scales the image to fill the view and crops whatever overflows.
            Glide.with(mContext).load(resturantModel.getImage())
                    .error(R.drawable.ab).placeholder(R.drawable.ab).centerCrop().into(((MyViewHolder) holder).image);
        }
        else
        {
            Glide.with(mContext).clear(((MyViewHolder) holder).image);
        }
        // The rate and the rate count are shown as the strings received, in the views with ids
        // rate and num.
        if (resturantModel.getRate() != null)
        {
            ((MyViewHolder) holder).rate.setText(resturantModel.getRate());
            ((MyViewHolder) holder).rate.setTypeface(typeface);
        }
        if (resturantModel.getRates_number() != null)
        {
            ((MyViewHolder) holder).num.setText(resturantModel.getRates_number());
            ((MyViewHolder) holder).num.setTypeface(typeface);
        }



    }
    @Override
    public int getItemCount()
    {
        return resturant.size();
    }
    /**
     * Inner class so the click handler can read the adapter's list and context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView name;
        private final TextView desc;
        private final TextView rate;
        private final TextView num;
        public View view;
        private final ImageView image;

        public MyViewHolder(View view)
        {
            super(view);
            this.view = view;

            name = this.view.findViewById(R.id.name);
            desc = this.view.findViewById(R.id.desc);
            rate = this.view.findViewById(R.id.rate);
            num = this.view.findViewById(R.id.num);

            image = this.view.findViewById(R.id.image);


            // Set once per holder; getLayoutPosition resolves the restaurant at click time, so a
            // recycled holder opens the one it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Fragment branches = new RbranchesFragment();
                    Bundle args = new Bundle();
                    // RbranchesFragment receives the id and name under the keys resturant_id and
                    // resturant_name, spelled as here.
                    args.putString("resturant_id" ,resturant.get(getLayoutPosition()).getRestaurant_id());
                    args.putString("resturant_name" ,resturant.get(getLayoutPosition()).getRestaurant_name());
                    branches.setArguments(args);
                    // Adding the replace to the back stack under xyz lets Back return to the
                    // restaurant list.
                    fragmentManager.beginTransaction().replace(R.id.container,
                            branches).addToBackStack("xyz").commit();
                }
            });
        }
    }

}
