/*
 * Stand-in backend (not part of the app): the rent ("换享车") API at https://rent.parking-service.example (FbtApi.zucheUrl,
 * "/api/{version}/..." and "/open/{version}/..." paths, envelope bean.BaseEntity3: errorCode 200 = success, message; the
 * rent orders' data is in State.rentOrders, owners' shared cars in State.rentCars). Renters book a car model for a time
 * at a terminal; the business offers the order to owners' cars (control call rent/offer), an owner accepts it, the
 * renter pays (counts only after control call paid?kind=rent), and the business moves it on (rent/status). Also the
 * identity checks (ID card, driving licence, vehicle licence), violations and OBD trips. Every endpoint is one method,
 * registered by path in register(); the control calls of this area are in RentControl.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class RentStandIn {
    static final String HOST = "rent.parking-service.example";
    /** Fields of RentRunningOrderResp.RentHomeOrder, copied from the stored order. */
    private static final String[] HOME_FIELDS = {"id", "status", "airportShortName", "startTime", "endTime",
            "orderCreateTime", "acceptTime", "sendDriverPhone", "getPassWord", "violationStatus", "violationFeedBackTime",
            "violationProcessLimitTime"};

    private final State s;

    private RentStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final RentStandIn a = new RentStandIn(state);
        Kind k = Kind.RENT;
        r.add(HOST, "GET", "open/{version}/order/show", k, false, a::rent_home_order_show);
        r.add(HOST, "GET", "api/{version}/order/unfinish", k, true, a::rent_home_orders);
        r.add(HOST, "GET", "api/{version}/order/running/{serialNumber}", k, true, a::rent_running);
        r.add(HOST, "GET", "api/{version}/user/messages", k, true, a::rent_messages);
        r.add(HOST, "POST", "api/{version}/user/verified/idCard", k, true, a::rent_auth_realname);
        RentOrders.register(r, state);
        RentControl.register(r, state);
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = Kind.RENT.ok("");
        o.add("result", result);
        return o;
    }

    private static String mask(String phone) {
        return phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
    }

    /** Finished rent deals shown on the home page (open: no sign-in), newest first, at most 10. */
    JsonElement rent_home_order_show(Req r) {
        JsonArray out = new JsonArray();
        Object[] orders = s.rentOrders.values().toArray();
        for (int i = orders.length - 1; i >= 0 && out.size() < 10; i--) {
            JsonObject o = (JsonObject) orders[i];
            if (!Http.str(o, "status").startsWith("FINISH")) continue;
            User owner = s.usersById.get(Http.num(o, "ownerid", Http.num(o, "userid", -1)));
            out.add(Http.obj("name", owner == null ? "" : owner.name, "phone", owner == null ? "" : mask(owner.phone),
                    "photo", Http.str(o, "carPhoto"), "logo", Http.str(o, "brandLogo"),
                    "descContent", Http.str(o, "descContent"), "benefit", Http.str(o, "benefit")));
        }
        return ok(out);
    }

    /** The user's unfinished rent orders (RentRunningOrderResp.result). */
    JsonElement rent_home_orders(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.ordersOf(s.rentOrders, r.user)) {
            if (!State.rentUnfinished(o)) continue;
            JsonObject h = new JsonObject();
            for (String f : HOME_FIELDS) if (o.has(f)) h.add(f, o.get(f).deepCopy());
            out.add(h);
        }
        return ok(out);
    }

    /** The user's unfinished rent order booked from that valet order, or result null when there is none. */
    JsonElement rent_running(Req r) {
        String serial = r.vars.get("serialNumber");
        for (JsonObject o : s.ordersOf(s.rentOrders, r.user)) {
            if (State.rentUnfinished(o) && serial.equals(Http.str(o, "serialNumber"))) return ok(o.deepCopy());
        }
        return ok(null);
    }

    /** The user's messages, newest first (the home screen's red dot shows while one has readFlag false). */
    JsonElement rent_messages(Req r) {
        JsonArray out = new JsonArray();
        java.util.List<JsonObject> list = s.messages.get(r.user.id);
        if (list != null) for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i).deepCopy());
        return ok(out);
    }

    /**
     * Real-name check of the uploaded ID card (front/back: the OSS object names). Both pictures must have been uploaded;
     * the identity is what the business's card check reads, which only a control call (/_standin/idcard) provides.
     */
    JsonElement rent_auth_realname(Req r) {
        String front = OssStandIn.find(s, r.p("front")), back = OssStandIn.find(s, r.p("back"));
        if (front == null || back == null) return Kind.RENT.env(400, "证件照片未上传");
        User u = r.user;
        if (u.idCardReading == null) return Kind.RENT.env(400, "身份证识别失败，请重新拍摄");
        JsonObject card = u.idCardReading.deepCopy();
        card.addProperty("frontImage", front);
        card.addProperty("backImage", back);
        for (String f : new String[]{"name", "no", "startDate", "endDate"}) if (!card.has(f)) card.addProperty(f, "");
        u.idCard = card;
        return ok(card.deepCopy());
    }

}
