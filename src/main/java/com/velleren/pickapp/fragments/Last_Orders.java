package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class Last_Orders extends Fragment {
}
