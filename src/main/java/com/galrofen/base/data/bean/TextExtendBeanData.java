/*
 * Holds one TextExtendBean as data. Unlike most of the wrappers beside it, it does not extend
 * BaseBean.
 */
package com.galrofen.base.data.bean;

public class TextExtendBeanData {
    private TextExtendBean data;

    public TextExtendBean getData() {
        return data;
    }

    public void setData(TextExtendBean data) {
        this.data = data;
    }
}
