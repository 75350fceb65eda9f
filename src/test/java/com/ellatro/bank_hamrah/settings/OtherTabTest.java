package com.ellatro.bank_hamrah.settings;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.TestApp;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.fragment.CalendarFragment;
import com.ellatro.bank_hamrah.fragment.OtherFragment;
import com.ellatro.bank_hamrah.fragment.QuestionFragment;
import com.ellatro.bank_hamrah.utils.Market;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other tab, from the app's start: each entry's intent or page. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabTest {
    private static final String SHIPPED_MARKET = Market.marcket;
    private MainActivity main;

    @After
    public void shippedMarket() {
        Market.marcket = SHIPPED_MARKET;
    }

    private Intent tap(int id) {
        main = TestApp.open();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestApp.idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(id).performClick();
        TestApp.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent chosen(int id) {
        Intent chooser = tap(id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
    }

    private void assertView(String url, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    @Test
    public void supportOpensAMailChooser() {
        Intent mail = chosen(R.id.layout_support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }

    @Test
    public void shareSendsTheMarketsLinkAsText() {
        assertEquals("https://play.google.com/store/apps/details?id=com.ellatro.bank_hamrah",
                chosen(R.id.layout_share).getStringExtra(Intent.EXTRA_TEXT));
        Market.marcket = "myket";
        Intent share = chosen(R.id.layout_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://myket.ir/app/com.ellatro.bank_hamrah/?lang=fa", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsOpenTheMarketsDeveloperPage() {
        Market.marcket = "bazaar";
        Intent apps = tap(R.id.layout_other_app);
        assertView("bazaar://collection?slug=by_author&aid=ExampleDev", apps);
        assertEquals("com.farsitel.bazaar", apps.getPackage());
        Market.marcket = SHIPPED_MARKET;
        assertView("https://play.google.com/store/apps/developer?id=ExampleDev", tap(R.id.layout_other_app));
    }

    @Test
    public void privacyLinksAndBannerOpenTheirPages() {
        assertView("https://www.garrevo.me/privacy-policy", tap(R.id.layout_privacy_garrevo));
        main.findViewById(R.id.layout_privacy).performClick();
        assertView("https://privacy.example/home", shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.btn_baner1).performClick();
        assertView("https://play.google.com/store/apps/developer?id=ExampleDev", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void questionsPageBackReturnsToTheOtherTab() {
        assertNull(tap(R.id.layout_question));
        assertTrue(shown() instanceof QuestionFragment);
        main.findViewById(R.id.imageView1).performClick();
        TestApp.idle();
        assertTrue(shown() instanceof OtherFragment);
    }

    @Test
    public void calendarPageBackReturnsToTheOtherTab() {
        assertNull(tap(R.id.layout_calender));
        assertTrue(shown() instanceof CalendarFragment);
        main.findViewById(R.id.imageView1).performClick();
        TestApp.idle();
        assertTrue(shown() instanceof OtherFragment);
    }
}
