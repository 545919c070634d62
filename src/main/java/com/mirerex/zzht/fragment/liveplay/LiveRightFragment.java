/*
 * Runs the viewer overlay of a live room: it joins the room's IM group, registers the viewer as an
 * audience member, and loads the live detail, goods, audience avatars, coupons and share settings
 * over HTTP. Incoming group texts are JSON objects with a "type" field. refreshTextListView
 * dispatches them into the throttled chat list, the order banner, the new-goods banner, the gift
 * animation or a coupon reload. Outgoing chat, praise, order and gift notices are built the same
 * way, wrapped in a TIMTextElem and sent through mLiveHelper.sendGroupText. HTTP callbacks and
 * timers hand UI work to mHandler through message codes 5, 31, 32, 49 and 55. Shared flags such as
 * isOpen, isZan, booFJAnim and booNewGoodsAnim gate the overlapping animations and queues.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveGiftBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.LiveTwoEventBean;
import com.mirerex.zzht.bean.LiveZBDialogBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.ResetDataBean;
import com.mirerex.zzht.bean.SellerBean;
import com.mirerex.zzht.bean.ShortcutTermBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZFBean;
import com.mirerex.zzht.fragment.ShortcutTermFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.HorizontalListView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.SoftKeyBoardListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;
import com.mirerex.zzht.utils.liveutils.JoinLiveHelper;
import com.mirerex.zzht.utils.net.api.MultiApi;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.CouponInVideoDialog;
import com.mirerex.zzht.utils.ui.LiveGiftDialog;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.utils.ui.VideoUserInfoDialog;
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
 * "观看直播"界面的直播间
 */

public class LiveRightFragment extends BaseFragment implements EnterQuiteRoomView, LiveView, View.OnClickListener,LiveStartCallback {
    /**
     * EventBus subscriber for plain String events; only the exact text "re_join_group" acts. It
     * rejoins the IM group and registers as an audience member again, which in turn reloads the
     * avatar row through handler code 31.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReJoinGroup(String result) {
        // The null check covers a String event that arrives before onCreateView has built the join
        // helper.
        if (result != null && result.equals("re_join_group") && mEnterRoomHelper != null) {
            mEnterRoomHelper.joinIMRoom();
            getYHGoLive();
        }
    }

    /**
     * LiveStartCallback result. Code 10 is the gift list requested by liveStartHelper.setLiveGift
     * in onCreateView; other codes are ignored.
     */
    @Override
    public void onSuccess(String data, int typeCode) {
        switch (typeCode) {
            case 10:
                // This replaces the list object instead of filling it. showLiveGift builds its
                // dialog once from whichever list this field holds at that moment.
                listGift = JSON.parseArray(data, LiveGiftBean.class);
                break;
        }
    }

    /**
     * Failures are ignored, so listGift stays the empty list it started as.
     */
    @Override
    public void onError(String message, int typeCode) {

    }

    //上方更新标识
    private final static int UPDAT_WALL_TIME_TIMER_TASK = 1;
    /**
     * What-codes handled by mHandler_. Besides these named ones, the literal codes 31, 32, 49 and
     * 55 are also used, posted from the HTTP callbacks and coupon scheduling below.
     */
    private final static int ClOSE_IMSDK = 2;
    private final static int TIMEOUT_INVITE = 3;
    private final static int REFRESH_LISTVIEW = 5;
    /**
     * Minimum spacing in milliseconds between chat list flushes. doRefreshListView schedules the
     * next REFRESH_LISTVIEW this long after each flush.
     */
    private static final int MINFRESHINTERVAL = 500;

    /**
     * True while the gift frame animation is showing. onGiftAnim refuses to start another until
     * TimeGiftCounts.onFinish clears it.
     */
    private boolean giftTF = false;
    /**
     * Latest full coupon list from initCoupon. It is cleared and refilled in place, so the buy
     * dialog that received this same list object sees later reloads.
     */
    private List<LiveStartCouponBean> couponList = new ArrayList<>();
    /**
     * Snapshot taken only on coupon loads not triggered by an addLivesCoupons message. Later loads
     * subtract it so that only coupons missing from it are announced.
     */
    private List<LiveStartCouponBean> couponList2 = new ArrayList<>();
    /**
     * Throttle pair for the chat list. The lock is true while a 500 ms window is open; the need
     * flag says entries are waiting in mTmpChatList for the next flush.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    /**
     * True when the panel under the input (linPanelRoot) is the active input instead of the soft
     * keyboard. It also decides which icon the voice/keyboard toggle shows.
     */
    private boolean isShow = false;

    /**
     * Buffer of chat rows received since the last flush; doRefreshListView moves them into
     * mArrayListChatEntity, the adapter's backing list.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private ListView mListViewMsgItems;
    private Button userBtmBack;
    private Button userBtmShareMsg;
    private Button userBtnBuy;
    private HorizontalListView topGoodsListView;
    private LiveTopGoodsAdapter topGoodsadapter;
    private Button showRecy;
    private BackDialog backDialog;
    private ShortcutTermFragment mShortcutTermFragment;
    private JoinLiveHelper mEnterRoomHelper;
    private LiveHelper mLiveHelper;
    private LiveStartHelper liveStartHelper;
    private Context mContext;
    private MultiApi mMultiApi;
    private JSONObject jsonEnterRoom;
    private JSONObject jsonOderSuccess;
    private JSONObject jsonPraise;

    private TextView textZBName;
    private TextView textZBAddress;
    private LinearLayout linBack;
    private LinearLayout linShare;
    private TextView textLeiJi;
    private CircleImageView mHeadIcon;
    private CircleImageView mNewGoodsIcon;
    private TextView mNewGoodsTitle;
    private TextView mNewGoodsPrice;
    private HeartLayout mHeartLayout;

    private Button butHeadFollow;

    /**
     * Snapshot of the top-strip goods as last seen, used to find goods added by a newGoods
     * message.
     */
    private List<GoodEntity> mGoodsList3 = new ArrayList<>();
    /**
     * Working copy of the latest fetch. liveGoodsData removes the snapshot entries from it, and
     * what remains is queued as new goods. removeAll relies on GoodEntity.equals to match entries
     * across fetches.
     */
    private List<GoodEntity> mGoodsList2 = new ArrayList<>();
    /**
     * Backing list of topGoodsadapter. reqLiveData clears and refills it in place, so
     * notifyDataSetChanged is enough to refresh the strip.
     */
    private List<GoodEntity> mGoodsList = new ArrayList<>();

    /**
     * Goods parsed from the live detail. Order and gift events reset their count, check flag and
     * size label.
     */
    private List<GoodsEntity> goodsEntityList = new ArrayList<>();
    /**
     * Live detail of the current room. It starts as an empty instance and is replaced when
     * reqLiveData succeeds. Message 55, the follow button, the buy dialog and the share text all
     * read its user DTO.
     */
    private PreviewBean bean = new PreviewBean();
    private LiveZBDialogBean zbDialogBean = new LiveZBDialogBean();

    /**
     * Share dialog inputs, filled by initShare from the "live-share" configuration entry. They
     * stay null until message 55 has run initShare.
     */
    private String strTitle, strSubtitle, strTitleBuff, strUrl, strId, strImgurl;
    private String url = "";
    private LiveGiftDialog liveGiftDialog;
    /**
     * Remote configuration entries cached on MySelfInfo; initShare looks them up by name.
     */
    private List<WLPZBean> pzList = null;
    private TextView zxNum;
    private TextView ddNum;

    private LinearLayout linBomView;
    private LinearLayout showLin;
    private LinearLayout linBomInputView;
    private LinearLayout linPanelRoot;//点击+号下方菜单栏
    //商品列表、新进商品
    private LinearLayout linTopView;
    private TextView textZZId;
    private LinearLayout linLiveLeiMu;
    private LinearLayout linFJ;//飞机动画
    private AutofitTextView textFJName;//飞机上字
    //新进商品
    private LinearLayout linNewGoods;
    private KPSwitchRootFrameLayout kpSwitchFSPanelFrameLayout;
    private LinearLayout linTopHeadView;
    private InputMethodManager imm;
    /**
     * True while the top goods strip is collapsed. It is toggled by the live_show_recy button and
     * set when the room has no goods.
     */
    private boolean isVGGood;

    private TextView textCPPrice;//优惠券价格

    private TextView textCPCondition;//优惠券最小金额

    private LinearLayout linAnimCoupon;//优惠券动画

    private TextView tv_no_comm_live;

    private Animation feijiAnim;//飞机动画
    private Animation newGoodsAnim;//新进商品动画
    private Animation operatingAnimleft;
    private Animation operatingAnimleft2;
    private Animation operatingAnimleft3;
    private Animation yanchi1miao;

    /**
     * Set by a newGoods message and cleared by liveGoodsData once it has compared the refetched
     * goods with the snapshot. It also stops reqLiveData from overwriting that snapshot.
     */
    private boolean isAddGoods;//判断接收新商品消息
    private boolean isAddCP;//判断接收新优惠券消息

    //直播间图标显示
    private HorizontalListView iconListView;
    private LiveTopIconAdapter iconAdapter;

    private NewLiveBuyDialog liveBuyDialog;

