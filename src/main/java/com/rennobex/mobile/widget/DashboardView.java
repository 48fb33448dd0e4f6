/*
 * Draws a 270-degree gauge: a dashed arc whose first drawAngle degrees are painted with a green,
 * orange and red sweep gradient and the rest in grey, plus a pointer bitmap rotated with the same
 * drawAngle. The other constructors delegate to the three-argument one, which reads XML attributes
 * and calls initObjects to build the paints and the scaled pointer bitmap before initSizes derives
 * the view size, center, arc rectangle and pointer offset. Setters that change these values rerun
 * initSizes and then request layout or a redraw, and onMeasure reports the precomputed size.
 * drawAngle is set directly through setDrawAngle or by the looping animation that startLoading
 * builds.
 */
package com.rennobex.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.rennobex.mobile.R;

public class DashboardView extends View {
    private int mViewWidth; // view宽度
    private int mViewHeight; // view高度
    private int mRadius;    // 圆弧半径

    private int mStartAngle;// 起始角度
    private int mSweepAngle;// 绘制角度
    private int mPointerRadius; // 指针半径
    private int mCircleRadius;  // 中间小圆半径
    /**
     * Stroke width in pixels; 25 is the fallback when the stripe_width attribute is absent, and it
     * also decides how far initObjects shrinks the pointer bitmap.
     */
    private int mStripeWidth=25;    // 刻度宽度
    private StripeMode mStripeMode=StripeMode.NORMAL; // 刻度显示模式
    /**
     * Horizontal offset that centers the pointer bitmap across the view width; set in initSizes.
     */
    private int pointerLeft;
    private Bitmap pointerDrawable2;

    private float mCenterX;   // 圆心坐标
    private float mCenterY;

    /**
     * Mirrors mStripeMode as 0, 1 or 2; initSizes rebuilds mStripeMode from this value, so the two
     * must change together, as setStripeMode does.
     */
    private int mModeType;
    /**
     * Zero means no background fill, because onDraw skips drawColor in that case.
     */
    private int mBgColor;

    private Paint mPaintStripe;   // 画圆弧的画笔
    private Paint mPaintPointer;  // 画指针的画笔

