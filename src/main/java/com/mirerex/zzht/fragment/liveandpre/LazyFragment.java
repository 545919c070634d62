/*
 * Defers a fragment's first data load until its view exists and it is really on screen, then runs
 * initData() at most once per instance. Three hooks (view created, pager visibility hint,
 * show/hide) each recompute isVisible and all lead to lazyLoad(), which checks every flag, so
 * whichever hook makes the last condition true does the load.
 */
package com.mirerex.zzht.fragment.liveandpre;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.net.api.MultiApi;

/**
 * 懒加载 Fragment：页面真正对用户可见（ViewPager 当前页且未被隐藏）并且视图已经创建时，
 * 才调用一次 initData() 加载数据。子类可在 onCreateView 里调用 lazyLoad()，视图建好后也会自动触发。
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * 整合网络请求
     */
    protected MultiApi mMultiApi = new MultiApi();
    //fragment是否可见
    protected boolean isVisible;
    //视图是否已创建
    private boolean isViewCreated;
    //是否还没加载过
    private boolean isFirst = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The pager hint can arrive before the view exists; recomputing it here lets a page that
        // was already current load as soon as its view is ready.
        isVisible = getUserVisibleHint() && !isHidden();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirst is not reset here, so a view recreated later does not load again.
        isViewCreated = false;
    }

    //viewpager可见设置
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            lazyLoad();
        }
    }

    //show/hide 切换可见
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden && getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 可见且视图已创建时只加载一次
     */
    protected void lazyLoad() {
        if (isViewCreated && isVisible && isFirst) {
            // Cleared before initData() runs, so a lazyLoad call made from inside initData cannot
            // start a second load.
            isFirst = false;
            initData();
        }
    }
}
