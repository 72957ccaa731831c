/*
 * Draws a 270-degree arc in the theme colour. Each frame draws the arc, then advances the start
 * angle and requests another frame while the view is shown, so rotation stops once the view is
 * hidden.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribevan.R;

/**
 * describe：加载中（旋转的圆弧）
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.color_normal_theme));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by it. For example, a
        // 100x100 view gets a 10px stroke on an oval from 10 to 90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // 显示时每帧转 10 度
        if (isShown()) {
            // The modulo keeps the angle within 0 to 350 in steps of 10.
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
