/*
 * Binds order records to list rows using two layouts: one for orders whose goods list has exactly
 * one entry, showing that item's image, title, size and unit price, and one for all others,
 * showing every goods image in a horizontal RecyclerView. Each bind reads the order status, cancel
 * flag, refund flags and group-buy state to set the status label and which button panels show.
 * Taps go to callbacks the host registers through the setters. getView attaches a handler only
 * when its callback is already set, so register callbacks before rows bind. Orders without a
 * seller get an empty row view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.PayCohereBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单adapter
 */
public class AllOrderAdapter3 extends BaseAdapter {
    /**
     * Host context, used to inflate row layouts, resolve strings and colors, load images with
     * Glide and start the order detail activities from image taps.
     */
    private Context context;
    /**
     * The orders shown, held by reference as passed in. getCount, getItem and every bind read it,
     * so after the host changes its contents it has to call notifyDataSetChanged for the rows to
     * follow.
     */
    private List<MyOrderAllBean2> list;
    private LayoutInflater inflater;
    /**
     * Layout type for orders whose getGoods list does not hold exactly one entry, including an
     * empty one; bound with all_order_layout2 and MyViewTwoHolder.
     */
    public static final int TYPE_0 = 0;
    /**
     * Layout type for orders with exactly one getGoods entry; bound with all_order_layout3 and
     * MyViewHolder. Both type values must stay below getViewTypeCount, which returns 2.
     */
    public static final int TYPE_1 = 1;
    private List<String> list_url = null;
    private List<String> list_goodsid = new ArrayList<>();
    private Intent intent;
    /**
     * Callback fields, each stored by its setter below and read by getView while a row binds; a
     * field that is null at that moment means the matching view gets no new click handler from
     * that bind.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemMakeSureClickLitener mOnItemMakeSureClickLitener;
    private OnItemExtensionClickLitener mOnItemExtensionClickLitener;
    private OnItemEvaluateClickLitener mOnItemEvaluateClickLitener;
    private OnItemCivClickLitener mOnItemCivClickLitener;
    private OnItemAllOrderClickLitener mOnItemAllOrderClickLitener;
    private OnItemflOrderClickLitener mOnItemflOrderClickLitener;
    private OnItemLogisticsQuery mOnItemLogisticsQuery;
    private onItemImmediatePayment mOnItemImmediatePayment;
    private onItemCancelTheOrder mOnItemCancelTheOrder;
    private onItemContactTheSeller mOnItemContactTheSeller;
    private onItemShare mOnItemShare;

    /**
     * Only the context, the list and an inflater are set up here; every callback starts null and
     * is registered afterwards through its setter.
     */
    public AllOrderAdapter3(Context context, List<MyOrderAllBean2> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Row tap callback. Only the single-goods layout wires it, to ll_all_order, so it has no
     * effect on TYPE_0 rows.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        // Every order counts as a row, including orders with no seller, which getView draws as
        // empty views.
        return list.size();
    }

    @Override
    public MyOrderAllBean2 getItem(int position) {
        // Returns the stored order object itself; getView relies on this to test for a null order
        // and a null seller before binding.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only names a row until the list is changed.
        return position;
    }

