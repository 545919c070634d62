/*
 * Shows CollBean entries in rows of the myzb_commodity_adapter_layout, each with an image, name,
 * actual price and a delete text. getView recycles rows through a ViewHolder tag and reads all
 * data from the entry's getGoods(). It also wires the delete text to call the listener given to
 * setOnItemClickLitener with that row's position. The listener field is read when the delete text
 * is clicked, so setting it after the rows appear still takes effect.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CollBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class MyCollmmdityAdapter extends BaseAdapter {
    Context mContext;
    List<CollBean> mList;

    private OnItemClickLitener mOnItemClickLitener;

    public MyCollmmdityAdapter(Context context, List<CollBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder viewHolder = null;
        // Only without a recycled view is the layout inflated and its four views looked up.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myzb_commodity_adapter_layout, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.myzb_img_commodity);
            viewHolder.title = (TextView) convertView.findViewById(R.id.myzb_text_commodity_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.myzb_text_price);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.myzb_text_delete);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Loads the image at index 1, or index 0 when the goods entry has only one image.
        int imgIndex = mList.get(position).getGoods().getGoodsImages().size() > 1 ? 1 : 0;
        // The image name is always prefixed with ZZHT_URL_TEST, with no check for a full URL; e.g.
        // images [a, b] load ZZHT_URL_TEST + "b".
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getGoods().getGoodsImages().get(imgIndex).getImgName()).into(viewHolder.img);

        viewHolder.title.setText(""+mList.get(position).getGoods().getName());
        // The actual price follows the yuan sign and two spaces.
        viewHolder.price.setText("¥  "+mList.get(position).getGoods().getActualPrice());

        // The anonymous listener can only capture a final local, and viewHolder is assigned in two
        // places, so a final copy is taken.
        final ViewHolder finalViewHolder = viewHolder;
        // A fresh listener is set on every call, replacing the one from the row's previous
        // position, so a recycled row reports its current position.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(finalViewHolder.delete,position);
            }
        });
        return convertView;
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the callback used by each row's delete text.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Views of one inflated row, kept in the row's tag for reuse.
     */
    public class ViewHolder{
        public ImageView img;
        public TextView title,price,delete;
    }
}
