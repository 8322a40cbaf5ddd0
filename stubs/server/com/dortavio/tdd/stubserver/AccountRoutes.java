/*
 * Stands in for: the backend's account side (SMS codes, login, token refresh, logout, account info,
 * phone change, badges, start-screen and version config) behind LoginService, AccountService,
 * MainService and ServiceCreator's raw api/auth/refresh call.
 */
package com.dortavio.tdd.stubserver;

import com.dortavio.tdd.stubserver.StubServer.Access;
import com.dortavio.tdd.stubserver.StubServer.ApiError;
import com.dortavio.tdd.stubserver.StubServer.Call;
import com.google.gson.JsonElement;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_LIFETIME = 5 * 60 * 1000L;

    private AccountRoutes() {}

    static void register(StubServer s) {
        s.route("POST", "api/auth/send-code", Access.PUBLIC, c -> { sendSms(s.store, phone(c.s("mobile"))); return true; });
        s.route("POST", "api/auth/login", Access.PUBLIC, c -> login(s.store, c));
        s.route("POST", "api/auth/flyVerify", Access.PUBLIC, c -> {
            throw new ApiError("FLY_VERIFY_FAILED", "一键登录校验失败，请使用验证码登录");
        });
        s.route("POST", "api/auth/refresh", Access.PUBLIC, c -> refresh(s.store, c));
        s.route("POST", "api/auth/logout", Access.USER, c -> {
            c.user();
            s.store.accessTokens.remove(c.token);
            String refresh = c.body == null ? null : c.s("refreshToken");
            Store.Token t = refresh == null ? null : s.store.refreshTokens.get(refresh);
            if (t != null && t.userId == c.user.id) s.store.refreshTokens.remove(refresh);
            return null;
        });
        s.route("POST", "api/auth/unregister", Access.USER, c -> {
            long id = c.user().id;
            s.store.users.remove(id);
            s.store.accessTokens.values().removeIf(t -> t.userId == id);
            s.store.refreshTokens.values().removeIf(t -> t.userId == id);
            return null;
        });

        s.route("POST", "api/sms/send-code", Access.USER, c -> {
            String phone = phone(c.s("phone"));
            if (!phone.equals(c.user().phone)) throw new ApiError("PHONE_MISMATCH", "手机号与当前账号不一致");
            sendSms(s.store, phone);
            return true;
        });
        s.route("POST", "api/sms/verify-code", Access.USER, c -> {
            checkSms(s.store, c.user().phone, c.s("code"), false);
            return true;
        });
        s.route("POST", "api/sms/send-code/mobile", Access.USER, c -> {
            checkSms(s.store, c.user().phone, c.s("code"), false);
            String phone = phone(c.s("phone"));
            if (s.store.userByPhone(phone) != null) throw new ApiError("PHONE_EXISTS", "该手机号已绑定其他账号");
            sendSms(s.store, phone);
            return true;
        });
        s.route("POST", "api/user/change-phone", Access.USER, c -> {
            String newPhone = phone(c.s("newPhone"));
            if (s.store.userByPhone(newPhone) != null) throw new ApiError("PHONE_EXISTS", "该手机号已绑定其他账号");
            checkSms(s.store, c.user().phone, c.s("code"), false);
            checkSms(s.store, newPhone, c.s("newCode"), true);
            s.store.sms.remove(c.user.phone);
            c.user.phone = newPhone;
            return true;
        });

        s.route("GET", "api/user-child/info", Access.USER, c -> childInfo(c.user()));
        s.route("POST", "api/user-child/update", Access.USER, c -> {
            Store.User u = c.user();
            Long characterId = c.l("characterId");
            if (characterId != null && !characterExists(s.store, characterId)) throw new ApiError("CHARACTER_NOT_EXIST", "角色不存在");
            if (c.s("nickname") != null) u.nickname = c.s("nickname");
            if (c.s("avatar") != null) u.avatar = c.s("avatar");
            if (c.s("birthday") != null) u.birthday = c.s("birthday");
            if (c.s("gender") != null) u.gender = c.s("gender");
            if (characterId != null) u.characterId = characterId;
            return true;
        });
        s.route("GET", "api/user-child/character", Access.OPTIONAL, c -> s.store.seed.characters);
        s.route("GET", "api/user/badge", Access.USER, c -> badge(s.store, c.user()));
        s.route("POST", "api/user/readPurchased", Access.USER, c -> { c.user().purchasedUnread = false; return true; });
        s.route("POST", "api/user/readFeedback", Access.USER, c -> { c.user().feedbackUnread = false; return null; });
        s.route("POST", "api/user/readRefund", Access.USER, c -> { c.user().refundUnread = false; return null; });

        s.route("GET", "api/startScreen/get", Access.OPTIONAL, c -> s.store.seed.startScreen);
        s.route("GET", "api/startScreen/backgroundImage", Access.OPTIONAL, c -> {
            String type = c.q("configImageTypeEnum") == null ? "POPUP_AD" : c.q("configImageTypeEnum");
            return s.store.seed.backgroundImages.get(type);
        });
        s.route("GET", "api/version/latest", Access.OPTIONAL, c -> {
            String type = c.q("clientType") == null ? "ANDROID" : c.q("clientType");
            for (JsonElement v : s.store.seed.versions) {
                if (type.equalsIgnoreCase(v.getAsJsonObject().get("clientType").getAsString())) return v;
            }
            return null;
        });
    }

    private static String phone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) throw new ApiError("PHONE_INVALID", "请输入正确的手机号");
        return phone.trim();
    }

    /** A fresh random code for the phone, replacing any earlier one; written to the log as an SMS would be sent. */
    static void sendSms(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.sms.put(phone, new Store.Sms(code, Store.now() + SMS_LIFETIME));
        StubServer.LOG.info("SMS to " + phone + ": " + code);
    }

    private static void checkSms(Store store, String phone, String code, boolean consume) {
        Store.Sms sms = store.sms.get(phone);
        if (sms == null || code == null || !sms.code.equals(code.trim())) throw new ApiError("SMS_CODE_INVALID", "验证码错误");
        if (sms.expiresAt <= Store.now()) throw new ApiError("SMS_CODE_EXPIRED", "验证码已过期，请重新获取");
        if (consume) store.sms.remove(phone);
    }

    private static Object login(Store store, Call c) {
        String phone = phone(c.s("mobile"));
        checkSms(store, phone, c.s("code"), true);
        Store.User u = store.userByPhone(phone);
        if (u == null) u = store.register(phone);
        return issue(store, u.id);
    }

    static Map<String, Object> issue(Store store, long userId) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        store.accessTokens.put(access, new Store.Token(userId, Store.now() + store.accessLifetimeSeconds * 1000L));
        store.refreshTokens.put(refresh, new Store.Token(userId, Store.now() + store.refreshLifetimeSeconds * 1000L));
        return StubServer.obj("accessToken", access, "refreshToken", refresh, "tokenType", "Bearer",
            "expiresIn", store.accessLifetimeSeconds, "userId", userId);
    }

    /** A live refresh token is exchanged (once) for a new pair; anything else is refused with 401. */
    private static Object refresh(Store store, Call c) {
        String refresh = c.body == null ? null : c.s("refreshToken");
        Store.Token t = refresh == null ? null : store.refreshTokens.get(refresh);
        if (t == null || t.expiresAt <= Store.now() || !store.users.containsKey(t.userId)) {
            throw new ApiError(401, "REFRESH_TOKEN_INVALID", "登录已失效，请重新登录");
        }
        store.refreshTokens.remove(refresh);
        return issue(store, t.userId);
    }

    private static Object childInfo(Store.User u) {
        return StubServer.obj("id", u.id, "userId", u.id, "nickname", u.nickname, "avatar", u.avatar,
            "birthday", u.birthday, "gender", u.gender, "characterId", u.characterId, "phone", u.phone);
    }

    private static boolean characterExists(Store store, long id) {
        for (Iterator<JsonElement> it = store.seed.characters.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsLong() == id) return true;
        }
        return false;
    }

    private static Object badge(Store store, Store.User u) {
        int pending = 0;
        for (Store.Order o : store.orders.values()) if (o.userId == u.id && "PENDING_PAYMENT".equals(o.status)) pending++;
        int coupons = 0;
        for (Store.UserCoupon uc : u.coupons) if ("UNUSED".equals(Store.couponStatus(uc))) coupons++;
        boolean mine = u.purchasedUnread || pending > 0 || u.refundUnread || u.feedbackUnread;
        return StubServer.obj("mineBadge", mine, "purchasedBadge", u.purchasedUnread, "orderBadge", pending,
            "refundOrderBadge", u.refundUnread, "couponBadge", coupons, "feedbackBadge", u.feedbackUnread);
    }
}
