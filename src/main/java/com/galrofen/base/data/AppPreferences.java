/*
 * Stores app, device and logged-in user state in one private SharedPreferences file through static
 * getters and setters. init must run before any other method, because every method goes through
 * the prefs field. Each setter opens an editor, puts one value and calls apply, which updates
 * memory at once and writes to disk in the background. RequestHelper reads the saved token, MAC
 * and IMEI from here for each request, and its header listener saves new tokens through putPref.
 */
package com.galrofen.base.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrofen.base.data.bean.LoginBean;

import java.util.Map;

/**
 * Application Preferences Data
 */

public class AppPreferences {
    /**
     * Private and only set by its initialiser, so isEnabled returns true.
     */
    private static boolean enabled = true;
    /**
     * Null until init, so any call made before init throws a NullPointerException.
     */
    private static SharedPreferences prefs;
    // System && Device
    public static final String APP_FIRST_LUNCH = "app_is_first_lunch";
    /**
     * Each key keeps one value type. APP_PROTOLL, APP_BIND_MOBILE_FLAG, USER_LOGIN_STATUS,
     * USER_AUTO_FLAG, USER_ARTICLE_STATUS, PAY_HUAWEI_FLAG and OPEN_ARTICLE_DETAIL hold booleans,
     * and the two article flags hold ints. The rest hold strings, and reading a key with a getter
     * of another type throws ClassCastException, so getPref only suits the string keys.
     */
    public static final String APP_PROTOLL = "app_protoll";
    public static final String APP_USER_VIP_LEVEL = "app_user_vip_level";
    public static final String APP_FAST_CREATE_ARTICLE_FLAG = "app_fast_create_article_flag";
    public static final String APP_CREATE_ARTICLE_FLAG = "app_create_article_flag";
    public static final String APP_DEVICE_MAC = "app_device_mac";
    public static final String APP_DEVICE_IMEI = "app_device_ImeI";
    public static final String APP_BIND_MOBILE_FLAG = "app_bind_mobile_flag";
    // User
    public static final String USER_LOGIN_VALUE = "user_info_data";
    public static final String USER_LOGIN_ID = "user_login_id";
    public static final String USER_LOGIN_NAME = "user_login_name";
    public static final String USER_HEAD_PATH = "user_head_path";
    public static final String USER_LOGIN_TYPE = "user_login_type";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_ADD_TIME = "user_add_time";
    public static final String USER_LOGIN_TIME = "user_login_time";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_LOGIN_STATUS = "user_login_status";
    /**
     * Holds the token that RequestHelper's header listener saves; each RequestHelper builder reads
     * it back into the Authorization header.
     */
    public static final String USER_AUTHORIZATION = "user_authorization";
    public static final String USER_AUTO_FLAG = "user_auto_flag";
    public static final String USER_ARTICLE_STATUS = "user_article_status";
    public static final String SEARCH_SORT = "search_sort";
    // pay
    public static final String PAY_HUAWEI_FLAG = "pay_huawei_flag";

    // share preferences
    private static final String OPEN_ARTICLE_DETAIL = "open_article_detail";

    /**
     * Opens the file named by USER_LOGIN_VALUE in private mode; calling init again only swaps in
     * the handle for the same file.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(USER_LOGIN_VALUE, Context.MODE_PRIVATE);
    }

    public static String getSearchSort() {
        // Only read here, falling back to "sortTime"; a stored value would come from putPref with
        // this key.
        return prefs.getString(SEARCH_SORT, "sortTime");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * All user fields and the login flag go into one editor and one apply, so they are written
     * together. The numeric id is stored as text by String.valueOf.
     */
    public static void saveLoginUser(LoginBean.UserObjBean user) {
        SharedPreferences.Editor preferences = prefs.edit();
        if (user != null) {
            preferences.putBoolean(USER_LOGIN_STATUS, true);
            preferences.putString(USER_LOGIN_ID, String.valueOf(user.getId()));
            preferences.putString(USER_LOGIN_NAME, user.getLoginName());
            preferences.putString(USER_HEAD_PATH, user.getHeadPath());
            preferences.putString(USER_LOGIN_TYPE, user.getLoginType());
            preferences.putString(USER_NICK_NAME, user.getNickname());
            preferences.putString(USER_LOGIN_TIME, user.getLastLoginTime());
            preferences.putString(USER_ADD_TIME, user.getAddTime());
            preferences.putString(USER_GENDER, user.getGender());
            preferences.putString(USER_PHONE, user.getMobile());
        } else {
            preferences.putBoolean(USER_LOGIN_STATUS, false);
        }
        preferences.apply();

    }

    /**
     * Reads only the flag, not whether profile fields exist.
     */
    public static boolean isLoggedIn() {
        return prefs.getBoolean(USER_LOGIN_STATUS, false);
    }

