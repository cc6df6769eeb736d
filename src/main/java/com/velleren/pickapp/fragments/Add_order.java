/*
 * Lets the user choose how an order is fulfilled (delivery, takeaway or in-cafe) and then, for
 * takeaway and in-cafe, which branch serves it. On view creation it configures the activity's
 * shared toolbar and asks the server which fulfilment methods to show and what to call them.
 * Delivery goes straight to Client_address. Takeaway and in-cafe store a delivery_type code and
 * open a full-screen branch popup. Branches_Adapter reports the chosen branch back through the
 * GET_DATA callbacks get_ID and remove_ID, which keep it in the branch field. The popup's Continue
 * button checks login and branch, then opens Confirm_Order; reorder data from the arguments is
 * forwarded whenever reorder is non-null.
 */
package com.velleren.pickapp.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Additions_Model;
import com.velleren.pickapp.Beans.Branch_Model;
import com.velleren.pickapp.Beans.Delivery_Response;
import com.velleren.pickapp.Beans.Last_order_pojo;
import com.velleren.pickapp.Beans.Meal_Additions;
import com.velleren.pickapp.Beans.PaymentMethods;
import com.velleren.pickapp.Beans.Prices_Model;
import com.velleren.pickapp.Beans.Remove_Response;
import com.velleren.pickapp.Beans.Sub_Category;
import com.velleren.pickapp.Beans.options_model;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.GET_DATA;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.adapters.Branches_Adapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GET_DATA is implemented so Branches_Adapter can call back into this fragment; of its callbacks
 * only get_ID and remove_ID have bodies here.
 */
public class Add_order extends Fragment implements  GET_DATA {
    AppCompatActivity activity;
    ArrayList<Delivery_Response.Delivery_Model> product;
    RecyclerView recyclerView_branches;
    PopupWindow popupWindow;
    View view;
    ConnectionDetection connectionDetection;
    RelativeLayout incafe , delivery , takeaway , yes , no;
    String lang;
    Toolbar toolbar;
    ImageView delete , review , menu , back , cart;
    TextView num , title , txt ,txt1 , txt2 , title_;
    Typeface typeface;
    ArrayList<Branch_Model.Branch> branchs;
    FragmentManager fragmentManager;
    ProgressBar progressBar;
    /**
     * Holds the branch picked in the popup. get_ID sets it, remove_ID sets it to null, and
     * Continue reads it; null means no branch has been chosen.
     */
    Branch_Model.Branch branch;
    /**
     * Read from the arguments in onCreate. A non-null reorder is the test used in both navigation
     * paths to decide whether order_id, reorder, charge, discount and order are passed on.
     */
    String order_id , reorder , charge;
    Context context;
    /**
     * Set by the option handlers before the popup opens ("3" for in-cafe, "2" for takeaway) and
     * sent to Confirm_Order under the key "deliver_type".
     */
    String delivery_type;
    double discount;
    Last_order_pojo.last order;

    /**
     * The keys written here are the ones onCreate reads back. Passing data through fragment
     * arguments lets the values be restored when the framework recreates the fragment; order goes
     * in with putSerializable.
     */
    public static Add_order newInstance(String order_id ,String reorder , Last_order_pojo.last order , double discount , String charge) {
        Add_order fragment = new Add_order();
        Bundle args = new Bundle();
        args.putSerializable("order" ,  order);
        args.putString("order_id" ,  order_id);
        args.putString("reorder" , reorder );
        args.putString("charge" ,charge);
        args.putDouble("discount" ,discount);
        fragment.setArguments(args);
        return fragment;
    }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment built with the no-argument constructor has no bundle, so reorder stays
            // null and both navigation paths use the plain, non-reorder flow.
            if (getArguments() != null) {
                order = (Last_order_pojo.last)getArguments().getSerializable("order");
                order_id = getArguments().getString("order_id") ;
                reorder = getArguments().getString("reorder");
                discount = getArguments().getDouble("discount");
                charge = getArguments().getString("charge");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_add_order, container, false);
            // init() reads this.view, so it must run after the inflate above. It also sets context
            // and activity before the rest of this method uses them.
            init();
            context = getContext();
            activity = (AppCompatActivity)getActivity();
            toolbar = getActivity().findViewById(R.id.toolbar);

            // lang has to be set here, before get_delivery further down, because that request
            // sends lang. If lang is neither "en" nor "ar", typeface stays null.
            lang = SharedPrefManager.getInstance(activity).getLang();
            if (lang.equals("en")) {
                typeface = ResourcesCompat.getFont(activity, R.font.amaranth_bold);
            }
            if (lang.equals("ar")) {
                typeface = ResourcesCompat.getFont(activity, R.font.bein_black);
            }
            // The toolbar belongs to the activity and is shared by every fragment, so this
            // fragment sets its own visibility for delete, yes, no, cart and review.
            activity.setSupportActionBar(toolbar);
            yes = toolbar.findViewById(R.id.yes_cart);
            no = toolbar.findViewById(R.id.no_cart);
            num = toolbar.getRootView().findViewById(R.id.num);

