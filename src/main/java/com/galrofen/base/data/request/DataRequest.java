package com.galrofen.base.data.request;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

/**
 * Runs the article-list and recycle-bin requests as background tasks; all report to the callback
 * given at construction, whose T must match the bean the request names.
 */
public class DataRequest<T> {
    private DataCallback<T> callback;

    public DataRequest(DataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 加载文件夹下的文章列表
     */
    public void requestArticleList(final String folderId, final int page, final int pageSize, final String keyword) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new ArticleListApi<T>().buildListRequest(folderId, page, pageSize, keyword);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 加载回收站文章列表
     */
    public void requestRecycleList(final int page, final int pageSize) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new ArticleListApi<T>().buildRecycleListRequest(page, pageSize);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * 清空回收站
     */
    public void requestConfig() {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new ArticleListApi<T>().buildClearRecycleRequest();
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * The answer goes to onSuccess (with null data when the request failed), then onFailure with
     * the answer's code, as the task completes.
     */
    private abstract class RequestTask extends BaseDataTask<T> {
        @Override
        public void handleResponse(Result<T> response) {
            callback.onSuccess(ApiResponse.fromResponse(response));
        }

        @Override
        public void onComplete(Result<T> response) {
            super.onComplete(response);
            callback.onFailure(response.getCode(), response.getMessage());
        }
    }
}
