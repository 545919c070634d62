/*
 * Installs and removes a TIMUserStatusListener that reacts to this account being forced offline by
 * another device. On force-offline, when ZZMainUtils.onIsLog() returns false, it shows a
 * non-cancelable dialog over the top activity offering quit or re-login. If there is no top
 * activity, it shows a toast, logs out and exits at once. The static dialog field stops a second
 * event from stacking another dialog while one is still showing.
 */
package com.mirerex.zzht.utils.imutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.QavsdkApplication;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;

public class ImUtil {
    public static final String TAG = "im";

    /**
     * Static so the dialog state carries across force-offline events; a new builder and dialog are
     * created only when no dialog is showing.
     */
    private static AlertDialog.Builder adBuilder;
    private static AlertDialog dialog;

    public static void addUserStatusListener() {
        // The application context is used for strings, the toast and the login Intent, so the
        // listener needs no particular activity.
        final Context mContext = QavsdkApplication.getContext();
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                final LoginHelper mLoginHelper = new LoginHelper(mContext);
                // When onIsLog() returns true, the event is ignored.
                if (!ZZMainUtils.onIsLog()) {
                    Activity topActivity = QavsdkApplication.getTopActivity();
                    if (topActivity != null) {
                        // If a dialog is already showing it is left alone, so repeated events
                        // produce one prompt.
                        if (dialog == null || !dialog.isShowing()) {
                            adBuilder = new AlertDialog.Builder(topActivity);
                            // Not cancelable, so back or outside taps can't close it; the user
                            // must choose quit or re-login.
                            adBuilder.setCancelable(false);
                            adBuilder.setMessage(mContext.getString(R.string.tip_force_offline))
                                    .setPositiveButton(mContext.getString(R.string.btn_quit), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Here dialog is the click parameter, which shadows
                                            // the static field. After dismissal isShowing is
                                            // false, so a later event builds a fresh dialog.
                                            if (dialog != null) {
                                                dialog.cancel();
                                                dialog.dismiss();
                                            }
                                            // Both buttons log out and exit the application;
                                            // re-login also starts LoginActivity afterwards.
                                            mLoginHelper.loginOut();
                                            QavsdkApplication.exitApplication();
                                        }
                                    })
                                    .setNegativeButton(mContext.getString(R.string.btn_re_login), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (dialog != null) {
                                                dialog.cancel();
                                                dialog.dismiss();
                                            }
                                            mLoginHelper.loginOut();
                                            QavsdkApplication.exitApplication();
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            // FLAG_ACTIVITY_NEW_TASK is needed because the Intent
                                            // is started from the application context rather than
                                            // from an activity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // The un_loign flag is written to the ZzhtShare_other
                                            // preferences before LoginActivity is started.
                                            SPUtils.getInstance("ZzhtShare_other").put("un_loign", true);
                                            mContext.startActivity(intent);
                                        }
                                    });
                            dialog = adBuilder.create();
                            dialog.show();
                        }
                    } else {
                        // With no activity to host a dialog, the user gets a toast and is logged
                        // out, and the app exits with no choice offered.
                        ToastUtils.showShort(mContext, R.string.tip_force_offline);

                        mLoginHelper.loginOut();
                        QavsdkApplication.exitApplication();

                    }
                }

            }

            @Override
            public void onUserSigExpired() {
                //票据过期
            }
        });
    }

    /**
     * Clears the listener only if one is set, so calling this more than once does nothing further.
     */
    public static void removeUserStatusListener() {
        if (TIMManager.getInstance().getUserStatusListener() != null) {
            TIMManager.getInstance().setUserStatusListener(null);
        }
    }
}
