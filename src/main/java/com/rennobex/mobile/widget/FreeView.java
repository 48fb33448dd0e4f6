/*
 * Lets the user drag this layout inside its parent: on each move beyond 3 px it shifts its bounds
 * by the finger's drift from the grab point, clamps them to the allowed area, and applies them as
 * margins in new RelativeLayout parameters. onMeasure records the view's size and the clamping
 * limits, so a measure pass has to happen before dragging works. A listener of this class's own
 * interface receives true when a touch starts and false when it ends or is cancelled.
 */
package com.rennobex.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.rennobex.mobile.utils.DensityUtils;
import com.rennobex.mobile.utils.LogUtils;

public class FreeView extends androidx.appcompat.widget.LinearLayoutCompat {

    public interface OnTouchListener{
        void onTouch(boolean touched);
    }

    private final Context context;
    private float downX;
    private float downY;
    private boolean isDrag = false;
    private int width;
    private int height;

    /**
     * Clamping limits: the width from DensityUtils and the parent's current height, which is 0
     * before the parent is first laid out.
     */
    private int maxWidth;
    private int maxHeight;

    private OnTouchListener listener;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FreeView(Context context) {
        super(context);
        this.context = context;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        maxWidth = DensityUtils.getMaxWidth(context);
        maxHeight = ((View) this.getParent()).getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // super runs before this check, so default handling happens even when the view is disabled
        // and this returns false.
        if (!isEnabled()) {
            return false;
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(listener != null){
                    listener.onTouch(true);
                }
                isDrag = false;
                // Stored in the view's own coordinates, this is the point where the finger grabbed
                // the view.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Since the view moves under the finger, getX minus downX is how far the finger
                // has drifted from the grab point, and adding it to getLeft puts that point back
                // under the finger.
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;

                // Moves of 3px or less do not move the view. isDrag, cleared on down, stays set
                // once a move has, so callers can tell a tap from a drag.
                if (Math.abs(moveX) > 3 || Math.abs(moveY) > 3) {
                    int l = (int) (getLeft() + moveX);
                    int r = l + width;
                    int t = (int) (getTop() + moveY);
                    int b = t + height;

                    // One side is clamped per axis: with width 200 and maxWidth 1080, a left of
                    // 950 gives r 1150, so r becomes 1080 and l 880.
                    if (l < 0) {
                        l = 0;
                        r = width + l;
                    } else if (r > maxWidth) {
                        r = maxWidth;
                        l = r - width;
                    }

                    if (t < 0) {
                        t = 0;
                        b = t + height;
                    } else if (b > maxHeight) {
                        b = maxHeight;
                        t = b - height;
                    }

                    LogUtils.w("l -- " + l + "\nt -- " + t + "\nr -- " + r + "\nb -- " + b);
                    setRelativeViewLocation(this,l, t, r, b);
                    isDrag = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(listener != null){
                    listener.onTouch(false);
                }
                setPressed(false);
                break;
        }

        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 相对位置布局
     */
    private static void setRelativeViewLocation(View view,int l, int t, int r, int b) {
        // All four ALIGN_PARENT rules use -1, RelativeLayout's TRUE, so the margins fix every
        // edge; in a 1080 px wide parent, l 100 and r 300 give a right margin of 780.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(r - l, b - t);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);

        View parent = (View) view.getParent();
        layoutParams.setMargins(l, t, parent.getWidth() - r, parent.getHeight() - b);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Overloads View.setOnTouchListener with this class's interface rather than replacing it; a
     * View.OnTouchListener still goes to the inherited method.
     */
    public void setOnTouchListener(OnTouchListener listener){
        this.listener = listener;
    }


}
