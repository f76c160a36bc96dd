/*
 * One shared registry maps each class to its service object; adding again under the same class
 * replaces the old service, and an unregistered class looks up as null.
 */
package dev.kit.appshell;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's services by the type they serve.
 */
public class ServiceContainer {

    private static final ServiceContainer instance = new ServiceContainer();

    private final Map services = new HashMap();

    public static ServiceContainer getInstance() {
        return instance;
    }

    public void addService(Class type, Object service) {
        services.put(type, service);
    }

    public Object getService(Class type) {
        return services.get(type);
    }
}
