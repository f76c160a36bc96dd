package com.jp.comp.calendar;

import java.util.Date;
import java.util.EventListener;
import java.util.Locale;

public interface DateListener extends EventListener
{
    /** The date was typed and committed. */
    void onDateChanging(DateEvent event);

    /** A day was picked in the calendar. */
    void onDateSelected(DateEvent event);

    /**
     * The picker forwards this from its calendar panel, with itself as source.
     */
    void onLocaleChanged(CalendarComponent source, Locale locale, Date date);
}
