/*
 * Maps the login answer onto nested objects: the user, the third-party accounts bound to it, and
 * the gift package. Parsing fills the fields. Only nickname, headPath, gender and mobile have
 * setters, so those are the fields the app may change locally after a profile edit.
 */
package com.galrofen.base.data.bean;

/**
 * The logged-in user, as the login endpoints answer it.
 */
public class LoginBean extends BaseBean {

    private UserObjBean userObj;
    private GiftPackage giftPackage;

    public UserObjBean getUserObj() {
        return userObj;
    }

    public GiftPackage getGiftPackage() {
        return giftPackage;
    }

    /**
     * The user record; any key missing from the answer leaves its field at the default, null for
     * strings and objects and 0 for id.
     */
    public static class UserObjBean {
        /**
         * A long, so ids beyond the int range still fit.
         */
        private long id;
        private String loginName;
        private String nickname;
        private String headPath;
        private String loginType;
        private String gender;
        private String mobile;
        private String mail;
        private String address;
        /**
         * addTime and lastLoginTime stay as the server's strings; nothing here parses them into
         * dates.
         */
        private String addTime;
        private String lastLoginTime;
        /**
         * The uppercase field names HUAWEI and WEIXIN match their getters as spelled. Each is null
         * when the answer carries no such account.
         */
        private HuaweiBean HUAWEI;
        private WeiXinBean WEIXIN;

        public long getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMail() {
            return mail;
        }

        public String getAddress() {
            return address;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public HuaweiBean getHUAWEI() {
            return HUAWEI;
        }

        public WeiXinBean getWEIXIN() {
            return WEIXIN;
        }
    }

    /**
     * A bound third-party account (Huawei or WeChat): its open id and nickname.
     */
    public static class HuaweiBean {
        private String openId;
        private String nickName;

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Adds no members, so a WeChat account has exactly the openId and nickName shape of
     * HuaweiBean.
     */
    public static class WeiXinBean extends HuaweiBean {
    }

    /**
     * The VIP gift a new account receives; stored as JSON beside the user (UserDbStore).
     */
    public static class GiftPackage {
        /**
         * There are no getters, so these three fields are reachable only through reflection, for
         * example when the object is turned into JSON.
         */
        private String vipLevel;
        private String vipName;
        private String vipEndTime;
    }
}
