package com.galrofen.base.data.editor.span;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link in the editor's link colour (0 keeps the theme's) with or without underline.
 */
public class MyURLSpan extends URLSpan {
    private final int color;
    private final boolean underline;

    public MyURLSpan(String url, int color, boolean underline) {
        super(url);
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(underline);
    }
}
