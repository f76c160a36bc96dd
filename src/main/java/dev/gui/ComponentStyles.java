package dev.gui;

import java.beans.PropertyDescriptor;

import javax.swing.JComponent;

/**
 * Sets the style properties of components and whether their changes are animated.
 */
public class ComponentStyles
{
    /**
     * A private key object, so no other code can read or replace this client property by name.
     */
    private static final Object ANIMATION_ENABLED = new Object();

    //
    // Turns the animation of the component's property changes on or off.
    //
    public static void setAnimationEnabled(JComponent component, boolean enabled)
    {
        component.putClientProperty(ANIMATION_ENABLED, Boolean.valueOf(enabled));
    }

    //
    // Returns whether the component's property changes are animated (they are unless turned off).
    //
    static boolean isAnimationEnabled(JComponent component)
    {
        // An absent or non-Boolean value counts as enabled; only an explicit FALSE turns animation
        // off.
        return !Boolean.FALSE.equals(component.getClientProperty(ANIMATION_ENABLED));
    }

    //
    // Sets the named bean property of the component at once.
    //
    public static void setProperty(JComponent component, String name, Object value)
    {
        try
        {
            // The setter is looked up on the runtime class. An unknown name, a read-only property
            // (null write method) or a wrong value type ends in an IllegalArgumentException
            // wrapping the cause.
            new PropertyDescriptor(name, component.getClass()).getWriteMethod().invoke(component, value);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    //
    // Returns the value of the named bean property of the component.
    //
    static Object getProperty(JComponent component, String name)
    {
        try
        {
            // An unknown or write-only property fails the same way, with an
            // IllegalArgumentException wrapping the cause.
            return new PropertyDescriptor(name, component.getClass()).getReadMethod().invoke(component);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
