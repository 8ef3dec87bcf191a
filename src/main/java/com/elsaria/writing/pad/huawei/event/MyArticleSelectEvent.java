package com.elsaria.writing.pad.huawei.event;

/**
 * type repeats the MyArticleEvent code the article page switched to.
 */
public class MyArticleSelectEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
