/*
 * Stand-in backend (not part of the app): the face-match service at http://m.parking-service.example (FbtApi.face:
 * POST "//prs/auth/baidu/verify?token=..." with JSON {image (base64), idCardNumber, name}; answer
 * {"errorCode":200,"message":..,"result":{"score":N}}). The score is computed from the request: 0 when there is no
 * usable picture, when the user has no checked ID card (rent_auth_realname) or when name / ID number differ from it;
 * otherwise a high score.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;

import standin.Http.Kind;
import standin.Http.Req;
import standin.Http.Router;
import standin.State.User;

final class FaceStandIn {
    static final String HOST = "m.parking-service.example";

    private FaceStandIn() {}

    static void register(Router r, State state) {
        r.add(HOST, "POST", "prs/auth/baidu/verify", Kind.RENT, true, FaceStandIn::verify);
    }

    static JsonElement verify(Req r) {
        User u = r.user;
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.p("image", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String name = r.p("name", "").trim(), no = r.p("idCardNumber", "").trim();
        int score;
        String message;
        if (image.length == 0) {
            score = 0;
            message = "未检测到人脸";
        } else if (u.idCard == null) {
            score = 0;
            message = "请先完成身份证认证";
        } else if (!name.equals(Http.str(u.idCard, "name")) || !no.equalsIgnoreCase(Http.str(u.idCard, "no"))) {
            score = 0;
            message = "姓名或身份证号与证件不符";
        } else {
            score = 90 + Math.abs(Arrays.hashCode(image) % 10);
            message = "人脸认证通过";
        }
        JsonObject o = Kind.RENT.ok(message);
        o.add("result", Http.obj("score", score));
        return o;
    }
}
