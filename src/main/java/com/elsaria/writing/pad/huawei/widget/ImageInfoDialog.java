/*
 * Shows one image with a close icon and an import action. The Builder carries the image path to
 * load, the ImageMine record with its list position, and an IndexedCallback. onCreate loads the
 * path into the ImageView through ImageDisplayHelper, and the import action hands the record and
 * position back to the callback before dismissing.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrofen.base.data.bean.ImageMine;
import com.elsaria.common.image.loader.ImageDisplayHelper;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

/**
 * @desc 显示图片详情弹框
 */
public class ImageInfoDialog extends Dialog {
    private Context context;
    private ImageView closeIcon;
    private ImageView imageView;
    private TextView importView;
    private String imagePath;
    private ImageMine imageInfo;
    private int position;
    private IndexedCallback<ImageMine> itemListener;

    public static class Builder {
        protected Context context;
        protected String imagePath;
        protected ImageMine imageInfo;
        protected int position;
        private IndexedCallback<ImageMine> itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained; this path, not
         * imageInfo, is what gets displayed.
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public ImageInfoDialog build() {
            return new ImageInfoDialog(this);
        }

        public Builder setImageInfo(ImageMine imageInfo) {
            this.imageInfo = imageInfo;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setItemListener(IndexedCallback<ImageMine> itemListener) {
            this.itemListener = itemListener;
            return this;
        }
    }

    /**
     * Copies each builder value, so builder changes after this point are not seen.
     */
    public ImageInfoDialog(Builder builder) {
        this(builder.context);
        this.context = builder.context;
        this.imagePath = builder.imagePath;
        this.imageInfo = builder.imageInfo;
        this.position = builder.position;
        this.itemListener = builder.itemListener;
    }

    /**
     * Used directly, this leaves path, record and listener unset, and import then only dismisses.
     */
    public ImageInfoDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public ImageInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_images_info);
        closeIcon = findViewById(R.id.iv_close_dialog);
        imageView = findViewById(R.id.iv_image);
        importView = findViewById(R.id.tv_iv_import);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Uses the context copied from the builder and the path given to setImagePath.
        ImageDisplayHelper.loadImage(this.context, imagePath, imageView);
        importView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes back unchanged from the builder so the caller can find the
                // item in its own list; import closes the dialog whether or not a listener is set.
                if (itemListener != null) {
                    itemListener.onItemSelected(imageInfo, position);
                }
                dismiss();
            }
        });
    }
}
