/*
 * Shows a restaurant list and a banner slider for one of two sections, switched by two tabs.
 * section_id starts as "1" (food tab); the drink tab sets "2" and the food tab sets it back to
 * "1". Every tab switch re-issues both requests. Each request captures the section it was sent for
 * and drops its answer if the user has switched since. onCreateView also configures the activity's
 * shared toolbar and bottom bar.
 */
package com.velleren.pickapp.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.ResturantModel;
import com.velleren.pickapp.Beans.resturantResponce;
import com.velleren.pickapp.Beans.slider_model;
import com.velleren.pickapp.Beans.slider_responce;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.adapters.MainSliderAdapter;
import com.velleren.pickapp.adapters.resturant_list_adapter;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllResturantFragment extends Fragment {
    AppCompatActivity activity;
    ConnectionDetection connectionDetection;
    RecyclerView recyclerView;
    View v1 , v2;
    Typeface typeface;
    SliderView slider;
    TextView v1_text , v2_text;
    RelativeLayout drink_rel , food_rel;
    Toolbar toolbar;
    /**
     * section_id is "1" for the food tab and "2" for the drink tab. It is sent with both requests
     * and compared when their answers arrive.
     */
    String lang , section_id = "1";
    /**
     * num and title are this instance's toolbar views, looked up in each onCreateView.
     */
    public static int count;
    public TextView num , title;
    ImageView delete , review , cart ;
    Context context;
    FragmentManager fragmentManager;

    public static AllResturantFragment newInstance(String param1, String param2) {
        AllResturantFragment fragment = new AllResturantFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

                // Inflate the layout for this fragment
                View v = inflater.inflate(R.layout.fragment_all_resturant, container, false);
            context = getContext();
            activity = (AppCompatActivity)getActivity();
            // The toolbar belongs to the activity, so this fragment sets visibility for back,
            // delete, cart, review and the title on each onCreateView.
            toolbar = activity.findViewById(R.id.toolbar);

        activity.setSupportActionBar(toolbar);

            ImageButton back = toolbar.findViewById(R.id. back);
            lang = SharedPrefManager.getInstance(activity).getLang();
            if(lang.equals("en")) {
                typeface = ResourcesCompat.getFont(activity, R.font.amaranth_bold);
                // The back button is rotated 180 degrees only for English; for Arabic the drawable
                // is left as it is.
                back.setRotation(180);
            }
            if(lang.equals("ar")) {
                typeface = ResourcesCompat.getFont(activity, R.font.bein_black);
            }
            num = toolbar.getRootView().findViewById(R.id.num);
            delete = toolbar.findViewById(R.id. delete);
            delete.setVisibility(View.GONE);
            title = toolbar.getRootView().findViewById(R.id.toolbar_title);
            cart = toolbar.getRootView().findViewById(R.id.cart);
            title.setTypeface(typeface);
            title.setText(activity.getResources().getString(R.string.resturants));
            back.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);
            review = toolbar.getRootView(). findViewById(R.id.review);
            review.setVisibility(View.GONE);
            fragmentManager = activity.getSupportFragmentManager();
            // Opens MyCart in the container on a back-stack entry named "xyz", so back returns to
            // this list.
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCart myCart = new MyCart();
                    fragmentManager.beginTransaction().replace(R.id.container , myCart).addToBackStack("xyz").commit();
                }
            });

            // Shows the activity's bottom bar and passes "none" to MainActivity.select_icon. The
            // cast throws ClassCastException if the host is not a MainActivity.
            RelativeLayout relativeLayout = activity.findViewById(R.id.bar);
            relativeLayout.setVisibility(View.VISIBLE);
            ((MainActivity)activity).select_icon("none");

            connectionDetection = new ConnectionDetection(context);

            recyclerView = v.findViewById(R.id.recycler_home);
            slider = v.findViewById(R.id.slider);
            title.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            drink_rel = v.findViewById(R.id.drink_rel);
            food_rel = v.findViewById(R.id.food_rel);
            v1_text = v.findViewById(R.id.v1_text);
            v2_text = v.findViewById(R.id.v2_text);
            v1 = v.findViewById(R.id.v1);
            v2 = v.findViewById(R.id.v2);
            // The first load uses the default section "1", which matches the food tab.
            getAllResturant();
            getSlider();
            // Switches to the drink tab: underline v1, highlight its label, grey out the food
            // label. section_id must change before the two requests, because each one captures it
            // when sent.
            drink_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v1_text.setTextColor(getResources().getColor(R.color.purbel));
                    v2_text.setTextColor(getResources().getColor(R.color.inactivedots));
                    section_id="2";
                    getAllResturant();
                    getSlider();
                }
            });
            // Mirror of the drink handler for the food tab, setting section "1" and reloading both
            // lists.
            food_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v2.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.GONE);
                    v2_text.setTextColor(getResources().getColor(R.color.purbel));
                    v1_text.setTextColor(getResources().getColor(R.color.inactivedots));
                    section_id="1";
                    getAllResturant();
                    getSlider();
                }
            });




            return v;
        }


    /**
     * Loads the restaurant list for the current section.
     */

    public void getAllResturant() {
        // Offline, it only shows a network toast. Online, it posts the section, lang and type
        // "list". On success 1 the whole adapter is replaced; any other success value shows the
        // server's message; a transport failure shows a generic retry toast.
        if (connectionDetection.isConnected()) {
        Api_Service apiService =
                Config.getClient().create(Api_Service.class);
        ResturantModel resturantModel=new ResturantModel();
        // Captured when the request is sent. Example: tap drink, then food before the answer comes
        // back. The "2" answer then arrives while section_id is "1", and "2".equals("1") is false,
        // so the answer is ignored.
        final String section = section_id;
        resturantModel.setSection_id(section_id);
        resturantModel.setLang(lang);
        resturantModel.setType("list");

        Call<resturantResponce> call = apiService.all_resuaurants(resturantModel);
        call.enqueue(new Callback<resturantResponce>() {
            @Override
            public void onResponse(Call<resturantResponce> call, Response<resturantResponce> response) {
                resturantResponce resturantResponse = response.body();
                // An answer for a section that is no longer selected is dropped.
                if (resturantResponse != null && section.equals(section_id)) {

                    if (resturantResponse.getSuccess()==1) {
                        // A new adapter and layout manager are installed on each successful load,
                        // so the previous section's rows are replaced rather than appended to.
                        resturant_list_adapter adapter = new resturant_list_adapter(context,resturantResponse.getProduct());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                    }else{
                        Toast.makeText(context , resturantResponse.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
            }
            @Override
            public void onFailure(Call<resturantResponce> call, Throwable t) {
                Toast.makeText(context,  context.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        });
    }else {
    Toast.makeText(context, getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
}
    }





    /**
     * Loads banners for the current section. A section with none gets an empty adapter, so the
     * previous section's slides go.
     */
    public void getSlider(){
        Api_Service apiService =
                Config.getClient().create(Api_Service.class);
// Unlike getAllResturant, being offline here shows no toast, and the current slides stay until a
// later successful load.
if(connectionDetection.isConnected()) {
    // Captured for the same stale-answer check as in getAllResturant: a reply is used only if
    // section_id has not changed since the request was sent.
    final String section = section_id;
    Call<slider_responce> call = apiService.get_selider(section_id);

    call.enqueue(new Callback<slider_responce>() {
        @Override
        public void onResponse(Call<slider_responce> call, Response<slider_responce> response) {

            slider_responce sliderResponse = response.body();
            if (sliderResponse != null && section.equals(section_id)) {
                if (sliderResponse.getSuccess() == 1) {
                    ArrayList<slider_model> sliders = sliderResponse.getProduct();
                    MainSliderAdapter adapter = new MainSliderAdapter(context,sliders);
                    slider.setSliderAdapter(adapter);
                }
            }
        }

        @Override
        public void onFailure(Call<slider_responce> call, Throwable t) {
            // A failed banner request is only logged, so the slider keeps whatever it showed
            // before.
            Log.d("respooooonse" ,t.toString());

        }

    });
}}
}
