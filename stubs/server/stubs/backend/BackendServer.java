// Stand-in for the app's REST backend, used by the start command and by the tests. It is a small
// in-memory HTTP server on 127.0.0.1 that keeps users, tokens, creations, likes, orders and point
// balances, seeded from stubs/data/seed.json, and answers the paths of the app's api/*ApiService
// interfaces from that state. Generation (images, videos, lip sync, chat) is a placeholder renderer.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class BackendServer {
    /** Answer codes in the {"code","msg","data"} envelope; HTTP status is 200 for all of them. */
    public static final int OK = 200, BAD = 400, NO_AUTH = 401, DENIED = 403, MISSING = 404,
            POINTS_SHORT = 1100, POINTS_EMPTY = 1101, NEED_VIP_FOR_POINTS = 1102, NO_TEMPLATE = 1103,
            FREE_USED = 1107, VIP_ONLY = 1111;
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final SecureRandom RND = new SecureRandom();
    static final long DAY = 86_400_000L;

    interface Route { Object run(Req r) throws Exception; }

    static final class Halt extends RuntimeException {
        final Object body;
        private static final long serialVersionUID = 1L;
        Halt(Object body) { super(null, null, false, false); this.body = body; }
    }

    static final class Stream { final List<String> parts = new ArrayList<>(); }

    static final class User {
        String id, uid, key, phone = "", wx, name;
        int balance;
        long vipEnd, couponEnd, offerEnd;
        final LinkedHashSet<String> likes = new LinkedHashSet<>();
        final Set<Integer> freeUsed = new HashSet<>();
    }

    static final class Creation {
        String id, userId = "0", title, info, cover, url, ratio = "9:16", failMsg, freeUseMsg;
        int type, imgVideo, consumeType, cost, reports, seededLikes;
        long created, doneAt;
        boolean settled, announced;
        List<String> inputs = List.of();
    }

    static final class Order { String no, userId; JsonObject item; boolean paid; }
    static final class Rec { String userId, text; int amount, type; long time; }
    static final class Upload { byte[] data; String type; }

    final JsonObject seed = loadSeed();
    final Map<Integer, JsonObject> classes = new LinkedHashMap<>(), templates = new LinkedHashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new HashMap<>(), byKey = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, String> teen = new HashMap<>(), abGroups = new HashMap<>();
    final Set<String> popped = new HashSet<>(), activeDevices = new HashSet<>();
    final Map<String, Creation> creations = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, List<String>> chats = new HashMap<>();
    final Map<Integer, Integer> browses = new HashMap<>();
    final List<Rec> recs = new ArrayList<>();
    final List<JsonElement> feedback = new ArrayList<>(), pageReports = new ArrayList<>();
    final HttpServer http;
    final ExecutorService pool;
    final String base;
    volatile long genDelayMs = Long.getLong("backend.genDelayMs", 3000L);
    int nextId = 10001, nextUser = 1;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
    }

    private BackendServer(int port) throws IOException {
        for (JsonObject c : arr(seed, "classes")) {
            classes.put(id(c), c);
            for (JsonObject t : arr(c, "templates")) {
                t.addProperty("cls", id(c));
                templates.put(id(t), t);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        long now = System.currentTimeMillis();
        for (JsonObject w : arr(seed, "works")) {
            Creation c = new Creation();
            c.id = String.valueOf(nextId++);
            c.type = num(w, "t", 0);
            c.imgVideo = num(w, "v", 2);
            c.title = str(w, "title", "");
            c.info = str(w, "d", "");
            c.ratio = str(w, "ratio", c.ratio);
            c.cover = media("w" + c.id + ".png");
            c.url = c.imgVideo == 1 ? media("w" + c.id + ".mp4") : c.cover;
            c.created = c.doneAt = now - (creations.size() + 1) * 3_600_000L;
            c.settled = true;
            c.seededLikes = num(w, "likes", 0);
            creations.put(c.id, c);
        }
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the last SMS code made for this phone, or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** Test hook, the only way an order becomes paid: credits the item's points and VIP days. */
    public synchronized void markPaid(String outTradeNo) {
        Order o = orders.get(outTradeNo);
        if (o == null || o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        if (u == null) return;
        long now = System.currentTimeMillis();
        if (num(o.item, "days", 0) > 0) u.vipEnd = Math.max(now, u.vipEnd) + num(o.item, "days", 0) * DAY;
        int pts = num(o.item, "bal", 0);
        if (pts > 0) {
            u.balance += pts;
            rec(u, pts, "购买" + str(o.item, "name", ""));
        }
    }

    /** Test hook: changes one of seed.json's "settings" (the audit answer's values) while the server runs. */
    public synchronized void setting(String name, Number value) { seed.getAsJsonObject("settings").addProperty(name, value); }

    /** Test hook: how long a new creation stays "generating" (default 3 s, or -Dbackend.genDelayMs). */
    public void setGenerateDelayMs(long ms) { genDelayMs = ms; }

    // ---------------------------------------------------------------- plumbing

    final class Req {
        final HttpExchange x;
        final String path;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;
        JsonElement json = JsonNull.INSTANCE;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            path = x.getRequestURI().getPath();
            Media.form(x.getRequestURI().getRawQuery(), q);
            body = x.getRequestBody().readAllBytes();
            if (body.length > 0 && !String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                String s = new String(body, StandardCharsets.UTF_8);
                try {
                    json = JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
                if (!json.isJsonObject() && !json.isJsonArray()) {
                    JsonObject o = new JsonObject();
                    Media.form(s.trim(), new HashMap<>()).forEach(o::addProperty);
                    json = o;
                }
            }
        }

        String s(String k) {
            String v = q.get(k);
            if (v != null) return v;
            JsonElement e = json.isJsonObject() ? json.getAsJsonObject().get(k) : null;
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (RuntimeException e) {
                return d;
            }
        }

        List<String> list(String k) {
            JsonElement e = json.isJsonObject() ? json.getAsJsonObject().get(k) : null;
            List<String> l = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) if (v.isJsonPrimitive()) l.add(v.getAsString());
            return l;
        }

        String token() {
            String t = x.getRequestHeaders().getFirst("Authorization");
            t = t == null ? "" : t.replaceFirst("^(?i)bearer\\s+", "").trim();
            return t.isEmpty() ? null : t; // an empty header (signed out) is no token
        }

        String device() { return nz(q.get("androidId")).isEmpty() ? "anon" : q.get("androidId"); }
    }

    void on(String path, Route r) { routes.put(path, r); }

    void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getPath();
            if (p.startsWith("/files/") || p.startsWith("/media/")) {
                serveMedia(x, p);
                return;
            }
            Route h = routes.get(p);
            if (h == null) {
                send(x, 404, err(MISSING, "no such path: " + p));
                return;
            }
            Req r = new Req(x);
            Object out;
            synchronized (this) {
                settle();
                try {
                    out = h.run(r);
                } catch (Halt e) {
                    out = e.body;
                }
            }
            if (out instanceof Stream) {
                x.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
                x.sendResponseHeaders(200, 0);
                try (OutputStream o = x.getResponseBody()) {
                    for (String part : ((Stream) out).parts) {
                        o.write(part.getBytes(StandardCharsets.UTF_8));
                        o.flush();
                        Thread.sleep(40);
                    }
                }
            } else {
                // the login API's answers are wrapped in Retrofit's Response: a refusal is an HTTP error there
                int code = out instanceof Map && ((Map<?, ?>) out).get("code") instanceof Integer ? (Integer) ((Map<?, ?>) out).get("code") : 200;
                send(x, LOGIN_API.contains(p) && code != 200 ? code : 200, out);
            }
        } catch (Exception e) {
            try {
                send(x, 500, err(500, String.valueOf(e)));
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            x.close();
        }
    }

    static final Set<String> LOGIN_API = Set.of("/users/getLoginVerifyCode", "/users/login", "/users/oneClickLogin", "/users/wechatLogin");

    static void send(HttpExchange x, int status, Object body) throws IOException {
        byte[] b = G.toJson(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
    }

    void serveMedia(HttpExchange x, String p) throws IOException {
        String name = p.substring(p.lastIndexOf('/') + 1);
        byte[] b;
        String type = Media.contentType(name);
        if (p.startsWith("/files/")) {
            Upload u;
            synchronized (this) {
                u = uploads.get(name);
            }
            if (u == null) {
                send(x, 404, err(MISSING, "no such file"));
                return;
            }
            b = u.data;
            type = u.type;
        } else {
            b = name.endsWith(".mp4") ? Media.MP4 : name.endsWith(".wav") ? Media.wav() : Media.png(name.hashCode());
        }
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(200, head ? -1 : b.length);
        if (!head) x.getResponseBody().write(b);
    }

    static JsonObject loadSeed() {
        for (String p : new String[] {System.getProperty("backend.seed", ""), "stubs/data/seed.json", "../stubs/data/seed.json"}) {
            try {
                if (!p.isEmpty() && Files.isRegularFile(Path.of(p))) return JsonParser.parseString(Files.readString(Path.of(p))).getAsJsonObject();
            } catch (Exception e) {
                System.err.println("backend stand-in: bad seed " + p + ": " + e);
            }
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/data/seed.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            System.err.println("backend stand-in: bad seed resource: " + e);
        }
        System.err.println("backend stand-in: no seed data found, starting with empty catalogues");
        return new JsonObject();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) { return m("code", OK, "msg", "success", "data", data); }
    static Map<String, Object> err(int code, String msg) { return m("code", code, "msg", msg, "data", null); }
    static Halt halt(int code, String msg) { return new Halt(err(code, msg)); }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonElement raw(JsonObject o, String k) { return o.has(k) ? o.get(k) : new JsonArray(); }

    static List<JsonObject> arr(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) if (v.isJsonObject()) l.add(v.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String k, String d) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : d;
    }

    static int num(JsonObject o, String k, int d) {
        try {
            JsonElement e = o.get(k);
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : d;
        } catch (RuntimeException x) {
            return d;
        }
    }

    static int id(JsonObject o) { return num(o, "id", 0); }

    static String nz(String s) { return s == null ? "" : s; }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte v : b) sb.append(String.format("%02x", v));
        return sb.toString();
    }

    static <T> Map<String, Object> page(List<T> all, int no, int size, Function<T, Object> f, boolean asText) {
        size = Math.max(1, size);
        int from = Math.min(all.size(), (Math.max(1, no) - 1) * size), pages = (all.size() + size - 1) / size;
        List<Object> l = all.subList(from, Math.min(all.size(), from + size)).stream().map(f).toList();
        return m("list", l, "pages", asText ? String.valueOf(pages) : pages, "total", asText ? String.valueOf(all.size()) : all.size());
    }

    String media(String name) { return base + "media/" + name; }

    // ---------------------------------------------------------------- state helpers

    User user(Req r) {
        String t = r.token(), id = t == null ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    User me(Req r) {
        User u = user(r);
        if (u == null) throw halt(NO_AUTH, r.token() == null ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    boolean vip(User u) { return u.vipEnd > System.currentTimeMillis(); }

    void rec(User u, int amount, String text) {
        Rec r = new Rec();
        r.userId = u.id;
        r.amount = amount;
        r.type = amount >= 0 ? 1 : 2;
        r.text = text;
        r.time = System.currentTimeMillis();
        recs.add(r);
    }

    int status(Creation c) { return System.currentTimeMillis() < c.doneAt ? 2 : c.failMsg != null ? 3 : 1; }

    /** Finishes creations whose render time is over; failed ones give their points back. */
    void settle() {
        for (Creation c : creations.values()) {
            if (c.settled || status(c) == 2) continue;
            c.settled = true;
            User u = users.get(c.userId);
            if (c.failMsg != null && u != null && c.cost > 0) {
                u.balance += c.cost;
                rec(u, c.cost, "生成失败退还");
            }
        }
    }

    /** The renderer can read only files this server holds: uploads and its own media. */
    boolean readable(String url) {
        if (url == null) return false;
        if (url.startsWith(base + "media/")) return true;
        return url.startsWith(base + "files/") && uploads.containsKey(url.substring(url.lastIndexOf('/') + 1));
    }

    Creation draft(String title, String info, List<String> inputs, int imgVideo) {
        Creation c = new Creation();
        c.id = String.valueOf(nextId++);
        c.title = title;
        c.info = info;
        c.inputs = inputs;
        c.imgVideo = imgVideo;
        c.cover = inputs.isEmpty() ? media("c" + c.id + ".png") : inputs.get(0);
        c.url = imgVideo == 1 ? media("c" + c.id + ".mp4") : c.cover;
        return c;
    }

    /** Charges the user and stores the creation as generating; answers the error envelope when it can't. */
    Object charge(User u, Creation c, int cost, boolean vipOnly, String what) {
        if (vipOnly && !vip(u)) return err(VIP_ONLY, "该功能仅限会员使用，请开通会员");
        if (u.balance < cost) {
            int code = !vip(u) ? NEED_VIP_FOR_POINTS : u.balance > 0 ? POINTS_SHORT : POINTS_EMPTY;
            return err(code, "点数不足：需要" + cost + "点，当前" + u.balance + "点");
        }
        u.balance -= cost;
        if (cost > 0) rec(u, -cost, what);
        long now = System.currentTimeMillis();
        c.userId = u.id;
        c.cost = cost;
        c.created = now;
        c.doneAt = now + genDelayMs;
        for (String in : c.inputs) if (!readable(in)) c.failMsg = "素材无法读取，点数已退还";
        creations.put(c.id, c);
        return null;
    }

    Map<String, Object> item(Creation c, User viewer) {
        int st = status(c);
        long left = Math.max(0, c.doneAt - System.currentTimeMillis());
        return m("id", c.id, "userId", c.userId, "title", c.title, "describeInfo", nz(c.info), "coverImg", c.cover, "url", c.url,
                "imgVideo", c.imgVideo, "videoRatio", c.ratio, "createTime", TF.format(Instant.ofEpochMilli(c.created)),
                "status", st, "errMsg", st == 3 ? c.failMsg : null, "waitMsg", st == 2 ? "生成中，预计还需" + (left + 999) / 1000 + "秒" : null,
                "consumeType", c.consumeType, "describeImg", c.inputs, "likeCount", likes(c),
                "hasLike", viewer != null && viewer.likes.contains(c.id) ? 1 : 0,
                "balance", viewer == null ? 0 : viewer.balance, "freeUseMsg", c.freeUseMsg);
    }

    int likes(Creation c) {
        return c.seededLikes + (int) users.values().stream().filter(u -> u.likes.contains(c.id)).count();
    }

    List<Creation> mine(User u) {
        List<Creation> l = creations.values().stream().filter(c -> c.userId.equals(u.id)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    Map<String, Object> login(String key, String phone, String wx) {
        User u = byKey.get(key);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUser++);
            u.uid = String.valueOf(10_000_000 + Integer.parseInt(u.id));
            u.key = key;
            u.phone = phone;
            u.wx = wx;
            u.name = phone.isEmpty() ? "微信用户" + u.uid.substring(4) : "用户" + phone.substring(7);
            users.put(u.id, u);
            byKey.put(key, u);
            int gift = num(seed, "newUserPoints", 0);
            if (gift > 0) {
                u.balance = gift;
                rec(u, gift, "新用户赠送");
            }
        }
        String t = hex(16);
        tokens.put(t, u.id);
        return ok(m("avatar", media("avatar" + u.id + ".png"), "expireTime", TF.format(Instant.now().plusMillis(30 * DAY)),
                "phone", u.phone, "token", t, "uid", u.uid, "userId", u.id, "username", u.name));
    }

    String teenKey(Req r) {
        User u = user(r);
        return u != null ? "u" + u.id : "d" + r.device();
    }

    // ---------------------------------------------------------------- templates

    JsonObject tpl(Req r) {
        JsonObject t = templates.get(r.i("templateId", -1));
        if (t == null) throw halt(NO_TEMPLATE, "模板不存在或已下线");
        return t;
    }

    boolean isVideo(JsonObject t) { return num(t, "v", 0) == 1; }

    String tplCover(JsonObject t) { return media("t" + id(t) + (isVideo(t) ? ".mp4" : ".png")); }

    JsonObject cls(JsonObject t) { return classes.getOrDefault(num(t, "cls", 0), new JsonObject()); }

    Map<String, Object> homeTpl(JsonObject t) {
        return m("coverImgVideo", isVideo(t) ? 1 : 2, "coverUrl", tplCover(t), "id", id(t), "name", str(t, "name", ""),
                "templatePageId", num(t, "page", 1), "vipImg", num(t, "vip", 0) == 1 ? media("vip.png") : null,
                "tags", raw(t, "tags"), "icon", null);
    }

    Map<String, Object> tplInfo(JsonObject t) {
        int id = id(t), page = num(t, "page", 1);
        Map<String, Object> m = m("balance", num(t, "bal", 0), "bgiImgVideo", 2, "bgiUrl", media("t" + id + "bg.png"),
                "coverImgVideo", isVideo(t) ? 1 : 2, "coverPath", tplCover(t), "templateId", id, "templateName", str(t, "name", ""),
                "templatePageApi", num(cls(t), "dance", 0) == 1 ? 2 : 1, "templatePageId", page, "info", str(cls(t), "text", ""),
                "advisePop", "", "vipImg", num(t, "vip", 0) == 1 ? media("vip.png") : null,
                "uploadImgInfo", page == 2 ? "请上传两张清晰的正脸照片" : "请上传一张清晰的正脸照片", "gusBlurUrl", null, "icon", null);
        m.putAll(m("showOneUrl", media("t" + id + "s1.png"), "showTwoUrl", media("t" + id + "s2.png"), "descOneUrl", null, "descTwoUrl", null));
        return m;
    }

    Map<String, Object> shortcut(JsonObject t, String title, String sub, Object id) {
        JsonObject c = cls(t);
        return m("id", id, "otherId", null, "other", null, "consumeType", null, "mainTitle", title, "deputyTitle", sub,
                "imgVideo", isVideo(t) ? 1 : 2, "url", tplCover(t), "classId", id(c), "className", str(c, "name", ""),
                "templateId", id(t), "templatePageId", num(t, "page", 1));
    }

    Object tplInfoList(Req r, boolean twoPhotos) {
        Integer tid = r.i("templateId", -1);
        JsonObject c = classes.get(r.i("classId", templates.containsKey(tid) ? num(templates.get(tid), "cls", -1) : -1));
        if (c == null) return err(MISSING, "分类不存在");
        List<JsonObject> l = arr(c, "templates").stream().filter(t -> (num(t, "page", 1) == 2) == twoPhotos).toList();
        int idx = 0;
        for (int i = 0; i < l.size(); i++) if (num(l.get(i), "id", 0) == tid) idx = i;
        return ok(m("templateList", l.stream().map(this::tplInfo).toList(), "index", idx));
    }

    Object tplGenerate(Req r, boolean video, boolean freeAllowed) {
        User u = me(r);
        JsonObject t = tpl(r);
        int id = id(t), need = num(t, "page", 1) == 2 ? 2 : 1, cost = num(t, "bal", 0);
        List<String> in = r.list("describeImgList");
        if (in.size() < need) return err(BAD, "请上传" + need + "张照片");
        Creation c = draft(str(t, "name", ""), str(cls(t), "text", ""), in, video || isVideo(t) ? 1 : 2);
        c.consumeType = 10 + num(t, "cls", 0);
        boolean free = freeAllowed && r.i("freeUse", 0) == 1;
        if (free && u.freeUsed.contains(id)) return err(FREE_USED, "该模板的免费次数已用完");
        if (free) c.freeUseMsg = "本作品由免费试用生成，开通会员可去除水印";
        Object e = charge(u, c, free ? 0 : cost, num(t, "vip", 0) == 1, "模板：" + str(t, "name", ""));
        if (e != null) return e;
        if (free) u.freeUsed.add(id);
        return ok(c.id);
    }

    // ---------------------------------------------------------------- orders

    JsonObject itemById(int id) {
        return arr(seed, "items").stream().filter(i -> num(i, "id", -1) == id).findFirst().orElse(null);
    }

    List<JsonObject> items(int type) {
        return arr(seed, "items").stream().filter(i -> num(i, "t", 0) == type).toList();
    }

    Map<String, Object> pack(JsonObject i, User u) {
        return m("id", id(i), "showName", str(i, "name", ""), "originalPrice", num(i, "orig", num(i, "price", 0)),
                "currentPrice", num(i, "price", 0), "finalPayPrice", num(i, "price", 0), "balance", num(i, "bal", 0),
                "description", str(i, "desc", ""), "prompt", str(i, "prompt", null), "userCoupon", coupon(u, i));
    }

    /** The seed's coupon for a signed-in user who is not VIP, on its item, valid "hours" from its first showing. */
    Object coupon(User u, JsonObject i) {
        JsonObject c = obj(seed, "coupon");
        if (u == null || vip(u) || num(c, "item", -1) != id(i)) return null;
        if (u.couponEnd == 0) u.couponEnd = System.currentTimeMillis() + num(c, "hours", 24) * 3_600_000L;
        return m("id", 1, "couponId", 1, "expireTime", u.couponEnd, "name", str(c, "name", ""), "realAmount", num(c, "amount", 0),
                "title", str(c, "title", ""), "itemId", id(i), "hasPop", c.has("pop") && c.get("pop").getAsBoolean());
    }

    /** The seed's one-time offer for a signed-in user who is not VIP, valid "hours" from its first showing. */
    Object offer(User u) {
        JsonObject o = obj(seed, "offer");
        JsonObject i = itemById(num(o, "item", -1));
        if (u == null || vip(u) || i == null) return null;
        if (u.offerEnd == 0) u.offerEnd = System.currentTimeMillis() + num(o, "hours", 1) * 3_600_000L;
        return m("itemId", id(i), "itemType", 1, "expireTime", u.offerEnd, "payWay", num(o, "payWay", 2), "itemName", str(i, "name", ""),
                "showName", str(o, "showName", ""), "popTitle", str(o, "popTitle", ""), "popTextRed", str(o, "popTextRed", ""),
                "popTextBlack", str(o, "popTextBlack", ""), "popPrice", num(i, "price", 0), "imgs", List.of(media("offer.png")));
    }

    List<Object> vipBanners() {
        List<Object> l = new ArrayList<>();
        for (JsonObject b : arr(seed, "banners"))
            l.add(m("id", id(b), "mainTitle", str(b, "title", ""), "deputyTitle", str(b, "sub", ""), "imgVideo", 2,
                    "url", media("vip" + id(b) + ".png"), "icon", null, "iconTitle", null));
        return l;
    }

    Order order(Req r) {
        User u = me(r);
        JsonObject item = itemById(r.i("itemId", -1));
        if (item == null) throw halt(MISSING, "商品不存在");
        Order o = new Order();
        String rid = nz(r.s("requestId"));
        o.no = rid.matches("[0-9A-Za-z_-]{6,64}") && !orders.containsKey(rid) ? rid : hex(16);
        o.userId = u.id;
        o.item = item;
        orders.put(o.no, o);
        return o;
    }

    // ---------------------------------------------------------------- chat

    Object chat(Req r) {
        User u = me(r);
        String q = nz(r.s("content")).trim();
        JsonElement msgs = r.json.isJsonObject() ? r.json.getAsJsonObject().get("messages") : null;
        if (q.isEmpty() && msgs != null && msgs.isJsonArray() && msgs.getAsJsonArray().size() > 0) {
            JsonElement last = msgs.getAsJsonArray().get(msgs.getAsJsonArray().size() - 1);
            if (last.isJsonObject()) q = str(last.getAsJsonObject(), "content", "").trim();
        }
        List<String> hist = chats.computeIfAbsent(u.id + "/" + nz(r.s("sessionId")), k -> new ArrayList<>());
        String reply = q.isEmpty() ? "请先输入你想问的内容。"
                : "（本地替身回复）这是本会话的第" + (hist.size() / 2 + 1) + "个问题：「" + q + "」。真实回答由 AI 服务生成，这里只回显你的问题。";
        hist.add(q);
        hist.add(reply);
        Stream s = new Stream();
        int[] cps = reply.codePoints().toArray();
        for (int i = 0; i < cps.length; i += 8)
            s.parts.add("data:" + G.toJson(m("content", new String(cps, i, Math.min(8, cps.length - i)), "hasEnd", 0)) + "\n\n");
        s.parts.add("data:" + G.toJson(m("content", "", "hasEnd", 1)) + "\n\n");
        return s;
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        JsonObject set = obj(seed, "settings");
        // users
        on("/users/getLoginVerifyCode", r -> {
            String phone = nz(r.s("phone")).trim();
            if (!phone.matches("1\\d{10}")) return err(BAD, "手机号格式不正确");
            // The code reaches only standard output and the lastCode test hook. No text message is
            // sent, unlike a real SMS login, where the code reaches the user's phone. Any
            // valid-looking number can therefore log in when the caller reads the code from the
            // console or from lastCode.
            String code = String.format("%04d", RND.nextInt(10000));
            codes.put(phone, code);
            lastCodes.put(phone, code);
            System.out.println("[SMS to " + phone + "] 验证码 " + code);
            return ok(true);
        });
        on("/users/login", r -> {
            String phone = nz(r.s("phone")).trim(), code = nz(r.s("validateCode")).trim();
            if (!phone.matches("1\\d{10}")) return err(BAD, "手机号格式不正确");
            if (code.isEmpty() || !code.equals(codes.get(phone))) return err(BAD, "验证码错误");
            codes.remove(phone);
            return login(phone, phone, null);
        });
        on("/users/oneClickLogin", r -> {
            // Real Umeng one-key login gives the app a carrier token, and the server must exchange
            // that token with the carrier service to learn the phone number. Here the number is
            // read straight out of the request text, from the "umv:" + number token that the
            // UMVerifyHelper stub builds. Any body containing that pattern therefore logs in as
            // that number.
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("umv:(1\\d{10})").matcher(r.json.toString());
            if (!mt.find()) return err(BAD, "一键登录失败，请使用验证码登录");
            return login(mt.group(1), mt.group(1), null);
        });
        on("/users/wechatLogin", r -> {
            String code = nz(r.s("code")).trim();
            if (code.isEmpty()) return err(BAD, "微信授权失败");
            // A real WeChat login trades the authorization code with WeChat's OAuth service for
            // the user's openid and unionid, and an unknown or reused code is refused there. Here
            // any non-blank code is accepted. The same code always maps to the same account key,
            // and the stored union id is only the hex of the code's String.hashCode.
            return login("wx:" + code, "", "wx" + Integer.toHexString(code.hashCode()));
        });
        on("/users/logout", r -> {
            me(r);
            tokens.remove(r.token());
            return ok(true);
        });
        on("/users/cancelUser", r -> {
            User u = me(r);
            users.remove(u.id);
            byKey.remove(u.key);
            tokens.values().removeIf(u.id::equals);
            creations.values().removeIf(c -> c.userId.equals(u.id));
            orders.values().removeIf(o -> o.userId.equals(u.id));
            recs.removeIf(x -> x.userId.equals(u.id));
            teen.remove("u" + u.id);
            return ok(true);
        });
        on("/users/getCurrentUser", r -> {
            User u = me(r);
            return ok(m("avatar", media("avatar" + u.id + ".png"), "balance", u.balance, "expireTime", u.vipEnd, "hasVip", vip(u) ? 1 : 0,
                    "phone", u.phone, "token", r.token(), "uid", u.uid, "userId", u.id, "username", u.name,
                    "vipEndTime", u.vipEnd > 0 ? TF.format(Instant.ofEpochMilli(u.vipEnd)) : null, "wxUnionId", u.wx));
        });
        on("/users/audit/getAppAuditChannel", r -> ok(m("choseVipBook", set.has("choseVipBook") ? set.get("choseVipBook").getAsBoolean() : true,
                "hasEnable", set.has("hasEnable") && set.get("hasEnable").getAsBoolean(), "currentModel", teen.containsKey(teenKey(r)) ? 0 : 1,
                "defaultShowWatermark", num(set, "defaultShowWatermark", 1), "waterUrl", media("watermark.png"),
                "showWatermarkDialog", !set.has("showWatermarkDialog") || set.get("showWatermarkDialog").getAsBoolean(),
                "probability", num(set, "probability", 100), "proposTempNum", num(set, "proposTempNum", 1),
                "childModelPop", popped.add(r.device()) ? 1 : 0)));
        on("/users/audit/indexOrVipPage", r -> ok(m("indexOrVipPage", num(set, "indexOrVipPage", 0))));
        on("/users/audit/abTest", r -> ok(m("ab1", abGroups.computeIfAbsent(r.device(), d -> (d.hashCode() & 1) == 0 ? "a" : "b"))));
        on("/users/oaidBook", r -> ok(str(set, "oaid", "")));
        on("/advertise/advertise/recordUserActiveApp", r -> ok(activeDevices.add(r.device())));
        on("/users/openCloseChild", r -> {
            String key = teenKey(r), pwd = nz(r.s("password")).trim();
            if (!teen.containsKey(key)) {
                if (!pwd.matches("\\d{4,}")) return err(BAD, "请设置至少4位数字密码");
                teen.put(key, pwd);
                return ok(m("currentModel", 0));
            }
            if (!pwd.equals(teen.get(key))) return err(BAD, "密码错误");
            teen.remove(key);
            return ok(m("currentModel", 1));
        });
        on("/users/submitOpinion", r -> {
            if (nz(r.s("explainInfo")).isBlank()) return err(BAD, "请填写反馈内容");
            feedback.add(r.json);
            return ok(feedback.size());
        });
        // balance and orders
        on("/creation/remainBalance", r -> {
            User u = me(r);
            return ok(m("balance", u.balance, "imageBalance", u.balance, "videoBalance", u.balance));
        });
        on("/balance/userBalance/balanceDetailPage", r -> {
            User u = me(r);
            int type = r.i("type", r.i("balanceType", 0));
            List<Rec> l = recs.stream().filter(x -> x.userId.equals(u.id) && (type == 0 || x.type == type)).collect(Collectors.toList());
            Collections.reverse(l);
            return ok(m("currentBalance", u.balance, "detailPage", page(l, r.i("pageNo", 1), r.i("pageSize", 15),
                    x -> m("changeValue", x.text, "createdTime", TF.format(Instant.ofEpochMilli(x.time)), "amount", Math.abs(x.amount), "type", x.type), false)));
        });
        on("/order/items/v3/getItemListCoupon", r -> ok(m("banner", m("bannerList", vipBanners(), "slideTime", num(set, "slideTime", 3000)),
                "items", items(r.i("itemType", 1)).stream().map(i -> pack(i, user(r))).toList(),
                "bannerTitle", raw(seed, "bannerTitle"), "choseVipBook", true, "specialItem", offer(user(r)))));
        on("/order/items/v3t3/getItemListCoupon", r -> ok(m("banner", m("slideTime", num(set, "slideTime", 3000), "bannerList", vipBanners()),
                "items", items(r.i("itemType", 1)).stream().map(i -> pack(i, user(r))).toList(),
                "choseVipBook", true, "specialItem", offer(user(r)), "payWayList", List.of(1, 2))));
        on("/order/items/v3t3/getItemBalanceList", r -> {
            User u = user(r);
            return ok(m("balance", u == null ? 0 : u.balance, "payWayList", List.of(1, 2), "choseVipBook", true, "itemList",
                    items(2).stream().map(i -> m("id", id(i), "showName", str(i, "name", ""), "currentPrice", num(i, "price", 0),
                            "prompt", str(i, "prompt", null))).toList()));
        });
        on("/order/order/payWayList", r -> ok(List.of(1, 2)));
        on("/order/order/floatList", r -> {
            List<Object> l = new ArrayList<>();
            JsonElement f = raw(seed, "floats");
            for (JsonElement e : f.getAsJsonArray()) l.add(m("avatar", media("float" + l.size() + ".png"), "info", e.getAsString(), "slideTime", 3000));
            return ok(l);
        });
        on("/users/rechargeVip", r -> {
            Order o = order(r);
            String nonce = hex(16), prepay = "wx" + hex(12);
            long ts = System.currentTimeMillis() / 1000;
            // WeChat app payment needs a real app id, a merchant id, a prepay id issued by
            // WeChat's order API and a signature over these fields. Every value here is random or
            // fixed, and phoneAppSign is just the hex of a String.hashCode, so no WeChat client
            // can complete this payment. The order stays unpaid until markPaid is called.
            return ok(m("appId", "wx-stand-in", "partnerId", "stand-in", "prepayId", prepay, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timestamp", ts, "outTradeNo", o.no, "phoneAppSign", Integer.toHexString((prepay + nonce + ts).hashCode())));
        });
        on("/users/rechargeVipAlipay", r -> {
            Order o = order(r);
            // A real Alipay app-pay order string is signed with the merchant's private key and
            // carries more fields. Here the sign field is fixed, so the string cannot be paid by
            // Alipay. The PayTask stub answers "6001" to it regardless, and markPaid remains the
            // only way this order becomes paid.
            return ok(m("outTradeNo", o.no, "orderStr", "out_trade_no=" + o.no + "&total_amount=" + num(o.item, "price", 0) / 100.0
                    + "&subject=" + str(o.item, "name", "") + "&sign=stand-in"));
        });
        on("/order/weChatPay/queryAndUpdateOrder", r -> {
            User u = me(r);
            Order o = orders.get(nz(r.s("outTradeNo")));
            if (o == null || !o.userId.equals(u.id)) return err(MISSING, "订单不存在");
            return ok(m("status", o.paid, "expireTime", u.vipEnd));
        });
        on("/creation/funPageUseStatistics/report", r -> {
            if (r.json.isJsonArray()) r.json.getAsJsonArray().forEach(pageReports::add);
            return ok(null);
        });
        // catalogues
        on("/creation/getIndexCreationType", r -> ok(raw(seed, "types")));
        on("/creation/styleList", r -> ok(arr(seed, "styles").stream().map(s -> m("id", id(s), "title", str(s, "title", ""),
                "styleRemark", str(s, "remark", ""), "url", media("style" + id(s) + ".png"))).toList()));
        on("/creation/v2/imgBaseConf", r -> {
            JsonObject c = obj(seed, "imageConf");
            return ok(m("imageBalance", raw(c, "imageBalance"), "recommends", raw(c, "recommends"), "warning", str(c, "warning", "")));
        });
        on("/creation/v2/videoBaseConf", r -> {
            JsonObject c = obj(seed, "videoConf");
            int ct = r.i("consumeType", 0);
            List<JsonObject> l = arr(c, "creativeList").stream().filter(x -> num(x, "ct", ct) == ct).toList();
            return ok(m("videoBalance", raw(c, "videoBalance"), "warning", str(c, "warning", ""), "creativeList", l.stream().map(x -> m(
                    "id", str(x, "id", ""), "creativeName", str(x, "creativeName", ""), "coverImg", media("creative" + str(x, "id", "") + ".png")))
                    .toList()));
        });
        on("/creation/v2/mouthBaseConf", r -> {
            JsonObject c = obj(seed, "mouthConf");
            return ok(m("unitBalance", num(c, "unitBalance", 0), "instructions", str(c, "instructions", ""), "warning", str(c, "warning", ""),
                    "referenceAudios", arr(c, "audios").stream().map(a -> m("id", id(a), "name", str(a, "name", ""),
                            "duration", num(a, "duration", 1) * 1000 /* seed.json: s; the app: ms */, "audioUrl", media("voice" + id(a) + ".wav"),
                            "audioImgUrl", media("voice" + id(a) + ".png"))).toList()));
        });
        on("/creation/bgmTagList", r -> ok(arr(seed, "bgmTags").stream().map(t -> m("id", id(t), "name", str(t, "name", ""),
                "createTime", 0, "bgiUrl", media("bgmtag" + id(t) + ".png"))).toList()));
        on("/creation/bgmPageList", r -> {
            int type = r.i("typeId", 0);
            Map<Integer, String> names = new HashMap<>();
            arr(seed, "bgmTags").forEach(t -> names.put(id(t), str(t, "name", "")));
            List<JsonObject> l = arr(seed, "bgms").stream().filter(b -> type <= 0 || num(b, "t", 0) == type).toList();
            return ok(page(l, r.i("pageNo", 1), r.i("pageSize", 15), b -> m("id", id(b), "name", str(b, "name", ""),
                    "typeId", num(b, "t", 0), "typeName", names.get(num(b, "t", 0)), "bgiUrl", media("bgm" + id(b) + ".png"),
                    "url", media("bgm" + id(b) + ".wav"), "urlPath", "bgm/bgm" + id(b) + ".wav", "playing", false), false));
        });
        on("/creation/play/playList", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : List.of("video", "image")) {
                JsonObject p = obj(obj(seed, "play"), k);
                List<Object> l = new ArrayList<>();
                for (JsonElement id : raw(p, "tpls").getAsJsonArray()) {
                    JsonObject t = templates.get(id.getAsInt());
                    if (t != null) l.add(shortcut(t, str(t, "name", ""), str(cls(t), "name", ""), null));
                }
                out.put(k, m("typeName", str(p, "typeName", ""), "playList", l));
            }
            return ok(out);
        });
        // templates
        on("/creation/template/bannerList", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject b : arr(seed, "banners")) {
                JsonObject t = templates.get(num(b, "tpl", -1));
                if (t == null) continue;
                Map<String, Object> s = shortcut(t, str(b, "title", ""), str(b, "sub", ""), id(b));
                s.put("url", media("banner" + id(b) + ".png"));
                s.put("imgVideo", 2);
                l.add(s);
            }
            return ok(m("bannerList", l, "slideTime", num(set, "slideTime", 3000)));
        });
        on("/creation/template/indexTemplate", r -> {
            List<Object> l = new ArrayList<>();
            int dance = 0;
            for (JsonObject c : classes.values()) {
                if (num(c, "dance", 0) == 1) dance = id(c);
                else l.add(m("classId", id(c), "className", str(c, "name", ""), "markUrl", null, "line", num(c, "line", 1),
                        "templates", arr(c, "templates").stream().map(this::homeTpl).toList()));
            }
            return ok(m("indexTemplates", l, "danceClassId", dance));
        });
        on("/creation/v3/danceTemplate", r -> {
            JsonObject c = classes.values().stream().filter(x -> num(x, "dance", 0) == 1).findFirst().orElse(new JsonObject());
            return ok(m("classId", id(c), "templates", arr(c, "templates").stream().map(this::homeTpl).toList()));
        });
        on("/creation/v3-1/template/proposTempPop", r -> ok(m("tempList", templates.values().stream().filter(t -> num(t, "pop", 0) == 1)
                .map(t -> m("templateId", id(t), "templatePageId", num(t, "page", 1), "classId", num(t, "cls", 0),
                        "className", str(cls(t), "name", ""), "mainTitle", str(t, "name", ""), "deputyTitle", str(cls(t), "text", ""),
                        "bgiUrl", tplCover(t), "bgiImgVideo", isVideo(t) ? 1 : 2, "placeholder", null)).toList())));
        on("/creation/template/allTemplateByClass", r -> {
            JsonObject c = classes.get(r.i("classId", -1));
            return c == null ? err(MISSING, "分类不存在") : ok(arr(c, "templates").stream().map(this::homeTpl).toList());
        });
        on("/creation/v3-1/template/allTemplateByClass", r -> {
            JsonObject c = classes.get(r.i("classId", -1));
            if (c == null) return err(MISSING, "分类不存在");
            return ok(m("templateList", arr(c, "templates").stream().map(this::homeTpl).toList(),
                    "textInfo", str(c, "text", ""), "className", str(c, "name", ""), "tags", raw(c, "tags")));
        });
        on("/creation/v3-1/template/getTempInfoSingle", r -> tplInfoList(r, false));
        on("/creation/v3-1/template/getTempInfoDouble", r -> tplInfoList(r, true));
        on("/creation/v3-1/template/recordBrowseTemp", r -> {
            browses.merge(r.i("templateId", 0), 1, Integer::sum);
            return ok(null);
        });
        on("/creation/v3-1/template/generateCreation", r -> tplGenerate(r, false, true));
        on("/creation/v3/photoDance", r -> tplGenerate(r, true, true));
        on("/creation/template/generateVideo", r -> tplGenerate(r, true, false));
        // uploads and generation
        on("/creation/uploadFile", r -> {
            me(r);
            List<String> urls = new ArrayList<>();
            for (Media.Part p : Media.multipart(r.body, r.x.getRequestHeaders().getFirst("Content-Type"))) {
                if (p.file == null) continue;
                String ext = nz(p.file).matches(".*\\.[A-Za-z0-9]{1,5}") ? p.file.substring(p.file.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
                Upload up = new Upload();
                up.data = p.data;
                up.type = p.type != null ? p.type : Media.contentType(ext);
                String name = "u" + (uploads.size() + 1) + "-" + hex(4) + ext;
                uploads.put(name, up);
                urls.add(base + "files/" + name);
            }
            return urls.isEmpty() ? err(BAD, "没有收到文件") : ok(urls);
        });
        on("/creation/generateImg", r -> {
            User u = me(r);
            String d = nz(r.s("describeInfo")).trim();
            List<String> in = r.list("describeImgList");
            if (d.isEmpty() && in.isEmpty()) return err(BAD, "请输入描述或上传参考图");
            Creation c = draft(nz(r.s("title")).isEmpty() ? "AI绘画" : r.s("title"), d, in, 2);
            c.ratio = nz(r.s("imgRatio")).isEmpty() ? "1:1" : r.s("imgRatio");
            c.consumeType = r.i("consumeType", 4);
            List<JsonObject> prices = arr(obj(seed, "imageConf"), "imageBalance");
            Object e = charge(u, c, prices.isEmpty() ? 0 : num(prices.get(0), "balance", 0), false, "AI绘画");
            return e != null ? e : ok(List.of(c.id));
        });
        on("/creation/generateVideo", r -> {
            User u = me(r);
            String d = nz(r.s("describeInfo")).trim();
            List<String> in = r.list("describeImgList");
            if (d.isEmpty() && in.isEmpty()) return err(BAD, "请输入描述或上传图片");
            Creation c = draft(nz(r.s("title")).isEmpty() ? "AI视频" : r.s("title"), d, in, 1);
            c.ratio = nz(r.s("videoRatio")).isEmpty() ? "9:16" : r.s("videoRatio");
            c.consumeType = r.i("consumeType", 4);
            int dur = r.i("duration", 0), cost = 0;
            for (JsonObject p : arr(obj(seed, "videoConf"), "videoBalance"))
                if (cost == 0 || num(p, "duration", 0) == dur) cost = num(p, "balance", 0);
            Object e = charge(u, c, cost, false, "AI视频");
            return e != null ? e : ok(c.id);
        });
        on("/creation/v2/generateMouth", r -> {
            User u = me(r);
            JsonObject conf = obj(seed, "mouthConf");
            String video = nz(r.s("videoUrl")).trim(), audio = nz(r.s("audioUrl")).trim();
            int aid = r.i("audioId", 0);
            if (audio.isEmpty() && arr(conf, "audios").stream().anyMatch(a -> id(a) == aid)) audio = media("voice" + aid + ".wav");
            if (video.isEmpty() || audio.isEmpty()) return err(BAD, "请上传视频并选择音频");
            Creation c = draft("口播数字人", "", List.of(video, audio), 1);
            c.cover = media("c" + c.id + ".png");
            c.url = video;
            Object e = charge(u, c, num(conf, "unitBalance", 0), false, "口播数字人");
            return e != null ? e : ok(c.id);
        });
        // creations
        on("/creation/indexPageList", r -> {
            int type = r.i("creationTypeId", 0);
            boolean all = type <= 0 || arr(seed, "types").stream().anyMatch(t -> id(t) == type && num(t, "all", 0) == 1);
            List<Creation> l = creations.values().stream().filter(c -> c.userId.equals("0") && (all || c.type == type)).collect(Collectors.toList());
            String sort = nz(r.s("sortBy"));
            Comparator<Creation> by = sort.equals("likeCount") || all && sort.isEmpty() ? Comparator.comparingInt(this::likes) : Comparator.comparingLong(c -> c.created);
            l.sort("true".equals(r.s("isAsc")) && !sort.isEmpty() ? by : by.reversed());
            User v = user(r);
            return m("code", OK, "msg", "success", "data", page(l, r.i("pageNo", 1), r.i("pageSize", 15), c -> item(c, v), true));
        });
        on("/creation/getCreationInfo", r -> {
            Creation c = creations.get(nz(r.s("createId")));
            return c == null ? err(MISSING, "作品不存在") : ok(item(c, user(r)));
        });
        on("/creation/likeOrCancel", r -> {
            User u = me(r);
            String id = nz(r.s("creationId"));
            if (!creations.containsKey(id)) return err(MISSING, "作品不存在");
            if (r.i("actionType", 1) == 1) u.likes.add(id);
            else u.likes.remove(id);
            return ok(u.likes.contains(id) ? 1 : 0);
        });
        on("/creation/myLikeCreation", r -> {
            User u = me(r);
            List<Creation> l = u.likes.stream().map(creations::get).filter(Objects::nonNull).collect(Collectors.toList());
            Collections.reverse(l);
            return ok(page(l, r.i("pageNo", 1), r.i("pageSize", 15), c -> item(c, u), false));
        });
        on("/creation/v2/myCreation", r -> {
            User u = me(r);
            return ok(page(mine(u), r.i("pageNo", 1), r.i("pageSize", 15), c -> item(c, u), false));
        });
        on("/creation/v2/runningCreations", r -> {
            User u = me(r);
            return ok(mine(u).stream().filter(c -> status(c) == 2).map(c -> item(c, u)).toList());
        });
        on("/creation/getGenerateVideoState", r -> {
            User u = me(r);
            List<Object> l = new ArrayList<>();
            for (Creation c : mine(u)) if (!c.announced && status(c) != 2) {
                c.announced = true;
                l.add(item(c, u));
            }
            return ok(l);
        });
        on("/creation/delMyCreation", r -> {
            User u = me(r);
            List<String> ids = Arrays.asList(nz(r.s("creationId")).split(","));
            for (String id : ids) {
                Creation c = creations.get(id.trim());
                if (c == null) return err(MISSING, "作品不存在");
                if (!c.userId.equals(u.id)) return err(DENIED, "只能删除自己的作品");
            }
            for (String id : ids) {
                creations.remove(id.trim());
                users.values().forEach(x -> x.likes.remove(id.trim()));
            }
            return ok("删除成功");
        });
        on("/creation/reportCreation", r -> {
            me(r);
            Creation c = creations.get(nz(r.s("creationId")));
            if (c == null) return err(MISSING, "作品不存在");
            if (nz(r.s("reason")).isEmpty()) return err(BAD, "请选择举报原因");
            feedback.add(r.json);
            return ok(++c.reports);
        });
        on("/creation/chatToAi", this::chat);
        on("/chat/completions", this::chat);
    }
}
