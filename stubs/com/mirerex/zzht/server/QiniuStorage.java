// Stand-in for Qiniu's cloud storage (its up hosts), which can't be had: the form upload that the
// Qiniu Android SDK (qiniu-android-sdk 7.3.15, which does the real upload) sends to its up host, a
// multipart POST to "/" with token, key, crc32 and file. The token must be one this stand-in
// issued (token(), which the live area's video/uploadToken hands to the app), for that key and
// unexpired; the file is then kept under its bucket and key and the answer is the JSON the SDK
// reads as success ({"key"}). A wrong token is refused as Qiniu refuses it: 401
// {"error": "bad token"}. FileUtil points the SDK's UploadManager here when zzht.server is set.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class QiniuStorage implements StubServer.Area {
    private static final String ACCESS_KEY = "zzht-stand-in";
    /** The key tokens are signed with, made at start. */
    private final byte[] secret;
    /** The files kept, by "bucket:key". */
    private final Map<String, byte[]> files = new HashMap<>();

    QiniuStorage(ServerData data) {
        secret = data.newToken().getBytes(StandardCharsets.UTF_8);
    }

    /** An upload token for one key of a bucket, good for an hour: accessKey:sign:policy, as the SDK's UpToken reads it. */
    String token(String bucket, String key) {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", bucket + ":" + key);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + base64(hmac(encoded)) + ":" + encoded;
    }

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        // crc32 goes unchecked here, whereas Qiniu refuses an upload whose sent crc32 differs from
        // the file's.
        if (!"POST".equals(r.method) || !"/".equals(r.path) || r.param("token") == null) {
            return false;
        }
        String[] token = r.text("token").split(":");
        JSONObject policy = null;
        if (token.length == 3 && ACCESS_KEY.equals(token[0]) && base64(hmac(token[2])).equals(token[1])) {
            policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        }
        if (policy == null || policy.getLongValue("deadline") < System.currentTimeMillis() / 1000
                || !policy.getString("scope").endsWith(":" + r.text("key"))) {
            JSONObject refused = new JSONObject(true);
            refused.put("error", "bad token");
            r.reply(401, refused);
            return true;
        }
        files.put(policy.getString("scope"), r.fileBytes.get("file"));
        // Qiniu's default answer also holds the file's hash, but this one holds only the key.
        JSONObject answer = new JSONObject(true);
        answer.put("key", r.text("key"));
        r.ok(answer);
        return true;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
