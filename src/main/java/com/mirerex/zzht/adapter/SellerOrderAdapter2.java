/*
 * Binds a list of seller-side orders into a ListView using two row layouts: one for orders holding
 * several goods, which shows a horizontal strip of goods images, and one for orders holding
 * exactly one goods entry, which shows that entry's picture, name, size and amount.
 * getItemViewType picks the layout from the goods count, and getView inflates or reuses the
 * matching holder before filling in the buyer, status label, total quantity and total price. Click
 * callbacks are stored through the setters and attached to the row views inside getView. Because
 * getView only attaches a callback that is already set, the setters need to run before rows are
 * bound.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单列表
 */
public class SellerOrderAdapter2 extends BaseAdapter {
    /**
     * Layout type for rows whose goods list does not have exactly one entry, which covers both
     * zero and several goods.
     */
    public static final int TYPE_0 = 0;// 多个商品的条目类型
    /**
     * Layout type for rows whose goods list has exactly one entry.
     */
    public static final int TYPE_1 = 1;// 一个商品的条目类型
    private Context context;
    /**
     * Orders backing the rows, held by reference, so row count and content always follow this
     * list.
     */
    private List<SellerOrderAllBean2> list;
    /**
     * Callback for taps on the order area of single-goods rows; it is read only when a row is
     * bound.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemCivClickLitener mOnItemCivClickLitener;
    private OnItemAllOrderClickLitener mOnItemAllOrderClickLitener;
    private OnItemflOrderClickLitener mOnItemflOrderClickLitener;
    /**
     * Recreated on every bind of a multi-goods row, so it only ever refers to the most recently
     * bound row's adapter.
     */
    private OrderRecyclerAdapter adapter;
    /**
     * Image addresses for the row currently being bound; getView clears and refills this single
     * list for each multi-goods row before handing it to that row's new adapter.
     */
    private List<String> list_url = new ArrayList<>();
    private List<String> list_goodsid = new ArrayList<>();
    private LayoutInflater inflater;
    private Intent intent;

    public SellerOrderAdapter2(Context context, List<SellerOrderAllBean2> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Row count equals the size of the order list, so adding or removing orders needs
     * notifyDataSetChanged to be reflected.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Row ids are just positions, so they change when orders are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: an order with 1 goods entry gets TYPE_1, while one with 3 entries or with an empty
     * list gets TYPE_0; the goods list is dereferenced without a null check.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据商品数量,返回不同的viewType
        return list.get(position).getPayGoodsInfo().size() == 1 ? TYPE_1
                : TYPE_0;
    }

