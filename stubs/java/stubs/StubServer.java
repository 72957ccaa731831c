/*
 * Stand-in for the app's backend, which cannot be had here. A small HTTP server (JDK httpserver, loopback only)
 * that keeps its state in memory, seeded from a JSON data file (see stubs/data/example.json), and serves only
 * the endpoints the app's jobs call, with real rules: session ids map to users (user endpoints refuse an unknown
 * session), follows and comments change the state, counts are computed, bad input is refused with a message.
 * Every answer is {"code":0,"message":"...","data":{...}}; code 0 is success.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    private final HttpServer http;
    private final JsonObject db;

    /** A refused request: its message and code go into the answer. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(JsonObject db, int port) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the loopback address; port 0 picks a free one. */
    public static StubServer start(File data, int port) throws IOException {
        try (Reader r = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            return new StubServer(new Gson().fromJson(r, JsonObject.class), port);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = route(ex);
            }
            answer.addProperty("code", 0);
            answer.addProperty("message", "成功");
            answer.add("data", data);
        } catch (Refused r) {
            answer.addProperty("code", r.code);
            answer.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "参数错误");
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(HttpExchange ex) throws IOException {
        if (ex.getRequestHeaders().getFirst("X-TENANT-ID") == null) throw new Refused(400, "缺少租户");
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equals(ex.getRequestMethod());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject body = post ? new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        String session = ex.getRequestHeaders().getFirst("X-SESSION-ID");
        switch ((post ? "POST " : "GET ") + path) {
            case "GET /app_version_customize_config/mine":
                return db.get("mine_config");
            case "GET /user_mumber/account_detail": {
                JsonObject d = new JsonObject();
                d.add("rst", user(session).get("account"));
                d.add("feedback_phoneNum", db.getAsJsonObject("mine_config").get("feedback_phoneNum"));
                return d;
            }
            case "GET /app_feature_switch/list":
                return db.get("feature_switch");
            case "GET /myPage/list": {
                JsonObject list = new JsonObject();
                list.add("records", db.get("banners"));
                JsonObject d = new JsonObject();
                d.add("list", list);
                return d;
            }
            case "GET /message/unread_count": {
                int n = 0;
                for (JsonElement e : user(session).getAsJsonArray("notifications")) {
                    if (!e.getAsJsonObject().get("read").getAsBoolean()) n++;
                }
                JsonObject d = new JsonObject();
                d.addProperty("unreadCount", n);
                return d;
            }
            case "POST /place/attention":
                return attention(user(session), body);
            case "POST /live/original/comment":
                return comment(user(session), body);
            case "GET /live/original/comment/list": {
                JsonArray comments = live(q.get("live_id")).getAsJsonArray("comments");
                JsonObject d = new JsonObject();
                d.addProperty("total", comments.size());
                d.add("list", comments);
                return d;
            }
            case "GET /emoji/list": {
                JsonObject d = new JsonObject();
                d.add("list", db.get("emojis"));
                return d;
            }
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    /** The session's user; an unknown or anonymous session is refused. */
    private JsonObject user(String session) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.get("session").getAsString().equals(session)) return u;
        }
        throw new Refused(401, "请先登录");
    }

    private JsonObject live(String id) {
        for (JsonElement e : db.getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Refused(404, "直播不存在");
    }

    /** Follows (attention true) or unfollows a local number for the user. */
    private JsonElement attention(JsonObject user, JsonObject body) {
        String id = body.has("id") ? body.get("id").getAsString() : null;
        JsonObject number = null;
        for (JsonElement e : db.getAsJsonArray("local_numbers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) number = e.getAsJsonObject();
        }
        if (number == null) throw new Refused(404, "本地号不存在");
        JsonArray follows = user.getAsJsonArray("attention");
        boolean followed = follows.contains(number.get("id"));
        boolean want = body.has("attention") && body.get("attention").getAsBoolean();
        if (want && !followed) follows.add(number.get("id"));
        if (!want && followed) follows.remove(number.get("id"));
        return new JsonObject();
    }

    /** Stores a live comment: type 1 text (content required), type 2 voice (content = file, duration > 0). */
    private JsonElement comment(JsonObject user, JsonObject body) {
        JsonObject live = live(body.has("live_id") ? body.get("live_id").getAsString() : null);
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (type != 1 && type != 2) throw new Refused(400, "评论类型错误");
        if (content.isEmpty()) throw new Refused(400, type == 1 ? "评论内容不能为空" : "语音文件不能为空");
        int duration = body.has("duration") && !body.get("duration").isJsonNull() ? body.get("duration").getAsInt() : 0;
        if (type == 2 && duration <= 0) throw new Refused(400, "语音时长错误");
        boolean anonymous = body.has("anonymous") && body.get("anonymous").getAsInt() == 1;
        JsonObject c = new JsonObject();
        c.addProperty("content", content);
        c.addProperty("type", type);
        if (type == 2) c.addProperty("duration", duration);
        c.addProperty("anonymous", anonymous ? 1 : 0);
        c.addProperty("nick_name", anonymous ? "匿名用户" : user.getAsJsonObject("account").get("nick_name").getAsString());
        live.getAsJsonArray("comments").add(c);
        return new JsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
