package com.ellatro.bank_hamrah.utils;

/**
 * THE BACKUP KEY IS WITHHELD. The project's owner does not release the encoded key parts that
 * stood here; nothing is put in their place, so backup and restore end in their error toast.
 */
public class EncodedStrings {

    public static String keyPart1() { return ""; }
    public static String keyPart2() { return ""; }
    public static String keyPart3() { return ""; }
    public static String keyPart4() { return ""; }
    public static String keyPart5() { return ""; }
    public static String keyPart6() { return ""; }
    public static String keyPart7() { return ""; }
    public static String keyPart8() { return ""; }
    public static String keyPart9() { return ""; }
    public static String keyPart10() { return ""; }
}
