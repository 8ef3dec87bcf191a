package com.galrofen.base.data.bean;

/**
 * The answer to unbinding a Huawei or WeChat account: the user as it stands afterwards.
 */
public class UserUnBind extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LoginBean.UserObjBean userInfo;

        public LoginBean.UserObjBean getUserInfo() {
            return userInfo;
        }
    }
}
