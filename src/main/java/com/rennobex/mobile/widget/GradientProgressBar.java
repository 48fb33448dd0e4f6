/*
 * Draws a circular progress ring for a value in thousandths: a full grey ring, a red-to-green
 * gradient arc covering percent/1000 of a turn from the top, and the value in whole percent at the
 * center. onDraw calls its three steps in a fixed order, because drawGradientRing rotates the
 * canvas by -70 degrees without restoring it and drawText rotates back by 70 before writing. Each
 * side measures 110 dp unless the parent fixes or caps it. setPercent clamps the value and
 * redraws.
 */
package com.rennobex.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class GradientProgressBar extends View {
    /**
     * Used for both width and height when the parent gives no exact size.
     */
    private final int DEFAULT_MIN_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());

    //指定圆环颜色
    private final int[] gradientColorArray = new int[]{
            Color.parseColor("#ff3a23"), //红
            Color.parseColor("#42cd00"), //绿
    };

    //圆环边界宽度
    private final float circleBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    /**
     * Both rings are inset by twice this padding, 20 dp, on every side of the view.
     */
    private final float circlePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

    /**
     * Given in SP, so the label follows the user's font scale.
     */
    private final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());


    private int percent = 0; //千分比，0~1000

    //画笔
    private Paint backCirclePaint;  //背景圆环
    private Paint gradientCirclePaint;//渐变圆环
    private Paint linePaint;  //直线画笔
    private Paint textPaint;  //文字画笔

    public GradientProgressBar(Context context) {
        super(context);
        init();
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        //背景圆环画笔
        backCirclePaint = new Paint();
        backCirclePaint.setStyle(Paint.Style.STROKE);
        backCirclePaint.setAntiAlias(true);
        backCirclePaint.setColor(Color.LTGRAY);
        backCirclePaint.setStrokeWidth(circleBorderWidth);

        //渐变圆环画笔
        gradientCirclePaint = new Paint();
        gradientCirclePaint.setStyle(Paint.Style.STROKE);
        gradientCirclePaint.setAntiAlias(true); //反锯齿
        gradientCirclePaint.setColor(Color.LTGRAY);
        //圆角线帽
        gradientCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        gradientCirclePaint.setStrokeWidth(circleBorderWidth);
        //直线画笔
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(5f);
        //文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#42cd00")); //文字颜色与渐变末尾颜色相同
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public int measure(int measureSpec) {
        // EXACTLY takes the given size, AT_MOST the smaller of 110 dp and the limit, and
        // UNSPECIFIED keeps 110 dp; at density 2 an AT_MOST limit of 200 px gives 200 instead of
        // 220.
        int result = DEFAULT_MIN_WIDTH;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundRing(canvas);
        drawGradientRing(canvas);
        drawText(canvas);
    }


    private void drawBackgroundRing(Canvas canvas){
        RectF rectF = new RectF(circlePadding * 2,circlePadding*2,getMeasuredWidth() - circlePadding * 2,getMeasuredHeight() - circlePadding * 2);
        // Starts at -90, the top, and covers the whole circle as the track under the gradient arc.
        canvas.drawArc(rectF, -90, 360, false, backCirclePaint);
    }

    /**
     * 绘制渐变圆环
     */
    public void drawGradientRing(Canvas canvas) {
        // The gradient runs from red at one inset corner to green at the opposite corner, mirrored
        // beyond them, in the canvas frame that is rotated just below.
        LinearGradient shader = new LinearGradient(
                circlePadding, circlePadding,
                getMeasuredWidth() - circlePadding,
                getMeasuredHeight() - circlePadding,
                gradientColorArray, null,
                Shader.TileMode.MIRROR
        );
        gradientCirclePaint.setShader(shader);
        gradientCirclePaint.setShadowLayer(10,10,10,Color.GREEN);
        // The rotation is not undone here; drawText reverses it, so the two must stay paired and
        // run in this order.
        canvas.rotate(-70, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        RectF rectF = new RectF(circlePadding * 2,circlePadding*2,getMeasuredWidth() - circlePadding * 2,getMeasuredHeight() - circlePadding * 2);
        // The -70 rotation plus the -20 start puts the arc's start at the top, like the background
        // ring; a percent of 250 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(rectF, -20, (float) (percent / 1000d) * 360, false, gradientCirclePaint);
    }

    /**
     * 绘制直线
     */
    private void drawLines(Canvas canvas) {
        // Tick lines run from radius - circleBorderWidth out to radius every 3.6 degrees, about
        // 100 of them, using the width center for both x and y.
        float radius = (getMeasuredWidth() - circlePadding * 3) / 2;
        int centre = getMeasuredWidth() / 2;

        for (float i = 0; i < 360; i += 3.6) {
            float startX = (float) (centre + (radius - circleBorderWidth) * Math.sin(Math.PI * i / 180f));
            float startY = (float) (centre + (radius - circleBorderWidth) * Math.cos(Math.PI * i / 180f));
            float stopX = (float) (centre + radius * Math.sin(Math.PI * i / 180f) + 1);
            float stopY = (float) (centre + radius * Math.cos(Math.PI * i / 180f) + 1);
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        }
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        // Undoes the -70 rotation from drawGradientRing so the text is upright.
        canvas.rotate(70, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        int cirX = getMeasuredWidth() / 2;
        // percent/10 is integer division, so 257 shows as "25%".
        float textWidth = textPaint.measureText(percent / 10 + "%");
        int h = (int) (Math.ceil(textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) + 2);
        // The text is centered horizontally by its measured width; cirX also serves as the
        // vertical center, and the baseline sits a quarter of the line height below it.
        canvas.drawText(
                percent / 10 + "%",
                cirX - textWidth / 2,
                cirX + h / 4, textPaint
        );
    }

    /**
     * 设置当前千分比，超出0~1000的值会被截断
     */
    public void setPercent(int percent) {
        // Example: -5 becomes 0 and 1200 becomes 1000.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1000) {
            percent = 1000;
        }
        this.percent = percent;
        invalidate();
    }
}
