// Stand-in for lzyzsd's JsBridge (com.github.lzyzsd:jsbridge, not served): a Java handler that a
// page calls by name through the bridge; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
