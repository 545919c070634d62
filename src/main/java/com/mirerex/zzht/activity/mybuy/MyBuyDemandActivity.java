/*
 * Shows the details of one purchase request and the sellers' quotes for it. The request is loaded
 * through MyBuyDemandHelper, which reports back through onSuccess and onError. onSuccess stores
 * the response in releaseBean and passes its status to setSelect. setSelect either shows one of
 * three fragments in the bottom frame or shows the quote list, with a countdown, in a ListView
 * header. EventBus events can refresh the request, switch the view, load another request or close
 * the screen. initData and the list callbacks read releaseBean, so they must only run after the
 * first details response has arrived.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.MyBuyReqBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PricesBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.fragment.mybuy.AgainDemandFragment;
import com.mirerex.zzht.fragment.mybuy.CloseAndCancelFragment;
import com.mirerex.zzht.fragment.mybuy.Mybuy_WaitOrder;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.zzhtpresenters.MyBuyDemandHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the helper's callback (both onSuccess overloads and onError) and as the click listener
 * for the header's bottom button.
 */
public class MyBuyDemandActivity extends BaseFragmentActivity implements BaseNewCallback, View.OnClickListener {

    private BaseTopLayout topLayout;
    private MyBuyDemandHelper demandHelper;

    private Mybuy_WaitOrder waitOrderFragment;
    private CloseAndCancelFragment closeFragment;
    private AgainDemandFragment againFragment;

    /**
     * Holds the latest details response and is replaced on every typeCode 1 success; it is null
     * until the first response arrives.
     */
    private ReleaseSuccessBean releaseBean;

    private ListView listView;
    private View headView;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * When true, a details response still goes through setSelect but skips initData; the countdown
     * tick and event type 0 set it, and event type 2 clears it.
     */
    private boolean isTwo = false;
    /**
     * Set by the header button before a new request is posted; once it is true, statuses 8, 9 and
     * 10 no longer switch to the closed fragment.
     */
    private boolean isNew = false;
    /**
     * Starts as the "demandId" intent extra, or 0 when that extra is absent, and is overwritten
     * with the id of each details response.
     */
    private int demandId;
    private FrameLayout bomFrame;
    private View headBomView;
    private LinearLayout headBomLin;
    private Button btnNew;
    private CountdownView countdownView;
    private LinearLayout headTimeLin;
    private LinearLayout topLin;
    private TextView textRelease;
    private TextView textRemarks;
    private FrameLayout frameLayout;
    private ImageView imgView;
    /**
     * Holds ZZMainUtils.getWantTime(); in setSelect(1) it becomes the remaining time after the
     * elapsed time is subtracted.
     */
    private long intWantTime;

    private CommonAdapter adapter;
    /**
     * Backs the quote adapter; it is cleared and refilled in place, so the adapter keeps pointing
     * at the same list.
     */
    private List<PricesBean> pricesList = new ArrayList<>();
    private TextView textSellerNum;

    private BackDialog backDialog;
    /**
     * Rebuilt on each buy click so it holds exactly one item.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();//商品列表
    /**
     * Static, so the last consultation payload outlives this activity; the same string is also
     * passed to MySelfInfo.
     */
    public static String strJson = "";// 咨询消息内容
    private JSONObject jsonObject1;
    private JSONObject jsonData;

