/*
 * Adapter for a RecyclerView of MusicBean names with single selection. mSelected holds the one
 * marked row, drawn through the view's activated state, and a tap moves the mark and reports the
 * row to the listener. The list is held by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package com.mirerex.zzht.activity.video.editer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MusicBean;

import java.util.List;

/**
 * Plain background-music list (the first version; MusicListAdapter2 adds pictures and
 * downloads): one name per row, the chosen row marked; a tap hands the row to
 * OnItemClickListener.
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicHolder> {

    private Context mContext;
    private List<MusicBean> mList;
    private OnItemClickListener mListener;
    /**
     * NO_POSITION means no row is chosen yet; only a tap changes it.
     */
    private int mSelected = RecyclerView.NO_POSITION;

    MusicListAdapter(Context context, List<MusicBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bgm_music_item_layout, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(final MusicHolder holder, int position) {
        holder.mName.setText(mList.get(position).getName());
        // Set on every bind, because a recycled holder keeps the activated state of the row it
        // showed before.
        holder.mName.setActivated(position == mSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after rows move; NO_POSITION, while the item is being removed or laid out, ends
                // the tap.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Only the old and new rows are rebound, e.g. moving from row 3 to row 5 redraws
                // just those two; tapping the chosen row again redraws it and still calls the
                // listener.
                int old = mSelected;
                mSelected = pos;
                if (old != RecyclerView.NO_POSITION) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(pos);
                if (mListener != null) {
                    mListener.onItemClick(mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MusicBean music, int position);
    }

    static class MusicHolder extends RecyclerView.ViewHolder {
        TextView mName;

        MusicHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.bgm_music_item_name);
        }
    }
}
