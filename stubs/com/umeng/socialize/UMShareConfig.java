/*
 * Plain stand-in for Umeng share (com.umeng.socialize.UMShareConfig), which Maven Central does not serve.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