    private RectF mRectStripe;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0);
        mRadius = typedArray.getDimensionPixelSize(R.styleable.DashboardView_radius, dpToPx(80));
        mStartAngle = typedArray.getInteger(R.styleable.DashboardView_start_angle, 180);
        mSweepAngle = typedArray.getInteger(R.styleable.DashboardView_sweep_angle, 180);
        // Defaults use integer division: a 160 px radius gives a pointer radius of 160/3*2 = 106
        // and a circle radius of 160/17 = 9.
        mPointerRadius = typedArray.getDimensionPixelSize(R.styleable.DashboardView_pointer_radius, mRadius / 3 * 2);
        mCircleRadius = typedArray.getDimensionPixelSize(R.styleable.DashboardView_circle_radius, mRadius / 17);

        mStripeWidth = typedArray.getDimensionPixelSize(R.styleable.DashboardView_stripe_width, mStripeWidth);
        // Read as 0, 1 or 2 and mapped to StripeMode in initSizes; any other value leaves the
        // current mode, NORMAL by default.
        mModeType = typedArray.getInt(R.styleable.DashboardView_stripe_mode, 0);
        mBgColor = typedArray.getColor(R.styleable.DashboardView_bgcolor, 0);

        typedArray.recycle();

        // initObjects must run first, because initSizes reads the pointer bitmap width to compute
        // pointerLeft.
        initObjects();

        initSizes();
    }

    /**
     * 初始化绘制对象
     */
    private void initObjects() {
        mPaintPointer = new Paint();
        mPaintPointer.setAntiAlias(true);


        mPaintStripe = new Paint();
        mPaintStripe.setAntiAlias(true);
        mPaintStripe.setStyle(Paint.Style.STROKE);
        mPaintStripe.setStrokeWidth(mStripeWidth);

        Bitmap pointerDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.point);
        Matrix matrix = new Matrix();
        // The bitmap is scaled by (height/2 - stripe width)/height; a 200 px tall image with a 25
        // px stripe gives 75/200 = 0.375. The scale is fixed at construction, so later stripe
        // width changes do not resize the pointer.
        float dwidth = (pointerDrawable.getHeight()*0.5f-mStripeWidth)  ;
        float s = dwidth / pointerDrawable.getHeight();
        matrix.postScale(s,s);

        // createBitmap applies the scale matrix to the whole source image; 10 and 30 only replace
        // a zero width or height.
        pointerDrawable2 = Bitmap.createBitmap(pointerDrawable,
                0, 0, pointerDrawable.getWidth() != 0 ? pointerDrawable.getWidth() : 10,
                pointerDrawable.getHeight() != 0 ? pointerDrawable.getHeight() : 30, matrix, true);
    }

    /**
     * 初始化尺寸
     */
    private void initSizes() {
        // Checked on every call, so setSweepAngle and every setter that reruns this method throw
        // once the sweep exceeds 360.
        if (mSweepAngle > 360){
            throw new IllegalArgumentException("sweepAngle must less than 360 degree");
        }

        switch (mModeType){
            case 0:
                mStripeMode = StripeMode.NORMAL;
                break;
            case 1:
                mStripeMode = StripeMode.INNER;
                break;
            case 2:
                mStripeMode = StripeMode.OUTER;
                break;
        }
        float angleTemp = 0;
        int r=mRadius;
        // OUTER mode grows the bounding radius by the stripe width so the outer stroke fits inside
        // the measured size.
        if(mStripeMode==StripeMode.OUTER) {
            r = mRadius + mStripeWidth ;
        }
        // With the center at the origin, getCoordinatePoint returns offsets, so the absolute x and
        // y values below are distances from the arc's center.
        mCenterX=mCenterY=0;

        // view的宽度计算：确定水平绘制是否经过180度，经过的话宽度为2r加左右内边距加画笔的宽度即可，
        // 如果不经过的话，宽度由起始角和结束角两点的横坐标决定
        if (mStartAngle <= 180 && (mStartAngle + mSweepAngle) >= 180) {
            mViewWidth = r * 2 + getPaddingLeft() + getPaddingRight() + dpToPx(2) * 2;

        } else {
            // x左右两边绝对值中找一个最大值
            float[] pointStart = getCoordinatePoint(r, mStartAngle);
            float[] pointEnd = getCoordinatePoint(r, mStartAngle + mSweepAngle);
            // Example: start 270 with sweep 90 does not pass 180; the endpoints at 270 and 360
            // degrees have |x| of 0 and r, so the width is 2r plus padding and the 4 dp margin.
            angleTemp = Math.max(Math.abs(pointStart[0]), Math.abs(pointEnd[0]));
            mViewWidth = (int) (angleTemp * 2 + getPaddingLeft() + getPaddingRight() + dpToPx(2) * 2);
        }

        // Height follows the same rule as width, using the 90 and 270 degree crossings, where the
        // arc reaches its lowest and highest points.
        if ((mStartAngle <= (90) && (mStartAngle + mSweepAngle) >= 90) ||

                (mStartAngle <= (270) && (mStartAngle + mSweepAngle) >= 270)) {
            mViewHeight = r * 2 + getPaddingLeft() + getPaddingRight() + dpToPx(2) * 2;

        } else {
            float[] pointStart = getCoordinatePoint(r, mStartAngle);
            float[] pointEnd = getCoordinatePoint(r, mStartAngle + mSweepAngle);
            angleTemp = Math.max(Math.abs(pointStart[1]), Math.abs(pointEnd[1]));
            mViewHeight = (int) (angleTemp * 2 + getPaddingLeft() + getPaddingRight() + dpToPx(2) * 2);
        }

        // The arc is centered in the computed size; these values replace the zeroed center used
        // for the extent calculation.
        mCenterX = mViewWidth / 2f;
        mCenterY = mViewHeight / 2f;

        // 获取圆弧的矩形区域
        int radius = 0;
        if(mStripeMode== StripeMode.OUTER){
            radius = mRadius+dpToPx(1)+ mStripeWidth / 2;
        }else if(mStripeMode==StripeMode.INNER){
            radius = mRadius+dpToPx(1)- mStripeWidth / 2;
        }
        mRectStripe = new RectF(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);

        if (pointerDrawable2 != null) {

            // The same value is also used as the y position in drawPointer.
            pointerLeft = (mViewWidth - pointerDrawable2.getWidth()) / 2;
        } else {

            pointerLeft = (mViewWidth - 11) / 2;
        }

    }

    /**
     * Fill angle in degrees, kept within 0 to 270 by the animation; ObjectAnimator in startLoading
     * finds setDrawAngle through the property name "drawAngle", so renaming the accessor breaks
     * the animation.
     */
    private int drawAngle=0;

    public int getDrawAngle() {
        return drawAngle;
    }

    public void setDrawAngle(int drawAngle) {
        this.drawAngle = drawAngle;
        // Each animation frame calls this, and invalidate schedules onDraw with the new angle.
        invalidate();
    }

    /**
     * 启动循环加载动画
     */
    public static void startLoading(DashboardView view){
        // Plays 0→200→100→180→120→270 in five chained steps, 1500+400+1200+600+800 = 4500 ms per
        // cycle. The set restarts whenever a cycle ends while isLoading is still true. stopLoading
        // and detaching only end the loop at the next cycle end. A new call cancels the set that an
        // earlier call started, so only one set drives drawAngle.
        view.isLoading = true;
        if (view.loadingSet != null) {
            view.loadingSet.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        view.loadingSet = set;
        ValueAnimator av1 = ObjectAnimator.ofInt(view,"drawAngle",0,200);
        av1.setDuration(1500);
        av1.setEvaluator(new IntEvaluator());
        av1.setInterpolator(new AccelerateDecelerateInterpolator());

        ValueAnimator av2 = ObjectAnimator.ofInt(view,"drawAngle",200,100);
        av2.setDuration(400);
        av2.setEvaluator(new IntEvaluator());
        av2.setInterpolator(new AccelerateInterpolator());
        ValueAnimator av3 = ObjectAnimator.ofInt(view,"drawAngle",100,180);
        av3.setDuration(1200);
        av3.setEvaluator(new IntEvaluator());
        av3.setInterpolator(new AccelerateDecelerateInterpolator());


        ValueAnimator av4 = ObjectAnimator.ofInt(view,"drawAngle",180,120);
        av4.setDuration(600);
        av4.setEvaluator(new IntEvaluator());
        av4.setInterpolator(new AccelerateInterpolator());
        ValueAnimator av5 = ObjectAnimator.ofInt(view,"drawAngle",120,270);
        av5.setDuration(800);
        av5.setEvaluator(new IntEvaluator());
        av5.setInterpolator(new AccelerateDecelerateInterpolator());

        set.play(av1);
        set.play(av2).after(av1);
        set.play(av3).after(av2);
        set.play(av4).after(av3);
        set.play(av5).after(av4);
        // AnimatorSet.cancel also ends the set, so onAnimationEnd follows onAnimationCancel;
        // isCancle keeps a cancelled set from restarting itself.
        set.addListener(new Animator.AnimatorListener() {

            boolean isCancle;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCancle && view.isLoading) {
                    // Restarting the same set replays all five steps from 0, which forms the loop.
                    set.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancle = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    public boolean isLoading;

    /**
     * The set from the most recent startLoading call, kept so the next call can cancel it.
     */
    private AnimatorSet loadingSet;

    public void stopLoading(){
        isLoading = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from initSizes; the parent's measure specs are not consulted, so
        // exact or match_parent sizes from the layout do not change it.
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mBgColor!=0){
            canvas.drawColor(mBgColor);
        }

        drawStripe(canvas);

        drawPointer(canvas);

    }

    /**
     * 画弧形
     */
    private void drawStripe(Canvas canvas) {
        canvas.save();
        // Canvas angles run clockwise from 3 o'clock, so rotating by 135 puts arc angle 0 at the
        // lower left; a 270-degree arc then ends at the lower right, leaving the gap at the
        // bottom.
        canvas.rotate(135, mCenterX, mCenterY);
        // The gradient spreads its three colors evenly around the full circle in the rotated
        // frame, so the fill starts green and shifts toward orange and red as drawAngle grows.
        SweepGradient mLinearGradient =new SweepGradient(mCenterX,mCenterY,new int[]{0xFF42CD00,0xFFFFA001,0xFFFF3A23},null);
        mPaintStripe.setShader(mLinearGradient);

        // Dashes of 10 px with 1 px gaps split the stroke into segments.
        DashPathEffect effect = new DashPathEffect(new float[]{10,1,10,1}, 1);
        mPaintStripe.setPathEffect(effect);

        // The filled arc covers 0 to drawAngle and the grey arc the remaining 270 - drawAngle; at
        // drawAngle 100 the grey part sweeps 170 degrees.
        canvas.drawArc(mRectStripe, 0, drawAngle, false, mPaintStripe);

        // The shader must be cleared or it would override the grey color; the next draw sets it
        // again before the filled arc.
        mPaintStripe.setShader(null);
        mPaintStripe.setColor(0xFFE2E2E2);

        canvas.drawArc(mRectStripe, drawAngle, 270-drawAngle, false, mPaintStripe);
        canvas.restore();
    }



    private void drawPointer(Canvas canvas) {
        canvas.save();
        // The pointer turns about the center by drawAngle plus a fixed 45 degrees, so it moves
        // with the end of the filled arc.
        canvas.rotate(45+drawAngle,mCenterX,mCenterY);
        canvas.drawBitmap(pointerDrawable2,pointerLeft,pointerLeft,mPaintPointer);
        canvas.restore();
    }

    /**
     * 获得以mCenterX，mCenterY为中心，按半径r，角度为angle的坐标
     *
     * @param r     半径
     * @param angle 角度
     * @return 坐标
     */
    public float[] getCoordinatePoint(int r, float angle) {
        float[] point = new float[2];
        double arcAngle = Math.toRadians(angle);
        // Each quadrant uses the clockwise, y-down convention of Canvas, and the exact 90, 180 and
        // 270 cases skip trigonometry. Example: r 100 at 135 degrees works with 45 degrees and
        // gives (cx - 70.7, cy + 70.7).
        if (angle < 90) {
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * r);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * r);

        } else if (angle == 90) {
            point[0] = mCenterX;
            point[1] = mCenterY + r;
        } else if (angle > 90 && angle < 180) {
            arcAngle = Math.PI * (180 - angle) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * r);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * r);
        } else if (angle == 180) {
            point[0] = mCenterX - r;
            point[1] = mCenterY;
        } else if (angle > 180 && angle < 270) {
            arcAngle = Math.PI * (angle - 180) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * r);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * r);
        } else if (angle == 270) {
            point[0] = mCenterX;
            point[1] = mCenterY - r;
        } else {
            // Angles from 270 to 360 and beyond land here; 360 gives (cx + r, cy).
            arcAngle = Math.PI * (360 - angle) / 180.0;
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * r);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * r);
        }
        return point;
    }

    /**
     * 判断小数点后是否全为0，是的话去掉小数点
     */
    public static String trimFloat(float value) {
        // Math.round returns an int, so 3.0f prints as "3" and 2.5f as "2.5"; values beyond the
        // int range never match and print in float form, such as "1.0E10".
        if ((Math.round(value) - value) == 0) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * 圆弧半径
     */
    public int getRadius() {
        // Returns pixels, while setRadius takes dp.
        return mRadius;
    }

    public void setRadius(int radius) {
        // Converts from dp, then reruns initSizes and requests layout because the view size
        // depends on the radius.
        this.mRadius = dpToPx(radius);
        initSizes();
        requestLayout();
        invalidate();
    }

    public int getStartAngle() {
        return mStartAngle;
    }

    public void setStartAngle(int startAngle) {
        this.mStartAngle = startAngle;
        initSizes();
        requestLayout();
        invalidate();
    }

    public int getSweepAngle() {
        return mSweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.mSweepAngle = sweepAngle;
        initSizes();
        requestLayout();
        invalidate();
    }

    public int getPointerRadius() {
        return mPointerRadius;
    }

    public void setPointerRadius(int pointerRadius) {
        // Takes dp; only invalidates, because the size computed by initSizes does not use this
        // value.
        this.mPointerRadius = dpToPx(pointerRadius);
        initSizes();
        invalidate();
    }

    public int getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        this.mCircleRadius = dpToPx(circleRadius);
        initSizes();
        invalidate();
    }

    public int getStripeWidth() {
        return mStripeWidth;
    }

    public void setStripeWidth(int stripeWidth) {
        this.mStripeWidth = dpToPx(stripeWidth);
        // The paint width is updated before the arc rectangle is rebuilt; the pointer bitmap keeps
        // its construction-time scale.
        mPaintStripe.setStrokeWidth(mStripeWidth);
        initSizes();
        requestLayout();
        invalidate();
    }

    public StripeMode getStripeMode() {
        return mStripeMode;
    }

    public void setStripeMode(StripeMode mode) {
        // mModeType is updated too because initSizes derives mStripeMode from it; a null mode
        // throws from the switch.
        this.mStripeMode = mode;

        switch (mStripeMode){
            case NORMAL:
                mModeType = 0;
                break;
            case INNER:
                mModeType = 1;
                break;
        case OUTER:
                mModeType = 2;
                break;
        }

        initSizes();
        requestLayout();
        invalidate();
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        invalidate();
    }

    /**
     * 长度单位转换
     *
     * @param dp dp值
     * @return px 值
     */
    private int dpToPx(int dp) {
        // The cast truncates: 1 dp at density 1.5 becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isLoading = false;
    }

    /**
     * Declaration order matches the 0, 1 and 2 codes held in mModeType.
     */
    public enum StripeMode {
        // NORMAL: 隐藏刻度, INNER: 内部刻度, OUTER: 外部刻度
        NORMAL, INNER, OUTER
    }
}
