package com.jp.comp.calendar;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Has the calendar follow the picker's date whenever the field's text changes.
 */
class EditorDocumentListener implements DocumentListener
{
    private final DatePicker picker;

    EditorDocumentListener(DatePicker picker)
    { this.picker = picker; }

    /**
     * Every insert or removal, whether typed or from setDate, posts an update. A replace is a
     * removal plus an insert, so it posts two.
     */
    public void insertUpdate(DocumentEvent event)
    { this.picker.scheduleUpdate(); }

    public void removeUpdate(DocumentEvent event)
    { this.picker.scheduleUpdate(); }

    /**
     * Attribute changes leave the text, and so the date, as it is.
     */
    public void changedUpdate(DocumentEvent event)
    { }
}
