// Stand-in for PLDroidPlayer's com.pili.pldroid.player.AVOptions (SDK not served): the player's
// integer options by name.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer v = values.get(key);
        return v == null ? defaultValue : v;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }
}
