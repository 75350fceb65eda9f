package com.ellatro.bank_hamrah.sms;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.fragment.MainFragment;
import com.ellatro.bank_hamrah.fragment.MessageFragment;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.dbQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages screen: home → the card's messages, as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {

    private MainActivity app;

    @Before
    public void aMeliCardWithTwoMessages() {
        app = TestApp.open();
        new Card("6037991111111111", "علی", "", "", "", "", "", "", 0, 1).save();
        SmsCaptureTest.receive("200044", "برداشت 50000 ریال");
        SmsCaptureTest.receive("200044", "واریز 70000 ریال");
        ((TabLayout) app.findViewById(R.id.tabLayout)).getTabAt(0).select();
        TestApp.idle();
        ((ViewPager) app.findViewById(R.id.viewPager)).setCurrentItem(1);
        app.findViewById(R.id.txt_card_messages).performClick();
        TestApp.idle();
    }

    @Test
    public void theCardsMessagesShowWithTheirPersianDatesAndBackGoesHome() {
        assertTrue(shown() instanceof MessageFragment);
        assertTrue(text(app.getWindow().getDecorView(), R.id.textView1).contains("ملی"));
        assertEquals(2, rows().getChildCount());
        assertEquals("واریز 70000 ریال", text(row(0), R.id.textView12));
        assertEquals("afternoon in Tehran", "27 آذر 1405 ساعت 14:00", text(row(0), R.id.textView_date));
        app.findViewById(R.id.imageView1).performClick();
        TestApp.idle();
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void searchFiltersFromThreeCharactersAndAnEmptyBoxShowsAll() {
        search("واریز");
        assertEquals(1, rows().getChildCount());
        search("بر");
        assertEquals("two characters leave the list as it was", 1, rows().getChildCount());
        search("");
        assertEquals(2, rows().getChildCount());
        search("قبض");
        assertEquals(View.VISIBLE, app.findViewById(R.id.layout_alert).getVisibility());
    }

    @Test
    public void editSavesTheNewTextAndRefusesAnEmptyOne() {
        row(0).findViewById(R.id.btn_edit).performClick();
        TestApp.idle();
        View dialog = ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("dialog_edit_sms")).getDialog()
                .findViewById(R.id.editText_sms).getRootView();
        ((TextView) dialog.findViewById(R.id.editText_sms)).setText("");
        dialog.findViewById(R.id.btn_edit).performClick();
        assertEquals("متن یادداشت نمیتواند خالی باشد.", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.editText_sms)).setText("اجاره خانه");
        dialog.findViewById(R.id.btn_edit).performClick();
        TestApp.idle();
        assertEquals("اجاره خانه", dbQuery.getMessageList(1).get(0).getMessage());
        assertEquals("اجاره خانه", text(row(0), R.id.textView12));
    }

    @Test
    public void aRecreatedScreenKeepsItsBankAndItsOpenEditDialog() {
        row(0).findViewById(R.id.btn_edit).performClick();
        app = TestApp.rotate(app); // the screen and its dialog are made anew
        assertTrue(text(app.getWindow().getDecorView(), R.id.textView1).contains("ملی"));
        assertEquals(2, rows().getChildCount());
        View dialog = ((DialogFragment) app.getSupportFragmentManager().findFragmentByTag("dialog_edit_sms")).getDialog()
                .findViewById(R.id.editText_sms).getRootView();
        assertEquals("واریز 70000 ریال", text(dialog, R.id.editText_sms));
        ((TextView) dialog.findViewById(R.id.editText_sms)).setText("اجاره خانه");
        dialog.findViewById(R.id.btn_edit).performClick();
        TestApp.idle();
        assertEquals("اجاره خانه", text(row(0), R.id.textView12));
    }

    @Test
    public void deleteAfterTheSnackbarsConfirmAndShareAsText() {
        row(1).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("برداشت 50000 ریال", send.getStringExtra(Intent.EXTRA_TEXT));

        row(0).findViewById(R.id.btn_delete).performClick();
        TestApp.idle();
        assertEquals(2, dbQuery.getMessageList(1).size());
        app.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestApp.idle();
        assertEquals(1, dbQuery.getMessageList(1).size());
        assertEquals("برداشت 50000 ریال", text(row(0), R.id.textView12));
    }

    private void search(String text) {
        ((TextView) app.findViewById(R.id.input_search)).setText(text);
        TestApp.idle();
    }

    private Fragment shown() {
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
    }

    private RecyclerView rows() {
        return (RecyclerView) app.findViewById(R.id.recyclerView);
    }

    private View row(int i) {
        return rows().getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
