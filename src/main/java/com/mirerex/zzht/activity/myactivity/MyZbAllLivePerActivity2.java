/*
 * Shows a host's profile page: a header filled from a homepage request, two tabs of fragments
 * below it, and a bottom bar for following and messaging. onCreate builds the views, the sign-in
 * dialog and the tabs, and initView picks the host and viewer IDs from the "strZBType" extra and
 * starts the profile request. Network callbacks store parsed JSON in fields and post a message to
 * handler, which updates the views. Message 0 fills the header, 202 and 203 flip the follow state,
 * and 4 refreshes the follow count. A user name of "null" in preferences means signed out, and
 * each of the four account buttons then shows logDialog instead.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.bean.LiveZBDialogBean;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment2;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店家个人主页
 */
public class MyZbAllLivePerActivity2 extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {




    private Intent intent;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView toolbarTitle;
    private LinearLayout zball2_lin;
    //店铺
    private TextView zbName,zbLocation,zbQm;
    //关注，粉丝数量，返回按钮
    private Button btnFs, btnGz, btnBack;
    private CircleImageView imgHead;
    //底部关注，私信
    private ImageView bomImgGz;
    private TextView bomTextGZ;
    private LinearLayout bomLinGZ,bomLinSX;
    private MyZbLiveFragment2 zbLiveFragment;
    private MyZbPerFragment2 zbPerFragment;
    /**
     * Rebuilt in initFragment. Holds the tab pages in the same order as the titles in
     * newsClassify.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();// 创建fragment的集合
    private List<String> newsClassify = new ArrayList<String>();
    private FragmentViewPagerAdapter mAdapetr;
    private AppBarLayout appBarLayout;
    /**
     * Display size in pixels, set at the end of onCreate after initView and initFragment.
     * onOffsetChanged uses width to place the title switch point.
     */
    private int height;
    private int width;
    //页面类型及主播、用户ID
    public static String strType2 = "";
    public static String strZbId2 = "";
    public static String strUserId2;

