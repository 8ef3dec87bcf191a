/*
 * Launches uCrop on an image Uri with one fixed set of options and reads back where the cropped
 * image was saved. The output goes to the app cache as a JPEG named by the current time in
 * seconds.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 图片裁剪的工具类
 */

public class UCropUtil {
    public static void createUCrop(Activity activity, Uri uri, int requestCode) {
        // The name uses seconds, not millis: for example, 12345678 ms gives 12345.jpg, so two
        // crops in the same second share one file.
        String DESTINATION_FILE_NAME = System.currentTimeMillis() / 1000 + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), DESTINATION_FILE_NAME)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(true);
        uCrop.withOptions(options);
        uCrop.start(activity, requestCode);
    }

	/**
	 * Uses the same options, but starting through the fragment sends the result to the fragment
	 * instead of the activity.
	 */
	public static void createUCrop(Activity activity, Fragment fragment, Uri uri, int requestCode) {
        String DESTINATION_FILE_NAME = System.currentTimeMillis() / 1000 + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), DESTINATION_FILE_NAME)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(true);
        uCrop.withOptions(options);
        uCrop.start(activity, fragment,requestCode);
    }

    /**
     * Returns the output Uri that uCrop put into the result Intent.
     */
    public static Uri handleCropResult(@NonNull Intent intent) {
        return UCrop.getOutput(intent);
    }
}
