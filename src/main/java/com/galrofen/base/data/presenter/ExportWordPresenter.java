/*
 * Exports the articles named by an id string through exportArticle. It delivers the ArExportWord
 * result to showExportResult, or the failure code and message to showError, and builds a new
 * requester for every exportWord call.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleExportContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.ArExportWord;

/**
 * 导出Word相关业务实现层。
 * 基于ArticleExportContract接口实现导出文章为Word相关业务
 */
public class ExportWordPresenter extends ReflectPresenter<ArticleExportContract.View> implements ArticleExportContract.Presenter {
    public ExportWordPresenter(ArticleExportContract.View view) {
        super(view);
    }

    public void exportWord(String ids) {
        ArticleRequester<ArExportWord> requester = new ArticleRequester<>(new DataCallback<ArExportWord>() {
            @Override
            public void onSuccess(ResponseData<ArExportWord> responseData) {
                // The result object is passed through unchanged, and reading its contents is left
                // to the view.
                getView().showExportResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError(code, errorInfo);
            }
        });
        requester.exportArticle(ids);
    }
}
