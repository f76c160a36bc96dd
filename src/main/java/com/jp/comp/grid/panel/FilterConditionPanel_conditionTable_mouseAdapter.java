/*
 * Calls the panel's editCondition only when the click count is exactly two, so single clicks and
 * the third click of a burst do nothing.
 */
package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A double click on a condition edits it.
//
class FilterConditionPanel_conditionTable_mouseAdapter extends MouseAdapter {
	FilterConditionPanel adaptee;

	FilterConditionPanel_conditionTable_mouseAdapter( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void mouseClicked( MouseEvent e ) {
		if ( e.getClickCount() == 2 ) {
			adaptee.editCondition();
		}
	}
}
