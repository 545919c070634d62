/*
 * Shows catalogue categories as swipeable tabs, with a back button and a cart badge. On create it
 * wires the views, then requests the category list from the server. A 200 reply replaces the
 * shared static list and builds one list fragment per category for the pager and tab strip. A
 * non-200 reply or a network error shows a retry panel, and tapping it hides the panel and
 * requests again. onResume refreshes the cart badge. onDestroy may open the main screen, depending
 * on a global flag.
 */
package com.mirerex.zzht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LivesCategoryBean;
import com.mirerex.zzht.fragment.liveandpre.PreFMListFragment;
import com.mirerex.zzht.utils.FragmentLive_Pre_ViewPagerAdapter;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForeShowActivity extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout frameBuycar;
    private Button butBuycar, butBuyCarNum;
    private Intent intent;
    //头部返回
    private ImageView foreshow_iv_back;
    //控件
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentLive_Pre_ViewPagerAdapter mAdapetr;
    private List<Fragment> fragments;
    /**
     * Public and static, so the list outlives this activity and other classes can read it; each
     * successful load replaces it with a new list.
     */
    public static List<LivesCategoryBean> precountryList = new ArrayList<>();
    private LinearLayout live_fmlist_no;
    private Context mContext;
    private boolean isNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fore_show);
        mContext=this;
        initView();
        initEvent();
        // The request runs after initView, so the retry panel and pager it touches already exist
        // when a reply arrives.
        getCountryList();

    }


    private void initEvent() {
        foreshow_iv_back.setOnClickListener(this);
    }

    private void initView() {
        frameBuycar = (FrameLayout) findViewById(R.id.fore_comn_frame);
        butBuycar = (Button) findViewById(R.id.fore_com_but_buycarnum);
        butBuyCarNum = (Button) findViewById(R.id.fore_com_but_msgnum);
        frameBuycar.setOnClickListener(this);
        butBuycar.setOnClickListener(this);
        butBuyCarNum.setOnClickListener(this);

        foreshow_iv_back = findViewById(R.id.foreshow_iv_back);

        mTabLayout = findViewById(R.id.hm2_live_tabs);
        mViewPager = (ViewPager) findViewById(R.id.hm2_live_mviewpager);
        live_fmlist_no = (LinearLayout) findViewById(R.id.live_fmlist_no);
        // Tapping the retry panel hides it and repeats the same request; a success then rebuilds
        // the pager from scratch.
        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_fmlist_no.setVisibility(View.GONE);
                getCountryList();
            }
        });

    }

    //根据单击事件的id处理相应布局跳转
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foreshow_iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            //购物车按钮
            case R.id.fore_comn_frame:
            case R.id.fore_com_but_buycarnum:
            case R.id.fore_com_but_msgnum:
                intent = new Intent(this, BuyCarActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 初始化Fragment
    private void initFragment() {
        fragments = new ArrayList<>();
        // Each fragment gets only its position; the list itself goes to the adapter, so fragment i
        // lines up with precountryList entry i.
        for (int i = 0; i < precountryList.size(); i++) {
            fragments.add(PreFMListFragment.newInstance(i));
        }
        // Each call makes new fragments and a new adapter, so a reload replaces the old pages
        // instead of adding to them.
        mAdapetr = new FragmentLive_Pre_ViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragments, precountryList);
        mViewPager.setAdapter(mAdapetr);
        mTabLayout.setViewPager(mViewPager);
    }

    // 获取国家列表和分类列表
    private void getCountryList() {
        RequestParams requestParams = new RequestParams();
        // type=0 is fixed in the query string; requestParams carries nothing extra.
        JsonRes.getInstance(mContext).getServiceRes(requestParams, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/livesCatalogue/data" + "?type=0",
                new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int strCode = jsonObject.getInt("res_code");
                    Log.i("sssd", s + "这是国家列表返回");
                    // Only res_code 200 builds the tabs; any other code shows the retry panel, and
                    // a JSONException only logs, leaving the screen unchanged.
                    if (strCode == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        JSONArray livesCatalogues = datas.optJSONArray("livesCatalogues");
                        precountryList =  JSON.parseArray(livesCatalogues.toString(),LivesCategoryBean.class);
                        // 初始化Fragment
                        initFragment();
                    } else {
                        live_fmlist_no.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("sssd", msg + "这是获取国家分类错误返回");
                live_fmlist_no.setVisibility(View.VISIBLE);

            }
        });
    }

    protected void onResume() {
        super.onResume();
        // 显示购物车数量
        if (Long.valueOf(MySelfInfo.getInstance().getBuyCarNum()) > 0) {
            butBuyCarNum.setVisibility(View.VISIBLE);
            butBuyCarNum.setVisibility(View.VISIBLE);
            if (Long.valueOf(MySelfInfo.getInstance().getBuyCarNum()) <= 99) {
                butBuyCarNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
                butBuyCarNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
            } else {
                butBuyCarNum.setText("99+");
                butBuyCarNum.setText("99+");
            }
        } else {
            butBuyCarNum.setVisibility(View.GONE);
            butBuyCarNum.setVisibility(View.GONE);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // When the global flag is 0, closing this screen starts the main activity with logType
        // "main".
        if (CurLiveInfo.getIsIntent() == 0) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same slide-right exit animation as the header back button.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
