// Part of the stand-in for the app's own server (see StubServer): invites, gifts, rewards and Z-coins,
// feedback. The invitees by level (users/invitedUsers1,
// users/invitedUsers2: whom the me area's invite/coupon linked) and the inviter's profit
// (cash/invite/account/, cash/invite/details: the me area's type 6 statement records); the user as the
// home tab reads it (users/{id}) and the new-user gift (users/newUserCoupons: the new-user coupons,
// once), a device's gift pack (users/grab: once per device), shares counted (share/add,
// users/sellerInvite); the Z-coins (cash/currency, cash/zzrecharge: bought from the balance,
// cash/currency/exchange: back to the balance, cash/logs/zzrechage: newest first, ten a page unless
// start/amount say), the gifts received and sent (gifts), the invite tasks (tasks) and feedback (feedback/add). State: the "reward" section of seed.json, then the requests.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RewardHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";

    private final ServerData data;
    private final List<StubServer.Area> areas;
    private final JSONObject seed;
    /** Z-coins in hundredths, by user id (seed: zcoins). */
    private final Map<Integer, Long> zcoins = new HashMap<>();
    /** Z-coin logs by user id: type (0 out, 1 bought), amount, createTime. */
    private final Map<Integer, List<JSONObject>> zcoinLogs = new HashMap<>();
    /** Gifts: fromUserId, toUserId, giftName, createTime. */
    private final List<JSONObject> gifts = new ArrayList<>();
    private final Set<Integer> newUserCouponsTaken = new HashSet<>();
    private final Set<String> grabbedDevices = new HashSet<>();
    /** Shares counted by user id. */
    private final Map<Integer, Integer> shares = new HashMap<>();
    /** Feedback: userId, content, createTime. */
    final List<JSONObject> feedback = new ArrayList<>();

    RewardHandler(ServerData data, List<StubServer.Area> areas) {
        this.data = data;
        this.areas = areas;
        JSONObject reward = data.seed.getJSONObject("reward");
        seed = reward == null ? new JSONObject() : reward;
        JSONObject seeded = seed.getJSONObject("zcoins");
        for (String id : seeded == null ? new HashSet<String>() : seeded.keySet()) {
            zcoins.put(Integer.valueOf(id), Math.round(seeded.getDoubleValue(id) * 100));
        }
        JSONArray seededGifts = seed.getJSONArray("gifts");
        for (int i = 0; seededGifts != null && i < seededGifts.size(); i++) {
            JSONObject g = seededGifts.getJSONObject(i).clone();
            g.put("createTime", System.currentTimeMillis() - g.getLongValue("minutesAgo") * 60000L);
            g.remove("minutesAgo");
            gifts.add(g);
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        if (get.equals(API + "users/invitedUsers1")) {
            invitees(r, 1);
        } else if (get.equals(API + "users/invitedUsers2")) {
            invitees(r, 2);
        } else if (get.startsWith(API + "cash/invite/account/")) {
            inviteAccount(r, get.substring((API + "cash/invite/account/").length()));
        } else if (get.equals(API + "cash/invite/details")) {
            inviteDetails(r);
        } else if (get.matches(API + "users/[0-9]+")) {
            user(r, get.substring((API + "users/").length()));
        } else if (post.equals(API + "users/newUserCoupons")) {
            newUserCoupons(r);
        } else if (post.equals(API + "users/grab")) {
            boolean first = grabbedDevices.add(r.text("imei"));
            r.ok(res(200, "", first ? 1 : 0));
        } else if (post.equals(API + "share/add")) {
            share(r);
        } else if (post.equals(API + "users/sellerInvite")) {
            ServerData.User user = self(r, r.text("userId"));
            if (user != null) {
                r.ok(res(200, "", shared(user.userId)));
            }
        } else if (get.equals(API + "cash/currency")) {
            currency(r);
        } else if (post.equals(API + "cash/zzrecharge")) {
            buyZcoins(r);
        } else if (post.equals(API + "cash/currency/exchange")) {
            exchange(r);
        } else if (get.equals(API + "cash/logs/zzrechage")) {
            ServerData.User user = self(r, null);
            if (user != null) {
                List<JSONObject> logs = new ArrayList<>(logs(user.userId));
                logs.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
                int start = Math.max(0, parseInt(r.text("start")));
                int amount = r.text("amount").isEmpty() ? 10 : parseInt(r.text("amount"));
                r.ok(res(200, "", new ArrayList<>(logs.subList(Math.min(start, logs.size()), Math.min(logs.size(), start + amount)))));
            }
        } else if (get.equals(API + "gifts")) {
            gifts(r);
        } else if (post.equals(API + "feedback/add")) {
            feedback(r);
        } else if (get.equals(API + "tasks")) {
            tasks(r);
        } else {
            return false;
        }
        return true;
    }

    private MeHandler me() {
        for (StubServer.Area area : areas) {
            if (area instanceof MeHandler) {
                return (MeHandler) area;
            }
        }
        throw new IllegalStateException("no me area");
    }

    /** The token's user when it is the user named (if one is), else answers 401/403 and gives null. */
    private ServerData.User self(ApiRequest r, String id) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            JSONObject body = new JSONObject(true);
            body.put("error", "invalid_token");
            body.put("error_description", "Invalid access token");
            r.reply(401, body);
            return null;
        }
        if (id != null && !id.trim().isEmpty() && !String.valueOf(user.userId).equals(id.trim())) {
            r.reply(403, res(403, "无权查看该用户", null));
            return null;
        }
        return user;
    }

    /** The users the user invited (level 1), or whom those invited (level 2). */
    private List<Integer> invited(int userId, int level) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, MeHandler.Account> e : me().accounts.entrySet()) {
            int by = e.getValue().invitedBy;
            if (by != 0 && (level == 1 ? by == userId : me().account(by).invitedBy == userId)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private void invitees(ApiRequest r, int level) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        List<Integer> ids = invited(user.userId, level);
        ids.sort((a, b) -> Long.compare(me().account(b).invitedTime, me().account(a).invitedTime));
        JSONArray page = new JSONArray();
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? ids.size() : parseInt(r.text("amount"));
        for (int i = start; i < ids.size() && i < start + amount; i++) {
            page.add(userDto(ids.get(i)));
        }
        r.ok(res(200, "", page));
    }

    private JSONObject userDto(int userId) {
        ServerData.User u = data.users.get(userId);
        JSONObject json = u == null ? new JSONObject(true) : u.toJson();
        json.put("userId", userId);
        json.put("isGainedNewUserCoupons", newUserCouponsTaken.contains(userId) ? 1 : 0);
        json.put("cash", data.balance(userId) / 100.0);
        return json;
    }

    /** The me area's invite profit records (statement type 6) of the user. */
    private List<JSONObject> profits(int userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : me().account(userId).records) {
            if (e.getIntValue("type") == 6) {
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return list;
    }

    private void inviteAccount(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, id);
        if (user == null) {
            return;
        }
        double one = 0;
        double two = 0;
        for (JSONObject e : profits(user.userId)) {
            if (e.getIntValue("inviteUserLevel") == 1) {
                one += e.getDoubleValue("money");
            } else {
                two += e.getDoubleValue("money");
            }
        }
        JSONObject datas = new JSONObject(true);
        datas.put("inviteAmount", round(one + two));
        datas.put("inviteAmount1", round(one));
        datas.put("inviteAmount2", round(two));
        r.ok(res(200, "", datas));
    }

    private void inviteDetails(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        List<JSONObject> list = profits(user.userId);
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? list.size() : parseInt(r.text("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < list.size() && i < start + amount; i++) {
            JSONObject e = list.get(i);
            JSONObject d = new JSONObject(true);
            d.put("cashId", list.size() - i);
            d.put("userId", user.userId);
            d.put("type", 6);
            d.put("status", e.getIntValue("status"));
            d.put("money", e.getDoubleValue("money"));
            d.put("createTime", e.getLongValue("createTime"));
            d.put("reason", e.getIntValue("inviteUserLevel") == 1 ? "一级邀请收益" : "二级邀请收益");
            d.put("inviteUserId", e.getIntValue("inviteUserId"));
            d.put("inviteUserLevel", e.getIntValue("inviteUserLevel"));
            JSONObject dto = userDto(e.getIntValue("inviteUserId"));
            dto.put("cash", (int) dto.getDoubleValue("cash"));
            d.put("inviteUserDTO", dto);
            page.add(d);
        }
        r.ok(res(200, "", page));
    }

    /** The user as the home tab reads it: whether the new-user gift was taken. */
    private void user(ApiRequest r, String id) throws IOException {
        ServerData.User user = self(r, id);
        if (user != null) {
            r.ok(res(200, "", userDto(user.userId)));
        }
    }

    /** The new-user coupons (seed: newUserCoupons) once: datas 0 given now, 1 taken before. */
    private void newUserCoupons(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.text("userId"));
        if (user == null) {
            return;
        }
        if (!newUserCouponsTaken.add(user.userId)) {
            r.ok(res(200, "已领取过", 1));
            return;
        }
        JSONArray given = seed.getJSONArray("newUserCoupons");
        for (int i = 0; given != null && i < given.size(); i++) {
            me().giveCoupon(user.userId, given.getIntValue(i), 30, 0);
        }
        r.ok(res(200, "领取成功", 0));
    }

    private int shared(int userId) {
        int n = shares.getOrDefault(userId, 0) + 1;
        shares.put(userId, n);
        return n;
    }

    private void share(ApiRequest r) throws IOException {
        JSONObject share = r.json == null ? null : r.json.getJSONObject("share");
        ServerData.User user = self(r, share == null ? null : share.getString("userId"));
        if (user != null) {
            r.ok(res(200, "", shared(user.userId)));
        }
    }

    private long zcoins(int userId) {
        Long z = zcoins.get(userId);
        return z == null ? 0 : z;
    }

    private List<JSONObject> logs(int userId) {
        return zcoinLogs.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private void log(int userId, int type, long hundredths) {
        JSONObject e = new JSONObject(true);
        e.put("type", type);
        e.put("amount", hundredths / 100.0);
        e.put("createTime", System.currentTimeMillis());
        logs(userId).add(e);
    }

    /** The Z-coins, their rates (Z-coins per yuan) and the packs offered (seed: zcoinPacks). */
    private void currency(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        JSONObject datas = new JSONObject(true);
        datas.put("amount", plain(zcoins(user.userId) / 100.0));
        datas.put("withdrawal_diacount", plain(seed.getDoubleValue("withdrawalDiscount")));
        datas.put("discount", plain(seed.getDoubleValue("rechargeDiscount")));
        datas.put("limit_conf", seed.getJSONArray("zcoinPacks"));
        r.ok(res(200, "", datas));
    }

    /** Z-coins bought from the balance: an offered pack's, else money times the rate; 214000 over the balance. */
    private void buyZcoins(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        double money = parseDouble(r.text("money"));
        long fen = Math.round(money * 100);
        if (fen <= 0) {
            r.ok(res(400, "金额不正确", null));
            return;
        }
        if (fen > data.balance(user.userId)) {
            r.ok(res(214000, "账户余额不足", null));
            return;
        }
        double bought = money * seed.getDoubleValue("rechargeDiscount");
        JSONArray packs = seed.getJSONArray("zcoinPacks");
        for (int i = 0; packs != null && i < packs.size(); i++) {
            if (Math.round(packs.getJSONObject(i).getDoubleValue("money") * 100) == fen) {
                bought = packs.getJSONObject(i).getDoubleValue("zzMoney");
            }
        }
        long hundredths = Math.round(bought * 100);
        data.addBalance(user.userId, -fen);
        zcoins.put(user.userId, zcoins(user.userId) + hundredths);
        log(user.userId, 1, hundredths);
        me().record(user.userId, 3, 1, fen / 100.0, System.currentTimeMillis());
        r.ok(res(200, "", data.balance(user.userId) / 100.0));
    }

    /** Z-coins back to the balance at the withdrawal rate (Z-coins per yuan); not over the Z-coins held. */
    private void exchange(ApiRequest r) throws IOException {
        ServerData.User user = self(r, null);
        if (user == null) {
            return;
        }
        long hundredths = Math.round(parseDouble(r.text("amount")) * 100);
        if (hundredths <= 0 || hundredths > zcoins(user.userId)) {
            r.ok(res(400, "Z币不足", null));
            return;
        }
        long fen = Math.round(hundredths / seed.getDoubleValue("withdrawalDiscount"));
        zcoins.put(user.userId, zcoins(user.userId) - hundredths);
        data.addBalance(user.userId, fen);
        log(user.userId, 0, hundredths);
        r.ok(res(200, "", data.balance(user.userId) / 100.0));
    }

    /** Gifts the user received (type 1) or sent (type 0), newest first, with the other side's user. */
    private void gifts(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        boolean received = "1".equals(r.text("type"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : gifts) {
            if (g.getIntValue(received ? "toUserId" : "fromUserId") == user.userId) {
                JSONObject e = new JSONObject(true);
                e.put("giftName", g.getString("giftName"));
                e.put("createTime", g.getLongValue("createTime"));
                e.put("userDTO", userDto(g.getIntValue(received ? "fromUserId" : "toUserId")));
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? list.size() : parseInt(r.text("amount"));
        r.ok(res(200, "", new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(list.size(), start + amount)))));
    }

    /** The invite tasks (seed: tasks) with their goods (the buy area's) and how many the user has invited. */
    private void tasks(ApiRequest r) throws IOException {
        ServerData.User user = self(r, r.param("userId"));
        if (user == null) {
            return;
        }
        BuyHandler buy = null;
        for (StubServer.Area area : areas) {
            buy = area instanceof BuyHandler ? (BuyHandler) area : buy;
        }
        JSONArray list = new JSONArray();
        JSONArray tasks = seed.getJSONArray("tasks");
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            JSONObject task = tasks.getJSONObject(i).clone();
            task.put("goods", buy.goodsJsonOf(task.getIntValue("goodsId")));
            task.put("invite_num", invited(user.userId, 1).size());
            task.put("exchange", 0);
            task.put("status", 0);
            list.add(task);
        }
        r.ok(res(200, "", list));
    }

    private void feedback(ApiRequest r) throws IOException {
        String content = r.text("content");
        if (content.isEmpty()) {
            r.ok(res(400, "反馈内容不能为空", null));
            return;
        }
        if (data.users.get(parseInt(r.text("userId"))) == null) {
            r.ok(res(400, "没有该用户", null));
            return;
        }
        JSONObject f = new JSONObject(true);
        f.put("userId", parseInt(r.text("userId")));
        f.put("content", content);
        f.put("createTime", System.currentTimeMillis());
        feedback.add(f);
        r.ok(res(200, "", feedback.size()));
    }

    private static String plain(double value) {
        return value % 1 == 0 ? String.valueOf((long) value) : String.valueOf(round(value));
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

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject res(int code, String msg, Object datas) {
        return AccountHandler.res(code, msg, datas);
    }
}
