/*
 * Binds the card row item layout, a LinearLayoutCompat root containing one RecyclerView for the
 * card columns. inflate loads the layout detached and delegates to bind, which throws a
 * NullPointerException naming rv_card_column when that child is absent.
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
 * ItemLayoutCardRow 布局的视图绑定类
 */
public final class ItemLayoutCardRowBinding implements ViewBinding {
    // 根视图
    @NonNull
    private final LinearLayoutCompat rootView;

    // 卡片列表的 RecyclerView
    @NonNull
    public final RecyclerView rvCardColumn;

    private ItemLayoutCardRowBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull RecyclerView rvCardColumn) {
        this.rootView = rootView;
        this.rvCardColumn = rvCardColumn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutCardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutCardRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs; the
        // optional parent only shapes layout params.
        View root = inflater.inflate(R.layout.item_layout_card_row, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutCardRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The single required child; id stays set to it so the error below can name it.
            id = R.id.rv_card_column;
            RecyclerView rvCardColumn = ViewBindings.findChildViewById(rootView, id);
            if (rvCardColumn == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayoutCompat.
            return new ItemLayoutCardRowBinding((LinearLayoutCompat) rootView,
                    rvCardColumn);
        }
        // getResourceName yields the readable resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
