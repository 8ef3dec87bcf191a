/*
 * Saves an opened article to the local database. onArticleDetailLoaded hands the bean to a
 * LocalDataTask. Its callback shows the saved BaseBean through showResult2, or reports the code
 * and message through showError2.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.BaseBean;

public class ArticleSavePresenterImpl extends ReflectPresenter<ArticleDetailContract.ArticleDetailView> implements ArticleDetailContract.ArticleDetailPresenter {

    public ArticleSavePresenterImpl(ArticleDetailContract.ArticleDetailView view) {
        super(view);
    }

    @Override
    public void onArticleDetailLoaded(ArticleDetailBean args) {
        LocalDataTask<BaseBean> task = new LocalDataTask<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> response) {
                getView().showResult2(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError2(code, msg);
            }
        });
        // LocalDataTask flattens the bean into eight strings. On success the view receives a
        // BaseBean with code 200.
        task.saveArticle(args);
    }
}
