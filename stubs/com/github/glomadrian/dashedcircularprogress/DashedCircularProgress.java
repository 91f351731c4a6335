// Stand-in for the DashedCircularProgress library view, which no registry serves: a dashed ring
// with the arc of the current value out of 100, animated to each new value.
package com.github.glomadrian.dashedcircularprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class DashedCircularProgress extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = new ValueAnimator();
    private OnValueChangeListener listener;
    private float value;

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 12 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        ringPaint.setPathEffect(new DashPathEffect(new float[]{stroke / 2, stroke / 2}, 0));
        arcPaint.set(ringPaint);
        arcPaint.setColor(0xFF2E9E5B);
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {
            value = (float) animation.getAnimatedValue();
            if (listener != null) {
                listener.onValueChange(value);
            }
            invalidate();
        });
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the value to 0, so that the next setValue animates up from 0.
     */
    public void reset() {
        animator.cancel();
        value = 0;
        invalidate();
    }

    public void setValue(float newValue) {
        animator.cancel();
        animator.setFloatValues(value, newValue);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        float left = inset, top = inset, right = getWidth() - inset, bottom = getHeight() - inset;
        canvas.drawOval(left, top, right, bottom, ringPaint);
        canvas.drawArc(left, top, right, bottom, -90, 360 * Math.min(value, 100) / 100, false, arcPaint);
    }
}
