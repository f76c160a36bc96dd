package com.jp.comp.calendar;

import java.awt.Font;

/**
 * How the calendar draws its days: their font (null: the table's) and whether the selected day
 * is outlined rather than filled.
 */
public class CalendarStyle
{
    public final Font font;
    public final boolean outlined;

    /**
     * Both fields are final, so changing the style needs a new object.
     */
    public CalendarStyle(Font font, boolean outlined)
    {
        this.font = font;
        this.outlined = outlined;
    }
}
