/*
 * Sets up the activity that hosts the app's screens in one container. onCreate fills static fields
 * that other classes read (the app version for orders, the bag badge view, the guest status and a
 * device id), wires the toolbar and bottom bar, and shows the first screen. Bottom-bar entries
 * replace the screen without a back-stack entry, while the bag is opened on the back stack.
 * Screens call select_icon to mark their own entry.
 */
package com.velleren.pickapp.activities;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.AllResturantFragment;
import com.velleren.pickapp.fragments.Dish_Fragments;
import com.velleren.pickapp.fragments.FavoriteFragment;
import com.velleren.pickapp.fragments.MyCart;
import com.velleren.pickapp.fragments.Orders;
import com.velleren.pickapp.fragments.TeamFragment;
import com.velleren.pickapp.fragments.newhome;

import java.util.UUID;

/**
 * The start: the toolbar, the screens' container and the bottom bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Payment reads this as the order's mobile_version; it is empty when the package cannot be
     * found.
     */
    public static String currentVersion;
    /**
     * The row holding the bottom bar's entries, found as the parent of the home entry.
     */
    LinearLayout bar_entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FacebookSdk.sdkInitialize(getApplicationContext());
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersion = "";
        }
        // Dish_Fragments updates this badge after each add to the bag.
        newhome.num = findViewById(R.id.num);
        // Guest status is fixed here from the stored client id: "0" when someone is signed in.
        Dish_Fragments.is_guest = SharedPrefManager.getInstance(this).isLoggedIn() ? "0" : "1";
        SharedPreferences device = getSharedPreferences("device", MODE_PRIVATE);
        // The id is made once and kept in its own preferences file, so it stays the same across
        // launches and is untouched by logout.
        if (!device.contains("uuid")) {
            device.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
        Dish_Fragments.uuid = device.getString("uuid", null);
        bar_entries = (LinearLayout) findViewById(R.id.home).getParent();

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.cart).setOnClickListener(v -> open(new MyCart()));
        findViewById(R.id.home).setOnClickListener(v -> show(new AllResturantFragment()));
        findViewById(R.id.orders).setOnClickListener(v -> show(new Orders()));
        findViewById(R.id.favorite).setOnClickListener(v -> show(new FavoriteFragment()));
        findViewById(R.id.team).setOnClickListener(v -> show(new TeamFragment()));

        // On recreation the fragment manager restores the container's screen itself, so a screen
        // is picked only on a fresh start.
        if (savedInstanceState == null) {
            // Started with type "order" (after an order is placed), it opens on the orders.
            show("order".equals(getIntent().getStringExtra("type")) ? new Orders() : new AllResturantFragment());
        }
    }

    /**
     * Adds no back-stack entry, so Back does not come back to the screen it replaced.
     */
    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Recorded on the back stack, so Back returns to the screen underneath.
     */
    void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack("xyz").commit();
    }

    /**
     * Marks the bottom bar's entry with that id name; "none" clears them all.
     */
    public void select_icon(String name) {
        for (int i = 0; i < bar_entries.getChildCount(); i++) {
            // Each child must be a TextView with an id, as the cast and the name lookup need.
            TextView entry = (TextView) bar_entries.getChildAt(i);
            boolean selected = getResources().getResourceEntryName(entry.getId()).equals(name);
            entry.setTextColor(getResources().getColor(selected ? R.color.purbel : R.color.inactivedots));
        }
    }
}
