/*
 * BaseBean subclass carrying a single MyArData value in data, with plain accessors.
 */
package com.galrofen.base.data.bean;

public class MyArticleList extends BaseBean{
    private MyArData data;

    public MyArData getData() {
        return data;
    }

    public void setData(MyArData data) {
        this.data = data;
    }
}
