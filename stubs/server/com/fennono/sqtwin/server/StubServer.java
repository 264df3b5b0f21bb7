/*
 * Stand-in for the app's API server (its maker's HTTP backend, which can't be had). A JDK HttpServer
 * that serves the endpoints of CommonApi, AccountApi and CourseApi with real logic over the data in
 * resources/seed.json: passwords checked, bearer tokens issued, checked (401) and revoked, filters
 * and paging computed, uploaded play records turned into the study record and into time consumed
 * against each class type's balance. State is kept in memory; each start() begins fresh from the
 * seed. Also serves the placeholder images under /img/ and the seed's pages under /web/.
 */
package com.fennono.sqtwin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class StubServer {
    private static final int PAGE_SIZE = 6;
    private static final Gson GSON = new Gson();
    /** Records by when they were played (their own updateTime), the latest first, whatever the upload order. */
    private static final Comparator<JsonObject> PLAYED_LATEST_FIRST = Comparator.comparing((JsonObject r) -> str(r, "updateTime"))
            .thenComparingLong(r -> r.has("id") && !r.get("id").isJsonNull() ? r.get("id").getAsLong() : 0)
            .thenComparingInt(r -> r.get("seq").getAsInt()).reversed();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** userId -> record key -> latest upload of that record (with a "seq" for its upload order). */
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final Map<String, JsonObject> locations = new HashMap<>();
    private int seq;

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("StubServer listening on http://localhost:" + port + "/");
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            courses.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/web/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(params(body));
            }
            String route = ex.getRequestMethod() + " " + path;
            JsonObject reply = route(route, q, body, tokens.get(token(ex)), ex);
            send(ex, reply == null ? 404 : 200, reply == null ? fail(404, "接口不存在: " + route) : reply);
        } catch (Unauthorized e) {
            send(ex, 401, fail(401, "登录已过期，请重新登录"));
        } catch (RuntimeException e) {
            send(ex, 400, fail(400, "请求有误: " + e));
        }
    }

    private static class Unauthorized extends RuntimeException {
    }

    /** The token's user; requests of the routes that call this need a valid token, else 401. */
    private static JsonObject me(JsonObject user) {
        if (user == null) throw new Unauthorized();
        return user;
    }

    private JsonObject route(String route, Map<String, String> q, String body, JsonObject user, HttpExchange ex) {
        switch (route) {
            case "POST /oauth/token": return login(q);
            case "GET /api/banner/list": return ok(seed.get("banners"));
            case "GET /api/message": {
                JsonElement text = seed.getAsJsonObject("messages").get(String.valueOf(q.get("type")));
                JsonObject m = new JsonObject();
                m.addProperty("type", q.get("type"));
                m.add("message", text);
                return ok(text == null ? null : m);
            }
            case "GET /api/version/latest": return ok(seed.get("version"));
            case "POST /api/logout":
                me(user);
                tokens.remove(token(ex));
                return ok(null);
            case "POST /api/device/location":
                locations.put(str(me(user), "userId"), GSON.fromJson(body, JsonObject.class));
                return ok(null);
            case "GET /api/account/info": {
                me(user);
                JsonObject info = new JsonObject();
                info.add("name", user.get("name"));
                info.add("phone", user.get("phone"));
                info.add("memberId", user.get("memberId"));
                return ok(info);
            }
            case "GET /api/account/balance": return ok(balance(me(user)));
            case "POST /api/account/password": {
                if (!str(me(user), "password").equals(q.get("oldPassword"))) return fail(400, "原密码错误");
                String newPassword = q.get("newPassword");
                if (newPassword == null || newPassword.trim().isEmpty()) return fail(400, "新密码不能为空");
                user.addProperty("password", newPassword);
                JsonObject r = ok(null);
                r.addProperty("msg", "密码修改成功");
                return r;
            }
            case "GET /api/course/series": return ok(seed.get("series"));
            case "GET /api/course/classes": {
                JsonArray out = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("classes")) {
                    if (q.get("classId") == null || q.get("classId").equals(str(c.getAsJsonObject(), "seriesId"))) {
                        out.add(c);
                    }
                }
                return ok(out);
            }
            case "GET /api/course/conditions": return ok(conditions(Integer.parseInt(q.get("classId"))));
            case "POST /api/course/list": {
                JsonObject b = GSON.fromJson(body, JsonObject.class);
                List<JsonObject> list = onShelf().filter(c -> matches(c, "classTypeId", b.get("classId"))
                        && matches(c, "subjectId", b.get("seriesId")) && matches(c, "teacherId", b.get("orderBy")))
                        .map(c -> view(c, 0)).collect(Collectors.toList());
                int pageNum = b.has("pageNum") ? b.get("pageNum").getAsInt() : 1;
                return ok(page(list, Math.max(pageNum, 1)));
            }
            case "GET /api/course/experience": {
                int classId = Integer.parseInt(q.get("classId"));
                return ok(GSON.toJsonTree(onShelf().filter(c -> c.get("classTypeId").getAsInt() == classId
                        && flag(c, "free")).map(c -> view(c, 0)).collect(Collectors.toList())));
            }
            case "GET /api/course/search": {
                String kw = q.get("keyword") == null ? "" : q.get("keyword").trim();
                List<JsonObject> list = courses.values().stream().filter(c -> str(c, "title").contains(kw))
                        .map(c -> view(c, 0)).collect(Collectors.toList());
                // The app sends 0-based pages; the reply's current is 1-based like every other page.
                int page = q.get("page") == null ? 0 : Integer.parseInt(q.get("page"));
                return ok(page(list, Math.max(page, 0) + 1));
            }
            case "GET /api/course/studyRecord": {
                Map<Integer, JsonObject> last = new LinkedHashMap<>();
                userRecords(me(user)).values().stream().sorted(PLAYED_LATEST_FIRST)
                        .forEach(r -> last.putIfAbsent(courseId(r), r));
                List<JsonObject> list = last.values().stream().filter(r -> courses.containsKey(courseId(r)))
                        .map(r -> view(courses.get(courseId(r)), intOf(r, "closePosition"))).collect(Collectors.toList());
                return ok(page(list, Math.max(Integer.parseInt(q.get("page")), 1)));
            }
            case "GET /api/course/playInfo": return playInfo(me(user), Integer.parseInt(q.get("courseId")));
            case "POST /api/course/playRecords": {
                Map<String, JsonObject> mine = userRecords(me(user));
                for (JsonElement e : GSON.fromJson(body, JsonArray.class)) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("seq", ++seq);
                    // A record uploaded again under its id replaces the earlier upload.
                    boolean hasId = r.has("id") && !r.get("id").isJsonNull();
                    mine.put(hasId ? "id" + r.get("id").getAsString() : "seq" + seq, r);
                }
                return ok(null);
            }
            default: return null;
        }
    }

    private JsonObject login(Map<String, String> q) {
        if (!"password".equals(q.get("grant_type"))) return fail(400, "不支持的授权方式");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "phone").equals(q.get("username")) && str(u, "password").equals(q.get("password"))) {
                String token = random();
                tokens.put(token, u);
                JsonObject info = new JsonObject();
                info.add("username", u.get("name"));
                info.add("userProjectId", u.get("memberId"));
                info.add("userId", u.get("userId"));
                info.add("account", u.get("phone"));
                info.add("mustBind", u.get("mustBind"));
                info.addProperty("playToken", random());
                info.add("deviceId", u.get("deviceId"));
                JsonObject r = ok(null);
                r.addProperty("msg", "登录成功");
                r.addProperty("token_type", "bearer");
                r.addProperty("access_token", token);
                r.addProperty("refresh_token", random());
                r.add("userInfo", info);
                return r;
            }
        }
        return fail(400, "手机号或密码错误");
    }

    /** Subjects that have courses on shelf in the class, each with its teachers in data. */
    private JsonArray conditions(int classId) {
        Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
        onShelf().filter(c -> c.get("classTypeId").getAsInt() == classId)
                .sorted(Comparator.comparingInt((JsonObject c) -> intOf(c, "subjectId")).thenComparingInt(c -> intOf(c, "teacherId")))
                .forEach(c -> {
                    JsonObject s = subjects.computeIfAbsent(intOf(c, "subjectId"), id -> {
                        JsonObject o = find("subjects", id).deepCopy();
                        o.add("data", new JsonArray());
                        return o;
                    });
                    JsonObject t = find("teachers", intOf(c, "teacherId"));
                    if (!s.getAsJsonArray("data").contains(t)) s.getAsJsonArray("data").add(t);
                });
        JsonArray out = new JsonArray();
        subjects.values().forEach(out::add);
        return out;
    }

    private JsonObject playInfo(JsonObject user, int courseId) {
        JsonObject c = courses.get(courseId);
        if (c == null) return fail(400, "课程不存在");
        if (flag(c, "unShelve")) return fail(400, "该课程已下架");
        JsonObject v = new JsonObject();
        v.addProperty("courseId", courseId);
        v.add("title", c.get("title"));
        String vid = str(c, "vid");
        v.addProperty("vid", vid);
        v.addProperty("playUrl", vid.isEmpty() ? "" : str(seed, "videoBase") + vid + ".mp4");
        v.add("videoLength", c.get("videoLength"));
        v.addProperty("freeShow", flag(c, "free"));
        v.addProperty("needCharge", !flag(c, "free"));
        v.addProperty("balance", balanceSeconds(user, intOf(c, "classTypeId")) / 60);
        v.addProperty("closePosition", userRecords(user).values().stream().filter(r -> courseId(r) == courseId)
                .min(PLAYED_LATEST_FIRST).map(r -> intOf(r, "closePosition")).orElse(0));
        return ok(v);
    }

    private JsonObject balance(JsonObject user) {
        JsonArray list = new JsonArray();
        for (String classTypeId : user.getAsJsonObject("balances").keySet()) {
            int id = Integer.parseInt(classTypeId);
            JsonObject t = new JsonObject();
            t.addProperty("classTypeId", id);
            t.add("classTypeName", find("classes", "classTypeId", id).get("title"));
            t.addProperty("balanceStr", time(balanceSeconds(user, id)));
            t.addProperty("consumptionStr", time(consumed(user, id)));
            list.add(t);
        }
        JsonObject b = new JsonObject();
        b.add("accountBalanceClassTypeList", list);
        return b;
    }

    /** Seconds counted by the user's uploaded records against charged courses of the class type. */
    private int consumed(JsonObject user, int classTypeId) {
        return userRecords(user).values().stream().filter(r -> {
            JsonObject c = courses.get(courseId(r));
            return c != null && !flag(c, "free") && intOf(c, "classTypeId") == classTypeId;
        }).mapToInt(r -> intOf(r, "showLength")).sum();
    }

    private int balanceSeconds(JsonObject user, int classTypeId) {
        JsonElement minutes = user.getAsJsonObject("balances").get(String.valueOf(classTypeId));
        return minutes == null ? 0 : Math.max(0, minutes.getAsInt() * 60 - consumed(user, classTypeId));
    }

    private static String time(int seconds) {
        return seconds % 60 == 0 ? seconds / 60 + "分钟" : seconds / 60 + "分" + seconds % 60 + "秒";
    }

    private JsonObject view(JsonObject c, int closePosition) {
        JsonObject v = new JsonObject();
        v.add("courseId", c.get("id"));
        v.add("title", c.get("title"));
        v.add("imgUrl", find("classes", "classTypeId", intOf(c, "classTypeId")).get("imgPath"));
        v.add("videoLength", c.get("videoLength"));
        v.addProperty("closePosition", closePosition);
        v.addProperty("unShelve", flag(c, "unShelve"));
        return v;
    }

    private static JsonObject page(List<JsonObject> all, int current) {
        JsonArray records = new JsonArray();
        all.stream().skip((long) (current - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(records::add);
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("current", current);
        p.addProperty("size", PAGE_SIZE);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return p;
    }

    private java.util.stream.Stream<JsonObject> onShelf() {
        return courses.values().stream().filter(c -> !flag(c, "unShelve"));
    }

    private Map<String, JsonObject> userRecords(JsonObject user) {
        return records.computeIfAbsent(str(user, "userId"), k -> new LinkedHashMap<>());
    }

    private JsonObject find(String table, int id) {
        return find(table, "id", id);
    }

    private JsonObject find(String table, String key, int id) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (intOf(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException(table + " has no " + id);
    }

    private static boolean matches(JsonObject c, String key, JsonElement want) {
        return want == null || want.isJsonNull() || intOf(c, key) == want.getAsInt();
    }

    private static int courseId(JsonObject record) {
        JsonElement id = record.get("courseId");
        return id == null || id.isJsonNull() || id.getAsString().isEmpty() ? -1 : Integer.parseInt(id.getAsString());
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The Authorization header's token, without a leading "bearer" (any case). */
    private static String token(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return "";
        h = h.trim();
        return (h.toLowerCase().startsWith("bearer") ? h.substring(6) : h).trim();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("code", 200);
        r.addProperty("msg", "成功");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(5);
        byte[] bytes = null;
        String type = "image/png";
        if (path.startsWith("/web/")) {
            JsonElement page = seed.getAsJsonObject("pages").get(name);
            bytes = page == null ? null : page.getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (!name.contains("..")) {
            try (InputStream in = StubServer.class.getResourceAsStream("/img/" + name)) {
                bytes = in == null ? null : in.readAllBytes();
            }
        }
        if (bytes == null) {
            send(ex, 404, fail(404, "文件不存在"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject reply) throws IOException {
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
