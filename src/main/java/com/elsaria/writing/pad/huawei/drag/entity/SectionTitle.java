package com.elsaria.writing.pad.huawei.drag.entity;

/**
 * A sort tab of the assist column: its title and whether it is shown.
 */
public class SectionTitle {
    private final String title;
    private final boolean visible;

    public SectionTitle(String title, boolean visible) {
        this.title = title;
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }
}
