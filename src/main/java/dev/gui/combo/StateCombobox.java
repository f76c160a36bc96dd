package dev.gui.combo;

/**
 * Holds the flag that the comboboxes of this package branch on.
 */
public class StateCombobox
{
   /**
    * This class never assigns it, so it is false until set elsewhere.
    */
   public static boolean controlFlag;
}
