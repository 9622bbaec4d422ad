/*
 * Part of the stand-in for the app's own server: meditation records (member/meditation.json save,
 * update, list, single, delete), the day calendar (member/daily.json) and the end-page extra
 * (member/endpage.json). A saved record also ends the "meditating now" state in the user's rooms.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.err;
import static stubserver.Store.i;
import static stubserver.Store.m;

final class MeditationApi {

    private static final String MF = "mindfulness/restful/";

    private static final String[] INTS = {"type", "album_id", "tracks_id", "length_of_time", "mood", "body_shaking_times",
            "frown_times", "is_assistant", "posture", "stability_version", "bgm_id", "guide_id", "warning_tone_id_start",
            "warning_tone_id_end", "cycle_sound_id", "warning_tone_id_start_count", "warning_tone_id_end_count",
            "cycle_sound_type", "start_time"};
    private static final String[] LONGS = {"body_shaking_time", "frown_time", "choose_length_of_time"};
    private static final String[] DOUBLES = {"longitude", "latitude", "current_longitude", "current_latitude"};
    private static final String[] STRINGS = {"title", "mood_text", "stability_review_swing", "stability_review_frown",
            "location_uid", "location_name", "location_addr", "location_city", "quote_content", "quote_author",
            "cycle_sound_config", "timer_type", "heart_rate_data", "heart_rate_source", "heart_rate_is_watch_app",
            "camera_heart_rate_data"};

    private MeditationApi() {
    }

    static void register(StubServer srv) {
        srv.route(MF + "member/meditation.json", r -> {
            switch (r.method) {
                case "POST":
                    return save(r);
                case "DELETE":
                    return delete(r);
                default:
                    return r.has("id") && (r.has("action") || !r.has("last_id")) ? single(r) : list(r);
            }
        });
        srv.route(MF + "member/daily.json", MeditationApi::calendar);
        srv.route(MF + "member/endpage.json", MeditationApi::extra);
    }

    private static Map<String, Object> own(Req r, int id) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        for (Map<String, Object> rec : r.store.records) {
            if (i(rec.get("id")) == id && i(rec.get("app_uid")) == uid) return rec;
        }
        throw err(4004, "no such meditation record");
    }

    private static Object save(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        Store st = r.store;
        int id = r.i("id", 0);
        Map<String, Object> rec;
        if (id > 0) {
            rec = own(r, id);
        } else {
            rec = m("id", st.nextRecord++, "app_uid", me.get("app_uid"), "create_time", Store.now(), "mood", 0,
                    "mood_text", "", "type", 0, "is_assistant", 0, "stability_version", 0, "posture", 0,
                    "quote_content", "", "quote_author", "", "timer_type", "");
        }
        for (String k : INTS) if (r.has(k)) rec.put(k, r.i(k, 0));
        for (String k : LONGS) if (r.has(k)) rec.put(k, r.l(k, 0));
        for (String k : DOUBLES) if (r.has(k)) rec.put(k, r.d(k, 0));
        for (String k : STRINGS) if (r.has(k)) rec.put(k, r.str(k));
        if (r.has("study_course_id")) rec.put("study_course_id", r.i("study_course_id", 0));
        if (r.has("__from")) rec.put("__from", r.str("__from"));
        if (i(rec.get("length_of_time")) < 0) throw err(1001, "length_of_time is negative");
        if (i(rec.get("start_time")) <= 0) rec.put("start_time", (int) (Store.now() - i(rec.get("length_of_time"))));
        if (!rec.containsKey("title") || String.valueOf(rec.get("title")).isEmpty()) rec.put("title", "冥想");
        rec.put("__t", r.has("__t") ? r.str("__t") : r.userAgent.toLowerCase().contains("android") ? "a" : "");
        if (id <= 0) {
            st.records.add(rec);
            RoomApi.meditationEnded(st, i(me.get("app_uid")), rec);
        }
        return json(st, rec);
    }

    static Map<String, Object> json(Store st, Map<String, Object> rec) {
        int uid = i(rec.get("app_uid"));
        Map<String, Object> j = new LinkedHashMap<>(rec);
        for (String k : new String[]{"heart_rate_data", "heart_rate_source", "heart_rate_is_watch_app",
                "camera_heart_rate_data", "create_time", "app_uid"}) {
            j.remove(k);
        }
        int id = i(rec.get("id"));
        Object hr = rec.get("heart_rate_data");
        j.put("heart_rate_data", hr == null ? null : m("app_uid", uid, "create_time", rec.get("create_time"),
                "data", hr, "is_watch_app", i(rec.get("heart_rate_is_watch_app")), "mind_id", id,
                "source", Store.s(rec.get("heart_rate_source")), "source_id", 0));
        Object cam = rec.get("camera_heart_rate_data");
        j.put("camera_heart_rate_data", cam == null ? null : m("app_uid", uid, "create_time", rec.get("create_time"),
                "data", cam, "is_prime", st.isPrime(st.users.get(uid)) ? 1 : 0, "mind_id", id, "is_show", 1));
        j.put("consecutive_days", st.consecutiveDays(uid));
        j.put("today_length_of_time", st.secondsOn(uid, LocalDate.now(Store.ZONE)));
        String cover = "";
        for (Map<String, Object> b : st.bgm) if (i(b.get("id")) == i(rec.get("bgm_id"))) cover = Store.s(b.get("big_cover"));
        j.put("bgm_big_cover", cover);
        int uses = 0;
        int guide = i(rec.get("guide_id"));
        if (guide > 0) {
            for (Map<String, Object> o : st.records) {
                if (i(o.get("app_uid")) == uid && i(o.get("guide_id")) == guide) uses++;
            }
        }
        j.put("guide_id_usage_times", uses);
        j.put("certificate_url", null);
        j.put("clock_in_msg", null);
        return j;
    }

    private static Object single(Req r) throws StubServer.ApiError {
        return json(r.store, own(r, r.i("id", 0)));
    }

    private static Object list(Req r) throws StubServer.ApiError {
        List<Map<String, Object>> mine = r.store.recordsOf(i(r.me().get("app_uid")));
        int lastId = r.i("last_id", 0), limit = r.i("limit", 20);
        int from = 0;
        if (lastId > 0) {
            for (int k = 0; k < mine.size(); k++) {
                if (i(mine.get(k).get("id")) == lastId) from = k + 1;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : Store.page(mine, from, limit)) list.add(json(r.store, rec));
        return m("last_id", list.isEmpty() ? 0 : list.get(list.size() - 1).get("id"), "list", list);
    }

    private static Object delete(Req r) throws StubServer.ApiError {
        Map<String, Object> rec = own(r, r.i("id", 0));
        r.store.records.remove(rec);
        return m();
    }

    private static Object calendar(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        long start = r.l("start_time", 0), end = r.l("end_time", 0);
        if (start >= 1970 && start < 10000 && end >= 1 && end <= 12) {
            LocalDate first = LocalDate.of((int) start, (int) end, 1);
            start = Store.dayStart(first);
            end = Store.dayStart(first.plusMonths(1));
        } else if (start == 0 && end == 0) {
            LocalDate first = LocalDate.now(Store.ZONE).withDayOfMonth(1);
            start = Store.dayStart(first);
            end = Store.dayStart(first.plusMonths(1));
        } else if (end == 0) {
            end = Long.MAX_VALUE;
        }
        TreeMap<Long, Map<String, Object>> days = new TreeMap<>();
        for (Map<String, Object> rec : r.store.records) {
            long t = Store.l(rec.get("start_time"));
            if (i(rec.get("app_uid")) != uid || t < start || t >= end) continue;
            long d = Store.dayStart(Store.day(t));
            Map<String, Object> day = days.computeIfAbsent(d, x -> m("day", x, "length_of_time", 0, "times", 0,
                    "ids", new ArrayList<Integer>()));
            day.put("length_of_time", i(day.get("length_of_time")) + i(rec.get("length_of_time")));
            day.put("times", i(day.get("times")) + 1);
            Store.list(day.get("ids")).add(i(rec.get("id")));
        }
        return m("monthList", new ArrayList<>(days.values()), "updateTime", "");
    }

    private static Object extra(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        int uid = i(me.get("app_uid"));
        int id = r.i("meditation_id", 0);
        List<Map<String, Object>> quotes = r.store.quotes;
        Map<String, Object> q = quotes.get(Math.floorMod(id, quotes.size()));
        return m("quote", m("content", q.get("content"), "author", q.get("author")),
                "today_length_of_time", r.store.secondsOn(uid, LocalDate.now(Store.ZONE)),
                "consecutive_days", r.store.consecutiveDays(uid));
    }
}
