/*
 * Mutable holder for what gets shared: text, a link, and several image and video sources, exposed
 * as public fields with a few setters. SharePopup.share reads only shareUrl, title and
 * description. toString prints every field.
 */
package com.torletor.share;

import android.graphics.Bitmap;

import java.io.File;

public class ShareData {
    public String type;
    public String title;
    public String content;
    public String shareUrl;
    public String description;
    public String imageUrl;
    public String videoUrl;
    /**
     * Stays 0 unless it is assigned, since no setter is given for it.
     */
    public int imageId;
    public File imageFile;
    public Bitmap bitmap;

    public void setType(String type) {
        this.type = type;
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * imageFile prints as its path, and bitmap prints through Bitmap's own toString rather than
     * its pixels.
     */
    @Override
    public String toString() {
        return "ShareData{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageId=" + imageId +
                ", imageFile=" + imageFile +
                ", bitmap=" + bitmap +
                '}';
    }
}
