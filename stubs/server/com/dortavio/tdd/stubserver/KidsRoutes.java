/*
 * Stands in for: the backend's learning side behind KidsService, MainService.getParentHome and
 * ChallengeExamApiService: home pages, content lists, search, favourites, watch records and progress,
 * study settings and duration, play authorisation, knowledge stats and the challenge exams.
 */
package com.dortavio.tdd.stubserver;

import com.dortavio.tdd.stubserver.StubServer.Access;
import com.dortavio.tdd.stubserver.StubServer.ApiError;
import com.dortavio.tdd.stubserver.StubServer.Call;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class KidsRoutes {
    /** Progress (percent) from which a content counts as watched through. */
    private static final int FINISHED_PERCENT = 90;
    private static final int PASS_SCORE = 70;

    private KidsRoutes() {}

    static void register(StubServer s) {
        s.route("GET", "api/home/child", Access.USER, c -> kidsHome(s.store, c.user()));
        s.route("GET", "api/home/parent", Access.OPTIONAL, c -> parentHome(s.store, c.user));
        s.route("GET", "api/content/search", Access.OPTIONAL, c -> search(s.store, c.q("keyword")));
        s.route("GET", "api/content/detail", Access.OPTIONAL, c -> {
            Store.Content ct = content(s.store, c.qi("id"));
            return StubServer.obj("id", ct.id, "name", ct.name, "cover", ct.cover, "mediaId", ct.mediaId,
                "favorite", c.user != null && c.user.favorites.containsKey(ct.id));
        });
        s.route("GET", "api/content/list", Access.OPTIONAL, c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Content ct : s.store.contents.values()) {
                if (ct.parentId == null && ct.product.equals(c.q("product")) && ct.contentType.equals(c.q("contentType"))) {
                    out.add(node(s.store, c.user, ct));
                }
            }
            return out;
        });
        s.route("GET", "api/content/list/material", Access.OPTIONAL, c -> {
            Store.Content parent = content(s.store, c.qi("parentId"));
            List<Object> list = new ArrayList<>();
            for (Store.Content ct : s.store.children(parent.id)) list.add(video(s.store, c.user, ct));
            return StubServer.obj("topic", parent.name, "contentList", list);
        });

        s.route("GET", "api/study/setting/get", Access.USER, c -> c.user().studySetting);
        s.route("POST", "api/study/setting/update", Access.USER, c -> {
            JsonObject b = c.body();
            for (String k : new String[] {"dailyLimitSwitch", "dailyLimitMinutes", "autoPlaySwitch", "startupMode"}) {
                if (!b.has(k) || b.get(k).isJsonNull()) throw new ApiError("PARAM_ERROR", "缺少参数: " + k);
            }
            if (b.get("dailyLimitMinutes").getAsInt() < 0) throw new ApiError("PARAM_ERROR", "时长不能为负");
            c.user().studySetting = b.deepCopy();
            return null;
        });
        s.route("POST", "api/study/duration/save", Access.USER, c -> {
            Long secs = c.l("durationInSeconds");
            if (secs == null || secs < 0) throw new ApiError("PARAM_ERROR", "时长无效");
            c.user().studySecondsByDay.put(Store.day(Store.now()), secs);
            return true;
        });
        s.route("POST", "api/content/progress/report", Access.USER, c -> {
            Store.Content ct = content(s.store, c.l("id") == null ? -1 : c.l("id").intValue());
            Long at = c.l("lastWatchTime");
            if (at == null || at < 0) throw new ApiError("PARAM_ERROR", "进度无效");
            Store.User u = c.user();
            Store.Watch w = u.watches.computeIfAbsent(ct.id, k -> new Store.Watch());
            w.contentId = ct.id;
            w.lastWatchTime = at;
            int pct = ct.duration > 0 ? (int) Math.min(100, Math.round(at * 100.0 / ct.duration)) : 0;
            w.progress = Math.max(w.progress, pct);
            w.at = Store.now();
            return true;
        });
        s.route("GET", "api/content/watch/latest", Access.USER, c -> {
            Store.User u = c.user();
            return Store.page(s.store.watchesByRecent(u), c.qi("pageNum", 1), c.qi("pageSize", 10),
                w -> favoriteItem(s.store, u, s.store.contents.get(w.contentId)));
        });
        s.route("GET", "api/content/watch/record", Access.USER, c -> watchRecord(s.store, c));
        s.route("GET", "api/content/watch/stat", Access.USER, c -> watchStat(s.store, c.user()));
        s.route("POST", "api/content/favorite/{}", Access.USER, c -> {
            Store.Content ct = content(s.store, pathId(c));
            c.user().favorites.remove(ct.id);
            c.user.favorites.put(ct.id, Store.now());
            return true;
        });
        s.route("POST", "api/content/unFavorite/{}", Access.USER, c -> c.user().favorites.remove(pathId(c)) != null);
        s.route("GET", "api/content/favorite", Access.USER, c -> {
            Store.User u = c.user();
            List<Integer> ids = new ArrayList<>(u.favorites.keySet());
            java.util.Collections.reverse(ids);
            return Store.page(ids, c.qi("pageNum", 1), c.qi("pageSize", 10),
                id -> favoriteItem(s.store, u, s.store.contents.get(id)));
        });

        s.route("GET", "api/play/auth", Access.USER, c -> {
            Store.Content ct = playable(s.store, c);
            return StubServer.obj("playAuth", UUID.randomUUID().toString(), "requestId", UUID.randomUUID().toString(),
                "videoMeta", StubServer.obj("coverURL", ct.cover, "duration", ct.duration, "status", "Normal",
                    "title", ct.name, "videoId", ct.mediaId));
        });
        s.route("GET", "api/play/info", Access.USER, c -> {
            Store.Content ct = playable(s.store, c);
            List<Object> out = new ArrayList<>();
            for (String d : new String[] {"LD", "SD", "HD", "FHD"}) {
                out.add(StubServer.obj("definition", d, "playUrl", s.store.baseUrl + "media/" + ct.mediaId + "/" + d + ".mp4"));
            }
            return out;
        });

        s.route("GET", "api/content/knowledge/product", Access.USER, c -> knowledgeProduct(s.store, c.user()));
        s.route("GET", "api/content/knowledge/topic", Access.USER, c -> knowledgeTopics(s.store, c.user(), c.q("product")));

        s.route("GET", "api/user/exam/score", Access.USER, c -> {
            int courseId = c.qi("courseId");
            for (Store.Exam e : s.store.exams.values()) {
                if (e.courseId != courseId) continue;
                Store.ExamResult r = c.user().examResults.get(e.examId);
                return StubServer.obj("name", e.name, "score", r == null ? null : r.score, "examId", e.examId);
            }
            throw new ApiError("EXAM_NOT_EXIST", "该课程暂无挑战");
        });
        s.route("GET", "api/user/exam/start", Access.USER, c -> {
            Store.Exam e = exam(s.store, c.qi("examId"));
            Store.ExamRecord r = new Store.ExamRecord();
            r.recordId = s.store.seq(); r.examId = e.examId; r.userId = c.user().id; r.startedAt = Store.now();
            s.store.examRecords.put(r.recordId, r);
            List<Object> questions = new ArrayList<>();
            int sort = 1;
            for (Store.Question q : e.questions) {
                questions.add(StubServer.obj("questionId", q.questionId, "title", q.title, "type", q.type,
                    "options", q.options.toString(), "correctAnswer", q.correctAnswer, "sortOrder", sort++,
                    "optionList", q.options));
            }
            return StubServer.obj("recordId", r.recordId, "questions", questions);
        });
        s.route("POST", "api/user/exam/submit", Access.USER, c -> submitExam(s.store, c));
        s.route("GET", "api/user/exam/certificate", Access.USER, c -> certificates(s.store, c.user(), c.q("product")));
    }

    static Store.Content content(Store store, int id) {
        Store.Content ct = store.contents.get(id);
        if (ct == null) throw new ApiError("CONTENT_NOT_EXIST", "内容不存在");
        return ct;
    }

    private static int pathId(Call c) {
        try { return Integer.parseInt(c.pathParam); }
        catch (NumberFormatException e) { throw new ApiError("PARAM_ERROR", "内容ID无效"); }
    }

    private static Store.Exam exam(Store store, int id) {
        Store.Exam e = store.exams.get(id);
        if (e == null) throw new ApiError("EXAM_NOT_EXIST", "挑战不存在");
        return e;
    }

    /** The content of a videoId; a locked one is refused with PERMISSION_DENIED. */
    private static Store.Content playable(Store store, Call c) {
        Store.Content ct = store.byMedia(c.q("videoId"));
        if (ct == null) throw new ApiError("VIDEO_NOT_EXIST", "视频不存在");
        if (store.locked(c.user(), ct)) throw new ApiError("PERMISSION_DENIED", "暂无播放权限，请先购买后观看");
        return ct;
    }

    private static List<Object> points(Store.Content ct) {
        List<Object> out = new ArrayList<>();
        for (String p : ct.knowledgePoints) out.add(StubServer.obj("content", p));
        return out;
    }

    /** A content with its subtree, in the union of the list models' fields. */
    private static Map<String, Object> node(Store store, Store.User u, Store.Content ct) {
        List<Object> kids = new ArrayList<>();
        for (Store.Content k : store.children(ct.id)) kids.add(node(store, u, k));
        Map<String, Object> m = StubServer.obj("id", ct.id, "contentType", ct.contentType, "name", ct.name,
            "subTitle", ct.subTitle, "cover", ct.cover, "preview", ct.preview, "parentId", ct.parentId,
            "newContent", ct.isNew, "badge", store.badge(u, ct), "watchProgress", store.progress(u, ct),
            "mediaId", ct.mediaId, "sort", ct.sort, "itemId", store.itemIdOf(ct), "knowledgePoints", points(ct),
            "childContentList", kids);
        if (u != null && u.favorites.containsKey(ct.id)) m.put("favorId", ct.id);
        return m;
    }

    private static Map<String, Object> video(Store store, Store.User u, Store.Content ct) {
        Store.Watch w = u == null ? null : u.watches.get(ct.id);
        return StubServer.obj("id", ct.id, "name", ct.name, "cover", ct.cover, "parentId", ct.parentId,
            "badge", store.badge(u, ct), "watchProgress", store.progress(u, ct), "mediaId", ct.mediaId,
            "lastWatchTime", w == null ? null : w.lastWatchTime, "sort", ct.sort, "itemId", store.itemIdOf(ct));
    }

    private static Map<String, Object> favoriteItem(Store store, Store.User u, Store.Content ct) {
        return StubServer.obj("id", ct.id, "name", ct.name, "cover", ct.cover, "watchProgress", store.progress(u, ct),
            "badge", store.badge(u, ct), "mediaId", ct.mediaId);
    }

    private static String parentName(Store store, Store.Content ct) {
        return ct.parentId == null ? null : store.contents.get(ct.parentId).name;
    }

    private static Object search(Store store, String keyword) {
        if (keyword == null || keyword.isBlank()) throw new ApiError("PARAM_ERROR", "请输入搜索关键词");
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Store.Content ct : store.contents.values()) {
            boolean hit = ct.name.toLowerCase(Locale.ROOT).contains(k)
                || (ct.subTitle != null && ct.subTitle.toLowerCase(Locale.ROOT).contains(k));
            if (hit) {
                out.add(StubServer.obj("id", ct.id, "name", ct.name, "subTitle", ct.subTitle, "cover", ct.cover,
                    "parentId", ct.parentId, "product", ct.product, "contentType", ct.contentType));
            }
        }
        return out;
    }

    private static Object kidsHome(Store store, Store.User u) {
        List<Store.Watch> recent = store.watchesByRecent(u);
        Object last = null;
        if (!recent.isEmpty()) {
            Store.Content ct = store.contents.get(recent.get(0).contentId);
            if (ct.parentId != null) ct = store.contents.get(ct.parentId);
            last = StubServer.obj("id", ct.id, "name", ct.name, "subTitle", ct.subTitle, "cover", ct.cover,
                "parentId", ct.parentId, "watchProgress", recent.get(0).progress, "product", ct.product);
        }
        return StubServer.obj("lastWatch", last, "recommendWatch", homeItems(store, u, store.seed.recommendWatch),
            "todayRecommend", homeItems(store, u, store.seed.todayRecommend));
    }

    private static List<Object> homeItems(Store store, Store.User u, List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            Store.Content ct = store.contents.get(id);
            out.add(StubServer.obj("id", ct.id, "name", ct.name, "subTitle", ct.subTitle, "cover", ct.cover,
                "parentId", ct.parentId, "knowledgePoints", ct.knowledgePoints, "childContentList", new ArrayList<>(),
                "mediaId", ct.mediaId, "product", ct.product));
        }
        return out;
    }

    private static Object parentHome(Store store, Store.User u) {
        List<Object> recommend = new ArrayList<>();
        for (int id : store.seed.recommendItemIds) {
            Store.Item i = store.items.get(id);
            recommend.add(StubServer.obj("id", i.id, "name", i.name, "cover", i.cover, "description", i.description,
                "price", i.price, "originalPrice", i.originalPrice));
        }
        if (u == null) {
            return StubServer.obj("carouselList", store.seed.carousel, "recommendItemList", recommend);
        }
        List<Store.Watch> recent = store.watchesByRecent(u);
        Object last = null;
        if (!recent.isEmpty()) {
            Store.Watch w = recent.get(0);
            Store.Content ct = store.contents.get(w.contentId);
            Store.Content parent = ct.parentId == null ? null : store.contents.get(ct.parentId);
            last = StubServer.obj("id", ct.id, "name", ct.name, "subTitle", ct.subTitle, "cover", ct.cover,
                "parentId", ct.parentId, "parentName", parent == null ? null : parent.name,
                "parentSubTitle", parent == null ? null : parent.subTitle, "watchProgress", w.progress,
                "mediaId", ct.mediaId, "watchTime", Store.time(w.at), "product", ct.product, "lastWatchTime", w.lastWatchTime);
        }
        List<Object> favorites = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(u.favorites.keySet());
        java.util.Collections.reverse(ids);
        for (int id : ids) {
            Store.Content ct = store.contents.get(id);
            Store.Content parent = ct.parentId == null ? null : store.contents.get(ct.parentId);
            Store.Watch w = u.watches.get(id);
            favorites.add(StubServer.obj("id", ct.id, "name", ct.name, "cover", ct.cover, "parentId", ct.parentId,
                "parentName", parent == null ? null : parent.name, "parentSubTitle", parent == null ? null : parent.subTitle,
                "watchTime", w == null ? null : Store.time(w.at), "mediaId", ct.mediaId, "watchCount", w == null ? 0 : 1,
                "product", ct.product, "lastWatchTime", w == null ? null : w.lastWatchTime));
        }
        return StubServer.obj("watchStat", watchStat(store, u), "knowledgePointStat", knowledgeStat(store, u),
            "carouselList", store.seed.carousel, "lastWatch", last, "favorite", favorites, "recommendItemList", recommend);
    }

    /** Distinct contents watched: in all, this year, this month. */
    private static Object watchStat(Store store, Store.User u) {
        int total = 0, year = 0, month = 0;
        LocalDate today = LocalDate.now();
        for (Store.Watch w : u.watches.values()) {
            LocalDate d = java.time.Instant.ofEpochMilli(w.at).atZone(ZoneId.systemDefault()).toLocalDate();
            total++;
            if (d.getYear() == today.getYear()) year++;
            if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month++;
        }
        return StubServer.obj("totalWatch", total, "yearWatch", year, "monthWatch", month);
    }

    /** Knowledge points of the contents watched through: in all, this year, this month. */
    private static Map<String, Object> knowledgeStat(Store store, Store.User u) {
        Set<String> total = new HashSet<>(), year = new HashSet<>(), month = new HashSet<>();
        LocalDate today = LocalDate.now();
        for (Store.Watch w : u.watches.values()) {
            if (w.progress < FINISHED_PERCENT) continue;
            LocalDate d = java.time.Instant.ofEpochMilli(w.at).atZone(ZoneId.systemDefault()).toLocalDate();
            for (String p : store.contents.get(w.contentId).knowledgePoints) {
                total.add(p);
                if (d.getYear() == today.getYear()) year.add(p);
                if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month.add(p);
            }
        }
        return StubServer.obj("totalKnowledgePoint", total.size(), "yearKnowledgePoint", year.size(),
            "monthKnowledgePoint", month.size());
    }

    /** Watch records grouped by day, newest day first; pages count days. */
    private static Object watchRecord(Store store, Call c) {
        Store.User u = c.user();
        Map<String, List<Store.Watch>> byDay = new LinkedHashMap<>();
        for (Store.Watch w : store.watchesByRecent(u)) byDay.computeIfAbsent(Store.day(w.at), k -> new ArrayList<>()).add(w);
        return Store.page(new ArrayList<>(byDay.keySet()), c.qi("pageNum", 1), c.qi("pageSize", 20), day -> {
            List<Object> list = new ArrayList<>();
            for (Store.Watch w : byDay.get(day)) {
                Store.Content ct = store.contents.get(w.contentId);
                list.add(StubServer.obj("contentId", ct.id, "parentName", parentName(store, ct), "watchProgress", w.progress,
                    "gmtCreate", Store.time(w.at), "name", ct.name, "subTitle", ct.subTitle, "cover", ct.cover,
                    "product", ct.product));
            }
            return StubServer.obj("watchDate", day, "watchRecordCount", list.size(), "watchRecordList", list);
        });
    }

    private static boolean hasPoints(Store.Content ct) { return !ct.knowledgePoints.isEmpty(); }

    private static Object knowledgeProduct(Store store, Store.User u) {
        Map<String, int[]> perProduct = new LinkedHashMap<>();
        for (Store.Content ct : store.contents.values()) {
            if (!hasPoints(ct)) continue;
            int[] n = perProduct.computeIfAbsent(ct.product, k -> new int[2]);
            if (store.progress(u, ct) >= FINISHED_PERCENT) n[0]++; else n[1]++;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : perProduct.entrySet()) {
            list.add(StubServer.obj("product", e.getKey(), "watched", e.getValue()[0], "unwatched", e.getValue()[1]));
        }
        return StubServer.obj("knowledgePointStat", knowledgeStat(store, u), "productKnowledgePointList", list);
    }

    /** One topic per content whose children carry knowledge points. */
    private static Object knowledgeTopics(Store store, Store.User u, String product) {
        if (product == null) throw new ApiError("PARAM_ERROR", "缺少参数: product");
        List<Object> out = new ArrayList<>();
        for (Store.Content topic : store.contents.values()) {
            if (!product.equals(topic.product)) continue;
            List<Object> items = new ArrayList<>();
            int watched = 0;
            for (Store.Content ct : store.children(topic.id)) {
                if (!hasPoints(ct)) continue;
                String status = store.locked(u, ct) ? "LOCKED"
                    : store.progress(u, ct) >= FINISHED_PERCENT ? "FINISHED" : "UNFINISHED";
                if ("FINISHED".equals(status)) watched++;
                items.add(StubServer.obj("id", ct.id, "name", ct.name, "parentId", ct.parentId, "knowledgePoints", points(ct),
                    "childContentList", new ArrayList<>(), "watchStatus", status, "itemId", store.itemIdOf(ct)));
            }
            if (items.isEmpty()) continue;
            out.add(StubServer.obj("id", topic.id, "name", topic.name, "subTitle", topic.subTitle == null ? "" : topic.subTitle,
                "title", parentName(store, topic) == null ? topic.name : parentName(store, topic), "cover", topic.cover,
                "total", items.size(), "watched", watched, "unwatched", items.size() - watched, "contentList", items));
        }
        return out;
    }

    /** Scores a submitted exam from its answers' counts; the best score per exam is kept. */
    private static Object submitExam(Store store, Call c) {
        Store.User u = c.user();
        Long recordId = c.l("recordId");
        Store.ExamRecord r = recordId == null ? null : store.examRecords.get(recordId.intValue());
        if (r == null || r.userId != u.id) throw new ApiError("EXAM_RECORD_NOT_EXIST", "答题记录不存在");
        if (r.submitted) throw new ApiError("EXAM_SUBMITTED", "本次挑战已提交");
        Store.Exam e = exam(store, r.examId);
        Long examId = c.l("examId");
        if (examId == null || examId != e.examId) throw new ApiError("PARAM_ERROR", "挑战不匹配");
        Long correct = c.l("correctCount");
        Long total = c.l("totalCount");
        if (correct == null || total == null || total != e.questions.size() || correct < 0 || correct > total) {
            throw new ApiError("PARAM_ERROR", "答题数量无效");
        }
        r.submitted = true;
        int score = (int) Math.round(correct * 100.0 / total);
        int duration = (int) ((Store.now() - r.startedAt) / 1000);
        Store.ExamResult best = u.examResults.get(e.examId);
        if (best == null || score > best.score) {
            Store.ExamResult nr = new Store.ExamResult();
            nr.score = score; nr.duration = duration; nr.at = Store.now();
            u.examResults.put(e.examId, nr);
        }
        return StubServer.obj("examId", e.examId, "score", score, "duration", duration, "correctCount", correct,
            "totalCount", total, "courseId", e.courseId, "icon", e.icon);
    }

    /** Seasons with the certificates earned (best score at least the pass mark) in them. */
    private static Object certificates(Store store, Store.User u, String product) {
        Map<Integer, Map<String, Object>> seasons = new LinkedHashMap<>();
        for (Store.Exam e : store.exams.values()) {
            if (product != null && !product.equals(e.product)) continue;
            Map<String, Object> season = seasons.computeIfAbsent(e.seasonId,
                k -> StubServer.obj("name", e.seasonName, "id", e.seasonId, "certificateVOList", new ArrayList<>()));
            Store.ExamResult r = u.examResults.get(e.examId);
            if (r == null || r.score < PASS_SCORE) continue;
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) season.get("certificateVOList");
            list.add(StubServer.obj("courseId", e.courseId, "cover", e.cover, "score", r.score, "duration", r.duration,
                "obtainedTime", Store.time(r.at)));
        }
        return new ArrayList<>(seasons.values());
    }
}
