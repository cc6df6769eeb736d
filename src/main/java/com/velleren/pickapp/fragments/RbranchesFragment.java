package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class RbranchesFragment extends Fragment {
}
