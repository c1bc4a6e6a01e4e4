/*
 * setProgress clamps and stores the percent, then asks for a redraw. onDraw reuses one Paint and
 * one RectF to paint a light full-width track, then an orange fill covering that share of the
 * width, then the rounded percentage in white.
 */
package com.tl.mailaimai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar showing how far a group buy has got, with the percentage drawn inside.
 */
public class GroupProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Percent, 0 to 100.
     */
    private float mProgress;

    public GroupProgress(Context context) {
        super(context);
    }

    public GroupProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(float progress) {
        // For example, 130 becomes 100 and -5 becomes 0, so the fill never runs past the track.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#FFE4D6"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.parseColor("#FF6A00"));
        // The fill's right edge scales with the progress: a 300 px bar at 40 percent ends its fill
        // at 120 px.
        mRect.set(0, 0, w * mProgress / 100f, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(h * 0.7f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent puts the text's vertical middle on the bar's
        // centre line; Math.round shows 66.5 as 67.
        canvas.drawText(Math.round(mProgress) + "%", w / 2, h / 2 - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
