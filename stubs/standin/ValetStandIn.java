/*
 * Stand-in backend (not part of the app): the valet-parking ("代泊") part of the main API at https://api.airportpark.example/
 * ("api3/...", envelope bean.BaseEntity). Booking (prepare, terminal list, price forecast, value-added services, flight
 * look-up, return stations, create), following the order (cancel, arrive early, get the car now, change the return
 * trip, book services later), the driver's position and route, and tips. The orders live in State.valetOrders with the
 * field names of ParkOrderDetail4 (see State); what the drivers do happens only on the control calls valet/status,
 * valet/driver (ControlStandIn), and a tip is paid only through the balance or the control call paid?kind=tip&id=S:T.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class ValetStandIn {
    static final String HOST = ApiStandIn.HOST;
    static final String MIN = "yyyy-MM-dd HH:mm", DAY = "yyyy-MM-dd", SEC = "yyyy-MM-dd HH:mm:ss";

    /** Valet terminals: id (as PickStandIn.TERMINALS, which holds name and position), city, type (0 valet, 1 self,
     *  2 both), cityType (0 flights only, 1 trains only, 2 both), airport, yuan per started day. */
    static final Object[][] TERMINALS = {
            {1, "深圳", "2", 2, "示例国际机场", 60}, {2, "深圳", "2", 2, "示例国际机场", 60}, {3, "深圳", "2", 2, "示例火车站", 40}};
    /** Service fee for handing the car back at another station than the one it was taken at. */
    static final int DIFF_PLACE_FEE = 50;
    /** Flight schedule of the flight-data provider: number, company, from city, from airport, to city, to airport, off, on. */
    static final String[][] FLIGHTS = {
            {"ZH9101", "示例航空", "深圳", "示例国际机场", "北京", "首都国际机场", "08:00", "11:20"},
            {"ZH9102", "示例航空", "北京", "首都国际机场", "深圳", "示例国际机场", "13:00", "16:20"},
            {"CZ3001", "南方示例航空", "深圳", "示例国际机场", "上海", "虹桥国际机场", "09:30", "11:45"},
            {"CZ3002", "南方示例航空", "上海", "虹桥国际机场", "深圳", "示例国际机场", "18:00", "20:20"}};
    /** Tips on offer: id, thanksType (1 early pick-up, 2 car now, 3 thanks after a comment), tipType, yuan. */
    static final Object[][] TIPS = {{11, 1, 1, 10.0}, {21, 2, 1, 15.0}, {31, 3, 1, 5.0}, {32, 3, 2, 2.0}, {33, 3, 3, 3.0}};

    private final State s;

    private ValetStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final ValetStandIn a = new ValetStandIn(state);
        Kind k = Kind.BASE;
        r.add(HOST, "GET", "api3/order/prepare", k, true, a::getPrepare);
        r.add(HOST, "GET", "api3/system/fuseTerminalList", k, false, a::getComTerminals);
        r.add(HOST, "GET", "api3/system/forecast", k, false, a::getForcast);
        r.add(HOST, "GET", "api3/order/appreciationServices", k, true, a::getThirdService4);
        r.add(HOST, "GET", "api3/order/returning/terminalList", k, false, a::getReturningTerminals);
        r.add(HOST, "GET", "api3/flight/searchinfo", k, true, a::queryFlight);
        r.add(HOST, "POST", "api3/order/create", k, true, a::initOrder);
        r.add(HOST, "GET", "api3/order/withdraw", k, true, a::withdrawOrder);
        r.add(HOST, "GET", "api3/order/arriveEarly", k, true, a::arriveEarly);
        r.add(HOST, "GET", "api3/returning/trigger", k, true, a::trigger);
        r.add(HOST, "GET", "api3/order/modify", k, true, a::modifyReturnInfo);
        r.add(HOST, "POST", "api3/serviceorder/init", k, true, a::serviceOrder);
        r.add(HOST, "GET", "api3/user/shareLocation", k, true, a::getDriverLocation);
        r.add(HOST, "GET", "api3/user/location", k, true, a::UploadLocation);
        r.add(HOST, "GET", "api3/trace/parking", k, true, a::getTrace);
        r.add(HOST, "GET", "api3/trace/returning", k, true, a::getReturningTrace);
        r.add(HOST, "GET", "api3/system/tipService", k, true, a::getTipService);
        r.add(HOST, "POST", "api3/order/tip", k, true, a::giveTip);
        r.add(HOST, "GET", "api3/order/tipPay", k, true, a::tipPay);
        state.settlers.put("tip", id -> a.tipPaid(id));
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    static Object[] terminal(int id) {
        for (Object[] t : TERMINALS) if ((Integer) t[0] == id) return t;
        return null;
    }

    static String terminalName(Object[] t) {
        return (String) PickStandIn.terminal((Integer) t[0])[1];
    }

    static boolean railway(Object[] t) {
        return "火车站".equals(PickStandIn.terminal((Integer) t[0])[2]);
    }

    private static JsonObject fail(int code, String message) {
        return Kind.BASE.env(code, message);
    }

    private static JsonObject okRecord(JsonElement record) {
        JsonObject o = Kind.BASE.ok("");
        o.add("record", record);
        return o;
    }

    /** The user's own valet order named by the "serialnumber" parameter, or null. */
    private JsonObject order(Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        return o != null && Http.num(o, "userid", -1) == r.user.id ? o : null;
    }

    // ---- booking -------------------------------------------------------------------------------------------------

    /** The user's name and gender, and the city, terminal and car of the user's last valet order (none: no lastorder). */
    JsonElement getPrepare(Req r) {
        JsonObject last = null;
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) last = o;
        JsonObject o = Kind.BASE.ok("");
        o.add("user", Http.obj("name", r.user.name, "gender", r.user.gender));
        if (last != null) {
            o.add("lastorder", Http.obj("lastcity", Http.str(last, "cityname"), "lastterminalid", Http.num(last, "terminalid", -1),
                    "lastcar", Http.obj("carid", Http.num(last, "carid", -1), "carNumber", Http.str(last, "carNumber"),
                            "brand", Http.str(last, "brand"), "color", Http.str(last, "color"),
                            "brandTypeId", Http.str(last, "brandTypeId"))));
        }
        return o;
    }

    /** The valet terminals grouped by city (ComTerminalResp.TerminalsEntity). */
    JsonElement getComTerminals(Req r) {
        JsonArray cities = new JsonArray();
        for (Object[] t : TERMINALS) {
            JsonObject city = null;
            for (JsonElement c : cities) if (Http.str(c.getAsJsonObject(), "cityname").equals(t[1])) city = c.getAsJsonObject();
            if (city == null) {
                city = Http.obj("cityname", t[1], "terminals", new JsonArray());
                cities.add(city);
            }
            Object[] pt = PickStandIn.terminal((Integer) t[0]);
            city.getAsJsonArray("terminals").add(Http.obj("terminalid", t[0], "terminalname", pt[1], "airportname", t[4],
                    "shortname", pt[2], "cityType", t[3], "type", t[2], "dchargerules", "代客泊车 " + t[5] + "元/天",
                    "zchargerules", "自助泊车 见停车场收费"));
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", cities);
        return o;
    }

    /** Valet price (yuan) from the booking time to the return day (or time): every started day at the terminal's rate. */
    static int price(Object[] t, long booking, long back) {
        long days = Math.max(1, (back - booking + 86400000L - 1) / 86400000L);
        return (int) days * (Integer) t[5];
    }

    /** The estimated price as the message; the return may be a day (flight) or a day and time (train). */
    JsonElement getForcast(Req r) {
        Object[] t = terminal(r.pi("terminalId", -1));
        if (t == null) return fail(10020, "航站楼不存在");
        long booking = parse(r.p("bookingTime", ""), MIN);
        String ret = r.p("returningDate", "");
        boolean day = ret.trim().length() <= 10;
        long back = parse(ret, day ? MIN.substring(0, 10) : MIN);
        if (booking < 0 || back < 0) return fail(10021, "时间格式不正确");
        if (day) back += 86400000L - 60000L; // a flight day: the car is kept to the end of that day
        if (back < booking) return fail(10022, "返程时间不能早于预约时间");
        return Kind.BASE.ok(String.valueOf(price(t, booking, back)));
    }

    /** Value-added services offered at the terminal (of the order, when a serial number is given): wash and fuel. */
    JsonElement getThirdService4(Req r) {
        int tid = r.pi("terminalid", -1);
        JsonObject order = order(r);
        if (order != null) tid = Http.num(order, "terminalid", -1);
        Object[] t = terminal(tid);
        JsonObject o = Kind.BASE.ok("");
        if (t == null || railway(t)) return o; // no service point at a railway station
        JsonArray wash = new JsonArray();
        wash.add(Http.obj("washtype", "普洗", "price", "30"));
        wash.add(Http.obj("washtype", "精洗", "price", "60"));
        o.add("washconfig", wash);
        o.add("washingtips", strings("洗车将在取车前完成", "雨天可能顺延"));
        JsonObject oil = new JsonObject();
        oil.add("汽油", strings("92#", "95#", "98#"));
        oil.add("柴油", strings("0#"));
        o.add("oilconfig", oil);
        o.add("oiltips", strings("按加油站当日价格结算"));
        o.addProperty("oilservicefee", 10);
        o.addProperty("oildiscounts", "");
        return o;
    }

    private static JsonArray strings(String... v) {
        JsonArray a = new JsonArray();
        for (String x : v) a.add(x);
        return a;
    }

    /** Stations in the terminal's city where the car may be handed back (ReturnTerminalResp.ReturnTerminalEntity). */
    JsonElement getReturningTerminals(Req r) {
        Object[] from = terminal(r.pi("terminalid", -1));
        if (from == null) return fail(10020, "航站楼不存在");
        JsonArray out = new JsonArray();
        for (Object[] t : TERMINALS) {
            if (!t[1].equals(from[1])) continue;
            out.add(Http.obj("cityType", t[3], "terminalname", terminalName(t), "terminalid", String.valueOf(t[0]),
                    "type", t[2], "shortname", PickStandIn.terminal((Integer) t[0])[2]));
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** The flight on that day from the schedule; desFlag says whether it lands in (return) the terminal's city. */
    JsonElement queryFlight(Req r) {
        String no = r.p("flightNo", "").trim().toUpperCase(), day = r.p("flightDate", "");
        if (parse(day, DAY) < 0) return fail(10021, "请选择航班日期");
        String[] f = null;
        for (String[] x : FLIGHTS) if (x[0].equals(no)) f = x;
        if (f == null) return fail(10030, "未查询到该航班");
        Object[] t = terminal(r.pi("startTerminalId", -1));
        boolean des = t == null || t[1].equals(f[4]);
        JsonObject info = Http.obj("flight_number", f[0], "flight_company", f[1], "start_aiprot", f[3], "arrive_airport", f[5],
                "plan_fly_time", f[6], "plan_arrive_time", f[7], "expect_fly_time", f[6], "expect_arrive_time", f[7],
                "expect_fly_date", day, "expect_arrive_date", day);
        return okRecord(Http.obj("desFlag", des, "flightInfo", info));
    }

    /** Handing back at another station of the city costs a service fee (UpdateReturnFlightResp.RecordEntity), or null. */
    static JsonObject diffPlace(JsonObject order) {
        String back = Http.str(order, "returningterminalid");
        if (back.isEmpty() || back.equals(String.valueOf(Http.num(order, "terminalid", -1)))) return null;
        Object[] b = terminal(Integer.parseInt(back));
        return Http.obj("titel", "异地取车", "content", "您的爱车将送至" + Http.str(order, "returningterminalname"),
                "fromAddress", Http.str(order, "terminalname"), "toAddress", b == null ? "" : terminalName(b),
                "serviceFee", String.valueOf(DIFF_PLACE_FEE), "getCarDesc", "司机将在返程站点交车");
    }

    /** Creates the order from the form (ParkingOrder fields as strings, serviceorders as a JSON array string). */
    JsonElement initOrder(Req r) {
        Object[] t = terminal(r.pi("terminalid", -1));
        if (t == null) return fail(10020, "航站楼不存在");
        if (r.p("carno", "").trim().isEmpty()) return fail(10023, "请添加车辆信息");
        long booking = parse(r.p("bookingtime", ""), MIN);
        if (booking < System.currentTimeMillis()) return fail(10024, "预约时间已过，请重新选择");
        int running = 0;
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) if (State.valetRunning(o)) running++;
        if (running >= 2) return fail(10025, "您已有两个进行中的订单");
        String sn = s.nextNumber("DB");
        User u = r.user;
        String name = r.p("name", u.name);
        int gender = r.pi("gender", u.gender);
        u.name = name;
        u.gender = gender;
        JsonObject o = Http.obj("serialnumber", sn, "userid", u.id, "status", 0, "comefrom", "APP",
                "createTime", fmt(System.currentTimeMillis(), SEC), "bookingtime", fmt(booking, MIN),
                "deliveringtime", fmt(booking, MIN), "terminalid", t[0], "terminalname", terminalName(t),
                "airportname", t[4], "cityname", t[1], "shortname", PickStandIn.terminal((Integer) t[0])[2],
                "carid", r.pi("carid", -1), "carNumber", r.p("carno"), "brand", r.p("carBrand", ""), "color", r.p("carColor", ""),
                "brandTypeId", r.p("brandTypeId", "-1"), "username", name, "usergender", gender, "userphonenumber", u.phone,
                "leavingflight", r.p("leavingflight", ""), "leavingdate", r.p("leavingdate", ""),
                "returningflight", r.p("returningflight", ""), "returningdate", r.p("returningdate", ""),
                "returningtime", r.p("returningtime", ""), "returningterminalid", r.p("returnterminalid", ""),
                "returningterminalname", "", "arrivestatus", 0, "speedUpTipService", 0, "returnTipService", 0, "tipService", 0,
                "parkingspot", "", "pictures", new JsonArray(), "serviceorders", new JsonArray());
        Object[] back = terminal(r.pi("returnterminalid", -1));
        if (back != null) o.addProperty("returningterminalname", terminalName(back));
        addServices(o, r.p("serviceorders"));
        s.valetOrders.put(sn, o);
        return okRecord(Http.obj("serialnumber", sn, "status", 0, "diffplaceInfo", diffPlace(o)));
    }

    /** Adds the picked services (wash 1, fuel 10) to the order as booked (servicestatus 0) with their label ("show"). */
    private static void addServices(JsonObject order, String json) {
        if (json == null || !json.trim().startsWith("[")) return;
        JsonArray list = order.getAsJsonArray("serviceorders");
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject svc = e.getAsJsonObject().deepCopy();
            int type = Http.num(svc, "servicetype", 0);
            if (type != 1 && type != 10) continue;
            for (int i = list.size() - 1; i >= 0; i--) {
                if (Http.num(list.get(i).getAsJsonObject(), "servicetype", 0) == type) list.remove(i);
            }
            svc.addProperty("servicestatus", 0);
            svc.addProperty("show", type == 1 ? Http.str(svc, "washtype")
                    : (Http.str(svc, "oiltype") + " " + Http.str(svc, "oillabel") + " " + Http.str(svc, "money")).trim());
            list.add(svc);
        }
    }

    // ---- following the order -------------------------------------------------------------------------------------

    /** Cancels a reservation while no driver has the car yet (status below 10). */
    JsonElement withdrawOrder(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int st = Http.num(o, "status", -1);
        if (st < 0 || st >= 10) return fail(10026, "订单当前状态不能取消");
        o.addProperty("status", -1);
        return Kind.BASE.ok("订单已取消");
    }

    /** The user is at the terminal early: asks for an early pick-up (booked orders only, status below 5). */
    JsonElement arriveEarly(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int st = Http.num(o, "status", -1);
        if (st < 0 || st >= 5) return fail(10027, "司机已接单，无需提前接车");
        o.addProperty("arrivestatus", 1);
        return Kind.BASE.ok("");
    }

    /** "Get my car now" on a parked car (15-19): the order waits for a returning driver (20, temporary dispatch). */
    JsonElement trigger(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int st = Http.num(o, "status", -1);
        if (st < 15 || st >= 20) return fail(10028, "车辆未入库，不能立即取车");
        o.addProperty("status", 20);
        o.addProperty("clickReturnTime", fmt(System.currentTimeMillis(), SEC));
        return Kind.BASE.ok("");
    }

    /** Changes the return trip (before the returning driver, below 25), clears it, or moves the booking time (below 10). */
    JsonElement modifyReturnInfo(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int st = Http.num(o, "status", -1);
        if (r.p("bookingtime") != null) {
            long booking = parse(r.p("bookingtime"), MIN);
            if (st < 0 || st >= 10) return fail(10029, "司机已接车，不能修改预约时间");
            if (booking < System.currentTimeMillis()) return fail(10024, "预约时间已过，请重新选择");
            o.addProperty("bookingtime", fmt(booking, MIN));
            o.addProperty("deliveringtime", fmt(booking, MIN));
            return okRecord(null);
        }
        if (st < 0 || st >= 25) return fail(10029, "送车司机已出发，不能修改返程信息");
        for (String k : new String[]{"returningflight", "returningdate", "returningtime", "returningterminalid", "returningterminalname"}) {
            o.addProperty(k, "");
        }
        if (!"true".equals(r.p("isclear"))) {
            String day = r.p("returningdate", ""), time = r.p("returntime", "");
            if (!day.isEmpty()) {
                if (parse(day, DAY) < 0) return fail(10021, "时间格式不正确");
                o.addProperty("returningdate", day);
                o.addProperty("returningflight", r.p("returningflight", "").toUpperCase());
            } else {
                Object[] t = terminal(r.pi("returnterminalid", -1));
                if (t == null || parse(time, MIN) < 0) return fail(10021, "请选择返程站点和取车时间");
                o.addProperty("returningtime", time);
                o.addProperty("returningterminalid", String.valueOf(t[0]));
                o.addProperty("returningterminalname", terminalName(t));
            }
        }
        return okRecord(diffPlace(o));
    }

    /** Books services on a running order before the car goes back (below 25). */
    JsonElement serviceOrder(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int st = Http.num(o, "status", -1);
        if (st < 0 || st >= 25) return fail(10031, "当前订单不能预约增值服务");
        addServices(o, r.p("serviceorders"));
        return Kind.BASE.ok("提交成功");
    }

    // ---- driver position and route -------------------------------------------------------------------------------

    /** The driver's last reported position (0, 0 while none). */
    JsonElement getDriverLocation(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        JsonObject at = o.has("driverLocation") ? o.getAsJsonObject("driverLocation") : Http.obj("lat", 0, "lng", 0);
        return okRecord(Http.obj("lat", at.get("lat"), "lng", at.get("lng")));
    }

    /** The user's position, shared with the drivers of the user's running orders. */
    JsonElement UploadLocation(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.p("lat", ""));
            lng = Double.parseDouble(r.p("lng", ""));
        } catch (RuntimeException e) {
            return fail(10021, "位置不正确");
        }
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) {
            if (State.valetRunning(o)) o.add("userLocation", Http.obj("lat", lat, "lng", lng));
        }
        return Kind.BASE.ok("");
    }

    JsonElement getTrace(Req r) {
        return trace(r, "parkingTrace");
    }

    JsonElement getReturningTrace(Req r) {
        return trace(r, "returningTrace");
    }

    /** The planned route (terminal to garage, or garage to the return station) and the driven points after fromtime. */
    private JsonElement trace(Req r, String which) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        long from = 0;
        try {
            from = Long.parseLong(r.p("fromtime", "0"));
        } catch (RuntimeException ignored) {
            // no time: every point
        }
        StringBuilder driven = new StringBuilder();
        JsonArray pts = o.has(which) ? o.getAsJsonArray(which) : new JsonArray();
        for (JsonElement e : pts) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("time").getAsLong() <= from) continue;
            if (driven.length() > 0) driven.append(';');
            driven.append(p.get("lng").getAsString()).append(',').append(p.get("lat").getAsString()).append(',')
                    .append(p.get("course").getAsInt()).append(',').append(p.get("time").getAsLong());
        }
        Object[] t = PickStandIn.terminal(Http.num(o, "terminalid", 1));
        String station = t[4] + "," + t[3], garage = GARAGE[1] + "," + GARAGE[0];
        String plan = "parkingTrace".equals(which) ? station + ";" + garage : garage + ";" + station;
        return okRecord(Http.obj("standardtrace", plan, "trace", driven.toString(), "status", Http.num(o, "status", 0)));
    }

    /** The business's garage (lat, lng), where the parking drivers take the cars. */
    static final double[] GARAGE = {40.02, 116.50};

    // ---- tips ----------------------------------------------------------------------------------------------------

    JsonElement getTipService(Req r) {
        int thanks = r.pi("thanksType", -1);
        JsonArray out = new JsonArray();
        for (Object[] t : TIPS) {
            if ((Integer) t[1] == thanks) out.add(Http.obj("id", t[0], "thanksType", t[1], "tipType", t[2], "tipValue", t[3]));
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** Puts the chosen tips on the order's bill (unpaid) and answers them for the payment screen. */
    JsonElement giveTip(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        int thanks = r.pi("thanksType", -1);
        JsonArray chosen = tips(thanks, r.json().get("tipIds"));
        if (chosen.size() == 0) return fail(10032, "请选择小费");
        if (tipDone(o, thanks)) return fail(10033, "已经打赏过了");
        bill(o, thanks, chosen);
        JsonObject out = Kind.BASE.ok("");
        out.add("records", chosen);
        return out;
    }

    /** The tips of that thanks type among the ids (a JSON array). */
    static JsonArray tips(int thanks, JsonElement ids) {
        JsonArray chosen = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (Object[] t : TIPS) {
                    if ((Integer) t[0] == id.getAsInt() && (Integer) t[1] == thanks) {
                        chosen.add(Http.obj("id", t[0], "thanksType", t[1], "tipType", t[2], "tipValue", t[3]));
                    }
                }
            }
        }
        return chosen;
    }

    /** Puts the chosen tips on the order's bill of that thanks type, unpaid. */
    static void bill(JsonObject o, int thanks, JsonArray chosen) {
        double total = 0;
        for (JsonElement t : chosen) total += t.getAsJsonObject().get("tipValue").getAsDouble();
        JsonObject bills = o.has("tipBills") ? o.getAsJsonObject("tipBills") : new JsonObject();
        bills.add(String.valueOf(thanks), Http.obj("tips", chosen, "amount", total, "paid", false));
        o.add("tipBills", bills);
    }

    private static final String[] TIP_FLAGS = {"tipService", "speedUpTipService", "returnTipService", "tipService"};

    private static boolean tipDone(JsonObject o, int thanks) {
        return Http.num(o, TIP_FLAGS[thanks >= 0 && thanks < 4 ? thanks : 0], 0) > 0;
    }

    /** Pays the tip bill: from the balance when it covers it, else the WeChat / Alipay order (paid only on the control call). */
    JsonElement tipPay(Req r) {
        JsonObject o = order(r);
        if (o == null) return fail(10010, "订单不存在");
        String thanks = r.p("thanksType", "");
        JsonObject bill = o.has("tipBills") && o.getAsJsonObject("tipBills").has(thanks)
                ? o.getAsJsonObject("tipBills").getAsJsonObject(thanks) : null;
        if (bill == null) return fail(10034, "没有待支付的小费");
        if (bill.get("paid").getAsBoolean()) return fail(10033, "已经打赏过了");
        double amount = bill.get("amount").getAsDouble();
        User u = r.user;
        if ("true".equals(r.p("useBalance")) && u.balance + 1e-9 >= amount) {
            WalletStandIn.book(u, -amount, "司机小费");
            settle(o, thanks);
            return Kind.BASE.ok("");
        }
        String trade = Http.str(o, "serialnumber") + ":" + thanks;
        JsonObject out = Kind.BASE.ok("");
        if ("ALI_PAY".equals(r.p("paymenttype"))) {
            // The order string here carries only the trade number, amount and subject, with no
            // app_id or sign, whereas Alipay app payment expects a signed order string; the tip is
            // settled only through tipPaid.
            out.addProperty("message", "out_trade_no=" + trade + "&total_amount=" + WalletStandIn.money(amount) + "&subject=tip");
        } else {
            // The noncestr and sign are random hex here, whereas WeChat Pay app payment expects a
            // sign computed over these fields with the merchant key; the tip is settled only
            // through tipPaid.
            out.add("record", Http.obj("appid", "standin", "partnerid", "standin", "prepayid", "tip-" + trade,
                    "package", "Sign=WXPay", "noncestr", State.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", State.hex(16)));
        }
        return out;
    }

    /** paid?kind=tip&id=SERIAL:THANKSTYPE went through: the tip bill is paid. */
    void tipPaid(String id) {
        int at = id.lastIndexOf(':');
        JsonObject o = at < 0 ? null : s.valetOrders.get(id.substring(0, at));
        if (o != null) settle(o, id.substring(at + 1));
    }

    private static void settle(JsonObject o, String thanks) {
        JsonObject bills = o.has("tipBills") ? o.getAsJsonObject("tipBills") : null;
        if (bills == null || !bills.has(thanks)) return;
        bills.getAsJsonObject(thanks).addProperty("paid", true);
        int t = Integer.parseInt(thanks);
        o.addProperty(TIP_FLAGS[t >= 0 && t < 4 ? t : 0], 1);
        if (t == 2) o.addProperty("payTriggerTime", fmt(System.currentTimeMillis(), SEC));
    }

    // ---- what the drivers do (control calls) ---------------------------------------------------------------------

    /**
     * Moves the order to the status and fills what the drivers did to reach it: the parking driver (5+), the car taken
     * (10+), parked with spot and photos (15+), the returning driver (25+), on the way (30+), handed back (35+).
     * Driver name/phone may be given (driver, phone); else they are made from the order number.
     */
    static void moveTo(JsonObject o, int status, Req r) {
        o.addProperty("status", status);
        String now = fmt(System.currentTimeMillis(), MIN), sn = Http.str(o, "serialnumber");
        String tail = sn.length() > 4 ? sn.substring(sn.length() - 4) : sn;
        if (status >= 5 && Http.str(o, "parkingdrivername").isEmpty()) {
            o.addProperty("parkingdrivername", r.p("driver", "接车司机" + tail));
            o.addProperty("parkingdriverphone", r.p("phone", "1390000" + tail));
            o.addProperty("parkingdrivernumber", "P" + tail);
            o.addProperty("parkingdriveravatar", "");
            o.addProperty("parkingdrivergrade", 4.8);
            o.addProperty("parkingdrivingYears", "5");
            o.addProperty("parkingcode", State.digits(4));
            o.addProperty("parkingAssignedTime", now);
        }
        if (status >= 10 && Http.str(o, "parkingstartedtime").isEmpty()) o.addProperty("parkingstartedtime", now);
        if (status >= 15 && Http.str(o, "parkingfinishedtime").isEmpty()) {
            o.addProperty("parkingfinishedtime", now);
            o.addProperty("parkingspot", r.p("spot", "B2-" + tail));
            JsonArray photos = new JsonArray();
            for (int i = 1; i <= 2; i++) photos.add("https://" + HOST + "/standin/car" + tail + "-" + i + ".png");
            o.add("pictures", photos);
        }
        if (status >= 25 && Http.str(o, "returningdrivername").isEmpty()) {
            o.addProperty("returningdrivername", r.p("driver", "送车司机" + tail));
            o.addProperty("returningdriverphone", r.p("phone", "1370000" + tail));
            o.addProperty("returningdrivernumber", "R" + tail);
            o.addProperty("returningdriveravatar", "");
            o.addProperty("returningdrivergrade", 4.9);
            o.addProperty("returningdriveryears", "6");
            o.addProperty("returningcode", State.digits(4));
            o.addProperty("returningAssignedTime", now);
        }
        if (status >= 30 && Http.str(o, "returningStartedTime").isEmpty()) o.addProperty("returningStartedTime", now);
        if (status >= 35 && Http.str(o, "returningFinishedTime").isEmpty()) o.addProperty("returningFinishedTime", now);
    }

    /** valet/driver?serialnumber=S&lat=..&lng=..[&course=..]: the driver's phone reports a position (kept on the route). */
    static Object driverAt(State s, Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        if (o == null) return null;
        double lat = Double.parseDouble(r.p("lat", "0")), lng = Double.parseDouble(r.p("lng", "0"));
        o.add("driverLocation", Http.obj("lat", lat, "lng", lng));
        String which = Http.num(o, "status", 0) >= 25 ? "returningTrace" : "parkingTrace";
        if (!o.has(which)) o.add(which, new JsonArray());
        JsonArray pts = o.getAsJsonArray(which);
        long time = Math.max(System.currentTimeMillis() / 1000,
                pts.size() == 0 ? 0 : pts.get(pts.size() - 1).getAsJsonObject().get("time").getAsLong() + 1);
        pts.add(Http.obj("lat", lat, "lng", lng, "course", r.pi("course", 0), "time", time));
        return o.deepCopy();
    }
}
