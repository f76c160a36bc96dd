package com.jp.comp.calendar;

/**
 * Lays out and repaints the picker's calendar once it holds the new date.
 */
class CalendarRefreshTask implements Runnable
{
    private final DatePicker picker;

    CalendarRefreshTask(DatePicker picker)
    { this.picker = picker; }

    public void run()
    {
        // Revalidate queues the layout for the new date; repaint then redraws the days.
        this.picker.getCalendarPanel().revalidate();
        this.picker.getCalendarPanel().repaint();
    }
}
