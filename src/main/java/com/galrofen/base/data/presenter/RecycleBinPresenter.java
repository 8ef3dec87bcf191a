/*
 * Acts on recycle-bin articles by id string: deleteRecycled calls deleteRecycledArticles, and
 * restoreRecycled calls resetRecycledArticles. Each method logs the ids first, then builds its own
 * requester, whose callback forwards the data part or the failure to the view.
 */
package com.galrofen.base.data.presenter;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.article.ArticleBatchResultContract;
import com.galrofen.base.data.article.ArticleRequester;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.http.NetLogger;

/**
 * 回收站相关业务实现层。
 * 基于ArticleBatchResultContract接口实现回收站相关业务
 */
public class RecycleBinPresenter extends ReflectPresenter<ArticleBatchResultContract.View> implements ArticleBatchResultContract.Presenter {

    public RecycleBinPresenter(ArticleBatchResultContract.View view) {
        super(view);
    }

    /**
     * 彻底删除回收站中的文章
     *
     * @param ids 文章id
     */
    public void deleteRecycled(String ids) {
        NetLogger.logRaw("批量删除回收站文章--->" + ids);
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                // Delete results go to showRecycleResult, while restore results go to
                // showDeleteResult, so keep this pairing in mind when changing either view method.
                getView().showRecycleResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                getView().showError(code, errorInfo);
            }
        });
        requester.deleteRecycledArticles(ids);
    }

    /**
     * 恢复回收站文章
     *
     * @param ids 文章id
     */
    public void restoreRecycled(String ids) {
        NetLogger.logRaw("批量恢复回收站文章--->" + ids);
        ArticleRequester<BaseBean> requester = new ArticleRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showDeleteResult(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                // Only the restore failure carries a tag string as a third argument; a delete
                // failure calls the two-argument showError.
                getView().showError(code, errorInfo, "articleRecycleBatchRecover");
            }
        });
        requester.resetRecycledArticles(ids);
    }
}
