/*
 * Runs UserDbStore user-record operations through BaseDataTask and TaskLauncher and reports to one
 * DataCallback. saveLogin stores a full login response, updateUserObj replaces only the stored
 * user object, and loadLoginInfo reads that object back as a DbUserObjBean. In each task,
 * fetchResponse calls the store, and handleResult converts the Result with
 * ApiResponse.fromResponse and passes it to onSuccess. onComplete sends the Result's code and
 * message to onFailure after the base handling.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class LoginInfoTask<T> {

    /**
     * Shared by every task this instance starts. T must match the payload the store method casts
     * to: BaseBean for saves and updates, DbUserObjBean for loads.
     */
    private DataCallback<T> callback;

    public LoginInfoTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The store rejects a null login, or one whose code is not 200, with failure -101 before
     * touching the database.
     */
    public void saveLogin(LoginBean login) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                UserDbStore<T> dbStore = new UserDbStore<>();
                return dbStore.saveLoginInfo(login);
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

    /**
     * Updates existing rows only. If no row has this user id, the store returns failure -101 and
     * inserts nothing.
     */
    public void updateUserObj(String userId, LoginBean.UserObjBean userObjBean) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                UserDbStore<T> dbStore = new UserDbStore<>();
                return dbStore.updateUserObj(userId, userObjBean);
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

    /**
     * Finding no row still counts as success and carries a DbUserObjBean with status 0.
     */
    public void loadLoginInfo(String userId) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                UserDbStore<T> dbStore = new UserDbStore<>();
                return dbStore.queryUserObj(userId);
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
