package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static server.Data.*;

/**
 * Stand-in for the app's server, which can't be had: an HTTP server on this machine that answers
 * every call of mvp.usecase.net.RestRepository (POST /methodName, a JSON body or form fields; a
 * private cloud's calls come under /cloud/CODE/) with the envelope {code, msg, data}. Each answer
 * is worked out from the request and the data that Data loads from ldxt.json and keeps in memory.
 * Run alone: java -cp <gson jar>:<classes>:stubs/server/data server.StubServer [port]; tests call
 * start(0) and stop().
 */
public class StubServer {
    /** The port that mvp.usecase.net.Net expects by default. */
    static final int DEFAULT_PORT = 18360;

    /** A failed call: code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object answer(JsonObject p);
    }

    final Data data = new Data();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    /** This server's address as the current request reached it, e.g. http://127.0.0.1:18360/. */
    private String base;

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server at http://127.0.0.1:" + port + "/");
    }

    public StubServer() {
        accounts();
        home();
        category();
        live();
        experience();
        community();
        pages();
    }

    /** Starts on port (0: a free one) of the loopback address and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void on(String name, Route route) {
        routes.put(name, route);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(cloud/[^/]+/)?", "");
        Route route = routes.get(path);
        JsonObject files = data.root.getAsJsonObject("files");
        byte[] out;
        if (path.startsWith("files/") && files.has(path.substring(6))) {
            // A stored file (documents, network-disk uploads), kept in Base64.
            out = Base64.getDecoder().decode(s(files, path.substring(6)));
            exchange.sendResponseHeaders(200, out.length);
        } else if (path.startsWith("files/") && path.endsWith(".png")) {
            // An image the data names but holds no file for: a solid placeholder, coloured by its name.
            out = placeholder(path.substring(6));
            exchange.sendResponseHeaders(200, out.length);
        } else if (route == null) {
            out = new byte[0];
            exchange.sendResponseHeaders(404, -1);
        } else {
            base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject envelope;
            try {
                envelope = obj("code", 0, "msg", "ok", "data", route.answer(params(exchange)));
            } catch (Fail f) {
                envelope = obj("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                // A request the data can't answer (a wrong kind of id, a malformed field).
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // A web page (webapp/...) is the answer's HTML, or the failure's message.
            boolean page = path.startsWith("webapp/");
            String text = !page ? envelope.toString() : envelope.has("data") ? s(envelope, "data") : s(envelope, "msg");
            // Addresses in the data are kept as /files/...: they point at this server.
            out = text.replace("\"/files/", "\"" + base + "files/").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
        }
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The request's JSON body, or its form fields (and the address's query) as strings. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? body : body + "&" + query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    // ---- shared lookups ----

    private JsonObject user(JsonObject p) {
        JsonObject u = data.find("users", "uid", s(p, "uid"));
        if (u == null) {
            throw new Fail(50006, "用户不存在");
        }
        return u;
    }

    private String dptname(JsonObject u) {
        return s(data.department(i(u, "dptval")), "name");
    }

    /** A user as the small-experience screens show one. */
    private JsonObject person(String eid) {
        JsonObject u = data.userByEid(eid);
        return u == null ? null : obj("employee_id", eid, "name", s(u, "name"), "avator", s(u, "headimg"), "dpt", dptname(u));
    }

    private JsonArray persons(JsonArray eids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : eids) {
            out.add(person(e.getAsString()));
        }
        return out;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG of one colour, its hue, saturation and brightness taken from the name's digest. */
    static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int digest = Integer.parseInt(md5(name).substring(0, 5), 16);
        int rgb = Color.HSBtoRGB((digest >> 8) / 4096f, 0.35f + (digest >> 4 & 15) / 40f, 0.6f + (digest & 15) / 50f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A plain web page: the title as heading, a line, and a table of rows. */
    private static String html(String title, String line, List<Object[]> rows) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + line + "</p><table>");
        for (Object[] row : rows) {
            b.append("<tr>");
            for (Object cell : row) {
                b.append("<td>").append(cell).append("</td>");
            }
            b.append("</tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    private int next(String counter) {
        int n = i(data.root, counter) + 1;
        data.root.addProperty(counter, n);
        return n;
    }

    // ---- sign-in, registration, settings ----

    private void accounts() {
        on("login", p -> {
            JsonObject u = data.find("users", "account", s(p, "account"));
            if (u == null) {
                throw new Fail(50006, "用户不存在");
            }
            if (!md5(s(u, "password")).equals(s(p, "password"))) {
                throw new Fail(50001, "密码错误");
            }
            if (b(u, "disabled")) {
                throw new Fail(50027, "账号已停用");
            }
            if (i(u, "bind") == 1 && !s(u, "udid").equals(s(p, "udid"))) {
                throw new Fail(50029, "账号已绑定其他设备");
            }
            return obj("uid", s(u, "uid"), "eid", s(u, "eid"), "name", s(u, "name"), "account", s(u, "account"),
                    "company", s(u, "company"), "dptname", dptname(u), "lang", s(u, "lang"),
                    "shuffle", data.root.get("shuffle"), "hxusr", "im" + s(u, "uid"), "hxpwd", md5("im" + s(u, "password")),
                    "anonymous", b(u, "anonymous"), "push", b(u, "push"), "bind", i(u, "bind"));
        });
        on("sendSmsGuest", p -> {
            String account = s(p, "account");
            registered(account, i(p, "kind") == 1);
            JsonObject codes = sub(data.root, "codes");
            if (codes.has(account) && now() - l(codes.getAsJsonObject(account), "ts") < 60) {
                throw new Fail(50010, "访问太过频繁,请稍候");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.add(account, obj("code", code, "ts", now()));
            // Stands in for the SMS or mail that carries the code.
            System.out.println("verification code for " + account + ": " + code);
            return null;
        });
        on("regusrGuest", p -> {
            String account = s(p, "account");
            registered(account, account.contains("@"));
            boolean token = false;
            for (JsonElement salt : data.all("register_salts")) {
                token |= md5(account + salt.getAsString()).equals(s(p, "token"));
            }
            if (!token) {
                throw new Fail(50020, "token错误");
            }
            JsonObject code = sub(data.root, "codes").getAsJsonObject(account);
            if (code == null || !s(code, "code").equals(s(p, "code"))) {
                throw new Fail(40009, "验证码错误");
            }
            if (now() - l(code, "ts") > 600) {
                throw new Fail(40002, "验证码超时");
            }
            sub(data.root, "codes").remove(account);
            int n = next("next_user");
            JsonObject u = obj("uid", "g" + n, "eid", "G" + n, "account", account, "password", s(p, "password"),
                    "name", s(p, "name"), "company", s(data.root.getAsJsonObject("guest"), "name"), "lang", "zh",
                    "access", 1, "push", true);
            data.all("users").add(u);
            return obj("uid", s(u, "uid"));
        });
        on("forgotPassword", p -> {
            JsonObject u = first(data.all("users"), x -> s(x, "company").equals(s(p, "company"))
                    && s(x, "name").equals(s(p, "name")) && s(x, "account").equals(s(p, "phone"))
                    && (s(p, "serial").isEmpty() || s(x, "account").equals(s(p, "serial"))));
            if (u == null) {
                throw new Fail(50006, "用户不存在");
            }
            u.addProperty("password", String.format("%06d", random.nextInt(1000000)));
            // Stands in for the SMS that carries the new password.
            System.out.println("new password for " + s(u, "account") + ": " + s(u, "password"));
            return null;
        });
        on("cloud", p -> {
            JsonObject c = data.find("companies", "code", s(p, "code"));
            if (c == null) {
                throw new Fail(50006, "企业码不存在");
            }
            return obj("host", base + "cloud/" + s(c, "code") + "/", "name", s(c, "name"));
        });
        on("getApplyConfig", p -> data.root.get("apply_config"));
        on("setApplyInfo", p -> {
            JsonArray applies = arr(data.root, "applies");
            JsonObject a = first(applies, x -> i(x, "apply_id") == i(p, "apply_id") && i(x, "apply_id") != 0);
            if (a == null) {
                a = obj("apply_id", applies.size() + 1);
                applies.add(a);
            }
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (!e.getKey().equals("apply_id")) {
                    a.add(e.getKey(), e.getValue());
                }
            }
            return obj("apply_id", i(a, "apply_id"));
        });
        on("bind", p -> {
            JsonObject u = user(p);
            if (i(u, "bind") == 1 && !s(u, "udid").equals(s(p, "udid"))) {
                throw new Fail(50029, "账号已绑定其他设备");
            }
            u.addProperty("bind", "on".equals(s(p, "option")) ? 1 : 0);
            u.addProperty("udid", s(p, "udid"));
            return null;
        });
        on("setSwitch", p -> {
            user(p).addProperty(s(p, "type"), "on".equals(s(p, "option")));
            return null;
        });
        on("getLiveUserSigAndToken", p -> obj("userSig", md5("ilive:" + s(user(p), "uid") + ":" + today())));
    }

    /** Fails when account already has a user: an address with 40013, a phone with 50009. */
    private void registered(String account, boolean email) {
        if (data.find("users", "account", account) != null) {
            throw email ? new Fail(40013, "该邮箱已注册") : new Fail(50009, "该号码已经是注册用户");
        }
    }

    // ---- home, user center, messages, credits ----

    private void home() {
        on("checkUpdate", p -> {
            JsonObject u = data.find("users", "uid", s(p, "uid"));
            JsonObject config = data.root.getAsJsonObject("config");
            if (u != null && !s(p, "language").isEmpty()) {
                u.addProperty("lang", s(p, "language"));
            }
            JsonObject action = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.root.getAsJsonObject("credit_config").entrySet()) {
                action.addProperty(e.getKey(), i(e.getValue().getAsJsonObject(), "score"));
            }
            return obj("train_config", config.get("train_config"),
                    "new_version", obj("has_new", newer(s(config, "version"), s(p, "version")), "version", s(config, "version"),
                            "content", s(config, "update_note"), "url", "/files/ldxt-" + s(config, "version") + ".apk"),
                    "shuffle", data.root.get("shuffle"), "banner", config.get("banner"), "access", u == null ? 0 : i(u, "access"),
                    "action", action, "need_nps", u != null && !u.has("nps"), "logo", config.get("logo"),
                    "honor", config.get("honor"), "kaoqin", config.get("kaoqin"));
        });
        on("getHomeNote", p -> filter(data.all("notes"), n -> l(n, "ts") <= now()));
        on("mark", p -> {
            JsonObject marks = sub(user(p), "marks");
            marks.addProperty(s(p, "op"), i(marks, s(p, "op")) + 1);
            return null;
        });
        on("mark_v2", p -> {
            JsonObject u = user(p);
            String op = s(p, "op");
            JsonObject config = data.root.getAsJsonObject("credit_config").getAsJsonObject(op);
            JsonArray got = arr(u, "credits");
            int credit = 0;
            if (config != null && first(got, g -> s(g, "op").equals(op) && s(g, "opid").equals(s(p, "opid"))) == null
                    && creditsToday(u, op) < i(config, "cnt")) {
                credit = i(config, "score");
                got.add(obj("op", op, "opid", s(p, "opid"), "day", today(), "credit", credit));
                u.addProperty("credit", i(u, "credit") + credit);
            }
            return obj("credit", credit);
        });
        on("getCreditConfig", p -> {
            JsonObject u = user(p);
            String idx = s(p, "idx");
            JsonObject config = data.root.getAsJsonObject("credit_config").getAsJsonObject(idx);
            JsonObject cfg = new JsonObject();
            if (config != null) {
                cfg.add(idx, obj("status", creditsToday(u, idx) < i(config, "cnt") ? 1 : 0, "score", i(config, "score"),
                        "cnt", i(config, "cnt")));
            }
            return obj("day", today(), "cfg", cfg);
        });
        on("addNPS", p -> {
            user(p).addProperty("nps", i(p, "value"));
            return null;
        });
        on("doAct", p -> {
            JsonObject acts = sub(user(p), "acts");
            for (Map.Entry<String, JsonElement> e : sub(p, "act").entrySet()) {
                JsonObject day = sub(acts, e.getKey());
                day.addProperty("open", i(day, "open") + i(e.getValue().getAsJsonObject(), "open"));
                JsonObject stays = sub(day, "stay");
                for (Map.Entry<String, JsonElement> stay : sub(e.getValue().getAsJsonObject(), "stay").entrySet()) {
                    stays.addProperty(stay.getKey(), i(stays, stay.getKey()) + stay.getValue().getAsInt());
                }
            }
            return null;
        });
        on("updMess", p -> {
            String uid = s(user(p), "uid");
            List<JsonObject> list = list(filter(data.all("messages"), m -> s(m, "to").equals(uid)
                    && s(m, "type").equals(s(p, "type")) && l(m, "ts") > l(p, "ts")));
            list.sort(Comparator.comparingLong((JsonObject m) -> l(m, "ts")).reversed());
            return list;
        });
        on("getUserDetail", p -> {
            JsonObject u = user(p);
            JsonObject d = data.department(i(u, "dptval"));
            JsonObject honor = honors(u).current;
            return obj("name", s(u, "name"), "headimg", s(u, "headimg"), "dpt", dptname(u),
                    "dpt_en", s(d, "name_en"), "role", s(u, "role"), "sign", s(u, "sign"),
                    "entry_set_status", u.has("entry_time") ? 1 : 0, "honor_name", s(honor, "honor_name"),
                    "honor_img", s(honor, "honor_img"), "credit2", i(u, "credit"),
                    "mall_status", i(data.root.getAsJsonObject("config"), "mall"));
        });
        on("getUserInauguralTimeInfo", p -> {
            JsonObject u = user(p);
            Honors h = honors(u);
            JsonObject next = h.next == null ? h.current : h.next;
            return obj("name", s(u, "name"), "headimg", s(u, "headimg"), "entry_time", s(u, "entry_time"),
                    "work_age", h.days / 365 + "年" + h.days % 365 / 30 + "个月",
                    "level_up", obj("current_level", h.current, "next_level", next, "condition", h.next == null ? 0 : i(next, "days") - h.days,
                            "condition_total", next == null ? 0 : i(next, "days")),
                    "honor_num", h.achieved, "honor_total", h.list.size(), "honor_list", h.list);
        });
        on("getCredit", p -> obj("credit", i(user(p), "credit")));
        on("getHonorRank", p -> {
            JsonObject u = user(p);
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject x : list(data.all("users"))) {
                if (x.has("entry_time")) {
                    rank.add(obj("employee_id", s(x, "eid"), "name", s(x, "name"), "imgurl", s(x, "headimg"),
                            "cnt", honors(x).achieved));
                }
            }
            rank.sort(Comparator.comparingInt((JsonObject x) -> i(x, "cnt")).reversed());
            JsonObject me = first(tree(rank).getAsJsonArray(), x -> s(x, "employee_id").equals(s(u, "eid")));
            return obj("me", me, "result", page(tree(rank).getAsJsonArray(), i(p, "page"), 20).get("result"));
        });
        on("getProgress", p -> {
            String uid = s(user(p), "uid");
            JsonArray audits = filter(data.all("audits"), a -> s(a, "approver").equals(uid) && s(a, "type").equals(s(p, "type"))
                    && i(a, "status") == i(p, "status") && (i(p, "category") == 0 || i(a, "category") == i(p, "category")));
            return obj("result", page(audits, i(p, "page_no"), 20).get("result"));
        });
        on("tagDel", p -> {
            Set<String> ids = new HashSet<>(java.util.Arrays.asList(s(p, "ids").split(",")));
            JsonArray tags = arr(user(p), "tags");
            for (int n = tags.size() - 1; n >= 0; n--) {
                if (ids.contains(s(tags.get(n).getAsJsonObject(), "id"))) {
                    tags.remove(n);
                }
            }
            return null;
        });
    }

    private static boolean newer(String latest, String version) {
        String[] a = latest.split("\\."), b = version.split("\\.");
        for (int n = 0; n < Math.max(a.length, b.length); n++) {
            int x = n < a.length ? Integer.parseInt(a[n]) : 0, y = n < b.length && !b[n].isEmpty() ? Integer.parseInt(b[n]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private int creditsToday(JsonObject u, String op) {
        return filter(arr(u, "credits"), g -> s(g, "op").equals(op) && s(g, "day").equals(today())).size();
    }

    /** A user's honor levels, reached by days since entry. */
    private static class Honors {
        long days;
        int achieved;
        JsonObject current, next;
        JsonArray list = new JsonArray();
    }

    private Honors honors(JsonObject u) {
        Honors h = new Honors();
        h.days = u.has("entry_time") ? LocalDate.now().toEpochDay() - LocalDate.parse(s(u, "entry_time")).toEpochDay() : 0;
        for (JsonObject level : list(data.all("honor_levels"))) {
            JsonObject item = level.deepCopy();
            item.addProperty("honor_status", h.days >= i(level, "days") ? 1 : 0);
            h.list.add(item);
            if (h.days >= i(level, "days")) {
                h.achieved++;
                h.current = item;
            } else if (h.next == null) {
                h.next = item;
            }
        }
        return h;
    }

    // ---- trainings, shelf, plans, micro classes ----

    private JsonObject resource(String rid) {
        JsonObject r = data.find("resources", "rid", rid), room = data.find("lives", "rid", rid);
        if (r == null && room != null) {
            // A live session opens as a web page.
            r = obj("rid", rid, "type", "live", "subject", s(room, "title"), "fmt", 1, "url", "/files/live/" + rid + ".html",
                    "img", s(room, "img"), "ts", l(room, "live_b"));
        }
        if (r == null) {
            throw new Fail(64005, "资源不存在");
        }
        return r;
    }

    private static int seconds(JsonObject u, String rid) {
        return i(sub(u, "seconds"), rid);
    }

    /** Number and sum of the users' ratings of rid. */
    private int[] ratings(String rid) {
        int[] r = new int[2];
        for (JsonObject x : list(data.all("users"))) {
            int stars = i(sub(x, "ratings"), rid);
            r[0] += stars > 0 ? 1 : 0;
            r[1] += stars;
        }
        return r;
    }

    /** A resource's counters: views, comments, ratings. */
    private JsonObject counts(JsonObject r, JsonObject target) {
        int[] rating = ratings(s(r, "rid"));
        target.addProperty("vcnt", i(r, "vcnt"));
        target.addProperty("ccnt", filter(data.all("comments"), c -> s(c, "rid").equals(s(r, "rid"))).size());
        target.addProperty("ecnt", rating[0]);
        target.addProperty("eval", rating[1]);
        return target;
    }

    /** The classification tags under tag in tree, tag included. */
    private static Set<Integer> subtree(JsonArray tree, int tag, boolean inside, Set<Integer> out) {
        for (JsonObject c : list(tree)) {
            boolean in = inside || i(c, "tag") == tag;
            if (in) {
                out.add(i(c, "tag"));
            }
            subtree(arr(c, "son"), tag, in, out);
        }
        return out;
    }

    /** Each classification in level, sons too, with its number of resources ("nums"). */
    private JsonArray counted(JsonArray level, JsonArray tree) {
        for (JsonObject c : list(level)) {
            Set<Integer> tags = subtree(tree, i(c, "tag"), false, new HashSet<>());
            c.addProperty("nums", filter(data.all("resources"), r -> {
                for (JsonElement t : arr(r, "tags")) {
                    if (tags.contains(t.getAsInt())) {
                        return true;
                    }
                }
                return false;
            }).size());
            counted(arr(c, "son"), tree);
        }
        return level;
    }

    /** A plan's progress for u: the first unfinished resource, minutes studied and planned. */
    private JsonObject progress(JsonObject plan, JsonObject u) {
        String now = "done";
        int upnow = 0, total = 0, stageNow = 0;
        JsonArray stages = arr(sub(plan, "config"), "stages");
        for (int si = 0; si < stages.size(); si++) {
            JsonObject stage = stages.get(si).getAsJsonObject();
            JsonArray links = arr(stage, "link"), times = arr(stage, "time");
            int inStage = 0;
            for (int li = 0; li < links.size(); li++) {
                int need = times.get(li).getAsInt() * 60, read = Math.min(seconds(u, links.get(li).getAsString()), need);
                upnow += read;
                inStage += read;
                total += need;
                if (read < need && now.equals("done")) {
                    now = (si + 1) + ":" + (li + 1);
                }
            }
            if (now.startsWith((si + 1) + ":") || now.equals("done") && si == stages.size() - 1) {
                stageNow = inStage;
            }
        }
        String stageSubject = now.equals("done") || stages.size() == 0 ? ""
                : s(stages.get(Integer.parseInt(now.split(":")[0]) - 1).getAsJsonObject(), "subject");
        return obj("now", now, "tm_upnow", upnow / 60, "tm_now", stageNow / 60, "tm_plan", total / 60, "stage", stageSubject);
    }

    private int enrolled(String rid) {
        int n = 0;
        for (JsonObject x : list(data.all("users"))) {
            n += i(sub(x, "enroll"), rid) > 0 ? 1 : 0;
        }
        return n;
    }

    /** A list row of a resource for u (Train, Plan or Live). */
    private JsonObject row(JsonObject r, JsonObject u) {
        JsonObject row = counts(r, r.deepCopy());
        row.remove("plan");
        row.addProperty("unread", !has(arr(u, "read"), s(r, "rid")));
        row.addProperty("read_second", seconds(u, s(r, "rid")));
        row.addProperty("subtype", i(r, "fmt"));
        if (r.has("plan")) {
            JsonObject plan = r.getAsJsonObject("plan"), progress = progress(plan, u);
            row.addProperty("enroll", i(sub(u, "enroll"), s(r, "rid")));
            row.addProperty("maxusr", i(plan, "maxusr"));
            row.addProperty("nowusr", enrolled(s(r, "rid")));
            row.add("stage", progress.get("stage"));
            row.addProperty("stage_num", arr(sub(plan, "config"), "stages").size());
            row.add("tm_upnow", progress.get("tm_upnow"));
            row.add("tm_plan", progress.get("tm_plan"));
            row.add("now", progress.get("now"));
        }
        return row;
    }

    private void category() {
        on("getCategoryList", p -> {
            JsonObject u = user(p);
            String type = s(p, "type"), key = s(p, "key");
            if (!key.isEmpty()) {
                JsonObject searches = sub(sub(data.root, "searches"), type);
                searches.addProperty(key, i(searches, key) + 1);
            }
            Set<Integer> tags = new HashSet<>();
            JsonArray tree = arr(sub(data.root, "classification"), type);
            if (i(p, "tag") != 0) {
                subtree(tree, i(p, "tag"), false, tags);
            }
            for (String t : s(p, "tags").split(",")) {
                if (!t.isEmpty()) {
                    subtree(tree, Integer.parseInt(t), false, tags);
                }
            }
            JsonArray rows = new JsonArray();
            JsonArray source = type.equals("live") ? liveRows() : filter(data.all("resources"), r -> s(r, "type").equals(type));
            for (JsonObject r : list(source)) {
                boolean tagged = tags.isEmpty();
                for (JsonElement t : arr(r, "tags")) {
                    tagged |= tags.contains(t.getAsInt());
                }
                JsonObject row = row(r, u);
                // A plan is done when all is studied, anything else once it has been read.
                boolean done = r.has("plan") ? s(row, "now").equals("done") : !b(row, "unread");
                if (tagged && s(r, "subject").contains(key) && (i(p, "hot") == 0 || i(r, "hot") == 1)
                        && (i(p, "done") < 0 || done == (i(p, "done") == 1))) {
                    rows.add(row);
                }
            }
            if (i(p, "hot") == 1) {
                // The hot ranking: most viewed first, the views as its heat.
                List<JsonObject> hot = list(rows);
                hot.sort(Comparator.comparingInt((JsonObject r) -> i(r, "vcnt")).reversed());
                rows = new JsonArray();
                for (JsonObject r : hot) {
                    r.addProperty("hot", i(r, "vcnt"));
                    rows.add(r);
                }
            }
            return page(rows, i(p, "page_num"), i(p, "item_per_page"));
        });
        on("trainAndShelfSearchHotKey", p -> {
            user(p);
            List<JsonObject> keys = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : sub(sub(data.root, "searches"), s(p, "type")).entrySet()) {
                keys.add(obj("content", e.getKey(), "count", e.getValue().getAsInt()));
            }
            keys.sort(Comparator.comparingInt((JsonObject k) -> i(k, "count")).reversed());
            return keys.subList(0, Math.min(10, keys.size()));
        });
        on("getCategoryDetail", p -> {
            JsonObject u = user(p), r = resource(s(p, "rid"));
            String rid = s(r, "rid");
            r.addProperty("vcnt", i(r, "vcnt") + 1);
            sub(u, "views").addProperty(rid, now());
            sub(u, "vcnt").addProperty(rid, i(sub(u, "vcnt"), rid) + 1);
            JsonObject d = counts(r, r.deepCopy());
            d.addProperty("store", has(arr(u, "store"), rid));
            d.addProperty("rating", i(sub(u, "ratings"), rid));
            d.addProperty("read_second", seconds(u, rid));
            if (r.has("plan")) {
                JsonObject plan = d.getAsJsonObject("plan");
                for (Map.Entry<String, JsonElement> e : progress(plan, u).entrySet()) {
                    plan.add(e.getKey(), e.getValue());
                }
                plan.addProperty("enroll", i(sub(u, "enroll"), rid));
                plan.addProperty("nowusr", enrolled(rid));
            }
            return d;
        });
        on("getCategoryBase", p -> {
            JsonObject u = user(p);
            JsonArray out = new JsonArray();
            for (JsonElement rid : arr(p, "rids")) {
                JsonObject r = data.find("resources", "rid", rid.getAsString());
                out.add(r == null ? obj("subject", "", "type", "training") : counts(r, obj("fmt", i(r, "fmt"),
                        "subject", s(r, "subject"), "type", s(r, "type"), "pass", String.valueOf(seconds(u, s(r, "rid"))))));
            }
            return out;
        });
        on("categoryRate", p -> {
            sub(user(p), "ratings").addProperty(s(resource(s(p, "rid")), "rid"), i(p, "credit"));
            return null;
        });
        on("getClassification", p -> {
            if (s(p, "type").equals("user")) {
                // The user's impression tags, each with the number of colleagues who gave it.
                JsonArray tags = new JsonArray();
                for (JsonObject t : list(arr(user(p), "tags"))) {
                    tags.add(obj("tag", i(t, "id"), "name", s(t, "name"), "nums", arr(t, "by").size()));
                }
                return tags;
            }
            JsonArray tree = arr(sub(data.root, "classification"), s(p, "type")).deepCopy();
            return counted(tree, tree);
        });
        on("enroll", p -> {
            JsonObject u = user(p), r = resource(s(p, "rid"));
            String rid = s(r, "rid");
            int max = i(sub(r, "plan"), "maxusr");
            if (b(p, "isEnroll") && i(sub(u, "enroll"), rid) == 0 && max > 0 && enrolled(rid) >= max) {
                throw new Fail(50035, "报名人数已满");
            }
            sub(u, "enroll").addProperty(rid, b(p, "isEnroll") ? 1 : 0);
            return null;
        });
        on("planDeleteEnroll", p -> {
            sub(user(p), "enroll").remove(s(resource(s(p, "rid")), "rid"));
            return null;
        });
        on("store", p -> {
            put(arr(user(p), "store"), s(resource(s(p, "rid")), "rid"), b(p, "isAdd"));
            return null;
        });
        on("markRead", p -> {
            put(arr(user(p), "read"), s(p, "rid"), true);
            return null;
        });
        on("periodUpdate", p -> {
            JsonObject u = user(p);
            String rid = s(resource(s(p, "rid")), "rid");
            sub(u, "seconds").addProperty(rid, seconds(u, rid) + i(p, "time"));
            if (i(p, "percent") > 0) {
                sub(u, "percent").addProperty(rid, i(p, "percent"));
            }
            return null;
        });
        on("pdfRead", p -> {
            JsonObject pages = sub(sub(user(p), "pdf"), s(resource(s(p, "rid")), "rid"));
            for (JsonObject page : list(arr(p, "pages"))) {
                pages.addProperty(s(page, "page"), i(pages, s(page, "page")) + i(page, "time"));
            }
            return null;
        });
        on("getTrainingComment", p -> {
            user(p);
            JsonArray out = new JsonArray();
            for (JsonElement rid : arr(p, "rids")) {
                JsonObject r = data.find("resources", "rid", rid.getAsString());
                if (r != null) {
                    out.add(counts(r, obj("rid", s(r, "rid"))));
                }
            }
            return out;
        });
        on("getTrainHistoryList", p -> {
            JsonObject u = user(p);
            List<JsonObject> views = views(u, s(p, "type"));
            JsonArray today = new JsonArray(), yesterday = new JsonArray(), early = new JsonArray();
            long midnight = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            for (JsonObject v : views) {
                JsonObject r = resource(s(v, "rid"));
                int read = seconds(u, s(r, "rid"));
                JsonObject item = counts(r, obj("rid", s(r, "rid"), "subject", s(r, "subject"), "subtype", i(r, "fmt"),
                        "ts", s(r, "ts"), "read_second", read, "read_min", read / 60));
                (l(v, "ts") >= midnight ? today : l(v, "ts") >= midnight - 86400 ? yesterday : early).add(item);
            }
            return obj("today", today, "yesterday", yesterday, "early", early);
        });
        on("getTrainLastView", p -> {
            List<JsonObject> views = views(user(p), s(p, "type"));
            return views.isEmpty() ? null : obj("rid", s(views.get(0), "rid"), "subject", s(resource(s(views.get(0), "rid")), "subject"));
        });
        on("getTrainReadRankList", p -> {
            JsonObject u = user(p);
            String rid = s(resource(s(p, "rid")), "rid");
            List<JsonObject> readers = new ArrayList<>();
            for (JsonObject x : list(data.all("users"))) {
                if (seconds(x, rid) > 0) {
                    readers.add(x);
                }
            }
            readers.sort(Comparator.comparingInt((JsonObject x) -> seconds(x, rid)).reversed());
            JsonArray rank = new JsonArray();
            JsonObject me = null;
            for (JsonObject x : readers) {
                JsonObject item = obj("rank", rank.size() + 1, "employee_id", s(x, "eid"), "name", s(x, "name"),
                        "himg", s(x, "headimg"), "vcnt", i(sub(x, "vcnt"), rid), "read_ts", seconds(x, rid),
                        "read_time", seconds(x, rid) / 60 + "分钟");
                rank.add(item);
                me = x == u ? item : me;
            }
            JsonObject page = page(rank, i(p, "page_no"), i(p, "item_per_page"));
            page.add("myrank", me == null ? obj("rank", 0, "employee_id", s(u, "eid"), "name", s(u, "name")) : me);
            return page;
        });
        on("getChatter", p -> {
            user(p);
            JsonObject c = data.find("chatters", "qid", s(p, "qid"));
            if (c == null) {
                throw new Fail(64005, "内容不存在");
            }
            return chatter(c);
        });
        on("getMClassChnListMain", p -> {
            user(p);
            List<JsonObject> hot = list(data.all("micro_classes")), latest = list(data.all("micro_classes"));
            hot.sort(Comparator.comparingInt((JsonObject m) -> arr(m, "likes").size()).reversed());
            latest.sort(Comparator.comparingLong((JsonObject m) -> l(m, "ts")).reversed());
            return obj("result", obj("tag_list", data.all("micro_tags"), "hot_list", weike(page(tree(hot).getAsJsonArray(), 1, 4)),
                    "new_list", weike(page(tree(latest).getAsJsonArray(), i(p, "page_no"), 10))));
        });
        on("getMyMClassList", p -> {
            String uid = s(user(p), "uid");
            JsonArray liked = filter(data.all("micro_classes"), m -> has(arr(m, "likes"), uid));
            return obj("result", obj("data", weike(page(liked, i(p, "page_no"), 10))));
        });
    }

    /** u's viewed resources of one type, latest first: {rid, ts}. */
    private List<JsonObject> views(JsonObject u, String type) {
        List<JsonObject> views = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : sub(u, "views").entrySet()) {
            JsonObject r = data.find("resources", "rid", e.getKey());
            if (r != null && s(r, "type").equals(type)) {
                views.add(obj("rid", e.getKey(), "ts", e.getValue().getAsLong()));
            }
        }
        views.sort(Comparator.comparingLong((JsonObject v) -> l(v, "ts")).reversed());
        return views;
    }

    // ---- live rooms ----

    private JsonObject room(JsonObject p) {
        JsonObject room = data.find("lives", "rid", s(p, "rid"));
        if (room == null) {
            throw new Fail(54017, "服务器错误,请退出房间");
        }
        return room;
    }

    /** Who is in a room: uid to the time of the last sign of life. */
    private JsonObject online(JsonObject room, String kind) {
        return sub(sub(data.root, kind), s(room, "rid"));
    }

    /** Viewers of a live room heard from in the last 30 s; watchers of a replay. */
    private int onlineNum(JsonObject room) {
        if (i(room, "live_status") == 3) {
            return online(room, "playing").size();
        }
        int n = 0;
        for (Map.Entry<String, JsonElement> e : online(room, "online").entrySet()) {
            n += now() - e.getValue().getAsLong() <= 30 ? 1 : 0;
        }
        return n;
    }

    private JsonObject liveItem(JsonObject room) {
        JsonObject item = obj("online_num", onlineNum(room));
        for (String k : new String[]{"room_id", "rid", "img", "title", "actor_name", "room_name", "live_status"}) {
            item.add(k, room.get(k));
        }
        item.addProperty("ts", time(l(room, "live_b")));
        return item;
    }

    /** The rooms as rows of the live category. */
    private JsonArray liveRows() {
        JsonArray rows = new JsonArray();
        for (JsonObject room : list(data.all("lives"))) {
            rows.add(obj("rid", s(room, "rid"), "subject", s(room, "title"), "img", s(room, "img"), "ts", l(room, "live_b"),
                    "live_b", l(room, "live_b"), "live_e", l(room, "live_e"), "tags", arr(room, "tags")));
        }
        return rows;
    }

    private void live() {
        on("getLiveList", p -> {
            JsonObject u = user(p);
            String label = s(p, "label");
            Set<Integer> tags = new HashSet<>();
            for (JsonElement t : arr(p, "tag")) {
                if (t.getAsInt() != 0) { // the replay tab sends 0 while no keyword is chosen
                    tags.add(t.getAsInt());
                }
            }
            JsonArray rooms = filter(data.all("lives"), room -> {
                boolean tagged = tags.isEmpty();
                for (JsonElement t : arr(room, "tags")) {
                    tagged |= tags.contains(t.getAsInt());
                }
                int status = i(room, "live_status");
                return tagged && (s(p, "room_id").isEmpty() || s(room, "room_id").equals(s(p, "room_id")))
                        && (label.equals("live") ? status == 2 : label.equals("ready") ? status == 1
                        : label.equals("video") ? status == 3 : label.equals("collect") ? has(arr(u, "live_collect"), s(room, "rid"))
                        : s(room, "title").contains(s(p, "key")));
            });
            JsonArray list = new JsonArray();
            for (JsonObject room : list(rooms)) {
                list.add(liveItem(room));
            }
            JsonObject page = page(list, i(p, "page"), 20);
            return obj("ttlcnt", page.get("ttlcnt"), "list", page.get("result"));
        });
        on("getLivePlayBackTagList", p -> obj("ttlcnt", data.all("live_tags").size(), "list", data.all("live_tags")));
        on("checkLiveInfo", p -> {
            JsonObject room = room(p);
            int max = i(room, "max_online");
            return obj("live_status", i(room, "live_status"), "balance", max == 0 || onlineNum(room) < max ? 1 : 0);
        });
        on("userEnterRoom", p -> {
            JsonObject u = user(p), room = room(p);
            int status = i(room, "live_status");
            if (status == 0 || status != i(p, "status")) {
                throw new Fail(54018, "直播已结束,无法进入");
            }
            online(room, "online").addProperty(s(u, "uid"), now());
            return null;
        });
        on("userLeaveRoom", p -> {
            online(room(p), "online").remove(s(user(p), "uid"));
            return null;
        });
        on("sendUserAlive", p -> {
            online(room(p), "online").addProperty(s(user(p), "uid"), now());
            return null;
        });
        on("getLiveRoomTimeInfo", p -> {
            JsonObject room = room(p);
            return obj("online_num", onlineNum(room), "live_status", i(room, "live_status"));
        });
        on("getLiveInfo", p -> {
            JsonObject u = user(p), room = room(p);
            JsonObject d = room.deepCopy();
            d.remove("tags");
            d.remove("max_online");
            d.addProperty("ts", time(l(room, "live_b")));
            d.addProperty("online_num", onlineNum(room));
            d.addProperty("collect", has(arr(u, "live_collect"), s(room, "rid")) ? 1 : 0);
            return d;
        });
        on("saveLiveTalkInfo", p -> {
            JsonObject u = user(p), room = room(p);
            arr(room, "msg").add(obj("uid", s(u, "uid"), "headimg", s(u, "headimg"), "name", s(u, "name"),
                    "type", i(p, "ask"), "msg", s(p, "msg"), "time", time(now())));
            return null;
        });
        on("setLiveCollectionStatus", p -> {
            put(arr(user(p), "live_collect"), s(room(p), "rid"), i(p, "status") == 1);
            return null;
        });
        on("sendRecordTime", p -> {
            // The replay screen reports every 10 s.
            JsonObject seconds = sub(user(p), "live_seconds");
            String rid = s(room(p), "rid");
            seconds.addProperty(rid, i(seconds, rid) + 10);
            return null;
        });
        on("sendStartPlayVideo", p -> {
            online(room(p), "playing").addProperty(s(user(p), "uid"), now());
            return null;
        });
        on("sendStopPlayVideo", p -> {
            online(room(p), "playing").remove(s(user(p), "uid"));
            return null;
        });
    }

    // ---- small experiences and their groups ----

    private JsonObject group(int id) {
        JsonObject g = first(data.all("groups"), x -> i(x, "id") == id);
        if (g == null) {
            throw new Fail(64003, "小组不存在");
        }
        return g;
    }

    /** A group that u manages. */
    private JsonObject managed(JsonObject p, JsonObject u) {
        JsonObject g = group(i(p, "group_id"));
        if (!s(g, "manager").equals(s(u, "eid"))) {
            throw new Fail(50037, "验证管理权限错误");
        }
        return g;
    }

    private static boolean member(JsonObject g, JsonObject u) {
        return has(arr(g, "members"), s(u, "eid"));
    }

    /** An experience that u may see: one of no group (group 0) or of a group u is in. */
    private JsonObject experience(JsonObject p, JsonObject u) {
        JsonObject e = data.find("experiences", "id", s(p, "id"));
        if (e == null) {
            throw new Fail(64005, "内容不存在");
        }
        JsonObject g = first(data.all("groups"), x -> i(x, "id") == i(e, "group_id"));
        if (i(e, "group_id") != 0 && (g == null || !member(g, u))) {
            throw new Fail(64004, "无权限");
        }
        return e;
    }

    private JsonArray visible(JsonObject u) {
        return filter(data.all("experiences"), e -> {
            JsonObject g = first(data.all("groups"), x -> i(x, "id") == i(e, "group_id"));
            return i(e, "group_id") == 0 || g != null && member(g, u);
        });
    }

    private JsonObject comments(JsonObject e) {
        JsonArray result = new JsonArray();
        for (JsonObject c : list(arr(e, "comments"))) {
            result.add(obj("user", person(s(c, "eid")), "reply_user", person(s(c, "reply_eid")),
                    "create_ts", time(l(c, "create_ts")), "content", s(c, "content")));
        }
        return obj("ttlcnt", result.size(), "result", result);
    }

    /** An experience as u sees it. */
    private JsonObject item(JsonObject e, JsonObject u) {
        JsonArray likes = arr(e, "likes"), collects = arr(e, "collects");
        String eid = s(u, "eid");
        return obj("id", s(e, "id"), "title", s(e, "title"), "create_ts", time(l(e, "create_ts")), "video_img", s(e, "video_img"),
                "video_src", s(e, "video_src"), "share_url", s(e, "share_url"), "user", person(s(e, "eid")), "tag", arr(e, "tag"),
                "is_top", i(e, "is_top"), "liked", has(likes, eid) ? 1 : 0, "like", obj("total", likes.size(), "user_list", persons(likes)),
                "comment", comments(e), "like_num", likes.size(), "collect_num", collects.size(),
                "comment_num", arr(e, "comments").size(), "share_num", i(e, "share_num"), "view_num", i(e, "view_num"),
                "is_collection", has(collects, eid) ? 1 : 0, "drama", e.get("drama"));
    }

    /** A page of experiences as {result, ttlcnt}, pinned ones first, then latest first. */
    private JsonObject items(JsonArray experiences, JsonObject u, int page, int per) {
        List<JsonObject> sorted = list(experiences);
        sorted.sort(Comparator.comparingInt((JsonObject e) -> i(e, "is_top")).thenComparingLong(e -> l(e, "create_ts")).reversed());
        JsonObject result = page(tree(sorted).getAsJsonArray(), page, per);
        JsonArray out = new JsonArray();
        for (JsonObject e : list(result.getAsJsonArray("result"))) {
            out.add(item(e, u));
        }
        result.add("result", out);
        return result;
    }

    private JsonObject groupBean(JsonObject g, JsonObject u) {
        return obj("id", i(g, "id"), "name", s(g, "name"), "img", s(g, "img"), "create_ts", l(g, "create_ts"),
                "isMy", s(g, "manager").equals(s(u, "eid")), "member_num", arr(g, "members").size());
    }

    private JsonObject groups(JsonArray groups, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(groups)) {
            out.add(groupBean(g, u));
        }
        return obj("result", out, "ttlcnt", out.size());
    }

    /** The eids a group's selection covers: chosen users and everyone in a chosen department. */
    private Set<String> selected(JsonObject g) {
        Set<String> eids = new HashSet<>();
        for (JsonObject x : list(data.all("users"))) {
            for (JsonElement d : arr(g, "sel_dpts")) {
                if (data.within(i(x, "dptval"), d.getAsInt())) {
                    eids.add(s(x, "eid"));
                }
            }
            if (has(arr(g, "sel_users"), s(x, "eid"))) {
                eids.add(s(x, "eid"));
            }
        }
        return eids;
    }

    private boolean dptSelected(JsonObject g, int dptval) {
        for (JsonElement d : arr(g, "sel_dpts")) {
            if (data.within(dptval, d.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject dptBean(JsonObject g, JsonObject d) {
        int dptval = i(d, "dptval"), count = 0;
        Set<String> selected = selected(g);
        List<String> chosen = new ArrayList<>();
        for (JsonObject x : list(data.all("users"))) {
            if (data.within(i(x, "dptval"), dptval)) {
                count++;
                if (selected.contains(s(x, "eid"))) {
                    chosen.add(s(x, "eid"));
                }
            }
        }
        return obj("dptval", dptval, "name", s(d, "name"), "count", count, "select_users", String.join(",", chosen),
                "status", dptSelected(g, dptval) ? 2 : 0);
    }

    /** A user as the member picker shows one: 1 the manager (always in), 2 chosen. */
    private JsonObject pickerUser(JsonObject g, JsonObject x) {
        String eid = s(x, "eid");
        return obj("employee_id", eid, "name", s(x, "name"),
                "status", eid.equals(s(g, "manager")) ? 1 : selected(g).contains(eid) ? 2 : 0);
    }

    /** The beginning of the day (this machine's zone) that seconds fall in, moved on by days; 0 stays 0. */
    private static long day(long seconds, int days) {
        ZoneId zone = ZoneId.systemDefault();
        return seconds == 0 ? 0 : Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate().plusDays(days).atStartOfDay(zone).toEpochSecond();
    }

    private void message(String to, JsonObject from, String reply, JsonObject e, String content) {
        if (!to.isEmpty() && !to.equals(s(from, "eid"))) {
            data.all("experience_msgs").add(obj("id", next("next_msg"), "to", to, "from", s(from, "eid"), "reply", reply,
                    "experience_id", s(e, "id"), "content", content, "is_read", 0, "create_ts", now()));
        }
    }

    private void experience() {
        on("get_experience_feed_list", p -> {
            JsonObject u = user(p);
            // The filter picks days: from the start day's beginning to the end day's end.
            long start = day(l(p, "start_time"), 0), end = day(l(p, "end_time"), 1);
            JsonArray feed = filter(visible(u), e -> (i(p, "group_id") == 0 || i(e, "group_id") == i(p, "group_id"))
                    && (start == 0 || l(e, "create_ts") >= start) && (end == 0 || l(e, "create_ts") < end));
            JsonObject result = items(feed, u, i(p, "page_num"), i(p, "item_per_page"));
            // Under each post the feed shows its first five comments; the comment list has them all.
            for (JsonObject item : list(result.getAsJsonArray("result"))) {
                JsonArray comments = item.getAsJsonObject("comment").getAsJsonArray("result");
                while (comments.size() > 5) {
                    comments.remove(5);
                }
            }
            int tips = 0;
            for (JsonObject e : list(filter(data.all("experiences"), e -> s(e, "eid").equals(s(u, "eid"))))) {
                tips += filter(arr(e, "admires"), a -> l(a, "create_ts") > l(u, "admire_seen")).size();
            }
            result.addProperty("new_tip_num", tips);
            result.addProperty("new_message_num", filter(data.all("experience_msgs"),
                    m -> s(m, "to").equals(s(u, "eid")) && i(m, "is_read") == 0).size());
            return result;
        });
        on("get_experience_info", p -> {
            JsonObject u = user(p), e = experience(p, u);
            e.addProperty("view_num", i(e, "view_num") + 1);
            return item(e, u);
        });
        on("add_experience", p -> {
            // Group 0 is no group: everyone sees the experience.
            JsonObject u = user(p), g = i(p, "group_id") == 0 ? null : group(i(p, "group_id"));
            if (g != null && !member(g, u)) {
                throw new Fail(64004, "无权限");
            }
            JsonArray tags = new JsonArray();
            for (String t : s(p, "tag").split(",")) {
                if (!t.isEmpty()) {
                    tags.add(obj("tag_name", t));
                }
            }
            String drama = s(p, "drama");
            JsonElement dramaTree = drama.startsWith("{") ? JsonParser.parseString(drama) : obj("type", 1, "content", drama);
            String id = "e" + next("next_experience");
            data.all("experiences").add(obj("id", id, "title", s(p, "title"), "create_ts", now(), "video_src", s(p, "video_src"),
                    "share_url", "/files/share/" + id, "eid", s(u, "eid"), "group_id", i(g, "id"), "tag", tags,
                    "template_id", i(p, "template_id"), "drama", dramaTree));
            return null;
        });
        on("delete_experience", p -> {
            JsonObject u = user(p), e = experience(p, u);
            JsonObject g = first(data.all("groups"), x -> i(x, "id") == i(e, "group_id"));
            if (!s(e, "eid").equals(s(u, "eid")) && !s(g, "manager").equals(s(u, "eid"))) {
                throw new Fail(64004, "无权限");
            }
            data.all("experiences").remove(e);
            return null;
        });
        on("add_experience_interaction_state", p -> interaction(p, true));
        on("delete_experience_interaction_state", p -> interaction(p, false));
        on("add_experience_comment", p -> {
            JsonObject u = user(p), e = experience(p, u);
            JsonArray comments = arr(e, "comments");
            int no = comments.size() == 0 ? 1 : i(comments.get(comments.size() - 1).getAsJsonObject(), "no") + 1;
            comments.add(obj("no", no, "eid", s(u, "eid"), "reply_eid", s(p, "reply_eid"), "content", s(p, "content"),
                    "create_ts", now()));
            message(s(e, "eid"), u, s(p, "reply_eid"), e, s(p, "content"));
            if (!s(p, "reply_eid").equals(s(e, "eid"))) {
                message(s(p, "reply_eid"), u, s(p, "reply_eid"), e, s(p, "content"));
            }
            return null;
        });
        on("delete_experience_comment", p -> {
            JsonObject u = user(p), e = experience(p, u);
            JsonObject c = first(arr(e, "comments"), x -> i(x, "no") == i(p, "no"));
            if (c == null) {
                throw new Fail(64005, "内容不存在");
            }
            if (!s(c, "eid").equals(s(u, "eid")) && !s(e, "eid").equals(s(u, "eid"))) {
                throw new Fail(64004, "无权限");
            }
            arr(e, "comments").remove(c);
            return null;
        });
        on("getSmallExperienceGroupCommentList", p -> {
            JsonObject u = user(p);
            return comments(experience(p, u));
        });
        on("add_experience_admire", p -> {
            JsonObject u = user(p), e = experience(p, u);
            int credit = i(p, "credit");
            if (credit <= 0) {
                throw new Fail(50008, "积分不能为空");
            }
            if (i(u, "credit") < credit) {
                throw new Fail(50026, "积分不足");
            }
            JsonObject owner = data.userByEid(s(e, "eid"));
            u.addProperty("credit", i(u, "credit") - credit);
            owner.addProperty("credit", i(owner, "credit") + credit);
            arr(e, "admires").add(obj("eid", s(u, "eid"), "credit", credit, "create_ts", now()));
            return null;
        });
        on("get_experience_admire_list", p -> {
            JsonObject u = user(p);
            List<JsonObject> admires = new ArrayList<>();
            for (JsonObject e : list(filter(data.all("experiences"), e -> s(e, "eid").equals(s(u, "eid"))))) {
                for (JsonObject a : list(arr(e, "admires"))) {
                    admires.add(obj("user", person(s(a, "eid")), "credit", i(a, "credit"), "create_ts", time(l(a, "create_ts")),
                            "experience_id", s(e, "id"), "title", s(e, "title"), "ts", l(a, "create_ts")));
                }
            }
            admires.sort(Comparator.comparingLong((JsonObject a) -> l(a, "ts")).reversed());
            u.addProperty("admire_seen", now());
            return page(tree(admires).getAsJsonArray(), i(p, "page_num"), i(p, "item_per_page"));
        });
        on("get_experience_interaction_user_list", p -> {
            JsonObject u = user(p), e = experience(p, u);
            return page(persons(arr(e, i(p, "type") == 2 ? "collects" : "likes")), i(p, "page_num"), i(p, "item_per_page"));
        });
        on("get_experience_msg_list", p -> {
            JsonObject u = user(p);
            List<JsonObject> msgs = list(filter(data.all("experience_msgs"), m -> s(m, "to").equals(s(u, "eid"))));
            msgs.sort(Comparator.comparingLong((JsonObject m) -> l(m, "id")).reversed());
            JsonObject page = page(tree(msgs).getAsJsonArray(), i(p, "page_num"), i(p, "item_per_page"));
            JsonArray out = new JsonArray();
            for (JsonObject m : list(page.getAsJsonArray("result"))) {
                out.add(obj("id", l(m, "id"), "user", person(s(m, "from")), "reply", person(s(m, "reply")),
                        "experience_id", s(m, "experience_id"), "content", s(m, "content"), "is_read", i(m, "is_read"),
                        "create_ts", time(l(m, "create_ts"))));
                data.find("experience_msgs", "id", s(m, "id")).addProperty("is_read", 2);
            }
            page.add("result", out);
            return page;
        });
        on("get_experience_msg_info", p -> {
            JsonObject u = user(p), m = data.find("experience_msgs", "id", s(p, "id"));
            if (m == null) {
                throw new Fail(64005, "内容不存在");
            }
            if (!s(m, "to").equals(s(u, "eid"))) {
                throw new Fail(64004, "无权限");
            }
            m.addProperty("is_read", 2);
            return item(experience(obj("id", s(m, "experience_id")), u), u);
        });
        on("get_experience_my_collect_experience_list", p -> {
            JsonObject u = user(p);
            return items(filter(visible(u), e -> has(arr(e, "collects"), s(u, "eid"))), u, i(p, "page_num"), i(p, "item_per_page"));
        });
        on("get_experience_my_experience_list", p -> {
            JsonObject u = user(p);
            return items(filter(data.all("experiences"), e -> s(e, "eid").equals(s(u, "eid"))), u, i(p, "page_num"),
                    i(p, "item_per_page"));
        });
        on("get_experience_search_list", p -> {
            JsonObject u = user(p);
            JsonObject page = items(filter(visible(u), e -> s(e, "title").contains(s(p, "keyWord"))), u, i(p, "pageNum"), 20);
            JsonArray out = new JsonArray();
            for (JsonObject item : list(page.getAsJsonArray("result"))) {
                int group = i(data.find("experiences", "id", s(item, "id")), "group_id");
                JsonObject g = group == 0 ? null : group(group);
                out.add(obj("id", s(item, "id"), "title", s(item, "title"), "create_ts", s(item, "create_ts"),
                        "group_name", s(g, "name"), "user", item.get("user")));
            }
            page.add("result", out);
            return page;
        });
        on("get_experience_template_list", p -> obj("result", data.all("templates"), "ttlcnt", data.all("templates").size()));
        on("get_video_record_info", p -> data.root.get("video_record"));
        on("get_experience_group_img_list", p -> obj("result", data.all("group_imgs"), "ttlcnt", data.all("group_imgs").size()));
        on("experience_add_group", p -> {
            JsonObject u = user(p);
            if (i(u, "group_access") != 1) {
                throw new Fail(64001, "无权限创建小组");
            }
            if (data.find("groups", "name", s(p, "name")) != null) {
                throw new Fail(64002, "小组名称已存在");
            }
            JsonObject img = first(data.all("group_imgs"), x -> i(x, "id") == i(p, "img_id"));
            if (s(p, "img").isEmpty() && img == null) {
                throw new Fail(50008, "小组图片不能为空");
            }
            int id = 0;
            for (JsonObject g : list(data.all("groups"))) {
                id = Math.max(id, i(g, "id"));
            }
            JsonArray members = new JsonArray();
            members.add(s(u, "eid"));
            data.all("groups").add(obj("id", id + 1, "name", s(p, "name"), "img", s(p, "img").isEmpty() ? s(img, "img") : s(p, "img"),
                    "manager", s(u, "eid"), "members", members, "create_ts", now()));
            return obj("id", id + 1);
        });
        on("get_experience_group_list", p -> {
            JsonObject u = user(p);
            return obj("access", i(u, "group_access"),
                    "my", groups(filter(data.all("groups"), g -> s(g, "manager").equals(s(u, "eid"))), u),
                    "join", groups(filter(data.all("groups"), g -> member(g, u) && !s(g, "manager").equals(s(u, "eid"))), u));
        });
        on("get_experience_group_list_simple", p -> {
            JsonObject u = user(p);
            return groups(filter(data.all("groups"), g -> member(g, u)), u);
        });
        on("get_experience_group_info", p -> {
            JsonObject u = user(p);
            return groupBean(group(i(p, "group_id")), u);
        });
        on("getSmallExperienceGroupMemberList", p -> {
            user(p);
            JsonObject g = group(i(p, "id"));
            JsonArray others = new JsonArray();
            for (JsonElement eid : arr(g, "members")) {
                if (!eid.getAsString().equals(s(g, "manager"))) {
                    others.add(eid);
                }
            }
            return obj("manager", person(s(g, "manager")), "member", page(persons(others), i(p, "page_no"), 20));
        });
        on("small_experience_group_member_delete", p -> {
            JsonObject g = managed(p, user(p));
            String eid = s(p, "employee_id");
            if (eid.equals(s(g, "manager"))) {
                throw new Fail(50037, "验证管理权限错误");
            }
            put(arr(g, "members"), eid, false);
            put(arr(g, "sel_users"), eid, false);
            return null;
        });
        on("viewdpt_v2", p -> {
            JsonObject u = user(p), g = managed(p, u);
            int dptval = i(p, "dptval") == 0 ? i(u, "dptval") : i(p, "dptval");
            JsonObject d = data.department(dptval);
            if (d == null || !data.within(dptval, i(u, "dptval"))) {
                throw new Fail(40007, "对该部门无权限");
            }
            JsonArray sons = new JsonArray(), path = new JsonArray(), users = new JsonArray();
            for (JsonObject x : list(data.all("departments"))) {
                if (i(x, "parent") == dptval) {
                    sons.add(dptBean(g, x));
                }
            }
            // The breadcrumb runs from the manager's own department down to this one.
            for (JsonObject x = d; ; x = data.department(i(x, "parent"))) {
                JsonArray rest = path;
                path = new JsonArray();
                path.add(dptBean(g, x));
                path.addAll(rest);
                if (i(x, "dptval") == i(u, "dptval")) {
                    break;
                }
            }
            for (JsonObject x : list(data.all("users"))) {
                if (i(x, "dptval") == dptval) {
                    users.add(pickerUser(g, x));
                }
            }
            return obj("dptme", dptBean(g, d), "dptson", sons, "dptlst", path, "userlst", users, "select_num", selected(g).size());
        });
        on("group_member_modify", p -> {
            JsonObject u = user(p), g = managed(p, u);
            int level = i(p, "dpt_id");
            if (data.department(level) == null || !data.within(level, i(u, "dptval"))) {
                throw new Fail(40007, "对该部门无权限");
            }
            // The choice made on one level replaces what was chosen below that level.
            JsonArray dpts = new JsonArray(), users = new JsonArray();
            for (JsonElement x : arr(g, "sel_dpts")) {
                if (x.getAsInt() == level || !data.within(x.getAsInt(), level)) {
                    dpts.add(x);
                }
            }
            for (String x : s(p, "dpt_ids").split(",")) {
                if (!x.isEmpty()) {
                    dpts.add(Integer.parseInt(x));
                }
            }
            for (JsonElement x : arr(g, "sel_users")) {
                JsonObject member = data.userByEid(x.getAsString());
                if (member != null && !data.within(i(member, "dptval"), level)) {
                    users.add(x);
                }
            }
            for (String x : s(p, "employee_ids").split(",")) {
                if (!x.isEmpty()) {
                    put(users, x, true);
                }
            }
            g.add("sel_dpts", dpts);
            g.add("sel_users", users);
            return null;
        });
        on("group_member_confirm", p -> {
            JsonObject g = managed(p, user(p));
            JsonArray members = new JsonArray();
            members.add(s(g, "manager"));
            for (String eid : selected(g)) {
                put(members, eid, true);
            }
            g.add("members", members);
            return null;
        });
        on("search_user_address", p -> {
            // Group 0 is no group: the chat's address book (chat.MainActivity) searches the user's department tree.
            JsonObject u = user(p), g = i(p, "group_id") == 0 ? new JsonObject() : managed(p, u);
            JsonArray found = new JsonArray();
            for (JsonObject x : list(data.all("users"))) {
                if (s(x, "name").contains(s(p, "keyword")) && data.within(i(x, "dptval"), i(u, "dptval"))) {
                    found.add(pickerUser(g, x));
                }
            }
            JsonObject page = page(found, i(p, "page_no"), i(p, "item_per_page"));
            return obj("select_num", selected(g).size(), "userlst", page.get("result"), "ttlcnt", page.get("ttlcnt"));
        });
    }

    // ---- comments, favorites, colleague circle, micro classes, network disk, impression tags ----

    /** The list items of a page of micro classes. */
    private static JsonArray weike(JsonObject page) {
        JsonArray out = new JsonArray();
        for (JsonObject m : list(page.getAsJsonArray("result"))) {
            out.add(obj("mcid", s(m, "mcid"), "title", s(m, "title"), "img", s(m, "img")));
        }
        return out;
    }

    private JsonObject chatter(JsonObject c) {
        JsonObject author = data.userByEid(s(c, "eid")), out = c.deepCopy();
        out.addProperty("name", s(author, "name"));
        out.addProperty("headimg", s(author, "headimg"));
        return out;
    }

    private JsonObject panItem(String id, JsonObject u) {
        JsonObject f = data.find("pan", "id", id);
        if (f == null) {
            throw new Fail(64005, "文件不存在");
        }
        if (!s(f, "owner").equals(s(u, "uid"))) {
            throw new Fail(64004, "无权限");
        }
        return f;
    }

    private void community() {
        on("getCommentList", p -> {
            JsonObject u = user(p);
            List<JsonObject> comments = list(filter(data.all("comments"), c -> s(c, "rid").equals(s(p, "rid"))));
            comments.sort(Comparator.comparingLong((JsonObject c) -> l(c, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : comments) {
                boolean own = s(c, "eid").equals(s(u, "eid"));
                JsonObject author = data.userByEid(s(c, "eid"));
                boolean hidden = !own && i(c, "anonymous") == 1;
                out.add(obj("name", own ? "我" : hidden ? "匿名" : s(author, "name"), "content", s(c, "content"), "time", l(c, "time"),
                        "imgUrl", hidden ? "" : s(author, "headimg"), "delop", own ? 1 : 0));
            }
            return page(out, i(p, "page_no"), i(p, "item_per_page"));
        });
        on("addComment", p -> {
            JsonObject u = user(p), r = resource(s(p, "rid"));
            long time = System.currentTimeMillis();
            for (JsonObject c : list(data.all("comments"))) {
                time = s(c, "rid").equals(s(r, "rid")) ? Math.max(time, l(c, "time") + 1) : time;
            }
            data.all("comments").add(obj("rid", s(r, "rid"), "eid", s(u, "eid"), "content", s(p, "content"), "time", time,
                    "reply", l(p, "reply"), "anonymous", i(p, "anonymous")));
            return null;
        });
        on("deleteComment", p -> {
            JsonObject u = user(p);
            JsonObject c = first(data.all("comments"), x -> s(x, "rid").equals(s(p, "rid")) && l(x, "time") == l(p, "time"));
            if (c == null) {
                throw new Fail(64005, "评论不存在");
            }
            if (!s(c, "eid").equals(s(u, "eid"))) {
                throw new Fail(64004, "无权限");
            }
            data.all("comments").remove(c);
            return null;
        });
        on("getStoreList", p -> {
            JsonArray stores = new JsonArray();
            List<String> kinds = java.util.Arrays.asList("", "notice", "training", "exam", "task", "ask", "", "", "", "shelf", "entry",
                    "plan", "survey", "live");
            JsonArray rids = arr(user(p), "store");
            for (int n = rids.size() - 1; n >= 0; n--) {
                JsonObject r = resource(rids.get(n).getAsString());
                stores.add(obj("type", kinds.indexOf(s(r, "type")), "sid", s(r, "rid"), "subject", s(r, "subject")));
            }
            return page(stores, i(p, "page_no"), i(p, "item_per_page"));
        });
        on("addFeedback", p -> {
            data.all("feedback").add(obj("uid", s(user(p), "uid"), "content", s(p, "content"), "ts", now()));
            return null;
        });
        on("getChatterList", p -> {
            user(p);
            // A colleague's own circle (ChatterUserList) names its author by user id.
            List<JsonObject> posts = list(filter(data.all("chatters"),
                    c -> s(p, "employee_id").isEmpty() || s(data.userByEid(s(c, "eid")), "uid").equals(s(p, "employee_id"))));
            posts.sort(Comparator.comparingLong((JsonObject c) -> l(c, "ts")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : list(page(tree(posts).getAsJsonArray(), i(p, "page"), 20).getAsJsonArray("result"))) {
                out.add(chatter(c));
            }
            return out;
        });
        on("addChatter", p -> {
            data.all("chatters").add(obj("qid", "c" + next("next_chatter"), "eid", s(user(p), "eid"), "content", s(p, "content"),
                    "url", s(p, "url"), "ts", now(), "rcnt", 0));
            return null;
        });
        on("getZanShangList", p -> {
            String uid = s(user(p), "uid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject z : list(filter(data.all("zanshang"), z -> s(z, "to").equals(uid) && s(z, "type").equals(s(p, "type"))))) {
                JsonObject from = data.userByEid(s(z, "from"));
                list.add(obj("name", s(from, "name"), "headimg", s(from, "headimg"), "content", s(z, "content"),
                        "credit", i(z, "credit"), "ts", l(z, "ts")));
            }
            list.sort(Comparator.comparingLong((JsonObject z) -> l(z, "ts")).reversed());
            return list;
        });
        on("registerCompany", p -> {
            user(p).addProperty("company", s(p, "company"));
            return null;
        });
        on("getMClassList", p -> {
            user(p);
            JsonObject tag = first(data.all("micro_tags"), t -> s(t, "id").equals(s(p, "tag")));
            List<JsonObject> found = list(filter(data.all("micro_classes"), m -> s(m, "title").contains(s(p, "key"))
                    && (tag == null || java.util.Arrays.asList(s(m, "tags").split(",")).contains(s(tag, "name")))));
            found.sort(Comparator.comparingLong((JsonObject m) -> l(m, "ts")).reversed());
            JsonObject page = page(tree(found).getAsJsonArray(), i(p, "page_no"), 10);
            page.add("result", weike(page));
            return page;
        });
        on("getMClassDetail", p -> {
            String uid = s(user(p), "uid");
            JsonObject m = data.find("micro_classes", "mcid", s(p, "mcid"));
            if (m == null) {
                throw new Fail(64005, "微课不存在");
            }
            return obj("title", s(m, "title"), "name", s(data.userByEid(s(m, "eid")), "name"), "tags", s(m, "tags"),
                    "like", arr(m, "likes").size(), "liked", has(arr(m, "likes"), uid) ? 1 : 0, "pages", arr(m, "pages"));
        });
        on("likeMClass", p -> {
            String uid = s(user(p), "uid");
            JsonObject m = data.find("micro_classes", "mcid", s(p, "mcid"));
            if (m == null) {
                throw new Fail(64005, "微课不存在");
            }
            put(arr(m, "likes"), uid, i(p, "like") == 1);
            return null;
        });
        on("addMClass", p -> {
            JsonObject u = user(p);
            JsonArray pages = arr(p, "pages");
            data.all("micro_classes").add(obj("mcid", "m" + next("next_mclass"), "title", s(p, "title"),
                    "img", pages.size() == 0 ? "" : s(pages.get(0).getAsJsonObject(), "image"), "ts", now(), "eid", s(u, "eid"),
                    "tags", s(p, "tags"), "likes", new JsonArray(), "pages", pages));
            return null;
        });
        on("getPanList", p -> {
            String uid = s(user(p), "uid");
            boolean personal = i(p, "personal") == 1;
            List<JsonObject> items = list(filter(data.all("pan"), f -> i(p, "mine") == 1
                    ? i(f, "personal") == 0 && i(f, "dir") == 0 && s(f, "owner").equals(uid)
                    : s(f, "parent").equals(s(p, "dir_id")) && (i(f, "personal") == 1) == personal
                    && (!personal || s(f, "owner").equals(uid))));
            items.sort(Comparator.comparingInt((JsonObject f) -> -i(f, "dir")));
            JsonArray out = new JsonArray();
            for (JsonObject f : items) {
                out.add(obj("id", s(f, "id"), "name", s(f, "name"), "dir", i(f, "dir"),
                        "url", i(f, "dir") == 1 ? "" : "/files/pan/" + s(f, "id")));
            }
            return obj("result", out);
        });
        on("addPanFile", p -> {
            String id = "f" + next("next_pan");
            boolean dir = !p.has("content") || p.get("content").isJsonNull();
            data.all("pan").add(obj("id", id, "name", s(p, "name"), "dir", dir ? 1 : 0, "parent", s(p, "dir_id"),
                    "personal", i(p, "personal"), "owner", s(user(p), "uid")));
            if (!dir) {
                data.root.getAsJsonObject("files").addProperty("pan/" + id, s(p, "content"));
            }
            return null;
        });
        on("deletePanFile", p -> {
            JsonObject u = user(p);
            for (String id : s(p, "ids").split(",")) {
                JsonObject f = panItem(id, u);
                data.all("pan").remove(f);
                data.root.getAsJsonObject("files").remove("pan/" + id);
                for (JsonObject child : list(filter(data.all("pan"), x -> s(x, "parent").equals(id)))) {
                    data.all("pan").remove(child);
                }
            }
            return null;
        });
        on("tagList", p -> {
            JsonObject u = user(p), owner = data.userByEid(s(p, "eid"));
            if (owner == null) {
                throw new Fail(50006, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject t : list(arr(owner, "tags"))) {
                JsonArray by = new JsonArray();
                boolean agree = false;
                for (JsonObject e : list(arr(t, "by"))) {
                    JsonObject x = data.userByEid(s(e, "eid"));
                    boolean anonymous = i(e, "anonymous") == 1;
                    agree |= s(e, "eid").equals(s(u, "eid"));
                    by.add(obj("name", anonymous ? "匿名" : s(x, "name"), "img", anonymous ? "" : s(x, "headimg"),
                            "dpt", anonymous ? "" : dptname(x), "anonymous", i(e, "anonymous")));
                }
                out.add(obj("id", s(t, "id"), "name", s(t, "name"), "num", by.size(), "agree", agree ? 1 : 0,
                        "seen", i(t, "seen"), "user", by));
                if (owner == u) {
                    t.addProperty("seen", 1);
                }
            }
            return out;
        });
        on("tagAdd", p -> {
            JsonObject u = user(p), owner = data.userByEid(s(p, "eid"));
            if (owner == null) {
                throw new Fail(50006, "用户不存在");
            }
            JsonObject t = first(arr(owner, "tags"), x -> s(x, "name").equals(s(p, "name")));
            if (t == null) {
                t = obj("id", next("next_tag"), "name", s(p, "name"), "by", new JsonArray(), "seen", 0);
                arr(owner, "tags").add(t);
            }
            if (first(arr(t, "by"), e -> s(e, "eid").equals(s(u, "eid"))) == null) {
                arr(t, "by").add(obj("eid", s(u, "eid"), "anonymous", i(p, "niming")));
                t.addProperty("seen", 0);
            }
            return null;
        });
    }

    // ---- web pages the app opens in a WebView (webapp/..., the uid in the query) ----

    private void pages() {
        on("webapp/jfsc/index.html", p -> {
            JsonObject u = user(p);
            String eid = s(u, "eid");
            List<Object[]> rows = new ArrayList<>();
            for (JsonObject g : list(arr(u, "credits"))) {
                JsonObject r = data.find("resources", "rid", s(g, "opid"));
                rows.add(new Object[]{s(g, "day"), r == null ? s(g, "opid") : s(r, "subject"), "+" + i(g, "credit")});
            }
            for (JsonObject e : list(data.all("experiences"))) {
                for (JsonObject a : list(arr(e, "admires"))) {
                    if (s(a, "eid").equals(eid)) {
                        rows.add(new Object[]{time(l(a, "create_ts")), "赞赏：" + s(e, "title"), "-" + i(a, "credit")});
                    }
                    if (s(e, "eid").equals(eid)) {
                        rows.add(new Object[]{time(l(a, "create_ts")), "获赞赏：" + s(e, "title"), "+" + i(a, "credit")});
                    }
                }
            }
            return html("积分商城", "积分余额：" + i(u, "credit"), rows);
        });
        on("webapp/kaoqin/index.html", p -> {
            List<Object[]> rows = new ArrayList<>();
            for (JsonObject k : list(arr(user(p), "kaoqin"))) {
                rows.add(new Object[]{s(k, "day"), s(k, "in"), s(k, "out")});
            }
            return html("考勤统计", "出勤 " + rows.size() + " 天", rows);
        });
        on("webapp/leida/index.html", p -> {
            JsonObject u = user(p);
            List<Object[]> rows = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : sub(u, "radar").entrySet()) {
                rows.add(new Object[]{e.getKey(), e.getValue().getAsInt()});
            }
            return html("能力雷达", s(u, "name"), rows);
        });
    }

    /** Like (type 1), collect (2) or share (3) an experience, or take a like or collect back. */
    private Object interaction(JsonObject p, boolean on) {
        JsonObject u = user(p), e = experience(p, u);
        int type = i(p, "type");
        if (type == 3) {
            e.addProperty("share_num", i(e, "share_num") + (on ? 1 : 0));
        } else {
            put(arr(e, type == 2 ? "collects" : "likes"), s(u, "eid"), on);
        }
        return null;
    }
}
