/*
 * Shows the state of one posted purchase request while it waits for sellers: a ListView of seller
 * offers, a header with status text and an action button, and a footer with the goods name and the
 * default address. initDataNew builds the adapter, header and footer, then asks MyBuyDemandHelper
 * for the request's details. Results come back through the two onSuccess overloads and onError.
 * The details result picks a layout through setSelect, which can start a countdown that
 * re-requests details every few ticks and switches to the expired layout when time runs out. After
 * each layout change, initHeight reports the list's height to the OnLayoutComplete listener.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CustomCountDownTimer;

import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.MyBuyPayActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.mybuy.MyBuyCancelActivity;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.PricesBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.zzhtpresenters.MyBuyDemandHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyWaitFragment extends MyBuyFragmentTab implements MyBuyConfirmFragment.OnPaySuccess {
    /**
     * Listener that initHeight sends the measured height to; when it is null, the measuring still
     * runs but nothing is reported.
     */
    MyBuyHomeFragment.OnLayoutComplete onLayoutComplete;
    /**
     * Id of the purchase request; 0 means none was passed in, and the details result in onSuccess
     * replaces it with the loaded request's id.
     */
    private int demandId;
    private MyBuyDemandHelper demandHelper;
    private CommonAdapter mAdapter;
    @BindView(R.id.recycler_view)
    ListView recyclerView;

    //头部控件管理类
    private TopViewHolder topViewHolder;
    //尾部控件管理类
    private BottomViewHolder bottomViewHolder;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CustomCountDownTimer mCustomCountDownTimer;//时间计时器
    /**
     * Holds the full wait time from ZZMainUtils after a details result, then setSelect overwrites
     * it with the time left, which is the value initCountDown counts down.
     */
    private long intWantTime;
    private ReleaseSuccessBean releaseBean;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place and never reassigned,
     * so the adapter always sees the same list object.
     */
    private List<PricesBean> pricesList = new ArrayList<>();
    /**
     * jsonObject1, jsonData and strJson are scratch state rebuilt on every consultation tap.
     */
    private JSONObject jsonObject1;
    private JSONObject jsonData;
    private String strJson;
    /**
     * One-item list reused for the order screen; each order tap clears it first, so items do not
     * pile up.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();

    public void setOnLayoutComplete(MyBuyHomeFragment.OnLayoutComplete onLayoutComplete) {
        this.onLayoutComplete = onLayoutComplete;
    }

    /**
     * demandId travels in the arguments bundle, but the layout listener is only a field, so it is
     * not restored when the system recreates the fragment from its arguments.
     */
    public static MyBuyWaitFragment newInstance(int demandId, MyBuyHomeFragment.OnLayoutComplete onLayoutComplete) {
        MyBuyWaitFragment tabFragment = new MyBuyWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("demandId", demandId);
        tabFragment.setOnLayoutComplete(onLayoutComplete);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void initDataNew() {
        demandHelper = new MyBuyDemandHelper(getContext(), this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, which skips the details request below.
            demandId = arguments.getInt("demandId", 0);
        }
        //适配器和数据准备
        initAdapter();
        //父类数据
        super.initDataNew();
        if (demandId != 0) {
            //请求发单后的信息(自己提供的数据)
            demandHelper.getDemandDetails(demandId);
        }


    }

    @Override
    public void initViewNew() {
        super.initViewNew();
    }

    @Override
    public void initAddress() {
        // Shows the progress dialog that the success and error callbacks dismiss when the address
        // result arrives.
        showDialogNew();
        myBuyHelper.getUserAddress();
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.fragment_my_pay_wait;
    }

    /**
     * 通讯成功回调
     *
     * @param typeCode
     * @param mag
     */
    @Override
    public void onSuccess(int typeCode, Object mag) {
        // Returns before touching any view when the fragment has no live activity, because the
        // request may finish after the screen is gone.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissDialogNew();
        switch (typeCode) {
            case 1:
                releaseBean = null;
                // The type check runs before the null check below; the log line reads the bean
                // only after it.
                releaseBean = (ReleaseSuccessBean) mag;
                if (releaseBean != null) {
                    Log.e("sssd", releaseBean.getId() + "------------" + releaseBean.getStatus());
                    demandId = releaseBean.getId();
                    intWantTime = ZZMainUtils.getWantTime();
                    // Falls back to the request's own name only when the shared fragment has no
                    // goods name yet.
                    if (TextUtils.isEmpty(fragment.getGoodsName())) {
                        fragment.setGoodsName(releaseBean.getName());
                    }
                    if (!TextUtils.isEmpty(fragment.getGoodsName())) {
                        bottomViewHolder.tvCommodity.setText(fragment.getGoodsName());
                    }
                    // A status-0 request whose elapsed time exceeds the wait time is shown with
                    // the expired layout 8. For example, a wait time of 600000 with 650000 elapsed
                    // gives 8, while 100000 elapsed keeps 0.
                    if (releaseBean.getStatus() == 0) {
                        if (releaseBean.getElapseTime() > intWantTime) {
                            setSelect(8);
                        } else {
                            setSelect(releaseBean.getStatus());
                        }
                    } else {
                        setSelect(releaseBean.getStatus());
                    }

                }
                break;
            case 2:
                // Opens the cancel screen for this demandId and closes the current activity.
                Intent intent = new Intent(mContext, MyBuyCancelActivity.class);
                intent.putExtra("demandId", demandId);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissDialogNew();
        switch (typeCode) {
            case 6:
                if (list != null) {
                    List<AdressBean> arList = list;
                    for (int i = 0; i < arList.size(); i++) {
                        AdressBean adressBean = arList.get(i);
                        String addressName = adressBean.getAddressName();
                        try {
                            // addressName arrives as a JSON string with province, city, area and
                            // detail, and is rewritten as display text. For example, province P,
                            // city C, area A and detail D give "PCA D", and when city equals
                            // province the province is left out. On a parse error the bean keeps
                            // its original text.
                            JSONObject addr = new JSONObject(addressName);
                            String province = addr.optString("province");
                            String city = addr.optString("city");
                            String area = addr.optString("area");
                            String detail = addr.optString("detail");
                            if (!city.equals(province)) {
                                addressName = province + city + area + " " + detail;
                            } else {
                                addressName = city + area + " " + detail;
                            }
                            adressBean.setProvince(province);
                            adressBean.setCity(city);
                            adressBean.setArea(area);
                            adressBean.setDetail(detail);
                            adressBean.setAddressName(addressName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the default address is written to the footer; if several are
                        // flagged default, the last one wins because each overwrites the text.
                        if (adressBean.getIsDefault() == 1) {
                            String string = adressBean.getContacts() + " " + adressBean.getMobile() + "\n" + adressBean.getAddressName();
                            Log.i("--->>", "onSuccess:4 " + bottomViewHolder);
                            // The holder stays null until initAdapter has run.
                            if (bottomViewHolder != null) {
                                bottomViewHolder.tvAddress.setText(string);
                                if (!TextUtils.isEmpty(fragment.getGoodsName())) {
                                    bottomViewHolder.tvCommodity.setText(fragment.getGoodsName());
                                }
                            }
                        }
                    }
                }
                //重启一遍测量
                initHeight();
                break;
        }
    }

    @Override
    public void onError(int errCode, String string) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissDialogNew();
        // The code and the message are joined with no separator; for example, 500 and "busy"
        // display as "500busy".
        ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, errCode + string);
        chongZhiDialog.show();
    }

    /**
     * 发起咨询
     *
     * @param postion
     */
    private void initConsultation(int postion) {
        // Builds a type-25 message whose data describes this request and the offer at postion,
        // stores it in MySelfInfo, then opens a one-to-one chat with that offer's seller.
        jsonObject1 = new JSONObject();
        jsonData = new JSONObject();

        try {
            jsonObject1.put("MsgType", "25");
            jsonData.put("wantsId", pricesList.get(postion).getWantsId() + "");
            jsonData.put("wantPriceId", pricesList.get(postion).getId() + "");
            jsonData.put("sellerId", pricesList.get(postion).getSellerId() + "");
            //自己提供的数据
            if (StringUtils.isBlank(releaseBean.getImg())) {
                jsonData.put("img", "");
            } else {
                jsonData.put("img", releaseBean.getImg());
            }
            jsonData.put("wantName", releaseBean.getName());
            // The price comes from the seller's offer at postion.
            jsonData.put("wantPrice", JsonRes.getDoublePrice(pricesList.get(postion).getPrice()));

            jsonObject1.put("data", jsonData);
            strJson = jsonObject1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MySelfInfo.getInstance().setStrData(strJson);
        // Parses the current user's id as an int and compares it with the seller's id; consulting
        // yourself shows a toast instead of opening the chat.
        if (Integer.parseInt(MySelfInfo.getInstance().getId()) != pricesList.get(postion).getSeller().getUserId()) {
            Intent intent = new Intent(mContext, ChatActivity.class);// 会话页面
            intent.putExtra("intType", "25");//聊天页面发送消息类型
            intent.putExtra("identify", pricesList.get(postion).getSeller().getUserId() + "");
            intent.putExtra("type", TIMConversationType.C2C);
            intent.putExtra("leftImg", pricesList.get(postion).getSeller().getIcon());
            intent.putExtra("nickname", pricesList.get(postion).getSeller().getNickname());
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_CHAT,pricesList.get(postion).getSeller().getUserId()); // 处理资源id
            startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, "\u4e0d\u80fd\u54a8\u8be2\u81ea\u5df1");
        }
    }

    /**
     * Puts the source type and id on the intent and also saves the same pair through ToolFunUtil.
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type, id);
    }


    /**
     * 显示布局
     *
     * @param i
     */
    private void setSelect(int i) {
        // Converts intWantTime into the time left. For example, a wait time of 600000 with 120000
        // elapsed leaves 480000, which initCountDown uses if no timer exists yet.
        intWantTime = ZZMainUtils.getWantTime();
        intWantTime = intWantTime - releaseBean.getElapseTime();
        switch (i) {
            case 0://发布中
                topViewHolder.tv_header.setVisibility(View.GONE);
                bottomViewHolder.tv_footer.setVisibility(View.GONE);
                // In this state the action button shows the progress dialog and starts the cancel
                // request for demandId.
                topViewHolder.tvContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogNew();
                        demandHelper.getCancelDemand(demandId);
                    }
                });
                topViewHolder.tvContinue.setText("\u53d6\u6d88\u53eb\u5355");
                topViewHolder.tvHint.setText("\u6b63\u5728\u4e3a\u4f60\u7b5b\u9009\u5546\u5bb6");
                topViewHolder.tvContinue.setSelected(false);
                // The timer is created only once, because later detail refreshes come back through
                // here and must not restart it.
                if (mCustomCountDownTimer == null) {
                    initCountDown();
                }
                //重置布局
                pricesList.clear();
                topViewHolder.tv_header.setVisibility(View.GONE);
                bottomViewHolder.tv_footer.setVisibility(View.GONE);
                // Clearing the shared list and notifying the adapter removes all offer rows.
                mAdapter.notifyDataSetChanged();
                initHeight();
                break;
            case 1://可接单
                if (mCustomCountDownTimer == null) {
                    initCountDown();
                }
                //重置布局
                if (releaseBean.getPrices() != null) {
                    // Copies the offers into the shared list in place; this block runs only when
                    // prices is non-null, and otherwise the previous rows and texts stay on
                    // screen.
                    pricesList.clear();
                    pricesList.addAll(releaseBean.getPrices());
                    topViewHolder.tvContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialogNew();
                            demandHelper.getCancelDemand(demandId);
                        }
                    });
                    // The header and footer labels appear only when at least one seller has made
                    // an offer.
                    if (pricesList.size() > 0) {
                        String strNum = "\u5df2\u6709" + pricesList.size() + "\u4e2a\u5546\u5bb6\u63a5\u5355";
                        SpannableString spanString = new SpannableString(strNum);
                        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorRed));
                        AbsoluteSizeSpan size = new AbsoluteSizeSpan(DisplayUtil.dip2px(getContext(), 20));
                        // The span covers only index 2, the first character after the
                        // two-character prefix, which is the first digit of the count; for
                        // example, with 3 offers the 3 is drawn red at 20dp.
                        spanString.setSpan(span, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(size, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        topViewHolder.tvHint.setText(spanString);
                        topViewHolder.tv_header.setVisibility(View.VISIBLE);
                        bottomViewHolder.tv_footer.setVisibility(View.VISIBLE);
                    } else {
                        topViewHolder.tv_header.setVisibility(View.GONE);
                        bottomViewHolder.tv_footer.setVisibility(View.GONE);
                    }

                    // mAdapter is normally built in initDataNew; if it is missing, initAdapter
                    // builds it here and measures the list itself.
                    if (mAdapter == null) {
                        initAdapter();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        initHeight();
                    }
                }
                break;
            case 2://已选商家
                // Order status 1, 2 or 3 opens the matching order screen with the order id, and
                // the activity then finishes for any order status, including other values.
                if (releaseBean.getOrderStatus() == 1) {
                    Intent intent = new Intent(mContext, WaitPostActivity2.class);
                    intent.putExtra("waitorder", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (releaseBean.getOrderStatus() == 2) {
                    Intent intent = new Intent(mContext, DeliveryOrderActivity2.class);
                    intent.putExtra("deliveryorder", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (releaseBean.getOrderStatus() == 3) {
                    Intent intent = new Intent(mContext, AccomplisthActivity2.class);
                    intent.putExtra("accomplisth", Integer.valueOf(releaseBean.getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                getActivity().finish();
                break;
            case 8://流标
            case 9://流标
            case 10://流标
                // In the expired states the button starts payment again through MyBuyPayActivity
                // with price and the current goods name.
                topViewHolder.tvContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyBuyPayActivity.actionActivity(getActivity(), Integer.valueOf(price), fragment.getGoodsName(), "");
                    }
                });
                topViewHolder.tvHint.setText("\u6b63\u5728\u4e3a\u4f60\u7b5b\u9009\u5546\u5bb6");
                topViewHolder.tvContinue.setText("\u7ee7\u7eed\u53eb\u5355");
                //重置布局
                pricesList.clear();
                topViewHolder.tv_header.setVisibility(View.GONE);
                bottomViewHolder.tv_footer.setVisibility(View.GONE);
                // The button is marked selected here, unlike the cancel state, where it is set to
                // false.
                topViewHolder.tvContinue.setSelected(true);
                mAdapter.notifyDataSetChanged();
                initHeight();
                break;
        }
    }

    /**
     * 初始化时间
     */
    private void initCountDown() {
        //设置倒计时时间和间隔
        mCustomCountDownTimer = new CustomCountDownTimer(intWantTime, 1000) {
            // Counts ticks between refreshes. With ticks 1000 apart, the first refresh comes on
            // the sixth tick, because number is checked before it is raised, and after that every
            // fifth tick.
            int number;

            @Override
            public void onTick(long millisUntilFinished) {
                if (number == 5) {
                    number = 0;
                    demandHelper.getDemandDetails(demandId);
                }
                number++;
            }

            @Override
            public void onFinish() {
                // On expiry the bean is marked status 10 and the layout for 8 is shown; 8, 9 and
                // 10 share one branch in setSelect.
                releaseBean.setStatus(10);
                setSelect(8);
            }
        };
        mCustomCountDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so that its ticks no longer request details after the view is destroyed.
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
    }

    /**
     * 高度测量
     */
    private void initHeight() {
        // Posting defers the read until the list has been laid out, so getHeight reflects the
        // latest header, rows and footer.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                height = recyclerView.getHeight();
                if (onLayoutComplete != null) {
                    onLayoutComplete.onLayoutComplete(height, 3);
                }
            }
        });
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // Rows are bound from pricesList, so changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new CommonAdapter<PricesBean>(mContext, R.layout.item_my_pay_wait, pricesList) {
            @Override
            protected void convert(ViewHolder viewHolder, PricesBean item, int position) {
                // A row with no seller keeps the texts of its recycled view, but its consult and
                // order handlers still read the seller.
                if (item.getSeller() != null) {
                    viewHolder.setText(cn.smssdk.gui.R.id.tv_name, item.getSeller().getNickname());
                    viewHolder.setText(R.id.tv_location, item.getSeller().getAddress());
                    viewHolder.setText(R.id.tv_price, JsonRes.getDoublePrice(item.getPrice()));
                    GlideUtils.displayCricleImage(mContext, item.getSeller().getIcon(), ((ImageView) viewHolder.getView(R.id.iv_icon)));
                }
                // Each click handler captures this row's item and position; position indexes
                // pricesList, because the adapter does not see the header row.
                viewHolder.setOnClickListener(R.id.tv_consulting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the consult tap for this request before the chat is opened.
                        JsonRes.getInstance(mContext).onUserWantBuy(demandId,
                                170, 17020);
                        initConsultation(position);
                    }
                });
                viewHolder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商家主页
                        if (item.getSeller() == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(item.getSeller().getUserId()));
                        // The seller's id, name and avatar are stored in the shared CurLiveInfo
                        // before the merchant page opens.
                        CurLiveInfo.setHostID("" + item.getSeller().getUserId());
                        CurLiveInfo.setHostName(item.getSeller().getNickname());
                        CurLiveInfo.setHostAvator(item.getSeller().getIcon());
                        dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_SHOP,item.getSeller().getUserId());
                        startActivity(intent);
                    }
                });
                /**
                 * 订单
                 */
                viewHolder.setOnClickListener(R.id.tv_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonRes.getInstance(mContext).onUserWantBuy(demandId,
                                170, 17030);
                        // Builds a one-item order of quantity 1 for this offer, with the request's
                        // name, image and id, the offer's id, and the offer's price narrowed to
                        // float.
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
                        goodsSizesEntity.setPrice((float) item.getPrice());
                        goodsSizesList.add(goodsSizesEntity);
                        buyListBean.setGoodsSizesEntities(goodsSizesList);
                        mList.add(buyListBean);
                        Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish", "other");
                        // zbId is the seller's user id, while the recorded source id is the
                        // request's id, unlike the chat and shop paths, which record the seller's
                        // id.
                        intent.putExtra("zbId", item.getSeller().getUserId());
                        intent.putExtra("strType", "wantBuy");
                        intent.putExtra("liveId", 0);
                        intent.putExtra("goodsList", mList);
                        dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_I_WANT_BUY,releaseBean.getId());

                        mContext.startActivity(intent);
                    }
                });
            }
        };
        // The header and footer are inflated without a parent and bound to their holders here,
        // before any setSelect call can use them.
        View topView = getActivity().getLayoutInflater().inflate(R.layout.item_my_pay_wait_top, null);
        View bottomView = getActivity().getLayoutInflater().inflate(R.layout.item_my_pay_wait_bottom, null);
        topViewHolder = new TopViewHolder(topView);
        bottomViewHolder = new BottomViewHolder(bottomView);

        // The address editor is started from the activity, so its result with request code 2333
        // goes to the activity's onActivityResult, not to this fragment's.
        bottomViewHolder.tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddressActivity.class);
                intent.putExtra("address_edit", true);
                intent.putExtra("addnum", 13);
                getActivity().startActivityForResult(intent, 2333);
            }
        });

        // Hands the header's toggle image to the inherited tvSwitch field.
        tvSwitch = topViewHolder.tvSwitch;
        //给ListView设置头尾布局
        recyclerView.addHeaderView(topView);
        // The header and footer are added before setAdapter, which ListView required on older
        // Android versions.
        recyclerView.addFooterView(bottomView);
        //给ListView装载适配器
        recyclerView.setAdapter(mAdapter);
        //初始化高度
        initHeight();
    }

    //头布局控件管理类
    static class TopViewHolder {
        /**
         * Fields stay null until the constructor's ButterKnife.bind fills them from the header
         * view.
         */
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.tv_header)
        TextView tv_header;
        @BindView(R.id.tv_hint_time)
        TextView tvHintTime;
        @BindView(R.id.tv_continue)
        TextView tvContinue;
        @BindView(R.id.tv_switch)
        ImageView tvSwitch;

        TopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //底部控件管理类
    static class BottomViewHolder {
        /**
         * Fields stay null until the constructor's ButterKnife.bind fills them from the footer
         * view.
         */
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.tv_footer)
        TextView tv_footer;
        @BindView(R.id.tv_commodity)
        TextView tvCommodity;
        @BindView(com.taobao.library.R.id.line1)
        View line1;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_address_edit)
        TextView tvAddressEdit;
        @BindView(R.id.height)
        ConstraintLayout height;

        BottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 支付成功的回调函数
     *
     * @param demandId 发单成功后的DemandId
     */
    @Override
    public void onPaySuccess(int demandId) {
        // Requests details for the newly paid request's id; the demandId field is updated only
        // when that result arrives in onSuccess.
        demandHelper.getDemandDetails(demandId);
    }

    @Override
    public void onSetGoodsName(String goodsName) {
        super.onSetGoodsName(goodsName);
        // Does nothing when the name is empty or the footer has not been built yet, as before
        // initAdapter runs; otherwise it shows the name and measures the list again.
        if (!(TextUtils.isEmpty(goodsName) || (bottomViewHolder == null || bottomViewHolder.tvCommodity == null))) {
            bottomViewHolder.tvCommodity.setText(goodsName);
            initHeight();
        }
    }
}
