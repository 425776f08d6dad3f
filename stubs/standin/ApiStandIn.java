/*
 * Stand-in backend (not part of the app): the main business API at https://api.airportpark.example/ (module_base.HttpUrl
 * .HOST, relative "api3/..." paths of FbtApi, envelope bean.BaseEntity: code 0 = success, msg/message) and the app-update
 * check that UpdateCheckerFragmentNew POSTs to ".../api3/system/appversion" on its plain-http hosts. This file holds the
 * sign-in, user and home-screen endpoints; every endpoint is one method, registered by path in register().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class ApiStandIn {
    static final String HOST = "api.airportpark.example";
    /** Hosts the update check is posted to: HttpUrl.GET_APP_VERSION, MainActivityNew, SettingActivity (all http). */
    static final String[] UPDATE_HOSTS = {HOST, "api.valet-service.example", "api.vendor.example"};

    private final State s;

    private ApiStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final ApiStandIn a = new ApiStandIn(state);
        Kind k = Kind.BASE;
        // sign-in
        r.add(HOST, "GET", "api3/imagecode/get", k, false, a::getImgCode);
        r.add(HOST, "GET", "api3/imagecode/check", k, false, a::checkImgCode);
        r.add(HOST, "GET", "api3/imagecode/smscode", k, false, a::getNewSmsCode);
        r.add(HOST, "GET", "api3/smscode", k, false, a::getNewSmsCode);
        r.add(HOST, "GET", "api3/user/login", k, false, a::login);
        r.add(HOST, "GET", "api3/user/getUserInfo", k, true, a::getUserInfo);
        // start and home
        r.add(HOST, "GET", "api3/advertisements", k, false, a::getAdvertisement);
        r.add(HOST, "GET", "standin/{file}", k, false, a::picture);
        r.add(HOST, "GET", "api3/comments/indexshow", k, false, a::homeComment);
        r.add(HOST, "GET", "api3/system/config", k, false, a::getSystemConfig);
        r.add(HOST, "GET", "api3/system/noeditorder", k, true, a::getNoEditOrderList);
        r.add(HOST, "GET", "api3/order/info", k, true, a::getRunningOrder);
        r.add(HOST, "GET", "api3/order/check", k, true, a::checkOrder4);
        r.add(HOST, "GET", "api3/user/level", k, true, a::getUserLevel);
        r.add(HOST, "GET", "api3/feidou/check", k, true, a::checkFlyBean);
        r.add(HOST, "GET", "api3/feidou/receive", k, true, a::receiveFlyBean);
        for (String h : UPDATE_HOSTS) {
            r.add(h, "POST", "api3/system/appversion", k, false, a::appVersion);
            r.add(h, "GET", "api3/system/appversion", k, false, a::appVersion);
        }
    }

    private static boolean phoneOk(String phone) {
        return phone != null && phone.matches("\\d{5,15}");
    }

    // ---- sign-in -------------------------------------------------------------------------------------------------

    /** A new random image code for the phone; the body's message carries the picture as base64 PNG. */
    JsonElement getImgCode(Req r) {
        String phone = r.p("phonenumber");
        if (!phoneOk(phone)) return Kind.BASE.env(10001, "请输入正确的手机号");
        String code = State.digits(4);
        s.imageCodes.put(phone, code);
        s.imagePassed.remove(phone);
        byte[] png = Png.bands(r.pi("width", 75), r.pi("height", 30), code);
        JsonObject o = Kind.BASE.ok("");
        o.addProperty("message", Base64.getEncoder().encodeToString(png));
        return o;
    }

    /** Accepts only the last image code issued for the phone (one try per code); passing it sends the SMS code. */
    JsonElement checkImgCode(Req r) {
        String phone = r.p("phonenumber");
        String issued = phone == null ? null : s.imageCodes.remove(phone);
        if (issued == null) return Kind.BASE.env(10007, "请先获取图形验证码");
        if (!issued.equals(r.p("code", "").trim())) return Kind.BASE.env(10008, "图形验证码错误");
        s.imagePassed.add(phone);
        return sendSms(phone, r.p("smstype", "text"));
    }

    /** SMS code for the phone, once its image code was passed; before that 10006 (the app then shows the image). */
    JsonElement getNewSmsCode(Req r) {
        String phone = r.p("phonenumber");
        if (!phoneOk(phone)) return Kind.BASE.env(10001, "请输入正确的手机号");
        if (!s.imagePassed.contains(phone)) return Kind.BASE.env(10006, "请输入图形验证码");
        return sendSms(phone, r.p("smstype", "text"));
    }

    private JsonElement sendSms(String phone, String type) {
        s.smsCodes.put(phone, State.digits(6));
        return Kind.BASE.ok("voice".equals(type) ? "语音验证码已发送" : "验证码已发送");
    }

    /** Accepts only the phone's last SMS code; answers the user and a new token (Set-Cookie header and body). */
    Object login(Req r) {
        String phone = r.p("phonenumber");
        String issued = phone == null ? null : s.smsCodes.get(phone);
        if (issued == null) return Kind.BASE.env(10004, "请先获取验证码");
        if (!issued.equals(r.p("smscode", "").trim())) return Kind.BASE.env(10005, "验证码错误");
        s.smsCodes.remove(phone);
        s.imagePassed.remove(phone);
        User u = s.userOrCreate(phone);
        String token = s.newToken(u);
        JsonObject o = userInfo(u, "登录成功");
        o.addProperty("token", token);
        u.newuserbonus = 0; // only the first login's answer says "new user"
        return Reply.json(o).header("Set-Cookie", "token=" + token + "; Path=/");
    }

    JsonElement getUserInfo(Req r) {
        return userInfo(r.user, "");
    }

    private static JsonObject userInfo(User u, String message) {
        JsonObject o = Kind.BASE.ok(message);
        o.add("record", Http.obj("userid", u.id, "avatar", u.avatar, "name", u.name, "gender", u.gender,
                "newuserbonus", u.newuserbonus, "phonenumber", u.phone));
        return o;
    }

    // ---- start and home ------------------------------------------------------------------------------------------

    /** The catalogue's ads of the asked type (1 splash, 2/3 home) still running now; times in seconds. */
    JsonElement getAdvertisement(Req r) {
        int type = r.pi("type", -1);
        long now = System.currentTimeMillis() / 1000;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.ads) {
            JsonObject ad = e.getAsJsonObject();
            if (Http.num(ad, "advertisementtype", 0) == type && ad.get("endtime").getAsLong() > now
                    && ad.get("starttime").getAsLong() <= now) out.add(ad.deepCopy());
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /**
     * Pictures the stand-in's URLs point at: standin/ad<id>.png, a parked car's standin/car<order>-<n>.png, an order's
     * share logo standin/share<order>.png (other names: 404).
     */
    Object picture(Req r) {
        String f = r.vars.get("file");
        if (!f.matches("ad\\d+\\.png|car\\w+-\\d\\.png|share\\w+\\.png")) return new Reply(404, null, "text/plain");
        return new Reply(200, Png.bands(72, 128, f), "image/png");
    }

    /** The newest comments users left (stored by the comment endpoints), at most 10. */
    JsonElement homeComment(Req r) {
        JsonArray out = new JsonArray();
        for (int i = s.comments.size() - 1; i >= 0 && out.size() < 10; i--) {
            JsonObject c = s.comments.get(i);
            out.add(Http.obj("usercall", Http.str(c, "usercall"), "city", Http.str(c, "city"), "content", Http.str(c, "content")));
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    JsonElement getSystemConfig(Req r) {
        JsonObject o = Kind.BASE.ok("");
        o.add("record", s.config.deepCopy());
        return o;
    }

    /** Serial numbers of the user's running valet orders that still lack their return information. */
    JsonElement getNoEditOrderList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) {
            if (State.valetRunning(o) && (Http.str(o, "returningdate").isEmpty() || Http.str(o, "returningflight").isEmpty())) {
                out.add(Http.str(o, "serialnumber"));
            }
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** The user's valet order with that serial number (OrderDetailResp4.record = the stored order). */
    JsonElement getRunningOrder(Req r) {
        JsonObject order = s.valetOrders.get(r.p("serialnumber", ""));
        if (order == null || Http.num(order, "userid", -1) != r.user.id) return Kind.BASE.env(10010, "订单不存在");
        JsonObject o = Kind.BASE.ok("");
        o.add("record", order.deepCopy());
        return o;
    }

    /** Running valet ("0") and self-parking ("1") orders; a new valet order may be made while fewer than 2 run. */
    JsonElement checkOrder4(Req r) {
        JsonArray running = new JsonArray();
        int valet = 0;
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) {
            if (State.valetRunning(o)) {
                valet++;
                running.add(Http.obj("type", "0", "orderNumber", Http.str(o, "serialnumber")));
            }
        }
        for (JsonObject o : s.ordersOf(s.ziboOrders, r.user)) {
            if (State.ziboRunning(o)) running.add(Http.obj("type", "1", "orderNumber", Http.str(o, "orderNumber")));
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("record", Http.obj("iscreate", valet < 2, "runingorders", running));
        return o;
    }

    /** Level from the fees the user paid: 0 / 20 (1000) / 40 (5000) / 60 (20000); stars = progress to the next. */
    JsonElement getUserLevel(Req r) {
        double[] steps = {0, 1000, 5000, 20000};
        double fee = r.user.totalFee;
        int i = 0;
        while (i + 1 < steps.length && fee >= steps[i + 1]) i++;
        double next = i + 1 < steps.length ? steps[i + 1] : steps[i];
        int stars = i + 1 < steps.length ? (int) (5 * (fee - steps[i]) / (next - steps[i])) : 5;
        JsonObject o = Kind.BASE.ok("");
        o.add("record", Http.obj("level", i * 20, "stars", stars, "currentTotalFee", fee, "nextLevelTotalFee", next));
        return o;
    }

    /** feidoustatus 0 while a fly-bean reward waits for the user's acknowledgement, else 1. */
    JsonElement checkFlyBean(Req r) {
        JsonObject o = Kind.BASE.ok("");
        o.add("record", Http.obj("feidoustatus", r.user.pendingFeidou.isEmpty() ? 1 : 0));
        return o;
    }

    /** Acknowledges the waiting rewards (confirmed 0 = later, 1 = view); the beans were credited when granted. */
    JsonElement receiveFlyBean(Req r) {
        List<JsonObject> pending = r.user.pendingFeidou;
        if (pending.isEmpty()) return Kind.BASE.ok("");
        for (JsonObject p : pending) p.addProperty("confirmed", r.pi("confirmed", 0));
        pending.clear();
        return Kind.BASE.ok("领取成功");
    }

    /** UpdateEntity: "no newer version" (updatetype 0) unless a control call put one on offer. */
    JsonElement appVersion(Req r) {
        JsonObject o = Kind.BASE.ok("");
        JsonObject v = s.appVersion;
        o.add("record", v != null ? v.deepCopy() : Http.obj("description", "", "downloadurl", "", "lastedversion", "",
                "filemd5", "", "updatetype", 0, "updatetime", 3));
        return o;
    }
}
