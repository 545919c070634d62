/*
 * Pairs a NewCommBean with a tick flag; both are set in the constructor and can be changed later.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One of the seller's goods in the picker of a live show or preview: the goods (entity) and
 * whether it is ticked (ischecked). Lists of these go between screens as Serializable extras
 * and on the EventBus.
 */
public class GoodLyEntityBean implements Serializable {
    /**
     * When entity is non-null, serializing this bean also writes it, so NewCommBean must be
     * Serializable for these beans to travel as extras.
     */
    private NewCommBean entity;

    private boolean ischecked;

    public GoodLyEntityBean(NewCommBean entity, boolean ischecked) {
        this.entity = entity;
        this.ischecked = ischecked;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public NewCommBean getEntity() {
        return entity;
    }

    public void setEntity(NewCommBean entity) {
        this.entity = entity;
    }
}
