// Part of the stand-in for the app's own server (see StubServer): the state it keeps in memory,
// seeded from seed.json beside this class (users, app config), then changed by the requests
// (new users, passwords, SMS codes, tokens, devices).
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ServerData {
    private static final String SEED = "com/mirerex/zzht/server/seed.json";

    /** One account. */
    public static class User {
        public int userId;
        public String mobile = "";
        public String zone = "86";
        public String username = "";
        public String password;
        public String nickname = "";
        public String icon = "";
        public String signature = "";
        public int role;
        public int accountType;
        /** A customer service account (the app picks one to chat with). */
        public boolean customerService;
        /** Third-party sign-ins bound to the account: platform (wechat, qq, sina_weibo) to openid. */
        public final Map<String, String> thirdParty = new LinkedHashMap<>();
        /** The user's application to sell (live/applyfor/status): 0 none, 1 under review, 2 refused, 3 approved. */
        public int applyState;

        /** The user as the app's parsers read it. */
        public JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("userId", userId);
            json.put("username", username);
            json.put("mobile", mobile);
            json.put("zone", zone);
            json.put("nickname", nickname);
            json.put("icon", icon);
            json.put("signature", signature);
            json.put("role", role);
            json.put("account_type", accountType);
            return json;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** The last SMS code issued, by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose SMS code was checked and not yet used by a registration. */
    public final Set<String> verifiedPhones = new HashSet<>();
    /** access token to user id, refresh token to user id. */
    public final Map<String, Integer> accessTokens = new HashMap<>();
    public final Map<String, Integer> refreshTokens = new HashMap<>();
    /** Devices that asked for the app config: device id to app version. */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** The app config (get_domains) as seeded; "${server}" in it stands for the server's url. */
    public final JSONArray domains;
    /** The whole seed: each area's handler reads its own section (seed.json, by area name). */
    public final JSONObject seed;
    /**
     * Account balances in fen, by user id (seed "buy": balances, in yuan): the one store that
     * payments, recharges, refunds and withdrawals change, and every area reads.
     */
    public final Map<Integer, Long> balances = new HashMap<>();

    /** The server's areas (StubServer sets them): a handler reaches a store another area owns through area(type). */
    java.util.List<StubServer.Area> areas = new java.util.ArrayList<>();
    /** The server's url (StubServer sets it), e.g. "http://127.0.0.1:40123": "${server}" in the seed stands for it. */
    String baseUrl = "";

    private final SecureRandom random = new SecureRandom();
    private int nextUserId;

    ServerData() {
        seed = JSON.parseObject(readSeed());
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.size(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            User user = new User();
            user.userId = u.getIntValue("userId");
            user.mobile = u.getString("mobile");
            user.zone = u.getString("zone");
            user.username = u.getString("username");
            user.password = u.getString("password");
            user.nickname = u.getString("nickname");
            user.icon = u.getString("icon").isEmpty() ? avatar(user.userId) : u.getString("icon");
            user.signature = u.getString("signature");
            user.role = u.getIntValue("role");
            user.accountType = u.getIntValue("account_type");
            user.customerService = u.getBooleanValue("customerService");
            user.applyState = user.role == 1 ? 3 : 0;
            JSONObject third = u.getJSONObject("thirdParty");
            if (third != null) {
                for (String platform : third.keySet()) {
                    user.thirdParty.put(platform, third.getString(platform));
                }
            }
            users.put(user.userId, user);
            nextUserId = Math.max(nextUserId, user.userId + 1);
        }
        domains = seed.getJSONArray("domains");
        JSONObject seedBalances = seed.getJSONObject("buy").getJSONObject("balances");
        for (String id : seedBalances.keySet()) {
            balances.put(Integer.valueOf(id), Math.round(seedBalances.getDoubleValue(id) * 100));
        }
    }

    /** The avatar path of a user who has uploaded none (ImageHandler serves it). */
    static String avatar(int userId) {
        return "img/avatar/" + userId + ".png";
    }

    /** The user's balance in fen. */
    public long balance(int userId) {
        Long fen = balances.get(userId);
        return fen == null ? 0 : fen;
    }

    /** Adds fen (taken when negative) to the user's balance. */
    public void addBalance(int userId, long fen) {
        balances.put(userId, balance(userId) + fen);
    }

    /** The area of this type (e.g. LiveHandler, which keeps the follows), or null. */
    <T> T area(Class<T> type) {
        for (StubServer.Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    public synchronized User newUser() {
        User user = new User();
        user.userId = nextUserId++;
        user.icon = avatar(user.userId);
        users.put(user.userId, user);
        return user;
    }

    public User userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public User userByThirdParty(String platform, String openid) {
        if (openid == null || openid.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (openid.equals(user.thirdParty.get(platform))) {
                return user;
            }
        }
        return null;
    }

    /** The user a login name names: a phone, a user name or a bound third-party openid. */
    public User userByLoginName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (name.equals(user.mobile) || name.equals(user.username) || user.thirdParty.containsValue(name)) {
                return user;
            }
        }
        return null;
    }

    /** The user of a bearer token, or null. */
    public User userByToken(String accessToken) {
        Integer id = accessToken == null ? null : accessTokens.get(accessToken);
        return id == null ? null : users.get(id);
    }

    /** A new random SMS code (4 digits) for this phone; it replaces the one before. */
    public String issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** A new random token. */
    public String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String readSeed() {
        try (InputStream in = ServerData.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("no " + SEED + " on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
