package com.jalrora.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Reparses date from inPattern to outPattern; never throws, a date that doesn't parse comes
     * back unchanged.
     */
    public static String formateDate(String date, String inPattern, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Days left until a yyyy-MM-dd date, e.g. "3 days" or "Today"; "" for an empty, bad or past
     * date.
     */
    public static String getTimeDifference(String estimatedDate) {
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            Date end = new SimpleDateFormat(Constants.date_yyyy_MM_dd, Locale.ENGLISH).parse(estimatedDate);
            long days = Math.round((end.getTime() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
            return days < 0 ? "" : days == 0 ? "Today" : days + (days == 1 ? " day" : " days");
        } catch (Exception e) {
            return "";
        }
    }

    public static String CurrentDateFormat() {
        return new SimpleDateFormat(Constants.date_yyyy_MM_dd, Locale.ENGLISH).format(new Date());
    }

    /**
     * A yyyy-MM-dd delivery date shown in outPattern.
     */
    public static String getdeliveryDate(String estimatedDate, String outPattern) {
        return formateDate(estimatedDate, Constants.date_yyyy_MM_dd, outPattern);
    }
}
