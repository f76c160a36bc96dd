package dev.gui;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button drawn without border or background; a FlatButtonHandler shows them while the pointer
 * is over it.
 */
public class FlatButton extends JButton
{
   public FlatButton()
   {
      setContentAreaFilled(false);
      setBorderPainted(false);
      setFocusPainted(false);
      // Not focusable, so clicking it leaves the keyboard focus where it was.
      setFocusable(false);
      setMargin(new Insets(1, 4, 1, 4));
   }
}
