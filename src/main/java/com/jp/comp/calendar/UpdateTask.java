package com.jp.comp.calendar;

/**
 * Brings the picker's calendar to the picker's date.
 */
class UpdateTask implements Runnable
{
    private final DatePicker picker;

    UpdateTask(DatePicker picker)
    { this.picker = picker; }

    /**
     * Runs on the event thread, because the picker posts it with invokeLater.
     */
    public void run()
    { this.picker.refreshCalendar(); }
}
