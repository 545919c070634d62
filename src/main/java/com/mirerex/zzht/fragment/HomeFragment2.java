/*
 * Hosts two child fragments, a live list and a pre-order list, in the hm_content container and
 * switches between them with the two top buttons. onCreateView inflates the layout, wires the
 * click listeners in initView and then shows the live tab through setSelect(1). Each switch runs
 * one child-fragment transaction. It hides every child that already exists, then adds the chosen
 * child under its tag on first use or shows the existing one. The two icons open the
 * customer-service and search screens, and every resume sends an analytics event.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.ServicePhone;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.fragment.liveandpre.LiveNewZBFragment;
import com.mirerex.zzht.fragment.liveandpre.PreNewYGFragment;

/***
 * 首页第2个fragment包括了直播和预购
 */
public class HomeFragment2 extends Fragment implements View.OnClickListener{
    /**
     * Root of the inflated layout; initView looks up every widget inside it, so it must be
     * assigned first.
     */
    private View view;
    private Button butLive;
    private Button butPre;
    private LinearLayout mLinearLayout;
    private Intent intent;
    private ImageView home_kefu,home_search;
    /**
     * Cached child fragments. Null means the child has not been created yet, or has not yet been
     * found again in the child manager by its tag.
     */
    private Fragment mLiveFM,mPreFM;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_fragment2,container,false);
        initView();
        // Only the fragment is switched here; the button colors and the background change only in
        // the click handlers below.
        setSelect(1);
        return view;
    }


    private void initView() {
        butLive = (Button) view.findViewById(R.id.hm_but_live);
        butPre = (Button) view.findViewById(R.id.hm_but_pre);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.hm2_lin);
        home_kefu = (ImageView) view.findViewById(R.id.home_kefu);
        home_kefu.setOnClickListener(this);
        home_search = (ImageView) view.findViewById(R.id.home_search);
        home_search.setOnClickListener(this);
        butLive.setOnClickListener(this);
        butPre.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab case colors the chosen button white and the other with the tab text color,
        // swaps the background image, then switches the child fragment.
        switch (v.getId()){
            case R.id.home_kefu:
                intent = new Intent(getActivity(), ServicePhone.class);
                startActivity(intent);
                break;
            case R.id.hm_but_live:
                mLinearLayout.setBackgroundResource(R.drawable.hm2_live_bg_img);
                butLive.setTextColor(getActivity().getResources().getColor(R.color.white));
                butPre.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
                setSelect(1);
                break;
            case R.id.hm_but_pre:
                butPre.setTextColor(getActivity().getResources().getColor(R.color.white));
                butLive.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
                mLinearLayout.setBackgroundResource(R.drawable.hm2_pre_bg_img);
                setSelect(2);
                break;
            case R.id.home_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    //根据传入的index参数来设置选中的tab
    private void setSelect(int i) {
        // When a field is null, the child manager is first searched by tag, so that a child it
        // already holds under "live" or "pre" is reused rather than added a second time.
        FragmentManager fm = getChildFragmentManager();
        if (mLiveFM == null) {
            mLiveFM = fm.findFragmentByTag("live");
        }
        if (mPreFM == null) {
            mPreFM = fm.findFragmentByTag("pre");
        }
        //getChilderen来管理子Fragment
        //获取fragmentTransaction
        FragmentTransaction ft = fm.beginTransaction();
        //先隐藏所有的Fragment,防止有多个Fragment显示在界面上的情况
        hideFragment(ft);
        // Any value other than 1 or 2 leaves both children hidden, because hideFragment has
        // already run on this transaction.
        switch (i){
            case 1:
//如果Fragment为空,则创建一个并添加到界面上
                if (mLiveFM==null){
                    mLiveFM = new LiveNewZBFragment();
                    // The tag must match the lookup above so the same child can be found again
                    // later.
                    ft.add(R.id.hm_content,mLiveFM,"live");

                }else {
//如果fragment不为空,显示出来就可以了
                    ft.show(mLiveFM);
                }
                break;
            case 2:
                if (mPreFM==null){
                    mPreFM = new PreNewYGFragment();
                    ft.add(R.id.hm_content,mPreFM,"pre");
                }else {
                    ft.show(mPreFM);
                }
                break;
        }

//给FrameLayout添加Fragment
        ft.commit();//提交任务
    }

    /**
     * Hides only the children that exist, on the caller's transaction, so that after the commit at
     * most the one child shown or added in setSelect is visible.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (mLiveFM!=null){
            ft.hide(mLiveFM);
        }
        if (mPreFM!=null){
            ft.hide(mPreFM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the Umeng event "home_pg" on every resume, including a return from the search or
        // service screen.
        MobclickAgent.onEvent(getActivity(),"home_pg");
    }
}
