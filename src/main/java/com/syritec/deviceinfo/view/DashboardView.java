/*
 * Draws a 270° gauge: a grey track, a blue arc from startNum up to percent out of maxNum, evenly
 * spaced tick labels, a needle at the end of the arc and three centred lines of text. Setters only
 * store a value and call invalidate. All geometry is recomputed in onDraw from the view's current
 * width and height.
 */
package com.syritec.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：270° 的刻度弧与刻度文字，按百分比画出进度与指针，中间是数值、单位和说明
 */
public class DashboardView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135° is lower left and the 270° sweep ends at
     * lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startNum;
    private int maxNum = 100;
    private int percent;
    private String value = "";
    private String text = "";
    private String unit = "";
    private String[] tikeStrArray = new String[0];

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
        invalidate();
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    /** percent 是指针位置（0 到最大值），value 是显示的数值 */
    public void setPercent(int percent, String value) {
        // Clamped into [startNum, maxNum] and truncated to int; e.g. with 0..100, an input of 130
        // stores 100. Set the range before the percent, because later range changes don't re-clamp
        // it.
        this.percent = (int) Math.max(startNum, Math.min(percent, maxNum));
        this.value = value;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTikeStrArray(String[] tikeStrArray) {
        this.tikeStrArray = tikeStrArray;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 20;
        // e.g. for a 400×400 view, stroke is 20 and radius is 200 − 60 = 140, which leaves room
        // outside the oval for the stroke.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2 - stroke * 3;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float range = maxNum - startNum;
        // The sweep scales the position within the range; e.g. with range 0..100, percent 50 gives
        // 135°. A zero or negative range draws no progress.
        float sweep = range <= 0 ? 0 : SWEEP_ANGLE * (percent - startNum) / range;
        arcPaint.setColor(0xFF3A7BF0);
        canvas.drawArc(oval, START_ANGLE, sweep, false, arcPaint);

        float textSize = textPaint.getTextSize();
        // textPaint is shared by every text item, so its base size is saved here and restored
        // further down. Without that restore, the text would shrink or grow on every frame.
        textPaint.setTextSize(textSize * 0.7f);
        for (int i = 0; i < tikeStrArray.length; i++) {
            // Labels are spread across the whole sweep; with 5 labels the step is 270/4 = 67.5°,
            // placing them at 135°, 202.5°, 270°, 337.5° and 405°. Math.max keeps a single label
            // from dividing by zero.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / Math.max(1, tikeStrArray.length - 1));
            // Labels sit two strokes inside the arc, which is 100 px in the 400 px example.
            float r = radius - stroke * 2;
            canvas.drawText(tikeStrArray[i], cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), textPaint);
        }
        double needle = Math.toRadians(START_ANGLE + sweep);
        // The needle is drawn with textPaint, so it takes the text color, and its length is 0.6 of
        // the radius.
        canvas.drawLine(cx, cy, cx + (float) (radius * 0.6 * Math.cos(needle)), cy + (float) (radius * 0.6 * Math.sin(needle)), textPaint);
        textPaint.setTextSize(textSize * 1.6f);
        // value, unit and text stack downward from the centre at 0.45, 0.65 and 0.9 of the radius.
        canvas.drawText(value, cx, cy + radius * 0.45f, textPaint);
        textPaint.setTextSize(textSize);
        canvas.drawText(unit, cx, cy + radius * 0.65f, textPaint);
        canvas.drawText(text, cx, cy + radius * 0.9f, textPaint);
    }
}
