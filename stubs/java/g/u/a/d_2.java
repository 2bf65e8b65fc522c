/* Stand-in for the marketing SDK's event properties: named attributes. */
package g.u.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public d_2 a(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
