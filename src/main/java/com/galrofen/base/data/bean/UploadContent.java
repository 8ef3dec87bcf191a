/*
 * BaseBean subclass carrying one CreateArticle as data, stored and returned without any change.
 */
package com.galrofen.base.data.bean;

public class UploadContent extends BaseBean {
    private CreateArticle data;

    public CreateArticle getData() {
        return data;
    }

    public void setData(CreateArticle data) {
        this.data = data;
    }
}
