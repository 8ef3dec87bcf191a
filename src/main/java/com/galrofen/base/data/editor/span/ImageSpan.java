package com.galrofen.base.data.editor.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * An image in the editor; its source is the image's uri, which Html.toHtml writes as the img src.
 */
public class ImageSpan extends android.text.style.ImageSpan {
    private final Uri uri;

    public ImageSpan(Context context, Bitmap bitmap, Uri uri) {
        super(context, bitmap);
        this.uri = uri;
    }

    @Override
    public String getSource() {
        return uri.toString();
    }
}
