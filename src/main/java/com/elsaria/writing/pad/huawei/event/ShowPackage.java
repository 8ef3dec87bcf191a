package com.elsaria.writing.pad.huawei.event;

/**
 * The VIP page's pager moved: type 0 for page 1, type 1 for any other page.
 */
public class ShowPackage {
    private int type;

    public ShowPackage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
