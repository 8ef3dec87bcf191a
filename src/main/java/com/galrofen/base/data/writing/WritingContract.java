/*
 * Pairs the writing presenters with their view: presenters take positional string arguments, and
 * the view receives either topics or an error code, message and optional keys.
 */
package com.galrofen.base.data.writing;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface WritingContract {

    interface Presenter extends MvpPresenter {
        void load(String... args);
    }

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void showTopics(TopicsWritingBean bean);

        void showError(int errCode, String errMsg, String... args);
    }
}
