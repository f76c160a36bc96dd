/*
 * A date entry field whose text editor is backed by a DateModel document and whose popup shows a
 * lazily built CalendarPanel. A date picked in the panel arrives through onDateSelected, which
 * closes the popup, stores the date in the model and passes the event on to this picker's own
 * DateListeners. commitDate fires onDateChanging only when the committed date differs from the
 * last recorded one. Most appearance and listener settings are forwarded unchanged to the panel,
 * panel property changes are re-fired as this component's own, and screen updates are deferred to
 * the Swing event thread.
 */
package com.jp.comp.calendar;

import dev.gui.actions.BasicAction;
import dev.gui.PopupField;
import dev.util.CalendarUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class DatePicker extends PopupField implements DateListener, PropertyChangeListener, CalendarComponent
{	
	/**
	 * Property name under which setModelYear reports a year change.
	 */
	public static final String modelProperty = decode("");
	private CalendarPanel calendarPanel;
    protected Locale locale;
    protected DateModel model;
    protected Date selectedDate;
    /**
     * Static, so every picker shares one value, and each constructor call overwrites it with
     * midnight of the current day.
     */
    protected static Date today;
    /**
     * Replaced as a whole by addDateListener and removeDateListener rather than edited in place;
     * transient, so listeners are not serialized with the component.
     */
    private transient Vector<DateListener> listeners;
    /**
     * Index 0 becomes the field caption in the constructor and index 1 is what getLabelText
     * returns.
     */
    private static final String[] labels = {decode(""), decode("")};
    /**
     * The Down arrow with no modifiers opens the popup by default.
     */
    public static final KeyStroke popupKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

    // Strings are stored XOR-masked; this restores them.
    private static String decode(String encoded)
    {
        // Each char is XORed with a key picked by its position modulo 5, so the keys repeat every
        // five characters; index 7 uses the same key as index 2. XOR with the same key undoes
        // itself, and the result is interned so equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Reads the field directly; it is non-null after construction because the constructor calls
     * getCalendarPanel.
     */
    public Color getPanelColor()
    { return calendarPanel.getPanelColor(); }
    
    public void setPanelColor(Color color)
    {
    	this.calendarPanel.setPanelColor(color);
    }

    public DatePicker()
    { this(Locale.getDefault()); }

    public DatePicker(Locale locale)
    {
        // The locale must be set first, because getCalendarPanel on the next line builds the panel
        // with this.locale.
        this.locale = locale;
        this.model = new DateModel(this.locale);
        this.getCalendarPanel().setLocale(this.locale);
        this.setPopupPanel(this.getCalendarPanel());
        // The editor's document is replaced by the DateModel, so typed text is stored in the model
        // itself.
        this.setEditor(new JTextField());
        ((JTextField)this.getEditor()).setDocument(this.model);
        this.getEditor().addFocusListener(new EditorFocusListener(this, this.model));
        ((JTextField)this.getEditor()).getDocument().addDocumentListener(new EditorDocumentListener(this));
        this.setTriggerKeyStroke(popupKeyStroke);
        this.setCaption(labels[0]);
        // The update runs later on the event thread, after construction has finished.
        this.scheduleUpdate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // All of AM_PM, HOUR_OF_DAY and HOUR are zeroed so the 12-hour and 24-hour fields agree; a
        // picker built at 15:42:07.123 sets today to 00:00:00.000 of that day.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        DatePicker.today = calendar.getTime();
        if (BasicAction.flag != 0)
        {
            CalendarFlags.state++;
        }
    }

    protected void refreshCalendar()
    {
        Date date = this.getDate();

        // With no date in the model the panel shows today instead.
        if (date != null)
        {
            this.getCalendarPanel().setDate(date);
            if (CalendarFlags.state != 0)
            { this.getCalendarPanel().setDate(today); }
        } else
            this.getCalendarPanel().setDate(DatePicker.today);
        // The refresh task is queued so it runs after the current event has been handled.
        SwingUtilities.invokeLater(new CalendarRefreshTask(this));
    }

    public CalendarPanel getCalendarPanel()
    {
        // Created on first use with the locale current at that moment; the picker registers as the
        // panel's date and property listener so panel selections and property changes reach it.
        if (this.calendarPanel == null)
        {
            this.calendarPanel = new CalendarPanel(this.locale);
            this.calendarPanel.addDateListener(this);
            this.calendarPanel.addPropertyChangeListener(this);
            // Panel and table header are made transparent and undecorated so the popup's own
            // background shows through.
            this.calendarPanel.setOpaque(false);
            this.calendarPanel.setFilled(false);
            this.calendarPanel.setDecorated(false);
            this.calendarPanel.getTable().getTableHeader().setOpaque(false);
            // Adds 5 pixels of padding left and right and none at top or bottom.
            this.calendarPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }
        return this.calendarPanel;
    }

    public DateModel getDateModel()
    { return this.model; }

    public int getModelYear()
    { return this.model.getYear(); }

    public void setModelYear(int year)
    {
        // The old year is read before the change so the event can carry both values; equal old and
        // new values produce no property event.
        int oldYear = this.getModelYear();
        this.model.setYear(year);
        this.getEditor().repaint();
        this.firePropertyChange(modelProperty, oldYear, year);
    }

    public KeyStroke getPopupKeyStroke()
    { return getTriggerKeyStroke(); }

    public void setPopupKeyStroke(KeyStroke keyStroke)
    { setTriggerKeyStroke(keyStroke); }

    public Date getDate()
    { return this.model.getDate(); }

    /**
     * selectedDate holds the value CalendarUtil.getWithoutTime returns for the date, while the
     * model receives the date as given; selectedDate is the baseline that commitDate compares
     * against.
     */
    public final void setDate(Date date)
    {
        if (date == null)
        {
            this.selectedDate = date;
            if (CalendarFlags.state != 0)
            { this.selectedDate = CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(date)).getTime();    }
        } else {
            this.selectedDate = CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(date)).getTime();
        }
        this.model.setDate(date);
        this.repaint();
        // The repaint is immediate, but the UpdateTask runs later on the event thread.
        this.scheduleUpdate();
    }

    public Locale getLocale()
    { return this.locale; }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
        // Until the constructor has created the model, only the field is stored and nothing is
        // passed on to the model or panel.
        if (this.model != null)
        {
            this.model.setLocale(this.locale);
            this.getCalendarPanel().setLocale(this.locale);
            this.repaint();
            this.scheduleUpdate();
        }
    }

    /**
     * Background and foreground are redirected to the panel, so these calls do not set this
     * component's own colors.
     */
    public Color getBackground()
    { return this.getCalendarPanel().getBackground(); }

    public void setBackground(Color color)
    { this.getCalendarPanel().setBackground(color); }

    public Color getForeground()
    { return this.getCalendarPanel().getForeground(); }

    public void setForeground(Color color)
    { this.getCalendarPanel().setForeground(color); }

    public CalendarStyle getStyle()
    { return this.getCalendarPanel().getStyle(); }

    public CalendarTheme getTheme()
    { return this.getCalendarPanel().getTheme(); }

    /**
     * The model date is converted with CalendarUtil.createCalendar, then read again in a Calendar
     * for this picker's locale; getMonth and getYear below do the same for their fields.
     */
    public int getDayOfMonth()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        return calendar.get(Calendar.DATE);
    }

    public int getMonth()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        // Calendar.MONTH counts from zero, so a date in March returns 2.
        return calendar.get(Calendar.MONTH);
    }

    public int getYear()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        return calendar.get(Calendar.YEAR);
    }

    public Color getBorderColor()
    { return this.getCalendarPanel().getBorderColor(); }

    public boolean isBorderVisible()
    { return this.getCalendarPanel().isBorderVisible(); }

    public void setBorderVisible(boolean visible)
    { this.getCalendarPanel().setBorderVisible(visible); }

    public boolean isHeaderVisible()
    { return this.getCalendarPanel().isHeaderVisible(); }

    public void setHeaderVisible(boolean visible)
    { this.getCalendarPanel().setHeaderVisible(visible); }

    public Color getWeekdayColor()
    { return this.getCalendarPanel().getWeekdayColor(); }

    public Color getWeekendColor()
    { return this.getCalendarPanel().getWeekendColor(); }

    public Color getSelectedColor()
    { return this.getCalendarPanel().getSelectedColor(); }

    public boolean isTodayVisible()
    { return this.getCalendarPanel().isTodayVisible(); }

    public boolean isWeekNumbersVisible()
    { return this.getCalendarPanel().isWeekNumbersVisible(); }

    public boolean isNavigationVisible()
    { return this.getCalendarPanel().isNavigationVisible(); }

    public boolean isTodayButtonVisible()
    { return this.getCalendarPanel().isTodayButtonVisible(); }

    public void setStyle(CalendarStyle style)
    { this.getCalendarPanel().setStyle(style); }

    public void setTheme(CalendarTheme theme)
    { this.getCalendarPanel().setTheme(theme); }

    public void setTodayColor(Color color)
    { this.getCalendarPanel().setTodayColor(color); }

    public void setWeekdayColor(Color color)
    { this.getCalendarPanel().setWeekdayColor(color); }

    public void setWeekendColor(Color color)
    { this.getCalendarPanel().setWeekendColor(color); }

    public Color getHeaderColor()
    { return this.getCalendarPanel().getHeaderColor(); }

    public void setBorderColor(Color color)
    { this.getCalendarPanel().setBorderColor(color); }

    public Color getTodayColor()
    { return this.getCalendarPanel().getTodayColor(); }

    public void setHeaderColor(Color color)
    { this.getCalendarPanel().setHeaderColor(color); }

    public void setTodayVisible(boolean visible)
    { this.getCalendarPanel().setTodayVisible(visible); }

    public void setTodayButtonVisible(boolean visible)
    { this.getCalendarPanel().setTodayButtonVisible(visible); }

    public void setWeekNumbersVisible(boolean visible)
    { this.getCalendarPanel().setWeekNumbersVisible(visible); }

    public void setNavigationVisible(boolean visible)
    { this.getCalendarPanel().setNavigationVisible(visible); }

    public void setGridColor(Color color)
    { this.getCalendarPanel().setGridColor(color); }

    public Color getGridColor()
    { return this.getCalendarPanel().getGridColor(); }

    public void setTextColor(Color color)
    { this.getCalendarPanel().setTextColor(color); }

    public int getFirstDayOfWeek()
    { return this.getCalendarPanel().getFirstDayOfWeek(); }

    public void setFirstDayOfWeek(int day)
    { this.getCalendarPanel().setFirstDayOfWeek(day); }

    public Color getTextColor()
    { return this.getCalendarPanel().getTextColor(); }

    public void setSelectedColor(Color color)
    { this.getCalendarPanel().setSelectedColor(color); }

    public boolean isCalendarEnabled()
    { return this.getCalendarPanel().isCalendarEnabled(); }

    public void setCalendarEnabled(boolean enabled)
    { this.getCalendarPanel().setCalendarEnabled(enabled); }

    public String getLabelText()
    { return labels[1]; }

    public void setLabelText(String text)
    { }

    /**
     * Every call queues a new UpdateTask; several calls in one event produce several tasks.
     */
    protected void scheduleUpdate()
    { SwingUtilities.invokeLater(new UpdateTask(this));}

    /**
     * Intermediate changes from the panel are ignored; only a finished selection in onDateSelected
     * is acted on.
     */
    public void onDateChanging(DateEvent event)
    { }

    public void onDateSelected(DateEvent event)
    {
        // Clearing the menu selection path closes the open popup before the date is applied.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        this.setDate(event.getNewDate());
        // The old and new dates come from the panel's event, not from selectedDate.
        this.fireDateSelected(event.getOldDate(), event.getNewDate());
    }

    public void onLocaleChanged(CalendarComponent source, Locale locale, Date date)
    { this.fireLocaleChanged(locale, date); }

    /**
     * Panel property changes are re-fired under the same name and values with this picker as the
     * source.
     */
    public void propertyChange(PropertyChangeEvent event)
    { this.firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue()); }

    protected void fireDateChanged(Date oldDate, Date newDate)
    {
        // With no listeners ever added, nothing is created or called.
        if (this.listeners != null)
        {
            // One event object is shared by all listeners, which are called in the order they were
            // added.
            DateEvent event = new DateEvent(this, oldDate, newDate);
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                this.listeners.elementAt(counter).onDateChanging(event);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    protected void fireDateSelected(Date oldDate, Date newDate)
    {
        if (this.listeners != null)
        {
            // The same event instance goes to each listener in registration order.
            DateEvent event = new DateEvent(this, oldDate, newDate);
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                this.listeners.elementAt(counter).onDateSelected(event);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    protected void fireLocaleChanged(Locale locale, Date date)
    {
        if (this.listeners != null)
        {
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                this.listeners.elementAt(counter).onLocaleChanged(this, locale, date);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    public void addDateListener(DateListener listener)
    {
        // The listener vector is copied before it is changed and then swapped in whole, starting
        // with capacity 2 on first use.
        Vector v = (listeners == null) ? (new Vector(2)) : (Vector)(listeners.clone());

        // A listener already present is not added twice and the field is left as it was.
        if (!v.contains(listener))
        {
            v.addElement(listener);

            this.listeners = v;
        }
    }

    public void removeDateListener(DateListener listener)
    {
        // Removing a listener that is absent, or removing when none were ever added, does nothing.
        if (listeners != null && listeners.contains(listener))
        {
            Vector v = (Vector)(listeners.clone());
            v.removeElement(listener);

            this.listeners = v;
        }
    }

    /**
     * Picker, popup and action listeners are stored by the panel, not by this picker.
     */
    public void addPickerListener(PickerListener listener)
    { this.getCalendarPanel().addPickerListener(listener); }

    public void removePickerListener(PickerListener listener)
    { this.getCalendarPanel().removePickerListener(listener); }

    public void addPopupListener(PopupListener listener)
    { this.getCalendarPanel().addPopupListener(listener); }

    public void removePopupListener(PopupListener listener)
    { this.getCalendarPanel().removePopupListener(listener); }

    public synchronized void addActionListener(ActionListener listener)
    { this.getCalendarPanel().addActionListener(listener); }

    public synchronized void removeActionListener(ActionListener listener)
    { this.getCalendarPanel().removeActionListener(listener); }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        // Width is at least 140 pixels: a superclass width of 100 becomes 140, while 180 stays
        // 180.
        size.width = Math.max(size.width, 140);
        return size;
    }

    /**
     * Returning the preferred size keeps layouts from shrinking the field below it.
     */
    public Dimension getMinimumSize()
    { return this.getPreferredSize(); }

    public void commitDate()
    {
        // commit runs before getDate, so the comparison sees the model's date after the commit.
        this.model.commit();
        Date date = this.getDate();

        // && binds tighter than ||, giving three cases: null to a date, a date to null, or two
        // unequal dates; e.g. a baseline of null and a model date of 10 May fires a change from
        // null to 10 May, while two nulls fire nothing.
        if (this.selectedDate == null && date != null || this.selectedDate != null && date == null || 
        		(this.selectedDate != null && date != null) && !this.selectedDate.equals(date))
        { this.fireDateChanged(this.selectedDate, date);}
        // The baseline is updated even when no event fired, so the next commit compares against
        // this date.
        this.selectedDate = date;
    }
 }
