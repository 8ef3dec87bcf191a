/*
 * Event carrying one article-list tag string, which stays "my_article_list" until it is set.
 */
package com.elsaria.writing.pad.huawei.event;

public class ArticleListRefreshEvent {
    private String articleTag = "my_article_list";

    public String getArticleTag() {
        return articleTag;
    }

    public void setArticleTag(String articleTag) {
        this.articleTag = articleTag;
    }
}
