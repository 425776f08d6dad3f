/*
 * Stand-in backend (not part of the app): paying and commenting a valet order on the api host (api3/..., envelope
 * bean.BaseEntity code 0). The bill is made when the car is handed back (bill(): the order reaches statuses 35-37):
 * parking days x the terminal's day price plus the valet service fee plus the order's services and extra fees; the best fitting coupons of the
 * user are applied first. calculationFee recomputes it for a choice of coupons, fly beans (100 = 1 yuan) and balance;
 * payment with nothing left to pay settles at once, otherwise it answers what WeChat / Alipay need and the order stays
 * unpaid until the control call paid?kind=valet&id=<serialnumber> says the payment went through (then status 38, the
 * coupons are used up, fly beans and balance are taken). Comments: labels, the driver and order comments, the share
 * text, and the public comment list.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class PayStandIn {
    static final double DAY_PRICE = 40, SERVICE_FEE = 50;
    /** Fly beans per yuan; fly beans given for a comment of 10 characters or more. */
    static final int BEANS_PER_YUAN = 100, COMMENT_BEANS = 20;
    private static final String TIME = "yyyy-MM-dd HH:mm";
    private static final String[] LABELS = {"准时守约", "服务热情", "驾驶平稳", "车内整洁", "沟通顺畅", "着装规范",
            "停车规范", "交接清楚"};

    private final State s;

    private PayStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final PayStandIn a = new PayStandIn(state);
        String h = ApiStandIn.HOST;
        Kind k = Kind.BASE;
        r.add(h, "GET", "api3/order/calculationFee", k, true, a::calculateOrderFee);
        r.add(h, "GET", "api3/coupons/paymentCoupons", k, true, a::getPaymentCoupon);
        r.add(h, "GET", "api3/coupons/checkUsedCoupon", k, true, a::checkUsedCoupon);
        r.add(h, "POST", "api3/order/payment", k, true, a::pay);
        r.add(h, "GET", "api3/order/checkCommentInfo", k, true, a::checkCommentInfo);
        r.add(h, "GET", "api3/system/commentLabel", k, false, a::getCommentLabelList);
        r.add(h, "POST", "api3/order/newcomment", k, true, a::newcomment);
        r.add(h, "GET", "api3/fronts/comment", k, true, a::getCommentShareInfo);
        r.add(h, "POST", "api3/share/success", k, true, a::shareSuccess);
        r.add(h, "GET", "api3/comments/list", k, false, a::commentList);
        state.settlers.put("valet", id -> a.settle(state.valetOrders.get(id)));
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = Kind.BASE.ok(message);
        o.add(key, value);
        return o;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(Http.str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the bill --------------------------------------------------------------------------------------------------

    /**
     * Makes the bill of a valet order whose car was handed back (once): parking from parkingstartedtime (else
     * bookingtime, else now) to now, started days (at least one) at the terminal's day price; the service fee; the
     * booked wash / fuel services, handing back at another station, a highway fee the order carries. The user's best fitting coupons are applied (so the pay screen shows them).
     */
    static void bill(State s, JsonObject o) {
        if (o == null || o.has("totalfee")) return;
        String now = WalletStandIn.time(System.currentTimeMillis(), TIME);
        String start = Http.str(o, "parkingstartedtime").isEmpty() ? Http.str(o, "bookingtime") : Http.str(o, "parkingstartedtime");
        long from;
        try {
            from = new SimpleDateFormat(TIME, Locale.US).parse(start).getTime();
        } catch (Exception e) {
            from = System.currentTimeMillis();
            start = now;
        }
        int days = (int) Math.max(1, Math.ceil((System.currentTimeMillis() - from) / (24 * 3600 * 1000.0)));
        Object[] terminal = ValetStandIn.terminal(Http.num(o, "terminalid", -1));
        double dayPrice = terminal == null ? DAY_PRICE : (Integer) terminal[5];
        o.addProperty("parkingstartedtime", start);
        o.addProperty("returningFinishedTime", now);
        o.addProperty("parkingdays", days);
        o.addProperty("dayprice", dayPrice);
        o.addProperty("parkingtimedisplay", days + "天");
        o.addProperty("parkingfee", WalletStandIn.money(days * dayPrice));
        o.addProperty("parkingservicefee", WalletStandIn.money(SERVICE_FEE));
        o.addProperty("diffplaceservicefee", WalletStandIn.money(ValetStandIn.diffPlace(o) == null ? 0 : ValetStandIn.DIFF_PLACE_FEE));
        double wash = 0, oil = 0;
        JsonElement services = o.get("serviceorders");
        if (services != null && services.isJsonArray()) {
            for (JsonElement e : services.getAsJsonArray()) {
                JsonObject svc = e.getAsJsonObject();
                double fee = Math.max(num(svc, "price"), num(svc, "money"));
                if (Http.num(svc, "servicetype", 0) == 1) wash += fee;
                else if (Http.num(svc, "servicetype", 0) == 10) oil += fee;
            }
        }
        o.addProperty("washfee", WalletStandIn.money(wash));
        o.addProperty("oilfee", WalletStandIn.money(oil));
        double total = days * dayPrice + SERVICE_FEE + wash + oil;
        for (String f : new String[]{"highwayfee", "diffplaceservicefee"}) {
            total += num(o, f);
            o.addProperty(f, WalletStandIn.money(num(o, f)));
        }
        o.addProperty("totalfee", WalletStandIn.money(total));
        User u = s.usersById.get(Http.num(o, "userid", -1));
        if (u == null) return;
        JsonObject choice = bestChoice(s, u, o);
        show(o, compute(s, u, o, choice));
    }

    /** The order's pay fields follow a computed fee record (FeidouEntity4). */
    private static void show(JsonObject o, JsonObject fee) {
        o.add("feidou", fee);
        o.add("balance", fee.get("balance").deepCopy());
        for (String f : new String[]{"needpayfee", "discountinfo", "usedcoupons", "usedparkingcouponid", "usedwashcouponid",
                "usedparkingservicecouponid", "couponDiscountAmount", "discountAmount"}) {
            o.add(f, fee.get(f).deepCopy());
        }
    }

    /** The fee a coupon kind takes off (0 when the kind does not fit the order). */
    private static double fits(JsonObject order, String kind) {
        switch (kind) {
            case "A_REBATE": return num(order, "parkingfee") + num(order, "parkingservicefee");
            case "B_PARKING": return num(order, "parkingfee");
            case "C_PARKING_SERVICE": return num(order, "parkingservicefee");
            case "D_WASH": return num(order, "washfee");
            default: return 0;
        }
    }

    /** What one coupon takes off this order: days x DAY_PRICE for a days coupon, else its money, at most the fee. */
    private static double worth(JsonObject order, JsonObject c) {
        double fee = fits(order, Http.str(c, "deductionType"));
        double value = num(c, "couponValue") * (days(c) > 0 ? order.get("dayprice").getAsDouble() : 1);
        return round(Math.min(fee, value));
    }

    /** Parking days a days coupon gives (0 for a money coupon). */
    private static int days(JsonObject c) {
        return "2".equals(Http.str(c, "couponType")) ? Http.num(c, "couponValue", 0) : 0;
    }

    private static JsonObject coupon(State s, User u, JsonObject order, int id, String... kinds) {
        if (id == 0) return null;
        for (JsonObject c : WalletStandIn.usable(s, u)) {
            if (Http.num(c, "couponId", -1) != id || fits(order, Http.str(c, "deductionType")) <= 0) continue;
            for (String k : kinds) if (k.equals(Http.str(c, "deductionType"))) return c;
        }
        return null;
    }

    /** The best coupon for each slot: parking (rebate or parking; a rebate leaves no service coupon), service, wash. */
    private static JsonObject bestChoice(State s, User u, JsonObject order) {
        JsonObject best = Http.obj("parkingCouponId", 0, "parkingServiceCouponId", 0, "washCouponId", 0,
                "usefeidou", "0", "useBalance", "false");
        double bestParking = 0, bestService = 0, bestWash = 0;
        for (JsonObject c : WalletStandIn.usable(s, u)) {
            String kind = Http.str(c, "deductionType");
            double w = worth(order, c);
            if (w <= 0) continue;
            if ((kind.equals("A_REBATE") || kind.equals("B_PARKING")) && w > bestParking) {
                bestParking = w;
                best.add("parkingCouponId", c.get("couponId"));
            } else if (kind.equals("C_PARKING_SERVICE") && w > bestService) {
                bestService = w;
                best.add("parkingServiceCouponId", c.get("couponId"));
            } else if (kind.equals("D_WASH") && w > bestWash) {
                bestWash = w;
                best.add("washCouponId", c.get("couponId"));
            }
        }
        JsonObject p = coupon(s, u, order, Http.num(best, "parkingCouponId", 0), "A_REBATE");
        if (p != null) best.addProperty("parkingServiceCouponId", 0);
        return best;
    }

    /**
     * The fee record (ParkOrderDetail4.FeidouEntity4 fields) for a choice: coupons that are the user's, usable and fit
     * their slot are applied (a rebate coupon not with a service coupon), then fly beans, then balance.
     */
    static JsonObject compute(State s, User u, JsonObject order, JsonObject choice) {
        JsonObject park = coupon(s, u, order, Http.num(choice, "parkingCouponId", 0), "A_REBATE", "B_PARKING");
        JsonObject service = coupon(s, u, order, Http.num(choice, "parkingServiceCouponId", 0), "C_PARKING_SERVICE");
        JsonObject wash = coupon(s, u, order, Http.num(choice, "washCouponId", 0), "D_WASH");
        if (park != null && Http.str(park, "deductionType").equals("A_REBATE")) service = null;
        double total = num(order, "totalfee"), off = 0;
        List<String> names = new ArrayList<>();
        for (JsonObject c : new JsonObject[]{park, service, wash}) {
            if (c == null) continue;
            off += worth(order, c);
            names.add(Http.str(c, "couponName"));
        }
        off = round(Math.min(off, total));
        double due = round(total - off);
        boolean useBeans = "1".equals(Http.str(choice, "usefeidou"));
        double beansWorth = round(Math.floor(u.feidou * 100.0 / BEANS_PER_YUAN) / 100);
        double beansOff = useBeans ? Math.min(beansWorth, due) : 0;
        due = round(due - beansOff);
        boolean useBalance = "true".equals(Http.str(choice, "useBalance"));
        double balanceOff = useBalance ? round(Math.min(u.balance, due)) : 0;
        due = round(due - balanceOff);
        JsonObject balance = Http.obj("description", "可用余额" + WalletStandIn.money(u.balance) + "元",
                "balance", u.balance, "remainBalance", round(u.balance - balanceOff), "useBalance", useBalance);
        return Http.obj("description", "共" + u.feidou + "飞豆，可抵" + WalletStandIn.money(Math.min(beansWorth, total - off)) + "元",
                "balance", balance, "discountinfo", "", "usefeidou", useBeans ? 1 : 0, "feidou", u.feidou,
                "feidoufee", WalletStandIn.money(beansOff), "needpayfee", WalletStandIn.money(due),
                "usedcoupons", String.join("、", names),
                "usedparkingcouponid", park == null ? 0 : Http.num(park, "couponId", 0),
                "usedwashcouponid", wash == null ? 0 : Http.num(wash, "couponId", 0),
                "usedparkingservicecouponid", service == null ? 0 : Http.num(service, "couponId", 0),
                "couponDiscountAmount", off, "discountAmount", round(off + beansOff), "balanceOff", balanceOff);
    }

    /** The user's valet order in the payment statuses (35-37), billed; null otherwise. */
    private JsonObject payable(Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        if (o == null || Http.num(o, "userid", -1) != r.user.id) return null;
        int st = Http.num(o, "status", -1);
        if (st < 35 || st >= 38) return null;
        bill(s, o);
        return o;
    }

    private static JsonObject choice(Req r, String parking, String wash) {
        return Http.obj("parkingCouponId", r.pi(parking, 0), "washCouponId", r.pi(wash, 0),
                "parkingServiceCouponId", r.pi("parkingServiceCouponId", 0), "usefeidou", r.p("usefeidou", "0"),
                "useBalance", r.p("useBalance", "false"));
    }

    private static JsonElement notPayable(JsonObject order) {
        return order != null && Http.num(order, "status", -1) >= 38 ? Kind.BASE.env(10011, "订单已支付")
                : Kind.BASE.env(10010, "订单不存在或不在待支付状态");
    }

    // ---- paying ----------------------------------------------------------------------------------------------------

    JsonElement calculateOrderFee(Req r) {
        JsonObject o = payable(r);
        if (o == null) return notPayable(s.valetOrders.get(r.p("serialnumber", "")));
        return ok("", "record", compute(s, r.user, o, choice(r, "parkingCouponId", "washCouponId")));
    }

    /** The user's usable coupons that fit this order's fees (CouponResp.RecordsEntity fields). */
    JsonElement getPaymentCoupon(Req r) {
        JsonObject o = payable(r);
        if (o == null) return notPayable(s.valetOrders.get(r.p("serialnumber", "")));
        JsonArray out = new JsonArray();
        for (JsonObject c : WalletStandIn.usable(s, r.user)) {
            if (fits(o, Http.str(c, "deductionType")) <= 0) continue;
            int d = days(c);
            JsonObject e = Http.obj("couponid", c.get("couponId"), "showname", Http.str(c, "couponName"), "couponstatus", 1,
                    "coupontype", d > 0 ? 3 : 1, "deductionType", Http.str(c, "deductionType"),
                    "couponendtime", Http.str(c, "endTime"), "comefrom", Http.str(c, "comefrom"),
                    "rules", WalletStandIn.kindName(Http.str(c, "deductionType")));
            if (d > 0) e.addProperty("coupondays", String.valueOf(d));
            else e.addProperty("money", Http.str(c, "couponValue"));
            out.add(e);
        }
        return ok("", "records", out);
    }

    /** message "true" when the chosen days coupon covers more days than the car was parked. */
    JsonElement checkUsedCoupon(Req r) {
        JsonObject o = payable(r);
        if (o == null) return notPayable(s.valetOrders.get(r.p("serialnumber", "")));
        JsonObject c = coupon(s, r.user, o, r.pi("parkingCouponId", 0), "B_PARKING");
        boolean over = c != null && days(c) > Http.num(o, "parkingdays", 1);
        return Kind.BASE.ok(over ? "true" : "false");
    }

    /**
     * Pays the bill with the chosen coupons / fly beans / balance. Nothing left to pay: settled now (paymenttype coupon).
     * Otherwise the signed parameters for WeChat or Alipay; the order stays unpaid until the control call paid.
     */
    JsonElement pay(Req r) {
        JsonObject o = payable(r);
        if (o == null) return notPayable(s.valetOrders.get(r.p("serialnumber", "")));
        String type = r.p("paymenttype", "");
        if (!type.equals("coupon") && !type.equals("wechat") && !type.equals("alipay")) {
            return Kind.BASE.env(10012, "不支持的支付方式");
        }
        JsonObject choice = choice(r, "parkingcouponid", "washcouponid");
        JsonObject fee = compute(s, r.user, o, choice);
        double due = num(fee, "needpayfee");
        o.add("payment", Http.obj("paymenttype", type, "choice", choice, "fee", fee));
        if (due < 0.001) {
            settle(o);
            return ok("支付成功", "record", Http.obj("paymenttype", "coupon", "needpayfee", 0));
        }
        if (type.equals("coupon")) return Kind.BASE.env(10012, "还需支付" + WalletStandIn.money(due) + "元，请选择支付方式");
        String serial = Http.str(o, "serialnumber");
        JsonObject record = Http.obj("paymenttype", type, "needpayfee", due);
        if (type.equals("wechat")) record.add("wechatpayconfig", wechatPrepay(serial));
        else record.addProperty("alipayconfig", alipayOrder(serial, due, "代客泊车订单" + serial));
        return ok("", "record", record);
    }

    /** The payment asked for last went through: coupons used up, fly beans and balance taken, the order paid (38). */
    void settle(JsonObject o) {
        if (o == null || !o.has("payment") || Http.num(o, "status", -1) >= 38) return;
        User u = s.usersById.get(Http.num(o, "userid", -1));
        JsonObject pay = o.getAsJsonObject("payment");
        JsonObject fee = compute(s, u, o, pay.getAsJsonObject("choice"));
        for (String f : new String[]{"usedparkingcouponid", "usedwashcouponid", "usedparkingservicecouponid"}) {
            int id = Http.num(fee, f, 0);
            List<JsonObject> mine = s.coupons.get(u.id);
            if (id != 0 && mine != null) for (JsonObject c : mine) if (Http.num(c, "couponId", -1) == id) c.addProperty("used", true);
        }
        int beans = (int) Math.round(num(fee, "feidoufee") * BEANS_PER_YUAN);
        if (beans > 0) {
            u.feidou -= beans;
            u.feidouRecords.add(Http.obj("description", "代客泊车订单抵扣", "amount", -beans, "recordtype", 2,
                    "createtime", System.currentTimeMillis()));
        }
        double balanceOff = fee.get("balanceOff").getAsDouble();
        if (balanceOff > 0) WalletStandIn.book(u, -balanceOff, "代客泊车订单支付");
        u.totalFee += num(o, "totalfee");
        show(o, fee);
        o.addProperty("realfee", WalletStandIn.money(num(o, "totalfee") - fee.get("discountAmount").getAsDouble()));
        s.paid.add("valet:" + Http.str(o, "serialnumber"));
        pay.add("fee", fee);
        o.addProperty("status", 38);
        o.addProperty("paytime", WalletStandIn.time(System.currentTimeMillis(), TIME));
    }

    /** What WeChat needs to pay a prepared order (PayResp.WechatpayconfigEntity / the wallet's lowercase keys). */
    static JsonObject wechatPrepay(String id) {
        String nonce = State.hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is random hex. WeChat Pay instead checks a sign computed from these fields with
        // the merchant key, and refuses a request whose sign does not match.
        return Http.obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "standin", "prepayid", "wx" + id, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", State.hex(16));
    }

    /** The order string Alipay's PayTask is given. */
    static String alipayOrder(String id, double amount, String subject) {
        // The sign is random hex. Alipay instead expects an RSA signature over the sorted
        // parameters, and rejects an order string whose sign does not verify.
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount="
                + WalletStandIn.money(amount) + "&subject=" + subject + "&sign=" + State.hex(16);
    }

    // ---- comments --------------------------------------------------------------------------------------------------

    private JsonObject ownOrder(Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        return o == null || Http.num(o, "userid", -1) != r.user.id ? null : o;
    }

    /** The parking driver's comment already given for the order, or record null. */
    JsonElement checkCommentInfo(Req r) {
        JsonObject o = ownOrder(r);
        if (o == null) return Kind.BASE.env(10010, "订单不存在");
        JsonObject c = o.getAsJsonObject("parkingComment");
        return ok("", "record", c == null ? null : c.deepCopy());
    }

    JsonElement getCommentLabelList(Req r) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < LABELS.length; i++) out.add(Http.obj("id", i + 1, "labelName", LABELS[i], "labelType", "1"));
        return ok("", "records", out);
    }

    private static JsonArray labels(JsonObject part, String key) {
        JsonArray out = new JsonArray();
        JsonElement ids = part == null ? null : part.get(key);
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                int id = e.getAsInt();
                if (id >= 1 && id <= LABELS.length) out.add(Http.obj("id", id, "labelName", LABELS[id - 1], "labelType", "1"));
            }
        }
        return out;
    }

    /**
     * A comment: the parking driver's part once the car is parked (status 15+), once; the order's own part (service
     * score 1-5, returning driver, text) once it is paid (38+), once. A text of 10 characters or more earns fly beans.
     */
    JsonElement newcomment(Req r) {
        JsonObject o = ownOrder(r);
        if (o == null) return Kind.BASE.env(10010, "订单不存在");
        JsonObject req = r.json();
        JsonObject parking = req.has("parking") && req.get("parking").isJsonObject() ? req.getAsJsonObject("parking") : null;
        JsonObject returning = req.has("returning") && req.get("returning").isJsonObject() ? req.getAsJsonObject("returning") : null;
        int service = Http.num(req, "servicescore", 0), status = Http.num(o, "status", -1);
        int parkingScore = parking == null ? 0 : Http.num(parking, "parkingscore", 0);
        if (service == 0 && parkingScore == 0) return Kind.BASE.env(10013, "请给整体服务评分！");
        if (service != 0) {
            if (status < 38) return Kind.BASE.env(10014, "订单未完成，暂不能评价");
            if (o.has("comment")) return Kind.BASE.env(10015, "该订单已评价");
            if (service < 1 || service > 5) return Kind.BASE.env(10013, "请给整体服务评分！");
        } else if (status < 15) {
            return Kind.BASE.env(10014, "车辆尚未停妥，暂不能评价接车司机");
        }
        JsonArray tips = new JsonArray(); // the gifts chosen for the parking driver (thanks type 3), billed unpaid
        if (parkingScore > 0 && !o.has("parkingComment")) {
            if (parkingScore > 5) return Kind.BASE.env(10013, "请给接车司机评分！");
            tips = ValetStandIn.tips(3, parking.get("parkingtipservice"));
            if (tips.size() > 0) ValetStandIn.bill(o, 3, tips);
            o.add("parkingComment", Http.obj("parkingscore", parkingScore, "serialnumber", Http.str(o, "serialnumber"),
                    "parkingcommentLable", labels(parking, "parkingcommentlabel"), "tipService", tips.deepCopy()));
        } else if (service == 0) {
            return Kind.BASE.env(10015, "该订单已评价");
        }
        int beans = 0;
        if (service != 0) {
            String content = Http.str(req, "content").trim();
            User u = r.user;
            long now = System.currentTimeMillis();
            JsonObject c = Http.obj("serialnumber", Http.str(o, "serialnumber"), "servicescore", service,
                    "returningscore", returning == null ? 0 : Http.num(returning, "returningscore", 0),
                    "returningcommentLable", labels(returning, "returningcommentlabel"), "content", content,
                    "usercall", u.name, "useravatar", u.avatar, "city", Http.str(o, "cityname"), "commenttime", now / 1000);
            o.add("comment", c);
            s.comments.add(c);
            if (content.length() >= 10) {
                beans = COMMENT_BEANS;
                u.feidou += beans;
                u.feidouRecords.add(Http.obj("description", "评价奖励", "amount", beans, "recordtype", 1, "createtime", now));
            }
        }
        return ok("评价成功", "record", Http.obj("feidou", beans, "tipService", tips));
    }

    /** What sharing the order's comment posts (title, text, link, logo), its drivers, and whether it was shared. */
    JsonElement getCommentShareInfo(Req r) {
        JsonObject o = ownOrder(r);
        if (o == null) return Kind.BASE.env(10010, "订单不存在");
        String serial = Http.str(o, "serialnumber");
        return ok("", "record", Http.obj("title", "我在机场用了代客泊车", "content", "停车、接送、洗车一站办好，推荐给你",
                "link", "https://" + ApiStandIn.HOST + "/share/comment/" + serial,
                "logo", "https://" + ApiStandIn.HOST + "/standin/share" + serial + ".png", "shared", o.has("shared") ? 1 : 0,
                "feidou", COMMENT_BEANS, "parkingdrivername", Http.str(o, "parkingdrivername"),
                "parkingdriveravatar", Http.str(o, "parkingdriveravatar"),
                "returningdrivername", Http.str(o, "returningdrivername"),
                "returningdriveravatar", Http.str(o, "returningdriveravatar")));
    }

    /** The share went out (reported by the app after the share SDK says so): the order counts as shared. */
    JsonElement shareSuccess(Req r) {
        JsonObject o = ownOrder(r);
        if (o == null) return Kind.BASE.env(10010, "订单不存在");
        o.addProperty("shared", true);
        return Kind.BASE.ok("分享成功");
    }

    /** Order comments, newest first, from offset (comments to skip), pagesize at most (CommentResp.RecordsEntity). */
    JsonElement commentList(Req r) {
        int offset = Math.max(0, r.pi("offset", 0)), size = Math.max(1, r.pi("pagesize", 20));
        JsonArray out = new JsonArray();
        for (int i = s.comments.size() - 1 - offset; i >= 0 && out.size() < size; i--) {
            JsonObject c = s.comments.get(i);
            if (!c.has("servicescore")) continue;
            out.add(Http.obj("useravatar", Http.str(c, "useravatar"), "usercall", Http.str(c, "usercall"),
                    "city", Http.str(c, "city"), "commenttime", c.get("commenttime"), "servicescore", c.get("servicescore"),
                    "content", Http.str(c, "content")));
        }
        return ok("", "records", out);
    }
}
