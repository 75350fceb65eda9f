/*
 * Reads bill data held as digit strings. The second-to-last character of a bill id picks an icon
 * and a label, isValidShenase verifies a mod-11 check digit, and getPrice rebuilds an amount from
 * a payment code. All methods are static, keep no state, and expect digit-only input.
 */
package com.ellatro.bank_hamrah.utils;

import com.ellatro.bank_hamrah.R;

public class Charge {
    /**
     * Needs at least two characters; '7', '0' and non-digits fall back to the water icon.
     */
    public static int getGhabzIcon(String input) {
        int index = input.charAt(input.length() - 2);

        int id;

        switch (index) {
            case '1':
                id = R.drawable.water;
                break;
            case '2':
                id = R.drawable.power;
                break;
            case '3':
                id = R.drawable.fire;
                break;
            case '4':
                id = R.drawable.old_typical_phone;
                break;
            case '5':
                id = R.drawable.moustache;
                break;
            case '6':
                id = R.drawable.apartment;
                break;
            case '8':
                id = R.drawable.coin_stack;
                break;
            case '9':
                id = R.drawable.sedan_car_front;
                break;
            default:
                id = R.drawable.water;
                break;
        }

        return id;
    }

    public static String getGhabzType(String input) {
        // Uses the same selector character as getGhabzIcon.
        int index = input.charAt(input.length() - 2);

        String s;

        switch (index) {
            case '1':
                s = "آب";
                break;
            case '2':
                s = "برق";
                break;
            case '3':
                s = "گاز";
                break;
            case '4':
                s = "تلفن ثابت";
                break;
            case '5':
                s = "تلفن همراه";
                break;
            case '6':
                s = "عوارض شهرداری";
                break;
            case '8':
                s = "سازمان مالیات";
                break;
            case '9':
                s = "جرایم راهنمایی و رانندگی";
                break;
            default:
                s = "نا معتبر";
                break;
        }

        return s;
    }

    /**
     * After stripping leading zeros, weights the digits before the last by 2 to 7, restarting at
     * 2, counting from the right. It sums the weighted digits and takes the sum mod 11; a
     * remainder of 0 or 1 expects check digit 0, otherwise 11 minus the remainder. Example: "124"
     * sums 1*3 + 2*2 = 7, expects 4, matches, so true. Empty input throws
     * NegativeArraySizeException.
     */
    public static boolean isValidShenase(String code) {
        int i;
        int j;
        int c;

        code = code.replaceFirst("^0+(?!$)", "");

        int[] baseY = new int[code.length() - 1];

        i = 2;
        for (j = (code.length() - 2); j >= 0; j--) {
            baseY[j] = i;
            if (++i == 8) i = 2;
        }

        int elem;

        i = 0;
        for (j = (code.length() - 2); j >= 0; j--) {
            elem = Integer.parseInt("" + code.charAt(j));
            elem = elem * baseY[j];
            i += elem;
        }

        c = ((i / 11) * 11);
        c = i - c;

        switch (c) {
            case 0:
            case 1:
                c = 0;
                break;
            default:
                c = (11 - c);
                break;
        }

        elem = Integer.parseInt("" + code.charAt(code.length() - 1));

        return (c == elem);
    }

    /**
     * Drops the last five characters after stripping leading zeros and appends "000". For example,
     * "1250000" keeps "12" and returns "12000"; five or fewer digits return just "000".
     */
    public static String getPrice(String cost) {

        cost = cost.replaceFirst("^0+(?!$)", "");

        String temp = "";

        for (int i = cost.length(); i >= 6; i--) {
            temp += cost.toCharArray()[(cost.length() - i)];
        }

        temp += "000";

        return temp;
    }
}
