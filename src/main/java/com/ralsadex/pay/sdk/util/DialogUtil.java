package com.ralsadex.pay.sdk.util;

import android.app.Activity;
import android.graphics.Color;

import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.dialog.InputSmsCodeDialog;

/**
 * Builds the SDK's shared dialogs.
 */
public class DialogUtil {

    /** The SMS code dialog, at the bottom of the screen with no sideways offset. */
    public static InputSmsCodeDialog getInputSmsCodeDialog(Activity activity) {
        return new InputSmsCodeDialog(activity, R.style.mrsdk_toast_dialog, 0, Color.TRANSPARENT);
    }
}
