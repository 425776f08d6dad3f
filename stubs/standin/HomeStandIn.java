/*
 * Stand-in backend (not part of the app): the member centre (api3/user/curve, api3/system/interestsDesc), the smart
 * customer service (api3/intelicus/..., envelope bean.BaseEntity) with its small question catalogue, the marking of
 * rent messages (rent host, BaseEntity3) and the apk file the update offer points at. It also holds the control calls
 * of the home screen's outside parts (a new ad published, another user's comment, a notice sent to a user, a running
 * order for the home cards), which ControlStandIn routes here. Every endpoint is one method, registered in register().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class HomeStandIn {
    private static final String HOST = ApiStandIn.HOST;

    /** Question themes: themeId, name. */
    private static final Object[][] THEMES = {{1, "代客泊车"}, {2, "自助泊车"}, {3, "优惠券与飞豆"}, {4, "发票与退款"}};
    /**
     * Questions: problemId, themeId, name, answer, url ("" none), order stage it belongs to (-1 none; 0 reserved,
     * 1 parking, 2 returning, 3 finished), search words.
     */
    private static final Object[][] PROBLEMS = {
            {101, 1, "如何预约代客泊车", "在首页点击预约泊车，选择航站楼、车辆和时间后提交订单即可。", "", -1, "预约 泊车 下单"},
            {102, 1, "如何取消预约", "司机接车前可在订单页取消预约，不收取费用。", "", 0, "取消 预约"},
            {103, 1, "如何修改返程信息", "在订单页点击返程信息，填写返程日期和航班号即可。", "", 0, "返程 航班 修改"},
            {104, 1, "如何查看停车轨迹", "停车中可在订单卡片点击行驶轨迹查看司机行驶路线。", "", 1, "轨迹 停车 司机"},
            {105, 1, "车辆停放在哪里", "车辆停放在机场附近的专用停车场，停车完成后可查看车位照片。", "", 1, "停放 车位 停车场"},
            {106, 1, "什么时候送车", "请在落地后点击立即取车，送车司机会把车送到航站楼。", "", 2, "送车 取车"},
            {201, 2, "自助泊车如何收费", "按停车场的收费标准按天计费，离场时支付。", "", -1, "自助 收费 停车费"},
            {301, 3, "如何兑换优惠券", "在钱包的优惠券页面输入兑换码即可兑换。", "", -1, "优惠券 兑换"},
            {302, 3, "飞豆有什么用", "飞豆可在支付订单时抵扣费用。", "", -1, "飞豆 抵扣"},
            {401, 4, "如何开发票", "订单完成后在我的订单中点击开发票，填写抬头即可。", "", 3, "发票 开票"},
            {402, 4, "如何申请退款", "订单完成后可在订单详情申请退款，上传凭证后等待审核。", "", 3, "退款"},
    };

    private final State s;
    /** Questions each user asked (QueryRecordResp fields + problemId, settle), by user id. */
    private final Map<Integer, List<JsonObject>> records = new HashMap<>();
    private int nextRecordId = 1;

    private HomeStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final HomeStandIn a = new HomeStandIn(state);
        Kind k = Kind.BASE;
        r.add(HOST, "GET", "api3/user/curve", k, true, a::getUserCurve);
        r.add(HOST, "GET", "api3/system/interestsDesc", k, false, a::getVipRights);
        r.add(HOST, "GET", "api3/intelicus/theme", k, false, a::ClassificationProblem);
        r.add(HOST, "GET", "api3/intelicus/problem/info", k, false, a::QueryClassification);
        r.add(HOST, "GET", "api3/intelicus/problem/seach", k, false, a::SeachProblem);
        r.add(HOST, "GET", "api3/intelicus/replay", k, true, a::Replay);
        r.add(HOST, "GET", "api3/intelicus/order/problem", k, true, a::OrderRelevanceProblem);
        r.add(HOST, "GET", "api3/intelicus/problem/list", k, true, a::QueryRecord);
        r.add(HOST, "GET", "api3/intelicus/last", k, true, a::NearOrder);
        r.add(HOST, "GET", "api3/intelicus/problem/settle", k, true, a::IsSolve);
        r.add(HOST, "GET", "standin/cs/{file}", k, false, a::picture);
        r.add(HOST, "GET", "standin/apk/{file}", k, false, a::apk);
        r.add(RentStandIn.HOST, "POST", "api/{version}/user/message/edit", Kind.RENT, true, a::rent_message_edit);
    }

    private static JsonObject records(JsonArray list) {
        JsonObject o = Kind.BASE.ok("");
        o.add("records", list);
        return o;
    }

    private static JsonObject record(JsonElement rec) {
        JsonObject o = Kind.BASE.ok("");
        o.add("record", rec);
        return o;
    }

    // ---- member centre -------------------------------------------------------------------------------------------

    /**
     * The user's level from the fees paid this year (steps as getUserLevel), what is missing to the next level, and
     * the spend per month of the last six months. The stand-in keeps no payment dates: all paid fees count in the
     * current month.
     */
    JsonElement getUserCurve(Req r) {
        double[] steps = {0, 1000, 5000, 20000};
        double fee = r.user.totalFee;
        int i = 0;
        while (i + 1 < steps.length && fee >= steps[i + 1]) i++;
        double diff = i + 1 < steps.length ? steps[i + 1] - fee : 0;
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        JsonArray curve = new JsonArray();
        c.add(Calendar.MONTH, -5);
        for (int m = 0; m < 6; m++, c.add(Calendar.MONTH, 1)) {
            curve.add(Http.obj("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(c.getTime()),
                    "totalFee", m == 5 ? fee : 0));
        }
        return record(Http.obj("level", i * 20, "currentTotalFee", fee, "nextLevelDiffFee", diff, "relegationStatus", 0,
                "endRelegationTime", "", "periodTime", "统计周期：" + year + ".01.01-" + year + ".12.31", "curve", curve));
    }

    /** The rights of the four levels (0, 20, 40, 60), lowest first. */
    JsonElement getVipRights(Req r) {
        String[] names = {"普通会员", "白银会员", "黄金会员", "至尊会员"};
        double[] steps = {0, 1000, 5000, 20000};
        JsonArray out = new JsonArray();
        for (int i = 0; i < 4; i++) {
            out.add(Http.obj("level", i * 20, "levelDesc", names[i],
                    "upgradeDesc", i == 0 ? "注册即为普通会员" : "年消费满" + (int) steps[i] + "元升级为" + names[i],
                    "feidouInterestsDesc", "消费1元得" + (i + 1) + "飞豆",
                    "washInterestsDesc", i == 0 ? "" : "每年免费洗车" + i + "次",
                    "maintenanceInterestsDesc", i < 2 ? "" : "免费保养检测" + (i - 1) + "次",
                    "holidayInterestsDesc", i < 3 ? "" : "节假日优先派车",
                    "parkingFreeInterestsDesc", i < 3 ? "" : "每年免停车费3天"));
        }
        return records(out);
    }

    // ---- customer service ----------------------------------------------------------------------------------------

    JsonElement ClassificationProblem(Req r) {
        JsonArray out = new JsonArray();
        for (Object[] t : THEMES) {
            out.add(Http.obj("themeId", t[0], "name", t[1], "logo", "https://" + HOST + "/standin/cs/theme" + t[0] + ".png"));
        }
        return records(out);
    }

    private static JsonObject problem(Object[] p) {
        return Http.obj("name", p[2], "problemId", p[0]);
    }

    private static Object[] problemById(int id) {
        for (Object[] p : PROBLEMS) if ((Integer) p[0] == id) return p;
        return null;
    }

    JsonElement QueryClassification(Req r) {
        int theme = r.pi("themeId", -1);
        JsonArray out = new JsonArray();
        for (Object[] p : PROBLEMS) if ((Integer) p[1] == theme) out.add(problem(p));
        return records(out);
    }

    /** Questions whose title holds the key, or whose search words the key holds. */
    JsonElement SeachProblem(Req r) {
        String key = r.p("key", "").trim();
        JsonArray out = new JsonArray();
        for (Object[] p : PROBLEMS) {
            boolean hit = !key.isEmpty() && ((String) p[2]).contains(key);
            for (String w : ((String) p[6]).split(" ")) hit |= !key.isEmpty() && key.contains(w);
            if (hit) out.add(problem(p));
        }
        return records(out);
    }

    /** The user's valet order of that number, or the newest one when the number is empty; null if none. */
    private JsonObject valetOrder(User u, String serial) {
        JsonObject found = null;
        for (JsonObject o : s.ordersOf(s.valetOrders, u)) {
            if (serial == null || serial.isEmpty() || serial.equals(Http.str(o, "serialnumber"))) found = o;
        }
        return found;
    }

    private static int stage(int status) {
        return status < 0 ? -2 : status < 5 ? 0 : status < 15 ? 1 : status < 38 ? 2 : 3;
    }

    /**
     * The answer to one question; the question and answer go into the user's records (replayId = the record). With
     * an order, the answer names the order. Related: the theme's other questions.
     */
    JsonElement Replay(Req r) {
        Object[] p = problemById(r.pi("problemId", -1));
        if (p == null) return Kind.BASE.env(10010, "问题不存在");
        String serial = r.p("serialnumber", "");
        String answer = (String) p[3];
        if (!serial.isEmpty()) {
            JsonObject o = valetOrder(r.user, serial);
            if (o == null) return Kind.BASE.env(10010, "订单不存在");
            answer = "关于订单" + serial + "：" + answer;
        }
        JsonArray rel = new JsonArray();
        for (Object[] q : PROBLEMS) if (q[1].equals(p[1]) && q != p) rel.add(problem(q));
        int id = nextRecordId++;
        List<JsonObject> mine = records.get(r.user.id);
        if (mine == null) records.put(r.user.id, mine = new ArrayList<>());
        mine.add(Http.obj("infoId", id, "problem", p[2], "replay", answer, "url", p[4], "createTime", PickStandIn.now(),
                "problemId", p[0], "serialnumber", serial));
        return record(Http.obj("replay", answer, "url", p[4], "replayId", id, "relations", rel));
    }

    /** Questions that fit the stage of the user's order (reserved, parking, returning, finished). */
    JsonElement OrderRelevanceProblem(Req r) {
        JsonObject o = valetOrder(r.user, r.p("serialnumber", ""));
        JsonArray out = new JsonArray();
        if (o != null) {
            int stage = stage(Http.num(o, "status", -1));
            for (Object[] p : PROBLEMS) if ((Integer) p[5] == stage) out.add(problem(p));
        }
        return records(out);
    }

    /** The questions the user asked on that day (yyyy-MM-dd), oldest first. */
    JsonElement QueryRecord(Req r) {
        String date = r.p("date", "");
        JsonArray out = new JsonArray();
        List<JsonObject> mine = records.get(r.user.id);
        if (mine != null) {
            for (JsonObject rec : mine) {
                if (!date.isEmpty() && Http.str(rec, "createTime").startsWith(date)) {
                    out.add(Http.obj("infoId", rec.get("infoId"), "problem", Http.str(rec, "problem"),
                            "replay", Http.str(rec, "replay"), "url", Http.str(rec, "url"), "createTime", Http.str(rec, "createTime")));
                }
            }
        }
        return records(out);
    }

    /** The user's valet order of that number (or the newest); an empty record when the user has none. */
    JsonElement NearOrder(Req r) {
        JsonObject o = valetOrder(r.user, r.p("serialnumber", ""));
        if (o == null) return record(new JsonObject());
        String terminal = Http.str(o, "airportname");
        return record(Http.obj("orderId", Http.str(o, "serialnumber"), "serialnumber", Http.str(o, "serialnumber"),
                "terminal", terminal.isEmpty() ? Http.str(o, "terminalname") : terminal, "terminalId", Http.num(o, "terminalid", 0),
                "status", Http.num(o, "status", 0), "realFee", Http.str(o, "totalfee").isEmpty() ? "0" : Http.str(o, "totalfee"),
                "bookTime", Http.str(o, "bookingtime"), "serviceOrders", o.has("serviceorders") ? o.get("serviceorders") : new JsonArray(),
                "refundFlag", o.has("refundFlag") && o.get("refundFlag").getAsBoolean(), "refundStatus", Http.str(o, "refundStatus"),
                "comeFrom", Http.str(o, "comefrom"), "cityName", Http.str(o, "cityname"),
                "parkingStartTime", Http.str(o, "parkingstartedtime"), "parkingFinishTime", Http.str(o, "parkingfinishedtime"),
                "returnStartTime", Http.str(o, "returningStartedTime"), "returnFinishTime", Http.str(o, "returningFinishedTime")));
    }

    /** Marks the user's answer (replayId) as solving the question or not; once only. */
    JsonElement IsSolve(Req r) {
        int id = r.pi("replayId", -1);
        List<JsonObject> mine = records.get(r.user.id);
        if (mine != null) {
            for (JsonObject rec : mine) {
                if (Http.num(rec, "infoId", -2) != id || Http.num(rec, "problemId", -2) != r.pi("problemId", -1)) continue;
                if (rec.has("settle")) return Kind.BASE.env(10011, "您已评价过该回答");
                rec.addProperty("settle", Boolean.parseBoolean(r.p("settle", "false")));
                return Kind.BASE.ok("感谢您的反馈");
            }
        }
        return Kind.BASE.env(10010, "回答不存在");
    }

    Object picture(Req r) {
        String f = r.vars.get("file");
        if (!f.matches("theme\\d+\\.png")) return new Reply(404, null, "text/plain");
        return new Reply(200, Png.bands(48, 48, f), "image/png");
    }

    // ---- messages ------------------------------------------------------------------------------------------------

    /** Marks one of the user's messages read (readFlag) or deletes it (deleteFlag). */
    JsonElement rent_message_edit(Req r) {
        List<JsonObject> list = s.messages.get(r.user.id);
        String id = r.p("id", "");
        if (list != null) {
            for (JsonObject m : list) {
                if (!id.equals(Http.str(m, "id"))) continue;
                if (Boolean.parseBoolean(r.p("deleteFlag", "false"))) list.remove(m);
                else if (Boolean.parseBoolean(r.p("readFlag", "false"))) m.addProperty("readFlag", true);
                return Kind.RENT.ok("");
            }
        }
        return Kind.RENT.env(400, "消息不存在");
    }

    // ---- the apk on offer ----------------------------------------------------------------------------------------

    static String apkUrl(String version) {
        return "https://" + HOST + "/standin/apk/app-" + version + ".apk";
    }

    /** The apk's bytes: a fixed pattern made from its name (64 KiB), so its MD5 is known in advance. */
    static byte[] apkBytes(String name) {
        byte[] b = new byte[64 * 1024];
        byte[] seed = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Only these two bytes resemble a zip header; the rest is a pattern, so unlike a real apk
        // the file is no valid package and cannot be installed.
        b[0] = 'P';
        b[1] = 'K';
        for (int i = 2; i < b.length; i++) b[i] = (byte) (seed[i % seed.length] + i * 31);
        return b;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Object apk(Req r) {
        String f = r.vars.get("file");
        if (!f.endsWith(".apk")) return new Reply(404, null, "text/plain");
        return new Reply(200, apkBytes(f), "application/vnd.android.package-archive");
    }

    // ---- control calls (routed by ControlStandIn) ----------------------------------------------------------------

    /** ad?type=T&name=N[&linkurl=U&showtime=S&days=D]: the business publishes this ad as the only one of type T. */
    static Object ad(State s, Req r) {
        int type = r.pi("type", -1);
        if (type < 1 || r.p("name") == null) return null;
        for (int i = s.ads.size() - 1; i >= 0; i--) {
            if (Http.num(s.ads.get(i).getAsJsonObject(), "advertisementtype", 0) == type) s.ads.remove(i);
        }
        long now = System.currentTimeMillis() / 1000;
        int id = 100 + s.ads.size() + (int) (now % 1000) * 10;
        JsonObject ad = Http.obj("id", id, "showtime", r.pi("showtime", 3), "linkurl", r.p("linkurl", ""), "name", r.p("name"),
                "pictureurl", "https://" + ApiStandIn.HOST + "/standin/ad" + id + ".png", "starttime", now - 60,
                "endtime", now + r.pi("days", 7) * 24L * 3600, "advertisementtype", type);
        s.ads.add(ad);
        return ad.deepCopy();
    }

    /** comment?usercall=U&city=C&content=T: another user's comment, as the comment endpoints store it. */
    static Object comment(State s, Req r) {
        if (r.p("content") == null) return null;
        JsonObject c = Http.obj("usercall", r.p("usercall", "张先生"), "city", r.p("city", ""), "content", r.p("content"));
        s.comments.add(c);
        return c.deepCopy();
    }

    /** message?phone=P&title=T&content=C[&messageChanel=USER|OWNER|AUTH&orderId=O&carId=I]: a notice to the user. */
    static Object message(State s, Req r) {
        User u = s.usersByPhone.get(r.p("phone", ""));
        if (u == null || r.p("title") == null) return null;
        List<JsonObject> list = s.messages.get(u.id);
        if (list == null) s.messages.put(u.id, list = new ArrayList<>());
        JsonObject m = Http.obj("id", s.nextNumber("M"), "title", r.p("title"), "content", r.p("content", ""),
                "messageChanel", r.p("messageChanel", "AUTH"), "orderId", r.p("orderId", ""), "carId", r.p("carId", ""),
                "readFlag", false, "createTime", PickStandIn.now());
        list.add(m);
        return m.deepCopy();
    }

    /**
     * order?phone=P&kind=valet|rent[&status=S&carNumber=C]: a running order of the user as the booking endpoints
     * store it (valet: status number, default 0; rent: status name, default INIT), for the home cards.
     */
    static Object order(State s, Req r) {
        User u = s.usersByPhone.get(r.p("phone", ""));
        if (u == null) return null;
        long now = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if ("valet".equals(r.p("kind"))) {
            String n = s.nextNumber("DB");
            JsonObject o = Http.obj("serialnumber", n, "userid", u.id, "status", r.pi("status", 0),
                    "carNumber", r.p("carNumber", "粤B12345"), "airportname", "T3航站楼", "terminalname", "T3航站楼", "terminalid", 3,
                    "cityname", "深圳", "bookingtime", f.format(new Date(now + 3600_000L)), "deliveringtime", f.format(new Date(now + 3600_000L)),
                    "createTime", f.format(new Date(now)), "returningdate", "", "returningflight", "", "returningtime", "",
                    "serviceorders", new JsonArray(), "totalfee", "0", "comefrom", "APP", "username", u.name, "userphonenumber", u.phone);
            s.valetOrders.put(n, o);
            return o.deepCopy();
        }
        if ("rent".equals(r.p("kind"))) {
            String id = s.nextNumber("R");
            JsonObject o = Http.obj("id", id, "userid", u.id, "status", r.p("status", "INIT"), "airportShortName", "T3",
                    "startTime", f.format(new Date(now + 24 * 3600_000L)), "endTime", f.format(new Date(now + 72 * 3600_000L)),
                    "orderCreateTime", f.format(new Date(now)), "sendDriverPhone", "13900000000", "getPassWord", "1234");
            s.rentOrders.put(id, o);
            return o.deepCopy();
        }
        return null;
    }
}
