/*
 * Handles incoming SMS broadcasts by joining the message parts and matching the sender against
 * each saved card's bank SMS numbers. A matched message is stored as an Sms row with a bank id
 * and, when the text contains one, the card's account number. If both the user's sms_protect
 * setting and the bank's smsProtect flag are on, it hides the message from the inbox. It then
 * increments total and per-bank counters in app_shared and can show a notification.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.models.Sms;

import java.util.List;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private Bundle bundle;
    /**
     * These fields hold data from the current broadcast; getIncomingMessage sets sender and
     * timestamp as a side effect, so it must run before the matching loop.
     */
    private String current_phone_number, current_sms,current_sms_date,hesabNumber="";
    private long bank_id;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sp_app = context.getSharedPreferences("app_shared", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp_app.edit();
        if (intent.getAction().equals(SMS_RECEIVED)) {
            bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");

                if (pdus != null) {
                    current_sms = getIncomingMessage(pdus, bundle);
                    if (pdus.length > -1) {
                        List<Card> arrayList = dbQuery.getCardList();
                        int i = 0;
                        int lastMatch = 0;
                        boolean ok = false;
                        // A card matches when its bank's SMS numbers fit the sender. A match whose
                        // account number also appears in the text wins and stops the loop;
                        // otherwise lastMatch records the latest bank match. With cards A and B of
                        // the same bank and B's number in the text, the loop breaks at B; if
                        // neither number appears, i ends past the list and the fallback picks B.
                        for ( i = 0; i<arrayList.size(); i++) {


                                if (SmsChecker.checkSmsNumber(arrayList.get(i).getBank().getSmsNumbers(), current_phone_number)) {
                                // Set on every bank match, so when no break happens bank_id
                                // belongs to the same card as lastMatch.
                                bank_id = arrayList.get(i).getBank_id();
                                if (arrayList.get(i).getHesabNumber()!=null&&!arrayList.get(i).getHesabNumber().equals("")){
                                    if(current_sms.contains(arrayList.get(i).getHesabNumber())){
                                        bank_id = arrayList.get(i).getBank_id();
                                        hesabNumber = arrayList.get(i).getHesabNumber();
                                        ok = true;
                                        break;
                                    }else{
                                        lastMatch = i;
                                        ok = true;
                                    }

                                }else{
                                    lastMatch = i;
                                    ok = true;
                                }

                            }


                        }
                        // without an account number match, fall back to the last card whose bank matched
                        if (i >= arrayList.size()) {
                            i = lastMatch;
                        }


                        // ok stays false only when no card's bank matched the sender, and then
                        // nothing is saved or counted.
                        if (ok){
                            new Sms(current_phone_number, current_sms_date, current_sms,hesabNumber, bank_id).save();
                            // Requires both the user's sms_protect preference and the chosen
                            // card's bank smsProtect text "true".
                            if (sp_app.getBoolean("sms_protect", false) && arrayList.get(i).getBank().getsmsProtect().equals("true")){
                                // Below API 19 the receiver aborts the ordered broadcast so later
                                // receivers miss it; from API 19 it deletes the message from the
                                // SMS provider by sender and timestamp instead.
                                if (Build.VERSION.SDK_INT < 19) {

                                    abortBroadcast();

                                } else {

                                    // delete the SMS from the inbox
                                    Uri deleteUri = Uri.parse("content://sms");
                                    context.getContentResolver().delete(deleteUri, "address=? and date=?",
                                            new String[]{current_phone_number, String.valueOf(current_sms_date)});

                                }
                            }
                            editor.putInt("sms_count",sp_app.getInt("sms_count",0)+1);
                            // The per-bank key is bank_sms_count followed by the id, e.g.
                            // bank_sms_count3 for bank 3, and one commit writes both counters.
                            editor.putInt("bank_sms_count"+bank_id,sp_app.getInt("bank_sms_count"+bank_id,0)+1);
                            editor.commit();
                            if (sp_app.getBoolean("sms_notification",false))
                                CustomNotification.ShowNotification(context,(int)bank_id,arrayList.get(i).getBank().getImage(),arrayList.get(i).getBank().getName(),current_sms);


                        }

                    }
                }
            }
        }
    }


    /**
     * Each PDU becomes an SmsMessage, and the bodies are joined with newlines with the final
     * newline removed. Sender and timestamp are overwritten on each part, so they end up coming
     * from the last part.
     */
    private String getIncomingMessage(Object[] aObject, Bundle bundle) {
        String message = "";
        SmsMessage[] smsMessage = new SmsMessage[aObject.length];
        for (int i = 0; i < smsMessage.length; i++) {

            smsMessage[i] = SmsMessage.createFromPdu((byte[]) aObject[i]);
            current_phone_number = smsMessage[i].getOriginatingAddress();
            current_sms_date = smsMessage[i].getTimestampMillis()+"";
            message += smsMessage[i].getMessageBody().toString();
            message += "\n";
        }
        if (message != "")
            message = message.substring(0, message.length() - 1);
        return message;
    }
}
