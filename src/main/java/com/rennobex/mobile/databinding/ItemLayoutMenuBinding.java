/*
 * Binds the menu item layout, exposing its icon, label and badge text along with the root. inflate
 * loads the layout and passes the root to bind. bind uses the root itself as the background field
 * and looks up the three children by id. If any is absent, it throws with the first missing id's
 * name.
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
import com.rennobex.mobile.widget.corners.CornersTextView;

/**
 * ItemLayoutMenu布局的ViewBinding类
 */
public final class ItemLayoutMenuBinding implements ViewBinding {

    /**
     * 根视图，此处是LinearLayoutCompat
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * 菜单项背景布局
     */
    @NonNull
    public final LinearLayoutCompat itemMenuBg;

    /**
     * 菜单项图标
     */
    @NonNull
    public final AppCompatImageView ivItemMenu;

    /**
     * 菜单项文本
     */
    @NonNull
    public final AppCompatTextView tvItemMenu;

    /**
     * 菜单项徽章文本
     */
    @NonNull
    public final CornersTextView tvItemMenuBade;

    /**
     * 私有构造方法，初始化所有视图绑定
     * @param rootView 根视图
     * @param itemMenuBg 菜单项背景
     * @param ivItemMenu 菜单项图标
     * @param tvItemMenu 菜单项文本
     * @param tvItemMenuBade 菜单项徽章文本
     */
    private ItemLayoutMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat itemMenuBg,
                                  @NonNull AppCompatImageView ivItemMenu, @NonNull AppCompatTextView tvItemMenu,
                                  @NonNull CornersTextView tvItemMenuBade) {
        this.rootView = rootView;
        this.itemMenuBg = itemMenuBg;
        this.ivItemMenu = ivItemMenu;
        this.tvItemMenu = tvItemMenu;
        this.tvItemMenuBade = tvItemMenuBade;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated without attaching so the result is the layout root; attaching to the parent is
        // handled separately below.
        View root = inflater.inflate(R.layout.item_layout_menu, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutMenuBinding bind(@NonNull View rootView) {
        // Remembers the id under lookup so the failure message can name it.
        int id;
        missingId:
        {
            // The background view is the root itself, so itemMenuBg and getRoot return the same
            // object; no lookup can fail for it.
            LinearLayoutCompat itemMenuBg = (LinearLayoutCompat) rootView;

            // Children are checked in the order icon, text, badge; if the icon exists but
            // tv_item_menu does not, the break leaves id at tv_item_menu and the badge is not
            // searched.
            id = R.id.iv_item_menu;
            AppCompatImageView ivItemMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivItemMenu == null) {
                break missingId;
            }

            id = R.id.tv_item_menu;
            AppCompatTextView tvItemMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMenu == null) {
                break missingId;
            }

            id = R.id.tv_item_menu_bade;
            // Typed as CornersTextView, so the tv_item_menu_bade element must be of that type, or
            // bind throws ClassCastException.
            CornersTextView tvItemMenuBade = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMenuBade == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as itemMenuBg.
            return new ItemLayoutMenuBinding((LinearLayoutCompat) rootView, itemMenuBg, ivItemMenu, tvItemMenu,
                    tvItemMenuBade);
        }
        // Only reached by a break; getResourceName turns id into its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
