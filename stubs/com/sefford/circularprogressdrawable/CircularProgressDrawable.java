// Stand-in for the circular-progress-drawable library, which no registry serves: an outline
// circle and the ring arc of the progress, from 0 to 1.
package com.sefford.circularprogressdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        RectF bounds = new RectF(getBounds());
        bounds.inset(inset, inset);
        canvas.drawOval(bounds, outlinePaint);
        canvas.drawArc(bounds, -90, 360 * Math.min(progress, 1), false, ringPaint);
    }

    /**
     * Alpha and the color filter (below) are ignored in this stub, so the drawable always draws
     * with its own paints, whereas the Android Drawable contract has these calls change what gets
     * drawn.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final CircularProgressDrawable drawable = new CircularProgressDrawable();

        public Builder() {
            drawable.outlinePaint.setStyle(Paint.Style.STROKE);
            drawable.ringPaint.setStyle(Paint.Style.STROKE);
        }

        public Builder setRingWidth(int width) {
            drawable.outlinePaint.setStrokeWidth(width / 4f);
            drawable.ringPaint.setStrokeWidth(width);
            return this;
        }

        public Builder setOutlineColor(int color) {
            drawable.outlinePaint.setColor(color);
            drawable.outlinePaint.setAlpha(80);
            return this;
        }

        public Builder setRingColor(int color) {
            drawable.ringPaint.setColor(color);
            return this;
        }

        public CircularProgressDrawable create() {
            return drawable;
        }
    }
}
