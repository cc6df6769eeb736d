/*
 * Shows the staff grid. onCreateView sets the toolbar title, shows the bar and marks the team
 * icon. It calls getStaff only when ConnectionDetection reports a connection; offline, it shows a
 * networkerror toast and makes no request. getStaff's callback either fills the grid with
 * gride_adapter or toasts why it can't.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.Staff_Response;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.adapters.gride_adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The team: the staff members in a grid (gride_adapter).
 */
public class TeamFragment extends Fragment {

    AppCompatActivity activity;
    GridView grid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        // Cached so getStaff and its callback can use the activity after onCreateView returns; the
        // later cast to MainActivity means this fragment must be hosted there.
        activity = (AppCompatActivity) getActivity();
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.team));
        activity.findViewById(R.id.bar).setVisibility(View.VISIBLE);
        ((MainActivity) activity).select_icon("team");
        grid = v.findViewById(R.id.grid);

        if (new ConnectionDetection(activity).isConnected()) {
            getStaff();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void getStaff() {
        Api_Service api_service = Config.getClient().create(Api_Service.class);
        api_service.get_staff(SharedPrefManager.getInstance(activity).getLang()).enqueue(new Callback<Staff_Response>() {
            @Override
            public void onResponse(Call<Staff_Response> call, Response<Staff_Response> response) {
                Staff_Response staff_response = response.body();
                // Three outcomes: no body gives errortryagain, success 1 fills the grid, and any
                // other success value shows the server's message.
                if (staff_response == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                } else if (staff_response.getSuccess() == 1) {
                    grid.setAdapter(new gride_adapter(activity, staff_response.getProduct()));
                } else {
                    Toast.makeText(activity, staff_response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Staff_Response> call, Throwable t) {
                // A failed call also shows errortryagain, the same text as a missing body.
                Toast.makeText(activity, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
