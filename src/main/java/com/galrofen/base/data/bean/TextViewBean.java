/*
 * Pairs a document id string with a list of sentence strings. Neither field is initialized, so
 * both read as null until set.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class TextViewBean {
    private String autoDocId;
    private List<String> viewCentences;

    public String getAutoDocId() {
        return autoDocId;
    }

    public void setAutoDocId(String autoDocId) {
        this.autoDocId = autoDocId;
    }

    public List<String> getViewCentences() {
        return viewCentences;
    }

    public void setViewCentences(List<String> viewCentences) {
        this.viewCentences = viewCentences;
    }
}
