/* Stand-in for the analytics service's e-commerce product (Google Analytics' Product): its fields (id, nm, ca, br, va, qt, cc) and price. */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public final Map<String, String> values = new HashMap<>();

    public Product put(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The price. */
    public Product setPrice(double price) {
        values.put("pr", String.valueOf(price));
        return this;
    }
}
