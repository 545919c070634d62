/*
 * Shows a dialog listing live-room goods, each with a quantity, a chosen size and a checked flag,
 * and keeps a running item count and total price that it can pass on to an order screen. The
 * constructor stores the goods list and ids, sets the layout and calls initView, which binds the
 * views and registers every adapter callback. The count and price fields are shared by all
 * callbacks: add, reduce and checkbox taps adjust them one unit at a time, while start-up and the
 * size dialog's dismissal rebuild them from the list. The same list object is handed to the
 * adapter, the size dialog and the order intent, so their edits to its items drive these totals.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.LiveJsDiaAdapter;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LiveBuyDialog2 extends Dialog {
    private ListView listView;
    private ImageView imgClose;
    private Button butJS;
    private TextView textGJ, textPrice;
    private LiveJsDiaAdapter adapter;
    private Context context;
    private View popView;
    private StandardDialog standardDialog;
    /**
     * Replaced in the constructor by the caller's list, which must really be an ArrayList or the
     * cast throws ClassCastException.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();
    /**
     * Refilled with the size names of one item each time its size button is tapped; here it is
     * only logged.
     */
    private List<String> ggList = new ArrayList<>();
    /**
     * Sum of quantities over checked items; the checkout button only starts an order while this is
     * non-zero.
     */
    private int spNum = 0;
    private Activity activity;
    private Intent intent;
    private int liveId;//直播间id
    private int zbId;//主播id
    /**
     * Running total shown in textPrice, computed as unit price of the chosen size times quantity
     * over checked items.
     */
    private float gjPrice;//计算钱
    private BigDecimal totalPriceDecimal;
    private String strType;

    public LiveBuyDialog2(Context context, int theme, List<BuyListBean> list, Activity activity, int liveId, int zbId, String strType) {
        super(context, theme);
        this.context = context;
        // Keeps the caller's list object itself, so quantity and size changes made here are
        // visible to the caller.
        this.mList = (ArrayList<BuyListBean>) list;
        this.activity = activity;
        this.liveId = liveId;
        this.zbId = zbId;
        this.strType = strType;
        setContentView(R.layout.comm_js_dialog);
        popView = LayoutInflater.from(context).inflate(R.layout.live_js_dg_pop_size, null);
        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.comm_paydia_listview2);
        imgClose = (ImageView) findViewById(R.id.comm_rddg_img_close);
        butJS = (Button) findViewById(R.id.comm_rddg_but_js);
        textGJ = (TextView) findViewById(R.id.comm_rddg_text_gj);
        textPrice = (TextView) findViewById(R.id.comm_rddg_text_price);
        adapter = new LiveJsDiaAdapter(context, mList);
        listView.setAdapter(adapter);
        // Image and title taps do the same thing: open the details screen for that row's goodsId.
        adapter.setmOnImgTitleClickLitener(new LiveJsDiaAdapter.OnImgTitleClickLitener() {
            @Override
            public void onImgClick(View view, int postion) {
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", mList.get(postion).getGoodsid());
                context.startActivity(intent);
            }

            @Override
            public void onTitleClick(View view, int postion) {
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", mList.get(postion).getGoodsid());
                context.startActivity(intent);
            }
        });
        //初始化商品数量
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).ischeck()) {
                spNum += mList.get(i).getNum();
                // getChecknum is used as an index into the item's size list, so it must be in
                // range or get throws IndexOutOfBoundsException.
                float Jgprice = mList.get(i).getGoodsSizesEntities().get(mList.get(i).getChecknum()).getPrice();//单价
                gjPrice += Jgprice * mList.get(i).getNum();
            }
        }
        //结算按钮颜色
        if (spNum > 0) {
            butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
        }
        textGJ.setText("共" + spNum + "件商品");
        textPrice.setText(" ¥ " + gjPrice);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //经adapter，第几个数据背点了
        adapter.setmOnAddClickLitener(new LiveJsDiaAdapter.mOnAddClickLitener() {
            @Override
            public void onItemClick(View view, int postion) {
                int num = 0;
                if (mList.get(postion).ischeck()) {
                    //增加操作
                    spNum += 1;
                    num = mList.get(postion).getNum();
                    num += 1;
                    float jg = mList.get(postion).getGoodsSizesEntities().get(mList.get(postion).getChecknum()).getPrice();
                    gjPrice += jg;
                    // new BigDecimal(float) carries the float's binary error, and rounding HALF_UP
                    // to 2 places removes it. For example, 19.800001 becomes 19.80 and then 19.8f,
                    // so the label shows "19.8".
                    totalPriceDecimal = new BigDecimal(gjPrice);
                    gjPrice = totalPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .floatValue();

                    // The quantity is written back before notifyDataSetChanged so the redrawn row
                    // shows the new number.
                    mList.get(postion).setNum(num);
                    textGJ.setText("共" + spNum + "件商品");
                    textPrice.setText(" ¥ " + gjPrice);
                    adapter.notifyDataSetChanged();
                    //结算按钮颜色
                    butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                } else {
                    mList.get(postion).setIscheck(true);
                    mList.get(postion).setNum(1);
                    spNum += 1;
                    float jg = mList.get(postion).getGoodsSizesEntities().get(mList.get(postion).getChecknum()).getPrice();
                    gjPrice += jg;
                    totalPriceDecimal = new BigDecimal(gjPrice);
                    gjPrice = totalPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .floatValue();
                    textGJ.setText("共" + spNum + "件商品");
                    textPrice.setText(" ¥ " + gjPrice);
                    // Selects the first size and copies its name and sizeId into the item, so the
                    // order screen receives a concrete size.
                    mList.get(postion).setChecknum(0);
                    mList.get(postion).setChecksize(mList.get(postion).
                            getGoodsSizesEntities().get(mList.get(postion).getChecknum()).getName());
                    mList.get(postion).setChecksizeid(mList.get(postion).
                            getGoodsSizesEntities().get(mList.get(postion).getChecknum()).getSizeId());
                    adapter.notifyDataSetChanged();
                    //结算按钮颜色
                    butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                }
            }
        });
        //减按钮
        adapter.setmOnReduceClickLitener(new LiveJsDiaAdapter.mOnReduceClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                int num = 0;
                if (mList.get(position).getNum() == 1 || mList.get(position).getNum() == 0) {
                    return;
                }
                num = mList.get(position).getNum();
                //减操作
                spNum -= 1;
                num = num - 1;
                float jg = mList.get(position).getGoodsSizesEntities().get(mList.get(position).getChecknum()).getPrice();
                gjPrice -= jg;
                totalPriceDecimal = new BigDecimal(gjPrice);
                gjPrice = totalPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .floatValue();
                mList.get(position).setNum(num);
                textGJ.setText("共" + spNum + "件商品");
                textPrice.setText(" ¥ " + gjPrice);
                adapter.notifyDataSetChanged();
            }
        });
        // Checkbox tap: on an already checked item it closes the whole dialog rather than
        // unchecking it. On an unchecked item it checks it with quantity 1 at size 0 and adds one
        // unit price.
        adapter.setmOnCheckBoxClickLitener(new LiveJsDiaAdapter.mOnCheckBoxClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).ischeck()) {
                    dismiss();
                } else {
                    spNum += 1;
                    float jg = mList.get(position).getGoodsSizesEntities().get(mList.get(position).getChecknum()).getPrice();
                    gjPrice += jg;
                    totalPriceDecimal = new BigDecimal(gjPrice);
                    gjPrice = totalPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .floatValue();
                    textGJ.setText("共" + spNum + "件商品");
                    textPrice.setText("¥ " + gjPrice);
                    mList.get(position).setChecknum(0);
                    mList.get(position).setIscheck(true);
                    mList.get(position).setChecksize(mList.get(position).
                            getGoodsSizesEntities().get(mList.get(position).getChecknum()).getName());
                    mList.get(position).setChecksizeid(mList.get(position).
                            getGoodsSizesEntities().get(mList.get(position).getChecknum()).getSizeId());
                    mList.get(position).setNum(1);
                    //结算按钮颜色
                    if (spNum > 0) {
                        butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                    } else if (spNum == 0) {
                        butJS.setBackgroundColor(context.getResources().getColor(R.color.colorLabelRedActive));
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // Size tap: opens StandardDialog on the same list and row position, and rebuilds the
        // totals when that dialog closes.
        adapter.mOnButGGClickLitener(new LiveJsDiaAdapter.mOnButGGClickLitener() {
            @Override
            public void onItemClick(View view, final int adapposition) {
                ggList.clear();
                for (int i = 0; i < mList.get(adapposition).getGoodsSizesEntities().size(); i++) {
                    ggList.add(mList.get(adapposition).getGoodsSizesEntities().get(i).getName());
                    Log.i("sssd", ggList.get(i));
                }
                standardDialog = new StandardDialog(context, R.style.host_info_dlg, mList, adapposition);
                // Casts context to Activity, so the dialog must be built with an Activity context
                // or this throws ClassCastException.
                WindowManager windowManager = ((Activity) context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = standardDialog.getWindow().getAttributes();
                // Sets the width to the full display width; the dialog sits at the bottom of the
                // screen.
                lp.width = display.getWidth(); //设置宽度
                standardDialog.getWindow().setGravity(Gravity.BOTTOM);
                standardDialog.show();
                // The listener is set after show(), which still works because it is only called on
                // dismissal.
                standardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // StandardDialog may change any item's size or quantity through the shared
                        // list. So the totals are zeroed and summed again here, the same way as at
                        // start-up and without rounding, rather than adjusted one unit at a time.
                        spNum = 0;
                        gjPrice = 0;
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).ischeck()) {
                                spNum += mList.get(i).getNum();
                                float jg = mList.get(i).getGoodsSizesEntities().get(mList.get(i).getChecknum()).getPrice();
                                gjPrice += jg * mList.get(i).getNum();
                            }
                        }
                        //结算按钮颜色
                        if (spNum > 0) {
                            butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                        }
                        textGJ.setText("共" + spNum + "件商品");
                        textPrice.setText(" ¥ " + gjPrice);
                    }
                });
            }
        });
        //提交订单
        butJS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing while no items are counted. Otherwise it logs the analytics event
                // and passes the whole list, unchecked items included, with the anchor id, room id
                // and strType to the order screen.
                if (spNum != 0) {
                    MobclickAgent.onEvent(context, "live_buy_btn");
                    Intent intent = new Intent(context, BuyNewOrderAcitvity.class);
                    intent.putExtra("distinguish", "other");
                    intent.putExtra("zbId", zbId);
                    intent.putExtra("strType", strType);
                    intent.putExtra("liveId", liveId);
                    intent.putExtra("goodsList", mList);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void getPopWin(View view, int position) {

    }
}
