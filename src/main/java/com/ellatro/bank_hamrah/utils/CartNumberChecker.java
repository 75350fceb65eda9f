/*
 * Checks a 16-digit card number against the Luhn checksum used for payment cards.
 */
package com.ellatro.bank_hamrah.utils;

public class CartNumberChecker {

    public static boolean checkCartDigit(String cart_input) {
        char[] charCartNumber = cart_input.toCharArray();

        int sum = 0;
        // Reads exactly the first 16 characters; shorter input throws, and a non-digit makes
        // parseInt throw NumberFormatException.
        for (int i = 0; i < 16; i++) {
            int cartDigit = Integer.parseInt("" + charCartNumber[i]);
            int position = ((i % 2) == 0) ? 2 : 1;
            cartDigit *= position;
            if (cartDigit > 9)
                cartDigit -= 9;
            sum += cartDigit;
        }

        return sum % 10 == 0;
    }
}
