/*
 * Runs the viewer-side overlay of a live room: it joins the room's IM group, loads the live
 * detail, goods, coupons, audience avatars, order count and host profile over HTTP, and shows
 * chat, hearts, banners and purchase dialogs. Network callbacks post numbered messages to
 * mHandler, which does the view work on the thread that built the fragment. Incoming group texts
 * reach refreshText as JSON with a "type" field, and refreshTextListView routes each type to the
 * chat list, an animation queue, a goods reload or a coupon reload. User actions and EventBus
 * events build the same JSON shapes and pass them to mLiveHelper.sendGroupText. Goods and coupon
 * lists keep an earlier snapshot so that a reload triggered by a "newGoods" or "addLivesCoupons"
 * message can work out which entries are new.
 */
package com.mirerex.zzht.fragment.liveplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.suixinbo.adapters.ChatMsgListAdapter;
import com.tencent.qcloud.suixinbo.model.ChatEntity;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.LiveInfoJson;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LiveHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.EnterQuiteRoomView;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LiveView;
import com.tencent.qcloud.suixinbo.views.customviews.HeartLayout;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.LiveTopGoodsAdapter;
import com.mirerex.zzht.adapter.LiveTopIconAdapter;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GiftEventBus;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveGiftBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.LiveTwoEventBean;
import com.mirerex.zzht.bean.LiveZBDialogBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.ResetDataBean;
import com.mirerex.zzht.bean.ShortcutTermBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZFBean;
import com.mirerex.zzht.fragment.ShortcutTermFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.HorizontalListView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.SoftKeyBoardListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;
import com.mirerex.zzht.utils.liveutils.JoinLiveHelper;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.LiveGiftDialog;
import com.mirerex.zzht.utils.ui.LiveZBDialog;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.zzhtpresenters.LiveStartHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.LiveStartCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播功能类
 */
public class LiveRightFragment2 extends BaseFragment implements EnterQuiteRoomView, LiveView, View.OnClickListener, LiveStartCallback {
    /**
     * Delay in milliseconds between chat list refreshes. Messages that arrive inside one 500 ms
     * window are added to the list together by doRefreshListView.
     */
    private static final int MINFRESHINTERVAL = 500;
    private static final int UPDAT_WALL_TIME_TIMER_TASK = 1;
    /**
     * What codes mHandler handles: ClOSE_IMSDK, TIMEOUT_INVITE and REFRESH_LISTVIEW. The other
     * codes it handles (31, 32, 49, 55) are plain numbers used by the network callbacks below.
     */
    private static final int ClOSE_IMSDK = 2;
    private static final int TIMEOUT_INVITE = 3;
    private static final int REFRESH_LISTVIEW = 5;

    /**
     * Bound only when the end-of-live dialog is built in initDetailDailog.
     */
    private TextView zxNum;
    private TextView ddNum;
    private HorizontalListView topGoodsListView;
    /**
     * Created in onCreateView with this fragment as the callback target. mEnterRoomHelper joins
     * and leaves the IM room, and mLiveHelper sends group texts and prepares the quit.
     */
    private JoinLiveHelper mEnterRoomHelper;
    private LiveHelper mLiveHelper;
    private Button userBtmZan;
    private TextView tv_no_comm_live;
    /**
     * Backed by mGoodsList. That list is only cleared and refilled, never reassigned, and the
     * strip's item click reads it by position.
     */
    private LiveTopGoodsAdapter topGoodsadapter;
    private CircleImageView mHeadIcon;
    private CircleImageView mNewGoodsIcon;
    private TextView mNewGoodsTitle;
    private TextView mNewGoodsPrice;
    private ListView mListViewMsgItems;
    private HeartLayout mHeartLayout;
    private TextView textZBName;
    private AutofitTextView textFJName;
    private TextView textZBAddress;
    private TextView textZZId;
    private TextView textLeiJi;
    private HorizontalListView iconListView;
    private Button btnSend;
    private InputMethodManager imm;
    private Button btnGift;
    private TextView textCPPrice;
    private TextView textCPCondition;
    private LinearLayout linAnimCoupon;
    private ImageView imageGif;
    private Dialog mDetailDialog;
    private Button userBtnBuy;

    /**
     * Set from getActivity() in onCreateView. Glide, screen-size helpers and the order-count
     * request use it.
     */
    private Context mContext;
    private LinearLayout linTopView;
    private KPSwitchRootFrameLayout kpSwitchFSPanelFrameLayout;
    private LinearLayout linTopHeadView;
    private LinearLayout showLin;
    private Button showRecy;
    /**
     * Adapter over mArrayListChatEntity. Entries are appended only in doRefreshListView, which
     * moves them from mTmpChatList.
     */
    private ChatMsgListAdapter mChatMsgListAdapter;
    private LiveTopIconAdapter iconAdapter;

    private ArrayList<ChatEntity> mArrayListChatEntity;
    private ShareWithCancelDialog shareDialog;
    private ShortcutTermFragment mShortcutTermFragment;
    private BackDialog backDialog;
    /**
     * True while the gift frame animation is showing. onGiftAnim sets it and
     * TimeGiftCounts.onFinish clears it, so only one gift plays at a time.
     */
    private boolean giftTF = false;
    private LiveGiftDialog liveGiftDialog;
    private NewLiveBuyDialog liveBuyDialog;
    /**
     * couponList is what the buy dialog receives and is refilled in place on every coupon load.
     * couponList2 keeps the set from the first load so a later load can remove the known coupons
     * and keep only new ones.
     */
    private List<LiveStartCouponBean> couponList = new ArrayList<>();
    private List<LiveStartCouponBean> couponList2 = new ArrayList<>();
    /**
     * isAddCP is raised by an "addLivesCoupons" message and isAddGoods by a "newGoods" message.
     * Each tells the next reload callback to compare against its snapshot and animate the
     * difference instead of taking a new baseline.
     */
    private boolean isAddCP;
    private boolean isAddGoods;

    /**
     * mBoolRefreshLock is true while a refresh timer task is pending. mBoolNeedRefresh is true
     * while mTmpChatList holds entries not yet shown.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    private boolean isShow = false;
    /**
     * Buffer for chat entries that arrived while a refresh was pending.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    /**
     * Filled by the gift-list callback in onSuccess. It is replaced there by a new list, not
     * refilled.
     */
    private List<LiveGiftBean> listGift = new ArrayList<>();
    private ZanAnim zanAnim = null;
    /**
     * Fixed 1.3 s countdown that decides how long one gift animation stays on screen before
     * TimeGiftCounts.onFinish hides it.
     */
    private TimeGiftCounts giftTime = new TimeGiftCounts(1300, 1000);
    private TimerTask mTimerTask = null;
    /**
     * One timer thread for the chat refresh tasks. onDestroy cancels it and sets it to null, after
     * which doRefreshListView no longer schedules tasks.
     */
    private Timer mTimer = new Timer();

    private LinearLayout linBack;
    private LinearLayout linShare;

    private LinearLayout linBomView;
    private LinearLayout linBomInputView;      //底部输入框
    private LinearLayout linPanelRoot;

    private LinearLayout linLiveLeiMu;     //累计数量
    private String strTitle;
    private String strTitleBuff;
    private String strUrl;
    private String strId;
    private String strImgurl;
    private String strSubtitle;
    /**
     * True while the top goods strip is collapsed. The strip button toggles it, and message 55
     * sets it when the live has no goods. animateToShow and animateToHide read it to pick their
     * offsets.
     */
    private boolean isVGGood = false;
    private List<String> iconList = new ArrayList<>();
    /**
     * Its callback for the gift-list request is onSuccess with typeCode 10.
     */
    private LiveStartHelper liveStartHelper;
    /**
     * mGoodsList is the displayed list. mGoodsList2 receives the same entries on each load and is
     * used for the difference. mGoodsList3 is the snapshot of goods already known before a
     * "newGoods" reload.
     */
    private List<GoodEntity> mGoodsList3 = new ArrayList<>();
    private List<GoodEntity> mGoodsList2 = new ArrayList<>();
    private List<GoodEntity> mGoodsList = new ArrayList<>();
    /**
     * Goods parsed straight from the live detail JSON. The payment event resets their chosen
     * count, check flag and size label.
     */
    private List<GoodsEntity> goodsEntityList = new ArrayList<>();
    /**
     * Parsed live detail from reqLiveData. initShare, message 55 and payDialog read it, so it must
     * be loaded before those run.
     */
    private PreviewBean bean = new PreviewBean();
    private LiveZBDialogBean zbDialogBean = new LiveZBDialogBean();
    /**
     * Shared by several GET requests, which each replace it with a new instance before use.
     */
    private RequestParams reqLiveParams;
    private String url = "";
    private List<WLPZBean> pzList = null;
    private LinearLayout linFJ;
    /**
     * Mute state from the server, refreshed by getSend. The send button works only when it is 0.
     * The start value of 100 blocks sending until a getSend response stores 0.
     */
    private int obj_data = 100;
    private EditText editMess;
    /**
     * Sellable goods shown in the buy dialog. Message 55 clears it and liveGoodsData rebuilds it,
     * so its size is the count printed on the buy button.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    private BuyListBean buyListBean = null;
    private List<GoodsEntity> liveGoodsList = new ArrayList<>();
    private List<GoodsSizesEntity> goodsSizesList = null;

    /**
     * FIFO queues for the animated banners. linkedList holds buyer names for the order banner,
     * giftList holds sender ids for the gift animation, and newGoodsList holds new goods for the
     * new-goods banner. Each head is removed when its animation ends.
     */
    private LinkedList<String> linkedList = new LinkedList<>();
    private LinkedList<String> giftList = new LinkedList<>();
    private LinkedList<GoodEntity> newGoodsList = new LinkedList<>();
    /**
     * Raised while the order banner or the new-goods banner is playing, so a new entry only waits
     * in its queue.
     */
    private boolean booFJAnim = false;
    private boolean booNewGoodsAnim = false;

