package com.jp.comp.calendar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Commits the typed date when the picker's field loses the focus.
 */
class EditorFocusListener extends FocusAdapter
{
    private final DatePicker picker;

    EditorFocusListener(DatePicker picker, DateModel model)
    { this.picker = picker; }

    /**
     * Every focus loss commits, temporary ones included, because isTemporary is not checked.
     */
    public void focusLost(FocusEvent event)
    { this.picker.commitDate(); }
}
