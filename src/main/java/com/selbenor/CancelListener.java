/*
 * Passes each action event unchanged to the edit dialog's btnCancel_actionPerformed; it keeps no
 * state besides that dialog.
 */
package com.selbenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    private final EditDialog owner;

  CancelListener(EditDialog dialog) {
    this.owner = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.btnCancel_actionPerformed(event);
  }
}
