package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

import com.velleren.pickapp.Beans.Sub_Category;

public class Dish_Fragments extends Fragment {

    public static String is_guest;
    public static String uuid;

    public static Dish_Fragments newInstance(Sub_Category sub_category, String parent_name) {
        return new Dish_Fragments();
    }
}
