// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (SDK not served).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
