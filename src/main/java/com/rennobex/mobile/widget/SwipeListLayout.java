/*
 * A swipe-to-reveal row built on ViewDragHelper. Child 0 is the menu, pinned to the right edge;
 * child 1 is the row, which can be dragged between -menuWidth and 0. A release settles through
 * slide(). The status changes in changeStatus when the drag goes idle, or at once when no
 * animation is needed. onLayout places the row from the current status. Both children are fetched
 * only in onFinishInflate.
 */
package com.rennobex.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to uncover a menu behind it (e.g. a delete button). The first child
 * is the menu, kept at the right edge; the second child is the row itself, the part that is dragged.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartOpenAnimation();

        void onStartCloseAnimation();

        /** Whether the row may be dragged now. */
        boolean enableSild();
    }

    private final ViewDragHelper dragHelper;
    private View hiddenView;
    private View itemView;
    /**
     * The listener hears about a status only when it actually changes.
     */
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the row can be captured, never the menu. With no listener, dragging is
                // always allowed.
                return child == itemView && (listener == null || listener.enableSild());
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Clamps the row's left edge. With a 200 px menu, -250 becomes -200 and 30 becomes
                // 0.
                return Math.max(-hiddenWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // ViewDragHelper uses this range when checking touch slop; it is 0 when there is
                // no menu.
                return hiddenWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // A fling decides by its direction, a slow release by whether half the menu shows.
                boolean open = xvel < 0 || (xvel == 0 && itemView.getLeft() < -hiddenWidth() / 2);
                // With a 200 px menu and no fling, a left edge of -120 (past -100) opens the row.
                // Any rightward fling closes it, even from fully open.
                slide(open ? Status.Open : Status.Close);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // The final left edge decides the status: any negative value counts as Open.
                    changeStatus(itemView.getLeft() < 0 ? Status.Open : Status.Close);
                }
            }
        });
    }

    private int hiddenWidth() {
        // Gives 0 until the menu exists and has a width.
        return hiddenView == null ? 0 : hiddenView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: the first child is treated as the menu and the second as the
        // draggable row.
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) {
            return;
        }
        int width = getWidth();
        // The menu is re-placed at the right edge after FrameLayout's own layout.
        hiddenView.layout(width - hiddenView.getMeasuredWidth(), hiddenView.getTop(), width, hiddenView.getBottom());
        // The row's position comes from the status, not from where the drag left it.
        int offset = status == Status.Open ? -hiddenView.getMeasuredWidth() : 0;
        itemView.layout(offset, itemView.getTop(), offset + itemView.getMeasuredWidth(), itemView.getBottom());
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Opens or closes the row, sliding when {@code smooth} is true and jumping otherwise.
     */
    public void setStatus(Status status, boolean smooth) {
        // Before inflation there is no row, so the call does nothing.
        if (itemView == null) {
            return;
        }
        if (smooth) {
            slide(status);
        } else {
            changeStatus(status);
            // A relayout is needed because onLayout is what moves the row to match the new status.
            requestLayout();
        }
    }

    private void slide(Status target) {
        if (listener != null) {
            if (target == Status.Open) {
                listener.onStartOpenAnimation();
            } else {
                listener.onStartCloseAnimation();
            }
        }
        // A true return means movement is needed. Frames are then driven by computeScroll, and the
        // status is set when the drag goes idle. A false return means the row is already in place,
        // so the status is set now.
        if (dragHelper.smoothSlideViewTo(itemView, target == Status.Open ? -hiddenWidth() : 0, itemView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            changeStatus(target);
        }
    }

    private void changeStatus(Status newStatus) {
        // Animation-start callbacks fire on every slide, but onStatusChanged fires only on a real
        // change.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(newStatus);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and keeps requesting frames until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The row's children keep their touches until the helper recognises a drag.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }
}
