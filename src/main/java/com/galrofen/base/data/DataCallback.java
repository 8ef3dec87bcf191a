package com.galrofen.base.data;

/**
 * Description:请求后处理回调
 */

public interface DataCallback<T> {
    /**
     * 请求成功
     *
     * @param response 请求结果
     */
    void onSuccess(ResponseData<T> response);

    /**
     * 请求失败
     *
     * @param code 失败代码
     * @param message 错误信息
     */
    void onFailure(int code, String message);
}
