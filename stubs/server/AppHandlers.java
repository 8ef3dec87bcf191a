/*
 * Stand-in for the app's backend server: VIP packages, orders and Huawei purchase reports,
 * feedback, app version, activities and install statistics.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.ApiServer.ok;
import static server.ApiServer.result;

class AppHandlers {

    private static final List<String> FEEDBACK_TYPES = Arrays.asList("功能建议", "内容问题", "支付问题", "其他");

    static void register(ApiServer server) throws IOException {
        server.getState().files.put("active-invite.png", poster(0xFF7043));
        server.getState().files.put("active-skills.png", poster(0x42A5F5));
        server.route("/m/purchase/price-list", call -> ok("rows", packages()));
        server.route("/v3/purchase/list", call -> ok("data", packages()));
        server.route("/m/order/createOrder", AppHandlers::createOrder);
        server.route("/m/order/hwSignData", AppHandlers::signOrder);
        server.route("/m/order/orders", AppHandlers::orders);
        server.route("/pay/huaweiPaySuss", call -> {
            String error = completePurchase(call, call.account(), call.param("orderNo"), call.param("productId"),
                    call.param("purchaseToken"), call.param("hwOrderId"));
            return error == null ? ok() : result(1020, error);
        });
        server.route("/pay/huaweiSussList", AppHandlers::reportPurchases);
        server.route("/m/feedback/feedbackTypes", call -> ok("data", FEEDBACK_TYPES));
        server.route("/m/feedback/add", AppHandlers::addFeedback);
        server.route("/m/appversion/android-pad/last", AppHandlers::latestVersion);
        server.route("/m/active/activesByCode", AppHandlers::activities);
        server.route("/v3/appStatistics/install", call -> {
            if (call.param("deviceNo").isEmpty()) {
                return result(1014, "设备号为空");
            }
            call.state.installs.add(call.param("deviceNo"));
            return ok();
        });
    }

    /** An activity poster: a 230x280 PNG in the colour, with a white band where its text would go. */
    static byte[] poster(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(230, 280, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, y > 200 && y < 240 ? 0xFFFFFF : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** PackageBean.RowsBean rows. */
    static List<Map<String, Object>> packages() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Package item : State.PACKAGES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item.id);
            row.put("name", item.name);
            row.put("salesPrice", item.salesPrice);
            row.put("defaultPrice", item.defaultPrice);
            row.put("summary", item.summary);
            row.put("priceLevel", item.priceLevel);
            // A month card is sold as one month.
            boolean monthly = item.days == 30;
            row.put("packageTime", monthly ? "1" : String.valueOf(item.days));
            row.put("packageTimeType", monthly ? "MONTH" : "DAY");
            row.put("rate", Math.round(Double.parseDouble(item.salesPrice) * 100 / Double.parseDouble(item.defaultPrice)) / 10.0);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> payRequest(State.Order order) {
        Map<String, Object> payReq = new LinkedHashMap<>();
        payReq.put("currency", "CNY");
        payReq.put("productName", order.packageName);
        payReq.put("amount", String.format("%.2f", Double.parseDouble(order.amount)));
        payReq.put("serviceCatalog", "X6");
        payReq.put("country", "CN");
        return payReq;
    }

    /** CreateOrderBean: {orderNo,payReq}; an unpaid order for the package. */
    static Object createOrder(ApiServer.Call call) {
        State.Account account = call.account();
        State.Package item = State.findPackage(call.param("productId"));
        if (item == null) {
            return result(1021, "套餐不存在");
        }
        State.Order order = new State.Order();
        order.no = "YX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + call.state.nextId();
        order.accountId = account.id;
        order.packageId = item.id;
        order.packageName = item.name;
        order.amount = item.salesPrice;
        order.addTime = State.now();
        call.state.orders.add(order);
        Map<String, Object> answer = ok("orderNo", order.no);
        answer.put("payReq", payRequest(order));
        return answer;
    }

    private static State.Order findOrder(ApiServer.Call call, String orderNo) {
        for (State.Order order : call.state.orders) {
            if (order.no.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** HuaWeiSign: {orderNo,payReq} for an unpaid order of the caller. */
    static Object signOrder(ApiServer.Call call) {
        State.Account account = call.account();
        State.Order order = findOrder(call, call.param("orderNo"));
        if (order == null || order.accountId != account.id) {
            return result(1022, "订单不存在");
        }
        if (!order.payFinishTime.isEmpty()) {
            return result(1023, "订单已支付");
        }
        Map<String, Object> answer = ok("orderNo", order.no);
        answer.put("payReq", payRequest(order));
        return answer;
    }

    /**
     * A purchase report completes the order (product id = package id + order no, as the app
     * builds it) and grants the package's VIP, added after a VIP of the same level still running.
     * A second report with the same token changes nothing. Answers null or the refusal.
     */
    static String completePurchase(ApiServer.Call call, State.Account account, String orderNo, String productId,
                                   String purchaseToken, String hwOrderId) {
        State.Order order = findOrder(call, orderNo);
        if (order == null || account != null && order.accountId != account.id) {
            return "订单不存在";
        }
        if (purchaseToken.isEmpty() || !productId.equals(order.packageId + order.no)) {
            return "支付信息与订单不符";
        }
        if (!order.payFinishTime.isEmpty()) {
            return purchaseToken.equals(order.purchaseToken) ? null : "订单已支付";
        }
        order.payFinishTime = State.now();
        order.purchaseToken = purchaseToken;
        order.hwOrderId = hwOrderId;
        State.Package item = State.findPackage(String.valueOf(order.packageId));
        State.Account owner = null;
        for (State.Account candidate : call.state.accounts) {
            if (candidate.id == order.accountId) {
                owner = candidate;
            }
        }
        if (owner == null || item == null) {
            return "订单不存在";
        }
        long start = System.currentTimeMillis();
        for (State.Vip vip : owner.vips) {
            if (vip.level.equals(item.priceLevel) && vip.end > start) {
                start = vip.end;
            }
        }
        State.Vip vip = new State.Vip();
        vip.id = call.state.nextId();
        vip.level = item.priceLevel;
        vip.name = item.name;
        vip.summary = item.summary;
        vip.start = start;
        vip.end = start + item.days * 24L * 3600 * 1000;
        vip.dailyLimit = item.dailyLimit;
        vip.packageTime = item.days;
        vip.packageTimeType = "DAY";
        owner.vips.add(vip);
        return null;
    }

    /**
     * HwPayAgainData: {data:true} when a reported purchase completed an order that was still unpaid
     * (a membership was opened); false when there was nothing to update.
     */
    static Object reportPurchases(ApiServer.Call call) {
        call.state.purchaseReports.add(call.bodyText());
        JsonElement body = new JsonParser().parse(call.bodyText().isEmpty() ? "[]" : call.bodyText());
        if (!body.isJsonArray()) {
            return result(1024, "上报数据格式错误");
        }
        boolean opened = false;
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject report = element.getAsJsonObject();
            State.Order order = findOrder(call, text(report, "developerPayload"));
            boolean unpaid = order != null && order.payFinishTime.isEmpty();
            opened |= unpaid && completePurchase(call, null, text(report, "developerPayload"), text(report, "productId"),
                    text(report, "purchaseToken"), text(report, "orderId")) == null;
        }
        return ok("data", opened);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** OrderListBean: {rows:[{no,packageName,amount,addTime,payFinishTime}]}, paid orders, newest first. */
    static Object orders(ApiServer.Call call) {
        State.Account account = call.account();
        List<State.Order> paid = new ArrayList<>();
        for (State.Order order : call.state.orders) {
            if (order.accountId == account.id && !order.payFinishTime.isEmpty()) {
                paid.add(0, order);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Order order : ArticleHandlers.page(paid, call.intParam("pageNo", 1), call.intParam("pageSize", 20))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("no", order.no);
            row.put("packageName", order.packageName);
            row.put("amount", order.amount);
            row.put("addTime", order.addTime);
            row.put("payFinishTime", order.payFinishTime);
            rows.add(row);
        }
        Map<String, Object> answer = ok("rows", rows);
        answer.put("total", paid.size());
        return answer;
    }

    /** BaseResult: {resultCode:"200",resultMsg}. */
    static Object addFeedback(ApiServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (call.param("content").isEmpty()) {
            answer.put("resultCode", "1013");
            answer.put("resultMsg", "反馈内容不能为空");
            return answer;
        }
        State.Feedback feedback = new State.Feedback();
        State.Account account = call.accountOrNull();
        feedback.clientUserId = account != null ? String.valueOf(account.id) : call.param("clientUserId");
        feedback.contact = call.param("contact");
        feedback.content = call.param("content");
        feedback.msgType = call.param("msgType");
        feedback.addTime = State.now();
        call.state.feedback.add(feedback);
        answer.put("resultCode", "200");
        answer.put("resultMsg", "感谢您的反馈");
        return answer;
    }

    /**
     * ApkUpdate: {entity:{…}}; the release offered (State.offerRelease) when it is newer than the
     * one the caller runs (Version-Code header), else the caller's own.
     */
    static Object latestVersion(ApiServer.Call call) {
        int running = call.header("Version-Code").isEmpty() ? 0 : Integer.parseInt(call.header("Version-Code"));
        boolean newer = call.state.releaseVersionCode > running;
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("versionCode", newer ? call.state.releaseVersionCode : running);
        entity.put("isMust", "no");
        entity.put("summary", newer ? call.state.releaseSummary : "当前已是最新版本");
        entity.put("url", newer ? call.server.getBaseUrl() + "/files/" + call.state.releaseApk() : "");
        Map<String, Object> answer = ok();
        answer.put("entity", entity);
        return answer;
    }

    /** ActiveListBean: AD001 is the home pop-up (the invite activity), AD002 the activity list. */
    static Object activities(ApiServer.Call call) throws ParseException {
        String adCode = call.param("adCode");
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("AD001".equals(adCode) || "AD002".equals(adCode)) {
            rows.add(activity(call, "SHARE", "邀请好友一起写作", "邀请好友注册，一起体验AI写作", "invite"));
        }
        if ("AD002".equals(adCode)) {
            rows.add(activity(call, "LINK", "写作技巧分享", "热点写作的选题和润色方法", "skills"));
        }
        return ok("data", rows);
    }

    /** A time as the app reads the activity times: epoch milliseconds, as text. */
    private static String millis(String time) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
    }

    /** The activity's poster, served by this server (a PNG made at start, see poster). */
    private static Map<String, Object> activity(ApiServer.Call call, String type, String name, String summary,
                                                String page) throws ParseException {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("activeType", type);
        row.put("name", name);
        row.put("summary", summary);
        row.put("positionPoster", call.server.getBaseUrl() + "/files/active-" + page + ".png");
        row.put("activeUrl", "https://app.example/static/html/active/" + page + "/index.html");
        row.put("shareUrl", "https://app.example/static/html/active/" + page + "/share.html");
        row.put("startTime", millis("2025-01-01 00:00:00"));
        row.put("endTime", millis("2099-12-31 23:59:59"));
        return row;
    }
}
