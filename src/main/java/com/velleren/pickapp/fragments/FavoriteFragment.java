/*
 * Fills the favourites tab. On each view creation it sets the activity's toolbar title, shows the
 * bottom bar and marks its entry, then takes one of three paths: a sign-in message when no client
 * is stored, a fetch when online, or a toast when offline. The fetch either sets the list's
 * adapter or shows the server's message in the same text view.
 */
package com.velleren.pickapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Api_Service;
import com.velleren.pickapp.Beans.fav_Response;
import com.velleren.pickapp.Config;
import com.velleren.pickapp.ConnectionDetection;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.adapters.favoriteresturant_Adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in client's favourites (favoriteresturant_Adapter); without a client, or when the
 * server has none, a message instead.
 */
public class FavoriteFragment extends Fragment {

    /**
     * The host, cast to MainActivity for select_icon, so this fragment must run inside
     * MainActivity.
     */
    AppCompatActivity activity;
    RecyclerView recyclerView;
    TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorite, container, false);
        activity = (AppCompatActivity) getActivity();
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.favorites));
        activity.findViewById(R.id.bar).setVisibility(View.VISIBLE);
        ((MainActivity) activity).select_icon("favorite");

        recyclerView = v.findViewById(R.id.recycler_fav);
        message = v.findViewById(R.id.message);

        // Sign-in is checked before connectivity, so a guest who is offline sees the sign-in
        // message, not the network toast.
        if (!SharedPrefManager.getInstance(activity).isLoggedIn()) {
            show_message(getResources().getString(R.string.signinfirst));
        } else if (new ConnectionDetection(activity).isConnected()) {
            getFavorites();
        } else {
            // Offline, only a toast appears and the list stays empty; nothing retries.
            Toast.makeText(activity, getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void getFavorites() {
        Api_Service api_service = Config.getClient().create(Api_Service.class);
        SharedPrefManager prefs = SharedPrefManager.getInstance(activity);
        // Uses the stored client id and language, read when the call is made.
        api_service.get_favorites(prefs.getUser().getClient_id(), prefs.getLang()).enqueue(new Callback<fav_Response>() {
            @Override
            public void onResponse(Call<fav_Response> call, Response<fav_Response> response) {
                fav_Response fav_response = response.body();
                // A missing body gets the same toast as a failed call.
                if (fav_response == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
                } else if (fav_response.getSuccess() == 1) {
                    // The layout manager is set only here, once the data has come.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(new favoriteresturant_Adapter(activity, fav_response.getProduct()));
                } else {
                    // A success other than 1 shows the server's text in place of the list.
                    show_message(fav_response.getMessage());
                }
            }

            @Override
            public void onFailure(Call<fav_Response> call, Throwable t) {
                Toast.makeText(activity, activity.getResources().getString(R.string.errortryagain), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used both for the sign-in prompt and for the server's message.
     */
    void show_message(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }
}
