/*
 * Holds a public, mutable static store identifier, set to googlePlay.
 */
package com.ellatro.bank_hamrah.utils;

public class Market {

    public static String marcket = "googlePlay";
}
