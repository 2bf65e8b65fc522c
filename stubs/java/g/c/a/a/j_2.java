/*
 * Stand-in for Google Play Billing's purchase (see d_2): state (1 purchased, 2 pending), token, products, and its JSON (orderId, purchaseToken, productId).
 */
package g.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class j_2 {
    public final JSONObject c;
    private final int state;

    j_2(int state, String orderId, String token, String product) {
        this.state = state;
        try {
            c = new JSONObject().put("orderId", orderId).put("purchaseToken", token).put("productId", product);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int a() {
        return state;
    }

    public String b() {
        return c.optString("purchaseToken", null);
    }

    public ArrayList<String> c() {
        ArrayList<String> products = new ArrayList<>();
        products.add(c.optString("productId"));
        return products;
    }
}
