package com.galrofen.base.data.bean;

/**
 * The answer to reporting owned purchases again: "data" is true when they were taken.
 */
public class HwPayAgainData extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