    /**
     * Chooses the layout: a null seller returns the Adapter constant IGNORE_ITEM_VIEW_TYPE, so the
     * list keeps that row out of both recycle pools; exactly one getGoods entry gives TYPE_1; any
     * other count gives TYPE_0, e.g. 1 gives TYPE_1, while 0 or 3 give TYPE_0. The type comes from
     * getGoods, while both layouts fill their goods details from getPayGoodsInfo.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_0;
        if(list.get(position).getSeller() == null){
            return IGNORE_ITEM_VIEW_TYPE;
        }
        if(list.get(position).getGoods().size()==1){//单个产品显示
            type = TYPE_1;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Two recyclable layouts, TYPE_0 and TYPE_1; the ignored type used for seller-less rows is
        // not counted here.
        return 2;
    }

    /**
     * Inflates or reuses the row for the order's type, caching child views in a holder kept as the
     * view tag, then binds seller, status, goods, count, amount and click handlers from the order.
     * Rows are recycled, so each status branch sets the visibility, text, color and enabled state
     * it relies on instead of trusting the inflated defaults.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // For a null order the incoming view is handed back unchanged, with nothing bound.
        if(getItem(position) == null){
            return convertView;
        }
        // Seller-less orders are typed IGNORE_ITEM_VIEW_TYPE, so they get the view passed in or,
        // when none is passed, a new empty View with no content.
        if(getItem(position).getSeller() == null){
            return convertView != null ? convertView : new View(context);
        }
        // Only TYPE_0 and TYPE_1 reach this switch, because the seller check above returns early
        // for the ignored type.
        int type = getItemViewType(position);
        switch (type){
            case TYPE_0:
                final MyViewTwoHolder holder2;
                // A row is inflated only when no view is passed in. The list hands back only views
                // of the same type, so the tag read in the else branch is always a
                // MyViewTwoHolder.
                if (convertView == null) {
                    holder2 = new MyViewTwoHolder();
                    // list_url is one field shared by the whole adapter. It is created here only
                    // when a type 0 view is first inflated, and each bind replaces it with a new
                    // list before handing it to a new OrderRecyclerAdapter.
                    list_url = new ArrayList<String>();
                    // Inflating with a null parent drops the layout_ attributes declared on the
                    // layout's root element.
                    convertView = LayoutInflater.from(context).inflate(R.layout.all_order_layout2, null);
                    holder2.civ = (CircleImageView) convertView.findViewById(R.id.pre_img_head);//头像
                    holder2.pre_text_name = (TextView) convertView.findViewById(R.id.pre_text_name);//名字
                    holder2.pre_text_typename = (TextView) convertView.findViewById(R.id.pre_text_typename);//订单类型
                    holder2.recycler_goods_order = (RecyclerView) convertView.findViewById(R.id.recycler_goods_order);//订单图
                    holder2.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//数量
                    holder2.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//价格
                    holder2.all_order_layout2 = (LinearLayout) convertView.findViewById(R.id.all_order_layout2);
                    holder2.fl_to = (LinearLayout) convertView.findViewById(R.id.fl_to);
                    holder2.rl_add_new_ = (RelativeLayout) convertView.findViewById(R.id.rl_add_new_);
                    holder2.make_sure_2 = (TextView) convertView.findViewById(R.id.make_sure_2);
                    holder2.extension_get_goods_2 = (TextView) convertView.findViewById(R.id.extension_get_goods_2);
                    holder2.evaluate_2 = (TextView) convertView.findViewById(R.id.evaluate_2);
                    holder2.logistics_query_tv = (TextView) convertView.findViewById(R.id.logistics_query_tv);
                    holder2.rl_to_be_paid_1 = (RelativeLayout) convertView.findViewById(R.id.rl_to_be_paid_1);
                    holder2.tv_immediate_payment_1 = (TextView) convertView.findViewById(R.id.tv_immediate_payment_1);
                    holder2.tv_cancel_the_order_1 = (TextView) convertView.findViewById(R.id.tv_cancel_the_order_1);
                    holder2.tv_contact_the_seller_1 = (TextView) convertView.findViewById(R.id.tv_contact_the_seller_1);
                    holder2.rl_to_be_share=(RelativeLayout)  convertView.findViewById(R.id.rl_to_be_share);
                    holder2.tv_share=(TextView) convertView.findViewById(R.id.tv_share);
                    // Caching the looked-up views in the tag lets later binds of a recycled row
                    // skip every findViewById call.
                    convertView.setTag(holder2);
                } else {
                    holder2 = (MyViewTwoHolder) convertView.getTag();
                }
                // A null or blank seller icon shows the local placeholder drawable; any other
                // value is passed to GlideUtils.loadHeadImage with the head image view.
                if (StringUtils.isBlank(list.get(position).getSeller().getIcon())) {
                    holder2.civ.setImageResource(R.drawable.zhanweitu);
                } else {
                    GlideUtils.loadHeadImage(context, list.get(position).getSeller().getIcon(), holder2.civ);
                }
                // The share panel is hidden first, and only the pending-share case below shows it
                // again, so a recycled row never keeps another order's share button.
                holder2.rl_to_be_share.setVisibility(View.GONE);
                holder2.pre_text_name.setText(String.valueOf(list.get(position).getSeller().getNickname()));
                // Status 1: the label is refund-requested when any paid goods entry has isRefund
                // equal to 1, else awaiting receipt; the loop stops at the first refunded entry it
                // finds. The group-buy check after it can replace that label.
                if(list.get(position).getStatus()==1){//待收货  &&  待分享
                    if(list!=null && list.size()>0){
                        if(list.get(position).getPayGoodsInfo()!=null && list.get(position).getPayGoodsInfo().size()>0){
                            boolean isRefund = false;//是否申请退款
                            for(int k =0;k<list.get(position).getPayGoodsInfo().size();k++){
                                if(list.get(position).getPayGoodsInfo().get(k).getIsRefund()==1){
                                    isRefund =true;
                                    break;
                                }
                            }
                            if(isRefund){//买家申请了退款
                                holder2.pre_text_typename.setText(R.string.str_buyer_apply);
                            }else{
                                holder2.pre_text_typename.setText(R.string.str_dsh);
                            }
                        }
                    }
                    holder2.rl_add_new_.setVisibility(View.GONE);
                    holder2.rl_to_be_paid_1.setVisibility(View.GONE);
                    // Group-buy order: when cohereId is above zero and a cohere record exists, a
                    // cohere status of 0 shows the share panel and a pending-share label with the
                    // number of people still needed, maxParticipants minus participantsCount, so 5
                    // and 3 give 2. Any other cohere status shows awaiting receipt and keeps the
                    // share panel hidden.
                    if(list.get(position).getCohereId()>0){
                        PayCohereBean cohereTeam = list.get(position).getCohere();
                        if(cohereTeam!=null){
                            if(cohereTeam.status==0){//待分享
                                holder2.rl_to_be_share.setVisibility(View.VISIBLE);
                                holder2.pre_text_typename.setText(String.valueOf("待分享,差" + (cohereTeam.maxParticipants - cohereTeam.participantsCount) + "人"));
                            }else{
                                holder2.pre_text_typename.setText(R.string.str_dsh);
                                holder2.rl_to_be_share.setVisibility(View.GONE);
                            }
                        }
                    }
                }else if(list.get(position).getStatus()==2){
                    // Status 2 (shipped): the action panel shows confirm receipt, extend receipt
                    // and logistics. Confirm gets white text, the active background, and is
                    // re-enabled, because this recycled view may have been disabled by a completed
                    // order before.
                    holder2.rl_to_be_paid_1.setVisibility(View.GONE);
                    holder2.rl_add_new_.setVisibility(View.VISIBLE);
                    holder2.pre_text_typename.setText(R.string.str_yfh);
                    holder2.evaluate_2.setVisibility(View.GONE);
                    holder2.make_sure_2.setVisibility(View.VISIBLE);
                    holder2.extension_get_goods_2.setVisibility(View.VISIBLE);
                    holder2.logistics_query_tv.setVisibility(View.VISIBLE);
                    holder2.make_sure_2.setText(R.string.str_make_sure_goods);
                    holder2.make_sure_2.setTextColor(context.getResources().getColor(R.color.white));
                    holder2.make_sure_2.setBackgroundResource(R.drawable.button_select_fang);
                    holder2.make_sure_2.setClickable(true);
                    holder2.make_sure_2.setEnabled(true);
                }else if(list.get(position).getStatus()==3){//已完成
                    // Status 3 (completed): confirm becomes INVISIBLE rather than GONE, so it
                    // keeps its space in the panel, and is greyed and disabled. Evaluate is active
                    // only while isComment is 0; otherwise it shows the already-evaluated text and
                    // is disabled.
                    holder2.rl_to_be_paid_1.setVisibility(View.GONE);
                    holder2.rl_add_new_.setVisibility(View.VISIBLE);
                    holder2.pre_text_typename.setText(R.string.str_ywc);
                    holder2.evaluate_2.setVisibility(View.VISIBLE);
                    holder2.make_sure_2.setVisibility(View.INVISIBLE);
                    holder2.logistics_query_tv.setVisibility(View.VISIBLE);
                    holder2.extension_get_goods_2.setVisibility(View.GONE);
                    holder2.make_sure_2.setText(R.string.str_yqr);
                    holder2.make_sure_2.setTextColor(context.getResources().getColor(R.color.liujiu));
                    holder2.make_sure_2.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
                    //设置点击效果，不可点击
                    holder2.make_sure_2.setClickable(false);
                    holder2.make_sure_2.setEnabled(false);
                    if(list.get(position).getIsComment()==0){//1已评论    0：未评论
                        holder2.evaluate_2.setText(R.string.str_evaluate_s);
                        holder2.evaluate_2.setClickable(true);
                        holder2.evaluate_2.setEnabled(true);
                        holder2.evaluate_2.setTextColor(context.getResources().getColor(R.color.white));
                        holder2.evaluate_2.setBackgroundResource(R.drawable.button_select_fang);
                    }else{
                        holder2.evaluate_2.setText(R.string.str_yet_evaluate);
                        holder2.evaluate_2.setClickable(false);
                        holder2.evaluate_2.setEnabled(false);
                        holder2.evaluate_2.setTextColor(context.getResources().getColor(R.color.liujiu));
                        holder2.evaluate_2.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
                    }
                }else if(list.get(position).getStatus()==0){//待付款
                    // Status 0 (awaiting payment): a normal order shows the pay, cancel and
                    // contact panel; an order whose cancelStatus is not 0 shows the cancelled
                    // label and hides that panel.
                    holder2.rl_add_new_.setVisibility(View.GONE);
                    if(list.get(position).getCancelStatus()==0){//取消状态（0:正常，1：取消）
                        holder2.pre_text_typename.setText(R.string.str_dfk);
                        holder2.rl_to_be_paid_1.setVisibility(View.VISIBLE);
                    }else{
                        holder2.pre_text_typename.setText(R.string.str_order_cancel);
                        holder2.rl_to_be_paid_1.setVisibility(View.GONE);
                    }
                    
                }else{
                    // Any other status value hides the status label and both action panels, so the
                    // row shows only seller, goods, item count and amount.
                    holder2.pre_text_typename.setVisibility(View.GONE);
                    holder2.rl_add_new_.setVisibility(View.GONE);
                    holder2.rl_to_be_paid_1.setVisibility(View.GONE);
                }
                //数量
                int num = 0;
                // Total item count is the sum of getNum over all paid goods, or 0 when the
                // goods list is null.
                for (int n = 0; list.get(position).getPayGoodsInfo() != null && n < list.get(position).getPayGoodsInfo().size(); n++) {
                    num = num + list.get(position).getPayGoodsInfo().get(n).getNum();
                }
                // The total count sits between the str_gong and str_shop_price strings; for
                // example entries with num 2 and 3 show 5.
                holder2.tv_num.setText(context.getString(R.string.str_gong)+ num +context.getString(R.string.str_shop_price));
                // A new horizontal layout manager is built on every bind; setLayoutManager
                // replaces the one a recycled row already had.
                LinearLayoutManager pre_recyclerview_linearlayoutmanager = new LinearLayoutManager(context);
                pre_recyclerview_linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder2.recycler_goods_order.setLayoutManager(pre_recyclerview_linearlayoutmanager);//设置布局管理为水平布局
                list_url = new ArrayList<String>();
                list_goodsid.clear();
                // The first goods entry decides the image list: if it has an image, every entry's
                // image is added in order, one cell per entry. If the list is null or empty, or
                // its first entry or first image is null, the row shows one default icon instead.
                if(list.get(position).getPayGoodsInfo()!=null && list.get(position).getPayGoodsInfo().size()>0 && list.get(position).getPayGoodsInfo().get(0)!=null){
                    if(list.get(position).getPayGoodsInfo().get(0).getImage()!=null){
                        for(int i =0; i<list.get(position).getPayGoodsInfo().size(); i++){
                            list_url.add(list.get(position).getPayGoodsInfo().get(i).getImage());
                        }
                    }else{
                        list_url.add("http://cdn.example/default_icon.png");
                    }
                }else{
                    list_url.add("http://cdn.example/default_icon.png");
                }
                // A new OrderRecyclerAdapter per bind holds only this order's image urls, so a
                // recycled row never shows another order's goods images.
                OrderRecyclerAdapter orderRecyclerAdapter = new OrderRecyclerAdapter(context, list_url);
                orderRecyclerAdapter.setOnItemClickLitener(new OrderRecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int goodsPosition) {
                        // goodsPosition is ignored: whichever image is tapped, the order at the
                        // captured row position picks the screen. Statuses 1, 2 and 3 open the
                        // waiting, delivery and completed detail activities, each given the order
                        // id as an Integer extra under its own key; status 0 and other values open
                        // nothing.
                        if(list.get(position).getStatus() == 1){//待收货
                            //跳转到订单详情页面
                            Intent intent = new Intent(context, WaitPostActivity2.class);
                            intent.putExtra("waitorder", Integer.valueOf(list.get(position).getOrderId()));
                            context.startActivity(intent);
                        }else if(list.get(position).getStatus() == 2){
                            Intent intent = new Intent(context, DeliveryOrderActivity2.class);
                            intent.putExtra("deliveryorder", Integer.valueOf(list.get(position).getOrderId()));
                            context.startActivity(intent);
                        }else if(list.get(position).getStatus() == 3){//已完成
                            Intent intent = new Intent(context, AccomplisthActivity2.class);
                            intent.putExtra("accomplisth", Integer.valueOf(list.get(position).getOrderId()));
                            context.startActivity(intent);
                        }
                    }
                });
                holder2.recycler_goods_order.setAdapter(orderRecyclerAdapter);
                // getAmount is stored in hundredths: it is divided by 100 as a float and appended
                // after str_qian, so 12345 shows 123.45 and 12300 shows 123.0.
                float multiAmountFloat = (float) (list.get(position).getAmount() * 1.0);
                float multiAmount = (float) (multiAmountFloat / 100.0);
                holder2.tv_price.setText(context.getString(R.string.str_qian)+multiAmount);
                // Each handler is attached only when its callback is set, and captures this bind's
                // final position. Rebinding a recycled row replaces the handler, so taps report
                // the order the row shows now; a row bound while a callback was null keeps
                // whatever handler an earlier bind gave it.
                if(mOnItemCivClickLitener != null){
                    holder2.civ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemCivClickLitener.onItemClick(holder2.civ,position);
                        }
                    });
                }
                // The flOrder callback is wired only in this layout; the TYPE_1 binding attaches
                // no flOrder handler.
                if(mOnItemflOrderClickLitener != null){
                    holder2.fl_to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemflOrderClickLitener.onItemflOrderClick(holder2.fl_to,position);
                        }
                    });
                }
                // Tapping the row's root layout reports through the all-order callback with this
                // row's position.
                if(mOnItemAllOrderClickLitener != null){
                    holder2.all_order_layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemAllOrderClickLitener.onItemAllOrderClick(holder2.all_order_layout2,position);//设置全部订单条目点击事件
                        }
                    });
                }
                // The button handlers are attached whatever the status; the status branches above
                // decide which buttons are visible and enabled, and a hidden or disabled button
                // delivers no taps.
                if(mOnItemMakeSureClickLitener != null){
                    holder2.make_sure_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemMakeSureClickLitener.onItemMakeSureClick(holder2.make_sure_2,position);
                        }
                    });
                }
                if(mOnItemExtensionClickLitener != null){
                    holder2.extension_get_goods_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemExtensionClickLitener.onItemExtensionClick(holder2.extension_get_goods_2,position);
                        }
                    });
                }
                if(mOnItemEvaluateClickLitener != null){
                    holder2.evaluate_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemEvaluateClickLitener.onItemEvaluateClick(holder2.evaluate_2,position);
                        }
                    });
                }
                if(mOnItemLogisticsQuery != null){
                    holder2.logistics_query_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemLogisticsQuery.onItemLogisticsQuery(holder2.logistics_query_tv,position);
                        }
                    });
                }
                // Payment, cancel and contact live in rl_to_be_paid_1, which the status branches
                // show only for status 0 orders whose cancelStatus is 0.
                if(mOnItemImmediatePayment != null){
                    holder2.tv_immediate_payment_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemImmediatePayment.onItemImmediatePayment(holder2.tv_immediate_payment_1,position);
                        }
                    });
                }
                if(mOnItemCancelTheOrder != null){
                    holder2.tv_cancel_the_order_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemCancelTheOrder.onItemCancelTheOrder(holder2.tv_cancel_the_order_1,position);
                        }
                    });
                }
                if(mOnItemContactTheSeller != null){
                    holder2.tv_contact_the_seller_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemContactTheSeller.onItemContactTheSeller(holder2.tv_contact_the_seller_1,position);
                        }
                    });
                }
                // Share lives in rl_to_be_share, which is shown only for a status 1 group-buy
                // order whose cohere status is 0.
                if (mOnItemShare != null) {
                    holder2.tv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemShare.onItemShareClick(holder2.tv_share, position);//立即分享
                        }
                    });
                }
                break;
            // Single-goods layout: the same status rules as TYPE_0 with this layout's views, but
            // the goods appear as one image with title, size and unit price from the first paid
            // goods entry.
            case TYPE_1:
                final MyViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new MyViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.all_order_layout3, null);
                    viewHolder.civ = (CircleImageView) convertView.findViewById(R.id.pre_img_head);//头像
                    viewHolder.pre_text_name = (TextView) convertView.findViewById(R.id.pre_text_name);//名字
                    viewHolder.pre_text_typename = (TextView) convertView.findViewById(R.id.pre_text_typename);//订单类型
                    viewHolder.live_righdom_img_commodity = (ImageView) convertView.findViewById(R.id.live_righdom_img_commodity);//订单图
                    viewHolder.live_righdom_text_commodity_title = (TextView) convertView.findViewById(R.id.live_righdom_text_commodity_title);//标题
                    viewHolder.live_righdom_text_guige = (TextView) convertView.findViewById(R.id.live_righdom_text_guige);//规格
                    viewHolder.live_righdom_text_price = (TextView) convertView.findViewById(R.id.live_righdom_text_price);//价格
                    viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//数量
                    viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//总金额
                    viewHolder.ll_all_order = (LinearLayout) convertView.findViewById(R.id.ll_all_order);
                    viewHolder.all_order_layout3 = (LinearLayout) convertView.findViewById(R.id.all_order_layout3);
                    viewHolder.new_add_btn = (RelativeLayout) convertView.findViewById(R.id.new_add_btn);
                    viewHolder.make_sure = (TextView) convertView.findViewById(R.id.make_sure);
                    viewHolder.extension_get_goods = (TextView) convertView.findViewById(R.id.extension_get_goods);
                    viewHolder.evaluate = (TextView) convertView.findViewById(R.id.evaluate);
                    viewHolder.look_logistics_query_tv = (TextView) convertView.findViewById(R.id.look_logistics_query_tv);
                    viewHolder.rl_to_be_paid = (RelativeLayout) convertView.findViewById(R.id.rl_to_be_paid);
                    viewHolder.tv_immediate_payment = (TextView) convertView.findViewById(R.id.tv_immediate_payment);
                    viewHolder.tv_cancel_the_order = (TextView) convertView.findViewById(R.id.tv_cancel_the_order);
                    viewHolder.tv_contact_the_seller = (TextView) convertView.findViewById(R.id.tv_contact_the_seller);
                    viewHolder.rl_to_be_share=(RelativeLayout) convertView.findViewById(R.id.rl_to_be_share);
                    viewHolder.tv_share=(TextView) convertView.findViewById(R.id.tv_share);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MyViewHolder) convertView.getTag();
                }
                MyOrderAllBean2 object = list.get(position);
                // An icon without "http" anywhere in it is treated as a relative path and prefixed
                // with ZzhtConstants.ZZHT_URL_TEST. Both paths load a 100 by 100 image with
                // DiskCacheStrategy.ALL, which caches the downloaded source and the resized
                // result; a null or blank icon shows the placeholder drawable.
                if(object!=null&& object.getSeller()!=null && !StringUtils.isBlank(list.get(position).getSeller().getIcon())){
                    if(!list.get(position).getSeller().getIcon().contains("http")){
                        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+""+list.get(position).getSeller().getIcon()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.civ);
                    }else{
                        Glide.with(context).load(list.get(position).getSeller().getIcon()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.civ);
                    }
                }else{
                    viewHolder.civ.setImageResource(R.drawable.zhanweitu);
                }
                // getSeller cannot be null here, because seller-less orders returned early at the
                // top of getView.
                viewHolder.pre_text_name.setText(list.get(position).getSeller().getNickname());
                viewHolder.rl_to_be_share.setVisibility(View.GONE);
                // Unlike TYPE_0, the refund label looks only at the first paid goods entry, so a
                // refund on a later entry still shows awaiting receipt.
                if(list.get(position).getStatus()==1){//待收货  &&  待分享
                    if (list != null && list.size() > 0) {
                        if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0) {
                            if(list.get(position).getPayGoodsInfo().get(0).getIsRefund()==1){//买家申请了退款（退款状态，1：退款，0：正常）
                                viewHolder.pre_text_typename.setText(R.string.str_buyer_apply);
                            }else{
                                viewHolder.pre_text_typename.setText(R.string.str_dsh);
                            }
                        }
                    }
                    viewHolder.new_add_btn.setVisibility(View.GONE);
                    viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                    // Group-buy check as in TYPE_0: with a cohere status of 0 the label shows
                    // people still needed, so 4 maximum and 1 joined give 3.
                    if(list.get(position).getCohereId()>0){
                        PayCohereBean cohereTeam = list.get(position).getCohere();
                        if(cohereTeam!=null){
                            if(cohereTeam.status==0){//待分享
                                viewHolder.rl_to_be_share.setVisibility(View.VISIBLE);
                                viewHolder.pre_text_typename.setText(String.valueOf("待分享,差" + (cohereTeam.maxParticipants - cohereTeam.participantsCount) + "人"));
                            }else{
                                viewHolder.pre_text_typename.setText(R.string.str_dsh);
                                viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                            }
                        }
                    }
                }else if(list.get(position).getStatus()==2){
                    // Status 2 (shipped) mirrors TYPE_0: confirm, extend and logistics are shown,
                    // evaluate is hidden, and confirm is re-enabled with the active style.
                    viewHolder.pre_text_typename.setText(R.string.str_yfh);
                    viewHolder.new_add_btn.setVisibility(View.VISIBLE);
                    viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                    viewHolder.evaluate.setVisibility(View.GONE);
                    viewHolder.make_sure.setVisibility(View.VISIBLE);
                    viewHolder.extension_get_goods.setVisibility(View.VISIBLE);
                    viewHolder.look_logistics_query_tv.setVisibility(View.VISIBLE);
                    viewHolder.make_sure.setText(R.string.str_make_sure_goods);
                    viewHolder.make_sure.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.make_sure.setBackgroundResource(R.drawable.button_select_fang);
                    viewHolder.make_sure.setClickable(true);
                    viewHolder.make_sure.setEnabled(true);
                }else if(list.get(position).getStatus()==3){//已完成
                    // Status 3 (completed) mirrors TYPE_0: confirm stays INVISIBLE and disabled,
                    // and evaluate is enabled only while isComment is 0.
                    viewHolder.pre_text_typename.setText(R.string.str_ywc);
                    viewHolder.new_add_btn.setVisibility(View.VISIBLE);
                    viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                    viewHolder.evaluate.setVisibility(View.VISIBLE);
                    viewHolder.make_sure.setVisibility(View.INVISIBLE);
                    viewHolder.extension_get_goods.setVisibility(View.GONE);
                    viewHolder.look_logistics_query_tv.setVisibility(View.VISIBLE);
                    viewHolder.make_sure.setText(R.string.str_yqr);
                    viewHolder.make_sure.setTextColor(context.getResources().getColor(R.color.liujiu));
                    viewHolder.make_sure.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
                    //设置点击效果，不可点击
                    viewHolder.make_sure.setClickable(false);
                    viewHolder.make_sure.setEnabled(false);
                    if(list.get(position).getIsComment()==0){//1已评论    0：未评论
                        viewHolder.evaluate.setText(R.string.str_evaluate_s);
                        viewHolder.evaluate.setClickable(true);
                        viewHolder.evaluate.setEnabled(true);
                        viewHolder.evaluate.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.evaluate.setBackgroundResource(R.drawable.button_select_fang);
                    }else{
                        viewHolder.evaluate.setText(R.string.str_yet_evaluate);
                        viewHolder.evaluate.setClickable(false);
                        viewHolder.evaluate.setEnabled(false);
                        viewHolder.evaluate.setTextColor(context.getResources().getColor(R.color.liujiu));
                        viewHolder.evaluate.setBackgroundResource(R.drawable.textview_biankuang_hui_fang);
                    }
                }else if(list.get(position).getStatus()==0){//待付款
                    // Status 0 mirrors TYPE_0: the payment panel shows only while cancelStatus is
                    // 0; otherwise the cancelled label is shown instead.
                    viewHolder.new_add_btn.setVisibility(View.GONE);
                    if(list.get(position).getCancelStatus()==0){//取消状态（0:正常，1：取消）
                        viewHolder.pre_text_typename.setText(R.string.str_dfk);
                        viewHolder.rl_to_be_paid.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.pre_text_typename.setText(R.string.str_order_cancel);
                        viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                    }
                }else{
                    viewHolder.pre_text_typename.setVisibility(View.GONE);
                    viewHolder.new_add_btn.setVisibility(View.GONE);
                    viewHolder.rl_to_be_paid.setVisibility(View.GONE);
                }
                // The first goods image follows the icon's rule: without "http" it is prefixed
                // with ZZHT_URL_TEST. It loads at 200 by 200 with the placeholder shown while
                // loading and on error, and dontAnimate skips Glide's fade so recycled rows switch
                // images at once. A null image loads ZzhtConstants.DEFAULT_ICON.
                if(list.get(position).getPayGoodsInfo()!=null && list.get(position).getPayGoodsInfo().size()>0 && list.get(position).getPayGoodsInfo().get(0)!=null){
                    if(list.get(position).getPayGoodsInfo().get(0).getImage()!=null){
                        if(!list.get(position).getPayGoodsInfo().get(0).getImage().contains("http")){
                            Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+""+list.get(position).getPayGoodsInfo().get(0).getImage()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.live_righdom_img_commodity);
                        }else{
                            Glide.with(context).load(list.get(position).getPayGoodsInfo().get(0).getImage()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.live_righdom_img_commodity);
                        }
                    }else{
                        Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.live_righdom_img_commodity);
                    }

                    // Title: U+FFFC, the object replacement character that stands in for embedded
                    // objects in rich text, is removed from the name; a null name clears the
                    // title.
                    if(list.get(position).getPayGoodsInfo().get(0).getName()!=null){
                        String str = list.get(position).getPayGoodsInfo().get(0).getName()+"";
                        str = str.replaceAll("\uFFFC","");
                        viewHolder.live_righdom_text_commodity_title.setText(str);
                    }else{
                        viewHolder.live_righdom_text_commodity_title.setText("");
                    }
                    // Size line: the str_goods_size_ label followed by the size, or the label
                    // alone when the size is null.
                    if(list.get(position).getPayGoodsInfo().get(0).getSize()!=null){
                        viewHolder.live_righdom_text_guige.setText(context.getString(R.string.str_goods_size_)+list.get(position).getPayGoodsInfo().get(0).getSize());
                    }else{
                        viewHolder.live_righdom_text_guige.setText(context.getString(R.string.str_goods_size_));
                    }
                }else{
                    // With no usable goods entry the image falls back to DEFAULT_ICON and the
                    // title is cleared.
                    Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.live_righdom_img_commodity);
                    viewHolder.live_righdom_text_commodity_title.setText("");
                }
                // The unit price shown is price plus delegate cost, both from the first goods
                // entry. A null or empty goods list shows no price.
                if (list.get(position).getPayGoodsInfo() != null && list.get(position).getPayGoodsInfo().size() > 0) {
                    // If price and delegate cost are numbers, Java adds them first and the
                    // trailing empty string only turns the sum into text, so 99 and 10 show 109.
                    viewHolder.live_righdom_text_price.setText(list.get(position).getPayGoodsInfo().get(0).getPrice() + list.get(position).getPayGoodsInfo().get(0).getDelegate_cost() + "");
                } else {
                    viewHolder.live_righdom_text_price.setText("");
                }
                int numt = 0;
                // Counted over every paid goods entry, not only the first one shown above, so
                // entries with num 1 and 2 show 3.
                for (int n = 0; list.get(position).getPayGoodsInfo() != null && n < list.get(position).getPayGoodsInfo().size(); n++) {
                    numt = numt + list.get(position).getPayGoodsInfo().get(n).getNum();
                }
                viewHolder.tv_num.setText(context.getString(R.string.str_gong) + numt+context.getString(R.string.str_shop_price));
                // Same hundredths conversion as TYPE_0: 5000 shows 50.0 after the str_qian prefix.
                float amountFloat = (float) (list.get(position).getAmount() * 1.0);
                float amount = (float) (amountFloat / 100.0);
                viewHolder.tv_price.setText(context.getString(R.string.str_qian)+amount);
                // Only this layout wires mOnItemClickLitener, on ll_all_order; all_order_layout3
                // reports separately through the all-order callback.
                if(mOnItemClickLitener != null){
                    viewHolder.ll_all_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(viewHolder.ll_all_order,position);//设置全部订单条目点击事件
                        }
                    });
                }
                if(mOnItemCivClickLitener != null){
                    viewHolder.civ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemCivClickLitener.onItemClick(viewHolder.civ,position);
                        }
                    });
                }
                if(mOnItemAllOrderClickLitener != null){
                    viewHolder.all_order_layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemAllOrderClickLitener.onItemAllOrderClick(viewHolder.all_order_layout3,position);//设置全部订单条目点击事件
                        }
                    });
                }
                if(mOnItemMakeSureClickLitener != null){
                    viewHolder.make_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemMakeSureClickLitener.onItemMakeSureClick(viewHolder.make_sure,position);
                        }
                    });
                }
                if(mOnItemExtensionClickLitener != null){
                    viewHolder.extension_get_goods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemExtensionClickLitener.onItemExtensionClick(viewHolder.extension_get_goods,position);
                        }
                    });
                }
                if(mOnItemEvaluateClickLitener != null){
                    viewHolder.evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemEvaluateClickLitener.onItemEvaluateClick(viewHolder.evaluate,position);
                        }
                    });
                }
                if(mOnItemLogisticsQuery != null){
                    viewHolder.look_logistics_query_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemLogisticsQuery.onItemLogisticsQuery(viewHolder.look_logistics_query_tv,position);
                        }
                    });
                }
                if(mOnItemImmediatePayment != null){
                    viewHolder.tv_immediate_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemImmediatePayment.onItemImmediatePayment(viewHolder.tv_immediate_payment,position);
                        }
                    });
                }
                if(mOnItemCancelTheOrder != null){
                    viewHolder.tv_cancel_the_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This check re-reads the field when tapped, so a cancel callback
                            // cleared after binding turns the tap into a no-op.
                            if(mOnItemCancelTheOrder != null){
                                mOnItemCancelTheOrder.onItemCancelTheOrder(viewHolder.tv_cancel_the_order,position);
                            }
                        }
                    });
                }
                if(mOnItemContactTheSeller != null){
                    viewHolder.tv_contact_the_seller.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemContactTheSeller.onItemContactTheSeller(viewHolder.tv_contact_the_seller,position);
                        }
                    });
                }
                if (mOnItemShare != null) {
                    viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemShare.onItemShareClick(viewHolder.tv_share, position);//立即分享
                        }
                    });
                }
                break;
        }
        // Both types return the inflated or recycled view, with its holder kept in the tag for the
        // next bind.
        return convertView;
    }

    /**
     * Setters only store the callback. Rows already bound pick it up on their next getView, so
     * register callbacks before the list first draws, or call notifyDataSetChanged afterwards.
     */
    public void setOnItemMakeSureClickLitener(OnItemMakeSureClickLitener mOnItemMakeSureClickLitener) {
        this.mOnItemMakeSureClickLitener = mOnItemMakeSureClickLitener;
    }
    public void setOnItemExtensionClickLitener(OnItemExtensionClickLitener mOnItemExtensionClickLitener) {
        this.mOnItemExtensionClickLitener = mOnItemExtensionClickLitener;
    }
    public void setOnItemEvaluateClickLitener(OnItemEvaluateClickLitener mOnItemEvaluateClickLitener) {
        this.mOnItemEvaluateClickLitener = mOnItemEvaluateClickLitener;
    }

