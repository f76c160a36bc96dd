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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class DatePicker extends PopupField implements DateListener, PropertyChangeListener, CalendarComponent
{	
	public static final String modelProperty = decode("");
	private CalendarPanel calendarPanel;
    protected Locale locale;
    protected DateModel model;
    protected Date selectedDate;
    protected static Date today;
    private transient Vector<DateListener> listeners;
    private static final String[] labels = {decode(""), decode("")};
    public static final KeyStroke popupKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

    // Strings are stored XOR-masked; this restores them.
    private static String decode(String encoded)
    {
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
    
    public Color getPanelColor()
    { return calendarPanel.getPanelColor(); }
    
    public void setPanelColor(Color arg1)
    {
    	this.calendarPanel.setPanelColor(arg1);
    }

    public DatePicker()
    { this(Locale.getDefault()); }

    public DatePicker(Locale locale)
    {
        int state = CalendarFlags.state;
        this.locale = locale;
        this.model = new DateModel(this.locale);
        this.getCalendarPanel().setLocale(this.locale);
        this.setPopupPanel((JPanel) this.getCalendarPanel());
        this.setEditor(new JTextField());
        ((JTextField)this.getEditor()).setDocument(this.model);
        ((JTextField)this.getEditor()).addFocusListener(new EditorFocusListener(this, this.model));
        ((JTextField)this.getEditor()).getDocument().addDocumentListener(new EditorDocumentListener(this));
        this.setTriggerKeyStroke(popupKeyStroke);
        this.setCaption(labels[0]);
        this.scheduleUpdate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(calendar.AM_PM, 0);
        calendar.set(calendar.MILLISECOND, 0);
        calendar.set(calendar.SECOND, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.HOUR, 0);
        DatePicker.today = calendar.getTime();
        if (BasicAction.flag != 0)
        {
            state++;
            CalendarFlags.state = state;
        }
    }

    protected void refreshCalendar()
    {
        Date date = this.getDate();

        if (date != null)
        {
            this.getCalendarPanel().setDate(date);
            if (CalendarFlags.state != 0)
            { this.getCalendarPanel().setDate(today); }
        } else
            this.getCalendarPanel().setDate(DatePicker.today);
        SwingUtilities.invokeLater(new CalendarRefreshTask(this));
    }

    public CalendarPanel getCalendarPanel()
    {
        if (this.calendarPanel == null)
        {
            this.calendarPanel = new CalendarPanel(this.locale);
            this.calendarPanel.addDateListener(this);
            this.calendarPanel.addPropertyChangeListener(this);
            this.calendarPanel.setOpaque(false);
            this.calendarPanel.setFilled(false);
            this.calendarPanel.setDecorated(false);
            this.calendarPanel.getTable().getTableHeader().setOpaque(false);
            this.calendarPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }
        return this.calendarPanel;
    }

    public DateModel getDateModel()
    { return this.model; }

    public int getModelYear()
    { return this.model.getYear(); }

    public void setModelYear(int arg1)
    {
        int arg2 = this.getModelYear();
        this.model.setYear(arg1);
        this.getEditor().repaint();
        this.firePropertyChange(modelProperty, arg2, arg1);
    }

    public KeyStroke getPopupKeyStroke()
    { return getTriggerKeyStroke(); }

    public void setPopupKeyStroke(KeyStroke arg1)
    { setTriggerKeyStroke(arg1); }

    public Date getDate()
    { return this.model.getDate(); }

    public final void setDate(Date arg1)
    {
        if (arg1 == null)
        {
            this.selectedDate = arg1;
            if (CalendarFlags.state != 0)
            { this.selectedDate = CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(arg1)).getTime();    }
        } else {
            this.selectedDate = CalendarUtil.getWithoutTime(CalendarUtil.createCalendar(arg1)).getTime();
        }
        this.model.setDate(arg1);
        this.repaint();
        this.scheduleUpdate();
    }

    public Locale getLocale()
    { return this.locale; }

    public void setLocale(Locale arg1)
    {
        this.locale = arg1;
        if (this.model != null)
        {
            this.model.setLocale(this.locale);
            this.getCalendarPanel().setLocale(this.locale);
            this.repaint();
            this.scheduleUpdate();
        }
    }

    public Color getBackground()
    { return this.getCalendarPanel().getBackground(); }

    public void setBackground(Color arg1)
    { this.getCalendarPanel().setBackground(arg1); }

    public Color getForeground()
    { return this.getCalendarPanel().getForeground(); }

    public void setForeground(Color arg1)
    { this.getCalendarPanel().setForeground(arg1); }

    public CalendarStyle getStyle()
    { return this.getCalendarPanel().getStyle(); }

    public CalendarTheme getTheme()
    { return this.getCalendarPanel().getTheme(); }

    public int getDayOfMonth()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        return calendar.get(calendar.DATE);
    }

    public int getMonth()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        return calendar.get(calendar.MONTH);
    }

    public int getYear()
    {
        Calendar calendar = Calendar.getInstance(this.locale);
        calendar.setTime(CalendarUtil.createCalendar(this.getDate()).getTime());
        return calendar.get(calendar.YEAR);
    }

    public Color getBorderColor()
    { return this.getCalendarPanel().getBorderColor(); }

    public boolean isBorderVisible()
    { return this.getCalendarPanel().isBorderVisible(); }

    public void setBorderVisible(boolean arg1)
    { this.getCalendarPanel().setBorderVisible(arg1); }

    public boolean isHeaderVisible()
    { return this.getCalendarPanel().isHeaderVisible(); }

    public void setHeaderVisible(boolean arg1)
    { this.getCalendarPanel().setHeaderVisible(arg1); }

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

    public void setStyle(CalendarStyle arg1)
    { this.getCalendarPanel().setStyle(arg1); }

    public void setTheme(CalendarTheme arg1)
    { this.getCalendarPanel().setTheme(arg1); }

    public void setTodayColor(Color arg1)
    { this.getCalendarPanel().setTodayColor(arg1); }

    public void setWeekdayColor(Color arg1)
    { this.getCalendarPanel().setWeekdayColor(arg1); }

    public void setWeekendColor(Color arg1)
    { this.getCalendarPanel().setWeekendColor(arg1); }

    public Color getHeaderColor()
    { return this.getCalendarPanel().getHeaderColor(); }

    public void setBorderColor(Color arg1)
    { this.getCalendarPanel().setBorderColor(arg1); }

    public Color getTodayColor()
    { return this.getCalendarPanel().getTodayColor(); }

    public void setHeaderColor(Color arg1)
    { this.getCalendarPanel().setHeaderColor(arg1); }

    public void setTodayVisible(boolean arg1)
    { this.getCalendarPanel().setTodayVisible(arg1); }

    public void setTodayButtonVisible(boolean arg1)
    { this.getCalendarPanel().setTodayButtonVisible(arg1); }

    public void setWeekNumbersVisible(boolean arg1)
    { this.getCalendarPanel().setWeekNumbersVisible(arg1); }

    public void setNavigationVisible(boolean arg1)
    { this.getCalendarPanel().setNavigationVisible(arg1); }

    public void setGridColor(Color arg1)
    { this.getCalendarPanel().setGridColor(arg1); }

    public Color getGridColor()
    { return this.getCalendarPanel().getGridColor(); }

    public void setTextColor(Color arg1)
    { this.getCalendarPanel().setTextColor(arg1); }

    public int getFirstDayOfWeek()
    { return this.getCalendarPanel().getFirstDayOfWeek(); }

    public void setFirstDayOfWeek(int arg1)
    { this.getCalendarPanel().setFirstDayOfWeek(arg1); }

    public Color getTextColor()
    { return this.getCalendarPanel().getTextColor(); }

    public void setSelectedColor(Color arg1)
    { this.getCalendarPanel().setSelectedColor(arg1); }

    public boolean isCalendarEnabled()
    { return this.getCalendarPanel().isCalendarEnabled(); }

    public void setCalendarEnabled(boolean arg1)
    { this.getCalendarPanel().setCalendarEnabled(arg1); }

    public String getLabelText()
    { return labels[1]; }

    public void setLabelText(String arg1)
    { }

    protected void scheduleUpdate()
    { SwingUtilities.invokeLater(new UpdateTask(this));}

    public void onDateChanging(DateEvent arg1)
    { }

    public void onDateSelected(DateEvent arg1)
    {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        this.setDate(arg1.getNewDate());
        this.fireDateSelected(arg1.getOldDate(), arg1.getNewDate());
    }

    public void onLocaleChanged(CalendarComponent arg1, Locale arg2, Date arg3)
    { this.fireLocaleChanged(arg2, arg3); }

    public void propertyChange(PropertyChangeEvent arg1)
    { this.firePropertyChange(arg1.getPropertyName(), arg1.getOldValue(), arg1.getNewValue()); }

    protected void fireDateChanged(Date arg1, Date arg2)
    {
        if (this.listeners != null)
        {
            DateEvent arg3 = new DateEvent(this, arg1, arg2);
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                ((DateListener)this.listeners.elementAt(counter)).onDateChanging(arg3);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    protected void fireDateSelected(Date arg1, Date arg2)
    {
        if (this.listeners != null)
        {
            DateEvent arg3 = new DateEvent(this, arg1, arg2);
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                ((DateListener)this.listeners.elementAt(counter)).onDateSelected(arg3);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    protected void fireLocaleChanged(Locale arg1, Date arg2)
    {
        if (this.listeners != null)
        {
            int counter = 0;
            do {
                if (counter >= this.listeners.size())
                { break; }
                ((DateListener)this.listeners.elementAt(counter)).onLocaleChanged(this, arg1, arg2);
                counter++;
            }while(CalendarFlags.state == 0);
        }
    }

    public void addDateListener(DateListener arg1)
    {
        Vector v = (listeners == null) ? (new Vector(2)) : (Vector)(listeners.clone());

        if (!v.contains(arg1))
        {
            v.addElement(arg1);

            this.listeners = v;
        }
    }

    public void removeDateListener(DateListener arg1)
    {
        if (listeners != null && listeners.contains(arg1))
        {
            Vector v = (Vector)(listeners.clone());
            v.removeElement(arg1);

            this.listeners = v;
        }
    }

    public void addPickerListener(PickerListener arg1)
    { this.getCalendarPanel().addPickerListener(arg1); }

    public void removePickerListener(PickerListener arg1)
    { this.getCalendarPanel().removePickerListener(arg1); }

    public void addPopupListener(PopupListener arg1)
    { this.getCalendarPanel().addPopupListener(arg1); }

    public void removePopupListener(PopupListener arg1)
    { this.getCalendarPanel().removePopupListener(arg1); }

    public synchronized void addActionListener(ActionListener arg1)
    { this.getCalendarPanel().addActionListener(arg1); }

    public synchronized void removeActionListener(ActionListener arg1)
    { this.getCalendarPanel().removeActionListener(arg1); }

    public Dimension getPreferredSize()
    {
        Dimension arg1 = super.getPreferredSize();
        arg1.width = Math.max(arg1.width, 140);
        return arg1;
    }

    public Dimension getMinimumSize()
    { return this.getPreferredSize(); }

    public void commitDate()
    {
        this.model.commit();
        Date date = this.getDate();

        if (this.selectedDate == null && date != null || this.selectedDate != null && date == null || 
        		(this.selectedDate != null && date != null) && !this.selectedDate.equals(date))
        { this.fireDateChanged(this.selectedDate, date);}
        this.selectedDate = date;
    }
 }
