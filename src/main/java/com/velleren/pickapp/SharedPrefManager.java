/*
 * Keeps settings in one private preferences file that every instance reads and writes, so a fresh
 * instance from getInstance sees what another one wrote. The signed-in state is the presence of
 * client_id, which userLogin sets and logout removes.
 */
package com.velleren.pickapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velleren.pickapp.Beans.User;

/**
 * The app's stored settings: the language, the signed-in client and the count of bag adds.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "pickapp";
    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    public static SharedPrefManager getInstance(Context context) {
        // Each call builds a new wrapper; only the application context is kept, so no screen is
        // held by it.
        return new SharedPrefManager(context);
    }

    private SharedPreferences prefs() {
        return mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLang() {
        return prefs().getString("lang", "en");
    }

    public void userLogin(User user) {
        prefs().edit().putString("client_id", user.getClient_id())
                .putString("client_name", user.getClient_name()).apply();
    }

    public User getUser() {
        // With no one signed in, both fields come back null.
        return new User(prefs().getString("client_id", null), prefs().getString("client_name", null));
    }

    public boolean isLoggedIn() {
        return prefs().getString("client_id", null) != null;
    }

    public void logout() {
        prefs().edit().remove("client_id").remove("client_name").apply();
    }

    public void add_Cart() {
        // Reads the current count, 0 if unset, and writes it plus one: 0 becomes 1, 4 becomes 5.
        prefs().edit().putInt("cart", prefs().getInt("cart", 0) + 1).apply();
    }

    public void reset_Cart() {
        prefs().edit().putInt("cart", 0).apply();
    }
}
