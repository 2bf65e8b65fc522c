/*
 * Part of the server stand-in (see Server): the cart and its payments. The cart of the products the app
 * names, the plans that unlock a test, coupons, the in-app billing switch and the offered gateways
 * (settings rows), the buyer's mobile number, orders created per gateway, their finalizing once the
 * payment provider (PaymentProvider) confirms the payment, the free unlock of a zero-amount order, and
 * cash on delivery. A paid order adds the user's purchases. PayU's hosted payment page stands in here
 * too (/payu/_payment), with the server's return pages that call the app's web view back.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CartEndpoints implements Server.Endpoints {
    /** The product types, in the order the id keys of a request are given. */
    private static final String[] TYPES = {"ts", "book", "pi", "video", "ebook", "live"};

    @Override
    public void register(Server server) {
        server.get("/api/v2/cart/exam_package/0", this::cart);
        server.get("/api/v1/ecatalog/unlock/{id}", this::plans);
        server.post("/api/v2/couponApplyAjax", this::coupon);
        server.get("/api/v1/android/in_app_billing_status", request -> Reply.ok(setting(request.store, "in_app_billing")));
        server.post("/api/v1/add_phone_no?action=update_phone_no_without_otp", this::savePhone);
        server.post("/payment", this::createOrder);
        server.post("/payment/gateways/offline_mode", this::createOrder);
        server.post("/payment/gateways/razor", this::finishRazorpay);
        server.post("/payment/gateways/paypal", this::finishPayPal);
        server.post("/payment/gateways/paytm", this::finishPaytm);
        server.post("/payment/gateways/googleInApp", this::finishGooglePlay);
        server.post("/payment/gateways/zero_amount_bypass", this::unlockFree);
        server.post("/payu/_payment", this::payuPage);
        server.post("/payment/gateways/payu/{outcome}", this::payuReturn);
    }

    /**
     * The cart of the products named by ts_pack_id, book_id, pi_pack_id, vdco_id, ebco_id and lcco_id: one
     * array a kind, its fields by position as the cart screen reads them, and the gateways offered.
     */
    Reply cart(Request request) {
        List<JsonObject> items = items(request, "ts_pack_id", "book_id", "pi_pack_id", "vdco_id", "ebco_id", "lcco_id");
        if (items.isEmpty()) {
            throw new Server.Fail(400, "Your cart is empty");
        }
        JsonObject data = new JsonObject();
        for (JsonObject product : items) {
            JsonElement id = product.get("id");
            JsonElement name = product.get("name");
            switch (product.get("type").getAsString()) {
                case "ts":
                    data.add("package_ts", array(name, description(request.store, product).toString(), product.get("price"),
                            product.get("mrp"), product.get("validity_days"), id.getAsString(), expired(request, product)));
                    break;
                case "book":
                    data.add("book_details", array(id, name, product.get("price"), product.get("images").toString(), product.get("mrp")));
                    break;
                case "pi":
                    data.add("package_pi", array(id, product.get("sessions"), product.get("price")));
                    break;
                case "live":
                    data.add("live_class_course_details", array(id, name, product.get("l2_id"), "", product.get("image"),
                            product.get("price"), product.get("mrp")));
                    break;
                case "ebook":
                    data.add("ebook_course_details", CatalogueEndpoints.ebookCourseDetails(request, product));
                    break;
                default:
                    data.add(product.get("type").getAsString() + "_course_details", array(id, name, product.get("l2_id"),
                            product.get("image"), product.get("price"), product.get("mrp"), product.get("items")));
            }
        }
        data.add("payment_gateway_data", setting(request.store, "payment_gateways"));
        return Reply.ok(data);
    }

    /**
     * The plans of a test series package: it and the other test series of its exam that share a test
     * with it, each with its days and prices.
     */
    Reply plans(Request request) {
        JsonObject asked = request.store.find("products", "id", Integer.parseInt(request.param("id")));
        if (asked == null || !asked.has("tests")) {
            throw new Server.Fail(404, "No such package");
        }
        JsonArray plans = new JsonArray();
        for (JsonElement row : request.store.table("products")) {
            JsonObject product = row.getAsJsonObject();
            if (product.has("tests") && product.get("l2_id").equals(asked.get("l2_id")) && shareATest(product, asked)) {
                JsonObject plan = new JsonObject();
                plan.add("id", product.get("id"));
                plan.add("days", product.get("validity_days"));
                plan.add("price_normal", product.get("price"));
                plan.add("price_discount", product.get("mrp"));
                plan.addProperty("show_popular_ribbon", product.has("popular") && product.get("popular").getAsBoolean());
                plans.add(plan);
            }
        }
        return Reply.ok(plans);
    }

    private static boolean shareATest(JsonObject one, JsonObject other) {
        for (JsonElement test : one.getAsJsonArray("tests")) {
            if (other.getAsJsonArray("tests").contains(test)) {
                return true;
            }
        }
        return false;
    }

    /** {coupon, ts_package_id, book_id, pi_package_id, lcco_id}: the coupon's discount on those products. */
    Reply coupon(Request request) {
        List<JsonObject> items = items(request, "ts_package_id", "book_id", "pi_package_id", null, null, "lcco_id");
        JsonObject data = new JsonObject();
        data.addProperty("discount", discount(request.store, request.param("coupon"), total(items)));
        return Reply.ok(data);
    }

    /** {phone_no}: the session user's mobile number, ten digits and nobody else's. */
    Reply savePhone(Request request) {
        JsonObject user = request.user();
        String phone = String.valueOf(request.param("phone_no")).trim();
        if (!phone.matches("[0-9]{10}")) {
            throw new Server.Fail(400, "Please enter a valid 10-digit mobile number");
        }
        JsonObject other = request.store.find("users", "phone", phone);
        if (other != null && other != user) {
            throw new Server.Fail(409, "This mobile number belongs to another account");
        }
        user.addProperty("phone", phone);
        return Reply.ok("Mobile number saved");
    }

    /**
     * An order of the products named by pack_id, book_id, pi_package_id, vdco_id, ebco_id and lcco_id, less
     * the coupon_code's discount, to be paid through gateway_type (cash on delivery on its own path): what
     * that gateway needs to take the payment.
     */
    Reply createOrder(Request request) {
        JsonObject user = request.user();
        String gateway = request.path.endsWith("offline_mode") ? "cod" : String.valueOf(request.param("gateway_type"));
        if (!List.of("razor", "payu", "paytm", "paypl", "googl", "cod").contains(gateway)) {
            throw new Server.Fail(400, "This payment method is not available");
        }
        List<JsonObject> items = items(request, "pack_id", "book_id", "pi_package_id", "vdco_id", "ebco_id", "lcco_id");
        if (items.isEmpty()) {
            throw new Server.Fail(400, "Your cart is empty");
        }
        int total = total(items);
        String coupon = request.param("coupon_code");
        int amount = total - (coupon == null || coupon.isEmpty() ? 0 : discount(request.store, coupon, total));
        JsonArray products = new JsonArray();
        List<String> names = new ArrayList<>();
        List<String> playIds = new ArrayList<>();
        for (JsonObject product : items) {
            products.add(product.get("id"));
            names.add(product.get("name").getAsString());
            playIds.add(product.get("type").getAsString() + "_" + product.get("id").getAsString());
        }
        JsonObject order = new JsonObject();
        order.add("user_id", user.get("id"));
        order.add("products", products);
        order.addProperty("amount", amount);
        order.addProperty("coupon", coupon);
        order.addProperty("gateway", gateway);
        order.addProperty("status", gateway.equals("cod") ? "cash_on_delivery" : "created");
        request.store.insert("orders", order);
        String txnid = String.format(Locale.ROOT, "TXN%06d", order.get("id").getAsInt());
        order.addProperty("txnid", txnid);

        JsonObject accounts = setting(request.store, "gateway_accounts").getAsJsonObject();
        String base = "http://" + request.header("Host") + "/";
        String name = user.get("name").getAsString();
        String email = user.get("email").getAsString();
        String phone = user.get("phone").getAsString();
        String description = String.join(", ", names);
        JsonObject data = new JsonObject();
        switch (gateway) {
            case "razor":
                order.addProperty("gateway_order_id", "order_" + txnid);
                JsonObject notes = new JsonObject();
                notes.addProperty("txnid", txnid);
                JsonObject buyer = new JsonObject();
                buyer.addProperty("phone", phone);
                buyer.addProperty("name", name);
                buyer.addProperty("email", email);
                data.add("key", accounts.get("razorpay_key"));
                data.add("name", accounts.get("merchant"));
                data.addProperty("amount", amount * 100);
                data.addProperty("description", description);
                data.addProperty("order_id", "order_" + txnid);
                data.add("notes", notes);
                data.add("prefil", buyer);
                break;
            case "payu":
                String price = amount + ".00";
                data.addProperty("PAYU_GATEWAY_URL", base + "payu/_payment");
                data.add("key", accounts.get("payu_key"));
                data.addProperty("hash", sign(accounts, accounts.get("payu_key").getAsString(), txnid, price, description, name, email));
                data.addProperty("amount", price);
                data.addProperty("firstname", name);
                data.addProperty("email", email);
                data.addProperty("phone", phone);
                data.addProperty("productinfo", description);
                data.addProperty("surl", base + "payment/gateways/payu/success");
                data.addProperty("furl", base + "payment/gateways/payu/failure");
                data.addProperty("service_provider", "payu_paisa");
                break;
            case "paytm":
                data.add("MID", accounts.get("paytm_mid"));
                data.addProperty("ORDER_ID", txnid);
                data.addProperty("CUST_ID", "CUST" + user.get("id").getAsString());
                data.addProperty("MOBILE_NO", phone);
                data.addProperty("EMAIL", email);
                data.addProperty("MERC_UNQ_REF", txnid);
                data.addProperty("CHANNEL_ID", "WAP");
                data.addProperty("TXN_AMOUNT", amount + ".00");
                data.add("WEBSITE", accounts.get("paytm_website"));
                data.addProperty("INDUSTRY_TYPE_ID", "Retail");
                data.addProperty("CALLBACK_URL", base + "payment/gateways/paytm");
                data.addProperty("CHECKSUMHASH", sign(accounts, accounts.get("paytm_mid").getAsString(), txnid, amount + ".00"));
                break;
            case "paypl":
                order.addProperty("gateway_order_id", "PAYPAL-" + txnid);
                data.add("client_id", accounts.get("paypal_client_id"));
                data.add("currency_code", accounts.get("paypal_currency"));
                data.addProperty("order_id", "PAYPAL-" + txnid);
                break;
            case "googl":
                order.addProperty("product_id", String.join(".", playIds));
                data.addProperty("_order_id", txnid);
                data.addProperty("product_id", String.join(".", playIds));
                break;
            default:
                data.addProperty("amount", amount);
        }
        data.addProperty("txnid", txnid);
        return Reply.ok(data);
    }

    /** {data: {payment_id, order_id, signature}}: the Razorpay order is paid once Razorpay's signature checks. */
    Reply finishRazorpay(Request request) {
        JsonObject data = request.json.getAsJsonObject().getAsJsonObject("data");
        String gatewayOrder = text(data, "order_id");
        JsonObject order = order(request, "gateway_order_id", gatewayOrder);
        if (!PaymentProvider.verify(gatewayOrder, text(data, "payment_id"), text(data, "signature"))) {
            throw new Server.Fail(402, "The payment could not be verified");
        }
        return complete(request, order);
    }

    /** {order_id}: the PayPal order is paid once PayPal holds a payment for it. */
    Reply finishPayPal(Request request) {
        String gatewayOrder = request.param("order_id");
        JsonObject order = order(request, "gateway_order_id", gatewayOrder);
        if (PaymentProvider.payment(gatewayOrder) == null) {
            throw new Server.Fail(402, "The payment could not be verified");
        }
        return complete(request, order);
    }

    /** Form {MID, ORDERID, CHECKSUMHASH}: the order is paid once Paytm's checksum of its payment checks. */
    Reply finishPaytm(Request request) {
        String txnid = request.param("ORDERID");
        JsonObject order = order(request, "txnid", txnid);
        if (!PaymentProvider.verify(txnid, PaymentProvider.payment(txnid), request.param("CHECKSUMHASH"))) {
            throw new Server.Fail(402, "The payment could not be verified");
        }
        return complete(request, order);
    }

    /** {data: {order_id, product_id, token, gateway_order_id}}: paid once Google Play holds that purchase token. */
    Reply finishGooglePlay(Request request) {
        JsonObject data = request.json.getAsJsonObject().getAsJsonObject("data");
        JsonObject order = order(request, "txnid", text(data, "order_id"));
        String product = text(data, "product_id");
        String token = text(data, "token");
        if (!product.equals(text(order, "product_id")) || token == null || !token.equals(PaymentProvider.payment(product))) {
            throw new Server.Fail(402, "The purchase could not be verified");
        }
        return complete(request, order);
    }

    /** Multipart {txnid, amount, status}: an order that costs nothing is unlocked without a gateway. */
    Reply unlockFree(Request request) {
        JsonObject order = order(request, "txnid", request.param("txnid"));
        if (order.get("amount").getAsInt() != 0) {
            throw new Server.Fail(400, "This order is not free");
        }
        return complete(request, order);
    }

    /**
     * PayU's hosted payment page (a payment gateway, not rebuilt): it takes the merchant's form, checks its
     * hash, and the buyer pays or not (PaymentProvider); the page then posts the outcome to surl or furl.
     */
    Reply payuPage(Request request) {
        String txnid = request.param("txnid");
        JsonObject accounts = setting(request.store, "gateway_accounts").getAsJsonObject();
        String hash = sign(accounts, request.param("key"), txnid, request.param("amount"), request.param("productinfo"),
                request.param("firstname"), request.param("email"));
        boolean valid = request.store.find("orders", "txnid", txnid) != null && hash.equals(request.param("hash"));
        String payment = valid ? PaymentProvider.pay(txnid) : null;
        String message = !valid ? "Invalid payment request" : payment == null ? "The payment was not completed" : "";
        return Reply.page("<html><body><form name=\"result\" method=\"post\" action=\""
                + escape(request.param(payment != null ? "surl" : "furl")) + "\">"
                + field("txnid", txnid) + field("status", payment != null ? "success" : "failure")
                + field("mihpayid", payment) + field("error_Message", message)
                + "</form><script>document.result.submit();</script></body></html>");
    }

    /** PayU's return to the server (success or failure): the order is paid once PayU holds the payment; the page tells the app. */
    Reply payuReturn(Request request) {
        String txnid = request.param("txnid");
        JsonObject order = request.store.find("orders", "txnid", txnid);
        boolean paid = false;
        String message = request.param("error_Message");
        if ("success".equals(request.param("outcome")) && order != null) {
            String payment = request.param("mihpayid");
            paid = payment != null && payment.equals(PaymentProvider.payment(txnid)) && "created".equals(text(order, "status"));
            if (paid) {
                paid(request.store, order);
                message = "Payment successful";
            } else {
                message = "The payment could not be verified";
            }
        }
        return Reply.page("<html><body><script>Android.payuWebViewCallBack(" + paid + ", "
                + Store.GSON.toJson(message == null || message.isEmpty() ? "The payment was not completed" : message)
                + ");</script></body></html>");
    }

    /** The products a request names under these keys, one key a type in TYPES order (null: not named). */
    private static List<JsonObject> items(Request request, String... keys) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            String id = keys[i] == null ? null : request.param(keys[i]);
            if (id == null || id.isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonElement row : request.store.table("products")) {
                JsonObject product = row.getAsJsonObject();
                if (product.get("id").getAsString().equals(id) && product.get("type").getAsString().equals(TYPES[i])) {
                    found = product;
                    break;
                }
            }
            if (found == null) {
                throw new Server.Fail(404, "No such package: " + id);
            }
            items.add(found);
        }
        return items;
    }

    private static int total(List<JsonObject> items) {
        int total = 0;
        for (JsonObject product : items) {
            total += product.get("price").getAsInt();
        }
        return total;
    }

    /** A coupon's discount on a total: its fixed amount or its percentage, at most the total. */
    private static int discount(Store store, String code, int total) {
        JsonObject coupon = code == null ? null : store.find("coupons", "code", code.trim().toUpperCase(Locale.ROOT));
        if (coupon == null) {
            throw new Server.Fail(400, "Invalid coupon code");
        }
        int discount = coupon.has("discount") ? coupon.get("discount").getAsInt()
                : total * coupon.get("discount_percent").getAsInt() / 100;
        return Math.min(discount, total);
    }

    /** A test series' contents: its exam's name and the names of its tests. */
    private static JsonObject description(Store store, JsonObject product) {
        JsonArray tests = new JsonArray();
        for (JsonElement id : product.getAsJsonArray("tests")) {
            JsonObject test = store.find("tests", "id", id.getAsInt());
            if (test != null) {
                tests.add(test.get("name"));
            }
        }
        JsonObject exam = store.find("l2", "id", product.get("l2_id").getAsInt());
        JsonObject descendents = new JsonObject();
        descendents.add(exam == null ? product.get("name").getAsString() : exam.get("name").getAsString(), tests);
        JsonObject description = new JsonObject();
        description.add("descendents", descendents);
        return description;
    }

    /** Whether the session user bought this product before and no purchase of it is still valid. */
    private static boolean expired(Request request, JsonObject product) {
        JsonObject user = request.session();
        boolean bought = false;
        for (JsonElement row : request.store.table("purchases")) {
            JsonObject purchase = row.getAsJsonObject();
            if (user != null && purchase.get("user_id").equals(user.get("id")) && purchase.get("product_id").equals(product.get("id"))) {
                if (!LocalDate.parse(purchase.get("valid_until").getAsString()).isBefore(LocalDate.now())) {
                    return false;
                }
                bought = true;
            }
        }
        return bought;
    }

    /** Whether the user holds a purchase of the product that is still valid. */
    static boolean owns(Store store, JsonElement userId, JsonElement productId) {
        for (JsonElement row : store.table("purchases")) {
            JsonObject purchase = row.getAsJsonObject();
            if (purchase.get("user_id").getAsInt() == userId.getAsInt() && purchase.get("product_id").getAsInt() == productId.getAsInt()
                    && !LocalDate.parse(purchase.get("valid_until").getAsString()).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    /** The session user's order whose key has this value. */
    private static JsonObject order(Request request, String key, String value) {
        JsonObject user = request.user();
        JsonObject order = value == null ? null : request.store.find("orders", key, value);
        if (order == null || !order.get("user_id").equals(user.get("id"))) {
            throw new Server.Fail(404, "No such order");
        }
        return order;
    }

    private static Reply complete(Request request, JsonObject order) {
        if (!"created".equals(text(order, "status"))) {
            throw new Server.Fail(409, "This order is already paid");
        }
        paid(request.store, order);
        return Reply.ok(order.get("txnid"));
    }

    /** Marks the order paid and adds its products to the user's purchases, valid for their validity. */
    private static void paid(Store store, JsonObject order) {
        order.addProperty("status", "paid");
        for (JsonElement id : order.getAsJsonArray("products")) {
            JsonObject product = store.find("products", "id", id.getAsInt());
            JsonObject purchase = new JsonObject();
            purchase.add("user_id", order.get("user_id"));
            purchase.add("product_id", id);
            purchase.add("order", order.get("txnid"));
            int days = product.has("validity_days") ? product.get("validity_days").getAsInt() : 36500;
            purchase.addProperty("valid_until", LocalDate.now().plusDays(days).toString());
            store.insert("purchases", purchase);
        }
    }

    private static JsonElement setting(Store store, String name) {
        return store.find("settings", "name", name).get("value");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(Store.GSON.toJsonTree(value));
        }
        return array;
    }

    /** The merchant's signature of a payment request's fields, which the gateway checks. */
    private static String sign(JsonObject accounts, String... fields) {
        return PaymentProvider.hmac(accounts.get("merchant_secret").getAsString().getBytes(StandardCharsets.UTF_8),
                String.join("|", fields));
    }

    private static String field(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">";
    }

    private static String escape(String text) {
        return String.valueOf(text == null ? "" : text).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
