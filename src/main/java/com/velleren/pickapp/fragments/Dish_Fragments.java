/*
 * Builds the order screen for one dish and keeps the choice in fields: the size from the size
 * radio buttons, the addition from the additions' marks and the get_potato and remove_potato
 * callbacks, and the quantity from the plus and minus buttons. These fields belong to the
 * fragment, not the view, so when the view is made again onCreateView rechecks the same size and
 * shows the same quantity. The add button sends the choice with addToCart, which reads the static
 * guest fields and, on success, updates the badge that MainActivity stored in newhome.
 */
package com.velleren.pickapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Additions_Model;
import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.Beans.CartResponse;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Meal_Additions;
import com.velleren.pickapp.Beans.Prices_Model;
import com.velleren.pickapp.Beans.Remove_Response;
import com.velleren.pickapp.Beans.Sub_Category;
import com.velleren.pickapp.Beans.options_model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.GET_DATA;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.adapters.Potatos_Adapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A dish: its name, image, sizes with their prices, its meal additions (at most one chosen) and a
 * quantity, and adding that choice to the bag. Of the GET_DATA callbacks, getSize, get_potato and
 * remove_potato are used here.
 */
public class Dish_Fragments extends Fragment implements GET_DATA {

    /**
     * "1" for a guest, who is known by uuid, the device's id; else the signed-in client.
     * MainActivity sets both when it starts.
     */
    public static String is_guest;
    /**
     * Stays the same across launches, as MainActivity keeps it in its own preferences file.
     */
    public static String uuid;

    /**
     * Read from the arguments; Sub_Category is Parcelable, as putParcelable needs.
     */
    Sub_Category dish;
    /**
     * Set only through getSize; it is null until a size button is checked.
     */
    Prices_Model.Price size;
    /**
     * Null when no addition is chosen; addToCart then sends no addition id.
     */
    Meal_Additions.Potatos_Model addition;
    /**
     * Never below 1: minus stops at 1, and plus has no upper limit.
     */
    int quantity = 1;
    TextView quantity_text;

