package com.galrofen.base.data.bean;

/**
 * An input tip for a topic: its title, keywords and the ids of the news behind it.
 */
public class TipKeyword {

    private String newsIds;
    private String title;
    private String keywords;

    public String getNewsIds() {
        return newsIds;
    }

    public String getTitle() {
        return title;
    }

    public String getKeywords() {
        return keywords;
    }
}
