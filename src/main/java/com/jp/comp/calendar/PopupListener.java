/*
 * Callbacks for when a calendar component's popup is shown or hidden.
 */
package com.jp.comp.calendar;

import java.util.EventListener;

public interface PopupListener extends EventListener
{
    void onPopupShown(CalendarComponent source);

    void onPopupHidden(CalendarComponent source);
}
