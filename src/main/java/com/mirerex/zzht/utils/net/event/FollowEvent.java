package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseEvent;

/**
 * The flag's sense is inverted from its name: true means unfollow, false means follow.
 */
public class FollowEvent extends BaseEvent {

    private int followeredId;
    private boolean isFollow;//为true就是取消关注，为false就是关注。

    /**
     * With this constructor followeredId stays 0 and isCancel() returns false.
     */
    public FollowEvent(String uuid) {
        super(uuid);
    }

    public FollowEvent(String uuid, int followeredId, boolean isFollow) {
        super(uuid);
        this.followeredId = followeredId;
        this.isFollow = isFollow;
    }

    public int getFolloweredId() {
        return followeredId;
    }

    /**
     * Returns the stored flag unchanged, so true here means the follow is being cancelled.
     */
    public boolean isCancel() {
        return isFollow;
    }
}
