package dev.util;

/**
 * Handler told by an {@link EventDispatcher} when listeners of its kind are attached,
 * updated or detached.
 */
public interface Listener
{
   /**
    * When fired from fireAll, owner is the dispatcher itself.
    */
   void listenerAttached(Object owner, Object listener);

   void listenerUpdated(Object owner, Object listener);

   void listenerDetached(Object owner, Object listener);
}
