/*
 * Plain in-memory copy of a stored article row, handed to views so they don't hold the LitePal
 * entity. fromDetails copies every field from a DBArticleDetails, and toString prints all of them.
 * userId and articleUpdateTime have setters but no getters, so outside this class they can be seen
 * only through toString.
 */
package com.galrofen.base.data.db;

public class ArticleLocalDetail {

    private String articleId;
    private String articleKeyWords;
    private String articleThemesStr;
    private String articleTitle;
    private String articleAutoDoc2;
    private String articleType;
    private String userId;
    /**
     * Millisecond value copied from the stored row. LocalDataTask stores
     * System.currentTimeMillis() here at save time.
     */
    private long articleUpdateTime;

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

    public void setArticleUpdateTime(long articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    /**
     * Copies field by field. A field added to DBArticleDetails must also be copied here, or it is
     * dropped whenever lists are read.
     */
    public static ArticleLocalDetail fromDetails(DBArticleDetails details) {
        // A null source gives an empty object (null strings, zero time) instead of null, so a list
        // built by mapping never contains null elements.
        if (details == null){
            return new ArticleLocalDetail();
        }
        ArticleLocalDetail detail = new ArticleLocalDetail();
        detail.setUserId(details.getUserId());
        detail.setArticleAutoDoc2(details.getArticleAutoDoc2());
        detail.setArticleId(details.getArticleId());
        detail.setArticleKeyWords(details.getArticleKeyWords());
        detail.setArticleThemesStr(details.getArticleThemesStr());
        detail.setArticleTitle(details.getArticleTitle());
        detail.setArticleType(details.getArticleType());
        detail.setArticleUpdateTime(details.getArticleUpdateTime());
        return detail;
    }

    /**
     * Prints the fields in a fixed order, for example ArticleLocalDetail{userId='7',
     * articleId='42', ..., articleUpdateTime=0} for an unsaved object.
     */
    @Override
    public String toString() {
        return "ArticleLocalDetail{" +
                "userId='" + userId + '\'' +
                ", articleId='" + articleId + '\'' +
                ", articleKeyWords='" + articleKeyWords + '\'' +
                ", articleThemesStr='" + articleThemesStr + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", articleAutoDoc2='" + articleAutoDoc2 + '\'' +
                ", articleType='" + articleType + '\'' +
                ", articleUpdateTime=" + articleUpdateTime +
                '}';
    }
}
