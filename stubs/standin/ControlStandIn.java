/*
 * Stand-in backend (not part of the app): the stand-in's own control calls for tests and the start runner, over plain
 * HTTP at http://127.0.0.1:<standin.http.port>/_standin/... (Host 127.0.0.1 or localhost; not served for the app's
 * hosts nor over https). They play the parts outside the app: what a phone receives (the codes), and what the business
 * does on its side (mark a payment paid, move a valet order on, grant fly beans, what an ID-card check reads, offer a
 * new app version). Nothing of that happens unless a control call asks for it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Http.Endpoint;
import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class ControlStandIn {
    static final String[] HOSTS = {"127.0.0.1", "localhost"};

    private final State s;

    private ControlStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        ControlStandIn a = new ControlStandIn(state);
        add(r, "_standin/codes", a::codes);
        add(r, "_standin/user", a::user);
        add(r, "_standin/paid", a::paid);
        add(r, "_standin/valet/status", a::valetStatus);
        add(r, "_standin/valet/driver", a::valetDriver);
        add(r, "_standin/flybean", a::flybean);
        add(r, "_standin/idcard", a::idcard);
        add(r, "_standin/appversion", a::appversion);
        add(r, "_standin/config", a::config);
        add(r, "_standin/zibo/status", a::ziboStatus);
        add(r, "_standin/valet/finish", a::valetFinish);
        add(r, "_standin/refund", a::refund);
        add(r, "_standin/coupon/code", req -> WalletStandIn.issueCode(state, req));
        add(r, "_standin/wallet", req -> WalletStandIn.control(state, req));
        add(r, "_standin/ad", req -> made(HomeStandIn.ad(state, req), "type and name are required"));
        add(r, "_standin/comment", req -> made(HomeStandIn.comment(state, req), "content is required"));
        add(r, "_standin/message", req -> made(HomeStandIn.message(state, req), "no user with that phone, or no title"));
        add(r, "_standin/order", req -> made(HomeStandIn.order(state, req), "no user with that phone, or kind not valet|rent"));
        add(r, "_standin/reset", a::reset);
    }

    static void add(Router r, String path, final Endpoint e) {
        Endpoint onlyHttp = req -> "http".equals(req.scheme) ? e.handle(req) : new Reply(404, null, "text/plain");
        for (String h : HOSTS) {
            r.add(h, "GET", path, Kind.BASE, false, onlyHttp);
            r.add(h, "POST", path, Kind.BASE, false, onlyHttp);
        }
    }

    private static Reply bad(String why) {
        return new Reply(400, Http.obj("ok", false, "error", why).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/json;charset=utf-8");
    }

    /** {"ok":true,"made":X} for what a control call made, else 400 with the reason. */
    private static Object made(Object x, String why) {
        return x == null ? bad(why) : Http.obj("ok", true, "made", x);
    }

    private User needUser(Req r) {
        return s.usersByPhone.get(r.p("phone", ""));
    }

    /** codes?phone=P: the last image code and SMS code issued for P (null when none is outstanding). */
    JsonElement codes(Req r) {
        String phone = r.p("phone", "");
        return Http.obj("ok", true, "phone", phone, "imageCode", s.imageCodes.get(phone), "smsCode", s.smsCodes.get(phone));
    }

    /** user?phone=P: the account as stored (id, token, fly beans, member fee, checked ID card). */
    Object user(Req r) {
        User u = needUser(r);
        if (u == null) return bad("no user with that phone");
        return Http.obj("ok", true, "userid", u.id, "phone", u.phone, "name", u.name, "token", u.token, "feidou", u.feidou,
                "totalFee", u.totalFee, "idCard", u.idCard == null ? null : u.idCard.deepCopy());
    }

    /** paid?kind=valet|zibo|rent|wallet|...&id=ORDER: the payment for that order counts as paid from now on. */
    Object paid(Req r) {
        String kind = r.p("kind"), id = r.p("id");
        if (kind == null || id == null || kind.isEmpty() || id.isEmpty()) return bad("kind and id are required");
        s.paid.add(kind + ":" + id);
        if (s.settlers.containsKey(kind)) s.settlers.get(kind).accept(id); // the business books what was paid
        JsonArray all = new JsonArray();
        for (String p : s.paid) all.add(p);
        return Http.obj("ok", true, "paid", all);
    }

    /** valet/status?serialnumber=S&status=N: moves the valet order S to status N (DbHelper's status numbers). */
    Object valetStatus(Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        int status = r.pi("status", Integer.MIN_VALUE);
        if (o == null) return bad("no valet order with that serialnumber");
        if (status == Integer.MIN_VALUE) return bad("status is required");
        ValetStandIn.moveTo(o, status, r); // [&driver=NAME&phone=P&spot=S]: who drives it, where it is parked
        if (status >= 35 && status < 38) PayStandIn.bill(s, o); // the car is handed back: the bill is made
        return Http.obj("ok", true, "order", o.deepCopy());
    }

    /** valet/driver?serialnumber=S&lat=..&lng=..[&course=..]: the driver's phone reports where the car is. */
    Object valetDriver(Req r) {
        Object o = ValetStandIn.driverAt(s, r);
        return o == null ? bad("no valet order with that serialnumber") : Http.obj("ok", true, "order", o);
    }

    /** flybean?phone=P&amount=N[&description=D]: grants N fly beans; checkFlyBean then reports a waiting reward. */
    Object flybean(Req r) {
        User u = needUser(r);
        int amount = r.pi("amount", 0);
        if (u == null) return bad("no user with that phone");
        if (amount <= 0) return bad("amount must be positive");
        JsonObject rec = Http.obj("description", r.p("description", "飞豆奖励"), "amount", amount, "recordtype", 1,
                "createtime", System.currentTimeMillis());
        u.feidou += amount;
        u.feidouRecords.add(rec);
        u.pendingFeidou.add(rec);
        return Http.obj("ok", true, "feidou", u.feidou);
    }

    /** idcard?phone=P&name=N&no=ID[&startDate=..&endDate=..]: what the card check reads from P's next ID card. */
    Object idcard(Req r) {
        User u = needUser(r);
        if (u == null) return bad("no user with that phone");
        if (r.p("name") == null || r.p("no") == null) return bad("name and no are required");
        u.idCardReading = Http.obj("name", r.p("name"), "no", r.p("no"), "startDate", r.p("startDate", ""),
                "endDate", r.p("endDate", ""));
        return Http.obj("ok", true);
    }

    /** appversion?version=V&updatetype=1|2[&description&downloadurl&filemd5&updatetime]; without version: none. By default
     * the download is the stand-in's own apk of that version, with its MD5. */
    Object appversion(Req r) {
        String v = r.p("version");
        if (v == null || v.isEmpty()) {
            s.appVersion = null;
            return Http.obj("ok", true, "appVersion", null);
        }
        int type = r.pi("updatetype", 1);
        if (type != 1 && type != 2) return bad("updatetype is 1 (offer) or 2 (required)");
        String url = r.p("downloadurl", HomeStandIn.apkUrl(v)); // default: the stand-in's own apk for that version
        String md5 = r.p("filemd5", url.equals(HomeStandIn.apkUrl(v)) ? HomeStandIn.md5(HomeStandIn.apkBytes("app-" + v + ".apk")) : "");
        s.appVersion = Http.obj("description", r.p("description", "新版本 " + v), "downloadurl", url,
                "lastedversion", v, "filemd5", md5, "updatetype", type, "updatetime", r.pi("updatetime", 0));
        return Http.obj("ok", true, "appVersion", s.appVersion.deepCopy());
    }

    /** config?servicephonename=..&servicephonenumber=..&whethertransfer=true|false: the service phone settings. */
    JsonElement config(Req r) {
        for (String k : new String[]{"servicephonename", "servicephonenumber"}) {
            if (r.p(k) != null) s.config.addProperty(k, r.p(k));
        }
        if (r.p("whethertransfer") != null) s.config.addProperty("whethertransfer", Boolean.parseBoolean(r.p("whethertransfer")));
        return Http.obj("ok", true, "config", s.config.deepCopy());
    }

    /** zibo/status?orderNumber=O&status=5|38|-1[&daysAgo=D]: the lot moves the self-parking order (PickStandIn.control). */
    Object ziboStatus(Req r) {
        Object o = PickStandIn.control(s, r);
        return o == null ? bad("no self-parking order with that orderNumber, or no status") : Http.obj("ok", true, "order", o);
    }

    /** valet/finish?serialnumber=S[&fee=F]: the valet order is settled and done (OrdersStandIn.finish); an
     *  order not yet billed and given no fee is billed first. */
    Object valetFinish(Req r) {
        Object o = OrdersStandIn.finish(s, r);
        return o == null ? bad("no valet order with that serialnumber") : Http.obj("ok", true, "order", o);
    }

    /** refund?serialnumber=S&status=5|8|10|-1[&reason=R]: the business reviews the order's refund request (OrdersStandIn.review). */
    Object refund(Req r) {
        Object o = OrdersStandIn.review(s, r);
        return o == null ? bad("no refund request on that order, or status not 5|8|10|-1") : Http.obj("ok", true, "refund", o);
    }

    /** reset: forgets everything stored (users, codes, orders, uploads, settings). */
    JsonElement reset(Req r) {
        s.reset();
        return Http.obj("ok", true);
    }
}
