/*
 * Holds one device image for the picker and orders images by the date they were added. The path
 * and name are fixed at construction, while select and view change as the screen is used. Sorting
 * a list of these puts the most recently added image first.
 */
package com.galrofen.base.data.bean;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * An image on the device; images sort newest first. select and view are screen state.
 */
public class ImageItem implements Comparable<ImageItem>, Serializable {

    private int id;
    private String path;
    private String name;
    private long addedDate;
    private boolean select;
    /**
     * Transient, so Java serialization skips the view; an item passed as an intent extra arrives
     * with view null and must be bound again.
     */
    private transient ImageView view;

    public ImageItem(int id, String path, String name, long addedDate) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.addedDate = addedDate;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ImageView getView() {
        return view;
    }

    public void setView(ImageView view) {
        this.view = view;
    }

    @Override
    public int compareTo(ImageItem other) {
        // The arguments are swapped to give descending order: an item added at 200 against one at
        // 100 gives Long.compare(100, 200) = -1, so the newer item sorts first. Long.compare also
        // avoids the overflow a subtraction cast to int could hit.
        return Long.compare(other.addedDate, addedDate);
    }
}
