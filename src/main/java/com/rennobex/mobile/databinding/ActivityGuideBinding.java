/*
 * Wraps the activity_guide layout, whose binding exposes only the root because no child views are
 * looked up. inflate builds the layout and passes it to bind, which rejects null and casts the
 * root to LinearLayoutCompat.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private ActivityGuideBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored without
        // error. This check makes it fail with the message rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's top element is not a LinearLayoutCompat.
        return new ActivityGuideBinding((LinearLayoutCompat) rootView);
    }
}
