package com.galrofen.base.data.editor.html;

import android.text.Html;
import android.text.Spanned;

/**
 * 富文本与html的转换: one paragraph (&lt;p&gt;) per line; lists, quotes, links and images
 * survive both ways.
 */
public class HtmlConverter {

    /**
     * Images are fetched through imageGetter.
     */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT, imageGetter, null);
    }

    public static String toHtml(Spanned text) {
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }
}
