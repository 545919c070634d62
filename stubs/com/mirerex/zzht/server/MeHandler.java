// Part of the stand-in for the app's own server (see StubServer): the "me" area. The user center
// (users/userinfo; the balance is the buy area's, the seller's cash the seller area's), recharge (cash/discount, cash/limits,
// cash/recharge: a Ping++ charge that stays unpaid, so no money is added), the seller deposit
// (withdraw/permission/margin), bank cards (bank/message, bank/type, bank/check,
// bank/delete/bankcard), coupons (coupon/valid, coupon/invalid, invite/coupon: an invite code
// gives the new-user coupons once; coupon?get_way=: the coupon of a way of getting one, given by
// BuyHandler's comments/coupon; the coupons fitting BuyHandler's orders, used once), the VIP cards (member/getMemberCardList) and the invitees
// (users/invitedUsersCount) and the account statement (cash/details: seeded records, then each recharge
// charge, unpaid until Ping++ says paid). State: the "me" section of seed.json, then changed by the requests.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MeHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    private static final long DAY = 24L * 3600 * 1000;

    /** What the area keeps of one user. */
    static class Account {
        double invitedCash;
        String accumulateCash = "0.00";
        String inviteCode = "";
        int invitedBy;
        boolean inviteCouponTaken;
        JSONObject member;
        JSONObject margin;
        final List<JSONObject> bankCards = new ArrayList<>();
        final List<JSONObject> coupons = new ArrayList<>();
        /** The account statement: type (0 paid out, 1 recharge, 2 refund, ...), status, money, createTime. */
        final List<JSONObject> records = new ArrayList<>();
    }

    private final ServerData data;
    private final JSONObject seed;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Charges made by cash/recharge, by id: unpaid (Ping++ answers unpaid). */
    final Map<String, JSONObject> charges = new LinkedHashMap<>();
    private int nextBankId = 1;
    private int nextUserCouponId = 1;
    private int nextCharge = 1;

    MeHandler(ServerData data) {
        this.data = data;
        JSONObject me = data.seed.getJSONObject("me");
        seed = me == null ? new JSONObject() : me;
        JSONObject seeded = seed.getJSONObject("accounts");
        for (String id : seeded == null ? new java.util.HashSet<String>() : seeded.keySet()) {
            JSONObject a = seeded.getJSONObject(id);
            Account account = account(Integer.parseInt(id));
            account.invitedCash = a.getDoubleValue("invitedCash");
            account.accumulateCash = a.getString("accumulateCash") == null ? "0.00" : a.getString("accumulateCash");
            account.inviteCode = a.getString("inviteCode") == null ? "" : a.getString("inviteCode");
            account.invitedBy = a.getIntValue("invitedBy");
            if (a.getJSONObject("member") != null) {
                account.member = member(Integer.parseInt(id), a.getJSONObject("member").getIntValue("days"));
            }
            account.margin = a.getJSONObject("margin");
            JSONArray cards = a.getJSONArray("bankCards");
            for (int i = 0; cards != null && i < cards.size(); i++) {
                JSONObject card = cards.getJSONObject(i);
                account.bankCards.add(bankCard(card.getString("bankCard"), card.getString("bankName"), card.getString("bankIcon")));
            }
            JSONArray records = a.getJSONArray("records");
            for (int i = 0; records != null && i < records.size(); i++) {
                JSONObject e = records.getJSONObject(i);
                record(Integer.parseInt(id), e.getIntValue("type"), e.getIntValue("status"), e.getDoubleValue("money"),
                        System.currentTimeMillis() - e.getIntValue("daysAgo") * DAY);
            }
            JSONArray coupons = a.getJSONArray("coupons");
            for (int i = 0; coupons != null && i < coupons.size(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                giveCoupon(Integer.parseInt(id), c.getIntValue("coupon_id"), c.getIntValue("days"), c.getIntValue("isUsed"));
            }
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        String rest;
        if ((rest = under(get, API + "users/userinfo/")) != null) {
            userInfo(r, rest);
        } else if (get.equals(API + "cash/discount")) {
            signedIn(r, () -> r.ok(res(200, "", obj("dicount", seed.getDoubleValue("rechargeDiscount")))));
        } else if (get.equals(API + "cash/limits")) {
            signedIn(r, () -> r.ok(res(200, "", seed.getJSONArray("rechargeLimits"))));
        } else if (post.equals(API + "cash/recharge")) {
            recharge(r);
        } else if (get.equals(API + "cash/details")) {
            details(r);
        } else if ((rest = under(get, API + "withdraw/permission/margin/")) != null) {
            margin(r, rest);
        } else if (get.equals(API + "bank/message")) {
            bankCards(r);
        } else if (post.equals(API + "bank/type")) {
            bankType(r);
        } else if (post.equals(API + "bank/check")) {
            bindBankCard(r);
        } else if (post.equals(API + "bank/delete/bankcard")) {
            deleteBankCard(r);
        } else if ((rest = under(get, API + "coupon/valid/")) != null) {
            coupons(r, rest, true);
        } else if ((rest = under(get, API + "coupon/invalid/")) != null) {
            coupons(r, rest, false);
        } else if (post.equals(API + "invite/coupon")) {
            exchangeInviteCode(r);
        } else if (get.equals(API + "coupon")) {
            signedIn(r, () -> r.ok(res(200, "", couponWay(r.text("get_way")))));
        } else if (get.equals(API + "member/getMemberCardList")) {
            signedIn(r, () -> r.ok(res(200, "", seed.getJSONObject("memberCards"))));
        } else if (get.equals(API + "users/invitedUsersCount")) {
            invitedCount(r);
        } else {
            return false;
        }
        return true;
    }

    interface Answer {
        void run() throws IOException;
    }

    private void signedIn(ApiRequest r, Answer answer) throws IOException {
        if (data.userByToken(r.bearer()) == null) {
            r.reply(401, unauthorized());
        } else {
            answer.run();
        }
    }

    /** The token's user when it is the user the path names, else answers 401/403 and gives null. */
    private ServerData.User self(ApiRequest r, String id) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            r.reply(401, unauthorized());
            return null;
        }
        if (id != null && !String.valueOf(user.userId).equals(id.trim())) {
            r.reply(403, res(403, "无权查看该用户", null));
            return null;
        }
        return user;
    }

    Account account(int userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            account = new Account();
            account.inviteCode = "ZZ" + userId;
            accounts.put(userId, account);
        }
        return account;
    }

    /** The user center: the user with the area's numbers, the recharge offers and today's new sellers. */
    private void userInfo(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        Account account = account(user.userId);
        JSONObject u = new JSONObject(true);
        u.put("userId", user.userId);
        u.put("nickname", user.nickname);
        u.put("icon", user.icon);
        u.put("signature", user.signature);
        u.put("role", user.role);
        u.put("shopType", 0);
        u.put("invitedUsersCount", invitees(user.userId));
        u.put("couponsCount", validCoupons(user.userId).size());
        u.put("cash", round(cash(user.userId)));
        u.put("sellerCash", sellerCash(user.userId));
        u.put("invitedCash", round(account.invitedCash));
        u.put("accumulateCash", account.accumulateCash);
        u.put("wechat_account", "");
        if (account.member != null && account.member.getLongValue("endDate") > System.currentTimeMillis()) {
            u.put("member", account.member);
        }
        JSONObject datas = new JSONObject(true);
        datas.put("user", u);
        int sellers = 0;
        for (ServerData.User each : data.users.values()) {
            sellers += each.role == 1 ? 1 : 0;
        }
        datas.put("todaySellersCount", sellers);
        datas.put("cashRecharge", seed.getJSONArray("rechargeLimits"));
        datas.put("orderList", new JSONArray());
        r.ok(res(200, "", datas));
    }

    /** The balance (yuan), from the one store that payments change (ServerData.balances). */
    private double cash(int userId) {
        return data.balance(userId) / 100.0;
    }

    /** The seller's cash (fen) is the seller area's (seed "seller": cash). */
    private int sellerCash(int userId) {
        JSONObject seller = data.seed.getJSONObject("seller");
        JSONObject cash = seller == null ? null : seller.getJSONObject("cash");
        return cash == null ? 0 : cash.getIntValue(String.valueOf(userId));
    }

    /** A Ping++ charge for an offered amount; the balance grows only when a charge is paid, which Ping++ here never says. */
    private void recharge(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user == null) {
            return;
        }
        double money;
        try {
            money = Double.parseDouble(r.text("money"));
        } catch (NumberFormatException e) {
            r.ok(res(400, "金额不正确", null));
            return;
        }
        boolean offered = false;
        JSONArray limits = seed.getJSONArray("rechargeLimits");
        for (int i = 0; i < limits.size(); i++) {
            offered |= Math.abs(limits.getJSONObject(i).getDoubleValue("money") - money) < 0.001;
        }
        String channel = r.text("channel");
        if (!offered || !(channel.equals("wx") || channel.equals("alipay") || channel.equals("upacp"))) {
            r.ok(res(400, "不支持的充值金额或渠道", null));
            return;
        }
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_me_" + (nextCharge++));
        charge.put("object", "charge");
        charge.put("channel", channel);
        charge.put("amount", Math.round(money * 100));
        charge.put("currency", "cny");
        charge.put("subject", "余额充值");
        charge.put("paid", false);
        charge.put("userId", user.userId);
        charges.put(charge.getString("id"), charge);
        record(user.userId, 1, 0, money, System.currentTimeMillis()).put("chargeId", charge.getString("id"));
        r.ok(res(200, "", charge));
    }

    private JSONObject record(int userId, int type, int status, double money, long time) {
        JSONObject e = new JSONObject(true);
        e.put("type", type);
        e.put("status", status);
        e.put("money", round(money));
        e.put("createTime", time);
        account(userId).records.add(e);
        return e;
    }

    /** A page (start, amount) of the user's statement, newest first; a recharge shows paid once its charge is. */
    private void details(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        List<JSONObject> all = new ArrayList<>(account(user.userId).records);
        all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int start = Math.max(0, parseInt(r.param("start")));
        int amount = r.param("amount") == null ? 20 : parseInt(r.param("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < all.size() && i < start + amount; i++) {
            JSONObject e = (JSONObject) all.get(i).clone();
            JSONObject charge = charges.get(e.getString("chargeId"));
            if (charge != null && charge.getBooleanValue("paid")) {
                e.put("status", 1);
            }
            e.remove("chargeId");
            page.add(e);
        }
        r.ok(res(200, "", page));
    }

    /** The seller's deposit (保证金) record, or no datas when there is none. */
    private void margin(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        JSONObject margin = account(user.userId).margin;
        if (margin != null) {
            margin.put("sellerId", user.userId);
        }
        r.ok(res(200, "", margin));
    }

    private void bankCards(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        JSONObject datas = new JSONObject(true);
        datas.put("bankMessage", account(user.userId).bankCards);
        r.ok(res(200, "", datas));
    }

    /** The bank a card number belongs to, by its first digits (seed: bankTypes). */
    private JSONObject bankOf(String card) {
        JSONArray types = seed.getJSONArray("bankTypes");
        for (int i = 0; types != null && i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i);
            if (card.startsWith(type.getString("prefix"))) {
                return type;
            }
        }
        return null;
    }

    private boolean bound(String card) {
        for (Account account : accounts.values()) {
            for (JSONObject c : account.bankCards) {
                if (card.equals(c.getString("bankCard"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void bankType(ApiRequest r) throws IOException {
        if (self(r, null) == null) {
            return;
        }
        String card = r.text("bank_card");
        JSONObject bank = card.matches("[0-9]{13,19}") ? bankOf(card) : null;
        if (bank == null) {
            r.ok(res(221301, "暂不支持该银行卡", null));
        } else if (bound(card)) {
            r.ok(res(22029, "银行卡已经绑定", null));
        } else {
            JSONObject datas = new JSONObject(true);
            JSONObject result = new JSONObject(true);
            result.put("bank", bank.getString("bank"));
            result.put("logo", bank.getString("logo"));
            datas.put("result", result);
            datas.put("bankIconMessage", obj("bankIconUrl", bank.getString("logo")));
            r.ok(res(200, "", datas));
        }
    }

    /** Binds a card whose number names a known bank, held by a named person with an 18-character ID card. */
    private void bindBankCard(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        String card = r.text("bank_card");
        JSONObject bank = card.matches("[0-9]{13,19}") ? bankOf(card) : null;
        if (bank == null) {
            r.ok(res(22027, "获取银行信息失败", null));
        } else if (bound(card)) {
            r.ok(res(22029, "银行卡已经绑定", null));
        } else if (r.text("bank_user_name").isEmpty() || r.text("idcard").length() != 18
                || !r.text("mobile").matches("[0-9]{7,20}")) {
            r.ok(res(22026, "银行卡验证失败", null));
        } else {
            String icon = r.text("bank_icon").isEmpty() ? bank.getString("logo") : r.text("bank_icon");
            JSONObject added = bankCard(card, bank.getString("bank"), icon);
            account(user.userId).bankCards.add(added);
            r.ok(res(200, "", added));
        }
    }

    private void deleteBankCard(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        List<JSONObject> cards = account(user.userId).bankCards;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getString("bankCard").equals(r.text("bank_card"))) {
                cards.remove(i);
                r.ok(res(200, "删除成功", null));
                return;
            }
        }
        r.ok(res(400, "没有该银行卡", null));
    }

    private JSONObject bankCard(String card, String name, String icon) {
        JSONObject c = new JSONObject(true);
        c.put("bankId", nextBankId++);
        c.put("bankCard", card);
        c.put("bankName", name);
        c.put("bankIcon", icon == null ? "" : icon);
        return c;
    }

    private List<JSONObject> validCoupons(int userId) {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject c : account(userId).coupons) {
            if (c.getIntValue("isUsed") == 0 && c.getLongValue("couponExpireTime") > now) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's usable (or used and expired) coupons, a page of them (start, amount). */
    private void coupons(ApiRequest r, String id, boolean valid) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        List<JSONObject> list = validCoupons(user.userId);
        if (!valid) {
            List<JSONObject> invalid = new ArrayList<>(account(user.userId).coupons);
            invalid.removeAll(list);
            list = invalid;
        }
        long now = System.currentTimeMillis();
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? list.size() : parseInt(r.text("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < list.size() && i < start + amount; i++) {
            JSONObject c = (JSONObject) list.get(i).clone();
            c.put("isValid", valid ? 1 : 0);
            c.put("istf", c.getLongValue("couponExpireTime") - now < 3 * DAY);
            page.add(c);
        }
        r.ok(res(200, "", page));
    }

    /** Another user's invite code gives the new-user coupons (seed: inviteCoupons), once per user: 200, 400 taken, 500 no such code. */
    private void exchangeInviteCode(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("invitee_userId"));
        if (user == null) {
            return;
        }
        String code = r.text("invite_code");
        int inviter = 0;
        for (Map.Entry<Integer, Account> e : accounts.entrySet()) {
            if (e.getValue().inviteCode.equalsIgnoreCase(code)) {
                inviter = e.getKey();
            }
        }
        if (inviter == 0) {
            for (ServerData.User u : data.users.values()) {
                if (account(u.userId).inviteCode.equalsIgnoreCase(code)) {
                    inviter = u.userId;
                }
            }
        }
        Account account = account(user.userId);
        if (inviter == 0 || inviter == user.userId) {
            r.ok(res(500, "兑换码无效", null));
        } else if (account.inviteCouponTaken) {
            r.ok(res(400, "已兑换过", null));
        } else {
            account.inviteCouponTaken = true;
            if (account.invitedBy == 0) {
                account.invitedBy = inviter;
            }
            JSONArray gifts = seed.getJSONArray("inviteCoupons");
            for (int i = 0; gifts != null && i < gifts.size(); i++) {
                giveCoupon(user.userId, gifts.getIntValue(i), 30, 0);
            }
            r.ok(res(200, "兑换成功", null));
        }
    }

    private void giveCoupon(int userId, int couponId, int days, int isUsed) {
        JSONArray templates = seed.getJSONArray("coupons");
        for (int i = 0; templates != null && i < templates.size(); i++) {
            JSONObject t = templates.getJSONObject(i);
            if (t.getIntValue("coupon_id") == couponId) {
                long now = System.currentTimeMillis();
                JSONObject c = new JSONObject(true);
                c.put("user_coupon_id", nextUserCouponId++);
                c.put("userId", userId);
                c.put("sellerNickName", "真真海淘");
                c.put("vorg", 0);
                JSONObject coupon = (JSONObject) t.clone();
                coupon.put("expiryDate", now + days * DAY);
                c.put("coupon", coupon);
                c.put("couponExpireTime", now + days * DAY);
                c.put("isUsed", isUsed);
                c.put("createTime", now);
                account(userId).coupons.add(c);
            }
        }
    }

    // ---- coupons in orders (BuyHandler's preview and order) and coupons earned by a way (coupon?get_way=, comments/coupon) ----

    /** Whether a coupon fits goods worth goodsFen of this seller: its minCharge (yuan) is reached; a shop coupon (useScope 1) with a sellerId only for that seller. */
    private static boolean fits(JSONObject userCoupon, long goodsFen, int sellerId) {
        JSONObject coupon = userCoupon.getJSONObject("coupon");
        return Math.round(coupon.getDoubleValue("minCharge") * 100) <= goodsFen
                && (coupon.getIntValue("useScope") != 1 || coupon.getIntValue("sellerId") == 0 || coupon.getIntValue("sellerId") == sellerId);
    }

    /** The user's valid coupons that fit goods worth goodsFen of this seller, as EffectiveCouponBean reads them. */
    synchronized List<JSONObject> couponsFitting(int userId, long goodsFen, int sellerId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : validCoupons(userId)) {
            if (fits(c, goodsFen, sellerId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Uses the user's coupon once: its money in fen, or -1 when it is not the user's valid coupon or does not fit. */
    synchronized long useCoupon(int userId, int userCouponId, long goodsFen, int sellerId) {
        for (JSONObject c : couponsFitting(userId, goodsFen, sellerId)) {
            if (c.getIntValue("user_coupon_id") == userCouponId) {
                c.put("isUsed", 1);
                return Math.round(c.getJSONObject("coupon").getDoubleValue("money") * 100);
            }
        }
        return -1;
    }

    /** The coupon activity of a way of getting one (seed: couponActivities), as RegDiaCouBean reads it; "" when there is none. */
    private Object couponWay(String way) {
        JSONArray activities = seed.getJSONArray("couponActivities");
        for (int i = 0; activities != null && i < activities.size(); i++) {
            JSONObject a = activities.getJSONObject(i);
            if (a.getString("getWay").equals(way)) {
                JSONObject json = (JSONObject) a.clone();
                json.put("beginTime", System.currentTimeMillis() - DAY);
                json.put("finishTime", System.currentTimeMillis() + 30 * DAY);
                return json;
            }
        }
        return "";
    }

    /** Gives the user the coupon of this way's activity (valid for its days); false when the way has none. */
    synchronized boolean giveWayCoupon(int userId, String way) {
        Object activity = couponWay(way);
        if (!(activity instanceof JSONObject)) {
            return false;
        }
        giveCoupon(userId, ((JSONObject) activity).getIntValue("couponId"), ((JSONObject) activity).getIntValue("days"), 0);
        return true;
    }

    private int invitees(int userId) {
        int n = 0;
        for (Account account : accounts.values()) {
            n += account.invitedBy == userId ? 1 : 0;
        }
        return n;
    }

    private void invitedCount(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user != null) {
            r.ok(res(200, "", invitees(user.userId)));
        }
    }

    private JSONObject member(int userId, int days) {
        long now = System.currentTimeMillis();
        JSONObject m = new JSONObject(true);
        m.put("memberId", "M" + userId);
        m.put("usersId", String.valueOf(userId));
        m.put("memberType", 1);
        m.put("memberChannel", 1);
        m.put("startDate", now - DAY);
        m.put("endDate", now + days * DAY);
        m.put("status", 1);
        m.put("createDate", now - DAY);
        m.put("updateDate", now - DAY);
        return m;
    }

    private static String under(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONObject res(int code, String msg, Object datas) {
        return AccountHandler.res(code, msg, datas);
    }

    private static JSONObject unauthorized() {
        JSONObject body = new JSONObject(true);
        body.put("error", "invalid_token");
        body.put("error_description", "Invalid access token");
        return body;
    }
}
