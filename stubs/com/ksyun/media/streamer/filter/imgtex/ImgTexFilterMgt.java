// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt (SDK
// not served): the list of GL image filters a kit applies; setFilter(render, 0) clears it (the
// SDK's built-in filters by number are not drawn by the stand-in).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgTexFilterMgt {
    public static final int KSY_FILTER_BEAUTY_DISABLE = 0;

    private final List<ImgFilterBase> filters = new ArrayList<>();

    public synchronized void setFilter(List<? extends ImgFilterBase> list) {
        filters.clear();
        if (list != null) {
            filters.addAll(list);
        }
    }

    public synchronized void setFilter(ImgFilterBase filter) {
        filters.clear();
        if (filter != null) {
            filters.add(filter);
        }
    }

    /**
     * Ignores type and only clears the list; in the SDK a nonzero type installs the built-in
     * filter it names.
     */
    public synchronized void setFilter(GLRender glRender, int type) {
        filters.clear();
    }

    public synchronized List<ImgFilterBase> getFilter() {
        return Collections.unmodifiableList(new ArrayList<>(filters));
    }
}
