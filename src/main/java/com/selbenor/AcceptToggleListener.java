/*
 * Passes each action event unchanged to the edit dialog's rbtnAccept_actionPerformed, so the
 * dialog alone handles the accept toggle.
 */
package com.selbenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptToggleListener implements ActionListener {
    private final EditDialog owner;

  AcceptToggleListener(EditDialog dialog) {
    this.owner = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.rbtnAccept_actionPerformed(event);
  }
}
