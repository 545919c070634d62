/*
 * Declares the recommend screen's presenter, which adds nothing to BasePresenter, and view
 * callbacks for loading, error and empty states.
 */
package com.mirerex.zzht.fragment.firstpage.recommend;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

public interface RecommendContract {

    interface Presenster extends BasePresenter {

    }

    interface View extends BaseView {
        void showLoadingView();

        void showErrorView();

        void hideLoadingView();

        void showEmptyView();
    }
}
