/* Stand-in for the analytics service's e-commerce action on a product (detail, add, checkout, purchase): Google Analytics' ProductAction. */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public final String action;
    public final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        this.action = action;
    }

    public ProductAction put(String key, String value) {
        values.put(key, value);
        return this;
    }
}
