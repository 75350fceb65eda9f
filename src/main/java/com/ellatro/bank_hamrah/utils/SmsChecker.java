/*
 * Tells whether a sender matches a dash-separated list of bank SMS numbers by substring search,
 * after stripping CountryCode prefixes.
 */
package com.ellatro.bank_hamrah.utils;

public class SmsChecker {

    public static boolean checkSmsNumber(String smsNumbers, String number) {

        // An empty list gives one empty item, which every number contains.
        String[] array = smsNumbers.split("-");
        for (String item : array) {
            item = item.replace(CountryCode.plusCode, "");
            if (number.contains(item))
                return true;
        }
        for (String item : array) {
            item = item.replace(CountryCode.doubleZeroCode, "");
            if (number.contains(item))
                return true;
        }
        return false;
    }
}
