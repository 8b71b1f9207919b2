/*
 * Date utilities for two text forms: dotted dd.MM.yyyy for display and dashed yyyy-MM-dd for
 * storage, each with an optional HH:mm time. getDateFromStringByForm is the central parser: it
 * picks a formatter pair by the separator it finds and tries date-time before date-only. The
 * conversion helpers use it to move strings between the two forms. The picker methods read a
 * view's current text, open Android date and time dialogs on that value and write the chosen value
 * back in dotted form. The four shared formatters are static; the dotted ones use the device
 * locale and the dashed ones Locale.US.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    public static final SimpleDateFormat dotDateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public static final SimpleDateFormat dotDateTimeFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    public static final SimpleDateFormat dashDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat dashDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Returns the moment seven days ago, formatted by Date.toString rather than by any formatter
     * here.
     */
    public static String getLastWeekDate() {
        Date date = getCurrentDate();

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, -7);
        date = c.getTime();

        return date.toString();
    }

    public static long getDiffInSec(Date a, Date b) {
        long diff = getDiffInMillis(a, b);
        diff = diff / 1000;
        return diff;
    }

    public static long getDiffInMillis(Date a, Date b) {
        return a.getTime() - b.getTime();
    }

    /**
     * Whole days between a and now, truncated toward zero by integer division: a point 36 hours
     * ahead gives 129600 seconds, which is 1 day, and a point 12 hours behind gives 0.
     */
    public static long getDiffFromTodayInDays(Date a) {
        return getDiffInSec(a, DateHelper.getCurrentDate()) / 86400; // in days
    }

    /**
     * Both strings must start with yyyy-MM-dd HH:mm.
     */
    public static long getDiffInSec(String a, String b) throws ParseException {
        return getDiffInMillis(getDateTimeFromString(a), getDateTimeFromString(b)) / 1000;
    }

    public static Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }

    /**
     * Today at 00:00:00.000 local time, used as the start of the current day.
     */
    public static Date getCurrentDateZeroBased() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Relative text with a minimum resolution of one day, switching to normal date formatting once
     * the time is more than a week away.
     */
    public static String getRelativeDate(Context context, long dateMillis) {
        return DateUtils.getRelativeDateTimeString(context, dateMillis,
                DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0)
                .toString();
    }

    public static long dateMillisFromString(String sqlDate) throws ParseException {
        return getDateTimeFromString(sqlDate).getTime();
    }

    /**
     * DateFormat.parse reads from the start and may stop before the end, so trailing seconds in
     * the input are ignored.
     */
    private static Date getDateTimeFromString(String date) throws ParseException {
        return dashDateTimeFormatter.parse(date);
    }

    private static Date getDateFromString(String date) throws ParseException {
        return dashDateFormatter.parse(date);
    }

    /**
     * Splits at spaces, so a value with date and time gives the date at index 0 and the time at
     * index 1.
     */
    public static String[] getDateTimeAsArray(String dateTime) {
        return dateTime.split(" ");
    }

    /**
     * A "-" picks the dashed pair; a dot followed by two spaces picks a pair for that spaced form;
     * anything else picks the dotted pair.
     */
    public static Date getDateFromStringByForm(String date) throws ParseException {
        SimpleDateFormat formatter = null, formatterTime = null;
        if (date.contains("-")) {
            formatter = dashDateFormatter;
            formatterTime = dashDateTimeFormatter;
        } else if (date.contains(".  ")) {
            formatter = new SimpleDateFormat("dd.  M.yyyy", Locale.US);
            formatterTime = new SimpleDateFormat("dd.  M.yyyy HH:mm:ss", Locale.US);
        } else {
            formatter = dotDateFormatter;
            formatterTime = dotDateTimeFormatter;
        }
        // Date-time is tried first because a date-only formatter would also accept the start of a
        // date-time string and drop its time. A string with no time fails the first parse, and the
        // fallback reads it as midnight.
        try {
            return formatterTime.parse(date);
        } catch (ParseException ex) {
            // it may be date only
            return formatter.parse(date);
        }
    }

    /**
     * Treats null, empty, and all-zero SQL date or date-time values as no date.
     */
    public static boolean isEmpty(String date) {
        return TextUtils.isEmpty(date) || date.equalsIgnoreCase("0000-00-00 00:00:00") || date.equalsIgnoreCase("0000-00-00");
    }

    /**
     * Spaces are stripped, the text is split on "-" or ".", and the parts are read as year, month
     * and day for "-", or as day, month and year for ".". Anything other than three numeric parts
     * opens the picker on today. The result is
     * written as zero-padded dd.MM.yyyy.
     */
    public static void showDatePicker(Context context, final TextView textview) {
        String[] date;

        final Calendar myCalendar = Calendar.getInstance();

        int year, month, day;

        String text = textview.getText().toString().replace(" ", "");
        if (text.contains("-")) {
            date = text.split("-");
        } else {
            date = text.split("\\.");
        }

        if (date.length == 3) {

            try {
                // The separator decides the order: index 0 holds the year in dashed text and the
                // day in dotted text.
                year = Integer.parseInt(date[text.contains("-") ? 0 : 2]);
                // DatePickerDialog counts months from 0, so the month from the text is reduced by
                // one here and increased again in onDateSet.
                month = Integer.parseInt(date[1]) - 1;
                day = Integer.parseInt(date[text.contains("-") ? 2 : 0]);
            } catch (NumberFormatException ex) {
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = myCalendar.get(Calendar.YEAR);
            month = myCalendar.get(Calendar.MONTH);
            day = myCalendar.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog.OnDateSetListener onDateSet = (datePicker, year1, monthOfYear, dayOfMonth) -> {
            monthOfYear += 1; //  monthOfYear is zero based
            String dayOfMonthStr = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
            String monthOfYearStr = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
            textview.setText(String.format("%s.%s.%s", dayOfMonthStr, monthOfYearStr, year1));
        };

        new DatePickerDialog(context, onDateSet, year, month, day).show();
    }


    public static void showDateTimePicker(Context context, final TextView textview) {

        final Calendar myCalendar = Calendar.getInstance();

        // Default starting point is today at midnight, used when the view's text does not parse.
        myCalendar.set(Calendar.HOUR_OF_DAY, 0);
        myCalendar.set(Calendar.MINUTE, 0);
        myCalendar.set(Calendar.SECOND, 0);
        Date date = myCalendar.getTime();
        try {
            date = DateHelper.getDateFromStringByForm(textview.getText().toString());
        } catch (ParseException ignored) {
        }
        myCalendar.setTime(date);

        DatePickerDialog.OnDateSetListener ondate = (vw, year, monthOfYear, dayOfMonth) -> {
            // Only the date fields change here; the hour and minute from the parsed text stay in
            // the calendar and seed the time dialog.
            myCalendar.set(year, monthOfYear, dayOfMonth);
            new TimePickerDialog(context, (view, hourOfDay, minute) -> {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                // The text is written in dd.MM.yyyy HH:mm only after both dialogs have closed with
                // a choice.
                textview.setText(dotDateTimeFormatter.format(myCalendar.getTime()));
            }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();

        };
        new DatePickerDialog(context, ondate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The written value carries today's date along with the chosen hour and minute, not the time
     * alone.
     */
    public static void showTimePickerDialog(Activity activity, final EditText edittext) {
        final Calendar myCalendar = Calendar.getInstance();

        new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendar.set(Calendar.MINUTE, minute);
            edittext.setText(dotDateTimeFormatter.format(myCalendar.getTime()));
        }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
    }

    public static String getDotFormatDate() {
        return dotDateFormatter.format(Calendar.getInstance().getTime());
    }

    /**
     * Text that already contains a dot, and empty text, comes back unchanged; other text is parsed
     * and rewritten as dd.MM.yyyy, or becomes "" when it cannot be parsed.
     */
    public static String getDotFormatDate(String date) {

        if (!TextUtils.isEmpty(date) && !date.contains(".")) {
            // if not dot format, convert
            try {
                Date mDate = DateHelper.getDateFromStringByForm(date);
                date = DateHelper.dotDateFormatter.format(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }
        return date;
    }

    public static String getDotFormatDateTime(String dateTime) {
        if (!TextUtils.isEmpty(dateTime) && !dateTime.contains(".")) {
            // if not dot format, convert
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(DateHelper.getDateFromStringByForm(dateTime));
                // A value at exactly 00:00 is written as a date only, so a real midnight time
                // loses its time part.
                if(c.get(Calendar.HOUR_OF_DAY)==0 && c.get(Calendar.MINUTE)==0){
                    return DateHelper.dotDateFormatter.format(c.getTime());
                }
                return DateHelper.dotDateTimeFormatter.format(c.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                dateTime = "";
            }
        }
        return dateTime;
    }

    /**
     * Mirrors getDotFormatDate: text already containing "-" is kept, and anything else is
     * converted to yyyy-MM-dd or becomes "" when parsing fails.
     */
    public static String getDashFormatDate(String date) {
        if (!TextUtils.isEmpty(date) && !date.contains("-")) {
            // if not dash format, convert
            try {
                Date mDate = DateHelper.getDateFromStringByForm(date);
                date = DateHelper.dashDateFormatter.format(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }
        return date;
    }

    public static String getDashFormatDateTime(String dateTime) {
        if (!TextUtils.isEmpty(dateTime) && !dateTime.contains("-")) {
            // if not dash format, convert
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(DateHelper.getDateFromStringByForm(dateTime));

                // Same midnight rule as getDotFormatDateTime, applied to the dashed output.
                if(c.get(Calendar.HOUR_OF_DAY)==0 && c.get(Calendar.MINUTE)==0){
                    return DateHelper.dashDateFormatter.format(c.getTime());
                }
                return DateHelper.dashDateTimeFormatter.format(c.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                dateTime = "";
            }
        }
        return dateTime;
    }

    /**
     * Moves the week of the month forward by one and then sets the day to Monday. The Calendar is
     * lenient, so a week past the end of the month rolls into the next month, and which Monday
     * results depends on the locale's first day of the week.
     */
    public static String getNextMondayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.WEEK_OF_MONTH, (calendar.get(Calendar.WEEK_OF_MONTH) + 1));
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return DateHelper.dashDateFormatter.format(calendar.getTime());
    }

    public static String getDateTime() {
        Calendar c = Calendar.getInstance();

        // Includes seconds, unlike dashDateTimeFormatter; that formatter can still read these
        // strings because its parsing stops after the minutes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        return df.format(c.getTime());
    }
}
