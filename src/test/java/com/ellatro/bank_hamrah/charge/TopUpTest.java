package com.ellatro.bank_hamrah.charge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.ChargeActivity;
import com.ellatro.bank_hamrah.utils.CustomAutoCompleteTextView;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.leo.simplearcloader.SimpleArcDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ellatro.bank_hamrah.bill.BillPaymentTest.await;
import static com.ellatro.bank_hamrah.bill.BillPaymentTest.awaitStarted;
import static com.ellatro.bank_hamrah.bill.BillPaymentTest.posted;
import static com.ellatro.bank_hamrah.bill.BillPaymentTest.record;
import static com.ellatro.bank_hamrah.bill.BillPaymentTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Airtime from the home tab's top-up tile: operator, mode, price, number, then dial or chr724. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    static final int MTN = 0, MCI = 1, RTL = 2, TAL = 3;
    static final String BAD = "شماره همراه صحیح نیست.";
    private ChargeActivity top;
    private CustomAutoCompleteTextView number;
    private CheckBox bonus;

    @Before
    public void openTheTopUpTile() {
        top = Robolectric.buildActivity(ChargeActivity.class, tile(R.id.layout_operation4)).setup().get();
        number = top.findViewById(R.id.phoneNumber2);
        bonus = top.findViewById(R.id.checkBox);
    }

    @Test
    public void operatorModeAndPriceKeepEachOtherConsistent() {
        assertTrue(radio(R.id.radioButton));
        assertEquals(5, prices());
        assertEquals("شارژ شگفت انگیز", bonus.getText().toString());
        choose(TAL, -1, false, false);
        assertTrue(radio(R.id.radioButton2));
        assertEquals(View.INVISIBLE, top.findViewById(R.id.radioButton).getVisibility());
        assertEquals(View.INVISIBLE, bonus.getVisibility());
        assertEquals(4, prices());
        choose(MCI, -1, false, false);
        assertTrue(radio(R.id.radioButton));
        choose(RTL, -1, false, false);
        assertEquals("شارژ شور انگیز", bonus.getText().toString());
        assertEquals(View.VISIBLE, bonus.getVisibility());
        assertNull(alert());

        bonus.performClick(); // Rightel direct 1,000 has no bonus charge
        TestApp.idle();
        assertFalse(bonus.isChecked());
        DialogFragment alert = alert();
        assertFalse(alert.isCancelable());
        assertEquals(View.GONE, ((AlertDialog) alert.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        choose(RTL, 1, true, false);
        assertTrue(bonus.isChecked());
        top.findViewById(R.id.radioButton2).performClick();
        TestApp.idle();
        assertEquals(4, prices());
        assertEquals(View.INVISIBLE, bonus.getVisibility());
    }

    @Test
    public void aBadNumberIsRefusedAndAGoodOneIsSavedOnceAndSuggested() {
        for (String bad : new String[]{"", "9121234567", "091212345678", "19121234567"}) {
            number.setText(bad);
            top.findViewById(R.id.btnPurchase).performClick();
            assertEquals(BAD, number.getError());
        }
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals(0, dbQuery.getAutoCompleteData("chargePhoneNumber").length);
        dial("09121234567");
        dial("09121234567");
        assertEquals(1, dbQuery.getAutoCompleteData("chargePhoneNumber").length);
        number.setText("0");
        TestApp.idle();
        assertTrue(number.enoughToFilter());
        assertEquals("09121234567", number.getAdapter().getItem(0));
        dial("09351234567");
        number.setText("0935");
        TestApp.idle();
        assertEquals("only the typed number's suggestion", 1, number.getAdapter().getCount());
        assertEquals("09351234567", number.getAdapter().getItem(0));
    }

    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (args[0].equals("7")) phones.addRow(new Object[]{"+98 912 765 4321"});
            if (args[0].equals("8")) phones.addRow(new Object[]{"+98 21 8888"});
            return phones;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void aContactsNumberIsNormalisedAndChecked() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        top.findViewById(R.id.img_select_contact).performClick();
        Intent pick = shadowOf(top).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        receive(pick, 9);
        assertEquals("شماره تلفن یافت نشد.", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        receive(pick, 7);
        assertEquals("09127654321", number.getText().toString());
        assertNull(number.getError());
        receive(pick, 8);
        assertEquals("09127654321", number.getText().toString());
        assertEquals(BAD, number.getError());
    }

    private void receive(Intent pick, int contact) {
        shadowOf(top).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + contact)));
    }

    @Test
    public void theDialCodeHoldsModeChargeTypeAmountAndNumber() {
        String[] cases = { // operator, price position, direct/PIN, bonus; then mode, charge type, amount
                "00d-12000001000", "02db12100005000", "14d-11000020000", "20d-13000001000",
                "21db13100002000", "20p-23000002000", "33p-24000020000", "00p-22000001000"};
        for (String c : cases) {
            choose(c.charAt(0) - '0', c.charAt(1) - '0', c.charAt(3) == 'b', c.charAt(2) == 'p');
            assertEquals(c, "tel:*733*4*97*YOUR_SERVICE_ID" + c.substring(4) + "9121234567" + "0000000000000*1%23", dial("09121234567"));
        }
    }

    @Test
    public void onlineDirectAndPinPostTheirFormsAndOpenThePaymentUrl() throws Exception {
        String ok = "{\"status\":\"Success\",\"paymentInfo\":{\"url\":\"https://chr724.ir/pay/9\"}}";
        record("/services/v3/EasyCharge/topup", ok, 200);
        record("/services/v3/EasyCharge/BuyProduct", ok, 200);
        choose(MTN, 2, true, false);
        number.setText("09121234567");
        View online = top.findViewById(R.id.btnPurchaseOnline);
        online.performClick();
        Dialog arc = ShadowDialog.getLatestDialog();
        assertTrue(arc instanceof SimpleArcDialog && arc.isShowing());
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) arc.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("در حال اتصال به درگاه...", text.getText().toString());
        assertFalse(online.isEnabled());
        assertEquals("https://chr724.ir/pay/9", awaitStarted(top).getData().toString());
        assertFalse(arc.isShowing());
        assertTrue(online.isEnabled());
        assertEquals("MTN!", posted.get("type"));
        assertEquals("5000", posted.get("amount"));
        assertEquals("09121234567", posted.get("cellphone"));

        for (String p : new String[]{"33CC-TAL-20000", "20CC-RTL-2000", "00CC-MTN-1000", "14CC-MCI-20000"}) {
            choose(p.charAt(0) - '0', p.charAt(1) - '0', false, true);
            online.performClick();
            awaitStarted(top);
            assertEquals(p.substring(2), posted.get("productId"));
            assertEquals("09121234567", posted.get("cellphone"));
        }

        record("/services/v3/EasyCharge/topup", "{\"status\":\"Error\",\"errorMessage\":\"شماره نامعتبر\"}", 200);
        choose(MCI, 0, false, false);
        online.performClick();
        await(online);
        assertEquals("شماره نامعتبر", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    /** Operator, then mode, price and bonus box, as a user picks them. */
    private void choose(int operator, int price, boolean withBonus, boolean pin) {
        ((Spinner) top.findViewById(R.id.spOperator)).setSelection(operator);
        TestApp.idle();
        View mode = top.findViewById(pin ? R.id.radioButton2 : R.id.radioButton);
        if (mode.isShown()) {
            mode.performClick();
            TestApp.idle();
        }
        if (price >= 0) {
            ((Spinner) top.findViewById(R.id.spPrice)).setSelection(price);
            TestApp.idle();
        }
        if (bonus.isChecked() != withBonus) {
            bonus.performClick();
        }
        for (DialogFragment alert; (alert = alert()) != null; TestApp.idle()) {
            alert.dismiss();
        }
    }

    private String dial(String phone) {
        number.setText(phone);
        top.findViewById(R.id.btnPurchase).performClick();
        Intent dial = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    private DialogFragment alert() {
        return (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("Dialog_charge_alert");
    }

    private boolean radio(int id) {
        return ((android.widget.RadioButton) top.findViewById(id)).isChecked();
    }

    private int prices() {
        return ((Spinner) top.findViewById(R.id.spPrice)).getAdapter().getCount();
    }
}
