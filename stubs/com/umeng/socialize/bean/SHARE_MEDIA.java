/*
 * Plain stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), which Maven Central does not serve.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA;

    /**
     * The platform's name in lower case, e.g. "weixin_circle".
     */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
