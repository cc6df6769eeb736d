package com.velleren.pickapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.R;

/**
 * Where a branch is, from the arguments "long", "lat", "add", "name" and "delivery": its name,
 * address and delivery period, and a button that hands the place to the device's maps app.
 */
public class Map extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, container, false);
        final Bundle args = getArguments();
        ((TextView) v.findViewById(R.id.name)).setText(args.getString("name"));
        ((TextView) v.findViewById(R.id.address)).setText(args.getString("add"));
        ((TextView) v.findViewById(R.id.delivery)).setText(getString(R.string.delivery_minutes, args.getString("delivery")));
        v.findViewById(R.id.open_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String place = args.getString("lat") + "," + args.getString("long");
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(args.getString("name")) + ")")));
            }
        });
        return v;
    }
}
