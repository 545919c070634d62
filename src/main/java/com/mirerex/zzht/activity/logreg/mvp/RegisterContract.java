/*
 * Links the registration screen to its presenter: the presenter either registers with a phone
 * number, SMS code and password or starts a third-party login, and it reports back through the
 * view's loading, toast, registered and close calls.
 */
package com.mirerex.zzht.activity.logreg.mvp;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

public interface RegisterContract {

    interface RegisterView extends BaseView {
        void registered();
        void closeActivity();
        void hideLoadingView();
        void showLoadingView();
        void showInfoToast(String info);
    }

    interface RegisterPresenter extends BasePresenter{
        void register(String zone, String phoneNum, String smsCode, String pwd);
        /**
         * The second argument can be any platform.
         */
        void thirdLogin(Activity activity, SHARE_MEDIA platform);
    }
}
