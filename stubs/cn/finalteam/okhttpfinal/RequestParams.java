// Stand-in for OkHttpFinal's (cn.finalteam:okhttpfinal) RequestParams: the headers and parameters
// of one request. GET and DELETE send the parameters in the query; POST and PUT send them as a
// form, as multipart when files are added, or as JSON after applicationJson().
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final Headers.Builder headers = new Headers.Builder();
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private boolean applicationJson;
    private String jsonBody;

    public RequestParams() {
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.addUnsafeNonAscii(name, value);
        }
    }

    public void addFormDataPart(String key, String value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, int value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, long value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, float value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, double value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, boolean value) {
        addPart(key, value);
    }

    public void addFormDataPart(String key, File file) {
        if (key != null && file != null) {
            fileKeys.add(key);
            files.add(file);
        }
    }

    public void addFormDataPartFiles(String key, List<File> fileList) {
        if (fileList != null) {
            for (File file : fileList) {
                addFormDataPart(key, file);
            }
        }
    }

    /** The body is JSON made of the parameters added (before or after this call). */
    public void applicationJson() {
        applicationJson = true;
    }

    /** The body is this JSON object. */
    public void applicationJson(JSONObject jsonObject) {
        applicationJson = true;
        jsonBody = jsonObject == null ? null : jsonObject.toJSONString();
    }

    private void addPart(String key, Object value) {
        if (key != null && value != null) {
            keys.add(key);
            values.add(value);
        }
    }

    Headers headers() {
        return headers.build();
    }

    /** The url with the parameters added to its query (GET, DELETE). */
    HttpUrl urlWithQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (int i = 0; i < keys.size(); i++) {
            builder.addQueryParameter(keys.get(i), String.valueOf(values.get(i)));
        }
        return builder.build();
    }

    /** The body of a POST or PUT. */
    RequestBody body() {
        if (applicationJson) {
            String json = jsonBody;
            if (json == null) {
                JSONObject object = new JSONObject(true);
                for (int i = 0; i < keys.size(); i++) {
                    object.put(keys.get(i), values.get(i));
                }
                json = object.toJSONString();
            }
            return RequestBody.create(JSON_TYPE, json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < keys.size(); i++) {
                builder.addFormDataPart(keys.get(i), String.valueOf(values.get(i)));
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                builder.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(FILE_TYPE, file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keys.size(); i++) {
            builder.add(keys.get(i), String.valueOf(values.get(i)));
        }
        return builder.build();
    }
}
