// Part of the stand-in for the app's own server (see StubServer): the live and short-video area.
// Live / video categories, the lists of lives, playbacks and short videos (discover, live tab,
// short-video tab, vertical feed), the trailers by country and their reminders, one live's room
// (anchor, goods, stream, like and follow state), the audience of a room (enter, list, count),
// likes and shares, the room's sold count, following an anchor, the comments of a short video
// (list, add, like), the IM chat room the first viewer of a playback makes (room number,
// videoChatId), and a new live or trailer an anchor creates. State is seeded from seed.json's
// "live" section and changed by the requests.
// Creating and running a live: the live created (room, goods, cover) and
// ended as a playback, goods added while it runs, gifts off the sender's balance (cash/red_envelopes),
// the gift and music lists; trailers created and deleted; an anchor's histories, records and
// pages (users/homepage, hislives, hisforecasts, goods), the country pavilions. Short videos: the
// background music, goods to tag, the KSY SDK token, upload tokens for the storage (QiniuStorage),
// publishing a video uploaded there, deleting one's own video.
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

/**
 * Routes each request by method and path: GET paths have "//" folded to "/", POST, PUT and DELETE
 * paths must match exactly, anything unmatched falls to liveRoutes and then to a GET of
 * live/<digits>, and handle returns false when none applies. Lives, playbacks and short videos
 * share one map, trailers sit in another, and new ids for all three come from nextLiveId. Follows
 * and reminders are held as "a:b" strings, and counts are found by scanning them. Every answer is
 * wrapped by res in res_code, res_msg and datas. Some failures still come back as HTTP 200 with an
 * error res_code.
 */
class LiveHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    /** Item types: a live now, a trailer of a live to come, a playback of a past live, a short video. */
    static final int TYPE_LIVE = 0;
    static final int TYPE_TRAILER = 1;
    static final int TYPE_PLAYBACK = 2;
    static final int TYPE_SHORT_VIDEO = 3;

    /** One live, playback or short video. */
    static class Live {
        int liveId;
        int type;
        int userId;
        int catalogId;
        String subject = "";
        String introduction = "";
        String coverImagePath = "";
        String address = "";
        String country = "";
        String chatId = "";
        /** the IM chat room of a playback, made by its first viewer; "" until then. */
        String videoChatId = "";
        int roomId;
        int viewNum;
        int like;
        int shareCount;
        int status;
        long createTime;
        final List<Integer> goodsIds = new ArrayList<>();
        /** user ids that liked it. */
        final Set<Integer> likedBy = new LinkedHashSet<>();
        /** who is in the room now: user id to icon. */
        final Map<Integer, String> audience = new LinkedHashMap<>();
        /** the gifts sent in the room, in fen. */
        long giftFen;
    }

    /** One comment on a short video. */
    static class Comment {
        int id;
        int liveId;
        int userId;
        int parentId;
        int superiorId;
        int parentUserId;
        String content = "";
        long createTime;
        final Set<Integer> likedBy = new LinkedHashSet<>();
    }

    private final ServerData data;
    private final String baseUrl;
    private final JSONArray catalogs;
    private final Map<Integer, Live> lives = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    /** The countries the trailers are listed by. */
    private final JSONArray countries;
    /** Trailers of lives to come; createTime holds when the live starts. */
    private final Map<Integer, Live> trailers = new LinkedHashMap<>();
    /** "userId:trailerId" pairs: who asked to be reminded of a trailer. */
    private final Set<String> subscribers = new LinkedHashSet<>();
    /** "followerId:followedId" pairs. */
    final Set<String> follows = new LinkedHashSet<>();
    private int nextLiveId = 1;
    private int nextCommentId = 1;
    private int nextRoomNum = 90001;

    LiveHandler(ServerData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        JSONObject seed = data.seed.getJSONObject("live");
        catalogs = seed.getJSONArray("catalogs");
        JSONArray seedLives = seed.getJSONArray("lives");
        for (int i = 0; i < seedLives.size(); i++) {
            JSONObject l = seedLives.getJSONObject(i);
            Live live = new Live();
            live.liveId = l.getIntValue("liveId");
            live.type = l.getIntValue("type");
            live.userId = l.getIntValue("userId");
            live.catalogId = l.getIntValue("catalogId");
            live.subject = l.getString("subject");
            live.introduction = l.getString("introduction");
            live.coverImagePath = l.getString("coverImagePath");
            live.address = l.getString("address");
            live.country = l.getString("country");
            live.chatId = l.getString("chatId");
            live.roomId = l.getIntValue("roomId");
            live.viewNum = l.getIntValue("viewNum");
            live.like = l.getIntValue("like");
            live.createTime = l.getLongValue("createTime");
            live.status = live.type == TYPE_LIVE ? 1 : 2;
            JSONArray ids = l.getJSONArray("goodsIds");
            for (int j = 0; ids != null && j < ids.size(); j++) {
                live.goodsIds.add(ids.getInteger(j));
            }
            lives.put(live.liveId, live);
            nextLiveId = Math.max(nextLiveId, live.liveId + 1);
        }
        JSONArray seedComments = seed.getJSONArray("comments");
        for (int i = 0; seedComments != null && i < seedComments.size(); i++) {
            JSONObject c = seedComments.getJSONObject(i);
            addComment(c.getIntValue("liveId"), c.getIntValue("userId"), 0, 0, 0, c.getString("content"));
        }
        countries = seed.getJSONArray("countries");
        JSONArray seedTrailers = seed.getJSONArray("trailers");
        for (int i = 0; seedTrailers != null && i < seedTrailers.size(); i++) {
            JSONObject t = seedTrailers.getJSONObject(i);
            Live trailer = new Live();
            trailer.liveId = t.getIntValue("liveId");
            trailer.type = TYPE_TRAILER;
            trailer.userId = t.getIntValue("userId");
            trailer.subject = t.getString("subject");
            trailer.coverImagePath = t.getString("coverImagePath");
            trailer.address = t.getString("address");
            trailer.country = t.getString("country");
            trailer.createTime = t.getLongValue("startTime");
            JSONArray ids = t.getJSONArray("goodsIds");
            for (int j = 0; ids != null && j < ids.size(); j++) {
                trailer.goodsIds.add(ids.getInteger(j));
            }
            trailers.put(trailer.liveId, trailer);
        }
        JSONArray seedFollows = seed.getJSONArray("follows");
        for (int i = 0; seedFollows != null && i < seedFollows.size(); i++) {
            JSONArray pair = seedFollows.getJSONArray(i);
            follows.add(pair.getIntValue(0) + ":" + pair.getIntValue(1));
        }
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path.replace("//", "/") : "";
        String post = "POST".equals(r.method) ? r.path : "";
        String live = r.under(API + "live/");
        if (get.equals(API + "live/catalogs")) {
            r.ok(res(200, "", catalogs));
        } else if (get.equals(API + "live/liveslist")) {
            livesList(r);
        } else if (get.equals(API + "live/lives") || get.startsWith(API + "live/lives/")) {
            feed(r);
        } else if (get.equals(API + "live/followVideos")) {
            followVideos(r);
        } else if (get.equals(API + "search/hotsellers2")) {
            hotSellers(r);
        } else if (post.equals(API + "live/audience")) {
            enterRoom(r);
        } else if (get.equals(API + "live/audiences")) {
            audiences(r);
        } else if (get.startsWith(API + "live/audiencesCount/")) {
            Live l = lives.get(intOf(get.substring((API + "live/audiencesCount/").length())));
            r.ok(res(200, "", l == null ? 0 : l.audience.size()));
        } else if (get.startsWith(API + "live/corder/")) {
            Live l = lives.get(intOf(get.substring((API + "live/corder/").length())));
            r.ok(res(200, "", l == null ? 0 : orderCount(l.liveId)));
        } else if (post.equals(API + "live/addLike")) {
            addLike(r);
        } else if (get.equals(API + "livesCatalogue/data")) {
            JSONObject datas = new JSONObject(true);
            datas.put("livesCatalogues", countries);
            r.ok(res(200, "", datas));
        } else if (get.equals(API + "live/forecasts")) {
            forecasts(r);
        } else if (post.equals(API + "live/subscribers")) {
            subscribe(r);
        } else if (get.equals(API + "live/room_id")) {
            if (data.userByToken(r.bearer()) == null) {
                r.reply(401, res(401, "请先登录", null));
                return true;
            }
            r.ok(res(200, "", nextRoomNum++));
        } else if (post.equals(API + "live/videoChatId")) {
            Live l = lives.get(intOf(r.text("liveId")));
            if (l == null || data.userByToken(r.bearer()) == null || r.text("videoChatId").isEmpty()) {
                r.ok(res(400, "no such live", null));
                return true;
            }
            l.videoChatId = r.text("videoChatId");
            r.ok(res(200, "", l.videoChatId));
        } else if (post.equals(API + "live/addLiveShareCount")) {
            Live l = lives.get(intOf(r.text("liveId")));
            if (l == null) {
                r.ok(res(404, "no such live", null));
                return true;
            }
            l.shareCount++;
            r.ok(res(200, "", l.shareCount));
        } else if (post.equals(API + "follows")) {
            follow(r);
        } else if ("DELETE".equals(r.method) && r.path.equals(API + "follows")) {
            unfollow(r);
        } else if (get.equals(API + "comments/video")) {
            videoComments(r);
        } else if (post.equals(API + "comments/addVideoComment")) {
            addVideoComment(r);
        } else if (post.equals(API + "comments/addCommentLike")) {
            likeComment(r);
        } else if (get.equals(API + "livesBgsound/data")) {
            JSONObject datas = new JSONObject(true);
            datas.put("livesBgsounds", data.seed.getJSONObject("live").getJSONArray("bgsounds"));
            r.ok(res(200, "", datas));
        } else if (post.equals(API + "video/jinShanToken")) {
            ksyToken(r);
        } else if (get.equals(API + "shop/goods/zzGoods")) {
            goodsToTag(r);
        } else if (post.equals(API + "video/delete")) {
            deleteVideo(r);
        } else if (post.equals(API + "video/uploadToken")) {
            uploadToken(r);
        } else if (post.equals(API + "video/saveVideo")) {
            saveVideo(r);
        } else if (liveRoutes(r, get, post)) {
            return true;
        } else if (!get.isEmpty() && live != null && live.matches("\\d+")) {
            Live l = lives.get(Integer.parseInt(live));
            if (l == null) {
                r.ok(res(404, "no such live", null));
            } else {
                r.ok(res(200, "", liveJson(l, viewer(r))));
            }
        } else {
            return false;
        }
        return true;
    }

    /** The signed-in user (bearer) or the userId the url names, 0 when none. */
    private int viewer(ApiRequest r) {
        ServerData.User user = data.userByToken(r.bearer());
        if (user != null) {
            return user.userId;
        }
        return intOf(r.text("userId"));
    }

    /** Discover (type 1: all), live tab (2: lives and playbacks), short videos (3); newest first. */
    private void livesList(ApiRequest r) throws IOException {
        int tab = intOf(r.text("type"));
        int catalogId = intOf(r.text("catalogId"));
        List<Live> found = new ArrayList<>();
        for (Live l : lives.values()) {
            boolean inTab = tab == 2 ? (l.type == TYPE_LIVE || l.type == TYPE_PLAYBACK)
                    : tab == 3 ? l.type == TYPE_SHORT_VIDEO : true;
            if (inTab && (catalogId == 0 || l.catalogId == catalogId)) {
                found.add(l);
            }
        }
        r.ok(res(200, "", page(found, r, viewer(r))));
    }

    /** The vertical feed: lives, playbacks and videos, of one country when the path names it. */
    private void feed(ApiRequest r) throws IOException {
        String country = r.text("country");
        List<Live> found = new ArrayList<>();
        for (Live l : lives.values()) {
            if (country.isEmpty() || "all".equals(country) || country.equals(l.country)) {
                found.add(l);
            }
        }
        r.ok(res(200, "", page(found, r, viewer(r))));
    }

    /** The lives and videos of the users the viewer follows. */
    private void followVideos(ApiRequest r) throws IOException {
        int viewer = viewer(r);
        List<Live> found = new ArrayList<>();
        for (Live l : lives.values()) {
            if (isFollowing(viewer, l.userId)) {
                found.add(l);
            }
        }
        r.ok(res(200, "", page(found, r, viewer)));
    }

    /** Anchors to follow: the users with lives or videos, but not the viewer nor those the viewer follows. */
    private void hotSellers(ApiRequest r) throws IOException {
        int viewer = viewer(r);
        Set<Integer> anchors = new LinkedHashSet<>();
        for (Live l : lives.values()) {
            if (l.userId != viewer && !isFollowing(viewer, l.userId)) {
                anchors.add(l.userId);
            }
        }
        JSONArray out = new JSONArray();
        for (int id : anchors) {
            JSONObject user = userJson(id, viewer);
            user.put("sellerId", String.valueOf(id));
            out.add(user);
        }
        r.ok(res(200, "", out));
    }

    /** The trailers of one country (all when none is named, or "allCountry"), the soonest first, with the viewer's reminders. */
    private void forecasts(ApiRequest r) throws IOException {
        String country = r.text("country");
        int viewer = viewer(r);
        List<Live> found = new ArrayList<>();
        for (Live t : trailers.values()) {
            if (country.isEmpty() || "allCountry".equals(country) || country.equals(t.country)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> Long.compare(a.createTime, b.createTime));
        int start = Math.max(0, intOf(r.text("start")));
        int amount = r.text("amount").isEmpty() ? 20 : intOf(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < found.size() && i < start + amount; i++) {
            Live t = found.get(i);
            JSONObject json = liveJson(t, viewer);
            int subs = 0;
            for (String pair : subscribers) {
                if (pair.endsWith(":" + t.liveId)) {
                    subs++;
                }
            }
            json.put("subsNumber", subs);
            json.put("isSubscribe", subscribers.contains(viewer + ":" + t.liveId) ? 1 : 0);
            out.add(json);
        }
        r.ok(res(200, "", out));
    }

    /** Asks to be reminded of a trailer, or takes that back when asked already; answers the count. */
    private void subscribe(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        Live t = trailers.get(intOf(r.text("liveId")));
        if (user == null || t == null) {
            r.reply(400, res(400, "预约失败", null));
            return;
        }
        String pair = user.userId + ":" + t.liveId;
        if (!subscribers.remove(pair)) {
            subscribers.add(pair);
        }
        int subs = 0;
        for (String p : subscribers) {
            if (p.endsWith(":" + t.liveId)) {
                subs++;
            }
        }
        r.ok(res(200, "", subs));
    }

    private JSONArray page(List<Live> found, ApiRequest r, int viewer) {
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        int start = Math.max(0, intOf(r.text("start")));
        int amount = r.text("amount").isEmpty() ? 20 : intOf(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < found.size() && i < start + amount; i++) {
            out.add(liveJson(found.get(i), viewer));
        }
        return out;
    }

    private void enterRoom(ApiRequest r) throws IOException {
        Live l = lives.get(intOf(r.text("liveId")));
        int userId = intOf(r.text("userId"));
        if (l == null || userId == 0) {
            r.ok(res(400, "no such live or user", null));
            return;
        }
        if (l.audience.put(userId, r.text("userIcon")) == null) {
            l.viewNum++;
        }
        r.ok(res(200, "", l.audience.size()));
    }

    private void audiences(ApiRequest r) throws IOException {
        Live l = lives.get(intOf(r.text("liveId")));
        JSONArray out = new JSONArray();
        if (l != null) {
            for (Map.Entry<Integer, String> e : l.audience.entrySet()) {
                ServerData.User u = data.users.get(e.getKey());
                JSONObject a = new JSONObject(true);
                a.put("userId", e.getKey());
                a.put("nickname", u == null ? "" : u.nickname);
                a.put("userIcon", e.getValue().isEmpty() && u != null ? u.icon : e.getValue());
                out.add(a);
            }
        }
        r.ok(res(200, "", out));
    }

    /** One like per user (or device, for a guest); answers the new count. */
    private void addLike(ApiRequest r) throws IOException {
        Live l = lives.get(intOf(r.text("liveId")));
        if (l == null) {
            r.ok(res(404, "no such live", null));
            return;
        }
        int userId = intOf(r.text("userId"));
        if (userId == 0 || l.likedBy.add(userId)) {
            l.like++;
        }
        r.ok(res(200, "", l.like));
    }

    private void follow(ApiRequest r) throws IOException {
        int follower = intOf(r.text("followerId"));
        int followed = intOf(r.text("followedId"));
        if (data.users.get(follower) == null || data.users.get(followed) == null || follower == followed) {
            r.reply(400, res(400, "不能关注", null));
            return;
        }
        follows.add(follower + ":" + followed);
        r.ok(res(200, "关注成功", fansCount(followed)));
    }

    private void unfollow(ApiRequest r) throws IOException {
        int follower = intOf(r.text("userId"));
        int followed = intOf(r.text("followedId"));
        if (!follows.remove(follower + ":" + followed)) {
            r.reply(400, res(400, "未关注", null));
            return;
        }
        r.ok(res(200, "取消关注成功", fansCount(followed)));
    }

    /** The lives, playbacks and short videos held now (the search area lists them). */
    java.util.Collection<Live> lives() {
        return lives.values();
    }

    /** The orders placed in this live and paid (the shared order store, seed.json's "seller" orders). */
    private int orderCount(int liveId) {
        JSONArray orders = data.seed.getJSONObject("seller").getJSONArray("orders");
        int n = 0;
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            n += order.getIntValue("liveId") == liveId && order.getIntValue("status") >= 1 && !order.getBooleanValue("canceled") ? 1 : 0;
        }
        return n;
    }

    boolean isFollowing(int follower, int followed) {
        return follows.contains(follower + ":" + followed);
    }

    private int fansCount(int userId) {
        int n = 0;
        for (String pair : follows) {
            if (pair.endsWith(":" + userId)) {
                n++;
            }
        }
        return n;
    }

    private void videoComments(ApiRequest r) throws IOException {
        int liveId = intOf(r.text("liveId"));
        int viewer = viewer(r);
        List<Comment> roots = new ArrayList<>();
        for (Comment c : comments) {
            if (c.liveId == liveId && c.parentId == 0) {
                roots.add(0, c);
            }
        }
        int start = Math.max(0, intOf(r.text("start")));
        int amount = r.text("amount").isEmpty() ? 20 : intOf(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < roots.size() && i < start + amount; i++) {
            Comment root = roots.get(i);
            JSONObject json = commentJson(root, viewer);
            JSONArray subs = new JSONArray();
            for (Comment c : comments) {
                if (c.parentId == root.id) {
                    subs.add(commentJson(c, viewer));
                }
            }
            json.put("subComments", subs);
            out.add(json);
        }
        r.ok(res(200, "", out));
    }

    private void addVideoComment(ApiRequest r) throws IOException {
        int liveId = intOf(r.text("liveId"));
        int userId = intOf(r.text("userId"));
        String content = r.text("content");
        Live l = lives.get(liveId);
        if (l == null || data.users.get(userId) == null || content.isEmpty()) {
            r.ok(res(400, "评论失败", null));
            return;
        }
        Comment c = addComment(liveId, userId, intOf(r.text("parentId")), intOf(r.text("superiorId")),
                intOf(r.text("parentUserId")), content);
        r.ok(res(200, "", commentJson(c, userId)));
    }

    /** datas 1: liked now, 2: the like taken back. */
    private void likeComment(ApiRequest r) throws IOException {
        int id = intOf(r.text("commentsId"));
        int userId = intOf(r.text("userId"));
        for (Comment c : comments) {
            if (c.id == id) {
                r.ok(res(200, "", c.likedBy.add(userId) ? 1 : (c.likedBy.remove(userId) ? 2 : 0)));
                return;
            }
        }
        r.ok(res(200, "", 0));
    }

    private Comment addComment(int liveId, int userId, int parentId, int superiorId, int parentUserId, String content) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.liveId = liveId;
        c.userId = userId;
        c.parentId = parentId;
        c.superiorId = superiorId;
        c.parentUserId = parentUserId;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    /** The likes the user's videos and comments got, newest first: userId, content, img (for inform/likes). */
    List<JSONObject> likesOf(int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Live l : lives.values()) {
            for (int liker : l.likedBy) {
                if (l.userId == userId) {
                    out.add(0, like(liker, l.subject, l.coverImagePath));
                }
            }
        }
        for (Comment c : comments) {
            Live l = lives.get(c.liveId);
            for (int liker : c.likedBy) {
                if (c.userId == userId) {
                    out.add(0, like(liker, c.content, l == null ? "" : l.coverImagePath));
                }
            }
        }
        return out;
    }

    private static JSONObject like(int userId, String content, String img) {
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        json.put("content", content);
        json.put("img", img);
        json.put("createTime", 0);
        return json;
    }

    private JSONObject commentJson(Comment c, int viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", String.valueOf(c.id));
        json.put("liveId", String.valueOf(c.liveId));
        json.put("parentId", c.parentId == 0 ? null : String.valueOf(c.parentId));
        json.put("userId", String.valueOf(c.userId));
        json.put("content", c.content);
        json.put("isReply", c.parentId == 0 ? 0 : 1);
        json.put("likeCount", c.likedBy.size());
        json.put("like", c.likedBy.contains(viewer));
        json.put("status", 1);
        json.put("createTime", c.createTime);
        json.put("userDTO", userJson(c.userId, viewer));
        if (c.parentUserId != 0) {
            json.put("parentUserDTO", userJson(c.parentUserId, viewer));
        }
        return json;
    }

    /** A live as LiveBean / PreviewBean read it. */
    private JSONObject liveJson(Live l, int viewer) {
        JSONObject json = new JSONObject(true);
        json.put("liveId", l.liveId);
        json.put("chatId", l.chatId);
        json.put("videoChatId", l.videoChatId);
        json.put("roomId", l.roomId);
        json.put("subject", l.subject);
        json.put("introduction", l.introduction);
        json.put("coverImagePath", l.coverImagePath);
        json.put("address", l.address);
        json.put("country", l.country);
        json.put("createTime", l.createTime);
        json.put("startTime", l.createTime);
        json.put("status", l.status);
        json.put("type", l.type);
        json.put("viewNum", l.viewNum);
        json.put("audienceCount", l.audience.size());
        json.put("like", l.like);
        json.put("praiseNum", l.like);
        json.put("isLike", l.likedBy.contains(viewer) ? 1 : 0);
        json.put("shareCount", l.shareCount);
        json.put("orderQuantity", orderCount(l.liveId));
        int count = 0;
        for (Comment c : comments) {
            if (c.liveId == l.liveId) {
                count++;
            }
        }
        json.put("commentCount", count);
        json.put("coverImageRatio", 1.0f);
        // the room's running lines of orders ("累计"): none are kept here
        json.put("barrageList", new JSONArray());
        JSONObject stream = new JSONObject(true);
        stream.put("rtmpPlayhUrl", l.type == TYPE_LIVE ? "rtmp://live.example/zzht/" + l.liveId : "");
        stream.put("playBackUrl", l.type == TYPE_LIVE ? "" : baseUrl + "/vod/" + l.liveId + ".mp4");
        json.put("stream", stream);
        json.put("userDTO", userJson(l.userId, viewer));
        JSONArray goodsJson = new JSONArray();
        for (int id : l.goodsIds) {
            JSONObject g = goodsOf(id);
            if (g != null) {
                goodsJson.add(goodsJson(g));
            }
        }
        json.put("goods", goodsJson);
        if (!l.goodsIds.isEmpty()) {
            json.put("goodsId", l.goodsIds.get(0));
        }
        return json;
    }

    /** A goods item of the store as GoodsEntity reads it: status 0 on sale, 1 off the shelf (the seller area's type). */
    private JSONObject goodsJson(JSONObject g) {
        JSONObject json = data.area(BuyHandler.class).goodsJsonOf(g.getIntValue("goodsId"));
        json.put("status", g.getIntValue("type") == 0 ? 0 : 1);
        return json;
    }

    /** A user as UserDTOEntity reads it, with whether the viewer follows them. */
    private JSONObject userJson(int userId, int viewer) {
        ServerData.User u = data.users.get(userId);
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        json.put("username", u == null ? "" : u.username);
        json.put("nickname", u == null ? "" : u.nickname);
        json.put("icon", u == null ? "" : u.icon);
        json.put("signature", u == null ? "" : u.signature);
        json.put("address", addressOf(userId));
        json.put("role", u == null ? 0 : u.role);
        json.put("isFollow", isFollowing(viewer, userId) ? 1 : 0);
        json.put("fans_count", fansCount(userId));
        return json;
    }

    /** Where a user streams from: the place of their newest live or video. */
    private String addressOf(int userId) {
        Live newest = null;
        for (Live l : lives.values()) {
            if (l.userId == userId && (newest == null || l.createTime > newest.createTime)) {
                newest = l;
            }
        }
        return newest == null ? "" : newest.address;
    }

    // ---- Creating and running a live, the room's gifts, anchors' pages ----

    /** The server's areas, to reach the coupons (MeHandler); null when built without them. */
    private List<StubServer.Area> areas;

    LiveHandler(ServerData data, String baseUrl, List<StubServer.Area> areas) {
        this(data, baseUrl);
        this.areas = areas;
    }

    private MeHandler me() {
        for (StubServer.Area area : areas == null ? new ArrayList<StubServer.Area>() : areas) {
            if (area instanceof MeHandler) {
                return (MeHandler) area;
            }
        }
        return null;
    }

    /** Goods by id, from the one goods store (BuyHandler's), or null. */
    private JSONObject goodsOf(int id) {
        return data.area(BuyHandler.class).goods(id);
    }

    private boolean liveRoutes(ApiRequest r, String get, String post) throws IOException {
        String put = "PUT".equals(r.method) ? r.path : "";
        String rest;
        if (post.equals(API + "live")) {
            createLive(r);
        } else if (put.equals(API + "live")) {
            endLive(r);
        } else if (!put.isEmpty() && (rest = r.under(API + "live/")) != null && rest.matches("\\d+")) {
            setLiveGoods(r, lives.get(Integer.parseInt(rest)));
        } else if (post.equals(API + "live/analog/audienceList")) {
            // no simulated audience here: the room holds only those who came in
            JSONObject datas = new JSONObject(true);
            datas.put("audienceList", new JSONArray());
            r.ok(res(200, "", datas));
        } else if (get.equals(API + "live/gifts")) {
            r.ok(res(200, "", data.seed.getJSONObject("live").getJSONArray("gifts")));
        } else if (post.equals(API + "cash/red_envelopes")) {
            sendGift(r);
        } else if (!get.isEmpty() && (rest = r.under(API + "users/homepage/")) != null) {
            homepage(r, intOf(rest));
        } else if (post.equals(API + "live/forecast")) {
            createTrailer(r);
        } else if (!put.isEmpty() && (rest = r.under(API + "live/forecast/")) != null) {
            Live t = trailers.get(intOf(rest));
            ServerData.User user = data.userByToken(r.bearer());
            if (t == null || user == null || t.userId != user.userId) {
                r.ok(res(400, "删除失败", null));
            } else {
                trailers.remove(t.liveId);
                r.ok(res(200, "", t.liveId));
            }
        } else if (post.equals(API + "recorder/delete")) {
            Live l = lives.get(intOf(r.text("liveId")));
            ServerData.User user = data.userByToken(r.bearer());
            if (l == null || user == null || l.userId != user.userId || l.type == TYPE_LIVE) {
                r.ok(res(400, "删除失败", null));
            } else {
                lives.remove(l.liveId);
                r.ok(res(200, "", l.liveId));
            }
        } else if (get.equals(API + "live/hislives") || get.equals(API + "live/agentHislives")) {
            // an anchor's lives, playbacks, videos and trailers, newest first
            int seller = intOf(r.text("sellerId").isEmpty() ? r.text("userId") : r.text("sellerId"));
            List<Live> found = new ArrayList<>();
            for (Live l : lives.values()) {
                if (l.userId == seller) {
                    found.add(l);
                }
            }
            for (Live t : trailers.values()) {
                if (t.userId == seller) {
                    found.add(t);
                }
            }
            r.ok(res(200, "", page(found, r, viewer(r))));
        } else if (get.equals(API + "live/hisforecasts")) {
            List<Live> found = new ArrayList<>();
            for (Live t : trailers.values()) {
                if (t.userId == intOf(r.text("sellerId"))) {
                    found.add(t);
                }
            }
            r.ok(res(200, "", page(found, r, viewer(r))));
        } else if (!get.isEmpty() && (rest = r.under(API + "live/goods/")) != null) {
            r.ok(res(200, "", sellerGoods(r, intOf(rest))));
        } else if (get.equals(API + "live/countrys")) {
            // the country pavilions: the countries lives are listed by
            JSONArray out = new JSONArray();
            for (int i = 0; i < countries.size(); i++) {
                JSONObject c = new JSONObject(true);
                c.put("countryName", countries.getJSONObject(i).getString("name"));
                c.put("countryImg", "/img/country/" + countries.getJSONObject(i).getIntValue("id") + ".png");
                c.put("countryValue", countries.getJSONObject(i).getString("name"));
                out.add(c);
            }
            r.ok(res(200, "", out));
        } else if (get.equals(API + "live/new/lives")) {
            List<Live> found = new ArrayList<>();
            for (Live l : lives.values()) {
                if (l.type == TYPE_LIVE || l.type == TYPE_PLAYBACK) {
                    found.add(l);
                }
            }
            r.ok(res(200, "", page(found, r, viewer(r))));
        } else if (!get.isEmpty() && (rest = r.under(API + "live/address/")) != null) {
            r.ok(res(200, "", addressOf(intOf(rest))));
        } else if (!get.isEmpty() && (rest = r.under(API + "users/")) != null && rest.matches("\\d+")
                && !r.text("sellerId").isEmpty() && data.users.get(intOf(r.text("sellerId"))) != null) {
            // a seller's card as another user sees it
            homepage(r, intOf(r.text("sellerId")));
        } else {
            return false;
        }
        return true;
    }

    /** A new live (multipart: userId, chatId, goodsIds, subject, address, roomId, file, livesCatalogueId). */
    private void createLive(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || user.userId != intOf(r.text("userId"))) {
            r.reply(401, res(401, "请先登录", null));
            return;
        }
        if (r.text("subject").isEmpty() || !r.files.containsKey("file")) {
            r.ok(res(400, "标题和封面不能为空", null));
            return;
        }
        Live l = new Live();
        l.liveId = nextLiveId++;
        l.type = TYPE_LIVE;
        l.status = 1;
        l.userId = user.userId;
        l.catalogId = intOf(r.text("livesCatalogueId"));
        l.subject = r.text("subject");
        l.introduction = r.text("introduction");
        l.coverImagePath = "/img/live/" + l.liveId + ".jpg";
        place(l, r.text("address"));
        l.chatId = r.text("chatId");
        l.roomId = intOf(r.text("roomId"));
        l.createTime = System.currentTimeMillis();
        for (String id : r.text("goodsIds").split(",")) {
            if (goodsOf(intOf(id)) != null) {
                l.goodsIds.add(intOf(id));
            }
        }
        lives.put(l.liveId, l);
        JSONObject datas = new JSONObject(true);
        datas.put("live_id", l.liveId);
        datas.put("rtmp_url", "rtmp://live.example/zzht/" + l.liveId);
        r.ok(res(200, "", datas));
    }

    /** The anchor ends the live: it becomes a playback. */
    private void endLive(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        Live l = lives.get(intOf(r.text("liveId")));
        if (user == null || l == null || l.userId != user.userId) {
            r.reply(400, res(400, "结束直播失败", null));
            return;
        }
        l.type = TYPE_PLAYBACK;
        l.status = 2;
        l.audience.clear();
        r.ok(res(200, "", l.liveId));
    }

    /** The anchor adds goods to the running live; answers the goods added. */
    private void setLiveGoods(ApiRequest r, Live l) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || l == null || l.userId != user.userId) {
            r.reply(400, res(400, "添加商品失败", null));
            return;
        }
        JSONArray added = new JSONArray();
        for (String id : r.text("goodsIds").split(",")) {
            JSONObject g = goodsOf(intOf(id));
            if (g != null && !l.goodsIds.contains(intOf(id))) {
                l.goodsIds.add(intOf(id));
                added.add(goodsJson(g));
            }
        }
        r.ok(res(200, "", added));
    }

    /** A gift (seed "gifts") sent in a room: its price comes off the sender's balance; answers the balance in yuan. */
    private void sendGift(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        Live l = lives.get(intOf(r.text("liveId")));
        JSONObject gift = null;
        JSONArray gifts = data.seed.getJSONObject("live").getJSONArray("gifts");
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.getJSONObject(i).getIntValue("id") == intOf(r.text("giftId"))) {
                gift = gifts.getJSONObject(i);
            }
        }
        int num = Math.max(1, intOf(r.text("num")));
        if (user == null || l == null || gift == null) {
            r.ok(res(400, "发送红包失败", null));
            return;
        }
        long fen = Math.round(gift.getDoubleValue("money") * 100) * num;
        if (data.balance(user.userId) < fen) {
            r.ok(res(400, "余额不足", null));
            return;
        }
        data.addBalance(user.userId, -fen);
        l.giftFen += fen;
        r.ok(res(200, "", data.balance(user.userId) / 100.0));
    }

    /** A trailer (multipart: userId, goodsIds, subject, introduction, address, liveTime, file); answers its id. */
    private void createTrailer(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || user.userId != intOf(r.text("userId"))) {
            r.reply(401, res(401, "请先登录", null));
            return;
        }
        long start;
        try {
            start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.text("liveTime")).getTime();
        } catch (java.text.ParseException e) {
            start = 0;
        }
        if (r.text("subject").isEmpty() || !r.files.containsKey("file") || start <= System.currentTimeMillis()) {
            r.ok(res(400, "请填写完整", null));
            return;
        }
        Live t = new Live();
        t.liveId = nextLiveId++;
        t.type = TYPE_TRAILER;
        t.userId = user.userId;
        t.subject = r.text("subject");
        t.introduction = r.text("introduction");
        t.coverImagePath = "/img/live/" + t.liveId + ".jpg";
        place(t, r.text("address"));
        t.createTime = start;
        for (String id : r.text("goodsIds").split(",")) {
            if (goodsOf(intOf(id)) != null) {
                t.goodsIds.add(intOf(id));
            }
        }
        trailers.put(t.liveId, t);
        r.ok(res(200, "", t.liveId));
    }

    /** "country,city" as the app's location gives it: the country and the city (the place shown). */
    private static void place(Live l, String address) {
        int comma = address.indexOf(',');
        l.country = comma < 0 ? address : address.substring(0, comma);
        l.address = comma < 0 ? address : address.substring(comma + 1);
    }

    /** A seller's goods on sale in the store, as NewCommBean reads them. */
    private JSONArray sellerGoods(ApiRequest r, int userId) {
        JSONArray out = new JSONArray();
        for (JSONObject g : data.area(BuyHandler.class).allGoods()) {
            if (g.getIntValue("sellerId") == userId && g.getIntValue("type") == 0 && g.getIntValue("status") >= 0) {
                out.add(goodsJson(g));
            }
        }
        int start = Math.max(0, intOf(r.text("start")));
        int amount = r.text("amount").isEmpty() ? 20 : intOf(r.text("amount"));
        JSONArray pageOf = new JSONArray();
        for (int i = start; i < out.size() && i < start + amount; i++) {
            pageOf.add(out.get(i));
        }
        return pageOf;
    }

    /** An anchor's or shop's page: the user, follows and fans, and the coupons they give. */
    private void homepage(ApiRequest r, int userId) throws IOException {
        if (data.users.get(userId) == null) {
            r.ok(res(404, "没有该用户", null));
            return;
        }
        int viewer = viewer(r);
        JSONObject json = userJson(userId, viewer);
        int following = 0;
        for (String pair : follows) {
            if (pair.startsWith(userId + ":")) {
                following++;
            }
        }
        json.put("follow_count", following);
        json.put("score", 5.0);
        json.put("margin", 0);
        json.put("name_certified", data.users.get(userId).role == 1 ? 1 : 0);
        json.put("overseas_certified", data.users.get(userId).role == 1 ? 1 : 0);
        json.put("shopType", 0);
        json.put("is_recommend", 0);
        MeHandler me = me();
        json.put("coupons", me == null ? new JSONArray() : me.sellerCoupons(userId, viewer));
        r.ok(res(200, "", json));
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject res(int code, String msg, Object datas) {
        JSONObject json = new JSONObject(true);
        json.put("res_code", code);
        json.put("res_msg", msg);
        json.put("datas", datas);
        return json;
    }

    // ---- short videos: the KSY token, goods to tag, upload tokens, publishing, deleting ----

    /** The key the server signs KSY tokens with; made on first use. */
    private byte[] signingKey;

    private String sign(String text) {
        if (signingKey == null) {
            signingKey = data.newToken().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(signingKey, "HmacSHA1"));
            return java.util.Base64.getEncoder().encodeToString(
                    mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A KSY SDK token for the signed-in user: the request's date signed with the server's key. */
    private void ksyToken(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            r.reply(401, res(401, "请先登录", null));
            return;
        }
        String date = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC));
        JSONObject datas = new JSONObject(true);
        datas.put("Authorization", "KSS " + user.userId + ":" + sign("type=" + r.text("type") + "&userId="
                + user.userId + "&x-amz-date=" + date));
        datas.put("x-amz-date", date);
        JSONObject answer = res(200, "", datas);
        answer.put("RetCode", 0);
        r.ok(answer);
    }

    /** Goods a video can show: the store's on sale (the mall's rows, HomeHandler), best selling first. */
    private void goodsToTag(ApiRequest r) throws IOException {
        List<JSONObject> onSale = data.area(HomeHandler.class).goodsRows(g -> true, 3);
        int start = Math.max(0, intOf(r.text("start")));
        int amount = r.text("amount").isEmpty() ? onSale.size() : intOf(r.text("amount"));
        JSONArray out = new JSONArray();
        for (int i = start; i < onSale.size() && i < start + amount; i++) {
            JSONObject g = onSale.get(i);
            JSONObject item = new JSONObject(true);
            item.put("goodsId", g.getIntValue("goodsId"));
            JSONArray images = g.getJSONArray("goodsImages");
            item.put("goodsImage", images.isEmpty() ? "" : images.getJSONObject(0).getString("imgName"));
            item.put("name", g.getString("name"));
            item.put("price", g.getFloatValue("price"));
            item.put("sales", g.getIntValue("sales"));
            out.add(item);
        }
        r.ok(res(200, "", out));
    }

    /** Deletes one of the signed-in user's own short videos. */
    private void deleteVideo(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        Live video = lives.get(intOf(r.text("videoId")));
        if (user == null || video == null || video.type != TYPE_SHORT_VIDEO || video.userId != user.userId) {
            r.ok(res(403, "不能删除", null));
            return;
        }
        lives.remove(video.liveId);
        r.ok(res(200, "", video.liveId));
    }

    /** The storage's bucket (QiniuStorage) of an upload type: 1 a video, 2 an image; null for another. */
    private static String bucket(String type) {
        return "1".equals(type) ? "zzht-video" : "2".equals(type) ? "zzht-image" : null;
    }

    /** An upload token (datas) for one file of the signed-in user, to the storage's bucket of its type. */
    private void uploadToken(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || user.userId != intOf(r.text("userId"))) {
            r.reply(401, res(401, "请先登录", null));
        } else if (bucket(r.text("type")) == null || r.text("filename").isEmpty()) {
            r.reply(400, res(400, "参数错误", null));
        } else {
            r.ok(res(200, "", data.area(QiniuStorage.class).token(bucket(r.text("type")), r.text("filename"))));
        }
    }

    /**
     * A short video the signed-in user published (userId, goodsIds, subject, introduction, address
     * "country city", livesCatalogueId; cover and video name what went to the storage); answers its id.
     */
    private void saveVideo(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || user.userId != intOf(r.text("userId"))) {
            r.reply(401, res(401, "请先登录", null));
            return;
        }
        Live l = new Live();
        l.liveId = nextLiveId++;
        l.type = TYPE_SHORT_VIDEO;
        l.status = 2;
        l.userId = user.userId;
        l.catalogId = intOf(r.text("livesCatalogueId"));
        l.subject = r.text("subject");
        l.introduction = r.text("introduction");
        l.coverImagePath = "/img/live/" + l.liveId + ".jpg";
        place(l, r.text("address").replaceFirst(" ", ","));
        l.createTime = System.currentTimeMillis();
        for (String id : r.text("goodsIds").split(",")) {
            if (goodsOf(intOf(id)) != null) {
                l.goodsIds.add(intOf(id));
            }
        }
        lives.put(l.liveId, l);
        r.ok(res(200, "", l.liveId));
    }
}
