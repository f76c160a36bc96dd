package dev;

/**
 * Holds the flag that the demo frames branch on.
 */
public class DemoSettings
{
    /**
     * Global and mutable; false until some code sets it.
     */
    public static boolean demoMode;
}
