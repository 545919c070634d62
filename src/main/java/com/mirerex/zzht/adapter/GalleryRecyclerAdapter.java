/*
 * Shows a list of image strings in RecyclerView cells loaded by GlideUtils. Taps are reported with
 * the holder's current adapter position, and the caller can delete an entry with removeItem. The
 * list is the caller's own object, so removeItem shrinks it for both sides and then tells the
 * RecyclerView which cells changed.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Horizontal strip of the goods picked for a live or a trailer: the goods picture with a delete
 * mark. Tapping a cell hands its position to OnItemClickListener, which unpicks the goods and
 * calls removeItem.
 */
public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public GalleryRecyclerAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gallery_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GlideUtils.loadImage(mContext, mDatas.get(position), holder.imgGoods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind, because removals
                // shift the cells after the removed one. NO_POSITION, seen while a removal
                // animates, drops the tap.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Takes the picture at position out of the list (the caller's list) and out of the strip.
     */
    public void removeItem(int position) {
        // An index of -1 or one past the end is ignored rather than throwing
        // IndexOutOfBoundsException.
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        // The removal is announced first so the RecyclerView can animate the cell out, and then
        // the following cells are rebound.
        notifyItemRemoved(position);
        // The range covers every cell after the removed one. Removing index 1 of 4 leaves 3
        // entries, so positions 1 to 2 are rebound (count 3 - 1 = 2).
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;

        ViewHolder(View itemView) {
            super(itemView);
            imgGoods = (ImageView) itemView.findViewById(R.id.gallery_item_img);
        }
    }
}