    private AnimationDrawable giftAnim;
    private ImageView imageGif;
    /**
     * Created in onCreateView on the main thread with mHandler_ as its callback. Timer tasks and
     * delayed posts route UI work through it.
     */
    private Handler mHandler;
    private String mUserId;
    /**
     * True for ten seconds after this viewer broadcasts a praise. zanTime clears it, so repeated
     * taps still float hearts locally but send at most one praise message per window.
     */
    private boolean isZan;
    /**
     * Scratch fields that refreshTextListView overwrites for every incoming message before
     * building the chat row.
     */
    private String strUserId = "";
    private String strName = "";
    private String strContent = "";
    /**
     * Scale bounce for the like button, built in initAnim.
     */
    private ZanAnim zanAnim = null;
    /**
     * Duration of one gift display: 1300 ms, with 1000 ms ticks that do nothing.
     */
    private TimeGiftCounts giftTime = new TimeGiftCounts(1300, 1000);
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Shared by the four AnimatorSets below. It is true from the start to the end of any of them,
     * so a show or hide request made while one runs is dropped.
     */
    private boolean isOpen;
    private Button btnGift;
    /**
     * Timer thread that schedules chat flushes. onDestroy cancels it and sets it to null, after
     * which doRefreshListView skips scheduling.
     */
    private TimerTask mTimerTask = null;
    private Timer mTimer = new Timer();
    private Dialog mDetailDialog;
    /**
     * These sets are reused. Each show or hide call replaces their children through playTogether
     * and adds one more listener, all of which write the same isOpen value.
     */
    private AnimatorSet animatorSetHide = new AnimatorSet();
    private AnimatorSet animatorSetShow = new AnimatorSet();
    private AnimatorSet topGoodsAnimatHide = new AnimatorSet();
    private AnimatorSet topGoodsAnimatShow = new AnimatorSet();
    private boolean isGood = false;
    /**
     * Reused by several GET requests; each request assigns a fresh instance before use.
     */
    private RequestParams reqLiveParams;
    private List<String> iconList = new ArrayList<>();

    private List<LiveGiftBean> listGift = new ArrayList<>();
    private Button btnSend;
    private Button userBtmSendMsg;
    private Button userBtmSendMsg2;
    private Button userBtmZan;
    private EditText editMess;
    private ImageButton imgButInputVoice;
    private CouponInVideoDialog mCouponDialog;
    private List<GoodsCouponBean> coupons = new ArrayList<>();
    /**
     * Mute status from the users/shutup request. Sending is allowed only when it is 0, and the
     * initial 100 blocks sending until getSend has returned 0.
     */
    private int obj_data = 100;
    /**
     * Purchasable goods passed to NewLiveBuyDialog. They are rebuilt on message 55 from live goods
     * whose status is 0, and their selections are reset by onBuyBack.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<BuyListBean>();
    private BuyListBean buyListBean = null;
    private List<GoodsEntity> liveGoodsList = new ArrayList<>();
    private List<GoodsSizesEntity> goodsSizesList = null;

    /**
     * FIFO of buyer names for the order banner. onFJAnim shows the head and removes it when the
     * animation ends.
     */
    private LinkedList linkedList = new LinkedList();
    /**
     * FIFO of gift sender ids. Its size decides whether onGiftAnim has anything to show;
     * TimeGiftCounts removes the head.
     */
    private LinkedList giftList = new LinkedList();
    /**
     * FIFO of goods found new by liveGoodsData, shown one at a time by onNewGoodsAnim.
     */
    private LinkedList<GoodEntity> newGoodsList = new LinkedList();
    private View view;
    /**
     * Busy flags for the order and new-goods banners. While set, the start methods only reinstall
     * the end listener and leave the queue for the running animation to drain.
     */
    private boolean booFJAnim = false;
    private boolean booNewGoodsAnim = false;
    /**
     * Incremented for every chat row added, including entries, orders and praises, and shown as
     * the consultation count in the end-of-live dialog.
     */
    private int thumbUp = 0;
    private int orderNum = 0;
    /**
     * Ten-second window that re-enables the praise broadcast when it finishes.
     */
    private TimeCounts zanTime = new TimeCounts(10000, 1000);

    /**
     * Address from the most recent order message. The banner pairs it with whatever name is at the
     * head of linkedList.
     */
    private String strAddress;

    /**
     * Receives a chosen quick phrase, puts it into the input with the cursor at its end, and
     * colours the send button as active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shortcutTrem(ShortcutTermBean bean) {
        editMess.setText(bean.getShortcutTerm());
        editMess.setSelection(bean.getShortcutTerm().length());
        btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
    }

    /**
     * Closes the buy dialog when a data reset event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetData_a(ResetDataBean bean) {
        if (liveBuyDialog != null && liveBuyDialog.isShowing()) {
            liveBuyDialog.dismiss();
        }
    }

    /**
     * Broadcasts a "largeGift" notice carrying this user's id, name, icon, animation name and gift
     * name. It shares jsonOderSuccess with liveEventbus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveGiftbus(GiftEventBus bean) {
        try {
            jsonOderSuccess = new JSONObject();
            jsonOderSuccess.put("type", "largeGift");
            jsonOderSuccess.put("UserId", MySelfInfo.getInstance().getId());
            jsonOderSuccess.put("UserName", MySelfInfo.getInstance().getNickName());
            jsonOderSuccess.put("UserIcon", MySelfInfo.getInstance().getIcon());
            jsonOderSuccess.put("animationName", bean.getGiftTypeName());
            jsonOderSuccess.put("showMessage", bean.getGiftName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonOderSuccess.toString());
        //将elem添加到消息
        if (Nmsg.addElement(elem) == 0) {
            // addElement returns 0 on success; any other value skips the send without notice.
            mLiveHelper.sendGroupText(Nmsg);
        }
    }

    /**
     * After a completed order, announces "OderSuccess" to the group and resets the selection state
     * of goodsEntityList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveEventbus(ZFBean bean) {
        try {
            jsonOderSuccess = new JSONObject();
            // The first three characters of the result become the address shown in the order
            // banner; a result shorter than three characters throws
            // StringIndexOutOfBoundsException.
            String strAdd = bean.getResult().substring(0, 3);
            if (strAdd.equals("黑龙")) {
                strAdd = "黑龙江";
            }

            jsonOderSuccess.put("type", "OderSuccess");
            jsonOderSuccess.put("UserId", MySelfInfo.getInstance().getId());
            jsonOderSuccess.put("UserName", MySelfInfo.getInstance().getNickName());
            jsonOderSuccess.put("UserIcon", MySelfInfo.getInstance().getIcon());
            jsonOderSuccess.put("Address", strAdd);
            jsonOderSuccess.put("showMessage", "下单了");
            // The buy dialog is closed before the goods are reset, so it cannot keep showing stale
            // counts.
            if (liveBuyDialog != null) {
                liveBuyDialog.dismiss();
            }
            // Every goods entry goes back to count 0, unchecked, and the default size label.
            int size = goodsEntityList.size();
            for (int i = 0; i < size; i++) {
                goodsEntityList.get(i).setNum(0);
                goodsEntityList.get(i).setIstf(false);
                goodsEntityList.get(i).setGgsize("规格");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonOderSuccess.toString());
        //将elem添加到消息
        if (Nmsg.addElement(elem) == 0) {
            mLiveHelper.sendGroupText(Nmsg);
        }
    }

    /**
     * Has no threadMode, so EventBus calls it on the posting thread, and it updates the follow
     * button directly. A successful follow hides the button; an unfollow shows it again.
     */
    @Subscribe
    public void onFollow(FollowEvent event) {
        if (event.isOk()) {
            if (butHeadFollow != null) {
                butHeadFollow.setVisibility(event.isFollow() ? View.GONE : View.VISIBLE);
            }

            if (bean != null) {
                // Keeps the cached host record in step, so the next message 55 shows the same
                // follow state.
                bean.getUserDTO().setIsFollow(event.isFollow() ? 1 : 0);
            }
        } else {
            ToastUtils.showShort(mContext, "关注失败");
        }
    }

