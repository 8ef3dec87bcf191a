/*
 * BaseBean subclass that carries a single SearchNewBean as data through a plain getter and setter.
 */
package com.galrofen.base.data.bean;

public class SearchNewBeanData extends BaseBean {
    private SearchNewBean data;

    public SearchNewBean getData() {
        return data;
    }

    public void setData(SearchNewBean data) {
        this.data = data;
    }
}
