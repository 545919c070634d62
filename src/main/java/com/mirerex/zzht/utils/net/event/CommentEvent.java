/*
 * Event type that carries only the uuid passed to BaseEvent.
 */
package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseEvent;

public class CommentEvent extends BaseEvent{


    public CommentEvent(String uuid) {
        super(uuid);
    }
}
