/*
 * Binds the card column item layout, whose root is a CornersRelativeLayout holding a button image
 * and a CornersImageView. inflate loads the layout and passes the root to bind. bind requires both
 * children by id and throws, naming the first one it cannot find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersImageView;
import com.rennobex.mobile.widget.corners.CornersRelativeLayout;

/**
 * 卡片列布局的视图绑定类
 */
public final class ItemLayoutCardColumnBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final CornersRelativeLayout rootView;

    /** 卡片按钮图片视图 */
    @NonNull
    public final AppCompatImageView ivItemCardBtn;

    /** 卡片布局图片视图 */
    @NonNull
    public final CornersImageView ivLayoutCardColumn;

    private ItemLayoutCardColumnBinding(@NonNull CornersRelativeLayout rootView,
                                        @NonNull AppCompatImageView ivItemCardBtn,
                                        @NonNull CornersImageView ivLayoutCardColumn) {
        this.rootView = rootView;
        this.ivItemCardBtn = ivItemCardBtn;
        this.ivLayoutCardColumn = ivLayoutCardColumn;
    }

    @Override
    @NonNull
    public CornersRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutCardColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutCardColumnBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated detached so bind gets the layout root; the parent only supplies layout params,
        // and attaching happens in the next step when requested.
        View root = inflater.inflate(R.layout.item_layout_card_column, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutCardColumnBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure path can name the missing view.
        int id;
        missingId:
        {
            // The button image is checked first; if it is absent, the column image is never
            // searched and the message names iv_item_card_btn.
            id = R.id.iv_item_card_btn;
            AppCompatImageView ivItemCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCardBtn == null) {
                break missingId;
            }

            id = R.id.iv_layout_card_column;
            CornersImageView ivLayoutCardColumn = ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutCardColumn == null) {
                break missingId;
            }

            // Requires the inflated root to be a CornersRelativeLayout; any other root type gives
            // ClassCastException.
            return new ItemLayoutCardColumnBinding((CornersRelativeLayout) rootView,
                    ivItemCardBtn,
                    ivLayoutCardColumn
            );
        }
        // Reached only through a break, with id set to the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
