/*
 * LitePal entity for one saved article. Extending LitePalSupport lets ArticleDbStore call
 * saveOrUpdate on an instance and query the class by column. ArticleDbStore uses the pair userId
 * and articleId as its update condition. ArticleLocalDetail.fromDetails copies each field out for
 * views.
 */
package com.galrofen.base.data.db;

import org.litepal.crud.LitePalSupport;

/**
 * The string conditions in ArticleDbStore name the columns userid and articleid. Renaming those
 * fields changes the columns those conditions must name.
 */
public class DBArticleDetails extends LitePalSupport {
    private String articleAutoDoc2; //关键内容
    private String articleId; //ID
    private String articleKeyWords; //关键字
    private String articleThemesStr; //主题内容
    private String articleTitle; //标题
    private String articleType; //类型
    /**
     * Filled with the logged-in user id read from preferences at save time, not with a value from
     * the article bean.
     */
    private String userId;
    /**
     * Set to the save time in milliseconds, not taken from the article's own data.
     */
    private long articleUpdateTime; //更新时间

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleKeyWords() {
        return articleKeyWords;
    }

    public void setArticleKeyWords(String articleKeyWords) {
        this.articleKeyWords = articleKeyWords;
    }

    public String getArticleThemesStr() {
        return articleThemesStr;
    }

    public void setArticleThemesStr(String articleThemesStr) {
        this.articleThemesStr = articleThemesStr;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleAutoDoc2() {
        return articleAutoDoc2;
    }

    public void setArticleAutoDoc2(String articleAutoDoc2) {
        this.articleAutoDoc2 = articleAutoDoc2;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public long getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public void setArticleUpdateTime(long articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

}