    /**
     * thumbUp grows once for every entry passed to notifyRefreshListView, whatever its type, and
     * is shown as the consultation count in the end dialog. orderNum holds the sold count from
     * hqLiveOrederNum.
     */
    private int thumbUp = 0;     //点赞
    private int orderNum = 0;  //下单累计
    private View view;
    private LinearLayout linNewGoods;

    private ImageButton imgButInputVoice;
    private Button userBtmSendMsg;
    private Button userBtmSendMsg2;
    private Button userBtmBack;
    private Button userBtmShareMsg;
    /**
     * 10 s countdown started after a praise message is sent. isZan stays true until it finishes,
     * so at most one praise broadcast goes out per 10 s however often the user taps.
     */
    private TimeCounts zanTime = new TimeCounts(10000, 1000);
    private boolean isZan = false;

    /**
     * Payloads for the praise, enter-room and order or gift broadcasts. Each send rebuilds its
     * object before use.
     */
    private JSONObject jsonPraise;
    private String strContent="";

    /**
     * Filled in turn by refreshTextListView from each incoming message. A type that does not set a
     * field leaves the value from an earlier message.
     */
    private String strUserId="",strName="",strAddress,strIcon;
    /**
     * Reused animator sets for sliding the top bar and the sold-count view. Each call to the slide
     * methods sets their children and adds a listener again.
     */
    private AnimatorSet animatorSetHide = new AnimatorSet();
    private AnimatorSet animatorSetShow = new AnimatorSet();
    private AnimatorSet topGoodsAnimatHide = new AnimatorSet();
    private AnimatorSet topGoodsAnimatShow = new AnimatorSet();
    /**
     * Raised by any of the four slide animations when it starts and cleared when it ends. Every
     * slide method starts only while it is false, so a tap during a running slide is ignored.
     */
    private boolean isOpen;         //底部按钮展开
    private JSONObject jsonEnterRoom;    //进入房间
    private JSONObject jsonOderSuccess;     //下单
    /**
     * Tween and frame animations loaded once in initAnim and shared by every play.
     */
    private Animation feijiAnim;
    private Animation newGoodsAnim;
    private AnimationDrawable giftAnim;
    private Animation operatingAnimleft2;
    private Animation operatingAnimleft3;
    private Animation yanchi1miao;
    private Animation operatingAnimleft;

