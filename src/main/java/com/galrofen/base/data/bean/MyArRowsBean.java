/*
 * Holds one article row from the article-list answer. It is read-only: every field has only a
 * getter, so values come from parsing.
 */
package com.galrofen.base.data.bean;

/**
 * One article of the user's article list.
 */
public class MyArRowsBean {

    private String id;
    private String title;
    private String keywords;
    private String description;
    /**
     * addTime and updateTime are the server's strings, shown or compared as text and not parsed
     * here.
     */
    private String addTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
