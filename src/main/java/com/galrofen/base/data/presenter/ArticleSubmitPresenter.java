/*
 * Sends an article's id, body and auto-upload flag through updateArticle and reports the outcome
 * to an ArticleRestoreContract view, with success going to showResult4 and failure to showError2.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.article.ArticleRestoreContract;
import com.galrofen.base.data.bean.BaseBean;

/**
 * 基于ArticleRestoreContract接口的业务实现层。
 */

public class ArticleSubmitPresenter extends ReflectPresenter<ArticleRestoreContract.View> implements ArticleRestoreContract.Presenter {

    public ArticleSubmitPresenter(ArticleRestoreContract.View view) {
        super(view);
    }

    @Override
    public void restoreArticles(String id, String body, String isAutoUpload) {
        // Only the view callbacks set this apart: ArticleDraftPresenter and ArticleUpdatePresenter
        // issue the same updateArticle call with the same arguments but report through showResult3
        // and showResult5.
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult4(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError2(code, errorInfo);
            }
        });
        // the id is passed twice, as first and last argument
        requester.updateArticle(id, body, isAutoUpload, id);
    }

}
