// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (SDK not
// served): the answer to an indoor point-of-interest search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty, unlike the SDK's, which lists the indoor points found.
 */
public class PoiIndoorResult extends SearchResult {
}
