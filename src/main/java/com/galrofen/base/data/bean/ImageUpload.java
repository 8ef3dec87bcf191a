package com.galrofen.base.data.bean;

/**
 * The answer to uploading an avatar: the address of the stored image.
 */
public class ImageUpload extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
