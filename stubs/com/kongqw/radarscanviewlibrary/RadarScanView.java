// Stand-in for the RadarScanView library view, which no registry serves: a few rings and a
// sweep that turns while scanning.
package com.kongqw.radarscanviewlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RadarScanView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator sweep = ValueAnimator.ofFloat(0, 360);
    private float angle;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        sweep.setDuration(2000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Starts the sweep.
     */
    public void startScan() {
        sweep.start();
    }

    /**
     * Stops the sweep.
     */
    public void stopScan() {
        sweep.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / 3, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x882E9E5B);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, angle - 45, 45, true, paint);
    }
}
