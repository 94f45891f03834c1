/*
 * Draws a semicircular gauge: a faint white upper half-arc with a solid white arc over it that
 * covers progress percent of the half circle.
 */
package com.syritec.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半圆进度条：灰色半圆底上按进度（0–100）画出彩色部分
 */
public class SemicircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Input outside the range is clamped to 0–100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // e.g. a width of 240 gives a stroke of 20 and an oval from 20 to 220.
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        // The oval is a square sized from the width alone and inset by one stroke; only its top
        // half is drawn.
        oval.set(stroke, stroke, getWidth() - stroke, getWidth() - stroke);
        paint.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(0xFFFFFFFF);
        // The arc starts at 180° (9 o'clock) and runs clockwise over the top; e.g. progress 50
        // sweeps 90° to 12 o'clock.
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, paint);
    }
}
