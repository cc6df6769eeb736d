package com.velleren.pickapp.fragments;

import android.widget.TextView;

/**
 * The toolbar's cart badge and the count it shows; MainActivity sets num when it starts.
 */
public class newhome {

    public static int count;
    public static TextView num;
}
