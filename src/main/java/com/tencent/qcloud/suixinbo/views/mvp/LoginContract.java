/*
 * Defines the login screen's MVP contract: the view offers loading, toast and close operations
 * driven by the presenter, and the presenter offers phone, password and third-party login plus
 * phone validation.
 */
package com.tencent.qcloud.suixinbo.views.mvp;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirerex.zzht.impl.BasePresenter;

public interface LoginContract {
	interface LoginMvpView {
		void showLoading();

		void hideLoading();

		void showInfoToast(String info);

		void closeActivity();
	}

	interface LoginMvpPresenter extends BasePresenter {
		void verifySmsCode();

		boolean checkLoginParams(String auth);

		void loginWithPhone(String strId, String strPsw, String loginType);

		void loginByPsw(String auth, String strPsw);

		void thirdLogin(Activity activity, SHARE_MEDIA name);
	}
}
