/*
 * Binds each EvaluateBean to a row holding a goods image, a comment EditText and a nested
 * GridView. The grid's PictureAdapter lists the bean's bitmaps followed by one add cell. A
 * ContentWatcher attached once per row view copies typed text into the bean named by the
 * EditText's tag, and getView refreshes that tag on every bind. Taps inside the nested grid go to
 * the single OnItemClickLitener with both the outer row index and the cell index.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.EvaluateBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * One row per bought goods on the evaluate screen: the goods picture, the comment being typed
 * (written back into the row's bean) and a grid of the photos added so far plus a trailing "add"
 * cell. A grid cell hands (row, cell) to OnItemClickLitener.onItemClick (the add cell is
 * cell == the number of photos); a photo's delete mark hands them to onDeleteClick.
 */
public class EvaluateAdapter extends BaseAdapter {

    private List<EvaluateBean> mList;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public EvaluateAdapter(List<EvaluateBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_addview, parent, false);
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.evaluate_item_img_goods);
            holder.editContent = (EditText) convertView.findViewById(R.id.evaluate_item_edit);
            holder.gridView = (GridView) convertView.findViewById(R.id.evaluate_item_grid);
            // The watcher is added once per created row view; adding it on each bind would stack
            // watchers on the recycled EditText.
            holder.editContent.addTextChangedListener(new ContentWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EvaluateBean bean = mList.get(position);
        GlideUtils.loadImage(mContext, bean.getStrImageUrl(), holder.imgGoods);
        // The tag names the row the watcher writes to; it is set before setText.
        holder.editContent.setTag(position);
        // A null comment shows as empty, so a recycled row never displays another row's text.
        holder.editContent.setText(bean.getStrEditText() == null ? "" : bean.getStrEditText());

        // A fresh PictureAdapter is built on every bind with this row's index and bitmap list, so
        // a recycled grid never shows another row's photos. The list is held rather than copied,
        // so photos added to the bean appear when the row is bound again.
        holder.gridView.setAdapter(new PictureAdapter(position, bean.getBitmapList()));
        // The listener is replaced on every bind, so position is the outer row this view currently
        // shows; pos is the cell index inside the nested grid.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(view, position, pos);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        /** A grid cell of row position was tapped; pos == photo count is the add cell. */
        void onItemClick(View view, int position, int pos);

        /** The delete mark of photo pos of row position was tapped. */
        void onDeleteClick(View view, int position, int pos);
    }

    /** The photos of one row plus the trailing add cell. */
    private class PictureAdapter extends BaseAdapter {
        /**
         * The outer row index, passed with each delete tap so the caller can tell which bean's
         * photos to change.
         */
        private int mRow;
        private List<Bitmap> mBitmaps;

        PictureAdapter(int row, List<Bitmap> bitmaps) {
            mRow = row;
            mBitmaps = bitmaps;
        }

        private int pictureCount() {
            // A null bitmap list counts as zero photos, so the grid then shows only the add cell.
            return mBitmaps == null ? 0 : mBitmaps.size();
        }

        @Override
        public int getCount() {
            // One extra cell for adding: three photos give four cells, and the last one sits at
            // pos 3, which equals pictureCount().
            return pictureCount() + 1;
        }

        @Override
        public Object getItem(int pos) {
            // The add cell has no bitmap, so getItem returns null for it.
            return pos < pictureCount() ? mBitmaps.get(pos) : null;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_img_item, parent, false);
            }
            // No holder is kept here, so both views are looked up again on every bind, whether the
            // cell is new or recycled.
            ImageView imgPicture = (ImageView) convertView.findViewById(R.id.evaluate_img_item_img);
            final ImageView imgDelete = (ImageView) convertView.findViewById(R.id.evaluate_img_item_delete);
            if (pos < pictureCount()) {
                imgPicture.setImageBitmap(mBitmaps.get(pos));
                imgDelete.setVisibility(View.VISIBLE);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            // mRow and pos are captured at this bind. Because the PictureAdapter
                            // is rebuilt on each outer bind, they match the bitmap the cell shows.
                            mOnItemClickLitener.onDeleteClick(imgDelete, mRow, pos);
                        }
                    }
                });
            } else {
                imgPicture.setImageResource(R.drawable.evaluate_add_img);
                imgDelete.setVisibility(View.GONE);
                // Clears the delete listener that a recycled cell may still hold from when it
                // showed a photo.
                imgDelete.setOnClickListener(null);
            }
            return convertView;
        }
    }

    private class ContentWatcher implements TextWatcher {
        private ViewHolder mHolder;

        ContentWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Object tag = mHolder.editContent.getTag();
            // Only an Integer tag inside the list is used. A change that occurs before the first
            // bind, or after the list has shrunk, is ignored instead of throwing.
            if (tag instanceof Integer && (Integer) tag < mList.size()) {
                mList.get((Integer) tag).setStrEditText(s.toString());
            }
        }
    }

    private class ViewHolder {
        ImageView imgGoods;
        EditText editContent;
        GridView gridView;
    }
}
