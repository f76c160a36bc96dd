package dev.util;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Helpers for preferences nodes.
 */
public class PreferencesUtils
{
   /**
    * Copies the keys of one node into another, and the child nodes too when recursive.
    */
   public static void copy(Preferences source, Preferences target, boolean recursive) throws BackingStoreException
   {
      String[] keys = source.keys();
      for (int i = 0; i < keys.length; i++)
      {
         // Values are copied as strings; keys already in the target are overwritten and keys only
         // in the target are kept.
         target.put(keys[i], source.get(keys[i], null));
      }
      if (recursive)
      {
         String[] children = source.childrenNames();
         for (int i = 0; i < children.length; i++)
         {
            // target.node creates missing child nodes, so the target tree need not exist
            // beforehand.
            copy(source.node(children[i]), target.node(children[i]), true);
         }
      }
   }
}
