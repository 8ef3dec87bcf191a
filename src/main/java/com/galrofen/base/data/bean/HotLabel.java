package com.galrofen.base.data.bean;

/**
 * One channel of the hotspot list.
 */
public class HotLabel {

    private String name;

    public String getName() {
        return name;
    }
}
