/*
 * Grid view that measures itself at the full height of all its rows instead of a scrollable
 * window.
 */
package com.ralsadex.pay.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FunctionGridView extends GridView {

    public FunctionGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public FunctionGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FunctionGridView(Context context)
    {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
        // bits hold the mode; AT_MOST lets the grid grow to its content.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
