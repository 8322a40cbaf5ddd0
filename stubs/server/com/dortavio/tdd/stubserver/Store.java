/*
 * Stands in for: the app's backend data store (users, sessions, catalogue, orders, wallets) behind
 * https://api.sample-backend.example/. All state lives in memory; the catalogue comes from one plain
 * data file (stubs/server/seed.json). Nothing here is shipped with the app.
 */
package com.dortavio.tdd.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The server's state: the seed catalogue plus everything users did since the start. */
final class Store {
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ---- seed shapes (field names as in seed.json) ----
    static final class Content {
        int id; Integer parentId; String product; String contentType; String name; String subTitle;
        String cover; String mediaId; double duration; boolean preview; boolean isNew; int sort;
        List<String> knowledgePoints = new ArrayList<>();
    }
    static final class Item {
        int id; String type; String courseType; String name; String cover; String description;
        int price; int originalPrice; String product; String productLink; String detailType;
        boolean topPosition; Integer coverWidth; Integer coverHeight; List<Integer> contentIds = new ArrayList<>();
        String rightsValidity; String expiredType; Integer expiredDays; String detailUrl;
        String unlockDescription; String featureImage; String typeDesc;
    }
    static final class Coupon {
        int id; String name; String description; String discountType; double discountValue;
        String validFrom; String validTo; int courseScope; Integer itemId;
    }
    static final class CoinPackage { int id; String packageName; int price; int coinAmount; String appleProductId; String status; }
    static final class RedemptionCode { String code; List<Integer> couponIds = new ArrayList<>(); }
    static final class Question { int questionId; String title; String type; String correctAnswer; JsonArray options; }
    static final class Exam {
        int examId; int courseId; String name; String product; int seasonId; String seasonName; String icon;
        String cover; List<Question> questions = new ArrayList<>();
    }
    static final class Seed {
        JsonObject pay; JsonObject studySetting; JsonArray characters; List<Content> contents = new ArrayList<>();
        List<Integer> recommendWatch = new ArrayList<>(); List<Integer> todayRecommend = new ArrayList<>();
        JsonArray carousel; List<Integer> recommendItemIds = new ArrayList<>(); List<Item> items = new ArrayList<>();
        List<CoinPackage> coinPackages = new ArrayList<>(); List<Coupon> coupons = new ArrayList<>();
        List<Integer> newUserCoupons = new ArrayList<>(); List<RedemptionCode> redemptionCodes = new ArrayList<>();
        JsonArray faq; JsonObject qrcodes; JsonArray versions; JsonObject startScreen; JsonObject backgroundImages;
        JsonObject feedbackTypes; List<Exam> exams = new ArrayList<>();
    }

    // ---- runtime state ----
    static final class Token { final long userId; volatile long expiresAt; Token(long u, long e) { userId = u; expiresAt = e; } }
    static final class Sms { final String code; final long expiresAt; Sms(String c, long e) { code = c; expiresAt = e; } }
    static final class Watch { int contentId; long lastWatchTime; int progress; long at; }
    static final class Flow { long id; String flowType; int amount; int balance; String bizId; String remark; long at; }
    static final class UserCoupon { int id; Coupon coupon; boolean used; long receivedAt; }
    static final class Feedback {
        int id; List<String> type; String content; List<String> images; long at; String reply; Long replyAt;
    }
    static final class ExamRecord { int recordId; int examId; long userId; long startedAt; boolean submitted; }
    static final class ExamResult { int score; int duration; long at; }
    static final class Order {
        long orderId; long userId; int itemId; int quantity; String status; String payMode; Integer userCouponId;
        int totalAmount; int discountAmount; int actualAmount; long createdAt; Long payAt; Long closeAt;
        String refundStatus; Long refundApplyAt; String refundReason; List<String> refundImages; Long refundAuditAt;
        String reply; Long refundAt;
    }
    static final class User {
        final long id; String phone;
        String nickname; String avatar; String birthday; String gender; Long characterId;
        JsonObject studySetting;
        final List<Integer> ownedItems = new ArrayList<>();
        final LinkedHashMap<Integer, Long> favorites = new LinkedHashMap<>();
        final Map<Integer, Watch> watches = new HashMap<>();
        final Map<String, Long> studySecondsByDay = new HashMap<>();
        int coins; int totalRecharge; int totalConsume; final List<Flow> flows = new ArrayList<>();
        final List<UserCoupon> coupons = new ArrayList<>();
        final List<Feedback> feedback = new ArrayList<>();
        final Map<Integer, ExamResult> examResults = new HashMap<>();
        boolean purchasedUnread; boolean refundUnread; boolean feedbackUnread;
        User(long id, String phone) { this.id = id; this.phone = phone; }
    }

    final Seed seed;
    final String baseUrl;
    final Map<Integer, Content> contents = new LinkedHashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new HashMap<>();
    final Map<Integer, Exam> exams = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Integer, ExamRecord> examRecords = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> redeemed = new HashMap<>();
    long nextUserId = 10001; long nextOrderId = 2026000001L; int nextSeq = 1;
    long accessLifetimeSeconds = 7200; long refreshLifetimeSeconds = 30L * 24 * 3600;

    Store(String seedJson, String baseUrl) {
        this.baseUrl = baseUrl;
        JsonElement tree = absolutize(GSON.fromJson(seedJson, JsonElement.class));
        seed = GSON.fromJson(tree, Seed.class);
        for (Content c : seed.contents) contents.put(c.id, c);
        for (Item i : seed.items) items.put(i.id, i);
        for (Coupon c : seed.coupons) coupons.put(c.id, c);
        for (Exam e : seed.exams) exams.put(e.examId, e);
    }

