/*
 * Exercises the bag screen end to end against the stub. Helpers seed the stub's "cart" list with
 * lines, sign in client 7, start the app and open the bag from the toolbar's cart icon. Tests then
 * click rows, the toolbar delete and continu, and check the texts, totals, popups and toasts on
 * screen, along with the lines the stub stores. In the traced totals, Classic Burger costs 2.500
 * and Fries 1.000 per unit, and VAT shows as 10 unless a test changes settings.
 */
package com.velleren.pickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.velleren.pickapp.fragments.Confirm_Order;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class BagTest extends AppTest {

    /**
     * Appends one line to the stub's cart; addition_id is left out entirely when addition is null.
     */
    private void line(String cartId, String clientId, String dish, String size, String quantity, String addition) {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", cartId);
        line.addProperty("client_id", clientId);
        line.addProperty("sub_category_id", dish);
        line.addProperty("size_id", size);
        line.addProperty("quantity", quantity);
        if (addition != null) {
            line.addProperty("addition_id", addition);
        }
        stub.list("cart").add(line);
    }

    /** Client 7 signed in, the given lines in the bag, the bag opened from the toolbar. */
    private void openBag(String... lines) {
        signIn("7", "Sara Ali");
        // lines is read in triples of dish, size and quantity, so its length must be a multiple of
        // three or the index runs out of bounds. Each line's cart_id is its triple's start index:
        // 0, 3, 6 and so on.
        for (int i = 0; i < lines.length; i += 3) {
            line(String.valueOf(i), "7", lines[i], lines[i + 1], lines[i + 2], null);
        }
        start();
        click(activity.findViewById(R.id.cart));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private View row(int position, int id) {
        // getChildAt counts laid-out rows, so position matches the adapter position only while the
        // list is scrolled to the top.
        return ((RecyclerView) activity.findViewById(R.id.recycler_cart)).getChildAt(position).findViewById(id);
    }

    private String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup is still open.
        assertTrue(popup.isShowing());
        return ((TextView) popup.getContentView().findViewById(R.id.text)).getText().toString();
    }

    private void answerYes() {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yes));
    }

    @Test
    public void listsLinesAndTotalsWithoutDiscount() {
        signIn("7", "Sara Ali");
        line("1", "7", "101", "1011", "2", "1");
        start();
        click(activity.findViewById(R.id.cart));
        // Quantity 2 of dish 101 with addition 1 gives VAT 6.000 × 10% = 0.600 and a total of
        // 6.000 + 0.600 = 6.600; the badge shows the quantity, 2.
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "2.500 BD", "6.000 BD", "Fries", "2")));
        assertEquals("6.000", text(R.id.total_txt));
        assertFalse(shown(R.id.rel2));
        assertEquals("10", text(R.id.vat));
        assertEquals("0.600", text(R.id.vatValue));
        assertEquals("6.600", text(R.id.totalAfterVat));
        assertEquals("2", text(R.id.num));
        assertTrue(shown(R.id.delete));
    }

    @Test
    public void listsTotalsWithDiscount() {
        // The discount applies before VAT: 3.200 × (1 − 0.20) = 2.560, VAT 2.560 × 10% = 0.256,
        // total 2.816. rel2 is shown only when there is a discount.
        stub.data.getAsJsonObject("settings").addProperty("discount_percentage", "20");
        openBag("102", "1021", "1");
        assertTrue(texts().containsAll(Arrays.asList("Double Cheese", "3.200 BD")));
        assertEquals("3.200", text(R.id.total_txt));
        assertTrue(shown(R.id.rel2));
        assertEquals("20", text(R.id.discount));
        assertEquals("2.560", text(R.id.total_));
        assertEquals("0.256", text(R.id.vatValue));
        assertEquals("2.816", text(R.id.totalAfterVat));
    }

    @Test
    public void lineWithAnEmptyQuantityIsListed() {
        // The route replaces the cart answer with a fixed body whose quantity is empty; the row
        // must still list the dish's name and price.
        stub.route("cart", r -> JsonParser.parseString("{\"success\": 1, \"count_all\": 1, \"product\": [{\"cart_id\": \"1\", \"quantity\": \"\", "
                + "\"price\": \"2.500\", \"sub_category_name\": \"Classic Burger\", \"addition\": [], \"remove\": []}], "
                + "\"summary\": {\"total_amount\": \"2.500\", \"discount_percentage\": \"0\", \"vat\": \"10\", \"summary\": \"2.750\"}}"));
        openBag();
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "2.500 BD")));
    }

    @Test
    public void emptyBagShowsMessageAndImage() {
        openBag();
        assertTrue(shown(R.id.message) && shown(R.id.image));
        assertTrue(texts().contains("Your bag is empty"));
        // An empty bag hides delete, continu and rel1 as well.
        assertFalse(shown(R.id.delete) || shown(R.id.continu) || shown(R.id.rel1));
    }

    @Test
    public void plusAndMinusChangeTheirRowsQuantityNeverBelowOne() {
        openBag("101", "1011", "1", "201", "2011", "3");
        // Minus at quantity 1 leaves the stub's quantity at 1.
        click(row(0, R.id.minus));
        assertEquals("1", stub.list("cart").get(0).getAsJsonObject().get("quantity").getAsString());
        click(row(0, R.id.plus));
        assertEquals("2", stub.list("cart").get(0).getAsJsonObject().get("quantity").getAsString());
        assertEquals("2", ((TextView) row(0, R.id.quantity)).getText().toString());
        // With row 0 at quantity 2: 2 × 2.500 + 3 × 1.000 = 8.000, and 8.000 × 1.10 = 8.800. After
        // the next minus, 2.500 + 3.000 = 5.500. Row 1's quantity of 3 is never touched.
        assertEquals("8.000", text(R.id.total_txt));
        assertEquals("8.800", text(R.id.totalAfterVat));
        click(row(0, R.id.minus));
        assertEquals("1", stub.list("cart").get(0).getAsJsonObject().get("quantity").getAsString());
        assertEquals("3", stub.list("cart").get(1).getAsJsonObject().get("quantity").getAsString());
        assertEquals("5.500", text(R.id.total_txt));
    }

    @Test
    public void deletingALineAsksThenRemovesIt() {
        openBag("101", "1011", "1", "201", "2011", "1");
        click(row(0, R.id.delete));
        // The row's delete only asks; nothing is removed until yes is tapped.
        assertEquals("Remove this item from your bag?", popupText());
        answerYes();
        assertEquals("Item removed from your bag", toast());
        assertEquals(1, stub.list("cart").size());
        // Only Fries at 1.000 remains: VAT 0.100, total 1.100, badge 1.
        assertEquals("1.000", text(R.id.total_txt));
        assertEquals("0.100", text(R.id.vatValue));
        assertEquals("1.100", text(R.id.totalAfterVat));
        assertEquals("1", text(R.id.num));
        assertTrue(texts().contains("Fries") && !texts().contains("Classic Burger"));
        assertFalse(shown(R.id.message));
        // Deleting the last line switches the screen to the empty state.
        click(row(0, R.id.delete));
        answerYes();
        assertTrue(shown(R.id.message) && shown(R.id.image));
        assertFalse(shown(R.id.delete) || shown(R.id.continu));
    }

    @Test
    public void deleteThatFailsKeepsTheLineAndTotals() {
        openBag("101", "1011", "1", "201", "2011", "1");
        // Stopping the stub makes the delete call fail. Both lines must stay, with the 2.500 +
        // 1.000 = 3.500 total and 3.850 after VAT unchanged.
        stub.stop();
        click(row(0, R.id.delete));
        answerYes();
        assertEquals("Something went wrong, try again", toast());
        assertTrue(texts().containsAll(Arrays.asList("Classic Burger", "Fries")));
        assertEquals("3.500", text(R.id.total_txt));
        assertEquals("3.850", text(R.id.totalAfterVat));
    }

    @Test
    public void toolbarDeleteEmptiesTheBagAfterAsking() {
        openBag("101", "1011", "1", "201", "2011", "3");
        // The badge sums the quantities, 1 + 3 = 4, and is blank once the bag is emptied.
        assertEquals("4", text(R.id.num));
        assertTrue(shown(R.id.delete));
        click(activity.findViewById(R.id.delete));
        assertEquals("Are you sure you want to empty the bag?", popupText());
        answerYes();
        assertEquals(0, stub.list("cart").size());
        assertEquals("", text(R.id.num));
        assertTrue(shown(R.id.message) && shown(R.id.image));
        assertFalse(shown(R.id.recycler_cart) || shown(R.id.rel1) || shown(R.id.continu) || shown(R.id.delete));
    }

    @Test
    public void continueWithoutSignInAsksToSignIn() {
        // The line's client_id is the device's ANDROID_ID and nobody signs in, so the bag belongs
        // to a guest.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        line("1", "device-1", "101", "1011", "1", null);
        start();
        click(activity.findViewById(R.id.cart));
        click(activity.findViewById(R.id.continu));
        assertEquals("Please sign in first", toast());
    }

    @Test
    public void continueWithABagEmptiedElsewhereSaysItIsEmpty() {
        openBag("101", "1011", "1");
        // The stub loses the line while the screen still shows it; continue must then report an
        // empty bag.
        stub.list("cart").remove(0);
        click(row(0, R.id.plus));
        click(activity.findViewById(R.id.continu));
        assertEquals("Your bag is empty", toast());
    }

    @Test
    public void continueCanBeTappedAgainAfterNoNetworkOrAFailedCheck() {
        openBag("101", "1011", "1");
        View continu = activity.findViewById(R.id.continu);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, continue must show networkerror and stay enabled.
        shadowOf(network).setActiveNetworkInfo(null);
        click(continu);
        assertEquals(activity.getString(R.string.networkerror), toast());
        assertTrue(continu.isEnabled());

        shadowOf(network).setActiveNetworkInfo(online);
        // The aval route throws instead of answering, so the check fails and continue must stay
        // enabled for another tap.
        stub.route("aval", r -> {
            throw new IllegalStateException("no answer");
        });
        click(continu);
        assertEquals(activity.getString(R.string.errortryagain), toast());
        assertTrue(continu.isEnabled());
    }

    @Test
    public void continueWhenOrdersAreClosedShowsCannotOrder() {
        // accept_orders "0" makes continue show the cannot-order popup.
        stub.data.getAsJsonObject("settings").add("accept_orders", new JsonPrimitive("0"));
        openBag("101", "1011", "1");
        click(activity.findViewById(R.id.continu));
        assertEquals("Sorry, we can't take orders right now", popupText());
    }

    @Test
    public void continueWithoutTimeAsksForIt() {
        openBag("101", "1011", "1");
        click(activity.findViewById(R.id.continu));
        assertEquals("Please choose a pickup time", popupText());
    }

    @Test
    public void continueOpensConfirmOrderWithTheBagsDetails() {
        openBag("101", "1011", "1");
        click(activity.findViewById(R.id.timevalue));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:30 is picked; the expected date argument is today's date in MM/dd/yy, taken from the
        // device clock.
        picker.updateTime(14, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) activity.findViewById(R.id.carnumber)).setText("12345");
        ((EditText) activity.findViewById(R.id.notevalue)).setText("No ice");
        click(activity.findViewById(R.id.continu));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof Confirm_Order);
        // The car number, time and note reach Confirm_Order's arguments unchanged.
        assertEquals("12345", shown.getArguments().getString("cart_num"));
        assertEquals(new SimpleDateFormat("MM/dd/yy", Locale.US).format(new Date()), shown.getArguments().getString("date_Val"));
        assertEquals("14:30", shown.getArguments().getString("time_val"));
        assertEquals("No ice", shown.getArguments().getString("note_val"));
    }
}
