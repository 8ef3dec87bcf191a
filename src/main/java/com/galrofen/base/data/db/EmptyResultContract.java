/*
 * Pairs a view that only reports errors, as code and message through showError5, with a presenter
 * that adds no methods.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface EmptyResultContract {
    @MvpEmptyViewFactory
    interface EmptyResultView extends MvpView {
        void showError5(int code, String message);
    }

    interface EmptyResultPresenter extends MvpPresenter {

    }
}
