/*
 * Stands in for: the backend's mall and profile side behind ProfileService, CompareDetailApiService and
 * TuDouCoinApiService: items, compare plans, orders (prepay, pay, coin pay, cancel, refund), coupons,
 * coin wallet, purchased courses, redemption codes, FAQ, QR codes, feedback and file upload.
 * Alipay and WeChat prepay only hand back the order info their SDKs would take: the SDKs cannot complete
 * here, so nothing marks such an order paid. Coin payment spends a balance that starts at 0.
 */
package com.dortavio.tdd.stubserver;

import com.dortavio.tdd.stubserver.StubServer.Access;
import com.dortavio.tdd.stubserver.StubServer.ApiError;
import com.dortavio.tdd.stubserver.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Every route reads and changes the one in-memory store, so users, orders, coupons and coins
 * persist across calls until the server stops. An order comes from newOrder and reaches COMPLETED
 * only through complete (coupon spent, item owned), which runs when the price after the coupon is
 * 0 or the coin balance covers it; any other order stays PENDING_PAYMENT until it is cancelled or
 * expireStale closes it, and expireStale runs only when orders are listed or looked up.
 */
final class MallRoutes {
    private static final long PENDING_LIFETIME = 30 * 60 * 1000L;
    private static final long AFTER_SALES_WINDOW = 7L * 24 * 3600 * 1000;

    private MallRoutes() {}

