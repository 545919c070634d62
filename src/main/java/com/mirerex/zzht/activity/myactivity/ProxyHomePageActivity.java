/*
 * Shows a host's profile page. It works out whose profile to load from the launching Intent,
 * fetches that profile over HTTPS and, through a main-thread Handler, fills the header, star
 * rating, counts and follow state. Network callbacks do not set views themselves: they store
 * parsed JSON in fields and post message codes 0, 4, 202 or 203, which the Handler turns into UI
 * updates. Follow and unfollow requests, and ZBAuthenEventBusBean events, set isFollow and the fan
 * count through the same 202/203 messages. The profile data is gathered into zbAuthBean for the
 * detail dialog opened by tapping the name, and the collapsing app bar swaps the title and header
 * row as it scrolls.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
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
import android.util.Log;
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

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.bean.ZBAuthenEventBusBean;
import com.mirerex.zzht.bean.ZBAuthenticationBean;
import com.mirerex.zzht.fragment.ProxyHomePageFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.StarBar;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ZBAuthenticationDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播主页
 */

public class ProxyHomePageActivity extends AppCompatActivity implements  AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
    private Context mContext;
    private Button btnBack,//返回
            btnFs, btnGz;//粉丝，关注
    /**
     * jsonObject holds the whole profile response and jsonObject1 its "datas" object; the Handler
     * reads jsonObject1 in cases 0 and 4, so it must be set before either message is posted.
     */
    private JSONObject jsonObject,jsonObject1;
    private SharedPreferences ZzShare;
    private String UserName,zbNameStr,zbImgUrlStr;//昵称，头像
    private CircleImageView imgHead;//头像
    private TextView textUserName;//昵称
    private AppBarLayout appBarLayout;
    private TextView toolbarTitle;
    private ImageView frameHead;//头像框
    private ViewPager viewPager;//显示fragment
    private TabLayout tabLayout;//分类
    /**
     * Public static, so one value is shared by every instance and other classes can read it; both
     * ids are set in initView before initFragment and initZBCContent use them.
     */
    public static String strZbId2="",strUserId2,strType2="";//直播间id
    private Intent intent;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();
    private FragmentViewPagerAdapter mAdapetr;
    /**
     * Holds the stored "isToNum" flag as it was before onCreate overwrote it with true, so it is
     * false only on the first opening after the flag was cleared or never written.
     */
    private boolean isToNum;
    private StarBar starBar;
    private ProxyHomePageFragment zbLiveFragment4;
    private  TextView zbName,zbLocation,zbQm;
    private  LinearLayout zball2_lin;//线性布局标题和星币
    private LinearLayout bomLinGZ,bomLinSX;
    private  TextView bomTextGZ;
    private  ImageView bomImgGz;//已关注,关注
    private  MyNumBean bean_num;
    /**
     * Static copies of the host's nickname and resolved avatar URL, written in Handler case 0 so
     * other classes can read them after the profile has loaded.
     */
    public static String nickname_to_live,icon_to_live;
    private Dialog proDialog;//加载对话框
    /**
     * Follow count from the profile response; onResume compares it with the MySelfInfo count to
     * decide whether to rewrite the follow button.
     */
    private  int follow_;//关注人数
    /**
     * 0 means the viewer does not follow the host, 1 means they do; onClick only acts on these two
     * values.
     */
    private  int isFollow = 0;   //关注
    private  LinearLayout bomLinJB;
    /**
     * Local fan count: 202 increments it and 203 decrements it before writing it onto the fans
     * button, so it can move away from the server value until the next load.
     */
    private int fansNum = 0;//粉丝人数
    /**
     * Set when the follow list is opened from here; onRestart runs before onResume, so it sees the
     * flag still true, refetches counts and clears it.
     */
    private boolean isClik = false;
    private boolean isfirst = false;
    /**
     * Screen size in pixels, read at the end of onCreate; onOffsetChanged depends on width.
     */
    private int width,height;
    /**
     * Collects name, avatar, signature, address, score, certification flags and follow state for
     * ZBAuthenticationDialog; it is filled in Handler case 0 and its follow state is updated in
     * cases 202 and 203.
     */
    private ZBAuthenticationBean zbAuthBean=new ZBAuthenticationBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_home_page);
        // The flag is read before being written, so isToNum keeps the previous value; commit
        // writes synchronously before the view setup continues.
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");
        isToNum = ZzShare.getBoolean("isToNum",false);
        // Registers for setFollow events; onDestroy unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);
        SharedPreferences.Editor editor = ZzShare.edit();
        editor.putBoolean("isToNum",true);
        editor.commit();
        mContext=this;
        MySelfInfo.getInstance().setIsQue(true);
        // initView must run before initFragment, because it sets strUserId2 and strZbId2, which
        // initFragment compares.
        initView();
        initFragment();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }
    /**
     * 初始化控件
     */
    private  void initView()
    {
        // Shows the progress dialog before the profile request starts; the request's success and
        // failure callbacks dismiss it.
        intent=getIntent();
        proDialog = new Dialog(ProxyHomePageActivity.this,R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();//show
        viewPager=(ViewPager)findViewById(R.id.zball2_viewpager);
        tabLayout=(TabLayout) findViewById(R.id.zball2_tablayout);
        textUserName=(TextView) findViewById(R.id.all2_text_name_tilte);
        frameHead=(ImageView) findViewById(R.id.header);
        Glide.with(mContext).load(R.drawable.my_zball_bg2).into(frameHead);
        toolbarTitle =(TextView) findViewById(R.id.zball2_title);
        appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        starBar=(StarBar) findViewById(R.id.all2_starBar);
        zbName= (TextView) findViewById(R.id.all2_text_name);
        zbName.setOnClickListener(this);
        zbLocation= (TextView) findViewById(R.id.all2_text_location);
        zbQm= (TextView) findViewById(R.id.all2_text_qm);
        ViewTreeObserver vto = zbQm.getViewTreeObserver();
        // Runs before every draw of the signature: one line is centered, several lines are
        // left-aligned, zero lines leaves gravity unchanged; returning true lets the draw go
        // ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = zbQm.getLineCount();
                if (lineCount == 1)
                {
                    zbQm.setGravity(Gravity.CENTER);
                } else if (lineCount > 1)
                {
                    zbQm.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
        btnFs=(Button) findViewById(R.id.all2_btn_fs);
        btnFs.setOnClickListener(this);
        btnGz=(Button) findViewById(R.id.all2_btn_gz);
        btnGz.setOnClickListener(this);
        imgHead=(CircleImageView) findViewById(R.id.all2_img_head);
        zball2_lin=(LinearLayout) findViewById(R.id.zball2_lin);
        btnBack=(Button) findViewById(R.id.zball2_black);
        btnBack.setOnClickListener(this);
        bomTextGZ=(TextView)findViewById(R.id.all2_bom_text_gz);
        bomImgGz=(ImageView) findViewById(R.id.all2_bom_img_gz);
        bomLinGZ=(LinearLayout) findViewById(R.id.all2_bom_lin_gz);
        bomLinSX=(LinearLayout) findViewById(R.id.all2_bom_lin_sx);
        bomLinGZ.setOnClickListener(this);
        bomLinSX.setOnClickListener(this);
        // The launching Intent must carry "strZBType"; if the extra is absent, equals throws
        // NullPointerException.
        strType2=intent.getStringExtra("strZBType");
        // "zbzb" means the signed-in user is viewing their own page, so both ids are their own;
        // otherwise the host id comes from CurLiveInfo.
        if (strType2.equals("zbzb"))
        {
            strZbId2=MySelfInfo.getInstance().getId();
            strUserId2=MySelfInfo.getInstance().getId();
        }else
        {
            strZbId2= CurLiveInfo.getHostID();
            strUserId2=MySelfInfo.getInstance().getId();
        }

        // Starts the asynchronous profile load; the page content is filled only when Handler
        // message 0 arrives.
        initZBCContent(strUserId2,strZbId2);
    }
    /**
     * 初始化主播详情
     * @param cid 当前用户id
     * @param zid 主播id
     */
    private  void initZBCContent(String cid,String zid)
    {
        RequestParams requestParams=new RequestParams();
        // zid goes in the path and cid in the userId query, so the response can report whether
        // this viewer follows the host (the "isFollow" field).
        String url= "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/users/homepage/"+zid+"?userId="+cid;
        HttpRequest.get(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // The dialog is dismissed before parsing, so it closes even when the response
                    // code is not 200 or the JSON is malformed; in those cases the views stay
                    // unfilled.
                    proDialog.dismiss();
                    jsonObject=new JSONObject(s);
                    if (jsonObject.optInt("res_code") == 200) {
                        jsonObject1 = jsonObject.getJSONObject("datas");
                        // Passes the parsed data to the main thread; views are updated only in the
                        // Handler.
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                ToastUtils.showShort(mContext);
            }
        });
    }
    /**
     * Delivered on the main thread: an isFollow of 0 runs the unfollowed branch (203) and any
     * other value runs the followed branch (202), each of which also moves the fan count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFollow(ZBAuthenEventBusBean zbAuthenEventBusBean)
    {
        if (zbAuthenEventBusBean.getIsFollow()==0)
        {
            handler.sendEmptyMessage(203);
        }else
        {
            handler.sendEmptyMessage(202);
        }
    }
    /**
     * Created on the main thread as an activity field, so it is bound to the main looper and every
     * case runs there. Codes: 0 profile loaded, 4 order counts fetched, 202 followed, 203
     * unfollowed.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0:
                    // Marks the profile as loaded; onResume only syncs the counts after this.
                    isgenxin=true;
                    zbNameStr=jsonObject1.optString("nickname");
                    nickname_to_live=zbNameStr;
                    if(StringUtils.isBlank(jsonObject1.optString("icon")))
                    {
                        zbImgUrlStr="http://images.example/default_icon.png";
                    }else
                    {
                        String icon_=jsonObject1.optString("icon");
                        if(icon_.indexOf("http://")!=-1||icon_.indexOf("https://")!=-1)
                        {//图像地址含http时直接使用，否则需要拼接前缀
                            zbImgUrlStr= jsonObject1.optString("icon");
                        }else
                        {
                            zbImgUrlStr=ZzhtConstants.ZZHT_URL_TEST+jsonObject1.optString("icon");
                        }
                    }
                    icon_to_live=zbImgUrlStr;
                    textUserName.setText(jsonObject1.optString("nickname").toString() + "  ");
                    // optDouble returns NaN when "score" is absent, and that value goes both to
                    // the star bar and to zbAuthBean.
                    double dScore =jsonObject1.optDouble("score");
                    float fScore = (float)dScore;
                    starBar.setStarMark(fScore);
                    // An empty signature shows the default text str_thl, and the same text is
                    // stored in zbAuthBean so the dialog matches the header.
                    if(jsonObject1.optString("signature").equals("")){
                        zbQm.setText(getString(R.string.str_thl));
                        zbAuthBean.setContentText(getString(R.string.str_thl));
                    }else{
                        zbQm.setText(jsonObject1.optString("signature").toString());
                        zbAuthBean.setContentText(jsonObject1.optString("signature").toString());
                    }
                    follow_=jsonObject1.optInt("follow_count");
                    btnGz.setText(getString(R.string.str_follow)+ follow_);
                    // Copies both counts into the MySelfInfo singleton; onResume later compares
                    // the local values with these.
                    MySelfInfo.getInstance().setFollow_count(follow_);
                    fansNum=jsonObject1.optInt("fans_count");
                    btnFs.setText(getString(R.string.str_fans)+jsonObject1.optInt("fans_count"));
                    MySelfInfo.getInstance().setFans_count(fansNum);
                    isFollow=jsonObject1.optInt("isFollow");
                    //非0表示已关注
                    if(isFollow!=0)
                    {
                        bomImgGz.setVisibility(View.GONE);
                        bomTextGZ.setText(getString(R.string.str_isfollow));
                    }
                    // The Glide load is skipped once the activity is finishing.
                    if(!(ProxyHomePageActivity.this).isFinishing()&&ProxyHomePageActivity.this!=null)
                    {
                        Glide.with(ProxyHomePageActivity.this)
                                .load(zbImgUrlStr)
                                .placeholder(R.drawable.zhanweitu)
                                .dontAnimate()
                                .into(imgHead);
                    }
                    if(StringUtils.isBlank(jsonObject1.optString("address")))
                    {
                        zbLocation.setVisibility(View.GONE);
                    }else
                    {
                        zbLocation.setVisibility(View.VISIBLE);
                        zbLocation.setText("  "+jsonObject1.optString("address").toString());
                    }
                    // The dialog bean gets the resolved avatar URL, not the raw "icon" value.
                    zbAuthBean.setNameText(zbNameStr);
                    zbAuthBean.setHeadImgUrl(zbImgUrlStr);
                    zbAuthBean.setAddressText(jsonObject1.optString("address"));
                    zbAuthBean.setIsFollow(isFollow);
                    zbAuthBean.setAuthenticationOne(jsonObject1.optInt("overseas_certified"));
                    zbAuthBean.setAuthenticationTwo(jsonObject1.optInt("name_certified"));
                    zbAuthBean.setAuthenticationThree(jsonObject1.optInt("margin"));
                    zbAuthBean.setScore(fScore);
                    zbAuthBean.setZbId(strZbId2);
                    break;
                case 4:
                    // Compares the fetched follow number with the profile's follow_count and
                    // rewrites the follow button only when they differ.
                    if(bean_num.getFollow_num()!=jsonObject1.optInt("follow_count"))
                    {
                        btnGz.setText(getString(R.string.str_follow)+bean_num.getFollow_num() );
                    }
                    break;
                // Success of a follow request, or an EventBus event with a non-zero isFollow:
                // hides the plus icon, shows the followed label and adds one fan.
                case 202:
                    //表示关注
                        if(proDialog!=null)
                        {
                            proDialog.dismiss();
                        }
                        isFollow = 1;
                        zbAuthBean.setIsFollow(isFollow);
                        bomImgGz.setVisibility(View.GONE);
                        bomTextGZ.setText(getString(R.string.str_isfollow));
                    btnFs.setText(getString(R.string.str_fans) + (++fansNum));
                    break;
                // Success of an unfollow request, or an EventBus event with isFollow 0: restores
                // the follow icon and label and removes one fan.
                case 203:
                    //表示未关注或者取消关注

                        if(proDialog!=null)
                        {
                            proDialog.dismiss();
                        }
                        isFollow = 0;
                        zbAuthBean.setIsFollow(isFollow);
                        bomImgGz.setVisibility(View.VISIBLE);
                        bomTextGZ.setText(getString(R.string.str_follow));
                    btnFs.setText(getString(R.string.str_fans) + (--fansNum));
                    break;
            }

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 初始化fragment
     */
    private void initFragment()
    {
        fragments=new ArrayList<>();
        // The live fragment is added only when the viewer is on their own page; the single tab
        // title is added in both cases.
        if(strUserId2.equals(strZbId2))
        {
            zbLiveFragment4=new ProxyHomePageFragment();
            fragments.add(zbLiveFragment4);
        }
        newsClassify.add(getString(R.string.str_zblive));
        // The adapter receives the same fragment and title lists, and the TabLayout takes its tabs
        // from the ViewPager.
        mAdapetr=new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, newsClassify);
        viewPager.setAdapter(mAdapetr);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Integer division comes first: with width 1080, 1080/320 is 3, so the threshold is 3*168
        // = 504 px. Offsets from 0 down to -504 show the header row; offsets below -504 show the
        // toolbar title.
        int titleSwitchOffset=width/320*168;
        if (verticalOffset >= -titleSwitchOffset)
        {
            toolbarTitle.setVisibility(View.GONE);
            zball2_lin.setVisibility(View.VISIBLE);
        }
        else if (verticalOffset <= -titleSwitchOffset)
        {
            toolbarTitle.setVisibility(View.VISIBLE);
            zball2_lin.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zball2_black:
                //退出
                finish();
                ProxyHomePageActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.all2_btn_gz:
                // Each guarded case re-reads the user name, because login may have changed while
                // the page was open; the literal "null" is the default that stands for not logged
                // in.
                UserName = ZzShare.getString("ZzUserName", "null");
                if(!UserName.equals("null"))
                {
                    // The follow and fans buttons open the lists only on the viewer's own page; on
                    // another host's page the tap does nothing.
                    if(strUserId2!=null&&strUserId2.equals(strZbId2))
                    {
                        intent = new Intent(this, MyFollowActivity.class);
                        // Marks the trip so onRestart refetches counts when the user comes back.
                        isClik = true;
                        startActivity(intent);
                    }
                }
                break;
            case R.id.all2_btn_fs:
                UserName = ZzShare.getString("ZzUserName", "null");
                if(!UserName.equals("null"))
                {
                    if(strUserId2!=null&&strUserId2.equals(strZbId2))
                    {
                        intent = new Intent(this, MyFansActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.all2_bom_lin_sx:
                UserName = ZzShare.getString("ZzUserName", "null");
                if(!UserName.equals("null"))
                {
                    // Messaging yourself is refused with a toast; otherwise the chat opens as a
                    // C2C conversation with the host's id, name and avatar.
                    if(strZbId2.equals(strUserId2))
                    {
                        ToastUtils.showShort(mContext,R.string.str_nbnsxzj);
                    }else
                    {
                        intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("identify",strZbId2);
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("nickname",zbNameStr);
                        intent.putExtra("leftImg",zbImgUrlStr);
                        ProxyHomePageActivity.this.startActivity(intent);
                    }
                }

                break;
            case R.id.all2_bom_lin_gz:
                UserName = ZzShare.getString("ZzUserName", "null");
                if(!UserName.equals("null"))
                {
                    if(strUserId2.equals(strZbId2))
                    {
                        ToastUtils.showShort(mContext,R.string.str_nbngzzj);
                    }else
                    {
                        // The follow state picks the request: 0 sends a follow, 1 sends an
                        // unfollow, and the dialog shown here is dismissed in the 202/203 cases or
                        // on error.
                        if(isFollow==0)
                        {
                            proDialog.show();
                            setYesFollow(strZbId2);
                        }else if(isFollow==1)
                        {
                            proDialog.show();
                            setNoFollow(strZbId2);
                        }
                    }
                }
                break;
            case R.id.all2_text_name:
                // The dialog shows the zbAuthBean data filled when the profile loaded, centered
                // with the mystyle window animation.
                ZBAuthenticationDialog  zbAuthenticationDialog = new ZBAuthenticationDialog(ProxyHomePageActivity.this, R.style.floag_dialog,zbAuthBean);
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                Window dlgwin = zbAuthenticationDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.CENTER);
                lp.width = d.getWidth();
                dlgwin.setWindowAnimations(R.style.mystyle);
                zbAuthenticationDialog.show();
            default:
                break;
        }
    }
    /**
     * 关注
     */
    private  void setYesFollow(String followid)
    {
        // followid must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        int follow_id=Integer.parseInt(followid);
        RequestParams requestParams=new RequestParams();
        // Authenticated with the stored bearer token; the form sends the current user as follower
        // and the host as followed.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId",MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId",follow_id);
        String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows";
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s)
            {
                try {
                    JSONObject json = new JSONObject(s);
                    // Only res_code 200 moves the UI to the followed state; other codes close the
                    // dialog and show a toast, and a parse error leaves the dialog open.
                    if (json.getInt("res_code") == 200) {
                        Message msg=new Message();
                        msg.what=202;
                        handler.sendMessage(msg);
                    } else {
                        proDialog.dismiss();
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                proDialog.dismiss();
            }
        });
    }
    /**
     * 取消关注
     */
    private void setNoFollow(String followid)
    {
        RequestParams requestParams=new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The current user id is parsed to an int and, with the host id, sent in the DELETE query
        // string rather than a form body.
        int id=Integer.parseInt(MySelfInfo.getInstance().getId());//取消关注
        String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows?userId="+id+"&followedId="+followid;
        JsonRes.getInstance(mContext).deleteServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s)
            {
                try {
                    JSONObject json = new JSONObject(s);
                    // Mirrors setYesFollow: 200 posts 203 to switch to the unfollowed state, other
                    // codes dismiss the dialog and toast.
                    if (json.getInt("res_code") == 200) {
                        Message msg=new Message();
                        msg.what=203;
                        handler.sendMessage(msg);
                    } else {
                        proDialog.dismiss();
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int i, String s) {
                proDialog.dismiss();
            }
        });
    }
    /**
     * True once Handler case 0 has run; onResume syncs the counts only after that.
     */
    private  boolean isgenxin=false;
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "shop_pg");
        if(isClik){
            isClik = false;
        }
        // Rewrites each button from the MySelfInfo singleton when its value differs from the local
        // count, so counts changed while the page was hidden are shown.
        if(isgenxin)
        {
            if(follow_!=MySelfInfo.getInstance().getFollow_count())
            {
                btnGz.setText(getString(R.string.str_follow)+ MySelfInfo.getInstance().getFollow_count());
            }
            if(fansNum!=MySelfInfo.getInstance().getFans_count())
            {
                btnFs.setText(getString(R.string.str_fans) + MySelfInfo.getInstance().getFans_count());
            }
        }
        Log.i("sssd","=follow count="+MySelfInfo.getInstance().getFollow_count());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(isClik) {
            isClik = false;
            // Fetches fresh counts after returning from the follow list; the result arrives as
            // Handler message 4.
            getFollowNum();
        }
    }
    /**
     * 获取购买数量,后台将数字传给我们
     */
    private  void getFollowNum()
    {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Requests the signed-in user's counts with user_type=0; the "datas" object is mapped onto
        // MyNumBean with fastjson.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/superscript?userId=" + MySelfInfo.getInstance().getId() + "&user_type=0", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s.toString());
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200)
                    {
                        JSONObject data_obj = obj.getJSONObject("datas");
                        bean_num = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                        // bean_num is set before message 4 is posted, because case 4 reads it.
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "----" + msg);

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out animation as the back button in onClick.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
