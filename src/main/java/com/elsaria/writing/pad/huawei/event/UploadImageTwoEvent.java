package com.elsaria.writing.pad.huawei.event;

/**
 * A cropped head image; type 1 carries its path, type 0 has none.
 */
public class UploadImageTwoEvent {
    private int type;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
