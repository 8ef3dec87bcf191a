/*
 * BaseBean subclass holding a list of KnowlegeItem entries as data. The setter stores the caller's
 * list without copying it.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class KnowledgeWords extends BaseBean{
    private List<KnowlegeItem> data;

    public List<KnowlegeItem> getData() {
        return data;
    }

    public void setData(List<KnowlegeItem> data) {
        this.data = data;
    }
}
