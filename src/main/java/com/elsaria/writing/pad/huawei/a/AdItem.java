/*
 * Plain holder pairing a list position with a HotSystemBean row and a NativeAdHolder for a native
 * ad; position starts at 0 and the other fields stay null until set.
 */
package com.elsaria.writing.pad.huawei.a;

import com.huawei.ad.model.NativeAdHolder;
import com.galrofen.base.data.bean.HotSystemBean;

public class AdItem {
    private int position = 0;
    private HotSystemBean.RowsBean rowBean;
    //广告数据
    private NativeAdHolder adData;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HotSystemBean.RowsBean getRowBean() {
        return rowBean;
    }

    public void setRowBean(HotSystemBean.RowsBean rowBean) {
        this.rowBean = rowBean;
    }

    public NativeAdHolder getAdData() {
        return adData;
    }

    public void setAdData(NativeAdHolder adData) {
        this.adData = adData;
    }
}
