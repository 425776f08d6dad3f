/*
 * Stand-in backend (not part of the app): the user's money and rewards. The wallet on the rent host
 * (https://rent.parking-service.example/api/{version}/wallet/..., envelope BaseEntity3 errorCode 200): balance, top-up
 * (stays unpaid until the control call paid?kind=wallet&id=<charge id> says the payment went through), balance
 * records, binding the WeChat account money is paid out to, the SMS code for a withdrawal and the withdrawal itself
 * (the identity on file, user/userAuthInfo, is RentOrders'). Coupons on the pick host (https://pick.parking-service.example/pick/v1/...,
 * envelope BaseEntity2 resultCode 200): exchanging a code the business issued (control call coupon/code) and the list.
 * Fly-bean records on the api host (api3/feidou/list, envelope BaseEntity code 0).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class WalletStandIn {
    static final String PICK_HOST = "pick.parking-service.example";
    /** Withdrawal refused: the WeChat account's real name is not the name on the ID card / another reason. */
    static final int NAME_MISMATCH = 4084001, WITHDRAW_REFUSED = 4084002;

    private final State s;

    private WalletStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final WalletStandIn a = new WalletStandIn(state);
        String rent = RentStandIn.HOST, v = "api/{version}/";
        Kind k = Kind.RENT;
        r.add(rent, "GET", v + "wallet/info", k, true, a::wallet_info);
        r.add(rent, "GET", v + "wallet/balance/authCode", k, true, a::wallet_authCode); // before wallet/balance/{type}
        r.add(rent, "GET", v + "wallet/balance/{type}", k, true, a::balance_type);
        r.add(rent, "POST", v + "wallet/balance/pay/{payType}/{money}", k, true, a::wallet_charge);
        r.add(rent, "POST", v + "wallet/balance/band", k, true, a::wallet_bind_wechat);
        r.add(rent, "POST", v + "wallet/balance/withDraw/{money}/{code}", k, true, a::wallet_withdraw);
        r.add(PICK_HOST, "GET", "pick/v1/couponExchange/{code}", Kind.PICK, true, a::couponExchange);
        r.add(PICK_HOST, "GET", "pick/v1/couponLists/{pageNo}/{pageSize}", Kind.PICK, true, a::couponLists);
        r.add(ApiStandIn.HOST, "GET", "api3/feidou/list", Kind.BASE, true, a::getFlyBeanList);
        state.settlers.put("wallet", id -> a.settleCharge(id));
    }

    private static JsonObject ok(String message, JsonElement result) {
        JsonObject o = Kind.RENT.ok(message);
        o.add("result", result);
        return o;
    }

    static String money(double m) {
        return String.format(Locale.US, "%.2f", m);
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Adds a balance record (amount positive in, negative out) and moves the balance by it. */
    static void book(User u, double amount, String title) {
        u.balance = Math.round((u.balance + amount) * 100) / 100.0;
        u.balanceRecords.add(Http.obj("amount", amount, "title", title,
                "createTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
    }

    // ---- wallet (rent host) ------------------------------------------------------------------------------------

    JsonElement wallet_info(Req r) {
        User u = r.user;
        return ok("", Http.obj("balance", money(u.balance), "feidou", u.feidou,
                "nickName", u.wechat == null ? null : Http.str(u.wechat, "nickName"),
                "headImgUrl", u.wechat == null ? null : Http.str(u.wechat, "headImgUrl")));
    }

    /** Balance records of one kind (ALL, IN, OUT), newest first. */
    JsonElement balance_type(Req r) {
        String type = r.vars.get("type");
        if (!type.equals("ALL") && !type.equals("IN") && !type.equals("OUT")) return Kind.RENT.env(400, "类型错误");
        JsonArray out = new JsonArray();
        List<JsonObject> list = r.user.balanceRecords;
        for (int i = list.size() - 1; i >= 0; i--) {
            double amount = list.get(i).get("amount").getAsDouble();
            if (type.equals("ALL") || (type.equals("IN") == amount > 0)) out.add(list.get(i).deepCopy());
        }
        return ok("", out);
    }

    /**
     * A top-up of 1 to 10000 by WEBCHAT_PAY or ALI_PAY: records an unpaid charge and answers what the payment app
     * needs (WeChat: the prepay parameters; Alipay: the order string). The balance grows only when the control call
     * paid?kind=wallet&id=<charge id> says the payment went through.
     */
    JsonElement wallet_charge(Req r) {
        String payType = r.vars.get("payType");
        double m;
        try {
            m = Double.parseDouble(r.vars.get("money"));
        } catch (NumberFormatException e) {
            m = 0;
        }
        if (m < 1 || m > 10000) return Kind.RENT.env(400, "充值金额需在1至10000元之间");
        if (!payType.equals("WEBCHAT_PAY") && !payType.equals("ALI_PAY")) return Kind.RENT.env(400, "不支持的支付方式");
        String id = s.nextNumber("C");
        s.charges.put(id, Http.obj("id", id, "userid", r.user.id, "money", Math.round(m * 100) / 100.0,
                "payType", payType, "paid", false));
        return ok("", payType.equals("ALI_PAY") ? new com.google.gson.JsonPrimitive(PayStandIn.alipayOrder(id, m, "余额充值"))
                : PayStandIn.wechatPrepay(id));
    }

    /** The business received the money for that charge: the balance grows once. */
    void settleCharge(String id) {
        JsonObject c = s.charges.get(id);
        if (c == null || c.get("paid").getAsBoolean()) return;
        c.addProperty("paid", true);
        User u = s.usersById.get(Http.num(c, "userid", -1));
        if (u != null) book(u, c.get("money").getAsDouble(), "余额充值");
    }

    /** Binds the WeChat account the withdrawals go to (what WeChat's sign-in handed the app). */
    JsonElement wallet_bind_wechat(Req r) {
        String openId = r.p("openId");
        if (openId == null || openId.isEmpty()) return Kind.RENT.env(400, "微信授权信息缺失");
        r.user.wechat = Http.obj("openId", openId, "nickName", r.p("nickName", ""), "headImgUrl", r.p("headImgUrl", ""));
        return ok("绑定成功", Http.obj("nickName", r.p("nickName", ""), "headImgUrl", r.p("headImgUrl", "")));
    }

    /** Sends a new 4-digit code to the user's phone for the next withdrawal. */
    JsonElement wallet_authCode(Req r) {
        r.user.walletCode = State.digits(4);
        return Kind.RENT.ok("验证码已发送");
    }

    /** Pays money (1 .. balance) out to the bound WeChat account, with the code last sent; the code is used up. */
    JsonElement wallet_withdraw(Req r) {
        User u = r.user;
        String code = r.vars.get("code");
        if (u.walletCode == null || !u.walletCode.equals(code)) return Kind.RENT.env(400, "验证码错误");
        u.walletCode = null;
        double m;
        try {
            m = Math.round(Double.parseDouble(r.vars.get("money")) * 100) / 100.0;
        } catch (NumberFormatException e) {
            return Kind.RENT.env(400, "提现金额错误");
        }
        if (u.wechat == null) return Kind.RENT.env(WITHDRAW_REFUSED, "请先绑定微信");
        if (m < 1 || m > u.balance) return Kind.RENT.env(WITHDRAW_REFUSED, "可提现余额不足");
        String realName = Http.str(u.wechat, "realName");
        if (u.idCard != null && !realName.isEmpty() && !realName.equals(Http.str(u.idCard, "name"))) {
            return Kind.RENT.env(NAME_MISMATCH, "微信实名与实名认证不一致");
        }
        book(u, -m, "余额提现");
        return Kind.RENT.ok("提现成功");
    }

    // ---- coupons (pick host) -----------------------------------------------------------------------------------

    /** Turns a code the business issued into a coupon of the user; each code serves its number of uses. */
    JsonElement couponExchange(Req r) {
        String code = r.vars.get("code").trim().toUpperCase(Locale.US);
        JsonObject issued = s.couponCodes.get(code);
        if (issued == null) return Kind.PICK.env(400, "兑换码无效");
        JsonArray by = issued.getAsJsonArray("exchangedBy");
        for (JsonElement e : by) if (e.getAsInt() == r.user.id) return Kind.PICK.env(400, "您已兑换过该兑换码");
        if (by.size() >= Http.num(issued, "uses", 1)) return Kind.PICK.env(400, "兑换码已被兑换完");
        JsonObject c = issued.getAsJsonObject("coupon").deepCopy();
        if (Http.str(c, "endTime").compareTo(today()) < 0) return Kind.PICK.env(400, "兑换码已过期");
        by.add(r.user.id);
        c.addProperty("couponId", s.nextCouponId());
        c.addProperty("used", false);
        List<JsonObject> mine = s.coupons.get(r.user.id);
        if (mine == null) s.coupons.put(r.user.id, mine = new ArrayList<>());
        mine.add(c);
        return Kind.PICK.ok("兑换成功");
    }

    /** The user's coupons still usable (not used, not expired), newest first, one page (pages from 1). */
    JsonElement couponLists(Req r) {
        int page = Math.max(1, r.pi("pageNo", 1)), size = Math.max(1, r.pi("pageSize", 10));
        List<JsonObject> usable = usable(s, r.user);
        JsonArray out = new JsonArray();
        for (int i = usable.size() - 1 - (page - 1) * size; i >= 0 && out.size() < size; i--) {
            JsonObject c = usable.get(i).deepCopy();
            c.remove("used");
            c.remove("deductionType");
            out.add(c);
        }
        JsonObject o = Kind.PICK.ok("");
        o.add("result", out);
        return o;
    }

    static String kindName(String deductionType) {
        switch (deductionType) {
            case "A_REBATE": return "代客泊车订单抵扣";
            case "B_PARKING": return "停车费";
            case "C_PARKING_SERVICE": return "代泊服务费";
            case "D_WASH": return "洗车费";
            default: return "平台订单";
        }
    }

    static String today() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * The user's coupons not used and not past their end day, oldest first. Coupons are stored with the fields of
     * CouponZbResp.CouponZbEntity (couponId, couponName, couponType "1" money / "2" days, couponValue, rules, endTime
     * yyyy-MM-dd, type, comefrom) plus used and deductionType (which valet fee they take off).
     */
    static List<JsonObject> usable(State s, User u) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = s.coupons.get(u.id);
        if (mine == null) return out;
        for (JsonObject c : mine) {
            boolean used = c.has("used") && c.get("used").getAsBoolean();
            if (!used && Http.str(c, "endTime").compareTo(today()) >= 0) out.add(c);
        }
        return out;
    }

    // ---- fly beans (api host) ----------------------------------------------------------------------------------

    /** The user's fly-bean total and records, newest first, from offset (records to skip), pagesize at most. */
    JsonElement getFlyBeanList(Req r) {
        User u = r.user;
        int offset = Math.max(0, r.pi("offset", 0)), size = Math.max(1, r.pi("pagesize", 10));
        JsonArray out = new JsonArray();
        for (int i = u.feidouRecords.size() - 1 - offset; i >= 0 && out.size() < size; i--) {
            JsonObject rec = u.feidouRecords.get(i);
            out.add(Http.obj("description", Http.str(rec, "description"), "amount", Http.num(rec, "amount", 0),
                    "recordtype", Http.num(rec, "recordtype", 1), "createtime", rec.get("createtime")));
        }
        JsonObject o = Kind.BASE.ok("");
        o.addProperty("feidouamount", u.feidou);
        o.addProperty("totalcount", u.feidouRecords.size());
        o.add("records", out);
        return o;
    }

    // ---- control calls (ControlStandIn) ------------------------------------------------------------------------

    static Http.Reply bad(String why) {
        return new Http.Reply(400, Http.obj("ok", false, "error", why).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/json;charset=utf-8");
    }

    /**
     * coupon/code?code=C&name=N&kind=A_REBATE|B_PARKING|C_PARKING_SERVICE|D_WASH&(money=M|days=D)[&uses=1][&validDays=30]:
     * the business issues an exchange code for a coupon (money off, or D days of parking free).
     */
    static Object issueCode(State s, Req r) {
        String code = r.p("code", "").trim().toUpperCase(Locale.US), kind = r.p("kind", "B_PARKING");
        int days = r.pi("days", 0), valid = r.pi("validDays", 30);
        double m;
        try {
            m = Double.parseDouble(r.p("money", "0"));
        } catch (NumberFormatException e) {
            m = -1;
        }
        if (code.isEmpty()) return bad("code is required");
        if (kindName(kind).equals("平台订单")) return bad("kind is A_REBATE, B_PARKING, C_PARKING_SERVICE or D_WASH");
        if ((days > 0) == (m > 0) || (days > 0 && !kind.equals("B_PARKING"))) {
            return bad("give money>0, or days>0 for a B_PARKING coupon");
        }
        String end = time(System.currentTimeMillis() + valid * 24L * 3600 * 1000, "yyyy-MM-dd");
        JsonArray rules = new JsonArray();
        rules.add("适用订单：" + kindName(kind));
        rules.add("张数限制：每单限用一张");
        JsonObject coupon = Http.obj("couponName", r.p("name", days > 0 ? days + "天停车券" : money(m) + "元优惠券"),
                "couponType", days > 0 ? "2" : "1", "couponValue", days > 0 ? String.valueOf(days) : money(m),
                "rules", rules, "endTime", end, "type", 0, "comefrom", "兑换码", "deductionType", kind);
        s.couponCodes.put(code, Http.obj("code", code, "uses", r.pi("uses", 1), "coupon", coupon,
                "exchangedBy", new JsonArray()));
        return Http.obj("ok", true, "code", code, "coupon", coupon.deepCopy());
    }

    /**
     * wallet?phone=P[&wechat=NICK[&realName=R]]: the wallet as stored (balance, records, charges with their ids, the
     * withdrawal code last sent); with wechat, the user's WeChat account counts as bound (bound earlier, elsewhere).
     */
    static Object control(State s, Req r) {
        User u = s.usersByPhone.get(r.p("phone", ""));
        if (u == null) return bad("no user with that phone");
        if (r.p("wechat") != null) {
            u.wechat = Http.obj("openId", "o" + State.hex(8), "nickName", r.p("wechat"), "headImgUrl", "",
                    "realName", r.p("realName", ""));
        }
        JsonArray charges = new JsonArray(), records = new JsonArray();
        for (JsonObject c : s.charges.values()) if (Http.num(c, "userid", -1) == u.id) charges.add(c.deepCopy());
        for (JsonObject rec : u.balanceRecords) records.add(rec.deepCopy());
        return Http.obj("ok", true, "balance", u.balance, "wechat", u.wechat == null ? null : u.wechat.deepCopy(),
                "authCode", u.walletCode, "charges", charges, "records", records);
    }
}