    @Override
    public void onSuccess(String response, int typeCode) {
        // Result of a LiveStartHelper request. Code 10 is the gift list requested in onCreateView,
        // and the parsed list becomes the data for the gift dialog.
        switch (typeCode){
            case 10:        //获取礼物列表
                listGift= JSON.parseArray(response,LiveGiftBean.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String response, int errCode) {

    }


    /**
     * Every network callback posts here before touching views. The callback returns false, which
     * lets Handler's own handleMessage run as well; that method does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ClOSE_IMSDK:
                    // Quits with false, where the user-confirmed exit in getBackRoom passes true.
                    mLiveHelper.perpareQuitRoom(false);
                    mEnterRoomHelper.quiteLive();
                    break;
                case TIMEOUT_INVITE:
                    //一段时间没反应，当作拒绝邀请
                    String id = msg.obj+"";
                    cancelInviteView( id);
                    mLiveHelper.sendGroupMessage( 2057, id);
                    break;
                case REFRESH_LISTVIEW:
                    doRefreshListView();
                    break;
                // Posted by getYHGoLive after the server accepts this viewer. The icon request
                // only starts while the fragment is still attached.
                case 31:        //获取观看直播的用户头像
                    if(getActivity()!=null){
                        getServiceIcon();
                    }
                    break;
                case 32:        //展示观看直播列表
                    // Posted by getServiceIcon. The avatar row becomes visible only when at least
                    // one icon was collected.
                    if(iconList.size()>0){
                        iconListView.setVisibility(View.VISIBLE);
                    }
                    iconAdapter.notifyDataSetChanged();
                    break;
                // Posted by setLiveCouponAnim. The coupon banner slides in from the right edge
                // over 3 s and back out over 3 s; on a 1080 px wide screen translationX runs 1080
                // to 0, then 0 to 1080.
                case 49:
                    //创建AnimatorSet对象
                    AnimatorSet builder = new AnimatorSet();
                    //创建每一个ObjectAnimator对象
                    ObjectAnimator ani1 = ObjectAnimator.ofFloat(linAnimCoupon, "translationX", new float[]{JsonRes.getScreenWidth(mContext), 0});
                    //设置动画时长
                    ani1.setDuration(3000);
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(linAnimCoupon, "translationX", new float[]{0, JsonRes.getScreenWidth(mContext)});
                    //设置动画时长
                    ani2.setDuration(3000);

                    //设置动画的播放顺序
                    builder.play(ani1).before(ani2);
                    //开启动画
                    builder.start();
                    // The banner is shown after the set starts, so its first frame is already at
                    // the off-screen start position.
                    linAnimCoupon.setVisibility(View.VISIBLE);
                    break;
                // Posted by reqLiveData after each successful parse, both on entry and after a
                // "newGoods" reload.
                case 55:     //获取直播商品列表
                    // An empty goods list collapses the top strip, marks it collapsed and shows
                    // the "no goods" text. The buy button still shows the current buyList count.
                    if(mGoodsList!=null&&mGoodsList.size()==0){
                        topGoodsHide();
                        isVGGood=true;
                        showRecy.setBackgroundResource(R.drawable.live_top_show_set);
                        topGoodsListView.setVisibility(View.GONE);
                        tv_no_comm_live.setVisibility(View.VISIBLE);
                        userBtnBuy.setText(buyList.size()+"\n"+"购买");
                    }
                    // Runs here because the share text uses fields of bean, which only exists
                    // after the live detail has loaded.
                    initShare();
                    textZBName.setText(CurLiveInfo.getHostName());
                    textZBAddress.setText(CurLiveInfo.getAddress());
                    textZZId.setText("真真号："+CurLiveInfo.getHostID());
                    if(StringUtils.isBlank(CurLiveInfo.getHostAvator())) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Glide.with(getActivity())
                                    .load(ZzhtConstants.DEFAULT_ICON)
                                    .into(mHeadIcon);
                        }
                    }else {
                            if (CurLiveInfo.getHostAvator().indexOf("http://") == -1) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Glide.with(getActivity())
                                        .load(ZzhtConstants.ZZHT_URL_TEST + CurLiveInfo.getHostAvator())
                                        .into(mHeadIcon);
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Glide.with(getActivity())
                                        .load(CurLiveInfo.getHostAvator())
                                        .into(mHeadIcon);
                            }
                        }
                    }

                    // buyList is rebuilt from scratch on each load, since liveGoodsData only
                    // appends to it.
                    buyList.clear();
                    liveGoodsList.clear();
                    if(bean!=null){
                        liveGoodsList=bean.getGoods();
                    }
                    // liveGoodsData, which also runs the new-goods comparison, is skipped when the
                    // live has no goods.
                    if(liveGoodsList.size()!=0) {
                        liveGoodsData();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shortcutTrem(ShortcutTermBean bean) {
        editMess.setText(bean.getShortcutTerm());
        editMess.setSelection(bean.getShortcutTerm().length());
        btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetData_a(ResetDataBean bean) {
        if (liveBuyDialog != null && liveBuyDialog.isShowing()) {
            liveBuyDialog.dismiss();
        }
    }

    //礼物推送 EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveGiftbus(GiftEventBus bean) {
        try {

            jsonOderSuccess=new JSONObject();
            jsonOderSuccess.put("type","largeGift");
            jsonOderSuccess.put("UserId", MySelfInfo.getInstance().getId());
            jsonOderSuccess.put("UserName", MySelfInfo.getInstance().getNickName());
            jsonOderSuccess.put("UserIcon", MySelfInfo.getInstance().getIcon());
            jsonOderSuccess.put("animationName", bean.getGiftTypeName());
            jsonOderSuccess.put("showMessage", bean.getGiftName());
        }catch (JSONException e){
            e.printStackTrace();
        }
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonOderSuccess.toString());
        // addElement returns a non-zero code when the element cannot be added, and then nothing is
        // sent.
        if(Nmsg.addElement(elem) != 0) {
            return;
        }else{
            mLiveHelper.sendGroupText(Nmsg);
        }

    }
    //支付 EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveEventbus(ZFBean bean) {
        try {

            jsonOderSuccess=new JSONObject();
            // Takes the first three characters of the result as the region shown in other viewers'
            // order banner. A result shorter than three characters throws
            // StringIndexOutOfBoundsException, which this catch does not handle.
            String strAdd=bean.getResult().substring(0,3);
            if(strAdd.equals("黑龙")){
                strAdd="黑龙江";
            }
            jsonOderSuccess.put("type","OderSuccess");
            jsonOderSuccess.put("UserId", MySelfInfo.getInstance().getId());
            jsonOderSuccess.put("UserName", MySelfInfo.getInstance().getNickName());
            jsonOderSuccess.put("UserIcon", MySelfInfo.getInstance().getIcon());
            jsonOderSuccess.put("Address", strAdd);
            jsonOderSuccess.put("showMessage", "下单了");
            if (liveBuyDialog != null) {
                liveBuyDialog.dismiss();
            }
            for (int i=0;i<goodsEntityList.size();i++){
                goodsEntityList.get(i).setNum(0);
                goodsEntityList.get(i).setIstf(false);
                goodsEntityList.get(i).setGgsize("规格");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonOderSuccess.toString());
        if(Nmsg.addElement(elem) != 0) {
            return;
        }else{
            mLiveHelper.sendGroupText(Nmsg);
        }

    }

    //支付返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBack(PalyEventBean bean) {
        if (liveBuyDialog !=null && liveBuyDialog.isShowing()) {
            liveBuyDialog.dismiss();
        }
        for (int i = 0; i < buyList.size(); i++){
            buyList.get(i).setNum(0);
            buyList.get(i).setIscheck(false);
            buyList.get(i).setChecksize("规格");
            buyList.get(i).setChecksizeid(0);
        }


    }

    //支付界面 弹框提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackRoom(LiveTwoEventBean liveTwoEventBean) {
        switch (liveTwoEventBean.getIntType()) {
            case 1:     //退出房间
                getBackRoom();
                break;
            case 4:     //通用选择规格
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    payDialog();
                }
                break;
            case 5:     //退出房间
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    getBackRoom();
                }
                break;
            case 6:
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    initDetailDailog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The layout must be inflated before initView, and initView must run before any callback
        // below touches views or adapters.
        view = inflater.inflate(R.layout.fragment_live_right, container, false);
        mContext = getActivity();
        mEnterRoomHelper = new JoinLiveHelper(getActivity(), this);
        mLiveHelper = new LiveHelper(getActivity(), this);
        // Room entry runs in the background, and EnterRoomComplete is called back when it
        // finishes.
        mEnterRoomHelper.joinIMRoom();
        liveStartHelper = new LiveStartHelper(getActivity(), this);
        liveStartHelper.setLiveGift(CurLiveInfo.getLiveId());
        EventBus.getDefault().register(this);
        initView();
        // pzList is read before reqLiveData, because that request's message 55 calls initShare,
        // which needs the config list.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        initCoupon();
        reqLiveData();     //请求直播数据 设置分享  购买界面规格
        initAnim();
        getYHGoLive();
        hqLiveOrederNum();
        initZBCContent();
        softKeyboardListnenr();
        return view;
    }

    public void setData(int liveId){

    }

    /**
     * Binds every view, wires click listeners, sets up the goods, avatar and chat adapters, builds
     * the exit confirmation dialog and finally attaches the shortcut-phrase child fragment.
     */
    private void initView()
    {
        textCPPrice=(TextView)view.findViewById(R.id.live_buydialog_price);
        textCPCondition=(TextView)view.findViewById(R.id.live_buydialog_condition);
        linAnimCoupon=(LinearLayout)view.findViewById(R.id.live_anim_coupon);
        imageGif=(ImageView)view.findViewById(R.id.live_gif_img);
        linTopView=(LinearLayout)view.findViewById(R.id.live_top_lin);
        //添加点击事件 让用户点击到屏幕 飘心
        kpSwitchFSPanelFrameLayout=(KPSwitchRootFrameLayout)view.findViewById(R.id.activity_live_player);
        kpSwitchFSPanelFrameLayout.setOnClickListener(this);
        linTopHeadView= (LinearLayout) view.findViewById(R.id.head_up_layout);
        linTopHeadView.setOnClickListener(this);
        imm= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        showLin= (LinearLayout) view.findViewById(R.id.live_show_linear);
        topGoodsListView= (HorizontalListView) view.findViewById(R.id.commodity_recy);
        showRecy= (Button) view.findViewById(R.id.live_show_recy);
        showRecy.setOnClickListener(this);
        mHeadIcon = (CircleImageView) view.findViewById(R.id.head_icon);
        mHeadIcon.setOnClickListener(this);
        mNewGoodsIcon = (CircleImageView) view.findViewById(R.id.live_img_newgoods);    //新商品通知icon
        mNewGoodsTitle = (TextView) view.findViewById(R.id.live_text_newgoods_title);
        mNewGoodsPrice = (TextView) view.findViewById(R.id.live_text_newgoods_price);
        mHeartLayout = (HeartLayout) view.findViewById(R.id.heart_layout);
        textZBName = (TextView) view.findViewById(R.id.host_name);
        textZBAddress= (TextView) view.findViewById(R.id.heart_address);
        iconListView = (HorizontalListView) view.findViewById(R.id.icon_recyclerview);
        userBtmShareMsg = (Button) view.findViewById(R.id.live_user_btm_share);
        userBtmShareMsg.setOnClickListener(this);
        userBtmBack = (Button) view.findViewById(R.id.live_user_btm_back);
        userBtmBack.setOnClickListener(this);
        linBomView= (LinearLayout) view.findViewById(R.id.member_bottom_layout);
        textLeiJi= (TextView) view.findViewById(R.id.live_play_leiji);
        mListViewMsgItems = (ListView) view.findViewById(R.id.live_im_listview);
        userBtmSendMsg = (Button) view.findViewById(R.id.live_user_btm_send_msg);
        userBtmSendMsg.setOnClickListener(this);
        userBtmSendMsg2 = (Button) view.findViewById(R.id.live_user_btm_send_msg2);
        userBtmSendMsg2.setOnClickListener(this);
        btnGift= (Button) view.findViewById(R.id.live_user_btm_gift);
        btnGift.setOnClickListener(this);
        //判断礼物功能
        if(MySelfInfo.getInstance().getGiftTF()==1){
            btnGift.setVisibility(View.VISIBLE);
        }else {
            btnGift.setVisibility(View.GONE);
        }
        userBtnBuy = (Button) view.findViewById(R.id.live_user_btn_buy);
        userBtnBuy.setOnClickListener(this);
        userBtmZan = (Button) view.findViewById(R.id.live_user_btm_zan_msg);
        userBtmZan.setOnClickListener(this);
        imgButInputVoice = (ImageButton)view.findViewById(R.id.live_input_voice);
        imgButInputVoice.setOnClickListener(this);
        editMess= (EditText) view.findViewById(R.id.live_input_message);
        editMess.addTextChangedListener(new EditChangedListener());
        btnSend = (Button) view.findViewById(R.id.live_confrim_btn);
        btnSend.setOnClickListener(this);
        linBack = (LinearLayout) view.findViewById(R.id.live_lin_user_btm_back);
        linBack.setOnClickListener(this);
        linShare= (LinearLayout) view.findViewById(R.id.live_lin_user_btm_share);
        linShare.setOnClickListener(this);
        linBomInputView= (LinearLayout) view.findViewById(R.id.liveplay_input_view);
        linPanelRoot = (LinearLayout) view.findViewById(R.id.liveplay_live_panel_root);
        textZZId= (TextView) view.findViewById(R.id.live_zz_id);
        linLiveLeiMu= (LinearLayout) view.findViewById(R.id.live_live_leiji_muqian);
        linFJ= (LinearLayout) view.findViewById(R.id.liveplay_lin_feiji);
        textFJName=(AutofitTextView)view.findViewById(R.id.live_feiji_textview);
        linNewGoods= (LinearLayout) view.findViewById(R.id.liveplay_lin_newgoods);
        tv_no_comm_live= (TextView) view.findViewById(R.id.tv_no_comm_live);
        //init adapter
        topGoodsadapter = new LiveTopGoodsAdapter(getActivity(), mGoodsList);
        topGoodsListView.setAdapter(topGoodsadapter);
        topGoodsListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent midd_goods=new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                        midd_goods.putExtra("type_way","noyulan");  //非预览页面
                        midd_goods.putExtra("strType","zbgozb");
                        midd_goods.putExtra("goodsId",mGoodsList.get(i).getGoodsId());
                        startActivity(midd_goods);
                    }
                }
        );
        //用户icon
        iconAdapter = new LiveTopIconAdapter(getActivity(), iconList);
        iconListView.setAdapter(iconAdapter);
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(getActivity(), mListViewMsgItems, mArrayListChatEntity);
        mListViewMsgItems.setAdapter(mChatMsgListAdapter);

