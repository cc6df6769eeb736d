/*
 * Fetches a restaurant's branches and lists them. onCreateView sets the toolbar title, prepares
 * the RecyclerView and starts getBranches with the restaurant id. The Retrofit callback later
 * either sets a Branche_Adapter on success or shows a toast, which leaves the list empty.
 */
package com.velleren.pickapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.RsturantBranches_Response;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.adapters.Branche_Adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A restaurant's branches, from the arguments "resturant_id" and "resturant_name"; the toolbar
 * title is the restaurant's name.
 */
public class RbranchesFragment extends Fragment {

    /**
     * A field, so the callback, which runs after onCreateView returns, can set its adapter.
     */
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rbranches, container, false);
        // The title lives in the activity's toolbar, so it is found through getActivity() and not
        // through v.
        TextView title = getActivity().findViewById(R.id.toolbar_title);
        title.setText(getArguments().getString("resturant_name"));
        recyclerView = v.findViewById(R.id.recycler_branches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBranches(getArguments().getString("resturant_id"));
        return v;
    }

    /**
     * Lists the branches when the server answers success 1; otherwise its message is shown.
     */
    void getBranches(String resturant_id) {
        // Captured once before the request, so the callback has a context for its toasts and the
        // adapter.
        final Context context = getContext();
        Api_Service apiService = Config.getClient().create(Api_Service.class);
        apiService.get_resturant_branches(resturant_id, SharedPrefManager.getInstance(context).getLang())
                .enqueue(new Callback<RsturantBranches_Response>() {
            @Override
            public void onResponse(Call<RsturantBranches_Response> call, Response<RsturantBranches_Response> response) {
                RsturantBranches_Response branches = response.body();
                if (branches != null && branches.getSuccess() == 1) {
                    recyclerView.setAdapter(new Branche_Adapter(context, branches.getProduct()));
                } else {
                    // Without a body there is no server message to read, so the errortryagain
                    // string is shown instead.
                    Toast.makeText(context, branches != null ? branches.getMessage() : context.getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RsturantBranches_Response> call, Throwable t) {
                // onFailure covers calls that got no usable answer at all; they show networkerror,
                // unlike a refused answer.
                Toast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
