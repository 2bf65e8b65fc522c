/* Stand-in for the analytics service's e-commerce action on a product (detail, add, checkout, purchase). */
package g.p.a.e.b.k;

import java.util.HashMap;
import java.util.Map;

public class b {
    public final String action;
    public final Map<String, String> values = new HashMap<>();

    public b(String action) {
        this.action = action;
    }

    public b a(String key, String value) {
        values.put(key, value);
        return this;
    }
}