            fragmentManager = activity.getSupportFragmentManager();
            title = toolbar.getRootView().findViewById(R.id.toolbar_title);
            cart = toolbar.getRootView().findViewById(R.id.cart);
            delete = toolbar.findViewById(R.id. delete);
            delete.setVisibility(View.GONE);
            no.setVisibility(View.INVISIBLE);
            yes.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);
            // Replaces the container with MyCart on a back-stack entry named "xyz", so pressing
            // back returns to this screen.
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCart myCart = new MyCart();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container , myCart).addToBackStack("xyz").commit();
                }
            });
            title.setText(getResources().getString(R.string.app_name));
            title.setTypeface(typeface);
            review = toolbar.getRootView(). findViewById(R.id.review);
            review.setVisibility(View.GONE);
            // The request is asynchronous. Until it answers, the three options keep the visibility
            // and text they have in the layout.
            get_delivery();
            incafe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delivery_type = "3";
                    selectBranches();
                }
            });
            takeaway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delivery_type = "2";
                    selectBranches();
                }
            });
            delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delivery skips the branch popup and opens Client_address. With reorder set,
                    // the reorder data goes in through newInstance; otherwise a bare
                    // Client_address is used.
                    Fragment fragment;
                    if (reorder != null){
                        fragment = Client_address.newInstance(order_id ,reorder , order , discount,charge);
                    } else {
                        fragment =new Client_address();
                    }
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.container , fragment).addToBackStack(null).commit();
                }
            });
            txt.setTypeface(typeface);
            txt1.setTypeface(typeface);
            txt2.setTypeface(typeface);
            title_.setTypeface(typeface);

            return view;
        }

    /**
     * Binds the option rows and labels from this.view and creates the connection checker that
     * getBranches depends on. Because of that, init must run before any branch request.
     */
    private void init(){
        activity = (AppCompatActivity)getActivity();
        context = getContext();
        connectionDetection = new ConnectionDetection(context);
        fragmentManager = activity.getSupportFragmentManager();
        incafe = view.findViewById(R.id.incafe);
        delivery = view.findViewById(R.id.delivery);
        takeaway = view.findViewById(R.id. takeaway);
        txt = view.findViewById(R.id. txt);
        txt1 = view.findViewById(R.id. txt1);
        txt2 = view.findViewById(R.id. txt2);

        title_ = view.findViewById(R.id. title);

        product = new ArrayList<Delivery_Response.Delivery_Model>();

    }

    /**
     * Hides the keyboard, then builds a new full-screen PopupWindow over this fragment's view each
     * time it is called, replacing the popupWindow field. It also starts getBranches, which fills
     * the popup's recycler.
     */
    private void selectBranches() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popview = inflater.inflate(R.layout.fragment_branches, null);
        // popup width and height
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These locals shadow the fields of the same names and refer to the popup's views, not the
        // fragment's layout.
        TextView title_ = popview.findViewById(R.id.title);
        TextView txt = popview.findViewById(R.id.txt);
        txt.setTypeface(typeface);
        ImageView back =popview.findViewById(R.id.back);
        recyclerView_branches = popview.findViewById(R.id.recycler_branches);
        Button continu = popview.findViewById(R.id.continu);
        continu.setTypeface(typeface);
        continu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked before the branch, so a signed-out user gets the sign-in toast
                // even if a branch is selected.
                if (SharedPrefManager.getInstance(context).isLoggedIn()){
                    // Both a null branch and a branch whose id is the empty string fall to the
                    // "select branch" toast.
                    if (branch != null && !"".equals(branch.getBranch_id())) {
                        // The popup is dismissed before the transaction so it does not stay over
                        // Confirm_Order.
                        popupWindow.dismiss();
                        Bundle bundle =new Bundle();
                        bundle.putString("deliver_type" ,delivery_type );
                        bundle.putString("branch_name" ,  branch.getName());
                        bundle.putString("branch_id" ,branch.getBranch_id());
                        // The reorder extras are added only when reorder is non-null; otherwise
                        // Confirm_Order receives only delivery type, branch name and branch id.
                        if (reorder != null){
                            bundle.putString("order_id" ,order_id  );
                            bundle.putString("reorder" ,reorder  );
                            bundle.putString("charge" , charge );
                            bundle.putDouble("discount" , discount);
                            bundle.putSerializable("order" ,order  );
                        }
                        Fragment  fragment =new Confirm_Order();
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container , fragment).addToBackStack(null).commit();

                    } else {
                        Toast.makeText(context , activity.getResources().getString(R.string.select_branch_),Toast.LENGTH_SHORT).show();

                    }




                }
                else {
                    Toast.makeText(context,  activity.getResources().getString(R.string.signinfirst),Toast.LENGTH_SHORT).show();
                }


            }
        });

        // progressBar must be bound before getBranches runs, because getBranches changes its
        // visibility straight away.
        progressBar = popview.findViewById(R.id.progressBar);
        getBranches();
        // Together, outside-touchable and focusable make a tap outside the popup or the back key
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_animation_phone);
        popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0);

    }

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
    public void getSize(Prices_Model.Price price) {

    }

    @Override
    public void get_potato(Meal_Additions.Potatos_Model option) {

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
    public void remove_potato() {

    }

    /**
     * Branches_Adapter calls this when a branch is picked, because getBranches passes
     * Add_order.this to it as the GET_DATA listener.
     */
    @Override
    public void get_ID(Branch_Model.Branch option) {
        branch = option;
    }

    /**
     * Clearing the branch makes a later Continue show the select-branch toast.
     */
    @Override
    public void remove_ID() {
branch =null;
    }

    /**
     * Offline, it hides the progress bar and shows a network toast. Online, it requests branches
     * in the stored language and hides the progress bar on any answer. An adapter is installed
     * only when the body is non-null, success is 1 and the list has at least one branch. Otherwise
     * the list is left as it was.
     */
    public void getBranches() {
        if (connectionDetection.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);

            Api_Service apiService =
                    Config.getClient().create(Api_Service.class);
            Call<Branch_Model> call = apiService.get_Branches(SharedPrefManager.getInstance(activity).getLang());
            call.enqueue(new Callback<Branch_Model>() {
                @Override
                public void onResponse(Call<Branch_Model> call, Response<Branch_Model> response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Branch_Model branch_model = response.body();
                    if (branch_model != null) {
                        if (branch_model.getSuccess() == 1) {
                            branchs = branch_model.getProduct();
                            if (branchs.size() > 0) {
                                // The adapter gets this fragment as its listener, which is how
                                // selections reach get_ID and remove_ID.
                                Branches_Adapter branches_adapter = new Branches_Adapter(context, branchs, Add_order.this);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                                recyclerView_branches.setLayoutManager(mLayoutManager);
                                // recyclerView_branches is re-bound to a new popup on each
                                // selectBranches call, so each recycler receives this divider once
                                // per successful load.
                                recyclerView_branches.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                recyclerView_branches.setItemAnimator(new DefaultItemAnimator());
                                recyclerView_branches.setAdapter(branches_adapter);

                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<Branch_Model> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
        else {
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(),  activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the fulfilment methods in the current language and toggles the three option rows. It
     * does not check connectivity first; a failed call only shows a network toast.
     */
    private void get_delivery()
    {
            Api_Service apiService =
                    Config.getClient().create(Api_Service.class);
            Call<PaymentMethods> call = apiService.getDeliverdWay(lang);
            call.enqueue(new Callback<PaymentMethods>() {
                @Override
                public void onResponse(Call<PaymentMethods> call, Response<PaymentMethods> response) {
                    PaymentMethods paymentMethods = response.body();
                    if (paymentMethods != null)
                        if (paymentMethods.getSuccess() == 1)
                        {
                            // Entries are read by position: 0 drives delivery (label txt), 1
                            // drives takeaway (label txt2), 2 drives in-cafe (label txt1). A null
                            // entry leaves its row unchanged.
                            if (paymentMethods.getProduct().get(0) != null) {
                                // Only a display value of exactly "1" shows the row and sets its
                                // label. For example, display "0" on entry 1 sets takeaway to
                                // GONE, and its label is left as it was.
                                if (paymentMethods.getProduct().get(0).getDisplay().equals("1")){
                                    txt.setText(paymentMethods.getProduct().get(0).getName());
                                    delivery.setVisibility(View.VISIBLE);
                                }
                                else {delivery.setVisibility(View.GONE);}
                            }

                            if (paymentMethods.getProduct().get(1) != null) {
                                if (paymentMethods.getProduct().get(1).getDisplay().equals("1")){
                                    txt2.setText(paymentMethods.getProduct().get(1).getName());
                                    takeaway.setVisibility(View.VISIBLE);
                                }
                                else { takeaway.setVisibility(View.GONE);}
                            }

                            if (paymentMethods.getProduct().get(2) != null) {
                                if (paymentMethods.getProduct().get(2).getDisplay().equals("1")){
                                    txt1.setText(paymentMethods.getProduct().get(2).getName());
                                    incafe.setVisibility(View.VISIBLE);
                                }
                                else { incafe.setVisibility(View.GONE);}
                            }

                        }
                }
                @Override
                public void onFailure(Call<PaymentMethods> call, Throwable t) {
                    Toast.makeText(getContext(),  activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

                }
            });


    }
}
