package dev.util;

/**
 * A component that holds the event dispatcher of the components inside it.
 *
 * @see EventDispatcher#fromComponent(java.awt.Component)
 */
public interface EventHost
{
   /**
    * Called by EventDispatcher.fromComponent each time a component inside this host looks up its
    * dispatcher.
    */
   EventDispatcher getDispatcher();
}
