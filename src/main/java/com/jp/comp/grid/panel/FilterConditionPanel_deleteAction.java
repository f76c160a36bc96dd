/*
 * Swing action that calls the panel's removeCondition when fired, so a key binding or menu can
 * reuse it.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterConditionPanel_deleteAction extends AbstractAction {
	FilterConditionPanel adaptee;

	FilterConditionPanel_deleteAction( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.removeCondition();
	}
}
