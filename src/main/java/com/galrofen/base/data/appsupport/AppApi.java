/*
 * Defines four server calls for app support: the latest tablet APK version, feedback submission,
 * the feedback type list and install reporting. Each method builds a Request through RequestHelper
 * from a path and a bean class. It may also fill a parameter map, then hands both to BaseApi.send
 * and returns that Result to the caller, which in this code is a task in AppTask.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.ApkUpdate;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * T is chosen by the caller, so it should match the bean class that each method gives to
 * RequestHelper.
 */
public class AppApi<T> extends BaseApi {

    public Result<T> getLatestApk(){
        Request apiRequest= RequestHelper.postRequestPlain("/m/appversion/android-pad/last",ApkUpdate.class);
        // There are no parameters, so null is passed instead of a map.
        return super.send(apiRequest,null);
    }

    public Result<T> submitFeedback(String contact, String content, String clientUserId, String msgType){
       Request apiRequest=RequestHelper.postRequestPlain("/m/feedback/add", BaseResult.class);
       // The four keys are sent as named. A null argument is still stored, since HashMap accepts
       // null values.
       Map<String,Object> params=new HashMap<>();
       params.put("contact",contact);
       params.put("content",content);
       params.put("clientUserId",clientUserId);
       params.put("msgType",msgType);
       return super.send(apiRequest,params);
    }

    public Result<T> getFeedbackTypes(){
        // This is the only call here that is built with getRequest rather than postRequestPlain.
        Request apiRequest= RequestHelper.getRequest("/m/feedback/feedbackTypes", FeedbackTypes.class);
        return super.send(apiRequest,null);
    }

    public Result<T> reportInstall(String deviceNo){
        Request apiRequest=RequestHelper.postRequestPlain("/v3/appStatistics/install", BaseBean.class);
        Map<String,Object> params=new HashMap<>();
        params.put("deviceNo",deviceNo);
        return super.send(apiRequest,params);
    }

}
