/*
 * Runs the UserDbStore account save through a BaseDataTask launched by TaskLauncher and reports to
 * its DataCallback. fetchResponse makes the store call. handleResult converts the Result with
 * ApiResponse.fromResponse and passes it to onSuccess. onComplete sends the Result's code and
 * message to onFailure after the base handling.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class UserAccountTask<T> {

    private DataCallback<T> callback;

    public UserAccountTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The account is stored as Gson JSON, together with the user id and name read from
     * preferences.
     */
    public void saveUserAccount(UserAccountBean account) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                UserDbStore<T> dbStore = new UserDbStore<>();
                return dbStore.saveUserAccount(account);
            }

            @Override
            public void handleResult(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(dataTask, dataTask);
    }
}
