/*
 * Wraps the magic cube item layout, whose root is a RelativeLayout with no child views bound, so
 * the binding gives access only to that root. inflate loads the layout, and bind checks the root
 * for null and casts it.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

/**
 * item_layout_magic_cube布局的ViewBinding类
 * 实现ViewBinding接口，用于安全地访问布局中的视图
 */
public final class ItemLayoutMagicCubeBinding implements ViewBinding {
    // 根视图，此处是RelativeLayout
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 私有构造方法，初始化rootView
     *
     * @param rootView 布局的根视图
     */
    private ItemLayoutMagicCubeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutMagicCubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutMagicCubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated detached; the parent, if given, only supplies layout params until the explicit
        // addView below.
        View root = inflater.inflate(R.layout.item_layout_magic_cube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutMagicCubeBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null argument at runtime, so null is rejected
        // here with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are needed; the cast requires the layout root to be a RelativeLayout.
        return new ItemLayoutMagicCubeBinding((RelativeLayout) rootView);
    }
}
