/*
 * A flat button for the calendar that attaches a FlatButtonHandler to itself when it is
 * constructed.
 */
package com.jp.comp.calendar;

import dev.gui.FlatButton;
import dev.gui.FlatButtonHandler;

public class CalendarButton extends FlatButton
{
	static final long serialVersionUID = -4578065321152270228L;
	
	public CalendarButton()
	{
		super();
		
		new FlatButtonHandler(this);
	}
}
