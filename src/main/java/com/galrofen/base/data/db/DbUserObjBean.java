/*
 * Wraps the result of a user-object lookup: status tells whether a stored object was found and
 * parsed, and userObjBean carries that object.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.bean.LoginBean;

public class DbUserObjBean {
    private int status; // 0：查询不到，1：已查询到
    /**
     * Set only when status is 1; it stays null when status is 0.
     */
    private LoginBean.UserObjBean userObjBean;

    public DbUserObjBean() {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LoginBean.UserObjBean getUserObjBean() {
        return userObjBean;
    }

    public void setUserObjBean(LoginBean.UserObjBean userObjBean) {
        this.userObjBean = userObjBean;
    }

    @Override
    public String toString() {
        return "DBUserObjBean{" +
                "status=" + status +
                ", userObjBean=" + userObjBean +
                '}';
    }
}
