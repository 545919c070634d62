/*
 * Event saying whether the user with followeredId was followed (true) or unfollowed (false),
 * alongside the uuid passed to BaseEvent. Both values are fixed at construction because there are
 * no setters.
 */
package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseEvent;

public class FollowEvent extends BaseEvent {

    private int followeredId;
    private boolean isFollow;//为true就是关注，为false就是取消关注。

    /**
     * With this constructor followeredId stays 0 and isFollow() returns false.
     */
    public FollowEvent(String uuid) {
        super(uuid);
    }

    /**
     * Use this constructor when the receiver needs the target id and the direction of the change.
     */
    public FollowEvent(String uuid, int followeredId, boolean isFollow) {
        super(uuid);
        this.followeredId = followeredId;
        this.isFollow = isFollow;
    }

    public int getFolloweredId() {
        return followeredId;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
