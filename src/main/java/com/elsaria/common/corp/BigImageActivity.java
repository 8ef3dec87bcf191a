package com.elsaria.common.corp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one image over the whole screen. The image comes as the "image_url_path" extra, a file
 * path or a URL.
 */
public class BigImageActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGE_PATH = "image_url_path";

    /**
     * The transition name the opening screen gives its shared view.
     */
    private static final String SHARED_NAME = "share_pic_str";

    /**
     * Since API 21 the image grows out of sharedView; before that the screen just opens.
     */
    public static void start(Activity activity, String path, View sharedView) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityCompat.startActivity(activity, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, SHARED_NAME).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewCompat.setTransitionName(imageView, SHARED_NAME);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_PATH)).into(imageView);
    }
}
