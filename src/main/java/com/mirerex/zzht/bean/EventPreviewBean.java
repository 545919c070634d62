/*
 * A message pairing a PreviewBean with an int id; both are fixed at construction because there are
 * no setters.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message from the preview (announcement) detail page to the preview list: the preview
 * as it now stands and the id the page was opened with.
 */
public class EventPreviewBean {
    /**
     * Null if the sender passes null.
     */
    private PreviewBean previewBean;
    private int preId;

    public EventPreviewBean(PreviewBean previewBean, int preId) {
        this.previewBean = previewBean;
        this.preId = preId;
    }

    public PreviewBean getPreviewBean() {
        return previewBean;
    }

    public int getPreId() {
        return preId;
    }
}
