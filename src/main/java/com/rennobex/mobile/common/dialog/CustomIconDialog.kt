/*
 * Builds a centred prompt dialog from values collected in a builder. The builder only stores
 * title, message, icon, cancel flag and two button setups. create() makes a new dialog, fills and
 * shows or hides each view by whether its value was given, wires the buttons, and then sizes the
 * window. The dialog's constructor only inflates the layout and sets it as content, so the views
 * exist before create() fills them. Each create() call returns a separate dialog built from the
 * same settings.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogCustomIconBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

/**
 * A prompt with an optional icon above the title and message, and up to two buttons whose text
 * colour can be chosen. Built with [Builder]; a button without a listener just closes the dialog.
 */
class CustomIconDialog private constructor(context: Context) : Dialog(context, R.style.customDialog) {
    /**
     * Inflated from the dialog's own context with no parent. It is internal so that the Builder
     * can fill the views after construction.
     */
    internal val binding: DialogCustomIconBinding = DialogCustomIconBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Runs on the bare layout, before the builder sets any text or visibility.
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
    }

    /**
     * Setters only store values and return the builder for chaining. Nothing touches a view until
     * create().
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        /**
         * Only values above 0 show the icon, so both 0 and a negative id hide it.
         */
        private var iconRes = 0
        /**
         * Drives both back-key cancelling and touch-outside cancelling in create().
         */
        private var cancelable = true
        /**
         * Only a null text hides the positive button. An empty string still shows an empty button,
         * because bindButton checks for null alone.
         */
        private var positiveText: String? = null
        /**
         * Passed to ContextCompat.getColor only when it is not 0.
         */
        private var positiveColor = 0
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: String? = null
        private var negativeColor = 0
        private var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setMessage(message: String?): Builder = apply { this.message = message }

        /** A drawable shown above the title; 0 or less shows none. */
        fun setIcon(iconRes: Int): Builder = apply { this.iconRes = iconRes }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** colorRes is the button's text colour resource; 0 keeps the layout's colour. */
        fun setPositiveButton(text: String?, colorRes: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = text
            positiveColor = colorRes
            positiveListener = listener
        }

        /**
         * Delegates with colour 0, so the button keeps the layout's text colour.
         */
        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder =
            setNegativeButton(text, 0, listener)

        fun setNegativeButton(text: String?, colorRes: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeText = text
            negativeColor = colorRes
            negativeListener = listener
        }

        fun create(): CustomIconDialog {
            val dialog = CustomIconDialog(context)
            val binding = dialog.binding
            // For example, iconRes 0 or -1 takes the GONE branch, and a valid drawable id shows
            // it.
            if (iconRes > 0) {
                binding.icon.setImageResource(iconRes)
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
            binding.title.text = title
            // Unlike the buttons, the title is hidden for both null and "".
            binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.message.text = message
            binding.message.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The builder has no setter for the neutral button, so it is always hidden.
            binding.neutralBtn.visibility = View.GONE
            // The listener receives BUTTON_POSITIVE as its which argument, and the cancel button
            // gets BUTTON_NEGATIVE.
            bindButton(dialog, binding.confirmBtn, positiveText, positiveColor, positiveListener, DialogInterface.BUTTON_POSITIVE)
            bindButton(dialog, binding.cancelBtn, negativeText, negativeColor, negativeListener, DialogInterface.BUTTON_NEGATIVE)
            dialog.setCancelable(cancelable)
            // The same flag controls touch-outside, so a non-cancelable dialog can only be closed
            // through its buttons or code.
            dialog.setCanceledOnTouchOutside(cancelable)
            // The window can be null. In that case the dialog keeps the style's default size.
            dialog.window?.let {
                val attributes = it.attributes
                attributes.gravity = Gravity.CENTER
                // 80% of the screen width, truncated. For example, 1080 px becomes 864 px and 1081
                // px becomes 864 px.
                attributes.width = (DensityUtils.getScreenWidth(context) * 0.80).toInt()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = attributes
            }
            return dialog
        }

        /**
         * Hides the button when text is null. Otherwise it shows the button, sets the text,
         * applies the colour if one was given, and installs the click handler.
         */
        private fun bindButton(
            dialog: CustomIconDialog,
            button: Button,
            text: String?,
            colorRes: Int,
            listener: DialogInterface.OnClickListener?,
            which: Int
        ) {
            if (text == null) {
                button.visibility = View.GONE
                return
            }
            button.visibility = View.VISIBLE
            button.text = text
            if (colorRes != 0) button.setTextColor(ContextCompat.getColor(context, colorRes))
            button.setOnClickListener {
                // With a listener the dialog is not dismissed here, so the listener must close it
                // itself if it should go away.
                if (listener != null) listener.onClick(dialog, which) else dialog.dismiss()
            }
        }
    }
}
