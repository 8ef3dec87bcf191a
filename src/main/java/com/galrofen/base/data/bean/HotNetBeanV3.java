/*
 * BaseBean subclass holding a single HotNetBean in its data field, with no further logic.
 */
package com.galrofen.base.data.bean;

public class HotNetBeanV3 extends BaseBean{

    private HotNetBean data;

    public HotNetBean getData() {
        return data;
    }

    public void setData(HotNetBean data) {
        this.data = data;
    }
}
