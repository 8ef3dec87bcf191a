/*
 * Loads stored articles for the view. loadArticleList wraps the view in a DataCallback and hands
 * the id to a LocalDataTask, whose result reaches showArticleList on success or showError3 on
 * failure.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;

import java.util.List;

public class ArticleLoadPresenter extends ReflectPresenter<ArticleListContract.View> implements ArticleListContract.Presenter {
    public ArticleLoadPresenter(ArticleListContract.View view) {
        super(view);
    }

    @Override
    public void loadArticleList(String loginUserId) {
        LocalDataTask<List<ArticleLocalDetail>> task = new LocalDataTask<>(new DataCallback<List<ArticleLocalDetail>>() {
            @Override
            public void onSuccess(ResponseData<List<ArticleLocalDetail>> response) {
                // The data is passed on as is, so the view must handle a null list.
                getView().showArticleList(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError3(code, msg);
            }
        });
        task.queryArticle(loginUserId);
    }
}
