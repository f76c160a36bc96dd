/*
 * Sends each click of the move-up button to the panel's moveRow, passing the MOVE_UP constant as
 * the direction.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterConditionPanel_moveUpButton_actionAdapter implements ActionListener {
	FilterConditionPanel adaptee;

	FilterConditionPanel_moveUpButton_actionAdapter( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.moveRow( FilterConditionPanel.MOVE_UP );
	}
}
