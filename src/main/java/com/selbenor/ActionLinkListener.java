/*
 * Passes each mouse click unchanged to the info panel's handleClick; other mouse events keep
 * MouseAdapter's empty bodies.
 */
package com.selbenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActionLinkListener extends MouseAdapter {
    private final InfoPanel owner;

  ActionLinkListener(InfoPanel infoPanel) {
    this.owner = infoPanel;
  }

  public void mouseClicked(MouseEvent event) {
    this.owner.handleClick(event);
  }
}
