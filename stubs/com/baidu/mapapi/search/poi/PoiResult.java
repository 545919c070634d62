// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult (SDK not served): the
// answer to a point-of-interest search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    public PoiResult(ERRORNO error, List<PoiInfo> allPoi) {
        super(error);
        this.allPoi = allPoi;
    }

    /** The points found; null when there are none. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
