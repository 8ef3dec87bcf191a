package com.galrofen.base.data.bean;

/**
 * An exported article: "data" is the address the Word file can be downloaded from.
 */
public class ArExportWord extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
