/*
 * Drives one run of the app under Robolectric against a local HTTP server, which is started on a
 * free port. The server's address goes into the pickapp.base_url system property, and any login is
 * saved through SharedPrefManager, before MainActivity is built. The main looper is then pumped
 * for a while so that queued callbacks can run. After that, the visible view tree is walked for
 * its texts and drawn into a bitmap.
 */
package com.velleren.pickapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velleren.pickapp.Beans.User;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the stub server, launches MainActivity under Robolectric, prints the texts its
 * first screen shows and writes a picture of it to target/start.png. -Dclient=ID signs in as that
 * client of the stub server's data first (the sign-in stand-in: nothing in the app signs in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl reports the port that was
        // actually bound.
        StubServer stub = new StubServer(0);
        System.setProperty("pickapp.base_url", stub.baseUrl());
        String client = System.getProperty("client", "");
        // An empty or unknown client id matches no row, so nobody is signed in. An id listed twice
        // would log in once for each match.
        for (JsonElement c : stub.where("clients", "client_id", client)) {
            SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).userLogin(
                    new User(client, c.getAsJsonObject().get("client_name").getAsString()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty rounds of a 100 ms sleep followed by an idle give about three seconds for work
        // posted to the main looper to run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // createBitmap throws if the decor view's width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path, so the target directory must already exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start.png");
        stub.stop();
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
