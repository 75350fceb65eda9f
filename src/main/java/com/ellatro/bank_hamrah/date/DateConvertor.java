/*
 * Turns a timestamp into Persian calendar text by building a PersianCalendar on it, setting the
 * Tehran time zone, and reading its Persian day, month and year. The short form gives "day
 * month-name year". The long form adds a time suffix with the hour and a zero-padded minute.
 * getPersianMonth supplies the month name for both and can be called on its own.
 */
package com.ellatro.bank_hamrah.date;

import java.util.Locale;
import java.util.TimeZone;

public class DateConvertor {

    public static String garegorianTimestampToPersianDateText(long timestamp){

        PersianCalendar persianCalendar = new PersianCalendar(timestamp);
        persianCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        // The month number is turned into its name, while day and year stay numeric, so day 5,
        // month 1, year 1400 prints as "5", the first month's name, then "1400", joined by single
        // spaces.
        String date = persianCalendar.getPersianDay() + " " + getPersianMonth(persianCalendar.getPersianMonth()) + " " + persianCalendar.getPersianYear();

        return date;
    }

    public static String garegorianTimestampToPersianDateLongText(long timestamp) {
        PersianCalendar persianCalendar = new PersianCalendar(timestamp);
        persianCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        // HOUR_OF_DAY is printed unpadded and MINUTE padded to two digits, so 9 and 5 give "9:05".
        // Locale.US keeps the padded minute in Latin digits whatever the device locale is.
        String date = persianCalendar.getPersianDay() + " " + getPersianMonth(persianCalendar.getPersianMonth()) + " " + persianCalendar.getPersianYear()
                + " " + "ساعت " + persianCalendar.get(persianCalendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", persianCalendar.get(persianCalendar.MINUTE));

        return date;
    }

    /**
     * Maps a month number from 1 to 12 to its name; any other value, such as 0 or 13, matches no
     * case and returns the empty string set on the next line, so callers get blank text rather
     * than an exception.
     */
    public static String getPersianMonth(int month) {
        String persian_month = "";
        switch (month)
        {
            case 1:
            {
                persian_month = "فروردین";
                break;
            }
            case 2:
            {
                persian_month = "اردیبهشت";
                break;
            }
            case 3:
            {
                persian_month = "خرداد";
                break;
            }
            case 4:
            {
                persian_month = "تیر";
                break;
            }
            case 5:
            {
                persian_month = "مرداد";
                break;
            }
            case 6:
            {
                persian_month = "شهریور";
                break;
            }
            case 7:
            {
                persian_month = "مهر";
                break;
            }
            case 8:
            {
                persian_month = "آبان";
                break;
            }
            case 9:
            {
                persian_month = "آذر";
                break;
            }
            case 10:
            {
                persian_month = "دی";
                break;
            }
            case 11:
            {
                persian_month = "بهمن";
                break;
            }
            case 12:
            {
                persian_month = "اسفند";
                break;
            }
        }

        return persian_month;
    }

}
