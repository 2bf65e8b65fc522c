/*
 * Covers CartActivity end to end against a local Server started at the app's BASE_URL. logIn()
 * creates a new user and stores a session cookie and phone number in Prefs. open() starts the cart
 * with product extras and pumps the main looper until the cart settles, and each test then clicks
 * a coupon control or a payment option. Outcomes are read from the screen, from the latest dialog
 * or toast, and from this user's rows in the server store's orders and purchases tables.
 * buyersDoNotPay() puts the payment flag and the in-app billing setting back after every test.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.SharedPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmPGActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.PaymentProvider;
import server.Server;

/** The cart screen as a product opens it, against the server stand-in, each gateway's stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private Server server;
    private JsonObject user;
    private CartActivity cart;

    @Before
    public void logIn() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // Created at the app's start on a device (the book's cover goes through Picasso).
        Robolectric.setupContentProvider(PicassoProvider.class, "com.app.testseries.demoapp3.com.squareup.picasso");
        user = server.store.addUser("Meera Nair", UUID.randomUUID() + "@example.org", "", "secret1");
        // openSession returns the token kept under "cookie". A stored mobile number means the cart
        // does not ask for one; the mobile test clears it to make the cart ask.
        Prefs.putString("cookie", server.store.openSession(user));
        Prefs.putString("mobile", "9876500010");
        // The amounts the tests expect, such as "₹499", carry this symbol.
        Prefs.putString("currency_symbol", "₹");
    }

    @After
    public void buyersDoNotPay() {
        // PaymentProvider.paid is a class-wide field, so one test setting it true would otherwise
        // make later payments succeed.
        PaymentProvider.paid = false;
        server.store.find("settings", "name", "in_app_billing").addProperty("value", false);
    }

    /** Opens the cart as a product page does, with these extras, and waits for the cart to show. */
    private CartActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class);
        // Extras come as key, value pairs; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class, intent).setup();
        cart = controller.get();
        // A dialog that asks (the phone number's) ends the wait; the loading's progress dialog does not.
        await(() -> cart.main_container.getVisibility() == View.VISIBLE || cart.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return cart;
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server's thread. */
    private static void await(BooleanSupplier condition) {
        // The deadline is ten seconds out. The condition is checked after each idle, so work
        // posted from the server's thread has already run, and the 10 ms sleep between rounds
        // gives that thread time to reply.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog counts, and only while it is showing; an older dialog still
        // open behind it is not returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Depth-first search of the view tree for any TextView whose text contains the given text.
     * Buttons and edit fields are TextViews too, so their text counts.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text(((TextView) root)).contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the whole orders table and overwrites on each match, so the result is this user's last
     * order in table order, or null when there is none.
     */
    private JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonElement order : server.store.table("orders")) {
            if (order.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                last = order.getAsJsonObject();
            }
        }
        return last;
    }

    private int purchases() {
        int count = 0;
        for (JsonElement purchase : server.store.table("purchases")) {
            // user_id is compared as a JSON element against the user's id, so both type and value
            // must match.
            count += purchase.getAsJsonObject().get("user_id").equals(user.get("id")) ? 1 : 0;
        }
        return count;
    }

    /** Waits for the failure dialog and returns its message. */
    private static String failure() {
        // The failure dialog is the one with a title view. The paid test waits for the opposite:
        // btn_action present and no title.
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.title) != null);
        return text(shownDialog().findViewById(R.id.message));
    }

    @Test
    public void theCartShowsItsItemsPricesValidityAndTotalsWithTheOfferedGateways() {
        open("ts_pack_id", "301", "book_id", "401");

        assertEquals("SBI PO Test Series", text(cart.tv_title));
        assertEquals("12 Months", text(cart.tv_validity_day));
        assertEquals("₹42 per month", text(cart.price_final));
        assertEquals("SBI PO Guide", text(cart.book_title));
        // The 1449 actual price less the 651 offer discount gives the 798 payable checked next.
        assertEquals("₹1449", text(cart.tv_actual_price));
        assertEquals("- ₹651", text(cart.tv_offer_discount));
        assertEquals("₹798", text(cart.tv_total_amount_payable));
        assertEquals(View.VISIBLE, cart.book_layout_view.getVisibility());
        assertEquals(View.GONE, cart.videos_layout_view.getVisibility());
        // The payment rows appear only after a later reply, hence this wait beyond open().
        await(() -> cart.ll_other_payment_visibility.getVisibility() == View.VISIBLE);
        for (View row : new View[]{cart.ll_razor_pay, cart.ll_paypal, cart.ll_paytm, cart.ll_payU}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        assertEquals(View.GONE, cart.ll_google_in_app.getVisibility());
        assertEquals(View.GONE, cart.ll_cod.getVisibility());
    }

    @Test
    public void aValidCouponLowersThePayableAmountAnInvalidOneShowsTheServersMessageAndRemoveUndoesIt() {
        open("ts_pack_id", "301");
        cart.tv_have_coupon_code.performClick();
        cart.et_promocode.setText("NOSUCH");
        cart.btn_apply.performClick();
        await(() -> shows(cart.getWindow().getDecorView(), "Invalid coupon code"));
        // A refused code leaves the total at 499.
        assertEquals("₹499", text(cart.tv_total_amount_payable));

        cart.et_promocode.setText("SAVE100");
        cart.btn_apply.performClick();
        await(() -> cart.coupon_status.getVisibility() == View.VISIBLE);
        // SAVE100 takes 100 off, so 499 − 100 = 399. While it is applied the button reads Remove
        // and the field is locked.
        assertEquals("₹399", text(cart.tv_total_amount_payable));
        assertEquals("- ₹100", text(cart.tv_coupon_discount));
        assertEquals("Remove", text(cart.btn_apply));
        assertFalse(cart.et_promocode.isEnabled());

        // Remove restores the total at once, with no wait, and empties coupon_code.
        cart.btn_apply.performClick();
        assertEquals("₹499", text(cart.tv_total_amount_payable));
        assertEquals("Apply", text(cart.btn_apply));
        assertEquals("", cart.coupon_code);
    }

    @Test
    public void withoutAMobileNumberTheCartAsksForOneAndKeepsAskingUntilTheServerTakesIt() {
        Prefs.putString("mobile", "");
        open("ts_pack_id", "301");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        EditText number = ask.findViewById(R.id.et_mobile);
        Button save = ask.findViewById(R.id.save_mobile);
        // Any text enables the save button, even five digits, so the number's length is not
        // checked before the click.
        assertFalse(save.isEnabled());

        number.setText("98765");
        assertTrue(save.isEnabled());
        save.performClick();
        // The rejection text shows inside the same dialog, which stays open for another try.
        await(() -> shows(ask.getWindow().getDecorView(), "valid 10-digit"));
        assertTrue(ask.isShowing());

        number.setText("9876500011");
        save.performClick();
        await(() -> !ask.isShowing());
        assertEquals("9876500011", Prefs.getString("mobile", ""));
        // The accepted number is kept both in Prefs and on the user's server record.
        assertEquals("9876500011", user.get("phone").getAsString());
    }

    @Test
    public void razorpayUnpaidShowsTheFailureAndLeavesTheOrderUnpaid() {
        open("ts_pack_id", "301");
        cart.btn_razorPay.performClick();
        assertTrue(failure().contains(cart.getString(R.string.sorry_your_payment_was_failed_please_contact_support)));
        // The order exists before paying and stays "created". Dismissing this failure leaves the
        // cart open, and no purchase row is written.
        assertEquals("created", lastOrder().get("status").getAsString());
        shownDialog().findViewById(R.id.btn_action).performClick();
        assertFalse(cart.isFinishing());
        assertEquals(0, purchases());
    }

    @Test
    public void razorpayPaidIsFinalizedOnTheServer() {
        PaymentProvider.paid = true;
        open("ts_pack_id", "301");
        cart.btn_razorPay.performClick();
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.btn_action) != null
                && shownDialog().findViewById(R.id.title) == null && "paid".equals(lastOrder().get("status").getAsString()));
        assertEquals(View.GONE, cart.main_container.getVisibility());
        assertEquals(1, purchases());

        shownDialog().findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        // Dismissing the success dialog starts MainDashboard and finishes the cart.
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void paytmUnpaidReturnsAFailedTransactionAndTheCartCloses() {
        open("ts_pack_id", "301");
        cart.btn_payTm.performClick();
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent paytm = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaytmPGActivity.class.getName(), paytm.getComponent().getClassName());
        // The order id handed to the gateway activity is the server order's txnid, which ties the
        // payment to that row.
        assertEquals(lastOrder().get("txnid").getAsString(), paytm.getStringExtra("orderId"));

        // Setting up the started activity runs its flow, after which the cart shows the failure
        // dialog.
        Robolectric.buildActivity(PaytmPGActivity.class, paytm).setup();
        assertTrue(failure().startsWith("The payment was not completed."));
        shownDialog().findViewById(R.id.btn_action).performClick();
        // This failure's button closes the cart, whereas the btn_razorPay failure leaves it open.
        assertTrue(cart.isFinishing());
        assertEquals("created", lastOrder().get("status").getAsString());
    }

    @Test
    public void payPalUnpaidIsCancelledWithTheCartStillOpen() {
        open("ts_pack_id", "301");
        cart.btn_paypal.performClick();
        // The app starts the checkout once the server's order has come back; the cancel and the
        // dismissal of its progress dialog (a second later) follow on the main looper.
        await(() -> CartActivity.GATEWAY_PAYPAL.equals(cart.persistentPaymentGateway));
        // Two seconds of looper time cover the delayed dismissal of the progress dialog, after
        // which no dialog remains showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("created", lastOrder().get("status").getAsString());
        assertNull(shownDialog());
        assertFalse(cart.isFinishing());
    }

    @Test
    public void payUUnpaidComesBackThroughTheFailurePageToTheFailureDialog() throws Exception {
        open("ts_pack_id", "301");
        cart.btn_payU.performClick();
        await(() -> cart.payu_web_view_dialog.isShowing());
        WebView web = cart.payu_web_view;

        // The web view's part: it posts the generated form to PayU, whose page posts the outcome back.
        String form = shadowOf(web).getLastLoadData().data;
        // The form's action is not quoted in the generated HTML, so the pattern takes everything
        // up to the next whitespace.
        Matcher action = Pattern.compile("<form action=(\\S+)").matcher(form);
        assertTrue(action.find());
        String page = post(action.group(1), fields(form));
        Matcher target = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(target.find());
        // furl is the address that the outcome page's form posts to; the same address is later
        // handed to onPageStarted.
        String furl = target.group(1);
        String returned = post(furl, fields(page));
        Matcher call = Pattern.compile("payuWebViewCallBack\\((\\w+), \"([^\"]*)\"\\)").matcher(returned);
        assertTrue(call.find());
        // The first argument of payuWebViewCallBack is "false" for this unpaid run; group 2 is the
        // string passed along with it.
        assertEquals("false", call.group(1));

        // The return page starts loading, and its script calls the bridge on the web view's own thread.
        shadowOf(web).getWebViewClient().onPageStarted(web, furl, null);
        CartActivity.WebViewPayuInterface bridge = (CartActivity.WebViewPayuInterface) shadowOf(web).getJavascriptInterface("Android");
        // The callback runs on a thread of its own, away from the main looper, and join() ensures
        // it has returned before the failure dialog is awaited.
        Thread javaBridge = new Thread(() -> bridge.payuWebViewCallBack(false, call.group(2)));
        javaBridge.start();
        javaBridge.join();
        assertTrue(failure().startsWith("The payment was not completed"));
        assertEquals("created", lastOrder().get("status").getAsString());
    }

    /**
     * Collects every name/value pair in document order and undoes the escaping of quotes,
     * less-than signs and ampersands. &amp; is replaced last, so "&amp;lt;" becomes the literal
     * "&lt;" rather than "<".
     */
    private static Map<String, String> fields(String html) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher field = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (field.find()) {
            fields.put(field.group(1), field.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&"));
        }
        return fields;
    }

    private static String post(String url, Map<String, String> fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        // try-with-resources closes the response once its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void inAppModeSellsThroughPlayACancelledPurchaseDropsItsRecordAndAnOpenRecordShowsPending() {
        server.store.find("settings", "name", "in_app_billing").addProperty("value", true);
        open("ts_pack_id", "301");
        // With the in_app_billing setting on, the cart offers only ll_google_in_app and hides the
        // other gateways and the promo area.
        await(() -> cart.ll_google_in_app.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.ll_other_payment_visibility.getVisibility());
        assertEquals(View.GONE, cart.ll_for_promo_visibility.getVisibility());
        SharedPreferences purchases = SharedPreferences.getsharedPrefInstance(cart);

        cart.ll_google_in_app.performClick();
        await(() -> "Payment declined".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A declined purchase leaves no stored purchase record, and the server order stays
        // "created".
        assertTrue(purchases.getPurchaseData().isEmpty());
        assertEquals("created", lastOrder().get("status").getAsString());

        // A purchase of the same product that never ended: the cart does not start another.
        purchases.addPurchaseData("{\"_order_id\":\"TXN-EARLIER\",\"product_id\":\"ts_301\"}");
        cart.ll_google_in_app.performClick();
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_payment_title) != null);
        assertEquals("Payment pending", text(shownDialog().findViewById(R.id.tv_payment_title)));
        // The earlier record is still the only one, so no second purchase was started.
        assertEquals(1, purchases.getPurchaseData().size());
    }

    @Test
    public void aCouponThatCoversTheWholePriceUnlocksThePackageOnTheServer() {
        open("ts_pack_id", "301", "coupon", "FREEPASS");
        await(() -> cart.ll_unlock_package.getVisibility() == View.VISIBLE);
        // The coupon arrives as an extra, and covering the full price brings the total to 0 and
        // shows ll_unlock_package.
        assertEquals("₹0", text(cart.tv_total_amount_payable));

        cart.ll_unlock_package.performClick();
        // The success dialog follows the reply; until then the progress dialog is in front.
        await(() -> lastOrder() != null && "paid".equals(lastOrder().get("status").getAsString())
                && shownDialog() != null && shownDialog().findViewById(R.id.btn_action) != null);
        assertEquals(1, purchases());
        // Unlocking records the order as paid with amount 0 and writes exactly one purchase row.
        assertEquals(0, lastOrder().get("amount").getAsInt());
    }
}
