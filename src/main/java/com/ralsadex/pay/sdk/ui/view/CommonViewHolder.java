/*
 * Holds one adapter item view and caches its child views by id. bind inflates a new item when no
 * view is passed in and stores the holder in the item's tag. For a passed-in view, bind takes the
 * holder back from that tag. The set methods all look views up through getView and return this, so
 * calls can be chained.
 */
package com.ralsadex.pay.sdk.ui.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {

    private SparseArray<View> mViews;
    private View item;
    private int position;

    /**
     * Only bind creates holders; inflating with attachToRoot false uses the parent's layout params
     * without adding the view to it.
     */
    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        View contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        contentView.setTag(this);
        item = contentView;
    }

    public static CommonViewHolder bind(Context context, View contentView, ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder;
        if (contentView == null) {
            holder = new CommonViewHolder(context, parent, layoutId);
        } else {
            // The passed-in view must have been made by bind, since its tag is expected to hold
            // the holder.
            holder = (CommonViewHolder) contentView.getTag();
            holder.item = contentView;
        }
        // Set on every bind because a reused holder may now show a different row.
        holder.position = position;

        return holder;
    }

    public <T extends View> T getView(int resId) {
        // get the view
        View v = mViews.get(resId);
        // if not exist, find it
        if (v == null) {
            // An id missing from the item gives null, and the lookup runs again on the next call.
            v = item.findViewById(resId);
            // save it
            mViews.put(resId, v);
        }

        // Unchecked cast; the type the caller expects must match the real view, or a
        // ClassCastException occurs where the result is used.
        return (T) v;
    }

    public View getItemView() {

        return item;
    }

    public int getItemPosition() {
        return position;
    }

    public CommonViewHolder setText(int resId, CharSequence text) {
        View v = getView(resId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }

        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int textColor) {
        View v = getView(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(textColor);
        }

        return this;
    }

    public CommonViewHolder setImageResource(int resId, int imgResId) {
        View v = getView(resId);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(imgResId);
        } else {
            // Views that are not ImageViews get the drawable as their background instead.
            v.setBackgroundResource(imgResId);
        }

        return this;
    }

    public CommonViewHolder setBackground(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);

        return this;
    }

    public CommonViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);

        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);

        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);

        return this;
    }

    public CommonViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);

        return this;
    }
}
