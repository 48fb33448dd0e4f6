/*
 * Backs a list-style widget with an ArrayList of items and reuses row views through
 * CommonViewHolder, leaving the filling of each row to subclasses via bindView. getView binds a
 * holder for the row's layout resource, fetches the item and passes both to bindView. The mutator
 * methods change the list in place or replace it, then call notifyDataSetChanged so the widget
 * redraws. The list may be null until first use: getCount reports 0 and the add methods create the
 * list lazily.
 */
package com.ralsadex.pay.sdk.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;

import java.util.ArrayList;

/**
 * description：通用的基类Adapter，使用了ViewHolder技术
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    /**
     * Held by reference, not copied: the constructors and refresh keep the caller's list, so
     * changes the caller makes to it show up after the next notifyDataSetChanged.
     */
    private ArrayList<T> mData;
    private ArrayList<String> mDate;
    private int mLayoutRes;

    public CommonBaseAdapter() {
    }

    public CommonBaseAdapter(ArrayList<T> data,int layoutRes) {
        this.mData = data;
        this.mLayoutRes = layoutRes;
    }

    public CommonBaseAdapter(ArrayList<T> data,ArrayList<String> date,int layoutRes) {
        this.mData = data;
        this.mDate = date;
        this.mLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // No null or range check: a position outside 0..getCount()-1 throws from ArrayList.get.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id shifts whenever items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.bind(parent.getContext(), convertView, parent, mLayoutRes, position);
        T data = getItem(position);

        bindView(viewHolder, data);
        return viewHolder.getItemView();
    }

    public abstract void bindView(CommonViewHolder viewHolder, T data);

    /**
     * 添加元素
     *
     * @param item 元素
     */
    public void add(T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<T> list) {
        // A null argument becomes an empty list, so refresh(null) empties the widget and getCount
        // returns 0.
        if (list == null) {
            list = new ArrayList<>();
        }

        this.mData = list;
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<T> list,ArrayList<String>  date) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (date == null) {
            date = new ArrayList<>();
        }

        this.mData = list;
        this.mDate = date;
        notifyDataSetChanged();
    }


    /**
     * 加载更多
     *
     * @param list
     */
    public void addAll(ArrayList<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }

        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mData != null) {
            // Removes only the first element equal to item, and notifyDataSetChanged still runs
            // when nothing matched.
            mData.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * If T is Integer, a call such as remove(3) resolves to this index overload rather than
     * remove(T), so box the value to remove by equality.
     */
    public void remove(int position) {
        if (mData != null) {
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }
}