    public static void setLoggedIn(boolean isLogin) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(USER_LOGIN_STATUS, isLogin);
        preferences.apply();
    }

    public static void setArticleStatus(boolean isArticleStatus) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(USER_ARTICLE_STATUS, isArticleStatus);
        preferences.apply();
    }

    public static boolean isArticleStatus() {
        return prefs.getBoolean(USER_ARTICLE_STATUS, false);
    }

    /**
     * First removes the flag and every profile field written by saveLoginUser, then writes the
     * flag back as false. Afterwards isLoggedIn reads a stored false rather than the default. The
     * token, phone-binding flag and auto-login flag are not in the list and stay.
     */
    public static void clearLoginUser() {
       String[] key = new String[]{USER_LOGIN_STATUS, USER_LOGIN_ID, USER_LOGIN_NAME, USER_HEAD_PATH, USER_LOGIN_TYPE, USER_NICK_NAME, USER_ADD_TIME, USER_LOGIN_TIME, USER_GENDER, USER_PHONE};
       removePrefs(key);
       SharedPreferences.Editor preferences = prefs.edit();
       preferences.putBoolean(USER_LOGIN_STATUS, false);
       preferences.apply();
    }

    public static String getPref(String key) {
        // Returns an empty string when the key is absent; only for keys stored as strings.
        return prefs.getString(key, "");
    }

    public static void putPref(String key, String value) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putString(key, value);
        preferences.apply();
    }

    /**
     * 添加键值对
     *
     * @param datas 要保存的键值对
     */
    public static void putPrefs(Map<String, String> datas) {

        // A null or empty map returns before opening an editor.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            // Entries with a null or empty key are skipped; the others are put in one editor and
            // written by the single apply below.
            if (!TextUtils.isEmpty(entry.getKey())) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
    }

    /**
     * 移除键值对
     *
     * @param keys 要移除的键
     */
    public static void removePrefs(String... keys) {

        // Null or zero keys return without an edit; keys is null only when a caller passes a null
        // array explicitly.
        if (keys == null || keys.length <= 0) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < keys.length; i++) {
            // Empty or null names are skipped, and every remaining removal is applied together.
            if (!TextUtils.isEmpty(keys[i])) {
                editor.remove(keys[i]);
            }
        }
        editor.apply();
    }

    public static String getFirstLaunch() {
        // Defaults to the string "0" until setFirstLaunch stores another value.
        return prefs.getString(APP_FIRST_LUNCH, "0");
    }

    public static boolean isAutoLogin() {
        return prefs.getBoolean(AppPreferences.USER_AUTO_FLAG, false);
    }

    public static void setAutoLogin(boolean isAuto) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(AppPreferences.USER_AUTO_FLAG, isAuto);
        preferences.apply();
    }

    public static void setOpenArticleDetail(boolean isOpen) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(OPEN_ARTICLE_DETAIL, isOpen);
        preferences.apply();
    }

    public static void setFirstLaunch(String fristLunch) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putString(APP_FIRST_LUNCH, fristLunch);
        preferences.apply();
    }

    public static boolean isHuaweiPay() {
        return prefs.getBoolean(AppPreferences.PAY_HUAWEI_FLAG, false);
    }

    public static void setHuaweiPay(boolean isHuaweiPay) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(AppPreferences.PAY_HUAWEI_FLAG, isHuaweiPay);
        preferences.apply();
    }

    public static boolean isProtocolAccepted() {
        return prefs.getBoolean(AppPreferences.APP_PROTOLL, false);
    }

    public static void setProtocolAccepted(boolean isAccepted) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(AppPreferences.APP_PROTOLL, isAccepted);
        preferences.apply();
    }

    public static void setUserVipLevel(String level) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putString(AppPreferences.APP_USER_VIP_LEVEL, level);
        preferences.apply();
    }

    public static void setFastCreateArticleFlag(int flag) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putInt(AppPreferences.APP_FAST_CREATE_ARTICLE_FLAG, flag);
        preferences.apply();
    }

    public static int getFastCreateArticleFlag() {
        // Both article flags read 0 until a value has been stored.
        return prefs.getInt(AppPreferences.APP_FAST_CREATE_ARTICLE_FLAG, 0);
    }

    public static void setCreateArticleFlag(int flag) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putInt(AppPreferences.APP_CREATE_ARTICLE_FLAG, flag);
        preferences.apply();
    }

    public static int getCreateArticleFlag() {
        return prefs.getInt(AppPreferences.APP_CREATE_ARTICLE_FLAG, 0);
    }

    public static String getUserPhone() {
        // Also written by saveLoginUser from the user's mobile field; whichever write came last
        // wins.
        return prefs.getString(AppPreferences.USER_PHONE, "");
    }

    public static boolean isMobileBound() {
        return prefs.getBoolean(AppPreferences.APP_BIND_MOBILE_FLAG, false);
    }

    public static void setMobileBound(boolean isBound) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putBoolean(AppPreferences.APP_BIND_MOBILE_FLAG, isBound);
        preferences.apply();
    }

    public static void setUserPhone(String phone) {
        SharedPreferences.Editor preferences = prefs.edit();
        preferences.putString(AppPreferences.USER_PHONE, phone);
        preferences.apply();
    }

    public static String getDeviceMac() {
        return prefs.getString(AppPreferences.APP_DEVICE_MAC, "");
    }

    public static void setDeviceMac(String mac) {
        // Same put-and-apply as the other setters, in chained form.
        prefs.edit().putString(AppPreferences.APP_DEVICE_MAC, mac).apply();
    }

    public static String getDeviceImei() {
        return prefs.getString(AppPreferences.APP_DEVICE_IMEI, "");
    }

    public static void setDeviceImei(String imei) {
        prefs.edit().putString(AppPreferences.APP_DEVICE_IMEI, imei).apply();
    }

}
