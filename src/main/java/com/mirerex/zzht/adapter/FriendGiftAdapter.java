/*
 * Fills a ListView with friend-gift goods, one row per TaskGoodsBean. Each row shows the goods
 * image, name, pay price, the struck-through price of the first size, an invite progress bar and a
 * button whose look depends on the claim state. getView reuses rows through a MyViewHolder kept in
 * the row's tag, then reads every value from the bean at that position. The list passed to the
 * constructor is kept as given and is not copied, so a null list makes getCount throw. Button taps
 * reach the listener set through setOnItemOrderClickLitener, with the button and the row position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.TaskGoodsBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * 好友礼界面适配器
 *
 */
public class FriendGiftAdapter extends BaseAdapter {
    private List<TaskGoodsBean> mList;
    private Context mContext;

    public FriendGiftAdapter(Context context, List<TaskGoodsBean> list) {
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
        final MyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            // Inflating with a null parent means the layout parameters set on the row's root are
            // ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_send_gift, null);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.home_but_list_img_icon);
            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.home_but_list_text_title);
            viewHolder.textPrice = (TextView) convertView.findViewById(R.id.home_but_list_text_price);
            viewHolder.textOutPrice = (TextView) convertView.findViewById(R.id.home_but_list_text_outprice);
            viewHolder.textPg = (TextView) convertView.findViewById(R.id.home_but_list_prbar_text);
            viewHolder.proBar = (MagicProgressBar) convertView.findViewById(R.id.home_but_list_prbar);
            viewHolder.butBuy = (Button) convertView.findViewById(R.id.home_but_list_but_buy);
            // Keeping the holder in the tag lets later calls skip the findViewById lookups when
            // ListView hands back a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }


        //加载图片
        if (mList.get(position).getGoods().getGoodsImages().isEmpty()) {
            Glide.with(mContext).load(R.drawable.zhanweitu).into(viewHolder.imgIcon);
        } else {
            if ((mList.get(position).getGoods().getGoodsImages().get(0).getImgName()).indexOf("http://") == -1) {

                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoods().getGoodsImages().get(0).getImgName())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .into(viewHolder.imgIcon);

            } else {
                Glide.with(mContext).load(mList.get(position).getGoods().getGoodsImages().get(0).getImgName())
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .into(viewHolder.imgIcon);
            }
        }

        //当为0的时候显示按钮可用，其他值显示已领取
        if (mList.get(position).getExchange() == 0) {
            // The reward becomes claimable once invite_num reaches condition; for example,
            // condition 3 with 3 or more invites takes this branch.
            if (mList.get(position).getCondition() <= mList.get(position).getInvite_num()) {
                //好了可以去领取了
                viewHolder.butBuy.setBackgroundResource(R.drawable.button_select);
                viewHolder.butBuy.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.butBuy.setText("领取奖励");
            } else {
                if (mList.get(position).getInvite_num() < mList.get(position).getCondition()) {
                    // Below the target, at least one invite picks the 继续邀请 text and no invites
                    // pick 邀请好友; for example, condition 3 with 1 invite gives the first and with 0
                    // gives the second.
                    if (mList.get(position).getInvite_num() > 0) {
                        viewHolder.butBuy.setBackgroundResource(R.drawable.textview_biankuang_bai_ban_hong);
                        viewHolder.butBuy.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                        viewHolder.butBuy.setText("继续邀请");
                    } else {
                        viewHolder.butBuy.setBackgroundResource(R.drawable.textview_biankuang_bai_ban_hong);
                        viewHolder.butBuy.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                        viewHolder.butBuy.setText("邀请好友");
                    }
                }
            }
        } else {
            viewHolder.butBuy.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            viewHolder.butBuy.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.butBuy.setText("已领取");
        }

        viewHolder.textTitle.setText(mList.get(position).getGoods().getName() + "");
        // Concatenating with "" turns the value into its String form before setText.
        viewHolder.textPrice.setText(mList.get(position).getPayPrice() + "");
        // Reads the first size entry when there is one; goods with no sizes show no original price.
        if (mList.get(position).getGoods().getGoodsSizes().isEmpty()) {
            viewHolder.textOutPrice.setText("");
        } else {
            viewHolder.textOutPrice.setText(mList.get(position).getGoods().getGoodsSizes().get(0).getPrice() + "");
        }
        // The strike-through flag is set on every bind, even when the price text is empty.
        viewHolder.textOutPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        //获得好友赠送礼品进度
        if (mList.get(position).getCondition() <= 0) {
            viewHolder.proBar.setSmoothPercent(1f);
            viewHolder.textPg.setText("0" + "/" + "0");  //显示进度
        } else {
            //显示进度条 根据进度
            if (mList.get(position).getInvite_num() == 0) {
                viewHolder.proBar.setSmoothPercent(0f);
                viewHolder.textPg.setText(0 + "/" + mList.get(position).getCondition());  //显示进度
            } else {
                // A negative invite_num matches no branch, so the bar and text keep whatever the
                // recycled row last showed.
                if (mList.get(position).getInvite_num() > 0) {
                    if (mList.get(position).getInvite_num() < mList.get(position).getCondition()) {

                        // Reached only when 0 < invite_num < condition; for example, 2 of 5 gives
                        // 0.4 and the text 2/5.
                        float ratio = (float) mList.get(position).getInvite_num() / (float) mList.get(position).getCondition();
                        viewHolder.proBar.setSmoothPercent(ratio);
                        viewHolder.textPg.setText(mList.get(position).getInvite_num() + "" + "/" + mList.get(position).getCondition());  //显示进度
                    } else {
                        // At or past the target the bar is full and the text is capped at the
                        // target, so 7 invites against 5 shows 5/5.
                        viewHolder.proBar.setSmoothPercent(1f);
                        viewHolder.textPg.setText(mList.get(position).getCondition() + "" + "/" + mList.get(position).getCondition());  //显示进度
                    }
                }
            }
        }

        // The listener is attached only if one is registered when the row is bound, so rows bound
        // before registration have no click handler until they are bound again.
        if (mOnItemOrderClickLitener != null) {

            viewHolder.butBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemOrderClickLitener.onItemOrderClick(viewHolder.butBuy, position);
                }
            });
        }
        return convertView;
    }

    private class MyViewHolder {
        ImageView imgIcon;
        TextView textTitle;
        TextView textPrice;
        TextView textOutPrice;
        TextView textPg;
        Button butBuy;
        MagicProgressBar proBar;
    }


    /**
     * Stays null until setOnItemOrderClickLitener is called; getView reads it on every bind.
     */
    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public void setOnItemOrderClickLitener(
            OnItemOrderClickLitener mOnItemClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemClickLitener;
    }

    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }
}
