/*
 * Wraps one inflated scrolling child between a header and a footer, both created with zero height.
 * onInterceptTouchEvent takes over a drag only when the child cannot scroll further that way.
 * onTouchEvent then grows the header or footer to half the finger's travel. Letting go past
 * threshold starts a refresh or load. The refreshing and loadingMore flags stop any new drag from
 * being taken until stopRefresh or stopLoadMore clears them.
 */
package com.ralsadex.pay.sdk.ui.view.xrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * Pull-to-refresh around a scrolling view (its first child): pulling down at the top past the
 * header's height and letting go calls onRefresh; pulling up at the end calls onLoadMore, at once
 * when autoLoadMore is on, else on letting go past the footer's height. Each lasts until
 * stopRefresh / stopLoadMore. Attributes: mrsdk_autoRefresh (refresh when first shown) and
 * mrsdk_autoLoadMore (default on).
 */
public class XRefreshView extends LinearLayout {
    private final TextView header;
    private final TextView footer;
    /**
     * Pull distance, in px, for the ready state: 60 dp, so 120 px at density 2.0, which needs 240
     * px of finger travel.
     */
    private final int threshold;
    private final int touchSlop;
    private boolean autoLoadMore = true;
    private boolean autoRefresh;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures every drag from it.
     */
    private float downY;
    private XRefreshViewListener listener;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mrsdk_XRefreshView);
            autoLoadMore = a.getBoolean(R.styleable.mrsdk_XRefreshView_mrsdk_autoLoadMore, true);
            autoRefresh = a.getBoolean(R.styleable.mrsdk_XRefreshView_mrsdk_autoRefresh, false);
            a.recycle();
        }
        threshold = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = hint(context, R.string.mrsdk_xrefreshview_header_hint_normal);
        footer = hint(context, R.string.mrsdk_xrefreshview_footer_hint_normal);
    }

    private static TextView hint(Context context, int text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added only after inflation, so the header sits before the inflated child and the footer
        // after it, both hidden at height 0.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once, and only if a listener is already set when the view is attached; the flag is
        // cleared so re-attaching does not refresh again.
        if (autoRefresh && listener != null && !refreshing) {
            autoRefresh = false;
            startRefresh();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** The scrolling view between header and footer, or null. */
    private View content() {
        // With header, list and footer there are 3 children and the list is at index 1. With only
        // the header and footer there is no content.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = event.getY() - downY;
            View content = content();
            // A downward drag past the touch slop is taken only when the content is at its top
            // (cannot scroll by -1) or absent.
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                // Auto load-more starts loading at once and returns false, so the content keeps
                // receiving the gesture; the loadingMore flag blocks repeats.
                if (autoLoadMore) {
                    startLoadMore(true);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drag stays relative to the downY taken at intercept. Returning true on DOWN keeps
        // the rest of the gesture coming here.
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    // The header grows at half the drag: 250 px of travel gives 125 px. At a
                    // threshold of 120 that shows the ready text and reports about 1.04 to
                    // onHeaderMove.
                    int offset = Math.round(dy / 2);
                    setHeight(header, offset);
                    header.setText(offset >= threshold ? R.string.mrsdk_xrefreshview_header_hint_ready
                            : R.string.mrsdk_xrefreshview_header_hint_normal);
                    if (listener != null) {
                        listener.onHeaderMove((double) offset / threshold, offset);
                    }
                } else {
                    // An upward drag grows the footer by the same half-distance rule.
                    setHeight(footer, Math.round(-dy / 2));
                    footer.setText(-dy / 2 >= threshold ? R.string.mrsdk_xrefreshview_footer_hint_ready
                            : R.string.mrsdk_xrefreshview_footer_hint_normal);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Gets the raw drag, positive for down and negative for up.
                    listener.onRelease(dy);
                }
                // Uses the same halving as the move: with a threshold of 120, a 240 px downward
                // release refreshes. A release short of it either way collapses both header and
                // footer.
                if (dy / 2 >= threshold) {
                    startRefresh();
                } else if (-dy / 2 >= threshold) {
                    startLoadMore(false);
                } else {
                    setHeight(header, 0);
                    setHeight(footer, 0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds the header open at threshold height with the loading text until stopRefresh.
     */
    private void startRefresh() {
        refreshing = true;
        setHeight(header, threshold);
        header.setText(R.string.mrsdk_xrefreshview_header_hint_loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * silence is true only on the auto load-more path, and false after a released upward pull.
     */
    private void startLoadMore(boolean silence) {
        loadingMore = true;
        setHeight(footer, threshold);
        footer.setText(R.string.mrsdk_xrefreshview_footer_hint_ready);
        if (listener != null) {
            listener.onLoadMore(silence);
        }
    }

    /**
     * Clearing the flag lets the next pull be taken; the header collapses at once.
     */
    public void stopRefresh() {
        refreshing = false;
        header.setText(R.string.mrsdk_xrefreshview_header_hint_loaded);
        setHeight(header, 0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        setHeight(footer, 0);
    }

    /**
     * Does nothing for a view not yet added, since it has no layout params before onFinishInflate.
     */
    private static void setHeight(View view, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * onRelease fires on every release of a drag taken here, before the refresh, load or collapse
     * decision.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onHeaderMove(double headerMovePercent, int offsetY);

        void onRelease(float direction);
    }
}
