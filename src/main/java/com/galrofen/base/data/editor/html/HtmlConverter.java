package com.galrofen.base.data.editor.html;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本与html的转换. In the editor paragraphs are separated by a blank line: fromHtml turns each
 * &lt;p&gt; into one, toHtml writes them back separated by "&lt;br&gt;&lt;br&gt;" (a single line
 * break as "&lt;br&gt;"), the marker the editors split on to wrap the paragraphs in &lt;p&gt; again.
 * Links and images survive both ways.
 */
public class HtmlConverter {

    private static final Pattern CHARACTER_REFERENCE = Pattern.compile("&#(\\d+);");

    /**
     * Images are fetched through imageGetter.
     */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
    }

    /**
     * "a\n\nb\nc" gives "a&lt;br&gt;&lt;br&gt;b&lt;br&gt;c"; trailing breaks are dropped. Text beyond
     * ASCII (Chinese) is written as itself, not as character references, so its length is the
     * length of the text.
     */
    public static String toHtml(Spanned text) {
        String html = Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        html = html.replaceAll("<p[^>]*>", "")
                .replaceAll("</p>\\n?", "<br><br>")
                .replace("<br>\n", "<br>")
                .replaceAll("(<br>|\\n)+$", "");
        Matcher matcher = CHARACTER_REFERENCE.matcher(html);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1));
            String character = codePoint > 0x7E ? new String(Character.toChars(codePoint)) : matcher.group();
            matcher.appendReplacement(out, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
