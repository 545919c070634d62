// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (SDK not
// served): makes BitmapDescriptors.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