    public void setOnItemCivClickLitener(OnItemCivClickLitener mOnItemCivClickLitener) {
        this.mOnItemCivClickLitener = mOnItemCivClickLitener;
    }

    public void setOnItemAllOrderClickLitener(OnItemAllOrderClickLitener mOnItemAllOrderClickLitener) {
        this.mOnItemAllOrderClickLitener = mOnItemAllOrderClickLitener;
    }

    public void setOnItemflOrderClickLitener(OnItemflOrderClickLitener mOnItemflOrderClickLitener) {
        this.mOnItemflOrderClickLitener = mOnItemflOrderClickLitener;
    }

    public void setOnItemLogisticsQuery(OnItemLogisticsQuery mOnItemLogisticsQuery) {
        this.mOnItemLogisticsQuery = mOnItemLogisticsQuery;
    }

    public void setOnItemImmediatePayment(onItemImmediatePayment mOnItemImmediatePayment) {
        this.mOnItemImmediatePayment = mOnItemImmediatePayment;
    }

    /**
     * Stores the cancel-order callback that both layouts attach to their cancel button.
     */
    public void setOnItemICancelTheOrder(onItemCancelTheOrder mOnItemCancelTheOrder) {
        this.mOnItemCancelTheOrder = mOnItemCancelTheOrder;
    }

