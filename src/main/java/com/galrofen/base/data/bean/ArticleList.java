/*
 * Carries a list of MyArRowsBean rows as a response's data. The list is stored by reference and is
 * null when unset.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class ArticleList extends BaseBean {
    private List<MyArRowsBean> data;

    public List<MyArRowsBean> getData() {
        return data;
    }

    public void setData(List<MyArRowsBean> data) {
        this.data = data;
    }
}
