/*
 * Bundles three strings that are set one by one. Each is null until its setter runs, and nothing
 * here checks that a title or body is present.
 */
package com.elsaria.writing.pad.huawei.event;

/**
 * A finished title and body to create an article from.
 */
public class FastCommitArticle {
    private String title;
    private String articleContent;
    /**
     * A free string rather than a number or enum, so any value is accepted.
     */
    private String formType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
