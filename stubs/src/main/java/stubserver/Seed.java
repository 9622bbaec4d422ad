/*
 * Part of the stand-in for the app's own server: the content a fresh store starts with (two other
 * users, courses, guides, music, tags, circles, posts, rooms, VIP goods). It is data: requests
 * change it like anything else.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.FILES;
import static stubserver.Store.m;

/**
 * Fills a new Store in one pass through fill, starting by writing generated PNG and WAV bytes
 * under files/seed; the cover, avatar and audio paths set afterwards name those keys through the
 * FILES prefix. The two users are created while nextUid is held at 10001, and the counter is then
 * moved to 20001 so that users made later get ids apart from the seeded ones. The follow, record,
 * collection, circle, post, comment, reply and room entries all take their user ids from those two
 * users, so that step has to run first. The circle and post helpers, like the comment and reply
 * steps, draw their ids from the store's own counters and file each entry under that id. Rooms are
 * created and filled through RoomApi.
 */
final class Seed {

    private Seed() {
    }

    static void fill(Store s) {
        long now = Store.now();
        int[] colours = {0x7fb3a5, 0xe8c39e, 0x9fb8d8, 0xc9a3c7, 0xa8c686, 0xf0e0b0};
        for (int k = 0; k < 8; k++) {
            s.files.put("files/seed/cover" + k + ".png", Store.png(64, 64, colours[k % colours.length]));
        }
        s.files.put("files/seed/avatar_default.png", Store.png(48, 48, 0xcccccc));
        s.files.put("files/seed/avatar1.png", Store.png(48, 48, 0x88aacc));
        s.files.put("files/seed/avatar2.png", Store.png(48, 48, 0xcc8899));
        for (int k = 0; k < 8; k++) {
            s.files.put("files/seed/audio" + k + ".wav", Store.wav(1));
        }

        // two other users (ids 10001 and 10002; users made later count from 20001)
        s.nextUid = 10001;
        Map<String, Object> lin = s.newUser("林间", "13800000001", false);
        lin.put("avatar", FILES + "seed/avatar1.png");
        lin.put("register_time", (int) (now - 200 * 86400));
        lin.put("introduce", "每天静坐二十分钟");
        lin.put("city", "杭州");
        Map<String, Object> mei = s.newUser("梅子", "13800000002", false);
        mei.put("avatar", FILES + "seed/avatar2.png");
        mei.put("register_time", (int) (now - 90 * 86400));
        int u1 = Store.i(lin.get("app_uid")), u2 = Store.i(mei.get("app_uid"));
        s.nextUid = 20001;
        s.follows.put(u2 + ">" + u1, now - 80 * 86400);
        s.records.add(m("id", s.nextRecord++, "app_uid", u1, "title", "晨间静坐", "start_time", (int) (now - 86400),
                "length_of_time", 1200, "type", 0, "is_assistant", 0, "stability_version", 15, "mood", 3, "posture", 1));

        // guides (guide language), background music, music tracks, bells
        String[][] guides = {{"101", "呼吸觉察", "0"}, {"102", "身体扫描", "0"}, {"103", "慈心冥想", "1"}, {"104", "睡前放松", "0"}};
        for (int k = 0; k < guides.length; k++) {
            s.guides.add(m("audio_url", FILES + "seed/audio" + k + ".wav", "cover", FILES + "seed/cover" + k + ".png",
                    "describe", guides[k][1] + "引导", "duration", 600 + 300 * k, "guide_name", guides[k][1],
                    "id", Integer.parseInt(guides[k][0]), "is_vip", Integer.parseInt(guides[k][2])));
        }
        String[] bgm = {"溪流", "雨声", "森林"};
        for (int k = 0; k < bgm.length; k++) {
            s.bgm.add(m("audio_url", FILES + "seed/audio" + (4 + k) + ".wav", "big_cover", FILES + "seed/cover" + k + ".png",
                    "duration", 180, "id", 201 + k, "music_name", bgm[k], "small_cover", FILES + "seed/cover" + k + ".png",
                    "square_cover", FILES + "seed/cover" + k + ".png", "islock", k == 2 ? 1 : 0));
        }
        String[] music = {"海浪", "篝火", "夜虫", "钵音"};
        for (int k = 0; k < music.length; k++) {
            s.music.add(m("big_cover", FILES + "seed/cover" + (k + 2) + ".png", "duration", 300, "id", 301 + k,
                    "music_name", music[k], "small_cover", FILES + "seed/cover" + (k + 2) + ".png",
                    "audio_url", FILES + "seed/audio" + k + ".wav", "square_cover", FILES + "seed/cover" + (k + 2) + ".png",
                    "vip", k == 3 ? 1 : 0));
        }
        String[] tones = {"颂钵", "铜锣", "木鱼"};
        for (int k = 0; k < tones.length; k++) {
            s.tones.add(m("warning_tone_id", 401 + k, "name", tones[k], "audio", FILES + "seed/audio" + (5 + k) + ".wav",
                    "pic", FILES + "seed/cover" + k + ".png"));
        }

        // courses (free, VIP price, paid)
        String[][] courses = {{"1", "正念入门七日", "0", "0", "101,102"}, {"2", "身心扫描练习", "1990", "0", "102"},
                {"3", "安睡课", "2990", "1990", "104"}};
        for (String[] c : courses) {
            List<Integer> gl = new ArrayList<>();
            for (String g : c[4].split(",")) gl.add(Integer.parseInt(g));
            s.courses.add(m("id", Integer.parseInt(c[0]), "title", c[1], "introduction", c[1] + "，跟着音频一步步练习",
                    "cover", FILES + "seed/cover" + c[0] + ".png", "price", Integer.parseInt(c[2]),
                    "vip_price", Integer.parseInt(c[3]), "link", "", "chapter_num", gl.size(), "guide_ids", gl,
                    "is_show", 1));
        }
        s.pgc.add(m("pgc_id", 1, "title", "什么是正念", "introduction", "正念是有意识地觉察当下", "cover", FILES + "seed/cover4.png",
                "is_show", 1, "link", ""));
        s.pgc.add(m("pgc_id", 2, "title", "坐姿要点", "introduction", "腰背挺直，肩膀放松", "cover", FILES + "seed/cover5.png",
                "is_show", 1, "link", ""));
        String[][] quotes = {{"1", "此刻即是全部。", "佚名"}, {"2", "呼吸是连接身心的桥梁。", "一行禅师"}, {"3", "静能生慧。", "古语"}};
        for (String[] q : quotes) {
            s.quotes.add(m("id", Integer.parseInt(q[0]), "content", q[1], "author", q[2]));
        }

        // VIP goods, module goods, intros, the guide shown to non-members
        Object[][] goods = {{1, "vip_month", "月度会员", 1, 2, 2500, 1800}, {2, "vip_year", "年度会员", 1, 3, 19800, 12800},
                {3, "vip_life", "终身会员", 99, 3, 49800, 39800}};
        for (Object[] g : goods) {
            int real = (Integer) g[6];
            int days = (Integer) g[4] == 2 ? 30 * (Integer) g[3] : 365 * (Integer) g[3];
            s.vipGoods.add(m("id", g[0], "product_id", g[1], "title", g[2], "length", g[3], "unit", g[4],
                    "real_price", real, "price", g[5], "is_discount", real < (Integer) g[5] ? 1 : 0, "status_code", 0,
                    "price_per_day", Math.round(real / (double) days) / 100.0, "introduce", g[2] + "，畅听全部课程",
                    "android_show_pay", 3));
        }
        Object[][] modules = {{11, "mind_energy", "能量闹钟", 1, 1200, 900}, {12, "mind_energy", "能量闹钟", 12, 9800, 6800},
                {13, "mind_stat", "数据统计", 12, 6800, 4800}};
        for (Object[] g : modules) {
            s.moduleGoods.add(m("id", g[0], "length", g[3], "module_id", g[0], "module_key", g[1], "platform", 1,
                    "price", g[4], "product_id", g[1] + "_" + g[3], "real_price", g[5], "title", g[2], "unit", 2,
                    "length_nickname", g[3] + "个月",
                    "module_config_data", List.of(m("key", "goto_vip_guide", "value", "2"))));
        }
        s.vipIntros.add(m("create_time", (int) now, "id", 1, "introduction", "全部课程", "sort", 1, "title", "课程权益",
                "data", List.of(m("click", 0, "create_time", (int) now, "id", 11, "introduction", "全部引导课",
                        "pic", FILES + "seed/cover1.png", "pid", 1, "sort", 1, "url", ""))));
        s.vipIntros.add(m("create_time", (int) now, "id", 2, "introduction", "工具", "sort", 2, "title", "工具权益",
                "data", List.of(m("click", 0, "create_time", (int) now, "id", 21, "introduction", "能量闹钟",
                        "pic", FILES + "seed/cover2.png", "pid", 2, "sort", 1, "url", ""))));
        s.vipGuideInfo.putAll(m("btn_text", "开通会员", "create_time", (int) now, "evaluate_data",
                List.of(m("content", "坚持了三个月，睡得更好了", "img", FILES + "seed/avatar1.png", "nickname", "林间")),
                "goods_id", 2, "goods_title", "年度会员", "id", 1, "register_time", 0, "sub_text", "畅听全部课程",
                "text", "加入会员", "title", "会员", "type", 1, "uid_last_val", 0, "video_url", "", "price_title", "限时",
                "register_time_end", 0, "noti_msg", "", "rule_type", 0));

        // courses rooms can recommend, and one collection
        for (Map<String, Object> g : s.guides) {
            s.roomCourses.add(m("audio_url", g.get("audio_url"), "cover", g.get("cover"), "describe", g.get("describe"),
                    "duration", g.get("duration"), "guide_id", g.get("id"), "guide_name", g.get("guide_name"),
                    "recommend_duration", g.get("duration"), "bzinner", "", "price", Store.i(g.get("is_vip")) == 1 ? 990 : 0,
                    "course_type", 0, "collection_id", 0, "collection_name", "", "audio_count", 1));
        }
        s.collections.put(501, m("collection_id", 501, "collection_name", "七日呼吸合辑", "cover", FILES + "seed/cover6.png",
                "describe", "七天的呼吸练习", "price", 1990, "app_uid", u1, "guide_ids", List.of(101, 102)));
        s.roomCourses.add(m("audio_url", "", "cover", FILES + "seed/cover6.png", "describe", "七天的呼吸练习", "duration", 0,
                "guide_id", 501, "guide_name", "七日呼吸合辑", "recommend_duration", 0, "bzinner", "", "price", 1990,
                "course_type", 1, "collection_id", 501, "collection_name", "七日呼吸合辑", "audio_count", 2));

        // config
        s.config.putAll(m(
                "home_activity", null, "home_ranking", null,
                "settings_feedback", m("icon", "", "url", "https://source.apphost.example/fkzr/feedback/", "show", 1,
                        "market", null, "title", "意见反馈", "subtitle", ""),
                "setting_share", m("icon", "", "url", "https://www.apphost.example/app/", "show", 1, "market", null,
                        "title", "分享给朋友", "subtitle", ""),
                "bz_home_splash_screen", null, "app_invite", null, "home_ranking2", null,
                "account_close", m("url", "https://www.apphost.example/event/account_close.html"),
                "home_entry", null,
                "prime", m("banner", null, "banner_url", null, "bulletin", null, "bulletin_url", null, "service_pic", null),
                "home_activity2", null,
                "bz_home_vip_promotion", m("show", 0, "limit", 24),
                "app_update_entity", null));

        // community: tags, circles, posts
        String[] tags = {"晨间冥想", "睡眠", "专注", "减压", "打卡"};
        for (int k = 0; k < tags.length; k++) {
            Map<String, Object> t = s.tag(tags[k]);
            t.put("is_recommend", k < 3 ? 1 : 0);
            t.put("is_index", 1);
            t.put("is_index_top", k == 0 ? 1 : 0);
        }
        mei.put("tag_list", new ArrayList<>(List.of("睡眠")));
        Map<String, Object> c1 = circle(s, "晨起静坐", "每天早上一起静坐", 1, u1, now - 60 * 86400);
        Map<String, Object> c2 = circle(s, "安睡小组", "睡前一起放松", 2, u2, now - 30 * 86400);
        Store.map(c1.get("members")).put(String.valueOf(u2), now - 50 * 86400);
        c1.put("is_recommend", 1);
        Store.list(c2.get("applies")).add(m("id", 1, "app_uid", u1, "content", "想加入", "create_time", (int) (now - 3600), "status", 0));
        post(s, u1, "今天坐了二十分钟 #晨间冥想 ", 0, now - 7200, null);
        post(s, u2, "睡前做了身体扫描，很快就睡着了 #睡眠 ", 0, now - 3600, null);
        int p3 = post(s, u1, "第一天打卡 #打卡 ", Store.i(c1.get("id")), now - 1800, List.of(FILES + "seed/cover3.png"));
        int cid = s.nextCid++;
        s.comments.put(cid, m("cid", cid, "tid", p3, "app_uid", u2, "text_content", "加油！",
                "file_content", m("img", null, "mind", null, "url", null, "video", null), "status", 0,
                "create_time", (int) (now - 1000), "forward_tid", 0));
        int rid = s.nextRid++;
        s.replies.put(rid, m("rid", rid, "cid", cid, "tid", p3, "app_uid", u1, "prid", 0, "text_content", "谢谢",
                "file_content", m("img", null, "mind", null, "url", null, "video", null), "status", 0,
                "create_time", (int) (now - 900)));
        s.threadSpecial.putAll(m("app_uid", 0, "title", "共修", "sub_title", "和大家一起练习", "cover", FILES + "seed/cover7.png",
                "share_cover", FILES + "seed/cover7.png", "url", ""));

        // rooms: a free public one and a paid one
        Map<String, Object> r1 = RoomApi.newRoom(s, "100001", "晨间共修室", "每天早上七点一起冥想", u1, 0, 0);
        RoomApi.addMember(s, r1, u2);
        RoomApi.addRecord(s, r1, u1, 1, "欢迎大家", m());
        RoomApi.addRecord(s, r1, u2, 1, "早上好", m());
        Store.list(r1.get("courses")).add(m("guide_id", 101, "sort", 1));
        RoomApi.newRoom(s, "100002", "二十一天进阶营", "付费进阶营", u1, 990, 21);
    }

    private static Map<String, Object> circle(Store s, String title, String recommend, int joinType, int creator, long time) {
        int id = s.nextCircle++;
        Map<String, Object> members = new LinkedHashMap<>();
        members.put(String.valueOf(creator), time);
        Map<String, Object> c = m("id", id, "title", title, "recommend", recommend, "pic", FILES + "seed/cover" + id + ".png",
                "app_uid", creator, "create_time", (int) time, "update_time", (int) time, "is_recommend", 0,
                "join_type", joinType, "user_title", "位成员", "members", members, "admins", new ArrayList<Integer>(),
                "applies", new ArrayList<Map<String, Object>>());
        s.circles.put(id, c);
        return c;
    }

    private static int post(Store s, int uid, String text, int circle, long time, List<String> imgs) {
        int tid = s.nextTid++;
        s.threads.put(tid, m("tid", tid, "app_uid", uid, "text_content", text,
                "file_content", m("img", imgs, "mind", null, "url", null, "video", null), "forward_tid", 0,
                "circle_id", circle, "readperm", 0, "status", 0, "is_top", 0, "app_uid_top", 0,
                "create_time", time, "tags", new ArrayList<>(Store.tagsIn(text))));
        return tid;
    }
}