    /**
     * parent_name, where the dish was opened from, is not shown on this screen.
     */
    public static Dish_Fragments newInstance(Sub_Category sub_category, String parent_name) {
        Dish_Fragments fragment = new Dish_Fragments();
        Bundle args = new Bundle();
        args.putParcelable("dish", sub_category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate, so it outlives a rebuild of the view.
        dish = getArguments().getParcelable("dish");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dish, container, false);
        ((TextView) v.findViewById(R.id.dish_name)).setText(dish.getSub_category_name());

        ImageView image = v.findViewById(R.id.dish_image);
        // A failed image load shows the splash logo instead.
        Glide.with(this).load(dish.getSub_category_image_name()).error(R.drawable.splash_logo).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment photo = new Dish_photos();
                Bundle args = new Bundle();
                args.putString("image_link", dish.getSub_category_image_name());
                photo.setArguments(args);
                // Added to the back stack under the same name MainActivity uses, so Back returns
                // to the dish.
                getParentFragmentManager().beginTransaction().replace(R.id.container, photo).addToBackStack("xyz").commit();
            }
        });

        // One button a size, showing the price the bag will charge; the first is chosen at first.
        RadioGroup sizes = v.findViewById(R.id.sizes);
        for (final Prices_Model.Price price : dish.getSizes()) {
            RadioButton button = new RadioButton(getContext());
            // Each button gets a fresh id, which the RadioGroup needs to keep the buttons
            // exclusive.
            button.setId(View.generateViewId());
            // With discount "1" the after-discount price is shown, so a size at 2.500 discounted
            // to 2.000 shows "2.000" and the coin label; any other discount value shows the full
            // price.
            button.setText((price.getDiscount().equals("1") ? price.getSub_category_size_price_after_disc()
                    : price.getSub_category_size_price()) + " " + getString(R.string.coin));
            // Checking a button, whether by a tap or by setChecked below, reports its price to
            // getSize.
            button.setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    getSize(price);
                }
            });
            sizes.addView(button);
            // Example: on the first build size is null, so the first button added (child count 1)
            // is checked, and its listener sets size to that price. After a rebuild, only the
            // button whose Price is the same object as size is checked. The check runs after
            // addView, so the group knows of the button.
            if (size == null ? sizes.getChildCount() == 1 : size == price) {
                button.setChecked(true);
            }
        }

        // The chosen addition is the one the list marks, so both agree when the view is made again.
        addition = null;
        for (Meal_Additions.Potatos_Model item : dish.getAdditions()) {
            // If several items are marked, the last marked one wins.
            if (item.getCheck() == 1) {
                addition = item;
            }
        }
        RecyclerView additions = v.findViewById(R.id.additions);
        additions.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is passed as the GET_DATA that the list reports to.
        additions.setAdapter(new Potatos_Adapter(getContext(), dish.getAdditions(), this));

        quantity_text = v.findViewById(R.id.quantity);
        // Shows the kept quantity, so a rebuilt view keeps the count.
        quantity_text.setText(String.valueOf(quantity));
        v.findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity++;
                quantity_text.setText(String.valueOf(quantity));
            }
        });
        v.findViewById(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: at 2, minus gives 1; at 1 it does nothing.
                if (quantity > 1) {
                    quantity--;
                    quantity_text.setText(String.valueOf(quantity));
                }
            }
        });
        v.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });
        return v;
    }

    /**
     * Adds the chosen size, addition and quantity to the bag of the signed-in client, or of the
     * guest's uuid; the badge then shows the server's count_all.
     */
    void addToCart() {
        // Taken before the call, so the callbacks use this context even if the fragment is no
        // longer attached when the answer comes.
        final Context context = getContext();
        CartResponse.CartModel cartModel = new CartResponse.CartModel();
        cartModel.setSub_category_id(dish.getSub_category_id());
        cartModel.setIs_guest(is_guest);
        // A guest's bag is keyed by the device uuid, a signed-in client's bag by the stored client
        // id.
        cartModel.setClient_id(is_guest.equals("1") ? uuid : SharedPrefManager.getInstance(context).getUser().getClient_id());
        cartModel.setQuantity(String.valueOf(quantity));
        // Needs a chosen size, which is set as soon as the view has been built for a dish with at
        // least one size.
        cartModel.setSize_id(size.getSub_category_size_price_id());
        cartModel.setAddition_id(addition != null ? addition.getAddition_id() : null);
        cartModel.setType(dish.getType());
        cartModel.setLang(SharedPrefManager.getInstance(context).getLang());
        Config.getClient().create(Api_Service.class).addTOCart(cartModel).enqueue(new Callback<Cart_Response2>() {
            @Override
            public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                Cart_Response2 cart_response = response.body();
                if (cart_response == null) {
                    Toast.makeText(context, context.getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                } else if (cart_response.getSuccess() == 1) {
                    Toast.makeText(context, context.getString(R.string.addedtobag), Toast.LENGTH_SHORT).show();
                    // Bumps the stored add count by one, separately from the badge.
                    SharedPrefManager.getInstance(context).add_Cart();
                    newhome.count = cart_response.getCount_all();
                    newhome.num.setText(String.valueOf(newhome.count));
                } else {
                    // A refusal shows the server's message, and the choice on screen stays as it
                    // was.
                    Toast.makeText(context, cart_response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Cart_Response2> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getSize(Prices_Model.Price price) {
        size = price;
    }

    @Override
    public void get_potato(Meal_Additions.Potatos_Model option) {
        addition = option;
    }

    @Override
    public void remove_potato() {
        addition = null;
    }

    /**
     * The other pickers of GET_DATA have no part on this screen.
     */
    @Override
    public void getOption_Sandwich(Sub_Category.Summer_Meal_Model option, int id) {
    }

    @Override
    public void get_op(options_model option) {
    }

    @Override
    public void get_add(Additions_Model.Addition option, int amount) {
    }

    @Override
    public void get_without(Remove_Response.Removes option, int amount) {
    }

    @Override
    public void get_Meal_additiona(Meal_Additions.Potato_Drinks option) {
    }

    @Override
    public void get_drink(Meal_Additions.Drinks_Model option) {
    }

    @Override
    public void get_Price(ArrayList<Prices_Model.Price> option) {
    }

    @Override
    public void remove_drink() {
    }

    @Override
    public void get_ID(Branch_Model.Branch option) {
    }

    @Override
    public void remove_ID() {
    }
}
