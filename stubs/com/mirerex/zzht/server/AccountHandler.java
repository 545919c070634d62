// Part of the stand-in for the app's own server (see StubServer): the account and start area.
// App config (get_domains), SMS codes (send, check), phone check, registration (also with a
// bound third-party sign-in), password reset and binding, OAuth tokens (password, SMS code,
// third party, refresh), the user by login name, the IM user sig, the user's icon upload and
// the customer service accounts (inform/corner) and each user's application to sell
// (live/applyfor/status: the user's applyState). Also the plain pages at the config's
// static-server (the agreements) and the other pages it names (seed "pages", by path).
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class AccountHandler implements StubServer.Area {
    private static final String API = "/zzht/v1/api/";
    private static final String[] PLATFORMS = {"wechat", "qq", "sina_weibo"};
    /** How long an IM user sig holds, in seconds. */
    private static final long SIG_LIFETIME = 180L * 24 * 3600;

    private final ServerData data;
    private final String baseUrl;
    private final byte[] sigKey = new byte[32];

    AccountHandler(ServerData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        new SecureRandom().nextBytes(sigKey);
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        String get = "GET".equals(r.method) ? r.path : "";
        String post = "POST".equals(r.method) ? r.path : "";
        if (get.equals(API + "domain/get_domains")) {
            getDomains(r);
        } else if (post.equals(API + "verifycode/quickSend")) {
            sendSmsCode(r);
        } else if (post.equals(API + "verifycode/check")) {
            checkSmsCode(r);
        } else if (post.equals(API + "users/check/phone")) {
            checkPhone(r);
        } else if (post.equals(API + "users/mobileRegister")) {
            register(r);
        } else if (post.equals(API + "users/password")) {
            resetPassword(r);
        } else if (post.equals("/zzht/oauth/token")) {
            token(r);
        } else if (post.equals(API + "users/getUserByLoginName")) {
            userByLoginName(r);
        } else if (get.equals(API + "im/usersig")) {
            userSig(r);
        } else if (post.equals(API + "users/icon/upload")) {
            uploadIcon(r);
        } else if (get.equals(API + "inform/corner")) {
            customerService(r);
        } else if (get.startsWith(API + "live/applyfor/status/")) {
            ServerData.User user = data.users.get(parseInt(get.substring((API + "live/applyfor/status/").length())));
            r.ok(user == null ? res(404, "用户不存在", null) : res(200, "", user.applyState));
        } else if (data.seed.getJSONObject("pages").containsKey(get)) {
            page(r, data.seed.getJSONObject("pages").getJSONObject(get));
        } else {
            return false;
        }
        return true;
    }

    /** The app config; the server's own url stands where the seed says ${server}. */
    private void getDomains(ApiRequest r) throws IOException {
        String deviceId = r.text("deviceId");
        if (!deviceId.isEmpty()) {
            data.devices.put(deviceId, r.text("app_version"));
        }
        JSONArray domains = JSONArray.parseArray(data.domains.toJSONString().replace("${server}", baseUrl));
        r.ok(res(200, "", domains));
    }

    /** A plain HTML page: its title as heading, then its text. */
    private static void page(ApiRequest r, JSONObject page) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("text") + "</p></body></html>";
        r.ok("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void sendSmsCode(ApiRequest r) throws IOException {
        String phone = r.text("phoneNumber");
        if (!isPhone(phone)) {
            r.ok(ret(120002, "手机号码格式不正确"));
            return;
        }
        data.issueSmsCode(phone);
        r.ok(ret(120001, "验证码已发送"));
    }

    private void checkSmsCode(ApiRequest r) throws IOException {
        String phone = r.text("mobile");
        if (codeMatches(phone, r.text("code"))) {
            data.verifiedPhones.add(phone);
            r.ok(ret(120010, "验证成功"));
        } else {
            r.ok(ret(120004, "验证码错误"));
        }
    }

    private void checkPhone(ApiRequest r) throws IOException {
        r.ok(res(200, "", data.userByMobile(r.text("phone")) == null ? 0 : 1));
    }

    /** A new account for a phone whose SMS code was checked; settings bind third-party sign-ins. */
    private void register(ApiRequest r) throws IOException {
        JSONObject u = r.json == null ? null : r.json.getJSONObject("user");
        String phone = u == null ? "" : trim(u.getString("mobile"));
        if (!isPhone(phone)) {
            r.ok(ret(120002, "手机号码格式不正确"));
            return;
        }
        JSONArray settings = u.getJSONArray("settings");
        ServerData.User existing = data.userByMobile(phone);
        if (existing != null) {
            boolean bound = false;
            for (int i = 0; settings != null && i < settings.size(); i++) {
                bound |= existing.thirdParty.containsKey(settings.getJSONObject(i).getString("account_type"));
            }
            r.ok(bound ? ret(120008, "该手机号已绑定") : ret(120007, "该手机号已注册"));
            return;
        }
        if (!data.verifiedPhones.contains(phone)) {
            r.ok(ret(120004, "验证码错误"));
            return;
        }
        for (int i = 0; settings != null && i < settings.size(); i++) {
            JSONObject setting = settings.getJSONObject(i);
            if (data.userByThirdParty(setting.getString("account_type"), setting.getString("value")) != null) {
                r.ok(ret(120008, "该账号已绑定手机"));
                return;
            }
        }
        data.verifiedPhones.remove(phone);
        data.smsCodes.remove(phone);
        ServerData.User user = data.newUser();
        user.mobile = phone;
        user.zone = trim(u.getString("zone"));
        user.username = u.getString("username") == null || u.getString("username").trim().isEmpty()
                ? phone : u.getString("username").trim();
        user.password = u.getString("password");
        user.nickname = trim(u.getString("nickname"));
        user.icon = trim(u.getString("icon")).isEmpty() ? user.icon : trim(u.getString("icon"));
        user.accountType = parseInt(u.getString("account_type"));
        for (int i = 0; settings != null && i < settings.size(); i++) {
            JSONObject setting = settings.getJSONObject(i);
            user.thirdParty.put(setting.getString("account_type"), setting.getString("value"));
        }
        JSONObject body = ret(20000, "注册成功");
        body.put("user", user.toJson());
        r.ok(body);
    }

    /** A new password for the account of a phone, with the SMS code issued for it; may bind a third-party sign-in. */
    private void resetPassword(ApiRequest r) throws IOException {
        String phone = r.text("phoneNumber");
        ServerData.User user = data.userByMobile(phone);
        if (user == null) {
            r.ok(res(404, "该手机号未注册", null));
            return;
        }
        if (!codeMatches(phone, r.text("verifyCode"))) {
            r.ok(res(500, "验证码不正确", null));
            return;
        }
        String password = r.text("password");
        if (password.isEmpty()) {
            r.ok(res(400, "密码不能为空", null));
            return;
        }
        String platform = r.text("third_part");
        String openid = r.text("third_value");
        if (!platform.isEmpty() && !openid.isEmpty()) {
            ServerData.User other = data.userByThirdParty(platform, openid);
            if (other != null && other != user) {
                r.ok(res(400, "该账号已绑定其他手机", null));
                return;
            }
            user.thirdParty.put(platform, openid);
        }
        data.smsCodes.remove(phone);
        data.verifiedPhones.remove(phone);
        user.password = password;
        r.ok(res(200, "修改成功", null));
    }

    /**
     * OAuth tokens. grant_type password: username is a phone (or user name) with its password,
     * "phoneCode##...##phone##ip" with the SMS code issued for that phone as password (with
     * login_type 8, register, a phone with no account gets one), or a platform name with the
     * bound openid as password. grant_type refresh_token: a refresh token given before. Refused with HTTP 400.
     */
    private void token(ApiRequest r) throws IOException {
        if (r.text("client_id").isEmpty()) {
            r.reply(401, oauthError("unauthorized", "Full authentication is required"));
            return;
        }
        String grant = r.text("grant_type");
        ServerData.User user;
        if ("password".equals(grant)) {
            String username = r.text("username");
            String password = r.param("password") == null ? "" : r.param("password");
            user = null;
            if (username.startsWith("phoneCode##")) {
                String[] parts = username.split("##");
                String phone = parts.length > 2 ? parts[2] : "";
                if (codeMatches(phone, password.trim())) {
                    user = data.userByMobile(phone);
                    if (user == null && "8".equals(r.text("login_type"))) {
                        user = data.newUser();
                        user.mobile = phone;
                        user.username = phone;
                    }
                    if (user != null) {
                        data.smsCodes.remove(phone);
                    }
                }
            } else if (isPlatform(username)) {
                user = data.userByThirdParty(username, password.trim());
            } else {
                ServerData.User named = data.userByLoginName(username);
                if (named != null && named.password != null && named.password.equals(password)) {
                    user = named;
                }
            }
            if (user == null) {
                r.reply(400, oauthError("invalid_grant", "Bad credentials"));
                return;
            }
        } else if ("refresh_token".equals(grant)) {
            Integer id = data.refreshTokens.remove(r.text("refresh_token"));
            user = id == null ? null : data.users.get(id);
            if (user == null) {
                r.reply(400, oauthError("invalid_grant", "Invalid refresh token"));
                return;
            }
        } else {
            r.reply(400, oauthError("unsupported_grant_type", "Unsupported grant type: " + grant));
            return;
        }
        String access = data.newToken();
        String refresh = data.newToken();
        data.accessTokens.put(access, user.userId);
        data.refreshTokens.put(refresh, user.userId);
        JSONObject body = new JSONObject(true);
        body.put("access_token", access);
        body.put("token_type", "bearer");
        body.put("refresh_token", refresh);
        body.put("expires_in", 43199);
        body.put("scope", "read write");
        r.ok(body);
    }

    private void userByLoginName(ApiRequest r) throws IOException {
        if (data.userByToken(r.bearer()) == null) {
            r.reply(401, oauthError("invalid_token", "Invalid access token"));
            return;
        }
        ServerData.User user = data.userByLoginName(r.text("loginName"));
        if (user == null) {
            r.ok(ret(20002, "用户不存在"));
            return;
        }
        JSONObject body = ret(20001, "");
        body.put("user", user.toJson());
        r.ok(body);
    }

    /** The IM sig of the token's own user (any other user id: 401): an HMAC of the identifier and its expiry. */
    private void userSig(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null || !String.valueOf(user.userId).equals(r.text("userId"))) {
            r.reply(401, oauthError("invalid_token", "Invalid access token"));
            return;
        }
        String identifier = String.valueOf(user.userId);
        long expire = System.currentTimeMillis() / 1000 + SIG_LIFETIME;
        JSONObject datas = new JSONObject(true);
        datas.put("identifier", identifier);
        datas.put("userSig", sign(identifier + ":" + expire) + "." + expire);
        datas.put("expire", expire);
        r.ok(res(200, "", datas));
    }

    private void uploadIcon(ApiRequest r) throws IOException {
        ServerData.User user = data.userByToken(r.bearer());
        if (user == null) {
            r.reply(401, oauthError("invalid_token", "Invalid access token"));
            return;
        }
        String file = r.files.get("file");
        if (file == null) {
            r.ok(res(400, "没有图片", null));
            return;
        }
        ServerData.User target = data.users.get(parseInt(r.text("userId")));
        if (target != user) {
            r.reply(403, res(403, "无权修改该用户头像", null));
            return;
        }
        user.icon = baseUrl + "/img/icon/" + user.userId + "/" + file;
        r.ok(res(200, "", user.icon));
    }

    /** The customer service accounts, for a signed-in user. */
    private void customerService(ApiRequest r) throws IOException {
        if (data.userByToken(r.bearer()) == null) {
            r.reply(401, oauthError("invalid_token", "Invalid access token"));
            return;
        }
        JSONArray services = new JSONArray();
        for (ServerData.User user : data.users.values()) {
            if (user.customerService) {
                JSONObject service = new JSONObject(true);
                service.put("userId", user.userId);
                service.put("serviceName", user.nickname);
                service.put("serviceImgUrl", user.icon);
                services.add(service);
            }
        }
        JSONObject datas = new JSONObject(true);
        datas.put("customerService", services);
        r.ok(res(200, "", datas));
    }

    private boolean codeMatches(String phone, String code) {
        String issued = data.smsCodes.get(phone);
        return issued != null && issued.equals(code);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPlatform(String name) {
        for (String platform : PLATFORMS) {
            if (platform.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("[0-9]{5,20}");
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** {res_code, res_msg, datas}: the shape JsonRes.getServiceData and BaseBean read. */
    static JSONObject res(int code, String msg, Object datas) {
        JSONObject body = new JSONObject(true);
        body.put("res_code", code);
        body.put("res_msg", msg);
        if (datas != null) {
            body.put("datas", datas);
        }
        return body;
    }

    /** {ret_code, ret_msg}: the shape of the SMS, registration and user calls. */
    static JSONObject ret(int code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("ret_code", code);
        body.put("ret_msg", msg);
        return body;
    }

    private static JSONObject oauthError(String error, String description) {
        JSONObject body = new JSONObject(true);
        body.put("error", error);
        body.put("error_description", description);
        return body;
    }
}
