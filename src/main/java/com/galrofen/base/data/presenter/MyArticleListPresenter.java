/*
 * Loads one page of the article list, filtered by keyword and folder id, and forwards the
 * MyArticleList result to showArticleList or the error code and message to showError. A new
 * DataRequest and callback are made on each call. The presenter keeps no paging state, so the
 * caller supplies page and pageSize every time.
 */
package com.galrofen.base.data.presenter;

import android.text.TextUtils;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleListContract;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.data.request.DataRequest;

public class MyArticleListPresenter extends ReflectPresenter<ArticleListContract.View> implements ArticleListContract.Presenter {

    public MyArticleListPresenter(ArticleListContract.View view) {
        super(view);
    }

    /**
     * The parameters arrive as page, pageSize, keyword, folderId, but requestArticleList takes
     * folderId first and then page, pageSize and keyword. A change to either signature must keep
     * the two orders matched.
     */
    @Override
    public void loadArticleList(int page, int pageSize, String keyword, String folderId) {

        // Null, empty and "-1" folder ids take this branch; any other folder id takes the else
        // branch. Both branches issue the same requestArticleList call.
        if (TextUtils.isEmpty(folderId) || TextUtils.equals(folderId, "-1")) {
            DataRequest<MyArticleList> loadmore = new DataRequest<>(new DataCallback<MyArticleList>() {
                @Override
                public void onSuccess(ResponseData<MyArticleList> responseData) {
                    getView().showArticleList(responseData.getData());
                }

                @Override
                public void onFailure(int code, String errorInfo) {
                    getView().showError(code, errorInfo);
                }
            });
            // folderId is passed as received, so null, empty or "-1" reaches requestArticleList
            // unchanged.
            loadmore.requestArticleList(folderId, page, pageSize, keyword);

        } else {
            DataRequest<MyArticleList> request = new DataRequest<>(new DataCallback<MyArticleList>() {
                @Override
                public void onSuccess(ResponseData<MyArticleList> responseData) {
                    getView().showArticleList(responseData.getData());
                }

                @Override
                public void onFailure(int code, String errorInfo) {
                    getView().showError(code, errorInfo);
                }
            });
            // Example: loadArticleList(2, 20, "x", "15") takes this branch and calls
            // requestArticleList("15", 2, 20, "x").
            request.requestArticleList(folderId, page, pageSize, keyword);


        }

    }
}
