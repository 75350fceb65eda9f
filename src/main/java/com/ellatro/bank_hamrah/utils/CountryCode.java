package com.ellatro.bank_hamrah.utils;

public class CountryCode
{
    static String getCode1 = "+98";
    static String getCode2 = "0098";
}
