/*
 * Saves a draft by calling updateArticle with the article id, body and auto-upload flag. It
 * reports success to the view through showResult3 and failure through showError2, and it creates a
 * new requester and callback on every call.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleDeleteContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.BaseBean;

/**
 * 草稿箱相关业务实现层。
 * 基于ArticleDeleteContract接口实现草稿箱相关业务
 */
public class ArticleDraftPresenter extends ReflectPresenter<ArticleDeleteContract.View> implements ArticleDeleteContract.Presenter {
    public ArticleDraftPresenter(ArticleDeleteContract.View view) {
        super(view);
    }

    public void saveDraft(String id, String body, String isAutoUpload) {
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult3(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError2(code, errorInfo);
            }
        });
        // The same id fills both the first and the fourth argument. ArticleSubmitPresenter and
        // ArticleUpdatePresenter make the identical call and differ only in which view methods
        // they report to.
        requester.updateArticle(id, body, isAutoUpload, id);

    }
}
