/*
 * Covers the orders pager with current and past orders, the chat for an order, reordering through
 * Add_order and its three delivery ways, and the way on to Confirm_Order. Tests identify screens
 * by the fragment in R.id.container and find current orders on the Current_orders page among the
 * pager's child fragments. Add_order's branch choice is read from Robolectric's latest popup
 * window.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.fragments.Add_order;
import com.velleren.pickapp.fragments.Client_address;
import com.velleren.pickapp.fragments.Confirm_Order;
import com.velleren.pickapp.fragments.Current_orders;
import com.velleren.pickapp.fragments.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class OrdersTest extends AppTest {

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches the pager's child fragments, not the activity's, and returns the page's own card
     * container; the test fails if that page isn't attached.
     */
    private ViewGroup currentCards() {
        for (Fragment page : shown().getChildFragmentManager().getFragments()) {
            if (page instanceof Current_orders) {
                return page.getView().findViewById(R.id.container);
            }
        }
        throw new AssertionError("no current orders page");
    }

    private void openOrders() {
        start();
        click(activity.findViewById(R.id.orders));
    }

    /** Reorders the past order 401; Confirm_Order shows the bag, so one line is in it. */
    private Add_order reorder() {
        // A one-line bag so that Confirm_Order, which shows the bag, has a line after reordering.
        stub.list("cart").add(JsonParser.parseString("{\"cart_id\": \"1\", \"client_id\": \"7\", \"sub_category_id\": \"101\", \"size_id\": \"1011\", \"quantity\": \"1\"}"));
        signIn("7", "Sara Ali");
        openOrders();
        // R.id.reorder finds the first past order's button, order 401.
        click(activity.findViewById(R.id.reorder));
        return (Add_order) shown();
    }

    private View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Works only where the background is a ColorDrawable, as the step indicators are.
     */
    private int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void ordersEntryOpensThePagerWithBothTitles() {
        openOrders();
        assertTrue(shown() instanceof Orders);
        assertTrue(texts().containsAll(Arrays.asList("Current orders", "Last orders")));
        // The orders tab label turns purbel when selected.
        assertEquals(activity.getResources().getColor(R.color.purbel), ((TextView) activity.findViewById(R.id.orders)).getCurrentTextColor());
    }

    @Test
    public void startWithTypeOrderOpensTheOrders() {
        // A type extra of "order" is what a placed order restarts with; it must land on the orders
        // pager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "order");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        assertTrue(shown() instanceof Orders);
    }

    @Test
    public void currentOrdersExpandAndCollapseWithLinesStepsAndTotal() {
        signIn("7", "Sara Ali");
        openOrders();
        ViewGroup cards = currentCards();
        // Two current orders, both collapsed at first. The first totals 5.500 and is at step one,
        // shown by state1 purple and state2 not; the second has reached step two.
        assertEquals(2, cards.getChildCount());
        View card = cards.getChildAt(0);
        assertEquals(View.GONE, card.findViewById(R.id.recycler_last_order).getVisibility());
        assertEquals("5.500 BD", ((TextView) card.findViewById(R.id.total)).getText().toString());
        int purple = activity.getResources().getColor(R.color.purbel);
        assertEquals(purple, colour(card.findViewById(R.id.state1)));
        assertFalse(purple == colour(card.findViewById(R.id.state2)));
        assertEquals(purple, colour(cards.getChildAt(1).findViewById(R.id.state2)));

        click(card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.recycler_last_order).getVisibility());
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "2", "5.000 BD", "Fries", "0.500 BD")));
        click(card);
        assertEquals(View.GONE, card.findViewById(R.id.recycler_last_order).getVisibility());

        // opening another card closes the one that was open
        click(card);
        click(cards.getChildAt(1));
        assertEquals(View.GONE, card.findViewById(R.id.recycler_last_order).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.recycler_last_order).getVisibility());
        click(card);
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.recycler_last_order).getVisibility());
    }

    @Test
    public void withoutClientOrOrdersTheMessageShows() {
        openOrders();
        assertTrue(texts().contains("No current orders"));
        // Client "8" has no orders, so both empty messages show and the card container is empty.
        signIn("8", "Ali Hasan");
        click(activity.findViewById(R.id.orders));
        assertEquals(0, currentCards().getChildCount());
        assertTrue(texts().containsAll(Arrays.asList("No current orders", "No past orders yet")));
    }

    @Test
    public void chatListsTheOrdersComplaintsAndSendsOne() {
        signIn("7", "Sara Ali");
        openOrders();
        click(currentCards().getChildAt(0).findViewById(R.id.chat));
        assertTrue(texts().contains("The fries were cold"));
        ((EditText) activity.findViewById(R.id.complaint)).setText("Still no reply");
        click(activity.findViewById(R.id.send));
        assertTrue(texts().containsAll(Arrays.asList("The fries were cold", "Still no reply")));
    }

    @Test
    public void pastOrdersListTheirLinesAndReorderOpensAddOrder() {
        signIn("7", "Sara Ali");
        openOrders();
        // Order 401's juice line is 1.200 × 2 = 2.400; the order total is 4.910.
        assertTrue(texts().containsAll(Arrays.asList("401", "Orange Juice", "1.200 BD", "2", "2.400 BD", "4.910 BD")));
        click(activity.findViewById(R.id.reorder));
        Bundle args = shown().getArguments();
        assertEquals("401", args.getString("order_id"));
        assertEquals("1", args.getString("reorder"));
        // The discount arrives as a double and the charge as a string.
        assertEquals(10.0, args.getDouble("discount"), 0);
        assertEquals("0.500", args.getString("charge"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_cart).getVisibility());
    }

    @Test
    public void pastOrderLineWithoutQuantityIsListedWithoutItsTotal() {
        // Removing the quantity from a past line leaves it listed by name and unit price, without
        // a line total.
        stub.list("last_orders").get(0).getAsJsonObject().getAsJsonArray("items").get(1).getAsJsonObject().remove("quantity");
        signIn("7", "Sara Ali");
        openOrders();
        assertTrue(texts().containsAll(Arrays.asList("Orange Juice", "2.400 BD", "Classic Burger", "2.500 BD")));
    }

    @Test
    public void deliveryWaysAreNamedAndHiddenAsTheServerSays() {
        // Setting display to "0" on the third delivery way hides the in-cafe option.
        stub.list("delivery_ways").get(2).getAsJsonObject().addProperty("display", "0");
        Add_order addOrder = reorder();
        assertTrue(texts().containsAll(Arrays.asList("Home delivery", "Pick up")));
        assertEquals(View.GONE, addOrder.getView().findViewById(R.id.incafe).getVisibility());
    }

    @Test
    public void takeawayPicksOneBranchAndContinuesToConfirmOrder() {
        Add_order addOrder = reorder();
        click(addOrder.getView().findViewById(R.id.takeaway));
        // Continuing before a branch is chosen only shows a toast.
        click(popup(R.id.continu));
        assertEquals("Please choose a branch", toast());
        RecyclerView branches = (RecyclerView) popup(R.id.recycler_branches);
        // Branch rows act as single choice: after the second tap only the second row is checked,
        // and its name and id "12" are passed on with deliver_type "2".
        click(branches.getChildAt(0));
        click(branches.getChildAt(1));
        assertFalse(((RadioButton) branches.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) branches.getChildAt(1)).isChecked());
        click(popup(R.id.continu));
        Bundle args = shown().getArguments();
        assertTrue(shown() instanceof Confirm_Order);
        assertEquals("2", args.getString("deliver_type"));
        assertEquals("Burger Corner Riffa", args.getString("branch_name"));
        assertEquals("12", args.getString("branch_id"));
        assertEquals("401", args.getString("order_id"));
    }

    @Test
    public void inCafeWithoutClientAsksToSignIn() {
        Add_order addOrder = reorder();
        click(addOrder.getView().findViewById(R.id.incafe));
        click(((RecyclerView) popup(R.id.recycler_branches)).getChildAt(0));
        // Signing out after a branch is chosen makes continue ask for sign-in.
        SharedPrefManager.getInstance(activity).logout();
        click(popup(R.id.continu));
        assertEquals("Please sign in first", toast());
    }

    @Test
    public void deliveryTakesTheAddressToConfirmOrder() {
        Add_order addOrder = reorder();
        // Delivery goes through Client_address first, then passes deliver_type "1", the typed
        // address and reorder "1".
        click(addOrder.getView().findViewById(R.id.delivery));
        assertTrue(shown() instanceof Client_address);
        ((EditText) activity.findViewById(R.id.address)).setText("Road 12, Block 338");
        click(activity.findViewById(R.id.continu));
        Bundle args = shown().getArguments();
        assertTrue(shown() instanceof Confirm_Order);
        assertEquals("1", args.getString("deliver_type"));
        assertEquals("Road 12, Block 338", args.getString("address"));
        assertEquals("1", args.getString("reorder"));
    }

    @Test
    public void reorderWithAnEmptyBagOpensConfirmOrderAndCashIsRefused() {
        // No cart is seeded here, so after reordering by delivery the cash confirm is refused with
        // the empty-bag popup and the order count is unchanged.
        signIn("7", "Sara Ali");
        openOrders();
        int ordersBefore = stub.list("orders").size();
        click(activity.findViewById(R.id.reorder));
        click(activity.findViewById(R.id.delivery));
        ((EditText) activity.findViewById(R.id.address)).setText("Road 12, Block 338");
        click(activity.findViewById(R.id.continu));
        assertTrue(shown() instanceof Confirm_Order);
        click(activity.findViewById(R.id.cash));
        click(activity.findViewById(R.id.continu));
        assertEquals("Your bag is empty", ((TextView) popup(R.id.text)).getText().toString());
        assertEquals(ordersBefore, stub.list("orders").size());
    }
}
