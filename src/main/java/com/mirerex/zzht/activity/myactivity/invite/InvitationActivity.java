/*
 * Screen that shows how many users the current user invited, split across two tabbed lists, and
 * opens a share page. onCreate builds an InvitePresenter whose start() calls back into initView.
 * initView then asks the presenter, in this order, to build the fragments, to request the invite
 * counts with this activity as listener, and to look up the share link. The counts reply lands in
 * onSuccess, which fills the total and rewrites both tab titles, so the tabs must already exist
 * when it arrives. Share clicks from both fragments come through onShareClick, which opens
 * SpecialActivity with the stored link and title.
 */
package com.mirerex.zzht.activity.myactivity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.QavsdkApplication;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa.InviteClassOneFragment;
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classb.InviteClassTwoFragment;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：邀请有奖
 */
public class InvitationActivity extends BaseAPPCompatActivity implements InvitationContarct.InviteView ,
        RequestDataListener ,InviteClassOneFragment.OnShareListener,InviteClassTwoFragment.OnShareListener{

    /**
     * Total invite count, filled by onSuccess as "<n>人".
     */
    private TextView mTvInviteAcount;
    private TabLayout mTabInvite;
    private NoScrollViewPager mViewPager;
    private Context mContext;
    private InvitePresenter mPresenter;
    private InviteAdapter mAdapter;
    /**
     * Tab handles cached after setupWithViewPager. getTab reads their custom views, so they stay
     * null until initFragments has run.
     */
    private TabLayout.Tab mTabAtOne, mTabAtTwo;
    /**
     * Initial tab labels, indexed by tab position 0 and 1. onSuccess later replaces them with
     * texts that include the counts.
     */
    private String[] tabTitls = {"一级邀请人", "二级邀请人"};
    /**
     * Share link and title supplied by the presenter. mShareUrl stays null if the config list has
     * no matching share entry.
     */
    private String mShareUrl;
    private String mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        mContext = this;
        // Registered in the application's activity list and removed again in onDestroy.
        QavsdkApplication.addActivity(this);
        mPresenter = new InvitePresenter(this, this);
        // start() calls initView synchronously, so all of the setup below runs inside onCreate,
        // after setContentView.
        mPresenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void initView() {
        mTvInviteAcount = (TextView) findViewById(R.id.tv_invite_acount);
        mTabInvite = (TabLayout) findViewById(R.id.tab_invite);
        mTabInvite.setTabMode(TabLayout.MODE_FIXED);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_invite_pager);

        // Fragments and tabs are built before the request is sent, so getTab has custom views to
        // update when the reply comes.
        mPresenter.subscrib();
        mPresenter.loadNetData(this);
        mPresenter.initShare();

    }

    @Override
    public void showLoadError(String msg) {
        ToastUtils.showShort(mContext,""+msg);
    }

    @Override
    public void setData(String totalCount) {
        mTvInviteAcount.setText(""+totalCount);

    }

    @Override
    public void initFragments() {
        // The adapter is created once and reused. The fragment list is set after the adapter is
        // attached to the pager.
        if(mAdapter == null){
            mAdapter = new InviteAdapter(getSupportFragmentManager());
        }

        mViewPager.setAdapter(mAdapter);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InviteClassOneFragment.newInstance());
        fragments.add(InviteClassTwoFragment.newInstance());
        mAdapter.setFragments(fragments);

        // Tabs are taken from the pager only at this point, so the tab handles and their custom
        // views are fetched after this call.
        mTabInvite.setupWithViewPager(mViewPager);
        mTabAtOne = mTabInvite.getTabAt(0);
        mTabAtTwo = mTabInvite.getTabAt(1);
        if (mTabAtOne != null) {
            mTabAtOne.setCustomView(getTabView(0));
        }
        if (mTabAtTwo != null) {
            mTabAtTwo.setCustomView(getTabView(1));
        }

    }

    @Override
    public void initShare(String shareUrl, String title) {
        mShareUrl = shareUrl;
        mTitle = title;
    }

    //Custom tab view that switches the pager page when clicked
    private View getTabView(final int position) {
        View v = View.inflate(mContext, R.layout.tab_recommend_custome_view, null);
        // The icon is hidden, so each tab shows only its title text.
        v.findViewById(R.id.iv_tab_icon).setVisibility(View.GONE);
        TextView tvTab = (TextView) v.findViewById(R.id.tv_tab_txt);
        // position indexes tabTitls, so only 0 and 1 are valid.
        tvTab.setText(tabTitls[position]);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });
        return v;
    }

    //Title TextView of the custom tab view at the given position
    private TextView getTab(int position) {
        View view = null;
        // Any position other than 0 maps to the second tab. Returns null when that tab has no
        // custom view.
        if (position == 0)
            view = mTabAtOne.getCustomView();
        else
            view = mTabAtTwo.getCustomView();

        return (view == null) ? null : (TextView) view.findViewById(R.id.tv_tab_txt);
    }

    @Override
    public void onSuccess(String result) {
        // Reads the counts from the "datas" object. For example, countTotal 5, count1 3 and count2
        // 2 give "5人", "一级邀请3人" and "二级邀请2人".
        JSONObject jsonDatas = JsonHelper.getJSONObject(JsonHelper.loadJSON(result), "datas");
        int countTotal = JsonHelper.getInt(jsonDatas, "countTotal");
        int count1 = JsonHelper.getInt(jsonDatas, "count1");
        int count2 = JsonHelper.getInt(jsonDatas, "count2");

        mTvInviteAcount.setText(countTotal+"人");
        TextView tab0 = getTab(0);
        TextView tab1 = getTab(1);
        // The null checks cover tabs whose custom view was never set.
        if (tab0 != null)
            tab0.setText("一级邀请"+count1+"人");
        if (tab1 != null)
            tab1.setText("二级邀请"+count2+"人");
    }

    @Override
    public void onFailed(String err_msg, int err_code) {
        // Shows err_msg as a short toast and ignores the code. ModeInviteImpl passes the raw
        // response body here for non-200 replies.
        ToastUtils.showShort(mContext,""+err_msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's view reference before the activity is removed from the application
        // list.
        mPresenter.unSubscrib();
        QavsdkApplication.removeActivity(this);
    }

    @Override
    public void onShareClick() {
        // Without a network connection, only a toast is shown and no page opens.
        if(NetUtils.isNetworkAvailable(mContext)){
            Intent intent = new Intent(mContext, SpecialActivity.class);
            // Passes the login token and the link and title from initShare, with is_share false.
            // CLEAR_TOP clears any activities above an existing SpecialActivity in the task.
            intent.putExtra("token",MySelfInfo.getInstance().getToken());
            intent.putExtra("url",mShareUrl);
            intent.putExtra("title",""+mTitle);
            intent.putExtra("is_share",false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }else{
            ToastUtils.showShort(mContext);
        }
    }
}
