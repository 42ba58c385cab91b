/*
 * Base for JSON entities: Jackson skips unknown properties, and shared static formats convert
 * between server strings ("yyyy-MM-dd", "HH:mm:ss", "HH:mm", "yyyy-MM-dd HH:mm:ss") and Date
 * values. Subclasses such as Payment call getDate to turn string fields into dates.
 */
package com.dalvevia.android.entities;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseEntity {
    protected final static SimpleDateFormat sdfJsonDate = new SimpleDateFormat("yyyy-MM-dd");
    protected final static SimpleDateFormat sdfJsonTimeHHMMSS = new SimpleDateFormat("HH:mm:ss");
    protected final static SimpleDateFormat sdfJsonTimeHHMM = new SimpleDateFormat("HH:mm");
    protected final static SimpleDateFormat sdfJsonDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Keeps the day from date and takes hour, minute and second from a "HH:mm:ss" string. For
     * example, "14:30:05" gives that day at 14:30:05.000. A null or unparsable time returns date
     * unchanged, keeping its milliseconds.
     */
    public Date getDateTime(Date date, String time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (time != null) {
            try {
                Date timeDate = sdfJsonTimeHHMMSS.parse(time);
                calendar.set(Calendar.HOUR_OF_DAY, timeDate.getHours());
                calendar.set(Calendar.MINUTE, timeDate.getMinutes());
                calendar.set(Calendar.SECOND, timeDate.getSeconds());
                calendar.set(Calendar.MILLISECOND, 0);
            } catch (ParseException e) {
            }
        }
        return calendar.getTime();
    }

    /**
     * Null or empty input returns null. A string that fails to parse prints its stack trace and
     * also returns null, so callers only ever see null, never an exception.
     */
    public static Date getDate(String date)  {
        Date parsedDate = null;
        if (!TextUtils.isEmpty(date)) {
            try {
                parsedDate = sdfJsonDate.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return parsedDate;
    }

    /**
     * Unlike getDate, a bad string here throws ParseException to the caller; only null or empty
     * input gives null.
     */
    public static Date getDateTime(String date) throws ParseException {
        return TextUtils.isEmpty(date) ? null : sdfJsonDateTime.parse(date);
    }

    public static String getJsonFormattedDate(Date date) {
        return sdfJsonDate.format(date);
    }

    public static String getJsonFormattedTimeHHMMSS(Date date) {
        return sdfJsonTimeHHMMSS.format(date);
    }

    public static String getJsonFormattedTimeHHMM(Date date) {
        return sdfJsonTimeHHMM.format(date);
    }

    public static String getJsonFormattedDateTime(Date date) {
        return sdfJsonDateTime.format(date);
    }
}
