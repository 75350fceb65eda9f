package com.ellatro.bank_hamrah.sms;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.App;
import com.ellatro.bank_hamrah.utils.AppData;
import com.ellatro.bank_hamrah.utils.dbQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank SMS reach SMSBroadcastReceiver through the manifest as real 3GPP PDUs. */
@RunWith(RobolectricTestRunner.class)
public class SmsCaptureTest {

    private SharedPreferences prefs;

    @Before
    public void firstRunAndTwoMeliCards() {
        AppData.excute();
        AppData.initSetting(App.context);
        prefs = App.context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);
        new Card("6037991111111111", "علی", "", "", "", "", "", "", 0, 1).save();
        new Card("6037992222222222", "علی", "", "0101234567", "", "", "", "", 0, 1).save();
    }

    @Test
    public void aBankSmsIsSavedCountedRemovedFromTheInboxAndNotified() {
        receive("200044", "برداشت 50000 ریال");
        List<Sms> saved = dbQuery.getMessageList(1);
        assertEquals(1, saved.size());
        assertEquals("برداشت 50000 ریال", saved.get(0).getMessage());
        assertEquals("200044", saved.get(0).getPhoneNumber());
        assertEquals("", saved.get(0).getHesabNumber());
        assertEquals(1, prefs.getInt("sms_count", 0));
        assertEquals(1, prefs.getInt("bank_sms_count1", 0));
        List<ShadowContentResolver.DeleteStatement> deleted = shadowOf(App.context.getContentResolver()).getDeleteStatements();
        assertEquals(1, deleted.size());
        assertEquals("content://sms", deleted.get(0).getUri().toString());
        assertEquals("200044", deleted.get(0).getSelectionArgs()[0]);
        NotificationManager nm = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("برداشت 50000 ریال", shadowOf(nm).getNotification(1).extras.getString("android.text"));
    }

    @Test
    public void sendersMatchInTheirCountryCodeFormsAndStrangersAreLeftAlone() {
        new Card("1234567890123452", "علی", "", "", "", "", "", "", 0, 0).save();
        receive("+98200044", "الف");
        receive("0098200044", "ب");
        receive("+98912000111", "غریبه");
        assertEquals(2, dbQuery.getMessageList(1).size());
        assertEquals(0, dbQuery.getMessageList(0).size());
        assertEquals(2, prefs.getInt("sms_count", 0));
    }

    @Test
    public void theAccountNumberInTheTextPicksItsCard() {
        receive("200044", "حساب 0101234567 واریز");
        assertEquals("0101234567", dbQuery.getMessageList(1).get(0).getHesabNumber());
    }

    @Test
    public void theProtectAndNotificationSwitchesAreHonoured() {
        prefs.edit().putBoolean("sms_protect", false).putBoolean("sms_notification", false).commit();
        receive("200044", "برداشت");
        assertEquals(1, dbQuery.getMessageList(1).size());
        assertTrue(shadowOf(App.context.getContentResolver()).getDeleteStatements().isEmpty());
        NotificationManager nm = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    /** Broadcasts SMS_RECEIVED with one SMS-DELIVER PDU (UCS-2 text) from sender. */
    public static void receive(String sender, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(sender, text)});
        intent.putExtra("format", "3gpp");
        App.context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        String digits = sender.replace("+", "");
        pdu.write(digits.length());
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
        writeSemiOctets(pdu, digits);
        pdu.write(0x00); // PID
        pdu.write(0x08); // UCS-2
        writeSemiOctets(pdu, "26121810300000"); // 2026-12-18 10:30:00, zone 0
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        if (digits.length() % 2 == 1) {
            digits += "F";
        }
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
    }
}
