package com.rennobex.mobile.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogCustomBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

/**
 * The app's prompt dialog: an optional title, an optional message and up to two buttons (cancel
 * on the left, confirm on the right), 80% of the screen wide; an AlertDialog, as screens hold it.
 * Built with [Builder]; a button without a listener just closes the dialog.
 */
class CustomDialog private constructor(context: Context) : AlertDialog(context, R.style.customDialog) {
    internal val binding: DialogCustomBinding = DialogCustomBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The alert's own layout is replaced by this dialog's.
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: String? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var dimAmount = 0.5f

        /** Whether back or a touch outside closes the dialog; true unless set. */
        @set:JvmName("cancelableValue")
        var cancelable = true

        /** Gravity of the message text; centred unless set. */
        @set:JvmName("messageGravityValue")
        var messageGravity = Gravity.CENTER

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setMessageGravity(gravity: Int): Builder = apply { messageGravity = gravity }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** How dark the screen behind the dialog gets, 0 (not at all) to 1 (black). */
        fun setDimAmount(amount: Float): Builder = apply { dimAmount = amount }

        fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        /** The dialog as set up so far; a text left null hides its title, message or button. */
        fun create(): CustomDialog {
            val dialog = CustomDialog(context)
            val binding = dialog.binding
            binding.title.text = title
            binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.message.text = message
            binding.message.gravity = messageGravity
            binding.rlMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.cbDialogNotTips.visibility = View.GONE
            binding.btnNeutral.visibility = View.GONE
            bindButton(dialog, binding.btnConfirm, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE)
            bindButton(dialog, binding.btnCancel, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.window?.let {
                val attributes = it.attributes
                attributes.gravity = Gravity.CENTER
                attributes.width = (DensityUtils.getScreenWidth(context) * 0.80).toInt()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = attributes
                it.setDimAmount(dimAmount)
            }
            return dialog
        }

        private fun bindButton(
            dialog: CustomDialog,
            button: android.widget.TextView,
            text: String?,
            listener: DialogInterface.OnClickListener?,
            which: Int
        ) {
            if (text == null) {
                button.visibility = View.GONE
                return
            }
            button.visibility = View.VISIBLE
            button.text = text
            button.setOnClickListener {
                if (listener != null) listener.onClick(dialog, which) else dialog.dismiss()
            }
        }
    }
}
