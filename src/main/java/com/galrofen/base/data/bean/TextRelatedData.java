/*
 * BaseBean subclass wrapping a single TextRelatedBean in data, passed in and out unchanged.
 */
package com.galrofen.base.data.bean;

public class TextRelatedData extends BaseBean {
    private TextRelatedBean data;

    public TextRelatedBean getData() {
        return data;
    }

    public void setData(TextRelatedBean data) {
        this.data = data;
    }
}
