/*
 * Shows one month as a six-row, eight-column table, a week number then seven days, under a
 * navigation bar and weekday header, with a today button below. The displayed month and the
 * selected day are kept apart: the arrows move only month, while a click or the today button goes
 * through select, which sets both and notifies DateListeners, then ActionListeners. Every setter
 * funnels through changed, which reapplies all settings via update and fires a property change.
 * The table model and renderers compute each cell on demand from month, date and the first day of
 * the week.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A month of days in a table, under a navigation bar and the weekday names, with the week
 * numbers in the first column and a button for today at the bottom. A click on a day selects it.
 */
public class CalendarPanel extends JPanel implements CalendarComponent
{
    /**
     * The selected day, time removed; changed only through setDate.
     */
    private Date date;
    /**
     * First day of the displayed month; the table model derives every cell from it on each read,
     * so changing it alone redraws a different month.
     */
    private Date month;
    /**
     * Zero means not set, so getFirstDayOfWeek falls back to the locale's value; Calendar's day
     * constants start at 1, so zero never clashes with a real day.
     */
    private int firstDayOfWeek;
    private Color panelColor = new Color(0xDDE6F0);
    private Color borderColor = Color.GRAY;
    private Color headerColor = new Color(0xC8D4E2);
    private Color weekdayColor = Color.BLACK;
    private Color weekendColor = new Color(0xC00000);
    private Color selectedColor = new Color(0x9CBEF0);
    private Color todayColor = new Color(0xE08000);
    private Color textColor = Color.BLACK;
    private boolean borderVisible = true;
    private boolean headerVisible = true;
    private boolean todayVisible = true;
    private boolean weekNumbersVisible = true;
    private boolean navigationVisible = true;
    private boolean todayButtonVisible = true;
    private boolean calendarEnabled = true;
    private boolean filled = true;
    private boolean decorated = true;
    /**
     * Default style: the table's font and a filled, not outlined, selected day.
     */
    private CalendarStyle style = new CalendarStyle(null, false);
    private CalendarTheme theme = new CalendarTheme(Color.GRAY, new Color(0x607080));
    private final JTable table = new JTable(new DayModel());
    /**
     * Kept so setWeekNumbersVisible can remove the week column from the view and later put the
     * same column object back.
     */
    private final TableColumn weekColumn;
    private final JPanel days = new JPanel(new BorderLayout());
    private final JPanel navigation = new JPanel(new BorderLayout());
    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JButton previousButton = new CalendarButton();
    private final JButton nextButton = new CalendarButton();
    private final JButton todayButton = new CalendarButton();

