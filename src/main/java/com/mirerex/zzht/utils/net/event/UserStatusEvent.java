/*
 * Event built on BaseDataEvent that adds nothing beyond its uuid constructor.
 */
package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseDataEvent;

public class UserStatusEvent extends BaseDataEvent {

    public UserStatusEvent(String uuid) {
        super(uuid);
    }
}
