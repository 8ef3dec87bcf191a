package com.galrofen.base.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder (bucket) of images on the device with its images; checked marks the folder shown first.
 * Serializable: it is handed to the upload screen as an intent extra.
 */
public class ImageFolder implements Serializable {

    private int id;
    private String name;
    private int type;
    private boolean checked;
    private ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder() {
    }

    public ImageFolder(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void addPhoto(ImageItem image) {
        images.add(image);
    }
}
