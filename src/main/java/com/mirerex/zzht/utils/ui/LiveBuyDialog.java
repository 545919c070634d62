/*
 * Shows a bottom-sheet style dialog listing the goods passed in, where the viewer checks rows,
 * changes quantities and picks a size, while a running item count and total price stay in step
 * with the list. Adapter callbacks for add, reduce, checkbox and size button change the shared
 * BuyListBean entries and the spNum and gjPrice fields, then refresh the adapter and the two
 * summary TextViews. Picking a size opens a StandardDialog over the same list; when it closes, the
 * count and total are rebuilt from every checked row. The checkout button starts
 * BuyNewOrderAcitvity with the whole list, but only when the count is non-zero.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

// 直播观众下单弹窗
public class LiveBuyDialog extends Dialog {

    private ImageView imgClose;
    private ListView listView;
    private LiveJsDiaAdapter adapter;
    private Button butJS;
    private TextView textGJ;
    private TextView textPrice;
    /**
     * Scratch value used only to round gjPrice to two decimals after each single-step change.
     */
    private BigDecimal bigPrice;
    private Context context;
    /**
     * Most recent size picker; onStandDialog replaces it with a new instance on every call.
     */
    private StandardDialog standardDialog;
    private Activity activity;
    /**
     * Reused by both the image and title tap handlers; each tap overwrites it.
     */
    private Intent intent;
    /**
     * 把直播传进来的商品列表拿过去
     */
    private ArrayList<BuyListBean> mList = new ArrayList<BuyListBean>();
    /**
     * Sum of getNum over checked rows; handlers adjust it by steps, while the constructor and the
     * picker's dismiss handler rebuild it from scratch.
     */
    private int spNum = 0;
    /**
     * Sum of num times the price of the row's chosen size entity over checked rows, e.g. 2 × 9.9
     * plus 1 × 5 gives 24.8; kept as a float.
     */
    private float gjPrice;
    /**
     * 规格集合
     */
    private List<String> ggList = new ArrayList<String>();
    /**
     * 让弹窗只开一次
     */
    private boolean isClick1 = true, isClick2 = true;
    /**
     * liveId, zbId and strType are not read here except to be forwarded unchanged as extras to the
     * order screen.
     */
    private int liveId;
    private int zbId;
    private String strType;
    private View popView;

    /**
     * mList is kept by reference, so every change the dialog makes to a bean is also visible to
     * the caller's list.
     */
    public LiveBuyDialog(Context context, int theme, ArrayList<BuyListBean> mList, Activity activity,
                         int liveId, int zbId, String strType) {
        super(context, theme);
        this.context = context;
        this.mList = mList;
        this.activity = activity;
        this.liveId = liveId;
        this.zbId = zbId;
        this.strType = strType;
        // Must run before initView, because findViewById searches this layout and would return
        // null without it.
        this.setContentView(R.layout.live_rightdom_listview2);
        popView = LayoutInflater.from(context).inflate(R.layout.live_js_dg_pop_size, null);
        Log.i("sssd", "crate");
        initView();
    }

    @Override
    public void hide() {
        // Only logs; hide keeps the dialog instance and its state, unlike dismiss.
        super.hide();
        Log.i("sssd", "hida");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("sssd", "statt");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Binds the views, computes the starting totals from rows already checked, then wires every
     * adapter and button handler to the shared list and counters.
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.live_paydia_listview2);
        imgClose = (ImageView) findViewById(R.id.live_rddg_img_close);
        butJS = (Button) findViewById(R.id.live_rddg_but_js);
        textGJ = (TextView) findViewById(R.id.live_rddg_text_gj);
        textPrice = (TextView) findViewById(R.id.live_rddg_text_price);
        // The adapter reads the same list, so mutating a bean and calling notifyDataSetChanged is
        // enough to redraw a row.
        adapter = new LiveJsDiaAdapter(context, mList);
        listView.setAdapter(adapter);
        adapter.setmOnImgTitleClickLitener(new LiveJsDiaAdapter.OnImgTitleClickLitener() {
            // The image and title taps behave the same: open the detail screen for the goods at
            // that row, with goodsId turned into a String by concatenation.
            @Override
            public void onImgClick(View view, int postion) {
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", mList.get(postion).getGoodsid() + "");
                context.startActivity(intent);
            }

            @Override
            public void onTitleClick(View view, int postion) {
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", mList.get(postion).getGoodsid() + "");
                context.startActivity(intent);
            }
        });
        // getChecknum is used as an index into getGoodsSizesEntities, so each checked row needs a
        // size list long enough for that index.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).ischeck()) {
                spNum += mList.get(i).getNum();
                /**
                 * 这里是价格
                 */
                gjPrice += mList.get(i).getNum() * mList.get(i).getGoodsSizesEntities().get(mList.get(i).
                        getChecknum()).getPrice();
            }
        }
        // Marks the button as active only when something is selected; otherwise the colour from
        // the layout stays.
        if (spNum > 0) {
            butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
        }
        textGJ.setText("共" + spNum + "件商品");
        // Shows the raw float sum here; the two-decimal rounding happens only in the step
        // handlers.
        textPrice.setText(" ¥ " + gjPrice);
        /**
         * 这里的关闭点击
         */
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveBuyDialog.this.dismiss();
            }
        });
        /**
         * 这里是加
         */
        adapter.setmOnAddClickLitener(new LiveJsDiaAdapter.mOnAddClickLitener() {

            // Only rows whose status is 0 react. A checked row gains one unit and one unit price;
            // an unchecked row becomes checked with quantity 1 and defaults to the first size
            // entity.
            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).getStatus() == 0) {
                    if (mList.get(position).ischeck()) {
                        spNum++;
                        // n is the old quantity plus one; it is written back only after the total
                        // is updated.
                        int n = mList.get(position).getNum(); // 加者是在原来的基础上加1
                        n = n + 1; // 现在的件数
                        gjPrice = gjPrice + mList.get(position).getGoodsSizesEntities().get
                                (mList.get(position).getChecknum()).getPrice();
                        bigPrice = new BigDecimal(gjPrice);
                        // Rounds half up to two places and converts back to float, e.g. 19.800001
                        // becomes 19.80, stored as the nearest float.
                        gjPrice = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mList.get(position).setNum(n);
                        textGJ.setText("共" + spNum + "件商品");
                        textPrice.setText(" ¥ " + gjPrice);
                        adapter.notifyDataSetChanged();
                        butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                    } else {
                        mList.get(position).setIscheck(true);
                        mList.get(position).setNum(1);
                        spNum++;
                        // The price comes from the getChecknum index, which is 0 for a row that
                        // reduce or uncheck has reset.
                        gjPrice = gjPrice + mList.get(position).getGoodsSizesEntities().get(mList.get(position)
                                .getChecknum()).getPrice();
                        bigPrice = new BigDecimal(gjPrice);
                        gjPrice = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        textGJ.setText("共" + spNum + "件商品");
                        textPrice.setText(" ¥ " + gjPrice);
                        // Defaults the size name and id to entity 0, which requires at least one
                        // size entity for the row.
                        mList.get(position).setChecksize(mList.get(position).getGoodsSizesEntities().get(0).getName());
                        mList.get(position).setChecksizeid(mList.get(position).getGoodsSizesEntities().get(0).getSizeId());
                        adapter.notifyDataSetChanged();
                        butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                    }
                }
            }
        });
        /**
         * 这里是减
         */
        adapter.setmOnReduceClickLitener(new LiveJsDiaAdapter.mOnReduceClickLitener() {

            // Only rows whose status is 0 react. At quantity 1 the row is removed: it is
            // unchecked, and its quantity, placeholder label, size id and size index are reset.
            // Above 1 the quantity drops by one. At 0 nothing changes.
            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).getStatus() == 0) {
                    if (mList.get(position).getNum() == 1) {
                        spNum--;
                        // Subtracts one unit price of the chosen size, matching what add put in.
                        gjPrice = gjPrice - mList.get(position).getGoodsSizesEntities().get(mList.get
                                (position).getChecknum()).getPrice();
                        bigPrice = new BigDecimal(gjPrice);
                        gjPrice = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        textGJ.setText("共" + spNum + "件商品");
                        textPrice.setText(" ¥ " + gjPrice);
                        mList.get(position).setIscheck(false);
                        mList.get(position).setNum(0);
                        mList.get(position).setChecksize("规格");
                        mList.get(position).setChecksizeid(0);
                        mList.get(position).setChecknum(0);
                        adapter.notifyDataSetChanged();

                        butJS.setBackgroundColor(context.getResources().getColor(R.color.colorLabelRedActive));
                    } else if (mList.get(position).getNum() != 0) {
                        int n = mList.get(position).getNum(); // 原来的件数在这个基础上减1
                        spNum--;
                        n = n - 1; // 现在的件数了
                        gjPrice = gjPrice - mList.get(position).getGoodsSizesEntities().get(mList.get
                                (position).getChecknum()).getPrice();
                        bigPrice = new BigDecimal(gjPrice);
                        gjPrice = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mList.get(position).setNum(n);
                        textGJ.setText("共" + spNum + "件商品");
                        textPrice.setText(" ¥ " + gjPrice);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**
         * 这里是复选框
         */
        adapter.setmOnCheckBoxClickLitener(new LiveJsDiaAdapter.mOnCheckBoxClickLitener() {

            // Only rows whose status is 0 react. Tapping a checked row removes all of its units at
            // once. Tapping an unchecked row opens the size picker instead of checking it
            // directly. Rows with any other status are forced unchecked.
            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).getStatus() == 0) {
                    if (mList.get(position).ischeck()) {
                        // 取消选中，去掉该商品的全部件数
                        spNum = spNum - mList.get(position).getNum();
                        textGJ.setText("共" + spNum + "件商品");
                        // Removes the whole line total, e.g. quantity 3 at 12.5 subtracts 37.5.
                        gjPrice = gjPrice - (mList.get(position).getGoodsSizesEntities().get(mList.get(position)
                                .getChecknum()).getPrice() * (mList.get(position).getNum()));
                        bigPrice = new BigDecimal(gjPrice);
                        gjPrice = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        textPrice.setText(" ¥ " + gjPrice);
                        mList.get(position).setIscheck(false);
                        mList.get(position).setChecksize("规格");
                        mList.get(position).setChecksizeid(0);
                        mList.get(position).setNum(0);
                        mList.get(position).setChecknum(0);
                        // Picks the button colour from the remaining count after this row is
                        // removed.
                        if (spNum > 0) {
                            butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                        } else if (spNum == 0) {
                            butJS.setBackgroundColor(context.getResources().getColor(R.color.colorLabelRedActive));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // 选择尺码
                        if (isClick2) {
                            isClick2 = false;
                            onStandDialog(position);
                        }
                    }
                } else {
                    // Rows with a non-zero status cannot be selected, so any check is cleared and
                    // the list redrawn.
                    mList.get(position).setIscheck(false);
                    adapter.notifyDataSetChanged();
                }
            }

        });
        /**
         * 选择规格（点击后出现一个dislog）
         */
        adapter.mOnButGGClickLitener(new LiveJsDiaAdapter.mOnButGGClickLitener() {
            @Override
            public void onItemClick(View view, int adapposition) {
                // isClick1 blocks reopening from the size button until the dismiss handler sets it
                // back.
                if (isClick1) {
                    isClick1 = false;
                    // Cleared first so that size names from an earlier row do not pile up.
                    ggList.clear();
                    for (int i = 0; i < mList.get(adapposition).getGoodsSizesEntities().size(); i++) {
                        ggList.add(mList.get(adapposition).getGoodsSizesEntities().get(i).getName());
                        Log.i("sssd", ggList.get(i));
                    }
                    onStandDialog(adapposition);
                }
            }
        });
        // Does nothing when no units are selected.
        butJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spNum != 0) {
                    MobclickAgent.onEvent(context, "live_buy_btn");
                    Intent intent = new Intent(context, BuyNewOrderAcitvity.class);
                    intent.putExtra("distinguish", "other");
                    intent.putExtra("zbId", zbId);
                    intent.putExtra("strType", strType);
                    intent.putExtra("liveId", liveId);
                    // An ArrayList goes through the Serializable overload of putExtra, so every
                    // BuyListBean in it must be serializable.
                    intent.putExtra("goodsList", mList);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a fresh picker for the row, as wide as the screen and anchored to the bottom. Its
     * dismiss handler is the only place that frees both open guards.
     */
    private void onStandDialog(int adapposition) {
        standardDialog = new StandardDialog(context, R.style.host_info_dlg,
                mList, adapposition);
        // The cast requires the dialog's context to be an Activity; any other context throws
        // ClassCastException here.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = standardDialog
                .getWindow().getAttributes();
        // Sets the width in pixels on the window's attribute object before show.
        lp.width = d.getWidth(); // 宽度
        Window dialogWindow = standardDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        standardDialog.show();
        // The picker may change checks, quantities or the size index, so the totals are rebuilt
        // from every row instead of adjusted.
        standardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both guards are reset, so either the checkbox or the size button can open the
                // picker again.
                isClick1 = true;
                isClick2 = true;
                spNum = 0;
                gjPrice = 0f;
                adapter.notifyDataSetChanged();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).ischeck()) {
                        spNum += mList.get(i).getNum();
                        gjPrice += mList.get(i).getNum() * mList.get(i).getGoodsSizesEntities().get(mList.get(i).getChecknum()).getPrice();
                    }
                }
                // Only sets the active colour; a zero count leaves whatever colour the button had
                // before.
                if (spNum > 0) {
                    butJS.setBackgroundColor(context.getResources().getColor(R.color.tabhost_text_color));
                }
                textGJ.setText("共" + spNum + "件商品");
                textPrice.setText(" ¥ " + gjPrice);
            }
        });
    }
}
