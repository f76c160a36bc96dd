/*
 * Passes each action event unchanged to the edit dialog's rbtnReject_actionPerformed, so the
 * dialog alone handles the reject toggle.
 */
package com.selbenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RejectToggleListener implements ActionListener {
    private final EditDialog owner;

  RejectToggleListener(EditDialog dialog) {
    this.owner = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.rbtnReject_actionPerformed(event);
  }
}
