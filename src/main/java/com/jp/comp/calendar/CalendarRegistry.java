package com.jp.comp.calendar;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The calendar whose look follows the look and feel while it sits outside any window.
 */
class CalendarRegistry
{
    /**
     * Static and shared by every picker, not held per instance.
     */
    static JComponent activeComponent;

    /**
     * Runs once, when the class is first initialized, so the listener is registered only once.
     */
    static
    { UIManager.addPropertyChangeListener(new UiRefreshListener()); }
}
