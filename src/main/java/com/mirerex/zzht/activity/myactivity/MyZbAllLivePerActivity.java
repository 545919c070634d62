/*
 * Shows a host's profile header (avatar, name, address) above two swipeable tabs holding a live
 * fragment and a preview fragment, with the host chosen by the "strZBType" intent extra. For
 * "zbzb" the signed-in user is the host, and for "ykzb" or "ygzb" the host comes from CurLiveInfo.
 * For "search" the seller's user record is fetched first, and a Handler message then fills
 * CurLiveInfo and runs the same setup. Setup always runs initView, then loadaddress, then
 * initFragment, because the later two use views bound in initView. The chosen ids and mode are
 * stored in public static fields.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自播预告的主界面
 */

public class MyZbAllLivePerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyZbLiveFragment zbLiveFragment;
    private MyZbPerFragment zbPerFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();
    /**
     * Host id whose address is requested; set in onCreate for the three direct modes, or by the
     * handler in search mode.
     */
    public static String strZbId = "";
    public static String strUserId;
    /**
     * Entry mode read from the intent; initView picks its avatar and name source by this value.
     */
    public static String strType = "";
    private FragmentViewPagerAdapter mAdapetr;
    private CircleImageView imgHead;
    private TextView name,address;
    private Intent intent;
    /**
     * Seller id from the "userid" extra, 0 when the extra is absent; used only in search mode.
     */
    private int userid;
    /**
     * Filled by the getUserData callback just before message 200 is sent, and read by the handler.
     */
    private UserInfoBean user_info_bean;

    /**
     * Resolves host and viewer ids from the entry mode, then builds the screen, either at once or
     * after the seller data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zb_all_live_per);

        intent = getIntent();
        strType = intent.getStringExtra("strZBType");
        if (strType.equals("zbzb")) {
            strZbId = MySelfInfo.getInstance().getId();
            strUserId = MySelfInfo.getInstance().getId();
        } else if(strType.equals("ykzb")){
            strZbId = CurLiveInfo.getHostID();
            strUserId = MySelfInfo.getInstance().getId();
        }else if(strType.equals("ygzb")){
            strZbId = CurLiveInfo.getHostID();
            strUserId = MySelfInfo.getInstance().getId();
        }else if(strType.equals("search")) {
            // Search mode defers all view setup until getUserData succeeds and the handler runs
            // it.
            userid = getIntent().getIntExtra("userid", 0);
            getUserData(userid);
        }
        if (!strType.equals("search")) {
            initView();//(直播馆搜索进入)获取到用户信息后才执行
            loadaddress();
            initFragment();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the back button in onClick.
        overridePendingTransition(0,R.anim.base_slide_right_out);//activity弹出效果
    }

    /**
     * Binds the views and fills the header; address is left for loadaddress to set once its
     * request returns.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.my_zb_all_img_back);
        back.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.my_zb_tabs);
        viewPager = (ViewPager) findViewById(R.id.mvzbiewpager);
        imgHead= (CircleImageView) findViewById(R.id.my_zb_all_img_head);
        name= (TextView) findViewById(R.id.my_zb_all_name);
        address= (TextView) findViewById(R.id.my_zb_all_address);
        // The own-profile avatar is the stored icon path appended to ZZHT_URL_TEST.
        if (strType.equals("zbzb")) {
            Glide.with(this)
                    .load(ZzhtConstants.ZZHT_URL_TEST+ MySelfInfo.getInstance().getIcon())
                    .into(imgHead);
            name.setText(""+MySelfInfo.getInstance().getNickName());

        } else if(strType.equals("ykzb")) {
            // With no avatar set, the default drawable is shown instead of loading anything.
            if(CurLiveInfo.getHostAvator()!=null){
                // the avatar holds a full URL behind the 38-character CDN prefix
                if(CurLiveInfo.getHostAvator().indexOf("http://avatar-cdn.images-host.example/htt") > -1){
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator().substring(38))
                            .into(imgHead);
                }else{
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator())
                            .into(imgHead);
                }
            }else{
                imgHead.setImageResource(R.drawable.kefuimghead);
            }
            name.setText(""+CurLiveInfo.getHostName());

        }else if(strType.equals("ygzb")) {
            if(CurLiveInfo.getHostAvator()!=null){
                if(CurLiveInfo.getHostAvator().indexOf("http://avatar-cdn.images-host.example/htt") > -1){
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator().substring(38))
                            .into(imgHead);
                }else{
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator())
                            .into(imgHead);
                }
            }else{
                imgHead.setImageResource(R.drawable.kefuimghead);
            }
            name.setText(""+CurLiveInfo.getHostName());
        }else if(strType.equals("search")){
            // In search mode the handler has just written CurLiveInfo, so the avatar here is null
            // or already a full URL.
            if(CurLiveInfo.getHostAvator()!=null){
                if(CurLiveInfo.getHostAvator().indexOf("http://avatar-cdn.images-host.example/htt") > -1){
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator().substring(38))
                            .into(imgHead);
                }else{
                    Glide.with(this)
                            .load(CurLiveInfo.getHostAvator())
                            .into(imgHead);
                }
            }else{
                imgHead.setImageResource(R.drawable.kefuimghead);
            }
            name.setText(""+CurLiveInfo.getHostName());
        }
    }

    /**
     * Titles and fragments are matched by index: "店家直播" labels the live fragment and "店家预告" the
     * preview fragment.
     */
    private void initFragment() {
        fragments = new ArrayList<Fragment>();
        zbLiveFragment=new MyZbLiveFragment();
        zbPerFragment=new MyZbPerFragment();
        newsClassify.add("店家直播");
        newsClassify.add("店家预告");

        fragments.add(zbLiveFragment);
        fragments.add(zbPerFragment);
        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, newsClassify);
        viewPager.setAdapter(mAdapetr);
        // 内部还是使用viewpage进行实现
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED gives both tabs equal width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Only the back image registers this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.my_zb_all_img_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);//activity弹出效果
                break;
        }
    }

    /**
     * GETs the host's address with the user's bearer token and writes the "datas" string into the
     * address label.
     */
    private void loadaddress() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/address/" + strZbId, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any res_code other than 200 shows a toast; a missing key throws
                    // JSONException, which is only printed, leaving the label empty.
                    if (jsonObject.getInt("res_code") == 200) {
                        String addressName = jsonObject.getString("datas");
                        address.setText(addressName);
                    }else{
                        Toast.makeText(MyZbAllLivePerActivity.this,"获取地址失败",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(MyZbAllLivePerActivity.this,"获取地址失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests the seller's record. For example, user id "15" and userid 42 give
     * ".../users/15?sellerId=42". The "datas" object is parsed into UserInfoBean, and setup is
     * handed to the handler.
     */
    private void getUserData(int userid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/" + MySelfInfo.getInstance().getId()+"?sellerId="+userid, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("res_code");
                    if (code == 200) {
                        String data = jsonObject.getString("datas");
                        user_info_bean = JSON.parseObject(data, UserInfoBean.class);
                        // Setup runs in handleMessage on the thread whose looper the handler was
                        // bound to; the handler is built during activity construction, so that is
                        // the main thread.
                        handler.sendEmptyMessage(200);
                    } else {
                        Toast.makeText(MyZbAllLivePerActivity.this, "获取信息失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(MyZbAllLivePerActivity.this, "获取信息失败", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Only message 200 is handled: it copies the seller into CurLiveInfo and then runs the same
     * setup sequence as onCreate.
     */
    android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 200:
                    CurLiveInfo.setHostID(""+user_info_bean.getUserId());
                    CurLiveInfo.setHostName(user_info_bean.getNickname());
                    // Normalises the icon: null stays null so initView shows the default drawable,
                    // a value without "http" gets ZZHT_URL_TEST prefixed (for example "img/a.png"
                    // becomes ZZHT_URL_TEST + "img/a.png"), and any other value is kept as is.
                    if(user_info_bean.getIcon()==null){
                        CurLiveInfo.setHostAvator(null);
                    }else if(user_info_bean.getIcon().indexOf("http")==-1){
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+user_info_bean.getIcon());
                    }else{
                        CurLiveInfo.setHostAvator(user_info_bean.getIcon());
                    }
                    // The address lookup now targets the seller, whose id was just stored in
                    // CurLiveInfo.
                    strZbId = CurLiveInfo.getHostID();
                    strUserId = MySelfInfo.getInstance().getId();
                    initView();
                    loadaddress();
                    initFragment();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
