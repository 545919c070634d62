/*
 * Callback for a media load: onSuccess receives the loaded list and onFail signals that loading
 * failed.
 */
package com.mirerex.zzht.activity.video.videogallery;

import java.util.List;

public interface LoadDataListener {

  void onSuccess(List<MediaInfo> result);

  void onFail();
}
