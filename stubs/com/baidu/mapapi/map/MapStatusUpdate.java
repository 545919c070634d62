// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (SDK not served): a
// change to a map's status (made by MapStatusUpdateFactory).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus status;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, Float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus.Builder(current).zoom(zoom).build();
    }
}
