/*
 * A TipDialog for confirming a delete; it only passes the context and theme through.
 */
package com.ralsadex.pay.sdk.dialog;

import android.content.Context;

/**
 * description：删除确认弹框（取消 / 确定 与提示文字）
 */
public class DeleteItemDialog extends TipDialog {

    public DeleteItemDialog(Context context, int theme) {
        super(context, theme);
    }
}
