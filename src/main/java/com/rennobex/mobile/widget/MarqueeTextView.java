/*
 * Builds a vertical ticker with one scrolling MarqueeView row per entry, and a ViewFlipper rotates
 * through the rows. Construction reads styled attributes into fields, then inflates the flipper
 * layout and adds it as a child. setData or setScrollList store the entries and rebuild every row
 * from the current fields, so style setters called later take effect only on the next rebuild. A
 * non-empty string array always takes precedence over a ScrollData list. In list mode each item
 * can carry its own speed and display time, and the out-animation listener reads the next item's
 * time to retime the flipper.
 */
package com.rennobex.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.rennobex.mobile.R;
import com.rennobex.mobile.dataclass.resposne.ScrollData;
import com.rennobex.mobile.utils.DensityUtils;

import java.util.List;

/**
 * Vertical ticker: one MarqueeView row per string or ScrollData item, shown in turn by a
 * ViewFlipper inflated at construction, and again by the first setData or setScrollList after
 * clearViewFlipper.
 */
public class MarqueeTextView extends LinearLayoutCompat {

    public interface OnTextClickListener {
        void onClick(View textView, int position);
    }

    /**
     * Null after clearViewFlipper; initViewFipper checks this field to decide whether to inflate a
     * fresh flipper first.
     */
    private ViewFlipper mViewFlipper;
    private View mView;
    private float fontSize = 0f;
    private int textColor = 0;
    private Drawable startDrawable;
    private Drawable endDrawable;
    private Drawable topDrawable;
    private Drawable bottomDrawable;
    private Context mContext;
    /**
     * Both strs and scrollList stay stored; whether strs is non-empty picks the mode, both in
     * initViewFipper and in the animation listener.
     */
    private String[] strs;

