/* Stand-in for the analytics service's e-commerce product: its fields (id, nm, ca, br, va, qt, cc) and price. */
package g.p.a.e.b.k;

import java.util.HashMap;
import java.util.Map;

public class a {
    public final Map<String, String> values = new HashMap<>();

    public a c(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The price. */
    public a a(double price) {
        values.put("pr", String.valueOf(price));
        return this;
    }
}
