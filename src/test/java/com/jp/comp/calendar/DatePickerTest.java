/*
 * Drives a DatePicker shown in a real frame through the Swing event thread and checks what reaches
 * its text field, its date and its listeners. Setup records each DateListener callback and each
 * selectedColor property change as a line of text in events, then clears that list so a test sees
 * only its own calls. Helpers open the popup calendar, type text and commit it, and paint the
 * calendar panel into an image to count pixels of one colour. Every UI action runs inside
 * invokeAndWait and is followed by flush, so assertions read state only after queued follow-up
 * events have run.
 */
package com.jp.comp.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatePickerTest
{
    /**
     * Each entry is the callback kind followed by the old and new date in short US form, so a
     * whole test can compare the list's toString against one expected string.
     */
    private final List<String> events = new ArrayList<String>();
    private DatePicker picker;
    private JFrame frame;

    @Before
    public void showPicker() throws Exception
    {
        // The picker and its frame are built on the event thread, as Swing components must be, and
        // shown so that isShowing and painting work in the tests.
        SwingUtilities.invokeAndWait(() -> {
            picker = new DatePicker(Locale.US);
            picker.addDateListener(new DateListener()
            {
                public void onDateChanging(DateEvent e)
                { events.add("changing " + text(e.getOldDate()) + " " + text(e.getNewDate())); }

                public void onDateSelected(DateEvent e)
                { events.add("selected " + text(e.getOldDate()) + " " + text(e.getNewDate())); }

                public void onLocaleChanged(CalendarComponent source, Locale locale, Date date)
                { }
            });
            // Only the property name is logged, which lets the colour test check that exactly one
            // selectedColor change fired.
            picker.addPropertyChangeListener("selectedColor", e -> events.add(e.getPropertyName()));
            // A fixed start date makes the old date in every logged event and the restored field
            // text predictable.
            picker.setDate(date(2026, Calendar.MARCH, 10));
            frame = new JFrame();
            frame.add(picker);
            frame.pack();
            frame.setVisible(true);
        });
        flush();
        // setDate and showing the frame can themselves fire callbacks; clearing here keeps them
        // out of every test's expected list.
        events.clear();
    }

    @After
    public void closeWindow() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test
    public void clickedDayLandsInTheFieldAndReachesTheListeners() throws Exception
    {
        openCalendar();
        SwingUtilities.invokeAndWait(() -> {
            JTable table = picker.getCalendarPanel().getTable();
            Rectangle cell = table.getCellRect(2, 6, true); // the week of the 15th, Friday
            // A MOUSE_RELEASED at the cell's centre, with no press before it, is what the test
            // sends to pick a day; the expected text and date below are what that cell holds.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0,
                    cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
        });
        flush();
        assertEquals("3/20/26", editor().getText());
        assertEquals(date(2026, Calendar.MARCH, 20), picker.getDate());
        // Exactly one entry is expected: a click reports selected only, with no changing event
        // before it.
        assertEquals("[selected 3/10/26 3/20/26]", events.toString());
        // Picking a day is expected to close the popup again.
        assertFalse(picker.getCalendarPanel().isShowing());
    }

    @Test
    public void typedDateIsCommittedWhenTheFieldLosesTheFocus() throws Exception
    {
        typeAndLeave("4/5/26");
        assertEquals(date(2026, Calendar.APRIL, 5), picker.getDate());
        // Committing typed text reports changing only, not selected, which is how a keyboard edit
        // differs from a click.
        assertEquals("[changing 3/10/26 4/5/26]", events.toString());
        // The calendar panel is expected to follow the typed date, not just the picker.
        assertEquals(date(2026, Calendar.APRIL, 5), picker.getCalendarPanel().getDate());
    }

    @Test
    public void unparsableTypedDateLeavesTheOldDate() throws Exception
    {
        typeAndLeave("4/45/2x");
        assertEquals(date(2026, Calendar.MARCH, 10), picker.getDate());
        // Text that does not parse is expected to be put back to the current date, with no
        // callbacks at all.
        assertEquals("3/10/26", editor().getText());
        assertEquals("[]", events.toString());
    }

    @Test
    public void changedColourShowsInThePaintedCalendar() throws Exception
    {
        openCalendar();
        // The popup is painted before the colour changes to prove green is not already present, so
        // the later count reflects the change.
        assertEquals(0, countPixels(Color.GREEN));
        SwingUtilities.invokeAndWait(() -> picker.setSelectedColor(Color.GREEN));
        assertTrue(countPixels(Color.GREEN) > 0);
        assertEquals("[selectedColor]", events.toString());
    }

    @Test
    public void dayMonthAndYearWithoutADateAreToday() throws Exception
    {
        // setDate(null) runs on the event thread; the getters are then expected to fall back to
        // today's day, month and year.
        SwingUtilities.invokeAndWait(() -> picker.setDate(null));
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DATE), picker.getDayOfMonth());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
    }

    private void openCalendar() throws Exception
    {
        // Every JButton child of the picker is clicked; the test relies on the picker having just
        // the one button that toggles the popup.
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : picker.getComponents())
                if (c instanceof JButton)
                    ((JButton) c).doClick();
        });
        flush();
        assertTrue(picker.getCalendarPanel().isShowing());
    }

    private void typeAndLeave(String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            editor().setText(text);
            // focusLost is called directly on the picker's own EditorFocusListener rather than
            // moving real focus, so the test does not depend on the window gaining focus.
            for (FocusListener l : editor().getFocusListeners())
                if (l instanceof EditorFocusListener)
                    l.focusLost(new FocusEvent(editor(), FocusEvent.FOCUS_LOST));
        });
        flush();
    }

    private int countPixels(Color color) throws Exception
    {
        CalendarPanel panel = picker.getCalendarPanel();
        // The image matches the panel's current size, so the calendar must already be open and
        // laid out or the size is zero.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == color.getRGB())
                    count++;
        return count;
    }

    private JTextField editor()
    { return (JTextField) picker.getEditor(); }

    private static void flush() throws Exception
    {
        // Three empty rounds let events that were queued by earlier events, up to three levels
        // deep, run before the test goes on.
        for (int i = 0; i < 3; i++)
            SwingUtilities.invokeAndWait(() -> { });
    }

    private static Date date(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight and compares equal to a date
        // the picker holds for that day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Uses the same short US format the editor shows, so logged dates read like the field's text.
     */
    private static String text(Date date)
    { return DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(date); }
}
