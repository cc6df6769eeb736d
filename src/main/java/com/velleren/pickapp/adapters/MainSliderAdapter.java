/*
 * Feeds banner slides to an auto image slider and turns a tap on a slide into navigation. Each
 * bind loads the slide's image with Glide, falling back to a placeholder drawable, and tags the
 * clickable layout with its slider_model. A tap reads that tag back and asks the API for the
 * slide's sub-category, sending the saved client id and language. On a successful, non-empty reply
 * it replaces the activity's container with a dish fragment for the first product.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Sub_Category_Model;
import com.velleren.pickapp.Beans.slider_model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Dish_Fragments;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainSliderAdapter extends SliderViewAdapter<MainSliderAdapter.MyViewHolder> {


    private Context context;
    private List<slider_model> ads;
    /**
     * Shared across binds and overwritten on each one, so the click handler relies on the view
     * tag, not this field, to know which slide was tapped.
     */
    slider_model itemAd;
    String lang;


    public MainSliderAdapter(Context context, List<slider_model> ads) {
        this.context = context;
        this.ads = ads;
        lang = SharedPrefManager.getInstance(context).getLang();



    }

    public class MyViewHolder extends SliderViewAdapter.ViewHolder {

        ImageView sliderImgView;

        TextView name;
        RelativeLayout ii;

        public MyViewHolder(View view) {
            super(view);
            sliderImgView = itemView.findViewById(R.id.img);
            ii=itemView.findViewById(R.id.ii);

            name = itemView.findViewById(R.id.txtview_name);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so layout params on the item root are not resolved against
        // the slider's container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_image_detail, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

        if(ads!=null && ads.size()>0){

            itemAd = ads.get(position);
            // An empty or missing image link goes straight to the placeholder; Glide's error
            // drawable covers links that fail to load.
            if (null!=itemAd.getImage()&&itemAd.getImage().length()>0) {

                // upgrade plain http image links to https
                if (!itemAd.getImage().contains("https")) {

                    Glide.with(context.getApplicationContext())
                            .load(itemAd.getImage().replace("http", "https")).error(R.drawable.place)

                            .into(viewHolder.sliderImgView);
                }

                else {

                    Glide.with(context.getApplicationContext())
                            .load(itemAd.getImage()).error(R.drawable.place)


                            .into(viewHolder.sliderImgView);
                }
            } else {

                Glide.with(context.getApplicationContext())
                        .load(R.drawable.place)

                        .into(viewHolder.sliderImgView);

            }





        }
        viewHolder.ii.setTag(itemAd);
        // The listener casts the tag back to slider_model at click time and takes the
        // sub_category_id of the slide bound to this holder.
        viewHolder.ii.setOnClickListener(v ->
                getSubCategoriesby_id(((slider_model) viewHolder.ii.getTag())
                        .getSub_category_id()));

    }

    @Override
    public int getCount() {

        return ads != null ? ads.size() : 0;



    }


    /**
     * Runs asynchronously through Retrofit, returns nothing, and acts only through navigation in
     * the callback; SharedPrefManager must hold a user, since that user's client id is sent with
     * the request.
     */
    public void getSubCategoriesby_id(String id) {
        Api_Service apiService =
                Config.getClient().create(Api_Service.class);
        Call<Sub_Category_Model> call = apiService.getSubCategoriesby_id(id,
                SharedPrefManager.getInstance(context).getUser().getClient_id(), lang);
        call.enqueue(new Callback<Sub_Category_Model>() {
            @Override
            public void onResponse(Call<Sub_Category_Model> call, Response<Sub_Category_Model> response) {


                Sub_Category_Model mainItems = response.body();
                if (mainItems != null && mainItems.getSuccess() == 1) {


                    if (mainItems.getProduct().size() > 0) {


                        // Assumes the adapter's context is an AppCompatActivity; any other context
                        // makes this cast fail.
                        FragmentManager fragmentManager = ((AppCompatActivity) context)
                                .getSupportFragmentManager();


                        Dish_Fragments dishFragment = Dish_Fragments
                                .newInstance(mainItems.getProduct().get(0), "pickapp");

                        // Added to the back stack so Back returns to the screen holding the
                        // slider.
                        fragmentManager.beginTransaction().replace(R.id.container, dishFragment).addToBackStack("xyz").commit();



                    }
                }
            }
            @Override
            public void onFailure(Call<Sub_Category_Model> call, Throwable t) {
                // Network errors are only logged, and the user sees no change.
                Log.d("respooooonse", t.toString());
            }
        });
    }

}
