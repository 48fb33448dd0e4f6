package com.ralsadex.pay.sdk.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its lines by width, character by character, so mixed Chinese and Latin
 * text fills every line instead of wrapping early at the end of a Latin word. Breaks in the text
 * itself are kept.
 */
public class AutoSplitTextView extends TextView {
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && !splitting) {
            String text = getText().toString();
            String split = split(text, width, getPaint());
            if (!split.equals(text)) {
                splitting = true;
                setText(split);
                splitting = false;
            }
        }
    }

    /** Puts a line break before each character that would pass the width. */
    static String split(String text, float width, Paint paint) {
        StringBuilder out = new StringBuilder();
        String[] lines = text.replace("\r", "").split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            float lineWidth = 0;
            for (int i = 0; i < lines[l].length(); i++) {
                char c = lines[l].charAt(i);
                float charWidth = paint.measureText(String.valueOf(c));
                if (lineWidth + charWidth > width && lineWidth > 0) {
                    out.append('\n');
                    lineWidth = 0;
                }
                out.append(c);
                lineWidth += charWidth;
            }
            if (l < lines.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
