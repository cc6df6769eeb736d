/*
 * Covers the favourites tab, which lists a signed-in client's favourite branches, opens a branch's
 * dishes and adds from them; its signed-out and empty messages; and the team grid. One test
 * rebinds a row to a favourite with no details to check that text from the earlier binding is
 * cleared.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.velleren.pickapp.fragments.Dish_Fragments;

import org.junit.Test;

import java.util.Arrays;

public class FavouritesTest extends AppTest {

    @Test
    public void favouritesListTheClientsBranchesAndOpenTheirDishes() {
        signIn("7", "Sara Ali");
        start();
        click(activity.findViewById(R.id.favorite));
        assertTrue(texts().containsAll(Arrays.asList("Burger Corner", "Our first grill", "Seef Mall, Manama", "20", "Juice Bar")));

        // Only the tapped branch's dishes show, not the other favourite's drinks.
        click(((RecyclerView) activity.findViewById(R.id.recycler_fav)).getChildAt(0));
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "2.500 BD", "Fries", "1.000 BD")));
        assertFalse(texts().contains("Orange Juice"));

        RecyclerView dishes = activity.findViewById(R.id.recycler_dishes);
        // Quick add from the favourites dish list behaves as on the branch screen: toast and badge
        // "1".
        click(dishes.getChildAt(1).findViewById(R.id.carti));
        assertEquals("Added to your bag", toast());
        assertEquals("1", ((TextView) activity.findViewById(R.id.num)).getText().toString());

        // The dish detail shows the second size's price too.
        click(dishes.getChildAt(0));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Dish_Fragments);
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "3.500 BD")));
    }

    @Test
    public void rowReusedForAFavouriteWithoutBranchDetailsDropsTheEarlierOnes() {
        // The first branch gets a bundled drawable as its cover so the row first binds with real
        // content; the fourth loses every detail field.
        stub.list("branches").get(0).getAsJsonObject().addProperty("cover_image", "android.resource://com.velleren.pickapp/drawable/splash_logo");
        for (String field : new String[]{"cover_image", "description", "address", "delivery_period"}) {
            stub.list("branches").get(3).getAsJsonObject().remove(field);
        }
        signIn("7", "Sara Ali");
        start();
        click(activity.findViewById(R.id.favorite));
        View row = rebindFirstRow(activity.findViewById(R.id.recycler_fav), 1);
        // After rebinding, desc, rate and num must all be empty, not left over from the first
        // branch.
        for (int id : new int[]{R.id.desc, R.id.rate, R.id.num}) {
            assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void withoutClientOrFavouritesAMessageShows() {
        start();
        click(activity.findViewById(R.id.favorite));
        assertTrue(texts().contains("Please sign in first"));

        signIn("7", "Sara Ali");
        // Signed in but with an empty favourites list, the other message shows.
        stub.data.add("favorites", new JsonArray());
        click(activity.findViewById(R.id.favorite));
        assertTrue(texts().contains("You have no favourites yet"));
    }

    @Test
    public void teamGridShowsPhotoNameAndPosition() {
        start();
        click(activity.findViewById(R.id.team));
        assertTrue(texts().containsAll(Arrays.asList("Huda Salman", "Head chef", "Yousif Karim", "Delivery manager")));
        GridView grid = activity.findViewById(R.id.grid);
        // The member photo must have loaded into the grid's first cell.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.member)).getDrawable());
    }
}
