/*
 * Base for Robolectric tests that drive MainActivity against a StubServer. Each test gets a new
 * stub in @Before, whose URL goes into the system property pickapp.base_url, and the stub is
 * stopped in @After. Tests sign in through SharedPrefManager, call start(), then click() views.
 * Every start and click ends in settle(), which alternates running the main looper and waiting for
 * OkHttp's running calls, so Retrofit callbacks have run before the assertions. texts() and
 * toast() read back what the screen shows.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.User;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** Runs the app from MainActivity against a fresh stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer stub;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        stub = new StubServer(0);
        // Set in @Before, so it is in place before any test builds the activity in start().
        System.setProperty("pickapp.base_url", stub.baseUrl());
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    protected void signIn(String clientId, String name) {
        // Call before start(), so the activity is created with a signed-in client.
        SharedPrefManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).userLogin(new User(clientId, name));
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main thread until no call to the server is open and nothing is left to do. */
    protected void settle() {
        // Config's Retrofit call factory is cast to OkHttpClient to read its dispatcher's count of
        // running calls.
        OkHttpClient http = (OkHttpClient) Config.getClient().callFactory();
        // A ten-second cap, so a call that never ends can't hang the test.
        long end = System.currentTimeMillis() + 10000;
        do {
            // The first idle runs posted work that may start calls. Once those calls finish, the
            // second idle runs the callbacks they posted. The loop repeats because a callback can
            // start another call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            awaitCalls(end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while ((http.dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
    }

    /** Waits until no call to the server is open, or until end; their answers wait on the main thread. */
    protected void awaitCalls(long end) {
        OkHttpClient http = (OkHttpClient) Config.getClient().callFactory();
        // This loop only sleeps and never runs the main looper, so finished answers wait there for
        // settle().
        while (http.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void click(View view) {
        // performClick returns false when the view has no click listener, so clicking a view with
        // no listener fails the test.
        assertTrue(view.performClick());
        settle();
    }

    /** Binds the list's first row to the item at position, as a reused row is; its image must change. */
    protected View rebindFirstRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        ImageView image = row.itemView.findViewById(R.id.image);
        Drawable before = image.getDrawable();
        assertNotNull(before);
        // Binding a visible row to another position mimics recycling; assertNotSame checks that
        // the image got a new Drawable object.
        list.getAdapter().bindViewHolder(row, position);
        settle();
        assertNotSame(before, image.getDrawable());
        return row.itemView;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the screen shows now. */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is hidden, so hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
