/*
 * Converts between Persian dates and Julian day numbers with pure arithmetic over a repeating
 * 2820-year cycle of 1029983 days, the day count persianToJulian adds per whole cycle.
 * julianToPersian calls persianToJulian to find the start of the year and of the month, and
 * returns year, month and day packed into one long. Both rely on modulo, which floors rather than
 * truncates, so days and years before the base year 474 still land in range.
 */
package com.ellatro.bank_hamrah.date;

public class PersianCalendarUtils {

    public static long persianToJulian(long year, int month, int day) {
        long epbase, epyear, mdays , jdn;
        epbase = year - 474;
        epyear = 474 + modulo(epbase, 2820);
        // month counts the months already passed, zero-based, so month 0 gives 0 days, month 6
        // gives 186 (six months of 31 days), and month 7 gives 216 (186 plus one 30-day month).
        mdays = (month < 7 ? 31*month: 30*month+6 );
        jdn = day +mdays+( Math.round(Math.floor((682*epyear-110)/2816)) +(epyear-1)* 365) +1948320+  Math.round(Math.floor(epbase/2820.0)) *1029983;

        return jdn;
    }

    /**
     * This function determines whether the Persian year is leap year.
     */
    public static boolean isPersianLeapYear(int year){
        // The year is first folded into the 474-based 2820-year cycle, the same fold
        // persianToJulian uses, so years far apart in the same cycle position give the same
        // answer.
        return (modulo((38 + (modulo(year - 474, 2820) + 474)) * 682, 2816)) < 682;
    }


    public static long julianToPersian(long julianDay) {
        long year, month, day, depoch, cycle, cyear, ycycle, yday;

        // depoch is the number of days since the first day of year 475, found through
        // persianToJulian with month 0 and day 1.
        depoch = julianDay - persianToJulian(475, 0, 1);
        cycle =  Math.round(Math.floor(depoch / 1029983.0));
        cyear = modulo(depoch, 1029983);
        // cyear 1029982 is the last day of a cycle; the general formula is bypassed there and the
        // day is assigned to year 2820 of that cycle.
        ycycle = (cyear != 1029982 ? Math.round(Math.floor((2816 * cyear + 1031337) / 1028522.0)): 2820);
        year = 474 + 2820 * cycle + ycycle;
        yday = 1 + julianDay - persianToJulian(year, 0, 1);

        // first six months have 31 days, the rest 30
        if (yday > 186) {
            // The month is zero-based: yday 186 gives ceil(186/31)-1 = 5, and yday 187 gives
            // ceil(181/30)-1 = 6, the first 30-day month.
            month = (long) Math.ceil((yday - 6) / 30.0) - 1;
        } else {
            month = (long) Math.ceil(yday / 31.0) - 1;
        }
        day = julianDay - (persianToJulian(year, (int) month, 1) - 1);

        // The year sits above bit 16, the month in bits 8 to 15 and the day in the low 8 bits, so
        // year 1400, month 0, day 1 packs to 1400<<16 | 1.
        return year << 16 | (int)month << 8 | (int)day;

    }

    public static long modulo(double a, double b){
        // Floor-based remainder with the sign of b: modulo(-1, 2820) is 2819, where Java's % would
        // give -1.
        return (long)(a-b* Math.floor(a/b));
    }

}
