package com.elsaria.writing.pad.huawei.event;

/**
 * A sentence handed to the editor; the editor reloads its material list.
 */
public class ArDuanImportEvent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
