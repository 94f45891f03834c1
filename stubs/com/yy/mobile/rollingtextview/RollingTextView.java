/*
 * Stand-in for RollingTextView (com.yy.mobile.rollingtextview, not served here): a view that
 * rolls each character from the old text to the new one over the animation duration, with the
 * members this app calls. Listeners hear the animation's start and end; the same text again does
 * not roll, and a new text set while a roll runs retargets that roll.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> charOrders = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Strategy strategy = Strategy.NormalAnimation();
    private CharSequence text = "";
    private final List<List<Character>> paths = new ArrayList<>();
    private float progress = 1f;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        charOrders.add("0123456789");
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(750L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setText(CharSequence newText) {
        String old = text.toString(), now = newText.toString();
        // 文字不变时不滚动，也就没有结束回调
        if (old.equals(now)) return;
        int length = Math.max(old.length(), now.length());
        paths.clear();
        for (int i = 0; i < length; i++) {
            // 右对齐逐位滚动，位数不同时短的一边补空
            int o = i - (length - old.length()), n = i - (length - now.length());
            paths.add(strategy.path(o >= 0 ? old.charAt(o) : 0, n >= 0 ? now.charAt(n) : ' ', charOrders));
        }
        text = newText;
        progress = 0f;
        requestLayout();
        // 正在滚动时改为滚向新文字并重新计时，监听者只在最后一次滚动结束时收到结束
        if (animator.isRunning()) {
            animator.setCurrentPlayTime(0);
        } else {
            animator.start();
        }
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setCharStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void addCharOrder(CharSequence order) {
        charOrders.add(order);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Every character is given the width of "0" here, whereas RollingTextView measures each
        // character, so wide or narrow characters are spaced as if they were digits.
        int width = (int) paint.measureText("0") * Math.max(paths.size(), 1) + getPaddingLeft() + getPaddingRight();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float charWidth = paint.measureText("0");
        float x = (getWidth() - charWidth * paths.size()) / 2 + charWidth / 2;
        float baseline = (getHeight() - lineHeight) / 2 - fm.ascent;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (List<Character> path : paths) {
            float position = progress * (path.size() - 1);
            int index = (int) position;
            float offset = (position - index) * lineHeight;
            canvas.drawText(String.valueOf(path.get(index)), x, baseline - offset, paint);
            if (index + 1 < path.size()) {
                canvas.drawText(String.valueOf(path.get(index + 1)), x, baseline + lineHeight - offset, paint);
            }
            x += charWidth;
        }
        canvas.restore();
    }
}
