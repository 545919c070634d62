/*
 * Lays out mList.size() + 1 cells, so the add cell exists even with no goods, and getView picks
 * the cell kind by comparing the position with the list size. The adapter only reads the list it
 * was given. After the caller changes that list, for example by removing an entry on a delete tap,
 * it must call notifyDataSetChanged. Later goods then shift down one position, and the add cell
 * follows to the new end.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * One-row grid of the goods picked for a new live or trailer: a cell per goods picture (with a
 * delete mark that hands its position to OnItemClickLitener), then one trailing "add goods" cell,
 * whose click the grid itself handles (position == list size).
 */
public class NewTwoLiveAdapter extends BaseAdapter {

    private List<String> mList;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public NewTwoLiveAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // One extra cell is kept for adding goods, so a null list still gives a count of 1.
        // Example: 3 goods give 4 cells, where positions 0 to 2 are pictures and position 3 is the
        // add cell.
        return (mList == null ? 0 : mList.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item of its own and returns null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_two_live_grid_item, parent, false);
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.new_two_live_item_img);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id.new_two_live_item_delete);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.new_two_live_item_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell may have been either kind before, so every branch sets all three
        // visibilities.
        if (position == mList.size()) {
            holder.imgGoods.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgAdd.setVisibility(View.VISIBLE);
            // Clears a listener left over from a goods cell, so the hidden delete mark on a reused
            // view keeps no old position.
            holder.imgDelete.setOnClickListener(null);
        } else {
            holder.imgGoods.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.GONE);
            GlideUtils.loadImage(mContext, mList.get(position), holder.imgGoods);
            // Each bind creates a new listener that captures this position, so a recycled view
            // always reports the goods it now shows.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.imgDelete, position);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private class ViewHolder {
        ImageView imgGoods;
        ImageView imgDelete;
        ImageView imgAdd;
    }
}
