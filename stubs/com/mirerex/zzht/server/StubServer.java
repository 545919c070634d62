// Stand-in for the app's own server (service.shop.example and the hosts of ZzhtConstants), which
// can't be had: an HTTP server on 127.0.0.1 (a free port) that answers the /zzht/... paths the
// app calls, in the JSON shapes its parsers read. Its state lives in memory (ServerData), seeded
// from seed.json; each area of paths has its own handler class. It answers whatever host the
// request names; the app reaches it through the system property zzht.server (its base url).
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** The paths of one area. */
    interface Area {
        /** Answers the request and returns true when the path is one of this area's. */
        boolean handle(ApiRequest request) throws IOException;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final ServerData data = new ServerData();
    private final List<Area> areas = new ArrayList<>();
    private final String baseUrl;
    /** The scheme of the last request to each path (see scheme). */
    private final Map<String, String> schemes = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        areas.add(new AccountHandler(data, baseUrl));
        areas.add(new SocialHandler(data, areas));
        areas.add(new HomeHandler(data));
        areas.add(new SellerHandler(data, areas));
        areas.add(new MeHandler(data, areas));
        areas.add(new BuyHandler(data, baseUrl, areas));
        areas.add(new LiveHandler(data, baseUrl, areas));
        areas.add(new RewardHandler(data, areas));
        areas.add(new QiniuStorage(data));
        areas.add(new ImageHandler());
        data.areas = areas;
        data.baseUrl = baseUrl;
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "zzht-stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server with the seeded state. */
    public static StubServer start() {
        try {
            StubServer stub = new StubServer();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    /** e.g. "http://127.0.0.1:40123". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The scheme that the app wrote for its last request to this path: "https" when StandInScheme
     * brought it here from https, else "http"; null before any request to it.
     */
    public String scheme(String path) {
        return schemes.get(path);
    }

    /** The last SMS code the server issued for this phone, or null. */
    public String smsCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** The password stored for the account of this phone, or null. */
    public String password(String phone) {
        synchronized (data) {
            ServerData.User user = data.userByMobile(phone);
            return user == null ? null : user.password;
        }
    }

    /** Sets the password of the account of this phone (a test putting back what it changed). */
    public void setPassword(String phone, String password) {
        synchronized (data) {
            data.userByMobile(phone).password = password;
        }
    }

    /** The user id of the account of this phone, or 0. */
    public int userId(String phone) {
        synchronized (data) {
            ServerData.User user = data.userByMobile(phone);
            return user == null ? 0 : user.userId;
        }
    }

    /** The balance, in fen, of the account of this phone. */
    public long balance(String phone) {
        synchronized (data) {
            return data.balance(userId(phone));
        }
    }

    /**
     * The platform's review of a goods item a seller published (no screen of the app makes it):
     * the item goes on sale. False when no item of this id waits for review.
     */
    public boolean approveGoods(int goodsId) {
        synchronized (data) {
            for (Area area : areas) {
                if (area instanceof SellerHandler) {
                    return ((SellerHandler) area).approve(goodsId);
                }
            }
            return false;
        }
    }

    /**
     * Gives the account of this phone an unused coupon of the seed's "me".coupons (a test that needs
     * one another test may have used). False when no coupon of this id is seeded.
     */
    public boolean giveCoupon(String phone, int couponId, int days) {
        synchronized (data) {
            for (Area area : areas) {
                if (area instanceof MeHandler) {
                    MeHandler me = (MeHandler) area;
                    int before = me.validCoupons(userId(phone)).size();
                    me.giveCoupon(userId(phone), couponId, days, 0);
                    return me.validCoupons(userId(phone)).size() > before;
                }
            }
            return false;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            ApiRequest request = new ApiRequest(exchange);
            schemes.put(request.path, "https".equals(request.header("X-Forwarded-Proto")) ? "https" : "http");
            synchronized (data) {
                // the device info the app appends to its urls
                String device = request.param("device_id");
                if (device != null && !device.isEmpty()) {
                    data.devices.put(device, request.text("app_version"));
                }
                for (Area area : areas) {
                    if (area.handle(request)) {
                        return;
                    }
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("res_code", 404);
            body.put("res_msg", "no such path: " + request.method + " " + request.path);
            System.err.println("StubServer: no such path: " + request.method + " " + request.path);
            request.reply(404, body);
        } catch (RuntimeException | IOException e) {
            JSONObject body = new JSONObject(true);
            body.put("res_code", 500);
            body.put("res_msg", String.valueOf(e));
            byte[] bytes = body.toJSONString().getBytes("UTF-8");
            try {
                exchange.sendResponseHeaders(500, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (IOException alreadyAnswered) {
                // the answer was on its way when it failed: nothing more to send
            } finally {
                exchange.close();
            }
        }
    }
}
