/*
 * Sends each click of the remove button to the panel's removeCondition, the same call the delete
 * action makes.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterConditionPanel_removeButton_actionAdapter implements ActionListener {
	FilterConditionPanel adaptee;

	FilterConditionPanel_removeButton_actionAdapter( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.removeCondition();
	}
}
