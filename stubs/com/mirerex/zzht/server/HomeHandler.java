// Part of the stand-in for the app's own server (see StubServer): the home and browsing area.
// The mall tab's banners, hot goods and nav lists (popular, time-buy, new ...), the goods
// catalogs (classification pages) and the search screens (hot words, suggestions, goods,
// sellers, lives). Goods are the shop's goods on sale (the one goods store, BuyHandler's, shared with the goods
// detail, so every goods id shown opens there) with the home section's catalog, tags and seeded
// sales; sales grow with the orders paid (the shared order store, "seller" section). Sellers are
// shown followed by the live area's follows, lives searched among the live area's lives. Searches
// count their keywords, which makes the hot words. The home section's config entries (home-nav,
// home-sub-nav, goods-nav, search-placeholder) join the app config (get_domains).
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    /** The page size of the search result lists (the fragments load more on a full page of 15). */
    private static final int SEARCH_PAGE = 15;

    private final ServerData data;
    private final JSONObject home;
    /** Per goods id: catalogId, tags, seeded sales, refPrice. */
    private final Map<Integer, JSONObject> meta = new LinkedHashMap<>();
    /** Catalog id to catalog {id, name, img, parentId, goUrl}. */
    private final Map<Integer, JSONObject> catalogs = new LinkedHashMap<>();
    /** Search keyword to the times it was searched. */
    private final Map<String, Integer> keywords = new LinkedHashMap<>();

    HomeHandler(ServerData data) {
        this.data = data;
        home = data.seed.getJSONObject("home");
        JSONArray config = home.getJSONArray("domains");
        for (int i = 0; config != null && i < config.size(); i++) {
            data.domains.add(config.getJSONObject(i));
        }
        JSONArray seedMeta = home.getJSONArray("goods");
        for (int i = 0; seedMeta != null && i < seedMeta.size(); i++) {
            JSONObject m = seedMeta.getJSONObject(i);
            meta.put(m.getIntValue("goodsId"), m);
        }
        JSONArray seedCatalogs = home.getJSONArray("catalogs");
        for (int i = 0; seedCatalogs != null && i < seedCatalogs.size(); i++) {
            JSONObject c = seedCatalogs.getJSONObject(i);
            catalogs.put(c.getIntValue("id"), c);
        }
        JSONArray words = home.getJSONArray("hotwords");
        for (int i = 0; words != null && i < words.size(); i++) {
            JSONObject w = words.getJSONObject(i);
            keywords.put(w.getString("word"), w.getIntValue("count"));
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        if (!"GET".equals(r.method)) {
            return false;
        }
        String path = r.path;
        if (path.equals(API + "domain/get_banners")) {
            r.ok(AccountHandler.res(200, "", JSONArray.parseArray(home.getJSONArray("banners").toJSONString().replace("${server}", data.baseUrl))));
        } else if (path.equals(API + "search/hotgoods")) {
            hotGoods(r);
        } else if (path.equals(API + "shop/goods_home_nav")) {
            navGoods(r);
        } else if (path.equals(API + "search/hotwords")) {
            hotWords(r);
        } else if (path.equals(API + "search/goods/suggest")) {
            suggest(r);
        } else if (path.equals(API + "search/goods")) {
            searchGoods(r);
        } else if (path.equals(API + "search/sellers")) {
            searchSellers(r);
        } else if (path.equals(API + "search/hotsellers")) {
            hotSellers(r);
        } else if (path.equals(API + "search/lives")) {
            searchLives(r, r.text("subject"));
        } else if (path.equals(API + "search/hotlives")) {
            searchLives(r, null);
        } else if (path.equals(API + "shop/goodsCatalog/list")) {
            catalogList(r);
        } else if (r.under(API + "shop/goods/parentCatalog/") != null) {
            catalogGoods(r, parseInt(r.under(API + "shop/goods/parentCatalog/")));
        } else {
            return false;
        }
        return true;
    }

    // ---- goods ----

    /** The shop's goods on sale (the one goods store, BuyHandler's; the seller area's "type" 0 on sale). */
    private List<JSONObject> goods() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : data.area(BuyHandler.class).allGoods()) {
            if (g.getIntValue("status") >= 0 && g.getIntValue("type") == 0) {
                list.add(g);
            }
        }
        return list;
    }

    private JSONObject metaOf(JSONObject g) {
        JSONObject m = meta.get(g.getIntValue("goodsId"));
        return m == null ? new JSONObject() : m;
    }

    private boolean tagged(JSONObject g, String tag) {
        JSONArray tags = metaOf(g).getJSONArray("tags");
        return tags != null && tags.contains(tag);
    }

    /** Seeded sales plus the pieces of the orders paid (status 1 to-ship and on) in the shared order store (a buyer's order holds "lines"). */
    private int sales(JSONObject g) {
        int goodsId = g.getIntValue("goodsId");
        int sales = metaOf(g).getIntValue("sales");
        JSONObject seller = data.seed.getJSONObject("seller");
        JSONArray orders = seller == null ? null : seller.getJSONArray("orders");
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getIntValue("status") < 1) {
                continue;
            }
            JSONArray items = order.containsKey("lines") ? order.getJSONArray("lines") : order.getJSONArray("payGoodsInfo");
            for (int j = 0; items != null && j < items.size(); j++) {
                JSONObject item = items.getJSONObject(j);
                if (item.getIntValue("goodsId") == goodsId) {
                    sales += Math.max(1, item.getIntValue("num"));
                }
            }
        }
        return sales;
    }

    private static String image(JSONObject g) {
        JSONArray images = g.getJSONArray("images");
        String image = images == null || images.isEmpty() ? "" : images.getString(0);
        return image.startsWith("/") ? image.substring(1) : image;
    }

    private static int inventory(JSONObject g) {
        JSONArray sizes = g.getJSONArray("sizes");
        if (sizes == null) {
            return g.getIntValue("inventory");
        }
        int n = 0;
        for (int i = 0; i < sizes.size(); i++) {
            n += sizes.getJSONObject(i).getIntValue("inventory");
        }
        return n;
    }

    private int catalogOf(JSONObject g) {
        return metaOf(g).getIntValue("catalogId");
    }

    /** The short row of the search and hot lists (SearchCommRecommedBean, SearchCommBean). */
    private JSONObject shortGoods(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("goodsId", g.getIntValue("goodsId"));
        row.put("goodsImage", image(g));
        row.put("name", g.getString("name"));
        row.put("price", g.getFloatValue("price"));
        row.put("sales", sales(g));
        row.put("isRecommend", tagged(g, "hot") ? 1 : 0);
        return row;
    }

    /** The full row of the nav and catalog lists (HomeButBean). */
    private JSONObject fullGoods(JSONObject g) {
        JSONObject m = metaOf(g);
        JSONObject row = new JSONObject(true);
        row.put("goodsId", g.getIntValue("goodsId"));
        row.put("name", g.getString("name"));
        row.put("price", g.getFloatValue("price"));
        row.put("actualPrice", g.getFloatValue("price"));
        row.put("refPrice", m.containsKey("refPrice") ? m.getFloatValue("refPrice") : g.getFloatValue("price"));
        row.put("catalogId", catalogOf(g));
        row.put("inventory", inventory(g));
        row.put("status", 0); // 0 on sale: the lists' adapters mark any other status 下架
        row.put("userId", g.getIntValue("sellerId"));
        row.put("city", g.getString("city"));
        row.put("brand", g.getString("brand"));
        row.put("expressCost", g.getFloatValue("expressCost"));
        row.put("arrivalDays", g.getIntValue("arrivalDays"));
        row.put("countryName", g.getString("countryName"));
        row.put("countryIcon", "");
        row.put("hotGoods", tagged(g, "hot") ? 1 : 0);
        row.put("newGoods", tagged(g, "new") ? 1 : 0);
        row.put("favorableGoods", tagged(g, "favorable") ? 1 : 0);
        row.put("isRecommend", tagged(g, "hot") ? 1 : 0);
        row.put("sales", sales(g));
        row.put("createTime", m.getLongValue("createTime"));
        JSONArray images = new JSONArray();
        JSONArray seedImages = g.getJSONArray("images");
        for (int i = 0; seedImages != null && i < seedImages.size(); i++) {
            JSONObject img = new JSONObject(true);
            img.put("imgId", i + 1);
            String name = seedImages.getString(i);
            img.put("imgName", name.startsWith("/") ? name.substring(1) : name);
            images.add(img);
        }
        row.put("goodsImages", images);
        // the sizes, as the time-buy lists read them (GoodsSizesEntity): their stock is the goods' stock
        JSONArray sizes = new JSONArray();
        JSONArray seedSizes = g.getJSONArray("sizes");
        for (int i = 0; seedSizes != null && i < seedSizes.size(); i++) {
            JSONObject s = seedSizes.getJSONObject(i);
            JSONObject size = new JSONObject(true);
            size.put("sizeId", s.getIntValue("sizeId"));
            size.put("goodsId", g.getIntValue("goodsId"));
            size.put("name", s.getString("name"));
            size.put("inventory", s.getIntValue("inventory"));
            size.put("price", s.getFloatValue("price"));
            sizes.add(size);
        }
        row.put("goodsSizes", sizes);
        ServerData.User seller = data.users.get(g.getIntValue("sellerId"));
        JSONObject userDTO = new JSONObject(true);
        userDTO.put("userId", g.getIntValue("sellerId"));
        userDTO.put("nickname", seller == null ? "" : seller.nickname);
        userDTO.put("icon", seller == null ? "" : seller.icon);
        userDTO.put("signature", seller == null ? "" : seller.signature);
        userDTO.put("role", seller == null ? 0 : seller.role);
        row.put("userDTO", userDTO);
        return row;
    }

    /** sort: 0 as listed, 1 price up, 2 price down, 3 sales down. */
    private void sort(List<JSONObject> list, int sort) {
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(g -> g.getFloatValue("price"));
        if (sort == 1) {
            list.sort(byPrice);
        } else if (sort == 2) {
            list.sort(byPrice.reversed());
        } else if (sort == 3) {
            list.sort(Comparator.comparingInt(this::sales).reversed());
        }
    }

    private static <T> List<T> page(List<T> list, int start, int amount) {
        if (start < 0 || start >= list.size() || amount <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + amount)));
    }

    /** The hot goods (tag "hot"), best sellers first. */
    private void hotGoods(ApiRequest r) throws IOException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods()) {
            if (tagged(g, "hot")) {
                list.add(g);
            }
        }
        sort(list, 3);
        JSONArray rows = new JSONArray();
        for (JSONObject g : list) {
            rows.add(shortGoods(g));
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    /** The goods of one home nav (type = a tag: popular, timelimit, new, favorable, hot ...), a page of them. */
    private void navGoods(ApiRequest r) throws IOException {
        String type = r.text("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods()) {
            if (tagged(g, type)) {
                list.add(g);
            }
        }
        sort(list, 3);
        JSONArray rows = new JSONArray();
        for (JSONObject g : page(list, parseInt(r.text("start")), amount(r.text("amount"), 10))) {
            rows.add(fullGoods(g));
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    // ---- search ----

    /** The ten keywords searched most. */
    private void hotWords(ApiRequest r) throws IOException {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(keywords.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Integer> w : page(words, 0, 10)) {
            JSONObject row = new JSONObject(true);
            row.put("seekName", w.getKey());
            rows.add(row);
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    /** Goods names and searched keywords that hold the typed text. */
    private void suggest(ApiRequest r) throws IOException {
        String keyword = r.text("keyword").toLowerCase(Locale.ROOT);
        JSONArray rows = new JSONArray();
        List<String> seen = new ArrayList<>();
        if (!keyword.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (JSONObject g : goods()) {
                names.add(g.getString("name"));
            }
            names.addAll(keywords.keySet());
            for (String name : names) {
                if (name != null && name.toLowerCase(Locale.ROOT).contains(keyword) && !seen.contains(name)) {
                    seen.add(name);
                    JSONObject row = new JSONObject(true);
                    row.put("suggestion", name);
                    rows.add(row);
                }
            }
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    private boolean matches(JSONObject g, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        JSONObject catalog = catalogs.get(catalogOf(g));
        for (String field : new String[]{"name", "brand", "countryName", "city"}) {
            String v = g.getString(field);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return catalog != null && catalog.getString("name").toLowerCase(Locale.ROOT).contains(k);
    }

    private void count(String keyword) {
        if (!keyword.isEmpty()) {
            keywords.put(keyword, keywords.getOrDefault(keyword, 0) + 1);
        }
    }

    /** Goods whose name, brand, country, city or catalog holds the keyword; pages of 15 (page 0, 1 ...). */
    private void searchGoods(ApiRequest r) throws IOException {
        String keyword = r.text("name");
        int page = parseInt(r.text("page"));
        if (page == 0) {
            count(keyword);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods()) {
            if (keyword.isEmpty() || matches(g, keyword)) {
                list.add(g);
            }
        }
        sort(list, parseInt(r.text("sort")));
        JSONArray rows = new JSONArray();
        for (JSONObject g : page(list, page * SEARCH_PAGE, SEARCH_PAGE)) {
            rows.add(shortGoods(g));
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    /** Whether the follower (a user id as text) follows the user: the live area's follows. */
    private boolean follows(String follower, int followed) {
        LiveHandler live = data.area(LiveHandler.class);
        return live != null && live.follows.contains(follower + ":" + followed);
    }

    private List<ServerData.User> sellers() {
        List<ServerData.User> list = new ArrayList<>();
        for (ServerData.User u : data.users.values()) {
            if (u.role == 1) {
                list.add(u);
            }
        }
        return list;
    }

    private int goodsCount(ServerData.User seller) {
        int n = 0;
        for (JSONObject g : goods()) {
            if (g.getIntValue("sellerId") == seller.userId) {
                n++;
            }
        }
        return n;
    }

    /** Sellers whose nick name or user name holds the keyword. */
    private void searchSellers(ApiRequest r) throws IOException {
        String keyword = r.text("qvalue").toLowerCase(Locale.ROOT);
        ServerData.User me = data.userByToken(r.bearer());
        int page = parseInt(r.text("page"));
        List<ServerData.User> list = new ArrayList<>();
        for (ServerData.User u : sellers()) {
            if (u.nickname.toLowerCase(Locale.ROOT).contains(keyword)
                    || u.username.toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(u);
            }
        }
        JSONArray rows = new JSONArray();
        for (ServerData.User u : page(list, page * SEARCH_PAGE, SEARCH_PAGE)) {
            JSONObject row = new JSONObject(true);
            row.put("userId", u.userId);
            row.put("nickname", u.nickname);
            row.put("icon", u.icon);
            row.put("address", u.signature);
            row.put("isFollow", me != null && follows(String.valueOf(me.userId), u.userId) ? 1 : 0);
            rows.add(row);
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    /** Sellers with the most goods (hotsellers2, the follow tab's sellers not followed yet, is the live area's). */
    private void hotSellers(ApiRequest r) throws IOException {
        String userId = r.text("userId");
        List<ServerData.User> list = sellers();
        list.sort(Comparator.comparingInt(this::goodsCount).reversed());
        JSONArray rows = new JSONArray();
        for (ServerData.User u : list) {
            boolean followed = follows(userId, u.userId);
            if (String.valueOf(u.userId).equals(userId)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("sellerId", u.userId);
            row.put("nickname", u.nickname);
            row.put("icon", u.icon);
            row.put("address", u.signature);
            row.put("isFollow", followed ? 1 : 0);
            rows.add(row);
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    /** Lives whose subject holds the keyword (null: the most watched lives), from the lives the live area holds now. */
    private void searchLives(ApiRequest r, String keyword) throws IOException {
        List<LiveHandler.Live> list = new ArrayList<>();
        LiveHandler live = data.area(LiveHandler.class);
        for (LiveHandler.Live l : live == null ? new ArrayList<LiveHandler.Live>() : live.lives()) {
            if (keyword == null || l.subject.contains(keyword)) {
                list.add(l);
            }
        }
        if (keyword == null) {
            list.sort(Comparator.comparingInt((LiveHandler.Live l) -> l.viewNum).reversed());
            list = page(list, 0, 10);
        } else {
            list = page(list, 0, SEARCH_PAGE);
        }
        JSONArray rows = new JSONArray();
        for (LiveHandler.Live l : list) {
            ServerData.User host = data.users.get(l.userId);
            JSONObject row = new JSONObject(true);
            row.put("liveId", l.liveId);
            row.put("subject", l.subject);
            row.put("coverImagePath", l.coverImagePath);
            row.put("isVod", l.type == LiveHandler.TYPE_LIVE ? 0 : 1);
            row.put("userId", l.userId);
            row.put("userNickName", host == null ? "" : host.nickname);
            row.put("userIcon", host == null ? "" : host.icon);
            row.put("userAddress", l.address);
            row.put("userRole", host == null ? 0 : host.role);
            rows.add(row);
        }
        r.ok(AccountHandler.res(200, "", rows));
    }

    // ---- catalogs ----

    private List<JSONObject> children(int parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : catalogs.values()) {
            if (c.getIntValue("parentId") == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    private static JSONObject catalogRow(JSONObject c) {
        JSONObject row = new JSONObject(true);
        row.put("id", c.getIntValue("id"));
        row.put("name", c.getString("name"));
        row.put("img", c.getString("img") == null ? "" : c.getString("img"));
        return row;
    }

    /** No parentId: {catalogs: the first level}; parentId: {parentCatalog, subCatalogs: second level with their third level}. */
    private void catalogList(ApiRequest r) throws IOException {
        JSONObject datas = new JSONObject(true);
        if (r.param("parentId") == null) {
            JSONArray rows = new JSONArray();
            for (JSONObject c : children(0)) {
                rows.add(catalogRow(c));
            }
            datas.put("catalogs", rows);
            r.ok(AccountHandler.res(200, "", datas));
            return;
        }
        JSONObject parent = catalogs.get(parseInt(r.text("parentId")));
        if (parent == null) {
            r.ok(AccountHandler.res(404, "分类不存在", null));
            return;
        }
        JSONObject parentRow = catalogRow(parent);
        parentRow.put("goUrl", parent.getString("goUrl") == null ? "" : parent.getString("goUrl"));
        JSONArray subs = new JSONArray();
        for (JSONObject c : children(parent.getIntValue("id"))) {
            JSONObject row = catalogRow(c);
            JSONArray third = new JSONArray();
            for (JSONObject t : children(c.getIntValue("id"))) {
                third.add(catalogRow(t));
            }
            row.put("subCatalogs", third);
            subs.add(row);
        }
        datas.put("parentCatalog", parentRow);
        datas.put("subCatalogs", subs);
        r.ok(AccountHandler.res(200, "", datas));
    }

    private boolean within(int catalogId, int ancestor) {
        for (int guard = 0; catalogId != 0 && guard < 10; guard++) {
            if (catalogId == ancestor) {
                return true;
            }
            JSONObject c = catalogs.get(catalogId);
            catalogId = c == null ? 0 : c.getIntValue("parentId");
        }
        return false;
    }

    /** The goods of a catalog and the catalogs below it: {goodsList}, sorted, a page of them. */
    private void catalogGoods(ApiRequest r, int catalogId) throws IOException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods()) {
            if (within(catalogOf(g), catalogId)) {
                list.add(g);
            }
        }
        sort(list, parseInt(r.text("sort")));
        JSONArray rows = new JSONArray();
        for (JSONObject g : page(list, parseInt(r.text("start")), amount(r.text("amount"), 10))) {
            rows.add(fullGoods(g));
        }
        JSONObject datas = new JSONObject(true);
        datas.put("goodsList", rows);
        r.ok(AccountHandler.res(200, "", datas));
    }

    /**
     * For the other areas (the me area's favourites, a coupon's goods, member goods): the goods on
     * sale that keep passes, sorted (sort codes as above), as the rows of HomeButBean.
     */
    List<JSONObject> goodsRows(java.util.function.Predicate<JSONObject> keep, int sort) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods()) {
            if (keep.test(g)) {
                list.add(g);
            }
        }
        sort(list, sort);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : list) {
            rows.add(fullGoods(g));
        }
        return rows;
    }

    private static int amount(String s, int fallback) {
        int n = parseInt(s);
        return n > 0 ? n : fallback;
    }

    /** The leading digits of s (0 when none). */
    private static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        int n = 0;
        int i = 0;
        s = s.trim();
        while (i < s.length() && Character.isDigit(s.charAt(i)) && n < 100_000_000) {
            n = n * 10 + (s.charAt(i++) - '0');
        }
        return n;
    }
}
