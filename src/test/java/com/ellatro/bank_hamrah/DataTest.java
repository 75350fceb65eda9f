package com.ellatro.bank_hamrah;

import com.ellatro.bank_hamrah.date.DateConvertor;
import com.ellatro.bank_hamrah.date.PersianCalendar;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.AppData;
import com.ellatro.bank_hamrah.utils.dbQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data layer every job rests on: dbQuery on App.DB, and Persian dates. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void banks() {
        AppData.excute();
    }

    @Test
    public void aCardPrefixFindsItsBank() {
        assertEquals("ملت", dbQuery.getBankListWithNumber("610433").get(0).getName());
        assertEquals("تجارت", dbQuery.getBankListWithNumber("627353").get(0).getName());
        assertEquals("تجارت", dbQuery.getBankListWithNumber("585983").get(0).getName());
        assertEquals(1, dbQuery.getBankListWithNumber("585983").size());
        assertTrue(dbQuery.getBankListWithNumber("123456").isEmpty());
        assertTrue("a part of a prefix is no prefix", dbQuery.getBankListWithNumber("7353-5").isEmpty());
    }

    @Test
    public void cardsKeepTheirOrderAndSwapPlaces() {
        Card a = card("6104337000000001"), b = card("6037997000000002"), c = card("6273537000000003");
        assertEquals(3, dbQuery.getCardCount());
        assertEquals(3, c.getId());
        assertEquals("ملت", dbQuery.getCardWithId("1").getBank().getName());

        dbQuery.sortCards1(c.getId(), a.getId());
        assertEquals(numbers("6273537000000003", "6037997000000002", "6104337000000001"), numbers(dbQuery.getCardList()));

        Card edited = new Card(2, "6037997000000002", "سارا", "", "", "", "", "", "", 0, 1);
        edited.Update();
        assertEquals("سارا", dbQuery.getCardWithId("2").getPersonName());
        assertEquals(1, dbQuery.getCardList("6037997000000002").size());

        dbQuery.deleteCard(2);
        assertNull(dbQuery.getCardWithId("2"));
        assertEquals(2, dbQuery.getCardCount());
        assertEquals("the next free id follows the highest", 4, card("6221067000000004").getId());
    }

    @Test
    public void messagesArePerBankAndSearchable() {
        new Sms("+98200044", "1000", "برداشت 50000 ریال", "", 1).save();
        new Sms("+98200044", "2000", "واریز 70000 ریال", "", 1).save();
        new Sms("+9820003304", "3000", "برداشت 10 ریال", "", 2).save();
        List<Sms> meli = dbQuery.getMessageList(1);
        assertEquals(2, meli.size());
        assertEquals(1, dbQuery.getMessageList2(1, "واریز").size());
        assertEquals(2, dbQuery.getMessageList2(1, "").size());

        Sms edited = new Sms("+98200044", "2000", "یادداشت", "", 1);
        edited.setId(dbQuery.getMessageList2(1, "واریز").get(0).getId());
        dbQuery.smsUpdate(edited);
        assertEquals(1, dbQuery.getMessageList2(1, "یادداشت").size());

        dbQuery.deleteSms(edited.getId());
        assertEquals(1, dbQuery.getMessageList(1).size());
        assertEquals(1, dbQuery.getMessageList(2).size());
    }

    @Test
    public void autocompleteKeepsValuesPerType() {
        dbQuery.addAutoCompleteData("chargePhoneNumber", "09121234567");
        dbQuery.addAutoCompleteData("other", "x");
        assertTrue(dbQuery.IfExist("chargePhoneNumber", "09121234567"));
        assertFalse(dbQuery.IfExist("chargePhoneNumber", "x"));
        String[][] rows = dbQuery.getAutoCompleteData("chargePhoneNumber");
        assertEquals(1, rows.length);
        assertArrayEquals(new String[]{"1", "chargePhoneNumber", "09121234567"}, rows[0]);
    }

    @Test
    public void persianDatesInTehran() {
        assertEquals("1 فروردین 1405", DateConvertor.garegorianTimestampToPersianDateText(1774038600000L)); // 2026-03-21 00:00 +03:30
        assertEquals("30 اسفند 1404", DateConvertor.garegorianTimestampToPersianDateText(1774038600000L - 1));
        PersianCalendar azar = new PersianCalendar(1797539400000L); // 2026-12-18 00:00 +03:30
        azar.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        assertEquals(1405, azar.getPersianYear());
        assertEquals(9, azar.getPersianMonth());
        assertEquals(27, azar.getPersianDay());
        azar.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("the day follows the zone", 26, azar.getPersianDay());
    }

    private static Card card(String number) {
        Card card = new Card(number, "علی", "", "", "", "", "", "", 0, dbQuery.getBankListWithNumber(number.substring(0, 6)).get(0).getId());
        card.save();
        return card;
    }

    private static List<String> numbers(String... numbers) {
        List<String> list = new ArrayList<>();
        for (String n : numbers) {
            list.add(n);
        }
        return list;
    }

    private static List<String> numbers(List<Card> cards) {
        List<String> list = new ArrayList<>();
        for (Card c : cards) {
            list.add(c.getCartNumber());
        }
        return list;
    }
}
