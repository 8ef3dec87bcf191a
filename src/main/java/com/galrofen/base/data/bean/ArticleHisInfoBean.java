/*
 * Carries one ArticleHisInfo as the data part of a response; data stays null until setData is
 * called.
 */
package com.galrofen.base.data.bean;

public class ArticleHisInfoBean extends BaseBean {
    private ArticleHisInfo data;

    public ArticleHisInfo getData() {
        return data;
    }

    public void setData(ArticleHisInfo data) {
        this.data = data;
    }
}
