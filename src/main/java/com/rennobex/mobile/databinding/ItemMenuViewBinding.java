/*
 * Binds the item_menu_view layout: a LinearLayoutCompat root, which also serves as the background
 * field, plus an icon and a title text view. inflate loads the layout and passes the root to bind.
 * bind looks up the two children by id and either builds the binding or throws, naming the first
 * missing id.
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
 * item_menu_view布局的ViewBinding类
 * 实现ViewBinding接口，用于安全地访问布局中的视图
 */
public final class ItemMenuViewBinding implements ViewBinding {
    // 布局的根视图
    @NonNull
    private final LinearLayoutCompat rootView;

    // 包含菜单项的背景布局
    @NonNull
    public final LinearLayoutCompat itemGrideBg;

    // 菜单项的图标
    @NonNull
    public final AppCompatImageView ivItemGrid;

    // 菜单项的标题
    @NonNull
    public final AppCompatTextView tvItemGrid;

    /**
     * ItemMenuViewBinding构造函数
     * @param rootView 布局的根视图
     * @param itemGrideBg 菜单项的背景布局
     * @param ivItemGrid 菜单项的图标
     * @param tvItemGrid 菜单项的标题
     */
    private ItemMenuViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat itemGrideBg,
                                @NonNull AppCompatImageView ivItemGrid, @NonNull AppCompatTextView tvItemGrid) {
        // itemGrideBg receives the same object as rootView, since bind passes the root for both.
        this.rootView = rootView;
        this.itemGrideBg = itemGrideBg;
        this.ivItemGrid = ivItemGrid;
        this.tvItemGrid = tvItemGrid;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // 返回布局的根视图
        return rootView;
    }

    @NonNull
    public static ItemMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // 使用LayoutInflater加载布局，不附加到父视图
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind receives the layout root; the parent only shapes layout params.
     */
    @NonNull
    public static ItemMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // 根据参数加载布局，并根据attachToParent决定是否添加到父视图
        View root = inflater.inflate(R.layout.item_menu_view, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuViewBinding bind(@NonNull View rootView) {
        // 查找并绑定布局中的各个视图
        int id;
        missingId:
        {
            // There is no lookup for the background: it is the root cast directly, so this step
            // can fail only with ClassCastException.
            LinearLayoutCompat itemGrideBg = (LinearLayoutCompat) rootView;

            // The icon is checked before the title; if it is absent, tv_item_grid is never
            // searched and iv_item_grid is reported.
            id = R.id.iv_item_grid;
            AppCompatImageView ivItemGrid = ViewBindings.findChildViewById(rootView, id);
            if (ivItemGrid == null) {
                break missingId;
            }

            id = R.id.tv_item_grid;
            AppCompatTextView tvItemGrid = ViewBindings.findChildViewById(rootView, id);
            if (tvItemGrid == null) {
                break missingId;
            }

            // Passes the root twice, as rootView and as itemGrideBg.
            return new ItemMenuViewBinding((LinearLayoutCompat) rootView, itemGrideBg, ivItemGrid, tvItemGrid);
        }
        // 如果找不到某个视图，则抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The message text comes from getResourceName, e.g. the readable name of iv_item_grid when
        // the icon was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
