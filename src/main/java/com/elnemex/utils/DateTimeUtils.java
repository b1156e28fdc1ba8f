package com.elnemex.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import com.elnemex.ClassGlobal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. An instance opens a DatePickerDialog and hands the picked date, formatted with
 * the caller's pattern, to SetDateTime.setDate. The static helpers format and convert dates;
 * the database format is yyyy-MM-dd.
 */
public class DateTimeUtils {

    public interface SetDateTime {
        void setDate(String date);

        void setTime(String time);
    }

    private static final String DATABASE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Context mContext;
    private final SetDateTime setDateTime;

    public DateTimeUtils(Context context, SetDateTime setDateTime) {
        this.mContext = context;
        this.setDateTime = setDateTime;
    }

    /**
     * The dialog is shown on the activity.
     */
    public DateTimeUtils(Context context, Activity activity, SetDateTime setDateTime) {
        this(activity, setDateTime);
    }

    /**
     * Opens the picker on today's date with no limits.
     */
    public void getDate(String format) {
        openDatePicker(format, null, null);
    }

    /**
     * Opens the picker on today's date. minDate and maxDate are in the given format; a null, empty
     * or unparsable one sets no limit. Today is moved into the allowed range.
     */
    public void openDatePicker(String format, String minDate, String maxDate) {
        Calendar calendar = Calendar.getInstance();
        Date min = isEmpty(minDate) ? null : getDateFromString(format, minDate);
        Date max = isEmpty(maxDate) ? null : getDateFromString(format, maxDate);
        if (max != null && calendar.getTime().after(max)) {
            calendar.setTime(max);
        }
        if (min != null && calendar.getTime().before(min)) {
            calendar.setTime(min);
        }
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            setDateTime.setDate(new SimpleDateFormat(format, Locale.US).format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
        dialog.show();
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * dd-MM-yyyy → yyyy-MM-dd, e.g. "05-03-2024" → "2024-03-05". Text in another format is returned
     * as is.
     */
    public static String getDatabaseDateFormat(String date) {
        return convert(date, ClassGlobal.DF_DD_MM_YYYY, ClassGlobal.dateFormat);
    }

    /**
     * yyyy-MM-dd HH:mm:ss → yyyy-MM-dd, e.g. "2024-03-05 14:20:00" → "2024-03-05". Text in another
     * format (an empty one included) is returned as is.
     */
    public static String getDatabaseDateFormatFromDateTimeFormat(String dateTime) {
        return convert(dateTime, DATABASE_DATE_TIME_FORMAT, ClassGlobal.dateFormat);
    }

    /**
     * Returns null when the value does not match the format.
     */
    public static Date getDateFromString(String format, String value) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setLenient(false);
            return dateFormat.parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getFormattedDatetime(String format, long millis) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis));
    }

    private static String convert(String value, String fromFormat, String toFormat) {
        Date date = getDateFromString(fromFormat, value);
        return date == null ? value : new SimpleDateFormat(toFormat, Locale.US).format(date);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
