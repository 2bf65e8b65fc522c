/*
 * The meeting SDK's service registry: one shared instance per service class, made on first request
 * (the class needs a no-argument constructor).
 */
package us.zoom.androidlib.services;

import java.util.HashMap;
import java.util.Map;

public class ZmContextServices {
    private static final ZmContextServices instance = new ZmContextServices();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ZmContextServices getInstance() {
        return instance;
    }

    public synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No service " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }
}
