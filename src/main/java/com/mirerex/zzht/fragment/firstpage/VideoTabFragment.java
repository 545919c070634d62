/*
 * Builds the category tabs for one video type. It fetches the category list from LIVE_TYPE_DATA
 * plus the type, then creates a fixed "推荐" tab with catalogId 0 and a RecommendFragment for each
 * category. These go into a ViewPager that is linked to the TabLayout. Each child reports its
 * selections here, and they are forwarded to this fragment's own listener. The isLoading flag
 * blocks overlapping requests, and any failure shows a stub error layout whose reload button
 * repeats the fetch.
 */
package com.mirerex.zzht.fragment.firstpage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.LiveTypeBaen;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTabFragment extends LazyFragment implements JsonCallback, RecommendFragment.selectDataListener {
    private int type;
    private List<Fragment> listFragment = new ArrayList<>();
    private List<LiveTypeBaen.DatasBean> mList;
    /**
     * Set before a request and cleared in both callbacks, so a second call does nothing while a
     * fetch is in flight.
     */
    private boolean isLoading;
    private LinearLayout mllErrorLayout;
    private RecommendFragment.selectDataListener mSelectListener;

    public static VideoTabFragment newInstance(int type, RecommendFragment.selectDataListener listener) {
        VideoTabFragment mFragment = new VideoTabFragment();
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        mFragment.setSelectListener(listener);
        mFragment.setArguments(bd);
        return mFragment;
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.layout_fragment_tab_new;
    }

    @Override
    public void initDataNew() {
        // The type defaults to 0 when absent; it selects both the category URL and each child's
        // videoType.
        type = getArguments().getInt("type", 0);

    }

    /**
     * These views are assigned by VideoTabFragment_ViewBinding.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.vb_error_layout_stub)
    ViewStub vbError;

    public void getLiveTypeData() {
        // The dialog is shown even when a request is already running.
        showDialogNew();
        if (!isLoading) {
            String url = ZzhtConstants.LIVE_TYPE_DATA + type;
            isLoading = true;
            JsonRes.getInstance(mContext).getServiceRes(new RequestParams(), url, this);
        }
    }

    @Override
    public void initViewNew() {
        super.initViewNew();
    }

    @Override
    public void onSuccess(String response) {
        // The flag is cleared before the activity check, so a later retry is still possible.
        isLoading = false;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissDialogNew();
        if (mllErrorLayout != null) {
            mllErrorLayout.setVisibility(View.GONE);
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // If parsing fails, the error layout is shown and no tabs are built.
            mList = JSON.parseArray(jsonArray.toString(), LiveTypeBaen.DatasBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
            loadErrorView();
            return;
        }
        List<String> listTitle = new ArrayList<>();
        // The "推荐" tab always comes first.
        listTitle.add("推荐");
        listFragment.add(RecommendFragment.newInstance(0, type, 0, this));
        for (LiveTypeBaen.DatasBean datas :
                mList) {
            // A title is added only for a non-empty name, and a fragment only for a non-zero
            // catalog id.
            if (!TextUtils.isEmpty(datas.getName())) {
                listTitle.add(datas.getName());
            }
            if (datas.getCatalogId() != 0)
                listFragment.add(RecommendFragment.newInstance(0, type, datas.getCatalogId(), this));
        }
        PagerAdapter adapter = new FragmentAdapter(getChildFragmentManager(), listFragment, listTitle);
        viewPager.setAdapter(adapter);
        // Keeps up to mList.size() pages on each side of the current one, so switching tabs does
        // not recreate the children.
        viewPager.setOffscreenPageLimit(mList.size());
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    public void onError(int error, String msg) {
        // Failure clears the loading flag and shows the error layout with its reload button.
        isLoading = false;
        dismissDialogNew();

        loadErrorView();
    }

    /**
     * 进入页面时刷新recyclerview
     */
    public void autoRefresh() {
        // Forwards to each child, and each child refreshes only if it is visible.
        if (listFragment != null) {
            for (Fragment fragment : listFragment
                    ) {
                if (fragment != null && fragment instanceof RecommendFragment) {
                    ((RecommendFragment) fragment).autoRefresh();
                }
            }
        }
    }

    /*
  加载错误布局页面
   */
    private void loadErrorView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mllErrorLayout == null) {
            // The stub is inflated only once; later failures make the cached layout visible again.
            mllErrorLayout = (LinearLayout) vbError.inflate();

        }
        mllErrorLayout.setVisibility(View.VISIBLE);
        mllErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLiveTypeData();
            }
        });
    }

    public void setSelectListener(RecommendFragment.selectDataListener listener) {
        this.mSelectListener = listener;
    }

    @Override
    public void changeFragment(List<LiveBean> list, int mPos, String videoUrl) {
        if (mSelectListener != null) {
            mSelectListener.changeFragment(list, mPos, videoUrl);
        }
    }

    @Override
    protected void initData() {

        getLiveTypeData();


    }
}
