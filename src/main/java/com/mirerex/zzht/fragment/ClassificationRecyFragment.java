/*
 * Shows one category's goods as a paged grid or list and lets the user favorite items, open a
 * shop, or open a goods detail screen. getRecommed_comm fetches a page into recList2 from a URL
 * built from categeId, a sort key, startNum and intAmount. Its callback posts code 200 (replace
 * the list) or 300 (append) to the Handler, which copies the page into recList, the list the
 * adapter holds. Favorite toggles post codes 20/21 and broadcast the change over EventBus.
 * EventBus subscribers switch the sort, switch the grid/list layout and sync favorite flags coming
 * from other screens.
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
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.ClassificationGridorListRecyAdapter;
import com.mirerex.zzht.bean.ClassificationRecBean;
import com.mirerex.zzht.bean.ClassificationRecyEventBean;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.LumpClassificationEventBean;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ProDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ClassificationRecyFragment extends LazyFragment {
    private View view;
    private RecyclerView recyclerView;
    private ClassificationGridorListRecyAdapter adapter;// 适配器
    /**
     * Index into resList that picks the sort key sent to the server, so it must stay within 0..3.
     * It is set from the arguments and from ClassificationRecBean events.
     */
    private int index = 0;// fragment类型
    private int goodsId = 0;
    /**
     * Backing list shared with the adapter. It is changed in place, never reassigned, so the
     * adapter keeps seeing updates after notifyDataSetChanged.
     */
    private List<HomeButBean> recList = new ArrayList();// 适配器的数据
    /**
     * Latest page parsed from the server. Each response replaces it with a new list, which the
     * Handler then copies into recList.
     */
    private List<HomeButBean> recList2 = new ArrayList();// 适配器的数据
    private List<String> resList = new ArrayList();// 类型排序
    /**
     * Offset of the page being requested. 0 means a fresh load that replaces the list; the scroll
     * listener advances it by 20 per extra page.
     */
    private int startNum = 0;
    /**
     * Page size sent as "amount". The Handler and scroll listener hard-code 20, so those must
     * change with it.
     */
    private int intAmount = 20;// 一页最大多少值
    private int intType = 0;
    private int intPos = 0;
    private int categeId = 0;
    private boolean is_Grid = true;//默认展示为宫格布局
    private boolean isPrepared = false;
    /**
     * Load-more gate. It is set when a page has been handled and cleared when the scroll listener
     * starts a request, so only one load-more runs at a time.
     */
    private boolean isTF = false;
    private boolean isOnclick = false;
    /**
     * Set once a page shorter than 20 items, or an empty page, arrives. While true, scrolling does
     * not request more.
     */
    private boolean isEnd = false;
    /**
     * Empty-state view. It is shown when a fresh load returns no goods, and tapping it reloads
     * from offset 0.
     */
    private LinearLayout classification_list_no;

    private Intent intent;
    private JSONObject jsonSC2;
    private Dialog proDialog;

    /**
     * Runs list updates on the thread that created the fragment. Codes: 200 replaces the list, 300
     * appends a page, 20/21 mark an item as favorited or not.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {

                /** 初始化刷新数据 */

                recList.clear();

                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() == 0) {
                    // 展示数据为空界面
                    classification_list_no.setVisibility(View.VISIBLE);
                } else {
                    // 非空
                    classification_list_no.setVisibility(View.GONE);
                    // A short first page, e.g. 13 of 20 items, means the category has no more
                    // pages.
                    if (recList2.size() < 20) {
                        isEnd = true;
                    }

                }
                adapter.notifyDataSetChanged();
                isEnd = false;
            } else if (msg.what == 20) {
                /** 收藏改变值 **/
                recList.get(msg.arg1).setIsFavorite(1);
                adapter.notifyDataSetChanged();
                // 刷新商品详情页面的收藏值
                ClassificationRecyEventBean eventBean = new ClassificationRecyEventBean();
                // This fragment is itself subscribed to ClassificationRecyEventBean, so applyCS
                // also receives this post and re-applies the same flag by goods id.
                eventBean.setEventCS(1);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                EventBus.getDefault().post(eventBean);
            } else if (msg.what == 21) {
                /** 取消收藏改变值 **/
                recList.get(msg.arg1).setIsFavorite(0);
                adapter.notifyDataSetChanged();
                // 刷新商品详情页面的收藏值
                ClassificationRecyEventBean eventBean = new ClassificationRecyEventBean();
                eventBean.setEventCS(0);
                eventBean.setGoodId(recList.get(msg.arg1).getGoodsId());
                EventBus.getDefault().post(eventBean);

            } else if (msg.what == 300) {
                /** 添加数据 */
                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() < 20) {
                    isEnd = true;
                }

                // Re-opens the load-more gate only after the appended page is in recList.
                isTF = true;
                adapter.notifyDataSetChanged();

            }
        }
    };


    /**
     * The type must be 0..3 because it indexes resList. The Bundle is read back in onCreate, so
     * instances should be created here.
     */
    public static ClassificationRecyFragment newInstance(int type, int categeId, boolean is_Grid) {

        ClassificationRecyFragment tabFragment = new ClassificationRecyFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        bundle.putInt("categeId", categeId);
        bundle.putBoolean("is_Grid", is_Grid);
        tabFragment.setArguments(bundle);

        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, which newInstance guarantees.
        index = getArguments().getInt("type");
        categeId = getArguments().getInt("categeId");
        is_Grid = getArguments().getBoolean("is_Grid");
        // Registers for the three @Subscribe handlers below. The registration is removed in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classification_recycler_layout, container, false);

        // Marks the view as inflated before lazyLoad from the base class runs.
        isPrepared = true;

        lazyLoad();

        return view;
    }

    @Override
    protected void initData() {
        // initView must run before getRecommed_comm, because it fills resList, which the URL
        // indexes. The dialog stays up until the request callback dismisses it.
        initView();
        proDialog = ProDialog.myProDia(getActivity());
        proDialog.show();
        getRecommed_comm();
    }

    private void initView() {
        // The order of these entries defines what index means: 0 default, 1 sales, 2 price
        // ascending, 3 price descending. Each entry is the server's sort code.
        resList.add("0");// 默认排序
        resList.add("3");// 销量
        resList.add("1");// 价格升
        resList.add("2");// 价格降

        classification_list_no = (LinearLayout) view.findViewById(R.id.classification_list_no_g);

        classification_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classification_list_no.setVisibility(View.GONE);
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                // Resets to the first page so the response goes through code 200 and replaces the
                // list.
                startNum = 0;
                getRecommed_comm();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.classification_recyclerview_g);
        //布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassificationGridorListRecyAdapter(getActivity(), recList);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works for both layouts because GridLayoutManager extends
                // LinearLayoutManager. The threshold uses startNum, e.g. with startNum 20 it fires
                // once item 17 or later is visible when the scroll state changes.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= (startNum - 3) && isEnd == false) {

                    if (isTF == true) {
                        isTF = false;
                        // The offset is raised before the request, so the callback sees a nonzero
                        // startNum and appends instead of replacing.
                        startNum += 20;
                        getRecommed_comm();// 上拉加载
                    }
                }
            }
        });
        adapter.setOnItemClickLitener(new ClassificationGridorListRecyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                initJson(recList.get(position).getGoodsId());
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                // 切换收藏状态
                if (recList.get(position).getIsFavorite() == 0) {// 未收藏
                    butSC(position, recList.get(position).getGoodsId() + "");

                } else {
                    deliteSC(recList.get(position).getGoodsId(), position);
                }
            }
        });
        //跳转个人店铺
        adapter.setOnItemOrderClickLitener(new ClassificationGridorListRecyAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                // Passes the seller id as a string extra and also stores it as the host id in
                // CurLiveInfo.
                intent.putExtra("lookUserId", String.valueOf(recList.get(position).getUserId()));
                CurLiveInfo.setHostID("" + recList.get(position).getUserId());
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });

        //点击跳转商品详情界面
        adapter.setOnLumpClickListener(new ClassificationGridorListRecyAdapter.OnLumpClickListener() {
            @Override
            public void onLumpClick(View view, int position) {
                // A position equal to the list size has no backing item and is ignored.
                if (position != recList.size()) {
                    // Stores the clicked position and its favorite flag in the MySelfInfo
                    // singleton for use outside this fragment.
                    MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position,
                            recList.get(position).getIsFavorite()));

                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");

                    /** 商品图像背景转化为字节数 ***/
                    //---------------------------------------------------
                    ImageView byId = (ImageView) view.findViewById(R.id.home_but_grid_img_icon);
                    //查询失败
                    if (byId == null) {
                        byId = (ImageView) view.findViewById(R.id.search_iv_commodity);
                    }
                    if (byId != null) {
                        Drawable drawable = byId.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    //---------------------------------------------------
                    intent.putExtra("goodsId", recList.get(position).getGoodsId() + "");
                    // liveId is sent as the int 0.
                    intent.putExtra("liveId", Integer.parseInt("0"));
                    //添加订单来源
                    dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_CLASSIFY,categeId);
                    //添加完成
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Adds the order source to the intent and also persists it through ToolFunUtil.saveSourceData,
     * so both carry the same type and id.
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(getActivity(),type,id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyType(ClassificationRecBean applyCouBean) {
        // index is updated even before the view exists, so a later first load uses the new sort.
        index = applyCouBean.getEventType();//切换fragment的显示数据类型
        if (adapter == null) {
            return;
        }

        if (proDialog != null) {
            proDialog.show();
        }
        // A sort change always reloads from offset 0, which replaces the list through code 200.
        startNum = 0;
        getRecommed_comm();
    }

    // 展示的布局样式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lumpClassification(LumpClassificationEventBean bean) {
        // Type 0 with a two-column grid, or type 1 with a single-column list. A new layout manager
        // is set each time and the whole list is redrawn.
        if (bean.isGrid()) {//布局为宫格
            if (adapter != null && recyclerView != null) {
                adapter.setType(0);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                adapter.notifyDataSetChanged();
            }
        } else {//切换为列表样式
            if (adapter != null && recyclerView != null) {
                adapter.setType(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyCS(ClassificationRecyEventBean applyCouBean) {
        // Every entry with a matching goods id is updated, including duplicates. An unknown id
        // changes nothing.
        goodsId = applyCouBean.getGoodId();
        int size = recList.size();
        for (int i = 0; i < size; i++) {
            //循环查找到对应的值
            if (recList.get(i).getGoodsId() == goodsId) {
                recList.get(i).setIsFavorite(applyCouBean.getEventCS());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the favorite request body from the current user, the goods id and
     * SplaActivity.strImei. It is rebuilt on each item click.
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
     * 数据的请求 -------------------- start -----------------
     */
    private void getRecommed_comm() {
        RequestParams requestParams = new RequestParams();
        // Every request carries the user's bearer token from MySelfInfo.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Query values are the sort code resList[index], the user id, the startNum offset and the
        // page size intAmount.
        String httUrl = "https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/shop/goods/parentCatalog/" +
                categeId + "?sort=" +
                resList.get(index) + "&userId=" +
                MySelfInfo.getInstance().getId() +
                "&start=" + startNum + "&amount=" + intAmount;
        JsonRes.getServiceData(requestParams, httUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    /** 加载 */
                    recList2.clear();
                    // The response must be a JSON object with a string field "goodsList".
                    // Otherwise a JSONException is printed, after the dialog was already
                    // dismissed, and the list is left as it was.
                    String strData = new org.json.JSONObject(string).getString("goodsList");
                    recList2 = JSON.parseArray(strData, HomeButBean.class);

                    // startNum 0 means a fresh load (code 200). Any other offset is a load-more.
                    if (startNum == 0) {
                        isTF = true;
                        handler.sendEmptyMessage(200);
                    } else {
                        // 上拉刷新
                        if (recList2.size() != 0) {
                            handler.sendEmptyMessage(300);
                        } else {
                            // An empty load-more page sends no message. The list stays as it is,
                            // and isEnd stops further requests.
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
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Any request error shows a short toast and leaves the current list unchanged.
                ToastUtils.showShort(getActivity());
            }
        });
    }
    /** ---------------------- end ------------------------ */

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击收藏按钮 --------------------------------------- start
     */
    public void butSC(final int pos, String goodsId) {
        // A response body equal to "收藏" leaves the item unchanged. Any other successful body marks
        // it favorited through code 20.
        JsonRes.getInstance(getActivity()).getCollection(goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                proDialog.dismiss();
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

    /**
     * 点击取消收藏按钮
     */
    public void deliteSC(int goodsId, final int pos) {
        // The goods id is sent as a string. Any successful response clears the item's flag through
        // code 21, whatever its body.
        JsonRes.getInstance(getActivity()).getDeleteCollection(goodsId + "", new JsonCallback() {
            @Override
            public void onSuccess(String string) {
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
    /** -------------------------------------end ------------------------------------------- */

}
