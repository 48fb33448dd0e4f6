/*
 * Binds the map overlay item layout, a RelativeLayout root with an address text view. inflate
 * loads the layout detached and passes it to bind, which requires the address child by id and
 * throws, naming it, if it is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * item_map_overlay布局的ViewBinding类
 */
public final class ItemMapOverlayBinding implements ViewBinding {
    // 根RelativeLayout布局
    @NonNull
    private final RelativeLayout rootView;

    // 用于显示地址的TextView
    @NonNull
    public final AppCompatTextView address;

    /**
     * 构造函数，初始化地址显示的TextView
     * @param rootView 根布局
     * @param address 地址显示的TextView
     */
    private ItemMapOverlayBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView address) {
        this.rootView = rootView;
        this.address = address;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMapOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMapOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root; the parent, if any, supplies
        // layout params only.
        View root = inflater.inflate(R.layout.item_map_overlay, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMapOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only required child; id keeps its value for the error path.
            id = R.id.address;
            AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // Requires the layout root to be a RelativeLayout.
            return new ItemMapOverlayBinding((RelativeLayout) rootView, address);
        }
        // getResourceName gives the readable name of the address id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
