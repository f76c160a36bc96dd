package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Attaches itself to a flat button and draws the button's border and background while the
 * pointer is over it.
 */
public class FlatButtonHandler extends MouseAdapter
{
   private final FlatButton button;

   public FlatButtonHandler(FlatButton button)
   {
      this.button = button;
      // Constructing the handler attaches it; no further registration is needed.
      button.addMouseListener(this);
   }

   public void mouseEntered(MouseEvent e)
   {
      // A disabled button stays flat while the pointer is over it.
      setRaised(button.isEnabled());
   }

   public void mouseExited(MouseEvent e)
   {
      setRaised(false);
   }

   private void setRaised(boolean raised)
   {
      button.setContentAreaFilled(raised);
      button.setBorderPainted(raised);
   }
}