    /**
     * Closes the buy dialog and clears every buyList selection: count, check flag, size label and
     * size id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBack(PalyEventBean bean) {
        if (liveBuyDialog != null && liveBuyDialog.isShowing()) {
            liveBuyDialog.dismiss();
        }
        // Only buyList is reset here; goodsEntityList is reset by liveEventbus.
        int size = buyList.size();
        for (int i = 0; i < size; i++) {
            buyList.get(i).setNum(0);
            buyList.get(i).setIscheck(false);
            buyList.get(i).setChecksize("规格");
            buyList.get(i).setChecksizeid(0);
        }
    }

    /**
     * Codes 1 and 5 both leave the room, 4 opens the cart, and 6 shows the end-of-live summary.
     * Every code except 1 first checks that the activity is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackRoom(LiveTwoEventBean liveTwoEventBean) {
        switch (liveTwoEventBean.getIntType()){
            case 1://退出直播间
                getBackRoom();
                break;
            case 4://打开购物车
                if (getActivity()!=null&&!getActivity().isFinishing()){
                    payDialog();
                }
                break;
            case 5:
                if (getActivity()!=null&&!getActivity().isFinishing()){
                    getBackRoom();
                }
                break;
            case 6:
                if (getActivity()!=null && !getActivity().isFinishing()){
                    initDetailDailog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Setup order matters. The view is inflated before initView reads from it. mLiveHelper exists
     * before joinIMRoom because EnterRoomComplete uses it. mHandler exists before reqLiveData and
     * the other requests post to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_right, container, false);
        mContext = getActivity();
        mMultiApi = new MultiApi();

        // Join helper for the IM group; it reports back through EnterRoomComplete on this
        // fragment.
        mEnterRoomHelper = new JoinLiveHelper(getActivity(), this);

        // Messaging helper: the IM listener is attached in EnterRoomComplete, and incoming texts
        // arrive through refreshText.
        mLiveHelper = new LiveHelper(getActivity(), this);
        mEnterRoomHelper.joinIMRoom();

        // Built here on the main thread, so the messages it handles run on the UI thread.
        mHandler = new Handler(mHandler_);
        mUserId = MySelfInfo.getInstance().getId();
        liveStartHelper = new LiveStartHelper(getActivity(), this);
        // Requests the gift list for this live id; the result arrives as onSuccess code 10.
        liveStartHelper.setLiveGift(CurLiveInfo.getLiveId());
        // Registered here and unregistered in onDestroy, so the @Subscribe methods only fire while
        // the view exists.
        EventBus.getDefault().register(this);

        // initView must run before the requests below, because their callbacks and handler codes
        // write to the views it binds.
        initView();

        // Cached share configuration; initShare reloads it when it is null.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();

        initCoupon();
        reqLiveData();
        initAnim();

        // Registers this viewer as an audience member; on success the avatar row is loaded.
        getYHGoLive();

        softKeyboardListnenr();
        return view;
    }

    /**
     * Binds every view and click target and attaches the top goods, avatar and chat adapters. The
     * gift button is shown only when the user's gift flag is 1.
     */
    private void initView() {
        textCPPrice = (TextView) view.findViewById(R.id.live_buydialog_price);
        view.findViewById(R.id.iv_live_coupon_area).setOnClickListener(this);
        textCPCondition = (TextView) view.findViewById(R.id.live_buydialog_condition);
        linAnimCoupon = (LinearLayout) view.findViewById(R.id.live_anim_coupon);
        imageGif = (ImageView) view.findViewById(R.id.live_gif_img);
        linTopView = (LinearLayout) view.findViewById(R.id.live_top_lin);
        kpSwitchFSPanelFrameLayout = (KPSwitchRootFrameLayout) view.findViewById(R.id.activity_live_player);
        kpSwitchFSPanelFrameLayout.setOnClickListener(this);
        linTopHeadView = (LinearLayout) view.findViewById(R.id.head_up_layout);
        linTopHeadView.setOnClickListener(this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        showLin = (LinearLayout) view.findViewById(R.id.live_show_linear);
        topGoodsListView = (HorizontalListView) view.findViewById(R.id.commodity_recy);
        showRecy = (Button) view.findViewById(R.id.live_show_recy);
        showRecy.setOnClickListener(this);
        mHeadIcon = (CircleImageView) view.findViewById(R.id.head_icon);
        mHeadIcon.setOnClickListener(this);
        mNewGoodsIcon = (CircleImageView) view.findViewById(R.id.live_img_newgoods);
        mNewGoodsTitle = (TextView) view.findViewById(R.id.live_text_newgoods_title);
        mNewGoodsPrice = (TextView) view.findViewById(R.id.live_text_newgoods_price);
        butHeadFollow = (Button) view.findViewById(R.id.head_but_follow);
        butHeadFollow.setOnClickListener(this);
        mHeartLayout = (HeartLayout) view.findViewById(R.id.heart_layout);
        textZBName = (TextView) view.findViewById(R.id.host_name);
        textZBAddress = (TextView) view.findViewById(R.id.heart_address);
        iconListView = (HorizontalListView) view.findViewById(R.id.icon_recyclerview);
        userBtmShareMsg = (Button) view.findViewById(R.id.live_user_btm_share);
        userBtmShareMsg.setOnClickListener(this);
        userBtmBack = (Button) view.findViewById(R.id.live_user_btm_back);
        userBtmBack.setOnClickListener(this);
        linBomView = (LinearLayout) view.findViewById(R.id.member_bottom_layout);
        textLeiJi = (TextView) view.findViewById(R.id.live_play_leiji);
        mListViewMsgItems = (ListView) view.findViewById(R.id.live_im_listview);
        userBtmSendMsg = (Button) view.findViewById(R.id.live_user_btm_send_msg);
        userBtmSendMsg.setOnClickListener(this);
        userBtmSendMsg2 = (Button) view.findViewById(R.id.live_user_btm_send_msg2);

        userBtmSendMsg2.setOnClickListener(this);
        btnGift = (Button) view.findViewById(R.id.live_user_btm_gift);
        btnGift.setOnClickListener(this);
        if(MySelfInfo.getInstance().getGiftTF() == 1){
            btnGift.setVisibility(View.VISIBLE);
        }else{
            btnGift.setVisibility(View.GONE);
        }
        userBtnBuy = (Button) view.findViewById(R.id.live_user_btn_buy);
        userBtnBuy.setOnClickListener(this);
        userBtmZan = (Button) view.findViewById(R.id.live_user_btm_zan_msg);
        userBtmZan.setOnClickListener(this);


        imgButInputVoice = (ImageButton) view.findViewById(R.id.live_input_voice);
        imgButInputVoice.setOnClickListener(this);
        editMess = (EditText) view.findViewById(R.id.live_input_message);
        editMess.addTextChangedListener(new EditChangedListener());
        btnSend = (Button) view.findViewById(R.id.live_confrim_btn);
        btnSend.setOnClickListener(this);
        linBack = (LinearLayout) view.findViewById(R.id.live_lin_user_btm_back);
        linBack.setOnClickListener(this);
        linShare = (LinearLayout) view.findViewById(R.id.live_lin_user_btm_share);
        linShare.setOnClickListener(this);
        linBomInputView = (LinearLayout) view.findViewById(R.id.liveplay_input_view);

        linPanelRoot = (LinearLayout) view.findViewById(R.id.liveplay_live_panel_root);
        textZZId = (TextView) view.findViewById(R.id.live_zz_id);
        linLiveLeiMu = (LinearLayout) view.findViewById(R.id.live_live_leiji_muqian);
        linFJ = (LinearLayout) view.findViewById(R.id.liveplay_lin_feiji);
        textFJName = (AutofitTextView) view.findViewById(R.id.live_feiji_textview);

        linNewGoods = (LinearLayout) view.findViewById(R.id.liveplay_lin_newgoods);
        tv_no_comm_live = (TextView) view.findViewById(R.id.tv_no_comm_live);

        // The adapter holds mGoodsList itself, so reqLiveData refills it in place.
        topGoodsadapter = new LiveTopGoodsAdapter(getActivity(), mGoodsList);
        topGoodsListView.setAdapter(topGoodsadapter);

        // Opens the goods detail screen for the tapped item. The live room is recorded as the
        // order source, both in the intent and through saveSourceData.
        topGoodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
                ImageView imageHead = (ImageView) view.findViewById(R.id.live_recy_img);
                Drawable drawable = null;
                byte[] buffer = null;
                // The image currently on screen is passed as bytes so the detail screen can show
                // it straight away; the extra is skipped when the row has no such image view.
                if (imageHead != null) {
                    drawable = imageHead.getDrawable();
                    buffer = FileUtil.bitmap2Bytes(drawable);
                    intent.putExtra("goodsImage", buffer);
                }
                intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_LIVE);
                // Integer.valueOf needs a numeric live id and throws NumberFormatException
                // otherwise.
                intent.putExtra("source_id", Integer.valueOf(CurLiveInfo.getLiveId()));

                ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_LIVE, Integer.valueOf(CurLiveInfo.getLiveId()));

