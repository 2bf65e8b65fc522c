/*
 * Drives the cart, coupon, phone, order, payment and plan endpoints of ApiInterface through
 * ApiClient. Each test runs as a newly registered user whose session is opened directly in the
 * server's store and put in the "cookie" preference. getResponseModal parses each reply, and its
 * result.data, which is itself JSON text, is parsed again with org.json. Orders are created
 * through StartPayment in order(), and finishing or unlocking them is checked by counting this
 * user's rows in the store's "purchases" table. PaymentProvider.paid is a static switch shared
 * across tests, so it is reset after each one.
 */
package com.app.EdugorillaTest1.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import server.PaymentProvider;
import server.Server;

/** The cart's server calls through ApiClient and ApiInterface, as the cart and plan screens make them. */
@RunWith(RobolectricTestRunner.class)
public class CartApiTest {
    private Server server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // A random UUID makes each registration's email unique, even if the store still holds
        // users from earlier tests.
        String name = UUID.randomUUID().toString();
        // The empty phone leaves the number unset until sendPhoneToVerify saves one.
        user = server.store.addUser("Ravi Kumar", name + "@example.org", "", "secret1");
        Prefs.putString("cookie", server.store.openSession(user));
    }

    @After
    public void buyersDoNotPay() {
        PaymentProvider.paid = false;
    }

    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    /**
     * This executes synchronously and parses the String body. Refusals also come back as a
     * Response, so callers must check getStatus themselves.
     */
    private static Response call(Call<String> call) throws Exception {
        return ApiClient.getResponseModal(call.execute().body());
    }

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    /**
     * unlockPackage takes its three values as separate multipart parts.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.get("multipart/form-data"), value);
    }

    /**
     * If creation fails, the assertion shows the server's message. On success it returns
     * result.data as a JSONObject, from which the tests read amount, order_id or txnid.
     */
    private static JSONObject order(String body) throws Exception {
        Response created = call(api().StartPayment(json(body)));
        assertTrue(created.getMsg(), created.getStatus());
        return new JSONObject(created.getResult().getData());
    }

    @Test
    public void theCartListsEachNamedProductByPositionWithTheGateways() throws Exception {
        // package_ts is a positional array. Index 0 holds a name and index 1 holds a JSON string
        // with a "descendents" tree. Indexes 2 to 4 hold ints, 5 holds the id as a string, and 6
        // holds a boolean.
        Response cart = call(api().getMultipleCartItem(401, 501, 301, 601, null, 801));
        JSONObject data = new JSONObject(cart.getResult().getData());
        JSONArray ts = data.getJSONArray("package_ts");
        assertEquals("SBI PO Test Series", ts.getString(0));
        assertEquals(2, new JSONObject(ts.getString(1)).getJSONObject("descendents").getJSONArray("SBI PO").length());
        assertEquals(Arrays.asList(499, 999, 365, "301", false),
                Arrays.asList(ts.getInt(2), ts.getInt(3), ts.getInt(4), ts.getString(5), ts.getBoolean(6)));
        assertEquals("static/books/401/cover_small.png",
                new JSONObject(data.getJSONArray("book_details").getString(3)).getString("cover_page_minified_image_path"));
        assertEquals(3, data.getJSONArray("package_pi").getInt(1));
        assertEquals(3, data.getJSONArray("video_course_details").getJSONArray(6).length());
        assertEquals(1499, data.getJSONArray("live_class_course_details").getInt(6));
        assertFalse(data.has("ebook_course_details"));
        assertTrue(data.getJSONObject("payment_gateway_data").getBoolean("payu"));

        // One unknown package id makes the whole call fail, and the message names the id.
        Response unknown = call(api().getMultipleCartItem(null, null, 999, null, null, null));
        assertFalse(unknown.getStatus());
        assertEquals("No such package: 999", unknown.getMsg());
    }

    @Test
    public void aCouponGivesItsDiscountOnTheNamedProductsAndAWrongOneIsRefused() throws Exception {
        // "save100" in lower case gives a flat 100, the same as "SAVE100" in the order test, so
        // the coupon code matches regardless of case.
        Response fixed = call(api().ApplyCouponCode(json("{\"coupon\":\"save100\",\"ts_package_id\":301,\"book_id\":null,\"pi_package_id\":null,\"lcco_id\":null}")));
        assertEquals(100, new JSONObject(fixed.getResult().getData()).getInt("discount"));
        Response whole = call(api().ApplyCouponCode(json("{\"coupon\":\"FREEPASS\",\"ts_package_id\":301,\"book_id\":401,\"pi_package_id\":null,\"lcco_id\":null}")));
        // FREEPASS takes off the full price of both named products, 499 + 299 = 798.
        assertEquals(499 + 299, new JSONObject(whole.getResult().getData()).getInt("discount"));

        // A request without the other ids is accepted as input, but an unknown code is refused
        // with this message.
        Response wrong = call(api().ApplyCouponCode(json("{\"coupon\":\"NOSUCH\",\"ts_package_id\":301}")));
        assertFalse(wrong.getStatus());
        assertEquals("Invalid coupon code", wrong.getMsg());
    }

    @Test
    public void theMobileNumberIsSavedWhenItIsTenDigitsAndNobodyElses() throws Exception {
        Response saved = call(api().sendPhoneToVerify(json("{\"phone_no\":\"9876500001\"}")));
        assertTrue(saved.getStatus());
        // The check reads the JsonObject that addUser returned, which the server updates in place.
        assertEquals("9876500001", user.get("phone").getAsString());

        assertEquals("Please enter a valid 10-digit mobile number", call(api().sendPhoneToVerify(json("{\"phone_no\":\"12345\"}"))).getMsg());
        // The demo account's number.
        Response taken = call(api().sendPhoneToVerify(json("{\"phone_no\":\"9000000001\"}")));
        // A number that already belongs to another account gets 409, and this user's saved number
        // stays as it was.
        assertFalse(taken.getStatus());
        assertEquals(409, taken.getCode());
        assertEquals("9876500001", user.get("phone").getAsString());
    }

    @Test
    public void anOrderIsPaidOnlyOnceTheProviderHoldsItsSignedPayment() throws Exception {
        JSONObject razor = order("{\"pack_id\":\"301\",\"book_id\":\"401\",\"gateway_type\":\"razor\",\"coupon_code\":\"SAVE100\"}");
        // The amount is the coupon-reduced total times 100: (499 + 299 - 100) * 100 = 69800.
        assertEquals((499 + 299 - 100) * 100, razor.getInt("amount"));
        String gatewayOrder = razor.getString("order_id");

        // Unpaid: the buyer gave up, so there is no payment to show.
        String finish = "{\"gateway_type\":\"razor\",\"data\":{\"order_id\":\"" + gatewayOrder + "\",\"payment_id\":\"pay_x\",\"signature\":\"x\"}}";
        // While paid is false, finishing with a made-up payment id and signature is refused with
        // 402, and no purchase is recorded.
        Response unpaid = call(api().makePostRequest("/payment/gateways/razor", json(finish)));
        assertFalse(unpaid.getStatus());
        assertEquals(402, unpaid.getCode());

        // Paid, as a test alone may have it: the checkout gets the payment and its signature.
        PaymentProvider.paid = true;
        // pay returns a payment id for this gateway order, and signature derives the value the
        // server checks against that order and payment pair.
        String payment = PaymentProvider.pay(gatewayOrder);
        finish = "{\"gateway_type\":\"razor\",\"data\":{\"order_id\":\"" + gatewayOrder + "\",\"payment_id\":\"" + payment
                + "\",\"signature\":\"" + PaymentProvider.signature(gatewayOrder, payment) + "\"}}";
        assertTrue(call(api().makePostRequest("/payment/gateways/razor", json(finish))).getStatus());
        // One purchase row is recorded per product in the order, the pack and the book. Sending
        // the same finish again is refused.
        assertEquals(2, countPurchases());
        assertEquals("This order is already paid", call(api().makePostRequest("/payment/gateways/razor", json(finish))).getMsg());
    }

    @Test
    public void aZeroAmountOrderUnlocksWithoutAGatewayAndAPricedOneDoesNot() throws Exception {
        // FREEPASS brings this order to zero, so unlockPackage with the txnid, "0" and "success"
        // records the purchase without any gateway step.
        String free = order("{\"pack_id\":301,\"coupon_code\":\"FREEPASS\",\"gateway_type\":\"razor\"}").getString("txnid");
        assertTrue(call(api().unlockPackage(part(free), part("0"), part("success"))).getStatus());
        assertEquals(1, countPurchases());

        String priced = order("{\"pack_id\":301,\"coupon_code\":\"SAVE100\",\"gateway_type\":\"razor\"}").getString("txnid");
        // The same unlock for an order still priced after SAVE100 is refused, and the purchase
        // count stays at 1.
        Response refused = call(api().unlockPackage(part(priced), part("0"), part("success")));
        assertFalse(refused.getStatus());
        assertEquals("This order is not free", refused.getMsg());
        assertEquals(1, countPurchases());
    }

    @Test
    public void theServerSaysWhetherToSellInAppAndWhichPlansUnlockATest() throws Exception {
        assertEquals("false", call(api().makeGetRequest("/api/v1/android/in_app_billing_status")).getResult().getData());
        // The setting is edited directly in the store. The finally block puts back false even if
        // the assertion fails, so later tests see the default.
        server.store.find("settings", "name", "in_app_billing").addProperty("value", true);
        try {
            assertEquals("true", call(api().makeGetRequest("/api/v1/android/in_app_billing_status")).getResult().getData());
        } finally {
            server.store.find("settings", "name", "in_app_billing").addProperty("value", false);
        }

        // Package 301 has two plans: the first carries the popular ribbon and the second lasts 30
        // days. Unknown package 9003 gives status false.
        JSONArray plans = new JSONArray(call(api().getPlan(301)).getResult().getData());
        assertEquals(2, plans.length());
        assertTrue(plans.getJSONObject(0).getBoolean("show_popular_ribbon"));
        assertEquals(30, plans.getJSONObject(1).getInt("days"));
        assertFalse(call(api().getPlan(9003)).getStatus());
    }

    /**
     * Counts the "purchases" rows whose user_id equals this test's user id. JsonElement.equals
     * compares values, so a number id matches the same number.
     */
    private int countPurchases() {
        int count = 0;
        for (JsonElement purchase : server.store.table("purchases")) {
            count += purchase.getAsJsonObject().get("user_id").equals(user.get("id")) ? 1 : 0;
        }
        return count;
    }
}
