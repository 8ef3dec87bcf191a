package com.galrofen.base.data.bean;

import java.util.List;

/**
 * The user's orders, in "rows".
 */
public class OrderListBean extends BaseBean {

    private List<OrderBean> rows;

    public List<OrderBean> getRows() {
        return rows;
    }
}
