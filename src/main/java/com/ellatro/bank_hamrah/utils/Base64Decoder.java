package com.ellatro.bank_hamrah.utils;

/**
 * THE BACKUP KEY IS WITHHELD. The decoding steps of the owner's hidden key are not released and
 * no decoder stands here: every step throws, so backup and restore end in their error toast.
 */
public class Base64Decoder {

    private static byte[] withheld() {
        throw new UnsupportedOperationException("backup key withheld");
    }

    public static byte[] decodeStep1(String encoded) { return withheld(); }
    public static byte[] decodeStep2(byte[] data) { return withheld(); }
    public static byte[] decodeStep3(byte[] data) { return withheld(); }
    public static byte[] decodeStep4(byte[] data) { return withheld(); }
    public static byte[] decodeStep5(byte[] data) { return withheld(); }
    public static byte[] decodeStep6(byte[] data) { return withheld(); }
}
