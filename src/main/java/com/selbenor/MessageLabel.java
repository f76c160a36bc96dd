/*
 * Bold label ten points larger than its font, derived again in updateUI whenever the look and feel
 * changes.
 */
package com.selbenor;

import java.awt.Font;

import javax.swing.JLabel;

class MessageLabel extends JLabel {
    private final InfoPanel owner;

  MessageLabel(InfoPanel infoPanel) {
    this.owner = infoPanel;
  }

  public void updateUI() {
    super.updateUI();
    Font font = getFont();
    if (font != null)
      setFont(font.deriveFont(Font.BOLD, font.getSize() + 10));
  }
}
