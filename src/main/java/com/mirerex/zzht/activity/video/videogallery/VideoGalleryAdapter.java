/*
 * Grid adapter over the gallery's media list, where position 0 is a record tile entry inserted by
 * the constructor and the rest are videos. Each video cell loads a stored thumbnail with Glide or
 * asks ThumbnailGenerator for one, then checks on completion that the holder still shows that
 * item. Taps on the record tile go straight to the listener; taps on videos go through dealClick,
 * which clears the previously tapped entry before marking the new one and then tells the listener.
 * setRecyclerView must be called before the first video tap, since dealClick looks up the previous
 * holder through it.
 */
package com.mirerex.zzht.activity.video.videogallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.VideoBean;
import com.mirerex.zzht.utils.FileUtil;

import java.util.List;

public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.ViewHolder> {

  private ThumbnailGenerator mGenerator;
  private List<MediaInfo> mMediaList;
  private Context mContext;
  private OnItemClickListener mListener;
  private ViewGroup.LayoutParams mParams;
  private RecyclerView mListView;
  /**
   * Position of the last tapped video; it starts at 0, the record tile, so the first video tap
   * clears the record entry's flag, whose box is never shown.
   */
  private int mSelectPos = 0;
  List<VideoBean> beanList;

  /**
   * Changes the caller's list: the record entry goes in at index 0, so the activity's mMediaList
   * holds it too and every video shifts down by one.
   */
  public VideoGalleryAdapter(Context context, List<MediaInfo> list, ThumbnailGenerator mGenerator) {
    this.mGenerator = mGenerator;
    this.mMediaList = list;
    this.mContext = context;
    MediaInfo mediaInfo=new MediaInfo();
    // 0x7fffffff is Integer.MAX_VALUE, above any smaller addTime, so the presenter's newest-first
    // order would keep this entry first.
    mediaInfo.addTime=0x7fffffff;
    mMediaList.add(0,mediaInfo);
  }



  void setRecyclerView(RecyclerView listView) {
    this.mListView = listView;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the item root's layout params are not applied by a parent.
    View view = View.inflate(mContext, R.layout.item_video_gallery, null);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    MediaInfo mediaInfo = mMediaList.get(position);
    bindData(position, mediaInfo, holder);
  }

  private void bindData(final int position, final MediaInfo info, final ViewHolder holder) {

    // A null entry returns before any view changes, leaving the holder as it was last bound.
    if (info == null) return;

    // Both branches set the visibility of all four views, because a recycled holder may come from
    // the other kind of cell.
    if (position == 0) {
      holder.ivRecordIcon.setVisibility(View.VISIBLE);
      holder.ivIcon.setVisibility(View.GONE);
      holder.mIvThump.setVisibility(View.INVISIBLE);
      holder.mCbox.setVisibility(View.GONE);
    } else {
      holder.ivRecordIcon.setVisibility(View.GONE);
      holder.ivIcon.setVisibility(View.VISIBLE);
      holder.mIvThump.setVisibility(View.VISIBLE);
      holder.mCbox.setVisibility(View.VISIBLE);

      if (info.thumbPath != null && FileUtil.fileIsExist(info.thumbPath)) {
        String uri = "file://" + info.thumbPath;
          // Glide shows the placeholder drawable while loading and the same drawable on error.
          Glide.with(mContext).load(uri).error(R.drawable.zhanweitu)
                  .placeholder(R.drawable.zhanweitu).into(holder.mIvThump);
      } else {
        // Gray stays until the listener below sets a generated bitmap.
        holder.mIvThump.setImageDrawable(new ColorDrawable(Color.GRAY));
        mGenerator.generateThumbnail(info.type, info.id, 0,
            new ThumbnailGenerator.OnThumbnailGenerateListener() {
              @Override
              public void onThumbnailGenerate(int key, Bitmap thumbnail) {
                // Holders are recycled, so the bitmap is set only if the key for the item now
                // bound to the holder matches the finished request.
                int curPos = holder.getAdapterPosition();
                // curPos > 0 skips the record tile and RecyclerView.NO_POSITION (-1); the upper
                // bound guards against a list that has shrunk.
                if (curPos > 0 && curPos < mMediaList.size()) {
                  MediaInfo curInfo = mMediaList.get(curPos);
                  int curKey = ThumbnailGenerator.generateKey(curInfo.type, curInfo.id);
                  if (key == curKey) {
                    holder.mIvThump.setImageBitmap(thumbnail);
                  }
                }
              }
            });
      }
    }
    // Set from the model on every bind, since a recycled holder keeps the previous item's checked
    // state.
    holder.mCbox.setChecked(info.isSelected());
    // position is captured at bind time, so the click uses the index the item had when it was
    // bound.
    holder.mRlItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (position == 0) {//跳转到录制界面
          if (mListener != null) {
            mListener.onItemClick(true, mMediaList.get(position));
          }
        } else {
          dealClick(position,holder);
        }
      }
    });
  }

  /*
  点击选中状态
   */
  private void dealClick(int position,ViewHolder holder) {
    // Example: tap 3, then 5: the box at 5 flips on, entry 3's flag and box are cleared,
    // mSelectPos becomes 5 and entry 5 is marked selected. Tapping 5 again only flips it off and
    // stores false.
    holder.mCbox.setChecked(!holder.mCbox.isChecked());
    if (position != mSelectPos) {//换另一个条目
      // An off-screen previous cell has no holder, so it is rebound through notifyItemChanged and
      // picks up the cleared flag in onBindViewHolder.
      ViewHolder rcvHolder =
          (ViewHolder) mListView.findViewHolderForLayoutPosition(mSelectPos);
      mMediaList.get(mSelectPos).setSelected(false);
      if (rcvHolder != null) {
        rcvHolder.mCbox.setChecked(false);
      } else {
        notifyItemChanged(mSelectPos);
      }
    }
    mSelectPos = position;
    // The model takes the checkbox's new state, which the activity then reads through isSelected.
    mMediaList.get(mSelectPos).setSelected(holder.mCbox.isChecked());
    if (mListener != null) {
      mListener.onItemClick(false, mMediaList.get(position));
    }

  }

  @Override public int getItemCount() {
    // Includes the record entry, so a list of n videos shows n + 1 cells.
    return mMediaList == null ? 0 : mMediaList.size();
  }

  public void setListener(OnItemClickListener mListener) {
    this.mListener = mListener;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout mRlItem;
    CheckBox mCbox;
    ImageView mIvThump;
    ImageView ivIcon;
    ImageView ivRecordIcon;

    public ViewHolder(View itemView) {
      super(itemView);
      mCbox = (CheckBox) itemView.findViewById(R.id.cb_video_grid);
      mIvThump = (ImageView) itemView.findViewById(R.id.iv_video_thump);
      ivIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
      ivRecordIcon = (ImageView) itemView.findViewById(R.id.iv_record_logo);
      mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_video_item);
    }
  }

  public interface OnItemClickListener {
    /**
     * @param isFirst 是否是第一项
     * @param bean    其他项
     */
    void onItemClick(boolean isFirst, MediaInfo bean);
  }
}
