/*
 * Shows the user's invite earnings: a grand total that can be masked, the first- and second-level
 * totals, and a pager of earning-list fragments. onCreate sets the layout, then creates
 * InviteProfitPresenter and calls subscrib, which calls initView and then initFragments.
 * initFragments attaches the pager adapter and calls the presenter's start, which requests the
 * balance and looks up the share settings. On a successful balance reply the presenter calls
 * setEvent and showData, so click handling exists only after data has loaded. onShare, called by
 * the embedded fragment, opens SpecialActivity with the share link.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.QavsdkApplication;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.AccountDetailActivity;
import com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone.ProfitClassOneFragment;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 邀请收益
 */

public class InviteProfitActivity extends BaseAPPCompatActivity implements InviteProfitContract.View, View.OnClickListener, ProfitClassOneFragment.OnShareListener {

    private Activity mContext;
    private InviteProfitPresenter mPreneter;
    /**
     * Used only as the texts of the two header titles, in that order.
     */
    private String[] mTabTitls = new String[]{"一级邀请总收益", "二级邀请总收益"};
    private NoScrollViewPager mViewPager;
    private InviteProfitAdapter mAdapter;

    private TextView mTvProTitle;
    private TextView mTvProTitle2;
    private View mProfitTop;
    private TextView mTvProValue;
    private TextView mTvProValue2;
    private TextView mMyProfitEye;
    /**
     * True while the total is shown in plain text; the eye click flips it.
     */
    private boolean mIsShow = true;
    private TextView mMyProfitSign;
    /**
     * Share link and title passed in by the presenter's initShare; they stay null when no matching
     * share setting exists.
     */
    private String mShareUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_profit);

        mContext = this;

        // Registered with the application here and removed again in onDestroy.
        QavsdkApplication.addActivity(this);

        // subscrib runs initView synchronously, so setContentView above must come first for
        // findViewById to find the views.
        mPreneter = new InviteProfitPresenter(mContext, this);
        mPreneter.subscrib();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void initView(){
        mMyProfitEye = (TextView) findViewById(R.id.my_profit_eye);
        mMyProfitSign = (TextView) findViewById(R.id.my_profit_sign);

        mViewPager = ((NoScrollViewPager) findViewById(R.id.vp_invite_profit_pager));
        mTvProTitle = (TextView) findViewById(R.id.tv_profit_title);
        mTvProTitle2 = (TextView) findViewById(R.id.tv_profit_2_title);
        mProfitTop = findViewById(R.id.rl_profit_top);
        mTvProValue = (TextView) findViewById(R.id.tv_profit_value);
        mTvProValue2 = (TextView) findViewById(R.id.tv_profit_2_value);
        mTvProTitle.setText(mTabTitls[0]);
        mTvProTitle2.setText(mTabTitls[1]);
    }

    @Override
    public void setEvent(){
        mMyProfitEye.setOnClickListener(this);
        mProfitTop.setOnClickListener(this);
        mTvProTitle.setOnClickListener(this);
        mTvProTitle2.setOnClickListener(this);
    }

    @Override
    public void initShare(String url, String title){
        mShareUrl = url;
        mTitle = title;
    }

    @Override
    public void showLoadError(String error){
        ToastUtils.showShort(mContext, error);
    }

    @Override
    public void showData(double totalAmount, double profitOne, double profitTwo){
        // The reply can arrive after the activity has started finishing; in that case the views
        // are left untouched.
        if(!isFinishing()) {
        // Values are joined as Java doubles, so 12.5 shows as +12.5元 and 10 shows as +10.0元.
        mTvProValue.setText("+" + profitOne + "元");
        mTvProValue2.setText("+ " + profitTwo + "元");
        mMyProfitSign.setText("\uffe5"+ totalAmount);
        }
    }

    @Override
    public void initFragments(){
        // Only ProfitClassOneFragment is added, so the pager has one page.
        List<Fragment> mFragfments = new ArrayList<>();
        mAdapter = new InviteProfitAdapter(getSupportFragmentManager());
        mFragfments.add(ProfitClassOneFragment.newInstance());
        mAdapter.setList(mFragfments);
        mViewPager.setAdapter(mAdapter);
        // Started after the adapter is set, so the data request begins only once the pager exists.
        mPreneter.start();
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_profit_top:
                // 账户明细
                IntentUtil.toNextActivity(mContext, AccountDetailActivity.class, true);
                break;
            case R.id.my_profit_eye:
                // mIsShow true means the total is visible: a click masks it with
                // PasswordTransformationMethod and shows the closed eye, and the next click
                // restores it.
                if(!mIsShow) {
                    mMyProfitEye.setBackgroundResource(R.drawable.eye_open_white);
                    mMyProfitSign.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIsShow = true;
                }else {
                    mMyProfitEye.setBackgroundResource(R.drawable.eye_close_white);
                    mMyProfitSign.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIsShow = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShare(){
        // The link is sent with the user's token, the title and is_share false; without a network
        // only a toast is shown.
        if(NetUtils.isNetworkAvailable(mContext)) {
            Intent intent = new Intent(mContext, SpecialActivity.class);
            intent.putExtra("token", MySelfInfo.getInstance().getToken());
            intent.putExtra("url", mShareUrl);
            intent.putExtra("title", ""+mTitle);
            intent.putExtra("is_share", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            ToastUtils.showShort(mContext);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        QavsdkApplication.removeActivity(this);
        // Clears the presenter's view and model, so replies that arrive later are ignored.
        mPreneter.unSubscrib();
    }
}
