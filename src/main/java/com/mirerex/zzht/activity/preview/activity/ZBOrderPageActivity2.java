/*
 * Shows the seller's orders in five tabs, with badge counts on three of them. onCreate finds the
 * views, wires the back button and builds the tab pager, then fills the badges from intent extras.
 * Each onResume fetches the counts from the server and redraws the same badges. The three count
 * fields are shared state: the intent values and the server response both write them, and initNum
 * is the only method that reads them.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.fragment.zborder.MyDzfFragment;
import com.mirerex.zzht.fragment.zborder.SellerAccomplishFragment2;
import com.mirerex.zzht.fragment.zborder.SellerAllOrderFragment2;
import com.mirerex.zzht.fragment.zborder.SellerDeliveryOrderFragment2;
import com.mirerex.zzht.fragment.zborder.SellerWaitOrderFragment2;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家订单界面
 */
public class ZBOrderPageActivity2 extends AppCompatActivity implements View.OnClickListener {
    private ImageView seller_btn_back;
    private TabLayout seller_order_tabs;
    private ViewPager seller_myviewpager;
    //所有的片段
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * Feeds mFragments and mNewsClassify into seller_myviewpager, position by position.
     */
    private FragmentViewPagerAdapter mAdapetr;
    private SellerAllOrderFragment2 mSellerAllOrderFragment;
    private MyDzfFragment myDzfFragment;
    private SellerWaitOrderFragment2 mSellerWaitorderFragment;
    private SellerDeliveryOrderFragment2 mSellerDeliveryOrderFragment;
    private SellerAccomplishFragment2 mSellerAccomplishFragment;
    //片段标题
    private List<String> mNewsClassify = new ArrayList<>();

