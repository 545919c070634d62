/*
 * Lists one seller's goods in a paged grid or list and lets the user toggle favourites.
 * getRecommed_comm requests pages of 20 from the seller goods endpoint, using the sellerId held in
 * CurLiveInfo, the sort code chosen by index and a catalogue filter picked by isAll. Its callback
 * posts what 200 for a first page or 300 for a later one to handler, which updates recList. The
 * favourite calls post 20 or 21, after which handler broadcasts a ClassificationRecyEventBean that
 * applyCS, in this and any other registered instance, uses to sync favourite flags. Registration
 * on EventBus in onCreate is paired with unregistration in onDestroy.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.ClassificationGridorListRecyAdapter;
import com.mirerex.zzht.bean.ClassificationRecBean;
import com.mirerex.zzht.bean.ClassificationRecyEventBean;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.LumpClassificationEventBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ProDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SellClassificationRecyFragment extends BaseFragment {
    private View view;
    /**
     * index selects the sort code from resList; goodsId holds the last id received in applyCS.
     */
    private int index = 0, goodsId = 0;
    /**
     * recList backs the adapter; recList2 holds only the most recent page from the server until
     * handler copies it in.
     */
    private List<HomeButBean> recList = new ArrayList<>();
    private List<HomeButBean> recList2 = new ArrayList<>();
    private List<String> resList = new ArrayList<>();
    /**
     * Offset of the last requested page, advanced in steps of intAmount (20); it is not the number
     * of items in recList.
     */
    private int startNum = 0;
    private int intAmount = 20;
    private String httUrl;
    private int intType = 0;
    private int intPos = 0;
    private ClassificationGridorListRecyAdapter adapter;
    private int categeId = 0;
    private Dialog proDialog;
    /**
     * 1 requests all of the seller's goods, 2 adds catalogIds and 3 adds catalogId to the query
     * built in getRecommed_comm.
     */
    private int isAll = 1;
    private boolean is_Grid = true;
    private RecyclerView recyclerView;
    private String catalogId = "";
    private String catalogIds = "";
    private LinearLayout classification_list_no;
    private JSONObject jsonSC2;
    private Intent intent;
    /**
     * Gates paging: the scroll listener clears it when it starts a load and the callbacks set it
     * again once a page arrives, so one load is in flight at a time.
     */
    private boolean isTF = false;
    private boolean isOnclick = false;
    /**
     * Set when a later page comes back short or empty, which stops the scroll listener from
     * requesting more.
     */
    private boolean isEnd = false;

    /**
     * Packs the arguments that onCreate reads back; onCreate calls getArguments() without a null
     * check, so instances should come from here.
     */
    public static SellClassificationRecyFragment newInstance(int type, int categeId, boolean is_Grid, int isAll, String catalogId, String catalogIds) {
        SellClassificationRecyFragment tabFragment = new SellClassificationRecyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("categeId", categeId);
        bundle.putBoolean("is_Grid", is_Grid);
        bundle.putInt("isAll", isAll);
        bundle.putString("catalogId", catalogId);
        bundle.putString("catalogIds", catalogIds);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("type");
        categeId = getArguments().getInt("categeId");
        is_Grid = getArguments().getBoolean("is_Grid");
        isAll = getArguments().getInt("isAll");
        catalogId = getArguments().getString("catalogId");
        catalogIds = getArguments().getString("catalogIds");
        // Paired with the unregister in onDestroy, so the subscribers stay registered for the
        // whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classification_recycler_layout, container, false);
        initView();
        proDialog = ProDialog.myProDia(getActivity());
        // The dialog stays up until the success or error callback of the first request dismisses
        // it.
        proDialog.show();
        getRecommed_comm();
        return view;
    }

    private void initView() {
        // Maps index to the server sort code: index 0 sends 0, 1 sends 3, 2 sends 1 and 3 sends 2,
        // so index 1 yields sort=3 in the URL.
        resList.add("0");
        resList.add("3");
        resList.add("1");
        resList.add("2");
        classification_list_no = (LinearLayout) view.findViewById(R.id.classification_list_no_g);
        classification_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classification_list_no.setVisibility(View.GONE);
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                // Retrying from the empty view restarts at offset 0, which the callback treats as
                // a first page that replaces the list.
                startNum = 0;
                getRecommed_comm();

            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.classification_recyclerview_g);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassificationGridorListRecyAdapter(getActivity(), recList);
        recyclerView.setAdapter(adapter);
        // lumpClassification swaps in a new layout manager, so scroll checks read the manager
        // currently attached to the view. The cast holds because GridLayoutManager extends
        // LinearLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes. After the first page startNum is 0
                // and the threshold is -3, so the next scroll asks for offset 20. Once that page
                // has loaded, startNum is 20 and the following load waits until item 17 or later
                // is the last visible one.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= startNum - 3) {
                    if (!isEnd) {
                        if (isTF) {
                            isTF = false;
                            startNum = startNum + 20;
                            getRecommed_comm();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickLitener(new ClassificationGridorListRecyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // initJson builds jsonSC2 for the tapped goods; the dialog shown next is dismissed
                // in the butSC or deliteSC callback.
                initJson(recList.get(position).getGoodsId());
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                // The cached flag decides the direction: 0 adds the goods to favourites, any other
                // value removes them.
                if (recList.get(position).getIsFavorite() == 0) {
                    butSC(position, ("" + recList.get(position).getGoodsId()));
                } else {
                    deliteSC(recList.get(position).getGoodsId(), position);
                }
            }
        });
        adapter.setOnItemOrderClickLitener(new ClassificationGridorListRecyAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(recList.get(position).getUserId()));
                // Also overwrites the global host id that getRecommed_comm sends as sellerId, so
                // any later page load in this fragment uses the opened user's id.
                CurLiveInfo.setHostID("" + recList.get(position).getUserId());
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });
        adapter.setOnLumpClickListener(new ClassificationGridorListRecyAdapter.OnLumpClickListener() {
            @Override
            public void onLumpClick(View view, int position) {
                // A position equal to recList.size() has no backing item and is ignored.
                if (position != recList.size()) {
                    // Stores the row position and its current favourite flag in MySelfInfo before
                    // opening the details screen.
                    MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, recList.get(position).getIsFavorite()));
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");
                    // When the clicked view holds no view with this id, findViewById returns null
                    // and no image bytes are passed.
                    ImageView imageHead = (ImageView) view.findViewById(R.id.home_but_grid_img_icon);
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("goodsId", "" + recList.get(position).getGoodsId());
                    intent.putExtra("liveId", Integer.parseInt("0"));
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * A new sort choice resets the offset to 0 and reloads, so the result replaces the current
     * list through message 200.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyType(ClassificationRecBean applyCouBean) {
        index = applyCouBean.getEventType();
        if (proDialog != null) {
            proDialog.show();
        }
        startNum = 0;
        getRecommed_comm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lumpClassification(LumpClassificationEventBean bean) {
        // Grid mode uses adapter type 0 with two columns and list mode uses type 1 with one; a new
        // layout manager is attached each time, and notifyDataSetChanged rebinds the rows for the
        // new type.
        if (bean.isGrid()) {
            if (adapter != null && recyclerView != null) {
                adapter.setType(0);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(layoutManager);
                adapter.notifyDataSetChanged();
            }

        } else {
            if (adapter != null && recyclerView != null) {
                adapter.setType(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Also receives the events this fragment posts from handler, so every row with the same
     * goodsId, not just the tapped one, ends up with the new flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyCS(ClassificationRecyEventBean applyCouBean) {
        goodsId = applyCouBean.getGoodId();
        for (int i = 0; i < recList.size(); i++) {
            if (recList.get(i).getGoodsId() == goodsId) {
                recList.get(i).setIsFavorite(applyCouBean.getEventCS());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the sender id, nickname, goods id, the type "goods" and the device id into jsonSC2.
     */
    public void initJson(int goodsId) {
        jsonSC2 = new JSONObject();
        jsonSC2.put("userId", MySelfInfo.getInstance().getId());//发送者id
        jsonSC2.put("nickName", MySelfInfo.getInstance().getNickName());//发送者昵称
        jsonSC2.put("resourceId", goodsId);//商品id
        jsonSC2.put("type", "goods");
        jsonSC2.put("deviceId", SplaActivity.strImei);//设备ID
    }

    private void getRecommed_comm() {
        RequestParams requestParams = new RequestParams();
        // Each request carries the user's token as a Bearer Authorization header.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        switch (isAll) {
            case 1:
                httUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/seller?" + "sellerId=" + CurLiveInfo.getHostID()
                        + "&userId=" + MySelfInfo.getInstance().getId() + "&sort=" + resList.get(index)
                        + "&start=" + startNum + "&amount=" + intAmount;
                break;
            case 2:
                httUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/seller?" + "sellerId=" + CurLiveInfo.getHostID()
                        + "&userId=" + MySelfInfo.getInstance().getId() + "&sort=" + resList.get(index) + "&catalogIds=" + catalogIds
                        + "&start=" + startNum + "&amount=" + intAmount;
                break;
            case 3:
                httUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/seller?" + "sellerId=" + CurLiveInfo.getHostID()
                        + "&userId=" + MySelfInfo.getInstance().getId() + "&sort=" + resList.get(index) + "&catalogId=" + catalogId
                        + "&start=" + startNum + "&amount=" + intAmount;
                break;
        }
        JsonRes.getServiceData(requestParams, httUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    recList2.clear();
                    // The body must hold goodsList as a JSON array string of HomeButBean; org.json
                    // getString throws JSONException when the key is missing, and that is only
                    // printed, leaving recList unchanged.
                    org.json.JSONObject object = new org.json.JSONObject(string);
                    String strData = object.getString("goodsList");
                    recList2 = JSON.parseArray(strData, HomeButBean.class);
                    // Offset 0 always counts as a first page, even when empty, and reopens paging.
                    // A later empty page marks the end without touching recList.
                    if (startNum == 0) {
                        isTF = true;
                        handler.sendEmptyMessage(200);
                    } else {
                        if (recList2.size() != 0) {
                            handler.sendEmptyMessage(300);
                        } else {
                            isTF = true;
                            isEnd = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // Dismisses the dialog and shows a short toast; the current list stays as it was.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    // 200: 首页数据, 20/21: 收藏/取消收藏, 300: 加载更多
    Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that constructed the
        // fragment, and the network callbacks hand their results to it through messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // A first page replaces the whole list; an empty one shows the empty view, which
                // retries when tapped.
                recList.clear();
                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() == 0) {
                    classification_list_no.setVisibility(View.VISIBLE);
                } else if (recList2.size() < 20) {
                    isEnd = true;
                }

                adapter.notifyDataSetChanged();
                // Clears isEnd after every first page, so a new sort or a retry can page again.
                isEnd = false;
            } else if (msg.what == 20) {
                // msg.arg1 is the list position captured when the row was tapped.
                recList.get(msg.arg1).setIsFavorite(1);
                adapter.notifyDataSetChanged();
                ClassificationRecyEventBean eventBean = new ClassificationRecyEventBean();
                eventBean.setEventCS(1);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                // Broadcasts the change so applyCS, here and in other registered instances,
                // updates every row with this goods id.
                EventBus.getDefault().post(eventBean);

            } else if (msg.what == 21) {
                recList.get(msg.arg1).setIsFavorite(0);
                adapter.notifyDataSetChanged();
                ClassificationRecyEventBean eventBean = new ClassificationRecyEventBean();
                eventBean.setEventCS(0);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                EventBus.getDefault().post(eventBean);
            } else if (msg.what == 300) {
                // Appends the page. Fewer than 20 items means the server has no more, and isTF is
                // reopened so the next scroll can load.
                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() < 20) {
                    isEnd = true;
                }
                isTF = true;
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    public void butSC(final int pos, final String goodsId) {
        JsonRes.getInstance(getActivity()).getCollection(goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                proDialog.dismiss();
                // The favourite flag is set only when the returned string differs from the literal
                // checked here; the dialog is dismissed either way.
                if (!"收藏".equals(string)) {
                    Message message = new Message();
                    message.arg1 = pos;
                    message.what = 20;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
            }
        });
    }

    public void deliteSC(int goodsId, final int pos) {
        JsonRes.getInstance(getActivity()).getDeleteCollection(goodsId + "", new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Any success response marks the row as not a favourite through message 21.
                proDialog.dismiss();
                Message message = new Message();
                message.arg1 = pos;
                message.what = 21;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
            }
        });
    }


}
