/*
 * Lists goods as numbered rows, each with an image, title, price and an order button whose look
 * depends on the goods' status. Each inflated row saves the order button's original background and
 * text colours in its holder. This lets a recycled row that switches back from the delisted style
 * have its original look restored. Order-button clicks go, with the row index, to an
 * OnItemClickLitener, which must be set before rows are clicked.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveOrderAdapter extends BaseAdapter{

    Context mContext;
    List<GoodEntity> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public LiveOrderAdapter(Context context, List<GoodEntity> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.live_rightdom_adapter,null);
            viewHolder.liveImgIcon = (ImageView) view.findViewById(R.id.live_righdom_img_commodity);
            viewHolder.liveButRemind = (Button) view.findViewById(R.id.live_righdom_but_num);
            viewHolder.livwButOredr = (Button) view.findViewById(R.id.live_righdom_but_pitch_on);
            viewHolder.liveTextName = (TextView) view.findViewById(R.id.live_righdom_text_commodity_title);
            viewHolder.liveTextPrice = (TextView) view.findViewById(R.id.live_righdom_text_price);
            viewHolder.liveButXiaJia = (Button) view.findViewById(R.id.live_righdom_xiajia);
            // These are captured on first inflation, before any status styling is applied, and
            // later binds of the same view reuse them.
            viewHolder.orderBackground = viewHolder.livwButOredr.getBackground();
            viewHolder.orderTextColors = viewHolder.livwButOredr.getTextColors();

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImgurl()).into(viewHolder.liveImgIcon);
        viewHolder.liveTextName.setText(mList.get(position).getTitle());
        viewHolder.liveTextPrice.setText("¥"+mList.get(position).getPrice());
        // Shows a 1-based row number, so position 0 displays "1".
        viewHolder.liveButRemind.setText(""+(position+1));
        // Status 0 means the product can be ordered. Any other value shows "已下架" and the delist
        // button. The 0 branch restores the button's original background and text colour, so a
        // recycled view does not keep the grey styling.
        if(mList.get(position).getStatusType() == 0){
            viewHolder.liveButXiaJia.setVisibility(View.GONE);
            viewHolder.livwButOredr.setText("下单");
            viewHolder.livwButOredr.setBackgroundDrawable(viewHolder.orderBackground);
            viewHolder.livwButOredr.setTextColor(viewHolder.orderTextColors);
        }else {
            viewHolder.liveButXiaJia.setVisibility(View.VISIBLE);
            viewHolder.livwButOredr.setText("已下架");
            viewHolder.livwButOredr.setBackgroundResource(R.drawable.textview_biankuang_hui);
            viewHolder.livwButOredr.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The listener is replaced on each bind, so it reports the current position. The order
        // button stays clickable in both states, so the callback is also reached for delisted
        // goods.
        viewHolder.livwButOredr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(viewHolder.livwButOredr,position);
            }
        });

        return view;
    }

    /**
     * Per-row views plus the order button's original styling, saved when the row is inflated.
     */
    public class ViewHolder{
        private ImageView liveImgIcon;
        private Button liveButRemind,livwButOredr,liveButXiaJia;
        private TextView liveTextName,liveTextPrice;
        private Drawable orderBackground;
        private ColorStateList orderTextColors;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        mOnItemClickLitener = onItemClickLitener;
    }
    /**
     * Receives the order button and the row's index in mList.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
