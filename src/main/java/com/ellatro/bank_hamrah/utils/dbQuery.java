package com.ellatro.bank_hamrah.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ellatro.bank_hamrah.models.Bank;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.models.Sms;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query of the app, static, on the one connection App.DB. The card list is ordered by the
 * card's id, which is not a key: reordering swaps two cards' ids.
 */
public class dbQuery {

    public static void saveBankList(List<Bank> banks) {
        App.DB.beginTransaction();
        try {
            for (Bank bank : banks) {
                bank.setId(App.DB.insert("bank", null, bankValues(bank)));
            }
            App.DB.setTransactionSuccessful();
        } finally {
            App.DB.endTransaction();
        }
    }

    public static ArrayList<Bank> getBankList() {
        return banks(App.DB.rawQuery("SELECT * FROM bank ORDER BY id", null));
    }

    /** For an id with no row (a card of no known bank), the add form's unknown bank. */
    public static Bank getBankWithId(long id) {
        ArrayList<Bank> banks = banks(App.DB.rawQuery("SELECT * FROM bank WHERE id=?", new String[]{"" + id}));
        return banks.isEmpty() ? new Bank(0, "ناشناخته", "", "", "", AppData.EmptySmsNumber, "", "", "bank_no_logo", "", "", "") : banks.get(0);
    }

    /** Banks whose pishShomare, one prefix or several joined by '-', holds this card prefix. */
    public static ArrayList<Bank> getBankListWithNumber(String prefix) {
        return banks(App.DB.rawQuery("SELECT * FROM bank WHERE '-' || pishShomare || '-' LIKE ? ORDER BY id",
                new String[]{"%-" + prefix + "-%"}));
    }

    public static void bankUpdate(Bank bank) {
        App.DB.update("bank", bankValues(bank), "id=?", new String[]{"" + bank.getId()});
    }

    /** Saves the card under the next free id, so it comes last in the list. */
    public static void cardSave(Card card) {
        card.setId(DatabaseUtils.longForQuery(App.DB, "SELECT IFNULL(MAX(id), 0) + 1 FROM card", null));
        ContentValues values = cardValues(card);
        values.put("id", card.getId());
        App.DB.insert("card", null, values);
    }

    public static void cardUpdate(Card card) {
        App.DB.update("card", cardValues(card), "id=?", new String[]{"" + card.getId()});
    }

    public static void deleteCard(long id) {
        App.DB.delete("card", "id=?", new String[]{"" + id});
    }

    public static ArrayList<Card> getCardList() {
        return cards(App.DB.rawQuery("SELECT * FROM card ORDER BY id", null));
    }

    public static ArrayList<Card> getCardList(String cartNumber) {
        return cards(App.DB.rawQuery("SELECT * FROM card WHERE cartNumber=? ORDER BY id", new String[]{cartNumber}));
    }

    public static Card getCardWithId(String id) {
        ArrayList<Card> cards = cards(App.DB.rawQuery("SELECT * FROM card WHERE id=?", new String[]{id}));
        return cards.isEmpty() ? null : cards.get(0);
    }

    public static int getCardCount() {
        return (int) DatabaseUtils.queryNumEntries(App.DB, "card");
    }

    /** Swaps the ids, and so the list places, of two cards. */
    public static void sortCards1(long id1, long id2) {
        App.DB.execSQL("UPDATE card SET id = CASE id WHEN ? THEN ? ELSE ? END WHERE id IN (?, ?)",
                new Object[]{id1, id2, id1, id1, id2});
    }

    public static void smsSave(Sms sms) {
        sms.setId(App.DB.insert("sms", null, smsValues(sms)));
    }

    public static void smsUpdate(Sms sms) {
        App.DB.update("sms", smsValues(sms), "id=?", new String[]{"" + sms.getId()});
    }

    public static void deleteSms(long id) {
        App.DB.delete("sms", "id=?", new String[]{"" + id});
    }

    public static List<Sms> getMessageList(long bankId) {
        return messages(App.DB.rawQuery("SELECT * FROM sms WHERE bank_id=? ORDER BY id DESC", new String[]{"" + bankId}));
    }

