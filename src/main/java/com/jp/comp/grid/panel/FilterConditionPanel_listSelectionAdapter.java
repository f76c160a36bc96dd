/*
 * Calls the panel's updateButtons on every selection change, including the intermediate events of
 * a drag, since it does not check getValueIsAdjusting.
 */
package com.jp.comp.grid.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FilterConditionPanel_listSelectionAdapter implements ListSelectionListener {
	FilterConditionPanel adaptee;

	FilterConditionPanel_listSelectionAdapter( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void valueChanged( ListSelectionEvent e ) {
		adaptee.updateButtons();
	}
}
