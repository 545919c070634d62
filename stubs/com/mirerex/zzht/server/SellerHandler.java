// Part of the stand-in for the app's own server (see StubServer): the seller area. The seller's
// goods (lists by state, off/on shelf, delete), the seller's orders (lists by status, the badge
// counts, one order, shipping, changing the price of an unpaid order) and the refunds buyers asked
// of the seller (list, one refund, agreeing to it: paid from the seller's cash, or the difference
// asked for when the cash is short). The state is seed.json's "seller" section, kept in ServerData.seed
// so the other areas' handlers read and change the same orders and refunds; the goods are the one
// goods store's (BuyHandler).
// The shop (shop()): name and notice, service hours and phone, location, return addresses, the shop
// video, seller data, real-name verification, the pay and withdrawal channels, the deposit and the
// service fee (paid from the balance at once, or by a Ping++ charge that stays unpaid), the
// appraisal centre's address, an order's refund for its return information.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SellerHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";

    private final ServerData data;
    /** data.seed's "seller" section: cash (user id to fen), orders, refunds, consignee. */
    private final JSONObject state;
    /** The server's areas: the goods store is the buyer area's (BuyHandler). */
    private final List<StubServer.Area> areas;

    SellerHandler(ServerData data, List<StubServer.Area> areas) {
        this.data = data;
        this.areas = areas;
        state = data.seed.getJSONObject("seller");
        // the seeded orders name their goods as [goodsId, num]: write them out in the order shape
        JSONArray orders = state.getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.containsKey("goods")) {
                orders.set(i, expand(order));
            }
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        String put = "PUT".equals(r.method) ? r.path : "";
        ServerData.User user = data.userByToken(r.bearer());
        if (get.equals(API + "shop/orders/superscript")) {
            if (!"1".equals(r.text("user_type"))) {
                return false;
            }
            orderCounts(r, user);
        } else if (get.startsWith(API + "shop/orders/") && isNumber(r.under(API + "shop/orders/"))) {
            if (!"1".equals(r.text("type"))) {
                return false;
            }
            orderList(r, user);
        } else if (get.equals(API + "shop/order/refunds")) {
            if (!"1".equals(r.text("type"))) {
                return false;
            }
            refundList(r, user);
        } else if (get.startsWith(API + "shop/order/refunds/") && isNumber(r.under(API + "shop/order/refunds/"))) {
            JSONObject refund = find("refunds", "refundId", Integer.parseInt(r.under(API + "shop/order/refunds/")));
            if (refund != null) {
                refundJson(refund);
            }
            if (refund == null || user == null || refund.getIntValue("sellerId") != user.userId) {
                return false;
            }
            r.ok(res(200, "", refundJson(refund)));
        } else if (get.startsWith(API + "shop/order/") && isNumber(r.under(API + "shop/order/"))) {
            JSONObject order = find("orders", "orderId", Integer.parseInt(r.under(API + "shop/order/")));
            if (order == null || user == null || order.getIntValue("sellerId") != user.userId) {
                return false;
            }
            r.ok(res(200, "", orderJson(order)));
        } else if (put.equals(API + "shop/order/express")) {
            ship(r, user);
        } else if (post.equals(API + "shop/order/amount")) {
            changePrice(r, user);
        } else if (post.equals(API + "shop/order/refunded")) {
            agreeRefund(r, user);
        } else if (get.equals(API + "shop/user/goods")) {
            goodsList(r);
        } else if (put.startsWith(API + "shop/goods/") && isNumber(r.under(API + "shop/goods/"))) {
            shelve(r, user, Integer.parseInt(r.under(API + "shop/goods/")));
        } else if (get.startsWith(API + "users/new/sellercheck/")) {
            sellerCheck(r, user);
        } else if (get.equals(API + "shop/goodscatalog")) {
            catalogChildren(r);
        } else if (post.equals(API + "shop/goods")) {
            publish(r, user);
        } else if (post.equals(API + "shop/goods/edit")) {
            edit(r, user);
        } else if (get.equals(API + "shop/seller/goodscatalog")) {
            shopCatalogs(r);
        } else if (get.equals(API + "shop/goods/seller")) {
            shopGoods(r);
        } else if (shop(r, user)) {
            return true;
        } else {
            return false;
        }
        return true;
    }

    /** The badges: orders to pay, to ship, to confirm, and refunds waiting for the seller. */
    private void orderCounts(ApiRequest r, ServerData.User user) throws IOException {
        if (user == null) {
            r.reply(401, res(401, "unauthorized", null));
            return;
        }
        int[] byStatus = new int[4];
        for (JSONObject order : each("orders")) {
            int status = order.getIntValue("status");
            if (order.getIntValue("sellerId") == user.userId && status >= 0 && status < 4
                    && !order.getBooleanValue("canceled")) {
                byStatus[status]++;
            }
        }
        int refunds = 0;
        for (JSONObject refund : each("refunds")) {
            if (refundJson(refund).getIntValue("sellerId") == user.userId && "apply".equals(refund.getString("status"))) {
                refunds++;
            }
        }
        JSONObject counts = new JSONObject(true);
        counts.put("to_pay_orders_num", byStatus[0]);
        counts.put("delivery_orders_num", byStatus[1]);
        counts.put("confirm_orders_num", byStatus[2]);
        counts.put("refund_orders_num", refunds);
        r.ok(res(200, "", counts));
    }

    /** The seller's orders, newest first, optionally of one status, one page (start, amount). */
    private void orderList(ApiRequest r, ServerData.User user) throws IOException {
        int sellerId = Integer.parseInt(r.under(API + "shop/orders/"));
        if (user == null || user.userId != sellerId) {
            r.reply(401, res(401, "unauthorized", null));
            return;
        }
        String status = r.text("status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : each("orders")) {
            if (order.getIntValue("sellerId") == sellerId && !order.getBooleanValue("canceled")
                    && (status.isEmpty() || status.equals(order.getString("status")))) {
                found.add(orderJson(order));
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        r.ok(res(200, "", page(found, r)));
    }

    /** Ships an order that waits for it: its transports (international 0, domestic 1) are kept. */
    private void ship(ApiRequest r, ServerData.User user) throws IOException {
        JSONObject order = r.json == null ? null : find("orders", "orderId", r.json.getIntValue("orderId"));
        if (order == null || user == null || order.getIntValue("sellerId") != user.userId
                || order.getBooleanValue("canceled")) {
            r.ok(res(404, "订单不存在", null));
            return;
        }
        for (JSONObject refund : each("refunds")) {
            if (refund.getIntValue("orderId") == order.getIntValue("orderId") && "apply".equals(refund.getString("status"))) {
                r.ok(res(203002, "买家已申请退款", null));
                return;
            }
        }
        JSONArray transports = r.json.getJSONArray("transports");
        if (order.getIntValue("status") != BuyHandler.TO_SHIP || transports == null || transports.isEmpty()) {
            r.ok(res(400, "订单不能发货", null));
            return;
        }
        order.put("transports", transports);
        JSONObject first = transports.getJSONObject(0);
        order.put("expressCompany", first.getString("expressCompany"));
        order.put("trackingNumber", first.getString("trackingNumber"));
        if (r.json.containsKey("idnoUpload")) {
            order.put("idnoUpload", r.json.getString("idnoUpload"));
        }
        order.put("status", BuyHandler.SHIPPED);
        order.put("deliveryTime", System.currentTimeMillis());
        r.ok(res(200, "发货成功", null));
    }

    /** A new price (fen) for an order not yet paid. */
    private void changePrice(ApiRequest r, ServerData.User user) throws IOException {
        JSONObject order = find("orders", "orderId", parseInt(r.text("orderId")));
        long amount = parseLong(r.text("amount"));
        if (order == null || user == null || order.getIntValue("sellerId") != user.userId
                || order.getIntValue("status") != BuyHandler.TO_PAY || amount <= 0) {
            r.ok(res(400, "改价失败", null));
            return;
        }
        order.put("amount", amount);
        r.ok(res(200, "改价成功", null));
    }

    /** The refunds asked of the seller, newest first, one page. */
    private void refundList(ApiRequest r, ServerData.User user) throws IOException {
        if (user == null || user.userId != parseInt(r.text("userId"))) {
            r.reply(401, res(401, "unauthorized", null));
            return;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject refund : each("refunds")) {
            JSONObject json = refundJson(refund);
            if (json.getIntValue("sellerId") == user.userId) {
                found.add(json);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        r.ok(res(200, "", page(found, r)));
    }

    /**
     * The seller agrees to a refund just asked for: the amount leaves the seller's cash (what it
     * lacks, the deposit), goes back to the buyer's balance, and the refund is "agreed". When cash
     * and deposit are short, 220000 and what is to pay (OrderRefundedBean).
     */
    private void agreeRefund(ApiRequest r, ServerData.User user) throws IOException {
        JSONObject refund = find("refunds", "refundId", parseInt(r.text("refundId")));
        // the return information page (TuiXinXiActivity) names the order instead
        for (JSONObject each : r.text("refundId").isEmpty() ? each("refunds") : new ArrayList<JSONObject>()) {
            if (each.getIntValue("orderId") == parseInt(r.text("orderId")) && "apply".equals(each.getString("status"))) {
                refund = each;
            }
        }
        if (refund != null) {
            refundJson(refund);
        }
        if (refund == null || user == null || refund.getIntValue("sellerId") != user.userId
                || !"apply".equals(refund.getString("status"))) {
            r.ok(res(400, "退款确认失败", null));
            return;
        }
        JSONObject cash = state.getJSONObject("cash");
        long have = cash.getLongValue(String.valueOf(user.userId));
        long amount = refund.getLongValue("amount");
        // what the cash lacks is taken from the deposit; what both lack is asked for
        long deposit = margin(user.userId);
        if (have + deposit < amount) {
            JSONObject due = new JSONObject(true);
            due.put("refundAmount", amount / 100.0);
            due.put("withdrawalAmount", have / 100.0);
            due.put("needPayForRefund", (amount - have - deposit) / 100.0);
            due.put("marginAmount", deposit / 100.0);
            due.put("needPayForMargin", 0);
            due.put("needPayTotal", (amount - have - deposit) / 100.0);
            r.ok(res(220000, "余额不足", due));
            return;
        }
        cash.put(String.valueOf(user.userId), Math.max(0, have - amount));
        state.getJSONObject("margin").put(String.valueOf(user.userId), deposit - Math.max(0, amount - have));
        // the money goes back to the buyer's balance
        data.addBalance(find("orders", "orderId", refund.getIntValue("orderId")).getIntValue("buyerId"), amount);
        refund.put("status", "agreed");
        for (JSONObject goods : goodsOf(find("orders", "orderId", refund.getIntValue("orderId")))) {
            if (goods.getIntValue("goodsId") == refund.getIntValue("goodsId")) {
                goods.put("isRefund", 1);
            }
        }
        r.ok(res(200, "确认成功", null));
    }

    /** A user's goods of one kind: type 0 on sale, 1 off the shelf, 3 under review. */
    private void goodsList(ApiRequest r) throws IOException {
        int userId = parseInt(r.text("userId"));
        String type = r.text("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : published(userId)) {
            if (type.isEmpty() || type.equals(goods.getString("type"))) {
                found.add(publishedJson(goods));
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        r.ok(res(200, "", page(found, r)));
    }

    /**
     * oper 0 takes goods off the shelf, 1 puts them on sale, 2 deletes them; the shop pages
     * (MyZbPerFragment4, MyZBCommodityActivity) delete with no oper.
     */
    private void shelve(ApiRequest r, ServerData.User user, int goodsId) throws IOException {
        int oper = r.param("oper") == null ? 2 : parseInt(r.text("oper"));
        JSONObject own = user != null ? ownPublished(user, goodsId) : null;
        if (own == null || oper < 0 || oper > 2) {
            r.ok(res(400, "操作失败", null));
            return;
        }
        if (oper == 2) {
            store().removeGoods(goodsId);
        } else {
            own.put("type", oper == 0 ? 1 : 0);
        }
        r.ok(res(200, "", null));
    }

    /** What the signed-in seller may do: a seller (role 1) may create goods. */
    private void sellerCheck(ApiRequest r, ServerData.User user) throws IOException {
        if (user == null) {
            r.reply(401, res(401, "unauthorized", null));
            return;
        }
        JSONObject check = new JSONObject(true);
        check.put("userId", user.userId);
        check.put("isCreateGoods", user.role == 1 ? 1 : 0);
        // the deposit paid and still owed (to the seed's "marginLevel"), the service fee paid (yuan)
        long serviceFen = 0;
        for (JSONObject log : each("marginLogs")) {
            if (log.getIntValue("sellerId") == user.userId && log.getIntValue("type") == 1 && log.getIntValue("status") == 1) {
                serviceFen += Math.round(log.getDoubleValue("marginAmount") * 100);
            }
        }
        check.put("payMargin", margin(user.userId) / 100.0);
        check.put("pendingPayMagin", Math.max(0, state.getLongValue("marginLevel") - margin(user.userId)) / 100.0);
        check.put("payServiceAmount", serviceFen / 100.0);
        check.put("pendingPayService", 0);
        r.ok(res(200, "", check));
    }

    // ---- goods the seller publishes and edits: they go to the one goods store (BuyHandler), which
    // buyers' goods detail reads; "type" marks them as the seller area's (0 on sale, 1 off the
    // shelf, 3 under review) ----

    private BuyHandler store() {
        for (StubServer.Area area : areas) {
            if (area instanceof BuyHandler) {
                return (BuyHandler) area;
            }
        }
        throw new IllegalStateException("no buyer area");
    }

    /** The goods of the store this seller published, newest first. */
    private List<JSONObject> published(int userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject goods : store().allGoods()) {
            if (goods.containsKey("type") && goods.getIntValue("sellerId") == userId) {
                list.add(0, goods);
            }
        }
        return list;
    }

    private JSONObject ownPublished(ServerData.User user, int goodsId) {
        JSONObject goods = store().goods(goodsId);
        return goods != null && goods.containsKey("type") && goods.getIntValue("sellerId") == user.userId ? goods : null;
    }

    /** The review of new goods, which the platform makes and no screen of the app: on sale. */
    boolean approve(int goodsId) {
        JSONObject goods = store().goods(goodsId);
        if (goods == null || goods.getIntValue("type") != 3) {
            return false;
        }
        goods.put("type", 0);
        return true;
    }

    /** The catalogs under parent_catalog (the first level without it), as CatalogBean reads them. */
    private void catalogChildren(ApiRequest r) throws IOException {
        int parent = r.text("parent_catalog").isEmpty() ? 0 : parseInt(r.text("parent_catalog"));
        JSONArray rows = new JSONArray();
        for (JSONObject c : catalogs()) {
            if (c.getIntValue("parentId") == parent) {
                JSONObject row = new JSONObject(true);
                row.put("catalogId", c.getIntValue("id"));
                row.put("name", c.getString("name"));
                row.put("price", 0);
                row.put("types", 0);
                rows.add(row);
            }
        }
        r.ok(res(200, "", rows));
    }

    private List<JSONObject> catalogs() {
        JSONArray all = data.seed.getJSONObject("home").getJSONArray("catalogs");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; all != null && i < all.size(); i++) {
            list.add(all.getJSONObject(i));
        }
        return list;
    }

    private JSONObject catalog(int id) {
        for (JSONObject c : catalogs()) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** A new goods item from the publish form (multipart): under review until the platform approves it. */
    private void publish(ApiRequest r, ServerData.User user) throws IOException {
        if (user == null || user.role != 1) {
            r.ok(res(401, "没有发布商品的权限", null));
            return;
        }
        JSONObject catalog = catalog(parseInt(r.text("catalogId")));
        if (catalog == null || catalog(catalog.getIntValue("parentId")) == null) {
            r.ok(res(400, "请选择商品分类", null));
            return;
        }
        JSONObject goods = new JSONObject(true);
        int goodsId = 20001;
        for (JSONObject other : store().allGoods()) {
            goodsId = Math.max(goodsId, other.getIntValue("goodsId") + 1);
        }
        goods.put("goodsId", goodsId);
        goods.put("sellerId", user.userId);
        goods.put("catalogId", catalog.getIntValue("id"));
        goods.put("type", 3);
        goods.put("createTime", System.currentTimeMillis());
        goods.put("countryName", "");
        goods.put("brand", "");
        goods.put("city", "");
        goods.put("arrivalDays", 0);
        goods.put("expressType", 0);
        goods.put("images", new JSONArray());
        goods.put("sizes", new JSONArray());
        String error = fill(goods, r);
        if (error != null) {
            r.ok(res(400, error, null));
            return;
        }
        store().addGoods(goods);
        r.ok(res(200, "", goodsId));
    }

    /** The edit form: name, express cost, sizes (by sizeId; deleteSizeIds removed), images, introduction, details. */
    private void edit(ApiRequest r, ServerData.User user) throws IOException {
        JSONObject goods = user == null ? null : ownPublished(user, parseInt(r.text("goodsId")));
        if (goods == null) {
            r.ok(res(404, "商品不存在", null));
            return;
        }
        JSONObject copy = goods.clone();
        copy.put("sizes", goods.getJSONArray("sizes").clone());
        for (String id : r.text("deleteSizeIds").split(",")) {
            JSONArray sizes = copy.getJSONArray("sizes");
            for (int i = sizes.size() - 1; i >= 0; i--) {
                if (sizes.getJSONObject(i).getString("sizeId").equals(id.trim())) {
                    sizes.remove(i);
                }
            }
        }
        String error = fill(copy, r);
        if (error != null) {
            r.ok(res(400, error, null));
            return;
        }
        copy.put("details", r.text("details"));
        goods.putAll(copy);
        r.ok(res(200, "", goods.getIntValue("goodsId")));
    }

    /** Writes the form's fields into the goods; the reason it is refused, or null. */
    private String fill(JSONObject goods, ApiRequest r) {
        String name = r.text("name");
        JSONArray sent = parseArray(r.text("goodsSizes"));
        if (name.isEmpty()) {
            return "请输入商品名称";
        }
        if (sent == null || sent.isEmpty()) {
            return "请设置商品规格";
        }
        JSONArray sizes = goods.getJSONArray("sizes");
        int nextSizeId = 1;
        for (int i = 0; i < sizes.size(); i++) {
            nextSizeId = Math.max(nextSizeId, sizes.getJSONObject(i).getIntValue("sizeId") + 1);
        }
        JSONArray result = new JSONArray();
        float lowest = Float.MAX_VALUE;
        for (int i = 0; i < sent.size(); i++) {
            JSONObject one = sent.getJSONObject(i);
            float price = parseFloat(one.getString("price"));
            int inventory = parseInt(one.getString("inventory"));
            if (isBlank(one.getString("name")) || price <= 0 || inventory < 0) {
                return "请输入商品价格、数量";
            }
            JSONObject size = null;
            for (int k = 0; k < sizes.size(); k++) {
                if (sizes.getJSONObject(k).getString("sizeId").equals(one.getString("sizeId"))) {
                    size = sizes.getJSONObject(k);
                }
            }
            if (size == null) {
                size = new JSONObject(true);
                size.put("sizeId", nextSizeId++);
            }
            size.put("name", one.getString("name"));
            size.put("price", price);
            size.put("inventory", inventory);
            size.put("coherePrice", Math.max(0, parseFloat(one.getString("coherePrice"))));
            size.put("cohereNum", Math.max(0, parseInt(one.getString("cohereNum"))));
            size.put("membershipPrice", Math.max(0, parseFloat(one.getString("membershipPrice"))));
            result.add(size);
            lowest = Math.min(lowest, price);
        }
        JSONArray images = new JSONArray();
        JSONArray keep = parseArray(r.text("keepImages"));
        for (int i = 0; keep != null && i < keep.size(); i++) {
            images.add(keep.getString(i));
        }
        if (r.files.containsKey("images")) {
            images.add("/img/goods/" + goods.getIntValue("goodsId") + "-" + r.files.get("images"));
        }
        if (images.isEmpty()) {
            return "请选择商品图片";
        }
        JSONArray details = parseArray(r.text("goodsDetails"));
        goods.put("name", name);
        goods.put("expressCost", Math.max(0, parseFloat(r.text("expressCost"))));
        goods.put("sizes", result);
        goods.put("price", lowest);
        goods.put("images", images);
        goods.put("goodsDetails", details == null ? new JSONArray() : details);
        return null;
    }

    /** The shop's categories: its goods on sale by their catalogs, under the first-level catalog each is in. */
    private void shopCatalogs(ApiRequest r) throws IOException {
        JSONObject datas = new JSONObject(true);
        for (JSONObject goods : onSale(parseInt(r.text("sellerId")))) {
            JSONObject own = catalog(catalogOf(goods));
            JSONObject top = own;
            for (int guard = 0; top != null && top.getIntValue("parentId") != 0 && guard < 10; guard++) {
                top = catalog(top.getIntValue("parentId"));
            }
            if (own == null || top == null) {
                continue;
            }
            JSONObject entry = datas.getJSONObject(top.getString("id"));
            if (entry == null) {
                entry = new JSONObject(true);
                entry.put("id", top.getIntValue("id"));
                entry.put("name", top.getString("name"));
                entry.put("subCatalogs", new JSONArray());
                datas.put(top.getString("id"), entry);
            }
            JSONArray subs = entry.getJSONArray("subCatalogs");
            boolean listed = false;
            for (int i = 0; i < subs.size(); i++) {
                listed |= subs.getJSONObject(i).getIntValue("id") == own.getIntValue("id");
            }
            if (!listed) {
                JSONObject sub = new JSONObject(true);
                sub.put("id", own.getIntValue("id"));
                sub.put("name", own.getString("name"));
                subs.add(sub);
            }
        }
        r.ok(res(200, "", datas));
    }

    /**
     * The shop's goods on sale that buyers see, of a catalog (catalogId, or any of catalogIds;
     * sub-catalogs count), sorted (newest first; sort 1 price rising, 2 price falling, 3 sales), one page.
     */
    private void shopGoods(ApiRequest r) throws IOException {
        List<Integer> wanted = new ArrayList<>();
        for (String id : (r.text("catalogId") + "," + r.text("catalogIds")).split(",")) {
            if (isNumber(id.trim())) {
                wanted.add(Integer.parseInt(id.trim()));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : onSale(parseInt(r.text("sellerId")))) {
            boolean in = wanted.isEmpty();
            for (int c = catalogOf(goods), guard = 0; !in && c != 0 && guard < 10; guard++) {
                in = wanted.contains(c);
                JSONObject catalog = catalog(c);
                c = catalog == null ? 0 : catalog.getIntValue("parentId");
            }
            if (in) {
                found.add(shopJson(goods));
            }
        }
        String sort = r.text("sort");
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        if (sort.equals("1")) {
            found.sort((a, b) -> Float.compare(a.getFloatValue("price"), b.getFloatValue("price")));
        } else if (sort.equals("2")) {
            found.sort((a, b) -> Float.compare(b.getFloatValue("price"), a.getFloatValue("price")));
        } else if (sort.equals("3")) {
            found.sort((a, b) -> Integer.compare(b.getIntValue("sales"), a.getIntValue("sales")));
        }
        JSONObject datas = new JSONObject(true);
        datas.put("goodsList", page(found, r));
        r.ok(res(200, "", datas));
    }

    /**
     * The seller's goods in the store that buyers may buy: the seeded ones and those published and on
     * sale (not a quote's one-piece goods, status -1, which only its demand's buyer orders).
     */
    private List<JSONObject> onSale(int sellerId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject goods : store().allGoods()) {
            if (goods.getIntValue("sellerId") == sellerId && goods.getIntValue("type") == 0 && goods.getIntValue("status") >= 0) {
                list.add(goods);
            }
        }
        return list;
    }

    /** The goods' catalog: its own, or the one the home section files it under. */
    private int catalogOf(JSONObject goods) {
        if (goods.containsKey("catalogId")) {
            return goods.getIntValue("catalogId");
        }
        JSONArray meta = data.seed.getJSONObject("home").getJSONArray("goods");
        for (int i = 0; meta != null && i < meta.size(); i++) {
            if (meta.getJSONObject(i).getIntValue("goodsId") == goods.getIntValue("goodsId")) {
                return meta.getJSONObject(i).getIntValue("catalogId");
            }
        }
        return 0;
    }

    /** A published goods item in the shape of the seller's lists (NewCommBean). */
    private JSONObject publishedJson(JSONObject goods) {
        JSONObject json = shopJson(goods);
        json.put("type", goods.getIntValue("type"));
        json.put("status", goods.getIntValue("type"));
        return json;
    }

    /** A goods item of the store as the goods lists read it (NewCommBean, HomeButBean). */
    private JSONObject shopJson(JSONObject goods) {
        JSONObject json = new JSONObject(true);
        int inventory = 0;
        JSONArray sizes = goods.getJSONArray("sizes");
        for (int i = 0; sizes != null && i < sizes.size(); i++) {
            inventory += sizes.getJSONObject(i).getIntValue("inventory");
        }
        json.put("goodsId", goods.getIntValue("goodsId"));
        json.put("name", goods.getString("name"));
        json.put("price", goods.getFloatValue("price"));
        json.put("refPrice", goods.getFloatValue("price"));
        json.put("actualPrice", goods.getFloatValue("price"));
        json.put("catalogId", catalogOf(goods));
        json.put("inventory", inventory);
        json.put("sales", 0);
        json.put("status", 0);
        json.put("userId", goods.getIntValue("sellerId"));
        json.put("expressCost", goods.getFloatValue("expressCost"));
        json.put("city", goods.getString("city"));
        json.put("brand", goods.getString("brand"));
        json.put("countryName", goods.getString("countryName"));
        json.put("createTime", goods.getLongValue("createTime"));
        json.put("userDTO", userJson(goods.getIntValue("sellerId")));
        JSONArray images = new JSONArray();
        JSONArray stored = goods.getJSONArray("images");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            JSONObject image = new JSONObject(true);
            image.put("imgId", i + 1);
            image.put("imgName", stored.getString(i));
            images.add(image);
        }
        json.put("goodsImages", images);
        json.put("goodsImage", stored == null || stored.isEmpty() ? "" : stored.getString(0));
        return json;
    }

    private static JSONArray parseArray(String text) {
        try {
            return text.isEmpty() ? null : JSONArray.parseArray(text);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static float parseFloat(String s) {
        try {
            return s == null ? -1 : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- the shop: settings, addresses, verification, the deposit and the service fee ----

    /**
     * The shop's own paths. The shop's name and notice are the user's (ServerData.users); its
     * customer-service phone and hours and its location are the social area's (seed "social":
     * serviceTimes, addresses), which the buyers' view of the shop reads; the deposit (fen) is
     * state "margin"; payments from the balance take from ServerData.balances.
     */
    private boolean shop(ApiRequest r, ServerData.User user) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        String put = "PUT".equals(r.method) ? r.path : "";
        String rest;
        if (!r.path.startsWith(API + "users/") && !r.path.startsWith(API + "cash/") && !r.path.startsWith(API + "margin/")
                && !r.path.startsWith(API + "withdraw/channels") && !r.path.startsWith(API + "expressQuery/appraisal/")
                && !r.path.startsWith(API + "shop/refunds/")) {
            return false;
        }
        if (get.equals(API + "withdraw/channels")) {
            // type 1: the ways to pay; none: the ways to withdraw
            r.ok(res(200, "", state.getJSONArray("1".equals(r.text("type")) ? "payChannels" : "withdrawChannels")));
            return true;
        }
        if (get.equals(API + "margin/levelList")) {
            r.ok(res(200, "", state.getJSONArray("serviceFeeLevels")));
            return true;
        }
        boolean ours = put.equals(API + "users/nickname") || put.equals(API + "users/signature")
                || post.startsWith(API + "users/serviceMobile/") || post.startsWith(API + "users/serviceTime/")
                || get.equals(API + "users/sellerData") || post.equals(API + "users/vodFileName")
                || post.equals(API + "users/updateAddress") || r.path.startsWith(API + "users/sellerAddress")
                || post.equals(API + "users/realAuth") || get.equals(API + "cash/margin/account")
                || post.equals(API + "cash/margin") || get.equals(API + "cash/seller/margin")
                || get.equals(API + "expressQuery/appraisal/address") || post.startsWith(API + "shop/refunds/");
        if (!ours) {
            return false;
        }
        if (user == null) {
            r.reply(401, res(401, "unauthorized", null));
            return true;
        }
        if (put.equals(API + "users/nickname")) {
            String name = r.text("nickName");
            if (name.isEmpty()) {
                r.ok(res(400, "昵称不能为空", null));
                return true;
            }
            user.nickname = name;
            r.ok(res(200, "", null));
        } else if (put.equals(API + "users/signature")) {
            user.signature = r.text("signature");
            r.ok(res(200, "", null));
        } else if ((rest = under(post, API + "users/serviceMobile/")) != null) {
            String mobile = r.text("mobile");
            if (parseInt(rest) != user.userId || !mobile.matches("1[0-9]{10}")) {
                r.ok(res(400, "客服电话错误", null));
                return true;
            }
            serviceTime(user.userId).put("mobile", mobile);
            r.ok(res(200, "", serviceTime(user.userId)));
        } else if ((rest = under(post, API + "users/serviceTime/")) != null) {
            int startHour = parseInt(r.text("startHour")), startMinute = parseInt(r.text("startMinute"));
            int endHour = parseInt(r.text("endHour")), endMinute = parseInt(r.text("endMinute"));
            if (parseInt(rest) != user.userId || startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23
                    || startMinute < 0 || startMinute > 59 || endMinute < 0 || endMinute > 59) {
                r.ok(res(400, "客服时间错误", null));
                return true;
            }
            JSONObject time = serviceTime(user.userId);
            time.put("startHour", startHour);
            time.put("startMinute", startMinute);
            time.put("endHour", endHour);
            time.put("endMinute", endMinute);
            r.ok(res(200, "", time));
        } else if (get.equals(API + "users/sellerData")) {
            sellerData(r, user);
        } else if (post.equals(API + "users/vodFileName")) {
            JSONObject video = new JSONObject(true);
            video.put("vodFileName", r.text("vodFileName"));
            video.put("coverImagePath", r.text("coverImagePath"));
            state.getJSONObject("shopVideos").put(String.valueOf(user.userId), video);
            r.ok(res(200, "", null));
        } else if (post.equals(API + "users/updateAddress")) {
            // the user's location, shown on the shop page
            data.seed.getJSONObject("social").getJSONObject("addresses").put(String.valueOf(user.userId), r.text("address"));
            r.ok(res(200, "", null));
        } else if (r.path.startsWith(API + "users/sellerAddress")) {
            sellerAddress(r, user);
        } else if (post.equals(API + "users/realAuth")) {
            realAuth(r, user);
        } else if (get.equals(API + "cash/margin/account")) {
            r.ok(res(200, "", margin(user.userId) / 100.0));
        } else if (post.equals(API + "cash/margin")) {
            payMargin(r, user);
        } else if (get.equals(API + "cash/seller/margin")) {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject log : each("marginLogs")) {
                // what was paid: a Ping++ charge counts once it is paid
                if (log.getIntValue("sellerId") == user.userId && log.getIntValue("status") == 1) {
                    mine.add(0, log);
                }
            }
            r.ok(res(200, "", mine));
        } else if (get.equals(API + "expressQuery/appraisal/address")) {
            r.ok(res(200, "", state.getJSONObject("appraisalAddress")));
        } else {
            // the return information of an order's refund (TuiBean): amount (fen), contacts, phone
            JSONObject found = null;
            for (JSONObject refund : each("refunds")) {
                if (refund.getIntValue("orderId") == parseInt(under(post, API + "shop/refunds/"))
                        && !"canceled".equals(refund.getString("status"))) {
                    found = refundJson(refund);
                }
            }
            if (found == null || found.getIntValue("sellerId") != user.userId) {
                r.ok(res(404, "退款不存在", null));
                return true;
            }
            r.ok(res(200, "", found));
        }
        return true;
    }

    /** The seller's customer-service hours and phone, where the buyers' view of the shop reads them. */
    private JSONObject serviceTime(int userId) {
        JSONObject times = data.seed.getJSONObject("social").getJSONObject("serviceTimes");
        JSONObject time = times.getJSONObject(String.valueOf(userId));
        if (time == null) {
            time = new JSONObject(true);
            time.put("startHour", 9);
            time.put("startMinute", 0);
            time.put("endHour", 18);
            time.put("endMinute", 0);
            time.put("mobile", "");
            times.put(String.valueOf(userId), time);
        }
        time.put("sellerId", userId);
        return time;
    }

    /** This month's paid orders of the seller and their amount. */
    private void sellerData(ApiRequest r, ServerData.User user) throws IOException {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        month.set(java.util.Calendar.HOUR_OF_DAY, 0);
        month.set(java.util.Calendar.MINUTE, 0);
        month.set(java.util.Calendar.SECOND, 0);
        int orders = 0;
        long fen = 0;
        for (JSONObject order : each("orders")) {
            if (order.getIntValue("sellerId") == user.userId && order.getIntValue("status") >= 1
                    && !order.getBooleanValue("canceled") && order.getLongValue("createTime") >= month.getTimeInMillis()) {
                orders++;
                fen += order.getLongValue("amount");
            }
        }
        JSONObject datas = new JSONObject(true);
        datas.put("ordersThisMonth", orders);
        datas.put("orderMoneyThisMonth", fen / 100.0);
        // visitors and invitees are kept by no area: none counted
        datas.put("visitorsToday", 0);
        datas.put("inviteUsers", 0);
        r.ok(res(200, "", datas));
    }

    /** The seller's addresses (AdressBean): type 1 return addresses, type 0 the shop's address. */
    private void sellerAddress(ApiRequest r, ServerData.User user) throws IOException {
        String rest = r.under(API + "users/sellerAddress");
        JSONArray addresses = state.getJSONArray("addresses");
        if ("GET".equals(r.method) && rest.startsWith("/user/")) {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : each("addresses")) {
                if (a.getIntValue("userId") == user.userId && a.getString("type").equals(r.text("type"))) {
                    mine.add(a);
                }
            }
            r.ok(res(200, "", mine));
        } else if ("POST".equals(r.method) && rest.isEmpty()) {
            JSONObject sent = com.alibaba.fastjson.JSON.parseObject(r.text("address"));
            if (sent == null || sent.getString("contacts") == null || sent.getString("contacts").trim().isEmpty()
                    || sent.getString("mobile") == null || sent.getString("mobile").trim().isEmpty()) {
                r.ok(res(400, "地址信息不全", null));
                return;
            }
            JSONObject a = sent.containsKey("address_id") ? find("addresses", "address_id", sent.getIntValue("address_id")) : null;
            if (a == null) {
                a = new JSONObject(true);
                int next = 1;
                for (JSONObject each : each("addresses")) {
                    next = Math.max(next, each.getIntValue("address_id") + 1);
                }
                a.put("address_id", next);
                a.put("isDefault", 0);
                addresses.add(a);
            }
            a.put("userId", user.userId);
            a.put("type", sent.getString("type") == null ? "1" : sent.getString("type"));
            for (String key : new String[]{"contacts", "mobile", "addressName", "postcode", "idno"}) {
                a.put(key, sent.getString(key) == null ? "" : sent.getString(key));
            }
            r.ok(res(200, "", a.getIntValue("address_id")));
        } else if ("PUT".equals(r.method) && rest.startsWith("/default/")) {
            JSONObject chosen = find("addresses", "address_id", parseInt(rest.substring("/default/".length())));
            if (chosen == null || chosen.getIntValue("userId") != user.userId) {
                r.ok(res(404, "地址不存在", null));
                return;
            }
            for (JSONObject a : each("addresses")) {
                if (a.getIntValue("userId") == user.userId && a.getString("type").equals(chosen.getString("type"))) {
                    a.put("isDefault", a == chosen ? 1 : 0);
                }
            }
            r.ok(res(200, "", null));
        } else if ("DELETE".equals(r.method) && rest.startsWith("/")) {
            JSONObject a = find("addresses", "address_id", parseInt(rest.substring(1)));
            if (a == null || a.getIntValue("userId") != user.userId) {
                r.ok(res(404, "地址不存在", null));
                return;
            }
            addresses.remove(a);
            r.ok(res(200, "", null));
        } else {
            r.ok(res(404, "no such address path", null));
        }
    }

    /**
     * Real-name verification: a name and an id number (18 characters, the last may be X), once per
     * user.
     */
    private void realAuth(ApiRequest r, ServerData.User user) throws IOException {
        String name = r.text("realName");
        String idCard = r.text("idCard");
        JSONObject all = state.getJSONObject("realAuth");
        if (all.containsKey(String.valueOf(user.userId))) {
            r.ok(res(22024, "已经实名认证过", null));
            return;
        }
        if (name.isEmpty() || !idCard.matches("[0-9]{17}[0-9Xx]")) {
            r.ok(res(22023, "认证失败", null));
            return;
        }
        JSONObject auth = new JSONObject(true);
        auth.put("userId", user.userId);
        auth.put("realName", name);
        auth.put("idCard", idCard);
        auth.put("result", 1);
        all.put(String.valueOf(user.userId), auth);
        r.ok(res(200, "", auth));
    }

    /** The seller's deposit in fen. */
    private long margin(int sellerId) {
        return state.getJSONObject("margin").getLongValue(String.valueOf(sellerId));
    }

    /**
     * Paying the deposit (type 0, marginAmount) or the service fee (type 1, serviceChargeAmount),
     * in yuan. From the balance ("zzht") the money moves at once and the charge is paid; any other
     * channel gets a Ping++ charge, which stays unpaid, so nothing moves.
     */
    private void payMargin(ApiRequest r, ServerData.User user) throws IOException {
        long marginFen = Math.round(parseDouble(r.text("marginAmount")) * 100);
        long serviceFen = Math.round(parseDouble(r.text("serviceChargeAmount")) * 100);
        String channel = r.text("channel");
        boolean known = false;
        for (JSONObject way : each("payChannels")) {
            known |= way.getString("channelKey").equals(channel);
        }
        if (marginFen < 0 || serviceFen < 0 || marginFen + serviceFen <= 0 || !known) {
            r.ok(res(400, "缴费金额错误", null));
            return;
        }
        boolean fromBalance = "zzht".equals(channel);
        if (fromBalance && data.balance(user.userId) < marginFen + serviceFen) {
            r.ok(res(400, "余额不足", null));
            return;
        }
        JSONArray logs = state.getJSONArray("marginLogs");
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_margin_" + (logs.size() + 1));
        charge.put("object", "charge");
        charge.put("channel", channel);
        charge.put("amount", marginFen + serviceFen);
        charge.put("paid", fromBalance);
        long now = System.currentTimeMillis();
        for (long fen : new long[]{marginFen, serviceFen}) {
            if (fen == 0) {
                continue;
            }
            JSONObject log = new JSONObject(true);
            log.put("sellerMarginId", logs.size() + 1);
            log.put("sellerId", user.userId);
            log.put("marginAmount", fen / 100.0);
            log.put("status", fromBalance ? 1 : 0);
            log.put("chargeId", charge.getString("id"));
            log.put("createTime", now);
            log.put("payTime", fromBalance ? now : 0);
            log.put("type", fen == marginFen ? 0 : 1);
            logs.add(log);
        }
        if (fromBalance) {
            data.addBalance(user.userId, -(marginFen + serviceFen));
            state.getJSONObject("margin").put(String.valueOf(user.userId), margin(user.userId) + marginFen);
        }
        r.ok(res(200, "", charge.toJSONString()));
    }

    private static String under(String path, String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A seeded order written out: buyer, consignee, its goods and the amount (fen). */
    private JSONObject expand(JSONObject seeded) {
        JSONObject order = new JSONObject(true);
        order.putAll(seeded);
        order.remove("goods");
        order.putAll(state.getJSONObject("consignee"));
        order.put("orderNo", "ZZ" + seeded.getIntValue("orderId"));
        order.put("cancelStatus", 0);
        order.put("isAuthenticate", seeded.getIntValue("isAuthenticate"));
        order.put("expressType", 0);
        if (!order.containsKey("message")) {
            order.put("message", "");
        }
        order.put("buyer", userJson(seeded.getIntValue("buyerId")));
        order.put("sellerDTO", userJson(seeded.getIntValue("sellerId")));
        JSONArray payGoods = new JSONArray();
        double total = 0;
        JSONArray lines = seeded.getJSONArray("goods");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject goods = null; // the one goods store's (seed "buy"), which BuyHandler is made from later
            JSONArray store = data.seed.getJSONObject("buy").getJSONArray("goods");
            for (int k = 0; k < store.size(); k++) {
                if (store.getJSONObject(k).getIntValue("goodsId") == lines.getJSONArray(i).getIntValue(0)) {
                    goods = store.getJSONObject(k);
                }
            }
            int num = lines.getJSONArray(i).getIntValue(1);
            JSONObject line = new JSONObject(true);
            line.put("orderId", seeded.getIntValue("orderId"));
            line.put("goodsId", goods.getIntValue("goodsId"));
            line.put("name", goods.getString("name"));
            line.put("image", goods.getJSONArray("images").getString(0));
            line.put("size", "");
            line.put("num", num);
            line.put("price", goods.getFloatValue("price"));
            line.put("amount", goods.getFloatValue("price") * num);
            line.put("delegate_cost", 0);
            line.put("express_cost", goods.getFloatValue("expressCost"));
            line.put("isRefund", 0);
            payGoods.add(line);
            total += (goods.getDoubleValue("price") + goods.getDoubleValue("expressCost")) * num;
        }
        order.put("payGoodsInfo", payGoods);
        order.put("amount", Math.round(total * 100));
        order.put("delegateCost", 0);
        return order;
    }

    /**
     * An order as the seller's screens read it. The orders buyers place (BuyHandler) are kept in the
     * same list in the buyer's shape (lines, address as an object, goods of seed.json's "buy"
     * section): they are written out in the seller's shape here, sharing status and transports.
     */
    private JSONObject orderJson(JSONObject order) {
        if (!order.containsKey("lines")) {
            return order;
        }
        JSONObject json = new JSONObject(true);
        int orderId = order.getIntValue("orderId");
        for (String key : new String[]{"orderId", "sellerId", "buyerId", "status", "amount", "message",
                "createTime", "deliveryTime", "isAuthenticate", "transports", "expressCompany", "trackingNumber"}) {
            if (order.containsKey(key)) {
                json.put(key, order.get(key));
            }
        }
        JSONObject a = order.getJSONObject("address");
        json.put("consignee", a.getString("contacts"));
        json.put("mobile", a.getString("mobile"));
        json.put("idno", a.getString("idno") == null ? "" : a.getString("idno"));
        json.put("postcode", a.getString("postcode") == null ? "" : a.getString("postcode"));
        JSONObject place = new JSONObject(true);
        for (String key : new String[]{"province", "city", "area", "detail"}) {
            place.put(key, a.getString(key) == null ? "" : a.getString(key));
        }
        json.put("address", place.toJSONString());
        json.put("orderNo", "ZZ" + orderId);
        json.put("cancelStatus", 0);
        json.put("expressType", 0);
        json.put("delegateCost", 0);
        json.put("buyer", userJson(order.getIntValue("buyerId")));
        json.put("sellerDTO", userJson(order.getIntValue("sellerId")));
        JSONArray buyGoods = data.seed.getJSONObject("buy").getJSONArray("goods");
        JSONArray payGoods = new JSONArray();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject goods = null;
            for (int k = 0; k < buyGoods.size(); k++) {
                if (buyGoods.getJSONObject(k).getIntValue("goodsId") == line.getIntValue("goodsId")) {
                    goods = buyGoods.getJSONObject(k);
                }
            }
            JSONObject size = null;
            JSONArray sizes = goods.getJSONArray("sizes");
            for (int k = 0; k < sizes.size(); k++) {
                if (sizes.getJSONObject(k).getIntValue("sizeId") == line.getIntValue("sizeId")) {
                    size = sizes.getJSONObject(k);
                }
            }
            int num = line.getIntValue("num");
            JSONObject one = new JSONObject(true);
            one.put("orderId", orderId);
            one.put("goodsId", goods.getIntValue("goodsId"));
            one.put("name", goods.getString("name"));
            one.put("image", goods.getJSONArray("images").getString(0));
            one.put("size", size == null ? "" : size.getString("name"));
            one.put("num", num);
            float price = size == null ? goods.getFloatValue("price") : size.getFloatValue("price");
            one.put("price", price);
            one.put("amount", price * num);
            one.put("delegate_cost", 0);
            one.put("express_cost", goods.getFloatValue("expressCost"));
            int refunded = 0;
            for (JSONObject refund : each("refunds")) {
                if (refund.getIntValue("orderId") == orderId && refund.getIntValue("goodsId") == goods.getIntValue("goodsId")
                        && !"canceled".equals(refund.getString("status"))) {
                    refunded = 1;
                }
            }
            one.put("isRefund", refunded);
            payGoods.add(one);
        }
        json.put("payGoodsInfo", payGoods);
        return json;
    }

    /** A refund as SellerOrderBean2 reads it: with its order, buyer and the goods refunded. */
    private JSONObject refundJson(JSONObject refund) {
        // a copy: orderJson gives the seller's own orders as they are stored
        JSONObject order = orderJson(find("orders", "orderId", refund.getIntValue("orderId"))).clone();
        order.put("address", BuyHandler.printedAddress(order.getString("address")));
        if (!refund.containsKey("sellerId")) {
            refund.put("sellerId", order.getIntValue("sellerId"));
        }
        JSONObject refunded = null;
        for (JSONObject goods : goodsOf(order)) {
            if (goods.getIntValue("goodsId") == refund.getIntValue("goodsId")) {
                refunded = goods;
            }
        }
        if (!refund.containsKey("amount")) {
            refund.put("amount", refunded == null ? order.getLongValue("amount")
                    : Math.round(refunded.getDoubleValue("amount") * 100));
        }
        JSONObject json = new JSONObject(true);
        json.putAll(refund);
        json.put("contacts", refund.containsKey("contacts") ? refund.getString("contacts") : order.getString("consignee"));
        json.put("phoneNumber", refund.containsKey("phoneNumber") ? refund.getString("phoneNumber") : order.getString("mobile"));
        json.put("buyer", order.get("buyer"));
        json.put("order", order);
        json.put("refundGoodsInfo", refunded);
        return json;
    }

    private JSONObject userJson(int userId) {
        ServerData.User u = data.users.get(userId);
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        if (u != null) {
            json.put("username", u.username);
            json.put("nickname", u.nickname);
            json.put("icon", u.icon);
            json.put("signature", u.signature);
            json.put("role", u.role);
            json.put("sellerMobile", u.mobile);
        }
        return json;
    }

    private List<JSONObject> goodsOf(JSONObject order) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray goods = order == null ? null : order.getJSONArray("payGoodsInfo");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            list.add(goods.getJSONObject(i));
        }
        return list;
    }

    private List<JSONObject> each(String key) {
        JSONArray array = state.getJSONArray(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject find(String key, String idField, int id) {
        for (JSONObject item : each(key)) {
            if (item.getIntValue(idField) == id) {
                return item;
            }
        }
        return null;
    }

    private static JSONArray page(List<JSONObject> all, ApiRequest r) {
        int start = Math.max(0, parseInt(r.text("start")));
        int amount = r.text("amount").isEmpty() ? all.size() : parseInt(r.text("amount"));
        JSONArray page = new JSONArray();
        for (int i = start; i < all.size() && i < start + amount; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JSONObject res(int code, String msg, Object datas) {
        JSONObject body = new JSONObject(true);
        body.put("res_code", code);
        body.put("res_msg", msg);
        body.put("datas", datas);
        return body;
    }

    private static boolean isNumber(String s) {
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    private static int parseInt(String s) {
        return isNumber(s) ? Integer.parseInt(s) : -1;
    }

    private static long parseLong(String s) {
        return isNumber(s) ? Long.parseLong(s) : -1;
    }
}
