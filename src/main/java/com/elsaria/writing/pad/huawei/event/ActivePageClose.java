package com.elsaria.writing.pad.huawei.event;

/**
 * Posted to close a page; type 11 closes ImagesPhotoActivity after an upload.
 */
public class ActivePageClose {
    private int type;

    public ActivePageClose(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
