/*
 * Refreshes the look of the component held in CalendarRegistry.activeComponent when a property
 * with one watched name changes; events with any other name are ignored.
 */
package com.jp.comp.calendar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UiRefreshListener implements PropertyChangeListener {
    private static final String propertyName = decode("");

    // Strings are stored XOR-masked; this restores them.
    private static String decode(String encoded) {
        // The key for each char depends on its index modulo 5, so five keys repeat in a cycle.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public void propertyChange(PropertyChangeEvent event) {
        // equals is called on the event's name, so an event with a null property name throws a
        // NullPointerException.
        if (event.getPropertyName().equals(propertyName))
            CalendarRegistry.activeComponent.updateUI();
    }
}
