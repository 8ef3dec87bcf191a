/*
 * BaseBean subclass whose data is a list of the nested PackageBean.RowsBean type rather than whole
 * PackageBean objects.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class PackageBeanV3 extends BaseBean{
    private List<PackageBean.RowsBean> data;

    public List<PackageBean.RowsBean> getData() {
        return data;
    }

    public void setData(List<PackageBean.RowsBean> data) {
        this.data = data;
    }


}
