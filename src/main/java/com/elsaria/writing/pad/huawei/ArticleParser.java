/*
 * Splits article HTML into a list of paragraph strings, each wrapped in one <p>…</p> pair, after
 * normalizing headings, line breaks and images so that every block boundary becomes a </p>.
 */
package com.elsaria.writing.pad.huawei;

import android.text.TextUtils;

import java.util.ArrayList;

public class ArticleParser {

    /**
     * 将文章内容转换为段落list
     * @param htmlContent 文章内容
     * @return 包含所有段落数据的list
     */
    public static ArrayList<String> parseParagraphs(String htmlContent) {
        LogUtils.logDebug("原文内容-->" + htmlContent);

        ArrayList<String> articleElementList = new ArrayList<>();

        if (TextUtils.isEmpty(htmlContent)) {
            return articleElementList;
        }

        // Each heading pair first strips a </p> already following the closing tag and then adds
        // one back, so headings end with exactly one </p> whether or not the input had it; <br>
        // and each <img> then start new paragraphs.
        htmlContent = htmlContent.replaceAll("</h1></p>","</h1>")
                .replaceAll("</h1>","</h1></p>")
                .replaceAll("</h2></p>","</h2>")
                .replaceAll("</h2>","</h2></p>")
                .replaceAll("</h3></p>","</h3>")
                .replaceAll("</h3>","</h3></p>")
                .replaceAll("</h4></p>","</h4>")
                .replaceAll("</h4>","</h4></p>")
                .replace("<p style=\"text-align: left; font-size:20px; \"><span style=\"color: #3366ff;\">", "")
                .replace("</span></p>\n","")
                .replaceAll("<br>","</p><p>")
                .replaceAll("<img","</p><p><img")
                ;


        // For example "<p>a<br>b</p>" becomes "<p>a</p><p>b</p>", splits into "<p>a" and "<p>b",
        // and yields two entries; a piece without a leading <p> gets one added.
        String[] articleElementArray = htmlContent.split("</p>");
        if (articleElementArray != null) {
            for (int i = 0; i < articleElementArray.length; i++) {
                if (!TextUtils.isEmpty(articleElementArray[i])) {
                    String text = articleElementArray[i];
                    if (text.startsWith("<p>")) {
                        articleElementList.add(text + "</p>");
                    } else {
                        articleElementList.add("<p>" + text + "</p>");
                    }
                }
            }
        }

        return articleElementList;
    }
}
