/*
 * Binds the search menu item layout, a LinearLayoutCompat root with an icon and a text view.
 * inflate loads the layout and passes the root to bind. bind requires both children by id and
 * throws, naming whichever is missing first.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * ItemLayoutMenuSearch布局的ViewBinding类
 */
public final class ItemLayoutMenuSearchBinding implements ViewBinding {
    /**
     * 根视图，此处是LinearLayoutCompat
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * 搜索菜单项的图标
     */
    @NonNull
    public final AppCompatImageView ivItemMenuSearch;

    /**
     * 搜索菜单项的文本
     */
    @NonNull
    public final AppCompatTextView tvItemMenuSearch;

    /**
     * Private; only bind calls it, after confirming both views are non-null.
     */
    private ItemLayoutMenuSearchBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull AppCompatImageView ivItemMenuSearch,
                                        @NonNull AppCompatTextView tvItemMenuSearch) {
        this.rootView = rootView;
        this.ivItemMenuSearch = ivItemMenuSearch;
        this.tvItemMenuSearch = tvItemMenuSearch;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutMenuSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value for bind; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_layout_menu_search, parent, false);
        if (attachToParent) {
            // A null parent throws NullPointerException here, so attachToParent true needs a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutMenuSearchBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the error path knows which view failed.
        int id;
        missingId:
        {
            // The icon is searched first; if it is missing, tv_item_menu_search is not looked up
            // and the icon's id is reported.
            id = R.id.iv_item_menu_search;
            AppCompatImageView ivItemMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivItemMenuSearch == null) {
                break missingId;
            }

            id = R.id.tv_item_menu_search;
            AppCompatTextView tvItemMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMenuSearch == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayoutCompat.
            return new ItemLayoutMenuSearchBinding((LinearLayoutCompat) rootView, ivItemMenuSearch, tvItemMenuSearch);
        }
        // Resolves the missing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