                startActivity(intent);
            }
        });

        iconAdapter = new LiveTopIconAdapter(getActivity(), iconList);
        iconListView.setAdapter(iconAdapter);

        // The chat adapter is bound to mArrayListChatEntity, which doRefreshListView fills.
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(getActivity(), mListViewMsgItems, mArrayListChatEntity);
        mListViewMsgItems.setAdapter(mChatMsgListAdapter);
        // Exit confirmation: the left button leaves the room, the right one just closes the
        // dialog.
        backDialog = new BackDialog(mContext, 0, R.style.zbdialog, "确认退出?", "结束观看", "继续观看");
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

        // Adds the quick-phrase fragment into the kjyy_content container.
        setSelect();
    }

    /**
     * Tears down everything that could call back into a dead view: EventBus, pending handler
     * messages (including delayed coupon posts), the praise window, the chat timer and the gift
     * timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // A null token removes every pending callback and message of this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (zanTime != null) {
            zanTime.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();// 退出计时器
            mTimer.purge();
            mTimer = null;
        }
        if (giftTime != null) {
            giftTime.cancel();
            giftTime = null;
        }
        // Clears the static gift selection, so the next gift dialog starts with no gift chosen.
        LiveGiftDialog.checkGiftId = 0;
    }

    /**
     * Leaves the IM room and the live, closes the exit dialog, clears the goods and finishes the
     * activity with a slide-out. The back buttons, the dialog's left button and event codes 1 and
     * 5 all use it.
     */
    private void getBackRoom() {
        //退出直播间
        mLiveHelper.perpareQuitRoom(true);
        mEnterRoomHelper.quiteLive();
        backDialog.dismiss();
        goodsEntityList.clear();
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    //请求直播数据
    private void reqLiveData() {
        // A viewer with an empty id is sent as userId 0. A non-numeric id makes Integer.valueOf
        // throw.
        int userId = 0;
        if (!TextUtils.isEmpty(mUserId))
            userId = Integer.valueOf(mUserId);
        String url_a = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + CurLiveInfo.getLiveId() + "?userId=" + userId + "&" + SplaActivity.URL_DEVICE_INFO;

        reqLiveParams = new RequestParams();
        // Parses the same "datas" object twice: fastjson fills PreviewBean, and org.json walks the
        // "goods" array to build a GoodEntity for each top-strip item.
        JsonRes.getInstance(getActivity()).getServiceRes(reqLiveParams, url_a, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject gotObj = null;
                JSONArray arraygoods = null;
                try {
                    bean = new PreviewBean();
                    gotObj = new JSONObject(string);
                    String datas = gotObj.getString("datas");
                    // Replaces bean, so later readers see the new host and goods only after this
                    // point.
                    bean = JSON.parseObject(datas, PreviewBean.class);
                    JSONObject object = new JSONObject(datas);
                    arraygoods = object.getJSONArray("goods");
                    goodsEntityList = JSON.parseArray(arraygoods.toString(), GoodsEntity.class);
                    // Both lists are cleared in place before refilling. A fetch with an empty
                    // goods array therefore leaves them empty, and message 55 then collapses the
                    // strip.
                    mGoodsList.clear();
                    mGoodsList2.clear();

                    for (int i = 0; i < arraygoods.length(); i++) {
                        GoodEntity goods = new GoodEntity();
                        goods.setTitle(arraygoods.getJSONObject(i).optString("name"));

                        goods.setPrice(arraygoods.getJSONObject(i).optString("actualPrice") + "");
                        // Picks the strip image. With supplierGoodsId 0 or less the first
                        // goodsImages imgName is used; otherwise the first supplierGoodsImages
                        // thumbnail. Either path falls back to DEFAULT_ICON when empty. optInt
                        // returns 0 for a missing id, which counts as own goods.
                        int supplierGoodsId = 0;
                        try {
                            supplierGoodsId = arraygoods.getJSONObject(i).optInt("supplierGoodsId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (supplierGoodsId <= 0) {
                            if (arraygoods.getJSONObject(i).optJSONArray("goodsImages") != null && arraygoods.getJSONObject(i).optJSONArray("goodsImages").length() > 0) {
                                goods.setImgurl(arraygoods.getJSONObject(i).getJSONArray("goodsImages").getJSONObject(0).optString("imgName"));
                            } else {
                                goods.setImgurl(ZzhtConstants.DEFAULT_ICON);
                            }
                        } else {
                            try {
                                // getJSONArray throws when the supplier image array is missing;
                                // the catch then leaves this item with no image URL.
                                JSONArray supplierGoodsImages = arraygoods.getJSONObject(i).getJSONArray("supplierGoodsImages");
                                if (supplierGoodsImages != null && supplierGoodsImages.length() > 0 && !TextUtils.isEmpty(supplierGoodsImages.getJSONObject(0).optString("thumbnail"))) {
                                    goods.setImgurl(supplierGoodsImages.getJSONObject(0).optString("thumbnail"));
                                } else {
                                    goods.setImgurl(ZzhtConstants.DEFAULT_ICON);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        goods.setGoodsId(arraygoods.getJSONObject(i).optString("goodsId") + "");
                        goods.setStatusType(arraygoods.getJSONObject(i).optInt("status"));
                        goods.setContent(arraygoods.getJSONObject(i).optString("details"));

                        mGoodsList.add(goods);
                        mGoodsList2.add(goods);
                    }
                    // On an ordinary load the current goods become the snapshot. After a newGoods
                    // message the old snapshot is kept so liveGoodsData can compare against it.
                    if (!isAddGoods) {
                        mGoodsList3.addAll(mGoodsList);
                    }
                    topGoodsadapter.notifyDataSetChanged();
                    // Code 55 does the rest of the setup on the handler: header, follow state,
                    // share text, buy list and seller coupons.
                    mHandler.sendEmptyMessage(55);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    //初始化动画
    private void initAnim() {
        // Loads the view animations with linear interpolation. fillAfter keeps each view at its
        // final frame when the animation ends.
        zanAnim = new ZanAnim();
        operatingAnimleft2 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom);
        LinearInterpolator lin5 = new LinearInterpolator();
        operatingAnimleft2.setInterpolator(lin5);
        operatingAnimleft2.setFillAfter(true);

        yanchi1miao = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom2);
        lin5 = new LinearInterpolator();
        yanchi1miao.setInterpolator(lin5);
        yanchi1miao.setFillAfter(true);

        operatingAnimleft = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top);
        LinearInterpolator lin4 = new LinearInterpolator();
        operatingAnimleft.setInterpolator(lin4);
        operatingAnimleft.setFillAfter(true);

        operatingAnimleft3 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top2);
        LinearInterpolator lin3 = new LinearInterpolator();
        operatingAnimleft3.setInterpolator(lin3);
        operatingAnimleft3.setFillAfter(true);

        // When this animation ends, the top goods strip is removed from the layout.
        operatingAnimleft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (topGoodsListView != null) {
                    topGoodsListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Order and new-goods banner animations; their end listeners are installed each time
        // onFJAnim and onNewGoodsAnim run.
        feijiAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.feiji_anim);
        LinearInterpolator lin2 = new LinearInterpolator();
        feijiAnim.setInterpolator(lin2);
        feijiAnim.setFillAfter(true);
        newGoodsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.live_newgoods_anim);
        LinearInterpolator lin7 = new LinearInterpolator();
        newGoodsAnim.setInterpolator(lin7);
        newGoodsAnim.setFillAfter(true);
    }

    //获取优惠券
    private void getCoupon(int couponId) {
        // Claims one coupon as the logged-in user, sending the token as a Bearer header, and
        // reports success or the error code in a toast.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("couponId", couponId);

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/gainCoupon";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                ToastUtils.showShort(mContext, "领取优惠券成功");
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(mContext, "领取优惠券错误，错误码 " + i);
            }
        });
    }

    //分享内容
    private void initShare() {
        // Looks for the "live-share" entry and fills the {nickname}, {address} and {title}
        // placeholders from the live detail. For example "Live by {nickname}" with nickname
        // "host1" becomes "Live by host1". If several entries have that name, the last one wins.
        if (pzList != null) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("live-share")) {
                    strTitle = CurLiveInfo.getLiveTitle();
                    strTitleBuff = pzList.get(i).getSubtitle();
                    // Uses the entry's first URL; an entry with an empty URL list would throw
                    // here.
                    strUrl = pzList.get(i).getUrls().get(0);
                    strId = bean.getLiveId() + "";
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST + bean.getCoverImagePath();
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.contains("{nickname}")) {
                        strTitleBuff = strTitleBuff.replace("{nickname}", bean.getUserDTO().getNickname());
                    }
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.contains("{address}")) {
                        strTitleBuff = strTitleBuff.replace("{address}", bean.getUserDTO().getAddress());
                    }
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.contains("{title}")) {
                        strTitleBuff = strTitleBuff.replace("{title}", bean.getSubject());
                    }
                    strSubtitle = strTitleBuff;
                }
            }
        } else {
            // With no cached configuration it reloads and caches it and shows a toast; the share
            // fields stay unset until initShare runs again.
            pzList = JsonRes.getInstance(getActivity()).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(getActivity(), "获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    //进入直播间
    public void getYHGoLive() {

        // Registers this viewer as an audience member (type 0) with id, icon and device id. A 200
        // res_code posts code 31, which loads the avatar row.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // Integer.parseInt needs a numeric user id and throws otherwise.
        requestParams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        requestParams.addFormDataPart("liveId", CurLiveInfo.getLiveId());
        requestParams.addFormDataPart("userIcon", MySelfInfo.getInstance().getIcon());
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("type", 0);

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/audience";

        JsonRes.getInstance(getActivity()).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("res_code") == 200) {
                        mHandler.sendEmptyMessage(31);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //获取观看人
    public void getServiceIcon() {

        // Fetches the first 20 audience members (start 0, amount 20). Blank icons are skipped,
        // icons without "http" get the ZZHT_URL_TEST prefix, and code 32 refreshes the row.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/audiences?liveId=" + CurLiveInfo.getLiveId() + "&start=0&amount=20&" + SplaActivity.URL_DEVICE_INFO + "&type=0";
        reqLiveParams = new RequestParams();
        JsonRes.getInstance(getActivity()).getServiceRes(reqLiveParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject obj = null;
                try {
                    iconList.clear();
                    obj = new JSONObject(string);
                    if (obj.optInt("res_code") == 200) {
                        JSONArray obj_data = obj.getJSONArray("datas");
                        for (int i = 0; i < obj_data.length(); i++) {
                            String userIcon = obj_data.getJSONObject(i).optString("userIcon");

                            if (!StringUtils.isBlank(userIcon)) {
                                if (!userIcon.contains("http")) {
                                    userIcon = ZzhtConstants.ZZHT_URL_TEST + userIcon;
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
            public void onError(int i, String s) {

            }
        });

    }

    //获取直播订单数
    public void hqLiveOrederNum() {
        // Reads the order count of the live into orderNum for the end-of-live dialog, and shows it
        // on the sold label.
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/corder/" + CurLiveInfo.getLiveId();
        reqLiveParams = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(reqLiveParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    if (jsonObject.optInt("res_code") == 200) {
                        textLeiJi.setVisibility(View.VISIBLE);
                        orderNum = jsonObject.optInt("datas");
                        textLeiJi.setText("已售" + jsonObject.optInt("datas"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //获取优惠券数据
    private void requestData(String userId, String sellerId) {
        // Loads the host's homepage as seen by the current viewer and keeps its coupons. The
        // coupon entry icon is shown only when at least one coupon exists.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/" + sellerId + "?userId=" + mUserId + "&" + SplaActivity.URL_DEVICE_INFO;

        JsonRes.getServiceData(null, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                SellerBean sellerBean = JSON.parseObject(string, SellerBean.class);
                coupons = sellerBean.getCoupons();
                view.findViewById(R.id.iv_live_coupon_area).setVisibility((coupons != null && coupons.size() > 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    /**
     * Closes a share dialog still open when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Runs UI work posted by the HTTP callbacks, timers and coupon scheduler. It always returns
     * false.
     */
    private Handler.Callback mHandler_ = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // When the activity is gone or finishing, the message is dropped instead of touching
            // views.
            if (getActivity() == null || getActivity().isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case UPDAT_WALL_TIME_TIMER_TASK:
                    break;
                // Leaves the IM room without the full exit that getBackRoom does, and does not
                // finish the activity.
                case ClOSE_IMSDK:
                    mLiveHelper.perpareQuitRoom(false);
                    mEnterRoomHelper.quiteLive();
                    break;

                // msg.obj is turned into a user identifier string, which is then sent with group
                // message 2057.
                case TIMEOUT_INVITE:
                    String identifier = msg.obj + "";
                    cancelInviteView(identifier);
                    mLiveHelper.sendGroupMessage(2057, identifier);
                    break;
                // Posted by the chat timer 500 ms after each flush; it either flushes the buffer
                // or releases the lock.
                case REFRESH_LISTVIEW://刷新消息列表
                    doRefreshListView();
                    break;
                // Avatars loaded: the row is shown only when the list is non-empty, but the
                // adapter is refreshed either way.
                case 32:
                    if (iconList.size() > 0) {
                        iconListView.setVisibility(View.VISIBLE);
                    }
                    iconAdapter.notifyDataSetChanged();
                    break;
                // Audience registration succeeded; load the avatar row if the fragment is still
                // attached.
                case 31:
                    if (getActivity() != null) {
                        getServiceIcon();
                    }
                    break;
                // Slides one coupon card in from the right edge over 3000 ms and out again over
                // 3000 ms, six seconds in all, showing its amount and minimum spend.
                case 49: {
                    final LiveStartCouponBean bean = (LiveStartCouponBean) msg.obj;
                    textCPPrice.setText(bean.getMoney() + "");
                    textCPCondition.setText("满" + bean.getMinCharge() + "元可用");
                    // A fresh AnimatorSet per coupon, so a second coupon arriving while the card
                    // moves starts its own translation on the same view.
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator anim = ObjectAnimator.ofFloat(linAnimCoupon, "translationX", JsonRes.getScreenWidth(mContext), 0);
                    anim.setDuration(3000);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(linAnimCoupon, "translationX", 0, JsonRes.getScreenWidth(mContext));
                    anim2.setDuration(3000);
                    set.play(anim).before(anim2);
                    set.start();
                    linAnimCoupon.setVisibility(View.VISIBLE);
                    // Tapping the card sends a logged-out user to login, where onIsLog() is true;
                    // otherwise it claims this coupon's id.
                    linAnimCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ZZMainUtils.onIsLog()) {
                                ToastUtils.showShort(mContext, "请登录以后领取");
                                onInttentLogin();
                            } else {
                                getCoupon(bean.getCoupon_id());
                            }
                        }
                    });
                    break;
                }
                // Finishes the live detail: collapses the strip when there are no goods, sets the
                // follow button, share text, header and avatar, rebuilds the buy list and loads
                // seller coupons.
                case 55: {
                    // With zero goods the strip collapses over 300 ms and a no-goods notice
                    // appears; the buy button then shows buyList's count, which is still the value
                    // from before the rebuild below.
                    if(mGoodsList != null){
                        if(mGoodsList.size() == 0){
                            topGoodsHide(300);
                            isVGGood = true;
                            showRecy.setBackgroundResource(R.drawable.live_top_show_set);
                            topGoodsListView.setVisibility(View.GONE);

                            tv_no_comm_live.setVisibility(View.VISIBLE);

                            userBtnBuy.setText(buyList.size()+"\n购买");
                        }
                    }
                    // userDTO stays null only while bean is null; in that case the header falls
                    // back to CurLiveInfo.
                    UserDTOEntity userDTO =null;
                    if (bean!=null){
                        if (bean.getUserDTO().getIsFollow()!=0){
                            butHeadFollow.setVisibility(View.GONE);
                        }else {
                            butHeadFollow.setVisibility(View.VISIBLE);
                        }
                        userDTO = bean.getUserDTO();
                    }
                    // Must follow the bean update, because the share text reads the host nickname,
                    // address and subject from it.
                    initShare();
                    if (userDTO != null) {
                        textZBName.setText(userDTO.getNickname() + "");
                        textZBAddress.setText(userDTO.getAddress() + "");
                        textZZId.setText("真真号主播ID号" + userDTO.getUserId());
                        String iconURL;
                        if (TextUtils.isEmpty(userDTO.getIcon())) {
                            iconURL = ZzhtConstants.DEFAULT_ICON;
                        } else {
                            iconURL = userDTO.getIcon();
                        }
                        GlideUtils.loadImage(getActivity(), iconURL, mHeadIcon);
                    } else {
                        // Host names and addresses longer than four characters are cut to four
                        // plus "...", so a six-character name shows its first four characters and
                        // "...".
                        if (CurLiveInfo.getHostName().length() > 4) {
                            textZBName.setText(CurLiveInfo.getHostName().substring(0, 4) + "...");
                        } else {
                            textZBName.setText(CurLiveInfo.getHostName());
                        }

                        if (CurLiveInfo.getAddress().length() > 4) {
                            textZBAddress.setText(CurLiveInfo.getAddress().substring(0, 4) + "...");
                        } else {
                            textZBAddress.setText(CurLiveInfo.getAddress());
                        }
                        textZZId.setText("真真号主播ID号" + CurLiveInfo.getHostID());
                        // The Glide call below loads into the same view, and Glide replaces an
                        // earlier request on the same target, so the branch below decides the
                        // avatar that is finally shown.
                        if (getActivity() != null && !getActivity().isFinishing())
                            GlideUtils.loadHeadImage(getActivity(), CurLiveInfo.getHostAvator(), mHeadIcon);

                        // A blank avatar loads DEFAULT_ICON, a path without "http" gets the
                        // ZZHT_URL_TEST prefix, and a full URL loads as is.
                        if (StringUtils.isBlank(CurLiveInfo.getHostAvator())) {
                            if (getActivity() != null && !getActivity().isFinishing())
                                Glide.with(getActivity()).load(ZzhtConstants.DEFAULT_ICON).into(mHeadIcon);
                        } else if (!CurLiveInfo.getHostAvator().contains("http")) {
                            if (getActivity() != null && !getActivity().isFinishing())
                                Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST + CurLiveInfo.getHostAvator()).into(mHeadIcon);
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing())
                                Glide.with(getActivity()).load(CurLiveInfo.getHostAvator()).into(mHeadIcon);
                        }
                    }

                    // Rebuilds the buy list from scratch on every detail load.
                    buyList.clear();
                    liveGoodsList.clear();
                    if (bean != null) {
                        liveGoodsList = bean.getGoods();
                    }

                    // liveGoodsData also handles the new-goods comparison, so with no live goods
                    // that comparison is skipped as well.
                    if (liveGoodsList.size() != 0) {
                        liveGoodsData();
                    }

                    // Seller coupons come from the host's id in the live detail, or from
                    // CurLiveInfo when there is no detail.
                    requestData(mUserId, userDTO != null ? bean.getUserDTO().getUserId() + "" : CurLiveInfo.getHostID());
                    break;
                }
            }

            return false;
        }
    };

    /**
     * IM join callback. On success it attaches the listener for this room's group id, sends group
     * message 1 and broadcasts an "enterRoom" notice; a failed join only logs.
     */
    @Override
    public void EnterRoomComplete(int id_status, boolean succ) {
        Log.i("--->>", "EnterRoomComplete: " + id_status + "   " + succ);
        if (succ) {
            // The listener must be attached before any traffic is expected, or incoming texts
            // would not reach refreshText.
            mLiveHelper.initTIMListener(CurLiveInfo.getImID() + "");
            mLiveHelper.sendGroupMessage(1, "");

            try {
                jsonEnterRoom = new JSONObject();
                jsonEnterRoom.put("type", "enterRoom");
                jsonEnterRoom.put("UserId", MySelfInfo.getInstance().getId());
                jsonEnterRoom.put("UserName", MySelfInfo.getInstance().getNickName());
                jsonEnterRoom.put("UserIcon", MySelfInfo.getInstance().getIcon());
                jsonEnterRoom.put("showMessage", "进入了");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonEnterRoom.toString());
            //将elem添加到消息
            if (Nmsg.addElement(elem) == 0) {
                mLiveHelper.sendGroupText(Nmsg);
            }

        }
    }

    @Override
    public void QuiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo) {

    }

    @Override
    public void memberQuiteLive(String[] users) {
    }

    @Override
    public void memberJoinLive(String[] users) {
    }

    @Override
    public void readyToQuit() {

    }

    @Override
    public void showInviteDialog() {

    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void alreadyInLive(String[] membersName) {

    }

    @Override
    public void showVideoView(boolean isHost, String userId) {

    }

    /**
     * Incoming group text; null text is ignored, and everything else becomes a chat row request
     * with type 0.
     */
    @Override
    public void refreshText(String text, String name) {

        if (text != null)
            refreshTextListView(name, text, 0);
    }

    @Override
    public void refreshUI(String UserId) {

    }

    @Override
    public boolean showInviteView(String identifier) {


        return false;
    }

    @Override
    public void cancelInviteView(String Identifier) {

    }

    @Override
    public void cancelMemberView(String Identifier) {

    }

    @Override
    public void memberJoin(String id, String name) {

    }

    @Override
    public void refreshThumbUp() {

    }

    @Override
    public void memberQuit(String id, String name) {

    }

    /**
     * Dispatches one incoming JSON message by its "type". Chat, order, enter, praise, newGoods,
     * largeGift and addLivesCoupons add a chat row; roomClose and reActionLive do not. Unknown
     * types and non-JSON text add nothing but still reveal and scroll the list.
     */
    public void refreshTextListView(String name, String context, int type) {

        ChatEntity entity = new ChatEntity();

        // A text that is not JSON, or has no "type", throws JSONException and is only logged.
        try {
            JSONObject jsonObject = new JSONObject(context);
            String strType = jsonObject.getString("type");
            if (strType.equals("chatMessage")) {
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strIcon = jsonObject.optString("UserIcon");
                strUserId = jsonObject.optString("UserId");
            } else if (strType.equals("OderSuccess")) {
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strAddress = jsonObject.optString("Address");

                // The name is queued twice, so onFJAnim plays this order's banner two times in a
                // row.
                linkedList.addLast(strName);
                linkedList.addLast(strName);
                if (getActivity() != null) {
                    onFJAnim();
                }
            } else if (strType.equals("enterRoom")) {
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");

                strIcon = jsonObject.optString("UserIcon");
                // Other viewers' icons are appended and then the whole list is reversed each time.
                // From [a,b], a new c gives [c,b,a], and then d gives [d,a,b,c].
                if (getActivity() != null) {
                    if (!strUserId.equals(MySelfInfo.getInstance().getId())) {
                        iconList.add(strIcon);
                        Collections.reverse(iconList);
                    }
                    iconAdapter.notifyDataSetChanged();
                }
            } else if (strType.equals("praise")) {
                // Each received praise floats a heart and sends C2C message 3 to the host.
                mHeartLayout.addFavor();
                mLiveHelper.sendC2CMessage(3, "", CurLiveInfo.getHostID());

                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
            } else if (strType.equals("reActionLive")) {

            } else if (strType.equals("roomClose")) {
                // The room has closed: the end-of-live summary is shown, and its button leaves the
                // room.
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");

                initDetailDailog();
            }else if (strType.equals("newGoods")) {
                //新商品通知
                isAddGoods = true;
                // Refetches the live detail. Its code 55 path runs liveGoodsData, which queues the
                // goods missing from the snapshot.
                reqLiveData();

                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
            }else if (strType.equals("largeGift")) {

                // Queues the sender and starts the gift animation if none is running.
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                // The row reads as the sender having given the host the named gift.
                strContent = "送了主播"+strContent;

                giftList.add(strUserId);
                if (getActivity() != null) {
                    onGiftAnim();
                }

            }else if (strType.equals("addLivesCoupons")) {
                // Reloads the coupons with isAddCP set, so only coupons not in couponList2 slide
                // in.
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");

                isAddCP = true;
                initCoupon();
            }

            // Only these seven types produce a chat row; the text is stored with a leading colon
            // after the sender name.
            if (strType.equals("chatMessage") || strType.equals("OderSuccess") || strType.equals("enterRoom") ||
                    strType.equals("praise") || strType.equals("newGoods") || strType.equals("largeGift") || strType.equals("addLivesCoupons")) {
                entity.setSenderName(strName);
                entity.setContext(":" + strContent);
                entity.setType(type);
                notifyRefreshListView(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs for every message, even an unparseable one, and keeps the newest row in view.
        mListViewMsgItems.setVisibility(View.VISIBLE);
        if (mListViewMsgItems.getCount() > 1)
            mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
    }

    /**
     * End-of-live summary with the consultation count (thumbUp) and the order count (orderNum).
     * Its cancel button does the same exit as getBackRoom.
     */
    private void initDetailDailog() {
        if(getActivity()!=null){
            // A new dialog is built on every call, and mDetailDialog always points to the latest
            // one.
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
            // The exit steps repeat getBackRoom's, except that there is no backDialog to dismiss.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDetailDialog.dismiss();
                    goodsEntityList.clear();
                    //退出直播间
                    mLiveHelper.perpareQuitRoom(true);
                    mEnterRoomHelper.quiteLive();
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            });
        }

    }

    /**
     * Buffers one chat row and flushes at once when no throttle window is open; otherwise the
     * pending timer picks it up.
     */
    private void notifyRefreshListView(ChatEntity entity) {
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        // Counts every added row, not only chat messages.
        thumbUp++;
        if (!mBoolRefreshLock) {
            doRefreshListView();
        }
    }

    /**
     * Flushes buffered rows at most every 500 ms. A row at 0 ms flushes and schedules a check at
     * 500; rows at 100 and 200 wait and flush together at 500, which schedules another check; at
     * 1000 nothing is pending, so the lock is released.
     */
    private void doRefreshListView() {
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();
            mChatMsgListAdapter.notifyDataSetChanged();
            // Only one timer task is pending at a time.
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            // TimerTask runs on the Timer's background thread, so it only posts to the handler
            // instead of touching the list.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };

            // After onDestroy the timer is null and no further flush is scheduled.
            if (mTimer != null) {
                mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
            }
        } else {
            mBoolRefreshLock = false;
        }
    }

    /**
     * First announces goods added since the snapshot when a newGoods message caused this load,
     * then appends one BuyListBean for each live goods item with status 0.
     */
    private void liveGoodsData() {
        // Runs only when the snapshot is non-empty and a newGoods message set isAddGoods; the flag
        // is then cleared.
        if (mGoodsList3.size() != 0 && isAddGoods) {
            isAddGoods = !isAddGoods;

            // What survives the removal is treated as new, then queued for the banner one item at
            // a time.
            mGoodsList2.removeAll(mGoodsList3);
            if (mGoodsList2.size() != 0) {
                for (int g = 0; g < mGoodsList2.size(); g++) {
                    newGoodsList.add(mGoodsList2.get(g));
                }
                if(getActivity()!=null){
                    onNewGoodsAnim();
                }
            }

            // The snapshot now holds the current goods, so the next newGoods message compares
            // against this list.
            mGoodsList3.clear();
            mGoodsList3.addAll(mGoodsList);
        }


        int size = liveGoodsList.size();
        for (int i = 0; i < size; i++) {
            // Only items with status 0 are offered for purchase.
            if (liveGoodsList.get(i).getStatus() == 0) {
                buyListBean = new BuyListBean();
                buyListBean.setZbid(liveGoodsList.get(i).getUserId() + "");

                buyListBean.setStatus(liveGoodsList.get(i).getStatus());

                buyListBean.setKucun(liveGoodsList.get(i).getInventory());
                buyListBean.setStatus(liveGoodsList.get(i).getStatus());

                buyListBean.setName(liveGoodsList.get(i).getName());
                buyListBean.setGoodsid(liveGoodsList.get(i).getGoodsId());
                buyListBean.setNum(0);
                buyListBean.setChecknum(0);
                buyListBean.setIscheck(false);
                String url = "";
                GoodsEntity newCommBean = liveGoodsList.get(i);
                if (newCommBean != null) {
                    // Image choice: the first non-blank supplier thumbnail when supplierGoodsId is
                    // positive, otherwise the first own image name, otherwise an empty URL.
                    if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null && !newCommBean.getSupplierGoodsImages().isEmpty()) {
                        for (GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
                            if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                                url = supplierGoodsImagesBean.getThumbnail();
                                break;
                            }
                        }
                    } else if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
                        url = newCommBean.getGoodsImages().get(0).getImgName();
                    }
                }
                buyListBean.setImgurl(url);
                buyListBean.setChecksize("规格");
                buyListBean.setExpressCost(liveGoodsList.get(i).getExpressCost());
                // Preselects the first size id; an item with no sizes would throw here.
                buyListBean.setChecksizeid(liveGoodsList.get(i).getGoodsSizes().get(0).getSizeId());
                // Copies every size, turning a blank name into an empty string, so the dialog can
                // list choices with price and stock.
                goodsSizesList = new ArrayList<GoodsSizesEntity>();
                int size1 = liveGoodsList.get(i).getGoodsSizes().size();
                for (int f = 0; f < size1; f++) {
                    GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                    if (StringUtils.isBlank(liveGoodsList.get(i).getGoodsSizes().get(f).getName())) {
                        goodsSizesEntity.setName("");
                    } else {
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

                // Posts the running count after each added item, so listeners end with the final
                // total.
                EventBus.getDefault().post(new LiveTwoEventBean(3,buyList.size()+""));
                userBtnBuy.setText(buyList.size() + "\n购买");
            }
        }

    }

    /**
     * Asks for confirmation through the exit dialog instead of leaving at once.
     */
    private void quiteLiveByPurpose() {
        if (backDialog != null) {
            backDialog.show();
        }
    }

    /**
     * Opens the host profile dialog, tagged with the live room as order source. It needs a
     * non-empty, numeric live id.
     */
    private void zbContDailog() {
        String liveId = CurLiveInfo.getLiveId();
        if (!TextUtils.isEmpty(liveId) && !liveId.equals("")) {
            VideoUserInfoDialog mVideoDialog = new VideoUserInfoDialog(getActivity());
            mVideoDialog.setData(bean.getUserDTO());
            mVideoDialog.setSourceType(ZzhtConstants.ORDER_SOURCE_LIVE,Integer.valueOf(liveId));
            mVideoDialog.show();
        }
    }

    /**
     * Opens the cart dialog for buyList and couponList. It does nothing until the live detail with
     * a host record has loaded; a blank nickname becomes empty and a blank icon becomes
     * DEFAULT_ICON.
     */
    private void payDialog() {
        if (bean == null || bean.getUserDTO() == null) {
            return;
        }
        String nick_name = "";
        String icon_ = ZzhtConstants.DEFAULT_ICON;

        if (!org.apache.commons.lang.StringUtils.isBlank(bean.getUserDTO().getNickname())) {
            nick_name = bean.getUserDTO().getNickname();
        }

        if (!org.apache.commons.lang.StringUtils.isBlank(bean.getUserDTO().getIcon())) {
            icon_ = bean.getUserDTO().getIcon();
        }

        // The same buyList and couponList objects are handed over, so selections reset by
        // onBuyBack and coupon reloads reach the dialog.
        liveBuyDialog = new NewLiveBuyDialog(getActivity(), R.style.host_info_dlg, buyList,
                getActivity(), bean.getLiveId(), bean.getUserDTO().getUserId(), "zb", nick_name, icon_,1,couponList);
        liveBuyDialog.setIsLive(0);
        // Full screen width, 460 dp high, anchored to the bottom.
        liveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext, 460), Gravity.BOTTOM);
        liveBuyDialog.setAnimation(R.style.mystyle);

        liveBuyDialog.show();
    }

    /**
     * Asks whether this user is muted. A 200 reply stores "datas" in obj_data, and sending is
     * allowed only when that value is 0.
     */
    public void getSend() {

        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("imei", SplaActivity.strImei);
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/shutup", new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(string);
                    // The reply arrives asynchronously; until then obj_data keeps its previous
                    // value, initially 100.
                    if (obj.getInt("res_code") == 200) {
                        obj_data = obj.optInt("datas");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Sends one chat message to the group. Empty text does nothing, and more than 160 UTF-8 bytes
     * is refused with a toast.
     */
    public void sendText(final String msg) {
        //没有字符不执行
        if (msg.length() != 0) {
            try {
                byte[] byte_num = msg.getBytes("utf8");
                // CJK characters take three bytes each, so 53 of them (159 bytes) pass and 54 (162
                // bytes) are refused.
                if (byte_num.length > 160) {
                    Toast.makeText(getActivity(), "字数太多了", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            JSONObject jsonMes = null;
            try {
                jsonMes = new JSONObject();
                jsonMes.put("type", "chatMessage");
                jsonMes.put("UserId", MySelfInfo.getInstance().getId());
                jsonMes.put("UserName", MySelfInfo.getInstance().getNickName());
                jsonMes.put("UserIcon", MySelfInfo.getInstance().getIcon());
                jsonMes.put("showMessage", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonMes.toString());
            //将elem添加到消息
            if (Nmsg.addElement(elem) == 0) {
                // The input is cleared only when the message element was built, so a failed build
                // leaves the text for another try.
                editMess.setText("");
                mLiveHelper.sendGroupText(Nmsg);
            }

        }
    }

    /**
     * Scratch icon of the last chat or enter message; for enter messages it is added to the avatar
     * row.
     */
    private String strIcon;

    /**
     * Forwards results to the share SDK so share callbacks complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity() ).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Returns true and opens the login screen when onIsLog() reports true; callers go on only when
     * it returns false.
     */
    private boolean isToLogin() {
        boolean flag = false;
        if (ZZMainUtils.onIsLog()) {
            flag = true;
            onInttentLogin();
        }
        return flag;
    }

    /**
     * Kept so onResume can close it.
     */
    private ShareWithCancelDialog shareDialog;

    /**
     * Routes every button of the overlay. Most actions that need an account pass through isToLogin
     * first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The host header and avatar open the host profile for logged-in users.
            case R.id.head_up_layout:
            case R.id.head_icon:
                if(!isToLogin()){
                    zbContDailog();
                }
                break;
            case R.id.live_user_btm_share:
            case R.id.live_lin_user_btm_share:
                // Bottom-anchored, full-width share dialog using the strings prepared by
                // initShare.
                shareDialog = new ShareWithCancelDialog(getActivity(), R.style.floag_dialog, getActivity(), strTitle, strSubtitle, strUrl, strId, strImgurl,2);
                Window dlgwin = shareDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.BOTTOM);
                lp.width = JsonScreenUtils.getScreenWidth(mContext);
                dlgwin.setWindowAnimations(R.style.mystyle);
                shareDialog.show();
                break;
            // The back buttons leave at once without asking.
            case R.id.live_user_btm_back:
            case R.id.live_lin_user_btm_back:
                getBackRoom();
                break;
            // Toggles the top goods strip, swapping the toggle icon and sliding the header by the
            // strip height.
            case R.id.live_show_recy://商品列表显示隐藏
               if(isVGGood){
                   isVGGood = false;
                   showLin.setVisibility(View.VISIBLE);
                   topGoodShow();
                   showRecy.setBackgroundResource(R.drawable.live_top_show_set2);
               }else {
                   topGoodsHide(300);
                   isVGGood = true;
                   showRecy.setBackgroundResource(R.drawable.live_top_show_set);
               }
                break;
            case R.id.iv_live_coupon_area://优惠券弹窗
                showCouponDialog();
                break;
            // Tapping the video closes the input and brings the overlay back, floats a heart, and
            // broadcasts a praise unless one was sent within the last ten seconds.
            case R.id.activity_live_player:
                mHeartLayout.addFavor();
                // The open input row means the overlay was hidden by animateToHide, so
                // animateToShow restores it.
                if (linBomInputView.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    animateToShow();
                    linBomInputView.setVisibility(View.GONE);
                    linPanelRoot.setVisibility(View.GONE);
                }
                // isZan is set before sending, so taps during the ten-second window only float
                // hearts.
                if (!isZan) {
                    isZan = true;
                    try {
                        jsonPraise = new JSONObject();
                        jsonPraise.put("type", "praise");
                        jsonPraise.put("UserId", MySelfInfo.getInstance().getId());
                        jsonPraise.put("UserName", MySelfInfo.getInstance().getNickName());
                        jsonPraise.put("showMessage", "点了赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TIMMessage Nmsg = new TIMMessage();
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(jsonPraise.toString());
                    //将elem添加到消息
                    if (Nmsg.addElement(elem) == 0) {
                        mLiveHelper.sendGroupText(Nmsg);
                        zanTime.start();
                    }
                }
                break;

            //关注
            case R.id.head_but_follow:
                // Follows the host. Following yourself is refused with a toast, and the outcome
                // comes back as a FollowEvent handled by onFollow.
                if(!isToLogin()){
                    if(bean != null){
                        String id = MySelfInfo.getInstance().getId();
                        if(bean.getUserDTO() != null && !TextUtils.isEmpty(id)){
                            int followedId = bean.getUserDTO().getUserId();
                            // Ids are compared as strings after converting the host's numeric id.
                            if(id.equals(String.valueOf(followedId))){
                                ToastUtils.showShort(mContext, "您不能关注自己");
                            } else {
                                mMultiApi.follow(id, String.valueOf(followedId));
                            }
                        }
                    }
                }
                break;

            // Switches between the panel and the keyboard. Opening the panel hides the keyboard
            // first and shows the panel 300 ms later; closing it focuses the input and shows the
            // keyboard.
            case R.id.live_input_voice:
                if (!isShow) {
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_keyboard_input);
                    isShow = true;
                    if (linPanelRoot.getVisibility() == View.GONE) {
                        hideKeyboard();
                        // Handler created on the main thread; its single message makes the panel
                        // visible after the delay.
                        new Handler() {
                            public void handleMessage(Message msg) {
                                linPanelRoot.setVisibility(View.VISIBLE);
                            }
                        }.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    // Back to keyboard mode; the keyboard listener then resets isShow.
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_live_comment_nor);
                    linPanelRoot.setVisibility(View.GONE);
                    editMess.requestFocus();
                    showKeyboard();
                }

                break;

            // Sending needs login, an unmuted status (obj_data 0) and non-empty text; a muted user
            // gets the gag toast instead.
            case R.id.live_confrim_btn:
                if(!isToLogin()){
                    // obj_data is refreshed only when an input button calls getSend, so this check
                    // uses the last value received.
                    if (obj_data == 0) {
                        //发送消息
                        if (editMess.getText().length() > 0) {
                            sendText(editMess.getText() + "");
                        }
                    } else {
                        ToastUtils.showShort(getActivity(), R.string.str_is_gag);
                    }
                }
                break;

            // Refreshes the mute status, hides the header, opens the input row and raises the
            // keyboard.
            case R.id.live_user_btm_send_msg:
                getSend();
                animateToHide();

                linBomInputView.setVisibility(View.VISIBLE);
                editMess.requestFocus();
                InputMethodManager ims = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.showSoftInput(editMess, 0);
                break;

            // Same as the plain input button, but opens the panel instead of the keyboard and
            // marks panel mode.
            case R.id.live_user_btm_send_msg2:
                getSend();
                animateToHide();

                isShow = true;
                linBomInputView.setVisibility(View.VISIBLE);

                editMess.requestFocus();
                linPanelRoot.setVisibility(View.VISIBLE);
                break;

            // Hides the bottom bar while the gift dialog is open; the dialog's dismiss listener
            // shows it again.
            case R.id.live_user_btm_gift:
                if(!isToLogin()){
                    linBomView.setVisibility(View.GONE);
                    showLiveGift();
                }

                break;

            // Opens the cart for logged-in users.
            case R.id.live_user_btn_buy:
                if(!isToLogin()){
                    payDialog();
                }
                break;
            // The like button floats a heart and bounces on every tap, but the praise broadcast
            // follows the same ten-second limit as tapping the video.
            case R.id.live_user_btm_zan_msg:
                mHeartLayout.addFavor();
                // Restarts the bounce, ending any one still running.
                zanAnim.start(userBtmZan);
                if (!isZan) {
                    try {
                        jsonPraise = new JSONObject();
                        jsonPraise.put("type", "praise");
                        jsonPraise.put("UserId", MySelfInfo.getInstance().getId());
                        jsonPraise.put("UserName", MySelfInfo.getInstance().getNickName());
                        jsonPraise.put("showMessage", "点了赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isZan = true;
                    TIMMessage Nmsg = new TIMMessage();
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(jsonPraise.toString());
                    //将elem添加到消息
                    if (Nmsg.addElement(elem) == 0) {
                        mLiveHelper.sendGroupText(Nmsg);
                        zanTime.start();
                    }
                }
                break;
        }
    }

    /**
     * Replaces any open coupon dialog with a new one for the current viewer, the host and the
     * host's coupons; nothing opens before the live detail has loaded.
     */
    private void showCouponDialog() {
        if (mCouponDialog != null) {
            mCouponDialog.dismiss();
        }

        if (bean != null && bean.getUserDTO() != null) {
            mCouponDialog = new CouponInVideoDialog(mContext);
            mCouponDialog.setUserInfo(mUserId, bean.getUserDTO().getUserId() + "", coupons);
            mCouponDialog.show();
        }
    }

    /**
     * Ends one gift display after 1.3 s: it hides and stops the frame animation, clears giftTF and
     * drops the head of giftList.
     */
    class TimeGiftCounts extends CountDownTimerUtil {

        public TimeGiftCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        /**
         * It does not start the next queued gift; onGiftAnim runs again only when another
         * largeGift message arrives.
         */
        @Override
        public void onFinish() {
            imageGif.setVisibility(View.GONE);
            giftAnim.stop();
            giftAnim = null;
            giftTF = false;

            // The size check keeps remove(0) from throwing on an empty queue.
            if (giftList.size() != 0) {
                giftList.remove(0);
            }
        }
    }


    /**
     * Ten-second praise window; when it finishes, the next tap may broadcast a praise again.
     */
    private class TimeCounts extends CountDownTimerUtil {

        TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        /**
         * The flag is cleared only while the activity is not finishing.
         */
        @Override
        public void onFinish() {
            if (!getActivity().isFinishing())
                isZan = false;
        }
    }

    /**
     * Starts the gift frame animation and its 1.3 s timer when a gift is queued and none is
     * showing; exceptions here are swallowed.
     */
    private void onGiftAnim() {
        if (giftList.size() != 0 && !giftTF) {
            giftTF = true;
            try {
                giftTime.start();
                imageGif.setVisibility(View.VISIBLE);
                // The frame animation is set as the background and then read back as an
                // AnimationDrawable to start it.
                imageGif.setBackgroundResource(R.drawable.animation_gift);
                giftAnim = (AnimationDrawable) imageGif.getBackground();
                giftAnim.start();
            } catch (Exception e) {

            }
        }
    }

    //飞机动画
    private void onFJAnim() {
        // Shows the head of the order queue in the plane banner when no banner is running; the
        // text combines strAddress with that name.
        if (!linkedList.isEmpty() && !booFJAnim) {
            booFJAnim = true;

            linFJ.setVisibility(View.VISIBLE);
            linFJ.startAnimation(feijiAnim);
            textFJName.setText("来自" + strAddress + "的" + linkedList.get(0) + "下单了");
        }

        // The end listener is installed on every call. On end it drops the head and chains to the
        // next queued name, so the queue drains one banner at a time.
        feijiAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the chained call, so the recursive onFJAnim can start the next
                // banner.
                booFJAnim = false;
                linkedList.removeFirst();

                if (linkedList.size() != 0) {
                    onFJAnim();
                }
            }
        });
    }

    //新进商品动画
    private void onNewGoodsAnim() {
        // Shows the first new goods item, with title, price and image, when the queue is non-empty
        // and no banner is running.
        if (newGoodsList.size() != 0 && !booNewGoodsAnim) {
            booNewGoodsAnim = true;

            linNewGoods.setVisibility(View.VISIBLE);
            linNewGoods.startAnimation(newGoodsAnim);
            mNewGoodsTitle.setText(newGoodsList.get(0).getTitle());
            mNewGoodsPrice.setText("¥ " + newGoodsList.get(0).getPrice() + "");

            if (getActivity() != null) {
                // Loads the image at 100 by 100 with a placeholder, prefixing ZZHT_URL_TEST to the
                // stored path.
                Glide.with(mContext)
                        .load(ZzhtConstants.ZZHT_URL_TEST + newGoodsList.get(0).getImgurl())
                        .placeholder(R.drawable.zhanweitu)//缺省图
                        .error(R.drawable.zhanweitu)//错误图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(100, 100)
                        .dontAnimate()
                        .into(mNewGoodsIcon);
            }
        }

        // Like the order banner, ending drops the head and chains to the next item while the
        // fragment is attached.
        newGoodsAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                booNewGoodsAnim = false;
                newGoodsList.removeFirst();
                if (getActivity() != null && newGoodsList.size() != 0) {
                    onNewGoodsAnim();
                }
            }
        });
    }

    /**
     * Hides the keyboard using the input's window token.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editMess.getWindowToken(), 0);
    }

    /**
     * Slides the header down from above and the left block in from the left over 300 ms, undoing
     * animateToHide.
     */
    private void animateToShow() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", -linTopView.getHeight(), 0);
        // With the strip collapsed, topGoodsHide runs first with duration 0.
        if(isGood){
            topGoodsHide(0);
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX", -linLiveLeiMu.getWidth(), 0);
        animatorSetShow.playTogether(leftAnim, topAnim);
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
        // Starts only when no other header animation is running; otherwise the request is dropped.
        if (!isOpen) {
            animatorSetShow.start();
        }
    }

    /**
     * Expands the strip by sliding the header and left block from minus the strip height back to 0
     * over 300 ms.
     */
    private void topGoodShow() {
        isGood = false;

        ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", -showLin.getHeight(), 0);
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", -showLin.getHeight(), 0);

        topGoodsAnimatShow.playTogether(topAnim, topAnim2);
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
     * Slides the header up out of view and the left block off to the left. With header 200 px and
     * strip 80 px, an expanded strip moves from 0 to -200 and a collapsed one from -120 to -200.
     */
    private void animateToHide() {
        ObjectAnimator topAnim;
        if (!isVGGood) {
            topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0, -linTopView.getHeight());
        } else {
            topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", -(linTopView.getHeight()-showLin.getHeight()),-linTopView.getHeight());
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX", 0, -linLiveLeiMu.getWidth());
        animatorSetHide.playTogether(leftAnim, topAnim);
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
     * Collapses the strip by moving the header and left block up by the strip height. The toggle
     * passes 300 ms, and animateToShow passes 0 for an instant jump.
     */
    private void topGoodsHide(int duration) {
        isGood = true;

        ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0, -showLin.getHeight());
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", 0, -showLin.getHeight());

        topGoodsAnimatHide.playTogether(topAnim, topAnim2);
        topGoodsAnimatHide.setDuration(duration);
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
     * When the keyboard appears, the panel is hidden and panel mode is cleared; keyboard hiding
     * does nothing.
     */
    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linPanelRoot.setVisibility(View.GONE);
                isShow = false;
            }

            @Override
            public void keyBoardHide(int height) {
            }

        });
    }

    /**
     * Forces the keyboard up 100 ms later through the handler, after the panel has been hidden.
     */
    private void showKeyboard() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editMess, InputMethodManager.SHOW_FORCED);
            }

        }, 100);
    }

    /**
     * Adds the quick-phrase fragment on first call and shows it on later ones, using the child
     * fragment manager so it follows this fragment's lifecycle.
     */
    private void setSelect() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个事务
        if (mShortcutTermFragment == null) {
            mShortcutTermFragment = new ShortcutTermFragment();
            transaction.add(R.id.kjyy_content, mShortcutTermFragment);
        } else {
            transaction.show(mShortcutTermFragment);
        }
        transaction.commit();//提交
    }

    /**
     * Builds the gift dialog once, full width at the bottom, and reuses it. The gift list it shows
     * is the one held in listGift at first creation.
     */
    private void showLiveGift() {
        if (liveGiftDialog == null) {
            liveGiftDialog = new LiveGiftDialog(getActivity(), R.style.zbdialog2, listGift);
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = liveGiftDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);

            liveGiftDialog.show();
        } else {
            liveGiftDialog.show();
        }

        // The dismiss listener is reinstalled on each show and restores the bottom bar.
        liveGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                linBomView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads this live's coupons and slides them in. After an addLivesCoupons message only coupons
     * missing from couponList2 are shown; otherwise the snapshot is replaced and all are shown.
     */
    private void initCoupon() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Writes the class field url, which no other shown method reads.
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/listByUid?liveId="+CurLiveInfo.getLiveId()+"&inFlag=" + 1;
        JsonRes.getServiceData(params, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                JSONArray strData = null;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(string);

                    strData = jsonObject.getJSONArray("couponList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cleared even when parsing failed, in which case both lists stay empty until the
                // next successful load.
                couponList.clear();
                if (strData != null) {
                    List<LiveStartCouponBean> stCPList = JSON.parseArray(strData.toString(), LiveStartCouponBean.class);
                    couponList.addAll(stCPList);

                    // removeAll relies on LiveStartCouponBean.equals to match coupons between
                    // loads.
                    if(isAddCP){
                        stCPList.removeAll(couponList2);
                        setLiveCouponAnim(stCPList);
                    }else {
                        couponList2.clear();
                        couponList2.addAll(stCPList);
                        setLiveCouponAnim(stCPList);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Queues one code-49 slide per coupon and clears isAddCP, so the next reload counts as a
     * normal load.
     */
    private void setLiveCouponAnim(List<LiveStartCouponBean> couponList) {
        isAddCP = false;
        if (couponList != null && !couponList.isEmpty()) {
            int size = couponList.size();
            Message msg;
            for (int i = 0; i < size; i++) {
                final LiveStartCouponBean bean = couponList.get(i);
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 49;
                // The first coupon is sent at once; every later one is delayed by the same 6000
                // ms, so with three coupons the second and third both arrive at 6 s.
                if (i == 0) {
                    mHandler.sendMessage(msg);
                } else {
                    final Message finalMsg = msg;
                    // These delayed posts go through mHandler, so onDestroy's
                    // removeCallbacksAndMessages cancels them.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendMessage(finalMsg);
                        }
                    }, 6000);
                }
            }
        }
    }

    /**
     * Colours the send button by whether the input has text.
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence reported before the change; afterTextChanged reads its length.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 0) {
                btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            } else {
                btnSend.setTextColor(getResources().getColor(R.color.colorGray2));
            }
        }
    }

    /**
     * Scale bounce for one view: 1.3 to 1.0 on both axes over 300 ms with overshoot.
     */
    public class ZanAnim {
        private Animator lastAnimator = null;

        public void start(View view) {

            // Listeners are removed before end and cancel, so stopping the old bounce fires no
            // callbacks and the new one starts from a clean state.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }

            // Both axes start at 1.3 and settle at 1.0, so each tap restarts the pop from full
            // size.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);


            AnimatorSet animSet = new AnimatorSet();
            lastAnimator = animSet;
            animSet.setDuration(300);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(anim1, anim2);
            animSet.start();
        }
    }
}
