package com.galrofen.base.data;

import com.galrofen.base.http.parse.GsonResponseParser;
import com.galrofen.base.http.request.BaseRequest;
import com.galrofen.base.http.request.Request;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Description:请求构造器，具体请求类型和专用请求地址可自行扩展
 */

public class RequestBuilder extends BaseRequest {

    //================通用接口 s===================================================================
    /**
     * 创建GET请求
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param type    返回体泛型
     */
    public static Request createGetRequest(String url, Map<String, String> headers, Type type) {
        // Method codes as used by these factories: 1 GET, 2 POST, 3 PUT, 4 DELETE.
        RequestBuilder builder = new RequestBuilder();
        // Every factory attaches the same ApiConfig keys and the shared Gson parser, so all
        // responses go through one parser.
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 1;
        builder.type = type;
        builder.setHeaders(headers);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    /**
     * 创建POST请求，body体为java对象
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param params  请求参数
     * @param type    返回体泛型
     */
    public static Request createPostRequestWithBody(String url, Map<String, String> headers, Map<String, Object> params, Type type) {
        RequestBuilder builder = new RequestBuilder();
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 2;
        builder.type = type;
        builder.setHeaders(headers);
        // The only factory that calls setParams; every other factory here leaves params untouched.
        builder.setParams(params);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    /**
     * 创建POST请求,body体为字符串
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param type    返回体泛型
     */
    public static Request createPostRequest(String url, Map<String, String> headers, Type type) {
        RequestBuilder builder = new RequestBuilder();
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 2;
        builder.type = type;
        builder.setHeaders(headers);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    /**
     * 创建DELETE请求
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param type    返回体泛型
     */
    public static Request createDeleteRequest(String url, Map<String, String> headers, Type type) {
        RequestBuilder builder = new RequestBuilder();
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 4;
        builder.type = type;
        builder.setHeaders(headers);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    /**
     * 创建POST请求，可附带标记
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param type    返回体泛型
     * @param tag     请求标记
     */
    public static Request createPostRequestWithTag(String url, Map<String, String> headers, Type type, String tag) {
        RequestBuilder builder = new RequestBuilder();
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 2;
        builder.type = type;
        // Only this factory sets a tag; the others leave it as BaseRequest initialises it.
        builder.tag = tag;
        builder.setHeaders(headers);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    /**
     * 创建PUT请求
     *
     * @param url     请求URL
     * @param headers 头部信息
     * @param type    返回体泛型
     */
    public static Request createPutRequest(String url, Map<String, String> headers, Type type) {
        RequestBuilder builder = new RequestBuilder();
        builder.keys = ApiConfig.environment;
        builder.url = url;
        builder.method = 3;
        builder.type = type;
        builder.setHeaders(headers);
        builder.callback = GsonResponseParser.getInstance();
        return builder;
    }

    //================通用接口 e===================================================================

}
