package com.elsaria.writing.pad.huawei.event;

/**
 * Type 0 asks the editor for the share data, type 1 carries it to the page that shares.
 */
public class ShareArticleEvent {
    private int type;
    private String title;
    private String shareUrl;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
