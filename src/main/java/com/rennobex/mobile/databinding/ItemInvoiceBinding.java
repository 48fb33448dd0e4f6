/*
 * Inflates or wraps the invoice list item layout and exposes its icon, taxpayer-code text, title
 * text and divider as final fields. Either inflate overload loads the layout and hands the root to
 * bind. bind looks up each child by id and builds the instance only when all four are found;
 * otherwise it throws, naming the first missing id. Callers then reach the views through the
 * fields and the root through getRoot.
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
 * 发票信息列表项布局的特定类
 * 实现 ViewBinding 接口，提供对布局元素的直接访问
 */
public final class ItemInvoiceBinding implements ViewBinding {

    /** 根布局容器 */
    @NonNull
    private final LinearLayoutCompat rootView;

    /** 发票图标图片视图 */
    @NonNull
    public final AppCompatImageView ivItemInvoice;

    /** 发票纳税人识别号文本视图 */
    @NonNull
    public final AppCompatTextView tvItemInvoiceTaxpayerCode;

    /** 发票抬头文本视图 */
    @NonNull
    public final AppCompatTextView tvItemInvoiceTitle;

    /** 分割线视图 */
    @NonNull
    public final View viewDivider;

    private ItemInvoiceBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivItemInvoice,
                               @NonNull AppCompatTextView tvItemInvoiceTaxpayerCode, @NonNull AppCompatTextView tvItemInvoiceTitle,
                               @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivItemInvoice = ivItemInvoice;
        this.tvItemInvoiceTaxpayerCode = tvItemInvoiceTaxpayerCode;
        this.tvItemInvoiceTitle = tvItemInvoiceTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout root that bind needs; the
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_invoice, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInvoiceBinding bind(@NonNull View rootView) {
        // id holds the id under lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups stop at the first miss; e.g. if the icon is found but the taxpayer-code view
            // is not, id stays at tv_item_invoice_taxpayer_code and the title and divider are
            // never searched.
            id = R.id.iv_item_invoice;
            AppCompatImageView ivItemInvoice = ViewBindings.findChildViewById(rootView, id);
            if (ivItemInvoice == null) {
                break missingId;
            }

            id = R.id.tv_item_invoice_taxpayer_code;
            AppCompatTextView tvItemInvoiceTaxpayerCode = ViewBindings.findChildViewById(rootView, id);
            if (tvItemInvoiceTaxpayerCode == null) {
                break missingId;
            }

            id = R.id.tv_item_invoice_title;
            AppCompatTextView tvItemInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemInvoiceTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayoutCompat, otherwise this throws
            // ClassCastException.
            return new ItemInvoiceBinding((LinearLayoutCompat) rootView, ivItemInvoice, tvItemInvoiceTaxpayerCode,
                    tvItemInvoiceTitle, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
