/*
 * Package-visible holder of one static int shared across the calendar package.
 */
package com.jp.comp.calendar;

class CalendarFlags
{
    static int state;
}
