/*
 * Binds the page menu item layout, a LinearLayoutCompat root holding the RecyclerView for page
 * menu entries. inflate loads it and delegates to bind, which throws a NullPointerException naming
 * rv_page_menu when that child is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * 页面菜单布局的ViewBinding类
 */
public final class ItemLayoutPageMenuBinding implements ViewBinding {
    // 根视图
    @NonNull
    private final LinearLayoutCompat rootView;

    // 页面菜单列表
    @NonNull
    public final RecyclerView rvPageMenu;

    /**
     * 私有构造函数，用于初始化ViewBinding对象
     *
     * @param rootView 根视图
     * @param rvPageMenu 页面菜单列表
     */
    private ItemLayoutPageMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvPageMenu) {
        this.rootView = rootView;
        this.rvPageMenu = rvPageMenu;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent layout params and is left unattached.
     */
    @NonNull
    public static ItemLayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so bind receives
        // the layout root.
        View root = inflater.inflate(R.layout.item_layout_page_menu, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutPageMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the error text below can name it.
            id = R.id.rv_page_menu;
            RecyclerView rvPageMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvPageMenu == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayoutCompat.
            return new ItemLayoutPageMenuBinding((LinearLayoutCompat) rootView, rvPageMenu);
        }
        // Reached only when the RecyclerView lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
