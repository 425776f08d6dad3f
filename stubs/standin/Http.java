/*
 * Stand-in backend (not part of the app): the request/answer plumbing shared by every stand-in host. Stands in for the
 * business servers' web layer: routing by Host header + method + path pattern, reading query/form/JSON parameters, the
 * token (Cookie "token=..." header or "token" query parameter), and the three answer envelopes the app's beans use
 * (bean.BaseEntity code/msg/message, BaseEntity2 resultCode/message, BaseEntity3 errorCode/message).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    private Http() {}

    /** One endpoint: answers a request; returns a JsonElement (sent as 200 JSON) or a Reply. */
    interface Endpoint {
        Object handle(Req r) throws Exception;
    }

    /** Envelope families of the app's beans. */
    enum Kind {
        BASE, PICK, RENT;

        JsonObject env(int code, String message) {
            JsonObject o = new JsonObject();
            if (this == BASE) {
                o.addProperty("code", code);
                o.addProperty("msg", message);
            } else {
                o.addProperty(this == PICK ? "resultCode" : "errorCode", code);
            }
            o.addProperty("message", message);
            return o;
        }

        JsonObject ok(String message) {
            return env(this == BASE ? 0 : 200, message);
        }
    }

    /** Code every MyHttpCallback* treats as "log in again". */
    static final int RELOGIN = 10003;

    static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body == null ? new byte[0] : body;
            this.type = type;
        }

        Reply header(String k, String v) {
            headers.put(k, v);
            return this;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, e.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        }
    }

    static final class Req {
        final String method, host, path, scheme;
        final Headers headers;
        final byte[] body;
        final Map<String, List<String>> query;
        final Map<String, String> vars = new LinkedHashMap<>();
        private Map<String, List<String>> form;
        private JsonObject json;
        State.User user;

        Req(String method, String host, String path, String rawQuery, Headers headers, byte[] body, String scheme) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.scheme = scheme;
            this.query = parseForm(rawQuery);
        }

        String contentType() {
            String t = headers.getFirst("Content-Type");
            return t == null ? "" : t.toLowerCase();
        }

        /** Form fields (application/x-www-form-urlencoded bodies). */
        Map<String, List<String>> form() {
            if (form == null) {
                form = contentType().contains("x-www-form-urlencoded") && body.length > 0 && body[0] != '{'
                        ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<String, List<String>>();
            }
            return form;
        }

        /** JSON body, or an empty object when the body is not a JSON object. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    try {
                        json = new JsonParser().parse(s).getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // not JSON: stays empty
                    }
                }
            }
            return json;
        }

        /** A parameter from the path, the query, a form body or a JSON body, in that order; null if absent. */
        String p(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            List<String> v = query.get(name);
            if (v == null) v = form().get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        int pi(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The session token: the Cookie header the app's OkHttp interceptor adds, else a "token" parameter. */
        String token() {
            List<String> cookies = headers.get("Cookie");
            if (cookies != null) {
                for (String c : cookies) {
                    for (String part : c.split(";")) {
                        String t = part.trim();
                        if (t.startsWith("token=") && t.length() > 6) return t.substring(6);
                    }
                }
            }
            String q = p("token");
            return q == null || q.isEmpty() ? null : q;
        }
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Kind kind;
        final boolean auth;
        final Endpoint endpoint;

        Route(String method, String pattern, Kind kind, boolean auth, Endpoint endpoint) {
            this.method = method;
            this.parts = split(pattern);
            this.kind = kind;
            this.auth = auth;
            this.endpoint = endpoint;
        }

        boolean match(Req r, String[] path) {
            if (!method.equals(r.method) && !("GET".equals(method) && "HEAD".equals(r.method))) return false;
            boolean rest = parts.length > 0 && parts[parts.length - 1].startsWith("{*");
            if (rest ? path.length < parts.length : path.length != parts.length) return false;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (rest && i == parts.length - 1) {
                    StringBuilder b = new StringBuilder(path[i]);
                    for (int j = i + 1; j < path.length; j++) b.append('/').append(path[j]);
                    vars.put(parts[i].substring(2, parts[i].length() - 1), b.toString());
                } else if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            r.vars.putAll(vars);
            return true;
        }
    }

    /** Routes per host; every stand-in file registers its endpoints here (one method per endpoint). */
    static final class Router {
        private final Map<String, List<Route>> hosts = new LinkedHashMap<>();
        private final State state;

        Router(State state) {
            this.state = state;
        }

        void add(String host, String method, String pattern, Kind kind, boolean auth, Endpoint e) {
            List<Route> list = hosts.get(host);
            if (list == null) hosts.put(host, list = new ArrayList<>());
            list.add(new Route(method, pattern, kind, auth, e));
        }

        void dispatch(HttpExchange ex, String scheme) throws IOException {
            Reply reply;
            try {
                String host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.toLowerCase();
                if (host.startsWith("[")) host = host.substring(0, host.indexOf(']') + 1);
                else if (host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
                Req r = new Req(ex.getRequestMethod().toUpperCase(), host, ex.getRequestURI().getRawPath(),
                        ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), readAll(ex.getRequestBody()), scheme);
                reply = route(r);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            // plain http runs one request per connection (HttpFront): say so, so clients don't reuse the connection
            if ("http".equals(scheme)) reply.header("Connection", "close");
            send(ex, reply);
        }

        private Reply route(Req r) throws Exception {
            List<Route> list = hosts.get(r.host);
            String[] path = split(decode(r.path));
            if (list != null) {
                for (Route route : list) {
                    if (!route.match(r, path)) continue;
                    synchronized (state) {
                        if (route.auth) {
                            r.user = state.userByToken(r.token());
                            if (r.user == null) return Reply.json(route.kind.env(RELOGIN, "登录已失效，请重新登录"));
                        }
                        Object out = route.endpoint.handle(r);
                        return out instanceof Reply ? (Reply) out : Reply.json((JsonElement) out);
                    }
                }
            }
            return new Reply(404, ("no stand-in for " + r.method + " " + r.host + r.path).getBytes(StandardCharsets.UTF_8),
                    "text/plain;charset=utf-8");
        }
    }

    /** Splits a path into segments, ignoring empty ones (so "//prs/x" and "/prs/x" match alike). */
    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    static void send(HttpExchange ex, Reply reply) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (reply.type != null) h.set("Content-Type", reply.type);
        for (Map.Entry<String, String> e : reply.headers.entrySet()) h.add(e.getKey(), e.getValue());
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) h.set("Content-Length", String.valueOf(reply.body.length));
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k, v;
            try {
                k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8").trim();
                v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            } catch (Exception e) {
                continue;
            }
            List<String> l = m.get(k);
            if (l == null) m.put(k, l = new ArrayList<>());
            l.add(v);
        }
        return m;
    }

    /** Builds a JSON object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** Field of a stored JSON object as a string ("" when absent). */
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }
}
