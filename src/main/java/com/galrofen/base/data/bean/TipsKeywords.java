/*
 * BaseBean subclass whose data is a list of TipKeyword items, stored by reference as given.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class TipsKeywords extends BaseBean {
    private List<TipKeyword> data;

    public List<TipKeyword> getData() {
        return data;
    }

    public void setData(List<TipKeyword> data) {
        this.data = data;
    }
}