    /** Seed paths "static/..." become URLs served by this server. */
    private JsonElement absolutize(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, absolutize(o.get(k)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolutize(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("static/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    static long now() { return Instant.now().toEpochMilli(); }
    static String time(Long millis) {
        return millis == null ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }
    static String day(long millis) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DAY); }
    static long parseTime(String s) {
        String t = s.length() == 10 ? s + " 00:00:00" : s;
        return LocalDateTime.parse(t, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    int seq() { return nextSeq++; }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User register(String phone) {
        User u = new User(nextUserId++, phone);
        u.nickname = "宝贝" + phone.substring(Math.max(0, phone.length() - 4));
        u.studySetting = seed.studySetting.deepCopy();
        for (int cid : seed.newUserCoupons) grantCoupon(u, coupons.get(cid));
        users.put(u.id, u);
        return u;
    }

    void grantCoupon(User u, Coupon c) {
        UserCoupon uc = new UserCoupon();
        uc.id = seq(); uc.coupon = c; uc.receivedAt = now();
        u.coupons.add(uc);
    }

    /** UNUSED, USED, NOT_YET_VALID or EXPIRED, from the clock. */
    static String couponStatus(UserCoupon uc) {
        if (uc.used) return "USED";
        long t = now();
        if (t < parseTime(uc.coupon.validFrom)) return "NOT_YET_VALID";
        if (t > parseTime(uc.coupon.validTo)) return "EXPIRED";
        return "UNUSED";
    }

    static boolean couponFits(UserCoupon uc, Item item) {
        if (!"VIRTUAL_OBJECT".equals(item.type)) return false;
        return uc.coupon.courseScope == 0 || (uc.coupon.itemId != null && uc.coupon.itemId == item.id);
    }

    static int discount(Coupon c, int price) {
        int off = "AMOUNT".equals(c.discountType)
            ? (int) Math.round(c.discountValue)
            : price - (int) Math.round(price * c.discountValue / 10.0);
        return Math.max(0, Math.min(price, off));
    }

    /** The usable coupon with the largest discount (above 0) on the item, or null. */
    UserCoupon bestCoupon(User u, Item item) {
        if (u == null) return null;
        UserCoupon best = null;
        for (UserCoupon uc : u.coupons) {
            if (!"UNUSED".equals(couponStatus(uc)) || !couponFits(uc, item) || discount(uc.coupon, item.price) == 0) continue;
            if (best == null || discount(uc.coupon, item.price) > discount(best.coupon, item.price)) best = uc;
        }
        return best;
    }

    // ---- content tree ----
    List<Content> children(int parentId) {
        List<Content> out = new ArrayList<>();
        for (Content c : contents.values()) if (c.parentId != null && c.parentId == parentId) out.add(c);
        out.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return out;
    }

    List<Content> leaves(Content c) {
        List<Content> out = new ArrayList<>();
        List<Content> kids = children(c.id);
        if (kids.isEmpty()) out.add(c);
        for (Content k : kids) out.addAll(leaves(k));
        return out;
    }

    /** The items whose purchase unlocks this content (bought for it or for one of its ancestors). */
    List<Item> itemsCovering(Content c) {
        List<Item> out = new ArrayList<>();
        for (Content at = c; at != null; at = at.parentId == null ? null : contents.get(at.parentId)) {
            for (Item i : items.values()) if (i.contentIds.contains(at.id) && !out.contains(i)) out.add(i);
        }
        return out;
    }

    Integer itemIdOf(Content c) {
        List<Item> l = itemsCovering(c);
        return l.isEmpty() ? null : l.get(0).id;
    }

    boolean owns(User u, Content c) {
        if (u == null) return false;
        for (Item i : itemsCovering(c)) if (u.ownedItems.contains(i.id)) return true;
        return false;
    }

    /** Content sold by an item is locked unless bought or offered as a preview. */
    boolean locked(User u, Content c) {
        boolean sold = !itemsCovering(c).isEmpty();
        if (!sold || owns(u, c)) return false;
        for (Content at = c; at != null; at = at.parentId == null ? null : contents.get(at.parentId)) if (at.preview) return false;
        return true;
    }

    String badge(User u, Content c) {
        if (locked(u, c)) return "LOCKED";
        if (c.preview && !owns(u, c) && !itemsCovering(c).isEmpty()) return "PREVIEW";
        if (c.isNew) return "NEW";
        return null;
    }

    int progress(User u, Content c) {
        if (u == null) return 0;
        Watch w = u.watches.get(c.id);
        return w == null ? 0 : w.progress;
    }

    Content byMedia(String mediaId) {
        for (Content c : contents.values()) if (mediaId != null && mediaId.equals(c.mediaId)) return c;
        return null;
    }

    List<Watch> watchesByRecent(User u) {
        List<Watch> l = new ArrayList<>(u.watches.values());
        l.sort((a, b) -> Long.compare(b.at, a.at));
        return l;
    }

    /** A page {records,total,size,current,pages} of the list, pages numbered from 1. */
    static <T> Map<String, Object> page(List<T> all, int pageNum, int pageSize, Function<T, Object> map) {
        int size = Math.max(1, pageSize);
        int current = Math.max(1, pageNum);
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(map.apply(all.get(i)));
        return StubServer.obj("records", records, "total", all.size(), "size", size, "current", current,
            "pages", (all.size() + size - 1) / size);
    }
}
