package com.velleren.pickapp.fragments;

import androidx.fragment.app.Fragment;

public class Complains_Detaills extends Fragment {
}