    public CalendarPanel(Locale locale)
    {
        super(new BorderLayout());
        // a panel made while its picker is still being built gets no locale: it keeps the default one
        if (locale != null)
        { super.setLocale(locale); }
        // Makes this panel the package's active calendar component, replacing any panel registered
        // before it.
        CalendarRegistry.activeComponent = this;
        this.table.setDefaultRenderer(Object.class, new DayRenderer());
        this.table.getTableHeader().setDefaultRenderer(new HeaderRenderer());
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.getTableHeader().setResizingAllowed(false);
        // Not focusable and no row selection: the selected day is drawn by DayRenderer from date,
        // never by the table's own selection.
        this.table.setFocusable(false);
        this.table.setRowSelectionAllowed(false);
        this.table.setOpaque(false);
        this.table.setGridColor(new Color(0xE0E0E0));
        // The week-number column gets 26 pixels and the seven day columns 30 each, before
        // weekColumn is captured.
        for (int i = 0; i < 8; i++)
        {
            TableColumn column = this.table.getColumnModel().getColumn(i);
            column.setPreferredWidth(i == 0 ? 26 : 30);
            column.setWidth(column.getPreferredWidth());
        }
        this.weekColumn = this.table.getColumnModel().getColumn(0);
        this.table.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                int row = table.rowAtPoint(e.getPoint());
                // Converted to the model index so column 0 always means the week number, shown or
                // not; a click on it, below the rows (row -1) or while disabled selects nothing.
                int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
                if (calendarEnabled && row >= 0 && column > 0)
                { select((Date) table.getModel().getValueAt(row, column)); }
            }
        });
        this.days.setOpaque(false);
        // The header is added by hand because the table is not inside a scroll pane, which is
        // where a JTable's header is otherwise placed.
        this.days.add(this.table.getTableHeader(), BorderLayout.NORTH);
        this.days.add(this.table, BorderLayout.CENTER);
        this.previousButton.setText("<");
        this.nextButton.setText(">");
        this.previousButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { moveMonth(-1); }
        });
        this.nextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { moveMonth(1); }
        });
        this.todayButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { select(today()); }
        });
        this.navigation.add(this.previousButton, BorderLayout.WEST);
        this.navigation.add(this.monthLabel, BorderLayout.CENTER);
        this.navigation.add(this.nextButton, BorderLayout.EAST);
        this.add(this.navigation, BorderLayout.NORTH);
        this.add(this.days, BorderLayout.CENTER);
        this.add(this.todayButton, BorderLayout.SOUTH);
        // Popup listeners hear when the panel or an ancestor is added to or removed from a
        // displayed hierarchy.
        this.addAncestorListener(new AncestorListener()
        {
            public void ancestorAdded(AncestorEvent e)
            {
                for (PopupListener listener : listenerList.getListeners(PopupListener.class))
                { listener.onPopupShown(CalendarPanel.this); }
            }

            public void ancestorRemoved(AncestorEvent e)
            {
                for (PopupListener listener : listenerList.getListeners(PopupListener.class))
                { listener.onPopupHidden(CalendarPanel.this); }
            }

            public void ancestorMoved(AncestorEvent e)
            { }
        });
        // Comes last, after every subcomponent exists, because setDate calls update, which touches
        // the label, the buttons and the table header.
        this.setDate(this.today());
    }

    public JTable getTable()
    { return this.table; }

    public Date getDate()
    { return this.date; }

    /**
     * Selects the day of the date given and shows its month.
     */
    public void setDate(Date date)
    {
        // The stored date is the day with its time removed, and month is the same calendar moved
        // to day 1. Example: 15 March becomes date 15 March and month 1 March, so the selected
        // day's month is the one shown.
        Calendar calendar = CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(date));
        this.date = calendar.getTime();
        calendar.set(Calendar.DATE, 1);
        this.month = calendar.getTime();
        this.update();
    }

    /**
     * The month name, today text, weekday header and week layout all follow the new locale;
     * DateListeners then get onLocaleChanged with the current date. The constructor calls
     * super.setLocale directly, so nothing fires during construction.
     */
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        this.update();
        for (DateListener listener : this.listenerList.getListeners(DateListener.class))
        { listener.onLocaleChanged(this, locale, this.date); }
    }

    public Color getPanelColor()
    { return this.panelColor; }

    /**
     * Each setter passes the old value and assigns the new one inside the same argument list; Java
     * evaluates arguments left to right, so changed receives the old value, then the new one, and
     * fires a property change named after the field.
     */
    public void setPanelColor(Color color)
    { this.changed("panelColor", this.panelColor, this.panelColor = color); }

    public Color getBorderColor()
    { return this.borderColor; }

    public void setBorderColor(Color color)
    { this.changed("borderColor", this.borderColor, this.borderColor = color); }

    public Color getHeaderColor()
    { return this.headerColor; }

    public void setHeaderColor(Color color)
    { this.changed("headerColor", this.headerColor, this.headerColor = color); }

    public Color getWeekdayColor()
    { return this.weekdayColor; }

    public void setWeekdayColor(Color color)
    { this.changed("weekdayColor", this.weekdayColor, this.weekdayColor = color); }

    public Color getWeekendColor()
    { return this.weekendColor; }

    public void setWeekendColor(Color color)
    { this.changed("weekendColor", this.weekendColor, this.weekendColor = color); }

    public Color getSelectedColor()
    { return this.selectedColor; }

    public void setSelectedColor(Color color)
    { this.changed("selectedColor", this.selectedColor, this.selectedColor = color); }

    public Color getTodayColor()
    { return this.todayColor; }

    public void setTodayColor(Color color)
    { this.changed("todayColor", this.todayColor, this.todayColor = color); }

    public Color getTextColor()
    { return this.textColor; }

    public void setTextColor(Color color)
    { this.changed("textColor", this.textColor, this.textColor = color); }

    public Color getGridColor()
    { return this.table.getGridColor(); }

    /**
     * The grid colour lives on the table rather than in a field, so the old value is read from it
     * before the change.
     */
    public void setGridColor(Color color)
    {
        Color old = this.table.getGridColor();
        this.table.setGridColor(color);
        this.changed("gridColor", old, color);
    }

    public boolean isBorderVisible()
    { return this.borderVisible; }

    public void setBorderVisible(boolean visible)
    { this.changed("borderVisible", this.borderVisible, this.borderVisible = visible); }

    public boolean isHeaderVisible()
    { return this.headerVisible; }

    public void setHeaderVisible(boolean visible)
    { this.changed("headerVisible", this.headerVisible, this.headerVisible = visible); }

    public boolean isTodayVisible()
    { return this.todayVisible; }

    public void setTodayVisible(boolean visible)
    { this.changed("todayVisible", this.todayVisible, this.todayVisible = visible); }

    public boolean isWeekNumbersVisible()
    { return this.weekNumbersVisible; }

    public void setWeekNumbersVisible(boolean visible)
    {
        // The column model is touched only on a real change, so calling this twice with true
        // cannot add the column twice; addColumn appends at the end, and moveColumn brings it back
        // to position 0.
        if (visible != this.weekNumbersVisible)
        {
            if (visible)
            {
                this.table.addColumn(this.weekColumn);
                this.table.moveColumn(this.table.getColumnCount() - 1, 0);
            } else
                this.table.removeColumn(this.weekColumn);
        }
        this.changed("weekNumbersVisible", this.weekNumbersVisible, this.weekNumbersVisible = visible);
    }

    public boolean isNavigationVisible()
    { return this.navigationVisible; }

    public void setNavigationVisible(boolean visible)
    { this.changed("navigationVisible", this.navigationVisible, this.navigationVisible = visible); }

    public boolean isTodayButtonVisible()
    { return this.todayButtonVisible; }

    public void setTodayButtonVisible(boolean visible)
    { this.changed("todayButtonVisible", this.todayButtonVisible, this.todayButtonVisible = visible); }

    public boolean isCalendarEnabled()
    { return this.calendarEnabled; }

    public void setCalendarEnabled(boolean enabled)
    { this.changed("calendarEnabled", this.calendarEnabled, this.calendarEnabled = enabled); }

    /**
     * The first day of the week as a Calendar day constant; the locale's unless one was set.
     */
    public int getFirstDayOfWeek()
    { return this.firstDayOfWeek != 0 ? this.firstDayOfWeek : Calendar.getInstance(this.getLocale()).getFirstDayOfWeek(); }

    /**
     * The old value is the effective one, so when none was set the event reports the locale's day
     * rather than zero; setting 0 returns to the locale default.
     */
    public void setFirstDayOfWeek(int day)
    { this.changed("firstDayOfWeek", this.getFirstDayOfWeek(), this.firstDayOfWeek = day); }

    public CalendarStyle getStyle()
    { return this.style; }

    public void setStyle(CalendarStyle style)
    { this.changed("style", this.style, this.style = style); }

    public CalendarTheme getTheme()
    { return this.theme; }

    public void setTheme(CalendarTheme theme)
    { this.changed("theme", this.theme, this.theme = theme); }

    /** Whether the panel fills its background, opaque or not. */
    public void setFilled(boolean filled)
    { this.changed("filled", this.filled, this.filled = filled); }

    /** Whether the panel draws a frame round itself in the border colour. */
    public void setDecorated(boolean decorated)
    { this.changed("decorated", this.decorated, this.decorated = decorated); }

    public void addDateListener(DateListener listener)
    { this.listenerList.add(DateListener.class, listener); }

    public void removeDateListener(DateListener listener)
    { this.listenerList.remove(DateListener.class, listener); }

    public void addPickerListener(PickerListener listener)
    { this.listenerList.add(PickerListener.class, listener); }

    public void removePickerListener(PickerListener listener)
    { this.listenerList.remove(PickerListener.class, listener); }

    public void addPopupListener(PopupListener listener)
    { this.listenerList.add(PopupListener.class, listener); }

    public void removePopupListener(PopupListener listener)
    { this.listenerList.remove(PopupListener.class, listener); }

    public void addActionListener(ActionListener listener)
    { this.listenerList.add(ActionListener.class, listener); }

    public void removeActionListener(ActionListener listener)
    { this.listenerList.remove(ActionListener.class, listener); }

    /**
     * When filled, paints the whole area in the component background, not panelColor; when
     * decorated, draws a 1-pixel frame in borderColor, inset by one so its right and bottom edges
     * stay inside the bounds.
     */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (this.filled)
        {
            g.setColor(this.getBackground());
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
        if (this.decorated)
        {
            g.setColor(this.borderColor);
            g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
        }
    }

    /**
     * Shared tail of every setter: the subcomponents are refreshed before listeners hear of the
     * change, so a listener that reads the panel's settings finds them applied.
     */
    private void changed(String name, Object oldValue, Object newValue)
    {
        this.update();
        this.firePropertyChange(name, oldValue, newValue);
    }

    /**
     * Reapplies the settings that live on subcomponents; the table's cells are not set here but
     * read afresh by the model and renderers on the repaint queued at the end, which is how the
     * day, header and selection colours take effect.
     */
    private void update()
    {
        Locale locale = this.getLocale();
        this.navigation.setVisible(this.navigationVisible);
        this.navigation.setBackground(this.panelColor);
        this.monthLabel.setForeground(this.textColor);
        // LLLL is SimpleDateFormat's stand-alone month name, which some locales spell differently
        // from the form used inside a full date.
        this.monthLabel.setText(new SimpleDateFormat("LLLL yyyy", locale).format(this.month));
        this.table.getTableHeader().setVisible(this.headerVisible);
        this.days.setBorder(this.borderVisible ? BorderFactory.createLineBorder(this.borderColor) : null);
        this.todayButton.setVisible(this.todayButtonVisible);
        this.todayButton.setForeground(this.textColor);
        this.todayButton.setText(DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(this.today()));
        this.previousButton.setEnabled(this.calendarEnabled);
        this.nextButton.setEnabled(this.calendarEnabled);
        this.todayButton.setEnabled(this.calendarEnabled);
        this.revalidate();
        this.repaint();
    }

    /**
     * Today as CalendarUtil gives it, with the time removed; DayRenderer compares cell dates with
     * this value using equals.
     */
    private Date today()
    { return CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(null)).getTime(); }

    /**
     * Uses the panel's locale but the effective first day of the week, so week numbers and the
     * table's column offsets follow setFirstDayOfWeek.
     */
    private Calendar calendar(Date time)
    {
        Calendar calendar = Calendar.getInstance(this.getLocale());
        calendar.setFirstDayOfWeek(this.getFirstDayOfWeek());
        calendar.setTime(time);
        return calendar;
    }

    /**
     * Moves only the displayed month and leaves the selected date alone. Since month is a first
     * day, stepping back from 1 January gives 1 December of the year before. PickerListeners get
     * the old and new first days.
     */
    private void moveMonth(int months)
    {
        Date old = this.month;
        Calendar calendar = this.calendar(this.month);
        calendar.add(Calendar.MONTH, months);
        this.month = calendar.getTime();
        this.update();
        DateEvent event = new DateEvent(this, old, this.month);
        for (PickerListener listener : this.listenerList.getListeners(PickerListener.class))
        { listener.onMonthChanged(event); }
    }

    /**
     * setDate refreshes the panel before any listener runs; DateListeners get onDateSelected with
     * the old and new dates, then ActionListeners get one ACTION_PERFORMED event with a null
     * command. Picking a day from a neighbouring month also moves the view there, since setDate
     * resets month.
     */
    private void select(Date day)
    {
        Date old = this.date;
        this.setDate(day);
        DateEvent event = new DateEvent(this, old, this.date);
        for (DateListener listener : this.listenerList.getListeners(DateListener.class))
        { listener.onDateSelected(event); }
        ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
        for (ActionListener listener : this.listenerList.getListeners(ActionListener.class))
        { listener.actionPerformed(action); }
    }

    /** Six weeks from the week of the month's first day: a week number, then seven dates. */
    private class DayModel extends AbstractTableModel
    {
        /**
         * Six weeks cover any month: a 31-day month starting on the last day of the week spans six
         * rows.
         */
        public int getRowCount()
        { return 6; }

        public int getColumnCount()
        { return 8; }

        public Object getValueAt(int row, int column)
        {
            Calendar calendar = calendar(month);
            // offset counts the days from the first day of the week to the month's first day;
            // adding 7 keeps the difference non-negative before % 7. Example: weeks start Monday
            // (2) and the month starts on Wednesday (4), so offset is 2 and row 0, column 1 falls
            // two days before the 1st.
            int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
            // Column 0 takes the same date as column 1, so its week number is that of the row's
            // first day. Example with offset 2: row 1, column 3 adds 7 + 2 - 2 = 7 days, giving
            // the 8th.
            calendar.add(Calendar.DATE, row * 7 + Math.max(column - 1, 0) - offset);
            // Day cells return a Date and week-number cells an Integer; the mouse listener tells
            // them apart by model column, DayRenderer by type.
            return column == 0 ? (Object) Integer.valueOf(calendar.get(Calendar.WEEK_OF_YEAR)) : calendar.getTime();
        }
    }

    private class DayRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focused, int row, int column)
        {
            // False for selected and focused keeps the table's own highlight off; the selected day
            // is marked further down from date instead.
            super.getTableCellRendererComponent(table, value, false, false, row, column);
            this.setHorizontalAlignment(CENTER);
            this.setFont(style.font != null ? style.font : table.getFont());
            this.setBackground(CalendarPanel.this.getBackground());
            // A week-number cell only gets its colour here; its text is the Integer already set by
            // the call to super.
            if (!(value instanceof Date))
            {
                this.setForeground(theme.weekNumberColor);
                return this;
            }
            Calendar day = calendar((Date) value);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            this.setText(String.valueOf(day.get(Calendar.DATE)));
            // Colour precedence: the disabled look first, then days of other months in the theme
            // colour, then Saturday and Sunday in weekendColor, the rest in weekdayColor.
            if (!calendarEnabled)
                this.setForeground(UIManager.getColor("Label.disabledForeground"));
            else if (day.get(Calendar.MONTH) != calendar(month).get(Calendar.MONTH))
                this.setForeground(theme.otherMonthColor);
            else
                this.setForeground(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? weekendColor : weekdayColor);
            // With an outlined style the selected day keeps the normal background and is marked by
            // a border below instead.
            if (value.equals(date) && !style.outlined)
                this.setBackground(selectedColor);
            // The call to super resets the border on each call, so a border set here affects this
            // cell only; when the selected day is today, today's border wins over the selection
            // outline.
            if (todayVisible && value.equals(today()))
                this.setBorder(BorderFactory.createLineBorder(todayColor, 2));
            else if (value.equals(date) && style.outlined)
                this.setBorder(BorderFactory.createLineBorder(selectedColor, 2));
            return this;
        }
    }

    private class HeaderRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focused, int row, int column)
        {
            // Uses the model index so the weekday names stay in their columns while the week
            // column is hidden.
            int index = table.convertColumnIndexToModel(column);
            // getShortWeekdays is indexed 1 to 7 with Sunday at 1. Example with weeks starting
            // Monday (2): column 1 gives (2 + 1 - 2) % 7 + 1 = 2, Monday; column 7 gives 7 % 7 + 1
            // = 1, Sunday.
            String name = index == 0 ? " " :
                DateFormatSymbols.getInstance(CalendarPanel.this.getLocale()).getShortWeekdays()[(getFirstDayOfWeek() + index - 2) % 7 + 1];
            super.getTableCellRendererComponent(table, name, false, false, row, column);
            this.setHorizontalAlignment(CENTER);
            // headerColor is read at each paint, so setHeaderColor takes effect through the
            // repaint that update queues.
            this.setBackground(headerColor);
            this.setForeground(CalendarPanel.this.getForeground());
            return this;
        }
    }
}
