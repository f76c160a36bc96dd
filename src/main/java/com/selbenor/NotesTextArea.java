/*
 * Transparent text area; updateUI clears opacity again after each look-and-feel installation.
 */
package com.selbenor;

import javax.swing.JTextArea;

class NotesTextArea extends JTextArea {
    private final InfoPanel owner;

  NotesTextArea(InfoPanel infoPanel) {
    this.owner = infoPanel;
  }

  public void updateUI() {
    super.updateUI();
    setOpaque(false);
  }
}
