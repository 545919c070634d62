// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (SDK not served): a plain empty
// view holding a BaiduMap stand-in; no tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean scaleControlShown = true;
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private Point zoomControlsPosition;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public boolean isScaleControlShown() {
        return scaleControlShown;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    public void setZoomControlsPosition(Point point) {
        zoomControlsPosition = point;
    }

    public Point getZoomControlsPosition() {
        return zoomControlsPosition;
    }

    /** The stand-in holds no native map, so there is nothing to pause. */
    public void onPause() {
    }

    /** The stand-in holds no native map, so there is nothing to resume. */
    public void onResume() {
    }

    /** The stand-in holds no native map, so there is nothing to release. */
    public void onDestroy() {
    }
}
