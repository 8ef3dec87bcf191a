package com.galrofen.base.data.editor.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.style.ImageSpan;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elsaria.common.image.ImageLoader;
import com.galrofen.base.data.editor.RichEditText;
import com.galrofen.base.data.editor.util.BitmapUtils;

/**
 * Fetches the images of html put into the editor: each img gets an empty placeholder at once and
 * its picture, scaled to the editor's width, when it has loaded.
 */
public class ImageEditorHelper implements Html.ImageGetter {
    private final RichEditText editText;
    private final ImageLoader imageLoader;
    private int maxWidth;

    public ImageEditorHelper(RichEditText editText, ImageLoader imageLoader) {
        this.editText = editText;
        this.imageLoader = imageLoader;
    }

    /**
     * Content width in pixels; 0 (not measured yet) keeps the images' own width.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.addLevel(0, 0, new ColorDrawable(0));
        drawable.setBounds(0, 0, 1, 1);
        imageLoader.asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = BitmapUtils.scaleToWidth(resource, maxWidth);
                drawable.addLevel(1, 1, new BitmapDrawable(editText.getResources(), bitmap));
                drawable.setLevel(1);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                relayout(drawable);
            }
        });
        return drawable;
    }

    /**
     * Sets the image's span again so the editor lays the line out for the new size; an image that
     * loaded before its text was set needs nothing.
     */
    private void relayout(Drawable drawable) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (span.getDrawable() == drawable) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(span, start, end, flags);
            }
        }
    }
}
