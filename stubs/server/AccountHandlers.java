/*
 * Stand-in for the app's backend server: sessions, accounts, captcha and user endpoints.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.ApiServer.ok;
import static server.ApiServer.result;

class AccountHandlers {

    static void register(ApiServer server) {
        server.route("/m/login", AccountHandlers::login);
        server.route("/m/is-login", call -> {
            call.account();
            return ok();
        });
        server.route("/m/logout", call -> {
            call.state.sessions.remove(call.header("Authorization"));
            return ok();
        });
    }

    static Object login(ApiServer.Call call) {
        State.Account account = call.state.findAccount(call.param("loginName"));
        if (account == null || account.password == null || !account.password.equals(call.param("loginPwd"))) {
            return result(1002, "账号或密码错误");
        }
        return loginAnswer(call, account);
    }

    /** LoginBean: {code,msg,userObj:{…}}, with a new token in the Authorization header. */
    static Map<String, Object> loginAnswer(ApiServer.Call call, State.Account account) {
        call.issueToken(account);
        return ok("userObj", userObj(account));
    }

    static Map<String, Object> userObj(State.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("loginName", account.loginName);
        user.put("nickname", account.nickname);
        user.put("headPath", account.headPath);
        user.put("loginType", account.loginType);
        user.put("gender", account.gender);
        user.put("mobile", account.mobile);
        user.put("mail", account.mail);
        user.put("address", account.address);
        user.put("addTime", account.addTime);
        user.put("lastLoginTime", account.lastLoginTime);
        if (!account.huaweiOpenId.isEmpty()) {
            user.put("HUAWEI", binding(account.huaweiOpenId, account.huaweiNickName));
        }
        if (!account.wechatOpenId.isEmpty()) {
            user.put("WEIXIN", binding(account.wechatOpenId, account.wechatNickName));
        }
        return user;
    }

    private static Map<String, Object> binding(String openId, String nickName) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("openId", openId);
        map.put("nickName", nickName);
        return map;
    }
}
