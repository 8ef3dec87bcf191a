/*
 * Uploads an article given as a title and text content by calling uploadArticleToRoot on a fresh
 * ArticleRequester typed to UploadContent. A success hands the UploadContent to showUploadResult,
 * and a failure hands the code and message to showError.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.article.ArticleUploadContract;
import com.galrofen.base.data.bean.UploadContent;

public class ContentUploadPresenter extends ReflectPresenter<ArticleUploadContract.View> implements ArticleUploadContract.Presenter {
    public ContentUploadPresenter(ArticleUploadContract.View view) {
        super(view);
    }

    @Override
    public void uploadArticle(String title, String content) {
        ArticleRequester<UploadContent> requester = new ArticleRequester<>(new DataCallback<UploadContent>() {
            @Override
            public void onSuccess(ResponseData<UploadContent> responseData) {
                getView().showUploadResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                // The third argument is a fixed tag string. FileUploadPresenter passes the same
                // one, so the view sees the same tag from both upload paths.
                getView().showError(code, errorInfo, "UploadContent");
            }
        });
        requester.uploadArticleToRoot(title, content);
    }
}
