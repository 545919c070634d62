/*
 * All network work goes through SellerGrodHelper, which answers on two onSuccess overloads keyed
 * by typeCode. Code 1 carries both the header totals (as an object) and a page of demands (as a
 * list), code 2 confirms an offer, and code 66 confirms the receive-switch toggle. The adapter
 * renders an accumulated demandList, while intStart, isEnd and isRequest together drive paging so
 * that only one page request is out at a time. isWant is read from and written back to the
 * ZzhtShare preferences, and onError resets the guards of whichever request failed.
 */
package com.mirerex.zzht.activity.mybuy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.MyBuyAllDemandNew;
import com.mirerex.zzht.utils.AnimUtils;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.zzhtpresenters.SellerGrodHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 卖家抢单（求购订单）：头部是今日 / 累计成交额和单数，以及“接单”开关（开着时图标跳动）；
 * 下面是可以报价的求购（SellerGrodHelper.getCanPriceList，按 intStart / intAmount 分页，滑到底加载下一页）。
 * 点一条求购弹出报价框（价格、说明），提交 getSellerOffer，成功后重新加载列表。
 * 由“我是主播”页的团购订单入口和推送（want type3）打开，无 extras。
 */
public class SellerGrobOrederListActivity extends BaseActivity implements BaseNewCallback, View.OnClickListener {

