/*
 * Stand-in backend (not part of the app): the face-match service at http://m.parking-service.example (FbtApi.face:
 * POST "//prs/auth/baidu/verify?token=..." with JSON {image (base64), idCardNumber, name}; answer
 * {"errorCode":200,"message":..,"result":{"score":N}}). The name and ID number sent are compared with the identity the
 * business reads from the person's ID card (the reading rent_auth_realname stores, set by the control call idcard);
 * without a picture, without that reading or on a mismatch it refuses (errorCode 400, no result), otherwise it answers
 * a high score.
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
        JsonObject card = u.idCardReading;
        if (image.length == 0) return Kind.RENT.env(400, "未检测到人脸");
        if (card == null) return Kind.RENT.env(400, "身份证识别失败，请重新拍摄");
        if (!name.equals(Http.str(card, "name")) || !no.equalsIgnoreCase(Http.str(card, "no"))) {
            return Kind.RENT.env(400, "姓名或身份证号与证件不符");
        }
        JsonObject o = Kind.RENT.ok("人脸认证通过");
        // No face is compared, unlike a real face match: the bytes' hash only picks a score 90–99.
        o.add("result", Http.obj("score", 90 + Math.abs(Arrays.hashCode(image) % 10)));
        return o;
    }
}
