/*
 * Reads and writes the user's login record and account record in the local LitePal database and
 * returns a Result for each call. User data is kept as Gson JSON strings. saveLoginInfo writes the
 * whole login response plus its user object and gift package. updateUserObj rewrites only the
 * user-object column, and queryUserObj parses that column back into a DbUserObjBean.
 * saveUserAccount keys its row on the logged-in id from preferences. Failures use code -101 with a
 * message.
 */
package com.galrofen.base.data.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.base.http.result.ResultImpl;

import org.litepal.LitePal;

/**
 * T is fixed only by unchecked casts: DbUserObjBean for queryUserObj and BaseBean for the other
 * methods. If a caller picks another T, a ClassCastException occurs where the data is used as T.
 */
public class UserDbStore<T> {

    public Result<T> queryUserObj(String userId) {
        Result<T> result;
        try {
            // findFirst returns the first row with this user id, or null when there is none.
            DBUserInfo userInfo = LitePal.where(" userid = ? ", userId).findFirst(DBUserInfo.class);
            DbUserObjBean dbUserObjBean = new DbUserObjBean();
            if (userInfo != null) {
                String userObjString = userInfo.getUserObjBean();
                // A missing row and an empty stored object both give success with status 0 and no
                // user object. Only a parsed object sets status 1.
                if (TextUtils.isEmpty(userObjString)) {
                    dbUserObjBean.setStatus(0);
                } else {
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw, and the catch below turns that into failure
                    // -101 with the exception message.
                    LoginBean.UserObjBean userObjBean = gson.fromJson(userObjString, LoginBean.UserObjBean.class);
                    dbUserObjBean.setStatus(1);
                    dbUserObjBean.setUserObjBean(userObjBean);
                    result = ResultImpl.success((T) dbUserObjBean);
                    return result;
                }
            } else {
                dbUserObjBean.setStatus(0);
            }
            result = ResultImpl.success((T) dbUserObjBean);
        } catch (Exception exception) {
            result = ResultImpl.failure(-101, exception.getMessage());
        }
        return result;
    }

    public Result<T> saveLoginInfo(LoginBean args) {
        Result<T> result;
        // The login must carry code 200. Anything else, including null, fails with -101 before any
        // database work.
        if (args == null || args.getCode() != 200) {
            return ResultImpl.failure(-101, "登录信息为空");
        }
        try {
            DBUserInfo dbUserInfo = new DBUserInfo();
            LoginBean.UserObjBean userObjBean = args.getUserObj();
            Gson gson = new Gson();
            // A login with code 200 but no user object throws a NullPointerException here, which
            // the catch below turns into failure -101.
            String id = String.valueOf(userObjBean.getId());
            dbUserInfo.setUserId(id);
            // The whole login response is kept as JSON in the userInfo column, separate from the
            // user-object column.
            String userInfo = gson.toJson(args, LoginBean.class);

            // Without a gift package, the column is stored as an empty string rather than null.
            String giftPackage = "";
            if (args.getGiftPackage() != null) {
                giftPackage = gson.toJson(args.getGiftPackage(), LoginBean.GiftPackage.class);
            }
            String userObjBeanJson = gson.toJson(args.getUserObj(), LoginBean.UserObjBean.class);
            dbUserInfo.setUserInfo(userInfo);
            dbUserInfo.setGiftPackage(giftPackage);
            dbUserInfo.setUserObjBean(userObjBeanJson);
            dbUserInfo.setUserName(userObjBean.getLoginName());
            // 尝试更新已存在的记录
            boolean success = dbUserInfo.saveOrUpdate(" userid = ? ", id);
            if (success) {
                BaseBean saveResultBean = new BaseBean();
                saveResultBean.setMsg("保存成功");
                saveResultBean.setCode(200);
                result = ResultImpl.success((T) saveResultBean);
            } else {
                return ResultImpl.failure(-101, "保存失败");
            }
        } catch (Exception exception) {
            result = ResultImpl.failure(-101, exception.getMessage());
        }
        return result;
    }

    public Result<T> saveUserAccount(UserAccountBean account) {
        Result<T> result;
        try {
            DBUserAccount dbUserAccount = new DBUserAccount();
            // Both id and name come from preferences, so the account is tied to whoever is logged
            // in when the task runs, not to anything in the account bean.
            String loginUserId = AppPreferences.getPref("user_login_id");
            dbUserAccount.setUserId(loginUserId);
            String userName = AppPreferences.getPref("user_login_name");
            dbUserAccount.setUserName(userName);
            Gson gson = new Gson();
            String json = gson.toJson(account);
            dbUserAccount.setUserAccount(json);
            // 尝试更新已存在的记录
            boolean success = dbUserAccount.saveOrUpdate(" userid = ? ", loginUserId);
            if (success) {
                BaseBean accountBean = new BaseBean();
                accountBean.setCode(200);
                accountBean.setMsg("保存成功");
                result = ResultImpl.success((T) accountBean);
            } else {
                return ResultImpl.failure(-101, "会员信息保存失败");
            }
        } catch (Exception exception) {
            result = ResultImpl.failure(-101, exception.getMessage());
        }
        return result;
    }

    public Result<T> updateUserObj(String userId, LoginBean.UserObjBean args) {
        Result<T> result;
        if (args == null) {
            return ResultImpl.failure(-101, "userObjBean is null");
        }
        try {
            Gson gson = new Gson();
            String userObj = gson.toJson(args);
            ContentValues values = new ContentValues();
            // Only this column changes. The full login JSON in the userInfo column keeps the user
            // object it was saved with.
            values.put("userobjbean", userObj);
            int i = LitePal.updateAll(DBUserInfo.class, values, " userid = ? ", userId);
            // updateAll returns the number of changed rows. Zero means no row had this user id,
            // and nothing is inserted.
            if (i > 0) {
                BaseBean saveResultBean = new BaseBean();
                saveResultBean.setMsg("更新成功");
                saveResultBean.setCode(200);
                result = ResultImpl.success((T) saveResultBean);
            } else {
                return ResultImpl.failure(-101, "更新失败");
            }
        } catch (Exception exception) {
            result = ResultImpl.failure(-101, exception.getMessage());
        }
        return result;
    }
}