    //存储主播昵称用于传递到聊天界面
    private String zbNameStr;
    //存储主播头像用于传递到聊天界面
    private String zbImgUrlStr;
    //存储用户名
    private String UserName;
    //读取用户名的sharedPreferences对象
    private SharedPreferences ZzShare;
    //加载对话框
    private Dialog proDialog;
    /**
     * jsonObject holds the whole profile response and jsonObject1 its "datas" object. The network
     * callback writes them before posting message 0, and handler cases 0 and 4 read jsonObject1.
     */
    private JSONObject jsonObject, jsonObject1;
    /**
     * 0 means the viewer does not follow this host and any other server value means they do. The
     * bottom follow button sends a follow for 0 and an unfollow only for exactly 1.
     */
    private int isFollow = 0;
    /**
     * Local copy of the fan count, so follow and unfollow can change the label by one without
     * another request.
     */
    private int fansNum = 0;
    /**
     * Set when viewers open their own follow list. onRestart clears it and refreshes the follow
     * count once the user comes back.
     */
    private boolean isClik = false;
    private boolean isToNum;
    /**
     * Counters fetched by getFollowNum and read by handler case 4.
     */
    private MyNumBean bean_num;
    private String nickname, headimgurl, openid, unionid;
    private LiveZBDialogBean bean;
    private boolean isfirst = false;
    //声明dialog对象
    private Dialog logDialog,logweixinDialog;
    private LoginHelper mLoginHeloper;
    private UMShareAPI mShareAPI;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zb_all_live_per2);
        // The user name defaults to the string "null" when absent, and the rest of the class
        // treats that value as signed out.
        ZzShare = getSharedPreferences("ZzhtShare",MODE_PRIVATE);
        UserName =  ZzShare.getString("ZzUserName","null");
        // Reads the stored flag before it is written as true, so isToNum holds the value that was
        // stored before this screen set it.
        isToNum = ZzShare.getBoolean("isToNum", false);
        SharedPreferences.Editor editor = ZzShare.edit();
        editor.putBoolean("isToNum",true);
        editor.commit();



        // initView must run before initFragment because the adapter needs viewPager and tabLayout
        // from it. initView also shows the progress dialog and starts the profile request.
        initView();
        initPhotoDialog();
        initFragment();
        final Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;
    }

    private void initView() {
        intent = getIntent();
        // Progress dialog shown at once and dismissed by the profile request's success or failure
        // callback. The follow calls reuse it.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();


        viewPager = (ViewPager) findViewById(R.id.zball2_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.zball2_tablayout);
        toolbarTitle = (TextView) findViewById(R.id.zball2_title);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        //店铺
        zbName = (TextView) findViewById(R.id.all2_text_name);
        zbLocation = (TextView) findViewById(R.id.all2_text_location);
        zbQm = (TextView) findViewById(R.id.all2_text_qm);

        // Before each draw, centers the signature when it fits on one line and left-aligns it when
        // it wraps. A line count of 0 leaves the gravity as it is, and returning true lets the
        // draw go on. The listener stays registered, so it checks again after each text change.
        ViewTreeObserver vto = zbQm.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCont = zbQm.getLineCount();

                if(lineCont == 1){
                    zbQm.setGravity(Gravity.CENTER);
                }else if(lineCont > 1){
                    zbQm.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
        //关注，粉丝数量，返回按钮
        btnFs = (Button) findViewById(R.id.all2_btn_fs);
        btnFs.setOnClickListener(this);
        btnGz = (Button) findViewById(R.id.all2_btn_gz);
        btnGz.setOnClickListener(this);
        imgHead = (CircleImageView) findViewById(R.id.all2_img_head);
        zball2_lin = (LinearLayout) findViewById(R.id.zball2_lin);
        btnBack = (Button) findViewById(R.id.zball2_black);
        btnBack.setOnClickListener(this);




        //底部关注，私信
        bomTextGZ = (TextView) findViewById(R.id.all2_bom_text_gz);
        bomImgGz = (ImageView) findViewById(R.id.all2_bom_img_gz);
        bomLinGZ = (LinearLayout) findViewById(R.id.all2_bom_lin_gz);
        bomLinSX = (LinearLayout) findViewById(R.id.all2_bom_lin_sx);
        bomLinGZ.setOnClickListener(this);
        bomLinSX.setOnClickListener(this);

        //关注，私信，通过类型判断进行不同的操作
        strType2 = intent.getStringExtra("strZBType");
        if (strType2.equals("zbzb")) {
            strZbId2 = MySelfInfo.getInstance().getId();
            strUserId2 = MySelfInfo.getInstance().getId();


        } else if (strType2.equals("ykzb")) {
            strZbId2 = CurLiveInfo.getHostID();
            strUserId2 = MySelfInfo.getInstance().getId();
        } else if (strType2.equals("ygzb")) {
            strZbId2 = CurLiveInfo.getHostID();
            strUserId2 = MySelfInfo.getInstance().getId();

        }
        // Called after all views are bound, because handler case 0 writes into them when the
        // response arrives.
        initZBCContent(strUserId2, strZbId2);


    }

    /**
     * Builds the homepage URL for the host and adds the viewer's ID as the userId query only when
     * signed in. The user name is read again here rather than taken from the value read in
     * onCreate.
     */
    private void initZBCContent(String strUserId2, String strZbId2) {
        RequestParams requestParams = new RequestParams();
        String url = "";
        UserName =  ZzShare.getString("ZzUserName","null");

        if (UserName.equals("null")) {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/" + strZbId2;
        } else {
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/" + strZbId2 + "?userId=" + strUserId2;
        }


        HttpRequest.get(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // Dismissed before parsing, so a body that is not valid JSON or lacks res_code
                    // still clears the dialog. A res_code other than 200 leaves the header at its
                    // layout defaults.
                    proDialog.dismiss();

                    jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 200) {
                        jsonObject1 = jsonObject.getJSONObject("datas");
                        // The parsed data is kept in jsonObject1, and the views are filled in
                        // handler case 0 rather than in this callback.
                        handler.sendEmptyMessage(0);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(MyZbAllLivePerActivity2.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed, so it is bound to the main
     * thread's looper and its cases update views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Fills the header from jsonObject1. zbNameStr and zbImgUrlStr are kept for the
                // private-message intent, and the icon path is prefixed with
                // ZzhtConstants.ZZHT_URL_TEST both there and for the avatar. getString and getInt
                // throw when a key is missing, and that skips every later field in this case.
                case 0: {

                    try {
                        zbNameStr = jsonObject1.getString("nickname");
                        zbImgUrlStr = ZzhtConstants.ZZHT_URL_TEST+jsonObject1.getString("icon");
                        zbName.setText(jsonObject1.getString("nickname"));
                        //地址
                        if (!StringUtils.isBlank(jsonObject1.getString("address"))) {
                            zbLocation.setVisibility(View.VISIBLE);
                            zbLocation.setText("  " + jsonObject1.getString("address"));
                        } else {
                            zbLocation.setVisibility(View.GONE);

                        }


                        //签名
                        if (jsonObject1.optString("signature").equals("")) {
                            zbQm.setText("Ta很懒，什么都没有留下~");
                        } else {
                            zbQm.setText(jsonObject1.getString("signature"));
                        }
                        //关注数量
                        btnGz.setText("关注" + jsonObject1.getInt("follow_count"));

                        //粉丝数量
                        fansNum = jsonObject1.getInt("fans_count");
                        btnFs.setText("粉丝" + jsonObject1.getInt("fans_count"));


                        //关注按钮的状态
                        isFollow = jsonObject1.getInt("isFollow");
                        // Only the followed state is set here. For 0 the image and text stay as
                        // the layout draws them.
                        if (isFollow != 0) {
                            bomImgGz.setVisibility(View.GONE);
                            bomTextGZ.setText("已关注");
                        }
                        Glide.with(MyZbAllLivePerActivity2.this).load(ZzhtConstants.ZZHT_URL_TEST + jsonObject1.getString("icon")).into(imgHead);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;


                //关注
                case 202: {
                    proDialog.dismiss();
                    isFollow = 1;
                    bomImgGz.setVisibility(View.GONE);
                    bomTextGZ.setText("已关注");


                    btnFs.setText("粉丝" + (++fansNum));
                }
                break;
                //取消关注
                case 203: {
                    proDialog.dismiss();
                    isFollow = 0;
                    bomImgGz.setVisibility(View.VISIBLE);
                    bomTextGZ.setText("关注");
                    btnFs.setText("粉丝"+(--fansNum));

                }
                break;
                //改变关注的数量
                case 4: {
                    try {

                        int follow_num = bean_num.getFollow_num();
                        if (follow_num != jsonObject1.getInt("follow_count")) {
                            btnGz.setText("关注" + bean_num.getFollow_num());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    /**
     * Two tabs, live and preview, in the same order in fragments and newsClassify.
     * setupWithViewPager builds its tabs from the adapter, so it comes after setAdapter.
     * MODE_FIXED spreads both tabs over the full width.
     */
    private void initFragment() {
        fragments = new ArrayList<Fragment>();

        zbLiveFragment = new MyZbLiveFragment2();
        zbPerFragment = new MyZbPerFragment2();

        newsClassify.add("店家直播");

        newsClassify.add("店家预告");
        fragments.add(zbLiveFragment);
        fragments.add(zbPerFragment);


        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, newsClassify);
        viewPager.setAdapter(mAdapetr);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Integer division happens before the multiply, so on a 1080-pixel-wide screen 1080/320 is
        // 3 and the switch point is 504. While the header is scrolled up by less than that (offset
        // -300), the full header row shows. Past it (offset -600), the toolbar title shows
        // instead, and an offset of exactly -504 takes the first branch.
        int titleSwitchOffset = width / 320 * 168;
        if (verticalOffset >= -titleSwitchOffset) {
            toolbarTitle.setVisibility(View.GONE);
            zball2_lin.setVisibility(View.VISIBLE);
        } else if (verticalOffset <= -titleSwitchOffset) {
            toolbarTitle.setVisibility(View.VISIBLE);
            zball2_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            //关注按钮
            case R.id.all2_btn_gz: {
                UserName = ZzShare.getString("ZzUserName","null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if (strUserId2 != null) {
                        if (strUserId2.equals(strZbId2)) {
                            intent = new Intent(MyZbAllLivePerActivity2.this, MyFollowActivity.class);
                            isClik = true;
                            startActivity(intent);
                        }
                    }

                }
            }
            break;
            // 返回按钮
            case R.id.zball2_black: {
                finish();
                this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
            break;
            // 粉丝按钮
            case R.id.all2_btn_fs: {
                UserName = ZzShare.getString("ZzUserName","null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if (strUserId2 != null) {
                        if (strUserId2.equals(strZbId2)) {
                            intent = new Intent(MyZbAllLivePerActivity2.this, MyFansActivity.class);

                            startActivity(intent);
                        }
                    }

                }
            }
            break;
            // 底部关注按钮
            case R.id.all2_bom_lin_gz: {
                UserName = ZzShare.getString("ZzUserName","null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if (strUserId2.equals(strZbId2)) {
                        Toast.makeText(MyZbAllLivePerActivity2.this, "您不能关注自己", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isFollow == 0) {
                            // 关注
                            proDialog.show();
                            setYesFollow(strZbId2);
                        } else if (isFollow == 1) {

                            //		取消关注
                            proDialog.show();
                            setNoFollow(strZbId2);
                        }
                    }
                }

            }
            break;
            //底部私信按钮
            case R.id.all2_bom_lin_sx: {
                UserName = ZzShare.getString("ZzUserName","null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if (strZbId2.equals(strUserId2)) {

                        Toast.makeText(MyZbAllLivePerActivity2.this, "您不能私信自己", Toast.LENGTH_SHORT).show();
                    } else {
                        intent = new Intent(MyZbAllLivePerActivity2.this, ChatActivity.class);
                        intent.putExtra("identify", strZbId2);
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("nickname", zbNameStr);
                        intent.putExtra("leftImg", zbImgUrlStr);
                        startActivity(intent);
                    }
                }

            }
            break;
        }
    }

    // 点击关注按钮
    private void setYesFollow(String strZBid) {
        int follow_id = Integer.parseInt(strZBid);
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId", follow_id);


        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    // Only a res_code of 200 counts as success. The view changes happen in handler
                    // case 202, so they run on the handler's thread.
                    if (res_code == 200) {
                        Message msg = new Message();
                        msg.what = 202;
                        handler.sendMessage(msg);
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(MyZbAllLivePerActivity2.this, "关注失败",
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(MyZbAllLivePerActivity2.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
            }
        });


    }

    // 点击取消关注按钮
    private void setNoFollow(String strzbid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        int id = Integer.parseInt(MySelfInfo.getInstance().getId());
        int followedId = Integer.parseInt(strzbid);
        HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows?userId=" + id + "&followedId=" + followedId, requestParams, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        Message msg = new Message();
                        msg.what = 203;
                        handler.sendMessage(msg);
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(MyZbAllLivePerActivity2.this, "取消关注失败",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(MyZbAllLivePerActivity2.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Logs the "shop_pg" event each time the page comes to the front. When the activity returns
     * from a stop, onRestart runs before this and has already cleared isClik, so the host reset
     * below runs only if isClik is still set here. Also dismisses the WeChat progress dialog once
     * the screen is back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "shop_pg");
        if (isClik) {
            isClik = false;
            // Replaces the host with the current live host ID from CurLiveInfo.
            strZbId2 = CurLiveInfo.getHostID();
        }
        if(logweixinDialog != null){
            logweixinDialog.dismiss();
        }

    }

    /**
     * After a return from the follow list, fetches fresh counters through getFollowNum, which
     * updates the follow label through handler case 4.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isClik) {
            isClik = false;
            getFollowNum();
        }
    }
    /**
     * 初始化底部dialog
     */
    private void initPhotoDialog() {
        logDialog = new Dialog(MyZbAllLivePerActivity2.this, R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 设置宽度
        logDialog.getWindow().setAttributes(lp);
        TextView register, login;
        Button cancel;
        register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        login = (TextView) logDialog.findViewById(R.id.log_phone_loging);
        cancel = (Button) logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);
        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyZbAllLivePerActivity2.this, "wxlogin_btn");
                logDialog.dismiss();
                logweixinDialog = new Dialog(MyZbAllLivePerActivity2.this, R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();
                logWeiXin();

            }
        });

        /**
         * 设置对话框各个按钮
         */
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                logDialog.dismiss();
                Intent intent = new Intent(MyZbAllLivePerActivity2.this, GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                logDialog.dismiss();
                Intent intent = new Intent(MyZbAllLivePerActivity2.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });
    }
    /**
     * Stores the UMShareAPI instance that onActivityResult forwards results to.
     */
    private void logWeiXin() {
        mShareAPI = UMShareAPI.get(this);
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;


    }
    /**
     * Passes every activity result to mShareAPI, which is set only by logWeiXin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Fetches the signed-in user's counters with user_type=0 and uses fastjson to map "datas" into
     * MyNumBean before posting message 4. A failure or a non-200 code leaves the follow label
     * unchanged.
     */
    private void getFollowNum() {

        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/superscript?userId=" + MySelfInfo.getInstance().getId() + "&user_type=0", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONObject data_obj = obj.getJSONObject("datas");
                        bean_num = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                        handler.sendEmptyMessage(4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });

    }





}
