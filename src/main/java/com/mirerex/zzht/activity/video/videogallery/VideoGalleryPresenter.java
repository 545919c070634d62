/*
 * Loads media through MediaStorage and hands it to the listener sorted newest first by addTime.
 * startLoadData registers the update callback before starting capture, so each update passes
 * through sortList.
 */
package com.mirerex.zzht.activity.video.videogallery;

import com.mirerex.zzht.impl.BasePresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class VideoGalleryPresenter implements BasePresenter {

  private VideoGalleryView mView;
  private MediaStorage mMediaStorage;
  private LoadDataListener mListener;

  VideoGalleryPresenter(VideoGalleryView view, MediaStorage mediaStorage) {
    this.mView = view;
    this.mMediaStorage = mediaStorage;
  }

  @Override public void subscrib() {

  }

  @Override public void unSubscrib() {

  }

  @Override public void start() {

  }

  /**
   * The listener is kept in mListener, which sortList calls; hideLoading runs as soon as
   * startCaptureMedias returns, not when data arrives.
   */
  void startLoadData(final LoadDataListener listener) {
    this.mListener=listener;
    mView.showLoading();
        mMediaStorage.setOnMediaDataUpdateListener(new MediaStorage.OnMediaDataUpdateListener() {
          @Override public void onDateUpdate(final List<MediaInfo> data) {
                sortList(data, listener);
          }
        });
        mMediaStorage.startCaptureMedias(100);
        mView.hideLoading();

  }

  //数据添加时间排序
  private void sortList(List<MediaInfo> datas, LoadDataListener listener) {
    // A null or empty list reaches neither onSuccess nor onFail, so the screen keeps whatever it
    // showed before.
    if(datas==null||datas.size()<=0){
    }else{
      Collections.sort(datas, new Comparator<MediaInfo>() {
        @Override public int compare(MediaInfo o1, MediaInfo o2) {
          // Descending: addTimes 5, 9, 7 sort to 9, 7, 5. Comparing instead of subtracting avoids
          // overflowing an int with long differences.
          return (o2.addTime>o1.addTime)?1:(o2.addTime==o1.addTime?0:-1);
        }
      });
      mListener.onSuccess(datas);
    }
  }
}
