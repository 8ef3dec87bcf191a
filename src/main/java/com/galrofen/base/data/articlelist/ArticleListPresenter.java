/*
 * Its one call, loadArticles, builds a DataRequest around a callback and asks for one recycle-bin
 * page with the given page and pageSize. Success passes the answer's data to the view; failure
 * passes the code and message tagged "loadArticles".
 */
package com.galrofen.base.data.articlelist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.data.request.DataRequest;

/**
 * Loads the recycle bin page by page.
 */
public class ArticleListPresenter extends ReflectPresenter<ArticleListContract.View> implements ArticleListContract.Presenter {

    public ArticleListPresenter(ArticleListContract.View view) {
        super(view);
    }

    @Override
    public void loadArticles(int page, int pageSize) {
        // A new DataRequest and callback are made on each call; the presenter keeps no request
        // state.
        DataRequest<MyArticleList> request = new DataRequest<>(new DataCallback<MyArticleList>() {
            @Override
            public void onSuccess(ResponseData<MyArticleList> response) {
                getView().onArticleListLoaded(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError(code, msg, "loadArticles");
            }
        });
        request.requestRecycleList(page, pageSize);
    }
}
