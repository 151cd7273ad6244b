/*
 * Stand-in for the app's backend HTTP API (the endpoints of http/RetrofitService), and for billing:
 * every user is unpaid unless a test marks it with markPaid/markPermanent. It runs in-process on
 * 127.0.0.1 on an ephemeral port and keeps, in memory: users by phone (portrait path, membership),
 * the last SMS code issued per phone (single-use at login), login tokens, the adOpen setting and the
 * last pay request. Uploaded portraits are stored as files in a temp directory.
 * Every answer is HTTP 200 with a JSON body {code, msg, data}; code 200 is success, 401 means a
 * missing/unknown token, 400 any other refusal. A test can make one path fail instead (failures).
 */
package com.dormeno.youmi.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One account, kept by phone. Guarded by its own monitor. */
    private static final class User {
        final String phone;
        String portrait, endDateTime;
        boolean permanent;
        User(String phone) { this.phone = phone; }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> pendingCodes = new ConcurrentHashMap<>(); // phone -> unused code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();    // phone -> last code sent
    private final Map<String, String> tokens = new ConcurrentHashMap<>();       // token -> phone
    private final Map<String, String> lastTokens = new ConcurrentHashMap<>();   // phone -> newest token
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final File uploadDir;
    private volatile int adOpen = 0;
    private volatile Map<String, Object> lastPay;
    /** For tests: path -> HTTP status to answer with, no body; -1 drops the connection unanswered. */
    public final Map<String, Integer> failures = new ConcurrentHashMap<>();

    private BackendStub() throws IOException {
        uploadDir = Files.createTempDirectory("backend-stub").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static BackendStub start() {
        try {
            BackendStub stub = new BackendStub();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("backend stub failed to start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    // ---- settings, billing hooks and accessors for tests ----

    public void setAdOpen(int adOpen) { this.adOpen = adOpen; }

    /** Billing stand-in: makes the user (created if new) a member until endDateTime (yyyy-MM-dd HH:mm:ss). */
    public void markPaid(String phone, String endDateTime) {
        LocalDateTime.parse(endDateTime, DATE); // reject a malformed date early
        User u = users.computeIfAbsent(phone, User::new);
        synchronized (u) { u.endDateTime = endDateTime; u.permanent = false; }
    }

    /** Billing stand-in: makes the user (created if new) a permanent member. */
    public void markPermanent(String phone) {
        User u = users.computeIfAbsent(phone, User::new);
        synchronized (u) { u.permanent = true; u.endDateTime = null; }
    }

    public String codeFor(String phone) { return lastCodes.get(phone); }

    public boolean hasUser(String phone) { return users.containsKey(phone); }

    public String portraitOf(String phone) {
        User u = users.get(phone);
        if (u == null) return null;
        synchronized (u) { return u.portrait; }
    }

    /** The stored upload for a path returned by upload (e.g. "portrait/uuid.jpg"), or null. */
    public File storedFile(String img) {
        if (img == null || !img.matches("portrait/[0-9a-f-]+\\.[a-z0-9]{1,5}")) return null; // no ../ tricks
        File f = new File(uploadDir, img);
        return f.isFile() ? f : null;
    }

    /** The last goodsPay request: keys id, payPackage, payType (Integer), token, phone; null if none. */
    public Map<String, Object> lastPay() { return lastPay; }

    /** The newest login token issued to the phone, or null (none yet, or the account was deleted). */
    public String tokenOf(String phone) { return lastTokens.get(phone); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Integer failure = failures.get(ex.getRequestURI().getPath());
        if (failure != null) {
            if (failure > 0) ex.sendResponseHeaders(failure, -1);
            ex.close();
            return;
        }
        Map<String, Object> answer;
        try {
            byte[] body = readAll(ex.getRequestBody());
            User user = userFor(ex.getRequestHeaders().getFirst("token"));
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/api/common/upload/portrait")) {
                answer = user == null ? reply(401, "请先登录", null)
                        : upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                answer = route(ex.getRequestMethod() + " " + path, json(body), user);
            }
        } catch (RuntimeException | IOException e) {
            answer = reply(400, "请求错误: " + e.getMessage(), null);
        }
        System.out.println("[backend stub] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                + " -> " + answer.get("code"));
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Map<String, Object> route(String call, JsonObject in, User user) {
        switch (call) {
            case "POST /api/user/getVerify": {
                String phone = str(in, "phone");
                if (phone.isEmpty()) return reply(400, "手机号不能为空", null);
                String code = String.format("%06d", random.nextInt(1_000_000));
                pendingCodes.put(phone, code);
                lastCodes.put(phone, code);
                System.out.println("[backend stub] SMS code for " + phone + ": " + code);
                return reply(200, "发送成功", null);
            }
            case "POST /api/user/login": {
                String phone = str(in, "phone"), code = str(in, "code");
                if (phone.isEmpty() || code.isEmpty()) return reply(400, "手机号或验证码为空", null);
                if (!pendingCodes.remove(phone, code)) return reply(400, "验证码错误", null);
                users.computeIfAbsent(phone, User::new);
                String token = UUID.randomUUID().toString();
                tokens.put(token, phone);
                lastTokens.put(phone, token);
                return reply(200, "登录成功", Collections.singletonMap("cache_key", token));
            }
            case "GET /api/user/getInfo": {
                if (user == null) return reply(401, "请先登录", null);
                synchronized (user) { return reply(200, "成功", map("phone", user.phone, "portrait", user.portrait)); }
            }
            case "POST /api/user/setPortrait": {
                if (user == null) return reply(401, "请先登录", null);
                String portrait = str(in, "portrait");
                if (portrait.isEmpty()) return reply(400, "头像不能为空", null);
                synchronized (user) { user.portrait = portrait; }
                return reply(200, "设置成功", null);
            }
            case "POST /api/app/getApp":
                return reply(200, "成功", Collections.singletonMap("adOpen", adOpen));
            case "POST /api/goods/getGoodsList":
                return reply(200, "成功", Collections.singletonMap("list", Collections.singletonList(product(user))));
            case "POST /api/goods/goodsPay": {
                if (user == null) return reply(401, "请先登录", null);
                int id = num(in, "id"), pack = num(in, "payPackage"), type = num(in, "payType");
                if (id != 1) return reply(400, "商品不存在", null);
                if (pack < 1 || pack > 4) return reply(400, "套餐不存在", null);
                if (type != 1 && type != 2) return reply(400, "支付方式不支持", null);
                String token = UUID.randomUUID().toString().replace("-", "");
                lastPay = Collections.unmodifiableMap(
                        map("id", id, "payPackage", pack, "payType", type, "token", token, "phone", user.phone));
                return reply(200, "成功", Collections.singletonMap("token", token)); // never marks the user paid
            }
            case "POST /api/user/logOff": {
                if (user == null) return reply(401, "请先登录", null);
                users.remove(user.phone, user);
                tokens.values().removeIf(user.phone::equals);
                pendingCodes.remove(user.phone);
                lastTokens.remove(user.phone);
                return reply(200, "注销成功", null);
            }
            default:
                return reply(404, "接口不存在: " + call, null);
        }
    }

    /** The one product, with the calling user's membership (isCan 0 for no user or an unpaid one). */
    private Map<String, Object> product(User user) {
        boolean permanent = false;
        String end = null;
        if (user != null) synchronized (user) { permanent = user.permanent; end = user.endDateTime; }
        if (end != null && !LocalDateTime.parse(end, DATE).isAfter(LocalDateTime.now())) end = null; // expired
        return map("id", 1, "appId", 1, "name", "会员", "priceDay", 1.0, "priceWeek", 6.0, "priceMonth", 18.0,
                "pricePermanent", 68.0, "status", 1, "sort", 1, "img", "goods/vip.png",
                "isCan", permanent || end != null ? 1 : 0, "isPermanent", permanent ? 1 : 0,
                "endDateTime", permanent ? null : end);
    }

    /** Stores the multipart part "file" under portrait/<uuid>.<ext> and answers its relative path. */
    private Map<String, Object> upload(String contentType, byte[] body) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return reply(400, "不是multipart请求", null);
        String raw = new String(body, StandardCharsets.ISO_8859_1); // byte-preserving view of the body
        String delim = "--" + bm.group(1);
        for (int at = raw.indexOf(delim); at >= 0; ) {
            int headStart = at + delim.length() + 2, headEnd = raw.indexOf("\r\n\r\n", headStart);
            if (raw.startsWith("--", at + delim.length()) || headEnd < 0) break;
            int next = raw.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String head = raw.substring(headStart, headEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find() && "file".equals(name.group(1))) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String filename = fn.find() ? fn.group(1) : "";
                String ext = filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? filename.substring(filename.lastIndexOf('.') + 1) : "jpg";
                String img = "portrait/" + UUID.randomUUID() + "." + ext.toLowerCase();
                File dest = new File(uploadDir, img);
                dest.getParentFile().mkdirs();
                Files.write(dest.toPath(), raw.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                return reply(200, "上传成功", Collections.singletonMap("img", img));
            }
            at = next + 2;
        }
        return reply(400, "缺少文件", null);
    }

    // ---- small helpers ----

    private User userFor(String token) {
        String phone = token == null || token.isEmpty() ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    /** An ordered map from alternating keys and values (values may be null). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? -1 : (int) e.getAsDouble();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
