// Stand-in for the app's server, which cannot be had here: a small working replacement of the
// Retrofit API the app calls (see ApiService), answering from /server-data.json. Local runs and
// tests only; JDK HttpServer + Gson, bound to 127.0.0.1.
package com.renvenia.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** A stand-in for the app's server: see the comment at the top of this file. */
public final class AppServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String DEFAULT_ORG = "100101";
    private static final String CREATE_TIME = "2024-03-01 08:00:00";

    /** A user as the app's UserInfo sees it; the password is never sent back. */
    static final class User {
        String appUserId, phone, nickName, head, sex, orgId, orgName, schoolName, isPay = "0";
        transient String password;
    }

    /** The envelope of every reply (the app's BaseResponse). */
    static final class Reply {
        String responseCode, responseMessage, token, ticket;
        Object responseData;

        Reply(String code, String message, Object data) {
            responseCode = code; responseMessage = message; responseData = data;
        }
    }

    /** The file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName; this.bytes = bytes;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> articles = new LinkedHashMap<>(); // id -> article
    private final Map<String, User> users = new LinkedHashMap<>();          // phone -> user
    private final Map<String, String[]> pendingSms = new HashMap<>();       // phone -> {code, ticket}
    private final Map<String, String> outbox = new ConcurrentHashMap<>();   // phone -> last code
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> served = new ConcurrentHashMap<>();  // serviceId -> requests
    private final SecureRandom random = new SecureRandom();
    private final Path uploadDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private int nextUserId = 8001;

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/server-data.json")) {
            if (in == null) throw new IOException("/server-data.json is not on the classpath");
            data = new JsonParser().parse(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.password = str(e.getAsJsonObject(), "password");
            u.isPay = "0";
            users.put(u.phone, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.appUserId) + 1);
        }
        // Flatten the nested journal and school-style articles into one table by id.
        for (JsonObject i : list(data, "issues")) {
            for (JsonObject c : list(i, "columns")) {
                for (JsonObject a : list(c, "articles")) addArticle(a, str(i, "id"), str(c, "lmid"), str(c, "name"), "", "");
            }
        }
        for (JsonObject g : list(data, "schoolGroups")) {
            for (JsonObject a : list(g, "articles")) addArticle(a, "", str(g, "id"), str(g, "lmName"), str(g, "orgid"), str(g, "title"));
        }
        uploadDir = Files.createTempDirectory("appserver-upload");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    private void addArticle(JsonObject a, String qkid, String lmid, String lmName, String orgid, String orgName) {
        articles.put(str(a, "id"), merge(a.deepCopy(), obj("qkid", qkid, "lmid", lmid, "lmName", lmName, "orgid", orgid, "orgName", orgName)));
    }

    // ---- public API ----

    /** Binds 127.0.0.1:port (0 = a free port), loads the data and starts serving. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        System.out.println("[AppServer] serving at " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to the phone, or null if none. */
    public String sentCode(String phone) {
        return outbox.get(phone);
    }

    /** How many requests with this serviceId have come in. */
    public int requests(String serviceId) {
        return served.getOrDefault(serviceId, 0);
    }

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("server.port", "8081");
        AppServer server = start(Integer.parseInt(port.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            Upload upload = readBody(ex, p);
            System.out.println("[REQ] " + ex.getRequestMethod() + " " + path + " serviceId=" + p.get("serviceId")
                    + " params=" + p + (upload != null ? " headFile=" + upload.fileName + " (" + upload.bytes.length + " bytes)" : ""));
            served.merge(String.valueOf(p.get("serviceId")), 1, Integer::sum);
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                if (name.matches("[A-Za-z0-9_-]+")) {
                    send(ex, 200, "image/png", images.computeIfAbsent(name, AppServer::png));
                    return;
                }
            } else if (path.startsWith("/upload/")) {
                String name = path.substring(8);
                Path file = uploadDir.resolve(name.matches("[A-Za-z0-9_-]+\\.[A-Za-z0-9]+") ? name : "-");
                if (Files.isRegularFile(file)) {
                    send(ex, 200, mime(name), Files.readAllBytes(file));
                    return;
                }
            }
            Reply reply;
            int status = 200;
            switch (path) {
                case "/api/gateway": reply = gateway(p); break;
                case "/api/aboutUs": reply = aboutUs(p.get("type")); break;
                case "/api/uploadHead": reply = uploadHead(p.get("phone"), upload); break;
                default: reply = error("000010", "接口不存在"); status = 404;
            }
            send(ex, status, JSON, gson.toJson(reply).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, gson.toJson(error("000010", "服务器错误")).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Merges JSON, form or multipart body fields into p; returns the "headFile" part, if any. */
    private Upload readBody(HttpExchange ex, Map<String, String> p) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            return parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), p);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else {
            parseForm(text, p);
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!k.isEmpty()) {
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static Upload parseMultipart(byte[] body, String contentType, Map<String, String> p) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return null;
        String delim = "--" + bm.group(1);
        String s = new String(body, ISO_8859_1); // one char per byte, so parts map back to bytes
        Upload upload = null;
        for (int pos = s.indexOf(delim); pos >= 0; ) {
            int start = pos + delim.length();
            int next = s.indexOf("\r\n" + delim, start);
            if (s.startsWith("--", start) || next < 0) break;
            String part = s.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(ISO_8859_1);
                String name = attr(headers, "name"), fileName = attr(headers, "filename");
                if (fileName != null) {
                    if ("headFile".equals(name)) {
                        upload = new Upload(fileName, content);
                    }
                } else if (name != null) {
                    p.put(name, new String(content, UTF_8));
                }
            }
            pos = next + 2;
        }
        return upload;
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
    }

    // ---- services ----

    private synchronized Reply gateway(Map<String, String> p) {
        String orgId = p.containsKey("orgId") && !p.get("orgId").isEmpty() ? p.get("orgId") : DEFAULT_ORG;
        String sid = String.valueOf(p.get("serviceId"));
        switch (sid) {
            case "10000": return phoneLogin(p.get("phone"), p.get("password"));
            case "10001": return updateInfo(p);
            case "10003": return ok(chooseCity(p.get("parentId")));
            case "10004": return ok(search(p.get("info")));
            case "10005": return sendSms(p.get("phone"));
            case "10006": return smsLogin(p.get("phone"), p.get("code"), p.get("ticket"));
            case "20001": return ok(issues());
            case "20002": return ok(banners());
            case "20003":
            case "20005": return article(p.get("id"));
            case "20004": return ok(catalog(p.get("id")));
            case "20006": return ok(schoolCatalog(orgId));
            case "20008": return ok(indexSchoolStyle(orgId));
            default: return error("000010", "不支持的服务：" + sid);
        }
    }

    private JsonArray chooseCity(String parentId) {
        String parent = parentId == null || parentId.isEmpty() ? "1001" : parentId;
        JsonArray out = new JsonArray();
        for (JsonObject org : list(data, "orgs")) {
            if (parent.equals(str(org, "parentId"))) out.add(pick(org, "orgId", "parentId", "name"));
        }
        return out;
    }

    private Reply sendSms(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) return error("000003", "手机号码不正确");
        String code = String.format("%04d", random.nextInt(10000));
        String ticket = Long.toHexString(random.nextLong());
        pendingSms.put(phone, new String[]{code, ticket});
        outbox.put(phone, code);
        System.out.println("[SMS] to " + phone + ": " + code);
        Reply r = new Reply("000000", "发送成功", null);
        r.ticket = ticket;
        return r;
    }

    private Reply smsLogin(String phone, String code, String ticket) {
        String[] sent = phone == null ? null : pendingSms.get(phone);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(ticket)) return error("000004", "验证码错误");
        pendingSms.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.appUserId = String.valueOf(nextUserId++);
            u.phone = phone;
            u.nickName = "";
            u.head = "";
            users.put(phone, u);
        }
        return loggedIn(u);
    }

    private Reply phoneLogin(String phone, String password) {
        User u = phone == null ? null : users.get(phone);
        if (u == null || u.password == null || !u.password.equals(password)) return error("000005", "手机号或密码错误");
        return loggedIn(u);
    }

    private Reply loggedIn(User u) {
        Reply r = new Reply("000000", "登录成功", u);
        r.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return r;
    }

    private Reply updateInfo(Map<String, String> p) {
        User u = null;
        for (User each : users.values()) {
            if (each.appUserId.equals(p.get("appUserId"))) u = each;
        }
        if (u == null && p.get("phone") != null) u = users.get(p.get("phone"));
        if (u == null) return error("000002", "登录已失效，请重新登录");
        u.nickName = p.getOrDefault("nickName", u.nickName);
        u.sex = p.getOrDefault("sex", u.sex);
        u.orgId = p.getOrDefault("orgId", u.orgId);
        u.orgName = p.getOrDefault("orgName", u.orgName);
        u.schoolName = p.getOrDefault("schoolName", u.schoolName);
        return new Reply("000000", "修改成功", u);
    }

    private synchronized Reply uploadHead(String phone, Upload upload) throws IOException {
        User u = phone == null ? null : users.get(phone);
        if (u == null) return error("000002", "登录已失效，请重新登录");
        if (upload == null || upload.bytes.length == 0) return error("000007", "请选择头像图片");
        String ext = upload.fileName.substring(upload.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String file = u.appUserId + "_" + System.currentTimeMillis() + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
        Files.write(uploadDir.resolve(file), upload.bytes);
        u.head = baseUrl() + "/upload/" + file;
        return new Reply("000000", "上传成功", u);
    }

    private JsonObject search(String info) {
        String kw = info == null ? "" : info.trim().toLowerCase(Locale.ROOT);
        JsonArray schools = new JsonArray(), issues = new JsonArray(), titles = new JsonArray(), authors = new JsonArray();
        for (JsonObject a : kw.isEmpty() ? Collections.<JsonObject>emptyList() : articles.values()) {
            String id = str(a, "id"), title = str(a, "title");
            if (!str(a, "orgid").isEmpty() && (has(str(a, "orgName"), kw) || has(title, kw))) schools.add(obj("id", id, "name", title));
            if (has(title, kw)) titles.add(obj("id", id, "name", title));
            if (has(str(a, "author"), kw)) authors.add(obj("id", id, "title", title));
        }
        for (JsonObject i : kw.isEmpty() ? Collections.<JsonObject>emptyList() : list(data, "issues")) {
            if (has(str(i, "qkTitle"), kw) || has(str(i, "name"), kw)) issues.add(pick(i, "id", "name"));
        }
        return obj("xyfcList", schools, "qkList", issues, "wzList", titles, "articlerList", authors);
    }

    private JsonArray issues() {
        JsonArray out = new JsonArray();
        for (JsonObject i : list(data, "issues")) {
            JsonObject o = pick(i, "id", "name", "qkTitle", "year", "amount", "yearAmount");
            o.addProperty("bookImg", baseUrl() + "/img/book" + (out.size() + 1) + ".png");
            out.add(o);
        }
        return out;
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("banners")) {
            String title = str(articles.get(id.getAsString()), "title");
            out.add(obj("id", id.getAsString(), "title", title, "bookimg", baseUrl() + "/img/banner" + (out.size() + 1) + ".png"));
        }
        return out;
    }

    private Reply article(String id) {
        JsonObject a = id == null ? null : articles.get(id);
        if (a == null) return error("000006", "文章不存在");
        String img = baseUrl() + "/img/art" + id + ".png";
        String html = "<h3>" + str(a, "title") + "</h3><p>" + str(a, "author") + "</p><p>" + str(a, "body")
                + "</p><p><img src=\"" + img + "\"/></p>";
        JsonObject o = pick(a, "id", "title", "author", "orgid", "qkid", "lmid");
        return ok(merge(o, obj("titleson", str(a, "lmName"), "content", html, "createTime", CREATE_TIME, "stat", "1",
                "bookimg", img, "isPay", "0", "sortNum", id, "isTop", "0")));
    }

    private JsonArray catalog(String issueId) {
        JsonArray out = new JsonArray();
        for (JsonObject i : list(data, "issues")) {
            if (!str(i, "id").equals(issueId)) continue;
            for (JsonObject c : list(i, "columns")) {
                JsonArray items = new JsonArray();
                for (JsonObject a : list(c, "articles")) items.add(pick(articles.get(str(a, "id")), "id", "lmid", "qkid", "title"));
                out.add(obj("name", str(c, "name"), "yyarticeList", items));
            }
        }
        return out;
    }

    private JsonArray schoolCatalog(String orgId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(data, "schoolGroups")) {
            if (!str(g, "orgid").equals(orgId)) continue;
            JsonArray items = new JsonArray();
            for (JsonObject a : list(g, "articles")) {
                JsonObject o = pick(articles.get(str(a, "id")), "id", "title", "author", "lmid", "lmName", "orgid", "orgName", "qkid");
                items.add(merge(o, obj("isPay", "0", "createTime", CREATE_TIME)));
            }
            out.add(merge(pick(g, "id", "title", "lmName", "orgid"), obj("isPay", "0", "yyArticeList", items)));
        }
        return out;
    }

    private JsonArray indexSchoolStyle(String orgId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles.values()) {
            if (str(a, "orgid").equals(orgId)) out.add(pick(a, "id", "title", "qkid", "lmid"));
        }
        return out;
    }

    private Reply aboutUs(String type) {
        String key = type == null ? "" : type.trim().replaceAll("\\.0+$", "");
        String html = str(data.getAsJsonObject("about"), key);
        if (html.isEmpty()) return error("000007", "类型不正确");
        return ok(obj("content", html));
    }

    // ---- helpers ----

    private static Reply ok(Object data) {
        return new Reply("000000", "成功", data);
    }

    private static Reply error(String code, String message) {
        return new Reply(code, message, null);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(String text, String lowerKeyword) {
        return text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** A JSON object from key, value pairs (values: JsonElement or anything shown as a string). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** The named fields of src as strings ("" when missing). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    /** A solid-colour PNG whose colour and size follow the name. */
    private static byte[] png(String name) {
        int w = name.startsWith("banner") ? 360 : name.startsWith("book") ? 120 : 240;
        int h = name.startsWith("banner") ? 160 : name.startsWith("book") ? 160 : 150;
        int c = (name.hashCode() * 0x9E3779B1) | 0x404040; // spread, so book1 and book2 differ
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++, i += 3) {
                raw[i] = (byte) (c >> 16); raw[i + 1] = (byte) (c >> 8); raw[i + 2] = (byte) c;
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
