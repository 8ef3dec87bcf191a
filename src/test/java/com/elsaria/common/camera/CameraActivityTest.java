package com.elsaria.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera screen's preview and tap-to-focus on Robolectric's camera, whose sizes are all 4:3.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** A window of a ratio the camera has no size for (8:5) still gets a running preview. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void thePreviewStartsWhenNoCameraSizeHasTheWindowsRatio() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraPreview preview = (CameraPreview) ((ViewGroup) activity.findViewById(R.id.camera_preview_layout)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        Camera device = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(device).isPreviewing());
    }

    /** In portrait a tap on the upper middle of the preview focuses the sensor's left middle. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port-mdpi")
    public void aTapInPortraitFocusesTheSpotTheFrameShows() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera device = ReflectionHelpers.getField(activity, "camera");
        Camera.Parameters parameters = device.getParameters();
        shadowOf(parameters).setMaxNumFocusAreas(1);
        device.setParameters(parameters);
        OverCameraView over = (OverCameraView) ((ViewGroup) activity.findViewById(R.id.camera_preview_layout)).getChildAt(1);
        int[] location = new int[2];
        over.getLocationInWindow(location);
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                location[0] + over.getWidth() / 2f, location[1] + over.getHeight() / 4f, 0));

        Rect area = device.getParameters().getFocusAreas().get(0).rect;
        assertEquals(-500, area.centerX());
        assertEquals(0, area.centerY());
    }
}
