// Stand-in for OkHttpFinal's (cn.finalteam:okhttpfinal) StringHttpRequestCallback: a callback
// that gets the response body as text.
package cn.finalteam.okhttpfinal;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
    public StringHttpRequestCallback() {
    }
}