    private List<ScrollData> scrollList;
    private OnTextClickListener mOnTextClickListener;
    private int mFlipInterval;  //翻页间隔
    private int mSpeed = 0;
    private int marqueeGravity = Gravity.END;  //移动方向
    private boolean isShortMarquee = false;

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs, R.attr.marqueeTextView);
        initBasicView();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs, defStyleAttr);
        initBasicView();
    }

    /**
     * Delegates to the two-argument constructor, so the default style attribute is
     * R.attr.marqueeTextView and the flipper is already inflated when this returns.
     */
    public MarqueeTextView(Context context) {
        this(context, null);
        mContext = context;
    }


    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        @SuppressLint("CustomViewStyleable")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView, defStyleAttr, 0);
        // The font size defaults to 12dp, converted to pixels.
        fontSize = typedArray.getDimensionPixelSize(R.styleable.MarqueeTextView_marquee_textSize, DensityUtils.dip2px(context, 12));
        startDrawable = typedArray.getDrawable(R.styleable.MarqueeTextView_marquee_startDrawable);
        endDrawable = typedArray.getDrawable(R.styleable.MarqueeTextView_marquee_endDrawable);
        topDrawable = typedArray.getDrawable(R.styleable.MarqueeTextView_marquee_topDrawable);
        bottomDrawable = typedArray.getDrawable(R.styleable.MarqueeTextView_marquee_bottomDrawable);
        textColor = typedArray.getColor(R.styleable.MarqueeTextView_marquee_textColor, 0);
        // Milliseconds, the unit ViewFlipper takes; 3000 unless the layout sets
        // marquee_flipInterval.
        mFlipInterval = typedArray.getInt(R.styleable.MarqueeTextView_marquee_flipInterval, 3000);
        mSpeed = typedArray.getInt(R.styleable.MarqueeTextView_marquee_speed, 0);
        marqueeGravity = typedArray.getInt(R.styleable.MarqueeTextView_marquee_gravity, Gravity.END);
        isShortMarquee = typedArray.getBoolean(R.styleable.MarqueeTextView_marquee_short_marquee, false);
    }

    /**
     * 设置值
     *
     * @param strs 传入数据
     */
    public void setData(String[] strs) {
        // Rebuilds the rows at once; a previously set scrollList stays stored but is ignored while
        // this array is non-empty.
        this.strs = strs;
        initViewFipper();
    }


    public void setScrollList(List<ScrollData> scrollList) {
        this.scrollList = scrollList;
        initViewFipper();
    }


    /**
     * 设置时间间隔
     **/
    public void setFlipInterval(int flipInterval) {
        // Only stored; the running flipper keeps its interval until the next setData or
        // setScrollList reapplies it through setAnimationViewFlipper.
        mFlipInterval = flipInterval;
    }

    /**
     * 设置滚动速度
     **/
    public void setSpeed(int speed) {
        mSpeed = speed;
    }


    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    /**
     * 设置值
     *
     * @param strs                传入数据
     * @param onTextClickListener 回调
     */
    public void setData(String[] strs, OnTextClickListener onTextClickListener) {
        this.strs = strs;
        this.mOnTextClickListener = onTextClickListener;
        initViewFipper();
    }

    /**
     * Replaces the four compound drawables rather than any padding; a resource id of 0 clears that
     * side. Existing rows keep their old drawables until rebuilt.
     */
    public void setDrawablePadding(int startTextId, int endTextId, int topTextId, int bottomTextId) {
        startDrawable = startTextId == 0 ? null : ContextCompat.getDrawable(mContext, startTextId);
        endDrawable = endTextId == 0 ? null : ContextCompat.getDrawable(mContext, endTextId);
        topDrawable = topTextId == 0 ? null : ContextCompat.getDrawable(mContext, topTextId);
        bottomDrawable = bottomTextId == 0 ? null : ContextCompat.getDrawable(mContext, bottomTextId);
    }

    /**
     * 创建基本View
     **/
    private void initBasicView() {
        // Inflated without a parent, so the params passed to addView below decide its size: full
        // width and wrapped height.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflipper, null);
        mViewFlipper = mView.findViewById(R.id.viewflipper);
        setAnimationViewFlipper();
        LayoutParams layoutParamsWW = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mView, layoutParamsWW);
    }

    /**
     * 取消动画，回收视图
     **/
    public void clearViewFlipper() {
        // Leaves both mView and mViewFlipper null, so the next setData or setScrollList inflates a
        // new flipper through initBasicView.
        if (mView != null) {
            if (mViewFlipper != null) {
                mViewFlipper.stopFlipping();
                mViewFlipper.removeAllViews();
                mViewFlipper = null;
            }
            removeView(mView);
            mView = null;
        }
    }


    /**
     * 创建多个TextView
     **/

    private void initViewFipper() {
        if (mViewFlipper == null) initBasicView();
        // stopViewFlipper zeroes the interval and removes both animations, so
        // setAnimationViewFlipper must run after it to restore them and reattach the listener.
        stopViewFlipper();
        setAnimationViewFlipper();
        int count = 0;
        if (strs != null && strs.length > 0) {
            count = strs.length;
            for (int i = 0; i < strs.length; i++) {
                // Each row copies the current style fields, so setter changes reach only rows
                // built from here on.
                MarqueeView marqueeTextView = new MarqueeView(mContext);
                marqueeTextView.setSpeed(mSpeed);
                marqueeTextView.setMarqueeGravity(marqueeGravity);
                marqueeTextView.setTextColor(textColor);
                marqueeTextView.setTextSize(fontSize);
                marqueeTextView.setSpacing(0);
                marqueeTextView.setDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
                marqueeTextView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 4));
                marqueeTextView.setText(strs[i]);
                // Copy of i that the click lambda can capture; the third string reports position
                // 2.
                int position = i;
                marqueeTextView.setOnClickListener(v -> {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onClick(marqueeTextView, position);
                    }
                });

                mViewFlipper.addView(marqueeTextView);
            }
        } else if (scrollList != null && !scrollList.isEmpty()) {
            count = scrollList.size();
            for (int i = 0; i < scrollList.size(); i++) {
                ScrollData datum = scrollList.get(i);
                MarqueeView marqueeTextView = new MarqueeView(mContext);
                marqueeTextView.setMarqueeGravity(marqueeGravity);
                marqueeTextView.setShortMarquee(true);
                marqueeTextView.setTextColor(textColor);
                marqueeTextView.setTextSize(fontSize);
                marqueeTextView.setSpacing(0);
                // rollingRate is parsed as this row's own speed; null or empty falls back to
                // mSpeed, and a non-numeric value throws NumberFormatException out of
                // setScrollList.
                if (datum.getRollingRate() != null && !datum.getRollingRate().isEmpty())
                    marqueeTextView.setSpeed(Integer.parseInt(datum.getRollingRate()));
                else
                    marqueeTextView.setSpeed(mSpeed);
                int position = i;
                marqueeTextView.setDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
                marqueeTextView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 4));
                marqueeTextView.setText(datum.getScrollbarTitle());
                marqueeTextView.setOnMarqueeClickListener(v -> {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onClick(marqueeTextView, position);
                    }
                });
                mViewFlipper.addView(marqueeTextView);

            }
        }

        // With zero or one row the flipper never starts, so a single entry stays in place apart
        // from its own marquee.
        if (count > 1) {
            mViewFlipper.startFlipping();
            if ((strs == null || strs.length == 0) && scrollList != null && !scrollList.isEmpty()) {
                // count above 1 guarantees index 1 exists; it is the item shown after the first
                // flip. A rollingTime of "5" gives 5 * 1000 = 5000 ms, while null or empty keeps
                // mFlipInterval.
                ScrollData datum = scrollList.get(1);
                if (datum.getRollingTime() != null && !datum.getRollingTime().isEmpty()) {
                    mViewFlipper.setFlipInterval(Integer.parseInt(datum.getRollingTime()) * 1000);
                }
            }

        }
    }

    /**
     * 停止动画回收内存
     **/
    private void stopViewFlipper() {
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();
            mViewFlipper.removeAllViews();
            // Leaves the flipper with no interval or animations; initViewFipper reapplies them
            // right after.
            mViewFlipper.setFlipInterval(0);
            mViewFlipper.setInAnimation(null);
            mViewFlipper.setOutAnimation(null);
        }

    }


    /**
     * 设置flipper动画
     **/
    public void setAnimationViewFlipper() {
        // 动画效果.
        mViewFlipper.setInAnimation(mContext, R.anim.marquee_vertical_in);
        // Both animation calls need mViewFlipper to exist, which holds when called from
        // initBasicView or initViewFipper after inflation.
        mViewFlipper.setOutAnimation(mContext, R.anim.marquee_vertical_out);
        // Base interval; in list mode the listener below overrides it item by item.
        mViewFlipper.setFlipInterval(mFlipInterval);  //设置动画切换时间间隔
        Animation outAnim = mViewFlipper.getOutAnimation();
        if (outAnim != null) { //按下一条的滚动时间调整切换间隔
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // When the out animation starts, the displayed child is still the outgoing
                    // row, so index + 1 is the incoming one. With three items, child 2 gives 3,
                    // which wraps to 0. That item's rollingTime in seconds times 1000 is set as
                    // the flipper interval; items without one keep whatever interval was last set.
                    int index = mViewFlipper.getDisplayedChild();
                    index++;
                    // Only list mode retimes; string mode keeps the single mFlipInterval.
                    if ((strs == null || strs.length == 0) && scrollList != null) {
                        if (index >= scrollList.size()) {
                            index = 0;
                        }
                        ScrollData datum = scrollList.get(index);
                        if (datum.getRollingTime() != null && !datum.getRollingTime().isEmpty()) {
                            mViewFlipper.setFlipInterval(Integer.parseInt(datum.getRollingTime()) * 1000);
                        }
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


}
