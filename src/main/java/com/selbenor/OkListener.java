/*
 * Passes each action event unchanged to the message dialog's btnOk_actionPerformed; it keeps no
 * state besides that dialog.
 */
package com.selbenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
    private final MessageDialog owner;

  OkListener(MessageDialog dialog) {
    this.owner = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.btnOk_actionPerformed(event);
  }
}
