package com.galrofen.base.data.folder;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * The screens that hold a FolderDeletePresenter; the view is told nothing through it.
 */
public interface FolderEditContract {

    @MvpEmptyViewFactory
    interface FolderEditView extends MvpView {
    }

    interface Presenter extends MvpPresenter {
    }
}
