package com.galrofen.base.data.editor.span;

import android.text.style.BulletSpan;

/**
 * A list bullet in the editor's colour and sizes (pixels).
 */
public class MyBulletSpan extends BulletSpan {

    public MyBulletSpan(int color, int radius, int gapWidth) {
        super(gapWidth, color, radius);
    }
}
