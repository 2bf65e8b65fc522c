/* Stand-in for the analytics service's hit builder: the hit's parameters, with a product and its action. */
package g.p.a.e.b;

import g.p.a.e.b.k.a;

import java.util.HashMap;
import java.util.Map;

public class f_2<T extends f_2> {
    private final Map<String, String> hit = new HashMap<>();
    private a product;
    /** The action done with the product (detail, add, checkout, purchase). */
    public g.p.a.e.b.k.b b;

    @SuppressWarnings("unchecked")
    public T c(String key, String value) {
        hit.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(a product) {
        this.product = product;
        return (T) this;
    }

    public Map<String, String> b() {
        Map<String, String> built = new HashMap<>(hit);
        if (product != null) {
            product.values.forEach((key, value) -> built.put("&pr1" + key, value));
        }
        if (b != null) {
            built.put("&pa", b.action);
            built.putAll(b.values);
        }
        return built;
    }
}
