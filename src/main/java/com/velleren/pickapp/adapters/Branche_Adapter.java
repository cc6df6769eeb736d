/*
 * Shows a list of restaurant branches with their name, description, cover image, address and
 * delivery time, using a typeface chosen from the saved language. Tapping a row stores that
 * branch's id in a static field and then requests the branch's parent categories. If that request
 * succeeds with at least one category, the container is replaced by a Meat_Chicken fragment that
 * receives the list. Tapping a row's location view opens a Map fragment with the branch's
 * coordinates and details. Both navigations cast the context to AppCompatActivity, so the adapter
 * has to be built with an activity context.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Parent_Category;
import com.velleren.pickapp.Beans.Parent_Category_Model;
import com.velleren.pickapp.Beans.RsturantBranches_model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Map;
import com.velleren.pickapp.fragments.Meat_Chicken;
import com.facebook.FacebookSdk;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Branche_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RsturantBranches_model> Branches;
    private final Context mContext;

    Typeface typeface;
    /**
     * Static, so it is shared by every adapter instance. It is set on each row tap before the
     * category request starts and stays empty until the first tap.
     */
    public static String branch_id ="";
    /**
     * Replaced by a new list on every get_categories call, then by the server's list on success.
     */
    ArrayList<Parent_Category> parent;
    FragmentManager fragmentManager;
    ConnectionDetection connectionDetection;
    String lang;
    /**
     * The language is read once here. If it is neither "en" nor "ar", typeface stays null.
     */
    public Branche_Adapter(Context context, ArrayList<RsturantBranches_model> branches) {
        this.Branches = branches;
        this.mContext = context;
        lang = SharedPrefManager.getInstance(context).getLang();
        if(lang.equals("en"))
         typeface= ResourcesCompat.getFont(context, R.font.amaranth_bold);
        if (lang.equals("ar"))
           typeface = ResourcesCompat.getFont(context, R.font.bein_black);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rbranches, parent, false);

        // pass the view to the view holder
        return (new MyViewHolder(view));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each field is checked on its own. A null field skips only its own view, so that view
        // keeps whatever the recycled holder last showed.
        final RsturantBranches_model branches_model = Branches.get(position);
        if (branches_model.getBranch_name() != null) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.name.setText(branches_model.getBranch_name());
            myViewHolder.name.setTypeface(typeface);
        }
        if (branches_model.getDescription() != null) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.desc.setText(branches_model.getDescription());
            myViewHolder.desc.setTypeface(typeface);
        }
        if (branches_model.getCover_image() != null) {
            // The same drawable serves as both placeholder and error image, so a failed load looks
            // the same as one still loading.
            Glide.with(mContext).load(branches_model.getCover_image()).error(R.drawable.ab).placeholder(R.drawable.ab).centerCrop().into(((MyViewHolder) holder).image);
        }
        if (branches_model.getAddress() != null) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.address.setText(branches_model.getAddress());
            myViewHolder.address.setTypeface(typeface);
        }
        // Only "ar" gets the Arabic unit suffix; every other language falls to the English branch,
        // so a period of "30" shows as "30 min".
        if(lang.equals("ar")) {
            if (branches_model.getDelivery_period() != null) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.delivery.setText(branches_model.getDelivery_period()+" دقيقه ");
                myViewHolder.delivery.setTypeface(typeface);
            }
        }
        else
        {
            if (branches_model.getDelivery_period() != null) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.delivery.setText(branches_model.getDelivery_period()+" min");
                myViewHolder.delivery.setTypeface(typeface);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is held by reference rather than
        // copied.
        return Branches.size();
    }

    /**
     * Non-static inner class so its click listeners can reach Branches, mContext and
     * get_categories.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView name;
        private final TextView desc;
        private final TextView address;
        private final TextView delivery;
        private final ImageView image;
        private final TextView locationr;

        public MyViewHolder(View view) {
            super(view);

            this.view = view;

            name = this.view.findViewById(R.id.name);
            desc = this.view.findViewById(R.id.desc);
            // The view ids do not match the fields: "rate" holds the address and "num" holds the
            // delivery time.
            address = this.view.findViewById(R.id.rate);
            delivery = this.view.findViewById(R.id.num);
            locationr = this.view.findViewById(R.id.locationr);
            image = this.view.findViewById(R.id.image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so it points to the row's
                    // current place in the list.
                    branch_id = Branches.get(getLayoutPosition()).getBranch_id();
                    get_categories(Branches.get(getLayoutPosition()).getBranch_id());

                }
            });

            locationr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Map reads its arguments from the keys "long", "lat", "add", "name" and
                    // "delivery".
                    FragmentManager fragmentManager =((AppCompatActivity)mContext).getSupportFragmentManager();
                    Fragment fragment = new Map();

                    Bundle bundle =new Bundle();
                    bundle.putString("long",Branches.get(getLayoutPosition()).getLong_loca());
                    bundle.putString("lat",Branches.get(getLayoutPosition()).getLat_loca());
                    bundle.putString("add",Branches.get(getLayoutPosition()).getAddress());
                    bundle.putString("name",Branches.get(getLayoutPosition()).getBranch_name());
                    bundle.putString("delivery",Branches.get(getLayoutPosition()).getDelivery_period());
                    fragment.setArguments(bundle);
                    // Added to the back stack, so Back returns to the branch list.
                    fragmentManager.beginTransaction().replace(R.id.container,fragment).addToBackStack("xyz").commit();
                }
            });

        }
    }


    /**
     * Sends an asynchronous Retrofit request with the branch id and the current language.
     * Navigation happens only inside the callback, after the response arrives.
     */
    public void get_categories(final String id)
    {
        parent = new ArrayList<>();

        Api_Service apiService = Config.getClient().create(Api_Service.class);

        Call<Parent_Category_Model> call = apiService.getParentCategories(id,lang);

        call.enqueue(new Callback<Parent_Category_Model>() {
            @Override
            public void onResponse(Call<Parent_Category_Model> call, Response<Parent_Category_Model> response) {

                Parent_Category_Model category_model = response.body();

                if(category_model != null)
                {
                    // Only a success flag of 1 counts. A successful response with an empty list
                    // does nothing, and shows no message.
                    if(category_model.getSuccess()==1)
                    {
                        parent = category_model.getProduct();

                        if (parent.size()>0)
                        {

                            FragmentManager fragmentManager =((AppCompatActivity)mContext).getSupportFragmentManager();
                            Fragment fragment = new Meat_Chicken();
                            Bundle bundle = new Bundle();
                            // The categories go in as a Parcelable list under "cat", with "pos" 0
                            // so the first category is selected.
                            bundle.putParcelableArrayList("cat",parent);
                            bundle.putInt("pos",0);
                            fragment.setArguments(bundle);
                            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("xyz").commit();

                        }
                    }
                    else
                    {
                        //network error
                        Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    //network error
                    Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Parent_Category_Model> call, Throwable t) {

                // A transport failure is only logged and shows no toast, unlike a null body or a
                // non-success flag.
                Log.d("respooooonse",t.toString());
            }
        });
    }
}
