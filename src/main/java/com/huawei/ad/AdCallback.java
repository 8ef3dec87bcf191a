package com.huawei.ad;

/**
 * 广告回调
 */
public interface AdCallback {


    /**
     * 错误码
     *
     * @param code
     */
    void onAdFailedToLoad(int code);

    /**
     * 代表数据获取成功
     */
    void onAdLoaded();

    /**
     * 广告关闭
     */
    void onAdClosed();
}
