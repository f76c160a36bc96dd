/*
 * Event carrying a source together with the dates before and after a change; CalendarPanel fires
 * it both for picked days and for month navigation.
 */
package com.jp.comp.calendar;

import java.util.Date;
import java.util.EventObject;

public class DateEvent extends EventObject
{
    private final Date oldDate;
    private final Date newDate;

    public DateEvent(Object source, Date oldDate, Date newDate)
    {
        super(source);
        this.oldDate = oldDate;
        this.newDate = newDate;
    }

    public Date getOldDate()
    { return this.oldDate; }

    public Date getNewDate()
    { return this.newDate; }
}
