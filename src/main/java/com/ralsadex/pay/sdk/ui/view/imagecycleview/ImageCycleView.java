/*
 * Shows a list of ads as swipeable pages with a row of dots over their bottom edge.
 * setImageResources installs a fresh adapter, rebuilds the dots and restarts the timer. The cycle
 * runnable then turns one page and posts itself again every CYCLE_DELAY. Each page change, by
 * timer or by swipe, recolours the dots through markDot. Attaching to a window restarts the timer
 * once an adapter exists, and detaching removes it.
 */
package com.ralsadex.pay.sdk.ui.view.imagecycleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Banner of ad images that turns to the next one every few seconds, with a dot per image. Loading
 * each image is left to the listener's displayImage; a tap calls its onImageClick.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between turns. It is also the first wait after setImageResources or
     * re-attaching.
     */
    private static final long CYCLE_DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Moves to the next page and wraps after the last: with 3 ads, page 2 goes to 0. It reposts
     * itself even with 0 or 1 ads, so the loop runs until removeCallbacks stops it.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        // Added after the pager, so the dots are drawn over the images, centred along the bottom.
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * listener must not be null, since every page calls it. A second call replaces the adapter,
     * the dots and the pending turn.
     */
    public void setImageResources(final ArrayList<ADInfo> infos, final ImageCycleViewListener listener) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(infos.get(position), position, v);
                    }
                });
                container.addView(image);
                listener.displayImage(infos.get(position).getAdsUrl(), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        // A dot is 6 dp square; at density 3.0 that is 18 px, with 9 px gaps at the sides and 18
        // px above and below.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
        markDot(0);
        // Removing first keeps repeated calls from stacking several timers, which would turn pages
        // faster.
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY);
    }

    /**
     * Gives every dot a new oval: opaque white for the shown page, half-transparent white for the
     * rest.
     */
    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an adapter there is nothing to turn, so the timer stays off until
        // setImageResources.
        if (pager.getAdapter() != null) {
            removeCallbacks(cycle);
            postDelayed(cycle, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop while the banner is off screen.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    /**
     * displayImage is called as each page is created, and may be called again for the same ad when
     * a page is rebuilt. onImageClick gets the ad, its index and the tapped view.
     */
    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}
