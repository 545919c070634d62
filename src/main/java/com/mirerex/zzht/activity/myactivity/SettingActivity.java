/*
 * A settings screen that runs in one of two modes, picked by the "from" extra. The "merchants"
 * mode shows the shop edit rows, along with the service hours and phone from a ServiceTimeBean.
 * Any other value gives the user mode, which shows the cache size and app version and starts an
 * update check. The check's result comes back through onSuccess(Object) and is turned into message
 * 201 for the handler, which compares the server version with versionCode and shows or hides the
 * update point. Row clicks share the isClick flag, which blocks a second launch until onResume
 * clears it, and the edited service time and phone come back through onActivityResult.
 */
package com.mirerex.zzht.activity.myactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.QavsdkApplication;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.logreg.FindBackPasswordActivity;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.activity.preview.activity.MyServicePhoneActivity;
import com.mirerex.zzht.activity.preview.activity.MyServiceTimeActivity;
import com.mirerex.zzht.activity.preview.activity.MySignature;
import com.mirerex.zzht.activity.preview.activity.MyUpdateName;
import com.mirerex.zzht.activity.preview.activity.PersonalActivity;
import com.mirerex.zzht.bean.APPUpdateBean;
import com.mirerex.zzht.bean.ServiceTimeBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.DataCleanManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.APPUpdateDialog;
import com.mirerex.zzht.zzhtpresenters.ZZMethodHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingActivity extends BaseActivity implements View.OnClickListener, BaseCallback {


    private APPUpdateDialog appUpdateDialog;
    /**
     * Server version code, parsed from updateBean.getAppVersion() each time it is compared with
     * versionCode.
     */
    private int apversion;
    /**
     * The latest update info. It stays null until onSuccess(Object) runs, and while it is null the
     * version-check row does nothing.
     */
    private APPUpdateBean updateBean;
    private ProgressDialog m_progressDlg;
    private String totalCacheSize;
    private Dialog dialog;
    LoginHelper mLoginHelper;
    /**
     * Created only in user mode, and the update check is started on it in initView.
     */
    private ZZMethodHelper methodHelper;//再次提醒公共检查更新；
    /**
     * Compared with the server's code. It is only assigned in user mode, so in merchant mode it
     * keeps the int default of 0.
     */
    private int versionCode;
    private Activity mContext;
    private String versionName;
    private boolean IsGetData = false;
    /**
     * Set to true by message 201 when the server reports a newer version.
     */
    private boolean IsShow = false;
    /**
     * While this is true, onSuccess(Object) still stores the bean but posts no message 201.
     */
    private boolean isCK = false;
    private UMShareAPI mShareApi;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.tv_version)
    TextView tvCurrentVersion;
    @BindView(R.id.ll_user_edit)
    LinearLayout llUserEdit;
    @BindView(R.id.setting_nickname)
    RelativeLayout settingNickname;
    @BindView(R.id.ll_merchant_edit)
    LinearLayout llMerchantEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_head_portrait)
    TextView tvHeadPortrait;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_shop_address)
    LinearLayout llShopAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Service hours and phone passed in through the "serviceTime" extra. When it is null, the
     * merchant time and phone rows keep their layout text.
     */
    private ServiceTimeBean mServiceTimeBean;
    /**
     * Mode key. "merchants" selects the merchant layout, and every other value falls to the user
     * layout. It is also forwarded to the profile edit screens.
     */
    private String from;
    /**
     * Set to 10 in merchant mode and 100 in user mode, and sent to AddressActivity as its "type"
     * extra.
     */
    private int type;
    /**
     * Double-tap guard. A row sets it when it launches another screen, and onResume resets it, so
     * only one screen opens per visit.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_setting);
        ButterKnife.bind(this);
        mContext = this;
        mShareApi = UMShareAPI.get(mContext);
        AppManager.getAppManager().addActivity(this);
        if (getIntent() != null) {
            mServiceTimeBean = (ServiceTimeBean) getIntent().getSerializableExtra("serviceTime");
            from = getIntent().getStringExtra("from");
        }
        // initView switches on from and reads mServiceTimeBean, so both must be read from the
        // intent before this call.
        initView();
    }

    /**
     * type becomes the "from" mode, and the bean is attached only when it is non-null. NEW_TASK
     * lets a non-Activity context start the screen. CLEAR_TOP closes any activities stacked above
     * an existing SettingActivity in the task.
     */
    public static void actionActivity(Context context, String type, ServiceTimeBean bean) {
        Intent sIntent = new Intent(context, SettingActivity.class);
        sIntent.putExtra("from", type);
        if (bean != null) {
            sIntent.putExtra("serviceTime", bean);
        }
        sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(sIntent);
    }

    private void initView() {
        // A progress dialog is built for both modes.
        m_progressDlg = new ProgressDialog(this);
        switch (from) {
            case "merchants":
                type = 10;
                llMerchantEdit.setVisibility(View.VISIBLE);
                llUserEdit.setVisibility(View.GONE);
                settingNickname.setVisibility(View.GONE);
                tvTitle.setText("编辑");
                tvNickname.setText("我的店铺名称");
                tvHeadPortrait.setText("我的店铺LOGO");
                tvSignature.setText("我的店铺公告");
                tvAddress.setText("退换货地址管理");
                llShopAddress.setVisibility(View.VISIBLE);
                // Without a bean, the time and phone rows are left as the layout defines them.
                if (mServiceTimeBean != null) {
                    int startHour = mServiceTimeBean.startHour;
                    int startMinute = mServiceTimeBean.startMinute;
                    int endHour = mServiceTimeBean.endHour;
                    int endMinute = mServiceTimeBean.endMinute;
                    String sHour;
                    String sMinute;
                    String eHour;
                    String eMinute;
                    // Each part is zero-padded to two digits. For example, 9:05 to 18:30 gives
                    // "09", "05", "18", "30", which then fill the service_time format string in
                    // order.
                    if (startHour < 10)
                        sHour = "0" + startHour;
                    else
                        sHour = "" + startHour;

                    if (startMinute < 10)
                        sMinute = "0" + startMinute;
                    else
                        sMinute = "" + startMinute;
                    if (endHour < 10)
                        eHour = "0" + endHour;
                    else
                        eHour = "" + endHour;

                    if (endMinute < 10)
                        eMinute = "0" + endMinute;
                    else
                        eMinute = "" + endMinute;
                    tvTime.setText(getString(R.string.service_time, sHour, sMinute, eHour, eMinute));
                    // A null mobile is mapped to an empty string.
                    tvPhone.setText(mServiceTimeBean.mobile == null ? "" : mServiceTimeBean.mobile);
                }
                break;
            // "userCenter" shares the default branch, so any unknown mode also gets the user
            // layout.
            case "userCenter":
            default:
                type = 100;
                // mLoginHelper, which the logout dialog uses, is only created in this branch.
                mLoginHelper = new LoginHelper(this);
                methodHelper = new ZZMethodHelper(this, this);
                // The check's answer comes back through this activity's onSuccess(Object), because
                // it is passed as the BaseCallback.
                methodHelper.onInspectUpdate();
                // The shown version name and the code compared with the server's are literals
                // here. Message 201 and the version-check row both compare against this
                // versionCode.
                versionName = "2.7.2";
                versionCode = 82;
                // If the cache size cannot be measured, the failure is only logged. totalCacheSize
                // then stays null, and the cache label shows no text.
                try {
                    totalCacheSize = DataCleanManager.getTotalCacheSize(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                llShopAddress.setVisibility(View.GONE);
                tvCurrentVersion.setText("v" + versionName);
                tvCache.setText(totalCacheSize);
                tvTitle.setText("设置");
                tvNickname.setText("我的昵称");
                tvHeadPortrait.setText("我的头像");
                tvSignature.setText("我的介绍");
                tvAddress.setText("地址管理");
                llMerchantEdit.setVisibility(View.GONE);
                llUserEdit.setVisibility(View.VISIBLE);
                settingNickname.setVisibility(View.VISIBLE);
                break;
        }

        // When offline, the only response is a toast. The layout is already set and, in user mode,
        // the update check has already been requested.
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(this);
        }

    }

    /**
     * Picks the first authorized platform in the order WEIXIN, QQ, SINA and revokes only that one.
     * If none is authorized, deleteOauth is still called with WEIXIN, the starting value.
     */
    private void clearAuth() {
        SHARE_MEDIA type = SHARE_MEDIA.WEIXIN;
        if (mShareApi.isAuthorize(mContext, SHARE_MEDIA.WEIXIN)) {
            type = SHARE_MEDIA.WEIXIN;
        } else if (mShareApi.isAuthorize(mContext, SHARE_MEDIA.QQ)) {
            type = SHARE_MEDIA.QQ;

        } else if (mShareApi.isAuthorize(mContext, SHARE_MEDIA.SINA)) {
            type = SHARE_MEDIA.SINA;
        }
        mShareApi.deleteOauth(mContext, type, mAuthListener);
    }

    /**
     * Every callback is empty, so the outcome of deleteOauth is ignored and logout carries on
     * regardless.
     */
    private UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Returning from any launched screen re-enables the rows guarded by isClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isClick)
            isClick = false;
    }


    @Override
    public void onSuccess(int typeCode, Object object) {

    }

    @Override
    public void onSuccess(Object beans) {
        // The result is cast to APPUpdateBean, and any other type would throw ClassCastException.
        // The view changes are handed to the handler as message 201 instead of being made here.
        updateBean = (APPUpdateBean) beans;
        if (updateBean != null && !isCK)
            handler.sendEmptyMessage(201);
    }

    /**
     * Failures reported to this callback are ignored, so updateBean keeps its previous value,
     * which may be null.
     */
    @Override
    public void onError(int errCode, String message) {

    }

    /**
     * 设置别名设置账号别名和身份标签，后面用来做极光推送
     */
    private void setJpushAliasAndTag(String userId, int Identity) {
        // Every user gets the "buyer" tag. Identity 1 adds "seller", so a seller ends up with both
        // tags.
        Set<String> tags = new HashSet<String>();
        tags.add("buyer");
        if (Identity == 1)
            tags.add("seller");
        // userId is registered as the alias. The callback does nothing for any result code.
        JPushInterface.setAliasAndTags(this, userId, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 0:
                        //极光标签推送设置成功
                        break;
                    case 6002:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that a late 201 cannot touch the views of a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the activity.
     */
    @SuppressLint("SetTextI18n")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 400 and 500 act only when arg1 is 1. They then clear IsGetData, dismiss
                // dialog and show a toast.
                case 400:
                    int status_400 = msg.arg1;
                    if (status_400 == 1) {
                        IsGetData = false;
                        dialog.dismiss();
                        Toast.makeText(SettingActivity.this, "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 500:
                    int status_500 = msg.arg1;
                    if (status_500 == 1) {
                        IsGetData = false;
                        dialog.dismiss();
                        Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 201:
                    // parseInt throws NumberFormatException on a version that is not an integer.
                    // For example, with versionCode 82, a server "83" shows the point and a "V"
                    // label with getAppPreVersion(), while "82" goes to the else branch.
                    apversion = Integer.parseInt(updateBean.getAppVersion());
                    if (versionCode < apversion) { //版本存在更新
                        IsShow = true;
                        point.setVisibility(View.VISIBLE);
                        tvCurrentVersion.setVisibility(View.VISIBLE);
                        // An empty pre-version clears the label instead of showing a bare "V".
                        if (!updateBean.getAppPreVersion().equals("")) {
                            tvCurrentVersion.setText("V" + updateBean.getAppPreVersion());
                        } else {
                            tvCurrentVersion.setText("");
                        }
                    } else {
                        // The point and label are hidden only while the point is visible.
                        // Otherwise the label keeps the "v" plus versionName text that initView
                        // set.
                        if (point.getVisibility() == View.VISIBLE) {
                            point.setVisibility(View.GONE);
                            tvCurrentVersion.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

    };

    @OnClick({R.id.setting_back, R.id.setting_safety, R.id.setting_unlogin, R.id.rl_about,
            R.id.setting_head_portrait, R.id.setting_nickname, R.id.setting_signature, R.id.setting_service_time, R.id.setting_phone,
            R.id.setting_address, R.id.ll_shop_address, R.id.setting_cache, R.id.rl_examine_version, R.id.rl_feedback})
    @Override
    public void onClick(View v) {
        // Each row that opens another screen checks and sets isClick first. Back, logout, cache
        // clearing and the version check skip the guard.
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                // The exit animation must follow finish() to replace the default transition.
                this.overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.setting_safety://修改密码  安全设置~
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, FindBackPasswordActivity.class);
                    intent.putExtra("login_pwd_type", "login_pwd_type_change");
                    // Opens the password screen in change mode, with the current user's phone.
                    intent.putExtra("login_pwd_phone", String.valueOf(MySelfInfo.getInstance().getPhone()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.setting_unlogin://退出
                showLoginOutDialog();
                break;
            case R.id.rl_about:
                if (!isClick) {
                    isClick = true;
                    Intent intent6 = new Intent(this, AboutActivity.class);
                    startActivity(intent6);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.setting_head_portrait://更换头像
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, PersonalActivity.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
                break;
            case R.id.setting_nickname://更换昵称
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MyUpdateName.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
                break;
            case R.id.setting_signature://编辑个人签名
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MySignature.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
                break;
            case R.id.setting_service_time://设置服务时间
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MyServiceTimeActivity.class);
                    // Sends the displayed time along, and the edited value comes back under
                    // request code 101.
                    intent.putExtra("time", tvTime.getText());
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.setting_phone:
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MyServicePhoneActivity.class);
                    // The edited phone comes back under request code 100.
                    intent.putExtra("phone", tvPhone.getText());
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.setting_address://地址管理
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("addnum", 13);
                    // Sends this screen's mode (10 or 100), while the shop return-address row
                    // below always sends 1000.
                    intent.putExtra("type", type);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_shop_address:
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("addnum", 13);
                    intent.putExtra("type", 1000);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.setting_cache://清除缓存
                showNormalDialog();
                break;
            case R.id.rl_examine_version://检查版本
                // Nothing happens until the update check has returned a bean. When an update
                // exists, this only builds the APPUpdateDialog, which shows itself from its
                // JsonCallback.onSuccess.
                if (updateBean != null) {
                    apversion = Integer.parseInt(updateBean.getAppVersion());
                    if (versionCode < apversion) { //版本存在更新
                        appUpdateDialog = new APPUpdateDialog(SettingActivity.this, R.style.peogress_dialog2, updateBean, new JsonCallback() {
                            @Override
                            public void onSuccess(String o) {
                                appUpdateDialog.show();
                            }

                            @Override
                            public void onError(int errCode, String message) {

                            }
                        });
                    } else if (versionCode >= apversion) {
                        ToastUtils.showShort(this, "当前版本为最新版本");
                    }
                }
                break;
            case R.id.rl_feedback://反馈
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, FeedbackActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }


    //退出登录弹出对话框
    private void showLoginOutDialog() {
        // Confirming logs out through mLoginHelper, clears all JPush notifications, revokes the
        // social authorization, opens LoginActivity and finishes this screen. Cancel just closes
        // the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(null)
                .setTitle("确定退出吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出
                        mLoginHelper.loginOut();
                        JPushInterface.clearAllNotifications(QavsdkApplication.getContext());
                        clearAuth();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing takes this screen off the back stack after logout.
                        SettingActivity.this.finish();

                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    //清除缓存弹框
    private void showNormalDialog() {
        // The cache is cleared only after confirmation, then measured again so that the label
        // shows what is left.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(null)
                .setTitle(R.string.clean_cache)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        // If the new size cannot be measured, the failure is only logged and the
                        // label keeps the old size.
                        try {
                            String totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                            tvCache.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * resultCode is not checked, so any returned intent with a non-empty "phone" (request 100) or
     * "time" (request 101) updates its label. A null intent or empty value leaves the label
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("--->>", "onActivityResult: " + requestCode + data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    String phone = data.getStringExtra("phone");
                    if (!TextUtils.isEmpty(phone))
                        tvPhone.setText(phone);
                }
                break;
            case 101:
                if (data != null) {
                    String time = data.getStringExtra("time");
                    if (!TextUtils.isEmpty(time))
                        tvTime.setText(time);
                }
                break;
        }
    }
}
