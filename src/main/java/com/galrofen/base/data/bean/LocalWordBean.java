/*
 * Mutable holder for a document's path and display name; neither setter checks its value, so null
 * or empty strings pass straight through.
 */
package com.galrofen.base.data.bean;

/**
 * A Word document found on the device.
 */
public class LocalWordBean {

    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
