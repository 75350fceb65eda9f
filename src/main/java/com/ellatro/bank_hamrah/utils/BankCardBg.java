/*
 * Maps a numeric bank id to the drawable resource used as that bank's card background. Ids 1
 * through 34 each select one bank-specific drawable, and every other id, including 0 and
 * negatives, falls back to add_card_bg. CardBackground.getBankCardBg returns the same drawable for
 * every id, so a change to the mapping here has to be made there too to keep both in step.
 */
package com.ellatro.bank_hamrah.utils;

import com.ellatro.bank_hamrah.R;

public class BankCardBg {
    /**
     * Every branch, including default, assigns bg, so the method always returns one of the 35
     * drawables listed in the switch and never fails on unknown input.
     */
    public static int getBankCardBg(long bankId) {
        int bg;

        // The long id is narrowed to int before matching, keeping only its low 32 bits. For
        // example, 4294967297 (2^32 + 1) becomes 1 and picks meli_card_bg, so ids above the int
        // range can alias a listed bank.
        switch ((int) bankId) {
            case 1:
                bg = R.drawable.meli_card_bg;
                break;
            case 2:
                bg = R.drawable.mellat_card_bg;
                break;
            case 3:
                bg = R.drawable.maskan_card_bg;
                break;
            case 4:
                bg = R.drawable.tejarat_card_bg;
                break;
            case 5:
                bg = R.drawable.keshavarzi_card_bg;
                break;
            case 6:
                bg = R.drawable.pasargad_card_bg;
                break;
            case 7:
                bg = R.drawable.parsian_card_bg;
                break;
            case 8:
                bg = R.drawable.sepah_card_bg;
                break;
            case 9:
                bg = R.drawable.refah_card_bg;
                break;
            case 10:
                bg = R.drawable.toseetavon_card_bg;
                break;
            case 11:
                bg = R.drawable.sina_card_bg;
                break;
            case 12:
                bg = R.drawable.ghavamin_card_bg;
                break;
            case 13:
                bg = R.drawable.mehr_card_bg;
                break;
            case 14:
                bg = R.drawable.dey_card_bg;
                break;
            case 15:
                bg = R.drawable.eghtesadnovin_card_bg;
                break;
            case 16:
                bg = R.drawable.postbank_card_bg;
                break;
            case 17:
                bg = R.drawable.sarmaye_card_bg;
                break;
            case 18:
                bg = R.drawable.saman_card_bg;
                break;
            case 19:
                bg = R.drawable.karafarin_card_bg;
                break;
            case 20:
                bg = R.drawable.iranzamin_card_bg;
                break;
            case 21:
                bg = R.drawable.sanatmadan_card_bg;
                break;
            case 22:
                bg = R.drawable.ansar_card_bg;
                break;
            case 23:
                bg = R.drawable.shahr_card_bg;
                break;
            case 24:
                bg = R.drawable.gardeshgari_card_bg;
                break;
            case 25:
                bg = R.drawable.hekmat_card_bg;
                break;
            case 26:
                bg = R.drawable.saderat_card_bg;
                break;
            case 27:
                bg = R.drawable.ayandeh_card_bg;
                break;
            case 28:
                bg = R.drawable.toseesaderat_card_bg;
                break;
            case 29:
                bg = R.drawable.khavarmiane_card_bg;
                break;
            case 30:
                bg = R.drawable.resalat_card_bg;
                break;
            case 31:
                bg = R.drawable.nor_card_bg;
                break;
            case 32:
                bg = R.drawable.kosar_card_bg;
                break;
            case 33:
                bg = R.drawable.melal_card_bg;
                break;
            case 34:
                bg = R.drawable.tosee_card_bg;
                break;
            // Reached for 0, negatives and anything above 34, so an unknown or unset bank shows
            // the add-card background rather than failing.
            default:
                bg = R.drawable.add_card_bg;
                break;
        }

        return bg;
    }
}
