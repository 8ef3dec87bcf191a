/*
 * Saves an ordinary edit by passing the id, body and auto-upload flag to updateArticle, reporting
 * success to showResult5 and failure to showError4. Each saveEdit builds its own requester, so
 * overlapping saves each get their own callback.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleEditContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.BaseBean;

/**
 * 编辑相关业务实现层。
 * 基于ArticleEditContract接口实现普通编辑相关业务
 */
public class ArticleUpdatePresenter extends ReflectPresenter<ArticleEditContract.View> implements ArticleEditContract.Presenter {
    public ArticleUpdatePresenter(ArticleEditContract.View view) {
        super(view);
    }

    @Override
    public void saveEdit(String id, String body, String isAutoUpload) {
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult5(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError4(code, errorInfo);
            }
        });
        // The id goes in first and fourth place, the same argument pattern the draft and restore
        // presenters use.
        requester.updateArticle(id, body, isAutoUpload, id);
    }
}