    /** The bank's messages whose text holds search. */
    public static List<Sms> getMessageList2(long bankId, String search) {
        return messages(App.DB.rawQuery("SELECT * FROM sms WHERE bank_id=? AND message LIKE ? ORDER BY id DESC",
                new String[]{"" + bankId, "%" + search + "%"}));
    }

    /** Saved entries of one kind, each row {id, type, value}. */
    public static String[][] getAutoCompleteData(String type) {
        Cursor c = App.DB.rawQuery("SELECT id, type, value FROM autocomplete WHERE type=? ORDER BY id", new String[]{type});
        String[][] rows = new String[c.getCount()][];
        for (int i = 0; c.moveToNext(); i++) {
            rows[i] = new String[]{c.getString(0), c.getString(1), c.getString(2)};
        }
        c.close();
        return rows;
    }

    public static void addAutoCompleteData(String type, String value) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("value", value);
        App.DB.insert("autocomplete", null, values);
    }

    public static boolean IfExist(String type, String value) {
        return DatabaseUtils.queryNumEntries(App.DB, "autocomplete", "type=? AND value=?", new String[]{type, value}) > 0;
    }

    private static ContentValues bankValues(Bank bank) {
        ContentValues v = new ContentValues();
        v.put("name", bank.getName());
        v.put("pishShomare", bank.getPishShomare());
        v.put("phoneNumber", bank.getPhoneNumber());
        v.put("ussd", bank.getUssd());
        v.put("smsNumbers", bank.getSmsNumbers());
        v.put("receivingLink", bank.getReceivingLink());
        v.put("transferLink", bank.getTransferLink());
        v.put("image", bank.getImage());
        v.put("cardImage", bank.getCardImage());
        v.put("smsProtect", bank.getsmsProtect());
        v.put("shebaLink", bank.getShebaLink());
        return v;
    }

    private static ArrayList<Bank> banks(Cursor c) {
        ArrayList<Bank> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(new Bank(c.getLong(c.getColumnIndexOrThrow("id")), text(c, "name"), text(c, "pishShomare"),
                    text(c, "phoneNumber"), text(c, "ussd"), text(c, "smsNumbers"), text(c, "receivingLink"),
                    text(c, "transferLink"), text(c, "image"), text(c, "cardImage"), text(c, "smsProtect"),
                    text(c, "shebaLink")));
        }
        c.close();
        return list;
    }

    private static ContentValues cardValues(Card card) {
        ContentValues v = new ContentValues();
        v.put("cartNumber", card.getCartNumber());
        v.put("personName", card.getPersonName());
        v.put("personNumber", card.getPersonNumber());
        v.put("hesabNumber", card.getHesabNumber());
        v.put("shebaNumber", card.getShebaNumber());
        v.put("shobe", card.getShobe());
        v.put("cvv2", card.getCvv2());
        v.put("date", card.getDate());
        v.put("textColor", card.getTextColor());
        v.put("bank_id", card.getBank_id());
        return v;
    }

    private static ArrayList<Card> cards(Cursor c) {
        ArrayList<Card> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(new Card(c.getLong(c.getColumnIndexOrThrow("id")), text(c, "cartNumber"), text(c, "personName"),
                    text(c, "personNumber"), text(c, "hesabNumber"), text(c, "shebaNumber"), text(c, "shobe"),
                    text(c, "cvv2"), text(c, "date"), c.getInt(c.getColumnIndexOrThrow("textColor")),
                    c.getLong(c.getColumnIndexOrThrow("bank_id"))));
        }
        c.close();
        return list;
    }

    private static ContentValues smsValues(Sms sms) {
        ContentValues v = new ContentValues();
        v.put("phoneNumber", sms.getPhoneNumber());
        v.put("date", sms.getDate());
        v.put("message", sms.getMessage());
        v.put("hesabNumber", sms.getHesabNumber());
        v.put("bank_id", sms.getBankId());
        return v;
    }

    private static List<Sms> messages(Cursor c) {
        List<Sms> list = new ArrayList<>();
        while (c.moveToNext()) {
            Sms sms = new Sms(text(c, "phoneNumber"), text(c, "date"), text(c, "message"), text(c, "hesabNumber"),
                    c.getLong(c.getColumnIndexOrThrow("bank_id")));
            sms.setId(c.getLong(c.getColumnIndexOrThrow("id")));
            list.add(sms);
        }
        c.close();
        return list;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
