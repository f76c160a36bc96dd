/*
 * Passes each action event unchanged to the edit dialog's btnOK_actionPerformed; it keeps no state
 * besides that dialog.
 */
package com.selbenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptListener implements ActionListener {
    private final EditDialog owner;

  AcceptListener(EditDialog dialog) {
    this.owner = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.btnOK_actionPerformed(event);
  }
}
