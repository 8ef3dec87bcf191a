package com.galrofen.base.data.bean;

import java.util.List;

/**
 * A row of the image picker: a title or a group of image folders, told apart by type.
 */
public class ImagesMaterial {

    private int type;
    private String title;
    private List<ImageFolder> imageFolders;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageFolder> getImageFolders() {
        return imageFolders;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }
}
