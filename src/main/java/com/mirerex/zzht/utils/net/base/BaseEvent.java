/*
 * Carries the result of one request, keyed by uuid. A null code becomes 0, so isOk can still judge
 * it.
 */
package com.mirerex.zzht.utils.net.base;

/**
 * 网络请求结果事件：uuid 标明是哪一次请求，errorCode 是返回码（HTTP 状态码或失败码），
 * t 是返回的数据（成功时为响应内容，失败时为错误信息）。由 BaseCallback 填好后经 EventBus 发出。
 */
public class BaseEvent<T> {

    protected String uuid;
    protected Integer errorCode;
    protected T t;

    public BaseEvent(String uuid) {
        this.uuid = uuid;
    }

    public BaseEvent(String uuid, Integer errorCode, Object o) {
        this.uuid = uuid;
        setEvent(o, errorCode == null ? 0 : errorCode);
    }

    /**
     * The cast is unchecked: a payload of the wrong type only fails at the point where t is read
     * as T.
     */
    @SuppressWarnings("unchecked")
    public BaseEvent<T> setEvent(Object o, int errorCode) {
        this.t = (T) o;
        this.errorCode = errorCode;
        return this;
    }

    /**
     * 请求是否成功（2xx）
     */
    public boolean isOk() {
        // Codes 200 to 299 inclusive count as success: 204 passes, while 304 and the 0 used for a
        // missing code do not.
        return errorCode != null && errorCode >= 200 && errorCode < 300;
    }

    public String getUuid() {
        return uuid;
    }
}
