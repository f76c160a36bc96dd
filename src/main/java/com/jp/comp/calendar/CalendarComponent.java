package com.jp.comp.calendar;

/**
 * A component that shows a calendar: the date picker and its calendar panel.
 */
public interface CalendarComponent
{
}
