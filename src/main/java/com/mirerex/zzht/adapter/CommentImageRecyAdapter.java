/*
 * Binds a list of image name strings to RecyclerView cells, each loaded by GlideUtils into the
 * cell's ImageView. Click listeners are set in onBindViewHolder but read the holder's adapter
 * position only when the tap happens, so a cell that has shifted since it was bound still reports
 * its current index.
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

import java.util.List;

/**
 * Horizontal strip of a comment's pictures on the goods page. The names are the server's image
 * names (GlideUtils puts the image host in front); a tap hands the position to OnItemClickLitener.
 */
public class CommentImageRecyAdapter extends RecyclerView.Adapter<CommentImageRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public CommentImageRecyAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_img, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GlideUtils.loadImage(mContext, mList.get(position), holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This value is read at click time instead of using the bound position argument,
                // which goes stale after inserts or removals that don't rebind the cell.
                // NO_POSITION means the item is being removed or a layout is pending, so the tap
                // is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(holder.imageView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per created holder; every later bind reuses it.
            imageView = (ImageView) itemView.findViewById(R.id.comment_img_item);
        }
    }
}