    private Context mContext;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_seller);
        // Paired with the unregister call in onDestroy; without that call EventBus would keep a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        mContext = this;
        demandHelper = new MyBuyDemandHelper(this, this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventData(PalyEventBean event) {
        // Any PalyEventBean closes this screen, whatever it carries.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReqDemand(MyBuyReqBean myBuyReqBean) {
        // Type 0 refetches the current request without rerunning initData. Type 1 switches to the
        // again fragment. Type 2 drops the waiting fragment and loads the request id carried by
        // the event.
        switch (myBuyReqBean.getEventType()) {
            case 0:
                demandHelper.getDemandDetails(demandId);
                isTwo = true;
                break;
            case 1:
                setSelect(200);
                break;
            case 2:
                // The old fragment is stopped and removed from the manager. Clearing the field makes
                // setSelect(0) add a fresh Mybuy_WaitOrder instead of reusing it.
                if (waitOrderFragment != null) {
                    waitOrderFragment.getCancelTime();
                    getSupportFragmentManager().beginTransaction().remove(waitOrderFragment).commitAllowingStateLoss();
                }
                waitOrderFragment = null;
                demandHelper.getDemandDetails(myBuyReqBean.getDeMandId());
                isTwo = false;
                break;
            default:
                break;
        }

    }

    private void initView() {
        intent = getIntent();
        // The request id comes from the launching intent; a request to the helper goes out at the
        // end of this method, before any view data is bound.
        demandId = intent.getIntExtra("demandId", 0);
        topLayout = (BaseTopLayout) findViewById(R.id.wait_seller_toplayout);
        bomFrame = (FrameLayout) findViewById(R.id.my_buy_demand_frame);
        listView = (ListView) findViewById(R.id.my_buy_demand_listview);

        // The header is inflated with no parent and is only attached to the list inside
        // initAdapter.
        headView = LayoutInflater.from(mContext).inflate(R.layout.my_buy_demand_topview, null);
        headBomView = headView.findViewById(R.id.my_buy_release_bom_view);
        headBomLin = (LinearLayout) headView.findViewById(R.id.my_buy_release_bom_lin);
        btnNew = (Button) headView.findViewById(R.id.my_buy_release_bom_btn);
        btnNew.setOnClickListener(this);

        countdownView = (CountdownView) headView.findViewById(R.id.my_buy_release_time);

        headTimeLin = (LinearLayout) headView.findViewById(R.id.my_buy_release_head_lin);
        topLin = (LinearLayout) headView.findViewById(R.id.my_buy_release_top_lin);
        textSellerNum = (TextView) headView.findViewById(R.id.base_text_title);

        frameLayout = (FrameLayout) headView.findViewById(R.id.my_buy_release_frameview);
        textRelease = (TextView) headView.findViewById(R.id.my_buy_release_text);
        textRemarks = (TextView) headView.findViewById(R.id.my_buy_release_text_remarks);
        imgView = (ImageView) headView.findViewById(R.id.my_buy_release_img);
        // The progress dialog stays up until onSuccess or onError dismisses it.
        onShowProdialog();
        demandHelper.getDemandDetails(demandId);
    }

    /**
     * Reads releaseBean, so it must only be called from onSuccess after a details response. It
     * rebinds the header text, image and remark, and re-registers the top bar's right-click
     * listener.
     */
    private void initData() {
        JsonLogUtils.e("sssd", "需求ID" + demandId + "   status" + releaseBean.getStatus());

        textRelease.setText("我要买：" + releaseBean.getName());
        // A blank image hides the whole image frame instead of loading an empty URL.
        if (StringUtils.isBlank(releaseBean.getImg())) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, releaseBean.getImg(), imgView);
        }

        if (StringUtils.isBlank(releaseBean.getRemark())) {
            textRemarks.setVisibility(View.GONE);
        } else {
            textRemarks.setVisibility(View.VISIBLE);
            textRemarks.setText(releaseBean.getRemark());
        }

        // Status 1 is excluded because setSelect(1) runs before this in onSuccess and builds the
        // adapter itself once prices are present; the null check keeps the adapter and header from
        // being created twice.
        if (adapter == null && releaseBean.getStatus() != 1) {
            initAdapter();
        }

        // The listener reads releaseBean and demandId when the click happens, so it always uses
        // the latest response even though it is replaced on every initData call.
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {

                // Reports the right-click through onUserWantBuy with one code pair for status 1
                // and another pair for every other status.
                if (releaseBean.getStatus() == 1) {
                    JsonRes.getInstance(mContext).onUserWantBuy(demandId, 170, 17010);
                } else {
                    JsonRes.getInstance(mContext).onUserWantBuy(demandId, 130, 13010);
                }

                // The dialog is built once and reused; its item listener is set again on every
                // show.
                if (backDialog == null) {
                    backDialog = new BackDialog(mContext, R.style.host_info_dlg, 0, "您不想买了吗？",
                            getString(R.string.cancel), getString(R.string.confirm));
                }
                backDialog.show();

                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        // Confirm sends the cancel request. Its result comes back as onSuccess
                        // typeCode 2, which dismisses this dialog and leaves the screen.
                        JsonRes.getInstance(mContext).onUserWantBuy(demandId, 150, 15010);
                        onShowProdialog();
                        demandHelper.getCancelDemand(demandId);
                    }
                });

            }
        });


    }

    private void initAdapter() {
        // Each row shows one PricesBean from pricesList; the click handlers capture the row's item
        // and position.
        adapter = new CommonAdapter<PricesBean>(mContext, R.layout.mybuy_quoted_list_adapter, pricesList) {
            @Override
            protected void convert(ViewHolder viewHolder, final PricesBean item, final int position) {
                TextView tvName = viewHolder.getView(R.id.quoted_list_name);
                // With no address the seller's nickname is shown alone; otherwise the text reads
                // "来自" + address + "的" + nickname.
                if (StringUtils.isBlank(item.getSeller().getAddress())) {
                    tvName.setText(item.getSeller().getNickname());
                } else {
                    String string = "来自" + item.getSeller().getAddress() + "的" + item.getSeller().getNickname();
                    tvName.setText(string);
                }

                // The prefix "报价: ¥ " is 6 characters long. For a formatted price of "12.50" the
                // text has length 11, so the enlarged span covers indices 6 to 9, that is "12.",
                // and the last two digits keep the normal size.
                String strPrice = "报价: ¥ " + JsonRes.getDoublePrice(item.getPrice());
                SpannableString spanString = new SpannableString(strPrice);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(JsonRes.dip2px(mContext, 20));
                spanString.setSpan(span, 6, strPrice.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                TextView textPrice = viewHolder.getView(R.id.quoted_list_price);
                textPrice.setText(spanString);

                CircleImageView circleImageView = (CircleImageView) viewHolder.getView(R.id.quoted_list_img);
                GlideUtils.loadHeadImage(mContext, item.getSeller().getIcon(), circleImageView);
                if (StringUtils.isBlank(item.getRemark())) {
                    viewHolder.getView(R.id.quoted_list_demand).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.quoted_list_demand).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.quoted_list_demand, "买手说明：" + item.getRemark());
                }

                viewHolder.getView(R.id.quoted_list_consultation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonRes.getInstance(mContext).onUserWantBuy(demandId, 170, 17020);
                        // Consults the seller whose quote sits at this row's position in
                        // pricesList.
                        initConsultation(position);
                    }
                });
                viewHolder.getView(R.id.quoted_list_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        JsonRes.getInstance(mContext).onUserWantBuy(demandId, 170, 17030);

                        // The order page receives exactly one item: the request's name and image,
                        // quantity 1, and the quoted price as its only size entry, tied to the
                        // request id and the quote id.
                        mList.clear();
                        BuyListBean buyListBean = new BuyListBean();
                        buyListBean.setName(releaseBean.getName());
                        buyListBean.setNum(1);
                        buyListBean.setChecknum(0);
                        buyListBean.setIscheck(true);
                        buyListBean.setImgurl(releaseBean.getImg());
                        buyListBean.setWantId(releaseBean.getId());
                        buyListBean.setWantPriceId(item.getId());
                        List<GoodsSizesEntity> goodsSizesList = new ArrayList<>();
                        GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                        // The quote price is narrowed to float because the size entity stores a
                        // float.
                        goodsSizesEntity.setPrice((float) item.getPrice());
                        goodsSizesList.add(goodsSizesEntity);
                        buyListBean.setGoodsSizesEntities(goodsSizesList);
                        mList.add(buyListBean);

                        Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish", "other");
                        intent.putExtra("zbId", item.getSeller().getUserId());
                        intent.putExtra("strType", "wantBuy");
                        intent.putExtra("liveId", 0);
                        intent.putExtra("goodsList", mList);
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_I_WANT_BUY, releaseBean.getId());
                        mContext.startActivity(intent);
                    }
                });

                viewHolder.getView(R.id.quoted_list_top_lin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reuses the activity-wide intent field instead of a local one.
                        intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(item.getSeller().getUserId()));
                        // CurLiveInfo's host id, name and avatar are set to this seller before the
                        // merchant page opens.
                        CurLiveInfo.setHostID("" + item.getSeller().getUserId());
                        CurLiveInfo.setHostName(item.getSeller().getNickname());
                        CurLiveInfo.setHostAvator(item.getSeller().getIcon());
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, item.getSeller().getUserId());
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        startActivity(intent);
                    }
                });
            }
        };
        // The header is attached just before setAdapter. Because initAdapter only runs while
        // adapter is null, the header is added only once.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
    }

    /**
     * Writes source_type and source_id into the given intent and saves the same pair through
     * ToolFunUtil. The caller still has to start the intent.
     */
    public void dealOrderSource(Intent detailIntent, int sourceModel, int sourceId) {
        detailIntent.putExtra("source_type", sourceModel);
        detailIntent.putExtra("source_id", sourceId);
        ToolFunUtil.saveSourceData(mContext, sourceModel, sourceId);
    }

    /**
     * Mode 0 clears the quote list and shows the fragment frame, hiding the header's timer and
     * bottom bar. Mode 1 shows the header's bottom bar and new button and hides the frame. Any
     * other value changes nothing.
     */
    private void initTypeGone(int typeGone) {
        switch (typeGone) {
            case 0:
                if (adapter != null) {
                    pricesList.clear();
                    adapter.notifyDataSetChanged();
                }
                headBomView.setVisibility(View.GONE);
                bomFrame.setVisibility(View.VISIBLE);
                headTimeLin.setVisibility(View.GONE);
                headBomLin.setVisibility(View.GONE);
                btnNew.setVisibility(View.GONE);
                topLin.setBackgroundResource(R.drawable.base_ban_bian);
                break;
            case 1:
                headBomView.setVisibility(View.VISIBLE);
                headBomLin.setVisibility(View.VISIBLE);
                btnNew.setVisibility(View.VISIBLE);
                bomFrame.setVisibility(View.GONE);
                topLin.setBackgroundResource(R.drawable.base_white_bian);
                break;
            default:
                break;
        }
    }

    /**
     * Starts one transaction, hides every existing fragment, and lets the chosen case show or add
     * at most one fragment. The transaction is committed at the end, so the cases only queue their
     * fragment changes.
     */
    private void setSelect(int selectType) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);

        switch (selectType) {
            case 0://等待买手报价
                initTypeGone(0);
                // The fragment is created once and then only shown again; the latest releaseBean
                // is handed to it either way.
                if (waitOrderFragment == null) {
                    waitOrderFragment = new Mybuy_WaitOrder();
                    fragmentTransaction.add(R.id.my_buy_demand_frame, waitOrderFragment);
                } else {
                    fragmentTransaction.show(waitOrderFragment);
                }
                waitOrderFragment.setReleaseBean(releaseBean);
                topLayout.setTextTitle(getString(R.string.str_wait_seller));
                break;

            case 1:
                initTypeGone(1);
                // Example: if getWantTime returns 1000 and the elapsed time is 400, the countdown
                // starts at 600.
                intWantTime = ZZMainUtils.getWantTime();
                if (waitOrderFragment != null && demandId == releaseBean.getId()) {
                    waitOrderFragment.getCancelTime();
                }

                intWantTime = intWantTime - releaseBean.getElapseTime();
                countdownView.start(intWantTime);
                // When the countdown ends, the status is set to 10 locally and the closed view is
                // selected without a new request.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        releaseBean.setStatus(10);
                        setSelect(8);
                    }
                });

                // On every 1000 ms tick the details are fetched again with isTwo set. The response
                // re-enters setSelect but skips initData.
                countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        demandHelper.getDemandDetails(demandId);
                        isTwo = true;
                    }
                });

                // Null prices leave the list, the seller-count text and the timer row as they
                // were.
                if (releaseBean.getPrices() != null) {
                    pricesList.clear();
                    pricesList.addAll(releaseBean.getPrices());

                    // With 3 quotes the text is "3个买手已报价" and only its first character is colored;
                    // a single quote shows the fixed text instead.
                    if (pricesList.size() > 1) {
                        String strNum = pricesList.size() + "个买手已报价";
                        SpannableString spanString = new SpannableString(strNum);
                        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tabhost_text_color));
                        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textSellerNum.setText(spanString);
                    } else {
                        textSellerNum.setText("平台认证买手已报价");
                    }

                    headTimeLin.setVisibility(View.VISIBLE);

                    if (adapter == null) {
                        initAdapter();
                    } else {
                        // Once the adapter exists, its refresh is posted through the handler below
                        // instead of being called directly.
                        handler.sendEmptyMessage(200);
                    }
                }
                break;
            case 2://已生成订单，按订单状态跳转
                // Order status 1, 2 and 3 each open a different order page with the parsed order
                // id. Any other status opens nothing.
                if (releaseBean.getOrderStatus() == 1) {
                    intent = new Intent(mContext, WaitPostActivity2.class);
                    intent.putExtra("waitorder", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (releaseBean.getOrderStatus() == 2) {
                    intent = new Intent(mContext, DeliveryOrderActivity2.class);
                    intent.putExtra("deliveryorder", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (releaseBean.getOrderStatus() == 3) {
                    intent = new Intent(mContext, AccomplisthActivity2.class);
                    intent.putExtra("accomplisth", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                // The screen closes whether or not an order page was opened.
                finish();
                break;
            case 8:
            case 9:
            case 10:
                // After the new button has been used, these statuses change neither the fragment
                // nor the title.
                if (!isNew) {
                    initTypeGone(0);
                    if (waitOrderFragment != null && demandId == releaseBean.getId()) {
                        waitOrderFragment.getCancelTime();
                    }
                    if (closeFragment == null) {
                        closeFragment = new CloseAndCancelFragment();
                        fragmentTransaction.add(R.id.my_buy_demand_frame, closeFragment);
                    } else {
                        fragmentTransaction.show(closeFragment);
                    }
                    closeFragment.setReleaseBean(releaseBean);
                    topLayout.setTextTitle(getString(R.string.str_my_demand));
                    topLayout.setTextRightGone();
                }
                break;
            // Reached through event type 1; this shows the again fragment.
            case 200:
                initTypeGone(0);
                if (waitOrderFragment != null) {
                    waitOrderFragment.getCancelTime();
                }
                if (againFragment == null) {
                    againFragment = new AgainDemandFragment();
                    fragmentTransaction.add(R.id.my_buy_demand_frame, againFragment);
                } else {
                    fragmentTransaction.show(againFragment);
                }
                againFragment.setReleaseBean(releaseBean);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved. Any exception from it is ignored, so the view may stay unchanged.
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * Only fragments already created are hidden; the missing ones are skipped.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (waitOrderFragment != null) {
            fragmentTransaction.hide(waitOrderFragment);
        }
        if (closeFragment != null) {
            fragmentTransaction.hide(closeFragment);
        }
        if (againFragment != null) {
            fragmentTransaction.hide(againFragment);
        }
    }

    @Override
    public void onSuccess(int typeCode, Object mag) {
        onDismisProDialog();
        switch (typeCode) {
            case 1://获得需求详情返回
                releaseBean = null;
                releaseBean = (ReleaseSuccessBean) mag;
                Log.e("sssd", releaseBean.getId() + "------------" + releaseBean.getStatus());
                if (releaseBean != null) {
                    demandId = releaseBean.getId();
                    intWantTime = ZZMainUtils.getWantTime();
                    // A status-0 request whose elapsed time already exceeds the want time is shown
                    // as closed (8). Example: elapsed 1200 against a want time of 1000 gives
                    // setSelect(8).
                    if (releaseBean.getStatus() == 0 && releaseBean.getElapseTime() > intWantTime) {
                        setSelect(8);
                    } else {
                        setSelect(releaseBean.getStatus());
                    }
                    // setSelect runs first, so initData sees any adapter that setSelect(1) has
                    // just built.
                    if (!isTwo) {
                        initData();
                    }
                }

                break;
            case 2://取消需求返回
                // The cancel request is only sent from the dialog's confirm button, so backDialog
                // exists here.
                backDialog.dismiss();
                intent = new Intent(mContext, MyBuyCancelActivity.class);
                intent.putExtra("demandId", demandId);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        if (mContext != null && !isFinishing()) {
            onDismisProDialog();
        }
    }

    @Override
    public void onError(int errCode, String string) {
        if (mContext != null && !isFinishing()) {
            onDismisProDialog();
            // The dialog text is the code and message joined with no separator; for example, 500
            // and "fail" give "500fail".
            ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, errCode + string);
            chongZhiDialog.show();
        }
    }

    /**
     * Created during construction on the main thread, so it runs on the main looper. It refreshes
     * the adapter for any message, whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 咨询报价的买手
     */
    private void initConsultation(int postion) {
        // Builds the payload {"MsgType":"25","data":{wantsId, wantPriceId, sellerId, img,
        // wantName, wantPrice}} from the chosen quote and the request. A blank image is sent as an
        // empty string.
        jsonObject1 = new JSONObject();
        jsonData = new JSONObject();
        try {
            jsonObject1.put("MsgType", "25");
            jsonData.put("wantsId", "" + pricesList.get(postion).getWantsId());
            jsonData.put("wantPriceId", "" + pricesList.get(postion).getId());
            jsonData.put("sellerId", "" + pricesList.get(postion).getSellerId());
            if (StringUtils.isBlank(releaseBean.getImg())) {
                jsonData.put("img", "");
            } else {
                jsonData.put("img", releaseBean.getImg());
            }
            jsonData.put("wantName", releaseBean.getName());
            // The quoted price sent is that of the quote at postion.
            jsonData.put("wantPrice", JsonRes.getDoublePrice(pricesList.get(postion).getPrice()));
            jsonObject1.put("data", jsonData);
            strJson = jsonObject1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload is stored in MySelfInfo even when the chat does not open.
        MySelfInfo.getInstance().setStrData(strJson);

        // MySelfInfo's id must parse as an int. The chat opens only when the seller is not the
        // current user; otherwise a short toast is shown.
        if (Integer.parseInt(MySelfInfo.getInstance().getId()) != pricesList.get(postion).getSeller().getUserId()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("intType", "25");//求购标识
            intent.putExtra("identify", "" + pricesList.get(postion).getSeller().getUserId());//聊天的id
            intent.putExtra("type", TIMConversationType.C2C);//会话的类型
            intent.putExtra("leftImg", pricesList.get(postion).getSeller().getIcon());//头像
            intent.putExtra("nickname", pricesList.get(postion).getSeller().getNickname());// 昵称
            // The chat is recorded as the order source, with the seller's user id.
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_CHAT, pricesList.get(postion).getSeller().getUserId());
            startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, "不能咨询自己");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_buy_release_bom_btn:
                if (waitOrderFragment != null) {
                    waitOrderFragment.getCancelTime();
                }
                // Cancels any pending request registered under the details key for this request,
                // then marks isNew so that later close statuses do not switch the view.
                HttpRequest.cancel(ZzhtConstants.DEMAND_DETAILS + demandId);
                isNew = true;
                onShowProdialog();
                JsonRes.getInstance(mContext).onUserWantBuy(demandId, 170, 17040);
                // The result comes back through this activity's callbacks; the progress dialog
                // shown above stays until one of them runs.
                demandHelper.postNewOrderBuy(demandId);
                break;
            default:
                break;
        }
    }
}
