/*
 * A mutable holder of five strings with a no-argument constructor. Each field starts as null and
 * changes only through its setter, which stores the value as given without checks.
 */
package com.elsaria.writing.pad.huawei.event;

/**
 * The assist article whose detail AssistArticleDetailFragment shows.
 */
public class ArDetailEvent {
    private String articleId;
    private String articleTitle;
    /**
     * Held apart from articleId; neither value is derived from the other, and each is returned
     * exactly as set.
     */
    private String autoNewsId;
    private String source;
    /**
     * Kept as text as given; no date parsing or format check happens here.
     */
    private String time;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public void setAutoNewsId(String autoNewsId) {
        this.autoNewsId = autoNewsId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
