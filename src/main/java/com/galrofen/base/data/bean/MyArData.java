package com.galrofen.base.data.bean;

import java.util.List;

/**
 * One page of the user's articles.
 */
public class MyArData {

    private List<MyArRowsBean> records;

    public List<MyArRowsBean> getRecords() {
        return records;
    }
}
