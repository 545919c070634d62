/*
 * Shows one user's goods in a two-column grid that loads five items at a time from the shop API as
 * the user scrolls, and lets them open or delete an item. getMainData sends a GET for the page at
 * startNum, parses the reply into previewList2, and posts message 0 to replace the shown list or
 * message 2 to append to it. DataHandler then copies the items into zbpreviewList2, the list the
 * adapter holds, and refreshes the grid. The isTF and isEnd flags control when the scroll listener
 * may ask for another page. deleteGood sends a PUT for one item, and on success message 200
 * removes that row by its position.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.HomePagePerRecyAdapter4;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyZbPerFragment4 extends BaseFragment {

    private Dialog proDialog;
    private ImageView imgBackTop;
    private Intent intent;
    private XRecyclerView recyclerView;
    private HomePagePerRecyAdapter4 adapter;
    private LinearLayout myzb_pre_list_no;
    /**
     * The adapter is built with this list, so it must be changed in place (clear, add, remove) and
     * never reassigned; notifyDataSetChanged must follow each change.
     */
    public List<NewCommBean> zbpreviewList2 = new ArrayList<>();//展示用
    /**
     * Each fetch replaces this list with the parsed reply, and DataHandler reads it when the
     * posted message arrives.
     */
    private List<NewCommBean> previewList2 = new ArrayList<>();//临时中转存取
    private View view;
    /**
     * Sent as the start query value; the scroll listener adds 5 to it before each load and
     * onFailure takes 5 off again.
     */
    private int startNum = 0;    //开始标记位
    /**
     * Sent as the amount query value; the scroll listener's step of 5 has to match it or pages
     * will overlap or skip.
     */
    private int amountNum = 5;      //每次获取多少条数据

    /**
     * True when another page may be requested; it is cleared just before a scroll load, so that
     * repeated scroll events do not send duplicate requests, and set again when a reply or failure
     * arrives.
     */
    private boolean isTF = false;
    /**
     * Set once a later page comes back empty; while it is true the scroll listener loads nothing,
     * and message 0 resets it.
     */
    private boolean isEnd = false;
    private int type;
    private String lookedUserId;//被关注的用户id
    /**
     * 不能用匿名这样会导致内存泄漏
     */
    private DataHandler mHandler = new DataHandler(this);

    /**
     * Stores the arguments that onCreateView reads back.
     */
    public static MyZbPerFragment4 newInstance(int typeIn, String userId) {
        MyZbPerFragment4 tabFragment = new MyZbPerFragment4();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeIn);
        bundle.putString("lookedUserId", userId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zb_per3, container, false);
        // When a key is missing, type falls back to 1 and lookedUserId falls back to the signed-in
        // user's id.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            lookedUserId = getArguments().getString("lookedUserId", MySelfInfo.getInstance().getId());
        }
        // initView must run first, because the fetch callbacks use the dialog, the empty view and
        // the adapter it creates.
        initView();
        getMainData();
        return view;
    }


    private void initView() {
        // Not shown for the first load; it is shown only for the retry button and for a delete,
        // but every reply dismisses it.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        imgBackTop = (ImageView) view.findViewById(R.id.zball2_per_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        myzb_pre_list_no = (LinearLayout) view.findViewById(R.id.zball2_per_list_no);
        recyclerView = (XRecyclerView) view.findViewById(R.id.zball2_per_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh is turned off; loading more comes only from the scroll listener below.
        recyclerView.setPullRefreshEnabled(false);
        adapter = new HomePagePerRecyAdapter4(getActivity(), zbpreviewList2);
        adapter.setmLookedUserId(lookedUserId);
        recyclerView.setAdapter(adapter);

        // The retry button on the empty view fetches again from the current startNum.
        view.findViewById(R.id.iv_empty_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myzb_pre_list_no.setVisibility(View.GONE);
                proDialog.show();
                getMainData();
            }
        });

        adapter.setOnItemDeleteClickLitener(new HomePagePerRecyAdapter4.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // When onIsLog() returns true, the user is sent to login instead of the delete
                // going ahead.
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    onShowProdialog();
                    // The position is sent on through the request to message 200, which removes
                    // the item at that same index.
                    deleteGood(zbpreviewList2.get(position).getGoodsId(), position);
                }
            }
        });

        adapter.setOnItemClickLitener(new HomePagePerRecyAdapter4.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    // The tapped cell's image is passed along as bytes so the detail screen has it
                    // straight away.
                    ImageView imageHead = (ImageView) view.findViewById(R.id.my_good_img_icon);
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("from_seller", true);
                    intent.putExtra("strType", MyZbAllLivePerActivity3.strType2);
                    // The goods id is joined with an empty string so the extra is sent as a
                    // String.
                    intent.putExtra("goodsId", zbpreviewList2.get(position).getGoodsId() + "");
                    startActivity(intent);
                }

            }
        });

        final GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("sssd", "onScrollStateChanged222" + lm.findLastVisibleItemPosition());
                // A load starts when the last visible position reaches startNum - 3. After the
                // first page, startNum is 0, so any settled scroll (last visible position of at
                // least -3) asks for start=5. After that, the next page is requested only once
                // position 2 is visible.
                if (lm.findLastVisibleItemPosition() >= startNum - 3 && !isEnd && isTF && zbpreviewList2 != null && !zbpreviewList2.isEmpty()) {
                    isTF = false;
                    startNum += 5;
                    getMainData();
                } else {
                    imgBackTop.setVisibility(View.GONE);
                }
                // The back-to-top button shows only after position 3, which is the second row of
                // the two-column grid.
                if (lm.findLastVisibleItemPosition() > 3) {
                    imgBackTop.setVisibility(View.VISIBLE);
                } else {
                    imgBackTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void deleteGood(int goodId, final int position) {//删除本人商品
        RequestParams params = new RequestParams();
        // Sends the user's token as a Bearer header and the user's id as a form field.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + goodId, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    // The dialog is dismissed before res_code is checked, so it closes on success
                    // and on error alike.
                    onDismisProDialog();
                    if (res_code == 200) {
                        // The success is passed to the handler, with the position carried in arg1.
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = position;
                        if (mHandler != null) {
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---删除商品失败信息---" + msg.toString());
                onDismisProDialog();
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void getMainData() {
        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + lookedUserId + "&start=" + startNum + "&amount=" + amountNum;
        HttpRequest.get(url, rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                proDialog.dismiss();
                try {
                    // The list is cleared, then replaced by the new list that parseArray returns.
                    previewList2.clear();
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    previewList2 = JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                    if (mHandler != null) {
                        // A startNum of 0 means the first page, which replaces the grid. A later
                        // page with items is appended. A later empty page posts no message; it
                        // sets isEnd, which stops further loads.
                        if (startNum == 0) {
                            isTF = true;
                            mHandler.sendEmptyMessage(0);
                        } else {
                            if (previewList2.size() != 0) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                isTF = true;
                                isEnd = true;
                                if (zbpreviewList2 == null || zbpreviewList2.isEmpty()) {
                                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                // The page offset is rolled back so that the next scroll asks for the same page
                // again. For example, a failed request at 10 goes back to 5, and the next load
                // moves it to 10 once more.
                if (startNum > 0) {
                    startNum -= 5;
                    isTF = true;
                }
                // The empty view appears only if nothing is shown yet; items already loaded stay
                // visible.
                if (zbpreviewList2.size() == 0) {
                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the list is still empty, so the empty view shows until message 0
        // brings items and hides it.
        if (zbpreviewList2 != null && !zbpreviewList2.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            if (myzb_pre_list_no.getVisibility() != View.VISIBLE) {
                myzb_pre_list_no.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 防止内存泄漏
     */
    static class DataHandler extends Handler {
        SoftReference<MyZbPerFragment4> sofs;

        DataHandler(MyZbPerFragment4 f) {
            sofs = new SoftReference<>(f);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            MyZbPerFragment4 fragment4 = sofs.get();
            // Messages are ignored once the fragment is detached or its activity is missing or
            // finishing.
            if (fragment4 != null && !fragment4.isDetached() && fragment4.getActivity() != null && !fragment4.getActivity().isFinishing()) {
                fragment4.proDialog.dismiss();
                // Message 0 is the first page: it replaces the shown list and hides or shows the
                // empty view to match.
                if (msg.what == 0x0) {
                    fragment4.zbpreviewList2.clear();
                    fragment4.zbpreviewList2.addAll(fragment4.previewList2);
                    if (fragment4.zbpreviewList2.size() == 0) {
                        fragment4.myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }else{
                        fragment4.myzb_pre_list_no.setVisibility(View.GONE);
                    }
                    fragment4.adapter.notifyDataSetChanged();
                    fragment4.isEnd = false;
                } else if (msg.what == 0x2) {
                    int size = fragment4.previewList2.size();
                    for (int i = 0; i < size; i++) {
                        fragment4.zbpreviewList2.add(fragment4.previewList2.get(i));
                    }
                    fragment4.isTF = true;
                    fragment4.adapter.notifyDataSetChanged();
                } else if(msg.what == 200){
                    int num = msg.arg1;
                    fragment4.zbpreviewList2.remove(num);
                    fragment4.adapter.notifyDataSetChanged();
                    if (fragment4.zbpreviewList2.size() == 0) {
                        fragment4.myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }
}
