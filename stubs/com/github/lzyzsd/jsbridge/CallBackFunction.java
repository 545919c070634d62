// Stand-in for lzyzsd's JsBridge (com.github.lzyzsd:jsbridge, not served): the answer of a bridge
// call, handed back to the page's callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
