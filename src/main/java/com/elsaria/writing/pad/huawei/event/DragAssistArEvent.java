/*
 * Holds the same five article strings as ArDetailEvent, but with no status, view or list. Each
 * string starts as null and is stored and returned unchanged by its setter and getter.
 */
package com.elsaria.writing.pad.huawei.event;

/**
 * An assist article dropped on the drag screen, which reloads with it.
 */
public class DragAssistArEvent {
    private String articleId;
    private String articleTitle;
    /**
     * Plain text as given, like publicTime below; nothing here ties either value to the article's
     * identifiers.
     */
    private String source;
    private String publicTime;
    private String autoNewsId;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public void setAutoNewsId(String autoNewsId) {
        this.autoNewsId = autoNewsId;
    }
}
