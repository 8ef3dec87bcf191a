package com.galrofen.base.data;

/**
 * Description:请求结果处理
 */

public interface ResponseData<T> {
    /**
     * 获取请求结果数据
     */
    T getData();

    /**
     * 获取错误信息
     */
    String getMessage();

}
