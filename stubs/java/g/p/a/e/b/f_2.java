/* Stand-in for the analytics service's hit builder: the hit's parameters. */
package g.p.a.e.b;

import java.util.HashMap;
import java.util.Map;

public class f_2<T extends f_2> {
    private final Map<String, String> hit = new HashMap<>();

    @SuppressWarnings("unchecked")
    public T c(String key, String value) {
        hit.put(key, value);
        return (T) this;
    }

    public Map<String, String> b() {
        return new HashMap<>(hit);
    }
}
