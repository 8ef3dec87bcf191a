package com.galrofen.base.data.bean;

import java.util.List;

/**
 * The answer to listing, creating or renaming folders: the user's folders in "data".
 */
public class FolderBean extends BaseBean {

    private List<Folder> data;

    public List<Folder> getData() {
        return data;
    }
}
