// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory (SDK not served).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    /** Keeps the centre and sets the zoom level (Baidu's range is 3 to 21). */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, Math.max(3f, Math.min(21f, zoom)));
    }
}
