/*
 * Keeps two growing lists of past inputs, phone numbers and person names, in the "app_shared"
 * preferences as numbered keys plus a count key, for use as autocomplete suggestions. add stores a
 * value only when ckeckValue finds no equal entry, so each list holds no duplicates. get reads the
 * list back in insertion order. Any other category string is ignored by add, passes ckeckValue,
 * and makes get return null.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AutoCompleteData {

    /**
     * Appends at the current count and then bumps it: with countPhoneNumber at 2, the value goes
     * to "phone_number2" and the count becomes 3. commit writes both keys synchronously before
     * returning.
     */
    public static void add(Context context, String what, String value) {
        SharedPreferences appPreference = context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreference.edit();

        if (ckeckValue(context, what, value)) {
            switch (what) {
                case "charge_phone_number":
                    int countP = appPreference.getInt("countPhoneNumber", 0);
                    editor.putString("phone_number" + countP, value);
                    editor.putInt("countPhoneNumber", countP + 1);
                    editor.commit();
                    break;
                case "cart_person_name":
                    int countN = appPreference.getInt("countPersonName", 0);
                    editor.putString("person_name" + countN, value);
                    editor.putInt("countPersonName", countN + 1);
                    editor.commit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns false as soon as a stored entry equals value exactly, scanning indices 0 to count-1;
     * an empty list yields true.
     */
    public static boolean ckeckValue(Context context, String what, String value) {
        SharedPreferences appPreference = context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);

        switch (what) {
            case "charge_phone_number":
                int countP = appPreference.getInt("countPhoneNumber", 0);

                for (int i = 0; i < countP; i++) {
                    if (appPreference.getString("phone_number" + i, "").equals(value))
                        return false;
                }

                break;
            case "cart_person_name":
                int countN = appPreference.getInt("countPersonName", 0);

                for (int i = 0; i < countN; i++) {
                    if (appPreference.getString("person_name" + i, "").equals(value))
                        return false;
                }

                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Builds an array of exactly count entries. With no stored entries it is empty, and an index
     * with no stored key reads as an empty string.
     */
    public static String[] get(Context context, String what) {
        SharedPreferences appPreference = context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);

        String[] data = null;

        switch (what) {
            case "charge_phone_number":
                int countP = appPreference.getInt("countPhoneNumber", 0);
                data = new String[countP];

                for (int i = 0; i < countP; i++) {
                    data[i] = appPreference.getString("phone_number" + i, "");
                }
                break;
            case "cart_person_name":
                int countN = appPreference.getInt("countPersonName", 0);
                data = new String[countN];

                for (int i = 0; i < countN; i++) {
                    data[i] = appPreference.getString("person_name" + i, "");
                }
                break;
            default:
                break;
        }

        return data;
    }
}
