/*
 * Shows each cart row (quantity, prices, additions, removals, name and image) and lets the user
 * change its quantity or delete it on the server. The plus and minus handlers write the new count
 * to the shared quantity field, and edit_cart then sends that field and asks MyCart to reload.
 * Delete opens a confirm popup. On yes it sends the delete request; when the server accepts, it
 * recomputes the totals shown in the host view, removes the row and refreshes the toolbar badge
 * through getcart. getcart writes to num, which the yes handler assigns before calling it, and
 * delete and edit_cart use the connection detector that each bind creates.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.CartResponse;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Sub_Cat_Images_Model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Dish_Fragments;
import com.velleren.pickapp.fragments.MyCart;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the generic ViewHolder type, so every bind step casts the holder to MyViewHolder, the only
 * holder onCreateViewHolder returns.
 */
public class Cart_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held directly, and a confirmed delete removes rows from it in place.
     */
    ArrayList<Cart_Response2.CartModel2> dishes;
    /**
     * Must be an AppCompatActivity, because delete casts it to reach the toolbar and fragment
     * manager.
     */
    Context mContext;
    /**
     * Replaced on every bind; delete and edit_cart read whichever instance was created last.
     */
    ConnectionDetection connectionDetection;
    /**
     * Holds the most recent confirm popup; its dismiss listeners go through this field, not a
     * local.
     */
    PopupWindow popupWindow;
    /**
     * Host view that holds the totals panel and empty-cart views; the popup is also anchored on
     * it.
     */
    View view1;
    Double d;
    /**
     * Non-null makes every row read-only. The value is fixed for the adapter's life, so hiding the
     * controls without ever re-showing them is consistent across recycled rows.
     */
    String flag;

    /**
     * Toolbar views looked up in the delete confirmation; getcart writes the badge count into num.
     */
    ImageView cart;
    TextView title;
    TextView num;
    /**
     * Scratch strings shared by all rows; each bind rebuilds them from index 0, so text from a row
     * bound earlier is not carried over.
     */
    String without;
    String addition_;
    /**
     * Written by each bind and by the plus and minus handlers, and read by edit_cart. A click sets
     * it and calls edit_cart synchronously, so the value sent is the clicked row's new count.
     */
    int quantity;
    String lang;
    String options_;
    /**
     * Chosen from lang in the constructor. It stays null for any language other than "en" or "ar".
     */
    Typeface typeface;

    /**
     * The typeface must be chosen here, before any holder exists, because MyViewHolder applies it
     * in its own constructor.
     */
    public Cart_Adapter(Context mContext, ArrayList<Cart_Response2.CartModel2> dishes, View view, String flag) {


        this.dishes = dishes;
        this.mContext = mContext;
        this.view1 = view;
        this.flag = flag;

        lang = SharedPrefManager.getInstance(mContext).getLang();
        if (lang.equals("en")) {

            typeface = ResourcesCompat.getFont(mContext, R.font.amaranth_bold);

        }
        if (lang.equals("ar")) {
            typeface = ResourcesCompat.getFont(mContext, R.font.bein_black);

        }


    }

    /**
     * Every row inflates the same layout; any viewType is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_recyler_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Created per bind so the click handlers of any bound row have a detector when they call
        // delete or edit_cart.
        connectionDetection = new ConnectionDetection(mContext);

        Cart_Response2.CartModel2 dish = dishes.get(position);
        // A null or empty quantity leaves the quantity views untouched. A non-numeric value makes
        // parseInt throw.
        if (dish.getQuantity() != null && !dish.getQuantity().equals("")) {
            // In read-only mode only quantity shows "Qty: n". In editable mode both views show the
            // bare number, which the plus and minus handlers parse back from quantity_txt.
            if (flag != null) {
                quantity = (Integer.parseInt(dish.getQuantity()));
                ((MyViewHolder) holder).quantity.setText("Qty: " + quantity);
            } else {
                quantity = (Integer.parseInt(dish.getQuantity()));
                ((MyViewHolder) holder).quantity.setText(String.valueOf(quantity));
                ((MyViewHolder) holder).quantity_txt.setText(String.valueOf(quantity));
                ((MyViewHolder) holder).quantity.setTypeface(typeface);
                ((MyViewHolder) holder).quantity_txt.setTypeface(typeface);
            }

        }


        // Locale.ENGLISH keeps '.' as the decimal mark, so "2.5" becomes "2.500 BD" in any device
        // locale.
        if (dish.getPrice() != null) {
            ((MyViewHolder) holder).price.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(dish.getPrice())) + " BD");
            ((MyViewHolder) holder).price.setTypeface(typeface);

        }

        // Same three-decimal format as the price, for example "1" gives "1.000 BD".
        if (dish.getSize_price() != null) {
            ((MyViewHolder) holder).unit.setText(String.format(Locale.ENGLISH, "%.3f", Float.parseFloat(dish.getSize_price())) + " BD");
            ((MyViewHolder) holder).unit.setTypeface(typeface);

        }

        // getAddition must not be null. Names are joined with ", ", so [Cheese, Sauce] shows
        // "Cheese, Sauce".
        if (dish.getAddition().size() > 0) {
            ((MyViewHolder) holder).addition_rel.setVisibility(View.VISIBLE);

            if (dish.getAddition().size() > 0) {
                for (int i = 0; i < dish.getAddition().size(); i++) {
                    // Index 0 starts a fresh string instead of appending to the previous row's
                    // value.
                    if (i == 0) {
                        addition_ = dish.getAddition().get(0).getAddition_name();
                    } else {
                        addition_ = addition_ + ", " + dish.getAddition().get(i).getAddition_name() ;
                    }
                }

            }

            ((MyViewHolder) holder).addition1.setText(addition_);
        } else {
            ((MyViewHolder) holder).addition_rel.setVisibility(View.GONE);
        }



        //remove
        if (dish.getRemove().size() > 0) {
            ((MyViewHolder) holder).without_rel.setVisibility(View.VISIBLE);

            if (dish.getRemove().size() > 0) {
                // Removal names are joined with " , " (space on both sides), so [Onion, Salt]
                // shows "Onion , Salt".
                for (int i = 0; i < dish.getRemove().size(); i++) {
                    if (i == 0) {
                        without = dish.getRemove().get(0).getRemove_name();
                    } else {
                        without = without + " , " + dish.getRemove().get(i).getRemove_name();
                    }
                }

            }

            ((MyViewHolder) holder).without1.setText(without);
        } else {
            ((MyViewHolder) holder).without_rel.setVisibility(View.GONE);
        }


        // A null name is shown as empty text so a recycled row does not keep the previous name.
        if (dish.getSub_category_name() != null) {
            ((MyViewHolder) holder).dish_name.setText(dish.getSub_category_name());
        } else {
            ((MyViewHolder) holder).dish_name.setText("");
        }

        ((MyViewHolder) holder).dish_name.setTypeface(typeface);
        ((MyViewHolder) holder).addition.setTypeface(typeface);
        ((MyViewHolder) holder).addition1.setTypeface(typeface);
        ((MyViewHolder) holder).without.setTypeface(typeface);
        ((MyViewHolder) holder).without1.setTypeface(typeface);
        ((MyViewHolder) holder).potato.setTypeface(typeface);
        ((MyViewHolder) holder).potato1.setTypeface(typeface);
        ((MyViewHolder) holder).pepsi.setTypeface(typeface);
        ((MyViewHolder) holder).pepsi1.setTypeface(typeface);


        // splash_logo is shown while loading and when loading fails.
        if (dish.getSub_category_image() != null) {
            Glide.with(mContext).load(dish.getSub_category_image()).error(R.drawable.splash_logo).placeholder(R.drawable.splash_logo).into(((MyViewHolder) holder).dish_image);

        } else {
            // Clearing cancels any load still pending on this recycled view and drops the previous
            // row's image.
            Glide.with(mContext).clear(((MyViewHolder) holder).dish_image);
        }


        ((MyViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Uses the position captured at bind time; notifyDataSetChanged after a delete
              // rebinds rows so these positions stay current.
              delete(position);
            }
        });
        ((MyViewHolder)holder).delete_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(position);
            }
        });
        ((MyViewHolder) holder).delete_txt.setTypeface(typeface);

        // Read-only rows lose delete, plus and minus, so only the quantity line shows the count.
        if (flag != null) {
            ((MyViewHolder) holder).delete.setVisibility(View.GONE);
            ((MyViewHolder) holder).delete_txt.setVisibility(View.GONE);

            ((MyViewHolder) holder).plus.setVisibility(View.GONE);
            ((MyViewHolder) holder).minus.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new count is shown before the server answers. edit_cart sends the quantity
                // field for this row's cart id, counted from this row's shown quantity.
                quantity = Integer.parseInt(((MyViewHolder) holder).quantity_txt.getText().toString()) + 1;
                ((MyViewHolder) holder).quantity.setText(String.valueOf(quantity));
                ((MyViewHolder) holder).quantity_txt.setText(String.valueOf(quantity));
                edit_cart(position);

            }
        });
        ((MyViewHolder) holder).minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floor is 1. At 1 the tap does nothing and no request is sent; removing a row
                // goes through delete.
                quantity = Integer.parseInt(((MyViewHolder) holder).quantity_txt.getText().toString());
                if (quantity > 1) {

                    quantity = quantity - 1;
                    ((MyViewHolder) holder).quantity.setText(String.valueOf(quantity));
                    ((MyViewHolder) holder).quantity_txt.setText(String.valueOf(quantity));

                    edit_cart(position);

                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // Drops as rows are deleted, because delete removes from the same list.
        return dishes.size();
    }

    /**
     * Inner, not static, so the constructor can read the adapter's typeface field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView dish_name;
        private final TextView price;
        private final TextView count;
        private final ImageView delete;
        private final ImageView dish_image;
        private final TextView unit;

        private final LinearLayout addition_rel;
        private final LinearLayout without_rel;
        private final LinearLayout pepsi_rel;
        private final LinearLayout potato_rel;
        private final TextView without;
        private final TextView without1;
        private final TextView potato;
        private final TextView potato1;
        private final LinearLayout sandwiches_rel;
        private final TextView sandwiches;
        private final TextView sandwiches1;
        private final TextView pepsi;
        private final TextView pepsi1;
        private final TextView addition;
        private final TextView addition1;


        private final TextView quantity;
        private final TextView quantity_txt;
        private final ImageView plus;
        private final ImageView minus;
        private final TextView delete_txt;
        TextView q, k, u;


        /**
         * Looks up each child view once; the bind step then only sets content.
         */
        public MyViewHolder(View view) {
            super(view);

            this.view = view;
            dish_name = view.findViewById(R.id.dish_name);
            delete_txt = view.findViewById(R.id.delete_txt);
            price = view.findViewById(R.id.price);
            count = view.findViewById(R.id.count);
            delete = view.findViewById(R.id.delete);


            dish_image = view.findViewById(R.id.dish_image);
            unit = view.findViewById(R.id.unit);

            // Only the typeface is applied to these three views; nothing else in the shown code
            // reads them.
            q = view.findViewById(R.id.q);
            k = view.findViewById(R.id.k);
            u = view.findViewById(R.id.u);
            q.setTypeface(typeface);
            u.setTypeface(typeface);
            k.setTypeface(typeface);

            addition_rel = view.findViewById(R.id.addition_rel);
            without_rel = view.findViewById(R.id.without_rel);
            pepsi_rel = view.findViewById(R.id.pepsi_rel);
            potato_rel = view.findViewById(R.id.potato_rel);
            without = view.findViewById(R.id.without);
            without1 = view.findViewById(R.id.without1);
            potato = view.findViewById(R.id.potato);
            potato1 = view.findViewById(R.id.potato1);
            // The sandwich views are looked up here but not filled by the bind step.
            sandwiches_rel = view.findViewById(R.id.sandwiche_rel);
            sandwiches = view.findViewById(R.id.sandwich);
            sandwiches1 = view.findViewById(R.id.sandwich1);
            pepsi = view.findViewById(R.id.pepsi);
            pepsi1 = view.findViewById(R.id.pepsi1);
            addition = view.findViewById(R.id.additions);
            addition1 = view.findViewById(R.id.addition1);

            quantity = view.findViewById(R.id.quantity);
            quantity_txt = view.findViewById(R.id.quantity_txt);
            quantity_txt.setTypeface(typeface);
            quantity.setTypeface(typeface);
            plus = view.findViewById(R.id.plus);
            minus = view.findViewById(R.id.minus);
        }

    }

    /**
     * Works only when connected; otherwise it shows a network-error toast. It opens a full-screen
     * confirm popup, and tapping the out area or "no" just dismisses it. On "yes", the toolbar is
     * set up and the delete request is sent. Only when the server confirms the removal is the row
     * removed and the totals recomputed locally; a failed request shows a retry toast.
     */
    private void delete(int pos) {


        // When offline no popup opens; the else branch shows a network toast instead.
        if (connectionDetection.isConnected()) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.dialoge_alert, null);
            int width = FrameLayout.LayoutParams.MATCH_PARENT;
            int height = FrameLayout.LayoutParams.MATCH_PARENT;
            // The final true makes the popup focusable, so it takes touches and the back key while
            // shown.
            popupWindow = new PopupWindow(popupView, width, height, true);

            RelativeLayout out = popupView.findViewById(R.id.out);
            out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            Button no = popupView.findViewById(R.id.no);
            Button yes = popupView.findViewById(R.id.yes);
            TextView text = popupView.findViewById(R.id.text);
            text.setText(mContext.getResources().getString(R.string.surebagdelete));

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();

                    // The cast fails if the adapter was built with a non-activity context.
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    activity.getSupportActionBar();
                    Toolbar toolbar = activity.findViewById(R.id.toolbar);
                    // Re-registers the activity's toolbar as the support action bar before its
                    // child views are changed.
                    activity.setSupportActionBar(toolbar);
                    RelativeLayout yes_cart = toolbar.findViewById(R.id.yes_cart);
                    // num must be set here, before getcart runs, because getcart's callback writes
                    // the badge into it.
                    num = toolbar.getRootView().findViewById(R.id.num);
                    // This badge refresh is sent before the delete request, so it can return the
                    // old count. The refresh on success below follows the deletion.
                    getcart(mContext, lang);
                    title = toolbar.getRootView().findViewById(R.id.toolbar_title);
                    cart = toolbar.getRootView().findViewById(R.id.cart);

                    // The popup is already dismissed, so hiding the "no" button has no visible
                    // effect on this confirm.
                    no.setVisibility(View.INVISIBLE);
                    yes_cart.setVisibility(View.VISIBLE);
                    title.setText(mContext.getResources().getString(R.string.bag));

                    cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            MyCart cart = new MyCart();

                            ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.container, cart).addToBackStack("xyz").commit();


                        }
                    });

                    Api_Service apiService = Config.getClient().create(Api_Service.class);


                    // Guests are identified by Dish_Fragments.uuid and logged-in users by their
                    // client id; the cart id picks the row.
                    Call<Sub_Cat_Images_Model> call = apiService.deleteCart((Dish_Fragments.is_guest.equals("1") ? Dish_Fragments.uuid : SharedPrefManager.getInstance(mContext).getUser().getClient_id()), dishes.get(pos).getCart_id());
                    call.enqueue(new Callback<Sub_Cat_Images_Model>() {
                        @Override
                        public void onResponse(Call<Sub_Cat_Images_Model> call, Response<Sub_Cat_Images_Model> response) {


                            // An HTTP error gives a null body, and then nothing changes on screen
                            // and no toast is shown.
                            final Sub_Cat_Images_Model delete_respons = response.body();

                            if (delete_respons != null) {
                                if (delete_respons.getSuccess() == 1) {


                                    getcart(mContext, lang);
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.deletedfrombag), Toast.LENGTH_SHORT).show();

                                    // These totals views belong to the host screen passed in as
                                    // view1, not to the row.
                                    RelativeLayout rel1 = view1.findViewById(R.id.rel1);
                                    RelativeLayout rel2 = view1.findViewById(R.id.rel2);
                                    RelativeLayout rel4 =   view1.findViewById(R.id.rel4);
                                    RelativeLayout rel5 = view1.findViewById(R.id.rel5);
                                    RelativeLayout sep = view1.findViewById(R.id.sep);
                                    TextView total_txt = view1.findViewById(R.id.total_txt);
                                    TextView discount = view1.findViewById(R.id.discount);
                                    TextView total = view1.findViewById(R.id.total_);
                                    TextView totalAfterVat = view1.findViewById(R.id.totalAfterVat);   TextView vatValue = view1.findViewById(R.id.vatValue);
                                    TextView vat = view1.findViewById(R.id.vat);
                                    Button continu = view1.findViewById(R.id.continu);
                                    // The toolbar's delete icon is looked up on the activity,
                                    // because it sits outside view1.
                                    ImageView delete = ((AppCompatActivity) mContext).findViewById(R.id.delete);

                                    continu.setTypeface(typeface);
                                    TextView message = view1.findViewById(R.id.message);
                                    ImageView image = view1.findViewById(R.id.image);
                                    message.setTypeface(typeface);

                                    // Recompute the displayed totals locally without the removed item
                                    Double total_carttxt = Double.parseDouble(total_txt.getText().toString().trim());
                                    Double total_cart = Double.parseDouble(total.getText().toString().trim());
                                    Double total_after = Double.parseDouble(totalAfterVat.getText().toString().trim());
                                    Double discount_ = 0.0;
                                    Double vat_ = Double.parseDouble(vat.getText().toString().trim());
                                    Double vatValue_ = 0.0;
                                    // The discount counts only while its panel is visible; a
                                    // hidden panel is treated as 0 percent.
                                    if (rel2.getVisibility() == View.VISIBLE) {
                                        discount_ = Double.parseDouble(discount.getText().toString().trim());

                                    }


                                    // The subtotal drops by the full item price: 20.000 minus 5
                                    // gives "15.000".
                                    total_txt.setText(String.format(Locale.ENGLISH, "%.3f", total_carttxt - (Double.parseDouble(dishes.get(pos).getPrice()))));

                                    if (discount_ > 0) {


                                        // The discounted item price is taken off the total. With
                                        // total 20, price 5 and discount 10, the item costs 5 -
                                        // 0.5 = 4.5, so total shows "15.500".
                                        total.setText(String.format(Locale.ENGLISH, "%.3f", (total_cart)  - ((Double.parseDouble(dishes.get(pos).getPrice()) - ((Double.parseDouble(dishes.get(pos).getPrice()) * discount_) / 100)))));


                                        // VAT is computed on the reduced total. With a reduced
                                        // total of 15.5 and vat 10, vatValue is 1.55, and
                                        // totalAfterVat at 461 shows "17.050".
                                        vatValue_ = (((total_cart) - (Double.parseDouble(dishes.get(pos).getPrice())  - ((Double.parseDouble(dishes.get(pos).getPrice()) * discount_) / 100))) * vat_) / 100;
                                        System.out.println(((total_cart) - (Double.parseDouble(dishes.get(pos).getPrice())  - ((Double.parseDouble(dishes.get(pos).getPrice()) * discount_) / 100))) + "vatValue" + vatValue_);

                                        totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", ((((total_cart) - (Double.parseDouble(dishes.get(pos).getPrice())  - ((Double.parseDouble(dishes.get(pos).getPrice()) * discount_) / 100))))) + (vatValue_)));

                                    } else {

                                        // Without a discount, VAT is taken on the reduced
                                        // subtotal. With subtotal 20, price 5 and vat 10 it is
                                        // 1.5, so totalAfterVat shows "16.500".
                                        vatValue_ = ((total_carttxt - (Double.parseDouble(dishes.get(pos).getPrice()))) * vat_) / 100;
                                        System.out.println((total_carttxt - (Double.parseDouble(dishes.get(pos).getPrice()))) + "vatValue" + vatValue_);

                                        totalAfterVat.setText(String.format(Locale.ENGLISH, "%.3f", (((total_carttxt - (Double.parseDouble(dishes.get(pos).getPrice()))))) + (vatValue_)));



                                    }


                                    // Shows whichever VAT value the branch above computed.
                                    vatValue.setText(String.format(Locale.ENGLISH, "%.3f", vatValue_));


                                    // Removal must come after the total math, which still reads
                                    // dishes.get(pos) for the price.
                                    dishes.remove(pos);

                                    // When no rows remain, the totals panel, continue button and toolbar delete
                                    // icon are hidden, and the empty-cart message and image are shown.
                                    if (dishes.size() < 1) {

                                        rel1.setVisibility(View.GONE);
                                        rel2.setVisibility(View.GONE);

                                        rel5.setVisibility(View.GONE);
                                        rel4.setVisibility(View.GONE);
                                        sep.setVisibility(View.GONE);
                                        continu.setVisibility(View.GONE);
                                        message.setVisibility(View.VISIBLE);
                                        image.setVisibility(View.VISIBLE);
                                        delete.setVisibility(View.GONE);

                                    }

                                    // Rebinds every row so the positions captured in the click
                                    // listeners match the shortened list.
                                    notifyDataSetChanged();


                                }
                            }
                        }

                        @Override
                        public void onFailure
                                (Call<Sub_Cat_Images_Model> call, Throwable t) {
                            // A failed request leaves the row and totals unchanged.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

            popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Reads the server's cart count into the toolbar badge. It relies on num being assigned first,
     * which the delete confirmation does before each call.
     */
    public void getcart(Context context, String lang) {


        Api_Service apiService = Config.getClient().create(Api_Service.class);
        // Uses the same guest-or-client id rule as the delete request, plus the language.
        final Call<Cart_Response2> call = apiService.getCart((Dish_Fragments.is_guest.equals("1") ? Dish_Fragments.uuid : SharedPrefManager.getInstance(context).getUser().getClient_id()), lang);
        call.enqueue(new Callback<Cart_Response2>() {
            @Override
            public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {
                Cart_Response2 cart_response = response.body();

                if (cart_response != null) {

                    if (cart_response.getSuccess() == 1) {

                        // count_all is written as the badge text only when success is 1; other
                        // responses leave the badge as it is.
                        int num_cart = cart_response.getCount_all();
                        num.setText(String.valueOf(num_cart));


                    }
                }
            }

            @Override
            public void onFailure
                    (Call<Cart_Response2> call, Throwable t) {
                // Uses the passed context, not mContext, for the failure toast.
                Toast.makeText(context, context.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

            }


        });


    }

    /**
     * Sends the current quantity for this row's cart id. When offline, nothing is sent and no
     * message is shown; a request that fails shows a retry toast.
     */
    private void edit_cart(int position) {


        // When offline nothing is sent, yet the view already shows the new count set by the click.
        if (connectionDetection.isConnected()) {


            Api_Service apiService = Config.getClient().create(Api_Service.class);
            System.out.println(String.valueOf(quantity) + dishes.get(position).getCart_id() + lang + "fff");

            // Reads the shared quantity field at call time, which the clicking handler has just
            // set.
            CartResponse.CartModel cartModel = new CartResponse.CartModel();
            cartModel.setQuantity(String.valueOf(quantity));
            cartModel.setCart_id(dishes.get(position).getCart_id());
            cartModel.setLang(lang);


            final Call<Cart_Response2> call = apiService.editCart(cartModel);
            call.enqueue(new Callback<Cart_Response2>() {
                @Override
                public void onResponse(Call<Cart_Response2> call, Response<Cart_Response2> response) {

                    final Cart_Response2 info = response.body();

                    if (info != null) {
                        if (info.getSuccess() == 1) {

                            // Reloads the cart screen once the server accepts the edit.
                            MyCart.getcart();

                        }
                    }


                }

                @Override
                public void onFailure
                        (Call<Cart_Response2> call, Throwable t) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();

                }
            });

            // Runs right after the request is queued, before any answer; the success branch above
            // triggers a second reload.
            MyCart.getcart();

        }

    }
}
