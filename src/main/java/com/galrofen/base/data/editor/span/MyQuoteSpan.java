package com.galrofen.base.data.editor.span;

import android.text.style.QuoteSpan;

/**
 * A quote stripe in the editor's colour and sizes (pixels).
 */
public class MyQuoteSpan extends QuoteSpan {

    public MyQuoteSpan(int color, int stripeWidth, int gapWidth) {
        super(color, stripeWidth, gapWidth);
    }
}
