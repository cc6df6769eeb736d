/*
 * Shows one dish image at full size. It reads the URL from the "image_link" argument and loads it
 * with Glide, scaled to fit, with the splash logo shown while loading or on error.
 */
package com.velleren.pickapp.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.velleren.pickapp.R;

public class Dish_photos extends Fragment {
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish_photos, container, false);
        // The fragment must be created with arguments, since they are read here without a check.
        String link=getArguments().getString("image_link");
        ImageView image_dish=view.findViewById(R.id.dish_photo);
        // With no link, nothing is loaded and the image view keeps what the layout gives it.
        if(link!=null) {

            Glide.with(getContext())
                    .load(link)
                    .fitCenter()
                    .error(R.drawable.splash_logo)
                    .placeholder(R.drawable.splash_logo)
                    .into(image_dish);
        }

        return view;
    }
}
