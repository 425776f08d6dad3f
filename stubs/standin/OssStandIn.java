/*
 * Stand-in backend (not part of the app): the Aliyun OSS bucket the app uploads pictures to (UserAuthActivity,
 * RentCommentActivity: endpoint "oss-cn-shenzhen.aliyuncs.com", bucket "txj-public-read"). The oss-android-sdk 2.9.5
 * prefixes an endpoint without scheme with "http://" and, for *.aliyuncs.com, addresses the bucket virtual-host style,
 * so requests arrive as plain http at txj-public-read.oss-cn-shenzhen.aliyuncs.com/<key>. A PUT stores the object in
 * memory and answers 200 with the ETag and x-oss-request-id headers the SDK reads (any 2xx but 203 counts as success);
 * a GET/HEAD returns it, or 404 with an OSS error document. Signatures are not checked.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import standin.Http.Kind;
import standin.Http.Reply;
import standin.Http.Req;
import standin.Http.Router;

final class OssStandIn {
    static final String BUCKET = "txj-public-read";
    static final String ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    static final String HOST = BUCKET + "." + ENDPOINT;

    private final State s;

    private OssStandIn(State s) {
        this.s = s;
    }

    static void register(Router r, State state) {
        OssStandIn a = new OssStandIn(state);
        r.add(HOST, "PUT", "{*key}", Kind.BASE, false, a::putObject);
        r.add(HOST, "GET", "{*key}", Kind.BASE, false, a::getObject);
    }

    /** The stored key for an object name the app kept (it keeps the file name without the folder), or null. */
    static String find(State s, String name) {
        if (name == null || name.trim().isEmpty()) return null;
        if (s.ossObjects.containsKey(BUCKET + "/" + name)) return name;
        for (String k : s.ossObjects.keySet()) {
            if (k.endsWith("/" + name)) return k.substring(BUCKET.length() + 1);
        }
        return null;
    }

    /**
     * Neither the Authorization header nor a signature is checked, so any PUT is stored; OSS
     * itself answers 403 to a PUT whose signature does not match.
     */
    Object putObject(Req r) throws Exception {
        String key = r.vars.get("key");
        s.ossObjects.put(BUCKET + "/" + key, r.body);
        String type = r.headers.getFirst("Content-Type");
        s.ossTypes.put(BUCKET + "/" + key, type == null ? "application/octet-stream" : type);
        return new Reply(200, null, null).header("ETag", etag(r.body)).header("x-oss-request-id", State.hex(12).toUpperCase());
    }

    Object getObject(Req r) throws Exception {
        String key = r.vars.get("key");
        byte[] data = s.ossObjects.get(BUCKET + "/" + key);
        String id = State.hex(12).toUpperCase();
        if (data == null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>The specified key "
                    + "does not exist.</Message><RequestId>" + id + "</RequestId><HostId>" + HOST + "</HostId><Key>" + key
                    + "</Key></Error>";
            return new Reply(404, xml.getBytes(StandardCharsets.UTF_8), "application/xml").header("x-oss-request-id", id);
        }
        return new Reply(200, data, s.ossTypes.get(BUCKET + "/" + key)).header("ETag", etag(data)).header("x-oss-request-id", id);
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder b = new StringBuilder("\"");
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02X", x & 0xff));
        return b.append('"').toString();
    }
}
