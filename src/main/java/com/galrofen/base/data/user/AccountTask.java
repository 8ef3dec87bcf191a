/*
 * Runs the account request through the background task framework and reports to an untyped
 * DataCallback. Unlike the other tasks shown, it checks the code inside the response bean. A code
 * of 200 means success. Any other code is reported to onFailure along with the bean's own code and
 * msg.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class AccountTask<T extends BaseBean> {

    /**
     * Raw DataCallback, so any callback type is accepted; it should expect ResponseData of the
     * same bean type T.
     */
    private DataCallback callback;

    public AccountTask(DataCallback callback) {
        this.callback=callback;
    }

    public void load(){
        BaseDataTask task=new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                AccountApi<T> api=new AccountApi<T>();
                return api.getAccount();
            }

            @Override
            public void handleResponse(Result<T> result) {
                // For example, a bean with code 401 and msg "expired" leads to onFailure(401,
                // "expired"), even though a Result with data arrived.
                if(result.getData().getCode()==200)
                {
                    ResponseData responseData = ApiResponse.fromResponse(result);
                    callback.onSuccess(responseData);
                }else{
                    BaseBean baseBean= result.getData();
                    callback.onFailure(baseBean.getCode(),baseBean.getMsg());
                }
            }


            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                // The failure code here is the literal -1, not the Result's code; only the message
                // comes from the Result.
                callback.onFailure(-1,result.getMessage());
            }

        };
        TaskLauncher.launch(task,task);
    }

}
