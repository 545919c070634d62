// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.LogoPosition (SDK not served): where a
// MapView puts the Baidu logo (the names are the SDK's, spelling included).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
