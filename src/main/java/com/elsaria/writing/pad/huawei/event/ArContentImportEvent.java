package com.elsaria.writing.pad.huawei.event;

/**
 * Text to insert into the article editor at the cursor.
 */
public class ArContentImportEvent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
