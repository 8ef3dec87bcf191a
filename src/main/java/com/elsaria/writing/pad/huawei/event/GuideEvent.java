package com.elsaria.writing.pad.huawei.event;

/**
 * Starts a first-use guide; type 1 the fast editor's, type 2 the assist panel's.
 */
public class GuideEvent {
    private int type;

    public GuideEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
