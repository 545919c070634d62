/*
 * Shows goods for the id held by MySelfInfo in a two-column grid, fetching them from the server 20
 * at a time whenever the list asks for more. getGoodsListData builds each request from the number
 * of items already held. Its network callback parses the reply into newList and posts a message.
 * CustomHandler passes that message back to setGoodsListData, which appends the page to list and
 * the adapter. The isGoodsRequest flag keeps a second request from starting while one is still
 * outstanding. Clicking an item opens a detail screen with that item's id and a byte copy of its
 * image.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.HomePagePerRecyAdapter4;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterGoodsFragment extends BaseFragment {
    private GridLayoutManager goodsLayoutManager;
    @BindView(R.id.recycle_goods)
    CustomeRecyclerView mRecyclerView;
    @BindView(R.id.iv_reload_icon)
    ImageView iv_reload_icon;
    private HomePagePerRecyAdapter4 mAdapter;
    /**
     * Accumulates every item loaded so far. Its size is the start offset for the next page, and
     * its positions match the adapter positions the click handler receives.
     */
    private List<NewCommBean> list = new ArrayList<>();
    /**
     * Holds only the most recent page. The network callback writes it and setGoodsListData reads
     * it.
     */
    private List<NewCommBean> newList;
    /**
     * Set before each call and cleared in both callbacks, so repeated load-more events do not
     * issue duplicate page requests.
     */
    private boolean isGoodsRequest;
    private View rootView;
    private static final int GOODS_DATA_SUCCESS = 1002;
    private static final int GOODS_DATA_ERROR = 1003;
    /**
     * Keeps only a weak reference to the fragment. onDestroy sets it to null so that later network
     * callbacks skip posting.
     */
    private CustomHandler mHandler = new CustomHandler(this);

    public static UserCenterGoodsFragment newInstance() {
        UserCenterGoodsFragment tabFragment = new UserCenterGoodsFragment();
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_usercenter_goods, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        goodsLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(goodsLayoutManager);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setLoadOffsset(6);
        // Pull-to-refresh is off, so onRefresh stays empty and paging only ever grows the list.
        mRecyclerView.setEnableRefresh(false);
        mAdapter = new HomePagePerRecyAdapter4(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadListener(new CustomeRecyclerView.OnLoadDataListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getGoodsListData();
            }
        });
        mAdapter.setOnItemClickLitener(new HomePagePerRecyAdapter4.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks whose position lies beyond the loaded items.
                if (list != null && list.size() > position) {
                    Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("from_seller", true);
                    ImageView imageHead = (ImageView) view.findViewById(R.id.my_good_img_icon);
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        // Converts the displayed image to bytes and passes them to the detail
                        // screen. This step is skipped when the clicked view has no such
                        // ImageView.
                        byte[] data = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", data);
                    }
                    intent.putExtra("strType", MyZbAllLivePerActivity3.strType2);
                    intent.putExtra("goodsId", String.valueOf(list.get(position).getGoodsId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
        // Loads the first page once the view is set up. list is empty at this point, so the
        // request uses start=0.
        getGoodsListData();
    }

    private void getGoodsListData() {
        // Calls made while a page is still loading do nothing.
        if (!isGoodsRequest) {
            RequestParams mRequestParams = new RequestParams();
            mRequestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            // For example, with 40 items already loaded, the URL asks for start=40&amount=20,
            // which is the third page.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/goods/" + MySelfInfo.getInstance().getId() + "?start=" + list.size() + "&amount=20";
            isGoodsRequest = true;
            JsonRes.getInstance(getActivity()).getServiceRes(mRequestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    isGoodsRequest = false;
                    try {
                        if (!StringUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only res_code 200 counts as success. Any other code is reported to
                            // the handler as an error.
                            if (jsonObject.getInt("res_code") == 200) {
                                String datas = jsonObject.getString("datas");
                                newList = JSON.parseArray(datas, NewCommBean.class);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(GOODS_DATA_SUCCESS);
                                }
                            } else {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(GOODS_DATA_ERROR);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    isGoodsRequest = false;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(GOODS_DATA_ERROR);
                    }
                }
            });
        }
    }

    private void setGoodsListData() {
        if (newList != null) {
            // Computed before appending, so it is true only for the first page. Example: the first
            // 20 items give true and list grows to 20. The next page then gives false and list
            // grows to 40.
            boolean isRefresh = list.size() == 0 ? true : false;
            list.addAll(newList);
            if (mAdapter != null) {
                // The adapter receives only the new page, not the whole accumulated list.
                mAdapter.resetData(newList, isRefresh);
            }
            // The reload icon shows only when nothing has ever loaded. An empty later page hides
            // it because earlier items exist.
            if (newList.size() == 0 && list.size() == 0) {
                iv_reload_icon.setVisibility(View.VISIBLE);
            } else {
                iv_reload_icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued messages so handleMessage cannot run after destruction. Setting the
            // field to null makes the callbacks' null checks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private static class CustomHandler extends Handler {
        WeakReference<UserCenterGoodsFragment> fragmentRef = null;

        CustomHandler(UserCenterGoodsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final UserCenterGoodsFragment fragment = fragmentRef.get();
            // Stops if the fragment has been garbage-collected or detached.
            if (fragment == null || fragment.isDetached())
                return;
            if (fragment.mRecyclerView != null) {
                // Ends the loading state on both success and error, so a later scroll can trigger
                // another load.
                fragment.mRecyclerView.loadComplete();
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case GOODS_DATA_SUCCESS:
                    fragment.setGoodsListData();
                    break;
                case GOODS_DATA_ERROR:
                    // A failure only shows a short toast. Items already loaded stay in place.
                    ToastUtils.showShort(fragment.getActivity(), "网络异常，请稍后重试");
                    break;
            }
        }
    }
}
