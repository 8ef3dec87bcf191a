package com.galrofen.base.data.bean;

import java.util.List;

/**
 * The promotions of one position code, in "data".
 */
public class ActiveListBean extends BaseBean {

    private List<ActiveBean> data;

    public List<ActiveBean> getData() {
        return data;
    }
}
