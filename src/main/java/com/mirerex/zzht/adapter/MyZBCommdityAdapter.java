/*
 * Lists NewCommBean goods in a ListView adapter, each row showing the first goods image, the name
 * and the actual price. Delete and edit taps go to two separately registered callbacks together
 * with the row position. Views are cached in a ViewHolder kept as the row's tag and rebound for
 * each position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.DecimalFormat;
import java.util.List;

public class MyZBCommdityAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference; the caller changes this list and calls notifyDataSetChanged to refresh
     * the rows.
     */
    List<NewCommBean> mList;

    public MyZBCommdityAdapter(Context mContext, List<NewCommBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myzb_commodity_adapter_layout, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.myzb_img_commodity);
            viewHolder.title = (TextView) convertView.findViewById(R.id.myzb_text_commodity_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.myzb_text_price);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.myzb_text_delete);
            viewHolder.myzb_edit = (TextView) convertView.findViewById(R.id.myzb_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //商品图
        String imgUrl = null;
        // Only the first image is used. With a null or empty image list imgUrl stays null, so the
        // recycled row's ImageView is given a null model rather than the previous item's URL.
        if (mList.get(position).getGoodsImages() != null && !mList.get(position).getGoodsImages().isEmpty()) {
            imgUrl = ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoodsImages().get(0).getImgName();
        }
        Glide.with(mContext).load(imgUrl).
                into(viewHolder.img);
        //商品名称
        DecimalFormat df = new DecimalFormat("0.00");
        // The pattern "0.00" always gives two decimals, so 12.5 prints as "12.50" and 3 as "3.00";
        // the same format serves the log line and the price text.
        Log.i("sssd", "---df--" + df.format(mList.get(position).getActualPrice()));

        viewHolder.title.setText(mList.get(position).getName() + "");
        //商品价格
        viewHolder.price.setText("¥  " + df.format(mList.get(position).getActualPrice()));

        // Both branches assign viewHolder, so it is not effectively final; this final copy lets
        // the anonymous listeners capture it.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete and edit callbacks are called without a null check, so both must be
                // set before rows can be tapped.
                mOnItemClickLitener.onItemClick(finalViewHolder.delete, position);
            }
        });
        viewHolder.myzb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemEditClickLitener.onItemClick(finalViewHolder.myzb_edit, position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView img;//商品图
        public TextView title;//商品名称
        public TextView price;//商品价格
        public TextView myzb_edit;//编辑
        public TextView delete;//删除按钮
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(MyZBCommdityAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //编辑
    public interface OnItemEditClickLitener {
        /**
         * Receives the edit TextView and the row position; it is registered separately from the
         * delete callback.
         */
        void onItemClick(View view, int position);
    }

    private OnItemEditClickLitener mOnItemEditClickLitener;

    public void setOnItemEditClickLitener(OnItemEditClickLitener mOnItemEditClickLitener) {
        this.mOnItemEditClickLitener = mOnItemEditClickLitener;
    }

}
