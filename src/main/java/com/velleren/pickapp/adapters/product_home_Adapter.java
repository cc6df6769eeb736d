/*
 * Lists dishes from sub-categories in a RecyclerView, showing name, image and the first size's
 * price in BD, plus a discounted price and marker when that size is flagged as discounted. The
 * cart icon adds the dish straight to the server cart with quantity 1 and the first size, unless
 * the dish has options to choose. A successful add bumps the stored cart count and calls getcart,
 * which loads the server's total into the newhome badge. Guest or user identity comes from the
 * static Dish_Fragments.is_guest and uuid fields, which must be set before a row is clicked.
 * Tapping a row opens Dish_Fragments for that dish.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.CartResponse;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Sub_Category;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Dish_Fragments;
import com.velleren.pickapp.fragments.newhome;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class product_home_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    AppCompatActivity activity;
    TextView num;
    Toolbar toolbar;

    String type;


    ConnectionDetection connectionDetection;
    String love_status;
    String lang;
    Typeface typeface;

    private ArrayList<Sub_Category> dishes;
    private final Context mContext;

    PopupWindow popupWindow;
    String parent_name;


    public product_home_Adapter(Context context, ArrayList<Sub_Category> dishes) {

        this.dishes = dishes;
        mContext = context;

        lang = SharedPrefManager.getInstance(mContext).getLang();

        // en uses amaranth_bold and ar uses bein_black, while other languages leave typeface null.
        if (lang.equals("en")) {
            typeface = ResourcesCompat.getFont(mContext, R.font.amaranth_bold);

        }
        if (lang.equals("ar")) {

            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_home_item, parent, false);
        return new product_home_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        connectionDetection = new ConnectionDetection(mContext);
        // Runs on every bind, so rows fade in from alpha 0 to 1 over 500 ms each time they are
        // bound.
        setFadeAnimation(holder.itemView);
        final Sub_Category data = dishes.get(pos);

        love_status = data.getSub_category_fav();


        if (data.getSub_category_name() != null) {
            ((MyViewHolder) holder).dish_name.setText(data.getSub_category_name());
            ((MyViewHolder) holder).dish_name.setTypeface(typeface);
        }


        if (data.getSizes() != null) {
            ((MyViewHolder) holder).price.setText(data.getSizes().get(0).getSub_category_size_price() + " BD");
            ((MyViewHolder) holder).price.setTypeface(typeface);

        }
        // The else branches hide the discount views again, so a recycled holder that showed a
        // discount does not keep them on a row without one; a row without sizes clears its price.
        if (data.getSizes() != null) {
            // The discount flag is compared as the string 1; for example a flag of 1 with an
            // after-discount price of 2.000 shows 2.000 BD beside the marker.
            if (data.getSizes().get(0).getDiscount().equals("1")) {
                ((MyViewHolder) holder).priceafterdiscount.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).marker.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).priceafterdiscount.setText(data.getSizes().get(0).getSub_category_size_price_after_disc()+ " BD");
                ((MyViewHolder) holder).priceafterdiscount.setTypeface(typeface);
            } else {
                ((MyViewHolder) holder).priceafterdiscount.setVisibility(View.GONE);
                ((MyViewHolder) holder).marker.setVisibility(View.GONE);

            }
        } else {
            ((MyViewHolder) holder).price.setText("");
            ((MyViewHolder) holder).priceafterdiscount.setVisibility(View.GONE);
            ((MyViewHolder) holder).marker.setVisibility(View.GONE);
        }

        if (data.getSub_category_image_name() != null) {
            Glide.with(mContext).load(data.getSub_category_image_name())
                    .error(R.drawable.splash_logo)
                    .into(((MyViewHolder) holder).dish_image);
        }

        ((MyViewHolder) holder).carti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This listener is set again on every bind, so data is always the dish of the row
                // currently shown. A show_options of 1 only shows the selectop message and sends
                // nothing.
                if (data.getShow_options().equals("1")) {

                   Toast.makeText(mContext, mContext.getResources().getString(R.string.selectop), Toast.LENGTH_SHORT).show();

                } else {

                    // Each tap builds a Retrofit service from Config.getClient() and posts the
                    // cart entry asynchronously.
                    Api_Service api_service = Config.getClient().create(Api_Service.class);
                    CartResponse.CartModel cartModel = new CartResponse.CartModel();
                    cartModel.setSub_category_id(data.getSub_category_id());

                    cartModel.setIs_guest(Dish_Fragments.is_guest);
                    // Guests are identified by Dish_Fragments.uuid, and signed-in users by the
                    // stored user's client id.
                    if (Dish_Fragments.is_guest.equals("1"))
                    {
                        cartModel.setClient_id(Dish_Fragments.uuid);
                    }
                    else
                    {
                        cartModel.setClient_id(SharedPrefManager.getInstance(mContext).getUser().getClient_id());
                    }
                    // One unit of the first size is added, with the dish's type passed through.
                    cartModel.setQuantity("1");
                    cartModel.setSize_id(data.getSizes().get(0).getSub_category_size_price_id());
                    cartModel.setType(data.getType());
                    api_service.addTOCart(cartModel).enqueue(new Callback<Cart_Response2>() {
                        @Override
                        public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                            // Retrofit gives a null body for an unsuccessful HTTP response, which
                            // falls to the generic retry message below.
                            Cart_Response2 cart_response = response.body();
                            if (cart_response != null) {

                                // On success the local cart count is bumped first, and then the
                                // server count is fetched to update the badge; a failure code
                                // shows the server's message instead.
                                if (cart_response.getSuccess() == 1) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.addedtobag), Toast.LENGTH_SHORT).show();
                                    SharedPrefManager.getInstance(mContext).add_Cart();
                                        getcart(mContext, lang);
                                } else {

                                    Toast.makeText(mContext, cart_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                Toast.makeText(mContext, mContext.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<Cart_Response2> call, Throwable t) {
                            // Network or conversion failures show the exception's message.
                            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    /**
     * Inner class so the click handler can read dishes, mContext and parent_name from the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView dish_name;
        private final ImageView dish_image;
        private final ImageView carti;

        TextView price;
        TextView priceafterdiscount;
        TextView marker;


        public MyViewHolder(final View view) {

            super(view);
            this.view = view;

            dish_name = this.view.findViewById(R.id.dish_name);
            dish_image = this.view.findViewById(R.id.dish_image);
            carti = this.view.findViewById(R.id.carti);

            price = this.view.findViewById(R.id.price);
            price.setTypeface(typeface);
            priceafterdiscount = this.view.findViewById(R.id.priceafterdiscount);
            marker = this.view.findViewById(R.id.marker);

            priceafterdiscount.setTypeface(typeface);

            // Set once per holder; getLayoutPosition picks the dish at click time, so a recycled
            // holder opens the dish it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Dish_Fragments dishFragment = Dish_Fragments.newInstance(dishes.get(getLayoutPosition()), parent_name);

                    // Replacing container and adding to the back stack under xyz lets Back return
                    // to this list.
                    fragmentManager.beginTransaction().replace(R.id.container,
                            dishFragment).addToBackStack("xyz").commit();
                }
            });
        }
    }

    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * Static so callers can refresh the badge without an adapter instance. It picks the client id
     * the same way as the add-to-cart call, then sets the static newhome.count and newhome.num
     * from the server's count_all. A null body or a non-success result leaves them unchanged.
     */
    public static void getcart(final Context context, final String lang) {
        final Api_Service api_service = Config.getClient().create(Api_Service.class);

        String client_id;
        if (Dish_Fragments.is_guest.equals("1"))
        {
            client_id = Dish_Fragments.uuid;
        }
        else
        {
            client_id = SharedPrefManager.getInstance(context).getUser().getClient_id();
        }

        api_service.getCart(client_id,lang).enqueue(new Callback<Cart_Response2>() {
            @Override
            public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                Cart_Response2 cart_response = response.body();

                if (cart_response != null) {

                    if (cart_response.getSuccess() == 1)
                    {
                        // For example a count_all of 3 sets count to 3 and the badge text to 3;
                        // newhome.num must already refer to a view.
                        newhome.count = cart_response.getCount_all();
                        newhome.num.setText(String.valueOf(newhome.count));
                    }

                }

            }

            @Override
            public void onFailure(Call<Cart_Response2> call, Throwable t) {
                // Only transport failures reach here, and they show the generic retry message.
                Toast.makeText(context, context.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        });


    }

}
