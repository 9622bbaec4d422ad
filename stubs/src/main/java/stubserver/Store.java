/*
 * Part of the stand-in for the app's own server: its in-memory state (users, tokens, SMS codes,
 * uploads, content, meditation records, orders, community, rooms), the seed content a fresh store
 * starts with, and the views the endpoints share (profile, post, circle).
 * Every request runs under this object's lock.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {

    /** Where stored files are served (ApiUrls' media host of the product set). */
    static final String FILES = "https://static.statichost.example/files/";
    static final long TOKEN_LIFE = 30L * 24 * 3600;
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** An access token and the user it stands for. */
    public static final class Token {
        public final int uid;
        public boolean kicked;
        public long expires;

        Token(int uid, long expires) {
            this.uid = uid;
            this.expires = expires;
        }
    }

    final SecureRandom random = new SecureRandom();

    // accounts
    public final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    String lastSms;

    // files and uploads (key: path below the host, e.g. files/up/3/a.png)
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> qiniuTokens = new HashMap<>();

    // operator content
    public final List<Map<String, Object>> startAds = new ArrayList<>();
    final Map<String, Object> config = new LinkedHashMap<>();
    final List<Map<String, Object>> courses = new ArrayList<>();
    final List<Map<String, Object>> guides = new ArrayList<>();
    final List<Map<String, Object>> bgm = new ArrayList<>();
    final List<Map<String, Object>> music = new ArrayList<>();
    final List<Map<String, Object>> tones = new ArrayList<>();
    final List<Map<String, Object>> pgc = new ArrayList<>();
    final List<Map<String, Object>> quotes = new ArrayList<>();
    final List<Map<String, Object>> vipGoods = new ArrayList<>();
    final List<Map<String, Object>> moduleGoods = new ArrayList<>();
    final List<Map<String, Object>> vipIntros = new ArrayList<>();
    final Map<String, Object> vipGuideInfo = new LinkedHashMap<>();
    final Map<Integer, Integer> vipGuideClicks = new HashMap<>();
    /** Guide courses a room can recommend (single courses and collections). */
    final List<Map<String, Object>> roomCourses = new ArrayList<>();
    final Map<Integer, Map<String, Object>> collections = new LinkedHashMap<>();
    final Map<String, Object> threadSpecial = new LinkedHashMap<>();

    // user data
    public final List<Map<String, Object>> records = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> events = new ArrayList<>();

    // community
    public final Map<Integer, Map<String, Object>> threads = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> comments = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> replies = new LinkedHashMap<>();
    public final List<Map<String, Object>> lauds = new ArrayList<>();
    public final List<Map<String, Object>> collects = new ArrayList<>();
    /** "from>to" -> follow time. */
    public final Map<String, Long> follows = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> circles = new LinkedHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();
    public final List<Map<String, Object>> notifications = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();

    // rooms
    public final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();

    int nextUid = 20001, nextRecord = 1, nextOrder = 1, nextTid = 1, nextCid = 1, nextRid = 1, nextLaud = 1,
            nextCollect = 1, nextCircle = 1, nextChat = 1, nextFile = 1, nextNote = 1;

    Store() {
        Seed.fill(this);
    }

    // ---------------------------------------------------------------- small helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    static int i(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof String && !((String) o).isEmpty()) {
            try {
                return (int) Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        return 0;
    }

    static long l(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : i(o);
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate();
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    String code6() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < bytes; k++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static StubServer.ApiError err(int code, String msg) {
        return new StubServer.ApiError(code, msg);
    }

    /** The page [offset, offset+limit) of a list. */
    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (limit <= 0) limit = 20;
        if (offset < 0) offset = 0;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** Offset of a page number where the first page is 0 or 1. */
    static int offsetOf(int page, int limit) {
        return Math.max(0, page - 1) * (limit <= 0 ? 20 : limit);
    }

    // ---------------------------------------------------------------- files

    static String fileKey(String urlOrPath) {
        String k = urlOrPath;
        int files = k.indexOf("/files/");
        if (k.startsWith("http") && files >= 0) {
            k = k.substring(files + 1);
        }
        while (k.startsWith("/")) k = k.substring(1);
        return k;
    }

    /** Stores bytes and answers the URL they are served back from. */
    String storeFile(String dir, String name, byte[] data) {
        String clean = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "files/" + dir + "/" + (nextFile++) + "_" + clean;
        files.put(key, data);
        return "https://static.statichost.example/" + key;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A plain solid-colour PNG (placeholder art for seeded covers and avatars). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!def.finished()) {
                deflated.write(buf, 0, def.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", deflated.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeInt(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24);
        o.write(v >>> 16);
        o.write(v >>> 8);
        o.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    /** Silent mono 16-bit PCM WAV of the given seconds (placeholder audio for seeded tracks). */
    static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds * 2;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.ISO_8859_1));
        bb.put("fmt ".getBytes(StandardCharsets.ISO_8859_1)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        bb.put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n);
        return b;
    }

    // ---------------------------------------------------------------- accounts

    Map<String, Object> newUser(String nickname, String phone, boolean tourist) {
        int uid = nextUid++;
        Map<String, Object> u = m(
                "app_uid", uid, "username", "u" + uid, "nickname", nickname, "nickname_status", 1,
                "phone", phone == null ? "" : phone, "avatar", FILES + "seed/avatar_default.png",
                "gender", 0, "birthday", "", "show_type", 0, "country", "", "province", "", "city", "",
                "longitude", 0.0, "latitude", 0.0, "code", 0, "is_abroad", 0, "occupation", 0, "introduce", "",
                "notification_push", 1, "meditation_show_type", 0, "is_vip", 0, "is_prime", 0, "valid_date", 0,
                "register_time", (int) now(), "tag_list", new ArrayList<String>(), "modules", new ArrayList<>(),
                "wechat", m("authorized", 0, "nickname", "", "unionid", ""), "tourist", tourist,
                "user_coin_a", 0, "user_coin_i", 0, "settings", new LinkedHashMap<String, Object>(),
                "app_list", "");
        users.put(uid, u);
        return u;
    }

    /** Issues a token; with kickOthers the user's earlier tokens answer 8004 from now on. */
    String issueToken(int uid, boolean kickOthers) {
        if (kickOthers) {
            for (Token t : tokens.values()) {
                if (t.uid == uid) t.kicked = true;
            }
        }
        String token = hex(20);
        tokens.put(token, new Token(uid, now() + TOKEN_LIFE));
        return token;
    }

    Map<String, Object> check(String token) throws StubServer.ApiError {
        if (token == null || token.isEmpty()) throw err(1000, "not signed in");
        Token t = tokens.get(token);
        if (t == null) throw err(8003, "access token is not valid");
        if (t.kicked) throw err(8004, "this account signed in on another device");
        if (t.expires < now()) throw err(8002, "access token expired");
        Map<String, Object> u = users.get(t.uid);
        if (u == null) throw err(8003, "access token is not valid");
        return u;
    }

    String tokenOf(int uid) {
        for (Map.Entry<String, Token> e : tokens.entrySet()) {
            if (e.getValue().uid == uid && !e.getValue().kicked) return e.getKey();
        }
        return "";
    }

    boolean isPrime(Map<String, Object> u) {
        if (u == null || i(u.get("is_prime")) != 1) return false;
        int valid = i(u.get("valid_date"));
        return valid == 0 || valid >= now();
    }

    String nick(int uid) {
        Map<String, Object> u = users.get(uid);
        return u == null ? "" : s(u.get("nickname"));
    }

    String avatar(int uid) {
        Map<String, Object> u = users.get(uid);
        return u == null ? "" : s(u.get("avatar"));
    }

    /** 0 none, -1 a follows b, 1 b follows a, 2 both (FollowResultEntity's codes). */
    int followStatus(int a, int b) {
        if (a == 0 || a == b) return 0;
        boolean ab = follows.containsKey(a + ">" + b), ba = follows.containsKey(b + ">" + a);
        return ab && ba ? 2 : ab ? -1 : ba ? 1 : 0;
    }

    int fansCount(int uid) {
        int n = 0;
        for (String k : follows.keySet()) if (k.endsWith(">" + uid)) n++;
        return n;
    }

    int followCount(int uid) {
        int n = 0;
        for (String k : follows.keySet()) if (k.startsWith(uid + ">")) n++;
        return n;
    }

    // ---------------------------------------------------------------- meditation statistics

    List<Map<String, Object>> recordsOf(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            if (i(r.get("app_uid")) == uid) out.add(r);
        }
        out.sort((a, b) -> {
            int c = Long.compare(l(b.get("start_time")), l(a.get("start_time")));
            return c != 0 ? c : Integer.compare(i(b.get("id")), i(a.get("id")));
        });
        return out;
    }

    int secondsOn(int uid, LocalDate d) {
        int sum = 0;
        for (Map<String, Object> r : records) {
            if (i(r.get("app_uid")) == uid && day(l(r.get("start_time"))).equals(d)) sum += i(r.get("length_of_time"));
        }
        return sum;
    }

    int consecutiveDays(int uid) {
        Set<LocalDate> days = new HashSet<>();
        for (Map<String, Object> r : records) {
            if (i(r.get("app_uid")) == uid) days.add(day(l(r.get("start_time"))));
        }
        LocalDate d = LocalDate.now(ZONE);
        if (!days.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    Map<String, Object> stats(int uid) {
        LocalDate today = LocalDate.now(ZONE);
        int total = 0, week = 0, month = 0, times = 0;
        Set<LocalDate> days = new TreeSet<>();
        for (Map<String, Object> r : records) {
            if (i(r.get("app_uid")) != uid) continue;
            LocalDate d = day(l(r.get("start_time")));
            int len = i(r.get("length_of_time"));
            total += len;
            times++;
            days.add(d);
            if (d.get(IsoFields.WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_BASED_YEAR)
                    && d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)) week += len;
            if (d.getYear() == today.getYear() && d.getMonthValue() == today.getMonthValue()) month += len;
        }
        // today_length_of_time in minutes: the app shows it as is, under a minute unit (duration widget)
        int todaySec = secondsOn(uid, today);
        return m("length_of_time", total, "length_of_day", days.size(), "today_is_push", todaySec > 0 ? 1 : 0,
                "today_length_of_time", todaySec / 60, "consecutive_days", consecutiveDays(uid),
                "this_week_length_of_time", week, "this_month_length_of_time", month, "total_times", times);
    }

    // ---------------------------------------------------------------- views

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The user as UserInfo, seen by viewer (the user self or another user). */
    Map<String, Object> profile(Map<String, Object> u, Map<String, Object> viewer) {
        int uid = i(u.get("app_uid"));
        int vid = viewer == null ? 0 : i(viewer.get("app_uid"));
        boolean self = vid == uid;
        String birthday = s(u.get("birthday"));
        int age = 0;
        String sign = "";
        try {
            LocalDate b = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
            age = (int) ChronoUnit.YEARS.between(b, LocalDate.now(ZONE));
            int mIdx = b.getMonthValue() - 1;
            sign = SIGNS[b.getDayOfMonth() < SIGN_START[mIdx] ? mIdx : mIdx + 1];
        } catch (RuntimeException ignored) {
            // no or partial birthday: no age and no sign
        }
        int homeLauds = 0, chatLauds = 0;
        for (Map<String, Object> la : lauds) {
            if (i(la.get("owner")) == uid) homeLauds++;
        }
        for (Map<String, Object> room : rooms.values()) {
            for (Object o : list(room.get("records"))) {
                Map<String, Object> rec = map(o);
                if (i(rec.get("app_uid")) == uid) chatLauds += list(rec.get("likes")).size();
            }
        }
        int threadNum = 0, threadSee = 0;
        for (Map<String, Object> t : threads.values()) {
            if (i(t.get("app_uid")) != uid || i(t.get("status")) == -2) continue;
            threadNum++;
            if (self || i(t.get("readperm")) == 0) threadSee++;
        }
        int collections = 0;
        for (Map<String, Object> c : collects) if (i(c.get("app_uid")) == uid) collections++;
        int unread = 0;
        for (Map<String, Object> n : notifications) if (i(n.get("to")) == uid && i(n.get("read")) == 0) unread++;
        int orderNum = 0;
        for (Map<String, Object> o : orders) if (i(o.get("app_uid")) == uid) orderNum++;
        List<Map<String, Object>> recs = recordsOf(uid);
        Map<String, Object> last = null;
        if (!recs.isEmpty()) {
            Map<String, Object> r = recs.get(0);
            last = m("meditation_id", r.get("id"), "title", r.get("title"), "length_of_time", r.get("length_of_time"),
                    "start_time", r.get("start_time"));
        }
        List<Map<String, Object>> showHome = new ArrayList<>();
        for (Map<String, Object> room : rooms.values()) {
            Map<String, Object> mem = map(room.get("members"));
            if (!mem.containsKey(String.valueOf(uid))) continue;
            showHome.add(m("course_num", list(room.get("courses")).size(), "home_id", room.get("home_id"),
                    "home_name", room.get("home_name"), "home_price", room.get("home_price"),
                    "is_member", mem.containsKey(String.valueOf(vid)) ? 1 : 0, "member_num", mem.size(),
                    "sort", map(mem.get(String.valueOf(uid))).get("sort")));
        }
        showHome.sort(RoomApi::bySerial); // in the order the user set
        int registered = i(u.get("register_time"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("app_uid", uid);
        p.put("username", u.get("username"));
        p.put("nickname", u.get("nickname"));
        p.put("nickname_status", u.get("nickname_status"));
        p.put("phone", self ? u.get("phone") : "");
        p.put("avatar", u.get("avatar"));
        Token tok = self ? tokens.get(tokenOf(uid)) : null;
        p.put("access_token", self ? tokenOf(uid) : "");
        p.put("expires_in", tok == null ? 0 : Math.max(0, tok.expires - now()));
        p.put("seedit_auth", "");
        p.put("is_bind_phone", s(u.get("phone")).isEmpty() ? 0 : 1);
        p.put("key", "");
        p.put("is_new", now() - registered < 24 * 3600 ? 1 : 0);
        p.putAll(stats(uid));
        p.put("oauth", m("wechat", new LinkedHashMap<>(map(u.get("wechat")))));
        p.put("gender", u.get("gender"));
        p.put("birthday", birthday);
        p.put("age", age);
        p.put("constellation", sign);
        for (String k : new String[]{"show_type", "country", "province", "city", "code", "is_abroad", "occupation",
                "introduce", "notification_push", "meditation_show_type", "is_vip", "user_coin_a", "user_coin_i",
                "valid_date", "register_time"}) {
            p.put(k, u.get(k));
        }
        p.put("thread_num", threadNum);
        p.put("get_laud_num", homeLauds + chatLauds);
        p.put("get_laud_num_list", m("home", homeLauds, "chat", chatLauds));
        p.put("fans_num", fansCount(uid));
        p.put("follow_num", followCount(uid));
        p.put("collection_num", collections);
        p.put("new_noti_num", self ? unread : 0);
        p.put("qr_code", "");
        p.put("last_time_axis", last);
        p.put("visitor_app_uid", self ? 0 : vid);
        p.put("follow_status", followStatus(vid, uid));
        p.put("join_of_day", (int) ((now() - registered) / 86400) + 1);
        p.put("tag_list", new ArrayList<>(list(u.get("tag_list"))));
        p.put("order_num", self ? orderNum : 0);
        p.put("show_home", showHome);
        p.put("thread_num_see", threadSee);
        p.put("is_prime", isPrime(u) ? 1 : 0);
        p.put("modules", new ArrayList<>(list(u.get("modules"))));
        return p;
    }

    /** A short user entry (lists, search). */
    Map<String, Object> brief(int uid) {
        return m("app_uid", uid, "avatar", avatar(uid), "username", nick(uid), "nickname", nick(uid));
    }

    // ---------------------------------------------------------------- community views

    static final Pattern TAG = Pattern.compile("#([^#\\s@]+)");

    static Set<String> tagsIn(String text) {
        Set<String> out = new LinkedHashSet<>();
        Matcher mt = TAG.matcher(text == null ? "" : text);
        while (mt.find()) out.add(mt.group(1));
        return out;
    }

    Map<String, Object> tag(String name) {
        return tags.computeIfAbsent(name, n -> m("name", n, "is_recommend", 0, "is_index", 0, "is_index_top", 0));
    }

    int threadsWithTag(String name) {
        int n = 0;
        for (Map<String, Object> t : threads.values()) {
            if (i(t.get("status")) == 0 && list(t.get("tags")).contains(name)) n++;
        }
        return n;
    }

    Map<String, Object> tagDetail(String name) {
        Map<String, Object> t = tag(name);
        return m("is_index", t.get("is_index"), "is_index_top", t.get("is_index_top"), "is_recommend", t.get("is_recommend"),
                "name", name, "number_of_threads", threadsWithTag(name));
    }

    boolean lauded(int uid, int type, int objId) {
        for (Map<String, Object> la : lauds) {
            if (i(la.get("app_uid")) == uid && i(la.get("type")) == type && i(la.get("obj_id")) == objId) return true;
        }
        return false;
    }

    int laudCount(int type, int objId) {
        int n = 0;
        for (Map<String, Object> la : lauds) if (i(la.get("type")) == type && i(la.get("obj_id")) == objId) n++;
        return n;
    }

    /** Can viewer read this post? Deleted ones are shown as deleted; private ones only to their author. */
    boolean canSee(Map<String, Object> t, int viewer) {
        return i(t.get("readperm")) == 0 || i(t.get("app_uid")) == viewer;
    }

    Map<String, Object> threadJson(Map<String, Object> t, int viewer, boolean withForward) {
        int tid = i(t.get("tid"));
        int author = i(t.get("app_uid"));
        int comments = 0;
        for (Map<String, Object> c : this.comments.values()) {
            if (i(c.get("tid")) == tid && i(c.get("status")) == 0) comments++;
        }
        int forwards = 0;
        for (Map<String, Object> o : threads.values()) {
            if (i(o.get("forward_tid")) == tid && i(o.get("status")) == 0) forwards++;
        }
        Map<String, Object> collect = null;
        for (Map<String, Object> c : collects) {
            if (i(c.get("app_uid")) == viewer && "thread".equals(c.get("type")) && i(c.get("obj_id")) == tid) collect = c;
        }
        Map<String, Object> fc = map(t.get("file_content"));
        int fileType = fc.get("video") != null ? 1 : fc.get("img") != null ? 0 : -1;
        Map<String, Object> fwd = null;
        int fwdTid = i(t.get("forward_tid"));
        if (withForward && fwdTid > 0 && threads.containsKey(fwdTid)) {
            fwd = threadJson(threads.get(fwdTid), viewer, false);
        }
        int circleId = i(t.get("circle_id"));
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("app_uid", author);
        j.put("avatar", avatar(author));
        j.put("comment_num", comments);
        j.put("create_time", t.get("create_time"));
        j.put("file_content", fc);
        j.put("file_type", fileType);
        j.put("follow_status", followStatus(viewer, author));
        j.put("forward_data", fwd);
        j.put("forward_num", forwards);
        j.put("forward_tid", fwdTid);
        j.put("get_laud_num", laudCount(0, tid));
        j.put("laud_status", lauded(viewer, 0, tid) ? 1 : 0);
        j.put("nickname", nick(author));
        j.put("status", t.get("status"));
        j.put("text_content", i(t.get("status")) == -2 ? "" : t.get("text_content"));
        j.put("tid", tid);
        j.put("collection_id", collect == null ? 0 : collect.get("collection_id"));
        j.put("collection_type", collect == null ? null : "thread");
        j.put("profile_url", "");
        j.put("circle_id", circleId);
        j.put("circle", circles.containsKey(circleId) ? circleJson(circles.get(circleId), viewer) : null);
        j.put("is_top", t.get("is_top"));
        j.put("app_uid_top", t.get("app_uid_top"));
        j.put("readperm", t.get("readperm"));
        j.put("is_prime", isPrime(users.get(author)) ? 1 : 0);
        return j;
    }

    Map<String, Object> circleJson(Map<String, Object> c, int viewer) {
        int id = i(c.get("id"));
        Map<String, Object> members = map(c.get("members"));
        int threadsIn = 0;
        for (Map<String, Object> t : threads.values()) {
            if (i(t.get("circle_id")) == id && i(t.get("status")) == 0) threadsIn++;
        }
        int creator = i(c.get("app_uid"));
        boolean admin = list(c.get("admins")).contains(viewer) || creator == viewer;
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("app_uid", creator);
        j.put("create_time", c.get("create_time"));
        j.put("custom_recommend_html", "");
        j.put("id", id);
        j.put("is_recommend", c.get("is_recommend"));
        j.put("join", members.containsKey(String.valueOf(viewer)) ? 1 : 0);
        j.put("nickname", nick(creator));
        j.put("number_of_threads", threadsIn);
        j.put("number_of_users", members.size());
        j.put("pic", c.get("pic"));
        j.put("recommend", c.get("recommend"));
        j.put("status", 0);
        j.put("title", c.get("title"));
        j.put("update_time", c.get("update_time"));
        j.put("user_title", c.get("user_title"));
        j.put("join_type", c.get("join_type"));
        j.put("iam", m("app_uid", viewer, "is_admin", admin ? 1 : 0, "is_creator", creator == viewer ? 1 : 0));
        return j;
    }

    /** Adds a notification to a user's inbox (not for one's own actions). */
    void notify(int to, String type, int from, String content, Map<String, Object> note) {
        if (to == from || !users.containsKey(to)) return;
        Map<String, Object> n = m("id", nextNote++, "to", to, "type", type, "app_uid", from, "nickname", nick(from),
                "avatar", avatar(from), "content", content, "create_time", now(), "read", 0);
        Map<String, Object> full = m("type", null, "tid", null, "cid", null, "rid", null, "text_content", null,
                "file_type", null, "follow_status", followStatus(to, from), "create_time", now(), "file_content", null,
                "home_id", null, "cricle_id", null);
        full.putAll(note);
        n.put("note", full);
        notifications.add(n);
    }
}
