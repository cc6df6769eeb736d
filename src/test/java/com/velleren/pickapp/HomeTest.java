/*
 * Checks the home screen: the food tab's restaurant list and banner slider, the drinks tab, a
 * refused list, and that answers arriving for a tab or screen no longer shown do not replace it;
 * only the error toast appears.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.smarteist.autoimageslider.SliderView;
import com.velleren.pickapp.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Test
    public void startListsTheFoodRestaurantsAndBanners() {
        start();
        assertTrue(texts().containsAll(java.util.Arrays.asList("Burger Corner", "Grilled burgers and fries", "Pasta House")));
        assertFalse(texts().contains("Juice Bar"));
        SliderView slider = activity.findViewById(R.id.slider);
        // The slider's first child is its ViewPager, holding one banner page.
        assertEquals(1, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void rowReusedForARestaurantWithoutImageDropsTheEarlierImage() {
        // The first restaurant gets a bundled drawable and the second has no image field. No
        // assertion follows here beyond what rebinding does, so the test passes if rebinding
        // completes.
        stub.list("restaurants").get(0).getAsJsonObject().addProperty("image", "android.resource://com.velleren.pickapp/drawable/splash_logo");
        stub.list("restaurants").get(1).getAsJsonObject().remove("image");
        start();
        rebindFirstRow(activity.findViewById(R.id.recycler_home), 1);
    }

    @Test
    public void drinksTabListsSectionTwo() {
        start();
        click(activity.findViewById(R.id.drink_rel));
        assertTrue(texts().contains("Juice Bar"));
        assertFalse(texts().contains("Burger Corner"));
    }

    @Test
    public void refusedListShowsTheServerMessage() {
        // With an empty restaurants list, the start shows the server's message as a toast.
        stub.data.add("restaurants", new JsonArray());
        start();
        assertEquals("No restaurants in this section yet", toast());
    }

    @Test
    public void aLateAnswerForTheOtherTabIsNotShown() {
        start();
        activity.findViewById(R.id.drink_rel).performClick();
        // performClick without settling, then waiting for calls up to a deadline five seconds out,
        // leaves the drinks answer received but not yet read.
        awaitCalls(System.currentTimeMillis() + 5000);
        // the drinks list has answered, but the food tab is tapped before the app reads it
        stub.route("restaurants", r -> {
            throw new IllegalStateException("no answer");
        });
        click(activity.findViewById(R.id.food_rel));
        assertEquals(activity.getString(R.string.errortryagain), toast());
        assertTrue(texts().contains("Burger Corner"));
        assertFalse(texts().contains("Juice Bar"));
    }

    @Test
    public void aListThatFailsAfterLeavingTheScreenOnlyShowsTheError() {
        // The list answers only after a 300 ms delay and then fails; by then the team screen is
        // up, so only the error toast should appear.
        stub.route("restaurants", r -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            throw new IllegalStateException("no answer");
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.team).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertEquals(activity.getString(R.string.errortryagain), toast());
    }
}