        // The left button leaves the room and closes the page, and the right button only closes
        // the dialog.
        backDialog=new BackDialog(mContext, 0, R.style.zbdialog,"确认退出?","结束观看","继续观看");
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                getBackRoom();
            }
            @Override
            public void onRithtClick() {
                backDialog.dismiss();
            }
        });

        setSelect();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(zanTime!=null){
           zanTime.cancel();
        }
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (giftTime != null)
        {
            giftTime.cancel();
            giftTime = null;
        }
        LiveGiftDialog.checkGiftId=0;
    }
    // 退出房间
    private void getBackRoom() {
        mLiveHelper.perpareQuitRoom(true);
        mEnterRoomHelper.quiteLive();       //进行结束直播的操作
        backDialog.dismiss();
        goodsEntityList.clear();
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
    }
    /**
     * Loads the live detail. The "datas" object is parsed twice: with fastjson into bean, and with
     * org.json into GoodEntity rows for the top strip. The same rows go into mGoodsList and
     * mGoodsList2, and message 55 then drives the header, share and buy data.
     */
    private void reqLiveData() {
        String liveUrl="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/"+CurLiveInfo.getLiveId()+"?&"+SplaActivity.URL_DEVICE_INFO;
        reqLiveParams=new RequestParams();
        JsonRes.getInstance(getActivity()).getServiceRes(reqLiveParams, liveUrl, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // bean is replaced with a fresh object first, so a later parse failure leaves
                    // an empty bean rather than the previous live's data.
                    bean = new PreviewBean();
                    //获取直播相关信息
                    JSONObject jsonObject = new JSONObject(response);
                    String datas = jsonObject.getString("datas");
                    bean = JSON.parseObject(datas.toString(), PreviewBean.class);
                    //获取商品列表
                    JSONObject json_goods = new JSONObject(datas);
                    JSONArray arraygoods = json_goods.getJSONArray("goods");
                    goodsEntityList = JSON.parseArray(arraygoods.toString(), GoodsEntity.class);
                    mGoodsList.clear();
                    mGoodsList2.clear();
                    for (int i = 0; i < arraygoods.length(); i++) {
                        GoodEntity goodEntity = new GoodEntity();
                        goodEntity.setTitle(arraygoods.getJSONObject(i).optString("name"));
                        goodEntity.setPrice("" + arraygoods.getJSONObject(i).optString("actualPrice"));
                        // A missing or empty goodsImages array throws JSONException, which ends
                        // parsing in the catch below, so message 55 is not sent for that response.
                        if(arraygoods.getJSONObject(i).getJSONArray("goodsImages")!=null){
                            goodEntity.setImgurl(arraygoods.getJSONObject(i).getJSONArray("goodsImages").getJSONObject(0).optString("imgName"));
                        }
                        goodEntity.setGoodsId(arraygoods.getJSONObject(i).optString("goodsId")+"");
                        goodEntity.setStatusType(arraygoods.getJSONObject(i).optInt("status"));
                        goodEntity.setContent(arraygoods.getJSONObject(i).optString("details"));
                        mGoodsList.add(goodEntity);
                        mGoodsList2.add(goodEntity);
                    }
                    // Only the first load, with isAddGoods still false, becomes the baseline.
                    // After a "newGoods" message mGoodsList3 keeps the old goods so liveGoodsData
                    // can work out which ones are new.
                    if(isAddGoods==false){
                        mGoodsList3.addAll(mGoodsList);
                    }
                    topGoodsadapter.notifyDataSetChanged();     //  刷新商品列表
                    mHandler.sendEmptyMessage(55);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(int code, String response) {

            }
        });
    }
    /**
     * Loads the tween animations with a linear interpolator. setFillAfter keeps each view at its
     * final position after the animation.
     */
    private void initAnim() {
        zanAnim = new ZanAnim();
        operatingAnimleft2 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnimleft2.setInterpolator(lin2);
        operatingAnimleft2.setFillAfter(true);
        yanchi1miao = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom2);
        LinearInterpolator lin = new LinearInterpolator();
        yanchi1miao.setInterpolator(lin);
        yanchi1miao.setFillAfter(true);
        operatingAnimleft = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top);
        LinearInterpolator lin4 = new LinearInterpolator();
        operatingAnimleft.setInterpolator(lin4);
        operatingAnimleft.setFillAfter(true);
        operatingAnimleft3 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top2);
        LinearInterpolator lin5 = new LinearInterpolator();
        operatingAnimleft3.setInterpolator(lin5);
        operatingAnimleft3.setFillAfter(true);
        operatingAnimleft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                 // When the "more_top" animation ends, the goods strip is removed from layout.
                 if(topGoodsListView!=null){
                     topGoodsListView.setVisibility(View.GONE);
                 }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //飞机滑动动画
        feijiAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.feiji_anim);
        LinearInterpolator lin6 = new LinearInterpolator();
        feijiAnim.setInterpolator(lin6);
        feijiAnim.setFillAfter(true);
        //商品上新动画
        newGoodsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.live_newgoods_anim);
        LinearInterpolator lin7 = new LinearInterpolator();
        newGoodsAnim.setInterpolator(lin7);
        newGoodsAnim.setFillAfter(true);
    }
    /**
     * Finds the "live-share" entry in the network config and builds the share title, subtitle,
     * link, id and cover image. The {nickname}, {address} and {title} placeholders in the subtitle
     * are replaced with host and live values; for example "{nickname} in {address}" with nickname
     * A and address B becomes "A in B".
     */
    private void initShare() {      //添加分享 设置标题 内容 等信息
        if(pzList!=null) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("live-share")) {
                    strTitle=CurLiveInfo.getLiveTitle();
                    strTitleBuff=pzList.get(i).getSubtitle();
                    // Only the first URL of the config entry is used as the share link.
                    strUrl=pzList.get(i).getUrls().get(0);
                    strId=""+bean.getLiveId();
                    strImgurl= ZzhtConstants.ZZHT_URL_TEST +bean.getCoverImagePath();
                    if(!StringUtils.isBlank(strTitleBuff)&&strTitleBuff.indexOf("{nickname}")!=-1){
                        strTitleBuff=strTitleBuff.replace("{nickname}",bean.getUserDTO().getNickname());
                    }
                    if(!StringUtils.isBlank(strTitleBuff)&&strTitleBuff.indexOf("{address}")!=-1){
                        strTitleBuff=strTitleBuff.replace("{address}",bean.getUserDTO().getAddress());
                    }
                    if(!StringUtils.isBlank(strTitleBuff)&&strTitleBuff.indexOf("{title}")!=-1){
                        strTitleBuff=strTitleBuff.replace("{title}",bean.getSubject());
                    }
                    strSubtitle=strTitleBuff;

                }
            }
        }else {
            // With no config available, a new config is fetched and stored, and the user is asked
            // to reopen the page. The share fields stay unset until initShare runs again.
            pzList=JsonRes.getInstance(getActivity()).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(getActivity(),"获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Registers this user as a viewer of the current live with type 0. A res_code of 200 posts
     * message 31, which loads the avatar row. Integer.parseInt throws NumberFormatException if the
     * stored user id is not numeric.
     */
    public void getYHGoLive() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        requestParams.addFormDataPart("liveId", CurLiveInfo.getLiveId());
        requestParams.addFormDataPart("userIcon", MySelfInfo.getInstance().getIcon());
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("type",0);
        String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/audience";
        JsonRes.getInstance(getActivity()).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getInt("res_code")==200){
                        mHandler.sendEmptyMessage(31);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }
    //获取浏览直播的用户icon
    public void getServiceIcon() {
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/audiences?liveId="+CurLiveInfo.getLiveId()+"&start=0&amount=20&"+ SplaActivity.URL_DEVICE_INFO+"&type=0";
        reqLiveParams = new RequestParams();
        JsonRes.getInstance(getActivity()).getServiceRes(reqLiveParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    iconList.clear();
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("res_code") == 200) {
                        JSONArray obj_data = obj.getJSONArray("datas");
                        for (int i = 0; i < obj_data.length(); i++) {
                            String userIcon=obj_data.getJSONObject(i).optString("userIcon");
                            if(!StringUtils.isBlank(userIcon)){
                                if(userIcon.indexOf("http")==-1){
                                    userIcon= ZzhtConstants.ZZHT_URL_TEST +userIcon;
                                }
                                iconList.add(userIcon);
                            }
                        }
                        mHandler.sendEmptyMessage(32);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String response) {

            }
        });
    }
    /**
     * Loads the live's sold-order count into orderNum and the "已售" label. It runs on entry and
     * again for every "OderSuccess" message, so the label follows the server total.
     */
    public void hqLiveOrederNum() {
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/corder/"+CurLiveInfo.getLiveId();
        reqLiveParams = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(reqLiveParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.optInt("res_code")==200){
                        textLeiJi.setVisibility(View.VISIBLE);
                        orderNum=jsonObject.optInt("datas");
                        textLeiJi.setText("已售"+jsonObject.optInt("datas"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String response) {

            }
        });
    }
    /**
     * Loads the host's profile into zbDialogBean for the host info dialog. An empty signature is
     * stored as a single space, and the follow state comes from "isFollow".
     */
    private void initZBCContent() {
        reqLiveParams = new RequestParams();
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/"+CurLiveInfo.getHostID()+"?userId="+MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getActivity()).getServiceRes(reqLiveParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getInt("res_code")== 200){
                        JSONObject jsonObject1=jsonObject.getJSONObject("datas");
                        zbDialogBean.setName(jsonObject1.getString("nickname"));
                        zbDialogBean.setId(CurLiveInfo.getHostID());
                        if(jsonObject1.optString("signature").equals("")){
                            zbDialogBean.setContent(" ");
                        }else {
                            zbDialogBean.setContent(jsonObject1.optString("signature"));
                        }
                        zbDialogBean.setIsfllow(jsonObject1.getInt("isFollow"));
                        zbDialogBean.setIntentType("zb");
                        zbDialogBean.setLocation(CurLiveInfo.getAddress());
                        zbDialogBean.setImgurl(CurLiveInfo.getHostAvator());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Closes a share dialog that is still showing when the user comes back to this page.
        if(shareDialog!=null&&shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }


    private void setSelect() {
        // Adds the shortcut-phrase fragment on the first call and only shows it on later calls.
        // commit() is asynchronous, so the child fragment is attached after this returns.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mShortcutTermFragment == null) {
            mShortcutTermFragment = new ShortcutTermFragment();
            transaction.add(R.id.kjyy_content, mShortcutTermFragment);
        } else {
            transaction.show(mShortcutTermFragment);
        }
        transaction.commit();
    }

    /**
     * Shows buffered chat entries at most once per MINFRESHINTERVAL. Trace: message A arrives
     * while idle, so it shows at once and a 500 ms task is set. B and C arrive within that time
     * and are only buffered. The task then shows B and C and sets another task. A later task that
     * finds nothing new clears the lock, and the next message shows at once again.
     */
    private void doRefreshListView()
    {
        if (mBoolNeedRefresh){
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();
            mChatMsgListAdapter.notifyDataSetChanged();
            // A TimerTask cannot be scheduled twice, so a new one is created each time. Its run
            // happens on the timer thread and only posts REFRESH_LISTVIEW, so the list is changed
            // on the handler's thread.
            if (mTimerTask != null){mTimerTask.cancel();}
            mTimerTask = new TimerTask() {
                public void run()
                {
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };
            if (mTimer != null){mTimer.schedule(mTimerTask, MINFRESHINTERVAL);}
        }
        else
            {mBoolRefreshLock = false;}
    }
    //商品列表数据更新
    private void liveGoodsData() {
            if(mGoodsList3.size() != 0 && isAddGoods) {
                isAddGoods = !isAddGoods;
                mGoodsList2.removeAll(mGoodsList3);
                if (mGoodsList2.size()!=0){
                    for(int g=0;g<mGoodsList2.size();g++){
                        newGoodsList.add(mGoodsList2.get(g));
                    }
                    if(getActivity()!=null) {
                        onNewGoodsAnim();
                    }
                }
                mGoodsList3.clear();
                mGoodsList3.addAll(mGoodsList);
            }
        // Turns each goods entry with status 0 into a buy entry. The image comes from its first
        // picture and the default size id from its first size, so an entry with no images or sizes
        // throws IndexOutOfBoundsException.
        for (int i=0;i<liveGoodsList.size();i++){       //获取可买商品
            if (liveGoodsList.get(i).getStatus() == 0) {
                buyListBean = new BuyListBean();
                buyListBean.setStatus(liveGoodsList.get(i).getStatus());
                buyListBean.setKucun(liveGoodsList.get(i).getInventory());
                buyListBean.setStatus(liveGoodsList.get(i).getStatus());
                buyListBean.setName(liveGoodsList.get(i).getName());
                buyListBean.setGoodsid(liveGoodsList.get(i).getGoodsId());
                buyListBean.setNum(0);
                buyListBean.setChecknum(0);
                buyListBean.setIscheck(false);
                buyListBean.setImgurl(liveGoodsList.get(i).getGoodsImages().get(0).getImgName());
                buyListBean.setChecksize("规格");
                buyListBean.setExpressCost(liveGoodsList.get(i).getExpressCost());
                buyListBean.setChecksizeid(liveGoodsList.get(i).getGoodsSizes().get(0).getSizeId());

                goodsSizesList=new ArrayList<>();
                for (int f=0;f<liveGoodsList.get(i).getGoodsSizes().size();f++){
                    GoodsSizesEntity goodsSizesEntity=new GoodsSizesEntity();
                    if(StringUtils.isBlank(liveGoodsList.get(i).getGoodsSizes().get(f).getName())){
                        goodsSizesEntity.setName("");
                    }else {
                        goodsSizesEntity.setName(liveGoodsList.get(i).getGoodsSizes().get(f).getName());
                    }
                    goodsSizesEntity.setGoodsId(liveGoodsList.get(i).getGoodsSizes().get(f).getGoodsId());
                    goodsSizesEntity.setSizeId(liveGoodsList.get(i).getGoodsSizes().get(f).getSizeId());
                    goodsSizesEntity.setPrice(liveGoodsList.get(i).getGoodsSizes().get(f).getPrice());
                    goodsSizesEntity.setInventory(liveGoodsList.get(i).getGoodsSizes().get(f).getInventory());
                    goodsSizesList.add(goodsSizesEntity);
                }
                buyListBean.setGoodsSizesEntities(goodsSizesList);
                buyList.add(buyListBean);
                // Posted once per appended entry, so listeners see the counts 1, 2, 3 and so on
                // while the list is rebuilt. The buy button text follows the same count.
                EventBus.getDefault().post(new LiveTwoEventBean(3, buyList.size() + ""));
                userBtnBuy.setText(buyList.size() + "\n" + "购买");
            }
        }


    }

    /**
     * Leaving asks for confirmation through backDialog. The actual exit is in getBackRoom.
     */
    private void quiteLiveByPurpose() {
        if (backDialog != null) {
            backDialog.show();
        }
    }

    private void zbContDailog() {
        // Copies the current sold label into the dialog data just before showing, so the dialog
        // shows the latest count.
        zbDialogBean.setYishou(textLeiJi.getText()+"");
        LiveZBDialog liveZBDialog = new LiveZBDialog(getActivity(), R.style.zbdialog, zbDialogBean);
        liveZBDialog.setCanceledOnTouchOutside(true);
        liveZBDialog.show();
    }

    //发送消息
    public void sendText(String msg) {
        JSONObject jsonMes = null;
        if (msg.length() != 0) {
            try {
                byte[] byte_num=msg.getBytes("utf8");
                if(byte_num.length>160){
                    Toast.makeText(getActivity(),"字数太多了", Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            try {
                jsonMes = new JSONObject();
                jsonMes.put("type","chatMessage");
                jsonMes.put("UserId", MySelfInfo.getInstance().getId());
                jsonMes.put("UserName", MySelfInfo.getInstance().getNickName());
                jsonMes.put("UserIcon", MySelfInfo.getInstance().getIcon());
                jsonMes.put("showMessage", msg);
            }catch (JSONException e){
                e.printStackTrace();
            }
            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonMes.toString());
            if(Nmsg.addElement(elem) != 0) {
                return;
            }else{
                editMess.setText("");
                mLiveHelper.sendGroupText(Nmsg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so a share started from this page receives its
        // result.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //按钮点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        //点击头像 头部  直播间信息
            case R.id.head_up_layout:
            case R.id.head_icon:
                zbContDailog();
                break;
            case R.id.live_user_btm_share:
            case R.id.live_lin_user_btm_share:
                // Builds a new full-width bottom share dialog from the fields set in initShare.
                // Before the live detail loads, those fields are still unset.
                shareDialog = new ShareWithCancelDialog(getActivity(), R.style.floag_dialog, getActivity(), strTitle, strSubtitle, strUrl, strId, strImgurl,2);
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window dlgwin = shareDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.BOTTOM);
                lp.width = display.getWidth(); // 设置宽度
                dlgwin.setWindowAnimations(R.style.mystyle);
                shareDialog.show();
                break;
            case R.id.live_user_btm_back:
            case R.id.live_lin_user_btm_back:
                quiteLiveByPurpose();     //点击退出  弹出确认框
                break;
        //飘心
            case R.id.activity_live_player:
                mHeartLayout.addFavor();
                if (linBomInputView.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    animateToShow();
                    linBomInputView.setVisibility(View.GONE);
                    linPanelRoot.setVisibility(View.GONE);
                }
                if(isZan==false){
                    isZan=true;
                    try {
                        jsonPraise=new JSONObject();
                        jsonPraise.put("type","praise");
                        jsonPraise.put("UserId", MySelfInfo.getInstance().getId());
                        jsonPraise.put("UserName", MySelfInfo.getInstance().getNickName());
                        jsonPraise.put("showMessage", "点了赞");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    TIMMessage Nmsg = new TIMMessage();
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(jsonPraise.toString());
                    if (Nmsg.addElement(elem) != 0) {
                        return;
                    } else {
                        mLiveHelper.sendGroupText(Nmsg);
                        zanTime.start();
                    }
                }
                break;

        //商品列表  点击展示
            case R.id.live_show_recy:
                // Expands or collapses the goods strip and swaps the toggle icon. isVGGood tracks
                // which state is current.
                if(isVGGood){
                    isVGGood=false;
                    showLin.setVisibility(View.VISIBLE);
                    topGoodShow();
                    showRecy.setBackgroundResource(R.drawable.live_top_show_set2);
                }else {
                    topGoodsHide();
                    isVGGood=true;
                    showRecy.setBackgroundResource(R.drawable.live_top_show_set);
                }
                break;
        //切换输入框
            case R.id.live_input_voice:
                // Switches between the keyboard and the shortcut panel. isShow is true while the
                // panel is chosen. The panel appears 300 ms after the keyboard is hidden, so both
                // do not show at once.
                if(!isShow){
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_keyboard_input);
                    isShow=true;
                    if (linPanelRoot.getVisibility() == View.GONE)
                    {
                        hideKeyboard();
                        Handler handler = new Handler()
                        {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                linPanelRoot.setVisibility(View.VISIBLE);
                            }
                        };
                        handler.sendEmptyMessageDelayed(0, 300L);
                    }
                }else {
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_live_comment_nor);
                    linPanelRoot.setVisibility(View.GONE);
                    editMess.requestFocus();
                    showKeyboard();
                }
                break;
        //发送消息
            case R.id.live_confrim_btn:
                // Sending works only when the server reported mute state 0; any other value shows
                // the muted toast. In both cases the input bar then closes and the top bars slide
                // back.
                if(obj_data == 0) {
                    if(editMess.getText().length()>0){
                        sendText(editMess.getText() + "");
                        imm.showSoftInput(editMess, InputMethodManager.SHOW_FORCED);
                        //隐藏键盘
                        imm.hideSoftInputFromWindow(editMess.getWindowToken(), 0);
                        btnSend.setTextColor(getResources().getColor(R.color.colorGray2));
                        imgButInputVoice.setBackgroundResource(R.drawable.ic_live_comment_nor);
                    }
                }else {
                        ToastUtils.showShort(getActivity(),R.string.str_is_gag);
                    }
                if (linBomInputView.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    animateToShow();
                    linPanelRoot.setVisibility(View.GONE);
                    linBomInputView.setVisibility(View.GONE);
                }
                break;
            case R.id.live_user_btm_send_msg:
                // getSend refreshes the mute state in the background, so its answer applies to the
                // next press of send and not to this one. The top bars slide away while the input
                // bar opens with the keyboard.
                getSend();
                animateToHide();
                linBomInputView.setVisibility(View.VISIBLE);
                editMess.requestFocus();
                InputMethodManager ims = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.showSoftInput(editMess, 0);
                break;
            case R.id.live_user_btm_send_msg2:
                // Same as the message button, but the shortcut panel opens instead of the
                // keyboard.
                getSend();
                animateToHide();
                isShow=true;
                linBomInputView.setVisibility(View.VISIBLE);
                editMess.requestFocus();
                linPanelRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.live_user_btm_gift:
                // The bottom bar is hidden while the gift dialog is open, and its dismiss listener
                // shows the bar again.
                linBomView.setVisibility(View.GONE);
                showLiveGift();
                break;

        //点击购买
            case R.id.live_user_btn_buy:
               // Opens the buy dialog with the current buyList and coupons.
               payDialog();
                break;
        //点赞--点赞动画
            case R.id.live_user_btm_zan_msg:
                // Same praise flow as a stage tap, plus a pop scale animation on the button.
                mHeartLayout.addFavor();
                zanAnim.start(userBtmZan);
                if(isZan==false){
                    try {
                        jsonPraise=new JSONObject();
                        jsonPraise.put("type","praise");
                        jsonPraise.put("UserId", MySelfInfo.getInstance().getId());
                        jsonPraise.put("UserName", MySelfInfo.getInstance().getNickName());
                        jsonPraise.put("showMessage", "点了赞");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    isZan=true;
                    TIMMessage Nmsg = new TIMMessage();
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(jsonPraise.toString());
                    if(Nmsg.addElement(elem) != 0) {
                        return;
                    }else{
                        mLiveHelper.sendGroupText(Nmsg);
                        zanTime.start();
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void EnterRoomComplete(int id_status, boolean succ) {
        // Runs once room entry finishes. On success it starts listening to the room's IM group,
        // sends group message 1 and broadcasts an "enterRoom" message, which other viewers show in
        // chat and add to their avatar row. Nothing happens on failure.
        if (succ) {
            mLiveHelper.initTIMListener(CurLiveInfo.getImID()+"");
            mLiveHelper.sendGroupMessage(1, "");
            try {
                jsonEnterRoom=new JSONObject();
                jsonEnterRoom.put("type","enterRoom");
                jsonEnterRoom.put("UserId", MySelfInfo.getInstance().getId());
                jsonEnterRoom.put("UserName", MySelfInfo.getInstance().getNickName());
                jsonEnterRoom.put("UserIcon", MySelfInfo.getInstance().getIcon());
                jsonEnterRoom.put("showMessage", "进入了");
            }catch (JSONException e){
                e.printStackTrace();
            }
            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonEnterRoom.toString());
            if(Nmsg.addElement(elem) != 0) {
                return;
            }else{
                mLiveHelper.sendGroupText(Nmsg);
            }
        }
    }
    @Override
    public void QuiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo)
    {
    }
    @Override
    public void memberQuiteLive(String[] list) {
    }
    @Override
    public void memberJoinLive(String[] list) {
    }
    @Override
    public void alreadyInLive(String[] list) {
    }
    @Override
    public void showVideoView(boolean isHost, String id) {
    }
    @Override
    public void showInviteDialog() {
    }
    @Override
    public void refreshText(String text, String name) {
        if(text == null){
            return;
        }
        refreshTextListView(name, text, 0);
    }
    @Override
    public void refreshThumbUp() {
    }
    @Override
    public void refreshUI(String id) {
    }
    @Override
    public boolean showInviteView(String id)
    {
        return false;
    }
    @Override
    public void cancelInviteView(String id) {
    }
    @Override
    public void cancelMemberView(String id) {
    }
    @Override
    public void memberJoin(String id, String name) {
    }
    @Override
    public void memberQuit(String id, String name) {
    }
    @Override
    public void readyToQuit() {
    }
    @Override
    public void hideInviteDialog() {

    }
    /**
     * Decodes one incoming JSON message and acts on its "type". "reActionLive" and "roomClose" are
     * not added to the chat list. Other types not listed are ignored. Text that is not JSON, or
     * has no "type", ends in the catch with nothing shown.
     */
    public void refreshTextListView(String name, String context, int type) {
        ChatEntity entity = new ChatEntity();
        try {
            JSONObject jsonObject=new JSONObject(context);
            String strType=jsonObject.getString("type");
            if(strType.equals("chatMessage")){
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
                strIcon = jsonObject.optString("UserIcon");
                strUserId = jsonObject.optString("UserId");
            }else if(strType.equals("OderSuccess")){
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strAddress = jsonObject.optString("Address");
                linkedList.addLast(strName);
                linkedList.addLast(strName);
                // 飞机动画
                if(getActivity()!=null) {
                    onFJAnim();
                    hqLiveOrederNum();
                }
            }else if(strType.equals("enterRoom")){
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
                strIcon = jsonObject.optString("UserIcon");
                if(getActivity()!=null) {
                    // Another viewer's avatar is added and the whole list reversed, which puts the
                    // newest icon first. This user's own entry only refreshes the row.
                    if (!strUserId.equals(MySelfInfo.getInstance().getId())) {
                        iconList.add(strIcon);
                        Collections.reverse(iconList);
                    }
                    iconAdapter.notifyDataSetChanged();
                }
            }else if(strType.equals("praise")){
                //点赞
                mHeartLayout.addFavor();
                // A heart for each praise, plus a direct message of code 3 to the host.
                mLiveHelper.sendC2CMessage(3, "", CurLiveInfo.getHostID());
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
            }else if(strType.equals("reActionLive")){
                //不做处理
            }else if(strType.equals("roomClose")){
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
                // The host closing the room opens the end dialog with this session's counts.
                initDetailDailog();
            }else if(strType.equals("newGoods")){
                //上架新商品
                isAddGoods=true;
                reqLiveData();      //获取直播信息 商品
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");

            }else if(strType.equals("largeGift")){
                //送了礼物
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
                // The gift name arrives as showMessage and is prefixed for the chat line.
                strContent="送了主播"+strContent;
                giftList.add(strUserId);
                if(getActivity()!=null) {
                    onGiftAnim();
                }
            }else if(strType.equals("addLivesCoupons")){
                //礼券
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent=jsonObject.optString("showMessage");
                // Reloads coupons in comparison mode so only coupons added since the first load
                // are animated.
                isAddCP=true;
                initCoupon();

            }

            // Only these types reach the chat list. Each entry is shown as the sender name
            // followed by ":" and the message.
            if(strType.equals("chatMessage")
                    ||strType.equals("OderSuccess")
                    ||strType.equals("enterRoom")
                    ||strType.equals("praise")
                    ||strType.equals("newGoods")
                    ||(strType.equals("largeGift"))
                    ||strType.equals("addLivesCoupons")
                    ){
                entity.setSenderName(strName);
                entity.setContext(":" + strContent);
                entity.setType(type);
                notifyRefreshListView(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keeps the newest line in view once the list has more than one row.
        mListViewMsgItems.setVisibility(View.VISIBLE);
        if (mListViewMsgItems.getCount() > 1){
            mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
        }
    }
    /**
     * Shows the end-of-live dialog with thumbUp as the consultation count and orderNum as the
     * order count. Its close button leaves the room and finishes the activity, the same way
     * getBackRoom does.
     */
    private void initDetailDailog() {
        if(getActivity()!=null) {
            mDetailDialog = new Dialog(getActivity(), R.style.dialog);
            mDetailDialog.setContentView(R.layout.dialog_live_detail);
            if (mDetailDialog != null) {
                mDetailDialog.show();
            }
            TextView tvCancel = (TextView) mDetailDialog.findViewById(R.id.btn_cancel);
            zxNum = (TextView) mDetailDialog.findViewById(R.id.live_zixunshu);
            ddNum = (TextView) mDetailDialog.findViewById(R.id.live_dingdanshu);
            zxNum.setText("咨询数：" + thumbUp + "次");
            ddNum.setText("订单数：" + orderNum + "单");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDetailDialog.dismiss();
                    goodsEntityList.clear();
                    mLiveHelper.perpareQuitRoom(true);
                    mEnterRoomHelper.quiteLive();
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            });
        }
    }
    /**
     * Buffers the entry and counts it in thumbUp. It refreshes at once only when no refresh timer
     * is pending; otherwise the pending task shows it.
     */
    private void notifyRefreshListView(ChatEntity entity)
    {
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        thumbUp++;
        if (!mBoolRefreshLock){
            doRefreshListView();
        }
    }

    //   礼物动画
    private void onGiftAnim() {
        //列表不为空，并且动画未在播放
        if (giftList.size() != 0 && giftTF == false) {
            giftTF = true;
            try {
                giftTime.start();
                imageGif.setVisibility(View.VISIBLE);
                imageGif.setBackgroundResource(R.drawable.animation_gift);
                giftAnim = (AnimationDrawable) imageGif.getBackground();
                giftAnim.start();
            } catch (Exception e) {

            }
        }
    }
    //飞机滑动动画
    private void onFJAnim() {
        //列表不为空，并且动画未在播放
        if (!linkedList.isEmpty() && booFJAnim == false) {
            //更换状态为正在播放动画
            booFJAnim = true;
            linFJ.setVisibility(View.VISIBLE);
            linFJ.startAnimation(feijiAnim);
            textFJName.setText("来自"+strAddress+"的"+linkedList.get(0)+"下单了");
        }
        // 监听动画执行完毕

        feijiAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //更换状态，动画已经播完
                booFJAnim = false;
                linkedList.removeFirst();
                if (linkedList.size() != 0) {
                    onFJAnim();
                }
            }
        });

    }
    //商品上新动画
    private void onNewGoodsAnim() {
        //列表不为空，并且动画未在播放
        if (newGoodsList.size() != 0 && booNewGoodsAnim == false) {
            //更换状态为正在播放动画
            booNewGoodsAnim = true;
            linNewGoods.setVisibility(View.VISIBLE);
            linNewGoods.startAnimation(newGoodsAnim);
            mNewGoodsTitle.setText(newGoodsList.get(0).getTitle());
            mNewGoodsPrice.setText("¥ "+newGoodsList.get(0).getPrice());
            if(getActivity()!=null){
                Glide.with(mContext)
                        .load(ZzhtConstants.ZZHT_URL_TEST + newGoodsList.get(0).getImgurl())
                        .placeholder(R.drawable.zhanweitu)
                        .error(R.drawable.zhanweitu)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(100, 100)
                        .dontAnimate()
                        .into(mNewGoodsIcon);
            }
        }
        // 监听动画执行完毕
        newGoodsAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //更换状态，动画已经播完
                booNewGoodsAnim = false;
                newGoodsList.removeFirst();
                if(getActivity()!=null) {
                    if (newGoodsList.size() != 0) {
                        onNewGoodsAnim();
                    }
                }
            }
        });

    }
    private void payDialog() {
        // The dialog needs the host data from the live detail, so nothing opens before reqLiveData
        // has succeeded. A blank host nickname becomes "" and a blank icon falls back to
        // DEFAULT_ICON.
        if (bean == null || bean.getUserDTO() == null) {
            return;
        }
        String nick_name="";
        String icon_= ZzhtConstants.DEFAULT_ICON;
        if(!org.apache.commons.lang.StringUtils.isBlank(bean.getUserDTO().getNickname())){
            nick_name=bean.getUserDTO().getNickname();
        }
        if(!org.apache.commons.lang.StringUtils.isBlank(bean.getUserDTO().getIcon())){
            icon_=bean.getUserDTO().getIcon();
        }
        liveBuyDialog = new NewLiveBuyDialog(getActivity(), R.style.host_info_dlg, buyList, getActivity(), bean.getLiveId(), bean.getUserDTO().getUserId(), "zb", nick_name, icon_, 1, couponList);

        liveBuyDialog.setIsLive(0);
        // Full screen width, 460 dp tall, anchored to the bottom.
        liveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext, 460.0f), Gravity.BOTTOM);
        liveBuyDialog.setAnimation(R.style.mystyle);//设置 pop 的动画
        liveBuyDialog.show();
    }
    /**
     * Short pop on a view: scale from 1.3 back to 1.0 over 300 ms with overshoot. The previous set
     * has its listeners removed and is ended first, so repeated taps restart the pop.
     */
    public class ZanAnim {
        private Animator lastAnimator = null;
        public void start(View view) {
            if(lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.3f, 1.0f});
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.3f, 1.0f});
            AnimatorSet animSet = new AnimatorSet();
            lastAnimator = animSet;
            animSet.setDuration(300);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(anim1, anim2);
            animSet.start();
        }
    }

    /**
     * Asks the server whether this user is muted, and on res_code 200 stores "datas" in obj_data,
     * which the send button checks.
     */
    public void getSend() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId",MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("imei", SplaActivity.strImei);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/shutup";
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("res_code") == 200) {
                        obj_data = obj.optInt("datas");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String response) {
            }
        });
    }
    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editMess.getWindowToken(), 0);
    }
    /**
     * Slides the top bar down and the sold-count view back in from the left over 300 ms. With the
     * goods strip collapsed, the top bar stops higher; for a 300 px bar and a 120 px strip it ends
     * at -(300+10-120) = -190 instead of 0.
     */
    private void animateToShow() {
        ObjectAnimator topAnim;
        if(isVGGood==false){
            topAnim=ObjectAnimator.ofFloat(linTopView, "translationY", -linTopView.getHeight(),0);
        }else {
           topAnim=ObjectAnimator.ofFloat(linTopView, "translationY", -linTopView.getHeight(),-(linTopView.getHeight()+10 - showLin.getHeight()));
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX", -linLiveLeiMu.getWidth(),0);
        animatorSetShow.playTogether(leftAnim,topAnim);
        animatorSetShow.setDuration(300);
        animatorSetShow.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {

                super.onAnimationStart(animation);
                isOpen = true;
            }

        });
        if (!isOpen) {
            animatorSetShow.start();
        }

    }
    /**
     * Slides the top bar and the sold-count view down by the strip height back to their rest
     * position, showing the goods strip again.
     */
    private void topGoodShow() {
        ObjectAnimator topAnim;
            topAnim=ObjectAnimator.ofFloat(linTopView, "translationY", -showLin.getHeight(),0);
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", -showLin.getHeight(),0);
        topGoodsAnimatShow.playTogether(topAnim,topAnim2);
        topGoodsAnimatShow.setDuration(300);
        topGoodsAnimatShow.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {

                super.onAnimationStart(animation);
                isOpen = true;
            }

        });
        if (!isOpen) {
            topGoodsAnimatShow.start();
        }

    }
    /**
     * The reverse of animateToShow: the top bar slides up out of view and the sold-count view
     * slides off to the left. With the strip collapsed the bar starts from its collapsed offset;
     * for a 300 px bar and a 120 px strip it goes from -180 to -300.
     */
    private void animateToHide( ) {
        ObjectAnimator topAnim;
        if(isVGGood==false) {
            topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0, -linTopView.getHeight());
        }else {
            topAnim=ObjectAnimator.ofFloat(linTopView, "translationY", -(linTopView.getHeight() - showLin.getHeight()),-linTopView.getHeight());
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX", 0,-linLiveLeiMu.getWidth());
        animatorSetHide.playTogether(leftAnim,topAnim);
        animatorSetHide.setDuration(300);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {

                super.onAnimationStart(animation);
                isOpen = true;
            }

        });
        if (!isOpen) {
            animatorSetHide.start();
        }
    }
    /**
     * Slides the top bar and the sold-count view up by the strip height, hiding the goods strip.
     */
    private void topGoodsHide( ) {
        ObjectAnimator topAnim;
            topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0, -showLin.getHeight());
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", 0,-showLin.getHeight());
        topGoodsAnimatHide.playTogether(topAnim,topAnim2);
        topGoodsAnimatHide.setDuration(300);
        topGoodsAnimatHide.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {

                super.onAnimationStart(animation);
                isOpen = true;
            }

        });
        if (!isOpen) {
            topGoodsAnimatHide.start();
        }
    }
    /**
     * When the keyboard appears, the shortcut panel is hidden and isShow reset, so the toggle
     * button's next press opens the panel again.
     */
    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {
                linPanelRoot.setVisibility(View.GONE);      //隐藏底部 GONE
                isShow=false;
            }
            @Override
            public void keyBoardHide(int height)
            {

            }
        });
    }
    private void showKeyboard()
    {
        // The keyboard is requested 100 ms later through mHandler, after the caller has moved
        // focus to the input.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editMess, InputMethodManager.SHOW_FORCED);
            }
        }, 100L);
    }
    // 直播 礼物弹框
    private void showLiveGift() {
        // The dialog is built once and receives the listGift object current at that moment.
        // onSuccess replaces that field with a new list rather than refilling it. Later calls only
        // show the existing dialog again.
        if(liveGiftDialog==null){
            liveGiftDialog = new LiveGiftDialog(getActivity(), R.style.zbdialog2, listGift);
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = liveGiftDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth(); // 设置宽度
            dlgwin.setWindowAnimations(R.style.mystyle);
            liveGiftDialog.show();
        }else {
                liveGiftDialog.show();
            }
        // Whatever closes the gift dialog, the bottom bar hidden by the gift button comes back.
        liveGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                linBomView.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Loads this live's coupons (inFlag=1) into couponList, refilling the same object the buy
     * dialog was given. After an "addLivesCoupons" message the known coupons are removed and the
     * first remaining one is animated. Otherwise the result becomes the couponList2 baseline. The
     * comparison branch leaves couponList2 as it was, so later comparisons use the same baseline.
     * removeAll matches with LiveStartCouponBean's equals.
     */
    private void initCoupon() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/listByUid?liveId="+CurLiveInfo.getLiveId()+"&inFlag=1";
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONArray strData= null;
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A response without "couponList" leaves strData null: couponList is still
                    // cleared and nothing else changes.
                    strData =jsonObject.getJSONArray("couponList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                couponList.clear();
                if(strData!=null){
                    List<LiveStartCouponBean> stCPList= JSON.parseArray(strData.toString(),LiveStartCouponBean.class);
                    couponList.addAll(stCPList);
                    if(isAddCP==true){
                        stCPList.removeAll(couponList2);
                        setLiveCouponAnim(stCPList);
                    }else {
                        couponList2.clear();
                        couponList2.addAll(stCPList);        //第一次赋值
                    }

                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }
    private void setLiveCouponAnim(List<LiveStartCouponBean> cpList) {
        // The flag is cleared first so the next coupon load goes back to baseline mode. An empty
        // difference shows nothing, and otherwise the first new coupon's amount and minimum spend
        // fill the banner before message 49 slides it.
        isAddCP=false;
        if(cpList==null||cpList.isEmpty()){

        }else {
            textCPPrice.setText(cpList.get(0).getMoney()+"");
            textCPCondition.setText("满"+cpList.get(0).getMinCharge()+"元可用");
            mHandler.sendEmptyMessage(49);
        }
    }
    /**
     * 10 s cooldown for praise broadcasts. The ticks do nothing, and only onFinish clears isZan so
     * a praise can be sent again.
     */
    class TimeCounts extends CountDownTimerUtil{
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if(!getActivity().isFinishing()){
                isZan=false;        //点赞禁止时间 10S
            }
        }
    }
    /**
     * Switches the send button between the active color and grey based on the length of the
     * sequence captured in beforeTextChanged.
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(temp.length() > 0){
                btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            }else{
                btnSend.setTextColor(getResources().getColor(R.color.colorGray2));
            }
        }
    }
    /**
     * Ends one gift play after 1.3 s: hides the image, stops and releases the frame animation,
     * clears giftTF and removes the head of giftList if there is one.
     */
    class TimeGiftCounts extends CountDownTimerUtil{
        public TimeGiftCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            imageGif.setVisibility(View.GONE);
            giftAnim.stop();
            giftAnim = null;

            giftTF = false;
            if(giftList.size()!=0){
                giftList.remove(0);
            }
        }
    }

}
