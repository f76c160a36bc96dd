package dev.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JViewport;

/**
 * A viewport that shows the background of its view, so the space the view leaves free looks like
 * the view.
 */
public class ViewportEx extends JViewport
{
   public Color getBackground()
   {
      Component view = getView();
      // Without a view the viewport uses its own background.
      return view != null ? view.getBackground() : super.getBackground();
   }
}
