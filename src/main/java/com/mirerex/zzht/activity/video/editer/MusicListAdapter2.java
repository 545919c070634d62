/*
 * Lists background-music choices, with a fixed first row meaning no music. Each other track is
 * cached under the app's cache directory and named after its URL. Tapping a row either selects its
 * cached file at once or downloads it first and selects it when done. mPreHolder and
 * mCurrentFilePath carry the last tap between calls, so the previous row is deactivated and stale
 * downloads are ignored. The host gets the outcome through OnItemClickListener.
 */
package com.mirerex.zzht.activity.video.editer;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MusicBean;
import com.mirerex.zzht.utils.DownloadAndHandleTask;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;

import java.io.File;
import java.util.List;

public class MusicListAdapter2 extends RecyclerView.Adapter<MusicListAdapter2.MusicListHolder> {

    /**
     * Position 0 is the no-music row: it gets no name, shows a fixed icon, and tapping it cancels
     * the selection.
     */
    private static final int INDEX_CANCEL = 0;

    private List<MusicBean> mList;
    private Context mContext;

    private OnItemClickListener mListener;
    private MusicListHolder mPreHolder;

    private DownloadAndHandleTask mBgmLoadTask;

    /**
     * Path of the latest tapped track; a finished download selects its file only if its path still
     * equals this one.
     */
    private volatile String mCurrentFilePath;


    MusicListAdapter2(Context context, List<MusicBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * For a URL ending in "/song.mp3", the substring keeps "/song.mp3", which is appended to the
     * cache directory; a negative index yields null.
     */
    private String getFilePath(int index) {
        String filePath;

        if (index >= 0) {
            String name = mList.get(index).getUrl();
            name = name.substring(name.lastIndexOf('/'));
            filePath = FileUtil.getCacheDirectory(mContext.getApplicationContext()) + name;
        } else {
            filePath = null;
        }

        return filePath;
    }

    @Override
    public MusicListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_music_bgm_layout, parent, false);
        return new MusicListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MusicListHolder holder, final int position) {
        MusicBean item = mList.get(position);
        // The download icon is hidden for the no-music row and for tracks whose file already
        // exists; otherwise it keeps whatever state the layout or recycled view had.
        if (position != INDEX_CANCEL) {
            holder.mText.setText(item.getName());

            String filePath = getFilePath(position);
            if (TextUtils.isEmpty(filePath)) {
                holder.mDownload.setVisibility(View.GONE);
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    holder.mDownload.setVisibility(View.GONE);
                }
            }

        } else {
            holder.mDownload.setVisibility(View.GONE);
        }

        if (position == INDEX_CANCEL) {
            holder.mContent.setImageResource(R.drawable.icon_no_effects);
        } else {
            GlideUtils.loadImage(mContext, item.getAuthorImg(), holder.mContent);
        }


        // The click handler captures this bound position and holder.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Resets only the most recently tapped row, not every visible row.
     */
    public void clear() {
        if (mPreHolder != null) {
            mPreHolder.mDownload.setVisibility(View.GONE);
            mPreHolder.mProgress.setVisibility(View.GONE);
            mPreHolder.setActivated(false);
        }
    }

    /**
     * Cancels the download only while it is running; a finished or pending task is left alone.
     */
    public void clearTask() {
        if (mBgmLoadTask != null && mBgmLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            mBgmLoadTask.cancel(true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A tap on row 0 drops the current path and tells the host to cancel. Any other row is either
     * downloaded or selected at once, and the tapped holder then becomes mPreHolder.
     */
    public void onImageClick(final MusicListHolder holder, int position) {

        if (position == INDEX_CANCEL) {
            mCurrentFilePath = null;
            clear();
            if (mListener != null) {
                mListener.onCancel();
            }
        } else {
            if (mPreHolder != null) {
                mPreHolder.setActivated(false);
            }

            String filePath = getFilePath(position);
            File file = new File(filePath);
            if (!file.exists()) {
                // Only one download runs at a time: a running one is cancelled and the previous
                // row's progress is reset before the new task starts.
                if (mBgmLoadTask != null &&
                        mBgmLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    clear();
                    mBgmLoadTask.cancel(true);
                }

                DownloadAndHandleTask.DownloadListener listener = new DownloadAndHandleTask.DownloadListener() {
                    @Override
                    public void onCompleted(String path) {
                        holder.mDownload.setVisibility(View.GONE);
                        holder.mProgress.setVisibility(View.GONE);
                        // If the user has tapped another track since, the paths differ and this
                        // completion only hides the progress.
                        if (!TextUtils.isEmpty(mCurrentFilePath) && mCurrentFilePath.equals(path)) {
                            if (mListener != null) {
                                boolean isShow = mListener.onSelected(mCurrentFilePath);
                                // The row is highlighted only when the host accepts the file by
                                // returning true.
                                if (isShow) {
                                    holder.setActivated(true);
                                }
                            }
                        }
                    }
                };

                mBgmLoadTask = new DownloadAndHandleTask(filePath, listener);
                mBgmLoadTask.execute(mList.get(position).getUrl());
                holder.mProgress.setVisibility(View.VISIBLE);
            } else {
                holder.mDownload.setVisibility(View.GONE);
                holder.mProgress.setVisibility(View.GONE);
                // A cached file is highlighted before the host is asked, and the host's return
                // value is ignored here.
                holder.setActivated(true);
                if (mListener != null) {
                    mListener.onSelected(filePath);
                }
            }
            // Stored after starting the task; the completion callback compares against it.
            mCurrentFilePath = filePath;
        }
        mPreHolder = holder;
    }

    class MusicListHolder extends RecyclerView.ViewHolder {

        ImageView mContent;
        ImageView mBorder;
        ImageView mDownload;
        ProgressBar mProgress;
        TextView mText;

        MusicListHolder(View itemView) {
            super(itemView);
            mContent = (ImageView) itemView.findViewById(R.id.bgm_image_content);
            mBorder = (ImageView) itemView.findViewById(R.id.bgm_image_border);
            mDownload = (ImageView) itemView.findViewById(R.id.bgm_image_download);
            mProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
            mText = (TextView) itemView.findViewById(R.id.bgm_name);
        }

        /**
         * Activation shows the border and sets the name's activated state; deactivation reverses
         * both.
         */
        public void setActivated(boolean active) {
            if (active) {
                mBorder.setVisibility(View.VISIBLE);
                mText.setActivated(true);
            } else {
                mBorder.setVisibility(View.GONE);
                mText.setActivated(false);
            }
        }
    }

    public interface OnItemClickListener {
        void onImport();

        void onCancel();

        boolean onSelected(String filePath);

    }
}
