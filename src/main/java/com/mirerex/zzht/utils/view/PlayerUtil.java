/*
 * Builds AVOptions for the PLDroid player, switching live-streaming mode by the type stored
 * beforehand, so setType must be called before initConfig for the choice to apply.
 */
package com.mirerex.zzht.utils.view;

import com.pili.pldroid.player.AVOptions;

public class PlayerUtil {
    private int mType;

    public void setType(int type) {
        mType = type;
    }
    /**
     * 使用AVOptions对播放器进行配置，包括视频软解还是硬解。
     */
    public AVOptions initConfig() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // Type 0, the default, turns live-streaming mode on; any other type turns it off.
        options.setInteger("live-streaming", mType ==0?1:0);

        // A value of 0 selects software decoding.
        options.setInteger("mediacodec", 0);

        // 设置网络参数
        options.setInteger("probesize", 128 * 1024);
        options.setInteger("delay-optimization",1);
        // Caches 1000 ms of media. start-on-prepared 0 keeps playback from starting by itself once
        // the player is prepared.
        options.setInteger("cache-buffer-duration",1000);
        options.setInteger("start-on-prepared",0);
        return options;
    }

}
