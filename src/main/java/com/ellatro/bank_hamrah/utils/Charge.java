package com.ellatro.bank_hamrah.utils;

import com.ellatro.bank_hamrah.R;

public class Charge {
    public static int getGhabzIcon(String input) {
        int index = input.charAt(input.length() - 2);

        int id;

        switch (index) {
            case 49:
                id = R.drawable.water;
                break;
            case 50:
                id = R.drawable.power;
                break;
            case 51:
                id = R.drawable.fire;
                break;
            case 52:
                id = R.drawable.old_typical_phone;
                break;
            case 53:
                id = R.drawable.moustache;
                break;
            case 54:
                id = R.drawable.apartment;
                break;
            case 56:
                id = R.drawable.coin_stack;
                break;
            case 57:
                id = R.drawable.sedan_car_front;
                break;
            default:
                id = R.drawable.water;
                break;
        }

        return id;
    }

    public static String getGhabzType(String input) {
        int index = input.charAt(input.length() - 2);

        String s;

        switch (index) {
            case 49:
                s = "آب";
                break;
            case 50:
                s = "برق";
                break;
            case 51:
                s = "گاز";
                break;
            case 52:
                s = "تلفن ثابت";
                break;
            case 53:
                s = "تلفن همراه";
                break;
            case 54:
                s = "عوارض شهرداری";
                break;
            case 56:
                s = "سازمان مالیات";
                break;
            case 57:
                s = "جرایم راهنمایی و رانندگی";
                break;
            default:
                s = "نا معتبر";
                break;
        }

        return s;
    }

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
