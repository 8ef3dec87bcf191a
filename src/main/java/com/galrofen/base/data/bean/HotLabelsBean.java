/*
 * BaseBean subclass wrapping a list of HotLabel items. The list is stored and returned as given.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class HotLabelsBean extends BaseBean{
    private List<HotLabel> data;

    public List<HotLabel> getData() {
        return data;
    }

    public void setData(List<HotLabel> data) {
        this.data = data;
    }
}
