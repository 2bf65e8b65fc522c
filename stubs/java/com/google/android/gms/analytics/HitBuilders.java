/* Stand-in for the analytics service's hit builders (Google Analytics' HitBuilders). */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /* Stand-in for the analytics service's hit builder: the hit's parameters, with a product and its action. */
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> hit = new HashMap<>();
        private Product product;
        /** The action done with the product (detail, add, checkout, purchase). */
        public ProductAction productAction;

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            hit.put(key, value);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            this.product = product;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> built = new HashMap<>(hit);
            if (product != null) {
                product.values.forEach((key, value) -> built.put("&pr1" + key, value));
            }
            if (productAction != null) {
                built.put("&pa", productAction.action);
                built.putAll(productAction.values);
            }
            return built;
        }
    }

    /* Stand-in for the analytics service's event hit builder. */
    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }
    }

    /* Stand-in for the analytics service's screen-view hit builder. */
    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    /* Stand-in for the analytics service's timing hit builder. */
    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setValue(long milliseconds) {
            return set("&utt", Long.toString(milliseconds));
        }
    }
}
