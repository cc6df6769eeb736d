package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class Terms_Conditions extends Fragment {

    public static Terms_Conditions newInstance(String type) {
        return new Terms_Conditions();
    }
}
