package com.elsaria.common.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.SortedSet;

/**
 * SurfaceView that shows the camera preview and sets preview and picture sizes once its surface
 * exists. It releases the camera when it leaves its window.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Context context;
    private SurfaceHolder holder;
    private Camera camera;
    private int displayRotation;
    private int orientation = 0;
    private AspectRatio aspectRatio;
    private boolean surfaceReady;
    private final SizeMap previewSizes = new SizeMap();
    private final SizeMap pictureSizes = new SizeMap();

    public CameraPreview(Activity context, Camera camera, int rotation) {
        super(context);
        this.camera = camera;
        this.context = context;
        this.holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        orientation = rotation;
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        displayRotation = context.getWindowManager().getDefaultDisplay().getRotation();
        // A provisional ratio from the display; surfaceCreated replaces it with one from the
        // window.
        aspectRatio = AspectRatio.of(display.widthPixels, display.heightPixels);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Height goes first, e.g. a 1080x1920 window asks for a 1920:1080 ratio.
            aspectRatio = calculateAspectRatio((Activity) context);
            camera.setDisplayOrientation(orientation);
            Camera.Parameters params = camera.getParameters();
            previewSizes.clear();
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                previewSizes.add(new Size(size.width, size.height));
            }
            pictureSizes.clear();
            for (Camera.Size size : params.getSupportedPictureSizes()) {
                pictureSizes.add(new Size(size.width, size.height));
            }
            // When no preview or picture size has this ratio, the camera keeps its own size for
            // that one, so the preview still starts.
            Size size = chooseOptimalSize(previewSizes.sizes(aspectRatio));
            SortedSet<Size> ratioPictureSizes = pictureSizes.sizes(aspectRatio);
            if (size != null) {
                params.setPreviewSize(size.getWidth(), size.getHeight());
            }
            if (!ratioPictureSizes.isEmpty()) {
                Size pictureSize = ratioPictureSizes.last();
                params.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            }
            params.setPictureFormat(ImageFormat.JPEG);
            params.setRotation(orientation);
            camera.setParameters(params);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after the preview has started.
            surfaceReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        if (holder.getSurface() == null || camera == null) return;
        // The preview is stopped before the display is rebound and then restarted.
        camera.stopPreview();

        try {
            camera.setPreviewDisplay(this.holder);
        } catch (IOException error) {
            error.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only a started preview stops here; surfaceCreated starts it again when the screen comes
        // back.
        if (camera != null && surfaceReady) {
            camera.stopPreview();
        }
        surfaceReady = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window goes with the activity: the camera is released, also when setup failed.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private AspectRatio calculateAspectRatio(Activity context) {
        int width = context.getWindow().getDecorView().getWidth();
        int height = context.getWindow().getDecorView().getHeight();
        return AspectRatio.of(height, width);
    }

    // first size that covers the view, otherwise the last one in the set
    private Size chooseOptimalSize(SortedSet<Size> sizes) {
        int width = getWidth();
        int height = getHeight();
        if (isSwapped(orientation)) {
            int temp = height;
            height = width;
            width = temp;
        }
        Size temp = null;
        for (Size size : sizes) {
            temp = size;
            if (width <= size.getWidth() && height <= size.getHeight()) {
                return size;
            }
        }
        return temp;
    }

    private boolean isSwapped(int rotation) {
        return rotation == 90 || rotation == 270;
    }
}
