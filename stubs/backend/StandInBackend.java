/*
 * Stand-in for the app's business server (the v5.* API and its H5 pages), which is not part of this
 * project and can't be had. Written only for running and testing the app: every answer is computed from
 * stubs/backend/seed.json (or -Dbackend.seed) and the request, through the route table in Routes.java.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class StandInBackend {
    public static final int PORT = 18080;
    private static final Map<Integer, StandInBackend> RUNNING = new HashMap<>();
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("token", "join_code", "version_name", "cnmtp", "version"));

    private final HttpServer server;
    private final int port;
    private JsonObject data;
    private int seq;

    private StandInBackend(int port) throws IOException {
        this.port = port;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; }));
        server.start();
    }

    public static synchronized StandInBackend start(int port) {
        StandInBackend b = RUNNING.get(port);
        if (b != null) { b.reset(); return b; }
        try { b = new StandInBackend(port); } catch (IOException e) { throw new UncheckedIOException(e); }
        RUNNING.put(port, b);
        return b;
    }

    public void stop() {
        synchronized (StandInBackend.class) { RUNNING.remove(port); }
        server.stop(0);
    }

    public synchronized void reset() {
        File f = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        data.add("tokens", new JsonObject());
        data.add("sms", new JsonObject());
        seq = 100;
    }

    public synchronized JsonObject data() { return data; }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in backend on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().split("[?#]")[0].replaceAll("/+", "/").replaceAll("^/", "");
        byte[] out; String type;
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("download/")) {
            out = "stand-in update package".getBytes(StandardCharsets.UTF_8); type = "application/vnd.android.package-archive";
        } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("h5/")) {
            out = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>stand-in page "
                    + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8";
        } else {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody(); byte[] buf = new byte[8192]; int n;
            while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject res;
            synchronized (this) {
                try { res = answer(path, p, "http://" + (host == null ? "127.0.0.1:" + port : host) + "/"); }
                catch (RuntimeException e) { res = env(0, "stand-in error: " + e, JsonNull.INSTANCE); }
            }
            out = res.toString().getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static JsonObject env(int code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code); o.addProperty("msg", msg); o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- dispatch

    /** One request: the route's op, its options and the request. */
    private class Call {
        final Routes.Route r; final Map<String, String> p; final String base; final JsonObject me;
        JsonObject row; // the row a= is viewing (%field in a condition)
        Call(Routes.Route r, Map<String, String> p, String base, JsonObject me) { this.r = r; this.p = p; this.base = base; this.me = me; }
        String opt(String k) { return r.opts.get(k); }
    }

    private JsonObject answer(String path, Map<String, String> p, String base) {
        Routes.Route r = Routes.TABLE.get(path);
        if (r == null) return env(0, "stand-in: no such endpoint " + path, JsonNull.INSTANCE);
        JsonObject me = null;
        String token = p.get("token");
        if (token != null && data.getAsJsonObject("tokens").has(token))
            me = find(coll("users"), "account", data.getAsJsonObject("tokens").get(token).getAsString());
        if (me == null && !path.startsWith("v5.login/") && !path.equals("v5.Welcome_page/getPage"))
            return env(401, "登录已失效，请重新登录", JsonNull.INSTANCE);
        Call c = new Call(r, p, base, me);
        String req = c.opt("r");
        if (req != null) for (String k : req.split(",")) {
            String v = param(p, k);
            if (v == null || v.trim().isEmpty()) return env(0, "缺少参数 " + k, JsonNull.INSTANCE);
        }
        switch (r.op) {
            case "login": return login(find(coll("users"), "account", p.get("account")), p.get("password"), base);
            case "sms": return sms(path, p.get("phone"));
            case "smslogin": {
                if (!checkSms(p.get("phone"), p.get("code"))) return env(0, "验证码错误", JsonNull.INSTANCE);
                JsonObject u = find(coll("users"), "phone", p.get("phone"));
                return login(u, u == null ? null : u.get("password").getAsString(), base);
            }
            case "smscheck": return checkSms(p.get("phone"), p.get("phcode")) ? env(1, "验证成功", new JsonPrimitive("验证成功")) : env(0, "验证码错误", JsonNull.INSTANCE);
            case "logout": data.getAsJsonObject("tokens").remove(token); return env(1, "已退出", new JsonPrimitive("已退出"));
            case "version": return version(p.get("version_name"), base);
            case "modify": return modify(c);
            case "pwd": {
                JsonObject u = find(coll("users"), "id", p.get("id"));
                if (u == null || !u.get("password").getAsString().equals(p.get("old_pwd"))) return env(0, "原密码错误", JsonNull.INSTANCE);
                u.addProperty("password", p.get("new_pwd"));
                return env(1, "修改成功", new JsonPrimitive("修改成功"));
            }
            case "upload": {
                JsonArray urls = new JsonArray();
                for (String img : p.get("img").split("xmh_android")) if (!img.isEmpty()) urls.add(base + "h5/img/" + (++seq) + ".png");
                JsonObject o = new JsonObject(); o.add("list", urls);
                return env(1, "上传成功", o);
            }
            case "distri": {
                int n = 0;
                for (JsonElement e : JsonParser.parseString(p.get("data")).getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject(), u = find(coll("customers"), "uid", str(a.get("user_id")));
                    if (u != null) { u.add("jis", a.get("jis")); u.addProperty("state", 1); n++; }
                }
                return n == 0 ? env(0, "没有可分配的顾客", JsonNull.INSTANCE) : env(1, "分配成功", new JsonPrimitive("分配成功"));
            }
            case "list": case "one": case "agg": return read(c);
            default: return write(c);
        }
    }

    // ---------------------------------------------------------------- special handlers

    private JsonObject login(JsonObject u, String pwdMd5, String base) {
        if (u == null) return env(0, "账号不存在", JsonNull.INSTANCE);
        if (pwdMd5 == null || !pwdMd5.equalsIgnoreCase(u.get("password").getAsString())) return env(0, "密码错误", JsonNull.INSTANCE);
        String token = Long.toHexString(new Random().nextLong() & Long.MAX_VALUE) + (++seq);
        data.getAsJsonObject("tokens").addProperty(token, u.get("account").getAsString());
        JsonObject o = strip(u);
        o.addProperty("token", token);
        return env(1, "登录成功", o);
    }

    private JsonObject sms(String path, String phone) {
        if (phone == null || phone.isEmpty()) return env(0, "请输入手机号", JsonNull.INSTANCE);
        if (path.startsWith("v5.login/") && find(coll("users"), "phone", phone) == null) return env(0, "该手机号未注册", JsonNull.INSTANCE);
        String code = String.valueOf(1000 + (++seq * 7919) % 9000);
        data.getAsJsonObject("sms").addProperty(phone, code);
        String msg = "验证码已发送至" + phone + "：" + code;
        return env(1, msg, new JsonPrimitive(msg));
    }

    private boolean checkSms(String phone, String code) {
        JsonElement c = phone == null ? null : data.getAsJsonObject("sms").get(phone);
        return c != null && c.getAsString().equals(code);
    }

    private JsonObject version(String sent, String base) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        String latest = v.get("version_name").getAsString();
        v.addProperty("update", sent != null && !sent.isEmpty() && cmpVersion(sent, latest) < 0 ? "1" : "0");
        v.addProperty("url", base + "download/app-" + latest + ".apk");
        return env(1, "ok", v);
    }

    private static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    private JsonObject modify(Call c) {
        JsonObject u = find(coll("users"), "id", c.p.get("id"));
        if (u == null) return env(0, "用户不存在", JsonNull.INSTANCE);
        if (c.p.containsKey("phone")) {
            if (!checkSms(c.p.get("phone"), c.p.get("code"))) return env(0, "验证码错误", JsonNull.INSTANCE);
            u.addProperty("phone", c.p.get("phone"));
        } else {
            for (String k : new String[]{"head_img", "id_card", "birth_day", "area", "address"})
                if (c.p.containsKey(k) && !("head_img".equals(k) && c.p.get(k).isEmpty()))
                    u.addProperty(k, "head_img".equals(k) ? c.base + "h5/img/" + (++seq) + ".png" : c.p.get(k));
            if (c.p.containsKey("sex")) u.addProperty("sex", "2".equals(c.p.get("sex")) ? "女" : "男");
        }
        return env(1, "修改成功", new JsonPrimitive("修改成功"));
    }

    // ---------------------------------------------------------------- table-driven reads

    private JsonObject read(Call c) {
        JsonElement pv = c.opt("P") == null ? null : source(c, c.opt("P").split(":", 2)[1]);
        if (pv != null && !pv.isJsonNull()) c.p.put(c.opt("P").split(":")[0], str(pv));
        List<JsonObject> base = new ArrayList<>(), rows = new ArrayList<>();
        for (JsonElement e : coll(c.r.coll)) if (cond(c, e.getAsJsonObject(), c.opt("c"))) base.add(e.getAsJsonObject());
        for (JsonObject o : base) if (filter(c, o)) rows.add(o);
        String[] so = c.opt("S") == null ? null : c.opt("S").split("/");
        if (so != null && c.p.get(so[0]) != null) {
            final String by = c.p.get(so[0]);
            rows.sort(Comparator.comparingDouble(o -> { try { return Double.parseDouble(str(get(o, by)).replaceAll("[^\\d.-]", "")); } catch (NumberFormatException e) { return 0; } }));
            if (so.length < 2 || !"2".equals(c.p.get(so[1]))) Collections.reverse(rows);
        }
        List<JsonObject> shown = rows;
        if (c.opt("F") != null) { shown = new ArrayList<>(); for (JsonObject o : rows) if (filter(c, o, c.opt("F"), false)) shown.add(o); }
        if (c.opt("e") != null && shown.isEmpty()) return env(0, c.opt("e"), JsonNull.INSTANCE);
        int total = shown.size(), size = 0;
        List<JsonObject> page = shown;
        String pg = c.opt("p");
        if (pg != null) {
            String[] ps = pg.split("/"), first = ps[0].split(":");
            if (c.p.containsKey(first[0])) {
                size = ps.length > 1 && c.p.containsKey(ps[1]) ? Math.max(1, num(c.p.get(ps[1]))) : ps.length > 2 ? Integer.parseInt(ps[2]) : 10;
                int from = Math.max(0, num(c.p.get(first[0])) - (first.length > 1 ? Integer.parseInt(first[1]) : 1)) * size;
                page = shown.subList(Math.min(from, total), Math.min(from + size, total));
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject o : page) arr.add(view(c, o));
        String w = c.opt("w") == null ? "list" : c.opt("w");
        JsonElement out;
        if ("one".equals(c.r.op)) out = arr.size() > 0 ? arr.get(0) : new JsonObject();
        else if ("agg".equals(c.r.op)) out = new JsonObject();
        else if ("arr".equals(w)) out = arr;
        else if (w.startsWith("@")) {
            String[] g = w.substring(1).split(":");
            JsonObject o = new JsonObject();
            for (String k : g[1].split("/")) o.add(k, new JsonArray());
            for (JsonElement e : arr) {
                JsonArray a = o.getAsJsonArray(str(e.getAsJsonObject().get(g[0])));
                if (a != null) a.add(e);
            }
            out = o;
        } else { JsonObject o = new JsonObject(); put(o, w, arr); out = o; }
        if (out.isJsonObject()) for (Map.Entry<String, String> a : c.r.aggs.entrySet()) {
            boolean all = a.getKey().startsWith("*");
            String[] sm = a.getValue().split(">", 2);
            JsonElement v = agg(c, all ? base : rows, sm[0], total, size);
            if (sm.length > 1) v = mapValue(c, v, sm[1]);
            put(out.getAsJsonObject(), all ? a.getKey().substring(1) : a.getKey(), v);
        }
        return env(1, "ok", out);
    }

    private boolean filter(Call c, JsonObject o) { return filter(c, o, c.opt("f"), true); }

    /** The equality filters f (f= or F=); with qd also the q= search and the d= range. */
    private boolean filter(Call c, JsonObject o, String f, boolean qd) {
        if (f != null) for (String spec : f.split(",")) {
            String mode = spec.replaceAll("[^~*^%<]", ""), s = spec.replaceAll("[~*^%<]", "");
            String param = s.contains(":") ? s.substring(0, s.indexOf(':')) : s, field = s.contains(":") ? s.substring(s.indexOf(':') + 1) : s;
            String v = param(c.p, param);
            if (v == null || v.isEmpty() || "-1".equals(v) || "all".equals(v) || (mode.contains("~") && "0".equals(v)) || (mode.contains("%") && "1".equals(v))) continue;
            String have = str(get(o, field));
            if (mode.contains("<")) { v = v.substring(0, Math.min(7, v.length())); have = have.substring(0, Math.min(7, have.length())); }
            if (mode.contains("*") ? !Arrays.asList(have.split(",")).contains(v)
                    : mode.contains("^") ? !inCsv(v, have) : !v.equals(have)) return false;
        }
        if (!qd) return true;
        String q = c.opt("q");
        if (q != null) {
            String v = c.p.get(q.split(":")[0]);
            if (v != null && !v.trim().isEmpty()) {
                boolean hit = false;
                for (String field : q.split(":")[1].split("/")) hit |= str(get(o, field)).contains(v.trim());
                if (!hit) return false;
            }
        }
        String d = c.opt("d");
        if (d != null) {
            String[] se = d.split(":")[0].split("/");
            String have = str(get(o, d.split(":")[1]));
            have = have.length() >= 10 ? have.substring(0, 10) : have;
            String from = day(c.p.get(se[0])), to = day(c.p.get(se[1]));
            if (from != null && have.compareTo(from) < 0) return false;
            if (to != null && have.compareTo(to) > 0) return false;
        }
        return true;
    }

    /** Whether the CSV holds the value; an entry "N-" holds any number above N. */
    private static boolean inCsv(String csv, String have) {
        for (String x : csv.split(",")) if (x.equals(have) || x.endsWith("-") && !have.isEmpty() && num(have) > num(x)) return true;
        return false;
    }

    /** "2024-3-5" or "2024-03-05 10:00" -> "2024-03-05"; null when absent. */
    private static String day(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String[] x = s.trim().split("[ T]")[0].split("[-/.]");
        if (x.length < 3) return s.trim();
        return x[0] + "-" + (x[1].length() < 2 ? "0" : "") + x[1] + "-" + (x[2].length() < 2 ? "0" : "") + x[2];
    }

    /** Conditions "a=v&b!=v&c^=v": v is a constant, $param or @field of the logged-in user (^=: v is a CSV holding c). */
    private boolean cond(Call c, JsonObject o, String spec) {
        if (spec == null) return true;
        for (String t : spec.split("&")) {
            boolean not = t.contains("!="), in = t.contains("^=");
            String[] kv = t.split("[!^]?=", 2);
            String v = val(c, kv[1]), have = str(get(o, kv[0]));
            if ((in ? v != null && Arrays.asList(v.split(",")).contains(have) : have.equals(v)) == not) return false;
        }
        return true;
    }

    private String val(Call c, String v) {
        if (v.startsWith("$")) return param(c.p, v.substring(1));
        if (v.startsWith("@")) return c.me == null ? "" : str(c.me.get(v.substring(1)));
        if (v.startsWith("%")) return c.row == null ? "" : str(get(c.row, v.substring(1)));
        return v;
    }

    /** A value map "v1=t1/v2=t2" (*: any other value; t: constant, $param, @field of the user): t of the first that matches v, else v. */
    private JsonElement mapValue(Call c, JsonElement v, String maps) {
        for (String m : maps.split("/")) {
            String[] kt = m.split("=", 2);
            if (kt[0].equals(str(v)) || "*".equals(kt[0])) return new JsonPrimitive(val(c, kt[1]));
        }
        return v;
    }

    private JsonObject view(Call c, JsonObject row) {
        JsonObject o = strip(row);
        String a = c.opt("a");
        c.row = row;
        if (a != null) for (String spec : a.split(",")) {
            String[] kv = spec.split(":", 2);
            String[] fm = kv[1].split(">", 2);
            JsonElement v = fm[0].startsWith("=") ? new JsonPrimitive(fm[0].substring(1))
                    : fm[0].startsWith("#") ? agg(c, rows(fm[0].substring(1, fm[0].indexOf('@'))), "count" + fm[0].substring(fm[0].indexOf('@')), 0, 0)
                    : copy(fm[0].contains("@") ? source(c, fm[0]) : get(row, fm[0]));
            if (fm.length > 1) v = mapValue(c, v, fm[1]);
            put(o, kv[0], v);
        }
        return o;
    }

    private JsonElement agg(Call c, List<JsonObject> rows, String spec, int total, int size) {
        String fn = spec.split("@")[0], cnd = spec.contains("@") ? spec.substring(spec.indexOf('@') + 1) : null;
        String arg = fn.contains(":") ? fn.substring(fn.indexOf(':') + 1) : null;
        fn = fn.contains(":") ? fn.substring(0, fn.indexOf(':')) : fn;
        switch (fn) {
            case "new": return new JsonPrimitive(arg + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq));
            case "param": { for (String k : arg.split("\\|")) if (c.p.get(k) != null && !c.p.get(k).isEmpty()) return new JsonPrimitive(c.p.get(k)); return new JsonPrimitive(""); }
            case "me": return copy(c.me.get(arg));
            case "url": return new JsonPrimitive(c.base + "h5/" + arg);
            case "pages": return new JsonPrimitive(size == 0 ? 1 : (total + size - 1) / size);
            case "rows": case "csv": {
                String[] cf = arg.split("\\.", 2), cm = cnd == null ? new String[]{null} : cnd.split("#", 2);
                JsonArray out = new JsonArray(); StringBuilder sb = new StringBuilder();
                for (JsonElement e : coll(cf[0])) if (cond(c, e.getAsJsonObject(), cm[0])) {
                    out.add(cm.length > 1 ? mapped(e.getAsJsonObject(), cm[1]) : strip(e.getAsJsonObject()));
                    if (cf.length > 1) sb.append(sb.length() > 0 ? "," : "").append(str(get(e.getAsJsonObject(), cf[1])));
                }
                return "rows".equals(fn) ? out : new JsonPrimitive(sb.toString());
            }
        }
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject o : rows) if (cond(c, o, cnd)) sel.add(o);
        switch (fn) {
            case "count": return new JsonPrimitive(sel.size());
            case "first": return sel.isEmpty() ? new JsonObject() : arg == null ? strip(sel.get(0)) : copy(get(sel.get(0), arg));
            case "sum": {
                double s = 0;
                for (JsonObject o : sel) try { s += Double.parseDouble(str(get(o, arg))); } catch (NumberFormatException ignored) { }
                return number(s);
            }
            case "min": {
                Double m = null;
                for (JsonObject o : sel) try { double x = Double.parseDouble(str(get(o, arg))); m = m == null ? x : Math.min(m, x); } catch (NumberFormatException ignored) { }
                return m == null ? new JsonPrimitive("") : m == Math.rint(m) ? new JsonPrimitive(m.longValue()) : new JsonPrimitive(m);
            }
            case "distinct": { Set<String> s = new HashSet<>(); for (JsonObject o : sel) s.add(str(get(o, arg))); return new JsonPrimitive(s.size()); }
            case "countby": case "pairs": {
                String[] fk = arg.split(":");
                JsonObject m = new JsonObject(); JsonArray l = new JsonArray();
                for (String kl : fk[1].split("/")) {
                    String k = kl.split("=", 2)[0];
                    int n = 0;
                    for (JsonObject o : sel) if (k.equals(str(get(o, fk[0])))) n++;
                    m.addProperty(k, n);
                    JsonObject kv = new JsonObject(); kv.addProperty("key", kl.substring(kl.indexOf('=') + 1)); kv.addProperty("val", String.valueOf(n)); l.add(kv);
                }
                return "countby".equals(fn) ? m : l;
            }
        }
        throw new IllegalArgumentException("bad aggregate " + spec);
    }

    // ---------------------------------------------------------------- table-driven writes

    private JsonObject write(Call c) {
        String k = c.opt("k");
        List<JsonObject> hit = new ArrayList<>();
        String[] colls = c.r.coll.split("\\|");
        if (k != null) {
            String kv = param(c.p, k.split(":")[0]), field = k.contains(":") ? k.split(":")[1] : k;
            for (String cn : colls) for (JsonObject o : rows(cn))
                if (kv != null && kv.equals(str(get(o, field))) && filter(c, o)) hit.add(o);
        }
        String ok = c.opt("m") == null ? "提交成功" : c.opt("m");
        switch (c.r.op) {
            case "del":
                if (hit.isEmpty()) return env(0, "记录不存在", JsonNull.INSTANCE);
                for (String cn : colls) for (JsonObject o : hit) coll(cn).remove(o);
                return env(1, ok, new JsonPrimitive(ok));
            case "set":
                if (hit.isEmpty()) return env(0, "记录不存在", JsonNull.INSTANCE);
                for (JsonObject o : hit) assign(c, o);
                return env(1, ok, new JsonPrimitive(ok));
            default: { // add (or update the row found by k when there is one)
                JsonObject row = hit.isEmpty() ? null : hit.get(0);
                if (row == null) {
                    row = new JsonObject();
                    if (c.opt("j") != null) { JsonElement j = json(c.p, c.opt("j")); if (j != null && j.isJsonObject()) row = j.getAsJsonObject().deepCopy(); }
                    else for (Map.Entry<String, String> e : c.p.entrySet()) if (!COMMON.contains(e.getKey())) row.add(e.getKey(), parse(e.getValue()));
                    if (c.opt("id") != null) {
                        long max = 0;
                        for (JsonElement e : coll(colls[0])) max = Math.max(max, num(str(e.getAsJsonObject().get(c.opt("id").split("/")[0]))));
                        for (String f : c.opt("id").split("/")) row.addProperty(f, max + 1);
                    }
                    if (c.opt("n") != null) row.addProperty(c.opt("n"), "NO" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + (++seq));
                    coll(colls[0]).add(row);
                } else if (c.opt("j") != null) {
                    JsonElement j = json(c.p, c.opt("j"));
                    if (j != null && j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) row.add(e.getKey(), e.getValue());
                }
                assign(c, row);
                if (c.opt("o") != null) return env(1, ok, copy(row.get(c.opt("o"))));
                if (c.opt("O") != null) { JsonObject o = new JsonObject(); o.add(c.opt("O"), copy(row.get(c.opt("O")))); return env(1, ok, o); }
                return env(1, ok, new JsonPrimitive(ok));
            }
        }
    }

    /** s=field:src,...; src is a param (dotted into JSON), =const, =now, =today, @field of the user, or coll.field@cond; "a|b" takes the first present. */
    private void assign(Call c, JsonObject row) {
        String s = c.opt("s");
        if (s != null) for (String spec : s.split(",")) {
            String[] kv = spec.split(":", 2);
            JsonElement v = null;
            for (String src : kv[1].split("\\|")) { v = source(c, src); if (v != null && !v.isJsonNull()) break; }
            boolean keep = kv[0].startsWith("?");
            String f = keep ? kv[0].substring(1) : kv[0];
            if (v != null && !v.isJsonNull() && !(keep && get(row, f) != null)) put(row, f, v);
        }
    }

    private JsonElement source(Call c, String src) {
        if (src.contains(">")) return mapValue(c, source(c, src.substring(0, src.indexOf('>'))), src.substring(src.indexOf('>') + 1)); // src>v1=t1/v2=t2
        if (src.startsWith("#")) return new JsonPrimitive(lines(c.p, src.substring(1)).size());
        if (src.startsWith("sum:")) { // sum:P:f*g  the sum over the objects of P of f times g
            double s = 0;
            for (JsonElement e : lines(c.p, src.split(":")[1])) if (e.isJsonObject()) {
                double x = 1;
                for (String f : src.split(":")[2].split("\\*")) try { x *= Double.parseDouble(str(get(e.getAsJsonObject(), f))); } catch (NumberFormatException ex) { x = 0; }
                s += x;
            }
            return number(s);
        }
        if (src.startsWith("list:") || src.startsWith("csv:")) { // list:P/P2:f/g:coll.key.out  per object of the Ps, coll's out where key (*: the same field) = its f, else g; coll: c1+c2.field (the first holding it)
            String[] a = src.split(":"), ck = a[3].split("\\.(?=[^.]+\\.[^.]+$)|\\.(?=[^.]+$)");
            JsonArray out = new JsonArray(); StringBuilder sb = new StringBuilder(); boolean sent = false;
            for (String p : a[1].split("/")) for (JsonElement e : lines(c.p, p)) if (e.isJsonObject()) {
                String code = "", key = ck[1];
                for (String f : a[2].split("/")) if (code.isEmpty()) { code = str(get(e.getAsJsonObject(), f)); if ("*".equals(ck[1])) key = f; }
                JsonObject row = null;
                for (String cn : ck[0].split("\\+")) if (row == null && !code.isEmpty()) row = find(rows(cn), key, code);
                sent = true;
                if (row == null) continue;
                out.add(copy(row.get(ck[2])));
                sb.append(sb.length() > 0 ? "," : "").append(str(row.get(ck[2])));
            }
            return !sent ? null : src.startsWith("list:") ? out : new JsonPrimitive(sb.toString());
        }
        if ("=now".equals(src)) return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if ("=today".equals(src)) return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (src.startsWith("=")) return new JsonPrimitive(src.substring(1));
        if (src.startsWith("@")) return c.me == null ? null : copy(c.me.get(src.substring(1)));
        if (src.contains("@")) {
            String[] cf = src.substring(0, src.indexOf('@')).split("\\.");
            JsonElement first = null; Set<String> all = new LinkedHashSet<>();
            for (JsonElement e : coll(cf[0])) if (cond(c, e.getAsJsonObject(), src.substring(src.indexOf('@') + 1))) {
                if (first == null) first = copy(e.getAsJsonObject().get(cf[1]));
                all.add(str(e.getAsJsonObject().get(cf[1])));
            }
            return all.size() > 1 ? new JsonPrimitive(String.join(",", all)) : first;
        }
        if (src.contains(".")) return copy(json(c.p, src));
        return c.p.containsKey(src) ? parse(c.p.get(src)) : null;
    }

    /** out:path/out:coll.path@key,...: a row as the fields out, each from the row's path or from coll's row whose key is the row's key. */
    private JsonObject mapped(JsonObject row, String map) {
        JsonObject o = new JsonObject();
        for (String t : map.split("/")) {
            String[] kv = t.split(":", 2), pk = kv[1].split("@", 2), cp = pk[0].split("\\.", 2);
            JsonObject from = pk.length > 1 ? find(coll(cp[0]), pk[1], str(row.get(pk[1]))) : row;
            o.add(kv[0], from == null ? JsonNull.INSTANCE : copy(get(from, pk.length > 1 ? cp[1] : pk[0])));
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** A sum: a whole number as such, else rounded to two places. */
    private static JsonPrimitive number(double s) {
        return s == Math.rint(s) ? new JsonPrimitive((long) s) : new JsonPrimitive(Math.round(s * 100) / 100.0);
    }

    /** The elements of the JSON array at param path P; for "P.*" those of every array held in P. */
    private static List<JsonElement> lines(Map<String, String> p, String path) {
        List<JsonElement> out = new ArrayList<>();
        boolean all = path.endsWith(".*");
        JsonElement e = json(p, all ? path.substring(0, path.length() - 2) : path);
        if (e != null && all && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (f.getValue().isJsonArray()) f.getValue().getAsJsonArray().forEach(out::add);
        } else if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
        return out;
    }

    /** A write's (or a list: lookup's) rows: those of the collection, or for "coll.field" the objects held in each row's field (or in the array it holds). */
    private List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        String[] cf = name.split("\\.", 2);
        for (JsonElement e : coll(cf[0])) {
            JsonElement o = cf.length > 1 ? get(e.getAsJsonObject(), cf[1]) : e;
            if (o != null && o.isJsonObject()) out.add(o.getAsJsonObject());
            else if (o != null && o.isJsonArray()) for (JsonElement x : o.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    private JsonArray coll(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private static JsonObject find(Iterable<? extends JsonElement> a, String field, String v) {
        if (v == null) return null;
        for (JsonElement e : a) if (v.equals(str(e.getAsJsonObject().get(field)))) return e.getAsJsonObject();
        return null;
    }

    /** Copy of a row without the password fields. */
    private static JsonObject strip(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("password"); o.remove("password_plain");
        return o;
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonElement copy(JsonElement e) { return e == null ? JsonNull.INSTANCE : e.deepCopy(); }

    private static JsonElement get(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return e;
    }

    private static void put(JsonObject o, String path, JsonElement v) {
        String[] ks = path.split("\\.");
        for (int i = 0; i < ks.length - 1; i++) {
            if (!o.has(ks[i]) || !o.get(ks[i]).isJsonObject()) o.add(ks[i], new JsonObject());
            o = o.getAsJsonObject(ks[i]);
        }
        o.add(ks[ks.length - 1], v);
    }

    /** A request value: "name" or "name.path" into a JSON-valued param. */
    private static String param(Map<String, String> p, String name) {
        if (!name.contains(".")) return p.get(name);
        JsonElement e = json(p, name);
        return e == null || e.isJsonNull() ? null : str(e);
    }

    private static JsonElement json(Map<String, String> p, String name) {
        String[] ks = name.split("\\.", 2);
        String v = p.get(ks[0]);
        if (v == null) return null;
        JsonElement e = parse(v);
        if (ks.length > 1 && e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0); // a path into a list: its first element
        return ks.length == 1 ? e : e.isJsonObject() ? get(e.getAsJsonObject(), ks[1]) : null;
    }

    /** A form value as JSON when it is a JSON object or array, else as a string. */
    private static JsonElement parse(String v) {
        String t = v.trim();
        if (t.startsWith("{") || t.startsWith("[")) try { return JsonParser.parseString(t); } catch (JsonParseException ignored) { }
        return new JsonPrimitive(v);
    }
}
