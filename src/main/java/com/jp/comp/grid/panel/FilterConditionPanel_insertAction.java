/*
 * Swing action that calls the panel's addCondition when fired, the same call the add button makes.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterConditionPanel_insertAction extends AbstractAction {
	FilterConditionPanel adaptee;

	FilterConditionPanel_insertAction( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.addCondition();
	}
}
