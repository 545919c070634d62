/*
 * Binds HomeFragment's classify icon, search bar, search text, home_kefu1 image, refresh layout
 * and list from the inflated layout. The classify icon, search bar and home_kefu1 image route
 * clicks to the fragment's onClick through debouncing listeners. Those three views are kept in
 * fields so unbind can remove the listeners after nulling the fragment's six bound fields. Unbind
 * clears the target first and throws IllegalStateException if called again.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View ivClassifyView;

    private View llSearchView;

    private View homeKefuView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, cast into the fragment's field, and also kept here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_classify, "field 'iv_classify' and method 'onClick'");
        target.iv_classify = Utils.castView(view, R.id.iv_classify, "field 'iv_classify'", ImageView.class);
        ivClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // The layout id is home_kefu1, while the fragment's field is named home_kefu.
        view = Utils.findRequiredView(source, R.id.home_kefu1, "field 'home_kefu' and method 'onClick'");
        target.home_kefu = Utils.castView(view, R.id.home_kefu1, "field 'home_kefu'", ImageView.class);
        homeKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The refresh layout and list are project classes; findRequiredViewAsType throws if the
        // layout holds a view of another type under these ids.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mListView'", PullableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means a repeated call fails at the null check instead of
        // clearing fields twice.
        this.target = null;

        target.iv_classify = null;
        target.ll_search = null;
        target.tv_search = null;
        target.home_kefu = null;
        target.mRefresh = null;
        target.mListView = null;

        // Detaching the three listeners drops the views' references to the fragment captured by
        // the anonymous listeners.
        ivClassifyView.setOnClickListener(null);
        ivClassifyView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        homeKefuView.setOnClickListener(null);
        homeKefuView = null;
    }
}
