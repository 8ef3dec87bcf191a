/*
 * Wraps each writing request in a BaseDataTask and starts it with TaskLauncher, reporting back
 * through the single DataCallback given at construction. Every fetch method has the same shape:
 * fetchResponse builds a fresh WritingApi and makes the call, which returns its Result directly;
 * handleResponse converts that Result with ApiResponse.fromResponse and passes it to onSuccess;
 * onComplete runs the base handling and then calls onFailure with the result's code and message.
 * Which hooks run, and on which thread, is decided by BaseDataTask and TaskLauncher.
 */
package com.galrofen.base.data.writing;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

/**
 * T should match the bean class the chosen WritingApi builder registers, for example
 * TopicsWritingBeanV3 for fetchSentence and fetchQuick and TopicsWritingBean for the other two.
 */
public class RequestTask<T> {

    /**
     * Shared by every task this instance launches, so one RequestTask used for several fetches
     * sends all their results to the same callback.
     */
    private DataCallback<T> callback;

    public RequestTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void fetchHotNews(final String newsIds, final String writeType, final String hotTitle, final String folderId) {
        BaseDataTask<T> networkTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new WritingApi<T>().buildHotNews(newsIds, writeType, hotTitle, folderId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                // super.onComplete runs before the callback, keeping the base class's handling
                // ahead of any presenter reaction.
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(networkTask, networkTask);
    }

    public void fetchKeyword(final String keyword, final String newsId,
                             final String writeType, final String folderId) {
        BaseDataTask<T> networkTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new WritingApi<T>().buildKeyword(keyword, newsId, writeType, folderId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(networkTask, networkTask);
    }

    public void fetchSentence(final String sentence, final String newsId,
                              final String writeType, final String folderId,
                              final boolean isSearchRefer, final String belongIds) {
        BaseDataTask<T> networkTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new WritingApi<T>().buildSentence(sentence, newsId, folderId, isSearchRefer, belongIds);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(networkTask, networkTask);
    }

    public void fetchQuick(final String centerId, final String folderId,
                           final String tag) {
        BaseDataTask<T> networkTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // tag arrives already mapped by the presenter, so "quick" has been replaced before
                // it reaches this point.
                return new WritingApi<T>().buildQuick(centerId, folderId, tag);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(networkTask, networkTask);
    }
}
