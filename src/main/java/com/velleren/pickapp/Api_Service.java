/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit implements at run time
 * through create(); Config.getClient() builds a Retrofit with a Gson converter and main-thread
 * callbacks for that. Each path is relative, so it resolves against the base URL. Arguments marked
 * @Query go into the URL, while the @Body objects ResturantModel, CartModel and Order_model are
 * written as JSON by Gson. Each reply's JSON is read into the Beans class named in the Call type.
 * A Call does nothing until execute() or enqueue() runs it, and one Call object can be run only
 * once.
 */
package com.velleren.pickapp;

import com.velleren.pickapp.Beans.Avaliable_Model;
import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.Beans.CartResponse;
import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.Beans.Check;
import com.velleren.pickapp.Beans.Check_client;
import com.velleren.pickapp.Beans.Complain_Response;
import com.velleren.pickapp.Beans.Current_order_model;
import com.velleren.pickapp.Beans.Last_order_pojo;
import com.velleren.pickapp.Beans.fav_Response;
import com.velleren.pickapp.Beans.Order_respose;
import com.velleren.pickapp.Beans.Parent_Category_Model;
import com.velleren.pickapp.Beans.PaymentMethods;
import com.velleren.pickapp.Beans.Payment_Response;
import com.velleren.pickapp.Beans.ResturantModel;
import com.velleren.pickapp.Beans.RsturantBranches_Response;
import com.velleren.pickapp.Beans.Sub_Cat_Images_Model;
import com.velleren.pickapp.Beans.Staff_Response;
import com.velleren.pickapp.Beans.Sub_Category_Model;
import com.velleren.pickapp.Beans.point_responce;
import com.velleren.pickapp.Beans.resturantResponce;
import com.velleren.pickapp.Beans.slider_responce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop's web API.
 */
public interface Api_Service {

    /**
     * The request object goes as the JSON body; under Gson's default settings, fields still null
     * are left out, so a model with only section_id, lang and type set sends just those three.
     */
    @POST("restaurants")
    Call<resturantResponce> all_resuaurants(@Body ResturantModel resturantModel);

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null, so a null lang
     * sends no lang key at all.
     */
    @GET("restaurant_branches")
    Call<RsturantBranches_Response> get_resturant_branches(@Query("restaurant_id") String restaurant_id, @Query("lang") String lang);

    @GET("slider")
    Call<slider_responce> get_selider(@Query("section_id") String section_id);

    @GET("sub_category")
    Call<Sub_Category_Model> getSubCategoriesby_id(@Query("sub_category_id") String sub_category_id, @Query("client_id") String client_id, @Query("lang") String lang);

    @GET("parent_categories")
    Call<Parent_Category_Model> getParentCategories(@Query("branch_id") String branch_id, @Query("lang") String lang);

    @POST("add_cart")
    Call<Cart_Response2> addTOCart(@Body CartResponse.CartModel cartModel);

    @GET("cart")
    Call<Cart_Response2> getCart(@Query("client_id") String client_id, @Query("lang") String lang);

    @POST("edit_cart")
    Call<Cart_Response2> editCart(@Body CartResponse.CartModel cartModel);

    /**
     * Though a POST, client_id and cart_id travel in the query string, not in a body; the reply is
     * read as success and message only.
     */
    @POST("delete_cart")
    Call<Sub_Cat_Images_Model> deleteCart(@Query("client_id") String client_id, @Query("cart_id") String cart_id);

    @POST("empty_cart")
    Call<Check> emptyCart(@Query("client_id") String client_id);

    @GET("aval")
    Call<Avaliable_Model> aval();

    @GET("payment_methods")
    Call<PaymentMethods> getMethods(@Query("lang") String lang);

    @GET("points")
    Call<point_responce> get_Point(@Query("type") String type, @Query("client_id") String client_id, @Query("lang") String lang);

    @GET("check_client")
    Call<Check_client> check_client(@Query("client_id") String client_id);

    /**
     * cart_ids is a single query value, so any list of ids has to be put into that one string
     * before the call.
     */
    @GET("check_order")
    Call<Sub_Cat_Images_Model> check_order(@Query("cart_ids") String cart_ids, @Query("lang") String lang);

    @POST("confirm_order")
    Call<Order_respose> confirm_order2(@Body Order_respose.Order_model order_model);

    /** The payment gateway: charges the amount to the card of that type ("debit" or "credit"). */
    @POST("pay")
    Call<Payment_Response> pay(@Query("amount") String amount, @Query("card") String card);

    @GET("current_orders")
    Call<Current_order_model> get_current_orders(@Query("client_id") String client_id, @Query("lang") String lang);

    @GET("branches")
    Call<Branch_Model> get_Branches(@Query("lang") String lang);

    /**
     * Reuses PaymentMethods as the reply type, so delivery ways come back as the same name and
     * display pairs as payment methods.
     */
    @GET("delivery_ways")
    Call<PaymentMethods> getDeliverdWay(@Query("lang") String lang);

    @GET("last_orders")
    Call<Last_order_pojo> get_last_orders(@Query("client_id") String client_id, @Query("lang") String lang);

    @GET("complaints")
    Call<Complain_Response> get_complains(@Query("order_id") String order_id, @Query("lang") String lang);

    /**
     * All three values are query parameters of a POST, so the free-text message goes in the URL
     * and Retrofit URL-encodes it.
     */
    @POST("add_complaint")
    Call<Complain_Response> add_complain(@Query("order_id") String order_id, @Query("client_id") String client_id, @Query("message") String message);

    @GET("favorites")
    Call<fav_Response> get_favorites(@Query("client_id") String client_id, @Query("lang") String lang);

    @GET("staff")
    Call<Staff_Response> get_staff(@Query("lang") String lang);
}
