package com.ralsadex.pay.sdk.ui;

import android.content.Context;

/**
 * dp to pixel conversion for views built in code.
 */
public class DensityUtil {

    /** dp to whole pixels, rounded: 30 dp at density 2.0 gives 60. */
    public static int dq2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
