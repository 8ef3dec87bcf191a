package com.elsaria.writing.pad.huawei.event;

import java.util.List;

/**
 * The keywords (themes) of the article being edited.
 */
public class ArKeywordsEvent {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
