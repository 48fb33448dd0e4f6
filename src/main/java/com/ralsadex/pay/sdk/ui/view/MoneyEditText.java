/*
 * Edit text that limits typed amounts to a money format: at most two digits after the point, a "0"
 * is added before a lone point, and no extra digits may follow a leading zero. The checks run in
 * order on each text change. Each check works on the text as the step before it left it.
 */
package com.ralsadex.pay.sdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initEditText();
    }

    public MoneyEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initEditText();
    }

    public MoneyEditText(Context context)
    {
        super(context);
        initEditText();
    }

    private void initEditText() {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /*
                 * 删除“.”后面超过2位后的数据
                 */
                if (s.toString().contains(".")) {
                    // Counts digits after the point, e.g. "12.345": length 6, point at index 2, so
                    // 6 - 1 - 2 = 3 > 2 and the text is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText fires this watcher again, so the checks rerun on the shortened
                        // text; the cursor is moved to the end.
                        MoneyEditText.this.setText(s);
                        MoneyEditText.this.setSelection(s.length());
                    }
                }
                /*
                 * 如果只输入了点,就在前面补0
                 */
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.", with the cursor placed after the point at index 2.
                    s = "0" + s;
                    MoneyEditText.this.setText(s);
                    MoneyEditText.this.setSelection(2);
                }
                /*
                 * 如果第一个数字为0,第二个不为点,就不允许输入
                 */
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Any second character other than a point is dropped, e.g. "05" becomes "0",
                    // while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        MoneyEditText.this.setText(s.subSequence(0, 1));
                        MoneyEditText.this.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
