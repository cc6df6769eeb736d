// Stand-in for Facebook's Android SDK (com.facebook.FacebookSdk): the served SDK calls
// Facebook's servers once initialised, which these machines can't reach. It only keeps the
// application context that MainActivity hands it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
