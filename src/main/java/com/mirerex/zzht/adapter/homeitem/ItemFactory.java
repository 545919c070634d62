/*
 * Wraps a LiveBean in an AssetVideoItem, passing the context and type straight through.
 */
package com.mirerex.zzht.adapter.homeitem;

import android.content.Context;

import com.mirerex.zzht.bean.LiveBean;

import java.io.IOException;

public class ItemFactory {

    public static LiveAdapterItems createItemFromAsset(Context context, LiveBean liveBean, int type) throws IOException {
        return new AssetVideoItem(context, liveBean, type);
    }

}
