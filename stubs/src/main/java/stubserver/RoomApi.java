/*
 * Part of the stand-in for the app's own server: meditation rooms (chat/*): rooms and their
 * settings, members, managers, join applications, invitations, chat records and likes, the
 * "meditating now" and "today" lists, the welcome text and recommended courses. Joining a paid
 * room needs a paid order, and orders stay unpaid here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.err;
import static stubserver.Store.i;
import static stubserver.Store.list;
import static stubserver.Store.m;
import static stubserver.Store.map;
import static stubserver.Store.s;

final class RoomApi {

    private static final String C = "mindfulness/restful/chat/";

    private RoomApi() {
    }

    static void register(StubServer srv) {
        srv.route(C + "home.json", r -> {
            switch (r.method) {
                case "POST":
                    return saveRoom(r);
                case "PUT":
                    return sortRooms(r);
                case "DELETE":
                    return dissolve(r, room(r, r.need("home_id")));
                default:
                    return rooms(r);
            }
        });
        srv.route(C + "new.json", RoomApi::latest);
        srv.route(C + "search.json", r -> info(r, room(r, r.need("home_id"))));
        srv.route(C + "member.json", r -> {
            switch (r.method) {
                case "POST":
                    return join(r, room(r, r.need("home_id")));
                case "PUT":
                    return nickname(r);
                case "DELETE":
                    return leave(r);
                default:
                    return members(r);
            }
        });
        srv.route(C + "now.json", r -> "POST".equals(r.method) ? meditating(r) : nowList(r));
        srv.route(C + "today.json", r -> {
            if ("POST".equals(r.method)) {
                r.me().put("today_status", r.i("status", 0));
                return m();
            }
            return todayList(r);
        });
        srv.route(C + "manage.json", RoomApi::manage);
        srv.route(C + "record.json", r -> {
            switch (r.method) {
                case "POST":
                    return post(r);
                case "DELETE":
                    return deleteRecord(r);
                default:
                    return history(r);
            }
        });
        srv.route(C + "list.json", RoomApi::window);
        srv.route(C + "records.json", RoomApi::window);
        srv.route(C + "invite.json", r -> "POST".equals(r.method) ? invite(r) : invitable(r));
        srv.route(C + "apply.json", r -> "POST".equals(r.method) ? handleApply(r) : applies(r));
        srv.route(C + "like.json", r -> "POST".equals(r.method) ? like(r) : likes(r));
        srv.route(C + "guide.json", r -> "POST".equals(r.method) ? setCourses(r) : courses(r));
        srv.route(C + "collection.json", RoomApi::collection);
    }

    // ---------------------------------------------------------------- model

    static Map<String, Object> newRoom(Store st, String id, String name, String desc, int creator, int price, int days) {
        Map<String, Object> room = m("home_id", id, "home_name", name, "home_desc", desc, "app_uid", creator,
                "home_price", price, "valid_days", days, "create_time", Store.now(), "join_type", 2, "banned_to_post", 0,
                "allow_post_pic", 1, "is_hide_practice", 0, "welcome_word", "", "nickname_switch", 0,
                "members", new LinkedHashMap<String, Object>(), "managers", new ArrayList<Integer>(),
                "shielded", new ArrayList<Integer>(), "applies", new ArrayList<Map<String, Object>>(),
                "invites", new ArrayList<Integer>(), "records", new ArrayList<Map<String, Object>>(),
                "courses", new ArrayList<Map<String, Object>>(),
                "meditating", new LinkedHashMap<String, Object>());
        st.rooms.put(id, room);
        addMember(st, room, creator);
        return room;
    }

    static Map<String, Object> addMember(Store st, Map<String, Object> room, int uid) {
        Map<String, Object> mem = m("member_id", room.get("home_id") + "_" + uid, "nickname", "", "join_time", Store.now(),
                "sort", 0);
        map(room.get("members")).put(String.valueOf(uid), mem);
        return mem;
    }

    static Map<String, Object> addRecord(Store st, Map<String, Object> room, int uid, int type, String text,
                                         Map<String, Object> extra) {
        Map<String, Object> rec = m("record_id", String.valueOf(st.nextChat++), "app_uid", uid, "type", type,
                "text", text, "create_time", Store.now(), "likes", new ArrayList<Integer>());
        rec.putAll(extra);
        list(room.get("records")).add(rec);
        return rec;
    }

    private static JsonElement json(String s) {
        try {
            JsonElement e = StubServer.GSON.fromJson(s, JsonElement.class);
            return e == null ? new JsonArray() : e;
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static Map<String, Object> room(Req r, String id) throws StubServer.ApiError {
        Map<String, Object> room = r.store.rooms.get(id);
        if (room == null) throw err(4004, "no such room");
        return room;
    }

    private static boolean member(Map<String, Object> room, int uid) {
        return map(room.get("members")).containsKey(String.valueOf(uid));
    }

    private static boolean creator(Map<String, Object> room, int uid) {
        return i(room.get("app_uid")) == uid;
    }

    private static boolean admin(Map<String, Object> room, int uid) {
        return creator(room, uid) || list(room.get("managers")).contains(uid);
    }

    /** Notices a room may send a day. */
    private static final int NOTICES_A_DAY = 3;

    /** The notices the room has left today (notice_count, as the app reads it): the allowance starts afresh each day. */
    private static int noticesLeft(Map<String, Object> room) {
        String today = Store.day(Store.now()).toString();
        if (!today.equals(room.get("notice_day"))) {
            room.put("notice_day", today);
            room.put("notice_count", NOTICES_A_DAY);
        }
        return i(room.get("notice_count"));
    }

    private static void needAdmin(Map<String, Object> room, int uid) throws StubServer.ApiError {
        if (!admin(room, uid)) throw err(4003, "only the room owner or a manager may do this");
    }

    private static int uidOfMember(String memberId) {
        int u = memberId == null ? -1 : memberId.lastIndexOf('_');
        return u < 0 ? Store.i(memberId) : Store.i(memberId.substring(u + 1));
    }

    private static Map<String, Object> roomOfMember(Store st, String memberId) {
        int u = memberId == null ? -1 : memberId.lastIndexOf('_');
        return u < 0 ? null : st.rooms.get(memberId.substring(0, u));
    }

    private static String nameIn(Store st, Map<String, Object> room, int uid) {
        Object mem = map(room.get("members")).get(String.valueOf(uid));
        String n = mem == null ? "" : s(map(mem).get("nickname"));
        return n.isEmpty() ? st.nick(uid) : n;
    }

    private static Map<String, Object> findRecord(Store st, String id) {
        for (Map<String, Object> room : st.rooms.values()) {
            for (Object o : list(room.get("records"))) {
                if (id.equals(map(o).get("record_id"))) return m("room", room, "rec", o);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rooms

    private static Object saveRoom(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        int uid = i(me.get("app_uid"));
        Store st = r.store;
        String id = r.str("home_id", "");
        Map<String, Object> room = st.rooms.get(id);
        if (room == null) {
            String name = r.need("home_name").trim();
            int price = r.i("home_price", 0);
            if (price > 0 && !st.isPrime(me)) throw err(3001, "a paid room needs an open VIP membership");
            if (id.isEmpty()) {
                int n = 100001;
                while (st.rooms.containsKey(String.valueOf(n))) n++;
                id = String.valueOf(n);
            }
            room = newRoom(st, id, name, r.str("home_desc", ""), uid, price, r.i("home_valid_days", 0));
        } else {
            needAdmin(room, uid);
        }
        for (String k : new String[]{"home_name", "home_desc", "welcome_word"}) {
            if (r.has(k)) room.put(k, r.str(k, ""));
        }
        for (String k : new String[]{"join_type", "banned_to_post", "allow_post_pic", "is_hide_practice", "nickname_switch"}) {
            if (r.has(k)) room.put(k, r.i(k, 0));
        }
        if (r.has("home_price") && creator(room, uid)) room.put("home_price", r.i("home_price", 0));
        if (r.has("home_valid_days") && creator(room, uid)) room.put("valid_days", r.i("home_valid_days", 0));
        return m("home_id", room.get("home_id"));
    }

    private static Object dissolve(Req r, Map<String, Object> room) throws StubServer.ApiError {
        if (!creator(room, r.myUid())) throw err(4003, "only the room owner may dissolve it");
        r.store.rooms.remove(s(room.get("home_id")));
        return m();
    }

    private static Object sortRooms(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        List<String> ids = new ArrayList<>();
        JsonElement e = json(r.str("home_id_arr_json", "[]"));
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
        for (Map<String, Object> room : r.store.rooms.values()) {
            Object mem = map(room.get("members")).get(String.valueOf(uid));
            if (mem == null) continue;
            int pos = ids.indexOf(s(room.get("home_id")));
            map(mem).put("sort", pos + 1);
        }
        return m();
    }

    private static Map<String, Object> homeRoom(Store st, Map<String, Object> room, int uid) {
        Map<String, Object> members = map(room.get("members"));
        List<String> avatars = new ArrayList<>();
        for (String k : members.keySet()) {
            if (avatars.size() < 5) avatars.add(st.avatar(Integer.parseInt(k)));
        }
        Object mem = members.get(String.valueOf(uid));
        return m("home_id", room.get("home_id"), "home_name", room.get("home_name"), "member_num",
                String.valueOf(members.size()), "member_avatar", avatars, "banned_to_post", room.get("banned_to_post"),
                "sort", mem == null ? 0 : map(mem).get("sort"), "price", room.get("home_price"));
    }

    private static Object rooms(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        List<Map<String, Object>> created = new ArrayList<>(), joined = new ArrayList<>(), rec = new ArrayList<>();
        for (Map<String, Object> room : r.store.rooms.values()) {
            Map<String, Object> j = homeRoom(r.store, room, uid);
            if (creator(room, uid)) created.add(j);
            else if (member(room, uid)) joined.add(j);
            else if (i(room.get("join_type")) != 3) rec.add(j);
        }
        java.util.Comparator<Map<String, Object>> bySort = RoomApi::bySerial;
        created.sort(bySort);
        joined.sort(bySort);
        return m("recommended", rec, "created", created, "joined", joined);
    }

    /** Chosen rooms first, by their serial number; the others after them. */
    static int bySerial(Map<String, Object> a, Map<String, Object> b) {
        int x = i(a.get("sort")), y = i(b.get("sort"));
        return (x <= 0 ? Integer.MAX_VALUE : x) - (y <= 0 ? Integer.MAX_VALUE : y);
    }

    private static Object latest(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> room : r.store.rooms.values()) {
            if (!member(room, uid)) continue;
            for (Object o : list(room.get("records"))) {
                Map<String, Object> rec = map(o);
                all.add(m("create_time", rec.get("create_time"), "home_id", room.get("home_id"),
                        "home_name", room.get("home_name"), "jump_url", "", "record_id", rec.get("record_id"),
                        "text", text(r.store, room, rec)));
            }
        }
        all.sort((a, b) -> {
            int c = Long.compare(Store.l(b.get("create_time")), Store.l(a.get("create_time")));
            return c != 0 ? c : Store.i(b.get("record_id")) - Store.i(a.get("record_id"));
        });
        int limit = r.i("limit", 2);
        return m("count", all.size(), "list", Store.page(all, 0, limit));
    }

    private static String text(Store st, Map<String, Object> room, Map<String, Object> rec) {
        String name = nameIn(st, room, i(rec.get("app_uid")));
        switch (i(rec.get("type"))) {
            case 2: return name + ": [语音]";
            case 5: return name + ": [图片]";
            case 3: return name + " 开始冥想";
            case 4: return name + " 完成冥想 " + (i(rec.get("length_of_time")) / 60) + " 分钟";
            default: return name + ": " + s(rec.get("text"));
        }
    }

    static List<Map<String, Object>> courseList(Store st, Map<String, Object> room, int viewer, boolean all) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> chosen = list(room.get("courses"));
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Object o : chosen) picked.add(map(o));
        picked.sort((a, b) -> i(a.get("sort")) - i(b.get("sort")));
        for (Map<String, Object> c : picked) {
            for (Map<String, Object> rc : st.roomCourses) {
                if (picks(c, rc)) out.add(course(st, rc, i(c.get("sort")), viewer, room));
            }
        }
        if (all) {
            for (Map<String, Object> rc : st.roomCourses) {
                boolean in = false;
                for (Map<String, Object> c : picked) in |= picks(c, rc);
                if (!in) out.add(course(st, rc, 0, viewer, room));
            }
        }
        return out;
    }

    /** A chosen entry names a collection by its collection_id, a course by its guide_id. */
    private static boolean picks(Map<String, Object> chosen, Map<String, Object> rc) {
        boolean coll = Boolean.TRUE.equals(chosen.get("collection"));
        return coll == (i(rc.get("course_type")) == 1)
                && i(chosen.get("guide_id")) == i(rc.get(coll ? "collection_id" : "guide_id"));
    }

    private static Map<String, Object> course(Store st, Map<String, Object> rc, int sort, int viewer, Map<String, Object> room) {
        Map<String, Object> j = new LinkedHashMap<>(rc);
        j.put("sort", sort);
        boolean coll = i(rc.get("course_type")) == 1;
        j.put("is_buy", AccountApi.bought(st, viewer, coll ? "collection" : "voice_course",
                coll ? i(rc.get("collection_id")) : i(rc.get("guide_id"))) ? 1 : 0);
        j.put("isRoomOwner", room != null && creator(room, viewer));
        return j;
    }

    private static Object info(Req r, Map<String, Object> room) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        Store st = r.store;
        int uid = i(me.get("app_uid"));
        int owner = i(room.get("app_uid"));
        Map<String, Object> ownerUser = st.users.get(owner);
        Object mem = map(room.get("members")).get(String.valueOf(uid));
        long validDate = 0;
        if (mem != null && i(room.get("home_price")) > 0 && i(room.get("valid_days")) > 0) {
            validDate = Store.l(map(mem).get("join_time")) + i(room.get("valid_days")) * 86400L;
        }
        int validUser = ownerUser == null ? 0 : i(ownerUser.get("valid_date"));
        // the settings (join type decides "join" or "apply") go to everyone, the counts to managers
        boolean admin = admin(room, uid);
        Map<String, Object> management = m("apply_num", admin ? list(room.get("applies")).size() : 0,
                "banned_to_post", room.get("banned_to_post"), "join_type", room.get("join_type"), "tongji_url", "",
                "allow_post_pic", room.get("allow_post_pic"), "is_hide_practice", room.get("is_hide_practice"),
                "admin_num", admin ? list(room.get("managers")).size() : 0);
        List<Map<String, Object>> courses = courseList(st, room, uid, false);
        return m("home_desc", room.get("home_desc"), "home_id", room.get("home_id"), "home_name", room.get("home_name"),
                "is_creator", creator(room, uid) ? 1 : 0, "is_member", mem != null ? 1 : 0,
                "creator_guide_recommend", courses.isEmpty() ? 0 : 1,
                "creator_never_open_vip", ownerUser != null && i(ownerUser.get("is_prime")) == 1 ? 0 : 1,
                "creator_vip_expired", ownerUser != null && i(ownerUser.get("is_prime")) == 1 && !st.isPrime(ownerUser)
                        && validUser > 0 ? 1 : 0,
                "management", management, "home_price", room.get("home_price"), "valid_days", room.get("valid_days"),
                "valid_date", (int) validDate, "valid_end_date", (int) validDate,
                "buy_deadline", i(room.get("home_price")) > 0 ? (int) (Store.l(room.get("create_time")) + 365L * 86400) : 0,
                "nickname", mem == null ? "" : map(mem).get("nickname"),
                "is_admin", list(room.get("managers")).contains(uid) ? 1 : 0,
                "member_id", mem == null ? "" : map(mem).get("member_id"), "course_count", courses.size(),
                "course_recommend", courses, "notice_count", noticesLeft(room),
                "homeowner_nickname", st.nick(owner),
                "high_function", m("nickname_switch", room.get("nickname_switch"), "welcome_word", room.get("welcome_word")));
    }

    // ---------------------------------------------------------------- members

    private static Object join(Req r, Map<String, Object> room) throws StubServer.ApiError {
        Store st = r.store;
        int uid = i(r.me().get("app_uid"));
        if (member(room, uid)) return m("join_status", 1);
        if (i(room.get("join_type")) == 3) throw err(3003, "this room does not take new members");
        int price = i(room.get("home_price"));
        if (price > 0 && !AccountApi.bought(st, uid, "room", Store.i(room.get("home_id")))) {
            throw err(3002, "this is a paid room: pay to join");
        }
        if (i(room.get("join_type")) == 1 && !list(room.get("invites")).contains(uid)) {
            List<Object> applies = list(room.get("applies"));
            for (Object a : applies) if (i(map(a).get("app_uid")) == uid) return m("join_status", 2);
            applies.add(m("app_uid", uid, "apply_time", Store.now()));
            return m("join_status", 2);
        }
        enter(st, room, uid);
        return m("join_status", 1);
    }

    private static void enter(Store st, Map<String, Object> room, int uid) {
        addMember(st, room, uid);
        list(room.get("invites")).remove((Object) uid);
        addRecord(st, room, uid, 9, s(room.get("welcome_word")), m());
    }

    private static Object nickname(Req r) throws StubServer.ApiError {
        Map<String, Object> room = room(r, r.need("home_id"));
        Object mem = map(room.get("members")).get(String.valueOf(r.myUid()));
        if (mem == null) throw err(4003, "not a member of this room");
        map(mem).put("nickname", r.str("nickname", "").trim());
        return m("nickname", map(mem).get("nickname"));
    }

    private static Object leave(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        int type = r.i("type", 1);
        if (type == 3) {
            for (Iterator<Map<String, Object>> it = st.rooms.values().iterator(); it.hasNext(); ) {
                Map<String, Object> room = it.next();
                if (creator(room, uid)) it.remove();
                else map(room.get("members")).remove(String.valueOf(uid));
            }
            return m();
        }
        String memberId = r.str("member_id", "");
        if (type == 2 && !memberId.isEmpty()) {
            Map<String, Object> room = roomOfMember(st, memberId);
            if (room == null) room = room(r, r.need("home_id"));
            needAdmin(room, uid);
            int target = uidOfMember(memberId);
            if (creator(room, target)) throw err(4003, "the room owner cannot be removed");
            map(room.get("members")).remove(String.valueOf(target));
            list(room.get("managers")).remove((Object) target);
            return m();
        }
        Map<String, Object> room = room(r, r.need("home_id"));
        if (type == 2) return dissolve(r, room);
        if (creator(room, uid)) throw err(4003, "the room owner cannot leave, dissolve the room instead");
        map(room.get("members")).remove(String.valueOf(uid));
        list(room.get("managers")).remove((Object) uid);
        return m();
    }

    private static Map<String, Object> memberInfo(Store st, Map<String, Object> room, int uid) {
        Map<String, Object> u = st.users.get(uid);
        Map<String, Object> p = u == null ? m() : st.profile(u, null);
        Object mem = map(room.get("members")).get(String.valueOf(uid));
        Object now = map(room.get("meditating")).get(String.valueOf(uid));
        LocalDate today = LocalDate.now(Store.ZONE);
        int times = 0;
        long lastStart = 0;
        String swing = "", frown = "";
        int assistant = 0;
        for (Map<String, Object> rec : st.recordsOf(uid)) {
            if (!Store.day(Store.l(rec.get("start_time"))).equals(today)) continue;
            times++;
            if (Store.l(rec.get("start_time")) > lastStart) {
                lastStart = Store.l(rec.get("start_time"));
                swing = s(rec.get("stability_review_swing"));
                frown = s(rec.get("stability_review_frown"));
                assistant = i(rec.get("is_assistant"));
            }
        }
        if (now != null) {
            lastStart = Store.l(map(now).get("start_time"));
            assistant = i(map(now).get("is_assistant"));
        }
        return m("app_uid", uid, "age", p.get("age"), "avatar", st.avatar(uid), "city", p.get("city"),
                "country", p.get("country"), "day", p.get("length_of_day"), "gender", p.get("gender"),
                "length_of_time", i(p.get("today_length_of_time")) / 60,
                "member_id", mem == null ? "" : map(mem).get("member_id"), "province", p.get("province"),
                "username", nameIn(st, room, uid), "zodiac", p.get("constellation"), "introduce", p.get("introduce"),
                "is_creator", creator(room, uid) ? 1 : 0, "is_end", now == null ? 1 : 0, "is_assistant", assistant,
                "stability_review_frown", frown, "stability_review_swing", swing, "start_time", (int) lastStart,
                "is_online", now != null ? 1 : 0, "times", times,
                "is_admin", list(room.get("managers")).contains(uid) ? 1 : 0);
    }

    private static Map<String, Object> membersJson(Store st, Map<String, Object> room, List<Integer> uids, int viewer,
                                                   boolean meditating) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int u : uids) list.add(memberInfo(st, room, u));
        return m("count", list.size(), "list", list, "my", memberInfo(st, room, viewer),
                "member_num", map(room.get("members")).size(), "isMeditating", meditating);
    }

    private static List<Integer> uids(Map<String, Object> room) {
        List<Integer> out = new ArrayList<>();
        for (String k : map(room.get("members")).keySet()) out.add(Integer.parseInt(k));
        return out;
    }

    private static Object members(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        if (!member(room, uid) && r.i("auto_join", 0) == 1 && i(room.get("home_price")) == 0
                && i(room.get("join_type")) == 2) {
            enter(r.store, room, uid);
        }
        return membersJson(r.store, room, uids(room), uid,
                map(room.get("meditating")).containsKey(String.valueOf(uid)));
    }

    private static Object nowList(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        long since = r.l("start_time", 0);
        List<Integer> now = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(room.get("meditating")).entrySet()) {
            if (Store.l(map(e.getValue()).get("start_time")) >= since) now.add(Integer.parseInt(e.getKey()));
        }
        return membersJson(r.store, room, now, uid, now.contains(uid));
    }

    private static Object todayList(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        List<Integer> today = new ArrayList<>();
        for (int u : uids(room)) {
            if (r.store.secondsOn(u, LocalDate.now(Store.ZONE)) > 0 || map(room.get("meditating")).containsKey(String.valueOf(u))) {
                today.add(u);
            }
        }
        return membersJson(r.store, room, today, uid, map(room.get("meditating")).containsKey(String.valueOf(uid)));
    }

    private static Object meditating(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        boolean start = r.i("type", 0) == 1; // the app sends 1 when a session starts, 2 when it ends
        for (Map<String, Object> room : st.rooms.values()) {
            if (!member(room, uid)) continue;
            Map<String, Object> now = map(room.get("meditating"));
            if (start) {
                Map<String, Object> info = m("start_time", r.i("start_time", (int) Store.now()),
                        "is_assistant", r.i("is_assistant", 0), "guide_id", r.i("guide_id", 0),
                        "guide_title", r.str("guide_title", ""), "length_of_time", r.i("length_of_time", 0));
                now.put(String.valueOf(uid), info);
                if (i(room.get("is_hide_practice")) == 0) addRecord(st, room, uid, 3, "", new LinkedHashMap<>(info));
            } else {
                now.remove(String.valueOf(uid));
            }
        }
        return m();
    }

    /** A saved meditation ends the user's "meditating now" state and posts an end message. */
    static void meditationEnded(Store st, int uid, Map<String, Object> rec) {
        for (Map<String, Object> room : st.rooms.values()) {
            if (!member(room, uid)) continue;
            Object was = map(room.get("meditating")).remove(String.valueOf(uid));
            if (i(room.get("is_hide_practice")) == 1) continue;
            long start = Store.l(rec.get("start_time"));
            addRecord(st, room, uid, 4, s(rec.get("title")), m("start_time", (int) start,
                    "end_time", (int) (start + i(rec.get("length_of_time"))), "length_of_time", rec.get("length_of_time"),
                    "guide_id", rec.get("guide_id"), "guide_title", was == null ? "" : map(was).get("guide_title"),
                    "is_assistant", rec.get("is_assistant")));
        }
    }

    // ---------------------------------------------------------------- managers, applications, invitations

    private static Object manage(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        Store st = r.store;
        if ("POST".equals(r.method)) {
            if (!creator(room, uid)) throw err(4003, "only the room owner may add managers");
            for (String mid : r.str("member_ids", "").split(",")) {
                int target = uidOfMember(mid.trim());
                if (member(room, target) && !list(room.get("managers")).contains(target) && !creator(room, target)) {
                    list(room.get("managers")).add(target);
                }
            }
            return m();
        }
        if ("DELETE".equals(r.method)) {
            needAdmin(room, uid);
            int target = uidOfMember(r.str("member_id", ""));
            if (list(room.get("managers")).contains(target) && !creator(room, uid)) {
                throw err(4003, "only the room owner may remove managers");
            }
            list(room.get("managers")).remove((Object) target);
            list(room.get("shielded")).remove((Object) target);
            return m();
        }
        List<Object> uids = list(room.get(r.i("type", 0) == 1 ? "shielded" : "managers"));
        if (r.i("type", 0) == 2) { // the members that can be made managers
            uids = new ArrayList<>();
            for (int u : uids(room)) if (!admin(room, u)) uids.add(u);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : uids) {
            int u = i(o);
            Object mem = map(room.get("members")).get(String.valueOf(u));
            out.add(m("app_uid", u, "avatar", st.avatar(u), "member_id", mem == null ? "" : map(mem).get("member_id"),
                    "username", nameIn(st, room, u)));
        }
        return m("count", out.size(), "list", out);
    }

    private static Object applies(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        needAdmin(room, uid);
        long before = r.l("last_apply_time", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(room.get("applies"))) {
            Map<String, Object> a = map(o);
            long t = Store.l(a.get("apply_time"));
            if (before > 1 && t >= before) continue;
            int u = i(a.get("app_uid"));
            out.add(m("app_uid", u, "apply_time", (int) t, "avatar", r.store.avatar(u), "username", r.store.nick(u)));
        }
        out.sort((a, b) -> i(b.get("apply_time")) - i(a.get("apply_time")));
        out = Store.page(out, 0, 20);
        return m("last_apply_time", out.isEmpty() ? 0 : out.get(out.size() - 1).get("apply_time"), "list", out);
    }

    private static Object handleApply(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        needAdmin(room, uid);
        int target = r.i("app_uid", 0);
        boolean found = false;
        for (Iterator<Object> it = list(room.get("applies")).iterator(); it.hasNext(); ) {
            if (i(map(it.next()).get("app_uid")) == target) {
                it.remove();
                found = true;
            }
        }
        if (!found) throw err(4004, "no such application");
        if (r.i("type", 0) == 0 && !member(room, target)) enter(r.store, room, target);
        return m();
    }

    private static Object invitable(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : r.store.users.values()) {
            int o = i(u.get("app_uid"));
            if (o == uid) continue;
            int status = member(room, o) ? 1 : list(room.get("invites")).contains(o) ? 2 : 0;
            if (r.i("type", 0) == 2 && status != 2) continue; // type 1: everyone, 2: already invited
            out.add(m("app_uid", o, "avatar", u.get("avatar"), "status", status, "username", u.get("nickname")));
        }
        return m("count", out.size(), "list", Store.page(out, Store.offsetOf(r.i("page", 1), 20), 20),
                "home_invite_url", "https://www.apphost.example/app/room/?home_id=" + room.get("home_id"));
    }

    private static Object invite(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        if (!member(room, uid)) throw err(4003, "not a member of this room");
        int target = r.i("app_uid", 0);
        if (!r.store.users.containsKey(target)) throw err(4004, "no such user");
        if (member(room, target)) throw err(3006, "already a member");
        if (!list(room.get("invites")).contains(target)) list(room.get("invites")).add(target);
        r.store.notify(target, "invite", uid, "邀请你加入房间 " + room.get("home_name"), m("home_id", Store.i(room.get("home_id"))));
        return m();
    }

    // ---------------------------------------------------------------- chat records

    private static int[] pngSize(byte[] b) {
        if (b == null || b.length < 24 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') return new int[]{0, 0};
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
        return new int[]{bb.getInt(16), bb.getInt(20)};
    }

    private static Object post(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        Map<String, Object> room = room(r, r.need("home_id"));
        if (!member(room, uid)) throw err(4003, "not a member of this room");
        if (list(room.get("shielded")).contains(uid)) throw err(3004, "you cannot post in this room");
        if (i(room.get("banned_to_post")) == 1 && !admin(room, uid)) throw err(3004, "only managers may post in this room");
        int type = r.i("type", 1);
        if (type == 5 && i(room.get("allow_post_pic")) == 0 && !admin(room, uid)) {
            throw err(3005, "pictures are not allowed in this room");
        }
        Map<String, Object> extra = m("tape_url", r.str("tape_url", ""), "pic_url", r.str("pic_url", ""),
                "is_original", r.i("is_original", 0), "tid", r.i("tid", 0), "is_notice", r.i("is_notice", 0),
                "course_type", r.i("course_type", 0), "course_id", r.i("course_id", 0),
                "quote_id", r.str("record_id", ""));
        String text = r.str("text", "");
        if (type == 1 && text.trim().isEmpty()) throw err(1001, "the message is empty");
        if (type == 5) {
            byte[] img = st.files.get(Store.fileKey(r.str("pic_url", "")));
            int[] wh = pngSize(img);
            extra.put("width", wh[0]);
            extra.put("height", wh[1]);
            extra.put("size", img == null ? 0 : img.length);
        }
        if (r.i("is_notice", 0) == 1) {
            needAdmin(room, uid);
            int left = noticesLeft(room);
            if (left <= 0) throw err(2052, "no notices left today");
            room.put("notice_count", left - 1);
        }
        Map<String, Object> rec = addRecord(st, room, uid, type, text, extra);
        return chat(st, room, rec, uid);
    }

    private static Map<String, Object> chat(Store st, Map<String, Object> room, Map<String, Object> rec, int viewer) {
        int author = i(rec.get("app_uid"));
        Object mem = map(room.get("members")).get(String.valueOf(author));
        List<Object> likes = list(rec.get("likes"));
        int tid = i(rec.get("tid"));
        Map<String, Object> thread = tid > 0 ? st.threads.get(tid) : null;
        String cover = "", textContent = "", authorNick = "", authorAvatar = "", videoCover = "";
        if (thread != null) {
            Map<String, Object> fc = map(thread.get("file_content"));
            List<Object> imgs = fc.get("img") == null ? List.of() : list(fc.get("img"));
            cover = imgs.isEmpty() ? "" : s(imgs.get(0));
            textContent = s(thread.get("text_content"));
            authorNick = st.nick(i(thread.get("app_uid")));
            authorAvatar = st.avatar(i(thread.get("app_uid")));
            List<Object> videos = fc.get("video") == null ? List.of() : list(fc.get("video"));
            videoCover = videos.isEmpty() ? "" : s(map(videos.get(0)).get("cover"));
        }
        String courseName = "";
        int price = 0, audioCount = 0, collectionId = 0, buy = 0;
        if (i(rec.get("type")) == 8) {
            boolean coll = i(rec.get("course_type")) == 1;
            for (Map<String, Object> rc : st.roomCourses) {
                int key = coll ? i(rc.get("collection_id")) : i(rc.get("guide_id"));
                if (key == i(rec.get("course_id")) && (i(rc.get("course_type")) == 1) == coll) {
                    courseName = s(rc.get("guide_name"));
                    cover = s(rc.get("cover"));
                    price = i(rc.get("price"));
                    audioCount = i(rc.get("audio_count"));
                    collectionId = i(rc.get("collection_id"));
                }
            }
            buy = AccountApi.bought(st, viewer, coll ? "collection" : "voice_course", i(rec.get("course_id"))) ? 1 : 0;
        }
        boolean firstToday = true;
        LocalDate d = Store.day(Store.l(rec.get("create_time")));
        for (Object o : list(room.get("records"))) {
            Map<String, Object> x = map(o);
            if (x == rec) break;
            if (i(x.get("app_uid")) == author && Store.day(Store.l(x.get("create_time"))).equals(d)) firstToday = false;
        }
        Map<String, Object> record = m("app_uid", author, "avatar", st.avatar(author), "create_time", rec.get("create_time"),
                "member_id", mem == null ? "" : map(mem).get("member_id"), "record_id", rec.get("record_id"),
                "text", rec.get("text"), "username", nameIn(st, room, author), "duration", 0,
                "tape_url", s(rec.get("tape_url")), "end_time", i(rec.get("end_time")), "guide_id", i(rec.get("guide_id")),
                "guide_title", s(rec.get("guide_title")), "is_assistant", i(rec.get("is_assistant")),
                "length_of_time", i(rec.get("length_of_time")), "like", likes.size(), "start_time", i(rec.get("start_time")),
                "is_like", likes.contains(viewer) ? 1 : 0, "the_day_first_record", firstToday ? 1 : 0,
                "pic_url", s(rec.get("pic_url")), "width", i(rec.get("width")), "height", i(rec.get("height")),
                "is_original", i(rec.get("is_original")), "size", Store.l(rec.get("size")), "tid", tid,
                "text_content", textContent, "cover", cover, "r_url", "", "author_nickname", authorNick,
                "author_avatar", authorAvatar, "video_cover", videoCover, "last_record_id", null, "record_count", null,
                "yesterday_rank_date", 0, "yesterdayRankFormatDate", "", "yesterday_rank_scale", "", "most_avatar", "",
                "most_content", "", "course_type", i(rec.get("course_type")), "course_id", i(rec.get("course_id")),
                "course_name", courseName, "audio_count", audioCount, "price", price, "is_buy", buy,
                "collection_id", collectionId, "today_rank_date", 0, "todayRankFormatDate", "", "today_rank_scale", "");
        Map<String, Object> quote = null;
        String quoteId = s(rec.get("quote_id"));
        if (!quoteId.isEmpty()) {
            for (Object o : list(room.get("records"))) {
                Map<String, Object> q = map(o);
                if (quoteId.equals(q.get("record_id"))) {
                    quote = m("text", text(st, room, q), "username", nameIn(st, room, i(q.get("app_uid"))));
                }
            }
        }
        return m("is_my", author == viewer ? 1 : 0, "quote", quote, "record", record, "type", rec.get("type"),
                "notice_count", noticesLeft(room), "is_creator_post", creator(room, author) ? 1 : 0,
                "is_admin_post", list(room.get("managers")).contains(author) ? 1 : 0, "fold_list", null);
    }

    private static Map<String, Object> page(Store st, Map<String, Object> room, List<Map<String, Object>> recs, int viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : recs) list.add(chat(st, room, rec, viewer));
        return m("count", list(room.get("records")).size(), "is_creator", creator(room, viewer) ? 1 : 0,
                "last_record_id", recs.isEmpty() ? null : recs.get(recs.size() - 1).get("record_id"),
                "first_record_id", recs.isEmpty() ? null : recs.get(0).get("record_id"),
                "banned_to_post", room.get("banned_to_post"),
                "somebody_meditating", map(room.get("meditating")).isEmpty() ? 0 : 1,
                "allow_post_pic", room.get("allow_post_pic"), "notice_count", noticesLeft(room), "list", list);
    }

    private static Map<String, Object> readable(Req r) throws StubServer.ApiError {
        Map<String, Object> room = room(r, r.need("home_id"));
        if (!member(room, r.myUid())) throw err(4003, "not a member of this room");
        return room;
    }

    private static List<Map<String, Object>> records(Map<String, Object> room) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(room.get("records"))) out.add(map(o));
        return out;
    }

    private static int indexOf(List<Map<String, Object>> recs, String id) {
        for (int k = 0; k < recs.size(); k++) if (id.equals(recs.get(k).get("record_id"))) return k;
        return -1;
    }

    private static boolean set(String id) {
        return id != null && !id.isEmpty() && !"0".equals(id);
    }

    /** Paged history: the page before last_record_id, or the newest page. */
    private static Object history(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = readable(r);
        List<Map<String, Object>> recs = records(room);
        int size = r.i("size", 20);
        int end = recs.size();
        String last = r.str("last_record_id", "");
        if (set(last) && indexOf(recs, last) >= 0) end = indexOf(recs, last);
        return page(r.store, room, new ArrayList<>(recs.subList(Math.max(0, end - size), end)), uid);
    }

    /** Scrolling window: newer than last_record_id, older than first_record_id, or the newest. */
    private static Object window(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = readable(r);
        List<Map<String, Object>> recs = new ArrayList<>();
        for (Map<String, Object> rec : records(room)) {
            if (r.i("about_me", 0) == 1 && i(rec.get("app_uid")) != uid && !quotesUser(room, rec, uid)) continue;
            if (r.i("about_admin", 0) == 1 && !admin(room, i(rec.get("app_uid")))) continue;
            recs.add(rec);
        }
        int size = r.i("size", 20);
        if (size <= 0) size = recs.size(); // the 20 s poll asks with size 0: everything newer
        String first = r.str("first_record_id", ""), last = r.str("last_record_id", "");
        List<Map<String, Object>> out;
        if (set(last) && indexOf(recs, last) >= 0) {
            int from = indexOf(recs, last) + 1;
            out = new ArrayList<>(recs.subList(from, Math.min(recs.size(), from + size)));
        } else if (set(first) && indexOf(recs, first) >= 0) {
            int end = indexOf(recs, first);
            out = new ArrayList<>(recs.subList(Math.max(0, end - size), end));
        } else {
            out = new ArrayList<>(recs.subList(Math.max(0, recs.size() - size), recs.size()));
        }
        return page(r.store, room, out, uid);
    }

    private static boolean quotesUser(Map<String, Object> room, Map<String, Object> rec, int uid) {
        String q = s(rec.get("quote_id"));
        if (q.isEmpty()) return false;
        for (Object o : list(room.get("records"))) {
            if (q.equals(map(o).get("record_id"))) return i(map(o).get("app_uid")) == uid;
        }
        return false;
    }

    private static Object deleteRecord(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> hit = findRecord(r.store, r.need("record_id"));
        if (hit == null) throw err(4004, "no such message");
        Map<String, Object> room = map(hit.get("room")), rec = map(hit.get("rec"));
        if (i(rec.get("app_uid")) != uid) needAdmin(room, uid);
        list(room.get("records")).remove(rec);
        return m();
    }

    private static Object like(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> hit = findRecord(r.store, r.need("record_id"));
        if (hit == null) throw err(4004, "no such message");
        if (!member(map(hit.get("room")), uid)) throw err(4003, "not a member of this room");
        List<Object> likes = list(map(hit.get("rec")).get("likes"));
        boolean liked = likes.remove((Object) uid);
        if (!liked) likes.add(uid);
        return m("like", liked ? 0 : 1);
    }

    private static Object likes(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> hit = findRecord(r.store, r.need("record_id"));
        if (hit == null) throw err(4004, "no such message");
        Map<String, Object> room = map(hit.get("room"));
        List<Object> likes = list(map(hit.get("rec")).get("likes"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : likes) {
            int u = i(o);
            Object mem = map(room.get("members")).get(String.valueOf(u));
            out.add(m("app_uid", u, "avatar", r.store.avatar(u), "username", nameIn(r.store, room, u),
                    "member_id", mem == null ? "" : map(mem).get("member_id")));
        }
        return m("like", likes.size(), "list", out); // the app shows "like" as the number of likes
    }

    // ---------------------------------------------------------------- recommended courses

    private static Object courses(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        List<Map<String, Object>> all = courseList(r.store, room, uid, admin(room, uid));
        int last = r.i("last_guide_id", 0), from = 0;
        if (last > 0) {
            for (int k = 0; k < all.size(); k++) if (i(all.get(k).get("guide_id")) == last) from = k + 1;
        }
        List<Map<String, Object>> out = Store.page(all, from, 20);
        return m("last_guide_id", out.isEmpty() ? 0 : out.get(out.size() - 1).get("guide_id"), "list", out);
    }

    private static Object setCourses(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> room = room(r, r.need("home_id"));
        needAdmin(room, uid);
        JsonElement ids = json(r.str("guide_id_arr_json", "[]"));
        JsonElement orders = json(r.str("cid_order_arr_json", "[]"));
        JsonArray idArr = ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        JsonArray orderArr = orders.isJsonArray() ? orders.getAsJsonArray() : new JsonArray();
        if (idArr.size() > 99) throw err(1001, "at most 99 recommended courses");
        List<Object> chosen = list(room.get("courses"));
        chosen.clear();
        // the ids in their order; cid_order_arr_json holds the indexes of those that are collections
        List<Integer> collectionIndexes = new ArrayList<>();
        for (JsonElement x : orderArr) if (x.isJsonPrimitive()) collectionIndexes.add(x.getAsInt());
        for (int k = 0; k < idArr.size(); k++) {
            chosen.add(m("guide_id", idArr.get(k).getAsInt(), "sort", k + 1, "collection", collectionIndexes.contains(k)));
        }
        return m();
    }

    private static Object collection(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> c = r.store.collections.get(r.i("collection_id", 0));
        if (c == null) throw err(4004, "no such collection");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object g : list(c.get("guide_ids"))) {
            for (Map<String, Object> rc : r.store.roomCourses) {
                if (i(rc.get("course_type")) == 0 && i(rc.get("guide_id")) == i(g)) list.add(course(r.store, rc, 0, uid, null));
            }
        }
        int owner = i(c.get("app_uid"));
        return m("audio_count", list.size(), "collection_id", c.get("collection_id"), "collection_name", c.get("collection_name"),
                "cover", c.get("cover"), "describe", c.get("describe"),
                "is_buy", AccountApi.bought(r.store, uid, "collection", i(c.get("collection_id"))) ? 1 : 0,
                "is_creator", owner == uid ? 1 : 0, "list", list, "price", c.get("price"),
                "avatar", r.store.avatar(owner), "username", r.store.nick(owner));
    }
}
