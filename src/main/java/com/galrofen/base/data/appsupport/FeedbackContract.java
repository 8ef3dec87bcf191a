/*
 * Declares the presenter and view roles for feedback: the presenter submits feedback and loads the
 * feedback types, and the view receives the bean or an error.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface FeedbackContract {

    interface FeedbackPresenterContract extends MvpPresenter {
        public void submitFeedback(String contact, String content, String clientUserId, String msgType);
        public void loadFeedbackTypes();
    }
    @MvpEmptyViewFactory
    interface FeedbackView extends MvpView {
        public void showResult(BaseResult result);
        public void showFeedbackTypes(FeedbackTypes feedbackTypes);
        /**
         * method is a tag naming the request that failed. FeedbackPresenter passes
         * "appFeedbackTypes" or "onFeedback", so the view can tell which one failed.
         */
        public void showError(int code, String message, String method);
    }

}
