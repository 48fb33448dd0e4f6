/*
 * A TipDialog for confirming that plate pay is turned on or off; it only passes the context and
 * theme through.
 */
package com.ralsadex.pay.sdk.dialog;

import android.content.Context;

/**
 * description：开启/关闭车牌付确认弹框（取消 / 确定 与提示文字）
 */
public class OpenDialog extends TipDialog {

    public OpenDialog(Context context, int theme) {
        super(context, theme);
    }
}
