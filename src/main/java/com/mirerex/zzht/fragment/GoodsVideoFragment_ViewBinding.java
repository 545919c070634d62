/*
 * Binds GoodsVideoFragment's player view, play button, black cover, video frame, cover image and
 * loading view from the inflated layout. Clicks on the play button and the video frame are routed
 * to the fragment's onClick. Those two views are kept so unbind can remove their listeners after
 * nulling the fragment's fields. As with any ButterKnife binding, unbind works once and throws on
 * a second call.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lorvitro.zhenzhenhaitao.R;

public class GoodsVideoFragment_ViewBinding implements Unbinder {
    private GoodsVideoFragment target;

    private View flVideoView;

    private View videoControlView;

    @UiThread
    public GoodsVideoFragment_ViewBinding(final GoodsVideoFragment target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mVideoView'", PLVideoTextureView.class);
        View view;
        // The view is found once, then cast for the field and kept for unbind, so the field and
        // the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.video_control, "field 'video_control' and method 'onClick'");
        target.video_control = Utils.castView(view, R.id.video_control, "field 'video_control'", ImageView.class);
        videoControlView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession
        // after one is accepted, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.view_black_cover = Utils.findRequiredView(source, R.id.view_black_cover, "field 'view_black_cover'");
        view = Utils.findRequiredView(source, R.id.fl_video, "field 'fl_video' and method 'onClick'");
        target.fl_video = Utils.castView(view, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
        flVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_spla = Utils.findRequiredViewAsType(source, R.id.img_spla, "field 'img_spla'", ImageView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.fl_loading_view, "field 'mLoading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which makes a second unbind throw instead of
        // running again.
        this.target = null;

        target.mVideoView = null;
        target.video_control = null;
        target.view_black_cover = null;
        target.fl_video = null;
        target.img_spla = null;
        target.mLoading = null;

        // Removing the listeners drops the views' references to the fragment, which each anonymous
        // listener captures.
        videoControlView.setOnClickListener(null);
        videoControlView = null;
        flVideoView.setOnClickListener(null);
        flVideoView = null;
    }
}
