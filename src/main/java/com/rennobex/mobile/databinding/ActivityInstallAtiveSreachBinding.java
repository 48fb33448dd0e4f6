/*
 * Gives typed access to the toolbar, a text view and two edit texts in
 * activity_install_ative_sreach. inflate turns that layout into views and delegates to bind. bind
 * finds the four required children in order and constructs the binding only when all of them are
 * present. A missing child ends binding with a NullPointerException naming its resource ID, and
 * the root must be a LinearLayoutCompat for the final cast to succeed.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityInstallAtiveSreachBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Toolbar actionToolbar;

    @NonNull
    public final AppCompatTextView btnOrderSreachBtn;

    @NonNull
    public final AppCompatEditText iasEtLicenseNum;

    @NonNull
    public final AppCompatEditText iasEtPhoneNum;

    /**
     * Private, so bind and its null checks are the only way to create an instance. Each final
     * field is assigned once here.
     */
    private ActivityInstallAtiveSreachBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnOrderSreachBtn,
            @NonNull AppCompatEditText iasEtLicenseNum, @NonNull AppCompatEditText iasEtPhoneNum) {
        this.rootView = rootView;
        this.actionToolbar = actionToolbar;
        this.btnOrderSreachBtn = btnOrderSreachBtn;
        this.iasEtLicenseNum = iasEtLicenseNum;
        this.iasEtPhoneNum = iasEtPhoneNum;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstallAtiveSreachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is still handed to the inflater so the root's layout params come from it. With
     * attachToParent true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityInstallAtiveSreachBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_install_ative_sreach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstallAtiveSreachBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that failed. If
        // only ias_et_phone_num is missing, the first three lookups pass and the message names
        // ias_et_phone_num.
        missingId: {
            id = R.id.action_toolbar;
            Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (actionToolbar == null) {
                break missingId;
            }

            id = R.id.btn_order_sreach_btn;
            AppCompatTextView btnOrderSreachBtn = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderSreachBtn == null) {
                break missingId;
            }

            id = R.id.ias_et_license_num;
            AppCompatEditText iasEtLicenseNum = ViewBindings.findChildViewById(rootView, id);
            if (iasEtLicenseNum == null) {
                break missingId;
            }

            id = R.id.ias_et_phone_num;
            AppCompatEditText iasEtPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (iasEtPhoneNum == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. rootView is cast here, so a root that
            // is not a LinearLayoutCompat fails with ClassCastException.
            return new ActivityInstallAtiveSreachBinding((LinearLayoutCompat) rootView, actionToolbar,
                    btnOrderSreachBtn, iasEtLicenseNum, iasEtPhoneNum);
        }
        // Converts the failing id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
