/*
 * Sends article batch requests by id string and reports each outcome to the view given at
 * construction. Each public method builds a fresh ArticleRequester with its own callback, so calls
 * share no request state. A success passes the response data to showResult, and a failure passes
 * the code and message to showError6.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleBatchDeleteContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.http.NetLogger;

/**
 * 文章批量处理相关业务实现层。
 * 基于ArticleBatchDeleteContract接口实现
 */
public class ArticleBatchPresenter extends ReflectPresenter<ArticleBatchDeleteContract.View> implements ArticleBatchDeleteContract.Presenter {
    public ArticleBatchPresenter(ArticleBatchDeleteContract.View view) {
        super(view);
    }

    /**
     * Calls recycleArticle on the requester with the ids as given. It reports through the same
     * showResult and showError6 as batchDeleteArticles, so the view cannot tell the two operations
     * apart from the callback alone.
     */
    public void queryArticles(String ids) {
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError6(code, errorInfo);
            }
        });
        requester.recycleArticle(ids);
    }

    public void batchDeleteArticles(String ids) {
        // The ids are logged before the request is built, so they appear in the log even if the
        // request later fails.
        NetLogger.logRaw("批量删除文章IDs--->" + ids);

        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError6(code, errorInfo);
            }
        });
        requester.batchDeleteArticle(ids);
    }
}
