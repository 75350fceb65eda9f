package com.ellatro.bank_hamrah.date;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads its date in the Persian calendar. The Persian fields are
 * worked out on each call, so they follow a time zone set after construction.
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
    }

    /**
     * The Persian date of this calendar's day in its own time zone, packed by
     * PersianCalendarUtils as year << 16 | month (0-based) << 8 | day.
     */
    private long persianDate() {
        int a = (14 - (get(MONTH) + 1)) / 12;
        long y = get(YEAR) + 4800 - a;
        int m = get(MONTH) + 1 + 12 * a - 3;
        long julianDay = get(DAY_OF_MONTH) + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        return PersianCalendarUtils.julianToPersian(julianDay);
    }

    public int getPersianYear() {
        return (int) (persianDate() >> 16);
    }

    /** 1 for Farvardin to 12 for Esfand. */
    public int getPersianMonth() {
        return (int) ((persianDate() >> 8) & 0xff) + 1;
    }

    public int getPersianDay() {
        return (int) (persianDate() & 0xff);
    }
}
