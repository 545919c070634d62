// Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (SDK not
// served): the newer, class-based form of the fix callback; LocationClient takes either form.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
