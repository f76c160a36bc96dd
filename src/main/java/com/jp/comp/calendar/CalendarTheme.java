package com.jp.comp.calendar;

import java.awt.Color;

/**
 * The colours of the calendar's secondary text: the days of the months before and after, and the
 * week numbers.
 */
public class CalendarTheme
{
    public final Color otherMonthColor;
    public final Color weekNumberColor;

    /**
     * Both fields are final; a null colour is stored as given.
     */
    public CalendarTheme(Color otherMonthColor, Color weekNumberColor)
    {
        this.otherMonthColor = otherMonthColor;
        this.weekNumberColor = weekNumberColor;
    }
}
