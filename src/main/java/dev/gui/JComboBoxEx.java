/*
 * A JComboBox whose one constructor takes its initial items from an array.
 */
package dev.gui;

import javax.swing.JComboBox;

/**
 * The library's combobox.
 */
public class JComboBoxEx extends JComboBox
{
   public JComboBoxEx(Object[] items)
   {
      super(items);
   }
}
