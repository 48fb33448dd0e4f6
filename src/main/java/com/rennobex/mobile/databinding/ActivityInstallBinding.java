/*
 * Binds the activity_install layout: a toolbar and its title text, an install text view, a
 * RadioGroup and two radio buttons. inflate creates the views and always finishes in bind. bind
 * looks up six required children in a fixed order and throws a NullPointerException naming the
 * first missing ID. Because the fields are public and final, callers read them directly once bind
 * succeeds.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityInstallBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Toolbar actionToolbar;

    @NonNull
    public final AppCompatTextView actionToolbarTitle;

    @NonNull
    public final AppCompatTextView btnInstall;

    /**
     * rbBig, rbSmall and rgVehicleType are held as separate references; this class neither reads
     * nor sets which button is checked.
     */
    @NonNull
    public final AppCompatRadioButton rbBig;

    @NonNull
    public final AppCompatRadioButton rbSmall;

    @NonNull
    public final RadioGroup rgVehicleType;

    /**
     * Private and reached only from bind, after all six children have been confirmed non-null.
     */
    private ActivityInstallBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar actionToolbar,
            @NonNull AppCompatTextView actionToolbarTitle, @NonNull AppCompatTextView btnInstall,
            @NonNull AppCompatRadioButton rbBig, @NonNull AppCompatRadioButton rbSmall,
            @NonNull RadioGroup rgVehicleType) {
        this.rootView = rootView;
        this.actionToolbar = actionToolbar;
        this.actionToolbarTitle = actionToolbarTitle;
        this.btnInstall = btnInstall;
        this.rbBig = rbBig;
        this.rbSmall = rbSmall;
        this.rgVehicleType = rgVehicleType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attachment, which leaves the root detached.
     */
    @NonNull
    public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested; attachment happens
        // afterwards through addView, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstallBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The block's only normal exit is the return; each null result breaks out with id holding
        // that lookup's ID. If rb_small is missing, four lookups succeed, id becomes
        // R.id.rb_small, the break skips rg_vehicle_type, and the message names rb_small.
        missingId: {
            id = R.id.action_toolbar;
            Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (actionToolbar == null) {
                break missingId;
            }

            // The title is searched from rootView like every other view, not from inside the
            // toolbar, so it only has to sit somewhere beneath the root.
            id = R.id.action_toolbar_title;
            AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionToolbarTitle == null) {
                break missingId;
            }

            id = R.id.btn_install;
            AppCompatTextView btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.rb_big;
            AppCompatRadioButton rbBig = ViewBindings.findChildViewById(rootView, id);
            if (rbBig == null) {
                break missingId;
            }

            id = R.id.rb_small;
            AppCompatRadioButton rbSmall = ViewBindings.findChildViewById(rootView, id);
            if (rbSmall == null) {
                break missingId;
            }

            id = R.id.rg_vehicle_type;
            RadioGroup rgVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (rgVehicleType == null) {
                break missingId;
            }

            // The casts and argument order must match the constructor. rbBig and rbSmall share a
            // type, so swapping them would compile but exchange the two fields.
            return new ActivityInstallBinding((LinearLayoutCompat) rootView, actionToolbar, actionToolbarTitle,
                    btnInstall, rbBig, rbSmall, rgVehicleType);
        }
        // Reached only through a break. The numeric id is turned into its resource name for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
