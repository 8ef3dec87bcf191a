package com.galrofen.base.data.bean;

import java.util.List;

/**
 * An earlier article of the user: its paragraphs now and as first drafted.
 */
public class ArticleHisInfo {

    private List<String> contentArray;
    private List<String> initContentArray;

    public List<String> getContentArray() {
        return contentArray;
    }

    public List<String> getInitContentArray() {
        return initContentArray;
    }
}
