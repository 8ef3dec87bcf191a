/*
 * Holds one uploaded image from the server. The id and address are read-only, and the selection,
 * long-press and view fields are set by the screen.
 */
package com.galrofen.base.data.bean;

import android.view.View;

/**
 * One of the user's uploaded images; select, longPress and imageView are screen state.
 */
public class ImageMine {

    private String id;
    private String imgUrl;
    private boolean select;
    private boolean longPress;
    /**
     * Transient, so serializers that honour the modifier leave the view out; it is bound by the
     * screen, not received.
     */
    private transient View imageView;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLongPress() {
        return longPress;
    }

    public void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }

    public View getImageView() {
        return imageView;
    }

    public void setImageView(View imageView) {
        this.imageView = imageView;
    }
}
