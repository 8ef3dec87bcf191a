package com.galrofen.base.data.bean;

/**
 * One sentence of a source article.
 */
public class ArticleSentenceBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
