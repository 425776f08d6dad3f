/*
 * Stand-in backend (not part of the app): the business servers' data, held in memory for one JVM. Stands in for their
 * databases: users and their sessions, the sign-in codes issued per phone, valet / self-parking / rent orders (stored as
 * JSON objects with the field names of the app's beans, so later endpoints can add fields), comments, coupons, fly-bean
 * rewards, payments marked paid, uploaded OSS objects, the advertisement catalogue, the service phone and the app
 * version on offer. Nothing here changes on its own: only requests and the control calls change it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        int id;
        String phone, name, avatar = "", token;
        int gender;
        /** 1 only in the answer to the login that created the account (bean field newuserbonus). */
        int newuserbonus = 1;
        int feidou;
        /** Fly-bean rewards granted (control call) and not yet acknowledged through receiveFlyBean. */
        final List<JsonObject> pendingFeidou = new ArrayList<>();
        final List<JsonObject> feidouRecords = new ArrayList<>();
        /** Sum of paid order fees; the member level follows from it. */
        double totalFee;
        /** Identity read from the ID card the user submitted (rent_auth_realname): name, no, ... */
        JsonObject idCard;
        /** What the business's ID-card check reads from the next card the user submits (set by a control call). */
        JsonObject idCardReading;
        /** Driving licence and vehicle licences the user submitted (rent_auth_drivingLicense / _vehicleLicense). */
        JsonObject drivingLicense;
        final JsonArray vehicleLicences = new JsonArray();
        /** Wallet (WalletStandIn): balance, its records, the bound WeChat account, the last withdrawal code sent. */
        double balance;
        final List<JsonObject> balanceRecords = new ArrayList<>();
        JsonObject wechat;
        String walletCode;
        /** Rent coupons the business gave (control call rent/coupon; RentFeeResp.RentCouponEntity fields): UNUSED|USED. */
        final List<JsonObject> rentCoupons = new ArrayList<>();
    }

    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();

    /** phone -> last image code / SMS code issued (what the phone's user would see / receive). */
    final Map<String, String> imageCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose image code was passed; they get SMS codes without a new image check until they log in. */
    final Set<String> imagePassed = new HashSet<>();

    /** Orders by number; each has "userid". Valet (api3): serialnumber/status; self-parking (pick); rent: id/status. */
    /* A valet order (made by ValetStandIn.initOrder, moved on by ValetStandIn.moveTo) holds the ParkOrderDetail4 fields
     * it has: serialnumber, status, comefrom, createTime, bookingtime, deliveringtime, terminalid, terminalname,
     * airportname, cityname, shortname, carid, carNumber, brand, color, brandTypeId, username, usergender,
     * userphonenumber, leavingflight/leavingdate, returningflight/returningdate (flight) or returningtime/
     * returningterminalid/returningterminalname (train), serviceorders [{servicetype 1|10, servicestatus, show, ...}],
     * arrivestatus, speedUpTipService/returnTipService/tipService (1 = tip paid), clickReturnTime, payTriggerTime,
     * parkingspot, pictures, the parking and returning driver fields; stand-in only: driverLocation, userLocation,
     * parkingTrace/returningTrace [{lat, lng, course, time}], tipBills {thanksType: {tips, amount, paid}}. */
    final Map<String, JsonObject> valetOrders = new LinkedHashMap<>();
    final Map<String, JsonObject> ziboOrders = new LinkedHashMap<>();
    final Map<String, JsonObject> rentOrders = new LinkedHashMap<>();
    /** Owners' shared cars by id (RentOwnerCarsResp.OwnerCarEntity fields, "ownerid", sharing price and times). */
    final Map<String, JsonObject> rentCars = new LinkedHashMap<>();
    /** Special offers on models (control call rent/special): brandTypeId and the RentCarsResp.RentCarEntity spacial* fields. */
    final List<JsonObject> rentSpecials = new ArrayList<>();
    final Map<Integer, List<JsonObject>> coupons = new HashMap<>();
    /** Cars per user id (CarsResponse.CarEntity fields: carid, carNumber, brand, color, brandTypeId, oilType, carModel). */
    final Map<Integer, List<JsonObject>> cars = new HashMap<>();
    /** Messages per user id (RentMessageResp.MessageEntity fields), added by the endpoints that cause them. */
    final Map<Integer, List<JsonObject>> messages = new HashMap<>();
    /** Home-screen comments: usercall, city, content (newest last). */
    final List<JsonObject> comments = new ArrayList<>();
    /** "kind:id" of payments a control call marked paid. */
    final Set<String> paid = new HashSet<>();
    /** What the business does once a payment of a kind went through (registered by the stand-in files), by kind. */
    final Map<String, java.util.function.Consumer<String>> settlers = new HashMap<>();
    /** Coupon exchange codes the business issued (WalletStandIn) and wallet top-ups by charge id. */
    final Map<String, JsonObject> couponCodes = new HashMap<>();
    final Map<String, JsonObject> charges = new LinkedHashMap<>();

    /** Uploaded objects: "bucket/key" -> bytes, content type. */
    final Map<String, byte[]> ossObjects = new HashMap<>();
    final Map<String, String> ossTypes = new HashMap<>();

    /** Advertisement catalogue (AdvertiseResp.RecordsEntity fields), created with times around the start. */
    final JsonArray ads = new JsonArray();
    /** Service phone config (ServicePhoneResp.RecordEntity). */
    JsonObject config = Http.obj("servicephonename", "客服热线", "servicephonenumber", "4000000000", "whethertransfer", false);
    /** Newer app version on offer (UpdateEntity.RecordEntity fields) or null: "no newer version". */
    JsonObject appVersion;

    private int nextUserId = 10001;
    private int seq = 1;

    State() {
        seedAds();
    }

    synchronized void reset() {
        usersByPhone.clear();
        usersByToken.clear();
        usersById.clear();
        imageCodes.clear();
        smsCodes.clear();
        imagePassed.clear();
        valetOrders.clear();
        ziboOrders.clear();
        rentOrders.clear();
        rentCars.clear();
        rentSpecials.clear();
        coupons.clear();
        cars.clear();
        messages.clear();
        comments.clear();
        paid.clear();
        couponCodes.clear();
        charges.clear();
        ossObjects.clear();
        ossTypes.clear();
        appVersion = null;
        while (ads.size() > 0) ads.remove(0);
        seedAds();
    }

    private void seedAds() {
        long now = System.currentTimeMillis() / 1000;
        // type 1: splash, 2: old home, 3: home banner; the pictures are served by ApiStandIn
        int id = 1;
        for (int type = 1; type <= 3; type++) {
            for (int i = 0; i < (type == 3 ? 2 : 1); i++, id++) {
                ads.add(Http.obj("id", id, "showtime", 3, "linkurl", "", "name", "stand-in ad " + id,
                        "pictureurl", "https://" + ApiStandIn.HOST + "/standin/ad" + id + ".png",
                        "starttime", now - 3600, "endtime", now + 30L * 24 * 3600, "advertisementtype", type));
            }
        }
    }

    User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    User userOrCreate(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.phone = phone;
            u.name = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
            usersByPhone.put(phone, u);
            usersById.put(u.id, u);
        }
        return u;
    }

    /** Starts a new session for the user (one token per user: an older token stops working). */
    String newToken(User u) {
        if (u.token != null) usersByToken.remove(u.token);
        u.token = hex(16);
        usersByToken.put(u.token, u);
        return u.token;
    }

    List<JsonObject> ordersOf(Map<String, JsonObject> orders, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (Http.num(o, "userid", -1) == u.id) out.add(o);
        return out;
    }

    /** Valet statuses 0..37 are still running (38+ paid/finished, negative cancelled), as DbHelper/Hutil read them. */
    static boolean valetRunning(JsonObject o) {
        int s = Http.num(o, "status", -1);
        return s >= 0 && s < 38;
    }

    /** Rent statuses: everything but FINISH and CANCEL is unfinished (RentHelper's list). */
    static boolean rentUnfinished(JsonObject o) {
        String s = Http.str(o, "status");
        return !s.startsWith("FINISH") && !s.startsWith("CANCEL");
    }

    /** Self-parking orders carry "running" until they end. */
    static boolean ziboRunning(JsonObject o) {
        return o.has("running") && o.get("running").getAsBoolean();
    }

    int nextCouponId() {
        return 500 + seq++;
    }

    String nextNumber(String prefix) {
        return prefix + (System.currentTimeMillis() / 1000) + String.format("%04d", seq++);
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }
}
