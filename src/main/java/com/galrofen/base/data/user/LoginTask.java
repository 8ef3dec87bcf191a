/*
 * Wraps the two LoginApi calls, logout and isLogin, in anonymous BaseDataTasks that share one
 * typed DataCallback. handleResponse wraps the Result with ApiResponse.fromResponse and passes it
 * to onSuccess without checking any code inside the body. onComplete runs the base completion
 * step, then passes the Result's code and message to onFailure.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.login.LoginApi;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class LoginTask<T> {

   /**
    * Both methods share this callback, so calling both on one instance sends both outcomes to the
    * same callback.
    */
   private DataCallback<T> callback;
   public LoginTask(DataCallback<T> callback) {
       this.callback = callback;
   }

   public void logout(){
       BaseDataTask<T> task=new BaseDataTask<T>() {
           @Override
           public Result<T> fetchResponse() {
               return new LoginApi<T>().logout();
           }

           @Override
           public void handleResponse(Result<T> result) {
               ResponseData<T> responseData= ApiResponse.fromResponse(result);
               callback.onSuccess(responseData);
           }


           @Override
           public void onComplete(Result<T> result) {
               super.onComplete(result);
               callback.onFailure(result.getCode(),result.getMessage());
           }
       };
       TaskLauncher.launch(task,task);
   }

   public void isLogining(){
       BaseDataTask<T> task=new BaseDataTask<T>() {
           @Override
           public Result<T> fetchResponse() {
               // The API method here is isLogin, while this task method and the presenter's view
               // tag use isLogining.
               return new LoginApi<T>().isLogin();
           }

           @Override
           public void handleResponse(Result<T> result) {
               ResponseData<T> responseData= ApiResponse.fromResponse(result);
               callback.onSuccess(responseData);
           }

           @Override
           public void onComplete(Result<T> result) {
               super.onComplete(result);
               callback.onFailure(result.getCode(),result.getMessage());
           }
       };
       TaskLauncher.launch(task,task);

   }
}