    static void register(StubServer s) {
        s.route("GET", "api/item/page", Access.OPTIONAL, c -> {
            String type = c.q("type");
            String kw = c.q("keyword") == null ? "" : c.q("keyword").trim().toLowerCase(Locale.ROOT);
            List<Store.Item> list = new ArrayList<>();
            for (Store.Item i : s.store.items.values()) {
                if (type != null && !type.equals(i.type)) continue;
                if (!kw.isEmpty() && !(i.name + " " + i.description).toLowerCase(Locale.ROOT).contains(kw)) continue;
                list.add(i);
            }
            list.sort((a, b) -> Boolean.compare(b.topPosition, a.topPosition));
            return Store.page(list, c.qi("pageNum", 1), c.qi("pageSize", 10), i -> item(s.store, c.user, i));
        });
        s.route("GET", "api/item/list", Access.OPTIONAL, c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Item i : s.store.items.values()) if (i.type.equals(c.q("type"))) out.add(item(s.store, c.user, i));
            return out;
        });
        s.route("GET", "api/item/detail", Access.OPTIONAL, c -> itemDetail(s.store, c.user, item(s.store, c.qi("itemId"))));
        s.route("GET", "api/item/detail/compare", Access.OPTIONAL, c -> {
            Store.Content ct = KidsRoutes.content(s.store, c.qi("contentId"));
            List<Object> out = new ArrayList<>();
            for (Store.Item i : s.store.itemsCovering(ct)) out.add(compare(s.store, c.user, i));
            return out;
        });
        s.route("GET", "api/item/detail/compare/{}", Access.OPTIONAL, c -> {
            Store.Item first = item(s.store, parseInt(c.pathParam));
            List<Object> out = new ArrayList<>();
            out.add(compare(s.store, c.user, first));
            for (Store.Item i : s.store.items.values()) {
                if (i != first && overlaps(s.store, first, i)) out.add(compare(s.store, c.user, i));
            }
            return out;
        });

        s.route("POST", "api/order/prepay", Access.USER, c -> {
            Store.Order o = newOrder(s.store, c.user(), item(s.store, intOf(c.l("itemId"))), intOrNull(c.l("userCouponId")));
            String payMode = payMode(c.s("payMode"));
            o.payMode = payMode;
            s.store.orders.put(o.orderId, o);
            if (o.actualAmount == 0) {
                complete(s.store, o);
                return prepayData(null, o.orderId, o.status);
            }
            return prepayData(prepay(s.store, payMode, String.valueOf(o.orderId), o.actualAmount,
                s.store.items.get(o.itemId).name), o.orderId, o.status);
        });
        s.route("POST", "api/order/pay", Access.USER, c -> {
            Store.Order o = order(s.store, c.user(), c.l("orderId"));
            if (!"PENDING_PAYMENT".equals(o.status)) throw new ApiError("ORDER_STATUS_ERROR", "订单状态不可支付");
            o.payMode = payMode(c.s("payMode"));
            return prepayData(prepay(s.store, o.payMode, String.valueOf(o.orderId), o.actualAmount,
                s.store.items.get(o.itemId).name), o.orderId, o.status);
        });
        s.route("POST", "api/order/coinPay", Access.USER, c -> coinPay(s.store, c));
        s.route("POST", "api/order/cancel", Access.USER, c -> {
            Store.Order o = order(s.store, c.user(), c.ql("orderId"));
            if (!"PENDING_PAYMENT".equals(o.status)) throw new ApiError("ORDER_STATUS_ERROR", "订单状态不可取消");
            o.status = "CANCELLED";
            o.closeAt = Store.now();
            return true;
        });
        s.route("POST", "api/order/refund", Access.USER, c -> {
            Store.Order o = order(s.store, c.user(), c.l("orderId"));
            if (!canAfterSales(o)) throw new ApiError("ORDER_CANNOT_REFUND", "该订单不支持申请售后");
            String reason = c.s("refundReason");
            if (reason == null || reason.isBlank()) throw new ApiError("PARAM_ERROR", "请填写退款原因");
            List<String> images = new ArrayList<>();
            JsonElement imgs = c.body().get("refundImages");
            if (imgs != null && imgs.isJsonArray()) for (JsonElement e : imgs.getAsJsonArray()) images.add(e.getAsString());
            o.refundStatus = "APPLYING";
            o.refundApplyAt = Store.now();
            o.refundReason = reason;
            o.refundImages = images;
            o.refundAuditAt = null; o.reply = null; o.refundAt = null;
            return true;
        });
        s.route("GET", "api/order/detail", Access.USER, c -> orderDetail(s.store, order(s.store, c.user(), c.ql("orderId"))));
        s.route("GET", "api/user/order", Access.USER, c -> {
            expireStale(s.store);
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : s.store.orders.values()) {
                if (o.userId == c.user().id && (c.q("status") == null || c.q("status").equals(o.status))) list.add(0, o);
            }
            return Store.page(list, c.qi("pageNum", 1), c.qi("pageSize", 10), o -> orderRow(s.store, c.user, o));
        });

        s.route("GET", "api/user/coupon", Access.USER, c -> {
            String status = c.q("status");
            List<Store.UserCoupon> list = new ArrayList<>();
            for (Store.UserCoupon uc : c.user().coupons) {
                String st = Store.couponStatus(uc);
                boolean hit = status == null
                    || ("ACTIVE".equals(status) && ("UNUSED".equals(st) || "NOT_YET_VALID".equals(st)))
                    || ("INACTIVE".equals(status) && ("USED".equals(st) || "EXPIRED".equals(st)))
                    || status.equals(st);
                if (hit) list.add(uc);
            }
            return Store.page(list, c.qi("pageNum", 1), c.qi("pageSize", 10), uc -> StubServer.obj("id", uc.id,
                "couponId", uc.coupon.id, "name", uc.coupon.name, "description", uc.coupon.description,
                "status", Store.couponStatus(uc), "discountType", uc.coupon.discountType, "discountValue", uc.coupon.discountValue,
                "validFrom", uc.coupon.validFrom, "validTo", uc.coupon.validTo, "courseScope", uc.coupon.courseScope,
                "receiveDate", Store.time(uc.receivedAt), "itemId", uc.coupon.itemId));
        });
        s.route("POST", "api/redemption/exchange", Access.USER, c -> {
            String code = c.s("redemptionCode") == null ? "" : c.s("redemptionCode").trim().toUpperCase(Locale.ROOT);
            Store.RedemptionCode rc = null;
            for (Store.RedemptionCode r : s.store.seed.redemptionCodes) if (r.code.equalsIgnoreCase(code)) rc = r;
            if (rc == null) throw new ApiError("REDEMPTION_CODE_INVALID", "兑换码无效");
            if (s.store.redeemed.containsKey(code)) throw new ApiError("REDEMPTION_CODE_USED", "兑换码已被使用");
            s.store.redeemed.put(code, c.user().id);
            List<Object> items = new ArrayList<>();
            for (int id : rc.couponIds) {
                s.store.grantCoupon(c.user, s.store.coupons.get(id));
                items.add(StubServer.obj("cover", null, "name", s.store.coupons.get(id).name));
            }
            return StubServer.obj("type", "优惠券", "items", items);
        });

        s.route("GET", "api/user/item", Access.USER, c -> {
            List<Store.Order> bought = new ArrayList<>();
            for (Store.Order o : s.store.orders.values()) {
                if (o.userId == c.user().id && "COMPLETED".equals(o.status) && c.user.ownedItems.contains(o.itemId)) bought.add(0, o);
            }
            return Store.page(bought, c.qi("pageNum", 1), c.qi("pageSize", 10), o -> {
                Store.Item i = s.store.items.get(o.itemId);
                Long until = i.expiredDays == null ? null : o.payAt + i.expiredDays * 24L * 3600 * 1000;
                return StubServer.obj("id", i.id, "name", i.name, "cover", i.cover, "description", i.description,
                    "type", i.courseType, "purchased", true, "product", i.product, "useCoupon", o.userCouponId != null,
                    "contactCustomer", false, "expiredTime", Store.time(until));
            });
        });
        s.route("GET", "api/user/item/suborderContent", Access.USER, c -> {
            Store.Item i = item(s.store, c.qi("itemId"));
            if (!c.user().ownedItems.contains(i.id)) throw new ApiError("ITEM_NOT_PURCHASED", "尚未购买该课程");
            List<Object> list = new ArrayList<>();
            for (int root : i.contentIds) {
                Store.Content r = s.store.contents.get(root);
                List<Store.Content> kids = s.store.children(root);
                if (kids.isEmpty()) list.add(subContent(s.store, c.user, r));
                for (Store.Content k : kids) list.add(subContent(s.store, c.user, k));
            }
            return StubServer.obj("topic", i.name, "contentList", list);
        });
        s.route("GET", "api/user/material/content", Access.USER, c -> {
            Store.Content ct = KidsRoutes.content(s.store, c.qi("contentId"));
            if (!s.store.owns(c.user(), ct)) throw new ApiError("ITEM_NOT_PURCHASED", "尚未购买该课程");
            List<Object> list = new ArrayList<>();
            for (Store.Content k : s.store.children(ct.id)) list.add(subContent(s.store, c.user, k));
            return StubServer.obj("topic", ct.name, "contentList", list);
        });

        s.route("GET", "api/coin/wallet", Access.USER, c -> StubServer.obj("userId", c.user().id, "balance", c.user.coins,
            "totalRecharge", c.user.totalRecharge, "totalConsume", c.user.totalConsume));
        s.route("GET", "api/coin/packages", Access.OPTIONAL, c -> s.store.seed.coinPackages);
        s.route("GET", "api/coin/flows", Access.USER, c -> {
            List<Store.Flow> list = new ArrayList<>(c.user().flows);
            java.util.Collections.reverse(list);
            return Store.page(list, c.qi("pageNum", 1), c.qi("pageSize", 10), f -> StubServer.obj("id", f.id,
                "flowType", f.flowType, "amount", f.amount, "balance", f.balance, "bizId", f.bizId, "remark", f.remark,
                "gmtCreate", Store.time(f.at)));
        });
        s.route("POST", "api/coin/prepay", Access.USER, c -> {
            c.user();
            Store.CoinPackage p = coinPackage(s.store, intOrNull(c.l("packageId")));
            String bizId = "R" + (s.store.nextOrderId++);
            return prepayData(prepay(s.store, payMode(c.s("payMode")), bizId, p.price, p.packageName), null, "PENDING_PAYMENT");
        });

        s.route("GET", "api/faq/list", Access.OPTIONAL, c -> s.store.seed.faq);
        s.route("GET", "api/qrcode/get", Access.OPTIONAL, c -> {
            JsonElement q = c.q("qrcodeType") == null ? null : s.store.seed.qrcodes.get(c.q("qrcodeType"));
            if (q == null) throw new ApiError("QRCODE_NOT_EXIST", "二维码不存在");
            return q;
        });
        s.route("POST", "api/feedback/submit", Access.USER, c -> {
            String content = c.s("content");
            if (content == null || content.isBlank()) throw new ApiError("PARAM_ERROR", "请填写反馈内容");
            Store.Feedback f = new Store.Feedback();
            f.id = s.store.seq(); f.content = content; f.at = Store.now();
            f.type = strings(c.body().get("type"));
            f.images = strings(c.body().get("images"));
            c.user().feedback.add(f);
            return null;
        });
        s.route("GET", "api/feedback/myList", Access.USER, c -> {
            List<Object> out = new ArrayList<>();
            JsonObject names = s.store.seed.feedbackTypes;
            for (Store.Feedback f : c.user().feedback) {
                List<String> desc = new ArrayList<>();
                for (String t : f.type) desc.add(names.has(t) ? names.get(t).getAsString() : t);
                out.add(0, StubServer.obj("id", f.id, "typeDesc", desc, "type", f.type, "content", f.content,
                    "submitTime", Store.time(f.at), "status", f.reply == null ? "PENDING" : "PROCESSED", "images", f.images,
                    "reply", f.reply, "replyTime", Store.time(f.replyAt)));
            }
            return out;
        });
        s.route("POST", "api/file/upload", Access.USER, c -> {
            c.user();
            return upload(s.store, c);
        });
    }

    // ---------------- helpers ----------------

    private static int parseInt(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new ApiError("PARAM_ERROR", "ID无效"); }
    }
    private static int intOf(Long v) { if (v == null) throw new ApiError("PARAM_ERROR", "缺少参数"); return v.intValue(); }
    private static Integer intOrNull(Long v) { return v == null ? null : v.intValue(); }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static Store.Item item(Store store, int id) {
        Store.Item i = store.items.get(id);
        if (i == null) throw new ApiError("ITEM_NOT_EXIST", "商品不存在或已下架");
        return i;
    }

    private static String payMode(String mode) {
        if (!"ALIPAY".equals(mode) && !"WECHAT".equals(mode)) throw new ApiError("PAY_MODE_INVALID", "不支持的支付方式");
        return mode;
    }

    private static boolean overlaps(Store store, Store.Item a, Store.Item b) {
        for (int id : b.contentIds) {
            for (Store.Item x : store.itemsCovering(store.contents.get(id))) if (x == a) return true;
            for (int root : a.contentIds) {
                for (Store.Item x : store.itemsCovering(store.contents.get(root))) if (x == b) return true;
            }
        }
        return false;
    }

    private static Map<String, Object> item(Store store, Store.User u, Store.Item i) {
        Store.UserCoupon uc = owned(u, i) ? null : store.bestCoupon(u, i);
        return StubServer.obj("id", i.id, "name", i.name, "cover", i.cover, "description", i.description, "price", i.price,
            "originalPrice", i.originalPrice, "purchased", owned(u, i), "product", i.product, "productLink", i.productLink,
            "useCoupon", uc != null, "priceAfterDiscount", uc == null ? null : i.price - Store.discount(uc.coupon, i.price),
            "topPosition", i.topPosition, "coverWidth", i.coverWidth, "coverHeight", i.coverHeight, "detailType", i.detailType);
    }

    private static boolean owned(Store.User u, Store.Item i) { return u != null && u.ownedItems.contains(i.id); }

    /** The item with the best coupon the user holds for it, the coin balance and the recharge packages. */
    private static Map<String, Object> itemDetail(Store store, Store.User u, Store.Item i) {
        Map<String, Object> m = item(store, u, i);
        Store.UserCoupon uc = owned(u, i) ? null : store.bestCoupon(u, i);
        if (uc != null) {
            m.put("userCouponId", uc.id); m.put("couponId", uc.coupon.id); m.put("couponName", uc.coupon.name);
            m.put("discountAmount", Store.discount(uc.coupon, i.price)); m.put("couponType", uc.coupon.discountType);
            m.put("couponDesc", uc.coupon.description);
        }
        m.put("rightsValidity", i.rightsValidity); m.put("detailUrl", i.detailUrl);
        m.put("coinBalance", u == null ? null : u.coins); m.put("coinPackageList", store.seed.coinPackages);
        m.put("type", i.type); m.put("typeDesc", i.typeDesc); m.put("expiredType", i.expiredType); m.put("expiredDays", i.expiredDays);
        return m;
    }

    private static Map<String, Object> compare(Store store, Store.User u, Store.Item i) {
        Map<String, Object> m = itemDetail(store, u, i);
        List<Object> contentList = new ArrayList<>();
        int albums = 0, materials = 0, points = 0;
        for (int id : i.contentIds) {
            Store.Content root = store.contents.get(id);
            contentList.add(StubServer.obj("name", root.name, "cover", root.cover));
            albums += Math.max(1, store.children(id).size());
            for (Store.Content leaf : store.leaves(root)) { materials++; points += leaf.knowledgePoints.size(); }
        }
        m.put("materialCount", materials); m.put("contentList", contentList); m.put("albumCount", albums);
        m.put("knowledgePointCount", points); m.put("unlockDescription", i.unlockDescription);
        m.put("featureImage", i.featureImage);
        m.put("unitPrice", materials == 0 ? null : Math.round(i.price * 100.0 / materials) / 100.0);
        return m;
    }

    private static Map<String, Object> subContent(Store store, Store.User u, Store.Content ct) {
        return StubServer.obj("id", ct.id, "cover", ct.cover, "name", ct.name, "subTitle", ct.subTitle,
            "contentType", ct.contentType, "path", null, "watchProgress", store.progress(u, ct), "mediaId", ct.mediaId,
            "parentId", ct.parentId);
    }

    /** A new unpaid order for the item, priced with the coupon the user picked (checked here). */
    private static Store.Order newOrder(Store store, Store.User u, Store.Item i, Integer userCouponId) {
        if (!"VIRTUAL_OBJECT".equals(i.type)) throw new ApiError("ITEM_NOT_FOR_SALE", "该商品请在商城页面购买");
        if (u.ownedItems.contains(i.id)) throw new ApiError("ITEM_PURCHASED", "您已购买该课程");
        int discount = 0;
        if (userCouponId != null) {
            Store.UserCoupon uc = null;
            for (Store.UserCoupon x : u.coupons) if (x.id == userCouponId) uc = x;
            if (uc == null || !"UNUSED".equals(Store.couponStatus(uc)) || !Store.couponFits(uc, i)) {
                throw new ApiError("COUPON_INVALID", "优惠券不可用");
            }
            discount = Store.discount(uc.coupon, i.price);
        }
        Store.Order o = new Store.Order();
        o.orderId = store.nextOrderId++; o.userId = u.id; o.itemId = i.id; o.quantity = 1; o.status = "PENDING_PAYMENT";
        o.userCouponId = userCouponId; o.totalAmount = i.price; o.discountAmount = discount;
        o.actualAmount = i.price - discount; o.createdAt = Store.now();
        return o;
    }

    /** Paid: the coupon is spent and the item is the user's; nothing paid records no pay method. */
    private static void complete(Store store, Store.Order o) {
        Store.User u = store.users.get(o.userId);
        o.status = "COMPLETED";
        if (o.actualAmount == 0) o.payMode = null;
        o.payAt = Store.now();
        for (Store.UserCoupon uc : u.coupons) if (o.userCouponId != null && uc.id == o.userCouponId) uc.used = true;
        if (!u.ownedItems.contains(o.itemId)) u.ownedItems.add(o.itemId);
        u.purchasedUnread = true;
    }

    static void flow(Store store, Store.User u, String type, int amount, String bizId, String remark) {
        Store.Flow f = new Store.Flow();
        f.id = store.seq(); f.flowType = type; f.amount = amount; f.balance = u.coins; f.bizId = bizId; f.remark = remark;
        f.at = Store.now();
        u.flows.add(f);
    }

    private static Store.CoinPackage coinPackage(Store store, Integer id) {
        for (Store.CoinPackage p : store.seed.coinPackages) {
            if (id != null && p.id == id && "ON_SHELF".equalsIgnoreCase(p.status)) return p;
        }
        throw new ApiError("PACKAGE_NOT_EXIST", "充值套餐不存在");
    }

    /**
     * Coin payment: without a recharge channel the balance pays the order at once (or the call fails);
     * with one, the order waits for a recharge through Alipay/WeChat, which cannot complete here.
     */
    private static Object coinPay(Store store, Call c) {
        Store.User u = c.user();
        Store.Item i = item(store, intOf(c.l("itemId")));
        Store.Order o = newOrder(store, u, i, intOrNull(c.l("userCouponId")));
        o.payMode = "COIN";
        String rechargeMode = c.s("coinRechargePayMode");
        if (rechargeMode == null && o.actualAmount > u.coins) throw new ApiError("COIN_BALANCE_NOT_ENOUGH", "土豆币余额不足");
        store.orders.put(o.orderId, o);
        if (rechargeMode == null || o.actualAmount <= u.coins) {
            if (o.actualAmount > 0) {
                u.coins -= o.actualAmount;
                u.totalConsume += o.actualAmount;
                flow(store, u, "CONSUME", o.actualAmount, String.valueOf(o.orderId), "购买" + i.name);
            }
            complete(store, o);
            return prepayData(null, o.orderId, o.status);
        }
        Store.CoinPackage p = coinPackage(store, intOrNull(c.l("packageId")));
        if (u.coins + p.coinAmount < o.actualAmount) throw new ApiError("COIN_PACKAGE_NOT_ENOUGH", "充值后余额仍不足");
        return prepayData(prepay(store, payMode(rechargeMode), String.valueOf(o.orderId), p.price, p.packageName), o.orderId, o.status);
    }

    private static Object prepayData(Object prepay, Long orderId, String status) {
        return StubServer.obj("prepay", prepay, "bizOrderId", orderId == null ? null : String.valueOf(orderId), "orderStatus", status);
    }

    /** What the payment SDK takes: Alipay's order string, or WeChat's PayReq fields. Unsigned: no merchant key here. */
    private static Object prepay(Store store, String payMode, String bizId, int amountYuan, String subject) {
        JsonObject pay = store.seed.pay;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(Store.now() / 1000);
        if ("ALIPAY".equals(payMode)) {
            String biz = Store.GSON.toJson(StubServer.obj("out_trade_no", bizId, "total_amount", amountYuan + ".00",
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=" + pay.get("alipayAppId").getAsString() + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.time(Store.now()))
                + "&version=1.0";
            return StubServer.obj("info", content + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", content))));
        }
        String appId = pay.get("wechatAppId").getAsString();
        String mch = pay.get("wechatMchId").getAsString();
        String prepayId = "wx" + nonce.substring(0, 28);
        String sign = HexFormat.of().withUpperCase().formatHex(digest("MD5",
            "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mch + "&prepayid=" + prepayId
                + "&timestamp=" + ts));
        return StubServer.obj("appId", appId, "appid", appId, "partnerId", mch, "partnerid", mch, "prepayId", prepayId,
            "prepayid", prepayId, "nonceStr", nonce, "noncestr", nonce, "timeStamp", ts, "timestamp", ts, "sign", sign,
            "signType", "MD5", "package", "Sign=WXPay", "packageValue", "Sign=WXPay");
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static byte[] digest(String alg, String s) {
        try { return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** Unpaid orders close after 30 minutes. */
    private static void expireStale(Store store) {
        for (Store.Order o : store.orders.values()) {
            if ("PENDING_PAYMENT".equals(o.status) && Store.now() - o.createdAt > PENDING_LIFETIME) {
                o.status = "CANCELLED";
                o.closeAt = o.createdAt + PENDING_LIFETIME;
            }
        }
    }

    private static Store.Order order(Store store, Store.User u, Long orderId) {
        expireStale(store);
        Store.Order o = orderId == null ? null : store.orders.get(orderId);
        if (o == null || o.userId != u.id) throw new ApiError("ORDER_NOT_EXIST", "订单不存在");
        return o;
    }

    private static boolean canAfterSales(Store.Order o) {
        return "COMPLETED".equals(o.status) && o.actualAmount > 0 && Store.now() - o.payAt <= AFTER_SALES_WINDOW
            && (o.refundStatus == null || "REJECTED".equals(o.refundStatus));
    }

    private static String couponValidTo(Store.User u, Store.Order o) {
        if (o.userCouponId == null) return null;
        for (Store.UserCoupon uc : u.coupons) if (uc.id == o.userCouponId) return uc.coupon.validTo;
        return null;
    }

    private static String couponName(Store.User u, Store.Order o) {
        if (o.userCouponId == null) return null;
        for (Store.UserCoupon uc : u.coupons) if (uc.id == o.userCouponId) return uc.coupon.name;
        return null;
    }

    private static Object orderRow(Store store, Store.User u, Store.Order o) {
        Store.Item i = store.items.get(o.itemId);
        return StubServer.obj("orderId", o.orderId, "orderStatus", o.status, "itemName", i.name, "cover", i.cover,
            "actualAmount", o.actualAmount, "couponValidTo", couponValidTo(u, o), "payTime", Store.time(o.payAt),
            "createTime", Store.time(o.createdAt), "cancelTime", Store.time(o.closeAt), "canAfterSales", canAfterSales(o),
            "afterSales", o.refundStatus != null, "freeItem", o.totalAmount == 0, "product", i.product,
            "useCoupon", o.userCouponId != null, "purchased", u.ownedItems.contains(o.itemId));
    }

    private static Object orderDetail(Store store, Store.Order o) {
        Store.User u = store.users.get(o.userId);
        Store.Item i = store.items.get(o.itemId);
        Object line = StubServer.obj("id", 1, "orderId", o.orderId, "itemId", i.id, "itemName", i.name, "itemCover", i.cover,
            "itemType", i.type, "free", o.totalAmount == 0, "product", i.product, "quantity", o.quantity,
            "originalPrice", i.originalPrice, "price", o.totalAmount, "paymentPrice", o.actualAmount, "amount", o.actualAmount);
        List<Object> lines = new ArrayList<>();
        lines.add(line);
        return StubServer.obj("orderId", o.orderId, "itemId", i.id, "orderStatus", o.status,
            "purchased", u.ownedItems.contains(i.id), "totalAmount", o.totalAmount, "discountAmount", o.discountAmount,
            "actualAmount", o.actualAmount, "payMode", o.payMode, "gmtCreate", Store.time(o.createdAt),
            "closeTime", Store.time(o.closeAt), "payTime", Store.time(o.payAt), "itemList", lines,
            "afterSales", o.refundStatus != null, "canAfterSales", canAfterSales(o),
            "afterSalesValidDate", o.payAt == null ? null : Store.time(o.payAt + AFTER_SALES_WINDOW),
            "useCoupon", o.userCouponId != null, "couponName", couponName(u, o), "couponValidTo", couponValidTo(u, o),
            "refundStatus", o.refundStatus, "refundApplyTime", Store.time(o.refundApplyAt), "refundReason", o.refundReason,
            "refundImages", o.refundImages, "refundAuditTime", Store.time(o.refundAuditAt), "reply", o.reply,
            "refundTime", Store.time(o.refundAt));
    }

    /** Stores the multipart file part and returns the URL it is served at. */
    private static Object upload(Store store, Call c) {
        String ct = c.contentType == null ? "" : c.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new ApiError("PARAM_ERROR", "需要 multipart/form-data");
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        String text = new String(c.raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        int headEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        int end = headEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headEnd);
        if (end < 0) throw new ApiError("PARAM_ERROR", "未收到文件");
        String head = text.substring(start, headEnd);
        String ext = "";
        int fn = head.indexOf("filename=\"");
        if (fn >= 0) {
            String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
            if (name.lastIndexOf('.') >= 0) ext = name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        }
        byte[] data = java.util.Arrays.copyOfRange(c.raw, headEnd + 4, end);
        String path = "files/" + UUID.randomUUID().toString().replace("-", "") + ext;
        store.files.put(path, data);
        return store.baseUrl + path;
    }
}
