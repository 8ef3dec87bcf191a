/*
 * Plain stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), which Maven Central does not serve.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
