package com.velleren.pickapp.activities;

import androidx.appcompat.app.AppCompatActivity;

public class Payment2 extends AppCompatActivity {
}
