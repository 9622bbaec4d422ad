/*
 * Part of the stand-in for the app's own server: account and common hosts (SMS codes, code login,
 * tourist login, token check, phone binding), uploads (upfile/media hosts and the Qiniu-style
 * upload), profile and settings, config, home and content lists, VIP goods and guides, unified
 * pay (orders stay unpaid) and the order list.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.err;
import static stubserver.Store.i;
import static stubserver.Store.m;
import static stubserver.Store.s;

final class AccountApi {

    private static final String MF = "mindfulness/restful/";

    private AccountApi() {
    }

    static void register(StubServer srv) {
        // account host
        srv.route("restful/register/getappmobilecaptcha.json", AccountApi::sendCode);
        srv.route("restful/app/codelogin.json", AccountApi::codeLogin);
        srv.route("restful/app/resetphone.json", AccountApi::bindPhone);
        srv.route("restful/dypns/auth.json", r -> {
            // The one-key number login always fails here with error 1007, telling the app to use
            // an SMS code instead; a real number-authentication service checks the carrier token
            // and answers with the phone number.
            throw err(1007, "one-key number login is not available, use an SMS code");
        });
        srv.route("restful/app/tourist.json", AccountApi::tourist);
        // common host
        srv.route("app/common_check.json", r -> {
            Map<String, Object> u = r.store.check(r.str("access_token", ""));
            Store.Token t = r.store.tokens.get(r.str("access_token"));
            return m("app_uid", u.get("app_uid"), "expires_in", Math.max(0, t.expires - Store.now()));
        });
        srv.route("app/common_list.json", r -> {
            r.me().put("app_list", r.str("data", ""));
            return m();
        });
        srv.route("app/common_qiniu.json", AccountApi::qiniuToken);
        // uploads
        srv.route("upload.php", AccountApi::upload);
        srv.route("upload_normal.php", AccountApi::upload);
        srv.route("upload_token.php", AccountApi::uploadToken);
        srv.route("qiniu/upload", AccountApi::qiniuUpload);
        // the Qiniu SDK stand-in posts its form to the upload host's root
        srv.route("upload.qiniup.com", "", AccountApi::qiniuUpload);
        // profile and settings
        srv.route(MF + "member/profile.json", r -> "GET".equals(r.method) ? getProfile(r) : postProfile(r));
        srv.route(MF + "member/wechat.json", AccountApi::wechat);
        srv.route(MF + "member/setting.json", r -> {
            Store.map(r.me().get("settings")).put(r.need("action"), r.i("switch", 0));
            return m();
        });
        srv.route(MF + "member/push.json", r -> {
            Map<String, Object> ev = m("kind", "push", "app_uid", r.me().get("app_uid"), "time", Store.now());
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) ev.put(e.getKey(), e.getValue().get(0));
            r.store.events.add(ev);
            return m();
        });
        srv.route(MF + "ad/start.json", r -> event(r, "ad_start"));
        srv.route(MF + "ad/client/event.json", r -> event(r, "ad_event"));
        // config, home, content
        srv.route(MF + "index/config.json", AccountApi::config);
        srv.route(MF + "index/index.json", AccountApi::home);
        srv.route(MF + "index/musicenjoy.json", r -> m("music_enjoy", music(r)));
        srv.route(MF + "index/bmgl.json", AccountApi::bmgl);
        srv.route(MF + "wiki/pgc.json", r -> {
            Map<String, Object> q = r.store.quotes.get(r.store.random.nextInt(r.store.quotes.size()));
            return m("id", q.get("id"), "author", q.get("author"), "content", q.get("content"), "updateTime", "");
        });
        srv.route(MF + "course/v2/index.json", AccountApi::courseList);
        srv.route(MF + "cms/gl.json", AccountApi::courseAndGuide);
        // The Ximalaya album, collected-album and batch-track lists always come back empty here,
        // with only the requested page echoed, whereas the real endpoints relay Ximalaya's
        // catalogue.
        srv.route(MF + "ximalaya/albums.json", r -> m("total_count", 0, "total_page", 0, "current_page", r.i("page", 1),
                "tracks", List.of()));
        srv.route(MF + "ximalaya/collectalbums.json", r -> m("total_count", 0, "total_page", 0,
                "current_page", r.i("page", 1), "albums", List.of()));
        srv.route(MF + "ximalaya/batchtracks.json", r -> m("tracks", List.of()));
        srv.route(MF + "index/search.json", AccountApi::search);
        srv.route(MF + "member/search.json", r -> {
            List<Map<String, Object>> found = users(r, r.str("keyword", ""));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : Store.page(found, Store.offsetOf(r.i("page", 1), 20), 20)) out.add(searchUser(r, u));
            return out;
        });
        srv.route(MF + "home/usersearch.json", AccountApi::userSearch);
        // VIP and pay
        srv.route(MF + "member/vip/guide.json", AccountApi::vipGuide);
        srv.route(MF + "member/vip/goods.json", r -> r.store.vipGoods);
        srv.route(MF + "pay/module/goods.json", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String key = r.str("module_key", "");
            for (Map<String, Object> g : r.store.moduleGoods) {
                if (key.isEmpty() || key.equals(g.get("module_key"))) out.add(g);
            }
            return out;
        });
        srv.route("pay/restful/pay/unifiedpay.json", AccountApi::unifiedPay);
        srv.route(MF + "chat/order.json", AccountApi::orderList);
    }

    private static Object event(Req r, String kind) {
        Map<String, Object> ev = m("kind", kind, "app_uid", r.myUid(), "time", Store.now());
        for (Map.Entry<String, List<String>> e : r.form.entrySet()) ev.put(e.getKey(), e.getValue().get(0));
        r.store.events.add(ev);
        return m();
    }

    // ---------------------------------------------------------------- account

    private static Object sendCode(Req r) throws StubServer.ApiError {
        Store st = r.store;
        String mobile = r.need("mobile");
        // a "verify" code checks the signed-in account's own number before it is changed
        if ("verify".equals(r.str("captcha_type", "")) && !mobile.equals(r.me().get("phone"))) {
            throw err(1006, "this is not the bound phone number");
        }
        Long last = st.smsTimes.get(mobile);
        if (last != null && Store.now() - last < 60 && st.smsCodes.containsKey(mobile)) {
            throw err(1004, "a code was sent less than a minute ago");
        }
        String code = st.code6();
        st.smsCodes.put(mobile, code);
        st.smsTimes.put(mobile, Store.now());
        st.lastSms = code;
        // No text message is sent: the code is printed to standard output and kept in lastSms and
        // in the event list, where a real captcha endpoint delivers it to the phone by SMS.
        System.out.println("server stand-in: SMS code for " + r.str("phone_prefix", "") + " " + mobile + ": " + code);
        st.events.add(m("kind", "sms", "mobile", mobile, "phone_prefix", r.str("phone_prefix", ""),
                "captcha_type", r.str("captcha_type", ""), "code", code, "time", Store.now()));
        return m("mobile", mobile, "expires_in", 600);
    }

    private static void takeCode(Req r, String phone, String field) throws StubServer.ApiError {
        String code = r.str(field, "");
        String issued = r.store.smsCodes.get(phone);
        if (issued == null || code.isEmpty() || !issued.equals(code)) {
            throw err(1005, "the verification code is wrong");
        }
        r.store.smsCodes.remove(phone);
    }

    private static Map<String, Object> userByPhone(Store st, String phone) {
        for (Map<String, Object> u : st.users.values()) {
            if (phone.equals(u.get("phone"))) return u;
        }
        return null;
    }

    private static Object codeLogin(Req r) throws StubServer.ApiError {
        Store st = r.store;
        String phone = r.need("phone");
        takeCode(r, phone, "mobilecaptcha");
        Map<String, Object> u = userByPhone(st, phone);
        if (u == null) {
            Map<String, Object> caller = r.meOrNull();
            if (caller != null && Boolean.TRUE.equals(caller.get("tourist")) && s(caller.get("phone")).isEmpty()) {
                u = caller;
                u.put("phone", phone);
            } else {
                u = st.newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)), phone, false);
            }
        }
        u.put("tourist", false);
        return signedIn(st, u, st.issueToken(i(u.get("app_uid")), true));
    }

    private static Map<String, Object> signedIn(Store st, Map<String, Object> u, String token) {
        Map<String, Object> p = st.profile(u, u);
        p.put("access_token", token);
        p.put("expires_in", Math.max(0, st.tokens.get(token).expires - Store.now()));
        return p;
    }

    private static Object tourist(Req r) {
        Store st = r.store;
        Map<String, Object> caller = r.meOrNull();
        if (r.i("type", 1) == 2 && caller != null
                && (r.i("app_uid", 0) == 0 || r.i("app_uid", 0) == i(caller.get("app_uid")))) {
            return signedIn(st, caller, r.token());
        }
        Map<String, Object> u = st.newUser("游客", null, true);
        u.put("nickname", "游客" + u.get("app_uid"));
        return signedIn(st, u, st.issueToken(i(u.get("app_uid")), false));
    }

    private static Object bindPhone(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        String phone = r.need("phone");
        if ("verify".equals(r.str("type"))) {
            if (!phone.equals(me.get("phone"))) throw err(1006, "this is not the bound phone number");
            return m("phone", phone);
        }
        takeCode(r, phone, "mobilecaptcha");
        Map<String, Object> other = userByPhone(r.store, phone);
        if (other != null && other != me) throw err(1008, "this phone number is bound to another account");
        me.put("phone", phone);
        me.put("tourist", false);
        return m("phone", phone);
    }

    // ---------------------------------------------------------------- uploads

    private static String partName(Req.Part p) {
        String n = p.filename == null ? "file" : p.filename;
        try {
            return URLDecoder.decode(n, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return n;
        }
    }

    private static Object upload(Req r) throws StubServer.ApiError {
        r.me();
        Req.Part file = r.parts.get("file");
        if (file == null || file.data.length == 0) throw err(1001, "missing file");
        String dir = r.str("class", "mindfulness").replaceAll("[^A-Za-z0-9/_-]", "_");
        return m("url", r.store.storeFile(dir, partName(file), file.data));
    }

    private static Object qiniuToken(Req r) throws StubServer.ApiError {
        r.me();
        Store st = r.store;
        String name = r.str("file_name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "files/qiniu/" + (st.nextFile++) + "_" + name;
        // Qiniu's own upload tokens are signed strings made of an access key, a signature and an
        // encoded put policy; here the token is 16 random hex digits that only serve as a lookup
        // key into qiniuTokens.
        String token = st.hex(16);
        st.qiniuTokens.put(token, key);
        return m("domain", "https://static.statichost.example/", "key", key, "token", token);
    }

    private static Object uploadToken(Req r) throws StubServer.ApiError {
        r.me();
        Store st = r.store;
        String name = r.str("file_name", "video.mp4").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "files/qiniu/" + (st.nextFile++) + "_" + name;
        String token = st.hex(16);
        st.qiniuTokens.put(token, key);
        String url = "https://static.statichost.example/" + key;
        return m("upload_key", key, "upload_token", token, "upload_url", "https://upfile.apphost.example/qiniu/upload",
                "url", url, "video_cover", url + "_cover.png", "video_gif", "");
    }

    private static Object qiniuUpload(Req r) throws StubServer.ApiError {
        Store st = r.store;
        String key = st.qiniuTokens.get(r.str("token", ""));
        if (key == null) throw err(401, "bad upload token");
        Req.Part file = r.parts.get("file");
        if (file == null) throw err(1001, "missing file");
        // Qiniu answers an upload with the stored file's content hash; here the hash is random
        // hex. A grey 64 by 36 PNG is also stored under the key plus _cover.png, which Qiniu does
        // not do, so the video_cover URL from upload_token.php resolves.
        st.files.put(key, file.data);
        st.files.put(key + "_cover.png", Store.png(64, 36, 0x333333));
        return m("key", key, "hash", st.hex(12));
    }

    // ---------------------------------------------------------------- profile

    private static Object getProfile(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        int uid = r.i("app_uid", 0);
        String nickname = r.str("nickname", "");
        if (uid == 0 && !nickname.isEmpty() && !nickname.equals(me.get("nickname"))) {
            for (Map<String, Object> u : r.store.users.values()) {
                if (nickname.equals(u.get("nickname"))) uid = i(u.get("app_uid"));
            }
            if (uid == 0) throw err(4004, "no such user");
        }
        if (uid == 0 || uid == i(me.get("app_uid"))) {
            Map<String, Object> p = r.store.profile(me, me);
            p.put("access_token", r.token());
            return p;
        }
        Map<String, Object> other = r.store.users.get(uid);
        if (other == null) throw err(4004, "no such user");
        return r.store.profile(other, me);
    }

    private static Object postProfile(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        if (r.has("nickname")) {
            String n = r.str("nickname", "").trim();
            if (n.isEmpty()) throw err(1001, "nickname is empty");
            me.put("nickname", n);
        }
        if (r.has("avatar")) me.put("avatar", r.str("avatar"));
        for (String k : new String[]{"gender", "show_type", "code", "is_abroad", "occupation", "notification_push",
                "meditation_show_type"}) {
            if (r.has(k)) me.put(k, r.i(k, 0));
        }
        for (String k : new String[]{"birthday", "country", "province", "city", "introduce"}) {
            if (r.has(k)) me.put(k, r.str(k, ""));
        }
        for (String k : new String[]{"longitude", "latitude"}) {
            if (r.has(k)) me.put(k, r.d(k, 0));
        }
        Map<String, Object> p = r.store.profile(me, me);
        p.put("access_token", r.token());
        return p;
    }

    private static Object wechat(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        Map<String, Object> wx = Store.map(me.get("wechat"));
        if ("DELETE".equals(r.method) || r.i("type", 1) == 2) {
            wx.putAll(m("authorized", 0, "nickname", "", "unionid", ""));
            return m();
        }
        String openid = r.need("openid");
        // The WeChat token only has to be present and is never exchanged with WeChat, so any
        // openid is accepted and kept as the unionid. The nickname is always the fixed 微信用户, where
        // a real binding would take these values from WeChat.
        r.need("token");
        for (Map<String, Object> u : r.store.users.values()) {
            if (u != me && openid.equals(Store.map(u.get("wechat")).get("unionid"))) {
                throw err(1009, "this WeChat account is bound to another user");
            }
        }
        wx.putAll(m("authorized", 1, "nickname", "微信用户", "unionid", openid));
        return m("app_id", 0, "app_uid", me.get("app_uid"), "msg", "", "nickname", "微信用户", "username", me.get("username"));
    }

    // ---------------------------------------------------------------- config and content

    private static Object config(Req r) {
        Map<String, Object> c = new LinkedHashMap<>(r.store.config);
        c.put("start", new ArrayList<>(r.store.startAds));
        c.remove("index_top_video_ad");
        c.remove("index_lower_right_video_ad");
        return c;
    }

    static List<Map<String, Object>> music(Req r) {
        boolean prime = r.store.isPrime(r.meOrNull());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.store.music) {
            Map<String, Object> j = new LinkedHashMap<>(t);
            j.remove("vip");
            j.put("islock", i(t.get("vip")) == 1 && !prime ? 1 : 0);
            out.add(j);
        }
        return out;
    }

    private static Object home(Req r) {
        Store st = r.store;
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> c : st.courses) {
            courses.add(m("course_id", c.get("id"), "cover", c.get("cover"), "introduction", c.get("introduction"),
                    "is_show", c.get("is_show"), "link", c.get("link"), "title", c.get("title")));
        }
        List<Map<String, Object>> music = music(r);
        return m("app_uid", r.myUid(), "index_top_video_ad", st.config.get("index_top_video_ad"),
                "index_lower_right_video_ad", st.config.get("index_lower_right_video_ad"),
                "index_study_course_list", courses, "index_wiki_pgc_list", st.pgc, "music_enjoy", music,
                "music_enjoy_count", music.size());
    }

    private static Object bmgl(Req r) {
        boolean prime = r.store.isPrime(r.meOrNull());
        List<Map<String, Object>> bgm = new ArrayList<>();
        for (Map<String, Object> b : r.store.bgm) {
            Map<String, Object> j = new LinkedHashMap<>(b);
            j.put("islock", i(b.get("islock")) == 1 && !prime ? 1 : 0);
            bgm.add(j);
        }
        return m("background_music", bgm, "guide_language", r.store.guides, "warning_tone", r.store.tones);
    }

    /** Paid orders of this user for a project and target id. */
    static boolean bought(Store st, int uid, String project, int id) {
        for (Map<String, Object> o : st.orders) {
            if (i(o.get("app_uid")) == uid && i(o.get("pay_status")) == 1 && project.equals(o.get("project_code"))
                    && i(o.get("target_id")) == id) return true;
        }
        return false;
    }

    static Map<String, Object> course(Req r, Map<String, Object> c) {
        int uid = r.myUid();
        int id = i(c.get("id"));
        List<Map<String, Object>> gl = new ArrayList<>();
        for (Object g : Store.list(c.get("guide_ids"))) {
            for (Map<String, Object> guide : r.store.guides) if (i(guide.get("id")) == i(g)) gl.add(guide);
        }
        boolean buy = bought(r.store, uid, "course", id);
        return m("cover", c.get("cover"), "id", id, "introduction", c.get("introduction"), "price", c.get("price"),
                "title", c.get("title"), "link", c.get("link"), "vip_price", c.get("vip_price"),
                "chapter_num", c.get("chapter_num"), "guide_language_list", gl,
                "user", m("app_uid", uid, "buy_time", 0, "create_time", 0, "current_chapter_id", 0,
                        "current_course_id", id, "current_item_id", 0, "id", 0, "is_buy", buy ? 1 : 0));
    }

    private static Object courseList(Req r) {
        String action = r.str("action", "all");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : r.store.courses) {
            int price = i(c.get("price")), vip = i(c.get("vip_price"));
            if ("open".equals(action) && price != 0) continue;
            if ("vip".equals(action) && (price == 0 || vip != 0)) continue;
            all.add(course(r, c));
        }
        int page = r.i("page", 1), limit = 10;
        return m("page", page, "limit", limit, "count", all.size(), "list", Store.page(all, Store.offsetOf(page, limit), limit));
    }

    private static Object courseAndGuide(Req r) {
        List<Map<String, Object>> courses = new ArrayList<>();
        int guideId = r.i("guide_id", 0);
        for (Map<String, Object> c : r.store.courses) {
            if (guideId == 0 || Store.list(c.get("guide_ids")).contains(guideId)) courses.add(course(r, c));
        }
        if (r.has("guide_id")) {
            return m("guide_id", guideId, "app_uid", r.myUid(), "course_list", courses);
        }
        return m("guide_language_list", r.store.guides, "course_list", courses);
    }

    static List<Map<String, Object>> users(Req r, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim();
        if (k.isEmpty()) return out;
        for (Map<String, Object> u : r.store.users.values()) {
            if (s(u.get("nickname")).contains(k) || s(u.get("app_uid")).equals(k)) out.add(u);
        }
        return out;
    }

    private static Map<String, Object> searchUser(Req r, Map<String, Object> u) {
        int uid = i(u.get("app_uid"));
        long active = i(u.get("register_time"));
        for (Map<String, Object> rec : r.store.recordsOf(uid)) {
            active = Math.max(active, Store.l(rec.get("start_time")));
        }
        return m("active_time", (int) active, "app_uid", uid, "avatar", u.get("avatar"), "username", u.get("nickname"));
    }

    private static Object search(Req r) {
        String k = r.str("keyword", "").trim();
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> u : users(r, k)) members.add(searchUser(r, u));
        List<Map<String, Object>> tags = new ArrayList<>();
        if (!k.isEmpty()) {
            for (String name : r.store.tags.keySet()) if (name.contains(k)) tags.add(r.store.tagDetail(name));
        }
        return m("member", members, "tag", tags);
    }

    private static Object userSearch(Req r) {
        List<Map<String, Object>> found = users(r, r.str("keyword", ""));
        int lastUid = r.i("last_app_uid", 0), limit = r.i("limit", 20);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean after = lastUid == 0;
        for (Map<String, Object> u : found) {
            if (!after) {
                after = i(u.get("app_uid")) == lastUid;
                continue;
            }
            if (list.size() >= limit) break;
            list.add(m("app_uid", u.get("app_uid"), "nickname", u.get("nickname"), "avatar", u.get("avatar")));
        }
        int last = list.isEmpty() ? 0 : i(list.get(list.size() - 1).get("app_uid"));
        return m("last_app_uid", last, "last_start_time", 0, "list", list);
    }

    // ---------------------------------------------------------------- VIP and pay

    private static Object vipGuide(Req r) throws StubServer.ApiError {
        Store st = r.store;
        if ("POST".equals(r.method)) {
            int id = r.i("id", 0);
            st.vipGuideClicks.merge(id, 1, Integer::sum);
            return m();
        }
        String action = r.str("action", "");
        if ("list".equals(action) || "intro".equals(action)) {
            return st.vipIntros;
        }
        Map<String, Object> me = r.meOrNull();
        Map<String, Object> info = null;
        if (!st.isPrime(me)) {
            info = new LinkedHashMap<>(st.vipGuideInfo);
            for (Map<String, Object> g : st.vipGoods) {
                if (i(g.get("id")) == i(info.get("goods_id"))) info.put("goods_info", g);
            }
            String key = r.str("module_key", "");
            List<Map<String, Object>> mods = new ArrayList<>();
            for (Map<String, Object> g : st.moduleGoods) if (key.equals(g.get("module_key"))) mods.add(g);
            info.put("module_goods", mods.isEmpty() ? null : mods);
        }
        return m("info", info, "default", st.vipIntros);
    }

    private static final String[][] PROJECTS = {{"vip", "1", "会员"}, {"course", "2", "课程"}, {"voice_course", "2", "付费录音"},
            {"room", "3", "房间"}, {"module", "4", "功能模块"}, {"mindfulness_membervip", "1", "会员"},
            {"mindfulness_module", "4", "功能模块"}};

    private static Object unifiedPay(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        Store st = r.store;
        String project = r.need("project_code");
        String caseParams = r.str("case_params", "");
        int target = 0;
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("(\\d+)").matcher(caseParams);
        if (mt.find()) target = Integer.parseInt(mt.group(1));
        int id = st.nextOrder++;
        Map<String, Object> order = m("order_id", id, "app_uid", me.get("app_uid"), "project_code", project,
                "pay_type", r.i("pay_type", 0), "amount", r.i("amount", 0), "app_code", r.str("app_code", ""),
                "version", r.str("version", ""), "case_params", caseParams, "agreement_sign", r.str("agreement_sign"),
                "target_id", target, "create_time", Store.now(), "pay_status", 0, "pay_time", 0);
        st.orders.add(order);
        long ts = Store.now();
        // The sign, nonce_str and prepay_id are random hex, and appid and mch_id are fixed, rather
        // than values issued by Alipay or WeChat Pay. Nothing later marks the order paid.
        String nonce = st.hex(8), sign = st.hex(16), prepay = "wx" + st.hex(12);
        return m("orderStr", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount="
                        + r.i("amount", 0) + "&timestamp=" + ts + "&sign=" + sign,
                "order_id", String.valueOf(id), "project_order_id", id, "sign", sign,
                "appParameters", m("package", "Sign=WXPay", "sign", sign, "timestamp", (int) ts),
                "appid", "wxstubapp", "mch_id", "1000000001", "nonce_str", nonce, "prepay_id", prepay,
                "result_code", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK", "trade_type", "APP");
    }

    private static Map<String, Object> orderJson(Map<String, Object> o) {
        // the order kept as unifiedpay got it (2 WeChat, 30/31 Alipay), answered in the list's codes (1 WeChat, 2 Alipay)
        int payType = i(o.get("pay_type")) == 2 ? 1 : i(o.get("pay_type")) >= 30 ? 2 : 0;
        String project = s(o.get("project_code"));
        String[] kind = {project, "0", project};
        for (String[] p : PROJECTS) if (p[0].equals(project)) kind = p;
        return m("order_id", o.get("order_id"), "order_type", Integer.parseInt(kind[1]), "order_type_name", kind[2],
                "pay_time", o.get("pay_time"), "order_desc", kind[2] + " " + s(o.get("case_params")),
                "pay_type", payType, "amount", o.get("amount"), "pay_order_id", o.get("order_id"),
                "pay_order_no", "P" + o.get("order_id"), "bzinner", "", "pay_status", o.get("pay_status"),
                "create_time", o.get("create_time"));
    }

    private static Object orderList(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        List<Map<String, Object>> mine = new ArrayList<>();
        Map<String, Object> info = null;
        for (Map<String, Object> o : r.store.orders) {
            if (i(o.get("app_uid")) != uid) continue;
            mine.add(0, orderJson(o));
            if (i(o.get("order_id")) == r.i("order_id", 0)) info = orderJson(o);
        }
        int size = r.i("page_size", 15);
        return m("count", mine.size(), "info", info, "list", Store.page(mine, Store.offsetOf(r.i("page", 1), size), size));
    }
}
