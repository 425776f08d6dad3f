/*
 * Stand-in backend (not part of the app): the user's own data on the main API (https://api.airportpark.example/,
 * "api3/...", envelope bean.BaseEntity) and on the rent API (envelope BaseEntity3): profile (name, gender), avatar
 * upload (multipart part "avatar", served back under standin/avatar/), the user's cars (State.cars, fields of
 * CarsResponse.CarEntity), the car dictionaries (brands, brand types, colours) and the fuel labels. Every endpoint is
 * one method, registered by path in register().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class UserStandIn {
    static final String HOST = ApiStandIn.HOST;

    /**
     * The brand dictionary, the business's one catalogue of car models (the rent business's too): id, name, initial, then
     * the brand's types (id taken from brand id * 100 + index).
     */
    private static final String[][] BRANDS = {
            {"1", "奥迪", "A", "A4L", "A6L", "Q5L"},
            {"2", "宝马", "B", "3系", "5系", "X3"},
            {"9", "奔驰", "B", "E级"},
            {"10", "别克", "B", "GL8"},
            {"3", "本田", "B", "雅阁", "思域", "CR-V"},
            {"4", "长安", "C", "CS75", "逸动"},
            {"5", "大众", "D", "帕萨特", "速腾", "高尔夫", "朗逸"},
            {"6", "丰田", "F", "凯美瑞", "卡罗拉", "RAV4", "汉兰达"},
            {"7", "吉利", "J", "帝豪", "博越"},
            {"8", "日产", "R", "轩逸", "天籁"},
    };
    private static final String[] COLORS = {"白色", "银灰色", "黑色", "黄色", "橙色", "红色", "蓝色", "绿色"};
    private static final String[] OIL_LABELS = {"92#", "95#", "98#", "0#柴油"};
    private static final String[] CAR_FIELDS = {"carnumber", "brand", "color", "brandTypeId", "oilType", "carModel"};

    private final State s;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private int nextCarId = 1;

    private UserStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        final UserStandIn a = new UserStandIn(state);
        Kind k = Kind.BASE;
        r.add(HOST, "POST", "api3/profile/update", k, true, a::updateProfile);
        r.add(HOST, "POST", "api3/profile/updateavatar", k, true, a::uploadImage);
        r.add(HOST, "GET", "standin/avatar/{file}", k, false, a::avatar);
        r.add(HOST, "GET", "api3/cars/list", k, true, a::getCars);
        r.add(HOST, "POST", "api3/cars/add", k, true, a::addCar);
        r.add(HOST, "GET", "api3/cars/modify", k, true, a::updateCar);
        r.add(HOST, "GET", "api3/cars/delete", k, true, a::deleteCar);
        r.add(HOST, "GET", "api3/system/brand", k, false, a::getBrand);
        r.add(HOST, "GET", "api3/system/brandType", k, false, a::getBrandType);
        r.add(HOST, "GET", "api3/system/carColor", k, false, a::getCarColor);
        r.add(RentStandIn.HOST, "GET", "api/{version}/user/gasolineLabels", Kind.RENT, true, a::rent_oil_labels);
    }

    // ---- profile -------------------------------------------------------------------------------------------------

    /** Stores the name (not blank) and gender (0 female, 1 male) sent. */
    JsonElement updateProfile(Req r) {
        String name = r.p("name", "").trim();
        if (name.isEmpty()) return Kind.BASE.env(10020, "请输入姓名");
        int gender = r.pi("gender", -1);
        if (gender != 0 && gender != 1) return Kind.BASE.env(10021, "性别有误");
        r.user.name = name;
        r.user.gender = gender;
        return Kind.BASE.ok("修改成功");
    }

    /** Keeps the picture of the multipart part "avatar" as the user's avatar; answers the URL it is served at. */
    JsonElement uploadImage(Req r) {
        byte[] data = part(r, "avatar");
        if (data == null || data.length == 0) return Kind.BASE.env(10022, "请选择图片");
        String file = r.user.id + "-" + State.hex(4) + ".jpg";
        avatars.put(file, data);
        r.user.avatar = "https://" + HOST + "/standin/avatar/" + file;
        JsonObject o = Kind.BASE.ok("上传成功");
        o.add("record", Http.obj("avatar", r.user.avatar));
        return o;
    }

    Object avatar(Req r) {
        byte[] data = avatars.get(r.vars.get("file"));
        return data == null ? new Reply(404, null, "text/plain") : new Reply(200, data, "image/jpeg");
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    private static byte[] part(Req r, String name) {
        String type = r.headers.getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String p : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).matches("(?is).*content-disposition:[^\r\n]*name=\"" + name + "\".*")) continue;
            String content = p.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    // ---- cars ----------------------------------------------------------------------------------------------------

    private List<JsonObject> carsOf(User u) {
        List<JsonObject> l = s.cars.get(u.id);
        if (l == null) s.cars.put(u.id, l = new ArrayList<>());
        return l;
    }

    private JsonObject car(User u, String carid) {
        for (JsonObject c : carsOf(u)) if (Http.str(c, "carid").equals(carid)) return c;
        return null;
    }

    /** Another car of the user with this plate (plates compared without case and blanks), or null. */
    private JsonObject samePlate(User u, String plate, JsonObject except) {
        String p = plate.replaceAll("\\s", "").toUpperCase();
        for (JsonObject c : carsOf(u)) {
            if (c != except && Http.str(c, "carNumber").replaceAll("\\s", "").toUpperCase().equals(p)) return c;
        }
        return null;
    }

    /** Copies the car fields sent (request name "carnumber" / "brand" ... onto the bean names), empty ones skipped. */
    private static void fill(JsonObject car, Req r) {
        for (String f : CAR_FIELDS) {
            String v = r.p(f);
            if (v == null || v.trim().isEmpty()) continue;
            car.addProperty("carnumber".equals(f) ? "carNumber" : f, v.trim());
        }
    }

    /** The user's cars, in the order they were added. */
    JsonElement getCars(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : carsOf(r.user)) out.add(c.deepCopy());
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** Adds a car (a plate is needed and must be new to the user); answers AddCarResp.record. */
    JsonElement addCar(Req r) {
        String plate = r.p("carnumber", "").trim();
        if (plate.isEmpty()) return Kind.BASE.env(10030, "请输入车牌号");
        if (samePlate(r.user, plate, null) != null) return Kind.BASE.env(10031, "该车牌已添加");
        JsonObject car = Http.obj("carid", nextCarId++);
        fill(car, r);
        carsOf(r.user).add(car);
        JsonObject o = Kind.BASE.ok("添加成功");
        o.add("record", Http.obj("carid", Http.num(car, "carid", 0), "carno", Http.str(car, "carNumber"),
                "brand", Http.str(car, "brand"), "color", Http.str(car, "color"),
                "brandTypeId", car.has("brandTypeId") ? Http.str(car, "brandTypeId") : "-1"));
        return o;
    }

    /** Changes the fields sent of one of the user's cars. */
    JsonElement updateCar(Req r) {
        JsonObject car = car(r.user, r.p("carid", ""));
        if (car == null) return Kind.BASE.env(10032, "车辆不存在");
        String plate = r.p("carnumber", "").trim();
        if (!plate.isEmpty() && samePlate(r.user, plate, car) != null) return Kind.BASE.env(10031, "该车牌已添加");
        JsonObject changed = car.deepCopy();
        fill(changed, r);
        // the request names the type "brandType" here (FbtApi.updateCar) and "brandTypeId" when adding
        String type = r.p("brandType");
        if (type != null && !type.trim().isEmpty()) changed.addProperty("brandTypeId", type.trim());
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) car.add(e.getKey(), e.getValue());
        return Kind.BASE.ok("修改成功");
    }

    JsonElement deleteCar(Req r) {
        JsonObject car = car(r.user, r.p("carid", ""));
        if (car == null) return Kind.BASE.env(10032, "车辆不存在");
        carsOf(r.user).remove(car);
        return Kind.BASE.ok("删除成功");
    }

    // ---- dictionaries --------------------------------------------------------------------------------------------

    JsonElement getBrand(Req r) {
        JsonArray out = new JsonArray();
        for (String[] b : BRANDS) out.add(Http.obj("id", b[0], "name", b[1], "initial", b[2]));
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** The types of the brand asked for (an unknown brand has none). */
    JsonElement getBrandType(Req r) {
        JsonArray out = new JsonArray();
        String id = r.p("brandId", "");
        for (String[] b : BRANDS) {
            if (!b[0].equals(id)) continue;
            for (int i = 3; i < b.length; i++) {
                out.add(Http.obj("id", typeId(b, i), "name", b[i], "brandId", b[0]));
            }
        }
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    /** A brand type's name as the catalogue gives it, brand and type ("丰田 凯美瑞"); "" for an unknown id. */
    static String typeName(String typeId) {
        for (String[] b : BRANDS) {
            for (int i = 3; i < b.length; i++) if (typeId(b, i).equals(typeId)) return b[1] + " " + b[i];
        }
        return "";
    }

    /** The id of the brand's type at index i of its catalogue row (brand id * 100 + the type's place). */
    private static String typeId(String[] brand, int i) {
        return String.valueOf(Integer.parseInt(brand[0]) * 100 + i - 2);
    }

    JsonElement getCarColor(Req r) {
        JsonArray out = new JsonArray();
        for (String c : COLORS) out.add(Http.obj("name", c));
        JsonObject o = Kind.BASE.ok("");
        o.add("records", out);
        return o;
    }

    JsonElement rent_oil_labels(Req r) {
        JsonArray out = new JsonArray();
        for (String l : OIL_LABELS) out.add(l);
        JsonObject o = Kind.RENT.ok("");
        o.add("result", out);
        return o;
    }
}
