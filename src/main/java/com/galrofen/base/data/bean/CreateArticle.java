package com.galrofen.base.data.bean;

/**
 * The article the server created from an upload: its id, keywords and title.
 */
public class CreateArticle {

    private String autoNewsId;
    private String keywords;
    private String title;

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTitle() {
        return title;
    }
}
