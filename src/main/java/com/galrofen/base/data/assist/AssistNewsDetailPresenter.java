package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.AssistNewsDetailBean;

/**
 * Presenter for the assist news detail screen. It implements no extra Presenter methods, so
 * callers reach it through loadNewsDetail directly.
 */
public class AssistNewsDetailPresenter extends ReflectPresenter<AssistNewsContract.View> implements
        AssistNewsContract.Presenter {

    public AssistNewsDetailPresenter(AssistNewsContract.View view) {
        super(view);
    }

    public void loadNewsDetail(String newsId, String myNewsId) {
        AssistRequester<AssistNewsDetailBean> relatedRequester = new AssistRequester<>(new DataCallback<AssistNewsDetailBean>() {
            @Override
            public void onSuccess(ResponseData<AssistNewsDetailBean> responseData) {
                // getData() goes to the view unchecked, so onNewsDetail must tolerate whatever
                // ResponseData holds, including null.
                getView().onNewsDetail(responseData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError2(code, msg);
            }
        });

        // A fresh requester per call, so each call gets its own callback.
        relatedRequester.loadNewsDetail(newsId, myNewsId);
    }
}
