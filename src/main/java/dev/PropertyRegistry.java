package dev;

import java.util.HashMap;

/**
 * Holds, for the properties of bean classes, the class of each property's values.
 */
public class PropertyRegistry {

	// Shared Instance.
    protected static PropertyRegistry sharedInstance = new PropertyRegistry();
    // bean class -> (property name -> property class)
    protected HashMap properties = new HashMap();

    /**
     * Gets the shared instance.
     */
    public static PropertyRegistry getInstance() {
        return sharedInstance;
    }

    /**
     * Registers the class of the values of a bean class's property.
     */
    public void register(Class beanClass, String propertyName, Class propertyClass) {
        // Each bean class gets its own inner map on its first registration.
        HashMap beanProperties = (HashMap) properties.get(beanClass);
        if (beanProperties == null) {
            beanProperties = new HashMap();
            properties.put(beanClass, beanProperties);
        }
        // Registering the same property again replaces its class.
        beanProperties.put(propertyName, propertyClass);
    }

    /**
     * @return the class registered for the property of the bean class, or null
     */
    public Class getPropertyClass(Class beanClass, String propertyName) {
        // Lookup is by the exact class, so a subclass of a registered bean class finds nothing. An
        // unknown bean or property gives null.
        HashMap beanProperties = (HashMap) properties.get(beanClass);
        return beanProperties == null ? null : (Class) beanProperties.get(propertyName);
    }
}
