/*
 * Loads one article's detail by id and hands it to the view. loadArticleDetail creates a new
 * ArticleRequester typed to ArticleDetailBean, whose callback sends the data part of a success to
 * showDetail and a failure's code and message to showError2.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleDetailContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.ArticleDetailBean;

/**
 * 文章详情相关业务实现层。
 * 基于ArticleDetailContract接口实现文章详情相关业务
 */
public class ArticleDetailPresenterImpl extends ReflectPresenter<ArticleDetailContract.View> implements ArticleDetailContract.Presenter {

    public ArticleDetailPresenterImpl(ArticleDetailContract.View view) {
        super(view);
    }

    public void loadArticleDetail(String articleId) {
        ArticleRequester<ArticleDetailBean> requester = new ArticleRequester<>(new DataCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ResponseData<ArticleDetailBean> responseData) {
                // The result of responseData.getData() is passed on without a null check, so
                // showDetail receives whatever the response carried, null included.
                getView().showDetail(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError2(code, errorInfo);
            }
        });
        requester.loadArticleDetail(articleId);
    }
}
