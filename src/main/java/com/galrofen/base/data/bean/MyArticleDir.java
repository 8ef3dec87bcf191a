package com.galrofen.base.data.bean;

import java.util.List;

/**
 * An entry of the article directory ("my articles", recycle bin) with the folders under it; select is 1 while picked.
 */
public class MyArticleDir {

    private String name;
    private int type;
    private int select;
    private List<Folder> folderBeans;

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<Folder> getFolderBeans() {
        return folderBeans;
    }

    public void setFolderBeans(List<Folder> folderBeans) {
        this.folderBeans = folderBeans;
    }
}
