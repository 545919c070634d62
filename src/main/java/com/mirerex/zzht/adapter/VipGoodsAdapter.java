/*
 * Shows member goods in a RecyclerView, one row per HomeButBean, with its name, a two-decimal
 * price, the first image and a payer count. resetData fills the adapter's own list, either
 * replacing or appending, and then redraws every row. Each bind attaches a click handler that
 * passes the row's bean and position to the OnItemClickListener set through setItemClickListener.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VipGoodsAdapter extends RecyclerView.Adapter<VipGoodsAdapter.ViewHolder> {
    private Context mContext;

    private List<HomeButBean> lists = new ArrayList<>();
    /**
     * The 0.00 pattern always prints exactly two decimals, so 12.5 becomes 12.50 and 3 becomes
     * 3.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public VipGoodsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_vip_goods, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeButBean bean = lists.get(position);
        holder.tv_name.setText(String.valueOf(bean.getName()));
        holder.tv_price.setText(decimalFormat.format(bean.getPrice()));

        // Only the first image is shown. A null or empty image list still makes a load call, with
        // an empty path.
        if (bean.getGoodsImages()!= null && bean.getGoodsImages().size() > 0) {
            GlideUtils.loadImage(mContext, bean.getGoodsImages().get(0).getImgName(), holder.img_goods);
        } else {
            GlideUtils.loadImage(mContext, "", holder.img_goods);
        }


        // The sales count is followed by the "people paid" suffix, so 25 gives 25人付款.
        holder.tv_count.setText(String.valueOf(bean.getSales() + "人付款"));
        holder.ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, so one set after binding still receives
                // clicks. The bean and position are the values captured when this row was bound.
                if (mItemClickListener != null) {
                    mItemClickListener.onClickElement(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_goods)
        LinearLayout ll_goods;
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_count)
        TextView tv_count;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void resetData(boolean isAdd, List<HomeButBean> lists) {
        // When isAdd is true the list is emptied first, so the new items replace the old ones.
        // When it is false they are appended after the current items.
        if (isAdd) {
            this.lists.clear();
        }
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickElement(HomeButBean item, int itemPosition);
    }


}
