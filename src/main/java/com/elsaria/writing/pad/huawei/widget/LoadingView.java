/*
 * Draws the loading box and runs its own animation loop. The advance Runnable bumps the shared
 * step, invalidates and reposts itself, and onDraw reads step to shade each spoke. updateSpinning
 * is the only place that starts the loop; it is called on attach and on visibility changes, and it
 * removes any pending post first, so repeated calls never stack loops. Detaching removes the
 * callback, so no step runs without a window.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A rounded dark box with a spinner of 12 spokes and a line of text under it. The bright spoke
 * moves on one step every delay milliseconds while the view is shown.
 */
public class LoadingView extends View {
    /**
     * This is both the number of spokes drawn and the modulus of step; the spokes sit 360 / 12 =
     * 30 degrees apart.
     */
    private static final int SPOKES = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private CharSequence loadingText = "";
    /**
     * Read again on every repost, so a new value from setDelay takes effect from the next step.
     */
    private int delay = 80;
    private int step;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % SPOKES;
            invalidate();
            postDelayed(this, delay);
        }
    };

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
    }

    /**
     * Milliseconds per spinner step.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Null shows no text.
     */
    public void setLoadingText(CharSequence loadingText) {
        // Null becomes "" so onMeasure and onDraw can call length() without checks; requestLayout
        // follows because the measured width depends on the text.
        this.loadingText = loadingText == null ? "" : loadingText;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.measureText(loadingText, 0, loadingText.length());
        // At least 100dp wide, else the text plus 16dp on each side: at density 2 a 250 px text
        // gives max(200, 250 + 64) = 314 px.
        int width = (int) Math.max(100 * density, textWidth + 32 * density);
        int height = (int) (100 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xB3000000);
        canvas.drawRoundRect(box, 8 * density, 8 * density, paint);

        float centerX = getWidth() / 2f;
        // With text, the spinner moves 12dp up to leave room for the text line below it.
        float centerY = getHeight() / 2f - (loadingText.length() > 0 ? 12 * density : 0);
        float inner = 8 * density;
        float outer = 16 * density;
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at step is brightest; the ones behind it fade out.
            int age = (step - i + SPOKES) % SPOKES;
            // Alpha falls by 200/12 per step of age, with integer division: age 0 gives 255, age
            // 10 gives 255 - 166 = 89, age 11 gives 72.
            paint.setColor(Color.argb(255 - age * 200 / SPOKES, 255, 255, 255));
            double angle = 2 * Math.PI * i / SPOKES;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(centerX + inner * cos, centerY + inner * sin, centerX + outer * cos, centerY + outer * sin, paint);
        }
        if (loadingText.length() > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawText(loadingText, 0, loadingText.length(), centerX, centerY + outer + 24 * density, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinning();
    }

    private void updateSpinning() {
        removeCallbacks(advance);
        // Spins only while visible up the hierarchy and attached to a window; otherwise the
        // pending step, already removed above, stays off.
        if (isShown() && getWindowToken() != null) {
            postDelayed(advance, delay);
        }
    }
}
