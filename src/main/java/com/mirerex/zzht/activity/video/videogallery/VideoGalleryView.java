/*
 * Screen side of the gallery: view setup, progress shown and hidden, and a load error.
 */
package com.mirerex.zzht.activity.video.videogallery;

import com.mirerex.zzht.impl.BaseView;

public interface VideoGalleryView extends BaseView{
    void initView();

    void showLoading();

    void hideLoading();

    void showLodingError();
}
