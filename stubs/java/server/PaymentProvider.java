/*
 * Stand-in for the payment providers' side (Razorpay, PayU, Paytm, PayPal, Google Play): the payments
 * buyers made, by what they paid for (a provider's order id, a PayU txnid, a Play product id). The
 * gateway stand-ins ask it to charge when their buyer finishes, and the server's finalize endpoints
 * check a payment here, as a real server asks the provider. A buyer here never pays: pay answers
 * null (unpaid) unless a test has set paid.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentProvider {
    /** Whether buyers pay; false here, set only by tests. */
    public static volatile boolean paid;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The key the provider and the merchant's server share for signatures (per run). */
    private static final byte[] KEY = new byte[32];
    private static final Map<String, String> PAYMENTS = new ConcurrentHashMap<>();

    static {
        RANDOM.nextBytes(KEY);
    }

    private PaymentProvider() {
    }

    /** The buyer pays for what: the new payment's id, or null when the buyer does not pay. */
    public static String pay(String what) {
        if (!paid || what == null) {
            return null;
        }
        byte[] id = new byte[8];
        RANDOM.nextBytes(id);
        String payment = "pay_" + HexFormat.of().formatHex(id);
        PAYMENTS.put(what, payment);
        return payment;
    }

    /** The payment made for what, or null. */
    public static String payment(String what) {
        return what == null ? null : PAYMENTS.get(what);
    }

    /** The provider's signature of a payment for what, which the merchant's server can check. */
    public static String signature(String what, String payment) {
        return hmac(KEY, what + "|" + payment);
    }

    /** The HMAC-SHA256 of the text under the key, in hex: how providers and merchants sign. */
    static String hmac(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether this payment, with this signature, paid for what. */
    public static boolean verify(String what, String payment, String signature) {
        return payment != null && payment.equals(payment(what)) && signature(what, payment).equals(signature);
    }
}
