package com.ellatro.bank_hamrah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.ellatro.bank_hamrah.Daryaft_tablikhat_az_Host.Activity_001;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.fragment.MainFragment;
import com.ellatro.bank_hamrah.fragment.OtherFragment;
import com.ellatro.bank_hamrah.fragment.SettingFragment;
import com.ellatro.bank_hamrah.utils.App;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import me.garrevo.android.sdk.advertise.GarrevoBannerAd;
import me.garrevo.android.sdk.core.config.AppConfig;
import me.garrevo.android.sdk.core.holder.CoreHolder;

import standin.GarrevoStandIn;
import standin.PaymentStandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a user meets it; also the README's start command, which leaves a screenshot
 * of each screen under target/screens and prints the texts each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @BeforeClass
    public static void standIns() throws Exception {
        PaymentStandIns.start();
        GarrevoStandIn.start();
        // A new process: no earlier test class in this sandbox has started the ad SDK.
        Field holder = CoreHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    @Test
    public void firstStartSetsAPinTwiceAndOpensTheTabs() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(main.get(), App.mainActivity);
        assertEquals(34, dbQuery.getBankList().size());
        assertEquals("ملی", dbQuery.getBankList().get(0).getName());
        assertEquals("pin", App.context.getSharedPreferences("app_shared", 0).getString("login_type", ""));

        Intent pinIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, pinIntent).setup().get();
        screen(pin, "0-pin");
        TestApp.type(pin, "1234");
        TestApp.type(pin, "4321");
        assertFalse("a mismatch is refused", pin.isFinishing());
        TestApp.type(pin, "1234");
        TestApp.type(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        shadowOf(main.get()).receiveResult(pinIntent, Activity.RESULT_OK, null);
        assertFalse(main.get().isFinishing());
        TestApp.idle();
        TabLayout tabs = (TabLayout) main.get().findViewById(R.id.tabLayout);
        Class<?>[] tabFragments = {MainFragment.class, CardFragment.class, OtherFragment.class, SettingFragment.class};
        for (int i = 0; i < tabFragments.length; i++) {
            tabs.getTabAt(i).select();
            TestApp.idle();
            assertEquals(tabFragments[i], main.get().getSupportFragmentManager()
                    .findFragmentById(R.id.frame_fragment_containers).getClass());
            screen(main.get(), "tab-" + i);
        }

        // The app's start started the ad SDK: its config came, and the ad screen shows the banner.
        assertNotNull(GarrevoStandIn.take("config", 10000));
        TestApp.await(() -> "standin-banner".equals(AppConfig.getInstance().getBannerUnitId()));
        Activity ads = Robolectric.buildActivity(Activity_001.class, new Intent(App.context, Activity_001.class)).setup().get();
        assertTrue(((GarrevoBannerAd) ads.findViewById(R.id.banner_ad)).getChildAt(0).isShown());
        screen(ads, "ad");

        // The next start asks for that PIN, refuses another and adds no bank.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(34, dbQuery.getBankList().size());
        Intent checkIntent = shadowOf(again.get()).getNextStartedActivityForResult().intent;
        EnterPinActivity check = Robolectric.buildActivity(EnterPinActivity.class, checkIntent).setup().get();
        TestApp.type(check, "9999");
        assertFalse(check.isFinishing());
        assertEquals("رمز اشتباه است.", ((TextView) check.findViewById(R.id.input_pin)).getError().toString());
        TestApp.type(check, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void leavingThePinScreenClosesTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent pinIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(pinIntent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
    }

    /** Saves a picture of the activity's window and prints the texts it shows. */
    static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen " + name + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
