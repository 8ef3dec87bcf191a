package com.elsaria.common.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;

/**
 * Lies over the camera preview and draws the focus frame where the user touched while the camera
 * focuses there.
 */
public class OverCameraView extends View {

    /**
     * Side of the drawn frame, in dp.
     */
    private static final int FRAME_SIZE = 70;

    /**
     * Half the side of the focus area, in the camera's -1000..1000 coordinates.
     */
    private static final int AREA_HALF = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF frame;
    private boolean focusing;

    public OverCameraView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the frame at the touch point (x, y in window coordinates) and lets the camera focus on
     * that area; the callback hears when it is done. A camera that refuses (e.g. its preview is not
     * running) leaves the frame to the caller's timeout.
     */
    public void focus(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        int[] location = new int[2];
        getLocationInWindow(location);
        float viewX = x - location[0];
        float viewY = y - location[1];
        float half = FRAME_SIZE * getResources().getDisplayMetrics().density / 2;
        frame = new RectF(viewX - half, viewY - half, viewX + half, viewY + half);
        setFoucuing(true);
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(toCameraArea(viewX, viewY), 1000)));
                camera.setParameters(parameters);
            }
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame shows while focusing is true.
     */
    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
        invalidate();
    }

    /**
     * Forgets the frame's place; it shows again with the next focus.
     */
    public void resetFocusView() {
        frame = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusing && frame != null) {
            canvas.drawRect(frame, paint);
        }
    }

    /**
     * Maps a point of this view to a focus area of the camera, whose coordinates run from -1000 to
     * 1000 across the preview (the sensor's landscape orientation). In portrait the preview shows
     * the sensor's picture turned by 90 degrees (CameraActivity), so the view's top-to-bottom runs
     * along the sensor's x and its left-to-right against the sensor's y.
     */
    private Rect toCameraArea(float viewX, float viewY) {
        int centerX = (int) (viewX / getWidth() * 2000 - 1000);
        int centerY = (int) (viewY / getHeight() * 2000 - 1000);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int sensorX = centerY;
            centerY = -centerX;
            centerX = sensorX;
        }
        return new Rect(clamp(centerX - AREA_HALF), clamp(centerY - AREA_HALF),
                clamp(centerX + AREA_HALF), clamp(centerY + AREA_HALF));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
