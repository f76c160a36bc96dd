/*
 * A text field whose look-and-feel refresh makes it transparent, borderless and bold, reapplied
 * whenever the UI updates.
 */
package com.selbenor;

import java.awt.Font;

import javax.swing.JTextField;

class OwnerTextField extends JTextField {
    private final InfoPanel owner;

  OwnerTextField(InfoPanel infoPanel) {
    this.owner = infoPanel;
  }

  public void updateUI() {
    // Runs first so the look and feel's defaults are installed before being overridden below.
    super.updateUI();
    setOpaque(false);
    setBorder(null);
    setFont(getFont().deriveFont(Font.BOLD));
  }
}
