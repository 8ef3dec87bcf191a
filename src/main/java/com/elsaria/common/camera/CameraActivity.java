/*
 * Full-screen photo capture built on the android.hardware.Camera API, returning the saved image
 * path to the caller. onCreate picks a rotation from the screen orientation, then initViews opens
 * the camera and stacks a CameraPreview and an OverCameraView focus overlay in the preview frame.
 * A touch starts autofocus through the overlay, guarded by the focusing flag and a 3-second
 * timeout that the focus callback cancels. The shutter sets capturing, stops the preview in the
 * picture callback and swaps to the confirm bar. There the user either retakes, which restarts the
 * preview and clears the stored bytes, or saves. Saving writes the JPEG to DCIM/Camera and
 * finishes with RESULT_OK and an "imagePath" extra, read back by getImagePath.
 */
package com.elsaria.common.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elsaria.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    private Button cancelButton;
    private FrameLayout cameraPreviewLayout;
    private RelativeLayout photoLayout;
    private ImageView flashButton;
    private ImageView takePhotoButton;
    private RelativeLayout confirmLayout;
    private ImageView cancelSaveButton;
    private ImageView saveButton;
    private OverCameraView overCameraView;
    private boolean focusing = false;
    private Runnable hideFocusRunnable;
    private Handler handler = new Handler();
    private boolean flashOn;
    private Camera camera;
    private boolean capturing;
    /**
     * JPEG bytes from the last capture, kept until they are saved or discarded by a retake.
     */
    private byte[] pictureData;
    /**
     * 90 in portrait and 0 in landscape; any other orientation value leaves 0. The preview uses it
     * for both its display orientation and the picture rotation.
     */
    private int cameraRotation = 0;

    /**
     * Only an OK result carries this intent; failures set RESULT_FIRST_USER without any data.
     */
    public static String getImagePath(Intent data) {
        return data.getStringExtra("imagePath");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rotation has to be known before initViews, which passes it to the preview.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cameraRotation = 0;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            cameraRotation = 90;
        }
        setContentView(R.layout.activity_camre_layout);
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        cancelSaveButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger going down starts focusing, and further touches are ignored until the flag
        // clears.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !focusing) {
            float x = event.getX();
            float y = event.getY();
            focusing = true;

            // The flag and the timeout are set even when no focus is started here, so the timeout
            // is what clears focusing in that case.
            if (camera != null && !capturing) {
                overCameraView.focus(camera, autoFocusCallback, x, y);
            }
            hideFocusRunnable = () -> onFocusTimeout();
            // If autofocus has not reported back within 3000 ms, onFocusTimeout shows a toast and
            // resets the overlay.
            handler.postDelayed(hideFocusRunnable, 3000);
        }
        return super.onTouchEvent(event);
    }

    private void onFocusTimeout() {
        Toast.makeText(this,"自动聚焦超时,请调整合适的位置拍摄！",Toast.LENGTH_SHORT).show();
        focusing = false;
        overCameraView.setFoucuing(false);
        overCameraView.resetFocusView();
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Runs whether or not focus succeeded, and cancels the pending timeout so its toast
            // does not show.
            focusing = false;
            overCameraView.setFoucuing(false);
            overCameraView.resetFocusView();
            handler.removeCallbacks(hideFocusRunnable);
        }
    };

    private void takePicture() {
        // Set before the call, so further shutter presses and touch-to-focus are blocked until
        // retakePicture clears it.
        capturing = true;
        // Only the fourth callback, which receives the JPEG data, is given.
        camera.takePicture(null, null, null, (data, camera) -> onPictureTaken(data, camera));
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        photoLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
        pictureData = data;
        // Stopping the preview leaves the captured frame on screen while the confirm bar is shown.
        this.camera.stopPreview();
    }

    private void toggleFlash() {
        boolean flag = !flashOn;
        flashOn = flag;
        flashButton.setImageResource(flashOn ? R.drawable.flash_open : R.drawable.flash_close);
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the light on continuously instead of firing only at capture.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    private void retakePicture() {
        photoLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        // The preview is restarted and the stored bytes dropped before new captures are allowed
        // again.
        camera.startPreview();
        pictureData = null;
        capturing = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle_button) {
            finish();
        } else if (id == R.id.take_photo_button) {
            if (!capturing) {
                takePicture();
            }
        } else if (id == R.id.flash_button) {
            toggleFlash();
        } else if (id == R.id.save_button) {
            savePicture();
        } else if (id == R.id.cancle_save_button) {
            retakePicture();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initViews() {
        cancelButton = findViewById(R.id.cancle_button);
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
        photoLayout = findViewById(R.id.ll_photo_layout);
        confirmLayout = findViewById(R.id.ll_confirm_layout);
        takePhotoButton = findViewById(R.id.take_photo_button);
        cancelSaveButton = findViewById(R.id.cancle_save_button);
        saveButton = findViewById(R.id.save_button);
        flashButton = findViewById(R.id.flash_button);
        // Opens the first back-facing camera; the preview is added first, so the focus overlay is
        // drawn on top of it.
        camera = Camera.open();
        CameraPreview preview = new CameraPreview(this, camera, cameraRotation);
        overCameraView = new OverCameraView(this);
        cameraPreviewLayout.addView(preview);
        cameraPreviewLayout.addView(overCameraView);
    }

    private void savePicture() {
        String parentFile = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        File file = new File(parentFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names follow IMG_ plus the yyyyMMdd_HHmmss timestamp, so two saves in the same second
        // target the same file and the later one overwrites it.
        String imagePath = file.getAbsolutePath() + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
        File pictureFile = new File(imagePath);
        FileOutputStream fos = null;
        // Becomes true only after every byte was written, and it alone decides between RESULT_OK
        // with the path and RESULT_FIRST_USER.
        boolean written = false;
        try {
            fos = new FileOutputStream(pictureFile);
            fos.write(pictureData);
            written = true;
        } catch (Exception error) {
            // When the stream could not be opened, fos stays null and this is the result the
            // activity finishes with.
            setResult(Activity.RESULT_FIRST_USER);
            error.printStackTrace();
        } finally {
            // the result is reported once the stream has been closed
            if (fos != null) {
                try {
                    fos.close();
                    Intent data = new Intent();
                    data.putExtra("imagePath", imagePath);
                    // Reached after a write failure too, in which case written is false and no
                    // intent is attached.
                    setResult(written ? Activity.RESULT_OK : Activity.RESULT_FIRST_USER, written ? data : null);
                } catch (IOException e) {
                    setResult(Activity.RESULT_FIRST_USER);
                    e.printStackTrace();
                }
            }
            // Runs on every path, so the caller always gets a result once saving is attempted.
            finish();
        }
    }
}
