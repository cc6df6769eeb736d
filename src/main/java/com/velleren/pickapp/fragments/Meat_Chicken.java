package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class Meat_Chicken extends Fragment {
}
