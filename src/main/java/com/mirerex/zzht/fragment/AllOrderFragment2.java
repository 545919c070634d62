/*
 * Shows the signed-in user's orders as a paged list, fetched 10 at a time from the shop orders
 * endpoint, and drives the per-order actions from the adapter's row buttons. getData parses each
 * response into `list`, then posts message 0 (first page) or 1 (next page) to `handler`, which
 * copies the rows into `list1`, the list the adapter displays, and updates the footer and empty
 * view. Confirm receipt, extend receipt and cancel each send a request whose success posts a
 * message carrying the row position, and the handler then patches `list1`. The `onclick` flag
 * blocks repeated taps while another screen opens, and onResume uses it to reload from the first
 * page on return. The fragment registers with EventBus in onCreate and unregisters in onDestroy,
 * so reload events reach it only while it exists.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.PtPaySuccessdActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.LogisticsQueryActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPayActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.EvaluateActivity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.adapter.AllOrderAdapter3;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.DeliveryToAccomplishOrderBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.PayCohereBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.TwoBtnBoxDialog;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.CancelOrderDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a pull-down gesture on the layout resets paging and requests the
 * first page again; loading further pages is handled by the list's scroll listener instead.
 */
public class AllOrderFragment2 extends LazyFragment implements PullToRefreshLayout.OnRefreshListener {
    private View view;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private AllOrderAdapter3 adapter;
    /**
     * Set true by the handler once a page result has been applied (cases 0 and 1); onRefresh runs
     * only while it is true and clears it, so a second pull is ignored until the previous load has
     * produced a result.
     */
    private boolean isTF=false;
    /**
     * Tap guard set before opening another screen so quick repeat taps start nothing more;
     * onResume clears it and reloads, and a row with an unmatched status clears it straight away.
     */
    private boolean onclick = false;
    /**
     * When true, handler case 0 ends the pull-to-refresh animation with SUCCEED; it is set by
     * onRefresh and by the scroll-triggered load.
     */
    private boolean reloadTF = false;
    /**
     * Rows from the latest response only; getData clears it on every success before filling it,
     * and the handler copies it into list1.
     */
    private List<MyOrderAllBean2> list = new ArrayList<MyOrderAllBean2>();
    /**
     * Rows shown by the adapter, which was built on this same list object; every row callback
     * indexes it by the adapter position, so it must stay in step with what is on screen.
     */
    private List<MyOrderAllBean2> list1 = new ArrayList<MyOrderAllBean2>();
    /**
     * Holds the fastjson parse result of "datas" before its rows are copied into list.
     */
    private List<MyOrderAllBean2> list_no = new ArrayList<MyOrderAllBean2>();
    /**
     * Sent as the "start" query value; 0 makes the response replace the list (handler case 0), any
     * other value appends (case 1). The scroll listener advances it in steps of 10.
     */
    private int startNum = 0;//开始值
    private int amountNum = 10;//每次请求数量
    /**
     * Set once a page returns fewer than 10 rows; the scroll listener then stops requesting more.
     */
    private boolean isEnd = false;//是否加载完毕
    /**
     * Works as an in-flight flag for scroll loading: set in onCreateView and when the scroll
     * listener starts a request, and cleared only when a response has res_code 200, so no extra
     * scroll request starts while it is set.
     */
    private boolean isPrepared = false;//加载数据
    private Intent intent;
    /**
     * Reused buffer of the tapped order's paid goods, passed to EvaluateActivity; cleared before
     * each fill.
     */
    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods = new ArrayList<MyOrderAllBean2.PayGoodsInfoBean>();
    /**
     * Dialogs created on first need and then reused: proDialog for progress, sure_dialog for
     * two-button confirmations, resultDialog for short result messages.
     */
    private Dialog proDialog, sure_dialog,resultDialog;
    private TextView tv_title, tv_content, tv_sure, tv_cancel,result;
    private View footView;
    private TextView textBomVG;//脚布局文字
    private ProgressBar progressBar;//脚布局加载
    private LinearLayout linFootView;//脚布局点击加载
    private LinearLayout linListNo;//空列表点击加载

    /**
     * Working state for getBuyList; buyList is cleared and refilled for each order before being
     * passed to BuyNewOrderAcitvity.
     */
    private BuyListBean buyListBean = null;
    private List<GoodsSizesEntity> goodsSizesList = null;
    private ArrayList<BuyListBean> buyList = new ArrayList<BuyListBean>();

