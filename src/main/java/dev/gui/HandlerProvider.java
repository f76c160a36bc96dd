/*
 * Keeps one ComponentHelpDelegate in a static field that setHandler replaces and getHandler
 * returns; it is null until set.
 */
package dev.gui;

/**
 * Holds the application's help handler.
 */
public class HandlerProvider
{
   private static ComponentHelpDelegate handler;

   public static ComponentHelpDelegate getHandler()
   {
      return handler;
   }

   public static void setHandler(ComponentHelpDelegate handler)
   {
      HandlerProvider.handler = handler;
   }
}