    /**
     * Must stay equal to the number of distinct values getItemViewType returns, so that ListView
     * only recycles a convertView into a row of the same type and the holder casts in getView
     * hold.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides both which layout is inflated and which holder class the recycled
        // view's tag is cast to.
        int type = getItemViewType(position);
        // 根据页面的条目类型判断,展示不同的布局
        MyViewTwoHolder holder2 = null;
        switch (type) {
            case TYPE_0:
                // A null convertView means there is no recycled row, so the layout is inflated
                // once and its child views are looked up and cached in the holder stored as the
                // tag.
                if (convertView == null) {
                    holder2 = new MyViewTwoHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.seller_order_item_layout2, null);
                    holder2.serller_civ = (CircleImageView) convertView
                            .findViewById(R.id.seller_pre_img_head);
                    holder2.seller_pre_text_name = (TextView) convertView
                            .findViewById(R.id.seller_pre_text_name);
                    holder2.seller_pre_text_typename = (TextView) convertView
                            .findViewById(R.id.seller_pre_text_typename);
                    holder2.seller_tv_num = (TextView) convertView
                            .findViewById(R.id.seller_tv_num);
                    holder2.seller_tv_price = (TextView) convertView
                            .findViewById(R.id.seller_tv_price);
                    holder2.seller_ll_all_order = (LinearLayout) convertView
                            .findViewById(R.id.seller_ll_all_order);
                    holder2.all_order_layout2 = (LinearLayout) convertView
                            .findViewById(R.id.all_order_layout2);
                    holder2.recycler_goods_order = (RecyclerView) convertView
                            .findViewById(R.id.recycler_goods_order);
                    holder2.fl_to = (LinearLayout) convertView
                            .findViewById(R.id.fl_to);
                    holder2.btnPrice = (Button) convertView
                            .findViewById(R.id.seller_btn_price);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (MyViewTwoHolder) convertView.getTag();
                }
                // The avatar is loaded only when both the buyer and its icon are present.
                if (list.get(position).getBuyer() != null
                        && list.get(position).getBuyer().getIcon() != null) {
                    GlideUtils.loadImage(context, list.get(position).getBuyer().getIcon(), holder2.serller_civ);
                }
                if (list.get(position).getBuyer() != null) {
                    holder2.seller_pre_text_name.setText(list.get(position)
                            .getBuyer().getNickname());
                } else {
                    holder2.seller_pre_text_name.setText("");
                }

                // Visibility of the label and button is reset first because a recycled row may
                // carry GONE or VISIBLE from the order it showed before; each status branch then
                // adjusts it.
                holder2.seller_pre_text_typename.setVisibility(View.VISIBLE);
                holder2.btnPrice.setVisibility(View.GONE);
                // Status 1 shows the refund-request label if any goods entry has isRefund equal to
                // 1, otherwise the awaiting-shipment label; the loop stops at the first refunded
                // entry.
                if (list.get(position).getStatus() == 1) {
                    if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0) {
                        boolean isRefund = false;
                        for (int j = 0; j < list.get(position).getPayGoodsInfo().size(); j++) {
                            if (list.get(position).getPayGoodsInfo().get(j).getIsRefund() == 1) {
                                isRefund = true;
                                break;
                            }
                        }
                        if (isRefund) {
                            holder2.seller_pre_text_typename.setText(R.string.str_buyer_apply);// 买家申请退款
                        } else {
                            holder2.seller_pre_text_typename.setText(R.string.str_dsh);// 待发货
                        }
                    }
                } else if (list.get(position).getStatus() == 2) {
                    holder2.seller_pre_text_typename.setText(R.string.str_yfh);// 已发货
                } else if (list.get(position).getStatus() == 3) {
                    holder2.seller_pre_text_typename.setText(R.string.str_ywc);// 已完成
                } else if (list.get(position).getStatus() == 0) {
                    if (list.get(position).getCancelStatus() == 0) {
                        holder2.btnPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder2.btnPrice.setVisibility(View.GONE);
                    }
                    holder2.seller_pre_text_typename.setText(R.string.str_dfk);
                } else {
                    holder2.seller_pre_text_typename.setVisibility(View.GONE);
                }
                // Total quantity is the sum of every entry's num; for example entries with num 2
                // and 3 give 5, shown between the str_gong and str_shop_price strings.
                int num = 0;
                for (int i = 0; i < list.get(position).getPayGoodsInfo().size(); i++) {
                    num += list.get(position).getPayGoodsInfo().get(i).getNum();
                }
                holder2.seller_tv_num.setText(context.getString(R.string.str_gong) + num + context.getString(R.string.str_shop_price));
                // A new horizontal layout manager is set on the row's RecyclerView on every bind
                // so the goods images scroll sideways.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                        context);

                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder2.recycler_goods_order
                        .setLayoutManager(linearLayoutManager);
                list_url.clear();
                list_goodsid.clear();
                // Only the first entry and its image are checked; when they pass, every entry's
                // image is added in list order, and otherwise the strip gets one fixed default
                // image address.
                if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0 &&
                        list.get(position).getPayGoodsInfo().get(0) != null && list.get(position).getPayGoodsInfo().get(0).getImage() != null) {
                    for (int i = 0; i < list.get(position).getPayGoodsInfo()
                            .size(); i++) {
                        list_url.add(list.get(position).getPayGoodsInfo().get(i)
                                .getImage());
                    }
                } else {
                    list_url.add("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
                }


                // A fresh adapter is built over list_url and set on this row's RecyclerView each
                // time the row is bound.
                adapter = new OrderRecyclerAdapter(context, list_url);
                holder2.recycler_goods_order.setAdapter(adapter);
                // The order amount is divided by 100 before formatting; for example 12345 becomes
                // 123.45f, which JsonRes.getPrice turns into text after the str_qian prefix.
                holder2.seller_tv_price.setText(context.getString(R.string.str_qian)
                        + JsonRes.getPrice(list.get(position).getAmount() / 100.0f));
                // Final copy so the anonymous listeners can reach the holder's views.
                final MyViewTwoHolder finalholder2 = holder2;
                // Each bind replaces the listener on the recycled view, so a click reports the
                // position of the order currently shown, not the one the view was first created
                // for.
                if (mOnItemCivClickLitener != null) {
                    holder2.serller_civ
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemCivClickLitener.onItemClick(
                                            finalholder2.serller_civ, position);
                                }
                            });
                }
                if (mOnItemAllOrderClickLitener != null) {
                    holder2.all_order_layout2
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemAllOrderClickLitener.onItemAllOrderClick(finalholder2.all_order_layout2, position);
                                }
                            });
                }
                // The whole fl_to area takes the tap, while the callback receives btnPrice as its
                // view argument together with the row position.
                if (mOnItemflOrderClickLitener != null) {
                    holder2.fl_to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemflOrderClickLitener.onItemflOrderClick(finalholder2.btnPrice, position);
                        }
                    });
                }
                break;
            case TYPE_1:
                MyViewHolder holder = null;
                // Same inflate-once pattern as the multi-goods layout, but with the single-goods
                // layout and its extra product views.
                if (convertView == null) {
                    holder = new MyViewHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.seller_order_item_layout3, null);
                    holder.serller_civ = (CircleImageView) convertView
                            .findViewById(R.id.seller_pre_img_head);
                    holder.seller_pre_text_name = (TextView) convertView
                            .findViewById(R.id.seller_pre_text_name);
                    holder.seller_pre_text_typename = (TextView) convertView
                            .findViewById(R.id.seller_pre_text_typename);

                    holder.seller_live_righdom_img_commodity = (ImageView) convertView.findViewById(R.id.seller_live_righdom_img_commodity);
                    holder.seller_live_righdom_text_commodity_title = (TextView) convertView.findViewById(R.id.seller_live_righdom_text_commodity_title);
                    holder.seller_live_righdom_text_guige = (TextView) convertView.findViewById(R.id.seller_live_righdom_text_guige);
                    holder.seller_live_righdom_text_price = (TextView) convertView.findViewById(R.id.seller_live_righdom_text_price);


                    holder.seller_tv_num = (TextView) convertView
                            .findViewById(R.id.seller_tv_num);
                    holder.seller_tv_price = (TextView) convertView
                            .findViewById(R.id.seller_tv_price);
                    holder.seller_ll_all_order = (LinearLayout) convertView
                            .findViewById(R.id.seller_ll_all_order);
                    holder.all_order_layout3 = (LinearLayout) convertView
                            .findViewById(R.id.all_order_layout3);
                    holder.btnPrice = (Button) convertView
                            .findViewById(R.id.seller_btn_price);

                    convertView.setTag(holder);
                } else {
                    holder = (MyViewHolder) convertView.getTag();
                }

                // Without a buyer the avatar falls back to ZzhtConstants.DEFAULT_ICON and the name
                // is cleared; appending an empty string turns a null nickname into the text
                // "null".
                if (list.get(position).getBuyer() != null) {
                    GlideUtils.loadImage(context, list.get(position).getBuyer().getIcon(), holder.serller_civ);
                    holder.seller_pre_text_name.setText(list.get(position).getBuyer().getNickname() + "");
                } else {
                    Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).into(holder.serller_civ);
                    holder.seller_pre_text_name.setText("");
                }

                holder.seller_pre_text_typename.setVisibility(View.VISIBLE);
                holder.btnPrice.setVisibility(View.GONE);
                // Same status mapping as the multi-goods row, except that the refund check only
                // looks at the first and only goods entry.
                if (list.get(position).getStatus() == 1) {
                    if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0) {
                        boolean is_one_Refund = false;
                        if (list.get(position).getPayGoodsInfo().get(0).getIsRefund() == 1) {
                            is_one_Refund = true;
                        }
                        if (is_one_Refund) {
                            holder.seller_pre_text_typename.setText(R.string.str_buyer_apply);// 买家申请退款
                        } else {
                            holder.seller_pre_text_typename.setText(R.string.str_dsh);// 待发货
                        }
                    }
                } else if (list.get(position).getStatus() == 2) {
                    holder.seller_pre_text_typename.setText(R.string.str_yfh);// 已发货
                } else if (list.get(position).getStatus() == 3) {
                    holder.seller_pre_text_typename.setText(R.string.str_ywc);// 已完成
                } else if (list.get(position).getStatus() == 0) {
                    if (list.get(position).getCancelStatus() == 0) {
                        holder.btnPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnPrice.setVisibility(View.GONE);
                    }
                    holder.seller_pre_text_typename.setText(R.string.str_dfk);
                } else {
                    holder.seller_pre_text_typename.setVisibility(View.GONE);
                }


                // Without a usable first entry or image, the product picture falls back to the
                // local zhanweitu drawable.
                if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0 &&
                        list.get(position).getPayGoodsInfo().get(0) != null && list.get(position).getPayGoodsInfo().get(0).getImage() != null) {
                    GlideUtils.loadImage(context, list.get(position).getPayGoodsInfo().get(0).getImage(), holder.seller_live_righdom_img_commodity);
                } else {
                    holder.seller_live_righdom_img_commodity.setImageResource(R.drawable.zhanweitu);
                }

                // A missing first entry or name clears the title so no text from a recycled row
                // remains.
                if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0 &&
                        list.get(position).getPayGoodsInfo().get(0) != null && list.get(position).getPayGoodsInfo().get(0).getName() != null) {
                    holder.seller_live_righdom_text_commodity_title.setText(list.get(position).getPayGoodsInfo().get(0).getName());
                } else {
                    holder.seller_live_righdom_text_commodity_title.setText("");
                }
                // The size is appended after the str_goods_size_ prefix; without a size only the
                // prefix is shown.
                if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0 &&
                        list.get(position).getPayGoodsInfo().get(0) != null && list.get(position).getPayGoodsInfo().get(0).getSize() != null) {
                    holder.seller_live_righdom_text_guige.setText(context.getString(R.string.str_goods_size_) + list.get(position).getPayGoodsInfo().get(0).getSize());
                } else {
                    holder.seller_live_righdom_text_guige.setText(context.getString(R.string.str_goods_size_));
                }
                // The first entry's amount is shown as the raw number converted to text, without
                // the division by 100 applied to the order total below.
                holder.seller_live_righdom_text_price.setText(list.get(position).getPayGoodsInfo().get(0).getAmount() + "");

                // Same quantity sum as the multi-goods row; for one entry with num 4 the text
                // reads str_gong, 4, str_shop_price.
                int numt = 0;
                for (int i = 0; i < list.get(position).getPayGoodsInfo().size(); i++) {
                    numt += list.get(position).getPayGoodsInfo().get(i).getNum();
                }
                holder.seller_tv_num.setText(context.getString(R.string.str_gong) + numt + context.getString(R.string.str_shop_price));
                holder.seller_tv_price.setText(context.getString(R.string.str_qian) + JsonRes.getPrice(list.get(position).getAmount() / 100.0f));

                final MyViewHolder finalholder = holder;
                // Only single-goods rows attach the order-area callback, on seller_ll_all_order.
                if (mOnItemClickLitener != null) {
                    holder.seller_ll_all_order
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemClickLitener.onItemClick(
                                            finalholder.seller_ll_all_order, position);
                                }
                            });
                }
                if (mOnItemCivClickLitener != null) {
                    holder.serller_civ
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemCivClickLitener.onItemClick(
                                            finalholder.serller_civ, position);
                                }
                            });
                }
                if (mOnItemAllOrderClickLitener != null) {
                    holder.all_order_layout3
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemAllOrderClickLitener.onItemAllOrderClick(finalholder.all_order_layout3, position);
                                }
                            });
                }
                // Here the callback is attached to btnPrice itself, so it fires only while the
                // button is visible, which is status 0 with cancelStatus 0.
                if (mOnItemflOrderClickLitener != null) {
                    holder.btnPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemflOrderClickLitener.onItemflOrderClick(finalholder.btnPrice, position);
                        }
                    });
                }
                break;

            default:
                break;
        }
        // For a type outside the two known ones, convertView is returned as given, which may be
        // null.
        return convertView;

    }

    /**
     * Cached child views of the single-goods layout, stored as the row's tag so recycled rows skip
     * findViewById.
     */
    public class MyViewHolder {
        CircleImageView serller_civ;
        TextView seller_pre_text_name;
        TextView seller_pre_text_typename;
        ImageView seller_live_righdom_img_commodity;
        TextView seller_live_righdom_text_commodity_title;
        TextView seller_live_righdom_text_guige;
        TextView seller_live_righdom_text_price;
        TextView seller_tv_num;
        TextView seller_tv_price;
        LinearLayout all_order_layout3;
        LinearLayout seller_ll_all_order;
        Button btnPrice;
    }

