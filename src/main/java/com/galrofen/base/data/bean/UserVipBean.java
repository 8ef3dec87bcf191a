/*
 * Serializable holder of a type int, a buy name and a list of PackageBean.RowsBean rows.
 */
package com.galrofen.base.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserVipBean implements Serializable {
    /**
     * The explicit 0 matches the int default, so an unset type reads as 0.
     */
    private int type = 0;
    private String buyName;

    public String getBuyName() {
        return buyName;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts as an empty ArrayList, so the getter returns null only if setmRowaBeans was given
     * null. Java serialization also needs the stored list and each RowsBean to be serializable
     * when this object is written.
     */
    private List<PackageBean.RowsBean> mRowaBeans = new ArrayList<>();

    public List<PackageBean.RowsBean> getmRowaBeans() {
        return mRowaBeans;
    }

    public void setmRowaBeans(List<PackageBean.RowsBean> mRowaBeans) {
        this.mRowaBeans = mRowaBeans;
    }
}
