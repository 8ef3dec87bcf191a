/*
 * Fetches a user's profile from a social platform through the Umeng share API and hands the result
 * to an AuthCallback. authorize first installs a config that forces authorization when getting
 * user info, then starts getPlatformInfo. Its listener maps completion to onSuccess, and maps
 * error or cancel to onFailure. Every path checks the callback for null, so passing null only
 * discards the outcome.
 */
package com.torletor.share;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/****
 *  分享授权类
 */
public class ShareAuth {


    /****
     *  授权方法
     */
    public static   void authorize(Activity act, SHARE_MEDIA type, AuthCallback callback){

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // setShareConfig runs before getPlatformInfo, so this request already uses the
        // forced-authorization setting.
        UMShareAPI.get(act.getApplicationContext()).setShareConfig(config);
        UMShareAPI.get(act.getApplicationContext()).getPlatformInfo(act, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                
                if(callback != null){
                    // data is the key-value user info from the platform, and it is passed on as
                    // is.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                
                if(callback != null){
                    // A missing client is reported as WeChat not installed, and the messages name WeChat
                    // whatever the platform. The action value is passed on as the code.
                    if(!UMShareAPI.get(act.getApplicationContext()).isInstall(act, platform)){
                        callback.onFailure("您没有安装微信客户端",action);
                    }else{
                        callback.onFailure("微信授权失败",action);
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

                if(callback != null){
                    // Cancellation also goes through onFailure, with its own message and the
                    // action value as code. A caller tells it apart from an error only by the
                    // message.
                    callback.onFailure("取消了授权",action);
                }

            }
        });

    }

    /*****
     *  授权回调
     */
    public interface AuthCallback{

        /****
         *
         * @param data 平台返回的用户信息
         */
        void onSuccess(Map<String,String> data );


        /****
         *
         * @param msg 错误信息
         * @param code  errorCode
         */
        void onFailure(String msg , int code);
    }
}
