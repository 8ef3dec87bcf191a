package com.galrofen.base.data.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-mapped row of the logged-in user, one per userId: the login answer, its gift package and
 * its user object, each stored as JSON. UserDbStore matches rows on the lowercase columns userid
 * and userobjbean.
 */
public class DBUserInfo extends LitePalSupport {
    private String userId;
    private String userName;
    private String userInfo;
    private String giftPackage;
    private String userObjBean;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setGiftPackage(String giftPackage) {
        this.giftPackage = giftPackage;
    }

    public String getUserObjBean() {
        return userObjBean;
    }

    public void setUserObjBean(String userObjBean) {
        this.userObjBean = userObjBean;
    }
}
