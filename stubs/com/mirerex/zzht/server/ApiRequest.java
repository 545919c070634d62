// Part of the stand-in for the app's own server (see StubServer): one request as a handler reads
// it (method, path, query, form or JSON body, headers) and the answer it writes.
package com.mirerex.zzht.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest {
    public final String method;
    public final String path;
    /** Query and form parameters, and the top-level fields of a JSON body, as text. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Names of the files of a multipart body, by part name. */
    public final Map<String, String> files = new LinkedHashMap<>();
    /** The bytes of the files of a multipart body, by part name. */
    public final Map<String, byte[]> fileBytes = new LinkedHashMap<>();
    /** The JSON body, or null. */
    public final JSONObject json;

    private final HttpExchange exchange;
    private boolean answered;

    ApiRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        JSONObject parsed = null;
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/json")) {
                Object value = JSON.parse(text);
                if (value instanceof JSONObject) {
                    parsed = (JSONObject) value;
                    for (Map.Entry<String, Object> e : parsed.entrySet()) {
                        if (e.getValue() != null) {
                            params.put(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                }
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else {
                parseQuery(text);
            }
        }
        json = parsed;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The parameter as text, "" when absent. */
    public String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The bearer token of the Authorization header, or null. */
    public String bearer() {
        String auth = header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return auth.substring("Bearer ".length()).trim();
    }

    /** The path below prefix (e.g. "/zzht/v1/api/users/"), or null when the path is not under it. */
    public String under(String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
    }

    public boolean answered() {
        return answered;
    }

    /** Answers with this HTTP status and the object written as JSON. */
    public void reply(int status, Object body) throws IOException {
        answered = true;
        // no "$ref" for an object met twice (a refund's goods are also its order's): the app's parsers read plain JSON
        byte[] bytes = (body instanceof String ? (String) body
                : JSON.toJSONString(body, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public void ok(Object body) throws IOException {
        reply(200, body);
    }

    /** Answers 200 with these bytes of this content type (an image). */
    public void ok(String contentType, byte[] bytes) throws IOException {
        answered = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private void parseQuery(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so file bytes don't disturb the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, fileName);
                fileBytes.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int at = head.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = head.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int end = head.indexOf('"', at + key.length());
        return end < 0 ? null : head.substring(at + key.length(), end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
