package com.ellatro.bank_hamrah;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.activity.PayWebViewActivity;
import com.ellatro.bank_hamrah.activity.ShopActivity;
import com.ellatro.bank_hamrah.utils.App;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.PaymentStandIns;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the app as a user opens it. */
public final class TestApp {
    public static final String PIN = "1234";

    private TestApp() {
    }

    /**
     * Starts the launcher, sets the first-run PIN (typed twice) and returns the app behind it,
     * with no started activity left on record.
     */
    public static MainActivity open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent pinIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, pinIntent).setup().get();
        type(pin, PIN);
        type(pin, PIN);
        shadowOf(main.get()).receiveResult(pinIntent, shadowOf(pin).getResultCode(), null);
        idle();
        shadowOf(main.get()).clearNextStartedActivities(); // the PIN screen
        return main.get();
    }

    /** Types digits on a PIN screen and presses its button. */
    public static void type(Activity pin, String digits) {
        ((TextView) pin.findViewById(R.id.input_pin)).setText(digits);
        pin.findViewById(R.id.btn_pin_ok).performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Re-creates the app as on rotation, the system making its fragments anew; returns the new one. */
    public static MainActivity rotate(MainActivity app) {
        idle();
        app.recreate();
        idle();
        return App.mainActivity;
    }

    /** Idles the main looper until condition holds (Volley answers there), for 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Buys the full version through ShopActivity as a user would, with the purchase stand-in's
     * verify step answered by a handler of the tests' own: status (SUCCESSFUL_PAYMENT for paid).
     * Returns the shop.
     */
    public static ShopActivity buy(final String status) throws Exception {
        PaymentStandIns.start();
        StandInServer.handle("/rest-api/verify-payment", exchange -> {
            StandInServer.form(exchange);
            StandInServer.reply(exchange, "{\"error\":\"false\",\"status\":\"" + status + "\"}");
        });
        // The device's id, which a real device always has.
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btn_buy).performClick();
        await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(shop).getNextStartedActivityForResult().intent;
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, pay).setup().get();
        page.onBackPressed();
        ShadowToast.reset(); // only the verify step's answer counts
        shadowOf(shop).receiveResult(pay, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        await(() -> ShadowToast.getLatestToast() != null);
        return shop;
    }
}
