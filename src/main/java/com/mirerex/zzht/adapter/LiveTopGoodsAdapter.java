/*
 * Supplies list rows for GoodEntity items from the live_top_adapter layout, showing a price, a
 * title with one character code removed, a Glide image, and a button visible only for a non-zero
 * status type. getView inflates a row only when no recycled view is passed in. It stores the
 * looked-up views in a ViewHolder set as the view's tag, so later calls for that view skip
 * findViewById. The list is kept by reference, so getCount, getItem and getView all read its
 * current state.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveTopGoodsAdapter extends BaseAdapter {
    Context mContext;

    List<GoodEntity> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public LiveTopGoodsAdapter(Context context, List<GoodEntity> list) {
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
        // The id is simply the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();

            // With a null parent, the inflated root's layout parameters are not taken from the
            // list; the list assigns its own.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_top_adapter, null);

            holder.textName = (TextView) convertView.findViewById(R.id.live_recy_text_title);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            holder.textPrice = (TextView) convertView.findViewById(R.id.live_recy_text_price);
            holder.imageHead = (ImageView) convertView.findViewById(R.id.live_recy_img);
            holder.topXiaJia = (Button) convertView.findViewById(R.id.live_top_xiajia);
            // The holder is stored in the tag so the else branch can recover it from a recycled
            // row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike the recycler adapter, only one space follows the yuan sign here.
        holder.textPrice.setText("¥ " + mList.get(position).getPrice());

        String str = mList.get(position).getTitle().replaceAll(String.valueOf((char) 65532), "");

        holder.textName.setText("" + str);

        // The test finds "http" anywhere in the path, not only at its start; e.g. "img/httpx.png"
        // is loaded as it stands, while "img/a.png" becomes ZZHT_URL_TEST + "img/a.png".
        if (mList.get(position).getImgurl().indexOf("http") == -1) {

            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgurl()).
                    placeholder(R.drawable.zhanweitu).dontAnimate().into(holder.imageHead);

        } else {

            Glide.with(mContext).load(mList.get(position).getImgurl()).
                    placeholder(R.drawable.zhanweitu).dontAnimate().into(holder.imageHead);

        }

        // Both visibilities are set explicitly because a recycled row keeps the button state of
        // the item it last showed.
        if (mList.get(position).getStatusType() == 0) {

            holder.topXiaJia.setVisibility(View.GONE);

        } else {
            holder.topXiaJia.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Views of one inflated row, kept in the row's tag for reuse.
     */
    private class ViewHolder {
        private TextView textName, textPrice;
        private Button topXiaJia;
        private ImageView imageHead;
        private LinearLayout linearLayout;
    }
}
