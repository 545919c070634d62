/*
 * Shows order rows: the seller's avatar and nickname, an order-status label, the first purchased
 * item's image and name, the total item count and the order amount. getView reads each
 * MyOrderAllBean2 by position. The status code decides which action buttons are visible and how
 * the evaluate button looks. Each row's holder remembers the layout's starting visibility for the
 * status label and three buttons. Every bind resets those four views to their starting visibility
 * before the status code changes them. Row clicks go to an optional OnItemClickLitener with the
 * row's position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class MyPellGroupAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderAllBean2> list;

    public MyPellGroupAdapter(Context context, List<MyOrderAllBean2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        // Child views are found only when a row is first inflated. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_order_layout3, null);
            viewHolder.pell_group_head = (CircleImageView) convertView.findViewById(R.id.pell_group_head);//店铺头像
            viewHolder.pell_group_name = (TextView) convertView.findViewById(R.id.pell_group_name);//店铺名字
            viewHolder.pell_group_state = (TextView) convertView.findViewById(R.id.pell_group_state);//订单状态
            viewHolder.order_iv = (ImageView) convertView.findViewById(R.id.order_iv);//商品图片
            viewHolder.order_comm_name = (TextView) convertView.findViewById(R.id.order_comm_name);//商品名称
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//共*件商品
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//合计钱
            viewHolder.ll_all_order = (LinearLayout) convertView.findViewById(R.id.ll_all_order);//item点击
            viewHolder.all_order_layout3 = (LinearLayout) convertView.findViewById(R.id.all_order_layout3);
            viewHolder.extension_get_goods = (TextView) convertView.findViewById(R.id.extension_get_goods);
            viewHolder.evaluate = (TextView) convertView.findViewById(R.id.evaluate);//评价
            viewHolder.look_logistics_query_tv = (TextView) convertView.findViewById(R.id.look_logistics_query_tv);//查看物流
            // Records the visibility each of these views has in the freshly inflated layout. Later
            // binds restore these values, so a recycled row starts from the layout's defaults and
            // not from what the previous order's status left behind.
            viewHolder.stateVisibility = viewHolder.pell_group_state.getVisibility();
            viewHolder.extensionVisibility = viewHolder.extension_get_goods.getVisibility();
            viewHolder.evaluateVisibility = viewHolder.evaluate.getVisibility();
            viewHolder.logisticsVisibility = viewHolder.look_logistics_query_tv.getVisibility();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        //头像设置
        if (StringUtils.isBlank(list.get(position).getSeller().getIcon())) {//判断是否为有值
            viewHolder.pell_group_head.setImageResource(R.drawable.zhanweitu);
        } else {
            if (list.get(position).getSeller().getIcon().indexOf("http://") == -1) {//判断是否是完整的路径
                Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getSeller().getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.pell_group_head);
            } else {
                Glide.with(context).load(list.get(position).getSeller().getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.pell_group_head);
            }
        }

        viewHolder.pell_group_name.setText(list.get(position).getSeller().getNickname());//设置店铺名字
        // These four resets must come before the status branches. Statuses 0 and 1 only change the
        // label text, so they rely on this reset for the views' visibility.
        viewHolder.pell_group_state.setVisibility(viewHolder.stateVisibility);
        viewHolder.extension_get_goods.setVisibility(viewHolder.extensionVisibility);
        viewHolder.evaluate.setVisibility(viewHolder.evaluateVisibility);
        viewHolder.look_logistics_query_tv.setVisibility(viewHolder.logisticsVisibility);


        // Status 1 shows the refund-applied text if the first item's isRefund is 1, otherwise
        // "awaiting receipt"; with no goods info it shows "awaiting receipt" too.
        if (list.get(position).getStatus() == 1) {
            if (list != null && list.size() > 0 && list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0) {
                if (list.get(position).getPayGoodsInfo().get(0).getIsRefund() == 1) {//表示如果申请过申请退款,才显示申请退款的状态
                    viewHolder.pell_group_state.setText(R.string.str_buyer_apply);//判断是否申请退款了,退款过,就显示已申请
                } else {
                    viewHolder.pell_group_state.setText(R.string.str_dsh);//待收货
                }
            } else {
                viewHolder.pell_group_state.setText(R.string.str_dsh);//待收货
            }
        } else if (list.get(position).getStatus() == 2) {
            // Status 2 hides evaluate and shows both the extension and logistics buttons.
            viewHolder.pell_group_state.setText(R.string.str_yfh);//已发货

            viewHolder.evaluate.setVisibility(View.GONE);
            viewHolder.extension_get_goods.setVisibility(View.VISIBLE);
            viewHolder.look_logistics_query_tv.setVisibility(View.VISIBLE);

        } else if (list.get(position).getStatus() == 3) {
            // Status 3 shows evaluate and logistics and hides extension. The evaluate button's
            // look then depends on whether the order has been commented on.
            viewHolder.pell_group_state.setText(R.string.str_ywc);//已完成
            viewHolder.evaluate.setVisibility(View.VISIBLE);
            viewHolder.extension_get_goods.setVisibility(View.GONE);
            viewHolder.look_logistics_query_tv.setVisibility(View.VISIBLE);

            // isComment 0 leaves evaluate enabled with white text. Any other value disables it and
            // greys it out. Both branches set all four properties, so a recycled row never keeps
            // the previous row's evaluate state.
            if (list.get(position).getIsComment() == 0) {
                viewHolder.evaluate.setText(R.string.str_evaluate_s);//待评价
                viewHolder.evaluate.setClickable(true);
                viewHolder.evaluate.setEnabled(true);//按钮可用
                viewHolder.evaluate.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.evaluate.setBackgroundResource(R.drawable.button_select_fang);
            } else {
                viewHolder.evaluate.setText(R.string.str_yet_evaluate);//已评价
                viewHolder.evaluate.setClickable(false);
                viewHolder.evaluate.setEnabled(false);//按钮不可用
                viewHolder.evaluate.setTextColor(context.getResources().getColor(R.color.liujiu));
                viewHolder.evaluate.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
            }
        } else if ((list.get(position).getStatus() == 0)) {
            // Status 0 changes only the label text, and the buttons keep the visibility restored
            // above.
            viewHolder.pell_group_state.setText(R.string.str_dfk);
        } else {//其他状态 隐藏
            // Any status other than 0 to 3 hides the label. The next bind restores the label to
            // its layout visibility.
            viewHolder.pell_group_state.setVisibility(View.GONE);
        }


        // Only the first purchased item feeds the image and name, even when the order holds
        // several items.
        if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0 && list.get(position).getPayGoodsInfo().get(0) != null) {
            if (list.get(position).getPayGoodsInfo().get(0).getImage() != null) {
                if (list.get(position).getPayGoodsInfo().get(0).getImage().indexOf("http://") == -1) {//拼接字符串,判断是否拼接过头部链接了
                    Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getPayGoodsInfo().get(0).getImage()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.order_iv);
                } else {
                    Glide.with(context).load(list.get(position).getPayGoodsInfo().get(0).getImage()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.order_iv);
                }
            } else {
                // A null image path loads ZzhtConstants.DEFAULT_ICON. The drawable placeholder
                // covers both the loading state and a failed load.
                Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.order_iv);
            }

            if ((list.get(position).getPayGoodsInfo().get(0).getName()) != null) {
                // Concatenating with "" makes a String. Then every U+FFFC object replacement
                // character is removed before display.
                String orderCommName = (list.get(position).getPayGoodsInfo().get(0).getName() + "").replaceAll("\ufffc", "");//去掉对象替换字符
                viewHolder.order_comm_name.setText(orderCommName);//订单
            } else {
                viewHolder.order_comm_name.setText("");
            }

        } else {
            Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.order_iv);
            viewHolder.order_comm_name.setText("");
        }
        // Sums getNum over every item, not just the first. For example, items with nums 2 and 3
        // give 5, shown as str_gong + "5" + str_shop_price. When getPayGoodsInfo is null, the
        // count stays 0.
        int numt = 0;
        if (list.get(position).getPayGoodsInfo() != null) {
            for (int j = 0; j < list.get(position).getPayGoodsInfo().size(); j++) {
                numt += list.get(position).getPayGoodsInfo().get(j).getNum();
            }
        }
        viewHolder.tv_num.setText(context.getString(R.string.str_gong) + numt + context.getString(R.string.str_shop_price));//共*件商品
        // Multiplying by 1.0 leaves the value as it is. Dividing by 100 scales it down, so 1999
        // becomes 19.99. The float is appended with Java's float-to-string form, so 1000 shows as
        // "10.0", not "10.00".
        float amountCents = list.get(position).getAmount();
        float amountScaled = (float) (amountCents * 1.0);
        float amount = (float) (amountScaled / 100.0);
        viewHolder.tv_price.setText(context.getString(R.string.str_qian) + amount);//合计钱

        // The click listener is attached only if one is registered at bind time. It reports the
        // position captured for this bind.
        if (mOnItemClickLitener != null) {
            viewHolder.ll_all_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.ll_all_order, position);

                }
            });
        }
        return convertView;
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The four int fields hold the layout's starting visibilities, captured once per inflated row
     * and reused on each bind.
     */
    private class MyViewHolder {
        CircleImageView pell_group_head;
        TextView pell_group_name;
        TextView pell_group_state;
        ImageView order_iv;
        TextView order_comm_name;
        TextView tv_num;
        TextView tv_price;
        LinearLayout ll_all_order;
        LinearLayout all_order_layout3;
        TextView extension_get_goods;
        TextView evaluate;
        TextView look_logistics_query_tv;
        int stateVisibility, extensionVisibility, evaluateVisibility, logisticsVisibility;
    }

}
