/*
 * Binds the item_less_package layout, whose root is itself a single AppCompatTextView. The binding
 * therefore needs no child lookups and exposes that one view twice: as the root and as the name
 * field.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

/**
 * ItemLessPackage布局的特定绑定类
 */
public final class ItemLessPackageBinding implements ViewBinding {

    // 根视图
    @NonNull
    private final AppCompatTextView rootView;

    // 用于显示名称的文本视图，与根视图为同一视图
    @NonNull
    public final AppCompatTextView tvItemLessPackageName;

    /**
     * 私有构造函数，用于初始化根视图和文本视图
     * @param rootView 根视图
     * @param tvItemLessPackageName 用于显示名称的文本视图
     */
    private ItemLessPackageBinding(@NonNull AppCompatTextView rootView,
                                   @NonNull AppCompatTextView tvItemLessPackageName) {
        this.rootView = rootView;
        this.tvItemLessPackageName = tvItemLessPackageName;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLessPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Detached inflation returns the layout root, which bind casts; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_less_package, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLessPackageBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so null is rejected explicitly with
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The name field is the root itself; a layout whose root is not an AppCompatTextView fails
        // here with ClassCastException.
        AppCompatTextView tvItemLessPackageName = (AppCompatTextView) rootView;

        return new ItemLessPackageBinding((AppCompatTextView) rootView, tvItemLessPackageName);
    }
}