    /**
     * Cached child views of the multi-goods layout; its seller_ll_all_order field is never looked
     * up in getView and stays null.
     */
    public class MyViewTwoHolder {
        CircleImageView serller_civ;
        TextView seller_pre_text_name;
        TextView seller_pre_text_typename;
        RecyclerView recycler_goods_order;
        TextView seller_tv_num;
        TextView seller_tv_price;
        LinearLayout all_order_layout2;
        Button btnPrice;
        LinearLayout fl_to;
        LinearLayout seller_ll_all_order;
    }

    /**
     * Receives the tapped order area of a single-goods row and the row position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the tapped buyer avatar and the row position for either row type.
     */
    public interface OnItemCivClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the tapped outer layout, all_order_layout2 or all_order_layout3, and the row
     * position.
     */
    public interface OnItemAllOrderClickLitener {
        void onItemAllOrderClick(View view, int position);
    }

    /**
     * Receives btnPrice and the row position, whether the tap came from fl_to or from the button
     * itself.
     */
    public interface OnItemflOrderClickLitener {
        void onItemflOrderClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound after this call, since getView reads the field during
     * binding.
     */
    public void setOnItemCivClickLitener(
            OnItemCivClickLitener onItemCivClickLitener) {
        this.mOnItemCivClickLitener = onItemCivClickLitener;
    }

    /**
     * Like the other setters, call before the list is shown or refresh the list afterwards so
     * existing rows pick up the callback.
     */
    public void setOnItemAllOrderClickLitener(OnItemAllOrderClickLitener mOnItemAllOrderClickLitener) {
        this.mOnItemAllOrderClickLitener = mOnItemAllOrderClickLitener;
    }

    /**
     * Used by both row types, on fl_to for multi-goods rows and on btnPrice for single-goods rows.
     */
    public void setOnItemflOrderClickLitener(OnItemflOrderClickLitener mOnItemflOrderClickLitener) {
        this.mOnItemflOrderClickLitener = mOnItemflOrderClickLitener;
    }

}
