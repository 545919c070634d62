/*
 * Pairs the view and presenter interfaces for the video page: the presenter drives data loads and
 * playback, and calls back into the view for tips, error views, cover hiding, replay and
 * completion.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;
import com.mirerex.zzht.impl.RequestListener;

public interface VideoPageContract {
    interface VideoPageView extends BaseView {
        void loadErrorView();

        PLVideoTextureView getSurfaceView();

        void showInfoTips(String tips);

        void hideErrorView();

        void hideCover();

        void showNetTip();

        /**
         * Called by the presenter's reconnect handler with the last source and cover it was given.
         */
        void rePlay(String videoSource, String videoCover);

        void startLoad();

        void liveComplete(int videoType);
    }

    interface VideoPagePresenter extends BasePresenter {
        void loadData(int mTileId, int currClickIndex, RequestListener l);

        void initPlayer();
    }
}