    /**
     * The digit in each name matches a tab index: 1 is to-pay, 2 is delivery and 3 is confirm. 0
     * (all) and 4 (done) are always hidden by initNum.
     */
    private TextView tv_order_num;
    private TextView tv_order_num1;
    private TextView tv_order_num2;
    private TextView tv_order_num3;
    private TextView tv_order_num4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller2);
        // initView must run first, because initFragment and initNumber dereference the view fields
        // it assigns.
        initView();
        initEvent();
        initFragment();
        // The intent counts show right away, before the network refresh started in onResume.
        initNumber();
    }
    /**
     * Written by initNumber and by the getOrderNum response, and read only by initNum.
     */
    private int delivery_orders_num;
    private int confirm_orders_num;
    private int to_pay_orders_num;

    /**
     * 获取其订单数量
     */
    private void getOrderNum() {
        // The bearer token goes in a header, and the user id and user_type=1 go in the query
        // string.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/superscript?userId=" + MySelfInfo.getInstance().getId()+"&user_type=1";
        JsonRes.getInstance(ZBOrderPageActivity2.this).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                //解析数据
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    // Any other res_code leaves the badges at their previous values.
                    if (res_code == 200) {
                        JSONObject data_obj = obj.getJSONObject("datas");
                        // fastjson maps the "datas" object onto MyNumBean, and its three counts
                        // replace the fields.
                        MyNumBean myNumBean = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                        if (myNumBean != null) {
                            delivery_orders_num = myNumBean.getDelivery_orders_num();
                            confirm_orders_num = myNumBean.getConfirm_orders_num();
                            to_pay_orders_num = myNumBean.getTo_pay_orders_num();
                            initNum();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the badges keep whatever was shown last.
            @Override
            public void onError(int i, String s) {

            }
        });

    }
    private void initNumber() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, which hides that badge.
            delivery_orders_num = intent.getIntExtra("delivery_orders_num", 0);//待发货数量
            to_pay_orders_num = intent.getIntExtra("to_pay_orders_num", 0);//待付款数量
            confirm_orders_num = intent.getIntExtra("confirm_orders_num", 0);//待确认数量
            initNum();
        }
    }

    /**
     * Each block draws one badge. A count of 0 or less hides it; 1 to 99 shows the number; above
     * 99 shows "99+" in a 60 px wide view with a different background. For example, 150 shows
     * "99+", 42 shows "42" and 0 is GONE.
     */
    private void initNum() {
        {
            if (delivery_orders_num > 0) {
                if (delivery_orders_num > 99) {
                    ViewGroup.LayoutParams lp = tv_order_num2.getLayoutParams();
                    //  获取实例
                    lp.width = 60;
                    //  修改View的宽
                    tv_order_num2.setLayoutParams(lp);
                    tv_order_num2.setText(String.valueOf("99+"));
                    tv_order_num2.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_order_num2.setText(String.valueOf(delivery_orders_num));
                }
                tv_order_num2.setVisibility(View.VISIBLE);
            } else {
                tv_order_num2.setVisibility(View.GONE);
            }
        }
        {
            if (to_pay_orders_num > 0) {
                if (to_pay_orders_num > 99) {
                    ViewGroup.LayoutParams lp = tv_order_num1.getLayoutParams();
                    //  获取实例
                    lp.width = 60;
                    //  修改View的宽
                    tv_order_num1.setLayoutParams(lp);
                    tv_order_num1.setText(String.valueOf("99+"));
                    tv_order_num1.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_order_num1.setText(String.valueOf(to_pay_orders_num));
                }
                tv_order_num1.setVisibility(View.VISIBLE);
            } else {
                tv_order_num1.setVisibility(View.GONE);
            }
        }
        {
            if (confirm_orders_num > 0) {
                if (confirm_orders_num > 99) {
                    ViewGroup.LayoutParams lp = tv_order_num3.getLayoutParams();
                    //  获取实例
                    lp.width = 60;
                    //  修改View的宽
                    tv_order_num3.setLayoutParams(lp);
                    tv_order_num3.setText(String.valueOf("99+"));
                    tv_order_num3.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_order_num3.setText(String.valueOf(confirm_orders_num));
                }
                tv_order_num3.setVisibility(View.VISIBLE);
            } else {
                tv_order_num3.setVisibility(View.GONE);
            }
        }
        // The "all" and "completed" tabs never carry a badge.
        tv_order_num.setVisibility(View.GONE);
        tv_order_num4.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide-out exit animation as the back button.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    private void initView() {
        seller_btn_back = (ImageView) findViewById(R.id.seller_btn_back);
        seller_order_tabs = (TabLayout) findViewById(R.id.seller_order_tabs);
        seller_myviewpager = (ViewPager) findViewById(R.id.seller_myviewpager);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_num1 = (TextView) findViewById(R.id.tv_order_num1);
        tv_order_num2 = (TextView) findViewById(R.id.tv_order_num2);
        tv_order_num3 = (TextView) findViewById(R.id.tv_order_num3);
        tv_order_num4 = (TextView) findViewById(R.id.tv_order_num4);
    }

    private void initEvent() {
        seller_btn_back.setOnClickListener(this);

    }

    /**
     * Titles and fragments are appended in the same order, so title i labels fragment i: all,
     * to-pay, to-ship, to-confirm, done. mNewsClassify is not cleared, so this must run only once.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mSellerAllOrderFragment = new SellerAllOrderFragment2();
        myDzfFragment = new MyDzfFragment();
        mSellerWaitorderFragment = new SellerWaitOrderFragment2();
        mSellerDeliveryOrderFragment = new SellerDeliveryOrderFragment2();
        mSellerAccomplishFragment = new SellerAccomplishFragment2();

        mNewsClassify.add("全部");
        mNewsClassify.add("待付款");
        mNewsClassify.add("待发货");
        mNewsClassify.add("待确认");
        mNewsClassify.add("已完成");

        mFragments.add(mSellerAllOrderFragment);
        mFragments.add(myDzfFragment);
        mFragments.add(mSellerWaitorderFragment);
        mFragments.add(mSellerDeliveryOrderFragment);
        mFragments.add(mSellerAccomplishFragment);

        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), seller_myviewpager, mFragments, mNewsClassify);
        seller_myviewpager.setAdapter(mAdapetr);
        // Builds the tabs from the pager's adapter and keeps tab selection and paging in sync.
        seller_order_tabs.setupWithViewPager(seller_myviewpager);
        // Fixed mode gives all five tabs equal width with no scrolling.
        seller_order_tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes with the same exit animation that onBackPressed uses.
            case R.id.seller_btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the session resume to the Umeng analytics agent; onPause reports the matching
        // pause.
        MobclickAgent.onResume(this);
        // Refreshes the counts every time the screen returns to the foreground, which overwrites
        // the intent values once the response arrives.
        getOrderNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
