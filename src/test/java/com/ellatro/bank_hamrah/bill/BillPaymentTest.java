package com.ellatro.bank_hamrah.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.GhabzActivity;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.Charge;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bill payment from the home tab's bill tile: ids by hand or barcode, then dial or chr724. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {
    // Check digits computed by hand (payment id: its own, then that of bill+payment)
    static final String BILL = "1234567801220"; // power (type digit 2)
    static final String PAY = "125050940"; // 1,250 thousand rials, year 5, period 09
    static final String PATH = "/services/v3/EasyCharge/bill";

    private GhabzActivity bill;
    public static volatile Map<String, String> posted;

    @Before
    public void openTheBillTile() {
        Intent started = tile(R.id.layout_operation3);
        assertEquals(GhabzActivity.class.getName(), started.getComponent().getClassName());
        bill = Robolectric.buildActivity(GhabzActivity.class, started).setup().get();
    }

    /** Taps a home tile with a card saved and selected; returns what it starts. */
    public static Intent tile(int id) {
        new Card("6037991111111111", "علی", "", "", "", "", "", "", 0, 1).save();
        MainActivity main = TestApp.open();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestApp.idle();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void goodIdsShowTypeAmountAndIconAndPrevGoesBack() {
        next(BILL, PAY);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.step2).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.step1).getVisibility());
        assertEquals("نوع قبض : برق", text(R.id.textView_type));
        assertEquals("مبلغ : 1,250,000 ریال", text(R.id.textView_price));
        assertEquals(R.drawable.power, shadowOf(bill.findViewById(R.id.img_type).getBackground()).getCreatedFromResId());
        bill.findViewById(R.id.btn_prev).performClick();
        assertEquals(View.VISIBLE, bill.findViewById(R.id.step1).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.step2).getVisibility());
    }

    @Test
    public void stepOneChecksRunInOrderAndStopAtTheFirstFault() {
        String bad = "اطلاعات وارد شده صحیح نیست...";
        String[][] cases = {
                {"", "", "شناسه قبض را وارد کنید."},
                {BILL, "", "شناسه پرداخت را وارد کنید."},
                {"12345", "1", "شناسه قبض باید بین 6 تا 13 رقم باشد."},
                {BILL, "12345", "شناسه پرداخت باید بین 6 تا 13 رقم باشد."},
                {"1234567801221", PAY, bad}, // bill check digit wrong
                {BILL, "125050941", bad}, // joined check digit wrong
        };
        for (String[] c : cases) {
            next(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, bill.findViewById(R.id.step1).getVisibility());
        }
    }

    @Test
    public void offlineDialsTheCodeWithBothIdsPaddedTo13() {
        next("000" + BILL.substring(0, 13), "0" + PAY);
        bill.findViewById(R.id.btn_offline).performClick();
        Intent dial = shadowOf(bill).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:*733*4*97*YOUR_SERVICE_ID3" + BILL + "0000" + PAY + "0000000*1%23", dial.getData().toString());
    }

    @Test
    public void onlinePostsTheIdsAndOpensThePaymentUrl() throws Exception {
        record(PATH, "{\"status\":\"Success\",\"paymentInfo\":{\"url\":\"https://chr724.ir/pay/bill-1\"}}", 200);
        next(BILL, PAY);
        View online = bill.findViewById(R.id.btn_online);
        online.performClick();
        assertFalse(online.isEnabled());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.progressBar_connecting).getVisibility());
        Intent view = awaitStarted(bill);
        assertEquals(view.toString(), Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chr724.ir/pay/bill-1", view.getData().toString());
        assertEquals(BILL, posted.get("billId"));
        assertEquals(PAY, posted.get("paymentId"));
        assertEquals("YOUR_WEBSERVICE_ID", posted.get("webserviceId"));
        assertTrue(online.isEnabled());
        assertEquals(View.GONE, bill.findViewById(R.id.progressBar_connecting).getVisibility());
    }

    @Test
    public void onlineErrorsShowTheirMessageAndFreeTheButton() throws Exception {
        next(BILL, PAY);
        View online = bill.findViewById(R.id.btn_online);
        ConnectivityManager cm = (ConnectivityManager) bill.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        online.performClick();
        assertEquals("دستگاه شما به اینترنت متصل نیست!", ShadowToast.getTextOfLatestToast());
        assertTrue(online.isEnabled());
        shadowOf(cm).setActiveNetworkInfo(network);

        record(PATH, "{\"status\":\"Error\",\"errorMessage\":\"قبض پرداخت شده است\"}", 200);
        online.performClick();
        await(online);
        assertEquals("قبض پرداخت شده است", ShadowToast.getTextOfLatestToast());

        record(PATH, "down", 500);
        online.performClick();
        await(online);
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void aScanned26DigitCodeGoesToStepTwoAndABadOneShowsItsMessage() {
        bill.findViewById(R.id.btn_barcode_scanner).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        scan(scan, "0021474836093" + "1234567801220"); // second part is no payment id of that bill
        assertEquals("شناسه پرداخت صحیح نیست.", ShadowToast.getTextOfLatestToast());
        scan(scan, "0021474836094" + "0000125050942"); // bill check digit wrong
        assertEquals("شناسه قبض صحیح نیست.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.step1).getVisibility());

        scan(scan, "0021474836093" + "0000125050942");
        assertEquals(View.VISIBLE, bill.findViewById(R.id.step2).getVisibility());
        assertEquals("نوع قبض : جرایم راهنمایی و رانندگی", text(R.id.textView_type));
        assertEquals("مبلغ : 1,250,000 ریال", text(R.id.textView_price));
        bill.findViewById(R.id.btn_offline).performClick();
        assertEquals("tel:*733*4*97*YOUR_SERVICE_ID3" + "0021474836093" + "0000125050942" + "0000000*1%23",
                shadowOf(bill).getNextStartedActivity().getData().toString());
    }

    @Test
    public void chargeRulesCheckDigitsTypeAndAmount() {
        assertTrue(Charge.isValidShenase(BILL));
        assertTrue(Charge.isValidShenase("000" + BILL));
        assertFalse(Charge.isValidShenase("1234567801221"));
        assertTrue("remainder 0 or 1 gives check digit 0", Charge.isValidShenase("310"));
        assertTrue(Charge.isValidShenase("60"));

        String[] types = {"نا معتبر", "گاز", "نا معتبر", "جرایم راهنمایی و رانندگی"};
        int[] icons = {R.drawable.water, R.drawable.fire, R.drawable.water, R.drawable.sedan_car_front};
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], Charge.getGhabzType("12345" + "0379".charAt(i) + "7"));
            assertEquals(icons[i], Charge.getGhabzIcon("12345" + "0379".charAt(i) + "7"));
        }
        assertEquals("1250000", Charge.getPrice(PAY));
        assertEquals("5000", Charge.getPrice("550912"));
        assertEquals("000", Charge.getPrice("50912"));
    }

    private void next(String billId, String payId) {
        ((TextView) bill.findViewById(R.id.input_ghabz_shenase)).setText(billId);
        ((TextView) bill.findViewById(R.id.input_ghabz_pardakht)).setText(payId);
        bill.findViewById(R.id.btn_next).performClick();
    }

    private void scan(ShadowActivity.IntentForResult scan, String code) {
        shadowOf(bill).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    private String text(int id) {
        return ((TextView) bill.findViewById(id)).getText().toString();
    }

    /** Answers the path with this reply and keeps the posted form (the top-up tests use it too). */
    public static void record(String path, final String json, final int code) throws Exception {
        StandInServer.handle(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                posted = StandInServer.form(exchange);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, json.getBytes("UTF-8").length);
                exchange.getResponseBody().write(json.getBytes("UTF-8"));
                exchange.close();
            }
        });
    }

    public static Intent awaitStarted(Activity activity) throws Exception {
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void await(View button) throws Exception {
        TestApp.await(button::isEnabled);
    }
}
