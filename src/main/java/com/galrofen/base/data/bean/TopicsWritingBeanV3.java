/*
 * BaseBean subclass that wraps one TopicsWritingBean as its data, with plain accessors.
 */
package com.galrofen.base.data.bean;

public class TopicsWritingBeanV3 extends BaseBean{
    private TopicsWritingBean data;

    public TopicsWritingBean getData() {
        return data;
    }

    public void setData(TopicsWritingBean data) {
        this.data = data;
    }

}
