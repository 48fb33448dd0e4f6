package com.ralsadex.pay.sdk.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a money value, the same rules as MoneyEditText: at most two decimals
 * ("12.345" becomes "12.34"), a lone "." becomes "0.", and a leading 0 may only be followed by "."
 * ("05" becomes "0").
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
            text = text.substring(0, text.indexOf(".") + 3);
            setText(text);
        }
        if (text.trim().equals(".")) {
            text = "0" + text;
            setText(text);
        }
        if (text.startsWith("0") && text.trim().length() > 1 && !text.substring(1, 2).equals(".")) {
            setText(text.substring(0, 1));
        }
    }

    /** setText runs this watcher again, but on a text that is already valid. */
    private void setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
