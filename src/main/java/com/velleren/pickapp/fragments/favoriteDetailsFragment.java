package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class favoriteDetailsFragment extends Fragment {
}
