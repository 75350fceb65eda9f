/*
 * Holds the plus and double-zero forms of one international dialing prefix.
 */
package com.ellatro.bank_hamrah.utils;

public class CountryCode
{
    static String plusCode = "+98";
    static String doubleZeroCode = "0098";
}
