package com.jp.comp.calendar;

import java.util.EventListener;

/**
 * Registered through the picker but held by its calendar panel.
 */
public interface PickerListener extends EventListener
{
    /** The calendar moved to another month; the dates are the first days of the months. */
    void onMonthChanged(DateEvent event);
}
