package com.ellatro.bank_hamrah.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.ChargeActivity;
import com.ellatro.bank_hamrah.activity.GhabzActivity;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.activity.WebViewActivity;
import com.ellatro.bank_hamrah.dialog.Dialog_card_action;
import com.ellatro.bank_hamrah.fragment.MessageFragment;
import com.ellatro.bank_hamrah.models.Bank;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.models.Sms;
import com.ellatro.bank_hamrah.utils.App;
import com.ellatro.bank_hamrah.utils.dbQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's operation tiles on the selected card's bank, and the bank page beside the card. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {
    static final int[] WEB_TILES = {R.id.layout_operation1, R.id.layout_operation2, R.id.layout_operation5};
    static final String UNSUPPORTED = "بانک مورد نظر این عملیات را پشتیبانی نمی کند.";
    static final String MELLAT = "6104337000000001";

    /** Saves a card of that bank, opens the app (the home pager selects the card) and clears its starts. */
    static MainActivity open(String number, long bankId) {
        if (number != null) {
            new Card(number, "علی رضایی", "", "", "", "", "123", "02/12", 0, bankId).save();
        }
        return TestApp.open();
    }

    static MainActivity openFull(String number, long bankId) throws Exception {
        MainActivity main = open(number, bankId);
        TestApp.buy("SUCCESSFUL_PAYMENT");
        ShadowToast.reset();
        shadowOf(main).clearNextStartedActivities(); // the purchase's own pages
        return main;
    }

    static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        TestApp.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void withTheAddCardPageSelectedEveryTileSaysNoCard() {
        MainActivity main = open(null, 0);
        int[] ids = {R.id.layout_operation1, R.id.layout_operation2, R.id.layout_operation3, R.id.layout_operation4,
                R.id.layout_operation5, R.id.layout_operation6, R.id.layout_operation7, R.id.layout_operation8,
                R.id.txt_card_messages, R.id.txt_main_card_action};
        for (int id : ids) {
            ShadowToast.reset();
            assertNull(tap(main, id));
            assertEquals("هیچ کارتی انتخاب نشده.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theFreeVersionOffersTheShopForTheWebTiles() {
        MainActivity main = open(MELLAT, 2);
        for (int id : WEB_TILES) {
            assertNull(tap(main, id));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("برای انجام این عملیات نگارش ویژه برنامه را دریافت کنید.", dialog.getContentView().getText().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void transferReceiveAndShebaOpenTheBanksPages() throws Exception {
        MainActivity main = openFull(MELLAT, 2);
        Bank bank = dbQuery.getBankWithId(2);
        String[] links = {bank.getTransferLink(), bank.getReceivingLink(), bank.getShebaLink()};
        for (int i = 0; i < WEB_TILES.length; i++) {
            Intent page = tap(main, WEB_TILES[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(links[i], page.getStringExtra("url"));
            assertEquals("1", page.getStringExtra("cardId"));
        }
    }

    @Test
    public void theBankPageLoadsTheLinkBesideTheCard() throws Exception {
        MainActivity main = openFull(MELLAT, 2);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tap(main, R.id.layout_operation1)).setup().get();
        String link = dbQuery.getBankWithId(2).getTransferLink();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(link, text(page, R.id.editText_url));
        assertEquals("6104  3370  0000  0001", text(page, R.id.input_cart_number));
        assertEquals("علی رضایی", text(page, R.id.input_person_name));
        assertEquals("انقضاء : 02/12", text(page, R.id.textView3));
        assertEquals("CVV2 : 123", text(page, R.id.textView4));
        assertEquals("بانک ملت", text(page, R.id.textView5));
        assertTrue(page.findViewById(R.id.imageView_logo).getBackground() != null);

        View panel = page.findViewById(R.id.layout_card), progress = page.findViewById(R.id.progressBar1);
        int shown = panel.getVisibility();
        page.findViewById(R.id.imageView1).performClick();
        assertEquals(shown == View.GONE ? View.VISIBLE : View.GONE, panel.getVisibility());
        page.findViewById(R.id.imageView1).performClick();
        assertEquals(shown, panel.getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(View.GONE, progress.getVisibility());
        web.loadUrl("https://example.com/next"); // the user follows a link and types another address
        ((TextView) page.findViewById(R.id.editText_url)).setText("https://example.com/");
        page.findViewById(R.id.imageView16).performClick();
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(link, text(page, R.id.editText_url));
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void theBankPageLoadsNoOtherScheme() throws Exception {
        MainActivity main = openFull(MELLAT, 2);
        Bank bank = dbQuery.getBankWithId(2);
        bank.transferLink = "file:///sdcard/page.html";
        bank.Update();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tap(main, R.id.layout_operation1)).setup().get();
        page.findViewById(R.id.imageView16).performClick();
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("", text(page, R.id.editText_url));
        assertEquals("6104  3370  0000  0001", text(page, R.id.input_cart_number));
    }

    @Test
    public void emptyLinksPhonesAndUssdAreUnsupported() throws Exception {
        MainActivity main = openFull("6273537000000003", 4); // this bank has no USSD menu
        Bank bank = dbQuery.getBankWithId(4);
        bank.transferLink = bank.receivingLink = bank.shebaLink = bank.phoneNumber = "";
        bank.Update();
        for (int id : new int[]{R.id.layout_operation1, R.id.layout_operation2, R.id.layout_operation5,
                R.id.layout_operation6, R.id.layout_operation7}) {
            ShadowToast.reset();
            assertNull(tap(main, id));
            assertEquals(UNSUPPORTED, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutANetworkTheWebTilesSaySo() throws Exception {
        MainActivity main = openFull(MELLAT, 2);
        shadowOf((ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : WEB_TILES) {
            ShadowToast.reset();
            assertNull(tap(main, id));
            assertEquals("دستگاه به اینترنت متصل نیست.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void callUssdAndTheCodeTileDial() {
        MainActivity main = open(MELLAT, 2);
        String[] numbers = {"tel:0218132", "tel:*712%23", "tel:*780*6%23"};
        int[] ids = {R.id.layout_operation6, R.id.layout_operation7, R.id.layout_operation8};
        for (int i = 0; i < ids.length; i++) {
            Intent dial = tap(main, ids[i]);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getData().toString());
        }
    }

    @Test
    public void billAndTopUpOpenTheirScreens() {
        MainActivity main = open(MELLAT, 2);
        assertEquals(GhabzActivity.class.getName(), tap(main, R.id.layout_operation3).getComponent().getClassName());
        assertEquals(ChargeActivity.class.getName(), tap(main, R.id.layout_operation4).getComponent().getClassName());
    }

    @Test
    public void theCardsMessagesAndMenuOpen() {
        new Sms("+9820003304", "1000", "برداشت 10 ریال", "", 2).save();
        new Sms("+98200044", "2000", "واریز 70000 ریال", "", 1).save();
        MainActivity main = open(MELLAT, 2);
        tap(main, R.id.txt_main_card_action);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("di_card_action");
        assertTrue(menu instanceof Dialog_card_action);
        assertTrue(menu.getDialog().isShowing());
        menu.dismiss();

        tap(main, R.id.txt_card_messages);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers) instanceof MessageFragment);
        assertTrue(text(main, R.id.textView1).contains("ملت"));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
