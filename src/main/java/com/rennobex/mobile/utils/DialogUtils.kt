package com.rennobex.mobile.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.rennobex.mobile.R
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.common.dialog.CustomIconDialog

/**
 * Builds and shows the app's prompt dialogs, and returns the dialog shown. A button whose listener
 * is null closes the dialog.
 */
object DialogUtils {

    /** Title, message and one button. */
    @JvmStatic
    @JvmOverloads
    fun showNoCancelDialog(
        context: Context, title: String?, message: String?, positiveText: String,
        positiveListener: DialogInterface.OnClickListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(positiveText, positiveListener).create().apply { show() }

    /** Title, message aligned by gravity, and one button. */
    fun showNoCancelDialog(
        context: Context, title: String?, message: String?, gravity: Int, positiveText: String,
        positiveListener: DialogInterface.OnClickListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message).setMessageGravity(gravity)
        .setPositiveButton(positiveText, positiveListener).create().apply { show() }

    /** Title, message, a cancel button and a confirm button; a null text hides its button. */
    fun showCustomDialog(
        context: Context, title: String?, message: String?,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener? = null,
        positiveText: String? = null, positiveListener: DialogInterface.OnClickListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message)
        .setNegativeButton(negativeText, negativeListener)
        .setPositiveButton(positiveText, positiveListener).create().apply { show() }

    /** Title, message and the single button text with its listener. */
    fun showCustomDialog(
        context: Context, title: String?, message: String?,
        buttonText: String?, listener: DialogInterface.OnClickListener?
    ): CustomDialog = showCustomDialog(context, title, message, buttonText, listener, null, null)

    /** As showCustomDialog, with the message aligned by gravity. */
    fun showCustomDialog(
        context: Context, title: String?, message: String?, gravity: Int,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message).setMessageGravity(gravity)
        .setNegativeButton(negativeText, negativeListener)
        .setPositiveButton(positiveText, positiveListener).create().apply { show() }

    /** As showCustomDialog, where showCancel and showConfirmBtn say which buttons appear. */
    fun showCustomDialog(
        context: Context, title: String?, message: String?, showCancel: Boolean, showConfirmBtn: Boolean,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?
    ): CustomDialog = showCustomDialog(
        context, title, message,
        if (showCancel) negativeText else null, negativeListener,
        if (showConfirmBtn) positiveText else null, positiveListener
    )

    /** Message (no title), a cancel and a confirm button. */
    fun showNoTitleDialog(
        context: Context, message: String?,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?
    ): CustomDialog = showCustomDialog(context, null, message, negativeText, negativeListener, positiveText, positiveListener)

    /** Message aligned by gravity (no title), a cancel and a confirm button. */
    fun showNoTitleDialog(
        context: Context, message: String?, gravity: Int,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?
    ): CustomDialog = showCustomDialog(context, null, message, gravity, negativeText, negativeListener, positiveText, positiveListener)

    /** Title (no message), a cancel and a confirm button. */
    fun showNoMsgDialog(
        context: Context, title: String?,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?
    ): CustomDialog = showCustomDialog(context, title, null, negativeText, negativeListener, positiveText, positiveListener)

    /**
     * Title, message and up to two buttons; cancelable says whether back or a touch outside
     * closes it, which then calls cancelListener.
     */
    fun showAlertDialog(
        context: Context, title: String?, message: String?, cancelable: Boolean,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener? = null,
        positiveText: String? = null, positiveListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setNegativeButton(negativeText, negativeListener)
        .setPositiveButton(positiveText, positiveListener).create()
        .also { it.setOnCancelListener(cancelListener); it.show() }

    /** showAlertDialog with one button and its listener. */
    fun showAlertDialog(
        context: Context, title: String?, message: String?, cancelable: Boolean,
        buttonText: String?, listener: DialogInterface.OnClickListener?
    ): CustomDialog = showAlertDialog(context, title, message, cancelable, buttonText, listener, null, null, null)

    /**
     * The new-version prompt. Without a cancel listener there is no cancel button and the dialog
     * cannot be closed otherwise (a forced update).
     */
    fun showAppUpgradeDialog(
        context: Context, title: String?, message: String?,
        cancelListener: DialogInterface.OnClickListener?,
        positiveText: String, positiveListener: DialogInterface.OnClickListener? = null
    ): CustomDialog = CustomDialog.Builder(context).setTitle(title).setMessage(message)
        .setCancelable(cancelListener != null)
        .setNegativeButton(if (cancelListener != null) context.getString(R.string.cancel) else null, cancelListener)
        .setPositiveButton(positiveText, positiveListener).create().apply { show() }

    /**
     * A prompt with an icon (a drawable id; 0 or less for none) and coloured buttons (colour
     * resources; 0 keeps the layout's colour).
     */
    fun showCustomIconDialog(
        context: Context, title: String?, message: String?, iconRes: Int, cancelable: Boolean,
        positiveText: String, positiveColor: Int, positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null, negativeColor: Int = 0, negativeListener: DialogInterface.OnClickListener? = null
    ): CustomIconDialog = CustomIconDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconRes)
        .setCancelable(cancelable)
        .setPositiveButton(positiveText, positiveColor, positiveListener)
        .setNegativeButton(negativeText, negativeColor, negativeListener).create().apply { show() }

    /** showCustomIconDialog with one button and its listener. */
    fun showCustomIconDialog(
        context: Context, title: String?, message: String?, iconRes: Int, cancelable: Boolean,
        positiveText: String, positiveColor: Int, positiveListener: DialogInterface.OnClickListener?
    ): CustomIconDialog = showCustomIconDialog(
        context, title, message, iconRes, cancelable, positiveText, positiveColor, positiveListener, null, 0, null
    )

    /** Dims (alpha below 1) or restores (1) the activity's window behind a dialog. */
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val attributes = window.attributes
        attributes.alpha = alpha
        window.attributes = attributes
    }
}
