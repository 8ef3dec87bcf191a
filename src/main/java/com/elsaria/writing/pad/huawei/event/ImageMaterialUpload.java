package com.elsaria.writing.pad.huawei.event;

/**
 * Status 1: an image material was uploaded.
 */
public class ImageMaterialUpload {
    private int status;

    public ImageMaterialUpload(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
