// Part of the stand-in for the app's own server (see StubServer): the "social" area. Want-to-buy
// demands (wantbuy/count, recommendList, create, create/v2, get, list, cancel, cancelReasons,
// addCancelReason, reCreate) and the sellers' quotes on them (wantbuy/seller/price,
// price/canPriceList/v2, price/list, price/get, price/edit, setWantBuySeller) and the app's reports
// of what the user did there (wantbuy/action). A demand waits for
// quotes for the app's "want-wait-time" (minutes, from the app config) and is then closed.
// Notices (inform/message): the seeded ones everybody gets, plus each user's own (a quote on
// the user's demand makes one).
// The map pages' demand (wantbuy/create/v2) is paid for: the want-to-buy fee (the app config's
// "want_buy_fee", yuan, 10 when unset) is taken from the balance ("zzht"), or a Ping++ charge is
// answered, and the demand waits unpaid, out of the sellers' lists. The standard goods names the
// map's input page suggests (shop/standardGoods/search: the names of the buy area's goods).
// Each quote is also a one-piece goods of its seller (goods QUOTE_GOODS + quote id, in the buy
// area's goods), which the buyer orders and pays like any goods; once that order is paid the demand
// is ordered (status 2, with the order's id and status).
// Likes received (inform/likes): who liked the user's videos and comments (LiveHandler's likes).
// State: the "social" section of seed.json, then changed by the requests.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SocialHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    private static final long MINUTE = 60L * 1000;
    /** A quote is sold as the goods QUOTE_GOODS + its id (one piece, in the buy area's goods). */
    static final int QUOTE_GOODS = 70000;

    /** One want-to-buy demand. status 0 waiting, 1 quoted, 2 ordered, 9 cancelled, 10 closed. */
    static class Demand {
        int id;
        int userId;
        String name = "";
        String remark = "";
        String img = "";
        String channel = "";
        int status;
        int cancelReason;
        long createTime;
        long priceTime;
        long closeTime;
        long cancelTime;
        /** posted with a Ping++ channel that never said paid: the sellers don't see it. */
        boolean unpaid;
        final List<Quote> quotes = new ArrayList<>();
    }

    /** One seller's quote on a demand. */
    static class Quote {
        int id;
        int wantsId;
        int sellerId;
        double price;
        String remark = "";
        long createTime;
    }

    private final ServerData data;
    private final JSONObject seed;
    private final Map<Integer, Demand> demands = new LinkedHashMap<>();
    /** Sellers who switched off the want-to-buy orders. */
    private final Set<Integer> sellersOff = new LinkedHashSet<>();
    /** The user actions the app reported (wantbuy/action). */
    private final List<JSONObject> actions = new ArrayList<>();
    /** Users who may not send chat messages. */
    private final Set<Integer> gagged = new LinkedHashSet<>();
    /** "sendUserId:receiveUserId": a buyer asked the seller to reply. */
    private final Set<String> reminders = new LinkedHashSet<>();
    /** Each user's own notices (inform/message), e.g. a seller's quote on the user's demand. */
    private final Map<Integer, List<JSONObject>> inbox = new LinkedHashMap<>();
    private int nextDemandId = 40001;
    private int nextQuoteId = 1;
    private final long started = System.currentTimeMillis();

    /** The server's areas: the follow set is the live area's (LiveHandler.follows). */
    private final List<StubServer.Area> areas;

    SocialHandler(ServerData data, List<StubServer.Area> areas) {
        this.data = data;
        this.areas = areas;
        JSONObject social = data.seed.getJSONObject("social");
        seed = social == null ? new JSONObject() : social;
        JSONArray seedGagged = seed.getJSONArray("gagged");
        for (int i = 0; seedGagged != null && i < seedGagged.size(); i++) {
            gagged.add(seedGagged.getIntValue(i));
        }
        JSONArray seeded = seed.getJSONArray("demands");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject d = seeded.getJSONObject(i);
            Demand demand = newDemand(d.getIntValue("userId"), d.getString("name"), d.getString("remark"), d.getString("img"));
            if (d.getIntValue("id") != 0) {
                demands.remove(demand.id);
                demand.id = d.getIntValue("id");
                demands.put(demand.id, demand);
                nextDemandId = Math.max(nextDemandId, demand.id + 1);
            }
            demand.createTime = started - d.getLongValue("minutesAgo") * MINUTE;
            JSONArray prices = d.getJSONArray("prices");
            for (int j = 0; prices != null && j < prices.size(); j++) {
                JSONObject p = prices.getJSONObject(j);
                quote(demand, p.getIntValue("sellerId"), p.getDoubleValue("price"), p.getString("remark"), demand.createTime);
            }
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        String rest;
        if (get.equals(API + "users/shutup")) {
            ServerData.User user = signedIn(r);
            if (user != null) {
                r.ok(res(200, "", gagged.contains(user.userId) ? 1 : 0));
            }
            return true;
        } else if (r.path.equals(API + "users/userMessageReminding")) {
            remind(r, "POST".equals(r.method));
            return true;
        } else if ((rest = under(get, API + "users/userinfo/")) != null) {
            // the caller's own user center is the me area's
            ServerData.User caller = data.userByToken(r.bearer());
            if (caller == null || caller.userId == parseInt(rest)) {
                return false;
            }
            profile(r, parseInt(rest));
            return true;
        } else if (get.equals(API + "follows/followers") || get.equals(API + "follows/followeds")) {
            followList(r, get.endsWith("followers"));
            return true;
        } else if (get.equals(API + "customer")) {
            r.ok(res(200, "", seed.getJSONArray("customerPhones") == null ? new JSONArray() : seed.getJSONArray("customerPhones")));
            return true;
        } else if (get.equals(API + "inform/message")) {
            notifications(r);
            return true;
        } else if (get.equals(API + "domain/get_appversion")) {
            JSONObject v = seed.getJSONObject("appVersion");
            String text = v == null ? "{}" : v.toJSONString().replace("${server}", "http://" + r.header("Host"));
            r.ok(res(200, "", com.alibaba.fastjson.JSON.parseObject(text)));
            return true;
        }
        if (get.equals(API + "inform/likes")) {
            likes(r);
            return true;
        } else if (get.equals(API + "shop/standardGoods/search")) {
            standardGoods(r);
            return true;
        }
        if (!r.path.startsWith(API + "wantbuy/")) {
            return false;
        }
        closeExpired();
        ordered();
        if (get.equals(API + "wantbuy/count")) {
            count(r);
        } else if (get.equals(API + "wantbuy/recommendList")) {
            recommendList(r);
        } else if (post.equals(API + "wantbuy/create/v2")) {
            createPaid(r);
        } else if (post.equals(API + "wantbuy/create") || post.equals(API + "wantbuy/create/v2")) {
            create(r);
        } else if (get.equals(API + "wantbuy/get")) {
            Demand d = demands.get(parseInt(r.text("id")));
            r.ok(d == null ? res(404, "需求不存在", null) : res(200, "", demandJson(d, true)));
        } else if (get.equals(API + "wantbuy/list")) {
            myList(r);
        } else if (post.equals(API + "wantbuy/cancel") || post.equals(API + "wantbuy/addCancelReason")) {
            cancel(r);
        } else if (get.equals(API + "wantbuy/cancelReasons")) {
            r.ok(res(200, "", seed.getJSONArray("cancelReasons") == null ? new JSONArray() : seed.getJSONArray("cancelReasons")));
        } else if (post.equals(API + "wantbuy/reCreate")) {
            reCreate(r);
        } else if (get.equals(API + "wantbuy/seller/price/canPriceList/v2")) {
            canPriceList(r);
        } else if (post.equals(API + "wantbuy/seller/price")) {
            offer(r);
        } else if (get.equals(API + "wantbuy/seller/price/list")) {
            offerList(r);
        } else if (get.equals(API + "wantbuy/seller/price/get")) {
            // the quote's demand with its quotes, as the seller's quote page reads it
            Quote q = quoteOf(parseInt(r.text("priceId")));
            r.ok(q == null ? res(404, "报价不存在", null) : res(200, "", demandJson(demands.get(q.wantsId), true)));
        } else if (post.equals(API + "wantbuy/seller/price/edit")) {
            editOffer(r);
        } else if (post.equals(API + "wantbuy/action")) {
            // the app's record of what the user did on the want-to-buy pages
            JSONObject action = new JSONObject(true);
            for (String key : new String[] {"userId", "wantId", "page", "action"}) {
                action.put(key, parseInt(r.text(key)));
            }
            actions.add(action);
            r.ok(res(200, "", null));
        } else if (post.equals(API + "wantbuy/setWantBuySeller")) {
            ServerData.User user = signedIn(r);
            if (user != null) {
                // type 1 takes want-to-buy orders, 0 stops taking them
                if ("0".equals(r.text("type"))) {
                    sellersOff.add(user.userId);
                } else {
                    sellersOff.remove(user.userId);
                }
                r.ok(res(200, "", null));
            }
        } else {
            return false;
        }
        return true;
    }

    private Demand newDemand(int userId, String name, String remark, String img) {
        Demand d = new Demand();
        d.id = nextDemandId++;
        d.userId = userId;
        d.name = name == null ? "" : name;
        d.remark = remark == null ? "" : remark;
        d.img = img == null ? "" : img;
        d.createTime = System.currentTimeMillis();
        demands.put(d.id, d);
        return d;
    }

    private Quote quote(Demand d, int sellerId, double price, String remark, long time) {
        Quote q = new Quote();
        q.id = nextQuoteId++;
        q.wantsId = d.id;
        q.sellerId = sellerId;
        q.price = price;
        q.remark = remark == null ? "" : remark;
        q.createTime = time;
        d.quotes.add(q);
        d.status = 1;
        d.priceTime = time;
        quoteGoods(d, q);
        return q;
    }

    private Quote quoteOf(int id) {
        for (Demand d : demands.values()) {
            for (Quote q : d.quotes) {
                if (q.id == id) {
                    return q;
                }
            }
        }
        return null;
    }

    /** The minutes a demand waits (the app config's want-wait-time), in ms. */
    private long waitTime() {
        for (int i = 0; data.domains != null && i < data.domains.size(); i++) {
            JSONObject d = data.domains.getJSONObject(i);
            if ("want-wait-time".equals(d.getString("name"))) {
                return parseInt(d.getString("src")) * MINUTE;
            }
        }
        return MINUTE;
    }

    /** Demands still open after the wait time are closed (status 10). */
    private void closeExpired() {
        long now = System.currentTimeMillis();
        for (Demand d : demands.values()) {
            if ((d.status == 0 || d.status == 1) && now - d.createTime > waitTime()) {
                d.status = 10;
                d.closeTime = d.createTime + waitTime();
            }
        }
    }

    private void count(ApiRequest r) throws IOException {
        int sellers = 0;
        for (ServerData.User u : data.users.values()) {
            if (u.role == 1 && !sellersOff.contains(u.userId)) {
                sellers++;
            }
        }
        JSONArray list = new JSONArray();
        list.add(nameValue("seller_num", sellers));
        list.add(nameValue("buyer_num", demands.size()));
        r.ok(res(200, "", list));
    }

    /** Everybody's paid demands, newest first (the ticker of the want-to-buy page). */
    private void recommendList(ApiRequest r) throws IOException {
        List<Demand> all = new ArrayList<>(demands.values());
        all.removeIf(d -> d.unpaid);
        java.util.Collections.reverse(all);
        r.ok(res(200, "", page(all, r, false)));
    }

    private void myList(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        List<Demand> mine = new ArrayList<>();
        for (Demand d : demands.values()) {
            if (d.userId == user.userId) {
                mine.add(0, d);
            }
        }
        r.ok(res(200, "", page(mine, r, false)));
    }

    private JSONArray page(List<Demand> list, ApiRequest r, boolean prices) {
        int start = parseInt(r.text("start"));
        int amount = r.text("amount").isEmpty() ? 20 : parseInt(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < list.size() && i < start + amount; i++) {
            out.add(demandJson(list.get(i), prices));
        }
        return out;
    }

    /** A demand names what is wanted, and a user has at most 5 open: else refused (answered here). */
    private boolean mayPost(ApiRequest r, ServerData.User user) throws IOException {
        if (r.text("name").isEmpty()) {
            r.ok(res(500, "请输入您的需求", null));
            return false;
        }
        int open = 0;
        for (Demand d : demands.values()) {
            if (d.userId == user.userId && (d.status == 0 || d.status == 1) && !d.unpaid) {
                open++;
            }
        }
        if (open >= 5) {
            r.ok(res(230000, "叫单太多", null));
            return false;
        }
        return true;
    }

    private void create(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        if (!mayPost(r, user)) {
            return;
        }
        String img = r.text("img");
        if (img.isEmpty() && (r.files.containsKey("file") || r.files.containsKey("filenull"))) {
            img = "/img/wantbuy/" + nextDemandId + ".jpg";
        }
        Demand d = newDemand(user.userId, r.text("name"), r.text("remark"), img);
        d.channel = r.text("channel");
        r.ok(res(200, "", demandJson(d, true)));
    }

    private void cancel(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        Demand d = demands.get(parseInt(r.text("id")));
        if (d == null || d.userId != user.userId) {
            r.ok(res(404, "需求不存在", null));
            return;
        }
        if (d.status == 2) {
            r.ok(res(231000, "需求已成交，不能取消", null));
            return;
        }
        if (d.status != 9) {
            d.status = 9;
            d.cancelTime = System.currentTimeMillis();
        }
        if (!r.text("cancelReason").isEmpty()) {
            d.cancelReason = parseInt(r.text("cancelReason"));
        }
        r.ok(res(200, "", demandJson(d, false)));
    }

    /** Posts the same demand again as a new one. */
    private void reCreate(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        Demand old = demands.get(parseInt(r.text("wantId")));
        if (old == null || old.userId != user.userId) {
            r.ok(res(404, "需求不存在", null));
            return;
        }
        if (old.status == 0 || old.status == 1) {
            old.status = 10;
            old.closeTime = System.currentTimeMillis();
        }
        Demand d = newDemand(user.userId, old.name, old.remark, old.img);
        r.ok(res(200, "", demandJson(d, true)));
    }

    /** The seller's grab list: open demands of others, with the seller's deal numbers. */
    private void canPriceList(ApiRequest r) throws IOException {
        int sellerId = parseInt(r.text("sellerId"));
        List<Demand> open = new ArrayList<>();
        for (Demand d : demands.values()) {
            if ((d.status == 0 || d.status == 1) && d.userId != sellerId && !quotedBy(d, sellerId) && !d.unpaid) {
                open.add(0, d);
            }
        }
        JSONObject body = new JSONObject(true);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long todayFen = 0, totalFen = 0;
        int todayCount = 0, totalCount = 0;
        for (JSONObject order : wantOrders()) {
            if (order.getIntValue("sellerId") == sellerId && order.getIntValue("status") >= 1) {
                totalCount++;
                totalFen += order.getLongValue("amount");
                todayCount += order.getLongValue("createTime") >= today ? 1 : 0;
                todayFen += order.getLongValue("createTime") >= today ? order.getLongValue("amount") : 0;
            }
        }
        body.put("todayOrderAmount", todayFen / 100.0);
        body.put("todayOrderCount", todayCount);
        body.put("totalOrderAmount", totalFen / 100.0);
        body.put("totalOrderCount", totalCount);
        body.put("wantBuyWants", page(open, r, false));
        r.ok(res(200, "", body));
    }

    /** The orders placed for a demand (a goods line with its wantId), not canceled: the shared order store. */
    private List<JSONObject> wantOrders() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray orders = data.seed.getJSONObject("seller").getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            JSONArray lines = order.getJSONArray("lines");
            for (int k = 0; lines != null && k < lines.size(); k++) {
                if (lines.getJSONObject(k).getIntValue("wantId") > 0 && !order.getBooleanValue("canceled")) {
                    list.add(order);
                    break;
                }
            }
        }
        return list;
    }

    private boolean quotedBy(Demand d, int sellerId) {
        for (Quote q : d.quotes) {
            if (q.sellerId == sellerId) {
                return true;
            }
        }
        return false;
    }

    private void offer(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        Demand d = demands.get(parseInt(r.text("wantId")));
        if (d == null || !(d.status == 0 || d.status == 1)) {
            r.ok(res(231000, "需求当前状态不允许报价", null));
            return;
        }
        if (quotedBy(d, user.userId)) {
            r.ok(res(233000, "您已经报过价了", null));
            return;
        }
        Quote q = quote(d, user.userId, parseDouble(r.text("price")), r.text("remark"), System.currentTimeMillis());
        // the buyer hears of the quote (informType 3: a want-to-buy notice)
        JSONObject notice = new JSONObject(true);
        notice.put("informType", 3);
        notice.put("title", "您的求购有新报价");
        notice.put("message", user.nickname + " 为「" + d.name + "」报价 ¥" + String.format(java.util.Locale.US, "%.2f", q.price));
        notice.put("imgUrl", "");
        notice.put("informUrl", "");
        notice.put("createTime", q.createTime);
        inbox.computeIfAbsent(d.userId, k -> new ArrayList<>()).add(notice);
        r.ok(res(200, "", quoteJson(q, false)));
    }

    private void offerList(ApiRequest r) throws IOException {
        int sellerId = parseInt(r.text("sellerId"));
        JSONArray out = new JSONArray();
        for (Demand d : demands.values()) {
            for (Quote q : d.quotes) {
                if (q.sellerId == sellerId) {
                    out.add(0, quoteJson(q, true));
                }
            }
        }
        r.ok(res(200, "", out));
    }

    private void editOffer(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        Quote q = quoteOf(parseInt(r.text("id")));
        Demand d = q == null ? null : demands.get(q.wantsId);
        if (q == null || q.sellerId != user.userId || d == null || d.status != 1) {
            r.ok(res(231000, "需求当前状态不允许报价", null));
            return;
        }
        q.price = parseDouble(r.text("price"));
        if (!r.text("remark").isEmpty()) {
            q.remark = r.text("remark");
        }
        quoteGoods(d, q);
        r.ok(res(200, "", quoteJson(q, false)));
    }

    private JSONObject demandJson(Demand d, boolean prices) {
        long now = System.currentTimeMillis();
        JSONObject json = new JSONObject(true);
        json.put("id", d.id);
        json.put("name", d.name);
        json.put("img", d.img);
        json.put("remark", d.remark);
        json.put("status", d.status);
        JSONObject order = orderOf(d);
        json.put("orderStatus", order == null ? 0 : order.getIntValue("status"));
        json.put("orderId", order == null ? 0 : order.getIntValue("orderId"));
        json.put("elapseTime", Math.max(0, now - d.createTime));
        json.put("createTime", d.createTime);
        json.put("closeTime", d.closeTime);
        json.put("priceTime", d.priceTime);
        json.put("orderTime", order == null ? 0 : order.getLongValue("createTime"));
        json.put("cancelTime", d.cancelTime);
        json.put("sellerId", d.quotes.isEmpty() ? 0 : d.quotes.get(0).sellerId);
        json.put("buyer", userJson(d.userId));
        if (prices) {
            JSONArray list = new JSONArray();
            for (Quote q : d.quotes) {
                list.add(quoteJson(q, false));
            }
            json.put("prices", list);
        }
        return json;
    }

    private JSONObject quoteJson(Quote q, boolean withWant) {
        JSONObject json = new JSONObject(true);
        json.put("id", q.id);
        json.put("wantsId", q.wantsId);
        json.put("sellerId", q.sellerId);
        json.put("price", q.price);
        json.put("remark", q.remark);
        json.put("createTime", q.createTime);
        json.put("seller", userJson(q.sellerId));
        Demand d = demands.get(q.wantsId);
        json.put("status", d == null ? 0 : d.status);
        if (withWant && d != null) {
            json.put("want", demandJson(d, false));
        }
        return json;
    }

    private JSONObject userJson(int userId) {
        ServerData.User u = data.users.get(userId);
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        json.put("nickname", u == null ? "" : u.nickname);
        json.put("icon", u == null ? "" : u.icon);
        json.put("username", u == null ? "" : u.username);
        json.put("signature", u == null ? "" : u.signature);
        json.put("role", u == null ? 0 : u.role);
        json.put("address", "");
        return json;
    }

    private ServerData.User signedIn(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            JSONObject body = new JSONObject(true);
            body.put("error", "invalid_token");
            body.put("error_description", "Invalid access token");
            r.reply(401, body);
        }
        return user;
    }

    /** GET: has the sender asked for a reply (1) or not (0); POST: asks. */
    private void remind(ApiRequest r, boolean post) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        String key = user.userId + ":" + parseInt(r.text("receiveUserId"));
        if (post) {
            reminders.add(key);
            r.ok(res(200, "", 1));
        } else {
            r.ok(res(200, "", reminders.contains(key) ? 1 : 0));
        }
    }

    /** The follow set of the live area ("followerId:followedId"), or an empty one. */
    private Set<String> follows() {
        for (StubServer.Area area : areas) {
            if (area instanceof LiveHandler) {
                return ((LiveHandler) area).follows;
            }
        }
        return new LinkedHashSet<String>();
    }

    private int count(int userId, boolean fans) {
        int n = 0;
        for (String pair : follows()) {
            String[] ids = pair.split(":");
            if (String.valueOf(userId).equals(fans ? ids[1] : ids[0])) {
                n++;
            }
        }
        return n;
    }

    /** Another user's public page (the caller's own is the me area's user center). */
    private void profile(ApiRequest r, int id) throws IOException {
        ServerData.User viewer = data.userByToken(r.bearer());
        ServerData.User u = data.users.get(id);
        if (u == null) {
            r.ok(res(404, "用户不存在", null));
            return;
        }
        JSONObject user = publicUser(u, viewer == null ? 0 : viewer.userId);
        MeHandler me = data.area(MeHandler.class);
        BuyHandler buy = data.area(BuyHandler.class);
        user.put("couponsCount", me == null ? 0 : me.validCoupons(u.userId).size());
        float score = buy == null ? -1 : buy.sellerScore(u.userId);
        user.put("score", score >= 0 ? score : u.role == 1 ? 5 : 0);// a seller no buyer has scored yet: full marks
        JSONObject time = seed.getJSONObject("serviceTimes") == null ? null
                : seed.getJSONObject("serviceTimes").getJSONObject(String.valueOf(id));
        if (time != null) {
            user.put("serviceTime", time);
        }
        // the shop's video, as the seller area keeps it
        JSONObject video = data.seed.getJSONObject("seller").getJSONObject("shopVideos").getJSONObject(String.valueOf(id));
        if (video != null) {
            user.putAll(video);// vodFileName, coverImagePath
        }
        JSONObject datas = new JSONObject(true);
        datas.put("user", user);
        datas.put("orderList", new JSONArray());
        r.ok(res(200, "", datas));
    }

    private JSONObject publicUser(ServerData.User u, int viewer) {
        JSONObject json = new JSONObject(true);
        json.put("userId", u.userId);
        json.put("username", u.username);
        json.put("nickname", u.nickname);
        json.put("icon", u.icon);
        json.put("signature", u.signature);
        json.put("role", u.role);
        json.put("shopType", 0);
        JSONObject addresses = seed.getJSONObject("addresses");
        json.put("address", addresses == null || addresses.getString(String.valueOf(u.userId)) == null
                ? "" : addresses.getString(String.valueOf(u.userId)));
        json.put("isFollow", follows().contains(viewer + ":" + u.userId) ? 1 : 0);
        json.put("fans_count", count(u.userId, true));
        json.put("follow_count", count(u.userId, false));
        return json;
    }

    /** followers: who follows userId (FansBean, "follower"); followeds: whom userId follows (FollowBean, "followed"). */
    private void followList(ApiRequest r, boolean followers) throws IOException {
        ServerData.User viewer = signedIn(r);
        if (viewer == null) {
            return;
        }
        int userId = parseInt(r.text("userId"));
        List<JSONObject> rows = new ArrayList<>();
        for (String pair : follows()) {
            String[] ids = pair.split(":");
            int follower = parseInt(ids[0]);
            int followed = parseInt(ids[1]);
            if ((followers ? followed : follower) != userId) {
                continue;
            }
            ServerData.User other = data.users.get(followers ? follower : followed);
            if (other == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("followerId", follower);
            row.put("followedId", followed);
            row.put("createTime", 0);
            row.put(followers ? "follower" : "followed", publicUser(other, viewer.userId));
            rows.add(0, row);
        }
        int start = parseInt(r.text("start"));
        int amount = r.text("amount").isEmpty() ? 20 : parseInt(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < rows.size() && i < start + amount; i++) {
            out.add(rows.get(i));
        }
        r.ok(res(200, "", out));
    }

    /** The notices everybody gets and the user's own, newest first. */
    private void notifications(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        JSONArray seeded = seed.getJSONArray("notifications");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject n = seeded.getJSONObject(i).clone();
            n.put("createTime", started - n.getLongValue("minutesAgo") * MINUTE);
            n.remove("minutesAgo");
            rows.add(n);
        }
        rows.addAll(inbox.getOrDefault(user.userId, new ArrayList<JSONObject>()));
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int start = parseInt(r.text("start"));
        int amount = r.text("amount").isEmpty() ? 20 : parseInt(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < rows.size() && i < start + amount; i++) {
            out.add(rows.get(i));
        }
        r.ok(res(200, "", out));
    }

    /**
     * The quote as a goods of its seller in the buy area's goods (seed "buy" goods, which the buy
     * and seller areas read, and BuyHandler's own map): the demand's name and image, the quote's
     * price, one piece; status -1 keeps it out of the shop's lists.
     */
    private void quoteGoods(Demand d, Quote q) {
        JSONArray all = data.seed.getJSONObject("buy").getJSONArray("goods");
        JSONObject good = null;
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("goodsId") == QUOTE_GOODS + q.id) {
                good = all.getJSONObject(i);
            }
        }
        if (good == null) {
            good = new JSONObject(true);
            good.put("goodsId", QUOTE_GOODS + q.id);
            all.add(good);
            JSONArray sizes = new JSONArray();
            JSONObject size = new JSONObject(true);
            size.put("sizeId", 0);
            size.put("name", "");
            size.put("inventory", 1);
            sizes.add(size);
            good.put("sizes", sizes);
        }
        good.put("sellerId", q.sellerId);
        good.put("name", d.name);
        good.put("price", q.price);
        good.put("expressCost", 0.0);
        good.put("countryName", "");
        good.put("brand", "");
        good.put("city", "");
        good.put("arrivalDays", 0);
        good.put("expressType", 1);
        JSONArray images = new JSONArray();
        images.add(d.img);
        good.put("images", images);
        good.put("status", -1);
        good.put("wantId", d.id);
        good.put("wantPriceId", q.id);
        good.getJSONArray("sizes").getJSONObject(0).put("price", q.price);
        for (StubServer.Area area : areas) {
            if (area instanceof BuyHandler) {
                ((BuyHandler) area).addGoods(good);
            }
        }
    }

    /** The order (shared order store) that buys one of the demand's quotes and isn't cancelled, or null. */
    private JSONObject orderOf(Demand d) {
        JSONArray orders = data.seed.getJSONObject("seller").getJSONArray("orders");
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            JSONArray lines = order.getJSONArray("lines");
            for (int k = 0; lines != null && !order.getBooleanValue("canceled") && k < lines.size(); k++) {
                if (lines.getJSONObject(k).getIntValue("wantId") == d.id) {
                    return order;
                }
            }
        }
        return null;
    }

    /** A demand whose quote was bought and paid (its order to ship or on) is ordered (status 2). */
    private void ordered() {
        for (Demand d : demands.values()) {
            JSONObject order = orderOf(d);
            if (order != null && order.getIntValue("status") >= 1 && d.status != 2) {
                d.status = 2;
            }
        }
    }

    /** The want-to-buy fee in fen: the app config's "want_buy_fee" (yuan), 10 yuan when unset. */
    private long fee() {
        for (int i = 0; data.domains != null && i < data.domains.size(); i++) {
            JSONObject d = data.domains.getJSONObject(i);
            if ("want_buy_fee".equals(d.getString("name")) && parseInt(d.getString("src")) > 0) {
                return parseInt(d.getString("src")) * 100L;
            }
        }
        return 1000;
    }

    /** A demand paid for with its fee: "zzht" from the balance, another channel gets an unpaid Ping++ charge. */
    private void createPaid(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        if (!mayPost(r, user)) {
            return;
        }
        String channel = r.text("channel");
        long fen = fee();
        if ("zzht".equals(channel) && data.balance(user.userId) < fen) {
            r.ok(res(2033, "余额不足", null));
            return;
        }
        Demand d = newDemand(user.userId, r.text("name"), r.text("remark"), "");
        d.channel = channel;
        JSONObject datas = new JSONObject(true);
        datas.put("wantBuy", demandJson(d, true));
        if ("zzht".equals(channel)) {
            data.addBalance(user.userId, -fen);
        } else {
            d.unpaid = true;
            JSONObject charge = new JSONObject(true);
            charge.put("id", "ch_" + data.newToken().substring(0, 24));
            charge.put("object", "charge");
            charge.put("channel", channel);
            charge.put("order_no", "want" + d.id);
            charge.put("amount", fen);
            charge.put("currency", "cny");
            charge.put("paid", false);
            datas.put("charge", charge);
        }
        r.ok(res(200, "", datas));
    }

    /** The buy area's goods names that hold the text sent. */
    private void standardGoods(ApiRequest r) throws IOException {
        String name = r.text("goodsName").trim();
        JSONArray out = new JSONArray();
        JSONArray goods = data.seed.getJSONObject("buy").getJSONArray("goods");
        for (int i = 0; !name.isEmpty() && goods != null && i < goods.size(); i++) {
            String one = goods.getJSONObject(i).getString("name");
            if (one != null && one.contains(name) && !out.contains(one) && goods.getJSONObject(i).getIntValue("status") >= 0) {
                out.add(one);
            }
        }
        r.ok(res(200, "", out));
    }

    /** Who liked the user's videos and comments, newest first (the live area's likes). */
    private void likes(ApiRequest r) throws IOException {
        ServerData.User user = signedIn(r);
        if (user == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (StubServer.Area area : areas) {
            if (area instanceof LiveHandler) {
                for (JSONObject like : ((LiveHandler) area).likesOf(user.userId)) {
                    ServerData.User u = data.users.get(like.getIntValue("userId"));
                    if (u == null || u.userId == user.userId) {
                        continue;
                    }
                    like.put("nickname", u.nickname);
                    like.put("icon", u.icon);
                    rows.add(like);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int start = parseInt(r.text("start"));
        int amount = r.text("amount").isEmpty() ? 20 : parseInt(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < rows.size() && i < start + amount; i++) {
            out.add(rows.get(i));
        }
        r.ok(res(200, "", out));
    }

    private static String under(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static JSONObject nameValue(String name, int value) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", value);
        return o;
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
