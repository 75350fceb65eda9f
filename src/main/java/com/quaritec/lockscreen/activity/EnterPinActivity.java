package com.quaritec.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatro.bank_hamrah.R;

/**
 * The PIN screen. In set mode it takes a new PIN twice and stores it; otherwise it compares the
 * typed PIN with the stored one. It finishes with RESULT_OK when done.
 */
public class EnterPinActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_SET_PIN = "set_pin";
    private static final String EXTRA_FONT_TEXT = "font_text";
    private static final String EXTRA_FONT_NUMBER = "font_number";
    private static final String PREFERENCES = "lockscreen";
    private static final String KEY_PIN = "pin";

    private TextView txt_title;
    private EditText input_pin;
    private boolean setPin;
    private String firstPin;

    public static Intent getIntent(Context context, boolean setPin, String fontText, String fontNumber) {
        Intent intent = new Intent(context, EnterPinActivity.class);
        intent.putExtra(EXTRA_SET_PIN, setPin);
        intent.putExtra(EXTRA_FONT_TEXT, fontText);
        intent.putExtra(EXTRA_FONT_NUMBER, fontNumber);
        return intent;
    }

    public static boolean hasPin(Context context) {
        return prefs(context).contains(KEY_PIN);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);
        txt_title = (TextView) findViewById(R.id.txt_pin_title);
        input_pin = (EditText) findViewById(R.id.input_pin);
        Button btn_pin_ok = (Button) findViewById(R.id.btn_pin_ok);

        setPin = getIntent().getBooleanExtra(EXTRA_SET_PIN, false);
        txt_title.setTypeface(Typeface.createFromAsset(getAssets(), getIntent().getStringExtra(EXTRA_FONT_TEXT)));
        input_pin.setTypeface(Typeface.createFromAsset(getAssets(), getIntent().getStringExtra(EXTRA_FONT_NUMBER)));
        txt_title.setText(setPin ? "رمز جدید را وارد کنید" : "رمز را وارد کنید");
        btn_pin_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String pin = input_pin.getText().toString();
        input_pin.setText("");
        if (pin.length() < 4) {
            input_pin.setError("رمز باید دست کم ۴ رقم باشد.");
        } else if (!setPin) {
            if (pin.equals(prefs(this).getString(KEY_PIN, null))) {
                done();
            } else {
                input_pin.setError("رمز اشتباه است.");
            }
        } else if (firstPin == null) {
            firstPin = pin;
            txt_title.setText("رمز را دوباره وارد کنید");
        } else if (pin.equals(firstPin)) {
            prefs(this).edit().putString(KEY_PIN, pin).commit();
            done();
        } else {
            firstPin = null;
            txt_title.setText("رمز جدید را وارد کنید");
            input_pin.setError("دو رمز یکسان نیستند.");
        }
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }
}
