/*
 * Stand-in backend (not part of the app): "my orders" on the main API (https://api.airportpark.example/, "api3/...",
 * envelope bean.BaseEntity) and on the rent API (BaseEntity3): the valet order list and detail (read from the valet
 * orders in State.valetOrders), the parking-fee refund request (voucher pictures, amounts, its review), invoices for
 * finished, paid valet orders, and the rent order list (State.rentOrders). Every endpoint is one method, registered
 * by path in register(); the business's side (finishing a valet order) is the control call valet/finish.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class OrdersStandIn {
    static final String HOST = ApiStandIn.HOST;
    private static final Kind K = Kind.BASE;

    private final State s;
    /** Invoices per user id (NewInvoiceEntity fields + id, createtime, status, orderids), oldest first. */
    private final Map<Integer, List<JsonObject>> invoices = new HashMap<>();
    /** Uploaded refund vouchers: file name -> bytes. */
    private final Map<String, byte[]> vouchers = new HashMap<>();
    private int nextInvoiceId = 1;

    private OrdersStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final OrdersStandIn a = new OrdersStandIn(state);
        r.add(HOST, "GET", "api3/order/orderslist", K, true, a::getParkOrderList);
        r.add(HOST, "GET", "api3/order/newdetail", K, true, a::getOrderNewDetail);
        r.add(HOST, "POST", "api3/system/upload", K, true, a::uploadImageVoucher);
        r.add(HOST, "GET", "standin/voucher/{file}", K, false, a::voucher);
        r.add(HOST, "POST", "api3/order/refundsubmit", K, true, a::refundsubmit);
        r.add(HOST, "POST", "api3/order/refundinfo", K, true, a::refundinfo);
        r.add(HOST, "GET", "api3/invoice/get", K, true, a::getInvoiceOrderList);
        r.add(HOST, "GET", "api3/invoice/lastInvoiceInfo", K, true, a::getLastInVoiceInfo);
        r.add(HOST, "POST", "api3/invoice/new", K, true, a::newInvoice);
        r.add(HOST, "GET", "api3/invoice/history", K, true, a::getInvoiceHistoryList);
        r.add(HOST, "GET", "api3/invoice/details", K, true, a::getInvoiceDetail);
        r.add(HOST, "GET", "api3/invoice/tripOrders", K, true, a::getOneInvoiceOrderList);
        r.add(RentStandIn.HOST, "GET", "api/{version}/order/list", Kind.RENT, true, a::rent_order_list);
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    /** The first of the fields that is set (valet orders are stored with the app's bean names, in either spelling). */
    static String f(JsonObject o, String... names) {
        for (String n : names) {
            String v = Http.str(o, n);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    static double money(JsonObject o, String... names) {
        try {
            return Double.parseDouble(f(o, names));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time field as Unix seconds (stored as seconds, milliseconds or "yyyy-MM-dd HH:mm[:ss]"); 0 when unset. */
    static long seconds(JsonObject o, String... names) {
        String v = f(o, names);
        if (v.isEmpty()) return 0;
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            return n > 100000000000L ? n / 1000 : n;
        }
        return PickStandIn.millis(v.length() > 16 ? v.substring(0, 16) : v) / 1000;
    }

    private static String show(long seconds) {
        return seconds == 0 ? "" : PickStandIn.time(seconds * 1000).substring(0, 16);
    }

    private static JsonObject ok(String key, JsonElement v) {
        JsonObject o = K.ok("");
        o.add(key, v);
        return o;
    }

    private JsonObject valet(Req r, String serial) {
        JsonObject o = serial == null ? null : s.valetOrders.get(serial);
        return o == null || Http.num(o, "userid", -1) != r.user.id ? null : o;
    }

    /** The numeric order id of a valet order (kept on the order once given). */
    private int orderId(JsonObject o) {
        int id = Http.num(o, "orderid", 0);
        if (id == 0) {
            id = 1000 + new ArrayList<>(s.valetOrders.values()).indexOf(o);
            o.addProperty("orderid", id);
        }
        return id;
    }

    private JsonObject byOrderId(Req r, String id) {
        for (JsonObject o : s.ordersOf(s.valetOrders, r.user)) if (String.valueOf(orderId(o)).equals(id)) return o;
        return null;
    }

    /** The user's valet orders, newest first. */
    private List<JsonObject> newestFirst(User u) {
        List<JsonObject> mine = s.ordersOf(s.valetOrders, u);
        List<JsonObject> out = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
        return out;
    }

    private static <T> List<T> page(List<T> all, int from, int size) {
        List<T> out = new ArrayList<>();
        for (int i = Math.max(0, from); i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    // ---- valet order list and detail ----------------------------------------------------------------------------

    /** The user's valet orders, newest first, page pageNo (from 0) of pageSize (OrderItemParkResp.RecordsEntity). */
    JsonElement getParkOrderList(Req r) {
        int size = Math.max(1, r.pi("pageSize", 10));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(newestFirst(r.user), r.pi("pageNo", 0) * size, size)) {
            int st = Http.num(o, "status", 0);
            JsonObject refund = o.has("refund") ? o.getAsJsonObject("refund") : null;
            out.add(Http.obj("orderid", String.valueOf(orderId(o)), "status", st,
                    "createtime", show(seconds(o, "createtime", "createTime")),
                    "carcolor", f(o, "carcolor", "color"), "carbrand", f(o, "carbrand", "brand"),
                    "serialnumber", Http.str(o, "serialnumber"), "terminalname", f(o, "terminalname", "airportname"),
                    "bookingtime", show(seconds(o, "bookingtime")), "totalfee", money(o, "totalfee"),
                    "realfee", money(o, "realfee"), "refundflag", st >= 38 && money(o, "realfee") > 0,
                    "refundstatus", refund == null ? null : String.valueOf(Http.num(refund, "status", 0)),
                    "returningtime", f(o, "returningtime"), "returningdate", f(o, "returningdate"),
                    "returningflight", f(o, "returningflight"),
                    "parkingstartedtime", show(seconds(o, "parkingstartedtime")),
                    "parkingfinishedtime", show(seconds(o, "parkingfinishedtime")),
                    "returningstartedtime", show(seconds(o, "returningStartedTime", "returningstartedtime")),
                    "returningfinishedtime", show(seconds(o, "returningFinishedTime", "returningfinishedtime")),
                    "cancelingtime", f(o, "cancelingtime"), "carNumber", f(o, "carNumber", "carnumber")));
        }
        return ok("historyList", out);
    }

    /** OrderDetailResp.RecordEntity of the user's valet order (times as Unix seconds). */
    JsonElement getOrderNewDetail(Req r) {
        JsonObject o = valet(r, r.p("serialnumber"));
        if (o == null) return K.env(10010, "订单不存在");
        JsonObject d = Http.obj("status", Http.num(o, "status", 0), "serialnumber", Http.str(o, "serialnumber"),
                "carnumber", f(o, "carNumber", "carnumber"), "carcolor", f(o, "carcolor", "color"),
                "carbrand", f(o, "carbrand", "brand"), "terminalname", f(o, "terminalname", "airportname"),
                "createtime", seconds(o, "createtime", "createTime"), "bookingtime", seconds(o, "bookingtime"),
                "parkingstartedtime", seconds(o, "parkingstartedtime"),
                "returningfinishedtime", seconds(o, "returningFinishedTime", "returningfinishedtime"),
                "totalfee", String.format(Locale.US, "%.2f", money(o, "totalfee")),
                "realfee", String.format(Locale.US, "%.2f", money(o, "realfee")),
                "parkingFee", f(o, "parkingfee"), "parkingservicefee", f(o, "parkingservicefee"),
                "highwayfee", f(o, "highwayfee"), "washfee", f(o, "washfee"), "oilfee", f(o, "oilfee"),
                "parkingtimedisplay", f(o, "parkingtimedisplay"), "paymenttype", "online",
                "parkingdrivername", f(o, "parkingdrivername"), "parkingdriveravatar", f(o, "parkingdriveravatar"),
                "parkingdrivernumber", f(o, "parkingdrivernumber"), "parkingdrivergrade", money(o, "parkingdrivergrade"),
                "returningdrivername", f(o, "returningdrivername"), "returningdriveravatar", f(o, "returningdriveravatar"),
                "returningdrivernumber", f(o, "returningdrivernumber"), "returningdrivergrade", money(o, "returningdrivergrade"));
        d.add("pictures", o.has("pictures") && o.get("pictures").isJsonArray() ? o.get("pictures").deepCopy() : new JsonArray());
        d.add("comment", comment(o));
        return ok("record", d);
    }

    /** The order's comments as its detail answers them: the parking driver's, the returning driver's and the service part. */
    private static JsonObject comment(JsonObject o) {
        JsonObject c = new JsonObject(), p = o.getAsJsonObject("parkingComment"), r = o.getAsJsonObject("comment");
        if (p != null) c.add("parking", Http.obj("parkingscore", p.get("parkingscore"),
                "parkingcommentlable", names(p.getAsJsonArray("parkingcommentLable")), "parkingtipservice", p.get("tipService")));
        if (r != null) {
            c.add("returning", Http.obj("returningscore", r.get("returningscore"),
                    "returningcommentlable", names(r.getAsJsonArray("returningcommentLable"))));
            c.add("service", Http.obj("servicescore", r.get("servicescore"), "content", r.get("content")));
        }
        return c;
    }

    /** Comment labels as the order detail names them. */
    private static JsonArray names(JsonArray labels) {
        JsonArray out = new JsonArray();
        for (JsonElement l : labels) out.add(Http.obj("id", l.getAsJsonObject().get("id"), "name", l.getAsJsonObject().get("labelName")));
        return out;
    }

    // ---- refund of parking tickets -------------------------------------------------------------------------------

    /** Stores an uploaded voucher picture (multipart part "voucher") and answers where it is served. */
    Object uploadImageVoucher(Req r) {
        byte[] data = multipartFile(r);
        if (data == null || data.length == 0) return K.env(10020, "图片上传失败");
        String name = State.hex(8) + ".jpg";
        vouchers.put(name, data);
        JsonArray urls = new JsonArray();
        urls.add(Http.obj("filepath", "https://" + HOST + "/standin/voucher/" + name));
        return ok("record", Http.obj("imageurl", urls));
    }

    Object voucher(Req r) {
        byte[] b = vouchers.get(r.vars.get("file"));
        return b == null ? new Reply(404, null, "text/plain") : new Reply(200, b, "image/jpeg");
    }

    /** The first file part of a multipart body, or null. */
    private static byte[] multipartFile(Req r) {
        String type = r.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] body = r.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + type.substring(at + 9).replace("\"", ""), start);
        if (start < 4 || end < start) return null;
        byte[] out = new byte[end - start];
        System.arraycopy(body, start, out, 0, out.length);
        return out;
    }

    private boolean isVoucher(String url) {
        String prefix = "https://" + HOST + "/standin/voucher/";
        return url != null && url.startsWith(prefix) && vouchers.containsKey(url.substring(prefix.length()));
    }

    /** Asks for the parking tickets of a finished order back: each amount with its uploaded voucher (status 0). */
    JsonElement refundsubmit(Req r) {
        JsonObject o = byOrderId(r, r.p("orderid"));
        if (o == null) return K.env(10010, "订单不存在");
        if (Http.num(o, "status", 0) < 38) return K.env(10011, "订单完成后才能申请退费");
        JsonObject old = o.has("refund") ? o.getAsJsonObject("refund") : null;
        if (old != null && Http.num(old, "status", 0) != -1) return K.env(10012, "已提交过退费申请");
        JsonObject refund = Http.obj("status", 0, "orderid", orderId(o), "refundtime", PickStandIn.now(), "refusereason", "");
        boolean any = false;
        for (String[] leg : new String[][]{{"parksubmitfee", "parkticket"}, {"returnsubmitfee", "returnticket"}}) {
            String fee = r.p(leg[0]), ticket = r.p(leg[1]);
            if (fee == null && ticket == null) continue;
            double v;
            try {
                v = Double.parseDouble(fee);
            } catch (RuntimeException e) {
                return K.env(10013, "票据金额有误");
            }
            if (v <= 0) return K.env(10013, "票据金额有误");
            if (!isVoucher(ticket)) return K.env(10014, "请上传票据照片");
            refund.addProperty(leg[0], v);
            refund.addProperty(leg[1], ticket);
            any = true;
        }
        if (!any) return K.env(10013, "请至少填写一个票据金额");
        o.add("refund", refund);
        return K.ok("提交成功");
    }

    /** The refund request of the order (refundInfoResp.RecordEntity). */
    JsonElement refundinfo(Req r) {
        JsonObject o = byOrderId(r, r.p("orderid"));
        if (o == null || !o.has("refund")) return K.env(10010, "没有退费申请");
        return ok("record", o.getAsJsonObject("refund").deepCopy());
    }

    /** The business's review of the order's refund request: approved (5), passed by finance (8), refunded (10, when) or refused (-1, why). */
    static Object review(State s, Req r) {
        JsonObject o = s.valetOrders.get(r.p("serialnumber", ""));
        int status = r.pi("status", 0);
        if (o == null || !o.has("refund") || (status != 5 && status != 8 && status != 10 && status != -1)) return null;
        JsonObject refund = o.getAsJsonObject("refund");
        refund.addProperty("status", status);
        if (status == 10) refund.addProperty("refundtime", PickStandIn.now());
        if (status == -1) refund.addProperty("refusereason", r.p("reason", "票据不清晰"));
        return refund.deepCopy();
    }

    // ---- invoices ------------------------------------------------------------------------------------------------

    private boolean invoiced(int userId, int orderId) {
        for (JsonObject inv : mine(userId)) {
            for (JsonElement e : inv.getAsJsonArray("orderids")) if (e.getAsString().equals(String.valueOf(orderId))) return true;
        }
        return false;
    }

    private List<JsonObject> mine(int userId) {
        List<JsonObject> l = invoices.get(userId);
        if (l == null) invoices.put(userId, l = new ArrayList<>());
        return l;
    }

    private JsonObject invoiceOrder(JsonObject o) {
        return Http.obj("status", Http.num(o, "status", 0), "orderid", orderId(o), "terminalname", f(o, "terminalname", "airportname"),
                "realfee", money(o, "realfee"), "bookingtime", show(seconds(o, "bookingtime")),
                "carno", f(o, "carNumber", "carnumber"), "serialnumber", Http.str(o, "serialnumber"));
    }

    /** Finished, paid valet orders with no invoice yet, newest first, from row offset (pagesize rows). */
    JsonElement getInvoiceOrderList(Req r) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : newestFirst(r.user)) {
            if (Http.num(o, "status", 0) >= 38 && money(o, "realfee") > 0 && !invoiced(r.user.id, orderId(o))) open.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(open, r.pi("offset", 0), Math.max(1, r.pi("pagesize", 10)))) out.add(invoiceOrder(o));
        return ok("records", out);
    }

    /** The title, tax number and address of the user's last invoice (empty record when none). */
    JsonElement getLastInVoiceInfo(Req r) {
        List<JsonObject> l = mine(r.user.id);
        if (l.isEmpty()) return ok("record", new JsonObject());
        JsonObject last = l.get(l.size() - 1).deepCopy();
        last.remove("orderids");
        return ok("record", last);
    }

    /** Issues an invoice for the chosen orders: each one the user's, finished, paid and not yet invoiced. */
    JsonElement newInvoice(Req r) {
        JsonArray ids;
        try {
            ids = new JsonParser().parse(r.p("orderids", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            ids = new JsonArray();
        }
        if (ids.size() == 0) return K.env(10030, "没有选择订单");
        String rise = r.p("rise", "").trim(), type = r.p("invoicetype", "0");
        if (rise.isEmpty()) return K.env(10031, "请输入发票抬头");
        if (r.p("idnumber", "").trim().isEmpty()) return K.env(10032, "请输入纳税人识别号");
        if ("1".equals(type) ? r.p("address", "").trim().isEmpty() || r.p("username", "").trim().isEmpty()
                : !r.p("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return K.env(10033, "收件信息不完整");
        double total = 0;
        JsonArray clean = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject o = byOrderId(r, e.getAsString());
            if (o == null || Http.num(o, "status", 0) < 38 || invoiced(r.user.id, orderId(o))) {
                return K.env(10034, "订单" + e.getAsString() + "不能开票");
            }
            total += money(o, "realfee");
            clean.add(String.valueOf(orderId(o)));
        }
        JsonObject inv = new JsonObject();
        for (String k : new String[]{"invoicetype", "risetype", "invoice", "idnumber", "email", "userphone", "rise", "username",
                "remark", "province", "city", "area", "address"}) inv.addProperty(k, r.p(k, ""));
        inv.addProperty("id", nextInvoiceId++);
        inv.addProperty("realfee", String.format(Locale.US, "%.2f", total));
        inv.addProperty("createtime", PickStandIn.now());
        inv.addProperty("status", 0);
        inv.add("orderids", clean);
        mine(r.user.id).add(inv);
        return K.ok("提交成功");
    }

    /** The user's invoices, newest first, from row offset (pagesize rows). */
    JsonElement getInvoiceHistoryList(Req r) {
        List<JsonObject> l = new ArrayList<>(mine(r.user.id));
        java.util.Collections.reverse(l);
        JsonArray out = new JsonArray();
        for (JsonObject inv : page(l, r.pi("offset", 0), Math.max(1, r.pi("pagesize", 10)))) {
            out.add(Http.obj("createtime", Http.str(inv, "createtime"), "realfee", Double.parseDouble(Http.str(inv, "realfee")),
                    "invoicetype", Http.num(inv, "invoicetype", 0), "invoice", Http.str(inv, "invoice"),
                    "id", Http.num(inv, "id", 0), "status", Http.num(inv, "status", 0)));
        }
        return ok("records", out);
    }

    private JsonObject invoice(Req r) {
        for (JsonObject inv : mine(r.user.id)) if (Http.str(inv, "id").equals(r.p("invoiceid", ""))) return inv;
        return null;
    }

    /** One invoice of the user (InvoiceDetailEntity). */
    JsonElement getInvoiceDetail(Req r) {
        JsonObject inv = invoice(r);
        if (inv == null) return K.env(10035, "发票不存在");
        JsonObject d = inv.deepCopy();
        d.remove("id");
        d.addProperty("invoiceid", Http.num(inv, "id", 0));
        d.addProperty("userid", String.valueOf(r.user.id));
        return ok("record", d);
    }

    /** The orders an invoice covers, from row offset (pagesize rows). */
    JsonElement getOneInvoiceOrderList(Req r) {
        JsonObject inv = invoice(r);
        if (inv == null) return K.env(10035, "发票不存在");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : inv.getAsJsonArray("orderids")) {
            JsonObject o = byOrderId(r, e.getAsString());
            if (o != null) orders.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(orders, r.pi("offset", 0), Math.max(1, r.pi("pagesize", 10)))) out.add(invoiceOrder(o));
        return ok("records", out);
    }

    // ---- rent orders ---------------------------------------------------------------------------------------------

    private static final String[] RENT_FIELDS = {"benefit", "benefitDate", "benefitStatus", "carBrandName", "endTime", "id",
            "orderType", "realPayFee", "rentDuration", "rentFee", "serialNumber", "startTime", "status", "terminalName",
            "violationCharge", "violationDeposit", "violationRefund"};

    /** The user's rent orders, newest first: as renter (orderType USER) or as the car's owner (OWNER). */
    JsonElement rent_order_list(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.rentOrders.values()) {
            if (Http.num(o, "userid", -1) == r.user.id || Http.num(o, "ownerid", -1) == r.user.id) mine.add(0, o);
        }
        int size = Math.max(1, r.pi("pageSize", 10));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(mine, (Math.max(1, r.pi("index", 1)) - 1) * size, size)) {
            JsonObject e = new JsonObject();
            for (String k : RENT_FIELDS) if (o.has(k)) e.add(k, o.get(k).deepCopy());
            e.addProperty("orderType", Http.num(o, "userid", -1) == r.user.id ? "USER" : "OWNER");
            out.add(e);
        }
        JsonObject res = Kind.RENT.ok("");
        res.add("result", out);
        return res;
    }

    // ---- the business's side (control call) ----------------------------------------------------------------------

    /**
     * valet/finish: the car is back with its owner and the order is paid (status 38): drivers and times are filled as
     * valet/status 35 does, the fee is the order's (or fee=F), realfee = fee, and the payment counts as paid. Without
     * fee=F, an order not yet billed is billed first, as the pay screen would have it (PayStandIn.bill).
     */
    static Object finish(State s, Req r) {
        String serial = r.p("serialnumber", "");
        JsonObject o = s.valetOrders.get(serial);
        if (o == null) return null;
        ValetStandIn.moveTo(o, 35, r); // drivers and times as the drivers would have left them
        String given = r.p("fee");
        if (given == null && money(o, "totalfee") == 0) {
            o.remove("totalfee");
            PayStandIn.bill(s, o);
        }
        double fee = given != null ? Double.parseDouble(given) : money(o, "totalfee", "needpayfee");
        o.addProperty("totalfee", String.format(Locale.US, "%.2f", fee));
        o.addProperty("realfee", String.format(Locale.US, "%.2f", fee));
        o.addProperty("needpayfee", "0.00");
        o.addProperty("status", 38);
        s.paid.add("valet:" + serial);
        User u = s.usersById.get(Http.num(o, "userid", -1));
        if (u != null) u.totalFee += fee;
        return o.deepCopy();
    }
}
