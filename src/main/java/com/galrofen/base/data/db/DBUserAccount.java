package com.galrofen.base.data.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-mapped row of the user's membership account (UserAccountBean as JSON), one per userId
 * (column userid).
 */
public class DBUserAccount extends LitePalSupport {
    private String userId;
    private String userName;
    private String userAccount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
