/*
 * BaseBean subclass that carries one ImageMaterial as its data, stored and returned unchanged.
 */
package com.galrofen.base.data.bean;

public class ImageMaterialBean extends BaseBean {
    private ImageMaterial data;

    public ImageMaterial getData() {
        return data;
    }

    public void setData(ImageMaterial data) {
        this.data = data;
    }
}
