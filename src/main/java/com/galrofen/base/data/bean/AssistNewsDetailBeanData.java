/*
 * Carries one AssistNewsDetailBean as a response's data, stored and returned by reference.
 */
package com.galrofen.base.data.bean;

public class AssistNewsDetailBeanData extends BaseBean {
    private AssistNewsDetailBean data;

    public AssistNewsDetailBean getData() {
        return data;
    }

    public void setData(AssistNewsDetailBean data) {
        this.data = data;
    }
}
