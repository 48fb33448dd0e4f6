/*
 * Scrolls a single-line text sideways by moving its translationX frame by frame. The text child is
 * measured at its full width, whatever the container's width. The frame runnable reposts itself on
 * each animation frame, and stops itself when the view is detached, not shown, or the text fits
 * (unless short-marquee is on). restart() cancels any pending frame and starts a new chain.
 * Attach, layout changes, visibility changes, new text, gravity and short-marquee changes all call
 * it. Speed and spacing are read on every frame, so changing them needs no restart.
 */
package com.rennobex.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.rennobex.mobile.R;

/**
 * One line of text that runs sideways when it is wider than the view, or always in short-marquee
 * mode. marquee_view_gravity is the side the text comes in from (END: it runs towards the start);
 * speed is how far it moves per 16 ms frame, in dp (at least 1); spacing is the gap, in px, left
 * before the text comes round again.
 */
public class MarqueeView extends FrameLayout {

    public interface OnMarqueeClickListener {
        void onClick(View view);
    }

    private final AppCompatTextView textView;
    private int speed;
    private int marqueeGravity;
    private boolean shortMarquee;
    private int spacing;
    /**
     * The text's current translationX in px. Only setText resets it to 0.
     */
    private float offset;
    /**
     * The wall-clock time of the previous frame in ms. 0 means there is none, so the next frame
     * only records the time and does not move the text.
     */
    private long lastFrame;
    /**
     * Set and cleared by attach and detach. Both the frame and restart() check it before doing
     * work.
     */
    private boolean attached;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The stop condition. lastFrame is cleared so that a later restart does not move the
            // text by the whole paused interval in one step.
            if (!attached || !isShown() || !shouldRun()) {
                lastFrame = 0;
                return;
            }
            long now = System.currentTimeMillis();
            if (lastFrame != 0) {
                // The step scales with elapsed time, so dropped frames do not slow the text.
                // Speeds of 0 or below count as 1. For example, speed 2, density 3 and 32 ms
                // elapsed give 2 * 3 * 32 / 16 = 12 px.
                float step = Math.max(speed, 1) * getResources().getDisplayMetrics().density * (now - lastFrame) / 16f;
                offset = nextOffset(offset, step);
                textView.setTranslationX(offset);
            }
            lastFrame = now;
            // Reposts for the next animation frame. This is what keeps the chain going until the
            // stop condition is met.
            postOnAnimation(this);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new AppCompatTextView(context);
        textView.setSingleLine(true);
        // The child is WRAP_CONTENT; its width comes from measureChildWithMargins below.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        // The default END makes the text run towards the start.
        marqueeGravity = a.getInt(R.styleable.MarqueeView_marquee_view_gravity, Gravity.END);
        shortMarquee = a.getBoolean(R.styleable.MarqueeView_short_marquee, false);
        spacing = a.getDimensionPixelSize(R.styleable.MarqueeView_spacing, 0);
        // The default speed of 0 moves at the minimum of 1 dp per frame.
        speed = a.getInt(R.styleable.MarqueeView_speed, 0);
        textView.setTextColor(a.getColor(R.styleable.MarqueeView_textColor, Color.BLACK));
        if (a.hasValue(R.styleable.MarqueeView_textSize)) {
            // The size is read as a dimension in px and passed on as px.
            setTextSize(a.getDimension(R.styleable.MarqueeView_textSize, 0));
        }
        a.recycle();
    }

    /**
     * There is no restart here; the next frame uses the new speed.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMarqueeGravity(int marqueeGravity) {
        this.marqueeGravity = marqueeGravity;
        restart();
    }

    public void setShortMarquee(boolean shortMarquee) {
        this.shortMarquee = shortMarquee;
        restart();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Text size in px. */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setText(String text) {
        textView.setText(text);
        // New text starts again from its laid-out position rather than mid-run.
        offset = 0;
        textView.setTranslationX(0);
        restart();
    }

    public void setDrawablesWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public void setCompoundDrawablePadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
    }

    public void setOnMarqueeClickListener(OnMarqueeClickListener listener) {
        setOnClickListener(listener::onClick);
    }

    /** The text keeps its full width, however narrow the view. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // An UNSPECIFIED width lets the text measure its full length. Height follows the parent
        // spec minus vertical padding. widthUsed, heightUsed and child margins are ignored.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
    }

    private boolean runsTowardsStart() {
        // START and END are resolved by layout direction first. Any result but an absolute LEFT
        // makes the text move leftwards.
        int gravity = Gravity.getAbsoluteGravity(marqueeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity != Gravity.LEFT;
    }

    private boolean shouldRun() {
        // Short-marquee runs even when the text fits; otherwise the text runs only when it is
        // wider than the view.
        return shortMarquee || textView.getMeasuredWidth() > getWidth();
    }

    /** Moves the text by {@code step} and brings it round from the other side once it has left. */
    private float nextOffset(float current, float step) {
        int textWidth = textView.getMeasuredWidth();
        if (runsTowardsStart()) {
            float next = current - step;
            // Leftwards wrap. With width 300, text 500 and spacing 20, the text jumps to offset
            // 300 once it passes below -520, and re-enters at the right edge.
            return next < -textWidth - spacing ? getWidth() : next;
        }
        float next = current + step;
        // Rightwards mirror: once past width + spacing, the text jumps to -textWidth, just off the
        // left edge.
        return next > getWidth() + spacing ? -textWidth : next;
    }

    private void restart() {
        // Removing the pending frame keeps two chains from running at once. Clearing lastFrame
        // makes the first new frame only take a time reading.
        removeCallbacks(frame);
        lastFrame = 0;
        if (attached) {
            // Uses a plain post, so the first frame runs after the current pass, when the sizes in
            // shouldRun are set.
            post(frame);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size can change whether the text needs to run at all.
        if (changed) {
            restart();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires for changes on ancestors; the frame re-checks isShown() itself.
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before the callbacks are removed, so a frame that still runs stops
        // at once.
        attached = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
