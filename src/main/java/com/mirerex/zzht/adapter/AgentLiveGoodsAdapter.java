/*
 * Lists goods that can be picked for an agent's live session; each row shows the name, price,
 * commission, first image and a selection mark. getView reuses rows through the ViewHolder tag and
 * draws the selection mark from the bean's isCheck flag, which it never changes. Tapping the mark
 * reports the row position through OnItemClickLitener. The mark changes on screen only when the
 * owner updates isCheck and getView runs again.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AgentLiveGoodsBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * 代表商品列表适配器
 */
public class AgentLiveGoodsAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Held by reference; items are read by position on every bind, so the list must not shrink
     * without a data refresh.
     */
    List<AgentLiveGoodsBean> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public AgentLiveGoodsAdapter(Context context, List<AgentLiveGoodsBean> list) {

        mContext = context;
        mList = list;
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
        ViewHolder holder = null;
        // On first use of a row, the layout is inflated and its five child views are looked up
        // once, then stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.agent_live_goods_adap, null);
            holder.title = (TextView) convertView.findViewById(R.id.agent_comm_title);
            holder.price = (TextView) convertView.findViewById(R.id.agent_comm_price);
            holder.tc = (TextView) convertView.findViewById(R.id.agent_comm_tc);


            holder.imgIcon = (ImageView) convertView.findViewById(R.id.agent_iv_commodity);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.agent_comm_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(mList.get(position).getAgencyGoodsName());
        // Price and commission are shown in their default string forms, with the commission placed
        // after a fixed literal prefix.
        holder.price.setText(mList.get(position).getAgencyGoodsPrice() + "");
        holder.tc.setText("提成" + mList.get(position).getCommission());

        // Only the first image is used. A non-null but empty image list is skipped.
        if (mList.get(position).getGoodsImages() != null && !mList.get(position).getGoodsImages().isEmpty()) {
            // An image name without "http" is relative and gets ZZHT_URL_TEST prepended; a full
            // URL is loaded as given.
            if (!(mList.get(position).getGoodsImages().get(0).getImgName().contains("http"))) {
                GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoodsImages().get(0).getImgName(), holder.imgIcon);
            } else {
                GlideUtils.loadImage(mContext, mList.get(position).getGoodsImages().get(0).getImgName(), holder.imgIcon);
            }
        }

        // The mark is redrawn from isCheck on every bind, so a recycled row never keeps another
        // item's selection state.
        if (mList.get(position).isCheck()) {
            holder.imgCheck.setImageResource(R.drawable.ic_new_list_select);
        } else {
            holder.imgCheck.setImageResource(R.drawable.ic_new_list_unselect);
        }

        final ViewHolder finalHolder = holder;
        //接口回调监听
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(finalHolder.imgCheck, position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private TextView price;
        private TextView tc;
        private ImageView imgIcon;
        private ImageView imgCheck;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
