// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (SDK not
// served): the answer to a point-of-interest detail search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty, unlike the SDK's, which carries the point's details.
 */
public class PoiDetailResult extends SearchResult {
}
