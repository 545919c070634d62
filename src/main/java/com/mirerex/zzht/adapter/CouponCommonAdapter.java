/*
 * Shows claimable coupons for goods in a RecyclerView and lets the user claim one.
 * onBindViewHolder styles each card by isGained: 0 means unclaimed, with the active background and
 * an enabled claim button. Any other value shows the claimed look and disables the button.
 * Clicking an enabled button either opens LoginActivity or sends the claim through the adapter's
 * own MultiApi, with the coupon id and the list position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.net.api.MultiApi;

import java.util.List;

public class CouponCommonAdapter extends RecyclerView.Adapter<CouponCommonAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsCouponBean> mList;
    private LayoutInflater mInflater;
    private MultiApi mNetApi;

    public CouponCommonAdapter(Context c, List<GoodsCouponBean> list) {
        mContext = c;
        mList = list;
        mInflater = LayoutInflater.from(c);
        // Each adapter creates its own MultiApi instance for claim requests.
        mNetApi = new MultiApi();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_video_coupon_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsCouponBean bean = mList.get(position);
        holder.ivItemBg.setBackgroundResource(bean.getIsGained() == 0 ? R.mipmap.icon_coupon_effective_bg : R.mipmap.icon_coupon_invalid_bg);
        holder.ivReceiveBt.setBackgroundResource(bean.getIsGained() == 0 ? R.mipmap.icon_coupon_receive : R.mipmap.icon_coupon_received);
        // A disabled view does not fire its click listener, so a listener left on a recycled
        // holder from an unclaimed coupon does nothing for a claimed one.
        holder.ivReceiveBt.setEnabled(bean.getIsGained() == 0);
        holder.tvLimit.setText("满" + bean.getMinCharge() + "可用");
        int money = bean.getMoney();
        int textSize;
        // Text size shrinks as the amount gains digits: 50 gives 30, 250 gives 26, 5000 gives 18
        // and 20000 gives 12. Amounts below 100, including zero and negatives, use 30.
        if (money >= 100 && money < 1000) {
            textSize = 26;
        } else if (money >= 1000 && money < 10000) {
            textSize = 18;
        } else if (money >= 10000) {
            textSize = 12;
        } else {
            textSize = 30;
        }
        holder.tvMoney.setTextSize(textSize);
        holder.tvMoney.setText(bean.getMoney() + "");
        holder.tvTimeLimit.setText("使用时间截至" + bean.getExpiryDateStr());
        if (holder.ivReceiveBt.isEnabled()) {
            if (bean.getIsGained() == 0) {
                holder.ivReceiveBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When onIsLog() returns true, the login screen opens with
                        // FLAG_ACTIVITY_CLEAR_TOP and no claim is sent.
                        if (ZZMainUtils.onIsLog()) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else {
                            // The position is the one captured at bind time and is sent along with
                            // the coupon id.
                            mNetApi.receiveCoupon(bean.getCoupon_id(), position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTimeLimit;
        TextView tvLimit;
        TextView tvMoney;
        ImageView ivReceiveBt;
        RelativeLayout ivItemBg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTimeLimit = (TextView) itemView.findViewById(R.id.tv_coupon_time_limit);
            tvLimit = (TextView) itemView.findViewById(R.id.tv_coupon_min_limit);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_coupon_money);
            ivReceiveBt = (ImageView) itemView.findViewById(R.id.iv_coupon_receive_bt);
            ivItemBg = (RelativeLayout) itemView.findViewById(R.id.rl_coupon_item);
        }
    }
}
