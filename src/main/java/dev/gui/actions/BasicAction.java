/*
 * Abstract base for Swing actions whose setters store a label under NAME and a description under
 * SHORT_DESCRIPTION, the keys that buttons and menus read for text and tooltips.
 */
package dev.gui.actions;

import javax.swing.AbstractAction;

/**
 * Base of the library's actions.
 */
public abstract class BasicAction extends AbstractAction
{
   public static int counter;
   public static int flag;
   public static int flowFlag;

   public void setLabel(String label)
   {
      putValue(NAME, label);
   }

   public void setDescription(String description)
   {
      putValue(SHORT_DESCRIPTION, description);
   }
}
