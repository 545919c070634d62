// Part of the stand-in for the app's own server (see StubServer): the buyer's area. Goods detail (with the seller's coupons),
// the cart (list, add, quantity, check, delete), shipping addresses, the order preview, placing
// orders, the buyer's order lists, badges (shop/orders/superscript) and details, cancel and confirm receipt, payment (the account
// balance pays at once; other channels get a charge for Ping++, which leaves the order unpaid),
// the account balance, and refund requests. State is seeded from seed.json's "buy" section.
// Also: the user's coupons that fit an order (MeHandler's store), used once by the order, and the
// coupon of a shared review (comments/coupon); group buys (the goods' open groups,
// shop/getCohereList, joining through an order at the group price, shop/goods/cohere/{orderId});
// flash sales (buytime/getBuytimeTime, buytime/goods, buytime/goods/remindCount, the buytime
// preview and order at the sale price from the sale's own stock).
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the buyer's shop state in memory: the constructor builds goods, carts, addresses, orders,
 * group buys and flash-sale sessions from the seed, turning seeded hour offsets into times counted
 * from server start. handle() matches the HTTP method and path, then passes the request to one
 * handler, which reads the caller from the bearer token and replies with a res_code/res_msg/datas
 * body. The order objects and the refund list are shared with the seller's lists in the seed, so a
 * change made through either area shows in both. Placing an order lowers the size's stock (and a
 * flash sale's own stock), and cancelling puts it back. Coupons are looked up in the MeHandler
 * found among the server's areas.
 */
class BuyHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    /** Order status: 0 to pay, 1 to ship, 2 shipped, 3 received, 10 group-buy waiting for members. */
    static final int TO_PAY = 0, TO_SHIP = 1, SHIPPED = 2, RECEIVED = 3;

    private final ServerData data;
    private final String baseUrl;
    /** Goods by id, as seeded. */
    private final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    /** Cart lines: userId, sellerId, goodsId, sizeId, goodsNum, isCheck. */
    private final List<JSONObject> carts = new ArrayList<>();
    /**
     * The buyers' orders by id. The same order objects are in data.seed's "seller" orders, the list
     * SellerHandler serves to the seller: the seller sees them, ships them, and the buyer sees that.
     */
    private final Map<Integer, JSONObject> orders = new LinkedHashMap<>();
    private final JSONArray sellerOrders;
    /** The refunds, in data.seed's "seller" refunds: the one list the seller's pages read too. */
    private final List<JSONObject> refunds;
    /** Goods reviews, oldest first: goodsId, orderId, userId, content, goodsSize, createTime, imgs, sellerScore. */
    private final List<JSONObject> comments = new ArrayList<>();
    private final JSONArray payWays;
    private int nextAddressId = 1, nextOrderId = 30001, nextRefundId = 1;
    /** Group buys by id: cohereId, goodsId, sizeId, userId (who opened it), maxParticipants, members (paid), endTime. */
    private final Map<Integer, JSONObject> coheres = new LinkedHashMap<>();
    private int nextCohereId = 61001;
    /** Flash-sale sessions (id, startTime, endTime, epoch ms) and their goods (goodsBuytimeId, sessionId, goodsId, sizeId, money, inventory, remindCount). */
    private final List<JSONObject> buytimeSessions = new ArrayList<>();
    private final List<JSONObject> buytimeGoods = new ArrayList<>();

    /** The server's areas: the coupons are the me area's (MeHandler). */
    private final List<StubServer.Area> areas;

    BuyHandler(ServerData data, String baseUrl, List<StubServer.Area> areas) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.areas = areas;
        JSONObject seed = data.seed.getJSONObject("buy");
        sellerOrders = data.seed.getJSONObject("seller").getJSONArray("orders");
        @SuppressWarnings({"unchecked", "rawtypes"})
        List<JSONObject> sellerRefunds = (List) data.seed.getJSONObject("seller").getJSONArray("refunds");
        refunds = sellerRefunds;
        JSONArray g = seed.getJSONArray("goods");
        for (int i = 0; i < g.size(); i++) {
            JSONObject one = g.getJSONObject(i);
            goods.put(one.getIntValue("goodsId"), one);
        }
        JSONArray a = seed.getJSONArray("addresses");
        for (int i = 0; i < a.size(); i++) {
            JSONObject one = a.getJSONObject(i);
            addresses.add(one);
            nextAddressId = Math.max(nextAddressId, one.getIntValue("address_id") + 1);
        }
        JSONArray c = seed.getJSONArray("carts");
        for (int i = 0; i < c.size(); i++) {
            JSONObject line = c.getJSONObject(i);
            JSONObject good = goods.get(line.getIntValue("goodsId"));
            line.put("sellerId", good.getIntValue("sellerId"));
            carts.add(line);
        }
        payWays = seed.getJSONArray("payWays");
        long hour = 3600000L, now = System.currentTimeMillis();
        JSONArray sessions = seed.getJSONArray("buytimeSessions");
        for (int i = 0; sessions != null && i < sessions.size(); i++) {
            JSONObject one = sessions.getJSONObject(i); // seeded in hours from the start of the server
            one.put("startTime", now + Math.round(one.getDoubleValue("startHours") * hour));
            one.put("endTime", now + Math.round(one.getDoubleValue("endHours") * hour));
            buytimeSessions.add(one);
        }
        JSONArray saleGoods = seed.getJSONArray("buytimeGoods");
        for (int i = 0; saleGoods != null && i < saleGoods.size(); i++) {
            buytimeGoods.add(saleGoods.getJSONObject(i));
        }
        JSONArray groups = seed.getJSONArray("coheres");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            group.put("endTime", System.currentTimeMillis() + group.getLongValue("hoursLeft") * 3600000L);
            coheres.put(group.getIntValue("cohereId"), group);
            nextCohereId = Math.max(nextCohereId, group.getIntValue("cohereId") + 1);
        }
        JSONArray o = seed.getJSONArray("orders");
        for (int i = 0; i < o.size(); i++) {
            JSONObject sent = o.getJSONObject(i);
            List<JSONObject> lines = lines(sent.getJSONArray("lines"));
            long[] fen = amounts(lines);
            JSONObject order = new JSONObject(true);
            order.put("orderId", sent.getIntValue("orderId"));
            order.put("buyerId", sent.getIntValue("buyerId"));
            order.put("sellerId", goods.get(lines.get(0).getIntValue("goodsId")).getIntValue("sellerId"));
            order.put("status", sent.getIntValue("status"));
            order.put("channel", sent.getString("channel"));
            order.put("amount", fen[0] + fen[1]);
            order.put("message", sent.getString("message"));
            order.put("address", address(sent.getIntValue("buyerId"), sent.getIntValue("addressId")));
            order.put("lines", lines);
            order.put("createTime", System.currentTimeMillis());
            if (sent.containsKey("trackingNumber")) {
                order.put("expressCompany", sent.getString("expressCompany"));
                order.put("trackingNumber", sent.getString("trackingNumber"));
                order.put("deliveryTime", System.currentTimeMillis() - 86400000L);
            }
            orders.put(order.getIntValue("orderId"), order);
            sellerOrders.add(order);
            nextOrderId = Math.max(nextOrderId, order.getIntValue("orderId") + 1);
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String p = r.path;
        String m = r.method;
        String rest;
        if ("GET".equals(m) && (rest = r.under(API + "shop/goods/")) != null && isNumber(rest)) {
            goodsDetail(r, Integer.parseInt(rest));
        } else if ("GET".equals(m) && p.equals(API + "buytime/getBuytimeTime")) {
            buytimeSessions(r);
        } else if ("GET".equals(m) && p.equals(API + "buytime/goods")) {
            buytimeGoodsList(r);
        } else if ("POST".equals(m) && p.equals(API + "buytime/goods/remindCount")) {
            remindCount(r);
        } else if ("GET".equals(m) && p.equals(API + "shop/getCohereList")) {
            cohereList(r);
        } else if ("GET".equals(m) && (rest = r.under(API + "shop/goods/cohere/")) != null && isNumber(rest)) {
            cohereOfOrder(r, Integer.parseInt(rest));
        } else if ("GET".equals(m) && (rest = r.under(API + "shop/cart/user/")) != null) {
            cartList(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/cart")) {
            cartAdd(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/cart/goodsNum")) {
            cartNum(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/cart/checkStatus")) {
            cartCheck(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/cart/del")) {
            cartDelete(r);
        } else if ("GET".equals(m) && r.under(API + "shop/address/user/") != null) {
            addressList(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/address")) {
            addressSave(r);
        } else if ("PUT".equals(m) && (rest = r.under(API + "shop/address/default/")) != null) {
            addressDefault(r, rest);
        } else if ("DELETE".equals(m) && (rest = r.under(API + "shop/address/")) != null && isNumber(rest)) {
            addressDelete(r, Integer.parseInt(rest));
        } else if ("POST".equals(m) && (p.equals(API + "shop/order/preview") || p.equals(API + "shop/order/buytime/preview"))) {
            preview(r);
        } else if ("POST".equals(m) && (p.equals(API + "shop/order") || p.equals(API + "shop/order/buytime"))) {
            placeOrder(r);
        } else if ("GET".equals(m) && p.equals(API + "shop/orders/superscript")) {
            orderCounts(r);
        } else if ("GET".equals(m) && (rest = r.under(API + "shop/orders/")) != null) {
            orderList(r);
        } else if ("GET".equals(m) && (rest = r.under(API + "shop/order/")) != null && isNumber(rest)) {
            orderDetail(r, Integer.parseInt(rest));
        } else if ("POST".equals(m) && p.equals(API + "shop/order/cancel")) {
            cancel(r);
        } else if ("PUT".equals(m) && p.equals(API + "shop/order/status")) {
            confirmReceipt(r);
        } else if ("POST".equals(m) && p.equals(API + "shop/order/payOther")) {
            pay(r);
        } else if ("GET".equals(m) && (rest = r.under(API + "cash/account/")) != null && isNumber(rest)) {
            balance(r, Integer.parseInt(rest));
        } else if ("POST".equals(m) && p.equals(API + "shop/order/refund")) {
            refundApply(r);
        } else if ("PUT".equals(m) && p.equals(API + "shop/order/refund")) {
            refundCancel(r);
        } else if ("GET".equals(m) && p.equals(API + "shop/order/refunds")) {
            refundList(r);
        } else if ("GET".equals(m) && (rest = r.under(API + "shop/order/refunds/")) != null && isNumber(rest)) {
            refundDetail(r, Integer.parseInt(rest));
        } else if ("POST".equals(m) && p.equals(API + "shop/order/canRefund")) {
            canRefund(r);
        } else if ("POST".equals(m) && p.equals(API + "comments/goods")) {
            commentAdd(r);
        } else if ("GET".equals(m) && p.equals(API + "comments/goods")) {
            commentList(r);
        } else if ("POST".equals(m) && p.equals(API + "comments/coupon")) {
            commentCoupon(r);
        } else if ("POST".equals(m) && p.equals(API + "expressQuery/realTimeQueryExpress")) {
            expressQuery(r);
        } else {
            return false;
        }
        return true;
    }

    // ---- goods ----

    private String image(String path) {
        return path.startsWith("http") ? path : baseUrl + path;
    }

    private JSONObject userDto(int userId) {
        ServerData.User u = data.users.get(userId);
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        json.put("username", u == null ? "" : u.username);
        json.put("nickname", u == null ? "" : u.nickname);
        json.put("icon", u == null ? "" : u.icon);
        json.put("signature", u == null ? "" : u.signature);
        json.put("role", u == null ? 0 : u.role);
        json.put("address", "");
        json.put("sellerMobile", u == null ? "" : u.mobile);
        return json;
    }

    private JSONObject size(JSONObject good, int sizeId) {
        JSONArray sizes = good.getJSONArray("sizes");
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.getJSONObject(i).getIntValue("sizeId") == sizeId) {
                return sizes.getJSONObject(i);
            }
        }
        return null;
    }

    private int inventory(JSONObject good) {
        int n = 0;
        JSONArray sizes = good.getJSONArray("sizes");
        for (int i = 0; i < sizes.size(); i++) {
            n += sizes.getJSONObject(i).getIntValue("inventory");
        }
        return n;
    }

    /** The goods as NewCommBean reads it. */
    private JSONObject goodsJson(JSONObject good, int viewer) {
        int goodsId = good.getIntValue("goodsId");
        JSONObject json = new JSONObject(true);
        json.put("goodsId", goodsId);
        json.put("gid", String.valueOf(goodsId));
        json.put("name", good.getString("name"));
        json.put("price", good.getFloatValue("price"));
        json.put("refPrice", good.getFloatValue("price"));
        json.put("actualPrice", good.getFloatValue("price"));
        json.put("inventory", inventory(good));
        json.put("status", 0);
        json.put("userId", good.getIntValue("sellerId"));
        json.put("city", good.getString("city"));
        json.put("address", good.getString("city"));
        json.put("expressCost", good.getFloatValue("expressCost"));
        json.put("freeExpress", good.getFloatValue("expressCost") == 0 ? 1 : 0);
        json.put("brand", good.getString("brand"));
        json.put("countryName", good.getString("countryName"));
        json.put("arrivalDays", good.getIntValue("arrivalDays"));
        json.put("distributionType", good.getIntValue("expressType"));
        json.put("buyExplain", "");
        json.put("recommend", "");
        json.put("userDTO", userDto(good.getIntValue("sellerId")));
        JSONArray sizes = new JSONArray();
        JSONArray seeded = good.getJSONArray("sizes");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            JSONObject size = new JSONObject(true);
            size.put("sizeId", s.getIntValue("sizeId"));
            size.put("goodsId", goodsId);
            size.put("name", s.getString("name"));
            size.put("inventory", s.getIntValue("inventory"));
            size.put("price", s.getFloatValue("price"));
            size.put("coherePrice", s.getFloatValue("coherePrice"));
            size.put("cohereNum", s.getIntValue("cohereNum"));
            size.put("membershipPrice", 0);
            sizes.add(size);
        }
        json.put("goodsSizes", sizes);
        JSONArray images = new JSONArray();
        JSONArray seededImages = good.getJSONArray("images");
        for (int i = 0; i < seededImages.size(); i++) {
            JSONObject img = new JSONObject(true);
            img.put("imgId", i + 1);
            img.put("imgName", image(seededImages.getString(i)));
            images.add(img);
        }
        json.put("goodsImages", images);
        // the goods a seller published or edited (SellerHandler) keep their introduction, details and catalog
        json.put("goodsDetails", good.containsKey("goodsDetails") ? good.getJSONArray("goodsDetails") : new JSONArray());
        json.put("details", nz(good.getString("details")));
        json.put("catalogId", good.getIntValue("catalogId"));
        JSONArray catalogs = data.seed.getJSONObject("home").getJSONArray("catalogs");
        for (int i = 0; catalogs != null && i < catalogs.size(); i++) {
            if (catalogs.getJSONObject(i).getIntValue("id") == good.getIntValue("catalogId")) {
                json.put("catalog", catalogs.getJSONObject(i));
            }
        }
        List<JSONObject> reviews = commentsOf(goodsId);
        json.put("commentsCount", reviews.size());
        json.put("recommendComments", reviews.isEmpty() ? new JSONArray() : new JSONArray(new ArrayList<Object>(reviews.subList(0, 1))));
        json.put("isFavorite", 0);
        // the seller's coupons (the me area's), the first shown on the goods page
        JSONArray coupons = me().sellerCoupons(good.getIntValue("sellerId"), viewer);
        json.put("coupons", coupons);
        json.put("coupon", coupons.isEmpty() ? null : coupons.get(0));
        JSONArray groups = new JSONArray();
        int inGroups = 0;
        for (JSONObject g : openCoheres(goodsId)) {
            groups.add(cohereJson(g));
            inGroups += g.getJSONArray("members").size();
        }
        json.put("cohereList", groups);
        json.put("cohereParticipantsCount", inGroups);
        JSONObject sale = saleOf(goodsId);
        if (sale != null) { // in a flash-sale session not over: the sale entry and its session
            JSONArray saleList = new JSONArray();
            saleList.add(goodsBuytimeJson(sale));
            json.put("goodsBuytime", saleList);
            json.put("goodsBuytimeTime", sessionJson(sessionOf(sale)));
        }
        return json;
    }

    /** The goods as NewCommBean reads it, or null: for the other areas (the reward area's tasks). */
    JSONObject goodsJsonOf(int goodsId) {
        JSONObject good = goods.get(goodsId);
        return good == null ? null : goodsJson(good, 0);
    }

    private void goodsDetail(ApiRequest r, int goodsId) throws IOException {
        JSONObject good = goods.get(goodsId);
        if (good == null) {
            r.ok(res(203000, "商品不存在", null));
            return;
        }
        r.ok(res(200, "", goodsJson(good, isNumber(r.text("userId")) ? Integer.parseInt(r.text("userId")) : 0)));
    }

    // ---- the goods store as the seller area reaches it (SellerHandler publishes, edits, deletes) ----

    /** The goods of this id in the store, or null. */
    JSONObject goods(int goodsId) {
        return goods.get(goodsId);
    }

    /** Every goods item of the store, in the order added. */
    List<JSONObject> allGoods() {
        return new ArrayList<>(goods.values());
    }

    /** Adds a new goods item, also to the seed's goods list, which the home lists read. */
    void addGoods(JSONObject good) {
        goods.put(good.getIntValue("goodsId"), good);
        data.seed.getJSONObject("buy").getJSONArray("goods").add(good);
    }

    /** Removes a goods item from the store and the seed's goods list. */
    void removeGoods(int goodsId) {
        JSONObject good = goods.remove(goodsId);
        data.seed.getJSONObject("buy").getJSONArray("goods").remove(good);
    }

    // ---- cart ----

    private ServerData.User caller(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            JSONObject body = new JSONObject(true);
            body.put("error", "invalid_token");
            body.put("error_description", "Invalid access token");
            r.reply(401, body);
        }
        return user;
    }

    private JSONObject cartLine(int userId, int goodsId, int sizeId) {
        for (JSONObject line : carts) {
            if (line.getIntValue("userId") == userId && line.getIntValue("goodsId") == goodsId
                    && line.getIntValue("sizeId") == sizeId) {
                return line;
            }
        }
        return null;
    }

    private void cartList(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        Map<Integer, JSONObject> bySeller = new LinkedHashMap<>();
        int count = 0;
        for (JSONObject line : carts) {
            if (line.getIntValue("userId") != user.userId) {
                continue;
            }
            JSONObject good = goods.get(line.getIntValue("goodsId"));
            JSONObject size = size(good, line.getIntValue("sizeId"));
            int sellerId = good.getIntValue("sellerId");
            JSONObject group = bySeller.get(sellerId);
            if (group == null) {
                ServerData.User seller = data.users.get(sellerId);
                group = new JSONObject(true);
                group.put("sellerId", sellerId);
                group.put("sellerName", seller == null ? "" : seller.nickname);
                group.put("sellerIcon", seller == null ? "" : seller.icon);
                group.put("carts", new JSONArray());
                bySeller.put(sellerId, group);
            }
            JSONObject item = new JSONObject(true);
            item.put("goodsId", good.getIntValue("goodsId"));
            item.put("goodsName", good.getString("name"));
            item.put("goodsImage", image(good.getJSONArray("images").getString(0)));
            item.put("goodsPrice", size == null ? good.getFloatValue("price") : size.getFloatValue("price"));
            item.put("membershipPrice", 0);
            item.put("expressCost", good.getFloatValue("expressCost"));
            item.put("goodsNum", line.getIntValue("goodsNum"));
            item.put("goodsStock", size == null ? 0 : size.getIntValue("inventory"));
            item.put("goodsStatus", size == null || size.getIntValue("inventory") == 0 ? 1 : 0);
            item.put("sizeId", line.getIntValue("sizeId"));
            item.put("sizeName", size == null ? "" : size.getString("name"));
            item.put("isCheck", line.getIntValue("isCheck"));
            group.getJSONArray("carts").add(item);
            count += line.getIntValue("goodsNum");
        }
        JSONObject datas = new JSONObject(true);
        datas.put("goodsCount", count);
        datas.put("cart", new JSONArray(new ArrayList<Object>(bySeller.values())));
        r.ok(res(200, "", datas));
    }

    private void cartAdd(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject cart = r.json == null ? null : r.json.getJSONObject("cart");
        if (cart == null) {
            r.ok(res(400, "no cart", null));
            return;
        }
        JSONObject good = goods.get(cart.getIntValue("goodsId"));
        if (good == null) {
            r.ok(res(207005, "商品已下架", null));
            return;
        }
        JSONObject size = size(good, cart.getIntValue("sizeId"));
        int num = cart.getIntValue("goodsNum");
        if (size == null || num <= 0) {
            r.ok(res(400, "规格错误", null));
            return;
        }
        JSONObject line = cartLine(user.userId, good.getIntValue("goodsId"), size.getIntValue("sizeId"));
        int already = line == null ? 0 : line.getIntValue("goodsNum");
        if (already + num > size.getIntValue("inventory")) {
            r.ok(res(207002, "库存不足", null));
            return;
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("userId", user.userId);
            line.put("sellerId", good.getIntValue("sellerId"));
            line.put("goodsId", good.getIntValue("goodsId"));
            line.put("sizeId", size.getIntValue("sizeId"));
            carts.add(line);
        }
        line.put("goodsNum", already + num);
        line.put("isCheck", 1);
        r.ok(res(200, "", null));
    }

    private void cartNum(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject cart = r.json == null ? null : r.json.getJSONObject("cart");
        JSONObject line = cart == null ? null : cartLine(user.userId, cart.getIntValue("goodsId"), cart.getIntValue("sizeId"));
        if (line == null) {
            r.ok(res(207001, "购物车中没有该商品", null));
            return;
        }
        JSONObject size = size(goods.get(line.getIntValue("goodsId")), line.getIntValue("sizeId"));
        int num = line.getIntValue("goodsNum") + cart.getIntValue("diffGoodsNum");
        if (num < 1) {
            r.ok(res(207003, "数量不能小于1", null));
            return;
        }
        if (num > size.getIntValue("inventory")) {
            r.ok(res(207002, "库存不足", null));
            return;
        }
        line.put("goodsNum", num);
        line.put("isCheck", 1);
        r.ok(res(200, "", null));
    }

    private void cartCheck(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONArray lines = r.json == null ? null : r.json.getJSONArray("cart");
        if (lines == null) {
            r.ok(res(400, "no cart", null));
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            JSONObject one = lines.getJSONObject(i);
            JSONObject line = cartLine(user.userId, one.getIntValue("goodsId"), one.getIntValue("sizeId"));
            if (line != null) {
                line.put("isCheck", one.getIntValue("isCheck") == 1 ? 1 : 0);
            }
        }
        r.ok(res(200, "", null));
    }

    private void cartDelete(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject cart = r.json == null ? null : r.json.getJSONObject("cart");
        JSONObject line = cart == null ? null : cartLine(user.userId, cart.getIntValue("goodsId"), cart.getIntValue("sizeId"));
        if (line == null) {
            r.ok(res(207001, "购物车中没有该商品", null));
            return;
        }
        carts.remove(line);
        r.ok(res(200, "", null));
    }

    // ---- addresses ----

    private JSONObject addressJson(JSONObject a) {
        JSONObject json = new JSONObject(true);
        json.put("address_id", a.getIntValue("address_id"));
        json.put("userId", a.getIntValue("userId"));
        json.put("contacts", a.getString("contacts"));
        json.put("mobile", a.getString("mobile"));
        json.put("postcode", a.getString("postcode") == null ? "" : a.getString("postcode"));
        json.put("idno", a.getString("idno") == null ? "" : a.getString("idno"));
        JSONObject name = new JSONObject(true);
        name.put("province", a.getString("province"));
        name.put("city", a.getString("city"));
        name.put("area", a.getString("area"));
        name.put("detail", a.getString("detail"));
        json.put("addressName", name.toJSONString());
        json.put("isDefault", a.getIntValue("isDefault"));
        return json;
    }

    private void addressList(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : addresses) {
            if (a.getIntValue("userId") == user.userId) {
                list.add(addressJson(a));
            }
        }
        r.ok(res(200, "", list));
    }

    private JSONObject address(int userId, int addressId) {
        for (JSONObject a : addresses) {
            if (a.getIntValue("userId") == userId && a.getIntValue("address_id") == addressId) {
                return a;
            }
        }
        return null;
    }

    private void makeDefault(int userId, JSONObject chosen) {
        for (JSONObject a : addresses) {
            if (a.getIntValue("userId") == userId) {
                a.put("isDefault", a == chosen ? 1 : 0);
            }
        }
    }

    /** New or edited address: form/JSON field "address" holds the address as JSON text. */
    private void addressSave(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        String text = r.param("address");
        JSONObject sent = text == null ? r.json : JSON.parseObject(text);
        if (sent == null || isBlank(sent.getString("contacts")) || isBlank(sent.getString("mobile"))) {
            r.ok(res(203014, "地址格式错误", null));
            return;
        }
        JSONObject a = sent.containsKey("address_id") ? address(user.userId, sent.getIntValue("address_id")) : null;
        if (a == null) {
            a = new JSONObject(true);
            a.put("address_id", nextAddressId++);
            a.put("userId", user.userId);
            addresses.add(a);
        }
        a.put("contacts", sent.getString("contacts"));
        a.put("mobile", sent.getString("mobile"));
        a.put("postcode", sent.getString("postcode"));
        a.put("idno", sent.getString("idno"));
        String name = sent.getString("addressName");
        JSONObject parts = null;
        try {
            parts = name == null ? null : JSON.parseObject(name);
        } catch (RuntimeException notJson) {
            parts = null;
        }
        if (parts != null) {
            a.put("province", parts.getString("province"));
            a.put("city", parts.getString("city"));
            a.put("area", parts.getString("area"));
            a.put("detail", parts.getString("detail"));
        } else {
            a.put("province", "");
            a.put("city", "");
            a.put("area", "");
            a.put("detail", name == null ? "" : name);
        }
        boolean first = true;
        for (JSONObject other : addresses) {
            if (other != a && other.getIntValue("userId") == user.userId) {
                first = false;
            }
        }
        if (sent.getIntValue("isDefault") == 1 || first) {
            makeDefault(user.userId, a);
        } else if (!a.containsKey("isDefault")) {
            a.put("isDefault", 0);
        }
        r.ok(res(200, "", a.getIntValue("address_id")));
    }

    private void addressDefault(ApiRequest r, String id) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject a = isNumber(id) ? address(user.userId, Integer.parseInt(id)) : null;
        if (a == null) {
            r.ok(res(404, "地址不存在", null));
            return;
        }
        makeDefault(user.userId, a);
        r.ok(res(200, "", null));
    }

    private void addressDelete(ApiRequest r, int id) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject a = address(user.userId, id);
        if (a == null) {
            r.ok(res(404, "地址不存在", null));
            return;
        }
        addresses.remove(a);
        r.ok(res(200, "", null));
    }

    // ---- orders ----

    /** The goods lines of a preview or an order: goodsId, num, sizeId; null when one is not for sale. */
    private List<JSONObject> lines(Object raw) {
        JSONArray sent = raw instanceof JSONArray ? (JSONArray) raw
                : raw == null ? new JSONArray() : JSON.parseArray(raw.toString());
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject one = sent.getJSONObject(i);
            // a line of a seller's want-to-buy quote buys the quote's goods (SocialHandler.quoteGoods)
            JSONObject good = goods.get(one.getIntValue("wantPriceId") != 0
                    ? SocialHandler.QUOTE_GOODS + one.getIntValue("wantPriceId") : one.getIntValue("goodsId"));
            JSONObject size = good == null ? null : size(good, one.getIntValue("sizeId"));
            int num = one.getIntValue("num");
            if (size == null || num <= 0 || num > size.getIntValue("inventory")) {
                return null;
            }
            JSONObject line = new JSONObject(true);
            line.put("goodsId", good.getIntValue("goodsId"));
            line.put("sizeId", size.getIntValue("sizeId"));
            line.put("num", num);
            line.put("wantId", one.getIntValue("wantId"));
            line.put("wantPriceId", one.getIntValue("wantPriceId"));
            line.put("sourceType", one.getIntValue("sourceType"));
            line.put("sourceId", one.getIntValue("sourceId"));
            line.put("searchWord", one.getString("searchWord"));
            line.put("goodsBuytimeId", one.getIntValue("goodsBuytimeId"));
            lines.add(line);
        }
        return lines;
    }

    /** Goods amount and express cost of these lines, in fen. */
    private long[] amounts(List<JSONObject> lines) {
        return amounts(lines, false);
    }

    /** Goods amount and express cost of these lines, in fen; a group buy at the sizes' group price. */
    private long[] amounts(List<JSONObject> lines, boolean cohere) {
        long goodsFen = 0, expressFen = 0;
        for (JSONObject line : lines) {
            JSONObject good = goods.get(line.getIntValue("goodsId"));
            JSONObject size = size(good, line.getIntValue("sizeId"));
            JSONObject sale = saleById(line.getIntValue("goodsBuytimeId"));
            goodsFen += Math.round((sale != null ? sale.getDoubleValue("money") : size.getDoubleValue(cohere ? "coherePrice" : "price")) * 100)
                    * line.getIntValue("num");
            expressFen = Math.max(expressFen, Math.round(good.getDoubleValue("expressCost") * 100));
        }
        return new long[]{goodsFen, expressFen};
    }

    private void preview(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        boolean buytime = r.path.endsWith("/buytime/preview");
        List<JSONObject> lines = r.json == null ? null : lines(buytime ? saleLines(r.json.get("payGoodsInfos")) : r.json.get("payGoodsInfos"));
        if (lines == null || lines.isEmpty()) {
            r.ok(res(203000, "商品已售罄", null));
            return;
        }
        boolean cohere = r.json.getIntValue("isCohere") == 1;
        if (cohere && !cohereSizes(lines)) {
            r.ok(res(203021, "该商品不能拼团", null));
            return;
        }
        long[] fen = amounts(lines, cohere);
        JSONObject datas = new JSONObject(true);
        datas.put("buyerId", user.userId);
        datas.put("orderAmount", fen[0] + fen[1]);
        datas.put("orderExpressAmount", fen[1]);
        datas.put("expressType", goods.get(lines.get(0).getIntValue("goodsId")).getIntValue("expressType"));
        datas.put("isWantBuy", 0);
        int sellerId = goods.get(lines.get(0).getIntValue("goodsId")).getIntValue("sellerId");
        datas.put("couponList", copy(new JSONArray(new ArrayList<Object>(me().couponsFitting(user.userId, fen[0], sellerId)))));
        JSONArray infos = copy(new JSONArray(new ArrayList<Object>(lines)));
        for (int i = 0; buytime && i < infos.size(); i++) { // a sale line goes back as the app sent it: the sale entry's id as sizeId
            infos.getJSONObject(i).put("sizeId", infos.getJSONObject(i).getIntValue("goodsBuytimeId"));
        }
        datas.put("payGoodsInfos", infos);
        datas.put("payWays", copy(payWays));
        r.ok(res(200, "", datas));
    }

    private void placeOrder(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject sent = r.json == null ? null : r.json.getJSONObject("order");
        if (sent == null) {
            r.ok(res(400, "no order", null));
            return;
        }
        JSONObject a = address(user.userId, sent.getIntValue("addressId"));
        if (a == null) {
            r.ok(res(203014, "地址格式错误", null));
            return;
        }
        boolean buytime = r.path.endsWith("/order/buytime");
        List<JSONObject> lines = lines(buytime ? saleLines(sent.get("payGoodsInfo")) : sent.get("payGoodsInfo"));
        if (lines == null || lines.isEmpty()) {
            r.ok(res(203000, "商品已售罄", null));
            return;
        }
        boolean cohere = sent.getIntValue("isCohere") == 1;
        JSONObject group = null;
        if (cohere) {
            group = sent.getIntValue("cohereId") == 0 ? null : coheres.get(sent.getIntValue("cohereId"));
            String refused = !cohereSizes(lines) ? "该商品不能拼团"
                    : sent.getIntValue("cohereId") == 0 ? null
                    : group == null || !openCoheres(group.getIntValue("goodsId")).contains(group) ? "拼团已结束"
                    : group.getIntValue("userId") == user.userId || group.getJSONArray("members").contains(user.userId) ? "不能参与自己的拼团"
                    : group.getIntValue("goodsId") != lines.get(0).getIntValue("goodsId") ? "该商品不能拼团" : null;
            if (refused != null) {
                r.ok(res(203021, refused, null));
                return;
            }
        }
        long[] fen = amounts(lines, cohere);
        int sellerId = goods.get(lines.get(0).getIntValue("goodsId")).getIntValue("sellerId");
        int userCouponId = sent.getIntValue("user_coupon_id");
        long couponFen = userCouponId == 0 ? 0 : me().useCoupon(user.userId, userCouponId, fen[0], sellerId);
        if (couponFen < 0) {
            r.ok(res(203020, "优惠券不可用", null));
            return;
        }
        JSONObject order = new JSONObject(true);
        int orderId = nextOrderId++;
        order.put("orderId", orderId);
        order.put("buyerId", user.userId);
        order.put("sellerId", sellerId);
        order.put("liveId", sent.getIntValue("liveId"));
        order.put("status", TO_PAY);
        order.put("amount", Math.max(1, fen[0] + fen[1] - couponFen)); // a coupon leaves at least 1 fen to pay
        order.put("expressFen", fen[1]);
        order.put("userCouponId", userCouponId);
        order.put("couponFen", couponFen);
        if (cohere) {
            if (group == null) { // a new group, opened by this order
                group = new JSONObject(true);
                group.put("cohereId", nextCohereId++);
                group.put("goodsId", lines.get(0).getIntValue("goodsId"));
                group.put("sizeId", lines.get(0).getIntValue("sizeId"));
                group.put("userId", user.userId);
                group.put("maxParticipants", size(goods.get(lines.get(0).getIntValue("goodsId")), lines.get(0).getIntValue("sizeId")).getIntValue("cohereNum"));
                group.put("members", new JSONArray());
                group.put("endTime", System.currentTimeMillis() + 24 * 3600000L);
                coheres.put(group.getIntValue("cohereId"), group);
            }
            order.put("cohereId", group.getIntValue("cohereId"));
        }
        order.put("message", sent.getString("message") == null ? "" : sent.getString("message"));
        order.put("address", a);
        order.put("lines", lines);
        order.put("createTime", System.currentTimeMillis());
        order.put("isAuthenticate", sent.getIntValue("isAuthenticate"));
        orders.put(orderId, order);
        sellerOrders.add(order);
        // stock is held for the order (a sale's own stock too); the goods leave the cart
        for (JSONObject line : lines) {
            JSONObject sale = saleById(line.getIntValue("goodsBuytimeId"));
            if (sale != null) {
                sale.put("inventory", sale.getIntValue("inventory") - line.getIntValue("num"));
            }
            JSONObject size = size(goods.get(line.getIntValue("goodsId")), line.getIntValue("sizeId"));
            size.put("inventory", size.getIntValue("inventory") - line.getIntValue("num"));
            JSONObject inCart = cartLine(user.userId, line.getIntValue("goodsId"), line.getIntValue("sizeId"));
            if (inCart != null && sale == null) { // a sale line is not the cart's goods
                carts.remove(inCart);
            }
        }
        r.ok(res(200, "", String.valueOf(orderId)));
    }

    /** The order as MyOrderAllBean2 reads it. */
    private JSONObject orderJson(JSONObject order) {
        JSONObject json = new JSONObject(true);
        int orderId = order.getIntValue("orderId");
        json.put("orderId", orderId);
        json.put("buyerId", order.getIntValue("buyerId"));
        json.put("sellerId", order.getIntValue("sellerId"));
        json.put("liveId", order.getIntValue("liveId"));
        json.put("status", order.getIntValue("status"));
        json.put("cancelStatus", 0);
        json.put("isComment", order.getIntValue("isComment"));
        json.put("isDelay", 0);
        json.put("expressType", 1);
        json.put("amount", order.getLongValue("amount"));
        json.put("delegateCost", 0);
        JSONObject a = order.getJSONObject("address");
        json.put("consignee", a.getString("contacts"));
        json.put("mobile", a.getString("mobile"));
        json.put("idno", a.getString("idno") == null ? "" : a.getString("idno"));
        json.put("postcode", a.getString("postcode") == null ? "" : a.getString("postcode"));
        JSONObject place = new JSONObject(true); // the order pages read the address as JSON text
        for (String key : new String[]{"province", "city", "area", "detail"}) {
            place.put(key, nz(a.getString(key)));
        }
        json.put("address", place.toJSONString());
        json.put("message", order.getString("message"));
        json.put("channel", order.getString("channel") == null ? "" : order.getString("channel"));
        json.put("expressCompany", nz(order.getString("expressCompany")));
        json.put("trackingNumber", nz(order.getString("trackingNumber")));
        json.put("createTime", order.getLongValue("createTime"));
        json.put("deliveryTime", order.getLongValue("deliveryTime"));
        json.put("receivingTime", order.getLongValue("receivingTime"));
        json.put("remainPayTime", order.getIntValue("status") == TO_PAY ? 30 * 60 * 1000L : 0);
        JSONObject seller = new JSONObject(true);
        ServerData.User s = data.users.get(order.getIntValue("sellerId"));
        seller.put("userId", order.getIntValue("sellerId"));
        seller.put("nickname", s == null ? "" : s.nickname);
        seller.put("icon", s == null ? "" : s.icon);
        json.put("seller", seller);
        json.put("transports", order.containsKey("transports") ? copy(order.getJSONArray("transports")) : new JSONArray());
        json.put("payWays", copy(payWays));
        JSONArray reasons = new JSONArray();
        for (String reason : new String[]{"不想买了", "信息填写错误", "其他原因"}) {
            JSONObject one = new JSONObject(true);
            one.put("name", reason);
            reasons.add(one);
        }
        json.put("orderCancelReasons", reasons);
        JSONArray info = new JSONArray();
        JSONArray goodsList = new JSONArray();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject good = goods.get(line.getIntValue("goodsId"));
            JSONObject size = size(good, line.getIntValue("sizeId"));
            JSONObject one = new JSONObject(true);
            one.put("orderId", orderId);
            one.put("goodsId", line.getIntValue("goodsId"));
            one.put("sizeId", line.getIntValue("sizeId"));
            one.put("name", good.getString("name"));
            one.put("image", image(good.getJSONArray("images").getString(0)));
            one.put("size", size.getString("name"));
            one.put("num", line.getIntValue("num"));
            one.put("price", size.getFloatValue("price"));
            one.put("delegate_cost", 0);
            one.put("express_cost", good.getFloatValue("expressCost"));
            one.put("isRefund", refundOf(orderId, line.getIntValue("goodsId")) == null ? 0 : 1);
            info.add(one);
            JSONObject detail = goodsJson(good, 0);
            goodsList.add(detail);
        }
        json.put("payGoodsInfo", info);
        json.put("goods", goodsList);
        JSONObject group = coheres.get(order.getIntValue("cohereId"));
        if (group != null) {
            json.put("cohereId", group.getIntValue("cohereId"));
            json.put("cohere", payCohere(group));
        }
        return json;
    }

    private void orderList(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        String status = r.text("status");
        String comment = r.text("is_comment");
        int start = isNumber(r.text("start")) ? Integer.parseInt(r.text("start")) : 0;
        int amount = isNumber(r.text("amount")) ? Integer.parseInt(r.text("amount")) : 10;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getIntValue("buyerId") != user.userId || order.getBooleanValue("canceled")) {
                continue;
            }
            if (!status.isEmpty() && !status.equals(String.valueOf(order.getIntValue("status")))) {
                continue;
            }
            if (!comment.isEmpty() && order.getIntValue("isComment") != Integer.parseInt(comment)) {
                continue;
            }
            mine.add(0, order);
        }
        JSONArray list = new JSONArray();
        for (int i = start; i < mine.size() && i < start + amount; i++) {
            list.add(orderJson(mine.get(i)));
        }
        r.ok(res(200, "", list));
    }

    /** The me tab's badges (MyNumBean): the buyer's orders by state and the refunds still asked for. */
    private void orderCounts(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        int toPay = 0, toShip = 0, shipped = 0, toReview = 0, sharing = 0, refunding = 0;
        for (JSONObject order : orders.values()) {
            if (order.getIntValue("buyerId") != user.userId || order.getBooleanValue("canceled")) {
                continue;
            }
            int status = order.getIntValue("status");
            toPay += status == TO_PAY ? 1 : 0;
            toShip += status == TO_SHIP ? 1 : 0;
            shipped += status == SHIPPED ? 1 : 0;
            toReview += status == RECEIVED && order.getIntValue("isComment") == 0 ? 1 : 0;
            sharing += status == 10 ? 1 : 0;
        }
        for (JSONObject refund : refunds) {
            refunding += refund.getIntValue("buyerId") == user.userId && "apply".equals(refund.getString("status")) ? 1 : 0;
        }
        JSONObject counts = new JSONObject(true);
        counts.put("notPaid_orders_num", toPay);
        counts.put("delivery_orders_num", toShip);
        counts.put("receiving_orders_num", shipped);
        counts.put("isCommentOrderNums", toReview);
        counts.put("share_order_num", sharing);
        counts.put("applyRefundNums", refunding);
        r.ok(res(200, "", counts));
    }

    private JSONObject ownOrder(ServerData.User user, String id) {
        JSONObject order = isNumber(id) ? orders.get(Integer.parseInt(id)) : null;
        return order != null && order.getIntValue("buyerId") == user.userId ? order : null;
    }

    private void orderDetail(ApiRequest r, int orderId) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, String.valueOf(orderId));
        if (order == null) {
            r.ok(res(203001, "订单不存在", null));
            return;
        }
        r.ok(res(200, "", orderJson(order)));
    }

    private void cancel(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("status") != TO_PAY || order.getBooleanValue("canceled")) {
            r.ok(res(203002, "订单不能取消", null));
            return;
        }
        order.put("canceled", true);
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject size = size(goods.get(line.getIntValue("goodsId")), line.getIntValue("sizeId"));
            size.put("inventory", size.getIntValue("inventory") + line.getIntValue("num"));
            JSONObject sale = saleById(line.getIntValue("goodsBuytimeId"));
            if (sale != null) {
                sale.put("inventory", sale.getIntValue("inventory") + line.getIntValue("num"));
            }
        }
        r.ok(res(200, "", null));
    }

    private void confirmReceipt(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("status") != SHIPPED) {
            r.ok(res(203003, "订单未发货", null));
            return;
        }
        order.put("status", RECEIVED);
        order.put("receivingTime", System.currentTimeMillis());
        r.ok(res(200, "", null));
    }

    /** Pays an order: "zzht" takes it from the balance at once; another channel gets a charge for Ping++. */
    private void pay(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("status") != TO_PAY || order.getBooleanValue("canceled")) {
            r.ok(res(203004, "订单不能支付", null));
            return;
        }
        String channel = r.text("channel");
        long fen = order.getLongValue("amount");
        if ("zzht".equals(channel)) {
            if (data.balance(user.userId) < fen) {
                r.ok(res(2033, "余额不足", null));
                return;
            }
            data.addBalance(user.userId, -fen);
            order.put("status", TO_SHIP);
            order.put("channel", channel);
            JSONObject group = coheres.get(order.getIntValue("cohereId"));
            if (group != null && !group.getJSONArray("members").contains(user.userId)) {
                group.getJSONArray("members").add(user.userId); // paid: a member of the group
            }
            r.ok(res(200, "", null));
            return;
        }
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + data.newToken().substring(0, 24));
        charge.put("object", "charge");
        charge.put("channel", channel);
        charge.put("order_no", String.valueOf(order.getIntValue("orderId")));
        charge.put("amount", fen);
        charge.put("currency", "cny");
        charge.put("paid", false);
        r.ok(res(200, "", charge));
    }

    private void balance(ApiRequest r, int userId) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        if (user.userId != userId) {
            r.ok(res(403, "无权查看", null));
            return;
        }
        JSONObject datas = new JSONObject(true);
        datas.put("userId", userId);
        datas.put("amount", String.format(java.util.Locale.ROOT, "%.2f", data.balance(userId) / 100.0));
        r.ok(res(200, "", datas));
    }

    // ---- flash sales ----

    /** A session as the sale screens read it: status 1 before, 2 running, 3 over; remainderTime: ms to its start, or to its end while running. */
    private JSONObject sessionJson(JSONObject one) {
        long now = System.currentTimeMillis();
        long start = one.getLongValue("startTime"), end = one.getLongValue("endTime");
        int status = now < start ? 1 : now < end ? 2 : 3;
        JSONObject json = new JSONObject(true);
        json.put("goodsBuytimeTimeId", one.getIntValue("id"));
        json.put("startTime", start);
        json.put("endTime", end);
        json.put("status", status);
        json.put("remainderTime", status == 1 ? start - now : status == 2 ? end - now : 0);
        return json;
    }

    /** The day's sessions, earliest first. */
    private void buytimeSessions(ApiRequest r) throws IOException {
        JSONArray list = new JSONArray();
        for (JSONObject one : buytimeSessions) {
            list.add(sessionJson(one));
        }
        r.ok(res(200, "", list));
    }

    /** The sale entry of these goods in a session not over, or null. */
    private JSONObject saleOf(int goodsId) {
        for (JSONObject sale : buytimeGoods) {
            for (JSONObject one : buytimeSessions) {
                if (sale.getIntValue("goodsId") == goodsId && one.getIntValue("id") == sale.getIntValue("sessionId")
                        && sessionJson(one).getIntValue("status") != 3) {
                    return sale;
                }
            }
        }
        return null;
    }

    private JSONObject sessionOf(JSONObject sale) {
        for (JSONObject one : buytimeSessions) {
            if (one.getIntValue("id") == sale.getIntValue("sessionId")) {
                return one;
            }
        }
        return null;
    }

    private JSONObject saleById(int goodsBuytimeId) {
        for (JSONObject sale : buytimeGoods) {
            if (goodsBuytimeId != 0 && sale.getIntValue("goodsBuytimeId") == goodsBuytimeId) {
                return sale;
            }
        }
        return null;
    }

    /**
     * The lines of a sale preview or order: the app sends the sale entry's id as sizeId. Each becomes a
     * line of the sale's size with its goodsBuytimeId; null when one is not on sale now (session
     * running) or asks more than the sale's stock.
     */
    private JSONArray saleLines(Object raw) {
        JSONArray sent = raw instanceof JSONArray ? (JSONArray) raw
                : raw == null ? new JSONArray() : JSON.parseArray(raw.toString());
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject one = sent.getJSONObject(i).clone();
            JSONObject sale = saleById(one.getIntValue("sizeId"));
            if (sale == null || sale.getIntValue("goodsId") != one.getIntValue("goodsId")
                    || sessionJson(sessionOf(sale)).getIntValue("status") != 2 || one.getIntValue("num") > sale.getIntValue("inventory")) {
                one.put("num", 0); // refused by lines()
            } else {
                one.put("sizeId", sale.getIntValue("sizeId"));
                one.put("goodsBuytimeId", sale.getIntValue("goodsBuytimeId"));
            }
            out.add(one);
        }
        return out;
    }

    /** A sale entry as GoodsBuytimeBean reads it (money in fen). */
    private JSONObject goodsBuytimeJson(JSONObject sale) {
        JSONObject good = goods.get(sale.getIntValue("goodsId"));
        JSONObject size = size(good, sale.getIntValue("sizeId"));
        JSONObject json = new JSONObject(true);
        json.put("goodsBuytimeId", sale.getIntValue("goodsBuytimeId"));
        json.put("goodsId", sale.getIntValue("goodsId"));
        json.put("goodsBuytimeMoney", Math.round(sale.getDoubleValue("money") * 100));
        json.put("goodsMoney", Math.round(size.getDoubleValue("price") * 100));
        json.put("goodsBuytimeInventory", sale.getIntValue("inventory"));
        json.put("goodsStock", size.getIntValue("inventory"));
        json.put("goodsBuytimeSpecifications", size.getString("name"));
        json.put("createTime", 0);
        return json;
    }

    /** The goods of a session (buytimeId, start, amount), as LimitedTimeBean.DatasBean reads them. */
    private void buytimeGoodsList(ApiRequest r) throws IOException {
        int sessionId = isNumber(r.text("buytimeId")) ? Integer.parseInt(r.text("buytimeId")) : 0;
        int start = isNumber(r.text("start")) ? Integer.parseInt(r.text("start")) : 0;
        int amount = isNumber(r.text("amount")) ? Integer.parseInt(r.text("amount")) : 20;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject sale : buytimeGoods) {
            if (sale.getIntValue("sessionId") == sessionId) {
                mine.add(sale);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = start; i < mine.size() && i < start + amount; i++) {
            JSONObject sale = mine.get(i);
            JSONObject json = goodsJson(goods.get(sale.getIntValue("goodsId")), 0);
            json.put("inventory", sale.getIntValue("inventory"));
            json.put("totalInventory", sale.getIntValue("total"));
            json.put("remindCount", sale.getIntValue("remindCount"));
            JSONArray one = new JSONArray();
            one.add(goodsBuytimeJson(sale));
            json.put("goodsBuytime", one);
            list.add(json);
        }
        r.ok(res(200, "", list));
    }

    /** A reminder set (type 0) or cancelled (type 1) for the goods of an upcoming session: its count of reminders. */
    private void remindCount(ApiRequest r) throws IOException {
        JSONObject sale = isNumber(r.text("goodsId")) ? saleOf(Integer.parseInt(r.text("goodsId"))) : null;
        if (sale == null) {
            r.ok(res(210001, "该商品不在抢购中", null));
            return;
        }
        int count = sale.getIntValue("remindCount") + ("1".equals(r.text("type")) ? -1 : 1);
        sale.put("remindCount", Math.max(0, count));
        r.ok(res(200, "", sale.getIntValue("remindCount")));
    }

    // ---- group buys ----

    /** Whether every line's size has a group price and size. */
    private boolean cohereSizes(List<JSONObject> lines) {
        for (JSONObject line : lines) {
            JSONObject size = size(goods.get(line.getIntValue("goodsId")), line.getIntValue("sizeId"));
            if (size.getDoubleValue("coherePrice") <= 0 || size.getIntValue("cohereNum") < 2) {
                return false;
            }
        }
        return true;
    }

    /** The groups of these goods that wait for members: someone paid, not full, not ended. */
    private List<JSONObject> openCoheres(int goodsId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : coheres.values()) {
            int members = g.getJSONArray("members").size();
            if (g.getIntValue("goodsId") == goodsId && members > 0 && members < g.getIntValue("maxParticipants")
                    && g.getLongValue("endTime") > System.currentTimeMillis()) {
                list.add(g);
            }
        }
        return list;
    }

    /** A group as CohereBean reads it (remainingTime: ms left). */
    private JSONObject cohereJson(JSONObject g) {
        JSONObject json = new JSONObject(true);
        json.put("cohereId", String.valueOf(g.getIntValue("cohereId")));
        json.put("userId", String.valueOf(g.getIntValue("userId")));
        json.put("userDTO", userDto(g.getIntValue("userId")));
        List<String> icons = new ArrayList<>();
        for (Object member : g.getJSONArray("members")) {
            ServerData.User u = data.users.get(((Number) member).intValue());
            icons.add(u == null ? "" : u.icon);
        }
        json.put("icon", String.join(",", icons));
        json.put("maxParticipants", g.getIntValue("maxParticipants"));
        json.put("remainingCount", g.getIntValue("maxParticipants") - g.getJSONArray("members").size());
        json.put("remainingTime", Math.max(0, g.getLongValue("endTime") - System.currentTimeMillis()));
        return json;
    }

    /** A group as PayCohereBean reads it: status 0 waiting for members, 1 full. */
    private JSONObject payCohere(JSONObject g) {
        JSONObject json = new JSONObject(true);
        json.put("id", g.getIntValue("cohereId"));
        json.put("goodsId", g.getIntValue("goodsId"));
        json.put("participantsCount", g.getJSONArray("members").size());
        json.put("maxParticipants", g.getIntValue("maxParticipants"));
        json.put("status", g.getJSONArray("members").size() >= g.getIntValue("maxParticipants") ? 1 : 0);
        return json;
    }

    /** The open groups of a goods item (goodsId, start, amount), as CohereListBean reads them. */
    private void cohereList(ApiRequest r) throws IOException {
        int goodsId = isNumber(r.text("goodsId")) ? Integer.parseInt(r.text("goodsId")) : 0;
        int start = isNumber(r.text("start")) ? Integer.parseInt(r.text("start")) : 0;
        int amount = isNumber(r.text("amount")) ? Integer.parseInt(r.text("amount")) : 10;
        List<JSONObject> open = openCoheres(goodsId);
        JSONArray list = new JSONArray();
        for (int i = start; i < open.size() && i < start + amount; i++) {
            list.add(cohereJson(open.get(i)));
        }
        JSONObject datas = new JSONObject(true);
        datas.put("cohereList", list);
        r.ok(res(200, "", datas));
    }

    /** The group of a group-buy order, as PtPaySuccessdBean reads it (remainingTime in seconds). */
    private void cohereOfOrder(ApiRequest r, int orderId) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, String.valueOf(orderId));
        JSONObject group = order == null ? null : coheres.get(order.getIntValue("cohereId"));
        if (group == null) {
            r.ok(res(203001, "订单不存在", null));
            return;
        }
        JSONObject datas = new JSONObject(true);
        JSONArray members = group.getJSONArray("members");
        datas.put("remainingTime", members.size() >= group.getIntValue("maxParticipants") ? 0
                : Math.max(0, (group.getLongValue("endTime") - System.currentTimeMillis()) / 1000));
        datas.put("isParticipants", members.contains(user.userId) ? 1 : 0);
        datas.put("cohereGoodsCount", members.size());
        JSONArray icons = new JSONArray();
        for (Object member : members) {
            ServerData.User u = data.users.get(((Number) member).intValue());
            icons.add(u == null ? "" : u.icon);
        }
        datas.put("cohereUsers", icons);
        datas.put("cohere", payCohere(group));
        datas.put("goods", goodsJson(goods.get(group.getIntValue("goodsId")), user.userId));
        r.ok(res(200, "", datas));
    }

    // ---- refunds ----

    private JSONObject refundOf(int orderId, int goodsId) {
        for (JSONObject refund : refunds) {
            if (refund.getIntValue("orderId") == orderId && refund.getIntValue("goodsId") == goodsId
                    && !"canceled".equals(refund.getString("status"))) {
                return refund;
            }
        }
        return null;
    }

    private void refundApply(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("status") == TO_PAY || order.getBooleanValue("canceled")) {
            r.ok(res(206001, "该订单不能退款", null));
            return;
        }
        int goodsId = isNumber(r.text("goodsId")) ? Integer.parseInt(r.text("goodsId")) : 0;
        JSONObject line = null;
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getIntValue("goodsId") == goodsId) {
                line = lines.getJSONObject(i);
            }
        }
        long fen = isNumber(r.text("amount")) ? Long.parseLong(r.text("amount")) : -1;
        if (line == null || fen <= 0 || fen > order.getLongValue("amount")) {
            r.ok(res(206002, "退款金额错误", null));
            return;
        }
        if (refundOf(order.getIntValue("orderId"), goodsId) != null) {
            r.ok(res(206003, "已申请退款", null));
            return;
        }
        JSONObject refund = new JSONObject(true);
        refund.put("refundId", nextRefundId++);
        refund.put("orderId", order.getIntValue("orderId"));
        refund.put("goodsId", goodsId);
        refund.put("sizeId", line.getIntValue("sizeId"));
        refund.put("num", line.getIntValue("num"));
        refund.put("sellerId", order.getIntValue("sellerId"));
        refund.put("buyerId", user.userId);
        refund.put("status", "apply");
        refund.put("amount", fen);
        refund.put("reason", r.text("reason"));
        refund.put("description", r.text("description"));
        refund.put("contacts", r.text("contacts"));
        refund.put("phoneNumber", r.text("phoneNumber"));
        refund.put("createTime", System.currentTimeMillis());
        refunds.add(refund);
        r.ok(res(200, "", refund.getIntValue("refundId")));
    }

    /** The buyer takes back a refund still asked for: it stays in the lists as "canceled". */
    private void refundCancel(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        JSONObject refund = order == null || !isNumber(r.text("goodsId")) ? null
                : refundOf(order.getIntValue("orderId"), Integer.parseInt(r.text("goodsId")));
        if (refund == null || !"apply".equals(refund.getString("status"))) {
            r.ok(res(206004, "该退款不能取消", null));
            return;
        }
        refund.put("status", "canceled");
        r.ok(res(200, "", null));
    }

    private void refundList(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        int start = isNumber(r.text("start")) ? Integer.parseInt(r.text("start")) : 0;
        int amount = isNumber(r.text("amount")) ? Integer.parseInt(r.text("amount")) : 10;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject refund : refunds) {
            if (refund.getIntValue("buyerId") == user.userId) {
                mine.add(0, refund);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = start; i < mine.size() && i < start + amount; i++) {
            list.add(refundJson(mine.get(i)));
        }
        r.ok(res(200, "", list));
    }

    /** One of the buyer's refunds (BuyerRefundBean), as the buyer's refund detail reads it. */
    private void refundDetail(ApiRequest r, int refundId) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        for (JSONObject refund : refunds) {
            if (refund.getIntValue("refundId") == refundId && refund.getIntValue("buyerId") == user.userId) {
                r.ok(res(200, "", refundJson(refund)));
                return;
            }
        }
        r.ok(res(404, "退款不存在", null));
    }

    /**
     * Whether goods of a received order may still be refunded: 203010 when a refund was asked for
     * them before, 219000 when the order is not the caller's received one.
     */
    private void canRefund(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        int goodsId = isNumber(r.text("goodsId")) ? Integer.parseInt(r.text("goodsId")) : 0;
        if (order == null || order.getIntValue("status") != RECEIVED) {
            r.ok(res(219000, "该订单不能退款", null));
        } else if (refundOf(order.getIntValue("orderId"), goodsId) != null) {
            r.ok(res(203010, "已申请过一次退款", null));
        } else {
            r.ok(res(200, "", null));
        }
    }

    /**
     * The order's address (JSON text) as the order pages print it, the province left out when it is the
     * city: the refund pages print the field as it comes.
     */
    static String printedAddress(String json) {
        JSONObject a = JSON.parseObject(json);
        String province = a.getString("province"), city = a.getString("city");
        return (city.equals(province) ? "" : province) + city + a.getString("area") + " " + a.getString("detail");
    }

    private JSONObject refundJson(JSONObject refund) {
        JSONObject order = orders.get(refund.getIntValue("orderId"));
        JSONObject full = orderJson(order);
        full.put("address", printedAddress(full.getString("address")));
        JSONObject json = new JSONObject(true);
        json.put("refundId", refund.getIntValue("refundId"));
        json.put("goodsId", refund.getIntValue("goodsId"));
        json.put("sellerId", refund.getIntValue("sellerId"));
        json.put("status", refund.getString("status"));
        json.put("amount", refund.getLongValue("amount"));
        json.put("createTime", refund.getLongValue("createTime"));
        json.put("reason", refund.getString("reason"));
        json.put("description", refund.getString("description"));
        json.put("order", full);
        json.put("seller", copy(full.getJSONObject("seller")));
        JSONArray info = full.getJSONArray("payGoodsInfo");
        for (int k = 0; k < info.size(); k++) {
            if (info.getJSONObject(k).getIntValue("goodsId") == refund.getIntValue("goodsId")) {
                json.put("refundGoodsInfo", copy(info.getJSONObject(k)));
            }
        }
        return json;
    }

    // ---- reviews ----

    /** The reviews of these goods, newest first, as EvaluationLanguage reads them. */
    private List<JSONObject> commentsOf(int goodsId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getIntValue("goodsId") == goodsId) {
                JSONObject json = new JSONObject(true);
                json.put("content", c.getString("content"));
                json.put("goodsSize", c.getString("goodsSize"));
                json.put("createTime", c.getLongValue("createTime"));
                json.put("imgs", copy(c.getJSONArray("imgs")));
                json.put("userDTO", userDto(c.getIntValue("userId")));
                list.add(0, json);
            }
        }
        return list;
    }

    /** Reviews of a received order: form "comments" {seller_score, gcms[{content, goodsId, goodsSize, imgs[{name}]}]}, "orderId". */
    private void commentAdd(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("status") != RECEIVED || order.getIntValue("isComment") != 0) {
            r.ok(res(208001, "该订单不能评价", null));
            return;
        }
        JSONObject sent;
        try {
            sent = JSON.parseObject(r.text("comments"));
        } catch (RuntimeException notJson) {
            sent = null;
        }
        JSONArray gcms = sent == null ? null : sent.getJSONArray("gcms");
        if (gcms == null || gcms.isEmpty()) {
            r.ok(res(208002, "请输入您的评价", null));
            return;
        }
        List<JSONObject> added = new ArrayList<>();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < gcms.size(); i++) {
            JSONObject one = gcms.getJSONObject(i);
            boolean inOrder = false;
            for (int k = 0; k < lines.size(); k++) {
                inOrder |= lines.getJSONObject(k).getIntValue("goodsId") == one.getIntValue("goodsId");
            }
            if (!inOrder || isBlank(one.getString("content"))) {
                r.ok(res(208002, "评价内容错误", null));
                return;
            }
            JSONObject c = new JSONObject(true);
            c.put("goodsId", one.getIntValue("goodsId"));
            c.put("orderId", order.getIntValue("orderId"));
            c.put("userId", user.userId);
            c.put("content", one.getString("content"));
            c.put("goodsSize", nz(one.getString("goodsSize")));
            c.put("createTime", System.currentTimeMillis());
            c.put("imgs", one.getJSONArray("imgs") == null ? new JSONArray() : copy(one.getJSONArray("imgs")));
            c.put("sellerScore", sent.getFloatValue("seller_score"));
            added.add(c);
        }
        comments.addAll(added);
        order.put("isComment", 1);
        r.ok(res(200, "", null));
    }

    /** The average score buyers gave the seller with their reviews, or -1 when none has. */
    float sellerScore(int sellerId) {
        float sum = 0;
        int n = 0;
        for (JSONObject c : comments) {
            JSONObject order = orders.get(c.getIntValue("orderId"));
            if (order != null && order.getIntValue("sellerId") == sellerId) {
                sum += c.getFloatValue("sellerScore");
                n++;
            }
        }
        return n == 0 ? -1 : sum / n;
    }

    private void commentList(ApiRequest r) throws IOException {
        int goodsId = isNumber(r.text("goodsId")) ? Integer.parseInt(r.text("goodsId")) : 0;
        int start = isNumber(r.text("start")) ? Integer.parseInt(r.text("start")) : 0;
        int amount = isNumber(r.text("amount")) ? Integer.parseInt(r.text("amount")) : 10;
        List<JSONObject> all = commentsOf(goodsId);
        JSONArray list = new JSONArray();
        for (int i = start; i < all.size() && i < start + amount; i++) {
            list.add(all.get(i));
        }
        r.ok(res(200, "", list));
    }

    /** The coupon of a review shared (form orderId): the "comment" way's coupon, once per reviewed order. */
    private void commentCoupon(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = ownOrder(user, r.text("orderId"));
        if (order == null || order.getIntValue("isComment") != 1 || order.getBooleanValue("commentCoupon")) {
            r.ok(res(208003, "该订单不能领取优惠券", null));
            return;
        }
        if (!me().giveWayCoupon(user.userId, "comment")) {
            r.ok(res(208004, "暂无优惠券", null));
            return;
        }
        order.put("commentCoupon", true);
        r.ok(res(200, "", null));
    }

    private MeHandler me() {
        for (StubServer.Area area : areas) {
            if (area instanceof MeHandler) {
                return (MeHandler) area;
            }
        }
        throw new IllegalStateException("no me area");
    }

    // ---- logistics ----

    /**
     * The tracks of a shipped order (form orderId), as LogisticsBean reads them: one per parcel
     * (the order's transports, else its express company and number), newest event first. The
     * events are the order's own: shipped at deliveryTime, signed for at receivingTime.
     */
    private void expressQuery(ApiRequest r) throws IOException {
        ServerData.User user = caller(r);
        if (user == null) {
            return;
        }
        JSONObject order = isNumber(r.text("orderId")) ? orders.get(Integer.parseInt(r.text("orderId"))) : null;
        if (order == null || (order.getIntValue("buyerId") != user.userId && order.getIntValue("sellerId") != user.userId)) {
            r.ok(res(203001, "订单不存在", null));
            return;
        }
        JSONArray parcels = order.getJSONArray("transports");
        if (parcels == null || parcels.isEmpty()) {
            parcels = new JSONArray();
            if (!isBlank(order.getString("trackingNumber"))) {
                JSONObject one = new JSONObject(true);
                one.put("expressCompany", order.getString("expressCompany"));
                one.put("trackingNumber", order.getString("trackingNumber"));
                parcels.add(one);
            }
        }
        if (order.getIntValue("status") < SHIPPED || parcels.isEmpty()) {
            r.ok(res(209001, "暂无物流信息", null));
            return;
        }
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        long shipped = order.getLongValue("deliveryTime") == 0 ? order.getLongValue("createTime") : order.getLongValue("deliveryTime");
        JSONArray list = new JSONArray();
        for (int i = 0; i < parcels.size(); i++) {
            JSONObject parcel = parcels.getJSONObject(i);
            JSONArray events = new JSONArray();
            if (order.getIntValue("status") == RECEIVED) {
                JSONObject signed = new JSONObject(true);
                signed.put("context", "已签收，签收人：" + nz(order.getJSONObject("address").getString("contacts")));
                signed.put("ftime", time.format(new java.util.Date(order.getLongValue("receivingTime"))));
                events.add(signed);
            }
            JSONObject sent = new JSONObject(true);
            sent.put("context", "卖家已发货，" + nz(parcel.getString("expressCompany")) + "已揽收");
            sent.put("ftime", time.format(new java.util.Date(shipped)));
            events.add(sent);
            JSONObject track = new JSONObject(true);
            track.put("com", nz(parcel.getString("expressCompany")));
            track.put("nu", nz(parcel.getString("trackingNumber")));
            track.put("state", order.getIntValue("status") == RECEIVED ? "3" : "0");
            track.put("data", events);
            list.add(track);
        }
        r.ok(res(200, "", list));
    }

    // ---- helpers ----

    private static JSONObject res(int code, String msg, Object datas) {
        JSONObject body = new JSONObject(true);
        body.put("res_code", code);
        body.put("res_msg", msg);
        body.put("datas", datas);
        return body;
    }

    /** A deep copy: an answer never holds one object twice (fastjson would write a "$ref" the app can't read). */
    private static <T> T copy(T json) {
        @SuppressWarnings("unchecked")
        T copied = (T) JSON.parse(JSON.toJSONString(json));
        return copied;
    }

    private static boolean isNumber(String s) {
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
