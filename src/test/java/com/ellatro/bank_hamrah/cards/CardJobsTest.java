package com.ellatro.bank_hamrah.cards;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.adapter.CardAdapter;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.activity.ShopActivity;
import com.ellatro.bank_hamrah.fragment.AddCardFragment;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.fragment.MainFragment;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.github.pinball83.maskededittext.MaskedEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card jobs of issue 5, each from the app's start, on made-up cards with good check digits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardJobsTest {
    static final String MELLI = "6037991234567893", MELLAT = "6104331234567890",
            TEJARAT = "6273531234567890", TEJARAT2 = "5859831234567898", UNKNOWN = "1111111111111117";

    MainActivity app;

    @Before
    public void open() {
        app = TestApp.open();
    }

    Fragment shown() {
        TestApp.idle();
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
    }

    <T extends View> T find(int id) {
        return (T) shown().getView().findViewById(id);
    }

    void openAddFromHome() {
        ((MainFragment) shown()).adapter.getView(0).performClick();
        assertTrue(shown() instanceof AddCardFragment);
    }

    /** Types digit by digit, as the keyboard does. */
    void typeNumber(String digits) {
        MaskedEditText number = find(R.id.input_cart_number);
        for (char c : digits.toCharArray())
            number.getText().append(c);
    }

    void add(String number, String name) {
        openAddFromHome();
        typeNumber(number);
        save(name);
    }

    void save(String name) {
        ((EditText) find(R.id.input_person_name)).setText(name);
        ((EditText) find(R.id.input_date)).setText("0512");
        ((EditText) find(R.id.input_cvv2)).setText("123");
        find(R.id.btn_add_card).performClick();
    }

    Dialog dialog(String tag) {
        TestApp.idle();
        return ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The home tab's card menu for the card shown first. */
    Dialog homeMenu() {
        TestApp.idle();
        find(R.id.txt_main_card_action).performClick();
        return dialog("di_card_action");
    }

    void shows(int drawable, View v) {
        assertEquals(ContextCompat.getDrawable(app, drawable).getConstantState(), v.getBackground().getConstantState());
    }

    void tab(int i) {
        ((TabLayout) app.findViewById(R.id.tabLayout)).getTabAt(i).select();
    }

    RecyclerView cardsTab() {
        tab(1);
        assertTrue(shown() instanceof CardFragment);
        RecyclerView list = find(R.id.recyclerView);
        int spec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 720, 720);
        return list;
    }

    Dialog rowMenu(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return dialog("di_card_list_action");
    }

    String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    Intent chosen() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void addFromHomeSavesTheCardAndReturnsHome() {
        add(MELLI, "Ali Rezaei");
        assertTrue(shown() instanceof MainFragment);
        Card card = dbQuery.getCardList(MELLI).get(0);
        assertEquals("Ali Rezaei", card.getPersonName());
        assertEquals(1, card.getBank_id());
        assertEquals("05/12", card.getDate());
        assertEquals("بانک ملی", ((TextView) ((MainFragment) shown()).adapter.getView(1).findViewById(R.id.textView5)).getText().toString());
        // the selected card shows whole, and the add page beside it only peeks in
        Rect whole = new Rect(), beside = new Rect();
        View shownCard = ((MainFragment) shown()).adapter.getView(1).findViewById(R.id.layout_card_item);
        assertTrue(shownCard.getGlobalVisibleRect(whole));
        assertEquals(shownCard.getWidth(), whole.width());
        assertTrue(((ViewGroup) ((MainFragment) shown()).adapter.getView(0)).getChildAt(0).getGlobalVisibleRect(beside));
        assertFalse(Rect.intersects(whole, beside));
    }

    @Test
    public void aCardOfNoKnownBankSavesAndShowsAsUnknown() {
        add(UNKNOWN, "Sara");
        assertEquals(0, dbQuery.getCardList(UNKNOWN).get(0).getBank_id());
        app = TestApp.open(); // and the app opens again
        assertEquals("بانک ناشناخته", ((TextView) ((MainFragment) shown()).adapter.getView(1).findViewById(R.id.textView5)).getText().toString());
        homeMenu().findViewById(R.id.layout_share_info).performClick();
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).startsWith("نام بانک : ناشناخته\n"));
        shows(R.drawable.bank_no_logo, cardsTab().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_logo));
    }

    @Test
    public void addFormChecksEachFaultInTheCodesOrder() {
        add(MELLI, "Ali");
        cardsTab();
        find(R.id.actionButton_btn_add_card).performClick();
        assertTrue(shown() instanceof AddCardFragment);
        MaskedEditText number = find(R.id.input_cart_number);
        EditText name = find(R.id.input_person_name);
        View save = find(R.id.btn_add_card);
        save.performClick();
        assertEquals("شماره کارت بانکی را وارد کنید.", number.getError().toString());
        typeNumber(MELLAT.substring(0, 15));
        save.performClick();
        assertEquals("شماره کارت باید 16 رقمی باشد.", number.getError().toString());
        typeNumber("1");
        save.performClick();
        assertEquals("شماره کارت بانکی وارد شده نامعتبر است.", number.getError().toString());
        number.setText("");
        typeNumber(MELLI);
        save.performClick();
        assertEquals("این شماره کارت قبلا ثبت شده است.", ShadowToast.getTextOfLatestToast());
        assertNull(name.getError());
        number.setText("");
        typeNumber(MELLAT);
        save.performClick();
        assertEquals("نام صاحب کارت را وارد کنید.", name.getError().toString());
        assertEquals(1, dbQuery.getCardCount());
        name.setText("Sara");
        save.performClick();
        assertTrue("back to the cards tab", shown() instanceof CardFragment);
        assertEquals(2, dbQuery.getCardCount());
    }

    @Test
    public void theFirstSixDigitsShowTheBank() {
        openAddFromHome();
        MaskedEditText number = find(R.id.input_cart_number);
        TextView bank = find(R.id.textView5);
        View card = find(R.id.layout_card_item), logo = find(R.id.imageView_logo);
        for (String prefix : new String[]{TEJARAT, TEJARAT2}) {
            number.setText("");
            typeNumber(prefix.substring(0, 6));
            assertEquals("بانک تجارت", bank.getText().toString());
            assertEquals(Color.BLACK, number.getCurrentTextColor());
            shows(R.drawable.tejarat_card_bg, card);
            shows(R.drawable.tejarat, logo);
        }
        number.setText("");
        typeNumber("502229");
        assertEquals("بانک پاسارگارد", bank.getText().toString());
        assertEquals(Color.parseColor("#eeeeee"), bank.getCurrentTextColor());
        shows(R.drawable.pasargad_card_bg, card);
        number.setText("");
        typeNumber("111111");
        assertEquals("ناشناخته", bank.getText().toString());
        shows(R.drawable.add_card_bg, card);
        shows(R.drawable.bank_no_logo, logo);
        typeNumber(UNKNOWN.substring(6)); // saved under no bank, not the bank shown before
        save("Sara");
        assertEquals(0, dbQuery.getCardList(UNKNOWN).get(0).getBank_id());
    }

    @Test
    public void theFreeVersionStopsAtTwoCardsAndOffersTheShop() {
        add(MELLI, "Ali");
        add(MELLAT, "Sara");
        add(TEJARAT, "Reza");
        assertEquals(2, dbQuery.getCardCount());
        assertTrue(shown() instanceof AddCardFragment);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editFromTheCardsTabUpdatesThatCard() {
        add(MELLI, "Ali");
        rowMenu(cardsTab(), 0);
        app = TestApp.rotate(app); // the menu, and then the form, are made anew
        dialog("di_card_list_action").findViewById(R.id.layout_edit).performClick();
        app = TestApp.rotate(app);
        assertEquals("ویرایش کارت", ((TextView) find(R.id.txt_page_title)).getText().toString());
        assertEquals("Ali", ((EditText) find(R.id.input_person_name)).getText().toString());
        assertEquals(MELLI, ((MaskedEditText) find(R.id.input_cart_number)).getUnmaskedText());
        ((EditText) find(R.id.input_person_name)).setText("Ali Karimi");
        ((EditText) find(R.id.input_shobe_name)).setText("Tajrish");
        find(R.id.btn_add_card).performClick();
        assertTrue(shown() instanceof CardFragment);
        Card card = dbQuery.getCardList(MELLI).get(0);
        assertEquals("Ali Karimi", card.getPersonName());
        assertEquals("Tajrish", card.getShobe());
        assertEquals(1, dbQuery.getCardCount());
    }

    @Test
    public void deleteFromHomeAfterTheSnackbarsConfirm() {
        add(MELLI, "Ali");
        Dialog menu = homeMenu();
        menu.findViewById(R.id.layout_delete).performClick();
        TestApp.idle();
        assertEquals(1, dbQuery.getCardCount());
        menu.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(0, dbQuery.getCardCount());
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void shareTheDetailsAndCopyTheNumber() {
        add(TEJARAT2, "Ali");
        homeMenu().findViewById(R.id.layout_share_info).performClick();
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("نام بانک : تجارت\nشماره کارت : " + TEJARAT2 + "\nصاحب کارت : Ali\n"));
        assertTrue(text, text.endsWith("تاریخ انقضاء : 05/12\nکد اعتبارسنجی : 123"));
        rowMenu(cardsTab(), 0).findViewById(R.id.layout_copy_number).performClick();
        assertEquals(TEJARAT2, clip());
    }

    @Test
    public void shareTheCardsImageThroughTheFileProvider() throws Exception {
        add(MELLI, "Ali");
        homeMenu().findViewById(R.id.layout_share_image).performClick();
        Intent send = chosen();
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the image lies in the app's own cache, not in shared storage
        assertTrue(uri.toString(), uri.toString().endsWith("-cache/cardImg/cache.png"));
        View card = ((MainFragment) shown()).adapter.getView(1).findViewById(R.id.layout_card_item);
        // the provider's answer for the uri; its stream would need java.io opened to the test JVM
        Cursor row = app.getContentResolver().query(uri, null, null, null, null);
        assertTrue(row.moveToFirst());
        File file = new File(app.getExternalCacheDir(), "cardImg/cache.png");
        assertEquals(file.length(), row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        byte[] png = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());
    }

    @Test
    public void theCardsTabListsAndReordersByDragging() throws Exception {
        RecyclerView list = cardsTab();
        assertEquals(View.VISIBLE, ((View) find(R.id.layout_alert)).getVisibility());
        for (String number : new String[]{MELLI, MELLAT, TEJARAT})
            dbQuery.cardSave(new Card(number, "Ali", "", "", "", "", "123", "05/12", Color.BLACK, 1));
        list = cardsTab();
        assertEquals(View.GONE, ((View) find(R.id.layout_alert)).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("6037-9912-3456-7893", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text2)).getText().toString());
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(1));
        // the first card dragged two rows down, one move at a time, as ItemTouchHelper reports it
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        list.layout(0, 0, 720, 720);
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        list.layout(0, 0, 720, 720);
        List<String> order = Arrays.asList(MELLAT, TEJARAT, MELLI);
        for (int row = 0; row < 3; row++) {
            assertEquals(order.get(row), dbQuery.getCardList().get(row).getCartNumber());
            rowMenu(list, row).findViewById(R.id.layout_copy_number).performClick();
            assertEquals("the menu of row " + row, order.get(row), clip());
        }
        // a card with no number, bound to a recycled row that showed another card
        dbQuery.cardSave(new Card("", "Sara", "", "", "", "", "", "", Color.BLACK, 1));
        list = cardsTab();
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        ((CardAdapter) list.getAdapter()).onBindViewHolder((CardAdapter.ViewHolder) recycled, 3);
        assertEquals("Sara", ((TextView) recycled.itemView.findViewById(R.id.text)).getText().toString());
        assertEquals("", ((TextView) recycled.itemView.findViewById(R.id.text2)).getText().toString());
    }
}
