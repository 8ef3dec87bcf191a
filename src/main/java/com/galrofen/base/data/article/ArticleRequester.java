/*
 * Starts article requests that all report to the one DataCallback given at construction. Each
 * public method builds an anonymous BaseDataTask and hands it to TaskLauncher.launch. Its
 * fetchResponse creates a new ArticleApi and calls one builder. Its handleResponse turns the
 * Result into ResponseData with ApiResponse.fromResponse and passes it to onSuccess. The detail,
 * both upload, update, recycle-bin delete and reset tasks also override onComplete to run the base
 * handling and then report the code and message through onFailure; the recycle, batch delete and
 * export tasks do not.
 */
package com.galrofen.base.data.article;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class ArticleRequester<T> {
    /**
     * Shared by every task this instance starts; nothing in the class replaces it after
     * construction.
     */
    private DataCallback<T> callback;

    public ArticleRequester(DataCallback<T> callback){
        this.callback = callback;
    }

    /**
     * 加载文章详情
     */
    public void loadArticleDetail(String articleId){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                // Each fetch makes its own ArticleApi, so the tasks share no API object.
                ArticleApi<T> articleApi = new ArticleApi<>();
                return articleApi.buildDetailRequest(articleId);
            }

            @Override
            public void handleResponse(Result<T> response) {
                // fromResponse converts the raw Result into the ResponseData form that
                // DataCallback.onSuccess takes.
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                // The base completion handling runs before onFailure receives the result's code
                // and message.
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }


    /**
     * 上传文章，文件夹ID为 -1
     */
    public void uploadArticleToRoot(String title, String content){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // Apart from the fixed folder id, this task matches uploadArticle's, so the two
                // must be kept in step.
                return articleApi.buildUploadRequest(title, content, "-1");
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 上传文章到指定文件夹
     */
    public void uploadArticle(String title, String content, String folderId){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // folderId is passed through unchecked, and ArticleApi sends it under the key
                // folderId.
                return articleApi.buildUploadRequest(title, content, folderId);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 更新文章内容
     */
    public void updateArticle(String autoDocId, String title, String content, String myNewsId){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // myNewsId ends up only in the header that ArticleApi.buildUpdateRequest builds,
                // not in the parameter map.
                return articleApi.buildUpdateRequest(autoDocId, title, content, myNewsId);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 回收文章
     */
    public void recycleArticle(String id){
        // This task has no onComplete override and its only callback call is in handleResponse, so
        // it reports only through onSuccess and never calls onFailure.
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // id is one article id sent under the key id, while the delete and reset calls
                // send an ids string.
                return articleApi.buildRecycleRequest(id);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 批量删除文章
     */
    public void batchDeleteArticle(String ids){
        // Like recycleArticle, this task reports only through onSuccess.
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // ids goes out under the key ids to the batch-delete path, and the caller joins
                // several ids into this one string.
                return articleApi.buildBatchDeleteRequest(ids);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 从回收站删除
     */
    public void deleteRecycledArticles(String ids){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // This call takes the same kind of ids string as batchDeleteArticle, but it goes
                // to the recycle-bin delete path, and this task also reports failure through
                // onComplete.
                return articleApi.buildRecycleDeleteRequest(ids);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 导出文章
     */
    public void exportArticle(String id){
        // Export also has no onComplete override, so its only callback path is onSuccess, carrying
        // the reply typed as T.
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                return articleApi.buildExportRequest(id);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 还原文章
     */
    public void resetRecycledArticles(String ids){
        BaseDataTask<T> task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                ArticleApi<T> articleApi = new ArticleApi<>();
                // Sends the ids to the recycle-bin reset path, and the reply is handled the same
                // way as in the other tasks with an onComplete override.
                return articleApi.buildResetRequest(ids);
            }

            @Override
            public void handleResponse(Result<T> response) {
                ResponseData<T> responseData = ApiResponse.fromResponse(response);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> response) {
                super.onComplete(response);
                callback.onFailure(response.getCode(), response.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }
}
