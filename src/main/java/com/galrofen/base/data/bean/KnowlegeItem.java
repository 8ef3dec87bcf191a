package com.galrofen.base.data.bean;

import java.util.List;

/**
 * A knowledge word of an article with the knowledge found for it; select and last are list state.
 */
public class KnowlegeItem {

    private String word;
    private List<WordItem> knowledges;
    private boolean select;
    private boolean last;

    public String getWord() {
        return word;
    }

    public List<WordItem> getKnowledges() {
        return knowledges;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