    private Context mContext;
    private SellerGrodHelper helper;
    private ListView listView;
    private LinearLayout listEmpty;
    private TextView textTodayAmount, textTodayCount, textTotalAmount, textTotalCount, textReceive;
    private LinearLayout linReceive;
    private ImageView imgReceive;
    private AnimUtils animUtils = new AnimUtils();
    private CommonAdapter<MyBuyAllDemand> adapter;
    /**
     * All loaded demands, held by the adapter as the same list object; it is cleared and appended
     * to but never replaced.
     */
    private List<MyBuyAllDemand> demandList = new ArrayList<>();
    /**
     * Only the latest page received, kept just long enough to be appended to demandList.
     */
    private List<MyBuyAllDemand> mList = new ArrayList<>();
    /**
     * False until the first page arrives and while a further page is loading; the scroll listener
     * asks for a page only when it is true.
     */
    private boolean isRequest;
    /**
     * Offset of the last requested page; it advances by intAmount per scroll-triggered load and
     * goes back to 0 after a successful offer.
     */
    private int intStart = 0;
    private int intAmount = 10;
    /**
     * Starts true, so scrolling cannot page before the first answer; it becomes true again when a
     * page comes back shorter than intAmount.
     */
    private boolean isEnd = true;
    /** 是否在接单：0 否，1 是（切换成功后记在 ZzhtShare 的 "want_buy_seller"） */
    private int isWant;
    /**
     * Set while a switch request is pending so a second tap sends nothing; cleared on success or
     * on any error.
     */
    private boolean isSwitching;
    private Dialog offerDialog;
    private SharedPreferences zzShare;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_grob_oreder_list);
        mContext = this;
        helper = new SellerGrodHelper(this, this);
        zzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        // Restores the last confirmed switch state, so the header shows it before any server
        // answer.
        isWant = zzShare.getInt("want_buy_seller", 0);
        initView();
        // The first page is loaded at offset 0; the progress dialog is closed by the list answer,
        // by an error or by one of the status-only codes.
        onShowProdialog();
        helper.getCanPriceList(intStart, intAmount);
    }

    private void initView() {
        findViewById(R.id.seller_grob_back).setOnClickListener(this);
        textTodayAmount = (TextView) findViewById(R.id.seller_grob_today_amount);
        textTodayCount = (TextView) findViewById(R.id.seller_grob_today_count);
        textTotalAmount = (TextView) findViewById(R.id.seller_grob_total_amount);
        textTotalCount = (TextView) findViewById(R.id.seller_grob_total_count);
        linReceive = (LinearLayout) findViewById(R.id.seller_grob_receive_lin);
        imgReceive = (ImageView) findViewById(R.id.seller_grob_receive_img);
        textReceive = (TextView) findViewById(R.id.seller_grob_receive_text);
        linReceive.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.seller_grob_listview);
        listEmpty = (LinearLayout) findViewById(R.id.seller_grob_listview_empty);
        // Must run after textReceive, linReceive and imgReceive are found, since it writes to
        // them.
        showReceive();

        adapter = new CommonAdapter<MyBuyAllDemand>(mContext, R.layout.mybuy_demand_list_adapter, demandList) {
            @Override
            protected void convert(ViewHolder holder, MyBuyAllDemand demand, int position) {
                CircleImageView headImg = holder.getView(R.id.demand_list_img);
                // A demand without a buyer shows an empty name and loads no avatar.
                if (demand.getBuyer() != null) {
                    GlideUtils.loadHeadImage(mContext, demand.getBuyer().getIcon(), headImg);
                    holder.setText(R.id.demand_list_name, demand.getBuyer().getNickname());
                } else {
                    holder.setText(R.id.demand_list_name, "");
                }
                holder.setText(R.id.demand_list_demand, demand.getName());
                // Every row shows the same to-offer label.
                holder.setText(R.id.demand_list_status, getString(R.string.screensc_grob_to_offer));
                holder.setText(R.id.demand_list_time, format.format(demand.getCreateTime()));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page once the last visible row is within three of the end. With
                // intAmount 10, after the first 10 rows arrive isEnd is false and isRequest true;
                // once first plus visible reaches 7, isRequest drops to false, intStart becomes 10
                // and offset 10 is requested. onScroll fires many times, but the false isRequest
                // lets only that one request through.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && !isEnd && isRequest) {
                    isRequest = false;
                    intStart += intAmount;
                    helper.getCanPriceList(intStart, intAmount);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the click position indexes demandList directly.
                showOfferDialog(demandList.get(position));
            }
        });
    }

    /** 接单开关的文字和动画 */
    private void showReceive() {
        // A value of 1 shows the receiving text and starts the animation on the switch views; any
        // other value stops the animation and shows the not-receiving text.
        if (isWant == 1) {
            textReceive.setText(R.string.screensc_grob_receiving);
            animUtils.startWantBuySellerAnim(linReceive, imgReceive);
        } else {
            animUtils.stopWantBuySellerAnim();
            textReceive.setText(R.string.screensc_grob_not_receiving);
        }
    }

    /** 报价框：求购内容，填价格（元）和说明 */
    private void showOfferDialog(final MyBuyAllDemand demand) {
        // A new dialog is built per tap, and offerDialog refers to the latest one, which onDestroy
        // dismisses.
        offerDialog = new Dialog(mContext, R.style.zbdialog);
        offerDialog.setContentView(R.layout.seller_offer_dialog);
        ((TextView) offerDialog.findViewById(R.id.seller_offer_dialog_name)).setText(demand.getName());
        TextView textRemark = (TextView) offerDialog.findViewById(R.id.seller_offer_dialog_remark);
        // A blank buyer remark hides its label instead of showing an empty line.
        if (StringUtils.isBlank(demand.getRemark())) {
            textRemark.setVisibility(View.GONE);
        } else {
            textRemark.setText(demand.getRemark());
        }
        final EditText editPrice = (EditText) offerDialog.findViewById(R.id.seller_offer_dialog_price);
        final EditText editRemark = (EditText) offerDialog.findViewById(R.id.seller_offer_dialog_edit_remark);
        offerDialog.findViewById(R.id.seller_offer_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerDialog.dismiss();
            }
        });
        offerDialog.findViewById(R.id.seller_offer_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = editPrice.getText().toString().trim();
                // The price is checked before the dialog closes, so an invalid entry keeps the
                // dialog open with the user's input.
                if (!isPrice(price)) {
                    ToastUtils.showShort(mContext, getString(R.string.screensc_offer_input_price));
                    return;
                }
                offerDialog.dismiss();
                onShowProdialog();
                // The demand id is sent as a string; the answer comes back as code 2, which
                // reloads the list from offset 0, or as an error.
                helper.getSellerOffer(demand.getId() + "", price, editRemark.getText().toString().trim());
            }
        });
        offerDialog.show();
    }

    /** 大于 0 的金额 */
    static boolean isPrice(String price) {
        try {
            return Float.parseFloat(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seller_grob_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.seller_grob_receive_lin:
                // The current isWant is sent, and it is flipped locally only after the server
                // confirms with code 66, so a failed request leaves the switch unchanged.
                if (!isSwitching) {
                    isSwitching = true;
                    helper.getIsWantBuySeller(isWant);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {
        switch (typeCode) {
            case 1:
                // Code 1 with an object carries the header totals; the same code with a list
                // arrives on the other overload as a page of demands.
                if (msg instanceof MyBuyAllDemandNew) {
                    MyBuyAllDemandNew totals = (MyBuyAllDemandNew) msg;
                    textTodayAmount.setText(JsonRes.getDoublePrice(totals.getTodayOrderAmount()));
                    textTodayCount.setText(String.valueOf(totals.getTodayOrderCount()));
                    textTotalAmount.setText(JsonRes.getDoublePrice(totals.getTotalOrderAmount()));
                    textTotalCount.setText(String.valueOf(totals.getTotalOrderCount()));
                }
                break;
            case 2:
                onDismisProDialog();
                ToastUtils.showShort(mContext, getString(R.string.screensc_offer_success));
                // Resetting to offset 0 makes the next list answer clear demandList, so the list
                // is rebuilt from the first page instead of appended to.
                intStart = 0;
                helper.getCanPriceList(intStart, intAmount);
                break;
            case 66:
                isSwitching = false;
                // Flips between 0 and 1 only after the server confirms, then stores the value so
                // the next visit starts in the same state.
                isWant = isWant == 0 ? 1 : 0;
                zzShare.edit().putInt("want_buy_seller", isWant).apply();
                showReceive();
                break;
            // These codes only close the progress dialog; no other state changes.
            case 231000:
            case 233000:
            case 500:
                onDismisProDialog();
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        // Only code 1 carries a demand page; list answers with other codes are ignored.
        if (typeCode != 1) {
            return;
        }
        onDismisProDialog();
        mList = list == null ? new ArrayList<MyBuyAllDemand>() : (List<MyBuyAllDemand>) list;
        // A short page ends paging: with intAmount 10, a page of 10 allows another load, and a
        // page of 4 or 0 sets isEnd.
        isEnd = mList.size() < intAmount;
        isRequest = true;
        // The first page, including the reload after an offer, replaces the list; later pages are
        // appended.
        if (intStart == 0) {
            demandList.clear();
        }
        demandList.addAll(mList);
        adapter.notifyDataSetChanged();
        // Once set, the ListView itself shows listEmpty whenever the adapter has no rows and hides
        // it otherwise.
        if (demandList.isEmpty()) {
            listView.setEmptyView(listEmpty);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        onDismisProDialog();
        isSwitching = false;
        // If a page load failed, with isRequest still false, the offset is rolled back so the next
        // scroll asks for the same page again; a failed request for offset 10 returns intStart to
        // 0. Errors from an offer or from the switch arrive with isRequest already true and skip
        // this.
        if (!isRequest && intStart >= intAmount) {
            intStart -= intAmount;
        }
        // Re-opens paging for the next scroll after any error.
        isRequest = true;
        if (demandList.isEmpty()) {
            listView.setEmptyView(listEmpty);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the receive animation and closes an open offer dialog, so neither outlives the
        // activity.
        animUtils.stopWantBuySellerAnim();
        if (offerDialog != null && offerDialog.isShowing()) {
            offerDialog.dismiss();
        }
    }
}
