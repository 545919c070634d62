/*
 * Shows a paged grid of goods that can use the coupon chosen in ApplyCouponActivity, loaded from
 * the coupon goods endpoint with a sort value picked by the fragment's type index. Each response
 * is parsed into recList2 and handed to the handler, which either replaces (code 200) or extends
 * (code 300) recList, the list the adapter displays. Scrolling near the end requests the next page
 * of 20, gated by isREQ and isEND. Favourite taps go through JsonRes, and the handler then posts
 * an ApplyCouponEventBean so every registered fragment, this one included, updates that goods'
 * flag. An ApplyCouBean event switches the sort and reloads from the first page.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.ApplyCouponActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.PopularAdapter;
import com.mirerex.zzht.bean.ApplyCouBean;
import com.mirerex.zzht.bean.ApplyCouponEventBean;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyGridViewHeadFoot;
import com.mirerex.zzht.utils.ProDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ApplyFragment extends BaseFragment {
    private View view;
    private View headView;
    private View footView;
    private LinearLayout linFootView;
    private ProgressBar footPB;
    private TextView footEndText;
    /**
     * Type index from the arguments or from an ApplyCouBean event; it is used as a position in
     * resList, so it must stay between 0 and 3.
     */
    private int index = 0;
    private MyGridViewHeadFoot gridView;
    private Dialog proDialog;
    private TextView textHeadView;
    private PopularAdapter adapter;
    private Intent intent;
    private int goodsId = 0;
    private List<HomeButBean> recList = new ArrayList<>();
    /**
     * Holds only the most recent page parsed from the server; the handler copies it into recList,
     * and its size decides whether more pages exist.
     */
    private List<HomeButBean> recList2 = new ArrayList<>();
    /**
     * Maps the type index to the sort value sent to the server, filled in initView: index 0 sends
     * "0", 1 sends "3", 2 sends "1" and 3 sends "2".
     */
    private List<String> resList = new ArrayList<>();
    private JSONObject jsonSC2;
    private boolean isXL = false;
    /**
     * Set while a next-page request is in flight, so repeated onScroll calls start only one
     * request; cleared on success or failure.
     */
    private boolean isREQ = false;//请求数据
    private boolean isEND = false;//没有更多
    /**
     * Offset of the page being requested, stepped by 20 for each next page and reset to 0 for a
     * fresh load.
     */
    private int intStart = 0;//开始
    private int intAmount = 20;//每页数量
    private int intType = 0;
    private int intPos = 0;

    //通过 Bundle 传入类型创建实例
    public static ApplyFragment newInstance(int type) {
        ApplyFragment tabFragment = new ApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_apply, container, false);
        // The check stops a second registration when the view is recreated while the fragment
        // object lives on, because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The dialog must exist before getRecommed_comm runs, because that method shows it
        // straight away.
        proDialog = ProDialog.myProDia(getActivity());
        getRecommed_comm();
        return view;
    }

    private void initView() {
        resList.add("0");
        resList.add("3");
        resList.add("1");
        resList.add("2");
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.applycoupon_headview, null);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        gridView = (MyGridViewHeadFoot) view.findViewById(R.id.apply_frag_gridview);
        textHeadView = (TextView) headView.findViewById(R.id.apply_coupon_top_text);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        footPB = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        footEndText = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        String strTop = "以下商品可使用 " + ApplyCouponActivity.strTopText + " 优惠券";
        SpannableStringBuilder style = new SpannableStringBuilder(strTop);
        // The prefix before the coupon text is 8 characters (seven characters plus a space) and
        // the suffix after it is 4 (a space plus three characters), so the coloured span covers
        // exactly ApplyCouponActivity.strTopText.
        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.tabhost_text_color)), 8, strTop.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textHeadView.setText(style);

        gridView.addHeaderView(headView);
        gridView.addFooterView(footView);
        adapter = new PopularAdapter(getActivity(), recList);
        gridView.setAdapter(adapter);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItemClickLitener(new PopularAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the favourite request body before choosing between adding and removing,
                // based on the item's current isFavorite flag (0 means not favourited).
                initJson(recList.get(position).getGoodsId());
                proDialog.show();
                if (recList.get(position).getIsFavorite() == 0) {
                    butSC(position,recList.get(position).getGoodsId()+"");
                } else {
                    deliteSC(recList.get(position).getGoodsId(), position);
                }

            }
        });
        adapter.setOnItemOrderClickLitener(new PopularAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(recList.get(position).getUserId()));
                // The host ID is set on the shared CurLiveInfo as well as passed in the intent, so
                // code that reads CurLiveInfo sees the same user.
                CurLiveInfo.setHostID(recList.get(position).getUserId() + "");
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at the position equal to recList's size are ignored, as the inline note
                // says; any other position is used directly as an index into recList.
                if (position != recList.size()) {//当item位置不是底部图片所占的位置时
                    // Records the clicked position and its favourite flag in the MySelfInfo
                    // singleton before opening the details screen.
                    MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, recList.get(position).getIsFavorite()));
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");
                    intent.putExtra("goodsId", recList.get(position).getGoodsId() + "");
                    intent.putExtra("liveId", Integer.parseInt("0"));
                    startActivity(intent);
                }
            }

        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last visible row is within 3 of the total count, which includes
                // the header and footer, for example 10 + 8 >= 21 - 3.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount - 3) {
                    // Only a full last page of 20 can be followed by another; a shorter page has
                    // already set isEND in the handler.
                    if (recList2.size() == 20) {
                        if (isEND == false) {//没有到最后
                            if (isREQ == false) {
                                isREQ = true;
                                // If the request fails, onFailure takes the 20 back off, e.g. 20
                                // returns to 0, so the same page can be asked for again.
                                intStart += 20;
                                getRecommed_comm();
                            }
                        }
                    }
                }

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyType(ApplyCouBean applyCouBean) {
        // A new sort type restarts paging at offset 0 and clears isEND, so the response takes the
        // 200 path and replaces the list.
        index = applyCouBean.getEventType();
        intStart = 0;
        isEND = false;
        getRecommed_comm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyCS(ApplyCouponEventBean applyCouBean) {
        goodsId = applyCouBean.getGoodId();
        // Every entry with a matching goods ID is updated, so duplicates across pages all get the
        // new flag.
        for (int i = 0; i < recList.size(); i++) {
            if (recList.get(i).getGoodsId() == goodsId) {
                recList.get(i).setIsFavorite(applyCouBean.getEventCS());
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds the favourite payload from the current user, the goods ID and the device ID; it is
     * stored in jsonSC2 and is not passed to the JsonRes calls below.
     */
    public void initJson(int goodsId) {
        jsonSC2 = new JSONObject();
        jsonSC2.put("userId", MySelfInfo.getInstance().getId());
        jsonSC2.put("nickName", MySelfInfo.getInstance().getNickName());
        jsonSC2.put("resourceId", goodsId);
        jsonSC2.put("type", "goods");
        jsonSC2.put("deviceId", SplaActivity.strImei);
    }

    /**
     * 分页获取优惠券下可用的商品
     */
    private void getRecommed_comm() {
        proDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        Log.i("sssd",ApplyCouponActivity.strCouId+"请求的类型");
        // Query built from the coupon ID, the resList sort for the current index, the user ID,
        // intStart and intAmount; with index 1 and intStart 20 it sends sort=3&start=20&amount=20.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/goods?coupon_id=" + ApplyCouponActivity.strCouId +
                "&sort=" + resList.get(index) + "&user_id=" + MySelfInfo.getInstance().getId() + "&start=" + intStart + "&amount=" + intAmount, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    proDialog.dismiss();
                    // Cleared before parsing, so a non-200 code or a JSONException leaves it empty
                    // and the scroll check will not request further pages.
                    recList2.clear();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String strData = jsonObject.getString("datas");
                        recList2 = JSON.parseArray(strData, HomeButBean.class);
                        isREQ = false;
                        // Offset 0 means a fresh load (replace the list); any other offset means a
                        // next page (append).
                        if (intStart == 0) {//刷新
                            handler.sendEmptyMessage(200);
                        } else {//加载
                            handler.sendEmptyMessage(300);
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "商品错误返回" + msg);
                // Only a scroll-triggered request sets isREQ, so the offset is rolled back only
                // for a next-page request and never below a fresh load's 0.
                if (isREQ) {
                    isREQ = false;
                    intStart -= 20;
                }
                proDialog.dismiss();
                ToastUtils.showShort(getActivity());
            }
        });
    }

    /**
     * Applies list changes on the main thread. Message codes: 200 replaces recList, 300 appends,
     * 20 and 21 set the item at position arg1 to favourited or not and broadcast the change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                recList.clear();
                footView.setVisibility(View.VISIBLE);
                recList.addAll(recList2);
                Log.i("sssd", recList2.size() + "这是商品返回");
                // A page shorter than 20 means the server has no more, so the footer spinner is
                // hidden, the end text is shown and isEND stops later scroll loads.
                if (recList2.size() < 20) {
                    footPB.setVisibility(View.GONE);
                    footEndText.setText("没有更多了");
                    isEND = true;
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 20) {
                // arg1 is the grid position captured when the item was tapped; after setting the
                // flag locally, the posted event also reaches applyCS in this fragment.
                recList.get(msg.arg1).setIsFavorite(1);
                adapter.notifyDataSetChanged();
                //发送通知  改变值
                ApplyCouponEventBean eventBean = new ApplyCouponEventBean();
                eventBean.setEventCS(1);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                EventBus.getDefault().post(eventBean);
            } else if (msg.what == 21) {
                recList.get(msg.arg1).setIsFavorite(0);
                adapter.notifyDataSetChanged();
                ApplyCouponEventBean eventBean = new ApplyCouponEventBean();
                eventBean.setEventCS(0);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                EventBus.getDefault().post(eventBean);
            } else if (msg.what == 300) {
                Log.i("sssd", recList2.size() + "这是商品返回");
                // Appends the page after the existing rows, leaving earlier pages and their
                // favourite flags unchanged.
                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() < 20) {
                    footPB.setVisibility(View.GONE);
                    footEndText.setText("没有更多了");
                    isEND = true;
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped as well, so no message that arrives late touches
        // the list after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void butSC(final int pos, String goodsId) {
        JsonRes.getInstance(getActivity()).getCollection(goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                proDialog.dismiss();
                // The item is marked favourited only when the result differs from that literal;
                // when they match, only the dialog is closed.
                if (!"收藏".equals(result)) {
                    Message message = new Message();
                    message.arg1 = pos;
                    message.what = 20;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(int code, String message) {
                proDialog.dismiss();
            }
        });
    }

    public void deliteSC(final int goodsId, final int pos) {
        JsonRes.getInstance(getActivity()).getDeleteCollection(goodsId + "", new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                proDialog.dismiss();
                // Any successful reply is taken as removed; there is no check on the result,
                // unlike butSC.
                Message message = new Message();
                message.arg1 = pos;
                message.what = 21;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code, String message) {
                proDialog.dismiss();
            }
        });
    }
}
