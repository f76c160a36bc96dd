package dev.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Moves properties of components from their current values to target values.
 * A {@link StyleGroup} plays it over time.
 */
public class Timeline
{
    private final List properties = new ArrayList();

    //
    // Adds a component property to move to the target value.
    //
    public Timeline addProperty(JComponent component, String name, Object target)
    {
        properties.add(new Property(component, name, target));
        return this;
    }

    //
    // Takes the current values of the properties as the values to move from.
    //
    void start()
    {
        for (Iterator it = properties.iterator(); it.hasNext();)
        {
            Property property = (Property) it.next();
            // Start values are read when the timeline starts, not when it is added, so it moves on
            // from what the timeline before it left.
            property.start = ComponentStyles.getProperty(property.component, property.name);
        }
    }

    //
    // Moves each property the fraction (0 to 1) of the way to its target; colours blend,
    // other values change at the end. A component whose animation is off gets its target at once.
    //
    void moveTo(float fraction)
    {
        for (Iterator it = properties.iterator(); it.hasNext();)
        {
            Property property = (Property) it.next();
            // The fraction is capped at 1. With animation off the property jumps straight to its
            // target.
            float f = ComponentStyles.isAnimationEnabled(property.component) ? Math.min(fraction, 1f) : 1f;
            ComponentStyles.setProperty(property.component, property.name, between(property.start, property.target, f));
        }
    }

    private static Object between(Object from, Object to, float fraction)
    {
        // A fraction of 1 or more always gives the target, colour or not. A non-colour keeps its
        // start value until then.
        if (fraction >= 1f || !(from instanceof Color) || !(to instanceof Color))
        {
            return fraction >= 1f ? to : from;
        }

        Color a = (Color) from;
        Color b = (Color) to;

        // Alpha is blended along with the three colour channels.
        return new Color(mix(a.getRed(), b.getRed(), fraction), mix(a.getGreen(), b.getGreen(), fraction),
            mix(a.getBlue(), b.getBlue(), fraction), mix(a.getAlpha(), b.getAlpha(), fraction));
    }

    private static int mix(int from, int to, float fraction)
    {
        // For example mix(0, 255, 0.5f) = round(127.5) = 128.
        return Math.round(from + (to - from) * fraction);
    }

    private static class Property
    {
        final JComponent component;
        final String name;
        final Object target;
        /**
         * Filled in by start(). Until then it is null.
         */
        Object start;

        Property(JComponent component, String name, Object target)
        {
            this.component = component;
            this.name = name;
            this.target = target;
        }
    }
}
