/*
 * Each loadConfig call makes one requestConfig call on a new DataRequest and forwards the answer
 * to the view. The data part of a success goes to showResult, and a failure's code and message go
 * to showError.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleRecycleContract;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.request.DataRequest;

/**
 * Fetches config through DataRequest rather than ArticleRequester, yet reports to
 * ArticleRecycleContract.View.
 */
public class ConfigPresenter extends ReflectPresenter<ArticleRecycleContract.View> implements ArticleRecycleContract.Presenter {
    public ConfigPresenter(ArticleRecycleContract.View view) {
        super(view);
    }

    /**
     * No result is kept between calls, so each call issues its own request.
     */
    public void loadConfig() {
        DataRequest<BaseBean> request = new DataRequest<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError(code, errorInfo);
            }
        });
        request.requestConfig();
    }
}
