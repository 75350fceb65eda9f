package com.ellatro.bank_hamrah;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellatro.bank_hamrah.activity.MainActivity;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the app as a user opens it. */
public final class TestApp {
    public static final String PIN = "1234";

    private TestApp() {
    }

    /** Starts the launcher, sets the first-run PIN (typed twice) and returns the app behind it. */
    public static MainActivity open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent pinIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, pinIntent).setup().get();
        type(pin, PIN);
        type(pin, PIN);
        shadowOf(main.get()).receiveResult(pinIntent, shadowOf(pin).getResultCode(), null);
        idle();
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
}
