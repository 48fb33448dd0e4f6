/*
 * Builds a full-screen, non-cancelable dialog that lists up to three permission rows and offers
 * two buttons. The Builder collects which rows to show, one button text and two click listeners.
 * create then inflates the view binding, hides the rows that were not requested, wires the buttons
 * to the stored listeners and sizes the window to fill the screen. Each call to create returns a
 * new dialog instance.
 */
package com.rennobex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rennobex.mobile.common.GlobalVariables;
import com.rennobex.mobile.databinding.DialogPermissionFullScreenBinding;
import com.rennobex.mobile.utils.AppManager;

public class PermissionsDialog extends Dialog {
    public PermissionsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private boolean isShowLocation;
        private boolean isShowStorage;
        private boolean isShowPhone;
        private String confirm_btnText;
        private OnClickListener confirm_btnClickListener;
        private OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
            // All three rows start hidden, so a row appears only when its setter is passed true.
            isShowLocation = false;
            isShowStorage = false;
            isShowPhone = false;
        }

        public Builder setShowLocation(boolean show) {
            this.isShowLocation = show;
            return this;
        }
        public Builder setShowStorage(boolean show) {
            this.isShowStorage = show;
            return this;
        }
        public Builder setShowPhone(boolean show) {
            this.isShowPhone = show;
            return this;
        }

        /**
         * Stores the text and listener for premiSettingBtn, which reports
         * DialogInterface.BUTTON_NEGATIVE to the listener.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.confirm_btnText = text;
            this.confirm_btnClickListener = listener;
            return this;
        }


        /**
         * This listener goes to premiFinishBtn, which reports BUTTON_POSITIVE.
         */
        public Builder setPositiveOnClickListener(OnClickListener listener) {
            this.cancel_btnClickListener = listener;
            return this;
        }


        public PermissionsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PermissionsDialog dialog = new PermissionsDialog(context);
            // Android requires requestFeature before setContentView, so it comes ahead of
            // inflating and setting the content.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The back key and outside taps will not dismiss this dialog.
            dialog.setCancelable(false);
            DialogPermissionFullScreenBinding binding=DialogPermissionFullScreenBinding.inflate(inflater);
            // The root view is handed to AppManager.getMatrix with the matrix type from
            // GlobalVariables before it becomes the dialog content.
            AppManager.getMatrix(GlobalVariables.INSTANCE.getMatrixType(),binding.getRoot());
            binding.premiLocationItem.setVisibility(isShowLocation ? View.VISIBLE:View.GONE);
            binding.premiStorageItem.setVisibility(isShowStorage ? View.VISIBLE:View.GONE);
            binding.premiPhoneItem.setVisibility(isShowPhone ? View.VISIBLE:View.GONE);
            binding.premiSettingBtn.setText(confirm_btnText);
            // Both lambdas call their listener without a null check, so setNegativeButton and
            // setPositiveOnClickListener must both be called before either button is tapped.
            binding.premiSettingBtn.setOnClickListener(v -> confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE ));
            binding.premiFinishBtn.setOnClickListener(v -> cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE ));
            dialog.setContentView(binding.getRoot());
            // An opaque white background and MATCH_PARENT on both axes make the window fill the
            // screen; setLayout is applied after setContentView.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialog;
        }
    }
}
