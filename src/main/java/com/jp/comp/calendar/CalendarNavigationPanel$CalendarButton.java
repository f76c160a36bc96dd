package com.jp.comp.calendar;

import dev.gui.FlatButton;
import dev.gui.FlatButtonHandler;

public class CalendarNavigationPanel$CalendarButton extends FlatButton
{
	static final long serialVersionUID = -4578065321152270228L;
	
	public CalendarNavigationPanel$CalendarButton()
	{
		super();
		
		new FlatButtonHandler(this);
	}
}
