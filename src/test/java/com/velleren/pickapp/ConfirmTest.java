/*
 * Drives the order confirmation screen against the stub server. Each test signs in client "7",
 * seeds a two-line cart and opens Confirm_Order with the arguments a bag checkout passes, then
 * picks a payment method and taps confirm. Results are read from three places: the stub's "orders"
 * list, counted against ordersBefore; the latest popup window; and the next activity the shadow
 * recorded. Card payments go on into Payment and Payment2, which place the order only once the
 * stub gateway reports it paid.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleren.pickapp.activities.MainActivity;
import com.velleren.pickapp.activities.Payment;
import com.velleren.pickapp.activities.Payment2;
import com.velleren.pickapp.fragments.Confirm_Order;
import com.velleren.pickapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ConfirmTest extends AppTest {

    /**
     * Size of the stub's "orders" list, taken in open() before anything is confirmed. lastOrder()
     * expects exactly one more, so tests that place a second order in one run raise this by hand
     * first.
     */
    int ordersBefore;

    @Before
    public void noPointsChosen() {
        // the screen keeps the points choice in a static, which would outlive a test
        Confirm_Order.flag_uese_point = false;
    }

    /** Sara's bag: 2 Classic Burgers (5.000) and 1 Fries (1.000): 6.600 with VAT at 10%. */
    private void bag() {
        // Cart ids 1 and 2 come back joined as "1,2" in the card payment intent. Quantities are
        // strings, as the stub stores them.
        stub.list("cart").add(JsonParser.parseString("{\"cart_id\": \"1\", \"client_id\": \"7\", \"sub_category_id\": \"101\", \"size_id\": \"1011\", \"quantity\": \"2\"}"));
        stub.list("cart").add(JsonParser.parseString("{\"cart_id\": \"2\", \"client_id\": \"7\", \"sub_category_id\": \"201\", \"size_id\": \"2011\", \"quantity\": \"1\"}"));
    }

    /** Opens Confirm_Order with the arguments MyCart's continue gives it. */
    private void confirmScreen() {
        // These keys are what the screen reads. The date and time show on screen as time, two
        // spaces, then date, and they come back as pick_date and pick_time on the placed order.
        Bundle args = new Bundle();
        args.putString("cart_num", "12345");
        args.putString("date_Val", "2026-08-01");
        args.putString("time_val", "13:30");
        args.putString("note_val", "");
        Confirm_Order screen = new Confirm_Order();
        screen.setArguments(args);
        // The back-stack entry lets tests leave with popBackStackImmediate(). Calling
        // confirmScreen() again puts a fresh screen with the same arguments on top.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).addToBackStack("xyz").commit();
        settle();
    }

    /**
     * The order of steps matters. The cart is seeded before the count is taken and before start(),
     * so lastOrder() measures only orders that this test placed.
     */
    private void open() {
        signIn("7", "Sara Ali");
        bag();
        ordersBefore = stub.list("orders").size();
        start();
        confirmScreen();
    }

    /**
     * Robolectric keeps only the newest popup shown in the application, so after a second confirm
     * this is that confirm's popup. It is null when none has been shown, which
     * leavingBeforeTheChecksAnswerShowsNothing relies on.
     */
    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    /**
     * The method is a view id: R.id.cash, R.id.walet, R.id.debit or R.id.credit.
     */
    private void confirmWith(int method) {
        click(activity.findViewById(method));
        click(activity.findViewById(R.id.continu));
    }

    /**
     * For cards, confirm opens a terms popup whose R.id.confirm starts the payment screen.
     * Robolectric only records started activities, so the confirm screen stays up and the intent
     * is read back from the shadow.
     */
    private Intent payWith(int method) {
        confirmWith(method);
        click(popup().getContentView().findViewById(R.id.confirm));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts the count first, so calling it twice in a row is fine: reading does not change the
     * list.
     */
    private JsonObject lastOrder() {
        JsonArray orders = stub.list("orders");
        assertEquals(ordersBefore + 1, orders.size());
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * `from` is whichever activity placed the order: the main activity for cash, the payment
     * screen for cards.
     */
    private void assertRestartedOnOrders(Activity from) {
        Intent restart = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("order", restart.getStringExtra("type"));
        assertEquals(activity.getString(R.string.orderconfirmed), toast());
    }

    @Test
    public void showsTheBagReadOnlyWithTotalsAndTheShownMethods() {
        // Setting display to "0" on the third payment method hides it; the assertions below expect
        // credit card to be the one missing.
        stub.list("payment_methods").get(2).getAsJsonObject().addProperty("display", "0");
        open();
        List<String> texts = texts();
        // 5.000 plus 1.000 gives 6.000; VAT at 10 gives 0.600; the total is 6.600. The plus button
        // is hidden because the bag is read only here.
        assertTrue(texts.containsAll(Arrays.asList("Classic Burger", "Qty: 2", "Fries", "Qty: 1", "Sara Ali",
                "Burger Corner Seef", "13:30  2026-08-01", "12345", "6.000", "10", "0.600", "6.600",
                "Cash at pickup", "Debit card", "Wallet")));
        assertFalse(texts.contains("Credit card"));
        assertFalse(texts.contains("Note"));
        assertFalse(texts.contains("Discount % / after discount"));
        assertFalse(activity.findViewById(R.id.plus).isShown());

        // With a 10% discount the screen must be reopened to see it: 6.000 less 10% is 5.400, VAT
        // is 0.540 and the total is 5.940.
        stub.data.getAsJsonObject("settings").addProperty("discount_percentage", "10");
        confirmScreen();
        assertTrue(texts().containsAll(Arrays.asList("Discount % / after discount", "6.000", "5.400", "0.540", "5.940")));
    }

    @Test
    public void pointsOfferYesTakesThePointsOffAndNoDoesNot() {
        // 150 points brings up the offer popup; the 40 used later does not.
        stub.list("points").get(0).getAsJsonObject().addProperty("client_points", "150");
        open();
        assertEquals("You have enough points for 1.000 BD off. Use them on this order?", popupText(R.id.text));
        click(popup().getContentView().findViewById(R.id.yes));
        // Accepting takes 1.000 off: 6.600 minus 1.000 gives 5.600, and the placed order carries
        // use_points "1".
        assertEquals("5.600", shown(activity, R.id.totalAfterVat));
        confirmWith(R.id.cash);
        assertEquals("1", lastOrder().get("use_points").getAsString());
        assertEquals("5.600", lastOrder().get("net_price").getAsString());

        // a later order, where the offer isn't shown, uses no points
        stub.list("points").get(0).getAsJsonObject().addProperty("client_points", "40");
        // The cash order emptied the stub's cart, so it is seeded again, and ordersBefore is
        // raised so lastOrder() compares with the count after the first order.
        bag();
        ordersBefore++;
        confirmScreen();
        confirmWith(R.id.cash);
        // With no offer, use_points is JSON null and the full 6.600 is charged, so the earlier yes
        // does not carry over.
        assertTrue(lastOrder().get("use_points").isJsonNull());
        assertEquals("6.600", lastOrder().get("net_price").getAsString());

        stub.list("points").get(0).getAsJsonObject().addProperty("client_points", "150");
        bag();
        ordersBefore++;
        confirmScreen();
        // Declining keeps the total at 6.600.
        click(popup().getContentView().findViewById(R.id.no));
        assertEquals("6.600", shown(activity, R.id.totalAfterVat));
        confirmWith(R.id.cash);
        assertEquals("6.600", lastOrder().get("net_price").getAsString());
    }

    @Test
    public void confirmWithoutAMethodAsksForOne() {
        open();
        // Confirm with no method chosen only shows the toast asking for one.
        click(activity.findViewById(R.id.continu));
        assertEquals("من فضلك اختر طريقة الدفع ", toast());
    }

    @Test
    public void unknownClientIsSignedOutAndMainRestarts() {
        open();
        // An empty clients list makes client "7" unknown. Confirm then signs out, starts
        // MainActivity and places no order.
        stub.data.add("clients", new JsonArray());
        confirmWith(R.id.cash);
        assertFalse(SharedPrefManager.getInstance(activity).isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ordersBefore, stub.list("orders").size());
    }

    @Test
    public void refusalsShowTheirMessageAndPlaceNoOrder() {
        open();
        // With accept_orders "0" the refusal popup shows and confirm is enabled again for another
        // try.
        stub.data.getAsJsonObject("settings").addProperty("accept_orders", "0");
        confirmWith(R.id.cash);
        assertEquals(activity.getString(R.string.cantorder), popupText(R.id.text));
        assertTrue(activity.findViewById(R.id.continu).isEnabled());

        stub.data.getAsJsonObject("settings").addProperty("accept_orders", "1");
        // Dropping the second cart line makes the check report items missing from the bag.
        stub.list("cart").remove(1);
        click(activity.findViewById(R.id.continu));
        assertEquals("Some items are no longer in your bag, please review it", popupText(R.id.text));

        // confirm_order itself refuses when none of the lines is left (check_order let through)
        stub.route("check_order", r -> StubServer.ok(new JsonArray()));
        stub.list("cart").remove(0);
        click(activity.findViewById(R.id.continu));
        assertEquals("These items are no longer in your bag", popupText(R.id.text));
        assertEquals(ordersBefore, stub.list("orders").size());
    }

    @Test
    public void confirmTakesNoSecondTapUntilItsChecksAnswer() {
        open();
        click(activity.findViewById(R.id.cash));
        View confirm = activity.findViewById(R.id.continu);
        // performClick without settling leaves the checks unanswered; the button is already
        // disabled. After settle exactly one cash order exists.
        confirm.performClick();
        assertFalse(confirm.isEnabled());
        settle();
        assertEquals("cash", lastOrder().get("payment").getAsString());
    }

    @Test
    public void leavingBeforeTheChecksAnswerShowsNothing() {
        open();
        click(activity.findViewById(R.id.walet));
        activity.findViewById(R.id.continu).performClick();
        // Leaving while the checks are pending leaves no popup and no order.
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertNull(popup());
        assertEquals(ordersBefore, stub.list("orders").size());
    }

    @Test
    public void cashOrderIsPlaced() {
        open();
        // The stored "cart" count is read back below as 0; getInt's default there is -1, so 0
        // means it was written.
        SharedPrefManager.getInstance(activity).add_Cart();
        confirmWith(R.id.cash);
        assertRestartedOnOrders(activity);
        assertEquals(0, activity.getSharedPreferences("pickapp", 0).getInt("cart", -1));
        JsonObject order = lastOrder();
        assertEquals(Arrays.asList("7", "cash", "2026-08-01", "13:30", "6.600", "Burger Corner Seef"),
                Arrays.asList(order.get("client_id").getAsString(), order.get("payment").getAsString(),
                        order.get("pick_date").getAsString(), order.get("pick_time").getAsString(),
                        order.get("net_price").getAsString(), order.getAsJsonObject("branch_details").get("branch_name").getAsString()));
        // Each line is flattened to name, quantity and line price: 2 burgers give "5.000".
        assertEquals("{\"sub_category_name\":\"Classic Burger\",\"quantity\":\"2\",\"price\":\"5.000\"}",
                order.getAsJsonArray("items").get(0).toString());
        assertEquals(2, order.getAsJsonArray("items").size());
        // The placed order also empties the stub's cart.
        assertEquals(0, stub.list("cart").size());
    }

    @Test
    public void walletSaysSoAndPlacesNoOrder() {
        open();
        confirmWith(R.id.walet);
        assertEquals(activity.getString(R.string.walet), popupText(R.id.text));
        assertEquals(ordersBefore, stub.list("orders").size());
    }

    @Test
    public void cardsShowTheTermsThenOpenTheirPaymentScreen() {
        open();
        confirmWith(R.id.debit);
        // The terms popup repeats the 6.600 total. txt1 opens debit_terms or credit_terms
        // depending on the method, and popping the back stack returns to confirm.
        assertEquals("6.600", popupText(R.id.total_price));
        click(popup().getContentView().findViewById(R.id.txt1));
        assertTrue(texts().contains(activity.getString(R.string.debit_terms)));
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        confirmWith(R.id.credit);
        click(popup().getContentView().findViewById(R.id.txt1));
        assertTrue(texts().contains(activity.getString(R.string.credit_terms)));
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();

        Intent debit = payWith(R.id.debit);
        assertEquals(Payment.class.getName(), debit.getComponent().getClassName());
        // The expected note is null even though the screen was opened with an empty note.
        assertEquals(Arrays.asList("1,2", "11", "6.600", "1", null, "2026-08-01", "13:30"),
                Arrays.asList(debit.getStringExtra("cart_id"), debit.getStringExtra("branch_id"), debit.getStringExtra("total"),
                        debit.getStringExtra("resturant_id"), debit.getStringExtra("note"), debit.getStringExtra("date"), debit.getStringExtra("time")));
        assertEquals(Payment2.class.getName(), payWith(R.id.credit).getComponent().getClassName());
    }

    @Test
    public void paymentPlacesTheOrderOnlyWhenTheGatewayPays() {
        open();
        Intent debit = payWith(R.id.debit);
        // Both intents are collected up front; the credit one is used first, then the debit one
        // again after reseeding.
        Intent credit = payWith(R.id.credit);
        // By default the stub gateway does not pay, so the status shows notpaid and no order is
        // placed.
        Payment unpaid = Robolectric.buildActivity(Payment.class, debit).setup().get();
        settle();
        assertEquals(activity.getString(R.string.notpaid), shown(unpaid, R.id.status));
        assertEquals(ordersBefore, stub.list("orders").size());

        // From here the gateway pays, so Payment2 places a "credit" order and restarts on the
        // orders tab.
        stub.gatewayPays = true;
        Payment paid = Robolectric.buildActivity(Payment2.class, credit).setup().get();
        settle();
        assertRestartedOnOrders(paid);
        assertEquals(Arrays.asList("credit", "6.600", "2026-08-01", "13:30"), Arrays.asList(lastOrder().get("payment").getAsString(),
                lastOrder().get("net_price").getAsString(), lastOrder().get("pick_date").getAsString(), lastOrder().get("pick_time").getAsString()));

        bag();
        ordersBefore++;
        // The debit intent built earlier still works: with the bag reseeded and gatewayPays still
        // true, it places a "debit" order.
        Robolectric.buildActivity(Payment.class, debit).setup();
        settle();
        assertEquals("debit", lastOrder().get("payment").getAsString());
    }
}
