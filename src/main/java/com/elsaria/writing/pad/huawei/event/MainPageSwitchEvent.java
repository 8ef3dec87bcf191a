/*
 * A mutable carrier with a no-argument constructor; each of its three fields is set separately.
 */
package com.elsaria.writing.pad.huawei.event;

/**
 * Switches the main screen's tab to position (0 home, 1 hotspot, 2 my articles, 3 mine).
 */
public class MainPageSwitchEvent {
    /**
     * 0 until set, so an event posted without setPosition selects the home tab.
     */
    private int position;
    private String msg;
    /**
     * A string, unlike position, and stored as given with no check.
     */
    private String importType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImportType() {
        return importType;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }
}
