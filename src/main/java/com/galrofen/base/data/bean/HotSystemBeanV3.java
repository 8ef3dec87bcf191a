/*
 * BaseBean subclass carrying one HotSystemBean as data. The getter and setter pass the reference
 * straight through.
 */
package com.galrofen.base.data.bean;

public class HotSystemBeanV3 extends BaseBean {
    private HotSystemBean data;

    public HotSystemBean getData() {
        return data;
    }

    public void setData(HotSystemBean data) {
        this.data = data;
    }
}
