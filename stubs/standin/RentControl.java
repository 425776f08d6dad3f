/*
 * Stand-in backend (not part of the app): control calls of the rent area (http://127.0.0.1/_standin/rent/...), the parts
 * the business and the cars play: offering a renter's order to an owner's car, moving an order on (an owner or the
 * business's own car accepts, drivers hand the car over and take it back, the rent ends), a traffic violation found
 * on an order, a trip the car's OBD box reports, a rent coupon given to a user, a special day price on a model.
 * Payment is not here: it counts only through paid?kind=rent&id=ID.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class RentControl {
    private final State s;

    private RentControl(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        RentControl a = new RentControl(state);
        ControlStandIn.add(r, "_standin/rent/offer", a::offer);
        ControlStandIn.add(r, "_standin/rent/status", a::status);
        ControlStandIn.add(r, "_standin/rent/violation", a::violation);
        ControlStandIn.add(r, "_standin/rent/trip", a::trip);
        ControlStandIn.add(r, "_standin/rent/coupon", a::coupon);
        ControlStandIn.add(r, "_standin/rent/special", a::special);
    }

    private static Reply bad(String why) {
        return new Reply(400, Http.obj("ok", false, "error", why).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/json;charset=utf-8");
    }

    private static Object done(JsonObject o) {
        return Http.obj("ok", true, "order", o.deepCopy());
    }

    private JsonObject car(String plate) {
        for (JsonObject c : s.rentCars.values()) if (c.get("plateNo") != null && Http.str(c, "plateNo").equals(plate)) return c;
        return null;
    }

    /** offer?id=ORDER&plateNo=P: the business offers the waiting order to the shared car P; its owner gets a message. */
    Object offer(Req r) {
        JsonObject o = s.rentOrders.get(r.p("id", ""));
        JsonObject c = car(r.p("plateNo", ""));
        if (o == null || c == null) return bad("no rent order with that id, or no shared car with that plateNo");
        if (!"INIT".equals(Http.str(o, "status"))) return bad("the order is not waiting for an owner");
        if (!o.has("offers")) o.add("offers", new JsonObject());
        o.getAsJsonObject("offers").addProperty(Http.str(c, "id"), "INIT");
        int owner = Http.num(c, "ownerid", -1);
        java.util.List<JsonObject> list = s.messages.get(owner);
        if (list == null) s.messages.put(owner, list = new java.util.ArrayList<>());
        list.add(Http.obj("id", s.nextNumber("M"), "title", "新的租车订单", "content", "您的车辆 " + Http.str(c, "plateNo")
                        + " 有新的租车订单，请确认是否接单", "messageChanel", "OWNER", "orderId", Http.str(o, "id"),
                "carId", Http.str(c, "id"), "readFlag", false, "createTime", RentOrders.now()));
        return Http.obj("ok", true, "carId", Http.str(c, "id"));
    }

    /**
     * status?id=ORDER&status=S[&plateNo=P&acceptTime=T]: moves the order on. ACCEPTED: the shared car P's owner (or
     * the business's own car) takes it, at T (default now); ASSIGN/STARTSEND: a driver brings the car (pick-up code);
     * RENT, STARTGET (a driver takes it back), RETURNED, FINISH (no violation unless one was recorded; the unpaid
     * violations' fines are taken from the deposit, the rest refunded), CANCEL.
     */
    Object status(Req r) {
        JsonObject o = s.rentOrders.get(r.p("id", ""));
        String st = r.p("status", "");
        if (o == null) return bad("no rent order with that id");
        switch (st) {
            case "ACCEPTED":
                JsonObject c = car(r.p("plateNo", ""));
                User owner = c == null ? null : s.usersById.get(Http.num(c, "ownerid", -1));
                if (c == null) c = Http.obj("id", "CB" + Http.str(o, "id"), "ownerid", -1, "plateNo", "粤B·" + State.digits(5));
                String at = r.p("acceptTime", RentOrders.now());
                if (RentOrders.parse(at) == null) return bad("acceptTime is yyyy-MM-dd HH:mm");
                RentOrders.assign(o, c, owner == null ? "飞泊通自营" : owner.name, at);
                return done(o);
            case "PAID":
                return bad("payment counts only through paid?kind=rent&id=ID");
            case "ASSIGN":
            case "STARTSEND":
                o.addProperty("sendDriverName", "送车员" + State.digits(2));
                o.addProperty("sendDriverPhone", "139" + State.digits(8));
                o.addProperty("getPassWord", State.digits(4));
                break;
            case "STARTGET":
                o.addProperty("getDriverName", "取车员" + State.digits(2));
                o.addProperty("getDriverPhone", "139" + State.digits(8));
                break;
            case "FINISH":
                boolean unpaid = false;
                double charge = 0;
                if (o.has("violations")) for (Object v : o.getAsJsonArray("violations")) {
                    boolean open = "UNPAY".equals(Http.str((JsonObject) v, "violationStatus"));
                    unpaid |= open;
                    if (open) charge += RentOrders.dbl((JsonObject) v, "violationMoney");
                }
                o.addProperty("violationStatus", !o.has("violations") ? "NOVIOLATE" : unpaid ? "UNPAY" : "USERPAYED");
                o.addProperty("violationCharge", RentOrders.money(charge));
                o.addProperty("violationRefund", RentOrders.money(Math.max(0, RentOrders.dbl(o, "violationDeposit") - charge)));
                break;
            case "RENT":
            case "RETURNED":
            case "CANCEL":
                break;
            default:
                return bad("status is ACCEPTED|ASSIGN|STARTSEND|RENT|STARTGET|RETURNED|FINISH|CANCEL");
        }
        o.addProperty("status", st);
        return done(o);
    }

    /** violation?id=ORDER&reason=..&money=N&score=N[&address, time, plateNo, unit, status=UNPAY|USERPAYED]: a fine. */
    Object violation(Req r) {
        JsonObject o = s.rentOrders.get(r.p("id", ""));
        if (o == null || r.p("reason") == null) return bad("no rent order with that id, or no reason");
        String time = r.p("time", RentOrders.now());
        Date t = RentOrders.parse(time);
        if (t == null) return bad("time is yyyy-MM-dd HH:mm");
        String limit = RentOrders.fmt().format(new Date(t.getTime() + 15 * 86_400_000L));
        String st = r.p("status", "UNPAY");
        JsonObject v = Http.obj("plateNo", r.p("plateNo", Http.str(o, "plateNo")), "violationStatus", st, "violationTime", time,
                "violationAddress", r.p("address", ""), "violationReason", r.p("reason"), "violationMoney", r.p("money", "0"),
                "violationScore", r.p("score", "0"), "violationProcessLimitTime", limit,
                "violationProcessTime", "UNPAY".equals(st) ? "" : RentOrders.now(), "violationExcuteUnit", r.p("unit", ""));
        if (!o.has("violations")) o.add("violations", new JsonArray());
        o.getAsJsonArray("violations").add(v);
        o.addProperty("violationStatus", st);
        o.addProperty("violationFeedBackTime", RentOrders.now());
        o.addProperty("violationProcessLimitTime", limit);
        return done(o);
    }

    /** trip?id=ORDER&mileage=KM&minutes=N[&fuel=L&alarms=N&from=..&to=..]: a trip the car's OBD box reports, ending now. */
    Object trip(Req r) {
        JsonObject o = s.rentOrders.get(r.p("id", ""));
        int minutes = r.pi("minutes", 0);
        if (o == null || minutes <= 0) return bad("no rent order with that id, or minutes not positive");
        // the trip's times are milliseconds, as the app reads them (OwnerTripsAdapter, OBDTripHistoryActivity)
        long stop = System.currentTimeMillis(), start = stop - minutes * 60_000L;
        JsonObject t = Http.obj("din", Http.str(o, "carId"), "travelUuid", State.hex(8), "startTime", start, "stopTime", stop,
                "duration", minutes * 60L, "startLongitude", 113.81, "startLatitude", 22.63, "stopLongitude", 114.06,
                "stopLatitude", 22.54, "startAddress", r.p("from", "宝安机场"), "endAddress", r.p("to", "福田"),
                "mileage", r.p("mileage", "0"), "speedAverage", "0", "speedMaximum", "0", "dccelerateTimes", "0",
                "accelerateTimes", "0", "sharpTurnTimes", "0", "totalAlarmTimes", r.pi("alarms", 0),
                "fuel", Double.parseDouble(r.p("fuel", "0")), "events", new JsonArray());
        if (!o.has("trips")) o.add("trips", new JsonArray());
        o.getAsJsonArray("trips").add(t);
        return done(o);
    }

    /**
     * coupon?phone=P&title=T&type=MONEY|DISCOUNT&value=V[&days=D]: the business gives P a rent coupon. MONEY takes V
     * yuan off the rent, DISCOUNT charges V tenths of it (8.5 = 8.5折); it can be used until D days from today (30;
     * a negative D: already past).
     */
    Object coupon(Req r) {
        User u = s.usersByPhone.get(r.p("phone", ""));
        String type = r.p("type", "MONEY"), value = r.p("value", "").trim();
        double v;
        try {
            v = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            v = -1;
        }
        if (u == null || r.p("title", "").isEmpty()) return bad("no user with that phone, or no title");
        if (!("MONEY".equals(type) && v > 0 || "DISCOUNT".equals(type) && v > 0 && v < 10)) {
            return bad("type MONEY with value yuan > 0, or DISCOUNT with a value between 0 and 10 (折)");
        }
        String end = WalletStandIn.time(System.currentTimeMillis() + r.pi("days", 30) * 86_400_000L, "yyyy-MM-dd");
        JsonObject c = Http.obj("id", String.valueOf(s.nextCouponId()), "title", r.p("title"), "type", type, "value", value,
                "endTime", end, "state", "UNUSED");
        u.rentCoupons.add(c);
        return Http.obj("ok", true, "coupon", c.deepCopy());
    }

    /** special?brandTypeId=M&price=P[&days=N]: the business rents model M at P yuan a day for N days (7) from now. */
    Object special(Req r) {
        Object[] m = RentOrders.model(r.p("brandTypeId", ""));
        if (m == null || r.pi("price", 0) <= 0) return bad("no model with that brandTypeId, or no price");
        long now = System.currentTimeMillis();
        JsonObject o = Http.obj("spacialCarId", s.nextNumber("S"), "brandTypeId", m[0], "spacialTrueDayPrice", RentOrders.money(r.pi("price", 0)),
                "spacialGuideDayPrice", RentOrders.money((Integer) m[4]), "spacialStartDate", RentOrders.fmt().format(new Date(now)),
                "spacialEndDate", RentOrders.fmt().format(new Date(now + r.pi("days", 7) * 86_400_000L)));
        s.rentSpecials.add(o);
        return Http.obj("ok", true, "special", o.deepCopy());
    }
}
