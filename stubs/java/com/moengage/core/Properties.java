/* Stand-in for MoEngage's event properties (Properties): named attributes. */
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
