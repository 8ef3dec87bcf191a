package com.galrofen.base.data.bean;

import java.util.List;

/**
 * The answer to listing folders (the user's folders in "data"), creating or renaming one.
 */
public class FolderBean extends BaseBean {

    private List<Folder> data;

    public List<Folder> getData() {
        return data;
    }
}
