package com.galrofen.base.data.folder;

import com.galrofen.base.data.ReflectPresenter;

/**
 * Held by the article list and the article directory; neither calls it (folders are deleted
 * through FolderEditPresenter).
 */
public class FolderDeletePresenter extends ReflectPresenter<FolderEditContract.FolderEditView> implements FolderEditContract.Presenter {

    public FolderDeletePresenter(FolderEditContract.FolderEditView view) {
        super(view);
    }
}
