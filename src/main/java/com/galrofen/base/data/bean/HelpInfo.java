package com.galrofen.base.data.bean;

/**
 * One question of the help centre with its answer; select is true while it is unfolded.
 */
public class HelpInfo {

    private String title;
    private String info;
    private int type;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
