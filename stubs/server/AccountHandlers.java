/*
 * Stand-in for the app's backend server: sessions, accounts, captcha and user endpoints.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
        server.route("/captcha/v2/phoneCaptchaWithOutImg", AccountHandlers::sendCaptcha);
        server.route("/captcha/v2/phoneCaptcha", AccountHandlers::sendCaptcha);
        server.route("/v2/easyLogin", AccountHandlers::easyLogin);
        server.route("/m/v2/huawei-login", call -> thirdPartyLogin(call, "HUAWEI", call.param("openid")));
        server.route("/m/v2/wechat-login", call -> thirdPartyLogin(call, "WEIXIN", call.param("unionid")));
        server.route("/m/client/unBindHuawei", call -> unbind(call, "HUAWEI"));
        server.route("/m/client/unBindWechat", call -> unbind(call, "WEIXIN"));
        server.route("/m/client/update-user-info", AccountHandlers::updateUserInfo);
        server.route("/file/uploadHeadImg", AccountHandlers::uploadHeadImage);
        server.route("/v3/user/isBindedMobile", call -> {
            boolean taken = call.state.findByMobile(call.param("mobile")) != null;
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", taken ? "false" : "true");
            return ok("data", type);
        });
        server.route("/v2/user/modifyMobile", AccountHandlers::modifyMobile);
        server.route("/m/account/my-account", AccountHandlers::myAccount);
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    static Object sendCaptcha(ApiServer.Call call) {
        String phone = call.param("phone");
        if (!isMobile(phone)) {
            return result(1003, "手机号格式不正确");
        }
        // Tests fetch the generated code with ApiServer.getSmsCode, which reads State's
        // lastSmsCodes, and use it to finish easyLogin or modifyMobile.
        call.state.newSmsCode(phone);
        return result(200, "验证码已发送");
    }

    /** Checks and uses up the SMS code last sent to the mobile. */
    private static boolean takeSmsCode(ApiServer.Call call, String mobile, String code) {
        String sent = call.state.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        call.state.smsCodes.remove(mobile);
        return true;
    }

    static Object easyLogin(ApiServer.Call call) {
        String mobile = call.param("mobile");
        if (!takeSmsCode(call, mobile, call.param("mobileCaptcha"))) {
            return result(1004, "验证码错误");
        }
        State.Account account = call.state.findByMobile(mobile);
        if (account == null) {
            account = call.state.addAccount(mobile, null, mobile);
            account.loginType = "MOBILE";
        }
        return loginAnswer(call, account);
    }

    /**
     * Huawei / WeChat login: with a session the open id is bound to that account (unless another
     * account owns it); without one the owner of the open id logs in, created on first login.
     */
    static Object thirdPartyLogin(ApiServer.Call call, String platform, String openId) {
        // The open id is taken from the request as sent; nothing here asks Huawei or WeChat to
        // confirm it.
        if (openId.isEmpty()) {
            return result(1005, "授权信息不完整");
        }
        State.Account owner = null;
        for (State.Account account : call.state.accounts) {
            if (openId.equals("HUAWEI".equals(platform) ? account.huaweiOpenId : account.wechatOpenId)) {
                owner = account;
            }
        }
        State.Account current = call.accountOrNull();
        if (current != null && owner != null && owner != current) {
            return result(1006, "该帐号已注册，无法绑定");
        }
        State.Account account = current != null ? current : owner;
        if (account == null) {
            // A first third-party login gets a generated login name, with no password and an empty
            // mobile. For example, platform WEIXIN with open id abc gives the login name
            // weixin_abc.
            account = call.state.addAccount(platform.toLowerCase() + "_" + openId, null, "");
            account.loginType = platform;
            account.nickname = call.param("nickname");
            account.headPath = call.param("userIcon");
        }
        if ("HUAWEI".equals(platform)) {
            account.huaweiOpenId = openId;
            account.huaweiNickName = call.param("nickname");
        } else {
            account.wechatOpenId = openId;
            account.wechatNickName = call.param("nickname");
        }
        return loginAnswer(call, account);
    }

    /** UserUnBind: data.userInfo, or no data when the account had no other way to log in and is gone. */
    static Object unbind(ApiServer.Call call, String platform) {
        State.Account account = call.account();
        boolean huawei = "HUAWEI".equals(platform);
        if ((huawei ? account.huaweiOpenId : account.wechatOpenId).isEmpty()) {
            return result(1007, "未绑定该帐号");
        }
        if (huawei) {
            account.huaweiOpenId = "";
            account.huaweiNickName = "";
        } else {
            account.wechatOpenId = "";
            account.wechatNickName = "";
        }
        boolean canLogin = account.password != null || !account.mobile.isEmpty()
                || !account.huaweiOpenId.isEmpty() || !account.wechatOpenId.isEmpty();
        if (!canLogin) {
            call.state.accounts.remove(account);
            call.state.sessions.values().removeIf(id -> id == account.id);
            return ok();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userObj(account));
        return ok("data", data);
    }

    /** Sets the fields the request fills (the app sends all four: region, nickname, gender, headPath). */
    static Object updateUserInfo(ApiServer.Call call) {
        State.Account account = call.account();
        if (!call.param("region").isEmpty()) {
            account.address = call.param("region");
        }
        if (!call.param("nickname").isEmpty()) {
            account.nickname = call.param("nickname");
        }
        if (!call.param("gender").isEmpty()) {
            // sent as a code (male/female), answered in userObj as the profile shows it (男/女)
            account.gender = "female".equals(call.param("gender")) ? "女" : "男";
        }
        if (!call.param("headPath").isEmpty()) {
            account.headPath = call.param("headPath");
        }
        return ok();
    }

    static Object uploadHeadImage(ApiServer.Call call) {
        State.Account account = call.account();
        ApiServer.Upload file = call.file();
        if (file == null || file.bytes.length == 0) {
            return result(1008, "请选择图片");
        }
        // The image is kept in this server's memory, and the answer's URL points at its own
        // /files/ path, which ApiServer.serve answers.
        return ok("url", call.server.putFile("head-" + account.id + "-", file));
    }

    static Object modifyMobile(ApiServer.Call call) {
        State.Account account = call.account();
        String mobile = call.param("newMobile");
        State.Account owner = call.state.findByMobile(mobile);
        if (owner != null && owner != account) {
            return result(1009, "当前手机号已使用");
        }
        if (!takeSmsCode(call, mobile, call.param("mobileCaptcha"))) {
            return result(1004, "验证码错误");
        }
        account.mobile = mobile;
        return ok();
    }

    /** UserAccountBean: VIP level from completed purchases, today's uses and the trial uses left. */
    static Object myAccount(ApiServer.Call call) {
        State.Account account = call.account();
        State.Vip vip = State.activeVip(account);
        int silverLeft = State.silverUsesLeft(account);
        double totalAmount = 0;
        for (State.Order order : call.state.orders) {
            if (order.accountId == account.id && !order.payFinishTime.isEmpty()) {
                // The order's amount string is parsed as a double. A paid order whose amount is
                // not a number fails the whole call, which ApiServer.serve answers with code 500.
                totalAmount += Double.parseDouble(order.amount);
            }
        }
        Map<String, Object> answer = ok();
        answer.put("totalAmount", totalAmount);
        answer.put("freeUseCount", account.freeUseCount);
        answer.put("vipCanWriteCount", silverLeft);
        answer.put("haveCount", String.valueOf(account.freeUseCount + silverLeft));
        List<Map<String, Object>> vips = new ArrayList<>();
        if (vip != null) {
            answer.put("vipLevel", vip.level);
            answer.put("vipStartTime", State.time(vip.start));
            answer.put("vipEndTime", State.time(vip.end));
            answer.put("vipName", vip.name);
            answer.put("vipSummary", vip.summary);
            answer.put("highestVipLevel", vip.level);
            answer.put("highestVipEndTime", State.time(vip.end));
            answer.put("highestVipSummary", vip.summary);
            for (State.Vip item : account.vips) {
                if (item.end > System.currentTimeMillis()) {
                    vips.add(giftVip(account, item));
                }
            }
        }
        answer.put("giftVips", vips);
        return answer;
    }

    private static Map<String, Object> giftVip(State.Account account, State.Vip vip) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", vip.id);
        map.put("clientUserId", account.id);
        map.put("vipLevel", vip.level);
        map.put("vipStartTime", State.time(vip.start));
        map.put("vipEndTime", State.time(vip.end));
        map.put("packageTime", vip.packageTime);
        map.put("packageTimeType", vip.packageTimeType);
        map.put("rowkey", String.valueOf(vip.id));
        map.put("unitLimitCount", String.valueOf(vip.dailyLimit));
        map.put("unitLimitCountType", "DAY");
        map.put("vipName", vip.name);
        map.put("vipSummary", vip.summary);
        map.put("remainsTime", Math.max(0, (vip.end - System.currentTimeMillis()) / 1000));
        map.put("packageType", vip.level);
        return map;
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
