/*
 * Single hook, invoked with a string tag when a JavaScript function call is reported.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
