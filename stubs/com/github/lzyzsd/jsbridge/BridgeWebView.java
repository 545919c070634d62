// Stand-in for lzyzsd's JsBridge (com.github.lzyzsd:jsbridge, not served): an android.webkit.WebView
// whose pages can call the Java handlers registered by name. When a page has loaded, its
// BridgeWebViewClient gives it window.WebViewJavascriptBridge.callHandler(name, data, callback)
// (and fires the document event "WebViewJavascriptBridgeReady"); each call reaches the handler on
// the main thread, and the handler's answer reaches the page's callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE_NAME = "ZzhtBridgeNative";

    static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "var text=(typeof data==='string')?data:JSON.stringify(data===undefined?null:data);"
            + NATIVE_NAME + ".call(String(name),text,id);},"
            + "_answer:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addJavascriptInterface(new NativeReceiver(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** Gives the loaded page its bridge object. */
    void injectBridge() {
        // The bridge script is inlined here; at this point JsBridge loads
        // WebViewJavascriptBridge.js from its assets instead.
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /**
     * A page's call: runs the handler registered under handlerName with data; its answer goes to
     * answer (the page's callback). Returns false when no handler has that name.
     */
    public boolean handleMessage(String handlerName, String data, CallBackFunction answer) {
        BridgeHandler handler = handlers.get(handlerName);
        // An unknown name drops the call and the page's callback never hears back; JsBridge sends
        // a call with an empty name to its default handler, which this stub lacks.
        if (handler == null) {
            return false;
        }
        handler.handler(data, answer == null ? new CallBackFunction() {
            @Override
            public void onCallBack(String ignored) {
            }
        } : answer);
        return true;
    }

    private class NativeReceiver {
        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(handlerName, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            String js = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._answer("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
                            evaluateJavascript(js, null);
                        }
                    });
                }
            });
        }
    }
}
