// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (SDK not served): an
// image for map overlays, here the drawable resource it names.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    /**
     * The SDK's BitmapDescriptor holds a decoded Bitmap instead.
     */
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
