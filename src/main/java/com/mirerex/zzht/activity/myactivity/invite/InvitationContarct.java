/*
 * Pairs the invite presenter, which adds network loading to BasePresenter, with the view callbacks
 * it drives for setup, error display, counts, fragments and share data.
 */
package com.mirerex.zzht.activity.myactivity.invite;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

/**
 * 描述：接口
 */
public interface InvitationContarct{

    interface Presenter extends BasePresenter{

        void loadNetData(RequestDataListener listener);

    }

    interface InviteView<T extends InvitationContarct.Presenter> extends BaseView{

        void initView();

        void showLoadError(String msg);

        void setData(String totalCount);

        void initFragments();

        void initShare(String shareUrl,String title);

    }

}
