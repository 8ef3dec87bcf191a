package com.galrofen.base.data.folder;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

/**
 * Runs each FolderApi request as one background task; all report to the callback given at
 * construction, whose T must match the bean the request names.
 */
public class FolderRequester<T> {
    private DataCallback<T> callback;

    public FolderRequester(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void loadFolders(final String parentId) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new FolderApi<T>().buildListRequest(parentId);
            }
        };
        TaskLauncher.launch(task, task);
    }

    public void createFolder(final String name, final String description, final String parentId) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new FolderApi<T>().buildCreateRequest(name, description, parentId);
            }
        };
        TaskLauncher.launch(task, task);
    }

    public void updateFolder(final String id, final String name, final String description, final String parentId) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new FolderApi<T>().buildUpdateRequest(id, name, description, parentId);
            }
        };
        TaskLauncher.launch(task, task);
    }

    public void deleteFolder(final String id) {
        RequestTask task = new RequestTask() {
            @Override
            public Result<T> fetchResponse() {
                return new FolderApi<T>().buildDeleteRequest(id);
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
