/*
 * The single data request the video page presenter forwards its loads to, answering through a
 * listener.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import android.content.Context;

import com.mirerex.zzht.impl.RequestListener;

public interface IModelApi {
    void requestData(Context context, String versionName, int mTileId, int currClickIndex, RequestListener l);
}
