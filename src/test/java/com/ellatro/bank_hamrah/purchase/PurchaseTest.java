package com.ellatro.bank_hamrah.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.activity.PayWebViewActivity;
import com.ellatro.bank_hamrah.activity.ShopActivity;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.App;
import com.ellatro.bank_hamrah.utils.dbQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PaymentStandIns;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying the full version through ShopActivity, HamrayPay and the purchase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    static final String INVALID = "تراکنش معتبر نمیباشد و یا با خطا مواجه شده است.";
    static final String BEFORE_PAID = "شما قبلا برنامه را خریداری نموده اید،برنامه شما به نسخه کامل ارتقاء یافت.";

    @Before
    public void deviceAndStandIns() throws Exception {
        PaymentStandIns.start();
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    static String version() {
        return App.context.getSharedPreferences("app_shared", Context.MODE_PRIVATE).getString("version", "limited");
    }

    /** Presses the buy button of the free version's dialog and returns the shop it opens. */
    static ShopActivity shopFromDialog(Activity main) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        shadowOf(main).getNextStartedActivityForResult(); // Robolectric lists it there too
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        return Robolectric.buildActivity(ShopActivity.class, shop).setup().get();
    }

    @Test
    public void theStandInAnswersUnpaidAndTheAppStaysLimited() throws Exception {
        new Card("6104337000000001", "علی", "", "", "", "", "123", "02/12", 0, 2).save();
        MainActivity main = TestApp.open();
        main.findViewById(R.id.layout_operation1).performClick();
        final ShopActivity shop = shopFromDialog(main);

        shop.findViewById(R.id.btn_buy).performClick();
        TestApp.await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(shop).getNextStartedActivityForResult().intent;
        String payCode = pay.getStringExtra("pay_code");
        assertEquals("https://hamrahpay.com/cart/app/pay/" + payCode, pay.getStringExtra("url"));
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, pay).setup().get();
        assertEquals(pay.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(payCode, shadowOf(page).getResultIntent().getStringExtra("pay_code"));

        shadowOf(shop).receiveResult(pay, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(INVALID, ShadowToast.getTextOfLatestToast());
        assertEquals("limited", version());
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.layout_operation1).performClick();
        assertNull("the check stays in force", shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPaidPurchaseLetsAThirdCardBeAdded() throws Exception {
        new Card("6104337000000001", "علی", "", "", "", "", "123", "02/12", 0, 2).save();
        new Card("6037997000000002", "سارا", "", "", "", "", "456", "03/01", 0, 1).save();
        MainActivity main = TestApp.open();
        addThirdCard(main);
        assertEquals("the free version keeps two cards", 2, dbQuery.getCardCount());
        shopFromDialog(main);

        TestApp.buy("SUCCESSFUL_PAYMENT");
        assertEquals("خرید با موفقیت انجام شد.", ShadowToast.getTextOfLatestToast());
        assertEquals("full", version());
        addThirdCard(main);
        assertEquals("کارت با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, dbQuery.getCardCount());
    }

    /** Fills the Cards tab's add form with a Maskan card and presses its button. */
    private static void addThirdCard(MainActivity main) {
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestApp.idle();
        main.findViewById(R.id.actionButton_btn_add_card).performClick();
        TestApp.idle();
        EditText number = (EditText) main.findViewById(R.id.input_cart_number);
        for (char digit : "6280231234567898".toCharArray()) {
            number.append("" + digit);
        }
        ((EditText) main.findViewById(R.id.input_person_name)).setText("رضا");
        main.findViewById(R.id.btn_add_card).performClick();
        TestApp.idle();
    }

    @Test
    public void beforePaidActivatesOnRequestAndOnVerify() throws Exception {
        StandInServer.handle("/rest-api/pay-request", exchange -> {
            StandInServer.form(exchange);
            StandInServer.reply(exchange, "{\"error\":\"false\",\"status\":\"BEFORE_PAID\"}");
        });
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btn_buy).performClick();
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(BEFORE_PAID, ShadowToast.getTextOfLatestToast());
        assertEquals("full", version());
        assertTrue(shop.isFinishing());

        App.context.getSharedPreferences("app_shared", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowToast.reset();
        TestApp.buy("BEFORE_PAID");
        assertEquals(BEFORE_PAID, ShadowToast.getTextOfLatestToast());
        assertEquals("full", version());
    }

    @Test
    public void withoutANetworkTheShopSaysSoAndPostsNothing() throws Exception {
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btn_buy).performClick();
        TestApp.await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(shop).getNextStartedActivityForResult().intent;
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(shop).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_code", pay.getStringExtra("pay_code")));
        assertEquals("خطا در برقراری ارتباط با اینترنت!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shop.findViewById(R.id.btn_buy).performClick();
        assertEquals("خطا در برقراری ارتباط با اینترنت!", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        TestApp.idle();
        assertNull(shadowOf(shop).getNextStartedActivityForResult());
        assertEquals("limited", version());
    }
}
