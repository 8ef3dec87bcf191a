/*
 * Runs each login variant as a BaseDataTask started by TaskLauncher, passing the same task as both
 * launch arguments. In every task, fetchResponse creates a new LoginApi and makes the matching
 * call. onResult parses the Result with ApiResponse.fromResponse and passes it to onSuccess.
 * onComplete runs the base handling, then passes the result's code and message to onFailure. The
 * four methods differ only in which LoginApi call they make and which arguments they capture.
 */
package com.galrofen.base.data.login;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

/**
 * <p>
 * 登录
 */
public class LoginRequest<T> {


    /**
     * Shared by every task started from this instance. The presenters create one LoginRequest per
     * call, so each callback serves a single login.
     */
    private DataCallback<T> callback;

    public LoginRequest(DataCallback<T> dataCallback) {
        this.callback = dataCallback;
    }

    /**
     * The arguments are final so the anonymous task can capture them. The method returns at once,
     * and the outcome arrives through the callback.
     */
    public void loginByPassword(final String loginName, final String loginPwd) {
        BaseDataTask task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                LoginApi<T> loginApi = new LoginApi<T>();
                return loginApi.loginByPassword(loginName, loginPwd);
            }

            @Override
            public void onResult(Result<T> result) {
                // fromResponse returns a raw ResponseData, which reaches onSuccess without a type
                // check against T.
                ResponseData parse = ApiResponse.fromResponse(result);
                callback.onSuccess(parse);
            }

            @Override
            public void onComplete(Result<T> result) {
                // super.onComplete runs before onFailure, so the base task's completion handling
                // always comes first.
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };

        TaskLauncher.launch(task, task);
    }

    public void loginByCaptcha(final String mobile, final String captcha) {
		BaseDataTask task = new BaseDataTask<T>() {

			@Override
			public Result<T> fetchResponse() {
				LoginApi<T> loginApi = new LoginApi<T>();
				return loginApi.loginByCaptcha(mobile, captcha);
			}

			@Override
			public void onResult(Result<T> result) {
				ResponseData parse = ApiResponse.fromResponse(result);
				callback.onSuccess(parse);
			}

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };

		TaskLauncher.launch(task, task);
	}

	/**
	 * Same flow as the other methods, except that fetchResponse calls LoginApi.huaweiLogin.
	 */
	public void loginHuawei(final String openId, final String nickname, final String userIcon, final String unionId) {
		BaseDataTask task = new BaseDataTask<T>() {

			@Override
			public Result<T> fetchResponse() {
				LoginApi<T> loginApi = new LoginApi<T>();
				return loginApi.huaweiLogin(openId, nickname, userIcon, unionId);
			}

			@Override
			public void onResult(Result<T> result) {
				ResponseData parse = ApiResponse.fromResponse(result);
				callback.onSuccess(parse);
			}

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };

		TaskLauncher.launch(task, task);
	}

	/**
	 * The nine profile fields are passed to wechatLogin in the same order they are received.
	 */
	public void loginWeixin(final String nickname,
							final String gender, final String userIcon, final String phone, final String email,
							final String introduction, final String address, final String city, final String unionId) {
		BaseDataTask task = new BaseDataTask<T>() {

			@Override
			public Result<T> fetchResponse() {
				LoginApi<T> loginApi = new LoginApi<T>();
				return loginApi.wechatLogin(nickname, gender, userIcon, phone,
						email, introduction, address, city, unionId);
			}

			@Override
			public void onResult(Result<T> result) {
				ResponseData parse = ApiResponse.fromResponse(result);
				callback.onSuccess(parse);
			}

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };

		TaskLauncher.launch(task, task);
	}


}
