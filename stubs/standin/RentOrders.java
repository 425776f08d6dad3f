/*
 * Stand-in backend (not part of the app): the rent ("换享车") business at https://rent.parking-service.example, part 2:
 * the car catalogue and terminals, booking, order detail, cancel and its fee, fees and payment, comments, the owners'
 * cars and their answers to offered orders, OBD trips, violations and the driving / vehicle licence checks. Orders are
 * JSON objects in State.rentOrders with bean.resp.rent.RentDetailEntity's field names (plus "userid", "ownerid",
 * "carId", "offers" {carId: INIT|REFUSE}, "trips", "violations", "pay" = the payment asked for and not yet paid).
 * Times are "yyyy-MM-dd HH:mm" as HTimeUtil writes them. Prices: the model's day price range; the owner's day price
 * once a car is assigned; the owner earns 80% of the rent. A rent coupon the business gave the renter (User.rentCoupons)
 * comes off the rent, not the deposit, and is used up once the order is paid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class RentOrders {
    static final String H = RentStandIn.HOST;
    static final String[] LEVELS = {"SMALL", "MIDLE", "LUXURY", "SUV", "COM"};
    /**
     * The car models the business rents out, brand types of its one catalogue (UserStandIn's brand dictionary, which
     * names them): brandTypeId, level, gearbox, lowest and highest day price.
     */
    static final Object[][] MODELS = {
            {"504", "SMALL", "AUTO", 120, 160}, {"601", "MIDLE", "AUTO", 200, 260},
            {"301", "MIDLE", "MANUAL", 180, 230}, {"901", "LUXURY", "AUTO", 500, 680},
            {"604", "SUV", "AUTO", 300, 380}, {"1001", "COM", "AUTO", 350, 420}};
    /** Terminals where cars are handed over: terminalId, name, city (ids as the valet terminals'). */
    static final String[][] TERMINALS = {{"3", "T3航站楼", "深圳"}, {"2", "T2航站楼", "广州"}};
    static final double SERVICE_FEE = 30, INSURANCE_DAY = 50, SUPER_INSURANCE_DAY = 30, DEPOSIT = 2000, OWNER_SHARE = 0.8;

    final State s;

    RentOrders(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        RentOrders a = new RentOrders(state);
        Kind k = Kind.RENT;
        String v = "api/{version}/";
        r.add(H, "GET", v + "car/config/{serialNumber}", k, true, a::carConfig);
        r.add(H, "GET", v + "user/daiBoInfo/{serialNumber}", k, true, a::daiBoInfo);
        r.add(H, "GET", v + "car/cars/{terminalId}/{carLevel}/{startTime}/{endTime}/{gearbox}/{serialNumber}", k, true, a::cars);
        r.add(H, "POST", v + "order/book", k, true, a::book);
        r.add(H, "GET", v + "order/detail/{id}", k, true, a::detail);
        r.add(H, "GET", v + "car/detail/{id}", k, true, a::carDetail);
        r.add(H, "POST", v + "order/cancel/{id}", k, true, a::cancel);
        r.add(H, "GET", v + "order/cancelFee/{id}", k, true, a::cancelFee);
        r.add(H, "GET", v + "order/feeconfig/{id}/{superInsure}", k, true, a::feeConfig);
        r.add(H, "GET", v + "order/fee/{id}/{couponId}/{useFeiDou}/{useBalance}/{superInsure}", k, true, a::fee);
        r.add(H, "GET", v + "user/coupons/{id}/{superInsure}", k, true, a::coupons);
        r.add(H, "POST", v + "order/pay/{id}/{couponId}/{useFeiDou}/{useBalance}/{payType}/{superInsure}", k, true, a::pay);
        r.add(H, "POST", v + "order/comment", k, true, a::comment);
        r.add(H, "POST", v + "order/accept/{id}/{carId}", k, true, req -> a.answer(req, true));
        r.add(H, "POST", v + "order/refuse/{id}/{carId}", k, true, req -> a.answer(req, false));
        r.add(H, "GET", v + "order/driverDetail/{id}", k, true, a::driverDetail);
        r.add(H, "GET", v + "order/owner/travel/{orderId}", k, true, a::obdInfo);
        r.add(H, "GET", v + "order/owner/location/{orderId}", k, true, a::location);
        r.add(H, "GET", v + "order/owner/checkOrder/{serialNumber}", k, true, a::valetLink);
        // after travel/, location/ and checkOrder/, which the pattern would take too
        r.add(H, "GET", v + "order/owner/{orderId}/{carId}", k, true, a::ownerStatus);
        r.add(H, "GET", v + "user/cars", k, true, a::ownerCars);
        r.add(H, "POST", v + "user/car/add", k, true, a::addCar);
        r.add(H, "GET", v + "user/checkCarInfo/{plateNo}", k, true, a::ownerDatas);
        r.add(H, "POST", v + "user/car/edit/{id}", k, true, a::editCar);
        r.add(H, "POST", v + "user/revenue", k, true, a::income);
        r.add(H, "GET", v + "user/violation", k, true, a::violations);
        r.add(H, "GET", v + "user/userAuthInfo", k, true, a::authInfo);
        r.add(H, "POST", v + "user/verified/drivingLicense", k, true, a::drivingLicense);
        r.add(H, "POST", v + "user/verified/vehicleLicense/{vertionType}", k, true, a::vehicleLicense);
        state.settlers.put("rent", id -> {
            if (state.rentOrders.containsKey(id)) a.settlePayment(state.rentOrders.get(id)); // the business books it
        });
    }

    // ---- helpers ----

    static JsonObject ok(JsonElement result) {
        JsonObject o = Kind.RENT.ok("");
        o.add("result", result);
        return o;
    }

    static JsonObject err(String message) {
        return Kind.RENT.env(400, message);
    }

    static SimpleDateFormat fmt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    static String now() {
        return fmt().format(new Date());
    }

    static Date parse(String t) {
        try {
            return t == null ? null : fmt().parse(t.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(Http.str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Object[] model(String brandTypeId) {
        for (Object[] m : MODELS) if (m[0].equals(brandTypeId)) return m;
        return null;
    }

    static String[] terminal(String id) {
        for (String[] t : TERMINALS) if (t[0].equals(id)) return t;
        return null;
    }

    static JsonObject terminalJson(String[] t) {
        return Http.obj("terminalId", t[0], "terminalName", t[1], "city", t[2], "airport", Http.obj("city", t[2]));
    }

    /** Whole days between the times, at least one (a started day counts). */
    static int days(String start, String end) {
        Date a = parse(start), b = parse(end);
        if (a == null || b == null || !b.after(a)) return 0;
        return (int) Math.max(1, (b.getTime() - a.getTime() + 86_399_999L) / 86_400_000L);
    }

    /** The order if the user is its renter or the owner of its car; null otherwise. */
    JsonObject order(Req r, String id) {
        JsonObject o = id == null ? null : s.rentOrders.get(id);
        if (o == null) return null;
        if (Http.num(o, "userid", -1) != r.user.id && Http.num(o, "ownerid", -1) != r.user.id) return null;
        settlePayment(o);
        return o;
    }

    /** The order counts as paid once a control call marked it so (paid?kind=rent&id=ID): as rent_pay asked, else in full. */
    void settlePayment(JsonObject o) {
        if (!"ACCEPTED".equals(Http.str(o, "status")) || !s.paid.contains("rent:" + Http.str(o, "id"))) return;
        User u = s.usersById.get(Http.num(o, "userid", -1));
        markPaid(o, o.has("pay") ? o.getAsJsonObject("pay") : fees(u, o, null, false, false, false));
    }

    void markPaid(JsonObject o, JsonObject pay) {
        User u = s.usersById.get(Http.num(o, "userid", -1));
        if (u != null) {
            u.feidou -= Http.num(pay, "feidou", 0);
            u.balance -= dbl(pay, "balanceTotalOffsetFee");
            String used = pay.has("coupon") && pay.get("coupon").isJsonObject() ? Http.str(pay.getAsJsonObject("coupon"), "id") : "";
            for (JsonObject c : u.rentCoupons) if (Http.str(c, "id").equals(used)) c.addProperty("state", "USED");
        }
        o.addProperty("realPayFee", Http.str(pay, "needFee"));
        o.add("paymentInfo", Http.obj("realPayFee", dbl(pay, "needFee"), "realTotalRentFee", dbl(o, "rentTotalFee"),
                "couponOffsetFee", dbl(pay, "couponOffsetFee"), "feidouOffsetFee", dbl(pay, "feidouOffsetFee"),
                "balanceTotalOffsetFee", dbl(pay, "balanceTotalOffsetFee"),
                "realSuperInsuranceFee", pay.get("superInsure").getAsBoolean() ? dbl(o, "superInsuranceFee") : 0,
                "realSuperInsuranceFeeText", pay.get("superInsure").getAsBoolean() ? Http.str(o, "superInsuranceFee") : ""));
        o.addProperty("status", "PAID");
        o.remove("pay");
    }

    // ---- renter ----

    JsonElement carConfig(Req r) {
        JsonArray ts = new JsonArray();
        for (String[] t : TERMINALS) ts.add(terminalJson(t));
        JsonArray levels = new JsonArray();
        for (String l : LEVELS) levels.add(l);
        return ok(Http.obj("teminals", ts, "carLevels", levels, "userCarLevel", "MIDLE"));
    }

    /** Terminal and times of the user's valet order (drop-off time to the return date, else two days). */
    JsonElement daiBoInfo(Req r) {
        JsonObject v = s.valetOrders.get(r.vars.get("serialNumber"));
        if (v == null || Http.num(v, "userid", -1) != r.user.id) return ok(null);
        String[] t = terminal(Http.str(v, "terminalid"));
        if (t == null) t = TERMINALS[0];
        String start = Http.str(v, "bookingtime");
        Date a = parse(start);
        if (a == null) return ok(Http.obj("terminal", terminalJson(t)));
        String end = parse(Http.str(v, "returningdate")) != null ? Http.str(v, "returningdate")
                : fmt().format(new Date(a.getTime() + 2 * 86_400_000L));
        return ok(Http.obj("terminal", terminalJson(t), "startTime", fmt().format(a), "endTime", end));
    }

    /**
     * Models of the level and gearbox (ALL: any) for the time; leased out when a booking of it overlaps. The special
     * offers on them whose period holds the start come first.
     */
    JsonElement cars(Req r) {
        String[] t = terminal(r.vars.get("terminalId"));
        int days = days(r.vars.get("startTime"), r.vars.get("endTime"));
        if (t == null) return err("航站楼不存在");
        if (days == 0) return err("还车时间必须晚于取车时间");
        String gear = r.vars.get("gearbox");
        JsonArray out = new JsonArray();
        Date start = parse(r.vars.get("startTime"));
        for (JsonObject sp : s.rentSpecials) {
            Object[] m = model(Http.str(sp, "brandTypeId"));
            if (!fits(m, r.vars.get("carLevel"), gear) || start.before(parse(Http.str(sp, "spacialStartDate")))
                    || start.after(parse(Http.str(sp, "spacialEndDate")))) continue;
            JsonObject c = modelFields(m, t, r.vars.get("startTime"), r.vars.get("endTime"));
            for (String k : sp.keySet()) c.add(k, sp.get(k));
            out.add(c);
        }
        for (Object[] m : MODELS) {
            if (!fits(m, r.vars.get("carLevel"), gear)) continue;
            JsonObject c = modelFields(m, t, r.vars.get("startTime"), r.vars.get("endTime"));
            c.addProperty("carLeasedOut", false);
            out.add(c);
        }
        return ok(out);
    }

    /** Whether the model is of the level and has the gearbox (ALL: any). */
    static boolean fits(Object[] m, String level, String gear) {
        return m[1].equals(level) && ("ALL".equals(gear) || m[2].equals(gear));
    }

    static JsonObject modelFields(Object[] m, String[] t, String start, String end) {
        int days = days(start, end);
        int min = (Integer) m[3], max = (Integer) m[4];
        String service = money(SERVICE_FEE), insurance = money(INSURANCE_DAY * days), superInsurance = money(SUPER_INSURANCE_DAY * days);
        return Http.obj("brandTypeId", m[0], "carBrandName", UserStandIn.typeName((String) m[0]), "carBrandPhoto", "", "gearbox", m[2],
                "dayMinPrice", min + ".0", "dayMaxPrice", max + ".0", "terminalName", t[1], "startTime", start, "endTime", end,
                "rentDuration", days + "天", "rentMinFee", money(min * days), "rentMaxFee", money(max * days),
                "serviceFee", service, "serviceFeeText", service, "insuranceFee", insurance, "insuranceFeeText", insurance,
                "superInsuranceFee", superInsurance, "superInsuranceFeeText", superInsurance, "violationDeposit", money(DEPOSIT));
    }

    /**
     * Books a model (RentBookReq JSON) for the user's valet order: a new order, status INIT, until an owner accepts. A
     * special offer's (spacialCarId) day price stands for the model's lowest.
     */
    JsonElement book(Req r) {
        Object[] m = model(r.p("brandTypeId"));
        String[] t = terminal(r.p("terminalId"));
        String start = r.p("startTime"), end = r.p("endTime");
        if (m == null) return err("车型不存在");
        if (t == null) return err("航站楼不存在");
        if (days(start, end) == 0) return err("还车时间必须晚于取车时间");
        if (parse(start).getTime() < System.currentTimeMillis()) return err("取车时间已过");
        for (JsonObject o : s.ordersOf(s.rentOrders, r.user)) {
            if (State.rentUnfinished(o)) return err("您有未完成的租车订单");
        }
        String id = s.nextNumber("R");
        JsonObject o = modelFields(m, t, start, end);
        for (JsonObject sp : s.rentSpecials) {
            if (Http.str(sp, "spacialCarId").equals(r.p("spacialCarId", ""))) o.addProperty("dayMinPrice", Http.str(sp, "spacialTrueDayPrice"));
        }
        o.addProperty("id", id);
        o.addProperty("userid", r.user.id);
        o.addProperty("serialNumber", r.p("serialNumber", ""));
        o.addProperty("status", "INIT");
        o.addProperty("createTime", now());
        o.addProperty("orderCreateTime", now());
        o.addProperty("terminalId", t[0]);
        o.addProperty("airportShortName", t[1]);
        o.addProperty("violationStatus", "UNCHECK");
        o.addProperty("isUserBookBrand", true);
        o.add("offers", new JsonObject());
        s.rentOrders.put(id, o);
        return ok(o.deepCopy());
    }

    JsonElement detail(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        return o == null ? err("订单不存在") : ok(o.deepCopy());
    }

    /** The car of the order with the comments of its finished rents. */
    JsonElement carDetail(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        if (o == null) return err("订单不存在");
        JsonArray comments = new JsonArray();
        String car = Http.str(o, "carId");
        for (JsonObject x : s.rentOrders.values()) {
            if (car.isEmpty() || !car.equals(Http.str(x, "carId")) || !x.has("comment")) continue;
            JsonObject c = x.getAsJsonObject("comment");
            comments.add(Http.obj("userName", Http.str(c, "userName"), "userTar", "", "content", Http.str(c, "content"),
                    "createTime", Http.str(c, "createTime"), "pictures", Http.str(c, "pictures")));
        }
        return ok(Http.obj("carBrandName", Http.str(o, "carBrandName"), "carBrandPhoto", Http.str(o, "carBrandPhoto"),
                "plateNo", Http.str(o, "plateNo"), "dayPrice", Http.str(o, "dayPrice"), "gearbox", Http.str(o, "gearbox"),
                "ownerName", Http.str(o, "ownerName"), "rentCommentCount", comments.size(), "rentComments", comments));
    }

    /** Cancel fee: none before payment or 24 hours or more before the pick-up; else 20% of the rent. */
    double cancelRate(JsonObject o) {
        String st = Http.str(o, "status");
        if (!"PAID".equals(st) && !"ASSIGN".equals(st)) return 0;
        Date start = parse(Http.str(o, "startTime"));
        return start != null && start.getTime() - System.currentTimeMillis() >= 86_400_000L ? 0 : 0.2;
    }

    JsonElement cancelFee(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        if (o == null) return err("订单不存在");
        double rate = cancelRate(o);
        return ok(Http.obj("cancelFee", rate * dbl(o, "rentFee"), "cancelRate", rate));
    }

    JsonElement cancel(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        if (o == null || Http.num(o, "userid", -1) != r.user.id) return err("订单不存在");
        String st = Http.str(o, "status");
        if (!"INIT".equals(st) && !"ACCEPTED".equals(st) && !"PAID".equals(st) && !"ASSIGN".equals(st)) {
            return err("订单当前状态不能取消");
        }
        double fee = cancelRate(o) * dbl(o, "rentFee");
        o.addProperty("cancelFee", money(fee));
        o.addProperty("cancelFeeText", fee > 0 ? money(fee) : "免费取消");
        if (o.has("paymentInfo")) o.addProperty("orderRefund", money(dbl(o.getAsJsonObject("paymentInfo"), "realPayFee") - fee));
        o.addProperty("status", "CANCEL");
        o.remove("pay");
        return ok(null);
    }

    /** The rent: the rent total (+ super insurance), what the payment screen shows beside the deposit. */
    static double rent(JsonObject o, boolean superInsure) {
        return dbl(o, "rentTotalFee") + (superInsure ? dbl(o, "superInsuranceFee") : 0);
    }

    /** What the coupon takes off that rent: MONEY its value (at most the rent), DISCOUNT the part its 折 rate spares. */
    static double couponOff(JsonObject c, double rent) {
        double v = dbl(c, "value");
        double off = "MONEY".equals(Http.str(c, "type")) ? Math.min(v, rent) : rent * (10 - v) / 10;
        return Math.round(off * 100) / 100.0;
    }

    /** The user's coupons that can still be used: unused and their end day not past. */
    static java.util.List<JsonObject> usable(User u) {
        String today = WalletStandIn.today();
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : u.rentCoupons) {
            if ("UNUSED".equals(Http.str(c, "state")) && Http.str(c, "endTime").compareTo(today) >= 0) out.add(c);
        }
        return out;
    }

    /** The user's usable coupon with that id, or null. */
    static JsonObject coupon(User u, String id) {
        for (JsonObject c : usable(u)) if (Http.str(c, "id").equals(id)) return c;
        return null;
    }

    /** The usable coupon that takes the most off the order's rent, or null. */
    static JsonObject best(User u, JsonObject o, boolean superInsure) {
        JsonObject best = null;
        double rent = rent(o, superInsure);
        for (JsonObject c : usable(u)) {
            if (best == null || couponOff(c, rent) > couponOff(best, rent)) best = c;
        }
        return best;
    }

    /** The user's usable rent coupons, for one of the user's orders. */
    JsonElement coupons(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        if (o == null || Http.num(o, "userid", -1) != r.user.id) return err("订单不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : usable(r.user)) out.add(c.deepCopy());
        return ok(out);
    }

    /**
     * What is left to pay: the rent less the coupon (or none), plus the deposit, less fly beans (100 = ¥1, on the rent
     * only) and balance.
     */
    JsonObject fees(User u, JsonObject o, JsonObject coupon, boolean useFeiDou, boolean useBalance, boolean superInsure) {
        double off = coupon == null ? 0 : couponOff(coupon, rent(o, superInsure));
        double rent = rent(o, superInsure) - off;
        int beans = useFeiDou ? (int) Math.min(u.feidou, Math.floor(Math.min(rent, dbl(o, "rentTotalFee")) * 100)) : 0;
        double left = rent + dbl(o, "violationDeposit") - beans / 100.0;
        double bal = useBalance ? Math.min(u.balance, left) : 0;
        left -= bal;
        return Http.obj("needFee", money(left), "couponDesc", coupon == null ? "" : Http.str(coupon, "title") + " -¥" + money(off),
                "coupon", coupon == null ? null : coupon.deepCopy(), "couponOffsetFee", money(off),
                "feidou", u.feidou, "useFeiDou", useFeiDou,
                "feidouDesc", u.feidou > 0 ? "共" + u.feidou + "飞豆，可抵¥" + money(beans / 100.0) : "暂无飞豆",
                "balance", u.balance, "useBalance", useBalance,
                "balanceDesc", u.balance > 0 ? "余额¥" + money(u.balance) : "暂无余额",
                "feidouOffsetFee", money(beans / 100.0), "balanceTotalOffsetFee", money(bal), "superInsure", superInsure);
    }

    JsonObject payable(Req r) {
        JsonObject o = order(r, r.vars.get("id"));
        return o != null && Http.num(o, "userid", -1) == r.user.id && "ACCEPTED".equals(Http.str(o, "status")) ? o : null;
    }

    JsonElement feeConfig(Req r) {
        JsonObject o = payable(r);
        if (o == null) return err("订单不可支付");
        boolean superInsure = Boolean.parseBoolean(r.vars.get("superInsure"));
        return ok(fees(r.user, o, best(r.user, o, superInsure), r.user.feidou > 0, false, superInsure));
    }

    /** The fees for the coupon (couponId 0: none), fly beans, balance and insurance the call chose; null when that
     *  coupon cannot be used. */
    JsonObject chosenFees(Req r, JsonObject o) {
        String couponId = r.vars.get("couponId");
        JsonObject c = coupon(r.user, couponId);
        if (c == null && !"0".equals(couponId)) return null;
        return fees(r.user, o, c, Boolean.parseBoolean(r.vars.get("useFeiDou")), Boolean.parseBoolean(r.vars.get("useBalance")),
                Boolean.parseBoolean(r.vars.get("superInsure")));
    }

    JsonElement fee(Req r) {
        JsonObject o = payable(r);
        if (o == null) return err("订单不可支付");
        JsonObject f = chosenFees(r, o);
        return f == null ? err("优惠券不可用") : ok(f);
    }

    /**
     * Asks for payment: nothing left to pay pays at once (result null); else the WeChat / Alipay parameters, and the
     * order stays unpaid until a control call marks it paid.
     */
    JsonElement pay(Req r) {
        JsonObject o = payable(r);
        if (o == null) return err("订单不可支付");
        Date deadline = parse(Http.str(o, "acceptTime"));
        if (deadline != null && deadline.getTime() + 3_600_000L < System.currentTimeMillis()) return err("订单已超过支付时间");
        JsonObject f = chosenFees(r, o);
        if (f == null) return err("优惠券不可用");
        f.addProperty("feidou", (int) Math.round(dbl(f, "feidouOffsetFee") * 100));
        if (dbl(f, "needFee") <= 0.001) {
            markPaid(o, f);
            return ok(null);
        }
        o.add("pay", f);
        String no = Http.str(o, "id");
        if ("ALI_PAY".equals(r.vars.get("payType"))) {
            return ok(new com.google.gson.JsonPrimitive("app_id=standin&biz_content={\"out_trade_no\":\"" + no
                    + "\",\"total_amount\":\"" + Http.str(f, "needFee") + "\"}&method=alipay.trade.app.pay&sign=unsigned"));
        }
        return ok(Http.obj("appid", "wxstandin", "partnerid", "1900000000", "prepayid", "wx" + State.hex(8),
                "package", "Sign=WXPay", "noncestr", State.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "unsigned"));
    }

    /** Comment of a finished order (RentCommentReq JSON), once; score 1 to 5. */
    JsonElement comment(Req r) {
        JsonObject o = order(r, r.p("id"));
        if (o == null || Http.num(o, "userid", -1) != r.user.id) return err("订单不存在");
        if (!"FINISH".equals(Http.str(o, "status"))) return err("订单未完成，不能评价");
        if (o.has("comment")) return err("订单已评价");
        int score = r.pi("score", 0);
        if (score < 1 || score > 5) return err("请选择评分");
        o.add("comment", Http.obj("content", r.p("content", ""), "score", String.valueOf(score), "pictures", r.p("pictures", ""),
                "tag", r.p("tag", ""), "createTime", now(), "userName", r.user.name));
        return ok(null);
    }

    // ---- owner ----

    JsonObject ownCar(Req r, String carId) {
        JsonObject c = carId == null ? null : s.rentCars.get(carId);
        return c != null && Http.num(c, "ownerid", -1) == r.user.id ? c : null;
    }

    static String ownerStatus(JsonObject o, String carId) {
        String st = Http.str(o, "status");
        if (carId.equals(Http.str(o, "carId"))) return "CANCEL".equals(st) ? "CANCEL" : "SUCCESS";
        JsonObject offers = o.getAsJsonObject("offers");
        if (offers != null && "REFUSE".equals(Http.str(offers, carId))) return "REFUSE";
        if ("CANCEL".equals(st)) return "CANCEL";
        return "INIT".equals(st) && offers != null && offers.has(carId) ? "INIT" : "FAIL";
    }

    JsonObject ownerView(JsonObject o, JsonObject car) {
        User renter = s.usersById.get(Http.num(o, "userid", -1));
        double day = car.has("dayPrice") && dbl(car, "dayPrice") > 0 ? dbl(car, "dayPrice") : dbl(o, "dayMinPrice");
        int days = days(Http.str(o, "startTime"), Http.str(o, "endTime"));
        return Http.obj("ownerStatus", ownerStatus(o, Http.str(car, "id")), "carBrandName", Http.str(car, "carBrandName"),
                "plateNo", Http.str(car, "plateNo"), "userName", renter == null ? "" : renter.name,
                "terminalName", Http.str(o, "terminalName"), "startTime", Http.str(o, "startTime"),
                "endTime", Http.str(o, "endTime"), "rentDuration", Http.str(o, "rentDuration"), "dayPrice", money(day),
                "benefit", money(day * days * OWNER_SHARE));
    }

    JsonElement ownerStatus(Req r) {
        JsonObject o = s.rentOrders.get(r.vars.get("orderId"));
        JsonObject car = ownCar(r, r.vars.get("carId"));
        if (o == null || car == null) return err("订单不存在");
        return ok(ownerView(o, car));
    }

    /**
     * For the user's own valet order: the id of the latest rent order not cancelled that the user, as owner, took for
     * his shared car with the valet order's plate; no result when there is none.
     */
    JsonElement valetLink(Req r) {
        JsonObject valet = s.valetOrders.get(r.vars.get("serialNumber"));
        if (valet == null || Http.num(valet, "userid", -1) != r.user.id) return err("订单不存在");
        String id = null;
        for (JsonObject o : s.rentOrders.values()) {
            JsonObject car = ownCar(r, Http.str(o, "carId"));
            if (car != null && Http.str(car, "plateNo").equals(Http.str(valet, "carNumber"))
                    && !"CANCEL".equals(Http.str(o, "status"))) id = Http.str(o, "id");
        }
        return ok(id == null ? null : new JsonPrimitive(id));
    }

    /** The owner accepts (first one wins while the order waits) or refuses an order offered to the car. */
    JsonElement answer(Req r, boolean accept) {
        JsonObject o = s.rentOrders.get(r.vars.get("id"));
        JsonObject car = ownCar(r, r.vars.get("carId"));
        if (o == null || car == null || !o.getAsJsonObject("offers").has(Http.str(car, "id"))) return err("订单不存在");
        String st = ownerStatus(o, Http.str(car, "id"));
        if (!"INIT".equals(st)) return err("CANCEL".equals(st) ? "订单已取消" : "订单已被处理");
        if (!accept) {
            o.getAsJsonObject("offers").addProperty(Http.str(car, "id"), "REFUSE");
            return ok(null);
        }
        assign(o, car, r.user.name, now());
        return ok(null);
    }

    /** The car takes the order: ACCEPTED at the given time, priced at the car's day price. */
    static void assign(JsonObject o, JsonObject car, String ownerName, String acceptTime) {
        double day = car.has("dayPrice") && dbl(car, "dayPrice") > 0 ? dbl(car, "dayPrice") : dbl(o, "dayMinPrice");
        int days = days(Http.str(o, "startTime"), Http.str(o, "endTime"));
        o.addProperty("status", "ACCEPTED");
        o.addProperty("acceptTime", acceptTime);
        o.addProperty("carId", Http.str(car, "id"));
        o.addProperty("ownerid", Http.num(car, "ownerid", -1));
        o.addProperty("ownerName", ownerName);
        o.addProperty("plateNo", Http.str(car, "plateNo"));
        o.addProperty("dayPrice", money(day));
        o.addProperty("rentFee", money(day * days));
        o.addProperty("rentFeeText", money(day * days));
        o.addProperty("rentTotalFee", money(day * days + dbl(o, "serviceFee") + dbl(o, "insuranceFee")));
        o.addProperty("benefit", money(day * days * OWNER_SHARE)); // what the car's owner earns
    }

    JsonElement driverDetail(Req r) {
        JsonObject o = s.rentOrders.get(r.vars.get("id"));
        if (o == null || Http.num(o, "ownerid", -1) != r.user.id) return err("订单不存在");
        User u = s.usersById.get(Http.num(o, "userid", -1));
        String no = u == null || u.idCard == null ? "" : Http.str(u.idCard, "no");
        int age = no.length() == 18 ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                - Integer.parseInt(no.substring(6, 10)) : 0;
        JsonObject v = ownerView(o, s.rentCars.get(Http.str(o, "carId")));
        return ok(Http.obj("status", Http.str(o, "status"), "userName", u == null ? "" : u.name, "userTar", u == null ? "" : u.avatar,
                "userSex", no.length() == 18 ? ((no.charAt(16) - '0') % 2 == 1 ? "MALE" : "FEMALE") : "", "userAge", age,
                "userDrivingYears", 0, "carBrandName", Http.str(o, "carBrandName"), "dayPrice", Http.str(v, "dayPrice"),
                "rentDuration", Http.str(o, "rentDuration"), "startTime", Http.str(o, "startTime"),
                "endTime", Http.str(o, "endTime"), "benefit", Http.str(v, "benefit")));
    }

    JsonObject ownersOrder(Req r, String id) {
        JsonObject o = s.rentOrders.get(id);
        return o != null && Http.num(o, "ownerid", -1) == r.user.id ? o : null;
    }

    /** The trips the car's OBD box reported during the order, with their sums. */
    JsonElement obdInfo(Req r) {
        JsonObject o = ownersOrder(r, r.vars.get("orderId"));
        if (o == null) return err("订单不存在");
        JsonArray trips = o.has("trips") ? o.getAsJsonArray("trips") : new JsonArray();
        double fuel = 0, km = 0;
        long secs = 0;
        int alarms = 0;
        for (JsonElement e : trips) {
            JsonObject t = e.getAsJsonObject();
            fuel += dbl(t, "fuel");
            km += dbl(t, "mileage");
            secs += t.get("duration").getAsLong();
            alarms += Http.num(t, "totalAlarmTimes", 0);
        }
        return ok(Http.obj("totalFuel", fuel, "totalMelege", km, "totalSeconds", secs, "totalAlarm", alarms, "travals", trips.deepCopy()));
    }

    /** Where the car was last reported (the last point of its last trip). */
    JsonElement location(Req r) {
        JsonObject o = ownersOrder(r, r.vars.get("orderId"));
        if (o == null) return err("订单不存在");
        JsonArray trips = o.has("trips") ? o.getAsJsonArray("trips") : new JsonArray();
        if (trips.size() == 0) return err("暂无车辆位置");
        JsonObject t = trips.get(trips.size() - 1).getAsJsonObject();
        long stop = t.get("stopTime").getAsLong();
        return ok(Http.obj("longitude", t.get("stopLongitude"), "latitude", t.get("stopLatitude"), "dataValid", true,
                "totalDistance", Http.str(t, "mileage"), "totalFuel", String.valueOf(dbl(t, "fuel")),
                "gpsTimestamp", String.valueOf(stop / 1000), "accStatus", 0, "gpsMode", 1,
                "obdTime", PickStandIn.time(stop)));
    }

    JsonElement ownerCars(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rentCars.values()) if (Http.num(c, "ownerid", -1) == r.user.id) out.add(c.deepCopy());
        return ok(out);
    }

    static final String[] CAR_FIELDS = {"plateNo", "brandTypeId", "color", "gearbox", "sweptVolume", "gasolineLabel",
            "mileage", "year", "dayPrice", "startTime", "endTime", "autoAcceptOrder"};

    JsonElement addCar(Req r) {
        String plate = r.p("plateNo", "").trim();
        if (plate.isEmpty()) return err("请填写车牌号");
        if (r.p("brandTypeId", "").isEmpty()) return err("请选择车型");
        for (JsonObject c : s.rentCars.values()) if (plate.equals(Http.str(c, "plateNo"))) return err("该车辆已添加");
        JsonObject c = Http.obj("id", s.nextNumber("C"), "ownerid", r.user.id);
        update(r, c);
        s.rentCars.put(Http.str(c, "id"), c);
        return ok(c.deepCopy());
    }

    void update(Req r, JsonObject c) {
        for (String f : CAR_FIELDS) if (r.p(f) != null) c.addProperty(f, r.p(f));
        c.addProperty("carBrandName", UserStandIn.typeName(Http.str(c, "brandTypeId")));
    }

    JsonElement editCar(Req r) {
        JsonObject c = ownCar(r, r.vars.get("id"));
        if (c == null) return err("车辆不存在");
        String start = r.p("startTime"), end = r.p("endTime");
        if (start != null && end != null && days(start, end) == 0) return err("结束时间需晚于开始时间");
        update(r, c);
        return ok(c.deepCopy());
    }

    /** The owner's car with that plate (carInfo null when not shared yet), its model's price range and sharing time. */
    JsonElement ownerDatas(Req r) {
        JsonObject car = null;
        for (JsonObject c : s.rentCars.values()) {
            if (Http.num(c, "ownerid", -1) == r.user.id && Http.str(c, "plateNo").equals(r.vars.get("plateNo"))) car = c;
        }
        Object[] m = car == null ? null : model(Http.str(car, "brandTypeId"));
        int min = m == null ? 0 : (Integer) m[3], max = m == null ? 0 : (Integer) m[4];
        return ok(Http.obj("carInfo", car == null ? null : car.deepCopy(), "dayPrice", car == null ? 0 : (int) dbl(car, "dayPrice"),
                "minPrice", min, "maxPrice", max, "startTime", Http.str(car, "startTime"), "endTime", Http.str(car, "endTime")));
    }

    /** Income estimate for sharing the car: day price x days x the owner's share. */
    JsonElement income(Req r) {
        double day;
        try {
            day = Double.parseDouble(r.p("dayPrice", ""));
        } catch (NumberFormatException e) {
            return err("请填写日租金");
        }
        int days = days(r.p("startTime"), r.p("endTime"));
        if (days == 0) return err("结束时间需晚于开始时间");
        return ok(new com.google.gson.JsonPrimitive(money(day * days * OWNER_SHARE)));
    }

    // ---- violations, identity ----

    JsonElement violations(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.ordersOf(s.rentOrders, r.user)) {
            if (o.has("violations")) for (JsonElement v : o.getAsJsonArray("violations")) out.add(v.deepCopy());
        }
        return ok(out);
    }

    JsonElement authInfo(Req r) {
        User u = r.user;
        JsonObject out = new JsonObject();
        if (u.idCard != null) out.add("idCard", u.idCard.deepCopy());
        if (u.drivingLicense != null) out.add("drivingLicense", u.drivingLicense.deepCopy());
        if (u.vehicleLicences.size() > 0) out.add("vehicleLicences", u.vehicleLicences.deepCopy());
        return ok(out);
    }

    /** The driving licence of the checked identity (its number is the ID number); both pictures must be uploaded. */
    JsonElement drivingLicense(Req r) {
        String front = OssStandIn.find(s, r.p("front")), back = OssStandIn.find(s, r.p("back"));
        if (front == null || back == null) return err("证件照片未上传");
        User u = r.user;
        if (u.idCard == null) return err("请先完成实名认证");
        String no = Http.str(u.idCard, "no");
        u.drivingLicense = Http.obj("name", Http.str(u.idCard, "name"), "no", no,
                "sex", no.length() == 18 ? ((no.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "", "frontImage", front, "backImage", back);
        return ok(u.drivingLicense.deepCopy());
    }

    /** A vehicle licence; for a current rent order (USER_CUREENT + id) it is the order's car. */
    JsonElement vehicleLicense(Req r) {
        String front = OssStandIn.find(s, r.p("front")), back = OssStandIn.find(s, r.p("back"));
        if (front == null || back == null) return err("证件照片未上传");
        JsonObject o = r.p("id") == null ? null : order(r, r.p("id"));
        if ("USER_CUREENT".equals(r.vars.get("vertionType")) && o == null) return err("订单不存在");
        User u = r.user;
        JsonObject v = Http.obj("plateNo", o == null ? "" : Http.str(o, "plateNo"), "vin", "",
                "model", o == null ? "" : Http.str(o, "carBrandName"),
                "owner", o == null ? (u.idCard == null ? u.name : Http.str(u.idCard, "name")) : Http.str(o, "ownerName"),
                "frontImage", front, "backImage", back);
        u.vehicleLicences.add(v);
        return ok(v.deepCopy());
    }
}
