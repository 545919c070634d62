// Part of the stand-in for the app's own server (see StubServer): the "me" area. The user center
// (users/userinfo: the balance from ServerData.balances, the seller's cash the seller area's, the
// follows the live area's, the ticker of the orders paid last), recharge (cash/discount, cash/limits,
// cash/recharge: a Ping++ charge that stays unpaid, so no money is added), the seller deposit
// (withdraw/permission/margin: the request to withdraw it and close the shop, withdraw type 2, and its
// cancelling), bank cards (bank/message, bank/type, bank/check,
// bank/delete/bankcard), coupons (coupon/valid, coupon/invalid, invite/coupon: an invite code
// gives the new-user coupons once and links the user to the inviter, whose profit (seed: inviteRewards,
// by level) goes to the balance and the statement as type 6), the VIP cards (member/getMemberCardList) and
// the invitees by level (users/invitedUsersCount) and the account statement (cash/details: the seeded
// records; a recharge is listed only once its charge is paid, which no request here makes). State: the
// "me" section of seed.json, then changed by the requests.
// The wallet (seed "me": wallet): withdrawal channels, rules and permission, withdrawals to a bank card or
// WeChat (a seller's from the seller's cash, seed "seller": cash; an agent's from the balance), their
// records and the income statements (withdraw/sales, withdraw/agentSales), opening a membership
// (member/open: from the balance at once, other channels a Ping++ charge that stays unpaid), member
// goods, favourite goods, a coupon's goods and the agent goods (the goods are the shared store's, as
// HomeHandler writes their rows). A seller's coupons (seed "coupons" with a sellerId) pushed to a live
// room (coupon/listByUid, coupon/addLivesCoupons) and taken by viewers up to their limitCount
// (coupon/gainCoupon). Coupons in orders: coupon?get_way= gives the coupon of a way of getting one
// (BuyHandler's comments/coupon); the coupons fitting BuyHandler's orders are used once.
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
        /** When invitedBy was set (the invite code exchanged), ms. */
        long invitedTime;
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
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Charges made by cash/recharge, by id: unpaid (Ping++ answers unpaid). */
    final Map<String, JSONObject> charges = new LinkedHashMap<>();
    private int nextBankId = 1;
    private int nextUserCouponId = 1;
    private int nextCharge = 1;

    // ---- the wallet ----
    private final List<StubServer.Area> areas;
    /** Seed "me": wallet (channels, rules, agent goods). */
    private JSONObject wallet;
    /** Withdrawals (PermissionAmountBean, plus "agent"), oldest first. */
    private final List<JSONObject> withdrawals = new ArrayList<>();
    /** Income statement lines by user: a seller's (SellerWithdrawalsDetailsBean), an agent's (ProxyBudgetParticularsBean). */
    private final Map<Integer, List<JSONObject>> sales = new LinkedHashMap<>();
    private final Map<Integer, List<JSONObject>> agentSales = new LinkedHashMap<>();
    /** The agent goods each agent sold (MyAgentGoodsBean without its goods), by agent. */
    private final Map<Integer, List<JSONObject>> agency = new LinkedHashMap<>();
    /** Favourite goods ids by user, oldest first. */
    private final Map<Integer, List<Integer>> favorites = new LinkedHashMap<>();
    private int nextWithdrawalId = 1;

    MeHandler(ServerData data, List<StubServer.Area> areas) {
        this.data = data;
        this.areas = areas;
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
        seedWallet();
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
        } else if (post.equals(API + "withdraw") && "2".equals(r.text("type"))) {
            withdrawDeposit(r);
        } else if ((rest = under(post, API + "withdraw/cancel/permission/margin/")) != null) {
            cancelDepositWithdrawal(r, rest);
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
        } else if (wallet(r, get, post)) {
            return true;
        } else if (get.equals(API + "coupon/listByUid")) {
            liveCouponList(r);
        } else if (post.equals(API + "coupon/addLivesCoupons")) {
            addLiveCoupon(r);
        } else if (post.equals(API + "coupon/gainCoupon")) {
            gainCoupon(r);
        } else if (get.equals(API + "invite/code")) {
            inviteCode(r);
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
        int follows = 0, fans = 0;
        LiveHandler live = data.area(LiveHandler.class);
        for (String pair : live == null ? new java.util.HashSet<String>() : live.follows) {
            follows += pair.startsWith(user.userId + ":") ? 1 : 0;
            fans += pair.endsWith(":" + user.userId) ? 1 : 0;
        }
        u.put("follow_count", follows);
        u.put("fans_count", fans);
        u.put("favorite_count", favoritesOf(user.userId).size());
        // the shop's service hours and phone, location and video, as the seller area keeps them
        JSONObject social = data.seed.getJSONObject("social");
        if (social.getJSONObject("serviceTimes").containsKey(String.valueOf(user.userId))) {
            u.put("serviceTime", social.getJSONObject("serviceTimes").getJSONObject(String.valueOf(user.userId)));
        }
        u.put("address", social.getJSONObject("addresses").getString(String.valueOf(user.userId)));
        JSONObject video = data.seed.getJSONObject("seller").getJSONObject("shopVideos").getJSONObject(String.valueOf(user.userId));
        if (video != null) {
            u.put("vodFileName", video.getString("vodFileName"));
            u.put("coverImagePath", video.getString("coverImagePath"));
        }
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
        datas.put("orderList", paidOrders());
        r.ok(res(200, "", datas));
    }

    /** The ten orders paid last, the user center's ticker of sellers' earnings: orderId, sellerId, amount in yuan (as the ticker shows it). */
    private JSONArray paidOrders() {
        List<JSONObject> paid = new ArrayList<>();
        JSONArray orders = data.seed.getJSONObject("seller").getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getIntValue("status") >= 1 && !order.getBooleanValue("canceled")) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        JSONArray list = new JSONArray();
        for (JSONObject order : paid.subList(0, Math.min(10, paid.size()))) {
            JSONObject one = new JSONObject(true);
            one.put("orderId", order.getIntValue("orderId"));
            one.put("sellerId", order.getIntValue("sellerId"));
            one.put("amount", round(order.getLongValue("amount") / 100.0));
            list.add(one);
        }
        return list;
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

    JSONObject record(int userId, int type, int status, double money, long time) {
        JSONObject e = new JSONObject(true);
        e.put("type", type);
        e.put("status", status);
        e.put("money", round(money));
        e.put("createTime", time);
        account(userId).records.add(e);
        return e;
    }

    /** A page (start, amount) of the user's statement, newest first; a recharge is listed (paid) once its charge is paid. */
    private void details(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject e : account(user.userId).records) {
            JSONObject charge = charges.get(e.getString("chargeId"));
            if (e.getString("chargeId") == null || charge != null && charge.getBooleanValue("paid")) {
                all.add(e);// an unpaid charge moved no money: no row the app could fill
            }
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int start = Math.max(0, parseInt(r.param("start")));
        int amount = r.param("amount") == null ? 20 : parseInt(r.param("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < all.size() && i < start + amount; i++) {
            JSONObject e = all.get(i).clone();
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

    /**
     * Withdrawing the deposit to close the shop (type 2): the deposit is the seller area's (seed
     * "seller": margin, fen). Refused while more is asked than the deposit (216000) or goods are
     * on sale (216002); one request at a time (215000). The request waits for the platform's
     * review, which this stand-in has not: it stays under review until the seller cancels it.
     */
    private void withdrawDeposit(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        JSONObject seller = data.seed.getJSONObject("seller");
        long deposit = seller.getJSONObject("margin").getLongValue(String.valueOf(user.userId));
        long fen;
        try {
            fen = Math.round(Double.parseDouble(r.text("withdrawal_amount")) * 100);
        } catch (NumberFormatException e) {
            fen = -1;
        }
        Account account = account(user.userId);
        if (account.margin != null && account.margin.getIntValue("status") == 0) {
            r.ok(res(215000, "已申请闭店提现", null));
            return;
        }
        if (fen <= 0 || fen > deposit) {
            r.ok(res(216000, "提现余额不足", null));
            return;
        }
        for (JSONObject g : data.area(BuyHandler.class).allGoods()) { // the seller's goods in the one store, on sale
            if (g.containsKey("type") && g.getIntValue("sellerId") == user.userId && g.getIntValue("type") == 0) {
                r.ok(res(216002, "请先下架商品", null));
                return;
            }
        }
        JSONObject record = new JSONObject(true);
        record.put("withdrawal_id", nextWithdrawalId++);
        record.put("sellerId", user.userId);
        record.put("permissionAmount", deposit);
        record.put("withdrawalAmount", fen);
        record.put("remainingAmount", deposit - fen);
        record.put("status", 0);
        record.put("applyTime", System.currentTimeMillis());
        record.put("agreedTime", 0);
        record.put("type", 2);
        record.put("withdrawalType", account.bankCards.isEmpty() ? 1 : 0);
        record.put("userName", account.bankCards.isEmpty() ? "" : account.bankCards.get(0).getString("bankCard"));
        record.put("weixinName", "");
        account.margin = record;
        r.ok(res(200, "", record));
    }

    /** The seller takes back a deposit withdrawal still under review. */
    private void cancelDepositWithdrawal(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        Account account = account(user.userId);
        if (account.margin == null || account.margin.getIntValue("status") != 0
                || !String.valueOf(account.margin.getIntValue("withdrawal_id")).equals(id.trim())) {
            r.ok(res(404, "没有可取消的提现", null));
            return;
        }
        account.margin = null;
        r.ok(res(200, "", null));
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

    List<JSONObject> validCoupons(int userId) {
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
            JSONObject c = list.get(i).clone();
            c.put("isValid", valid ? 1 : 0);
            c.put("istf", c.getLongValue("couponExpireTime") - now < 3 * DAY);
            page.add(c);
        }
        r.ok(res(200, "", page));
    }

    /** The user's invite code, the share page's path and what the code gives (the inviteCoupons' money, yuan). */
    private void inviteCode(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user == null) {
            return;
        }
        int money = 0;
        JSONArray gifts = seed.getJSONArray("inviteCoupons");
        JSONArray templates = seed.getJSONArray("coupons");
        for (int i = 0; gifts != null && i < gifts.size(); i++) {
            for (int k = 0; templates != null && k < templates.size(); k++) {
                if (templates.getJSONObject(k).getIntValue("coupon_id") == gifts.getIntValue(i)) {
                    money += templates.getJSONObject(k).getIntValue("money");
                }
            }
        }
        JSONObject datas = new JSONObject(true);
        datas.put("invite_code", account(user.userId).inviteCode);
        datas.put("coupon_money", String.valueOf(money));
        datas.put("url_path", "/html/invite.html");
        r.ok(res(200, "", datas));
    }

    /** Another user's invite code (invite/code's, or the user's id, which the 邀请 page shows) gives the new-user coupons (seed: inviteCoupons), once per user: 200, 400 taken, 500 no such code. */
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
                if (account(u.userId).inviteCode.equalsIgnoreCase(code) || String.valueOf(u.userId).equals(code)) {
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
                account.invitedTime = System.currentTimeMillis();
                inviteProfit(inviter, user.userId, 1);
                if (account(inviter).invitedBy != 0) {
                    inviteProfit(account(inviter).invitedBy, user.userId, 2);
                }
            }
            JSONArray gifts = seed.getJSONArray("inviteCoupons");
            for (int i = 0; gifts != null && i < gifts.size(); i++) {
                giveCoupon(user.userId, gifts.getIntValue(i), 30, 0);
            }
            r.ok(res(200, "兑换成功", null));
        }
    }

    void giveCoupon(int userId, int couponId, int days, int isUsed) {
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
                JSONObject coupon = t.clone();
                coupon.put("expiryDate", now + days * DAY);
                c.put("coupon", coupon);
                c.put("couponExpireTime", now + days * DAY);
                c.put("isUsed", isUsed);
                c.put("createTime", now);
                account(userId).coupons.add(c);
            }
        }
    }

    // ---- A seller's coupons, pushed to a live room and taken by viewers ----

    /** live id to the ids of the coupons its anchor pushed to the room. */
    private final Map<Integer, List<Integer>> liveCoupons = new LinkedHashMap<>();

    private JSONObject couponTemplate(int couponId) {
        JSONArray templates = seed.getJSONArray("coupons");
        for (int i = 0; templates != null && i < templates.size(); i++) {
            if (templates.getJSONObject(i).getIntValue("coupon_id") == couponId) {
                return templates.getJSONObject(i);
            }
        }
        return null;
    }

    private int taken(int userId, int couponId) {
        int n = 0;
        for (JSONObject c : account(userId).coupons) {
            n += c.getJSONObject("coupon").getIntValue("coupon_id") == couponId ? 1 : 0;
        }
        return n;
    }

    /** A coupon as GoodsCouponBean / LiveStartCouponBean read it, with whether the viewer took it. */
    private JSONObject couponJson(JSONObject t, int viewer) {
        JSONObject c = t.clone();
        int days = t.getIntValue("expiryDay") > 0 ? t.getIntValue("expiryDay") : 30;
        c.put("expiryDay", days);
        c.put("expiryDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * DAY)));
        ServerData.User seller = data.users.get(t.getIntValue("sellerId"));
        c.put("sellerNickName", seller == null ? "" : seller.nickname);
        c.put("isGained", viewer != 0 && taken(viewer, t.getIntValue("coupon_id")) > 0 ? 1 : 0);
        return c;
    }

    /** The coupons a seller gives (seed "coupons" with their sellerId). */
    JSONArray sellerCoupons(int sellerId, int viewer) {
        JSONArray out = new JSONArray();
        JSONArray templates = seed.getJSONArray("coupons");
        for (int i = 0; templates != null && i < templates.size(); i++) {
            if (sellerId != 0 && templates.getJSONObject(i).getIntValue("sellerId") == sellerId) {
                out.add(couponJson(templates.getJSONObject(i), viewer));
            }
        }
        return out;
    }

    /** inFlag 0: the signed-in anchor's coupons not yet pushed to the live; 1: the coupons pushed to it. */
    private void liveCouponList(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        int viewer = user == null ? 0 : user.userId;
        JSONArray list = new JSONArray();
        List<Integer> ids = liveCoupons.get(parseInt(r.text("liveId")));
        if ("0".equals(r.text("inFlag"))) {
            for (Object c : sellerCoupons(viewer, viewer)) {
                if (ids == null || !ids.contains(((JSONObject) c).getIntValue("coupon_id"))) {
                    list.add(c);
                }
            }
        } else {
            for (int i = 0; ids != null && i < ids.size(); i++) {
                list.add(couponJson(couponTemplate(ids.get(i)), viewer));
            }
        }
        r.ok(res(200, "", obj("couponList", list)));
    }

    /** JSON {livesCoupons: {couponId, liveId}}: the signed-in seller pushes one of their coupons to a live. */
    private void addLiveCoupon(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        JSONObject body = r.json == null ? null : r.json.getJSONObject("livesCoupons");
        JSONObject t = body == null ? null : couponTemplate(body.getIntValue("couponId"));
        if (user == null || t == null || t.getIntValue("sellerId") != user.userId) {
            r.ok(res(400, "添加优惠券失败", null));
            return;
        }
        List<Integer> ids = liveCoupons.get(body.getIntValue("liveId"));
        if (ids == null) {
            ids = new ArrayList<>();
            liveCoupons.put(body.getIntValue("liveId"), ids);
        }
        if (!ids.contains(t.getIntValue("coupon_id"))) {
            ids.add(t.getIntValue("coupon_id"));
        }
        r.ok(res(200, "", ids.size()));
    }

    /** The signed-in user takes a seller's coupon, up to its limitCount. */
    private void gainCoupon(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        JSONObject t = couponTemplate(parseInt(r.text("couponId")));
        if (user == null) {
            r.reply(401, unauthorized());
        } else if (t == null || t.getIntValue("sellerId") == 0) {
            r.ok(res(404, "没有该优惠券", null));
        } else if (t.getIntValue("limitCount") > 0 && taken(user.userId, t.getIntValue("coupon_id")) >= t.getIntValue("limitCount")) {
            r.ok(res(400, "已领取", null));
        } else {
            giveCoupon(user.userId, t.getIntValue("coupon_id"), t.getIntValue("expiryDay") > 0 ? t.getIntValue("expiryDay") : 30, 0);
            r.ok(res(200, "领取成功", taken(user.userId, t.getIntValue("coupon_id"))));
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
                JSONObject json = a.clone();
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
            int count1 = invitees(user.userId);
            int count2 = 0;
            for (Map.Entry<Integer, Account> e : accounts.entrySet()) {
                count2 += e.getValue().invitedBy != 0 && account(e.getValue().invitedBy).invitedBy == user.userId ? 1 : 0;
            }
            JSONObject counts = new JSONObject(true);
            counts.put("countTotal", count1 + count2);
            counts.put("count1", count1);
            counts.put("count2", count2);
            r.ok(res(200, "", counts));
        }
    }

    /**
     * The inviter's profit for an invitee at this level (seed: inviteRewards, yuan by level): added to
     * the balance, the invite cash, and the statement as type 6 with the invitee and level.
     */
    private void inviteProfit(int inviter, int invitee, int level) {
        JSONObject rewards = seed.getJSONObject("inviteRewards");
        double money = rewards == null ? 0 : rewards.getDoubleValue(String.valueOf(level));
        data.addBalance(inviter, Math.round(money * 100));
        account(inviter).invitedCash += money;
        JSONObject e = record(inviter, 6, 1, money, System.currentTimeMillis());
        e.put("inviteUserId", invitee);
        e.put("inviteUserLevel", level);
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

    // ---- the wallet: withdrawals, statements, VIP, favourites, a coupon's goods, agent goods ----

    private void seedWallet() {
        wallet = seed.getJSONObject("wallet") == null ? new JSONObject() : seed.getJSONObject("wallet");
        long now = System.currentTimeMillis();
        for (int agent = 0; agent < 2; agent++) {
            JSONObject lines = wallet.getJSONObject(agent == 0 ? "sales" : "agentSales");
            for (String id : lines == null ? new java.util.HashSet<String>() : lines.keySet()) {
                JSONArray list = lines.getJSONArray(id);
                for (int i = 0; i < list.size(); i++) {
                    JSONObject e = list.getJSONObject(i);
                    statementLine(Integer.parseInt(id), agent == 1, e.getIntValue("type"), 1, e.getLongValue("amount"),
                            now - e.getIntValue("daysAgo") * DAY, e.getString("reason"));
                }
            }
        }
        JSONObject sold = wallet.getJSONObject("agency");
        for (String id : sold == null ? new java.util.HashSet<String>() : sold.keySet()) {
            List<JSONObject> list = new ArrayList<>();
            JSONArray seeded = sold.getJSONArray(id);
            for (int i = 0; i < seeded.size(); i++) {
                JSONObject e = seeded.getJSONObject(i).clone();
                e.put("id", i + 1);
                e.put("agencyUserId", Integer.parseInt(id));
                e.put("createTime", "");
                list.add(e);
            }
            agency.put(Integer.parseInt(id), list);
        }
        JSONObject favs = wallet.getJSONObject("favorites");
        for (String id : favs == null ? new java.util.HashSet<String>() : favs.keySet()) {
            favorites.put(Integer.parseInt(id), new ArrayList<>(favs.getJSONArray(id).toJavaList(Integer.class)));
        }
    }

    /** The wallet's paths; false when the path is none of them. */
    private boolean wallet(ApiRequest r, String get, String post) throws IOException {
        String rest;
        if (get.equals(API + "withdraw/channels")) {
            r.ok(res(200, "", wallet.getJSONArray("withdrawChannels")));
        } else if ((rest = under(get, API + "withdraw/permission/")) != null && isNumber(rest)) {
            canWithdraw(r, rest, false);
        } else if ((rest = under(get, API + "withdraw/agent/permission/")) != null) {
            canWithdraw(r, rest, true);
        } else if ((rest = under(get, API + "withdraw/checkTime/")) != null) {
            withdrawRules(r, rest);
        } else if (get.equals(API + "withdraw") || get.equals(API + "withdraw/agentWithdraw")) {
            withdrawable(r, get.endsWith("agentWithdraw"));
        } else if ((post.equals(API + "withdraw") || post.equals(API + "withdraw/agent")) && !r.text("withdrawal_type").isEmpty()) {
            withdraw(r, post.endsWith("agent"));// (the deposit's withdrawal sends "type", not withdrawal_type)
        } else if ((rest = under(get, API + "withdraw/agent/")) != null && isNumber(rest)) {
            withdrawals(r, rest, true);
        } else if ((rest = under(get, API + "withdraw/")) != null && isNumber(rest)) {
            withdrawals(r, rest, false);
        } else if ((rest = under(get, API + "withdraw/sales/")) != null) {
            statement(r, rest, false);
        } else if ((rest = under(get, API + "withdraw/agentSales/")) != null) {
            statement(r, rest, true);
        } else if (get.equals(API + "member/goods")) {
            memberGoods(r);
        } else if (post.equals(API + "member/open")) {
            openMember(r);
        } else if (r.path.equals(API + "favorite")) {
            favorite(r);
        } else if (get.equals(API + "favorite/check")) {
            checkFavorite(r);
        } else if (get.equals(API + "coupon/goods")) {
            couponGoods(r);
        } else if (get.equals(API + "agent/queryAgentGoods")) {
            agentGoods(r);
        } else if (get.equals(API + "agent/queryAgentGoodsByUserId")) {
            myAgentGoods(r);
        } else {
            return false;
        }
        return true;
    }

    /** What a seller (seed "seller": cash, fen) or an agent (the balance, fen) may withdraw. */
    private long withdrawableFen(int userId, boolean agent) {
        return agent ? data.balance(userId) : sellerCash(userId);
    }

    /** A withdrawal of this kind still waiting for review (status 0): no other may be asked for until then. */
    private boolean pending(int userId, boolean agent) {
        for (JSONObject w : withdrawals) {
            if (w.getIntValue("sellerId") == userId && w.getBooleanValue("agent") == agent && w.getIntValue("status") == 0) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the user may ask for a withdrawal now, 0 while one is under review. */
    private void canWithdraw(ApiRequest r, String id, boolean agent) throws IOException {
        ServerData.User user = self(r, id);
        if (user != null) {
            r.ok(res(200, "", pending(user.userId, agent) ? 0 : 1));
        }
    }

    /** The withdrawal rules (seed: withdrawRules), and whether the seller has one under review (isWithdrawal 1). */
    private void withdrawRules(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, id);
        if (user != null) {
            JSONObject rules = wallet.getJSONObject("withdrawRules").clone();
            rules.put("isWithdrawal", pending(user.userId, user.role == 4) ? 1 : 0);
            r.ok(res(200, "", rules));
        }
    }

    private void withdrawable(ApiRequest r, boolean agent) throws IOException {
        ServerData.User user = self(r, r.text("seller_id"));
        if (user != null) {
            String yuan = String.format(java.util.Locale.ROOT, "%.2f", withdrawableFen(user.userId, agent) / 100.0);
            JSONObject datas = new JSONObject(true);
            datas.put("amount", yuan);
            datas.put("today_amount", yuan);
            r.ok(res(200, "", datas));
        }
    }

    /**
     * A withdrawal (withdrawal_amount in yuan) to one of the user's bank cards (withdrawal_type 2,
     * bank_id) or to the bound WeChat account (1): above 0, within what may be withdrawn and the
     * rules' maximum; it leaves the seller's cash (an agent's: the balance) at once and waits for review.
     */
    private void withdraw(ApiRequest r, boolean agent) throws IOException {
        ServerData.User user = self(r, r.text("seller_id"));
        if (user == null) {
            return;
        }
        if (pending(user.userId, agent)) {
            r.ok(res(21500, "已有提现正在审核中", null));
            return;
        }
        long fen;
        try {
            fen = Math.round(Double.parseDouble(r.text("withdrawal_amount")) * 100);
        } catch (NumberFormatException e) {
            fen = 0;
        }
        long have = withdrawableFen(user.userId, agent);
        long max = Math.round(wallet.getJSONObject("withdrawRules").getDoubleValue("maxWithdrawalAmount") * 100);
        int type = parseInt(r.text("withdrawal_type"));
        boolean to = type == 2 ? cardOf(user.userId, r.text("bank_id")) != null
                : type == 1 && user.thirdParty.containsKey("wechat");
        if (fen <= 0 || fen > have || fen > max || !to) {
            r.ok(res(500, "提现失败", null));
            return;
        }
        if (agent) {
            data.addBalance(user.userId, -fen);
        } else {
            data.seed.getJSONObject("seller").getJSONObject("cash").put(String.valueOf(user.userId), have - fen);
        }
        JSONObject w = new JSONObject(true);
        w.put("withdrawal_id", nextWithdrawalId++);
        w.put("sellerId", user.userId);
        w.put("permissionAmount", have);
        w.put("withdrawalAmount", fen);
        w.put("remainingAmount", have - fen);
        w.put("status", 0);
        w.put("type", agent ? 2 : 0);
        w.put("withdrawalType", type);
        w.put("applyTime", System.currentTimeMillis());
        w.put("agreedTime", 0);
        w.put("agent", agent);
        withdrawals.add(w);
        statementLine(user.userId, agent, 4, 0, fen, System.currentTimeMillis(), type == 2 ? "提现至银行卡" : "提现至微信");
        r.ok(res(200, "提现申请已提交", null));
    }

    private JSONObject cardOf(int userId, String bankId) {
        for (JSONObject card : account(userId).bankCards) {
            if (card.getString("bankId").equals(bankId.trim())) {
                return card;
            }
        }
        return null;
    }

    /** A page (start, amount) of the user's withdrawals of this kind, newest first. */
    private void withdrawals(ApiRequest r, String id, boolean agent) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        List<JSONObject> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            JSONObject w = withdrawals.get(i);
            if (w.getIntValue("sellerId") == user.userId && w.getBooleanValue("agent") == agent) {
                JSONObject out = w.clone();
                out.remove("agent");
                mine.add(out);
            }
        }
        r.ok(res(200, "", page(mine, r)));
    }

    /** type: 0 sales income, 1 refund, 4 withdrawal ...; calc 0 out, 1 in; the amount in fen. */
    private void statementLine(int userId, boolean agent, int type, int calc, long fen, long time, String reason) {
        JSONObject e = new JSONObject(true);
        e.put("type", type);
        e.put("calc", calc);
        e.put(agent ? "agentAmount" : "amount", fen);
        e.put("createTime", time);
        e.put("reason", reason == null ? "" : reason);
        Map<Integer, List<JSONObject>> lines = agent ? agentSales : sales;
        lines.computeIfAbsent(userId, k -> new ArrayList<>()).add(e);
    }

    /** A page of the seller's (or agent's) income statement, newest first. */
    private void statement(ApiRequest r, String id, boolean agent) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        List<JSONObject> all = new ArrayList<>((agent ? agentSales : sales).getOrDefault(user.userId, new ArrayList<>()));
        all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        r.ok(res(200, "", page(all, r)));
    }

    /** The membership card a memberCardId names (seed: memberCards.vipCardList), or null. */
    private JSONObject memberCard(String cardId) {
        JSONArray cards = seed.getJSONObject("memberCards").getJSONArray("vipCardList");
        for (int i = 0; cards != null && i < cards.size(); i++) {
            if (cards.getJSONObject(i).getString("cardId").equals(cardId)) {
                return cards.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Opens (or renews) a membership with a card: from the balance ("zzht") at once, the card's
     * validity added to what is left of the membership (203001 when the balance is short); another
     * channel gets a Ping++ charge, which stays unpaid, so nothing changes.
     */
    private void openMember(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user == null) {
            return;
        }
        JSONObject card = memberCard(r.text("memberCardId"));
        String channel = r.text("channel");
        if (card == null) {
            r.ok(res(400, "没有该会员卡", null));
        } else if (channel.equals("zzht")) {
            long fen = card.getLongValue("amount") * 100;
            if (data.balance(user.userId) < fen) {
                r.ok(res(203001, "账户余额不足", null));
                return;
            }
            data.addBalance(user.userId, -fen);
            Account account = account(user.userId);
            long now = System.currentTimeMillis();
            if (account.member == null || account.member.getLongValue("endDate") < now) {
                account.member = member(user.userId, card.getIntValue("validity"));
            } else {
                account.member.put("endDate", account.member.getLongValue("endDate") + card.getIntValue("validity") * DAY);
                account.member.put("updateDate", now);
            }
            record(user.userId, 0, 1, card.getDoubleValue("amount"), now);
            r.ok(res(200, "开通成功", null));
        } else if (channel.equals("wx") || channel.equals("alipay") || channel.equals("upacp")) {
            JSONObject charge = new JSONObject(true);
            charge.put("id", "ch_me_" + (nextCharge++));
            charge.put("object", "charge");
            charge.put("channel", channel);
            charge.put("amount", card.getLongValue("amount") * 100);
            charge.put("currency", "cny");
            charge.put("subject", "开通会员");
            charge.put("paid", false);
            charge.put("userId", user.userId);
            charges.put(charge.getString("id"), charge);
            r.ok(res(200, "", charge));
        } else {
            r.ok(res(400, "不支持的支付方式", null));
        }
    }

    private HomeHandler home() {
        for (StubServer.Area area : areas) {
            if (area instanceof HomeHandler) {
                return (HomeHandler) area;
            }
        }
        throw new IllegalStateException("no home area");
    }

    private List<Integer> favoritesOf(int userId) {
        return favorites.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Goods rows (HomeButBean) that keep passes, sorted, with isFavorite for the user. */
    private List<JSONObject> goodsRows(java.util.function.Predicate<JSONObject> keep, int sort, int userId) {
        List<JSONObject> rows = home().goodsRows(keep, sort);
        for (JSONObject row : rows) {
            row.put("isFavorite", favoritesOf(userId).contains(row.getIntValue("goodsId")) ? 1 : 0);
        }
        return rows;
    }

    /** The goods a member may buy: the goods on sale, a page of them. */
    private void memberGoods(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user != null) {
            r.ok(res(200, "", page(goodsRows(g -> true, 0, user.userId), r)));
        }
    }

    /** GET: a page of the user's favourite goods, newest first; POST (JSON) adds one, DELETE takes one out. */
    private void favorite(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user == null) {
            return;
        }
        List<Integer> mine = favoritesOf(user.userId);
        if (!"goods".equals(r.text("type"))) {
            r.ok(res(400, "不支持的收藏类型", null));
        } else if ("GET".equals(r.method)) {
            List<JSONObject> rows = goodsRows(g -> mine.contains(g.getIntValue("goodsId")), 0, user.userId);
            rows.sort((a, b) -> mine.indexOf(b.getIntValue("goodsId")) - mine.indexOf(a.getIntValue("goodsId")));
            r.ok(res(200, "", page(rows, r)));
        } else {
            int goodsId = parseInt(r.text("resourceId"));
            boolean known = !home().goodsRows(g -> g.getIntValue("goodsId") == goodsId, 0).isEmpty();
            if ("POST".equals(r.method) && !known) {
                r.ok(res(400, "没有该商品", null));
            } else if ("POST".equals(r.method) && mine.contains(goodsId)) {
                r.ok(res(22008, "已经收藏过了", null));
            } else if ("POST".equals(r.method)) {
                mine.add(goodsId);
                r.ok(res(200, "收藏成功", null));
            } else if ("DELETE".equals(r.method) && mine.remove(Integer.valueOf(goodsId))) {
                r.ok(res(200, "取消收藏成功", null));
            } else {
                r.ok(res(400, "没有收藏该商品", null));
            }
        }
    }

    /** 80002 when the user keeps the goods, 80003 when not. */
    private void checkFavorite(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user != null) {
            boolean kept = favoritesOf(user.userId).contains(parseInt(r.text("resourceId")));
            r.ok(res(kept ? 80002 : 80003, kept ? "已经收藏过" : "未收藏", null));
        }
    }

    /** The goods a coupon applies to: all goods (useScope 0) or its seller's (useScope 1), sorted, a page of them. */
    private void couponGoods(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("user_id"));
        if (user == null) {
            return;
        }
        JSONObject coupon = null;
        JSONArray templates = seed.getJSONArray("coupons");
        for (int i = 0; templates != null && i < templates.size(); i++) {
            if (templates.getJSONObject(i).getIntValue("coupon_id") == parseInt(r.text("coupon_id"))) {
                coupon = templates.getJSONObject(i);
            }
        }
        if (coupon == null) {
            r.ok(res(400, "没有该优惠券", null));
            return;
        }
        int seller = coupon.getIntValue("useScope") == 1 ? coupon.getIntValue("sellerId") : 0;
        r.ok(res(200, "", page(goodsRows(g -> seller == 0 || g.getIntValue("sellerId") == seller,
                parseInt(r.text("sort")), user.userId), r)));
    }

    /** The agent goods (seed: agentGoods) named like goodsName, sorted, as AgentLiveGoodsBean reads them. */
    private List<JSONObject> agentGoodsRows(ApiRequest r, java.util.function.IntPredicate keep) {
        JSONArray offered = wallet.getJSONArray("agentGoods");
        Map<Integer, JSONObject> byGoods = new LinkedHashMap<>();
        for (int i = 0; offered != null && i < offered.size(); i++) {
            byGoods.put(offered.getJSONObject(i).getIntValue("goodsId"), offered.getJSONObject(i));
        }
        String name = r.text("goodsName");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : home().goodsRows(g -> byGoods.containsKey(g.getIntValue("goodsId"))
                && keep.test(g.getIntValue("goodsId")) && g.getString("name").contains(name), parseInt(r.text("sort")))) {
            int goodsId = row.getIntValue("goodsId");
            JSONObject a = new JSONObject(true);
            a.put("agentId", new ArrayList<>(byGoods.keySet()).indexOf(goodsId) + 1);
            a.put("goodsId", goodsId);
            a.put("sellerId", row.getIntValue("userId"));
            a.put("agencyGoodsName", row.getString("name"));
            a.put("agencyGoodsPrice", row.getFloatValue("price"));
            a.put("inventory", row.getIntValue("inventory"));
            a.put("commission", byGoods.get(goodsId).getFloatValue("commission"));
            a.put("createTime", "");
            a.put("goodsImages", row.getJSONArray("goodsImages"));
            out.add(a);
        }
        return out;
    }

    /** The goods open to agents, a page of them. */
    private void agentGoods(ApiRequest r) throws IOException {
        if (self(r, null) != null) {
            r.ok(res(200, "", page(agentGoodsRows(r, goodsId -> true), r)));
        }
    }

    /** The agent goods the user sold (seed: agency), each with its goods, a page of them. */
    private void myAgentGoods(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        List<JSONObject> sold = agency.getOrDefault(user.userId, new ArrayList<>());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject goods : agentGoodsRows(r, goodsId -> true)) {
            for (JSONObject e : sold) {
                if (e.getIntValue("goodsId") == goods.getIntValue("goodsId")) {
                    JSONObject row = e.clone();
                    row.put("agentGoods", goods);
                    out.add(row);
                }
            }
        }
        r.ok(res(200, "", page(out, r)));
    }

    private static JSONArray page(List<JSONObject> list, ApiRequest r) {
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? 20 : parseInt(r.text("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < list.size() && i < start + amount; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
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
