/*
 * One video entry read from device storage, plus a selection flag that the gallery grid sets and
 * the gallery screen reads back.
 */
package com.mirerex.zzht.activity.video.videogallery;

import com.mirerex.zzht.impl.ISelect;

public class MediaInfo implements ISelect{

  public int id;
  public int type;
  public String title;
  public String mimeType;
  public String filePath;//file path
  public String thumbPath;//thumbnail path
  public int duration;//video duration
  public long takenTime;//take time
  public long addTime;//add to disk time
  public long modifyTime;//modify time

  private boolean isSelected;

  /**
   * Equality uses only id, so two entries with the same id match in list lookups whatever their
   * paths or selection state.
   */
  @Override
  public boolean equals(Object o) {
    boolean equals = false;
    if (o instanceof MediaInfo) {
      MediaInfo other = (MediaInfo) o;
      equals = (id == other.id);
    }
    return equals;
  }

  @Override
  public boolean isSelected() {
    return isSelected;
  }

  @Override
  public void setSelected(boolean b) {
    this.isSelected = b;
  }

}