    public void setOnItemContactTheSeller(onItemContactTheSeller mOnItemContactTheSeller) {
        this.mOnItemContactTheSeller = mOnItemContactTheSeller;
    }

    public void setOnItemShare(onItemShare onItemShare) {
        mOnItemShare = onItemShare;
    }

    /**
     * Callback interfaces: each receives the tapped view and the adapter position of its order, so
     * the host can look the order up with getItem.
     */
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }
    public interface OnItemMakeSureClickLitener{
        void onItemMakeSureClick(View view, int position);
    }
    public interface OnItemExtensionClickLitener{
        void onItemExtensionClick(View view, int position);
    }
    public interface OnItemEvaluateClickLitener{
        void onItemEvaluateClick(View view, int position);
    }
    /**
     * Head image tap; both layouts attach it to their head image view.
     */
    public interface OnItemCivClickLitener{
        void onItemClick(View view, int position);
    }
    public interface OnItemAllOrderClickLitener{
        void onItemAllOrderClick(View view, int position);
    }
    /**
     * Reported only by the TYPE_0 layout, from its fl_to view.
     */
    public interface OnItemflOrderClickLitener{
        void onItemflOrderClick(View view, int position);
    }
    public interface OnItemLogisticsQuery{
        void onItemLogisticsQuery(View view, int position);
    }
    public interface onItemImmediatePayment{//立即支付
        void onItemImmediatePayment(View view, int position);
    }
    public interface onItemCancelTheOrder{//取消订单
        void onItemCancelTheOrder(View view, int position);
    }
    public interface onItemContactTheSeller{//联系卖家
        void onItemContactTheSeller(View view, int position);
    }
    public interface onItemShare {
        void onItemShareClick(View view, int position);
    }
    /**
     * View cache for TYPE_0 rows, filled once when all_order_layout2 is inflated and kept as the
     * row's tag.
     */
    private class MyViewTwoHolder{
        private CircleImageView civ;
        private TextView pre_text_name;
        private TextView pre_text_typename;
        private TextView tv_num;
        private TextView tv_price;
        private RecyclerView recycler_goods_order;
        private LinearLayout all_order_layout2;
        private LinearLayout fl_to;
        private RelativeLayout rl_add_new_;
        private TextView make_sure_2;
        private TextView extension_get_goods_2;
        private TextView evaluate_2;
        private TextView logistics_query_tv;
        RelativeLayout rl_to_be_paid_1;
        TextView tv_immediate_payment_1;
        TextView tv_cancel_the_order_1;
        TextView tv_contact_the_seller_1;
        RelativeLayout rl_to_be_share;
        TextView tv_share;
    }
    /**
     * View cache for TYPE_1 rows from all_order_layout3. In place of the image list it holds the
     * single goods image, title, size and unit price views.
     */
    private class MyViewHolder{
        CircleImageView civ;
        TextView pre_text_name;
        TextView pre_text_typename;
        TextView tv_num;
        TextView tv_price;
        ImageView live_righdom_img_commodity;
        TextView live_righdom_text_commodity_title;
        TextView live_righdom_text_guige;
        TextView live_righdom_text_price;
        LinearLayout ll_all_order;
        TextView make_sure;
        TextView extension_get_goods;
        TextView evaluate;
        TextView look_logistics_query_tv;
        LinearLayout all_order_layout3;
        RelativeLayout new_add_btn;
        RelativeLayout rl_to_be_paid;
        TextView tv_immediate_payment;
        TextView tv_cancel_the_order;
        TextView tv_contact_the_seller;
        RelativeLayout rl_to_be_share;
        TextView tv_share;
    }
}
