/*
 * Connects the view to AssistRequester for one article's history. loadHisArticle builds a
 * requester around a callback that sends success data to onHisArticle and failure details to
 * onError.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ArticleHisInfoBean;

public class ArticleHisPresenter extends ReflectPresenter<ArticleHisContract.View> implements
        ArticleHisContract.Presenter {

    public ArticleHisPresenter(ArticleHisContract.View view) {
        super(view);
    }

    @Override
    public void loadHisArticle(String articleId) {
        // A new requester is built on each call, so its callback serves only the request started
        // just below.
        AssistRequester<ArticleHisInfoBean> relatedRequester = new AssistRequester<>(new DataCallback<ArticleHisInfoBean>() {
            @Override
            public void onSuccess(ResponseData<ArticleHisInfoBean> responseData) {
                getView().onHisArticle(responseData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                // This fixed tag tells the view's shared onError handler which request failed.
                getView().onError(code, msg, "assistHisArticleDetail");
            }
        });

        relatedRequester.loadHisArticle(articleId);
    }
}
