package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A double click on the empty space below the conditions adds one.
//
class FilterConditionPanel_fp_this_mouseAdapter extends MouseAdapter {
	FilterConditionPanel adaptee;

	FilterConditionPanel_fp_this_mouseAdapter( FilterConditionPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void mouseClicked( MouseEvent e ) {
		// Only clicks on the viewport outside the table reach this listener, and two clicks open
		// the add dialog.
		if ( e.getClickCount() == 2 ) {
			adaptee.addCondition();
		}
	}
}
