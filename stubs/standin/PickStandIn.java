/*
 * Stand-in backend (not part of the app): the self-parking ("自泊") API at https://pick.parking-service.example/pick/v1/...
 * (FbtApi.url, envelope bean.BaseEntity2: resultCode 200 = success, message). Holds the catalogue of parking lots per
 * terminal, and keeps the self-parking orders in State.ziboOrders with the field names of SelfParkOrderDetailEntity
 * (plus userid, running, terminalId of the booking, paying: the payment asked for and not yet confirmed). The car goes
 * in or out only on the control call zibo/status; a card/app payment counts only after the control call paid?kind=zibo.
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
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;

final class PickStandIn {
    static final String HOST = "pick.parking-service.example";
    private static final String P = "pick/v1/";
    /** Status numbers as SelfParkDetailActivity / OrderHistorySelfParkAdapter read them. */
    static final int BOOKED = 0, IN = 5, FINISHED = 38, CANCELLED = -1;

    /** Terminals the lots' shuttles serve: id, name, type, lat, lng (ids as the valet terminal list gives them). */
    static final Object[][] TERMINALS = {
            {1, "T1航站楼", "机场", 40.05, 116.58}, {2, "T2航站楼", "机场", 40.08, 116.60}, {3, "示例火车站", "火车站", 39.90, 116.42}};
    /** Lots: id, name, sort, lat, lng, charge rules (yuan/day per type), served terminal ids, distance km. */
    static final Object[][] LOTS = {
            {101, "示例停车场A", "A", 40.03, 116.55, new String[]{"室内", "30元/天", "室外", "20元/天"}, new int[]{1, 2}, 3.2},
            {102, "示例停车场B", "B", 40.06, 116.52, new String[]{"室内", "25元/天"}, new int[]{1}, 5.5},
            {103, "示例停车场C", "C", 39.88, 116.40, new String[]{"室外", "15元/天"}, new int[]{3}, 2.0}};

    private final State s;
    /** Comments left on each lot (ParkingCommentEntity fields + parkingId, score), oldest first. */
    private final List<JsonObject> lotComments = new ArrayList<>();

    private PickStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final PickStandIn a = new PickStandIn(state);
        Kind k = Kind.PICK;
        String h = HOST;
        r.add(h, "GET", P + "parkingList", k, false, a::getTerminalParking);
        r.add(h, "GET", P + "parkingDetail", k, false, a::getParkingDetail);
        r.add(h, "GET", P + "parkingCommentList/{parkingId}/{pageNo}/{pageSize}", k, false, a::getParkingCommentList);
        r.add(h, "GET", P + "lotpicture/{file}", k, false, a::picture);
        r.add(h, "GET", P + "terminals/{parkingId}", k, false, a::getTerminalsByParkingId);
        r.add(h, "POST", P + "newOrder", k, true, a::initOrderZibo);
        r.add(h, "GET", P + "get/{orderNumber}", k, true, a::getSelfParkOrderDetail);
        r.add(h, "GET", P + "history/{pageNo}/{pageSize}", k, true, a::getSelfParkOrder);
        r.add(h, "GET", P + "addTerminalInfo/{orderNumber}/{terminalId}/{bookingSeat}", k, true, a::addTerminalInfo);
        r.add(h, "GET", P + "callCar/{orderNumber}/{type}", k, true, a::callCar);
        r.add(h, "GET", P + "orderTerminalParking", k, true, a::getSelfParkMapShowInfo);
        r.add(h, "GET", P + "cancelOrder", k, true, a::zb_cancel_order);
        r.add(h, "GET", P + "addReturningInfo", k, true, a::zb_addreturningFlight);
        r.add(h, "GET", P + "trigger/{orderNumber}/{triggerReason}", k, true, a::getCarNow);
        r.add(h, "GET", P + "payOrderDetail/{orderNumber}", k, true, a::getPayDetail);
        r.add(h, "GET", P + "runingOrder", k, true, a::getZiboRunningOrder);
        r.add(h, "GET", P + "paymentAvailableCoupons/{orderNumber}", k, true, a::zb_paymentCoupons);
        r.add(h, "GET", P + "couponDeduction/{orderNumber}/{couponId}", k, true, a::zb_calculateFee);
        r.add(h, "GET", P + "payFreeOrder/{orderNumber}/{couponId}", k, true, a::zb_payfree);
        r.add(h, "GET", P + "paymentOrder/{orderNumber}/{payType}/{couponId}", k, true, a::zb_payment);
        r.add(h, "POST", P + "comment", k, true, a::zb_comment);
        state.settlers.put("zibo", id -> {
            if (state.ziboOrders.containsKey(id)) a.settle(state.ziboOrders.get(id));
        });
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    private static JsonObject ok(JsonElement result) {
        JsonObject o = Kind.PICK.ok("");
        o.add("result", result);
        return o;
    }

    private static JsonObject err(String message) {
        return Kind.PICK.env(400, message);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    static Object[] lot(int id) {
        for (Object[] l : LOTS) if ((Integer) l[0] == id) return l;
        return null;
    }

    static Object[] terminal(int id) {
        for (Object[] t : TERMINALS) if ((Integer) t[0] == id) return t;
        return null;
    }

    private static boolean serves(Object[] lot, int terminalId) {
        for (int t : (int[]) lot[6]) if (t == terminalId) return true;
        return false;
    }

    private static JsonObject chargeRules(Object[] lot) {
        String[] rules = (String[]) lot[5];
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < rules.length; i += 2) o.addProperty(rules[i], rules[i + 1]);
        return o;
    }

    /** The daily price of the lot's type ("室内"/"室外"), read from its charge rule ("30元/天" -> 30). */
    private static double dailyPrice(JsonObject order) {
        Object[] lot = lot(Http.num(order, "parkingId", -1));
        JsonObject rules = lot == null ? new JsonObject() : chargeRules(lot);
        String rule = Http.str(rules, Http.str(order, "parkingType"));
        String digits = rule.replaceAll("^(\\d+(\\.\\d+)?).*$", "$1");
        try {
            return Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Days parked so far (started days count whole, at least 1) once the car is in; else 0. */
    private static int parkingDays(JsonObject o) {
        String in = Http.str(o, "inFinishedTime");
        if (in.length() < 5) return 0;
        String out = Http.str(o, "outFinishedTime");
        long end = out.length() > 4 ? millis(out) : System.currentTimeMillis();
        long days = (end - millis(in) + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000);
        return (int) Math.max(1, days);
    }

    private static double fee(JsonObject o) {
        return parkingDays(o) * dailyPrice(o);
    }

    /** What is still to pay: the fee while the car is in and the order not settled. */
    private static double needPay(JsonObject o) {
        int st = Http.num(o, "status", 0);
        return st >= IN && st < FINISHED ? fee(o) : 0;
    }

    /** The user's own order, settled first if the business confirmed its pending payment; null if none. */
    private JsonObject order(Req r, String number) {
        JsonObject o = number == null ? null : s.ziboOrders.get(number);
        if (o == null || Http.num(o, "userid", -1) != r.user.id) return null;
        settle(o);
        return o;
    }

    /** A payment asked for (paymentOrder) counts once a control call marked "zibo:<orderNumber>" paid. */
    private void settle(JsonObject o) {
        JsonObject paying = o.has("paying") && o.get("paying").isJsonObject() ? o.getAsJsonObject("paying") : null;
        if (paying == null || !s.paid.contains("zibo:" + Http.str(o, "orderNumber"))) return;
        finish(o, paying.get("fee").getAsDouble(), paying.get("deduction").getAsDouble(), Http.num(paying, "couponId", 0));
    }

    /** Settles the order: paid, the car leaves, the coupon is used up, the fee counts towards the member level. */
    private void finish(JsonObject o, double paid, double deduction, int couponId) {
        o.remove("paying");
        o.addProperty("realPayFee", paid);
        o.addProperty("needPayFee", 0);
        if (deduction > 0) o.addProperty("couponDeductionFee", "-¥" + String.format(Locale.US, "%.2f", deduction));
        o.addProperty("parkingDays", parkingDays(o));
        o.addProperty("outFinishedTime", now());
        o.addProperty("status", FINISHED);
        o.addProperty("running", false);
        o.addProperty("payStatus", 20);
        JsonObject c = coupon(Http.num(o, "userid", -1), couponId);
        if (c != null) c.addProperty("used", true);
        State.User u = s.usersById.get(Http.num(o, "userid", -1));
        if (u != null) u.totalFee += paid;
    }

    /** The user's unused, unexpired coupon with that id (coupons as CouponZbResp.CouponZbEntity in State). */
    private JsonObject coupon(int userId, int couponId) {
        for (JsonObject c : usable(userId)) if (Http.num(c, "couponId", -1) == couponId) return c;
        return null;
    }

    private List<JsonObject> usable(int userId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = s.coupons.get(userId);
        if (all == null) return out;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonObject c : all) {
            boolean used = c.has("used") && c.get("used").getAsBoolean();
            String end = Http.str(c, "endTime");
            if (!used && (end.isEmpty() || end.compareTo(today) >= 0)) out.add(c);
        }
        return out;
    }

    /** Money a coupon takes off the fee: its couponValue in yuan, at most the fee. */
    private static double deduction(JsonObject coupon, double fee) {
        if (coupon == null) return 0;
        double v;
        try {
            v = Double.parseDouble(Http.str(coupon, "couponValue").replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            v = 0;
        }
        return Math.min(v, fee);
    }

    private static int intVar(Req r, String name) {
        try {
            return Integer.parseInt(r.vars.get(name));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- booking -------------------------------------------------------------------------------------------------

    /** The terminal's airport and the lots whose shuttle serves it (ZiboParkingListEntity). */
    JsonElement getTerminalParking(Req r) {
        int terminalId = r.pi("terminalId", -1);
        Object[] t = terminal(terminalId);
        JsonArray parking = new JsonArray();
        for (Object[] l : LOTS) {
            if (!serves(l, terminalId)) continue;
            parking.add(Http.obj("parkingName", l[1], "sort", l[2], "parkingLat", l[3], "parkingLng", l[4],
                    "parkingId", l[0], "chargeRules", chargeRules(l)));
        }
        JsonObject airport = t == null ? null : Http.obj("airportLat", t[3], "airportLng", t[4], "airportName", t[1]);
        return ok(Http.obj("airport", airport, "parking", parking));
    }

    /** The lot's page: rules, how it works, pictures, and its score from the comments left on it. */
    JsonElement getParkingDetail(Req r) {
        Object[] l = lot(r.pi("parkingId", -1));
        if (l == null) return err("停车场不存在");
        int n = 0;
        double sum = 0;
        for (JsonObject c : lotComments) {
            if (Http.num(c, "parkingId", -1) == (Integer) l[0]) {
                n++;
                sum += Http.num(c, "score", 0);
            }
        }
        JsonArray explain = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : chargeRules(l).entrySet()) {
            explain.add(e.getKey() + "车位按天计费，" + e.getValue().getAsString() + "，不足一天按一天计");
        }
        JsonArray introduce = new JsonArray();
        introduce.add(l[1] + "，距离机场" + l[7] + "千米，提供免费接驳车");
        JsonArray process = new JsonArray();
        process.add("1. 预约停车场");
        process.add("2. 自驾入场停车");
        process.add("3. 呼叫接驳车送往航站楼");
        process.add("4. 返程时呼叫接驳车，付费出场");
        JsonArray photos = new JsonArray();
        photos.add("https://" + HOST + "/" + P + "lotpicture/lot" + l[0] + ".png");
        return ok(Http.obj("parkingName", l[1], "distance", l[7], "parkingScore", n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0,
                "chargeRules", chargeRules(l), "process", process, "introduce", introduce, "photos", photos,
                "chargesExplain", explain));
    }

    /** Comments on the lot, newest first, page pageNo (from 0) of pageSize. */
    JsonElement getParkingCommentList(Req r) {
        int id = intVar(r, "parkingId"), page = Math.max(0, intVar(r, "pageNo")), size = Math.max(1, intVar(r, "pageSize"));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = lotComments.size() - 1; i >= 0; i--) {
            if (Http.num(lotComments.get(i), "parkingId", -1) == id) mine.add(lotComments.get(i));
        }
        JsonArray out = new JsonArray();
        for (int i = page * size; i < mine.size() && i < (page + 1) * size; i++) {
            JsonObject c = mine.get(i);
            out.add(Http.obj("commentTime", Http.str(c, "commentTime"), "commentContent", Http.str(c, "commentContent"),
                    "userPhone", Http.str(c, "userPhone"), "userName", Http.str(c, "userName")));
        }
        return ok(Http.obj("commentList", out, "commentCount", mine.size()));
    }

    /** The lots' pictures (lot<id>.png). */
    Object picture(Req r) {
        String f = r.vars.get("file");
        if (!f.matches("lot\\d+\\.png")) return new Reply(404, null, "text/plain");
        return new Reply(200, Png.bands(160, 90, f), "image/png");
    }

    /** Terminals the lot's shuttle serves. */
    JsonElement getTerminalsByParkingId(Req r) {
        Object[] l = lot(intVar(r, "parkingId"));
        JsonArray out = new JsonArray();
        if (l != null) for (int id : (int[]) l[6]) out.add(Http.obj("id", String.valueOf(id), "name", terminal(id)[1]));
        return ok(out);
    }

    /** Books the lot (ParkingOrderZibo fields); the shuttle terminal and seats come later (addTerminalInfo). */
    JsonElement initOrderZibo(Req r) {
        Object[] l = lot(r.pi("parkingId", -1));
        if (l == null) return err("请选择停车场");
        String carNo = r.p("carNo", "").trim(), booking = r.p("bookingTime", "").trim();
        if (carNo.isEmpty()) return err("请添加车辆信息");
        if (booking.length() < 10) return err("请选择预约时间");
        String type = r.p("parkingType", "");
        if (!chargeRules(l).has(type)) return err("该停车场没有" + type + "车位");
        for (JsonObject o : s.ordersOf(s.ziboOrders, r.user)) {
            if (State.ziboRunning(o) && carNo.equalsIgnoreCase(Http.str(o, "carNo"))) return err("该车辆已有进行中的自助泊车订单");
        }
        String number = s.nextNumber("ZB");
        JsonObject o = Http.obj("userid", r.user.id, "orderNumber", number, "status", BOOKED, "running", true,
                "payStatus", 10, "createTime", now(), "bookingTime", booking, "carNo", carNo.toUpperCase(),
                "parkingId", l[0], "parkingName", l[1], "parkingType", type, "charges", type + " " + chargeRules(l).get(type).getAsString(),
                "parkingPhoneNo", "4000000000", "channel", "APP", "terminalId", r.pi("terminalId", 0),
                "terminalName", "", "shortName", "", "terminalType", "", "bookingSeat", 0,
                "returningDate", r.p("returningDate", ""), "returningFlight", r.p("returningFlight", ""),
                "planOutTime", r.p("planOutTime", ""), "inFinishedTime", "", "outFinishedTime", "",
                "parkingCallTime", "", "returningCallTime", "", "canceledTime", "", "realPayFee", 0, "needPayFee", 0,
                "buyDays", 0, "parkingDays", 0, "comment", new JsonObject());
        s.ziboOrders.put(number, o);
        return ok(Http.obj("orderNumber", number));
    }

    // ---- the order -----------------------------------------------------------------------------------------------

    /** SelfParkOrderDetailEntity of the user's order (fee and days as of now). */
    JsonElement getSelfParkOrderDetail(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        JsonObject d = o.deepCopy();
        if (Http.num(o, "status", 0) < FINISHED) {
            d.addProperty("parkingDays", parkingDays(o));
            d.addProperty("needPayFee", needPay(o));
        }
        return ok(d);
    }

    /** The user's orders, newest first, page pageNo (from 0) of pageSize (OrderItemSelfParkResp.RecordsEntity). */
    JsonElement getSelfParkOrder(Req r) {
        List<JsonObject> mine = s.ordersOf(s.ziboOrders, r.user);
        int page = Math.max(0, intVar(r, "pageNo")), size = Math.max(1, intVar(r, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1 - page * size, n = 0; i >= 0 && n < size; i--, n++) {
            JsonObject o = mine.get(i);
            settle(o);
            JsonObject e = new JsonObject();
            for (String f : new String[]{"orderNumber", "bookingTime", "carNo", "outFinishedTime", "status", "inFinishedTime",
                    "parkingName", "createTime", "canceledTime"}) e.add(f, o.get(f).deepCopy());
            boolean commented = o.getAsJsonObject("comment").size() > 0;
            e.addProperty("comment", Http.num(o, "status", 0) >= FINISHED ? (commented ? "已评价" : "未评价") : "");
            out.add(e);
        }
        return ok(out);
    }

    /** Sets the shuttle's terminal (one the lot serves) and the number of seats (1-4). */
    JsonElement addTerminalInfo(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        if (!State.ziboRunning(o)) return err("订单已结束");
        int tid = intVar(r, "terminalId"), seats = intVar(r, "bookingSeat");
        Object[] l = lot(Http.num(o, "parkingId", -1)), t = terminal(tid);
        if (t == null || l == null || !serves(l, tid)) return err("该停车场的接驳车不去这个航站楼");
        if (seats < 1 || seats > 4) return err("请选择乘车人数");
        o.addProperty("terminalName", (String) t[1]);
        o.addProperty("shortName", (String) t[1]);
        o.addProperty("terminalType", (String) t[2]);
        o.addProperty("shuttleTerminalId", tid);
        o.addProperty("bookingSeat", seats);
        return Kind.PICK.ok("操作成功");
    }

    /** Calls the shuttle: type 1 from the lot to the terminal, type 2 from the terminal back to the lot (car in). */
    JsonElement callCar(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        int type = intVar(r, "type");
        if (o == null) return err("订单不存在");
        if (!State.ziboRunning(o)) return err("订单已结束");
        if (Http.str(o, "terminalName").isEmpty()) return err("请先选择航站楼");
        boolean in = Http.str(o, "inFinishedTime").length() > 4;
        String field = type == 1 ? "parkingCallTime" : type == 2 ? "returningCallTime" : null;
        if (field == null) return err("呼叫类型有误");
        if (type == 2 && !in) return err("车辆尚未入场");
        if (type == 1 && Http.str(o, "returningCallTime").length() > 4) return err("已呼叫返回停车场的接驳车");
        if (Http.str(o, field).length() > 4) return err("已呼叫过接驳车");
        String t = now();
        o.addProperty(field, t);
        String code = State.hex(2).toUpperCase();
        return ok(Http.obj("id", s.ziboOrders.size(), "orderNumber", Http.str(o, "orderNumber"), "createTime", t,
                "type", type, "status", 0, "carCode", code));
    }

    /** Terminal, lot and pick-up points of the order for the route map (SelfParkMapInfoResp.ZiboOrderShowInfo). */
    JsonElement getSelfParkMapShowInfo(Req r) {
        JsonObject o = order(r, r.p("orderNumber"));
        if (o == null) return err("订单不存在");
        Object[] l = lot(Http.num(o, "parkingId", -1));
        Object[] t = terminal(Http.num(o, "shuttleTerminalId", Http.num(o, "terminalId", -1)));
        JsonObject terminal = t == null ? null : Http.obj("name", t[1], "lat", t[3], "lng", t[4], "id", t[0],
                "type", "火车站".equals(t[2]) ? 2 : 1);
        JsonObject parking = Http.obj("parkingId", l[0], "parkingName", l[1], "parkingLat", l[3], "parkingLng", l[4],
                "chargeRules", chargeRules(l));
        JsonObject pick = Http.obj("pickName", l[1] + "接驳点", "pickPointLat", l[3], "pickPointLng", l[4]);
        JsonObject back = t == null ? null : Http.obj("pickName", t[1] + "接驳点", "pickPointLat", t[3], "pickPointLng", t[4]);
        return ok(Http.obj("terminal", terminal, "parkingPickPoint", pick, "parking", parking, "returningPickPoint", back));
    }

    /** Cancels a booking whose car has not come in yet. */
    JsonElement zb_cancel_order(Req r) {
        JsonObject o = order(r, r.p("orderNumber"));
        if (o == null) return err("订单不存在");
        int st = Http.num(o, "status", 0);
        if (st < 0 || st >= IN) return err(st < 0 ? "订单已取消" : "车辆已入场，不能取消");
        o.addProperty("status", CANCELLED);
        o.addProperty("running", false);
        o.addProperty("canceledTime", now());
        o.addProperty("cancelReason", r.p("reason", ""));
        return Kind.PICK.ok("取消成功");
    }

    /** Return trip: a flight (returningNo + returningDate) or a time to leave (planOutTime), before the return call. */
    JsonElement zb_addreturningFlight(Req r) {
        JsonObject o = order(r, r.p("orderNumber"));
        if (o == null) return err("订单不存在");
        if (!State.ziboRunning(o) || Http.str(o, "returningCallTime").length() > 4) return err("当前订单状态不能修改返程信息");
        String no = r.p("returningNo", ""), date = r.p("returningDate", ""), plan = r.p("planOutTime", "");
        if (no.isEmpty() && date.isEmpty() && plan.isEmpty()) return err("请填写返程信息");
        o.addProperty("returningFlight", no.toUpperCase());
        o.addProperty("returningDate", date);
        o.addProperty("planOutTime", plan);
        return Kind.PICK.ok("修改成功");
    }

    /** "Get my car now": the user comes back early (reason given); the shuttle back to the lot is called. */
    JsonElement getCarNow(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        if (Http.num(o, "status", 0) < IN || !State.ziboRunning(o)) return err("车辆尚未入场");
        if (Http.str(o, "returningCallTime").length() < 5) o.addProperty("returningCallTime", now());
        o.addProperty("triggerReason", r.vars.get("triggerReason"));
        return Kind.PICK.ok("操作成功");
    }

    // ---- paying and commenting -----------------------------------------------------------------------------------

    /** What to pay now for the order, and how many coupons could take part. */
    JsonElement getPayDetail(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        return ok(Http.obj("inFinishedTime", Http.str(o, "inFinishedTime"), "availableCoupons", usable(r.user.id).size(),
                "orderNumber", Http.str(o, "orderNumber"), "needPayFee", needPay(o), "carNo", Http.str(o, "carNo"),
                "outFinishedTime", Http.str(o, "outFinishedTime")));
    }

    /** The user's latest order that is running or was paid last (payStatus 10 unpaid, 20 paid). */
    JsonElement getZiboRunningOrder(Req r) {
        List<JsonObject> mine = s.ordersOf(s.ziboOrders, r.user);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            settle(o);
            if (Http.num(o, "status", 0) < 0) continue;
            JsonObject pick = Http.obj("pickOrderId", 0, "returningFlight", Http.str(o, "returningFlight"),
                    "returningDate", 0, "bookingSeat", Http.num(o, "bookingSeat", 0),
                    "terminalId", Http.num(o, "shuttleTerminalId", 0));
            JsonObject order = Http.obj("id", i + 1, "orderNumber", Http.str(o, "orderNumber"), "phoneNumber", r.user.phone,
                    "carNumber", Http.str(o, "carNo"), "bookingTime", Http.str(o, "bookingTime"), "bookingDay", parkingDays(o),
                    "parkingType", Http.str(o, "parkingType"), "comefrom", Http.str(o, "channel"),
                    "status", Http.num(o, "status", 0), "payStatus", Http.num(o, "payStatus", 10),
                    "parkingId", Http.num(o, "parkingId", 0), "pickOrder", pick);
            return ok(Http.obj("parkingName", Http.str(o, "parkingName"), "order", order, "parkingcoupon", null));
        }
        return ok(null);
    }

    /** The user's coupons that can be used now (CouponZbEntity). */
    JsonElement zb_paymentCoupons(Req r) {
        if (order(r, r.vars.get("orderNumber")) == null) return err("订单不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : usable(r.user.id)) out.add(c.deepCopy());
        return ok(out);
    }

    /** The fee after the coupon. */
    JsonElement zb_calculateFee(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        JsonObject c = coupon(r.user.id, intVar(r, "couponId"));
        if (c == null) return err("优惠券不可用");
        double fee = needPay(o), off = deduction(c, fee);
        return ok(Http.obj("needPayFee", fee - off, "couponId", Http.num(c, "couponId", 0),
                "couponDesc", "-¥" + String.format(Locale.US, "%.2f", off)));
    }

    /** Settles an order that costs nothing (after the coupon, if any): no payment is needed. */
    JsonElement zb_payfree(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        int st = Http.num(o, "status", 0);
        if (st < IN || st >= FINISHED) return err("订单当前不需要支付");
        int couponId = intVar(r, "couponId");
        JsonObject c = couponId > 0 ? coupon(r.user.id, couponId) : null;
        if (couponId > 0 && c == null) return err("优惠券不可用");
        double fee = needPay(o), off = deduction(c, fee);
        if (fee - off > 0.001) return err("订单需要支付¥" + String.format(Locale.US, "%.2f", fee - off));
        finish(o, 0, off, couponId);
        return Kind.PICK.ok("支付成功");
    }

    /** Asks for a payment (ALI_PAY: order string, WEBCHAT_PAY: prepay fields); paid only after the control call. */
    JsonElement zb_payment(Req r) {
        JsonObject o = order(r, r.vars.get("orderNumber"));
        if (o == null) return err("订单不存在");
        int st = Http.num(o, "status", 0);
        if (st < IN || st >= FINISHED) return err("订单当前不需要支付");
        int couponId = intVar(r, "couponId");
        JsonObject c = couponId > 0 ? coupon(r.user.id, couponId) : null;
        double fee = needPay(o), off = deduction(c, fee);
        String pay = String.format(Locale.US, "%.2f", fee - off), trade = "P" + Http.str(o, "orderNumber");
        o.add("paying", Http.obj("fee", fee - off, "deduction", off, "couponId", c == null ? 0 : couponId));
        String type = r.vars.get("payType");
        if ("ALI_PAY".equals(type)) {
            JsonObject res = Kind.PICK.ok("");
            // This order string has only out_trade_no, total_amount and subject. An Alipay
            // app-payment order string also carries the app id, method and a sign over its fields,
            // and the Alipay SDK needs those before it can open a payment. In this stub the
            // payment counts only after the control call paid?kind=zibo.
            res.addProperty("result", "out_trade_no=" + trade + "&total_amount=" + pay + "&subject=自助泊车停车费");
            return res;
        }
        if (!"WEBCHAT_PAY".equals(type)) return err("不支持的支付方式");
        // These prepay fields are fixed values or random hex, and sign is not worked out from the
        // other fields. For a WeChat Pay app payment, sign is computed over the other fields with
        // the merchant key, so the WeChat SDK cannot complete a payment with these values.
        return ok(Http.obj("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + State.hex(8),
                "package", "Sign=WXPay", "noncestr", State.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", State.hex(16), "total_fee", pay, "out_trade_no", trade));
    }

    /** Comments a finished order once: scores 1-5 and texts for the lot and the shuttle service. */
    JsonElement zb_comment(Req r) {
        JsonObject o = order(r, r.p("orderNumber"));
        if (o == null) return err("订单不存在");
        if (Http.num(o, "status", 0) < FINISHED) return err("订单完成后才能评价");
        if (o.getAsJsonObject("comment").size() > 0) return err("订单已评价");
        int ps = r.pi("parkingScore", 0), ss = r.pi("serviceScore", 0);
        String pc = r.p("parkingCommentContent", "").trim(), sc = r.p("serviceCommentContent", "").trim();
        if (ps < 1 || ps > 5 || ss < 1 || ss > 5) return err("评分有误");
        if (pc.isEmpty() || sc.isEmpty()) return err("请输入评价内容");
        o.add("comment", Http.obj("parkingComment", Http.obj("parkingScore", ps, "parkingContent", pc),
                "serviceComment", Http.obj("serviceScore", ss, "serviceContent", sc)));
        String phone = r.user.phone;
        lotComments.add(Http.obj("parkingId", Http.num(o, "parkingId", -1), "score", ps, "commentTime", now(),
                "commentContent", pc, "userName", r.user.name,
                "userPhone", phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone));
        return Kind.PICK.ok("评价成功");
    }

    // ---- the business's side (control call) ----------------------------------------------------------------------

    /**
     * zibo/status: the lot moves the order: status 5 = the car came in (inFinishedTime now, or daysAgo days back),
     * 38 = the car left without paying through the app (the lot took the fee), -1 = cancelled by the lot.
     */
    static Object control(State s, Req r) {
        JsonObject o = s.ziboOrders.get(r.p("orderNumber", ""));
        int st = r.pi("status", Integer.MIN_VALUE);
        if (o == null || st == Integer.MIN_VALUE) return null;
        if (st >= IN && Http.str(o, "inFinishedTime").length() < 5) {
            o.addProperty("inFinishedTime", time(System.currentTimeMillis() - r.pi("daysAgo", 0) * 24L * 3600 * 1000));
        }
        if (st >= FINISHED && Http.str(o, "outFinishedTime").length() < 5) {
            o.addProperty("outFinishedTime", now());
            o.addProperty("realPayFee", fee(o));
            o.addProperty("parkingDays", parkingDays(o));
            o.addProperty("payStatus", 20);
        }
        if (st < 0) o.addProperty("canceledTime", now());
        o.addProperty("status", st);
        o.addProperty("running", st >= 0 && st < FINISHED);
        return o.deepCopy();
    }
}
