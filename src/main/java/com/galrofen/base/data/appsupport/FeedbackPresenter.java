/*
 * Connects the feedback view to AppTask. Each call creates a fresh AppTask with its own
 * DataCallback, which sends the data to the matching view method. On failure it calls showError
 * with a tag for that request instead. getView() is read when the callback fires, not when the
 * request starts.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackTypes;

public class FeedbackPresenter extends ReflectPresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenterContract {
    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        super(view);
    }

    @Override
    public void loadFeedbackTypes() {
        // Typing this callback on FeedbackTypes is what makes the cast inside
        // AppTask.fetchFeedbackTypes hold.
        AppTask<FeedbackTypes> task=new AppTask<>(new DataCallback<FeedbackTypes>() {
            @Override
            public void onSuccess(ResponseData<FeedbackTypes> dataResponse) {
                getView().showFeedbackTypes(dataResponse.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                    // The tag "appFeedbackTypes" tells the view that the type list failed, not a
                    // submission.
                    getView().showError(errorCode,errorMessage,"appFeedbackTypes");
            }
        });
        task.fetchFeedbackTypes();
    }

    @Override
    public void submitFeedback(String contact, String content, String clientUserId, String msgType) {
        AppTask<BaseResult> task=new AppTask<>(new DataCallback<BaseResult>() {
            @Override
            public void onSuccess(ResponseData<BaseResult> dataResponse) {
                // Only the bean from getData() reaches the view; the rest of the ResponseData
                // stays here.
                getView().showResult(dataResponse.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage,"onFeedback");
            }
        });
        task.submitFeedback(contact, content, clientUserId, msgType);
    }


}
