package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of a date field: the date in the locale's short format. Typed text becomes the date
 * when it is committed.
 */
public class DateModel extends PlainDocument
{
    private Date date;
    private DateFormat format;

    /**
     * No date is held yet, so the text starts empty.
     */
    public DateModel(Locale locale)
    { this.setLocale(locale); }

    public Date getDate()
    { return this.date; }

    /**
     * Replaces the whole text, and a null date clears it. Listeners on the document see that
     * replacement.
     */
    public void setDate(Date date)
    {
        this.date = date;
        try
        {
            this.replace(0, this.getLength(), date == null ? "" : this.format.format(date), null);
        } catch (BadLocationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public int getYear()
    { return CalendarUtil.createCalendar(this.date).get(Calendar.YEAR); }

    public void setYear(int year)
    {
        Calendar calendar = CalendarUtil.createCalendar(this.date);
        calendar.set(Calendar.YEAR, year);
        this.setDate(calendar.getTime());
    }

    /**
     * Non-lenient, so text like a thirteenth month is rejected, not rolled over. The held date is
     * rewritten in the new locale's format.
     */
    public void setLocale(Locale locale)
    {
        this.format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        this.format.setLenient(false);
        this.setDate(this.date);
    }

    /**
     * Parses the text into the date; a blank text clears it, and a text that does not parse
     * gives way to the date held before.
     */
    public void commit()
    {
        try
        {
            String text = this.getText(0, this.getLength()).trim();
            this.setDate(text.length() == 0 ? null : this.format.parse(text));
        } catch (ParseException e)
        {
            // Text that does not parse is replaced by the previous date's text.
            this.setDate(this.date);
        } catch (BadLocationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
