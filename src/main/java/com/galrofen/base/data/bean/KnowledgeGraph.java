/*
 * BaseBean subclass whose data is a list of WordItem entries, stored and returned by reference.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class KnowledgeGraph extends BaseBean{
    private List<WordItem> data;

    public List<WordItem> getData() {
        return data;
    }

    public void setData(List<WordItem> data) {
        this.data = data;
    }
}