    /**
     * Main-thread EventBus subscriber: when the event asks for a refresh, hides the empty view and
     * requests the first page again (startNum 0, so the result replaces the list).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void refreDate(DeliveryToAccomplishOrderBean bean) {
        if (bean.isRefreshDate()) {
            if (linListNo != null) {
                linListNo.setVisibility(View.GONE);
            }

            startNum = 0;
            getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered only between these two
        // calls.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending handler messages so none of them touch list1 or the views after the
        // fragment is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void initData() {
        initEvent();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Set before lazyLoad; it also keeps the scroll listener from loading until the first
        // successful response clears it.
        isPrepared = true;
        lazyLoad();
        return view;

    }

    private void initEvent() {
        // The progress dialog is shown for the first load and dismissed in both getData callbacks.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        ((ImageView) view.findViewById(R.id.iv_empty_img)).setBackgroundResource(
                R.mipmap.icon_orders_empty);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.wait_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.wait_pullablelistView);
        refreshableView.setOnRefreshListener(this);

        // The footer holds the "no more" text and the loading spinner that handler cases 0 and 1
        // switch.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.allorder_list_no);
        // Tapping the empty view hides it, shows progress and repeats the request with the current
        // startNum.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });

        // The adapter holds list1 itself, so changing list1 and calling notifyDataSetChanged is
        // enough to update the rows.
        adapter = new AllOrderAdapter3(getActivity(), list1);
        // The footer is added before setAdapter, the order ListView needs for a footer on older
        // Android releases.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    int status = list1.get(position).getStatus();
                    if (status == 1) {
                        intent = new Intent(getActivity(), WaitPostActivity2.class);
                        if (list1.get(position).getCohereId() > 0) {
                            PayCohereBean cohere = list1.get(position).getCohere();
                            if (cohere != null && cohere.status == 0) {
                                intent.putExtra("order_type", 1);//协同
                            }
                        }
                        intent.putExtra("waitorder", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 2) {
                        intent = new Intent(getActivity(), DeliveryOrderActivity2.class);
                        intent.putExtra("deliveryorder", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 3) {
                        intent = new Intent(getActivity(), AccomplisthActivity2.class);
                        intent.putExtra("accomplisth", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 0) {
                        intent = new Intent(getActivity(), WaitPayActivity.class);
                        MyOrderAllBean2 myOrderAllBean2 = list1.get(position);
                        intent.putExtra("goodsPrice", myOrderAllBean2.getAmount());
                        intent.putExtra("wait_pay_id", String.valueOf(myOrderAllBean2.getOrderId()));
                        intent.putExtra("strType", "order");
                        intent.putExtra("strAddress", myOrderAllBean2.getAddress());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else {
                        onclick = false;
                    }
                }
            }
        });
        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    int status = list1.get(position).getStatus();
                    if (status == 1) {
                        intent = new Intent(getActivity(), WaitPostActivity2.class);
                        if (list1.get(position).getCohereId() > 0) {
                            PayCohereBean cohere = list1.get(position).getCohere();
                            if (cohere != null && cohere.status == 0) {
                                intent.putExtra("order_type", 1);//协同
                            }
                        }
                        intent.putExtra("waitorder", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 2) {
                        intent = new Intent(getActivity(), DeliveryOrderActivity2.class);
                        intent.putExtra("deliveryorder", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 3) {
                        intent = new Intent(getActivity(), AccomplisthActivity2.class);
                        intent.putExtra("accomplisth", Integer.valueOf(list1.get(position).getOrderId()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (status == 0) {
                        // getBuyList must run before the goodsList extra is added, because it
                        // clears and refills buyList for this order.
                        getBuyList(list1.get(position));
                        intent = new Intent(getActivity(), BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish", "order");
                        intent.putExtra("order_bean", (Serializable) list1.get(position));
                        intent.putExtra("strType", "yg");
                        intent.putExtra("liveId",list1.get(position).getLiveId());
                        intent.putExtra("zbId",list1.get(position).getSellerId());
                        intent.putExtra("goodsList", buyList);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else {
                        onclick = false;
                    }
                }
            }
        });

        adapter.setOnItemShare(new AllOrderAdapter3.onItemShare() {
            @Override
            public void onItemShareClick(View view, int position) {
                // Sets onclick like the other navigation taps, so returning from the share screen
                // reloads the list in onResume.
                if (!onclick) {
                    onclick = true;
                    toShareDetails(String.valueOf(list1.get(position).getOrderId()));
                }
            }
        });


        //点击头像跳转
        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the seller's page and records the seller's user id as the current host in
                // CurLiveInfo before starting it.
                if (!onclick) {
                    onclick = true;
                    intent = new Intent(mContext, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId", String.valueOf(list1.get(position).getSeller().getUserId()));
                    CurLiveInfo.setHostID("" + list1.get(position).getSeller().getUserId());
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    mContext.startActivity(intent);
                }
            }
        });

        adapter.setOnItemMakeSureClickLitener(new AllOrderAdapter3.OnItemMakeSureClickLitener() {
            @Override
            public void onItemMakeSureClick(View view, int position) {
                // Confirm receipt is offered only for status 2 orders; makeSure later turns the
                // row into status 3.
                if (list1.get(position).getStatus() == 2) {
                    showMakcSure(position);
                }
            }
        });
        adapter.setOnItemImmediatePayment(new AllOrderAdapter3.onItemImmediatePayment() {
            @Override
            public void onItemImmediatePayment(View view, int position) {
                // Not guarded by onclick, so returning from the payment list does not trigger the
                // onResume reload.
                payIntent(position);
            }
        });

        adapter.setOnItemICancelTheOrder(new AllOrderAdapter3.onItemCancelTheOrder() {
            @Override
            public void onItemCancelTheOrder(View view, int position) {
                // Passes the position so a successful cancel can remove this row through handler
                // case 10005.
                showCancelDialog(list1.get(position).getOrderId(), position);
            }
        });

        adapter.setOnItemContactTheSeller(new AllOrderAdapter3.onItemContactTheSeller() {
            @Override
            public void onItemContactTheSeller(View view, int position) {
                // initJsonData first stores the order card payload in MySelfInfo for the chat
                // screen. If own_store_off is "1" and the seller id is contained in own_store, the
                // chat goes to service_Id instead; its image and a fixed display name replace the
                // seller's only when mServiceBean is set. Chatting with one's own id shows a toast
                // instead of opening ChatActivity.
                initJsonData(list1.get(position));
                String zbIdTemp = String.valueOf(list1.get(position).getSeller().getUserId());
                String zbImgUrlStrTemp = GlideUtils.inspectImgUrl(list1.get(position).getSeller().getIcon());
                String zbNameStrTemp = list1.get(position).getSeller().getNickname();
                if ("1".equals(MySelfInfo.getInstance().own_store_off)) {
                    if (MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "示例官方";
                        }
                    }
                }
                if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("intType", "22");
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("identify", zbIdTemp);
                    intent.putExtra("leftImg", zbImgUrlStrTemp);
                    intent.putExtra("nickname", zbNameStrTemp);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showShort(getActivity(), getActivity().getString(R.string.str_mytome));
                }
            }
        });
        //展期收货
        adapter.setOnItemExtensionClickLitener(new AllOrderAdapter3.OnItemExtensionClickLitener() {
            @Override
            public void onItemExtensionClick(View view, int position) {
                // Applies only to statuses 2 and 3. With isDelay 0 it opens TwoBtnBoxDialog for
                // the order after storing the chat payload; otherwise it asks for confirmation and
                // calls the delay endpoint.
                if (list1.get(position).getStatus() == 2 || list1.get(position).getStatus() == 3) {
                    if (list1.get(position).getIsDelay() == 0) {//未延长
                        initJsonData(list1.get(position));
                        TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(getActivity(),
                                R.style.floag_dialog,list1.get(position));
                        dialog_ask.show();
                    } else {//已延长
                        showExtendDialog(position);
                    }
                }
            }
        });
        //点击评价
        adapter.setOnItemEvaluateClickLitener(new AllOrderAdapter3.OnItemEvaluateClickLitener() {
            @Override
            public void onItemEvaluateClick(View view, int position) {
                // Acts only when isComment is 0; list_goods is cleared first so goods from an
                // earlier order are not sent along.
                if (list1.get(position).getIsComment() == 0) {
                    if (!onclick) {
                        onclick = true;
                        list_goods.clear();
                        for (int ii = 0; ii < list1.get(position).getPayGoodsInfo().size(); ii++) {
                            list_goods.add(list1.get(position).getPayGoodsInfo().get(ii));
                        }
                        intent = new Intent(getActivity(), EvaluateActivity.class);
                        intent.putExtra("goodsList", (Serializable) list_goods);
                        CurLiveInfo.setHostID("" + list1.get(position).getSellerId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
            }
        });
        //物流查询
        adapter.setOnItemLogisticsQuery(new AllOrderAdapter3.OnItemLogisticsQuery() {
            @Override
            public void onItemLogisticsQuery(View view, int position) {
                // Null tracking number or express company is replaced by "", so
                // LogisticsQueryActivity always gets string extras.
                intent = new Intent(getActivity(), LogisticsQueryActivity.class);
                intent.putExtra("orderId", "" + list1.get(position).getOrderId());
                //物流单号
                if (list1.get(position).getTrackingNumber() == null) {
                    intent.putExtra("logistics_number", "");
                } else {
                    intent.putExtra("logistics_number", "" + list1.get(position).getTrackingNumber());
                }
                //物流公司
                if (list1.get(position).getExpressCompany() == null) {
                    intent.putExtra("logistics_company", "");
                } else {
                    intent.putExtra("logistics_company", "" + list1.get(position).getExpressCompany());
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        //监听列表滑动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            /**
             * 判断滑动到底部自动加载数据
             */
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Starts a load when the last visible row is within 3 of the total, which includes
                // the footer. Example: 10 rows plus footer give a total of 11; with first 0 and 8
                // visible, 8 >= 8 triggers. It requires the last page to have been full, not at
                // end, and no load in flight; setting isPrepared prevents repeat triggers, and
                // startNum + 10 makes the result append.
                if (visibleItemCount + firstVisibleItem >= totalItemCount-3) {
                    if (list.size() == 10 && !isEnd && !isPrepared) {
                        isPrepared = true ;
                        reloadTF = true ;
                        startNum = startNum + 10 ;
                        getData();
                    }
                }
            }
        });
    }

    //跳转到立即支付
    private void payIntent(int position) {
        // Sends the order's pay ways as a Serializable in a Bundle, together with the amount, id
        // and address; ispt is 1 when cohereId is non-zero, for example cohereId 5 gives 1 and
        // cohereId 0 gives 0.
        MyOrderAllBean2 myOrderAllBean2 = list1.get(position);
        if (myOrderAllBean2 != null) {
            intent = new Intent(getActivity(), PayListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("payList", (Serializable) myOrderAllBean2.getPayWays());
            intent.putExtra("goodsPrice", myOrderAllBean2.getAmount());
            intent.putExtra("orderId", String.valueOf(myOrderAllBean2.getOrderId()));
            intent.putExtra("strType", "order");
            intent.putExtra("strAddress", list1.get(position).getAddress());
            intent.putExtra("ispt", myOrderAllBean2.getCohereId() != 0 ? 1 : 0);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }

    }

    /**
     * 点击联系卖家传值
     */
    private void initJsonData(MyOrderAllBean2 bean) {
        // Builds {"MsgType":"22","data":{...}} with seller id, icon and name, plus the first paid
        // goods item's id, image, name, the order id and a fixed orderStatus "2", and saves the
        // string in MySelfInfo. The "data" object is attached only when the order has at least one
        // paid goods item, so without goods the stored string holds only MsgType.
        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");

            jsonData.put("userId", "" + bean.getSellerId());
            jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));
            jsonData.put("userName", "" + bean.getSeller().getNickname());
            if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().size() != 0) {
                jsonData.put("goodId", bean.getPayGoodsInfo().get(0).getGoodsId());
                if (bean.getPayGoodsInfo() != null && bean.getPayGoodsInfo().get(0).getImage() != null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getPayGoodsInfo().get(0).getImage()));
                }
                jsonData.put("goodTitle", bean.getPayGoodsInfo().get(0).getName());
                jsonData.put("orderId", "" + bean.getOrderId());
                jsonData.put("orderStatus", "2");
                jsonMsg.put("data", jsonData);
            }
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自动确认收货时间提示
    private void showTip() {
        // The result dialog is reused once created; only its text is reset here.
        if (resultDialog != null) {
            result.setText(R.string.str_auto_sure_time);
        } else {
            resultDialog = new Dialog(getActivity(), R.style.report_dlg);
            resultDialog.setContentView(R.layout.util_dialog_result);
            result = (TextView) resultDialog.findViewById(R.id.dialog_result);
            result.setText(R.string.str_auto_sure_time);
        }
        resultDialog.show();
        // A new Handler bound to the calling thread's looper dismisses the dialog after 1000 ms.
        new Handler() {
            public void handleMessage(Message msg) {
                resultDialog.dismiss();
            }
        }.sendEmptyMessageDelayed(0, 1000);

    }

    //卖家已送达,展期收货传值
    private void showExtendDialog(final int position_id) {
        // Confirm shows progress, creating the dialog if it does not exist yet, then calls
        // extendRequest for the row; the position is captured at tap time.
        showDialog(R.string.str_take_goods_title, R.string.str_postpone_num_day,
                R.string.str_confirm, R.string.str_cancel, new DialogCallBack() {
                    @Override
                    public void onSure() {
                        sure_dialog.dismiss();
                        if (proDialog != null) {
                            proDialog.show();
                        } else {
                            proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                            proDialog.setContentView(R.layout.progress_dialog);
                            proDialog.show();
                        }
                        extendRequest(position_id);
                    }

                    @Override
                    public void onCancel() {
                        sure_dialog.dismiss();
                    }
                });
    }

    /**
     * Confirm calls makeSure with the row's order id and position; handler case 200 later updates
     * that row.
     */
    private void showMakcSure(final int position) {
        showDialog(R.string.str_make_sure_goods_title, R.string.str_sure_price_to_seller,
                R.string.str_make_sure_goods, R.string.str_cancel, new DialogCallBack() {
                    @Override
                    public void onSure() {
                        sure_dialog.dismiss();
                        if (proDialog != null) {
                            proDialog.show();
                        } else {
                            proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                            proDialog.setContentView(R.layout.progress_dialog);
                            proDialog.show();
                        }
                        makeSure(list1.get(position).getOrderId(), position);
                    }

                    @Override
                    public void onCancel() {
                        sure_dialog.dismiss();
                    }
                });
    }

    /**
     * One shared confirmation dialog: each call resets its texts and sure color and re-binds both
     * buttons, so the callback from the latest call is the one that runs.
     */
    private void showDialog(int title, int content, int str_sure,
                            int str_cancel, final DialogCallBack callBack) {
        if (sure_dialog != null) {
            tv_title.setText(title);
            tv_content.setText(content);
            tv_sure.setText(str_sure);
            tv_sure.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
            tv_cancel.setText(str_cancel);
        } else {
            sure_dialog = new Dialog(getActivity(), R.style.floag_dialog);
            sure_dialog.setContentView(R.layout.two_title_dialog);
            tv_title = (TextView) sure_dialog.findViewById(R.id.dialog_title);
            tv_title.setText(title);
            tv_content = (TextView) sure_dialog.findViewById(R.id.dialog_content);
            tv_content.setText(content);
            tv_sure = (TextView) sure_dialog.findViewById(R.id.dialog_sure);
            tv_sure.setText(str_sure);
            tv_sure.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
            tv_cancel = (TextView) sure_dialog.findViewById(R.id.dialog_cancel);
            tv_cancel.setText(str_cancel);
        }
        sure_dialog.show();

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onSure();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onCancel();
            }
        });
    }

    /**
     * Handles all list and dialog updates; network callbacks post here with what set to the case
     * they need and arg1 set to a row position where a row is affected.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 is a first-page result. It replaces list1 with list; an empty result
                    // sets isEnd and shows the empty view. Fewer than 10 rows sets isEnd and hides
                    // the footer under 3 rows, or shows "no more" without the spinner for 3 to 9
                    // rows (for example 5). Exactly 10 rows keeps the footer visible for loading.
                    isTF=true;
                    //下拉刷新时候
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    if (list1.size() == 0) {
                        isEnd=true;
                        if (linListNo != null) {
                            linListNo.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (list.size() < 10) {
                        if (list.size() < 3) {
                            if (linFootView != null) {
                                linFootView.setVisibility(View.GONE);
                            }
                        } else {
                            if (textBomVG != null) {
                                textBomVG.setText(R.string.str_no_more);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (linFootView != null) {
                                linFootView.setVisibility(View.VISIBLE);
                            }
                        }
                        //不够十条，不显示加载更多
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        isEnd = true;
                    } else if (list1.size() == 10) {
                        //加载更多
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (linFootView != null) {
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Ends the pull-to-refresh animation only for loads started by a pull or by
                    // scrolling.
                    if (reloadTF && refreshableView != null) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1:
                    // Case 1 appends a further page. Fewer than 10 rows shows "no more" and sets
                    // isEnd; exactly 10 clears isEnd and isPrepared so the next scroll can load
                    // again.
                    isTF=true;
                    //加载更多时候
                    if (list.size() == 0 || list.size() < 10) {
                        textBomVG.setText(R.string.str_no_more);//m没有更多数据时,显示文字没有更多了
                        isEnd = true;//是否加载完毕
                        progressBar.setVisibility(View.GONE);
                    } else if (list.size() == 10) {
                        isEnd = false;//是否加载完毕
                        isPrepared = false;//加载数据
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.showShort(getActivity());
                    break;
                case 10005:
                    // Posted by deleteOrder_ after a successful cancel; removes the row at arg1
                    // from list1.
                    int delete_position = msg.arg1;
                    list1.remove(delete_position);
                    adapter.notifyDataSetChanged();
                    break;
                case 203004:
                    // Posted by extendRequest when the server answers res_code 203004.
                    showTip();//延迟收货
                    break;
                case 202:
                    // Posted by extendRequest on success; obj is the boxed long "datas" value (0
                    // when absent), stored as the row's latest receiving time, then a success
                    // message shows for 1 second.
                    int posi = msg.arg1;
                    long data_time = (long) msg.obj;
                    list1.get(posi).setLatestReceivingTime(data_time);
                    if (resultDialog != null) {
                        result.setText(R.string.str_postpone_succeed);
                    } else {
                        resultDialog = new Dialog(getActivity(), R.style.report_dlg);
                        resultDialog.setContentView(R.layout.util_dialog_result);
                        result = (TextView) resultDialog.findViewById(R.id.dialog_result);
                        result.setText(R.string.str_postpone_succeed);
                    }
                    resultDialog.show();
                    new Handler() {
                        public void handleMessage(Message msg) {
                            resultDialog.dismiss();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 200:
                    // Posted by makeSure on success; marks the row as status 3 and re-binds only
                    // that row.
                    int position = msg.arg1;
                    list1.get(position).setStatus(3);
                    updateItem(position);
                    break;
                case 203003:
                    // Posted by extendRequest for res_code 203003; opens the same TwoBtnBoxDialog
                    // as the isDelay 0 path.
                    int position_ = msg.arg1;
                    initJsonData(list1.get(position_));
                    TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(getActivity(),
                            R.style.floag_dialog,list1.get(position_));
                    dialog_ask.show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;//是否加载完毕
            if(list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    //请求数据
    private void getData() {
        // GET request with the bearer token, user id, type=0, start=startNum, amount=amountNum and
        // the app version.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId()
                + "?type=0&start=" + startNum + "&amount=" + amountNum + "&app_version=" + JsonRes.getVersionName(getActivity());
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                Log.i("ssssd", "order all datas:" + string);
                try {
                    // list is cleared even when res_code is not 200, so a later handler run would
                    // see no new rows.
                    list.clear();
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // isPrepared is cleared only on res_code 200; an error keeps a scroll load
                        // counted as still in flight.
                        isPrepared = false;
                        list_no = JSON.parseArray(ary.toString(), MyOrderAllBean2.class);
                        if (list_no != null && list_no.size() > 0) {
                            int size = list_no.size();
                            for (int i1 = 0; i1 < size; i1++) {
                                list.add(list_no.get(i1));
                            }
                        }
                        Log.i("sssd", list.size() + "这是list的数量");
                        // startNum decides whether the rows replace the list (0) or are appended
                        // (any other value).
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);//下拉刷新
                        } else {
                            handler.sendEmptyMessage(1);//刷新更多加载
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "请求全部订单接口失败返回" + string);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isTF) {
            isTF=false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;//是否加载完毕
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    //确认收货请求
    private void makeSure(int orderId, final int positions) {
        // PUT to the order status endpoint with the user id, order id and type 1; on res_code 200
        // it posts message 200 with the row position, otherwise it shows the confirm-failure
        // toast.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        rp.addFormDataPart("orderId", orderId);
        rp.addFormDataPart("type", 1);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/status";
        JsonRes.getInstance(getActivity()).putServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", string + "----");
                try {
                    int code = new JSONObject(string).getInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (code == 200) {//成功
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = positions;
                        handler.sendMessage(msg);
                    } else {//失败
                        ToastUtils.showShort(getActivity(), R.string.str_make_sure_goods_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String string) {
                Log.i("sssd", i + "--2131296877--" + string);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity(), R.string.str_make_sure_goods_fail);
            }
        });
    }

    //点击延期收货接口监听
    private void extendRequest(final int position_id) {
        // POST to the delay endpoint with the row's buyer id and order id. res_code 200 posts 202
        // with the returned time; 500, and any code not listed, post 500 for a toast; 203003 and
        // 203004 post their own messages; 203005 and 203007 produce no UI change.
        Log.i("sssd", list1.get(position_id).getBuyerId() + "--延长参数--" +
                list1.get(position_id).getOrderId());
        RequestParams params = new RequestParams();
        params.addFormDataPart("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", list1.get(position_id).getBuyerId());
        params.addFormDataPart("orderId", list1.get(position_id).getOrderId());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/delay";
        JsonRes.getInstance(getActivity()).postServiceRes(params, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                Log.i("sssd", string + "延长收货返回");
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        long datas = obj.optLong("datas", 0L);
                        Message message = new Message();
                        message.what = 202;
                        message.arg1 = position_id;
                        message.obj = datas;
                        handler.sendMessage(message);
                    } else if (res_code == 500) {
                        handler.sendEmptyMessage(500);
                    } else if (res_code == 203003) {
                        Message msg = new Message();
                        msg.what = 203003;
                        msg.arg1 = position_id;
                        handler.sendMessage(msg);
                    } else if (res_code == 203004) {
                        handler.sendEmptyMessage(203004);
                    } else if (res_code == 203005 ||
                            res_code == 203007) {
                    } else {
                        handler.sendEmptyMessage(500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String string) {
                Log.i("sssd", i + "延长收货错误返回" + string.toString());
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }

        });
    }

    /**
     * @param orderId  取消订单id
     * @param position 刷新position
     */
    private void showCancelDialog(final int orderId, final int position) {
        // The cancel dialog opens only when the order has at least one cancel reason; selecting
        // any reason cancels this order through deleteOrder_.
        if (list1 != null) {
            List<MyOrderAllBean2.OrderCancelReason> list = list1.get(position).getOrderCancelReasons();

            if (list != null && list.size() > 0) {
                CancelOrderDialog mDialog = new CancelOrderDialog(getActivity(), R.style.dialog, list);
                mDialog.show();
                mDialog.setOnItemSelectListener(new CancelOrderDialog.OnItemSelectListener() {
                    @Override
                    public void onSelect(int code) {
                        deleteOrder_(orderId, position);
                    }
                });
            }
        }
    }

    /**
     * 删除订单接口
     *
     * @param orderId
     * @param position
     */
    private void deleteOrder_(final int orderId, final int position) {
        // The user id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before the request is sent. On res_code 200 the row at position is
        // removed through message 10005.
        if (proDialog != null) {
            proDialog.show();
        } else {
            proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        }
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("orderId", orderId);
        rp.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/cancel";
        JsonRes.getInstance(getActivity()).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd", s.toString() + "---删除订单success--");
                try {
                    int res_code = new JSONObject(s).optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        Message msg = new Message();
                        msg.what = 10005;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String string) {
                Log.i("sssd", i + "--delete fail--" + string.toString());
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    private void getBuyList(MyOrderAllBean2 buy_bean) {
        // Builds one BuyListBean per goods item, pairing goods(i) with payGoodsInfo(i) by index,
        // so payGoodsInfo must be at least as long as goods and in the same order.
        buyList.clear();
        for (int i = 0; i < buy_bean.getGoods().size(); i++) {
            buyListBean = new BuyListBean();
            buyListBean.setDelete_orderid(buy_bean.getOrderId());
            // Seller icon and nickname fall back to the default icon and ""; without a seller
            // neither field is set.
            if (buy_bean.getSeller() != null) {
                if (buy_bean.getSeller().getIcon() != null) {
                    buyListBean.setLeftImg("" + buy_bean.getSeller().getIcon());
                } else {
                    buyListBean.setLeftImg(ZzhtConstants.DEFAULT_ICON);
                }
                if (buy_bean.getSeller().getNickname() != null) {
                    buyListBean.setNickname("" + buy_bean.getSeller().getNickname());
                } else {
                    buyListBean.setNickname("");
                }
            }
            buyListBean.setKucun(buy_bean.getGoods().get(i).getInventory());
            buyListBean.setStatus(buy_bean.getGoods().get(i).getStatus());
            buyListBean.setName(buy_bean.getGoods().get(i).getName());
            buyListBean.setGoodsid(buy_bean.getPayGoodsInfo().get(i).getGoodsId());
            buyListBean.setNum(buy_bean.getPayGoodsInfo().get(i).getNum());
            buyListBean.setExpressCost(buy_bean.getGoods().get(i).getExpressCost());
            buyListBean.setIscheck(true);
            if (buy_bean.getGoods() != null) {
                if (buy_bean.getGoods().size()>i) {
                    MyOrderAllBean2.GoodsBean goodsEntity = buy_bean.getGoods().get(i);
                    // Image choice: for supplier goods with images, the first non-empty thumbnail;
                    // otherwise the first goods image name when it is not blank; otherwise the
                    // default icon. If no supplier thumbnail is non-empty, no image is set.
                    if(goodsEntity.getSupplierGoodsId()>0
                            && goodsEntity.getSupplierGoodsImages()!=null
                            && goodsEntity.getSupplierGoodsImages().size()>0){
                        for(MyOrderAllBean2.GoodsBean.SupplierGoodsImagesBean supplierGoodsImagesBean: goodsEntity.getSupplierGoodsImages()){
                            if(!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())){
                                buyListBean.setImgurl(supplierGoodsImagesBean.getThumbnail());
                                break;
                            }
                        }
                    }else{
                        if (goodsEntity.getGoodsImages() != null && goodsEntity.getGoodsImages().size()>0
                                && !StringUtils.isBlank(goodsEntity.getGoodsImages().get(0).getImgName())) {
                            buyListBean.setImgurl(goodsEntity.getGoodsImages().get(0).getImgName());
                        } else {
                            buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                        }
                    }
                }else {
                    buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                }
            } else {
                buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
            }
            goodsSizesList = new ArrayList<>();
            if (buy_bean.getGoods()!=null&&buy_bean.getGoods().size()>0
                    && buy_bean.getGoods().get(i).getGoodsSizes()!=null
                    && buy_bean.getGoods().get(i).getGoodsSizes().size()>0) {
                // Copies every size into goodsSizesList and marks the one whose name equals the
                // paid size. Example: sizes S, M, L with paid size "M" give checknum 1, checksize
                // "M" and that size's id.
                for (int k = 0; k < buy_bean.getGoods().get(i).getGoodsSizes().size(); k++) {
                    GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                    if (buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName().
                            equals(buy_bean.getPayGoodsInfo().get(i).getSize())) {
                        buyListBean.setChecknum(k);
                        if (StringUtils.isBlank(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName())) {
                            buyListBean.setChecksize("");
                        } else {
                            buyListBean.setChecksize(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName());
                        }
                        buyListBean.setChecksizeid(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getSizeId());
                    }
                    if (StringUtils.isBlank(buy_bean.getGoods().get(i).getGoodsSizes().get(0).getName())) {
                        goodsSizesEntity.setName("");
                    } else {
                        goodsSizesEntity.setName(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName());
                    }
                    goodsSizesEntity.setGoodsId(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getGoodsId());
                    goodsSizesEntity.setSizeId(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getSizeId());
                    goodsSizesEntity.setPrice(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getPrice());
                    goodsSizesEntity.setInventory(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getInventory());
                    goodsSizesList.add(goodsSizesEntity);
                }
            } else {
                // With no sizes, the selected size is empty and its id is 0.
                buyListBean.setChecksize("");
                buyListBean.setChecksizeid(0);
            }
            buyListBean.setGoodsSizesEntities(goodsSizesList);
            buyList.add(buyListBean);
        }
    }

    /**
     * 更新单个列表项
     *
     * @param position
     */
    private void updateItem(final int position) {
        // Re-binds one visible row in place instead of refreshing the whole list; rows off screen
        // are bound again when scrolled into view. Example: first visible 4 and position 6 re-bind
        // child 2.
        if(null != listView && null != adapter) {
            final int firstVisiblePosition = listView.getFirstVisiblePosition();
            final int lastVisiblePosition = listView.getLastVisiblePosition();
            if(position >= firstVisiblePosition && position <= lastVisiblePosition) {
                View view= listView.getChildAt(position-firstVisiblePosition);
                adapter.getView(position, view, listView);
            }
        }
    }

    /**
     * 总包裹分享，跳转详情页面
     * @param orderId
     */
    private void toShareDetails(String orderId) {
        // Opens the share details screen with the order id as a string.
        Intent intent = new Intent(getActivity(), PtPaySuccessdActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

}
