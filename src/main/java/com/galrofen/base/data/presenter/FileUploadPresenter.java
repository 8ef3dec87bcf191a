/*
 * Uploads a file by path to a given URL with a title through uploadArticle on a fresh
 * ArticleRequester. It reports the UploadContent result to showUploadResult, or the failure to
 * showError with a fixed tag.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.article.ArticleUploadResultContract;
import com.galrofen.base.data.bean.UploadContent;

public class FileUploadPresenter extends ReflectPresenter<ArticleUploadResultContract.View> implements ArticleUploadResultContract.Presenter {

    public FileUploadPresenter(ArticleUploadResultContract.View view) {
        super(view);
    }

    public void uploadFile(String path, String mUploadUrl, String title) {
        ArticleRequester<UploadContent> requester = new ArticleRequester<>(new DataCallback<UploadContent>() {
            @Override
            public void onSuccess(ResponseData<UploadContent> responseData) {
                getView().showUploadResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError(code, errorInfo, "UploadContent");
            }
        });
        // The arguments keep the order path, upload URL, title. None are checked here, so a null
        // or empty value goes straight to the requester.
        requester.uploadArticle(path, mUploadUrl, title);
    }
}
