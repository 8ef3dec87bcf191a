package com.galrofen.base.data.bean;

/**
 * A folder of the user's articles; parentId "-1" is the root. select is 1 while it is picked in a list.
 */
public class Folder {

    private String id;
    private String name;
    private String type;
    private int select;
    private String description;
    private String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getDescription() {
        return description;
    }

    public String getParentId() {
        return parentId;
    }
}
