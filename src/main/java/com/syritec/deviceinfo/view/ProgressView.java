/*
 * Draws a pill-shaped bar over a grey full-width track, with a filled width of getProgress() times
 * the view width.
 */
package com.syritec.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：灰色底条上按 当前值/最大值 画出已用部分
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxCount = 100f;
    private float currentCount;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // Only the upper end is clamped, against the current maxCount. Set the maximum first,
        // because setMaxCount doesn't re-clamp.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    public float getProgress() {
        // e.g. 50 of 200 gives 0.25, and a maximum of zero or less gives 0.
        return maxCount <= 0 ? 0 : currentCount / maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height rounds both ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses the rect with only its right edge moved; a progress of 0.25 on a 400 px view
        // fills to 100 px.
        rect.right = getWidth() * getProgress();
        paint.setColor(0xFFF5A623);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
