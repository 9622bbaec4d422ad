/*
 * Part of the stand-in for the app's own server: the community (mindfulness/restful/home/*):
 * posts, comments, replies, likes, collections, browse history, notifications, reports, follows,
 * interest tags, circles with members and join requests, the community home, and search over what
 * the store holds.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.err;
import static stubserver.Store.i;
import static stubserver.Store.list;
import static stubserver.Store.m;
import static stubserver.Store.map;
import static stubserver.Store.s;

final class CommunityApi {

    private static final String H = "mindfulness/restful/home/";
    private static final Pattern AT = Pattern.compile("@([^\\s@#]+)");

    private CommunityApi() {
    }

    static void register(StubServer srv) {
        srv.route(H + "thread.json", r -> {
            switch (r.method) {
                case "POST":
                    return postThread(r);
                case "DELETE":
                    return deleteThread(r);
                default:
                    return getThreads(r);
            }
        });
        srv.route(H + "comment.json", r -> {
            switch (r.method) {
                case "POST":
                    return postComment(r);
                case "DELETE":
                    return deleteComment(r);
                default:
                    return getComments(r);
            }
        });
        srv.route(H + "reply.json", r -> {
            switch (r.method) {
                case "POST":
                    return postReply(r);
                case "DELETE":
                    return deleteReply(r);
                default:
                    return getReplies(r);
            }
        });
        srv.route(H + "laud.json", r -> "POST".equals(r.method) ? laud(r) : lauds(r));
        srv.route(H + "collection.json", r -> {
            switch (r.method) {
                case "POST":
                    return collect(r);
                case "DELETE":
                    return uncollect(r);
                default:
                    return collected(r);
            }
        });
        srv.route(H + "history.json", r -> "DELETE".equals(r.method) ? clearHistory(r) : history(r));
        srv.route(H + "unread.json", r -> {
            int uid = i(r.me().get("app_uid")), n = 0;
            for (Map<String, Object> x : r.store.notifications) if (i(x.get("to")) == uid && i(x.get("read")) == 0) n++;
            return m("notification_unread_num", n);
        });
        srv.route(H + "notification.json", r -> "DELETE".equals(r.method) ? clearNotes(r) : notes(r));
        srv.route(H + "report.json", r -> {
            Map<String, Object> rep = m("app_uid", r.me().get("app_uid"), "authorid", r.i("authorid", 0), "tid", r.i("tid", 0),
                    "cid", r.i("cid", 0), "rid", r.i("rid", 0), "content", r.str("content", ""), "create_time", Store.now());
            r.store.reports.add(rep);
            return m();
        });
        srv.route(H + "follow.json", r -> "POST".equals(r.method) ? follow(r) : fans(r));
        srv.route(H + "tag.json", r -> {
            switch (r.method) {
                case "POST":
                    return addTags(r);
                case "DELETE":
                    list(r.me().get("tag_list")).remove(r.need("tag_name"));
                    return m("tag_list", list(r.me().get("tag_list")));
                default:
                    return tags(r);
            }
        });
        srv.route(H + "index.json", CommunityApi::home);
        srv.route(H + "circle.json", r -> {
            switch (r.method) {
                case "POST":
                    return circlePost(r);
                case "DELETE":
                    return exitCircle(r);
                default:
                    return circleGet(r);
            }
        });
    }

    private static int viewer(Req r) {
        return r.myUid();
    }

    private static Map<String, Object> fileContent(Req r, String imgPrefix) {
        List<String> imgs = r.indexed(imgPrefix);
        Map<String, Object> url = null;
        if (!r.str("file_content[url][url]", "").isEmpty()) {
            url = m("img", r.str("file_content[url][img]", ""), "title", r.str("file_content[url][title]", ""),
                    "url", r.str("file_content[url][url]", ""));
        }
        List<Map<String, Object>> video = null;
        if (!r.str("file_content[video][0][url]", "").isEmpty()) {
            video = new ArrayList<>();
            video.add(m("cover", r.str("file_content[video][0][cover]", ""), "height", 0,
                    "url", r.str("file_content[video][0][url]"), "width", 0));
        }
        return m("img", imgs.isEmpty() ? null : imgs, "mind", null, "url", url, "video", video);
    }

    private static boolean empty(String text, Map<String, Object> fc) {
        return text.trim().isEmpty() && fc.get("img") == null && fc.get("url") == null && fc.get("video") == null
                && fc.get("mind") == null;
    }

    private static void mentions(Store st, String text, int from, Map<String, Object> note) {
        Matcher mt = AT.matcher(text);
        while (mt.find()) {
            for (Map<String, Object> u : st.users.values()) {
                if (mt.group(1).equals(u.get("nickname"))) st.notify(i(u.get("app_uid")), "at", from, text, note);
            }
        }
    }

    // ---------------------------------------------------------------- posts

    private static Map<String, Object> thread(Req r, int tid) throws StubServer.ApiError {
        Map<String, Object> t = r.store.threads.get(tid);
        if (t == null) throw err(4004, "no such post");
        return t;
    }

    private static boolean circleAdmin(Store st, int circleId, int uid) {
        Map<String, Object> c = st.circles.get(circleId);
        return c != null && (i(c.get("app_uid")) == uid || list(c.get("admins")).contains(uid));
    }

    private static boolean inCircle(Store st, int circleId, int uid) {
        Map<String, Object> c = st.circles.get(circleId);
        return c != null && map(c.get("members")).containsKey(String.valueOf(uid));
    }

    private static Object postThread(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        int uid = i(me.get("app_uid"));
        Store st = r.store;
        String action = r.str("action", "");
        boolean publish = r.has("text_content") || "new".equals(action) || "publish".equals(action) || "edit".equals(action);
        if (!publish) {
            Map<String, Object> t = thread(r, r.i("tid", 0));
            boolean author = i(t.get("app_uid")) == uid;
            if (r.has("top_time")) {
                if (!author) throw err(4003, "not your post");
                t.put("app_uid_top", r.i("top_time", 0));
            } else if (r.has("readperm")) {
                if (!author) throw err(4003, "not your post");
                t.put("readperm", r.i("readperm", 0));
            } else if (r.has("circle_id")) {
                int circle = r.i("circle_id", 0);
                if (!author && !circleAdmin(st, i(t.get("circle_id")), uid)) throw err(4003, "not your post");
                if (circle > 0 && !inCircle(st, circle, uid)) throw err(4003, "join the circle first");
                t.put("circle_id", circle);
            } else {
                throw err(1001, "unknown action " + action);
            }
            return m();
        }
        String text = r.str("text_content", "");
        Map<String, Object> fc = fileContent(r, "file_content[img]");
        int mind = r.i("file_content[mind]", 0);
        if (mind > 0) {
            Map<String, Object> rec = null;
            for (Map<String, Object> x : st.records) {
                if (i(x.get("app_uid")) == uid && i(x.get("id")) == mind) rec = x;
            }
            if (rec == null && mind == 1 && !st.recordsOf(uid).isEmpty()) rec = st.recordsOf(uid).get(0);
            if (rec != null) {
                Map<String, Object> j = MeditationApi.json(st, rec);
                fc.put("mind", m("app_uid", uid, "body_shaking_time", i(j.get("body_shaking_time")),
                        "body_shaking_times", i(j.get("body_shaking_times")), "frown_time", i(j.get("frown_time")),
                        "frown_times", i(j.get("frown_times")), "id", j.get("id"), "is_assistant", i(j.get("is_assistant")),
                        "length_of_time", i(j.get("length_of_time")), "stability_review_frown", s(j.get("stability_review_frown")),
                        "stability_review_swing", s(j.get("stability_review_swing")), "title", s(j.get("title")),
                        "stability_version", i(j.get("stability_version")), "start_time", i(j.get("start_time")),
                        "heart_rate_data", j.get("heart_rate_data"), "camera_heart_rate_data", j.get("camera_heart_rate_data")));
            }
        }
        int forward = r.i("forward_tid", 0);
        int circle = r.i("circle_id", 0);
        if (forward > 0 && (!st.threads.containsKey(forward) || i(st.threads.get(forward).get("status")) != 0)) {
            throw err(4004, "the forwarded post is gone");
        }
        if (forward == 0 && empty(text, fc)) throw err(1001, "the post is empty");
        if (circle > 0 && !inCircle(st, circle, uid)) throw err(4003, "join the circle first");
        int editTid = r.i("tid", 0);
        Map<String, Object> t;
        if ("edit".equals(action) && editTid > 0) {
            t = thread(r, editTid);
            if (i(t.get("app_uid")) != uid) throw err(4003, "not your post");
        } else {
            int tid = st.nextTid++;
            t = m("tid", tid, "app_uid", uid, "forward_tid", forward, "status", 0, "is_top", 0, "app_uid_top", 0,
                    "create_time", Store.now());
            st.threads.put(tid, t);
            if (forward > 0) {
                st.notify(i(st.threads.get(forward).get("app_uid")), "forward", uid, text,
                        m("tid", forward, "text_content", st.threads.get(forward).get("text_content")));
            }
        }
        t.put("text_content", text);
        t.put("file_content", fc);
        t.put("circle_id", circle);
        t.put("readperm", r.i("readperm", 0));
        t.put("tags", new ArrayList<>(Store.tagsIn(text)));
        for (String tag : Store.tagsIn(text)) st.tag(tag);
        if (circle > 0) st.circles.get(circle).put("update_time", (int) Store.now());
        mentions(st, text, uid, m("tid", t.get("tid"), "text_content", text));
        return st.threadJson(t, uid, true);
    }

    private static Object deleteThread(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> t = thread(r, r.i("tid", 0));
        if (i(t.get("app_uid")) != uid && !circleAdmin(r.store, i(t.get("circle_id")), uid)) {
            throw err(4003, "not your post");
        }
        t.put("status", -2);
        return m();
    }

    private static Map<String, Object> trendsPage(Store st, List<Map<String, Object>> all, int page, int limit,
                                                  int lastTid, int viewer) {
        if (limit <= 0) limit = 20;
        int from = Store.offsetOf(page, limit);
        if (lastTid > 0) {
            from = all.size();
            for (int k = 0; k < all.size(); k++) if (i(all.get(k).get("tid")) == lastTid) from = k + 1;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.page(all, from, limit)) out.add(st.threadJson(t, viewer, true));
        Map<String, Object> last = out.isEmpty() ? null : out.get(out.size() - 1);
        return m("page", page, "limit", limit, "count", all.size(),
                "last_thread_time", last == null ? 0 : (int) Store.l(last.get("create_time")),
                "last_id", last == null ? 0 : last.get("tid"), "list", out,
                "last_thread_tid", last == null ? 0 : last.get("tid"));
    }

    private static final Comparator<Map<String, Object>> NEWEST = (a, b) -> {
        int c = Long.compare(Store.l(b.get("create_time")), Store.l(a.get("create_time")));
        return c != 0 ? c : i(b.get("tid")) - i(a.get("tid"));
    };

    private static Object getThreads(Req r) throws StubServer.ApiError {
        Store st = r.store;
        int me = viewer(r);
        String action = r.str("action", "");
        if ("detail".equals(action) || "one".equals(action) || (r.has("tid") && !r.has("page"))) {
            Map<String, Object> t = thread(r, r.i("tid", 0));
            if (!st.canSee(t, me)) throw err(4004, "no such post");
            if (me > 0) {
                List<Map<String, Object>> h = st.history.computeIfAbsent(me, x -> new ArrayList<>());
                h.removeIf(e -> i(e.get("tid")) == i(t.get("tid")));
                h.add(0, m("tid", t.get("tid"), "time", Store.now()));
            }
            return st.threadJson(t, me, true);
        }
        int circle = r.i("circle_id", 0), author = r.i("app_uid", 0), tid = r.i("tid", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> t : st.threads.values()) {
            if (i(t.get("status")) != 0 || !st.canSee(t, me)) continue;
            int a = i(t.get("app_uid"));
            if (circle > 0) {
                if (i(t.get("circle_id")) != circle) continue;
            } else if (action.contains("forward")) {
                if (i(t.get("forward_tid")) != tid) continue;
            } else if (action.contains("follow")) {
                if (!st.follows.containsKey(me + ">" + a)) continue;
            } else if (author > 0 || "my".equals(action)) {
                if (a != (author > 0 ? author : me)) continue;
            }
            all.add(t);
        }
        all.sort(NEWEST);
        if (author > 0 || "my".equals(action)) {
            all.sort(Comparator.comparingInt((Map<String, Object> t) -> -i(t.get("app_uid_top"))));
        } else {
            all.sort(Comparator.comparingInt((Map<String, Object> t) -> -i(t.get("is_top"))));
        }
        return trendsPage(st, all, r.i("page", 1), r.i("limit", 20), r.i("last_thread_tid", 0), me);
    }

    // ---------------------------------------------------------------- comments and replies

    private static Map<String, Object> replyJson(Store st, Map<String, Object> x, int viewer) {
        int a = i(x.get("app_uid")), rid = i(x.get("rid"));
        return m("rid", rid, "app_uid", a, "avatar", st.avatar(a), "cid", x.get("cid"), "create_time", x.get("create_time"),
                "file_content", x.get("file_content"), "file_type", map(x.get("file_content")).get("img") == null ? -1 : 0,
                "follow_status", st.followStatus(viewer, a), "get_laud_num", st.laudCount(2, rid),
                "laud_status", st.lauded(viewer, 2, rid) ? 1 : 0, "nickname", st.nick(a), "status", x.get("status"),
                "text_content", i(x.get("status")) == -2 ? "" : x.get("text_content"), "tid", x.get("tid"));
    }

    private static List<Map<String, Object>> repliesOf(Store st, int cid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : st.replies.values()) {
            if (i(x.get("cid")) == cid && i(x.get("status")) == 0) out.add(x);
        }
        return out;
    }

    private static Map<String, Object> replyPage(Store st, int cid, int lastRid, int limit, int viewer) {
        List<Map<String, Object>> all = repliesOf(st, cid);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : all) {
            if (i(x.get("rid")) > lastRid && out.size() < limit) out.add(replyJson(st, x, viewer));
        }
        return m("count", all.size(), "limit", limit, "list", out,
                "last_rid", out.isEmpty() ? 0 : out.get(out.size() - 1).get("rid"));
    }

    private static Map<String, Object> commentJson(Store st, Map<String, Object> c, int viewer, boolean withThread) {
        int a = i(c.get("app_uid")), cid = i(c.get("cid"));
        Map<String, Object> t = st.threads.get(i(c.get("tid")));
        return m("app_uid", a, "avatar", st.avatar(a), "cid", cid, "create_time", c.get("create_time"),
                "file_content", c.get("file_content"), "file_type", map(c.get("file_content")).get("img") == null ? -1 : 0,
                "follow_status", st.followStatus(viewer, a), "get_laud_num", st.laudCount(1, cid),
                "laud_status", st.lauded(viewer, 1, cid) ? 1 : 0, "nickname", st.nick(a),
                "reply_data", replyPage(st, cid, 0, 5, viewer), "reply_num", repliesOf(st, cid).size(),
                "status", c.get("status"), "text_content", i(c.get("status")) == -2 ? "" : c.get("text_content"),
                "tid", c.get("tid"), "thread_data", withThread && t != null ? st.threadJson(t, viewer, false) : null);
    }

    private static Map<String, Object> comment(Req r, int cid) throws StubServer.ApiError {
        Map<String, Object> c = r.store.comments.get(cid);
        if (c == null) throw err(4004, "no such comment");
        return c;
    }

    private static Object getComments(Req r) throws StubServer.ApiError {
        Store st = r.store;
        int me = viewer(r);
        String action = r.str("action", "");
        if ("detail".equals(action) || "one".equals(action) || r.i("cid", 0) > 0) {
            return commentJson(st, comment(r, r.i("cid", 0)), me, true);
        }
        int tid = r.i("tid", 0), limit = r.i("limit", 25), page = r.i("page", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : st.comments.values()) {
            if (i(c.get("status")) != 0) continue;
            if ("my".equals(action) && tid == 0 ? i(c.get("app_uid")) == me : i(c.get("tid")) == tid) all.add(c);
        }
        all.sort((a, b) -> i(b.get("cid")) - i(a.get("cid")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(all, Store.offsetOf(page, limit), limit)) {
            out.add(commentJson(st, c, me, "my".equals(action)));
        }
        return m("count", all.size(), "limit", limit, "list", out, "page", page);
    }

    private static Object postComment(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        Map<String, Object> t = thread(r, r.i("tid", 0));
        if (i(t.get("status")) != 0 || !st.canSee(t, uid)) throw err(4004, "no such post");
        String text = r.str("text_content", "");
        Map<String, Object> fc = fileContent(r, "file_content[img]");
        if (empty(text, fc)) throw err(1001, "the comment is empty");
        int cid = st.nextCid++;
        Map<String, Object> c = m("cid", cid, "tid", t.get("tid"), "app_uid", uid, "text_content", text, "file_content", fc,
                "status", 0, "create_time", (int) Store.now(), "forward_tid", r.i("forward_tid", 0));
        st.comments.put(cid, c);
        Map<String, Object> note = m("tid", t.get("tid"), "cid", cid, "text_content", text);
        st.notify(i(t.get("app_uid")), "comment", uid, text, note);
        mentions(st, text, uid, note);
        return commentJson(st, c, uid, false);
    }

    private static Object deleteComment(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> c = comment(r, r.i("cid", 0));
        Map<String, Object> t = r.store.threads.get(i(c.get("tid")));
        if (i(c.get("app_uid")) != uid && (t == null || i(t.get("app_uid")) != uid)) throw err(4003, "not your comment");
        c.put("status", -2);
        return m();
    }

    private static Object getReplies(Req r) throws StubServer.ApiError {
        comment(r, r.i("cid", 0));
        return replyPage(r.store, r.i("cid", 0), r.i("last_rid", 0), r.i("limit", 5), viewer(r));
    }

    private static Object postReply(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        Map<String, Object> c = comment(r, r.i("cid", 0));
        if (i(c.get("status")) != 0) throw err(4004, "the comment is gone");
        String text = r.str("text_content", "");
        Map<String, Object> fc = fileContent(r, "file_content[img]");
        if (empty(text, fc)) throw err(1001, "the reply is empty");
        int rid = st.nextRid++, prid = r.i("prid", 0);
        Map<String, Object> x = m("rid", rid, "cid", c.get("cid"), "tid", c.get("tid"), "app_uid", uid, "prid", prid,
                "text_content", text, "file_content", fc, "status", 0, "create_time", (int) Store.now());
        st.replies.put(rid, x);
        Map<String, Object> note = m("tid", c.get("tid"), "cid", c.get("cid"), "rid", rid, "text_content", text);
        st.notify(i(c.get("app_uid")), "comment", uid, text, note);
        if (prid > 0 && st.replies.containsKey(prid)) {
            int to = i(st.replies.get(prid).get("app_uid"));
            if (to != i(c.get("app_uid"))) st.notify(to, "comment", uid, text, note);
        }
        mentions(st, text, uid, note);
        return replyJson(st, x, uid);
    }

    private static Object deleteReply(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> x = r.store.replies.get(r.i("rid", 0));
        if (x == null) throw err(4004, "no such reply");
        Map<String, Object> c = r.store.comments.get(i(x.get("cid")));
        Map<String, Object> t = r.store.threads.get(i(x.get("tid")));
        if (i(x.get("app_uid")) != uid && (c == null || i(c.get("app_uid")) != uid)
                && (t == null || i(t.get("app_uid")) != uid)) {
            throw err(4003, "not your reply");
        }
        x.put("status", -2);
        return m();
    }

    // ---------------------------------------------------------------- likes, collections, history

    private static Object laud(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        int type = r.i("type", 0), objId = r.i("obj_id", 0);
        Map<String, Object> target = type == 0 ? st.threads.get(objId) : type == 1 ? st.comments.get(objId)
                : type == 2 ? st.replies.get(objId) : null;
        if (target == null) throw err(4004, "nothing to like");
        // as the app sends it (feed rows, detail bar, comments): 0 likes, 1 takes the like back
        boolean on = r.i("action", 0) == 0;
        boolean was = st.lauded(uid, type, objId);
        if (on && !was) {
            int owner = i(target.get("app_uid"));
            st.lauds.add(m("laud_id", st.nextLaud++, "type", type, "obj_id", objId, "parent_obj_id", r.i("parent_obj_id", 0),
                    "app_uid", uid, "owner", owner, "create_time", Store.now()));
            st.notify(owner, "laud", uid, "", m("type", type, "tid", target.get("tid"), "cid", target.get("cid"),
                    "rid", target.get("rid"), "text_content", target.get("text_content")));
        } else if (!on && was) {
            st.lauds.removeIf(la -> i(la.get("app_uid")) == uid && i(la.get("type")) == type && i(la.get("obj_id")) == objId);
        }
        return m("laud_status", on ? 1 : 0, "get_laud_num", st.laudCount(type, objId));
    }

    private static Object lauds(Req r) {
        Store st = r.store;
        int type = r.i("type", 0), objId = r.i("obj_id", 0), last = r.i("last_laud_id", 0), limit = r.i("limit", 25);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int k = st.lauds.size() - 1; k >= 0; k--) {
            Map<String, Object> la = st.lauds.get(k);
            if (i(la.get("type")) == type && i(la.get("obj_id")) == objId) all.add(la);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> la : all) {
            if ((last > 0 && i(la.get("laud_id")) >= last) || out.size() >= limit) continue;
            int u = i(la.get("app_uid"));
            out.add(m("laud_id", la.get("laud_id"), "app_uid", u, "nickname", st.nick(u), "avatar", st.avatar(u)));
        }
        return m("count", all.size(), "last_laud_id", out.isEmpty() ? 0 : out.get(out.size() - 1).get("laud_id"),
                "limit", limit, "list", out);
    }

    private static Object collect(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        String type = r.str("type", "thread");
        int objId = r.i("obj_id", 0);
        if ("thread".equals(type)) thread(r, objId);
        for (Map<String, Object> c : st.collects) {
            if (i(c.get("app_uid")) == uid && type.equals(c.get("type")) && i(c.get("obj_id")) == objId) {
                return m("collection_id", c.get("collection_id"));
            }
        }
        int id = st.nextCollect++;
        st.collects.add(m("collection_id", id, "app_uid", uid, "type", type, "obj_id", objId, "create_time", Store.now()));
        return m("collection_id", id);
    }

    private static Object uncollect(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        int id = r.i("collection_id", 0);
        boolean gone = r.store.collects.removeIf(c -> i(c.get("app_uid")) == uid && i(c.get("collection_id")) == id);
        if (!gone) {
            gone = r.store.collects.removeIf(c -> i(c.get("app_uid")) == uid && "thread".equals(c.get("type"))
                    && i(c.get("obj_id")) == id);
        }
        if (!gone) throw err(4004, "no such collection");
        return m();
    }

    private static Object collected(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        List<Map<String, Object>> all = new ArrayList<>();
        for (int k = st.collects.size() - 1; k >= 0; k--) {
            Map<String, Object> c = st.collects.get(k);
            Map<String, Object> t = st.threads.get(i(c.get("obj_id")));
            if (i(c.get("app_uid")) == uid && "thread".equals(c.get("type")) && t != null) all.add(t);
        }
        return trendsPage(st, all, r.i("page", 1), r.i("limit", 12), 0, uid);
    }

    private static Object history(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> h : st.history.getOrDefault(uid, List.of())) {
            Map<String, Object> t = st.threads.get(i(h.get("tid")));
            if (t != null && i(t.get("status")) == 0 && st.canSee(t, uid)) all.add(t);
        }
        return trendsPage(st, all, 1, 20, r.i("last_id", 0), uid);
    }

    private static Object clearHistory(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        int tid = r.i("tid", 0);
        List<Map<String, Object>> h = r.store.history.getOrDefault(uid, new ArrayList<>());
        if (tid == 0) h.clear();
        else h.removeIf(e -> i(e.get("tid")) == tid);
        return m();
    }

    // ---------------------------------------------------------------- notifications and follows

    private static Object notes(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        long before = r.l("last_create_time", 0);
        int limit = r.i("limit", 25);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> all = r.store.notifications;
        for (int k = all.size() - 1; k >= 0 && out.size() < limit; k--) {
            Map<String, Object> n = all.get(k);
            if (i(n.get("to")) != uid || (before > 0 && Store.l(n.get("create_time")) >= before)) continue;
            n.put("read", 1);
            out.add(m("type", n.get("type"), "app_uid", n.get("app_uid"), "nickname", n.get("nickname"),
                    "avatar", n.get("avatar"), "content", n.get("content"), "note", n.get("note"),
                    "create_time", n.get("create_time")));
        }
        return m("last_create_time", out.isEmpty() ? 0 : out.get(out.size() - 1).get("create_time"),
                "last_get_time", Store.now(), "list", out);
    }

    private static Object clearNotes(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        long upTo = r.l("start_create_time", 0);
        r.store.notifications.removeIf(n -> i(n.get("to")) == uid && (upTo == 0 || Store.l(n.get("create_time")) <= upTo));
        return m();
    }

    private static Object follow(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        int target = r.i("app_uid", 0);
        if (target == uid) throw err(1001, "cannot follow yourself");
        if (!st.users.containsKey(target)) throw err(4004, "no such user");
        String key = uid + ">" + target;
        if (r.i("type", 0) == 0) {
            if (!st.follows.containsKey(key)) {
                st.follows.put(key, Store.now());
                st.notify(target, "follow", uid, "", m("follow_status", st.followStatus(target, uid)));
            }
        } else {
            st.follows.remove(key);
        }
        return m("follow_status", st.followStatus(uid, target));
    }

    private static Object fans(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        boolean fans = r.i("type", 0) == 0;
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map.Entry<String, Long>> entries = new ArrayList<>(st.follows.entrySet());
        for (int k = entries.size() - 1; k >= 0; k--) {
            String[] p = entries.get(k).getKey().split(">");
            int from = Integer.parseInt(p[0]), to = Integer.parseInt(p[1]);
            int other = fans ? (to == uid ? from : 0) : (from == uid ? to : 0);
            if (other == 0) continue;
            all.add(m("app_uid", other, "follow_status", st.followStatus(uid, other), "create_time", entries.get(k).getValue(),
                    "nickname", st.nick(other), "avatar", st.avatar(other)));
        }
        int size = r.i("size", 20);
        return m("app_uid", uid, "count", all.size(), "list", Store.page(all, Store.offsetOf(r.i("page", 1), size), size));
    }

    // ---------------------------------------------------------------- tags

    private static Object tags(Req r) throws StubServer.ApiError {
        Store st = r.store;
        if (r.has("keyword")) {
            String k = r.str("keyword", "").trim();
            List<String> names = new ArrayList<>();
            for (String n : st.tags.keySet()) if (!k.isEmpty() && n.contains(k)) names.add(n);
            if (r.has("page")) names = Store.page(names, Math.max(0, r.i("page", 0)) * 20, 20);
            List<Map<String, Object>> details = new ArrayList<>();
            for (String n : names) details.add(st.tagDetail(n));
            return m("keyword", k, "list", names, "detailed_list", details);
        }
        if (r.has("tag_name")) {
            String tag = r.str("tag_name");
            List<Map<String, Object>> all = new ArrayList<>();
            int me = viewer(r);
            for (Map<String, Object> t : st.threads.values()) {
                if (i(t.get("status")) == 0 && st.canSee(t, me) && list(t.get("tags")).contains(tag)) all.add(t);
            }
            all.sort(NEWEST);
            return trendsPage(st, all, r.i("page", 1), 20, 0, me);
        }
        Map<String, Object> me = r.me();
        List<String> recommended = new ArrayList<>();
        for (Map<String, Object> t : st.tags.values()) if (i(t.get("is_recommend")) == 1) recommended.add(s(t.get("name")));
        // "mytag" asks for the user's own tags; otherwise tag_list is the whole catalogue to pick from
        // The lists to pick from carry the '#' the post editor inserts them with (SendTrendsActivity.insertTags)
        List<Object> names = "mytag".equals(r.str("action", "")) ? list(me.get("tag_list")) : new ArrayList<Object>(st.tags.keySet());
        List<String> picks = new ArrayList<>();
        for (Object n : names) picks.add("#" + n);
        recommended.replaceAll(n -> "#" + n);
        return m("tag_list", picks, "recommend_tag_list", recommended);
    }

    private static Object addTags(Req r) throws StubServer.ApiError {
        Map<String, Object> me = r.me();
        List<String> names = r.indexed("tag_name");
        names.addAll(r.all("tag_name"));
        List<Object> mine = list(me.get("tag_list"));
        mine.clear(); // the array sent is the user's whole choice
        for (String n : names) {
            n = n.trim().replace("#", "");
            if (n.isEmpty()) continue;
            r.store.tag(n);
            if (!mine.contains(n)) mine.add(n);
        }
        return m("tag_list", new ArrayList<>(mine));
    }

    // ---------------------------------------------------------------- community home

    private static Object home(Req r) {
        Store st = r.store;
        int me = viewer(r);
        long dayAgo = Store.now() - 86400;
        List<Map<String, Object>> mine = new ArrayList<>(), recommended = new ArrayList<>();
        for (Map<String, Object> c : st.circles.values()) {
            Map<String, Object> j = st.circleJson(c, me);
            Object joined = map(c.get("members")).get(String.valueOf(me));
            j.remove("join");
            j.remove("join_type");
            j.remove("iam");
            j.remove("custom_recommend_html");
            if (joined != null) {
                int fresh = 0;
                for (Map<String, Object> t : st.threads.values()) {
                    if (i(t.get("circle_id")) == i(c.get("id")) && i(t.get("status")) == 0 && i(t.get("app_uid")) != me
                            && Store.l(t.get("create_time")) > dayAgo) fresh++;
                }
                Map<String, Object> k = new LinkedHashMap<>(j);
                k.put("circle_time", (int) Store.l(joined));
                k.put("update_threads", fresh);
                mine.add(k);
            } else if (i(c.get("is_recommend")) == 1) {
                recommended.add(j);
            }
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> t : st.tags.values()) {
            if (i(t.get("is_recommend")) == 1) {
                tags.add(m("name", t.get("name"), "number_of_threads", st.threadsWithTag(s(t.get("name"))),
                        "is_top", t.get("is_index_top")));
            }
        }
        int fresh = 0;
        for (Map<String, Object> t : st.threads.values()) {
            if (i(t.get("status")) == 0 && st.follows.containsKey(me + ">" + i(t.get("app_uid")))
                    && Store.l(t.get("create_time")) > dayAgo) fresh++;
        }
        List<Map<String, Object>> users = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(st.users.keySet());
        for (int k = ids.size() - 1; k >= 0 && users.size() < 10; k--) {
            Map<String, Object> u = st.users.get(ids.get(k));
            if (Boolean.TRUE.equals(u.get("tourist"))) continue;
            users.add(m("app_uid", u.get("app_uid"), "avatar", u.get("avatar"), "username", u.get("nickname")));
        }
        return m("circle_list", mine, "circle_recommend_list", recommended, "follow_num", st.followCount(me),
                "tag_recommend_list", tags, "threads", fresh, "users", st.users.size(), "users_list", users,
                "thread_special_info", new LinkedHashMap<>(st.threadSpecial));
    }

    // ---------------------------------------------------------------- circles

    private static Map<String, Object> circle(Req r, int id) throws StubServer.ApiError {
        Map<String, Object> c = r.store.circles.get(id);
        if (c == null) throw err(4004, "no such circle");
        return c;
    }

    private static Object circleGet(Req r) throws StubServer.ApiError {
        Store st = r.store;
        int me = viewer(r);
        String action = r.str("action", "");
        int id = r.i("circle_id", 0), page = r.i("page", 1);
        if (action.contains("member") || "users".equals(action)) {
            Map<String, Object> c = circle(r, id);
            int creator = i(c.get("app_uid"));
            List<Map<String, Object>> admins = new ArrayList<>(), users = new ArrayList<>();
            for (Map.Entry<String, Object> e : map(c.get("members")).entrySet()) {
                int u = Integer.parseInt(e.getKey());
                Map<String, Object> j = m("app_uid", u, "avatar", st.avatar(u), "create_time", (int) Store.l(e.getValue()),
                        "username", st.nick(u));
                if (u == creator) continue;
                (list(c.get("admins")).contains(u) ? admins : users).add(j);
            }
            return m("createor", List.of(m("app_uid", creator, "avatar", st.avatar(creator),
                            "create_time", c.get("create_time"), "username", st.nick(creator))),
                    "admins", admins, "users", Store.page(users, Store.offsetOf(page, 20), 20),
                    "users_count", map(c.get("members")).size(), "apply_count", pending(c).size());
        }
        if (action.contains("apply")) {
            Map<String, Object> c = circle(r, id);
            if (!circleAdmin(st, id, me)) throw err(4003, "only circle admins see join requests");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : pending(c)) {
                int u = i(a.get("app_uid"));
                out.add(m("app_uid", u, "avatar", st.avatar(u), "circle_id", id, "content", a.get("content"),
                        "create_time", a.get("create_time"), "id", a.get("id"), "status", a.get("status"),
                        "username", st.nick(u)));
            }
            return m("page", page, "limit", 20, "count", out.size(), "list", Store.page(out, Store.offsetOf(page, 20), 20));
        }
        if ("detail".equals(action) || "circle".equals(action) || "data".equals(action)) {
            return st.circleJson(circle(r, id), me);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : st.circles.values()) {
            boolean joined = map(c.get("members")).containsKey(String.valueOf(me));
            boolean keep;
            switch (action) {
                case "mine_create": keep = i(c.get("app_uid")) == me; break;
                case "mine_admin": keep = circleAdmin(st, i(c.get("id")), me); break;
                case "mine_join": case "my_join": case "recently_used": keep = joined; break;
                case "recommend": keep = i(c.get("is_recommend")) == 1; break;
                default: keep = true;
            }
            if (keep) all.add(c);
        }
        if ("recently_used".equals(action)) {
            all.sort((a, b) -> Long.compare(lastPost(st, i(b.get("id")), me), lastPost(st, i(a.get("id")), me)));
        } else if ("make_new".equals(action)) {
            all.sort((a, b) -> i(b.get("id")) - i(a.get("id")));
        }
        int from = 0;
        if (id > 0) {
            for (int k = 0; k < all.size(); k++) if (i(all.get(k).get("id")) == id) from = k + 1;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(all, from, 20)) out.add(st.circleJson(c, me));
        return m("count", all.size(), "limit", 20, "list", out, "page", page);
    }

    private static long lastPost(Store st, int circle, int uid) {
        long last = 0;
        for (Map<String, Object> t : st.threads.values()) {
            if (i(t.get("circle_id")) == circle && i(t.get("app_uid")) == uid) last = Math.max(last, Store.l(t.get("create_time")));
        }
        return last;
    }

    private static List<Map<String, Object>> pending(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(c.get("applies"))) if (i(map(o).get("status")) == 0) out.add(map(o));
        return out;
    }

    private static Object circlePost(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Store st = r.store;
        int id = r.i("circle_id", 0);
        Map<String, Object> c = circle(r, id);
        Map<String, Object> members = map(c.get("members"));
        if (r.has("join_type")) {
            if (!circleAdmin(st, id, uid)) throw err(4003, "only circle admins may change this");
            c.put("join_type", r.i("join_type", 1));
            return m();
        }
        if (r.has("apply_app_uid")) {
            if (!circleAdmin(st, id, uid)) throw err(4003, "only circle admins may handle requests");
            int who = r.i("apply_app_uid", 0), status = r.i("status", 0);
            boolean found = false;
            for (Map<String, Object> a : pending(c)) {
                if (i(a.get("app_uid")) != who) continue;
                found = true;
                a.put("status", status);
                if (status == 1) members.put(String.valueOf(who), Store.now());
            }
            if (!found) throw err(4004, "no such request");
            return m();
        }
        if (members.containsKey(String.valueOf(uid))) return m("join", 1);
        // join_type as the app sets it: 1 anyone joins, 2 on approval, 0 no one joins
        if (i(c.get("join_type")) == 0) throw err(4003, "this circle takes no new members");
        if (i(c.get("join_type")) == 2) {
            for (Map<String, Object> a : pending(c)) if (i(a.get("app_uid")) == uid) return m("join", 0, "apply", 1);
            list(c.get("applies")).add(m("id", list(c.get("applies")).size() + 1, "app_uid", uid,
                    "content", r.str("content", ""), "create_time", (int) Store.now(), "status", 0));
            st.notify(i(c.get("app_uid")), "apply", uid, "申请加入圈子 " + c.get("title"), m("cricle_id", id));
            return m("join", 0, "apply", 1);
        }
        members.put(String.valueOf(uid), Store.now());
        return m("join", 1);
    }

    private static Object exitCircle(Req r) throws StubServer.ApiError {
        int uid = i(r.me().get("app_uid"));
        Map<String, Object> c = circle(r, r.i("circle_id", 0));
        if (i(c.get("app_uid")) == uid) throw err(4003, "the circle owner cannot leave it");
        if (map(c.get("members")).remove(String.valueOf(uid)) == null) throw err(4004, "not a member of this circle");
        list(c.get("admins")).remove((Object) uid);
        for (Iterator<Object> it = list(c.get("applies")).iterator(); it.hasNext(); ) {
            if (i(map(it.next()).get("app_uid")) == uid) it.remove();
        }
        return m();
    }
}
