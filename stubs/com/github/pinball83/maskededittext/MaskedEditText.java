package com.github.pinball83.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ellatro.bank_hamrah.R;

/**
 * Stand-in for the masked-edittext library's MaskedEditText (not served by any registry).
 * The mask comes from the XML attribute app:mask; each '#' is a free place for a typed digit,
 * every other character is fixed. Typed digits fill the free places in order, fixed characters
 * are shown between them; getUnmaskedText() returns the digits alone.
 */
public class MaskedEditText extends EditText {

    private String mask = "";
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        String m = a.getString(R.styleable.MaskedEditText_mask);
        a.recycle();
        if (m != null)
            mask = m;
        // a digit keyboard without a key listener, so the mask's fixed characters stay in the text
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask.isEmpty())
                    return;
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    private int freePlaces() {
        int n = 0;
        for (int i = 0; i < mask.length(); i++)
            if (mask.charAt(i) == '#')
                n++;
        return n;
    }

    private String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < freePlaces(); i++)
            if (Character.isDigit(text.charAt(i)))
                digits.append(text.charAt(i));
        StringBuilder out = new StringBuilder();
        int used = 0;
        for (int i = 0; i < mask.length() && used < digits.length(); i++) {
            if (mask.charAt(i) == '#')
                out.append(digits.charAt(used++));
            else
                out.append(mask.charAt(i));
        }
        return out.toString();
    }

    public String getUnmaskedText() {
        String text = getText().toString();
        if (mask.isEmpty())
            return text;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && i < mask.length(); i++)
            if (mask.charAt(i) == '#')
                digits.append(text.charAt(i));
        return digits.toString();
    }
}
