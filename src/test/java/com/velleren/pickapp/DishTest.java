/*
 * Walks the browsing path from the home list to a restaurant's branches, then a branch's
 * categories and dishes, then a dish's detail screen. It checks what each screen shows and what
 * adding to the bag sends to the stub. Rows are reached through RecyclerView view holders, and the
 * fragment in R.id.container tells which screen is up. Without a signed-in client, the detail
 * screen's cart is read back under Dish_Fragments.uuid.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.pickapp.Beans.Cart_Response2;
import com.velleren.pickapp.fragments.Dish_Fragments;
import com.velleren.pickapp.fragments.Dish_photos;
import com.velleren.pickapp.fragments.RbranchesFragment;

import org.junit.Test;

import java.util.Arrays;

public class DishTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, which would throw here;
     * tests use only the first rows.
     */
    private View row(int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * R.id.num is the bag count badge.
     */
    private String badge() {
        return ((TextView) activity.findViewById(R.id.num)).getText().toString();
    }

    /** From the start to Burger Corner's branches. */
    private void openBranches() {
        start();
        // The first home row is the first restaurant in the stub's list.
        click(row(R.id.recycler_home, 0));
    }

    /** On to the Seef branch's first category, Burgers. */
    private void openBurgers() {
        openBranches();
        click(row(R.id.recycler_branches, 0));
    }

    @Test
    public void bannerOpensItsDish() {
        start();
        // R.id.ii is the home banner; tapping it goes straight to the dish detail, skipping
        // branches.
        click(activity.findViewById(R.id.ii));
        assertTrue(screen() instanceof Dish_Fragments);
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "2.500 BD", "3.500 BD", "Fries", "Onion rings", "0.700 BD")));
    }

    @Test
    public void restaurantListsItsBranches() {
        openBranches();
        assertEquals("Burger Corner", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(texts().containsAll(Arrays.asList("Burger Corner Seef", "Our first grill", "Seef Mall, Manama", "20 min",
                "Burger Corner Riffa", "Riffa Views")));
        // Back returns to the home list, where another restaurant shows again.
        click(activity.findViewById(R.id.back));
        assertTrue(texts().contains("Pasta House"));
    }

    @Test
    public void locationShowsTheBranchAndHandsItToMaps() {
        openBranches();
        click(row(R.id.recycler_branches, 0).findViewById(R.id.locationr));
        assertTrue(texts().containsAll(Arrays.asList("Burger Corner Seef", "Seef Mall, Manama", "20 min")));
        // The maps intent is ACTION_VIEW with a geo URI that begins with the branch's latitude and
        // longitude.
        click(activity.findViewById(R.id.open_map));
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString().startsWith("geo:26.2361,50.5325"));
    }

    @Test
    public void branchListsItsCategoryDishesAndAnotherCategory() {
        openBurgers();
        assertTrue(texts().containsAll(Arrays.asList("Burgers", "Sides", "Classic Burger", "2.500 BD", "Double Cheese", "4.000 BD", "3.200 BD")));
        // The second category chip swaps the dish list, so burgers disappear and sides show.
        click(((ViewGroup) activity.findViewById(R.id.categories)).getChildAt(1));
        assertTrue(texts().containsAll(Arrays.asList("Fries", "1.000 BD")));
        assertFalse(texts().contains("Classic Burger"));
    }

    @Test
    public void branchWithoutCategoriesStays() {
        openBranches();
        // The second branch has no categories: the branch list stays and no toast appears.
        click(row(R.id.recycler_branches, 1));
        assertTrue(screen() instanceof RbranchesFragment);
        assertNull(toast());
    }

    @Test
    public void quickAddPutsOneOfTheFirstSizeInTheClientsBag() {
        signIn("7", "Sara Ali");
        openBurgers();
        click(row(R.id.recycler_dishes, 0).findViewById(R.id.carti));
        assertEquals("Added to your bag", toast());
        assertEquals("1", badge());
        assertEquals("7", stub.list("cart").get(0).getAsJsonObject().get("client_id").getAsString());
    }

    @Test
    public void quickAddOfADishWithOptionsOrRefusedShowsWhy() {
        openBurgers();
        // The second dish has options, so quick add is refused locally and the stub cart stays
        // empty.
        click(row(R.id.recycler_dishes, 1).findViewById(R.id.carti));
        assertEquals("Please open the dish to choose its options", toast());
        assertEquals(0, stub.list("cart").size());
        // With the first dish gone from the stub, a quick add of the row still shown is refused by
        // the server.
        stub.list("dishes").remove(0);
        click(row(R.id.recycler_dishes, 0).findViewById(R.id.carti));
        assertEquals("This dish can't be added to the bag", toast());
    }

    @Test
    public void dishAddsTheChosenSizeAdditionAndQuantity() throws Exception {
        start();
        click(activity.findViewById(R.id.ii));
        ((ViewGroup) activity.findViewById(R.id.sizes)).getChildAt(1).performClick();
        click(row(R.id.additions, 1));
        click(activity.findViewById(R.id.plus));
        click(activity.findViewById(R.id.add));
        assertEquals("Added to your bag", toast());
        assertEquals("2", badge());
        // Reads the cart back through the app's own Api_Service client rather than the stub's
        // lists, so the check covers what the app would see.
        Cart_Response2.CartModel2 line = Config.getClient().create(Api_Service.class)
                .getCart(Dish_Fragments.uuid, "en").execute().body().getProduct().get(0);
        assertEquals("2", line.getQuantity());
        assertEquals("Onion rings", line.getAddition().get(0).getAddition_name());
        assertEquals("8.400", line.getPrice());
    }

    @Test
    public void dishImageOpensItsPhoto() {
        // The image link points at the stub's own base URL and must reach Dish_photos unchanged.
        String link = stub.baseUrl() + "images/101.png";
        stub.list("dishes").get(0).getAsJsonObject().addProperty("sub_category_image_name", link);
        openBurgers();
        click(row(R.id.recycler_dishes, 0));
        click(activity.findViewById(R.id.dish_image));
        assertTrue(screen() instanceof Dish_photos);
        assertEquals(link, screen().getArguments().getString("image_link"));
    }
}
