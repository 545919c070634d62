/*
 * Pairs the gift-share screen's View callbacks with the operations its presenter exposes.
 */
package com.mirerex.zzht.activity.preview.activity.giftshare;

import android.app.Activity;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

/**
 * @ClassName: ShareGiftContract
 * @Description: 礼品分享合同类
 */
public interface ShareGiftContract {


    /**
     * Callbacks that the presenter invokes on the screen; NewGiftShareActivity implements them.
     */
    interface View extends BaseView {

        /**
         * 初始化View
         */
        void initView();

        /**
         * 分享给好友
         * @param title
         * @param subTitle
         * @param src
         */
        void shareFriends(String title, String subTitle, String src, String inviteCode);

        /**
         * 通过短信发送
         */
        void shareByText(String title, String subTitle, String src, String inviteCode);

        /**
         * 填充二维码
         */
        void showQrIcon(String filePath);

        /**
         * 显示邀请码
         */
        void showInviteCode(String data);

        /**
         * The screen implementation uses only msg and ignores the second argument.
         */
        void showLoadError(String msg,int is_retry);

        /**
         * 初始化事件
         */
        void initEvent();

        /**
         * 去已邀请的界面
         */
        void toInvitedPersons();

        /**
         *去已获得利润的界面
         */
        void invitedProfit();

        /**
         * 显示一键邀请功能
         */
        void showOneKeyShare();

        /**
         * Carries the one-key invite page base URL, its title and the user id appended to that
         * URL.
         */
        void setShareParam(String url, String title, String userId);
    }


    /**
     * Presenter operations; checkShareData also reports an error to the view when it returns
     * false.
     */
    interface Prenster extends BasePresenter {

        /**
         * 初始化分享界面的数据
         */
        void initShareData();
        /**
         * 生成二维码
         */
        void generateQrCode(Activity activity);

        /**
         * 分享给好友
         */
        void shareFriends();

        /**
         * 通过短信发送
         */
        void shareByText();

        /**
         * 检查分享的数据是否都获取到了
         * @return
         */
        boolean checkShareData();
    }
}
