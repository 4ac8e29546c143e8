/*
 * Stands in for the app's backend (https://m.api.example/cml/<Name>.ashx), which can't be had.
 * One handler per .ashx name that api/ServerApi posts to, written from the form fields ServerApi
 * sends and the JSON util/JsonParser reads. State is kept in memory; operator data (brand
 * accounts, events, adverts, goods, versions, subjects) comes from stubs/server/seed.properties.
 * SMS codes are printed to the log instead of being sent.
 * Start alone: main(port); tests: BackendStub.start(0) and System.setProperty("chumenla.server", url()).
 */
package com.calretor.chumenla.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class BackendStub {
    static final int PAGE = 20;
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        int id, sex, gold, score, bust, waist, hip, height, weight, perfect, isBrand, inviter;
        long invited;
        String nick = "", pwd = "", phone = "", email = "", regDate = "", province = "", city = "", adr = "",
                face = "", picBg = "", by = "", bm = "", bd = "", sign = "", tel = "", secret = "",
                friendSecret = "", intro = "", brandType = "", qq = "", sina = "", taobao = "", imei = "";
        int[] push = {1, 1, 1, 1, 1, 22, 8};
    }

    static final class Pic {
        String name, sha;
        byte[] data, thumb;
        int w, h, owner;
    }

    static final class Topic {
        int id, uid, tag, dress, season, activityId, views, itemCount;
        String type = "0", summary = "", city = "", adr = "", brand = "", price = "", buyPlace = "",
                buyTime = "", planDate = "", model = "", clientId = "2", title = "";
        long time, start, end;
        boolean deleted;
        final List<Pic> pics = new ArrayList<>();
        final List<Integer> parts = new ArrayList<>();
        final LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>();
    }

    static final class Reply {
        int id, topic, uid, to;
        String content = "";
        Pic pic;
        long time;
    }

    static final class Rel {
        int id, from, to;
        long time;
    }

    static final class Notice {
        int id, from, to, sort, item, read, brand;
        String subject = "", reply = "";
        long time;
        boolean cleared;
    }

    static final class GoldRec {
        int id, uid, num, out;
        long time;
        String phone = "";
    }

    static final class Sms {
        int id, tries;
        String phone, code;
        boolean used;
    }

    /** A status code ends a handler early: the reply is {"result":"<code>"}. */
    static final class Code extends RuntimeException {
        final String v;

        Code(int c) {
            super(null, null, false, false);
            v = String.valueOf(c);
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final List<Rel> rels = new ArrayList<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final List<GoldRec> golds = new ArrayList<>();
    final Map<Integer, Sms> smss = new HashMap<>();
    final Map<String, Pic> pics = new HashMap<>();
    final Map<Integer, LinkedHashMap<Integer, Long>> buyers = new HashMap<>();
    final Map<Integer, Integer> buyClicks = new HashMap<>();
    final Set<String> shares = new HashSet<>();
    final Map<String, String> clients = new HashMap<>();
    final Map<String, Integer> codeImeis = new HashMap<>();
    final List<Map<String, String>> advice = new ArrayList<>();
    final Map<String, String> seed = new HashMap<>();
    final Map<String, TreeMap<Integer, Map<String, String>>> recs = new HashMap<>();
    final Random random = new Random();
    int userSeq = 10000, topicSeq = 1000, replySeq, relSeq, noticeSeq, goldSeq, smsSeq = 99, picSeq;

    HttpServer server;
    String base = "http://127.0.0.1/cml/";
    Http.Form f;

    // ---------------------------------------------------------------- start

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendStub s = start(port);
        System.out.println("Backend stand-in listening; run the app with -Dchumenla.server=" + s.url());
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static BackendStub start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendStub s = new BackendStub();
        s.loadSeed();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/cml/", s::exchange);
        s.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        s.server.start();
        last = s;
        return s;
    }

    private static BackendStub shared, last;

    /**
     * One stand-in per class loader, started on first use; sets chumenla.server to it. Call it
     * before ServerApi is first loaded, since ServerApi reads the property once.
     */
    public static synchronized BackendStub shared() throws IOException {
        if (shared == null && last != null && last.url().equals(System.getProperty("chumenla.server"))) shared = last;
        if (shared == null) {
            shared = start(0);
            System.setProperty("chumenla.server", shared.url());
        }
        return shared;
    }

    /** The last SMS code issued for a phone (the code that SetMobileCode prints to the log). */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (Sms r : smss.values()) if (r.phone.equals(phone)) code = r.code;
        return code;
    }

    /** Puts up an advert as the operator does (fields as the seed's adv.ID.Field), or takes it down (null). */
    public synchronized void advert(int id, Map<String, String> fields) {
        if (fields == null) recs("adv").remove(id);
        else recs("adv").put(id, fields);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cml/";
    }

    public void stop() {
        server.stop(0);
    }

    static void log(String s) {
        System.out.println("[backend-stub] " + s);
    }

    // ---------------------------------------------------------------- HTTP

    void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rest = path.substring(path.indexOf("/cml/") + 5);
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = Http.readAll(ex.getRequestBody());
            byte[] out;
            String type;
            synchronized (this) {
                base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/cml/";
                if (rest.endsWith(".ashx")) {
                    f = Http.parse(ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRequestURI().getRawQuery());
                    String name = rest.substring(0, rest.length() - 5);
                    Object r;
                    try {
                        r = handle(name);
                    } catch (Code c) {
                        r = c.v;
                    }
                    if (r == null) {
                        send(ex, 404, "text/plain", ("no handler " + name).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (r instanceof Collection && ((Collection<?>) r).isEmpty()) r = "0";
                    if (r instanceof String && ((String) r).length() < 3) log(name + " -> " + r);
                    out = Http.json(map("result", r)).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (rest.equals("weblogin")) {
                    out = webLogin(ex.getRequestURI().getRawQuery());
                    type = "text/html; charset=utf-8";
                } else {
                    out = file(rest);
                    type = rest.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : out != null && out.length > 1 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
                }
            }
            if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length); // fixed length: Content-Length is sent
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * GET weblogin?redirect_uri=R: the web sign-in page, as after the user confirms. It sends the
     * browser on to R#access_token=T&user_id=U&user_nick=N; U and N come from the settings
     * chumenla.weblogin.uid (default web1001) and chumenla.weblogin.nick (default 网页用户).
     */
    static byte[] webLogin(String query) {
        Http.Form q = new Http.Form();
        Http.parseUrlencoded(query, q);
        String r = q.fields.get("redirect_uri");
        if (r == null || r.isEmpty()) return null;
        String uid = java.net.URLEncoder.encode(System.getProperty("chumenla.weblogin.uid", "web1001"), StandardCharsets.UTF_8);
        String to = r + "#access_token=web-token-" + uid + "&user_id=" + uid
                + "&user_nick=" + java.net.URLEncoder.encode(System.getProperty("chumenla.weblogin.nick", "网页用户"), StandardCharsets.UTF_8);
        String href = to.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return ("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + href + "\"></head><body><a href=\"" + href
                + "\">登录</a></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** GET pic/{business|t_business|goods}/NAME[_WxHqNN.jpg] and down/NAME.apk. */
    byte[] file(String rest) {
        String[] p = rest.split("/");
        if (p.length == 3 && p[0].equals("pic")) {
            Pic pic = pics.get(p[2].replaceFirst("_\\d+x\\d+q\\d+\\.jpg$", ""));
            if (pic == null) return null;
            return p[1].equals("t_business") ? thumb(pic) : pic.data;
        }
        if (p.length == 2 && p[0].equals("down")) {
            for (Map.Entry<Integer, Map<String, String>> e : recs("version").entrySet())
                if (p[1].equals(apkName(e.getValue()))) return apk(e.getKey(), e.getValue());
        }
        return null;
    }

    // ---------------------------------------------------------------- form and reply helpers

    String s(String k) {
        String v = f.fields.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    int i(String k) {
        try {
            return Integer.parseInt(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** One page (20 items, pages from 0) mapped to JSON; an empty page is "0". */
    <T> Object page(List<T> all, java.util.function.Function<T, Object> fn) {
        int from = i("pagenum") * PAGE;
        if (i("pagenum") < 0) throw new Code(-1);
        if (from >= all.size()) return "0";
        return all.subList(from, Math.min(all.size(), from + PAGE)).stream().map(fn).collect(Collectors.toList());
    }

    User auth(int badPwd) {
        if (s("userid").isEmpty() || s("userid").equals("0")) throw new Code(-1);
        User u = users.get(i("userid"));
        if (u == null) throw new Code(-3);
        if (u.pwd.isEmpty() || !u.pwd.equals(s("pwd"))) throw new Code(badPwd);
        return u;
    }

    User byNick(String n) {
        for (User u : users.values()) if (u.nick.equals(n)) return u;
        return null;
    }

    User byPhone(String p) {
        for (User u : users.values()) if (!p.isEmpty() && p.equals(u.phone)) return u;
        return null;
    }

    // ---------------------------------------------------------------- pictures

    Pic store(byte[] data, int owner) {
        Pic p = new Pic();
        boolean png = data.length > 1 && data[0] == (byte) 0x89;
        p.name = "p" + (++picSeq) + (png ? ".png" : ".jpg");
        p.data = data;
        p.owner = owner;
        p.sha = sha(data);
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                p.w = img.getWidth();
                p.h = img.getHeight();
            }
        } catch (IOException | RuntimeException ignored) {
            // not an image the JDK reads: kept and served as sent, size 0
        }
        pics.put(p.name, p);
        return p;
    }

    static String sha(byte[] d) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(d)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Thumbnails (t_business) are the picture scaled to at most 240 pixels wide. */
    static byte[] thumb(Pic p) {
        if (p.thumb != null) return p.thumb;
        p.thumb = p.data;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
            if (img != null && img.getWidth() > 240) {
                int h = Math.max(1, img.getHeight() * 240 / img.getWidth());
                BufferedImage t = new BufferedImage(240, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = t.createGraphics();
                g.drawImage(img, 0, 0, 240, h, null);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(t, p.name.endsWith(".png") ? "png" : "jpg", out);
                p.thumb = out.toByteArray();
            }
        } catch (IOException | RuntimeException ignored) {
            // served full size
        }
        return p.thumb;
    }

    String url(Pic p, String folder) {
        return p == null ? "" : base + "pic/" + folder + "/" + p.name;
    }

    String face(User u) {
        return u == null ? "" : url(pics.get(u.face), "business");
    }

    Pic picByUrl(String url) {
        return pics.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** A seed picture "@RRGGBB[:WxH]" is a solid PNG of that colour, made once. */
    Pic seedPic(String spec) {
        if (spec == null || !spec.startsWith("@")) return null;
        String name = "s" + spec.substring(1).replace(':', 'w').replace('x', 'h') + ".png";
        Pic p = pics.get(name);
        if (p != null) return p;
        String[] a = spec.substring(1).split(":");
        int w = 120, h = 120;
        if (a.length > 1) {
            w = num(a[1].split("x")[0]);
            h = num(a[1].split("x")[1]);
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(a[0], 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        p = store(out.toByteArray(), 0);
        pics.remove(p.name);
        p.name = name;
        pics.put(name, p);
        return p;
    }

    // ---------------------------------------------------------------- seed (operator data)

    TreeMap<Integer, Map<String, String>> recs(String kind) {
        return recs.computeIfAbsent(kind, k -> new TreeMap<>());
    }

    void loadSeed() throws IOException {
        Properties p = new Properties();
        String file = System.getProperty("chumenla.seed", "stubs/server/seed.properties");
        try (InputStream in = Files.exists(Paths.get(file)) ? Files.newInputStream(Paths.get(file))
                : BackendStub.class.getResourceAsStream("/seed.properties")) {
            if (in == null) throw new IOException("seed file not found: " + file);
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String k : p.stringPropertyNames()) {
            String[] a = k.split("\\.", 3);
            if (a.length == 3 && a[1].matches("\\d+")) recs(a[0]).computeIfAbsent(num(a[1]), x -> new HashMap<>()).put(a[2], p.getProperty(k));
            else seed.put(k, p.getProperty(k));
        }
        long t = now();
        for (TreeMap<Integer, Map<String, String>> kind : recs.values())
            for (Map<String, String> r : kind.values()) for (String v : r.values()) for (String spec : v.split("[,;]")) seedPic(spec);
        for (Map.Entry<Integer, Map<String, String>> e : recs("user").entrySet()) {
            Map<String, String> r = e.getValue();
            User u = new User();
            u.id = e.getKey();
            u.nick = r.getOrDefault("NickName", "");
            u.isBrand = num(r.get("IsBrand"));
            u.brandType = r.getOrDefault("BrandTypeName", "");
            u.intro = r.getOrDefault("Intro", "");
            u.sign = r.getOrDefault("Sign", "");
            u.city = r.getOrDefault("City", "");
            u.province = r.getOrDefault("Province", "");
            u.phone = r.getOrDefault("MobilePhone", "");
            u.score = num(r.get("Score"));
            Pic face = seedPic(r.get("Face"));
            if (face != null) u.face = face.name;
            u.regDate = fmt(t - 90 * DAY);
            users.put(u.id, u);
            userSeq = Math.max(userSeq, u.id);
        }
        for (Map.Entry<Integer, Map<String, String>> e : recs("topic").entrySet()) {
            Map<String, String> r = e.getValue();
            Topic tp = new Topic();
            tp.id = e.getKey();
            tp.uid = num(r.get("UserID"));
            tp.type = r.getOrDefault("Type", "0");
            tp.summary = r.getOrDefault("Summary", "");
            tp.title = r.getOrDefault("Title", "");
            tp.city = r.getOrDefault("City", "");
            tp.brand = r.getOrDefault("Brand", "");
            tp.price = r.getOrDefault("Price", "");
            tp.itemCount = num(r.get("ItemCount"));
            tp.time = t - num(r.get("Age")) * DAY;
            tp.start = t + num(r.get("Start")) * DAY;
            tp.end = t + num(r.get("End")) * DAY;
            for (String spec : r.getOrDefault("Pic", "").split(",")) if (seedPic(spec) != null) tp.pics.add(seedPic(spec));
            topics.put(tp.id, tp);
            topicSeq = Math.max(topicSeq, tp.id);
        }
        for (Map.Entry<Integer, Map<String, String>> e : recs("reply").entrySet()) {
            Reply rp = new Reply();
            rp.id = e.getKey();
            rp.topic = num(e.getValue().get("TopicID"));
            rp.uid = num(e.getValue().get("UserID"));
            rp.content = e.getValue().getOrDefault("Content", "");
            rp.time = t - num(e.getValue().get("Age")) * 3600_000L;
            replies.put(rp.id, rp);
            replySeq = Math.max(replySeq, rp.id);
        }
    }

    static String apkName(Map<String, String> v) {
        return "chumenla-" + v.get("VersionNum") + ".apk";
    }

    /** The update file: an archive carrying the version's name, number and notes. */
    static byte[] apk(int phoneType, Map<String, String> v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(("phonetype=" + phoneType + "\nversion=" + v.get("VersionNum") + "\nname=" + v.get("VersionName")
                    + "\nnotes=" + v.get("Expression") + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON of stored things

    /** Relation of a to b: 0 none, 1 a follows b, 2 both follow each other. */
    int rel(int a, int b) {
        if (follows(a, b) == null) return 0;
        return follows(b, a) != null ? 2 : 1;
    }

    Rel follows(int a, int b) {
        for (Rel r : rels) if (r.from == a && r.to == b) return r;
        return null;
    }

    List<Topic> live(Predicate<Topic> p) {
        List<Topic> l = topics.values().stream().filter(t -> !t.deleted && p.test(t)).collect(Collectors.toList());
        l.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return l;
    }

    int count(int uid, String... types) {
        return live(t -> t.uid == uid && Arrays.asList(types).contains(t.type)).size();
    }

    boolean isBrand(int uid) {
        User u = users.get(uid);
        return u != null && u.isBrand == 1;
    }

    /** Topic type as listed: "1" (brand topics) also takes show topics posted by brand accounts. */
    boolean typeIs(Topic t, String type) {
        if (type.isEmpty()) return true;
        if (type.equals("1")) return t.type.equals("1") || t.type.equals("0") && isBrand(t.uid);
        if (type.equals("0")) return t.type.equals("0") && !isBrand(t.uid);
        return t.type.equals(type);
    }

    Map<String, Object> userJson(User u, int viewer) {
        int fans = (int) rels.stream().filter(r -> r.to == u.id).count();
        int follows = (int) rels.stream().filter(r -> r.from == u.id).count();
        int age = u.by.isEmpty() ? 0 : Calendar.getInstance().get(Calendar.YEAR) - num(u.by);
        return map("UserID", u.id, "PWD", viewer == u.id ? u.pwd : "", "NickName", u.nick, "Email", u.email,
                "MobilePhone", u.phone, "RegDate", u.regDate, "Province", u.province, "City", u.city,
                "Face", face(u), "PicBg", url(pics.get(u.picBg), "business"), "Sex", u.sex, "BirthYear", u.by,
                "BirthMonth", u.bm, "BirthDay", u.bd, "Sign", u.sign, "TopicCount", count(u.id, "0", "1"),
                "FanCount", fans, "RelationCount", follows, "isReation", rel(viewer, u.id),
                "Age", age > 0 ? String.valueOf(age) : "", "OpenID_QQ", u.qq, "OpenID_Sina", u.sina,
                "OpenID_Taobao", u.taobao, "ClientID", 2, "IsBrand", u.isBrand, "Intro", u.intro,
                "ReplyCount", (int) replies.values().stream().filter(r -> r.uid == u.id).count(), "Tel", u.tel,
                "CGold", u.gold, "CScore", u.score, "SecretCode", u.secret, "FriendSecretCode", u.friendSecret,
                "IsCode", u.secret.isEmpty() ? 0 : 1, "BustLine", u.bust, "WaistLine", u.waist, "HipLine", u.hip,
                "PHeight", u.height, "PWeight", u.weight, "IsPerfect", u.perfect, "JZTopicCount", count(u.id, "4"),
                "TopicDressCount", count(u.id, "5"), "TopicPlanCount", count(u.id, "6"), "BrandTypeName", u.brandType);
    }

    List<Reply> repliesOf(int topicId) {
        List<Reply> l = replies.values().stream().filter(r -> r.topic == topicId).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    int status(Topic a) {
        long n = now();
        return n < a.start ? 0 : n <= a.end ? 1 : 2;
    }

    Map<String, Object> topicJson(Topic t, int viewer, boolean detail) {
        User u = users.get(t.uid);
        Pic first = t.pics.isEmpty() ? null : t.pics.get(0);
        Topic act = t.type.equals("2") ? t : topics.get(t.activityId);
        boolean coll = t.type.equals("7");
        Map<String, Object> m = map("TopicID", t.id, "PostTime", fmt(t.time), "SupportCount", t.views,
                "CollectCount", t.likes.size(), "ReplyCount", repliesOf(t.id).size(), "Summary", t.summary,
                "Pic", url(first, "t_business"), "NickName", u == null ? "" : u.nick, "Face", face(u),
                "UserID", t.uid, "isLike", t.likes.containsKey(viewer) ? 1 : 0,
                "isCollect", t.likes.containsKey(viewer) ? 1 : 0, "LevelCity", t.city, "Adr", t.adr,
                "PicHeight", first == null ? 0 : first.h, "PicWidth", first == null ? 0 : first.w,
                "ActivityCount", t.type.equals("2") ? live(x -> x.activityId == t.id).size() : 0,
                "ActivityID", act == null ? 0 : act.id, "ActivityStatus", act == null ? 0 : status(act),
                "ItemCount", t.itemCount, "Title", t.title, "TimeStart", coll ? url(first, "t_business") : t.start == 0 ? "" : fmt(t.start),
                // a collocation (type 7) sends its pictures here: cover thumbnail, then "u1,u2," full size
                "TimeEnd", coll ? t.pics.stream().map(p -> url(p, "business") + ",").collect(Collectors.joining())
                        : t.end == 0 ? "" : fmt(t.end), "ClientName", t.model, "ClientID", t.clientId,
                "Pics", t.pics.stream().map(p -> url(p, "t_business")).collect(Collectors.toList()));
        if (!detail) {
            List<Reply> last = repliesOf(t.id).subList(0, Math.min(3, repliesOf(t.id).size()));
            m.put("PicCount", t.pics.size());
            m.put("LevelSex", 0);
            m.put("LevelAge", 0);
            m.put("IsBrand", isBrand(t.uid) ? 1 : 0);
            m.put("ReplyNick", last.stream().map(r -> users.get(r.uid) == null ? "" : users.get(r.uid).nick).collect(Collectors.toList()));
            m.put("ReplyContent", last.stream().map(r -> r.content).collect(Collectors.toList()));
            return m;
        }
        List<Integer> likers = new ArrayList<>(t.likes.keySet());
        Collections.reverse(likers);
        List<Topic> parts = t.parts.stream().map(topics::get).filter(Objects::nonNull).collect(Collectors.toList());
        m.put("isReation", rel(viewer, t.uid));
        m.put("ActivityTitle", act == null ? "" : act.title);
        m.put("IsActivitying", act != null && status(act) == 1 ? 1 : 0);
        m.put("HideJoinButton", t.type.equals("2") && status(t) != 1 ? 1 : 0);
        m.put("Season", t.type.equals("5") ? t.season : -1);
        m.put("DressName", t.dress > 0 ? seed.getOrDefault("dress." + t.dress, "") : "");
        m.put("Brand", t.brand);
        m.put("Price", t.price);
        m.put("BuyPlace", t.buyPlace);
        m.put("BuyTime", t.buyTime);
        m.put("CUserID", likers.stream().map(String::valueOf).collect(Collectors.toList()));
        m.put("CUserFace", likers.stream().map(id -> face(users.get(id))).collect(Collectors.toList()));
        m.put("CTopicID", parts.stream().map(x -> String.valueOf(x.id)).collect(Collectors.toList()));
        m.put("CTopicPic", parts.stream().map(x -> url(x.pics.isEmpty() ? null : x.pics.get(0), "t_business")).collect(Collectors.toList()));
        m.put("JZPicWidth", t.pics.stream().map(p -> String.valueOf(p.w)).collect(Collectors.toList()));
        m.put("JZPicHeight", t.pics.stream().map(p -> String.valueOf(p.h)).collect(Collectors.toList()));
        return m;
    }

    /** Rows of the follow list (likers, buyers): parseFollowList. */
    Map<String, Object> followItem(User u, int recId, long time, int viewer, int postId) {
        return map("RecID", recId, "UserID", u.id, "CreateTime", fmt(time), "JoinTime", u.regDate,
                "NickName", u.nick, "Face", face(u), "State", rel(viewer, u.id),
                "FansCount", rels.stream().filter(r -> r.to == u.id).count(), "TopicCount", count(u.id, "0", "1"),
                "PostID", postId);
    }

    /** Rows of the user list (idKey UserID2) and the fan list (idKey UserID). */
    Map<String, Object> userItem(User u, int recId, long time, int viewer, String idKey) {
        return map("RecID", recId, idKey, u.id, "NickName", u.nick, "Sign", u.sign, "CreateTime", time == 0 ? u.regDate : fmt(time),
                "Face", face(u), "State", rel(viewer, u.id),
                "FansCount", rels.stream().filter(r -> r.to == u.id).count(), "TopicCount", count(u.id, "0", "1"));
    }

    void notice(int from, int to, int sort, int item, String subject, String reply, int brand) {
        if (from == to || !users.containsKey(to)) return;
        Notice n = new Notice();
        n.id = ++noticeSeq;
        n.from = from;
        n.to = to;
        n.sort = sort;
        n.item = item;
        n.subject = subject;
        n.reply = reply;
        n.brand = brand;
        n.time = now();
        notices.put(n.id, n);
    }

    /** Notice type that opens a topic: 3 activity, 4 JZ, otherwise like (1) or reply (0). */
    int topicSort(Topic t, int plain) {
        return t.type.equals("2") ? 3 : t.type.equals("4") ? 4 : plain;
    }

    void addGold(User u, int n, String phone) {
        GoldRec g = new GoldRec();
        g.id = ++goldSeq;
        g.uid = u.id;
        g.num = Math.abs(n);
        g.out = n < 0 ? 1 : 0;
        g.time = now();
        g.phone = phone;
        u.gold += n;
        golds.add(g);
    }

    int likesSince(User u, long since) {
        int n = 0;
        for (Topic t : live(x -> x.uid == u.id)) for (long w : t.likes.values()) if (w >= since) n++;
        return n;
    }

    long since(int rankType) {
        return rankType == 1 ? now() - 7 * DAY : rankType == 2 ? now() - 30 * DAY : 0;
    }

    /** Ranked users (parseUserTopicList); Topics[] holds up to three of their pictured topics. */
    Object ranked(Comparator<User> order, Predicate<User> in, int viewer, int rankType) {
        List<User> l = users.values().stream().filter(in).sorted(order).limit(PAGE).collect(Collectors.toList());
        return l.stream().map(u -> {
            Map<String, Object> m = map("UserID", u.id, "CollectCount", likesSince(u, since(rankType)),
                    "FansCount", rels.stream().filter(r -> r.to == u.id).count(), "State", rel(viewer, u.id),
                    "TopicCount", count(u.id, "0", "1"), "NickName", u.nick, "Face", face(u), "CScore", u.score,
                    "DressTopicCount", count(u.id, "5"));
            m.put("Topics", live(t -> t.uid == u.id && !t.pics.isEmpty()).stream().limit(3).map(t -> map("TopicID", t.id,
                    "PicWidth", t.pics.get(0).w, "PicHeight", t.pics.get(0).h, "Pic", url(t.pics.get(0), "t_business")))
                    .collect(Collectors.toList()));
            return m;
        }).collect(Collectors.toList());
    }

    int activeToday(User u) {
        String d = day(now());
        return (int) (live(t -> t.uid == u.id && day(t.time).equals(d)).size()
                + replies.values().stream().filter(r -> r.uid == u.id && day(r.time).equals(d)).count());
    }

    // ---------------------------------------------------------------- handlers

    Object handle(String name) {
        long n = now();
        int viewer = i("userid");
        switch (name) {
            // ---- accounts, SMS codes
            case "SetMobileCode": {
                String phone = s("phone"), ot = s("otype");
                if (phone.isEmpty() || !(ot.equals("0") || ot.equals("1"))) return "-1";
                if (ot.equals("0") == (byPhone(phone) != null)) return "-2";
                Sms r = new Sms();
                r.id = ++smsSeq;
                r.phone = phone;
                r.code = String.format("%06d", random.nextInt(1000000));
                smss.put(r.id, r);
                log("SMS code for " + phone + ": " + r.code + " (recid " + r.id + ")");
                return String.valueOf(r.id);
            }
            case "CheckMobileCode":
                if (s("phone").isEmpty() || s("code").isEmpty()) return "-1";
                return String.valueOf(checkSms());
            case "Register": {
                String nick = s("nickname"), pwd = s("pwd"), phone = s("phone");
                if (nick.isEmpty() || pwd.isEmpty() || phone.isEmpty()) return "-1";
                if (nick.length() > 20 || nick.matches(".*[\\s,@].*")) return "-3";
                if (byNick(nick) != null) return "-5";
                if (byPhone(phone) != null) return "-6";
                Sms r = smss.get(i("recid"));
                if (r == null || r.used || !r.phone.equals(phone) || !r.code.equals(s("code"))) return "0";
                r.used = true;
                User u = new User();
                u.id = ++userSeq;
                u.nick = nick;
                u.pwd = pwd;
                u.phone = phone;
                u.city = s("city");
                u.adr = s("adr");
                u.imei = s("imei");
                u.regDate = fmt(n);
                if (!f.files.isEmpty()) u.face = store(f.files.get(0), u.id).name;
                users.put(u.id, u);
                return userJson(u, u.id);
            }
            case "ValiUser": {
                String un = s("username"), pwd = s("pwd");
                if (un.isEmpty() || pwd.isEmpty()) return "-1";
                User u = byNick(un) != null ? byNick(un) : byPhone(un);
                if (u == null) return "0";
                if (u.pwd.isEmpty() || !u.pwd.equals(pwd)) return "-2";
                return userJson(u, u.id);
            }
            case "FindUserPwd": {
                if (s("newpwd").isEmpty() || s("phone").isEmpty()) return "-1";
                int c = checkSms();
                if (c != 1) return c == -4 ? "0" : String.valueOf(c);
                User u = byPhone(s("phone"));
                if (u == null) return "-3";
                u.pwd = s("newpwd");
                smss.get(i("recid")).used = true;
                return "1";
            }
            case "UserPwdMod": {
                User u = users.get(viewer);
                if (s("oldpwd").isEmpty() || s("newpwd").isEmpty()) return "-1";
                if (u == null) return "-3";
                if (!u.pwd.equals(s("oldpwd"))) return "-2";
                u.pwd = s("newpwd");
                return "1";
            }
            case "GetOpenInfo": {
                String openid = s("openid"), lt = s("logintype");
                // logintype 1 QQ, 2 Sina Weibo, 3 web login (kept in the OpenID_Taobao slot)
                if (openid.isEmpty() || !(lt.equals("1") || lt.equals("2") || lt.equals("3"))) return "-1";
                if (s("token").isEmpty()) return "-2";
                User owner = null;
                for (User x : users.values()) if (openid.equals(lt.equals("1") ? x.qq : lt.equals("2") ? x.sina : x.taobao)) owner = x;
                User u;
                if (viewer > 0) {
                    u = users.get(viewer);
                    if (u == null) return "0";
                    if (owner != null && owner != u) return "-6";
                } else if (owner != null) {
                    u = owner;
                } else {
                    String nick = s("tbname").isEmpty() ? (lt.equals("1") ? "qq" : lt.equals("2") ? "wb" : "web") + openid.substring(Math.max(0, openid.length() - 6)) : s("tbname");
                    if (byNick(nick) != null) return "-5";
                    u = new User();
                    u.id = ++userSeq;
                    u.nick = nick;
                    u.pwd = sha(("open" + openid + n).getBytes(StandardCharsets.UTF_8)).substring(0, 32);
                    u.imei = s("imei");
                    u.regDate = fmt(n);
                    users.put(u.id, u);
                }
                if (lt.equals("1")) u.qq = openid;
                else if (lt.equals("2")) u.sina = openid;
                else u.taobao = openid;
                return userJson(u, u.id);
            }
            case "GetUserDetail": {
                User u = users.get(i("personid"));
                return u == null ? "0" : userJson(u, viewer);
            }
            case "UpdatePic": {
                User u = auth(-2);
                if (f.files.isEmpty() || (i("type") != 1 && i("type") != 2)) return "-1";
                Pic p = store(f.files.get(0), u.id);
                if (i("type") == 1) u.face = p.name;
                else u.picBg = p.name;
                return url(p, "business");
            }
            case "ExUpdateUser": {
                User u = auth(-9);
                String v1 = s("value1"), v2 = s("value2"), v3 = s("value3");
                switch (s("key")) {
                    case "nickname":
                        if (v2.isEmpty() || v2.length() > 20) return "-1";
                        if (byNick(v2) != null && byNick(v2) != u) return "-4";
                        u.nick = v2;
                        break;
                    case "usersign": u.sign = v1; break;
                    case "tel": u.tel = v1; break;
                    case "pweight": u.weight = num(v1); break;
                    case "pheight": u.height = num(v1); break;
                    case "body": u.bust = num(v1); u.waist = num(v2); u.hip = num(v3); break;
                    case "birthday": u.by = v1; u.bm = v2; u.bd = v3; break;
                    case "adr": u.province = v1; u.city = v2; break;
                    default: return "-1";
                }
                // the first time the body data and birthday are all filled in earns score
                if (u.perfect == 0 && u.height > 0 && u.weight > 0 && u.bust > 0 && !u.by.isEmpty()) {
                    u.perfect = 1;
                    u.score += 5;
                    return "2";
                }
                return "1";
            }
            // ---- topics
            case "ExAddTopic": {
                User u = auth(-2);
                List<String> reused = new ArrayList<>();
                for (String x : s("dressurl").split(",")) if (!x.trim().isEmpty() && picByUrl(x.trim()) != null) reused.add(x.trim());
                if (s("summary").isEmpty() && f.files.isEmpty() && reused.isEmpty()) return "-1";
                Set<String> mine = new HashSet<>();
                for (Topic t : live(t -> t.uid == u.id)) for (Pic p : t.pics) mine.add(p.sha);
                for (byte[] d : f.files) if (mine.contains(sha(d))) return "-12";
                boolean firstToday = live(t -> t.uid == u.id && day(t.time).equals(day(n))).isEmpty();
                Topic t = new Topic();
                t.id = ++topicSeq;
                t.uid = u.id;
                t.type = s("topictype").isEmpty() ? "0" : s("topictype");
                t.summary = s("summary");
                t.city = s("levelcity");
                t.adr = s("adr");
                t.tag = i("tagid");
                t.dress = i("dresstype");
                t.season = i("season");
                t.brand = s("brand");
                t.price = s("price");
                t.buyPlace = s("buyplace");
                t.buyTime = s("buytime");
                t.planDate = s("plandate");
                t.model = s("clientModel");
                t.clientId = s("clientid");
                t.time = n;
                Topic act = topics.get(i("activityid"));
                if (act != null && act.type.equals("2") && status(act) == 1) t.activityId = act.id;
                for (byte[] d : f.files) t.pics.add(store(d, u.id));
                for (String x : reused) {
                    Pic p = picByUrl(x);
                    t.pics.add(p);
                    for (Topic w : live(w -> w.pics.contains(p) && w.type.equals("5"))) if (!t.parts.contains(w.id)) t.parts.add(w.id);
                }
                if (t.type.equals("7") && t.pics.isEmpty()) {
                    // a collocation saved from tags: the owner's wardrobe items that match any tag
                    List<String> tags = Arrays.stream(t.summary.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
                    for (Topic w : live(w -> w.uid == u.id && w.type.equals("5") && !w.pics.isEmpty()
                            && (t.season > 0 && w.season == t.season || tags.stream().anyMatch(g -> g.equals(w.brand) || g.equals(w.buyPlace)
                            || w.summary.contains(g) || g.equals(seed.get("dress." + w.dress)))))) {
                        t.pics.add(w.pics.get(0));
                        t.parts.add(w.id);
                    }
                }
                topics.put(t.id, t);
                if (!firstToday) return "1";
                u.score += 3;
                if (t.activityId == 0) return "2";
                addGold(u, 1, "");
                return "3";
            }
            case "DeleteTopic": {
                User u = auth(-2);
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted || t.uid != u.id) return "0";
                t.deleted = true;
                return "1";
            }
            case "GetTopicList": {
                String type = s("topictype"), city = s("levelcity"), key = s("key");
                int tag = i("tagid"), order = i("order");
                List<Topic> l = live(t -> typeIs(t, type) && (city.isEmpty() || t.city.isEmpty() || city.equals(t.city))
                        && (tag <= 0 || t.tag == tag) && (key.isEmpty() || t.summary.contains(key) || t.title.contains(key)));
                if (order == 1) l.sort((a, b) -> b.likes.size() - a.likes.size());
                if (order == 2) l.sort((a, b) -> b.views - a.views);
                return page(l, t -> topicJson(t, viewer, false));
            }
            case "GetTopicDetail": {
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                t.views++;
                return topicJson(t, viewer, true);
            }
            case "GetUserTopicList": {
                int person = i("personid"), dress = i("dresstype"), season = i("season");
                String type = s("topictype"), key = s("key");
                return page(live(t -> t.uid == person && typeIs(t, type) && (dress <= 0 || t.dress == dress)
                        && (season <= 0 || t.season == season) && (key.isEmpty() || t.summary.contains(key))),
                        t -> topicJson(t, viewer, false));
            }
            case "UserCollectTopic": {
                int person = i("personid");
                String type = s("topictype"), key = s("key");
                List<Topic> l = live(t -> t.likes.containsKey(person) && typeIs(t, type) && (key.isEmpty() || t.summary.contains(key)));
                l.sort((a, b) -> Long.compare(b.likes.get(person), a.likes.get(person)));
                return page(l, t -> topicJson(t, viewer, false));
            }
            case "GetTopicRank": {
                long from = since(i("ranktype"));
                List<Topic> l = live(t -> t.type.equals("0") && t.time >= from && !t.likes.isEmpty());
                l.sort((a, b) -> b.likes.size() - a.likes.size());
                return page(l, t -> topicJson(t, viewer, false));
            }
            case "SetTopicCollect": {
                User u = auth(-2);
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                if (t.likes.remove(u.id) != null) return "2";
                t.likes.put(u.id, n);
                notice(u.id, t.uid, topicSort(t, 1), t.id, "赞了你的话题", t.summary, isBrand(t.uid) ? 1 : 0);
                return "1";
            }
            case "ExAddReply": {
                User u = auth(-2);
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                if (s("say").isEmpty() && f.files.isEmpty()) return "-1";
                boolean firstToday = replies.values().stream().noneMatch(r -> r.uid == u.id && day(r.time).equals(day(n)));
                Reply r = new Reply();
                r.id = ++replySeq;
                r.topic = t.id;
                r.uid = u.id;
                r.to = i("personid");
                r.content = s("say");
                r.time = n;
                if (!f.files.isEmpty()) r.pic = store(f.files.get(0), u.id);
                replies.put(r.id, r);
                notice(u.id, t.uid, topicSort(t, 0), t.id, "评论了你的话题", r.content, isBrand(t.uid) ? 1 : 0);
                // personid is the user whose reply is answered (the reply list's UserID), 0 for none
                if (users.containsKey(r.to) && r.to != t.uid) notice(u.id, r.to, topicSort(t, 0), t.id, "回复了你", r.content, isBrand(t.uid) ? 1 : 0);
                if (!firstToday) return "1";
                u.score += 1;
                return "2";
            }
            case "GetTopicReply": {
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                return page(repliesOf(t.id), r -> {
                    User u = users.get(r.uid);
                    return map("RecID", r.id, "UserID", r.uid, "PostTime", fmt(r.time), "Content", r.content,
                            "NickName", u == null ? "" : u.nick, "Face", face(u), "ReplyPic", url(r.pic, "business"),
                            "ReplyPicWidth", r.pic == null ? 0 : r.pic.w, "ReplyPicHeight", r.pic == null ? 0 : r.pic.h);
                });
            }
            case "GetTopicCollectUser": {
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                List<Map.Entry<Integer, Long>> l = new ArrayList<>(t.likes.entrySet());
                Collections.reverse(l);
                l.removeIf(e -> !users.containsKey(e.getKey()));
                return page(l, e -> followItem(users.get(e.getKey()), e.getKey(), e.getValue(), viewer, 0));
            }
            case "GetTopicGoodsList": {
                Topic t = topics.get(i("topicid"));
                if (t == null || t.deleted) return "0";
                String text = t.summary + " " + t.brand + " " + t.title;
                List<Object> l = new ArrayList<>();
                recs("goods").forEach((id, g) -> {
                    String tag = g.getOrDefault("Tag", "");
                    if (!tag.isEmpty() && text.contains(tag))
                        l.add(map("TopicID", t.id, "PostID", id, "Logo", url(seedPic(g.get("Logo")), "goods"),
                                "GoodsPrice", g.getOrDefault("GoodsPrice", ""), "Tag", tag));
                });
                return l;
            }
            // ---- events (topics of type 2 from the seed) and brand discussions
            case "ExGetJoinActivity":
                return live(t -> t.type.equals("2") && status(t) == 1).stream().map(t -> topicJson(t, 0, false)).collect(Collectors.toList());
            case "GetActivityTopic":
            case "ExGetActivityPic": {
                int act = i("topicid");
                List<Topic> l = live(t -> t.activityId == act && (name.equals("GetActivityTopic") || !t.pics.isEmpty()));
                if (i("typeid") == 1) l.sort((a, b) -> b.likes.size() - a.likes.size()); // 0 by time, 1 by popularity
                return page(l, t -> topicJson(t, viewer, false));
            }
            case "GetBrandDis": {
                int brand = i("userid");
                List<Reply> l = new ArrayList<>(replies.values());
                Collections.reverse(l);
                l.removeIf(r -> topics.get(r.topic) == null || topics.get(r.topic).deleted || topics.get(r.topic).uid != brand);
                return page(l, r -> {
                    User u = users.get(r.uid);
                    Topic t = topics.get(r.topic);
                    Pic p = t.pics.isEmpty() ? null : t.pics.get(0);
                    return map("UserID", r.uid, "TopicID", t.id, "PicHeight", p == null ? 0 : p.h, "PicWidth", p == null ? 0 : p.w,
                            "NickName", u == null ? "" : u.nick, "Face", face(u), "PostTime", fmt(r.time),
                            "Pic", url(p, "t_business"), "Content", r.content);
                });
            }
            case "GetAdvList": {
                List<Object> l = new ArrayList<>();
                recs("adv").forEach((id, a) -> {
                    if (num(a.getOrDefault("Status", "1")) == 1)
                        l.add(map("RecID", id, "Subject", a.getOrDefault("Subject", ""), "ImageUrl", url(seedPic(a.get("ImageUrl")), "business"),
                                "ItemID", num(a.get("ItemID")), "SortID", num(a.get("SortID")), "ClassID", num(a.get("ClassID")),
                                "PostTime", fmt(n - num(a.get("Age")) * DAY), "Status", 1, "IsJZ", num(a.get("IsJZ")), "Url", a.getOrDefault("Url", "")));
                });
                return l;
            }
            case "ExGetAddSubject": {
                String sub = seed.get("subject.add." + i("classid"));
                return sub == null ? "0" : map("AddSubject", sub);
            }
            case "ExGetShareSubject": {
                String sub = seed.get("subject.share");
                return sub == null ? "0" : map("ShareSubject", sub);
            }
            case "ExGetFindUpdateTime": {
                long hd = live(t -> t.type.equals("2")).stream().mapToLong(t -> t.start).max().orElse(0);
                long jz = live(t -> t.type.equals("4")).stream().mapToLong(t -> t.time).max().orElse(0);
                return map("HDTime", hd == 0 ? "" : fmt(hd), "JZTime", jz == 0 ? "" : fmt(jz));
            }
            // ---- goods (posts)
            case "SearchPost": {
                String key = s("key");
                int cls = i("goodclass");
                List<Integer> ids = new ArrayList<>();
                recs("goods").forEach((id, g) -> {
                    if ((cls <= 0 || num(g.get("GoodClass")) == cls) && (key.isEmpty() || g.getOrDefault("Title", "").contains(key))) ids.add(id);
                });
                return page(ids, id -> goodsJson(id, false));
            }
            case "GetPostDetail":
                return recs("goods").containsKey(i("postid")) ? goodsJson(i("postid"), true) : "0";
            case "SetBuy": {
                int post = i("postid");
                if (!recs("goods").containsKey(post)) return "0";
                buyClicks.merge(post, 1, Integer::sum);
                if (users.containsKey(viewer)) buyers.computeIfAbsent(post, k -> new LinkedHashMap<>()).put(viewer, n);
                return "1";
            }
            case "GetPostLikeUser": {
                int post = i("postid");
                List<Map.Entry<Integer, Long>> l = new ArrayList<>(buyers.getOrDefault(post, new LinkedHashMap<>()).entrySet());
                Collections.reverse(l);
                return page(l, e -> followItem(users.get(e.getKey()), e.getKey(), e.getValue(), viewer, post));
            }
            // ---- follows, user lists
            case "SetRelationUser": {
                User u = auth(-2);
                User p = users.get(i("personid"));
                if (p == null || p == u) return "-4";
                Rel r = follows(u.id, p.id);
                if (r != null) {
                    rels.remove(r);
                    return "0";
                }
                r = new Rel();
                r.id = ++relSeq;
                r.from = u.id;
                r.to = p.id;
                r.time = n;
                rels.add(r);
                notice(u.id, p.id, 2, u.id, "关注了你", "", 0);
                return follows(p.id, u.id) != null ? "2" : "1";
            }
            case "GetUserRelation":
            case "GetUserFans": {
                int person = i("personid");
                boolean fans = name.equals("GetUserFans");
                List<Rel> l = rels.stream().filter(r -> (fans ? r.to : r.from) == person).collect(Collectors.toList());
                Collections.reverse(l);
                return page(l, r -> userItem(users.get(fans ? r.from : r.to), r.id, r.time, viewer, fans ? "UserID" : "UserID2"));
            }
            case "ExGetMyInvite": {
                List<User> l = users.values().stream().filter(u -> u.inviter == viewer && viewer > 0).collect(Collectors.toList());
                Collections.reverse(l);
                return page(l, u -> userItem(u, u.id, u.invited, viewer, "UserID2"));
            }
            case "SearchUserList": {
                String key = s("key");
                if (key.isEmpty()) return "-1";
                return page(users.values().stream().filter(u -> u.nick.contains(key)).collect(Collectors.toList()),
                        u -> userItem(u, u.id, 0, viewer, "UserID"));
            }
            case "GetAddressList": {
                String[] phones = s("phonelist").split(","), names = s("namelist").split(",");
                if (s("phonelist").isEmpty()) return "-1";
                List<Object> l = new ArrayList<>();
                for (int k = 0; k < phones.length; k++) {
                    String ph = phones[k].replaceAll("[^0-9]", "");
                    if (ph.isEmpty()) continue;
                    User u = byPhone(ph);
                    l.add(map("MobilePhone", phones[k].trim(), "UserID", u == null ? 0 : u.id, "NickName", u == null ? "" : u.nick,
                            "AdrName", k < names.length ? names[k].trim() : "", "State", u == null || u.id == viewer ? 0 : follows(viewer, u.id) != null ? 2 : 1));
                }
                return l;
            }
            // ---- notices and letters
            case "SendNotice": {
                User u = auth(-9);
                User p = users.get(i("personid"));
                if (p == null) return "-3";
                if (s("content").isEmpty() || p == u) return "0";
                notice(u.id, p.id, 5, u.id, "私信", s("content"), 0);
                return "1";
            }
            case "GetNoticeList": {
                User u = auth(-2);
                List<Notice> l = notices.values().stream().filter(x -> x.to == u.id && !x.cleared).collect(Collectors.toList());
                Collections.reverse(l);
                return page(l, x -> {
                    User from = users.get(x.from);
                    return map("Recid", x.id, "FromID", x.from, "ToID", x.to, "SortID", x.sort, "ItemID", x.item, "IsRead", x.read,
                            "Subject", x.subject, "Reply", x.reply, "PostTime", fmt(x.time), "UserFace", face(from),
                            "IsBrand", x.brand, "NickName", from == null ? "" : from.nick);
                });
            }
            case "SetNotice": {
                User u = auth(-2);
                Notice x = notices.get(i("recid"));
                if (x == null || x.to != u.id || x.cleared) return "0";
                x.read = 1;
                return "1";
            }
            case "ClearNotice": {
                User u = auth(-2);
                int type = i("type");
                if (type != 1 && type != 2) return "-1";
                for (Notice x : notices.values()) if (x.to == u.id) {
                    x.read = 1;
                    if (type == 2) x.cleared = true;
                }
                return "1";
            }
            case "GetNewCount": {
                User u = users.get(viewer);
                boolean in = u != null && !u.pwd.isEmpty() && u.pwd.equals(s("pwd"));
                Map<String, String> v = recs("version").get(i("phonetype"));
                return map("NftionCount", in ? notices.values().stream().filter(x -> x.to == u.id && !x.cleared && x.read == 0).count() : 0,
                        "ActiveCount", live(t -> t.type.equals("2") && status(t) == 1).size(), "Version", v == null ? 0 : num(v.get("VersionNum")));
            }
            // ---- gold, score, invitation codes, shares
            case "ExGetUserGold":
                return map("Gold", auth(-2).gold);
            case "ExchangeGold": {
                User u = auth(-9);
                int g = num(s("gold").replaceFirst("\\D.*", ""));
                List<String> allowed = Arrays.asList(seed.getOrDefault("exchange.gold", "").split(","));
                if (s("phone").isEmpty() || g <= 0 || !allowed.contains(String.valueOf(g))) return "-1";
                if (g > u.gold) return "-4";
                addGold(u, -g, s("phone"));
                log("exchange: " + g + " gold of user " + u.id + " to phone credit for " + s("phone"));
                return String.valueOf(u.gold);
            }
            case "ExGetExchangeList": {
                User u = auth(-2);
                // Only the exchanges (gold spent); IsOut is their payout state, and no payout is made here: 0 pending.
                List<GoldRec> l = golds.stream().filter(g -> g.uid == u.id && g.out == 1).collect(Collectors.toList());
                Collections.reverse(l);
                return page(l, g -> map("RecID", g.id, "GoldNum", g.num, "IsOut", 0, "CreateDate", fmt(g.time), "OutTime", ""));
            }
            case "GetUserCountInfo": {
                User u = users.get(viewer);
                if (u == null) return "0";
                return map("TopicCount", count(u.id, "0", "1"), "LikeCount", live(t -> t.likes.containsKey(u.id) && !t.type.equals("4")).size(),
                        "FansCount", rels.stream().filter(r -> r.to == u.id).count(), "relationcount", rels.stream().filter(r -> r.from == u.id).count(),
                        "Gold", u.gold, "Score", u.score, "JZTopicCount", count(u.id, "4"),
                        "JZTopicCountLike", live(t -> t.likes.containsKey(u.id) && t.type.equals("4")).size());
            }
            case "ExGetDressCount": {
                User u = auth(-2);
                String[] keys = {"TypeSY", "TypeKZ", "TypeQZ", "TypeXZ", "TypeBB", "TypeSP", "TypeHZP", "TypeQT"};
                Map<String, Object> m = new LinkedHashMap<>();
                for (int k = 0; k < keys.length; k++) {
                    int d = k + 1;
                    m.put(keys[k], live(t -> t.uid == u.id && t.type.equals("5") && t.dress == d).size());
                }
                m.put("TypePlan", count(u.id, "6"));
                m.put("DressStyleCount", count(u.id, "7"));
                return m;
            }
            case "ExSetSecretCode": {
                User u = auth(-9);
                String code = s("secret");
                if (code.isEmpty()) return "-1";
                if (!u.secret.isEmpty()) return "-5";
                for (User x : users.values()) if (code.equals(x.secret)) return "0";
                u.secret = code;
                return "1";
            }
            case "ExFriendSecretCode": {
                User u = auth(-9);
                String code = s("secret");
                if (code.isEmpty()) return "-1";
                if (!u.friendSecret.isEmpty()) return "-5";
                User owner = null;
                for (User x : users.values()) if (code.equals(x.secret)) owner = x;
                if (owner == null) return "0";
                if (owner == u) return "-6";
                if (owner.inviter == u.id) return "-7"; // two users can't invite each other
                Integer used = codeImeis.get(s("imei"));
                if (!s("imei").isEmpty() && used != null && used != u.id) return "-8";
                if (!s("imei").isEmpty()) codeImeis.put(s("imei"), u.id);
                u.friendSecret = code;
                u.inviter = owner.id;
                u.invited = n;
                int reward = Math.max(1, num(seed.get("gold.invite")));
                addGold(u, reward, "");
                addGold(owner, reward, "");
                notice(u.id, owner.id, 7, u.id, "使用了你的邀请码", "", 0);
                return "1";
            }
            case "ExShareAddScore": {
                User u = auth(-9);
                int sns = i("snsid");
                if (sns < 1 || sns > 5) return "-1";
                if (!shares.add(u.id + "|" + sns + "|" + day(n))) return "1";
                u.score += 3;
                return "2";
            }
            // ---- rankings
            case "GetTotalRank": {
                Map<String, Object> m = new LinkedHashMap<>();
                String[] userKeys = {"UserDay", "UserWeek", "UserMonth", "UserAll"};
                for (int k = 0; k < 4; k++) {
                    int rt = k;
                    Comparator<User> c = k == 0 ? Comparator.comparingInt(this::activeToday) : Comparator.comparingInt(u -> likesSince(u, since(rt)));
                    m.put(userKeys[k], topUser(c, k == 0 ? u -> activeToday(u) > 0 : u -> likesSince(u, since(rt)) > 0));
                }
                String[] topicKeys = {"TopicWeek", "TopicMonth", "TopicAll"};
                for (int k = 0; k < 3; k++) {
                    long from = since(k + 1);
                    List<Object> l = new ArrayList<>();
                    live(t -> t.type.equals("0") && t.time >= from && !t.likes.isEmpty()).stream()
                            .max(Comparator.comparingInt(t -> t.likes.size())).ifPresent(t -> l.add(map("TopicID", t.id, "UserID", t.uid,
                                    "CollectCount", t.likes.size(), "Face", url(t.pics.isEmpty() ? null : t.pics.get(0), "t_business"))));
                    m.put(topicKeys[k], l);
                }
                m.put("UserScore", topUser(Comparator.comparingInt(u -> u.score), u -> u.score > 0));
                m.put("UserDress", topUser(Comparator.comparingInt(u -> count(u.id, "5")), u -> count(u.id, "5") > 0));
                return m;
            }
            case "GetUserRank": {
                long from = since(i("ranktype"));
                return ranked(Comparator.comparingInt((User u) -> likesSince(u, from)).reversed(),
                        u -> !live(t -> t.uid == u.id).isEmpty(), viewer, i("ranktype"));
            }
            case "GetUserDayList":
                return ranked(Comparator.comparingInt(this::activeToday).reversed(), u -> activeToday(u) > 0, viewer, 3);
            case "ExGetRankByScore":
                return ranked(Comparator.comparingInt((User u) -> u.score).reversed(), u -> u.score > 0, viewer, 3);
            case "ExGetRankByDress":
                return ranked(Comparator.comparingInt((User u) -> count(u.id, "5")).reversed(), u -> count(u.id, "5") > 0, viewer, 3);
            // ---- settings, plans, version, device, advice
            case "ExGetPush": {
                int[] p = auth(-2).push;
                return map("TopicLike", p[0], "TopicReply", p[1], "NewFans", p[2], "Mail", p[3], "Gold", p[4], "TimeBegin", p[5], "TimeEnd", p[6]);
            }
            case "ExSetPush": {
                User u = auth(-2);
                int key = i("key");
                if (key >= 1 && key <= 5 && (s("value1").equals("0") || s("value1").equals("1"))) u.push[key - 1] = i("value1");
                else if (key == 6 && !s("value1").isEmpty() && !s("value2").isEmpty()) {
                    u.push[5] = i("value1");
                    u.push[6] = i("value2");
                } else return "-1";
                return "1";
            }
            case "ExGetUserPlan": {
                int uid = i("userId");
                String[] ym = s("plandate").split("\\D+");
                if (ym.length < 2) return "-1";
                List<Topic> l = live(t -> t.uid == uid && t.type.equals("6"));
                List<String> dates = new ArrayList<>(), ids = new ArrayList<>();
                for (int k = l.size() - 1; k >= 0; k--) {
                    String[] d = l.get(k).planDate.split("\\D+");
                    if (d.length >= 3 && num(d[0]) == num(ym[0]) && num(d[1]) == num(ym[1])) {
                        dates.add(num(d[0]) + "-" + num(d[1]) + "-" + num(d[2]));
                        ids.add(String.valueOf(l.get(k).id));
                    }
                }
                return dates.isEmpty() ? "0" : map("PlanDateList", String.join(",", dates), "PlanTopicList", String.join(",", ids));
            }
            case "GetVersion": {
                if (s("phonetype").isEmpty() || s("versionnum").isEmpty()) return "-1";
                Map<String, String> v = recs("version").get(i("phonetype"));
                if (v == null) return "-2";
                if (num(v.get("VersionNum")) <= i("versionnum")) return "0";
                return map("PhoneType", i("phonetype"), "VersionNum", num(v.get("VersionNum")), "DownUrl", base + "down/" + apkName(v),
                        "Expression", Arrays.asList(v.getOrDefault("Expression", "").split(";")), "VersionName", v.getOrDefault("VersionName", ""));
            }
            case "SetSTClient": {
                if (s("imei").isEmpty() && viewer == 0) return "-1";
                clients.put(s("imei"), s("userid") + "|" + s("versionid") + "|" + s("bduserid") + "|" + s("channel") + "|" + s("clientModel"));
                // the newest advert id (>= 1000) tells the client when to reload its topics
                return recs("adv").isEmpty() ? "1" : String.valueOf(recs("adv").lastKey());
            }
            case "PostAdvice": {
                if (s("content").isEmpty()) return "0";
                advice.add(new LinkedHashMap<>(f.fields));
                log("advice from user " + s("userid") + " (" + s("contact") + "): " + s("content"));
                return "1";
            }
            default:
                return null;
        }
    }

    int checkSms() {
        Sms r = smss.get(i("recid"));
        if (r == null || r.used || !r.phone.equals(s("phone"))) return 0;
        if (r.tries >= 5) return -2;
        if (!r.code.equals(s("code"))) {
            r.tries++;
            return -4;
        }
        return 1;
    }

    List<Object> topUser(Comparator<User> c, Predicate<User> in) {
        List<Object> l = new ArrayList<>();
        users.values().stream().filter(in).max(c).ifPresent(u -> l.add(map("TopicID", 0, "UserID", u.id, "CollectCount", likesSince(u, 0), "Face", face(u))));
        return l;
    }

    Map<String, Object> goodsJson(int id, boolean detail) {
        Map<String, String> g = recs("goods").get(id);
        Map<String, Object> m = map("PostID", id, "Title", g.getOrDefault("Title", ""), "GoodsPrice", g.getOrDefault("GoodsPrice", ""),
                "Logo", url(seedPic(g.get("Logo")), "goods"), "TUrl", url(seedPic(g.get("TUrl")), "goods"),
                "BuyNum", num(g.get("BuyNum")) + buyClicks.getOrDefault(id, 0));
        if (!detail) return m;
        List<Integer> who = new ArrayList<>(buyers.getOrDefault(id, new LinkedHashMap<>()).keySet());
        Collections.reverse(who);
        m.put("LikeNum", who.size());
        for (String k : new String[]{"GoodsPriceCost", "Content", "CUrl", "SalesDes"}) m.put(k, g.getOrDefault(k, ""));
        // the description pictures, ';'-separated
        m.put("PostDec", Arrays.stream(g.getOrDefault("PostDec", "").split(";")).map(x -> url(seedPic(x), "goods")).filter(x -> !x.isEmpty())
                .collect(Collectors.joining(";")));
        for (String k : new String[]{"bPostage", "ShopID", "SalesNum"}) m.put(k, num(g.get(k)));
        m.put("Props", Arrays.stream(g.getOrDefault("Props", "").split(";")).filter(x -> !x.isEmpty()).collect(Collectors.toList()));
        m.put("CUserID", who.stream().map(String::valueOf).collect(Collectors.toList()));
        m.put("CUserFace", who.stream().map(u -> face(users.get(u))).collect(Collectors.toList()));
        m.put("TBRate", Arrays.stream(g.getOrDefault("TBRate", "").split(";")).filter(x -> x.contains("|")).map(x -> {
            String[] a = x.split("\\|", 3);
            return map("TBName", a[0], "TBTime", a[1], "RateText", a.length > 2 ? a[2] : "");
        }).collect(Collectors.toList()));
        return m;
    }
}
