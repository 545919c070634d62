/*
 * A screen overlay for a recorded live video: it shows host info, goods lists, chat, likes,
 * coupons and a seek bar on top of a player that it drives through EventBus events. onCreateView
 * fetches the live details by id. When they arrive, handler message 55 fills the shared
 * CurLiveInfo, builds the goods lists and share text, and joins the IM group, or creates one when
 * the live has no chat id. User actions become JSON text messages sent to the group or
 * PlayBackEventBus events sent to the player. Incoming group text is parsed by refreshTextListView
 * into chat rows that DealHandler flushes on the main thread. Simulated audience entries come from
 * the server and are replayed on a random timer until onDestroy cancels the Timer.
 */
package com.mirerex.zzht.fragment.liveplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.adapters.ChatMsgListAdapter;
import com.tencent.qcloud.suixinbo.model.ChatEntity;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.LiveInfoJson;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LiveHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.EnterQuiteRoomView;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LiveView;
import com.tencent.qcloud.suixinbo.views.customviews.HeartLayout;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.LiveTopGoodsAdapter;
import com.mirerex.zzht.adapter.LiveTopIconAdapter;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveFictitiousBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PlayBackEventBus;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.SellerBean;
import com.mirerex.zzht.bean.ShortcutTermBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZFBean;
import com.mirerex.zzht.fragment.ShortcutTermFragment;
import com.mirerex.zzht.fragment.firstpage.live.LiveGoodsAdapter;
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
import com.mirerex.zzht.utils.TimeUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;
import com.mirerex.zzht.utils.imutils.ChatPresenter;
import com.mirerex.zzht.utils.imutils.ChatView;
import com.mirerex.zzht.utils.liveutils.JoinLiveHelper;
import com.mirerex.zzht.utils.net.api.MultiApi;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.CouponInVideoDialog;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.utils.ui.VideoUserInfoDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for the room, live and chat presenters; EnterRoomComplete and refreshText are
 * the callbacks that change the screen. Screen state lives in fields shared by click handlers,
 * EventBus subscribers and DealHandler, which all run on the main thread except changeBtState,
 * whose subscription names no thread mode.
 */
public class PlayBackRightFragment extends BaseFragment implements View.OnClickListener,EnterQuiteRoomView,LiveView,ChatView{
	/**
	 * Handled by DealHandler, which calls doRefreshListView again; this is what keeps the chat
	 * flush loop going.
	 */
	private final static int REFRESH_LISTVIEW = 5;
	/**
	 * Delay in milliseconds between chat flushes scheduled on mTimer by doRefreshListView.
	 */
	private final static int MINFRESHINTERVAL = 500;
	private final static int ClOSE_IMSDK = 2;
	private final static int TIMEOUT_INVITE = 3;
	/**
	 * Posted by the auto-scroll runnable every 3000 ms; DealHandler advances the right-hand buy
	 * list by one row for each message.
	 */
	private static final int RECYCLER_BUY_MSG = 2333;

	private Context mContext;
	/**
	 * Every entry is reset to zero quantity and the default size label after an order succeeds,
	 * and the list is cleared before the activity finishes.
	 */
	private List<GoodsEntity> goodsEntityList = new ArrayList<>();	
	/**
	 * Tracks the play/pause button: each tap flips it and posts event 6 or 7; changeBtState can
	 * force it back to false.
	 */
	private boolean isPS = false;
	/**
	 * Becomes true only when initShare finds a "playback-share" entry; until then the share button
	 * shows a toast instead of the dialog.
	 */
	private boolean isshare = false;
	/**
	 * Share configuration taken from MySelfInfo; initShare reloads it from JsonRes when it is
	 * null.
	 */
	private List<WLPZBean> pzList = null;
	/**
	 * Goods converted by initData; the top strip adapter and the right-hand buy list adapter both
	 * hold this same list, and item clicks index into it by position.
	 */
	private List<GoodEntity> mList = new ArrayList<>();
	private TextView numberPurchases;
	private PreviewBean bean = null;
	/**
	 * Replaced with CurLiveInfo.getLiveId() in onCreateView; it goes into URLs and is parsed with
	 * Integer.valueOf or parseInt in several places, so it must hold digits.
	 */
	private String liveId = "00";
	private Button btnBack;
	private FrameLayout allFramlayout, flbuyList;
	private HeartLayout mHeartLayout;
	private ImageView mHeadIcon;
	private Button butHeadFollow;

	private MultiApi mMultiApi;
	private ImageButton  imgButInputVoice;
	private InputMethodManager imm;
	private String url = "";
	private Button btnShare, btnStop;

	private LinearLayout linBomInputView ,linPanelRoot;

	private Animation feijiAnim, operatingAnimleft, yanchi1miao, operatingAnimleft2, operatingAnimleft3;

	private String strTitle,strSubtitle,strUrl,strId,strImgurl,strTitleBuff;
	/**
	 * Busy flag shared by all four top-area animator sets: each listener sets it on start and
	 * clears it on end, and a new animation is not started while it is true.
	 */
	private boolean isOpen;
	
	private List<String> iconList = new ArrayList<>();
	private LiveTopIconAdapter iconAdapter;
	private Button btnSend;
	private EditText editMess;
	private BackDialog backDialog;
	private LinearLayout showLin; // the top goods layout
	private Button showRecy; //控制显隐商品列表
	/**
	 * True while the top goods strip is hidden; toggled by the play_show_recy button and also set
	 * when the live has no goods.
	 */
	private boolean isVGGood = false;
	/**
	 * Set by topGoodsHide and cleared by topGoodShow; animateToShow reapplies the hidden offset
	 * instantly when it is true.
	 */
	private boolean isGood = false;

	private TextView mVideoTime;

	// 顶部商品列表
	private LiveTopGoodsAdapter topGoodsadapter;

	/**
	 * Limits likes to one sent praise message per window: set when a like is sent and cleared when
	 * zanTime finishes 10 seconds later.
	 */
	private boolean isZan = false;
	/**
	 * Queue of buyer names for the order popup; onFJAnim shows the head of the queue and removes
	 * one name each time the animation ends.
	 */
	private LinkedList<String> linkedList = new LinkedList<>();

	/**
	 * True while the order popup animation is running, so a new order is queued instead of
	 * restarting the animation.
	 */
	private boolean booFJAnim = false;
	private boolean booNewGoodsAnim = false;
	private int intOrder = 0;
	private int intAnal = 0;
	/**
	 * Range handed to setAnalYsis; the wait between simulated audience events is
	 * setRandom(intLiveTime) plus 5 seconds.
	 */
	private int intLiveTime =  5;
	/**
	 * Simulated audience not yet shown as entering; setAnalYsisIM moves an entry from here into
	 * speakList when it enters.
	 */
	private List<LiveFictitiousBean> getIntoList = new ArrayList<LiveFictitiousBean>();
	/**
	 * Simulated users who have entered and may still speak; each is removed after it speaks once.
	 */
	private List<LiveFictitiousBean> speakList = new ArrayList<LiveFictitiousBean>();

	private TextView textFJName,textAddress;

	/**
	 * These animator sets are reused across calls; each call replaces their child animators and
	 * adds another listener.
	 */
	private AnimatorSet animatorSetHide = new AnimatorSet();
	private AnimatorSet animatorSetShow = new AnimatorSet();

	private AnimatorSet topGoodsAnimatHide = new AnimatorSet();
	private AnimatorSet topGoodsAnimatShow = new AnimatorSet();
	private Dialog mDetailDialog;


	private TextView zxNum;
	private TextView ddNum;

	private TextView textLeiji;
	private String strIcon;

	/**
	 * Built just before sending the order, enter and praise messages; jsonEnterRoom is also reused
	 * by the simulated audience code.
	 */
	private JSONObject jsonOderSuccess,jsonEnterRoom,jsonPraise;

	private LiveHelper mLiveHelper;

	private RecyclerView recyclerBuy;
	private LinearLayout mHostLayout,linFJ,linJiaZai,linLiveLeiMu;
	private TextView mHostNameTv;
	private ShareWithCancelDialog shareDialog;
	private TextView play_zz_id;

	private LinearLayout play_ll_icon_layout;
	private TextView tv_no_comm;
	private JoinLiveHelper mEnterRoomHelper;
	private String strAddress;
	private NewLiveBuyDialog liveBuyDialog=null;
	private String strUserId="",strName="",strContent="";

	/**
	 * Backing list of the chat adapter; rows reach it only through handler message 302, which
	 * moves everything from mTmpChatList.
	 */
	private ArrayList<ChatEntity> mArrayListChatEntity;
	private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
	private ChatMsgListAdapter mChatMsgListAdapter;
	private ListView mListViewMsgItems;
	/**
	 * Only one flush task and one simulation task are pending at a time; each is cancelled before
	 * a new one is scheduled on mTimer.
	 */
	private TimerTask mTimerTask = null;
	private TimerTask mIMTask = null;
	/**
	 * Set to null in onDestroy after cancel, so doRefreshListView and setAnalYsis check it for
	 * null before scheduling.
	 */
	private Timer mTimer = new Timer();
	private HorizontalListView recyclerView,play_icon_recyclerview;

	private int thumbUp = 0;

	/**
	 * True while the input area is in panel mode rather than keyboard mode; the keyboard listener
	 * resets it to false when the keyboard appears.
	 */
	private boolean isShow=false;

	private  LinearLayout linTopView;
	private String strDD;

	private View view;

	private List<LiveStartCouponBean> couponList = new ArrayList<>();
	private TextView tvCouponPrice;
	private TextView tvCouponLimit;
	private LinearLayout llCouponAnimLayout;

	private TextView tvCurrTime, tvDuration;
	private Button userBtmSendMsg;
	private SeekBar mProBar;
	private ChatPresenter presenter;
	/**
	 * Duration in milliseconds taken from event type 3; the seek bar uses it to turn a progress
	 * value into a playback position.
	 */
	private long mMediaDuration = 0L;
	/**
	 * Runs for 10000 ms with 1000 ms ticks; its onFinish reopens the like throttle.
	 */
	private TimeCounts zanTime = new TimeCounts(10000L, 1000L);
	/**
	 * Created with the fragment on the main thread, so its messages and posted runnables run on
	 * the main looper.
	 */
	private DealHandler mHandler = new DealHandler(this);
	/**
	 * Rows for the buy dialog built by handler message 55, one per goods item; the dialog receives
	 * this list, and onBuyBack resets its selections.
	 */
	private ArrayList<BuyListBean> buyList = new ArrayList<>();
	private BuyListBean buyListBean = null;
	private List<GoodsSizesEntity> goodsSizesList = null;
	private List<GoodsEntity> list = null;
	private String mUserId;
	private VideoUserInfoDialog mVideoDialog;
	private ShortcutTermFragment mShortcutTermFragment;



	private static final int UPDAT_WALL_TIME_TIMER_TASK = 1;


	/**
	 * Runs only for the exact string event "re_join_group": it rejoins the IM group and registers
	 * the viewer again with the server; other strings are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReJoinGroup(String result){
		// 网络重新连接时执行
		if(result!=null&&result.equals("re_join_group")){
			if (mEnterRoomHelper!=null){
				mEnterRoomHelper.joinIMRoom();
			}
			getYHGoLive();
		}
	}

	@Subscribe
	public void changeBtState(PlayBackEventBus bean) {
		boolean changeBtState = bean.isChangeBtState();
		if(changeBtState){
			isPS = false;
			btnStop.setBackgroundResource(R.drawable.stop_on);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_play_back_right, container, false);
		EventBus.getDefault().register(this);
		mContext = getActivity();
		mMultiApi = new MultiApi();

		initView();
		liveId = CurLiveInfo.getLiveId();
		mUserId = MySelfInfo.getInstance().getId();
		mEnterRoomHelper = new JoinLiveHelper(getActivity(),this);
		mLiveHelper = new LiveHelper(getActivity(),this);
		getLiveDe(liveId);
		initAnim();
		pzList = MySelfInfo.getInstance().getWlpzBeanList();
		initBackDialog();
		softKeyboardListnenr();

		presenter = new ChatPresenter(this, ""+CurLiveInfo.getHostID(), TIMConversationType.C2C);
		TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + CurLiveInfo.getHostID());
		presenter.start();
		initCoupon();
		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollow(FollowEvent event) {
		if (event.isOk()) {
			if (butHeadFollow != null) {
				butHeadFollow.setVisibility(event.isFollow() ? View.GONE : View.VISIBLE);
			}
			if (bean != null) {
				bean.getUserDTO().setIsFollow(event.isFollow() ? 1 : 0);
			}
			EventBus.getDefault().post(new FollowEventBean(event.getFolloweredId()+"", true));
		} else {
			ToastUtils.showShort(mContext, "关注失败");
		}

	}


	/**
	 * Binds every overlay view and routes clicks to onClick. The chat adapter wraps
	 * mArrayListChatEntity itself, so adding to that list and then calling notifyDataSetChanged is
	 * enough to show new rows. The coupon entry field civoupon is declared near the end of the
	 * class.
	 */
	private void initView() {

		// 播放区域中的个部件
		mListViewMsgItems= (ListView) view.findViewById(R.id.playback_im_listview);
		linJiaZai= (LinearLayout) view.findViewById(R.id.play_lin_jiazai);
		recyclerView= (HorizontalListView) view.findViewById(R.id.play_commodity_recy);
		recyclerBuy= (RecyclerView) view.findViewById(R.id.recycler_buy);
		tvCurrTime = (TextView) view.findViewById(R.id.tv_curr_time);
		tvDuration = (TextView) view.findViewById(R.id.tv_video_duration);

		imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		play_icon_recyclerview= (HorizontalListView) view.findViewById(R.id.play_icon_recyclerview);

		userBtmSendMsg= (Button) view.findViewById(R.id.playback_btm_send_msg);
		userBtmSendMsg.setOnClickListener(this);
		linBomInputView= (LinearLayout) view.findViewById(R.id.playback_input_view);

		btnSend = (Button) view.findViewById(R.id.live_confrim_btn);
		btnSend.setOnClickListener(this);
		editMess= (EditText) view.findViewById(R.id.live_input_message);

		// Recolours the send button as text is typed, through EditChangedListener.
		editMess.addTextChangedListener(new EditChangedListener());
		imgButInputVoice= (ImageButton) view.findViewById(R.id.live_input_voice);
		imgButInputVoice.setOnClickListener(this);
		linTopView= (LinearLayout) view.findViewById(R.id.play_top_lin);

		linPanelRoot= (LinearLayout) view.findViewById(R.id.playback_live_panel_root);

		allFramlayout = (FrameLayout) view.findViewById(R.id.play_all_ui);
		allFramlayout.setOnClickListener(this);

		linFJ= (LinearLayout) view.findViewById(R.id.play_lin_feiji);
		textFJName= (AutofitTextView) view.findViewById(R.id.play_feiji_textview);

		mHeartLayout = (HeartLayout) view.findViewById(R.id.play_heart_layout);

		showLin= (LinearLayout) view.findViewById(R.id.play_show_linear);
		showRecy= (Button) view.findViewById(R.id.play_show_recy);
		mHostLayout = (LinearLayout) view.findViewById(R.id.play_head_up_layout);
		mHeadIcon = (ImageView) view.findViewById(R.id.head_icon);
		textAddress = (TextView) view.findViewById(R.id.heart_address);
		mHostNameTv = (TextView) view.findViewById(R.id.host_name);
		butHeadFollow = (Button) view.findViewById(R.id.head_but_follow);

		linLiveLeiMu= (LinearLayout) view.findViewById(R.id.play_leiji_muqian);
		textLeiji= (TextView) view.findViewById(R.id.play_leiji);
		play_zz_id= (TextView) view.findViewById(R.id.play_zz_id);

		btnBack = (Button) view.findViewById(R.id.play_user_btm_back);
		btnShare = (Button) view.findViewById(R.id.play_user_btm_share);
		btnStop = (Button) view.findViewById(R.id.play_user__btm_stop_start);
		flbuyList = (FrameLayout) view.findViewById(R.id.fl_buy_list);
		numberPurchases = (TextView) view.findViewById(R.id.tv_number_purchases);

		llCouponAnimLayout = (LinearLayout) view.findViewById(R.id.live_anim_coupon);
		tvCouponPrice = (TextView) view.findViewById(R.id.live_buydialog_price);
		tvCouponLimit = (TextView) view.findViewById(R.id.live_buydialog_condition);

		play_ll_icon_layout= (LinearLayout) view.findViewById(R.id.play_ll_icon_layout);
		tv_no_comm= (TextView) view.findViewById(R.id.tv_no_comm);

		mProBar = (SeekBar) view.findViewById(R.id.progressbar_updown);
		mProBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		butHeadFollow.setOnClickListener(this);
		showRecy.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnStop.setOnClickListener(this);
		flbuyList.setOnClickListener(this);
		mHostLayout.setOnClickListener(this);

		mArrayListChatEntity = new ArrayList<>();

		mChatMsgListAdapter = new ChatMsgListAdapter(getActivity(), mListViewMsgItems, mArrayListChatEntity);
		mListViewMsgItems.setAdapter(mChatMsgListAdapter);
		civoupon = (CircleImageView)view.findViewById(R.id.civ_coupon_enter);
		civoupon.setOnClickListener(this);
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void shortcutTrem(ShortcutTermBean bean){
		editMess.setText(bean.getShortcutTerm());
		editMess.setSelection(bean.getShortcutTerm().length());
		btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void liveEventbus(ZFBean bean){
		try {
			jsonOderSuccess =new JSONObject();
			String strAdd=bean.getResult().substring(0,3);
			if(strAdd.equals("黑龙")){
				strAdd="黑龙江";
			}
			jsonOderSuccess.put("type","OderSuccess");
			jsonOderSuccess.put("UserId",MySelfInfo.getInstance().getId());
			jsonOderSuccess.put("UserName",MySelfInfo.getInstance().getNickName());
			jsonOderSuccess.put("UserIcon",MySelfInfo.getInstance().getIcon());
			jsonOderSuccess.put("Address",strAdd);
			jsonOderSuccess.put("showMessage","下单了");
			if(liveBuyDialog!=null){
				liveBuyDialog.dismiss();
			}
			int size=goodsEntityList.size();
			for (int i = 0; i <size; i++) {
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
		if (Nmsg.addElement(elem) == 0) {
			mLiveHelper.sendGroupText(Nmsg);
		}
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onBuyBack(PalyEventBean bean){
		if(liveBuyDialog!=null&&liveBuyDialog.isShowing()){
			liveBuyDialog.dismiss();
		}
		int size=buyList.size();
		for (int i = 0; i < size; i++) {
			buyList.get(i).setNum(0);
			buyList.get(i).setIscheck(false);
			buyList.get(i).setChecksize("规格");
			buyList.get(i).setChecksizeid(0);
		}
	}

	@Override
	public void EnterRoomComplete(int id_status, boolean succ) {
		if (succ) {
			mLiveHelper.initTIMListener(""+CurLiveInfo.getImID());
			mLiveHelper.sendGroupMessage(1, "");
			try {
				jsonEnterRoom=new JSONObject();
				jsonEnterRoom.put("type","enterRoom");
				jsonEnterRoom.put("UserId",MySelfInfo.getInstance().getId());
				jsonEnterRoom.put("UserName",MySelfInfo.getInstance().getNickName());
				jsonEnterRoom.put("UserIcon",MySelfInfo.getInstance().getIcon());
				jsonEnterRoom.put("showMessage","进入了");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			TIMMessage Nmsg = new TIMMessage();
			TIMTextElem elem = new TIMTextElem();
			elem.setText(jsonEnterRoom.toString());
			if (Nmsg.addElement(elem) == 0) {
				mLiveHelper.sendGroupText(Nmsg);

			}
		}
	}

	@Override
	public void QuiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo) {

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
		// A null text is dropped; every other text is parsed as JSON, with chat type 0.
		if (text != null)
			refreshTextListView(name, text, 0);
	}

	@Override
	public void refreshThumbUp() {

	}

	@Override
	public void refreshUI(String id) {

	}

	@Override
	public boolean showInviteView(String id) {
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

	@Override
	public void addWarningMsg() {

	}

	/**
	 * The displayed sender name comes from the JSON UserName, not from the name argument. The type
	 * field decides which values are copied into the shared str fields and which side effect runs.
	 * Only chatMessage, OderSuccess, enterRoom, praise, newGoods and largeGift produce a chat row,
	 * with the content prefixed by ":". Text that is not JSON or has no type throws JSONException,
	 * which is caught so no row is added, but the list is still made visible.
	 */
	public void refreshTextListView(String name, String context, int type) {
		ChatEntity entity = new ChatEntity();
		try {
			JSONObject jsonObject=new JSONObject(context);
			String strType=jsonObject.getString("type");
			if(strType.equals("chatMessage")){
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
				strIcon=jsonObject.optString("UserIcon");
				strUserId=jsonObject.optString("UserId");
			}else if(strType.equals("OderSuccess")){
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
				strAddress=jsonObject.optString("Address");
				// Each order queues the buyer's name twice, and onFJAnim removes one name per
				// finished animation, so one order plays the popup twice for the same name.
				linkedList.addLast(strName);
				linkedList.addLast(strName);
				if(getActivity()!=null){
					onFJAnim();
				}
			}else if(strType.equals("enterRoom")){
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
				strIcon=jsonObject.optString("UserIcon");
				if(getActivity()!=null){
					iconList.add(strIcon);
					// The whole list is reversed on every entry, so the order flips each time:
					// [a,b] plus c gives [c,b,a], and adding d then gives [d,a,b,c].
					Collections.reverse(iconList);
					mHandler.sendEmptyMessage(301);
				}
			}else if(strType.equals("praise")){
				// A received praise shows a heart locally and sends C2C message code 3 to the
				// host.
				mHeartLayout.addFavor();
				mLiveHelper.sendC2CMessage(3,"",CurLiveInfo.getHostID());
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");

			}else if(strType.equals("reActionLive")){

			}else if(strType.equals("roomClose")){
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
			}else if(strType.equals("newGoods")){
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
			}else if(strType.equals("largeGift")){
				strUserId=jsonObject.optString("UserId");
				strName=jsonObject.optString("UserName");
				strContent=jsonObject.optString("showMessage");
				entity.setContType("largeGift");
			}
			if(strType.equals("chatMessage")
					||strType.equals("OderSuccess")
					||strType.equals("enterRoom")
					||strType.equals("praise")
					||strType.equals("newGoods")
					||strType.equals("largeGift")){
				entity.setSenderName(strName);
				entity.setContext(":"+strContent);
				entity.setType(type);
				notifyRefreshListView(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mListViewMsgItems.setVisibility(View.VISIBLE);
	}

	/**
	 * Countdown behind the like throttle; only onFinish does any work, and it clears isZan unless
	 * the activity is finishing.
	 */
	class TimeCounts extends CountDownTimerUtil {
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if(!getActivity().isFinishing()){
				isZan = false;
			}
		}

		@Override
		public void onTick(long l) {


		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.play_head_up_layout:
				// When onIsLog() returns true, onInttentLogin runs instead of the action; the same
				// check guards following, sending text, buying and claiming coupons.
				if (ZZMainUtils.onIsLog()) {
					onInttentLogin();
				}else {
					showUserDialog();
				}
				break;
			// A tap on the overlay always adds a heart. If the input bar is open, it first closes
			// the keyboard and slides the top area back. A praise message goes out only when isZan
			// is false, and the 10 second countdown starts after the send.
			case R.id.play_all_ui:
				//爱心
				mHeartLayout.addFavor();
				if (linBomInputView.getVisibility()==View.VISIBLE) {
					hideKeyboard();
					animateToShow();
					linBomInputView.setVisibility(View.GONE);
					linPanelRoot.setVisibility(View.GONE);
				}
				if (!isZan) {
					isZan = true; //防止疯狂点击布局点赞
					try {
						jsonPraise=new JSONObject();
						jsonPraise.put("type","praise");
						jsonPraise.put("UserId",MySelfInfo.getInstance().getId());
						jsonPraise.put("UserName",MySelfInfo.getInstance().getNickName());
						jsonPraise.put("showMessage","点了赞");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					TIMMessage Nmsg = new TIMMessage();
					TIMTextElem elem = new TIMTextElem();
					elem.setText(jsonPraise.toString());
					if (Nmsg.addElement(elem) == 0) {
						mLiveHelper.sendGroupText(Nmsg);
						zanTime.start();
					}
				}
				break;

			case R.id.play_user__btm_stop_start:
				// 开始、暂停按钮
				if (!isPS) {
					isPS = true;
					btnStop.setBackgroundResource(R.drawable.start_on);
					EventBus.getDefault().post(new PlayBackEventBus(6));
				} else {
					isPS = false;
					btnStop.setBackgroundResource(R.drawable.stop_on);
					EventBus.getDefault().post(new PlayBackEventBus(7));
				}
				break;
			case R.id.play_show_recy:
				// When the strip is hidden it is made visible and slid down; otherwise it is slid
				// up over 300 ms and marked hidden.
				if (isVGGood) {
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
			case R.id.play_user_btm_back:
				// 结束播放
				if(goodsEntityList!=null) {
					goodsEntityList.clear();
				}
				getActivity().finish();
				getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
				break;
			case R.id.civ_coupon_enter:
				if (bean != null && bean.getUserDTO() != null) {
					showCouponList(bean.getUserDTO().getUserId() + "");
				}
				break;
			case R.id.head_but_follow:
				if (ZZMainUtils.onIsLog()) {
					onInttentLogin();
					return;
				}
				if (bean == null) {
					return;
				}
				String id = MySelfInfo.getInstance().getId();
				if (bean.getUserDTO() == null || TextUtils.isEmpty(id)){
					return;
				}
				int followedId = bean.getUserDTO().getUserId();
				if (id.equals(String.valueOf(followedId))) {
					ToastUtils.showShort(mContext, "您不能关注自己");
				} else {
					mMultiApi.follow(id, String.valueOf(followedId));
				}
				break;

			case R.id.live_input_voice:
				// The first tap switches to panel mode. When the panel is closed it hides the
				// keyboard and shows the panel 300 ms later through handler message 51, giving the
				// keyboard time to close. The second tap closes the panel and brings the keyboard
				// back. isShow is set back to false by the keyboard listener, not here.
				if (!isShow) {
					imgButInputVoice.setBackgroundResource(R.drawable.ic_keyboard_input);
					isShow = true;
					if(linPanelRoot.getVisibility()==View.GONE){
						hideKeyboard();
						if(mHandler!=null){
							mHandler.sendEmptyMessageDelayed(51,300);
						}
					}
				} else {
					imgButInputVoice.setBackgroundResource(R.drawable.ic_live_comment_nor);
					linPanelRoot.setVisibility(View.GONE);
					editMess.requestFocus();
					showKeyboard();
				}
				break;
			case R.id.live_confrim_btn:
				if (ZZMainUtils.onIsLog()) {
					onInttentLogin();
				}else {
					// Empty input is ignored; sendText rejects text over 160 UTF-8 bytes.
					if (editMess.getText().length() > 0) {
						if(getActivity()!=null){
							sendText(editMess.getText()+"");
						}
					}
				}
				break;
			case R.id.playback_btm_send_msg:
				//输入框
				animateToHide();
				linBomInputView.setVisibility(View.VISIBLE);
				editMess.requestFocus();
				InputMethodManager ims = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				ims.showSoftInput(editMess, 0);
				break;
			case R.id.fl_buy_list:
			case R.id.play_user_btn_buy:
				if (ZZMainUtils.onIsLog()) {
					onInttentLogin();
				}else {
					payDialog();
				}
				break;
			case R.id.play_user_btm_share:
				// 是否分享
				if(!isshare){
					ToastUtils.showShort(mContext);
				}else{
					shareDialog = new ShareWithCancelDialog(mContext,
							R.style.floag_dialog, getActivity(), strTitle, strSubtitle,strUrl, strId,
							strImgurl, 3);
					Window dlgwin = shareDialog.getWindow();
					WindowManager.LayoutParams lp = dlgwin.getAttributes();

					dlgwin.setGravity(Gravity.BOTTOM);
					lp.width = JsonScreenUtils.getScreenWidth(mContext);
					dlgwin.setWindowAnimations(R.style.mystyle); //添加动画

					shareDialog.show();
				}
				break;
		}
	}

	/**
	 * Only one coupon dialog exists at a time; it shows the coupons loaded by requestData for the
	 * host's seller id.
	 */
	private void showCouponList(String sellerId) {
		if (mCouponDialog != null) {
			mCouponDialog.dismiss();
		}
		mCouponDialog = new CouponInVideoDialog(mContext);
		mCouponDialog.setUserInfo(mUserId, sellerId, coupons);
		mCouponDialog.show();
	}

	private void  showKeyboard(){
		// The forced soft input request runs 100 ms later on mHandler, after the panel has been
		// hidden.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editMess, InputMethodManager.SHOW_FORCED);
			}
		}, 100);
	}


	private void zbContDailog() {
	}


	/**
	 * Does nothing until the live details are loaded into bean, and assumes bean has a user
	 * object. A blank host nickname becomes an empty string and a blank icon becomes the default
	 * icon. Any showing dialog is dismissed and replaced. The new dialog gets buyList and
	 * couponList, is 460 dp tall and opens at the bottom.
	 */
	private void payDialog(){
		if (bean==null) {
			return;
		}
		String nick_name = "";
		String icon_ = ZzhtConstants.DEFAULT_ICON;
		if (!StringUtils.isBlank(bean.getUserDTO().getNickname())) {
			nick_name = bean.getUserDTO().getNickname();
		}
		if (!StringUtils.isBlank(bean.getUserDTO().getIcon())) {
			icon_ = bean.getUserDTO().getIcon();
		}
		if (liveBuyDialog != null && liveBuyDialog.isShowing()) {
			liveBuyDialog.dismiss();
			liveBuyDialog = null;
		}
		liveBuyDialog = new NewLiveBuyDialog(getActivity(), R.style.host_info_dlg, buyList, getActivity(),
				bean.getLiveId(), bean.getUserDTO().getUserId(), "zb", nick_name, icon_, 1,couponList);
		liveBuyDialog.setIsLive(2);
		liveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext, 460), Gravity.BOTTOM);
		liveBuyDialog.setAnimation(R.style.mystyle);
		liveBuyDialog.show();
	}


	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlayBack(PlayBackEventBus eventBus) {
		switch (eventBus.getEventType()) {
			case 1:
				if(goodsEntityList!=null) {
					goodsEntityList.clear();
				}
				getActivity().finish();
				getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
				break;
			case 3:
				mMediaDuration = eventBus.getMediaDuration();
				tvDuration.setText(TimeUtils.time2Second(mMediaDuration));
				break;
			case 4:
				mProBar.setProgress(eventBus.getMediaPostion());
				tvCurrTime.setText(TimeUtils.time2Second(eventBus.getCurrPosition()));
				break;
			case 5:
				quiteLivePassively();
				break;
			case 10:
				if (liveBuyDialog != null) {
					liveBuyDialog.show();
				} else {
					payDialog();
				}
			default:
				break;

		}
	}

	/**
	 * Builds two dialogs up front: the back dialog, whose left button finishes the activity and
	 * whose right button only dismisses it, and the summary dialog, which cannot be cancelled and
	 * whose counters quiteLivePassively fills.
	 */
	private void initBackDialog() {
		backDialog = new BackDialog(mContext,0, R.style.zbdialog,getString(R.string.str_determine_back),
				getString(R.string.str_finish_watch),getString(R.string.str_continue_watch));
		backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {

			@Override
			public void onLeftClick() {
				backDialog.dismiss();
				if(goodsEntityList!=null) {
					goodsEntityList.clear();
				}
				getActivity().finish();
				getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
			}

			@Override
			public void onRithtClick() {
				backDialog.dismiss();
			}

		});

		mDetailDialog = new Dialog(getActivity(),R.style.dialog);
		mDetailDialog.setContentView(R.layout.dialog_live_detail);
		mDetailDialog.setCancelable(false);
		TextView tvCancel = (TextView)mDetailDialog.findViewById(R.id.btn_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDetailDialog.dismiss();
				getActivity().finish();
				getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		zxNum= (TextView) mDetailDialog.findViewById(R.id.live_zixunshu);
		ddNum= (TextView) mDetailDialog.findViewById(R.id.live_dingdanshu);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		zanTime.cancel();
		mTimer.cancel();
		presenter.stop();
		mIMTask = null;
		mTimer = null;
		mEnterRoomHelper.quiteLive();  //退出房间
		MyZbAllLivePerActivity3.strType2="zb";

		if(runnable!=null){
			mHandler.removeCallbacks(runnable);
		}
		EventBus.getDefault().unregister(this);
	}

	private void getLiveDe(String id){
		// A user who is not logged in is sent as userId 0; a non-empty id must be numeric for
		// Integer.valueOf.
		int userId = 0;
		if (!TextUtils.isEmpty(mUserId)) {
			userId = Integer.valueOf(mUserId);
		}

		RequestParams rp = new RequestParams();
		String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/"+id+"?userId="+userId+"&"+SplaActivity.URL_DEVICE_INFO;
		Log.e("sssd","liveid"+liveId);
		JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
			@Override
			public void onError(int code, String string) {

			}

			@Override
			public void onSuccess(String string) {
				if (string != null) {
					try {
						JSONObject jsonObject = new JSONObject(string);
						int resCode = jsonObject.getInt("res_code");
						if (resCode == 200) {
							//成功获取数据
							JSONObject obj = jsonObject.getJSONObject("datas");
							bean = JSON.parseObject(obj.toString(), PreviewBean.class);
							// Parsing happens on the callback, but all screen work is handed to
							// handler message 55; any res_code other than 200 and any network
							// error leave the screen without details.
							mHandler.sendEmptyMessage(55);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Loads the slide animations with a linear interpolator, and fillAfter keeps each view at its
	 * final frame. When operatingAnimleft ends it also hides the top goods strip, which the
	 * no-goods path in message 55 relies on.
	 */
	private void initAnim(){
		operatingAnimleft2 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom);
		LinearInterpolator lin5 = new LinearInterpolator();
		operatingAnimleft2.setInterpolator(lin5);
		operatingAnimleft2.setFillAfter(true);

		yanchi1miao = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom2);
		LinearInterpolator lin6 = new LinearInterpolator();
		yanchi1miao.setInterpolator(lin6);
		yanchi1miao.setFillAfter(true);

		operatingAnimleft = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top);
		LinearInterpolator lin4 = new LinearInterpolator();
		operatingAnimleft.setInterpolator(lin4);
		operatingAnimleft.setFillAfter(true);

		operatingAnimleft3 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top2);
		LinearInterpolator lin3= new LinearInterpolator();
		operatingAnimleft3.setInterpolator(lin3);
		operatingAnimleft3.setFillAfter(true);

		operatingAnimleft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (recyclerView!=null){
					recyclerView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		feijiAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.feiji_anim);
		LinearInterpolator lin2 = new LinearInterpolator();
		feijiAnim.setInterpolator(lin2);
		feijiAnim.setFillAfter(true);
	}

	/**
	 * Slides the coupon banner in from the right screen edge over 3000 ms and back out over
	 * another 3000 ms, 6000 ms in all. Tapping the banner claims this coupon by its id after the
	 * login check.
	 */
	private void showCouponAnim(final LiveStartCouponBean bean) {
		tvCouponPrice.setText("" + bean.getMoney());
		tvCouponLimit.setText("满" + bean.getMinCharge() + "元可用");

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(llCouponAnimLayout, "translationX",JsonRes.getScreenWidth(mContext), 0);
		anim.setDuration(3000);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(llCouponAnimLayout, "translationX",0, JsonRes.getScreenWidth(mContext));
		anim2.setDuration(3000);
		set.play(anim).before(anim2);
		set.start();

		llCouponAnimLayout.setVisibility(View.VISIBLE);

		llCouponAnimLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ZZMainUtils.onIsLog()) {
					onInttentLogin();
					return;
				}
				getCoupon(bean.getCoupon_id());
			}
		});

	}

	/**
	 * Looks for the "playback-share" entry in pzList and builds the share fields from it: the live
	 * title, the first configured URL or an empty string, the live id and the cover image URL. The
	 * subtitle template's {nickname}, {address} and {title} are replaced from bean, so "{nickname}
	 * at {address}" becomes "A at B" for nickname A and address B. When pzList is null it is
	 * reloaded and stored, a toast is shown, and sharing stays off for this call.
	 */
	private void initShare() {
		if(pzList!=null) {
			int size=pzList.size();
			for (int i = 0; i <size; i++) {
				if (pzList.get(i).getName().equals("playback-share")){
					strTitle = CurLiveInfo.getLiveTitle();
					strTitleBuff = pzList.get(i).getSubtitle();
					if (pzList.get(i).getUrls().size() != 0){
						strUrl = pzList.get(i).getUrls().get(0);
					}else{
						strUrl = "";
					}
					strId = bean.getLiveId()+"";
					strImgurl = ZzhtConstants.ZZHT_URL_TEST+bean.getCoverImagePath();
					isshare=true;
					if(strTitleBuff.contains("{nickname}")){
						strTitleBuff=strTitleBuff.replace("{nickname}",bean.getUserDTO().getNickname());
					}
					if(strTitleBuff.contains("{address}")){
						strTitleBuff=strTitleBuff.replace("{address}",bean.getUserDTO().getAddress());
					}
					if(strTitleBuff.contains("{title}")){
						strTitleBuff=strTitleBuff.replace("{title}",bean.getSubject());
					}

					strSubtitle=strTitleBuff;
				}
			}
		}else {
			pzList=JsonRes.getInstance(mContext).getWLPZ();
			MySelfInfo.getInstance().setWlpzBeanList(pzList);
			ToastUtils.showShort(mContext,"网络配置错误，请重试");
		}
	}

	/**
	 * Auto-scroll task for the right-hand buy list; it posts RECYCLER_BUY_MSG and reschedules
	 * itself every 3000 ms until DealHandler or onDestroy removes it.
	 */
	private Runnable runnable;
	/**
	 * Called from message 55 once bean and CurLiveInfo are filled; it returns early when the
	 * activity is gone or the fragment is detached. It shows the host, turns each goods item into
	 * a GoodEntity for both lists, starts the auto-scroll, wires item clicks to the goods detail
	 * screen, registers the viewer and fetches the audience count.
	 */
	private void initData() {
		if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
			return;
		}
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// The avatar URL comes from CurLiveInfo, which message 55 set just before this call.
		GlideUtils.loadHeadImage(getActivity(), CurLiveInfo.getHostAvator(),mHeadIcon);
		if(bean.getUserDTO()!=null){
			if(bean.getUserDTO().getUserId()!=0){
				play_zz_id.setText(getString(R.string.str_zzh, bean.getUserDTO().getUserId()));
				play_zz_id.setVisibility(View.VISIBLE);
			}else{
				play_zz_id.setVisibility(View.GONE);
			}
			mHostNameTv.setText(bean.getUserDTO().getNickname());
			textAddress.setText(CurLiveInfo.getAddress());
		}

		if (bean.getGoods()!= null && !bean.getGoods().isEmpty()) {
			//获取带货商品
			for (int i = 0; i < bean.getGoods().size(); i++) {
				GoodEntity goodEntity = new GoodEntity();
				goodEntity.setTitle(bean.getGoods().get(i).getName());
				goodEntity.setPrice(bean.getGoods().get(i).getActualPrice()+"");
				String url = ZzhtConstants.DEFAULT_ICON;
				GoodsEntity newCommBean = bean.getGoods().get(i);
				// Image choice: when the item has a positive supplier goods id and supplier
				// images, the first non-empty thumbnail wins. Otherwise the first goods image is
				// used. When neither gives one, the default icon stays.
				if (newCommBean != null) {
					if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null
							&& newCommBean.getSupplierGoodsImages().size() > 0) {
						for (GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
							if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
								url = supplierGoodsImagesBean.getThumbnail();
								break;
							}
						}
					} else {
						if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
							url = newCommBean.getGoodsImages().get(0).getImgName();
						}
					}
				}
				goodEntity.setImgurl(url);
				goodEntity.setGoodsId(bean.getGoods().get(i).getGoodsId()+"");
				goodEntity.setStatusType(bean.getGoods().get(i).getStatus());
				goodEntity.setContent(bean.getGoods().get(i).getDetails());
				mList.add(goodEntity);
			}
		}
		topGoodsadapter = new LiveTopGoodsAdapter(getActivity(), mList);

		recyclerView.setAdapter(topGoodsadapter);


		// 右边的商品列表
		LinearLayoutManager manager = new LinearLayoutManager(getContext()){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyclerBuy.setLayoutManager(manager);
		LiveGoodsAdapter liveGoodsAdapter = new LiveGoodsAdapter(
				mContext, R.layout.item_home_live_commodity, mList);
		recyclerBuy.setAdapter(liveGoodsAdapter);
		Animation animation = AnimationUtils.makeInAnimation(getContext(), false);
		recyclerBuy.setAnimation(animation);
		recyclerBuy.setNestedScrollingEnabled(false);

		runnable = new Runnable() {
			@Override
			public void run() {

				mHandler.sendEmptyMessage(RECYCLER_BUY_MSG);
				mHandler.postDelayed(runnable, 3000);
			}
		};
		mHandler.postDelayed(runnable, 3000);

		liveGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
				intent.putExtra("strType", "zbgozb");
				// The picture already drawn in the tapped row is converted to bytes and passed as
				// the goodsImage extra.
				ImageView imageHead = (ImageView) view.findViewById(R.id.live_bom_img);
				if (imageHead != null) {
					Drawable drawable = imageHead.getDrawable();
					byte[] bytes = FileUtil.bitmap2Bytes(drawable);
					intent.putExtra("goodsImage",bytes);
				}
				intent.putExtra("type_way", "noyulan");
				intent.putExtra("goodsId", mList.get(position).getGoodsId());
				intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_PLAY);
				intent.putExtra("source_id", liveId);
				startActivity(intent);
				// Records the playback as the order source; Integer.valueOf needs liveId to be
				// numeric.
				ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_PLAY, Integer.valueOf(liveId));
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
				intent.putExtra("strType","zbgozb");
				ImageView imageHead = (ImageView)view.findViewById(R.id.live_bom_img);
				if(imageHead != null){
					Drawable drawable = imageHead.getDrawable();
					//获取图片的字节数组
					byte[] bytes = FileUtil.bitmap2Bytes(drawable);
					intent.putExtra("goodsImage",bytes);//将图片的字节数组放入intent中
				}
				intent.putExtra("type_way","noyulan");
				intent.putExtra("goodsId",mList.get(i).getGoodsId());// 带货商品id
				intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_PLAY);
				intent.putExtra("source_id", liveId);
				startActivity(intent);
				ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_PLAY, Integer.valueOf(liveId));
			}
		});
		getYHGoLive();
		getLiveAudiencesCount(liveId);
	}

	/**
	 * Shows the summary dialog with the order count held in strDD; if hqLiveOrederNum never stored
	 * a count, string concatenation prints "null" there.
	 */
	private void quiteLivePassively() {
		zxNum.setVisibility(View.GONE);
		ddNum.setText(getString(R.string.str_dds)+strDD+getString(R.string.str_order));
		mDetailDialog.show();
	}

	/**
	 * Fetches the order count for a live and writes it to strDD and to the same textLeiji label
	 * that getLiveAudiencesCount uses.
	 */
	public void hqLiveOrederNum(String hzliveId) {
		RequestParams requestParams = new RequestParams();
		String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/corder/"+hzliveId;
		JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {

			@Override
			public void onSuccess(String string) {
				try {
					JSONObject jsonObject = new JSONObject(string);
					if (jsonObject.getInt("res_code") == 200) {
						strDD=jsonObject.getInt("datas")+"";
						if(getActivity()!=null&&!getActivity().isFinishing()){
							textLeiji.setVisibility(View.VISIBLE);
							textLeiji.setText(getString(R.string.str_yishou)+jsonObject.getInt("datas"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(int code, String string) {

			}
		});

	}

	//累计人数
	public void getLiveAudiencesCount(String liveId) {
		// The label is shown only for a res_code of 200 with a count other than zero; errors are
		// ignored.
		RequestParams requestParams = new RequestParams();
		String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api//live/audiencesCount/"+liveId+"?type=2";
		JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {

			@Override
			public void onSuccess(String string) {
				if(getActivity()==null||getActivity().isFinishing()){
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(string);
					if (jsonObject.getInt("res_code") == 200) {
						int datas = jsonObject.getInt("datas");
						if (datas != 0) {
							textLeiji.setVisibility(View.VISIBLE);
							textLeiji.setText(getString(R.string.audiences_count, datas));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(int code, String string) {

			}
		});

	}

	//添加观众信息
	public void getYHGoLive() {
		RequestParams requestParams = new RequestParams();


	    requestParams.addHeader("Content-Type","application/x-www-form-urlencoded");
		requestParams.addFormDataPart("userId",MySelfInfo.getInstance().getId());
		requestParams.addFormDataPart("liveId",liveId);
		requestParams.addFormDataPart("userIcon",MySelfInfo.getInstance().getIcon());
		requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
		requestParams.addFormDataPart("type",0);
		url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/audience";

		JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {

			@Override
			public void onSuccess(String string) {
				try {
					JSONObject jsonObject = new JSONObject(string);
					if (jsonObject.getInt("res_code") == 200) {
						mHandler.sendEmptyMessage(31);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int code, String string) {

			}
		});
	}

	// 获取用户直播间
	public void getMyRoomNum() {
		RequestParams rp = new RequestParams();
		rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
		rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		String url;
		if (SplaActivity.URL_DEVICE_INFO.equals("")) {
			url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/room_id?" + "device_id=353661060399849&app_version=3.1.3&os_version=9.1&ac=wifi";
		} else {
			url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/room_id?" + SplaActivity.URL_DEVICE_INFO;
		}
		HttpRequest.get(url, rp, new StringHttpRequestCallback() {
			@Override
			protected void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					String strRoomNum = jsonObject.getString("datas");
					int intRoomNum = Integer.parseInt(strRoomNum);
					MySelfInfo.getInstance().setMyRoomNum(intRoomNum);
					createIMChatRoom();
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

	/**
	 * Creates an AVChatRoom group named after the stored room number. On success the group id
	 * becomes the chat id and the IM id, and is parsed as the room number, so it must be numeric.
	 * The id is then reported to the server and message 110 sends the enter-room messages. A
	 * failure is ignored.
	 */
	private void createIMChatRoom() {
		ArrayList<String> list = new ArrayList<>();
		TIMGroupManager.getInstance().createGroup("AVChatRoom", list, "this is a  test", "" + MySelfInfo.getInstance().getMyRoomNum(),
				new TIMValueCallBack<String>() {
					@Override
					public void onError(int i, String s) {

					}

					@Override
					public void onSuccess(String groupId) {
						MySelfInfo.getInstance().setChatId(groupId);
						CurLiveInfo.setRoomNum(Integer.parseInt(groupId));
						CurLiveInfo.setImID(groupId.toString());
						setVideoChatId();
						mHandler.sendEmptyMessage(110);
					}
				});
	}

	/**
	 * Tells the server which IM group belongs to this live; the response is not read, and nothing
	 * is sent if the fragment has no activity.
	 */
	private void setVideoChatId() {
		RequestParams requestParams = new RequestParams();
		url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/live/videoChatId";
		requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		requestParams.addFormDataPart("liveId", liveId);
		requestParams.addFormDataPart("videoChatId", CurLiveInfo.getImID());
		if (getActivity() != null) {
			JsonRes.getInstance(getActivity()).postServiceRes(requestParams, url, new JsonCallback() {
				@Override
				public void onSuccess(String string) {

				}

				@Override
				public void onError(int code, String string) {

				}
			});
		}
	}

	/**
	 * Text is limited to 160 UTF-8 bytes: 60 three-byte CJK characters give 180 bytes and are
	 * rejected with a toast, while 160 ASCII characters pass. The input box is cleared only after
	 * the element is added and the message is sent to the group.
	 */
	public void sendText(String msg){


		JSONObject jsonMes=null;
		if(msg.length()==0){
			return;
		}else{
			try {
				byte[] byte_num=msg.getBytes("utf8");
				if(byte_num.length>160){
					Toast.makeText(getActivity(),"字数太多了",Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}
			try {
				jsonMes=new JSONObject();
				jsonMes.put("type","chatMessage");
				jsonMes.put("UserId",MySelfInfo.getInstance().getId());
				jsonMes.put("UserName",MySelfInfo.getInstance().getNickName());
				jsonMes.put("UserIcon",MySelfInfo.getInstance().getIcon());
				jsonMes.put("showMessage",msg);


			} catch (JSONException e) {
				e.printStackTrace();
			}

			TIMMessage Nmsg = new TIMMessage();
			TIMTextElem elem = new TIMTextElem();
			elem.setText(jsonMes.toString());
			if (Nmsg.addElement(elem) == 0) {
				editMess.setText("");
				mLiveHelper.sendGroupText(Nmsg);

			}
		}

	}


	/**
	 * Static, with only a weak reference to the fragment, so queued messages do not keep it alive.
	 * Messages are dropped once the fragment is collected or detached.
	 */
	static class DealHandler extends Handler {
		WeakReference<PlayBackRightFragment> wrffs;

		DealHandler(PlayBackRightFragment f) {
			wrffs = new WeakReference<>(f);
		}
		@Override
		public void handleMessage(Message msg) {
			if (wrffs.get() == null || wrffs.get().isDetached()) {//退出后消息处理
				return;
			}
			PlayBackRightFragment playBackRightFragment = wrffs.get();
			super.handleMessage(msg);
			switch (msg.what) {
				case ClOSE_IMSDK:
					playBackRightFragment.mLiveHelper.perpareQuitRoom(false);
					playBackRightFragment.mEnterRoomHelper.quiteLive();
					break;
				case TIMEOUT_INVITE:
					String id = msg.obj + "";
					playBackRightFragment.cancelInviteView(id);
					//发送取消邀请消息
					playBackRightFragment.mLiveHelper.sendGroupMessage(2057, id);
					break;
				case RECYCLER_BUY_MSG:
					// Each tick scrolls to the row after the first visible one; once that index
					// reaches the item count, the runnable is removed and the list slides out.
					// With 3 items and row 2 first visible, 3 < 3 fails, so the list hides.
					int childCount = playBackRightFragment.recyclerBuy.getAdapter().getItemCount();
					LinearLayoutManager layoutManager = (LinearLayoutManager) playBackRightFragment.recyclerBuy.getLayoutManager();
					int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
					if (firstVisibleItemPosition + 1 < childCount) {
						playBackRightFragment.recyclerBuy.scrollToPosition(firstVisibleItemPosition + 1);
					} else {
						playBackRightFragment.mHandler.removeCallbacks(playBackRightFragment.runnable);
						playBackRightFragment.recyclerBuy.setAnimation(AnimationUtils.makeOutAnimation(playBackRightFragment.getContext(), true));
						playBackRightFragment.recyclerBuy.setVisibility(View.GONE);
					}
					break;
				case REFRESH_LISTVIEW:
					playBackRightFragment.doRefreshListView();
					break;
				case 31:
					playBackRightFragment.getServiceIcon();
					break;
				case 32:
					// The avatar row is shown only when at least one avatar was kept, but the
					// adapter is rebuilt in both cases.
					if (playBackRightFragment.iconList.size() > 0) {
						playBackRightFragment.play_icon_recyclerview.setVisibility(View.VISIBLE);
					}
					playBackRightFragment.iconAdapter = new LiveTopIconAdapter(playBackRightFragment.getActivity(), playBackRightFragment.iconList);
					playBackRightFragment.play_icon_recyclerview.setAdapter(playBackRightFragment.iconAdapter);
					break;
				case 49:
					LiveStartCouponBean bean = (LiveStartCouponBean)msg.obj;
					playBackRightFragment.showCouponAnim(bean);
					break;
				case 110:
					playBackRightFragment.mLiveHelper.initTIMListener(""+CurLiveInfo.getImID());
					playBackRightFragment.mLiveHelper.sendGroupMessage(1, "");
					try {
						playBackRightFragment.jsonEnterRoom=new JSONObject();
						playBackRightFragment.jsonEnterRoom.put("type","enterRoom");
						playBackRightFragment.jsonEnterRoom.put("UserId",MySelfInfo.getInstance().getId());
						playBackRightFragment.jsonEnterRoom.put("UserName",MySelfInfo.getInstance().getNickName());
						playBackRightFragment.jsonEnterRoom.put("UserIcon",MySelfInfo.getInstance().getIcon());
						playBackRightFragment.jsonEnterRoom.put("showMessage","进入了");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TIMMessage Nmsg = new TIMMessage();
					TIMTextElem elem = new TIMTextElem();
					elem.setText(playBackRightFragment.jsonEnterRoom.toString());
					if (Nmsg.addElement(elem) == 0) {
						playBackRightFragment.mLiveHelper.sendGroupText(Nmsg);

					}
					break;
				// Main setup after the live details arrive. CurLiveInfo is filled first, because
				// initData reads the avatar and joinIMRoom reads the IM id from it. An icon
				// without "http" gets the base URL prefix. The follow button is shown only when
				// isFollow is 0. An empty video chat id leads to creating a group; otherwise the
				// existing group is joined. Then the buy rows are built, the no-goods layout is
				// applied if needed, and the shortcut phrases, simulated audience and seller
				// coupons are loaded.
				case 55:
					int userId = playBackRightFragment.bean.getUserDTO().getUserId();
					CurLiveInfo.setHostID(userId+"");
					CurLiveInfo.setHostName(""+playBackRightFragment.bean.getUserDTO().getUsername());
					if (!playBackRightFragment.bean.getUserDTO().getIcon().contains("http")) {
						CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + playBackRightFragment.bean.getUserDTO().getIcon());
					} else {
						CurLiveInfo.setHostAvator(playBackRightFragment.bean.getUserDTO().getIcon());
					}
					playBackRightFragment.butHeadFollow.setVisibility(playBackRightFragment.bean.getUserDTO().getIsFollow() == 0 ? View.VISIBLE : View.GONE);

					CurLiveInfo.setRoomNum(playBackRightFragment.bean.getLiveId());
					CurLiveInfo.setMembers(1);
					CurLiveInfo.setAdmires(15);
					CurLiveInfo.setImID(playBackRightFragment.bean.getVideoChatId());
					CurLiveInfo.setAddress(""+playBackRightFragment.bean.getAddress());
					CurLiveInfo.setLiveTitle(playBackRightFragment.bean.getSubject());

					// 初始化播放的数据
					playBackRightFragment.initData();
					if (playBackRightFragment.bean.getVideoChatId().equals(""))
						playBackRightFragment.getMyRoomNum();
					else {
						playBackRightFragment.mEnterRoomHelper.joinIMRoom();
					}

					// 分享数据
					playBackRightFragment.initShare();

					// getGoods() must be non-null here, and each goods item needs at least one
					// size, because the first size id is read with get(0).
					playBackRightFragment.list=playBackRightFragment.bean.getGoods();
					int size=playBackRightFragment.list.size();
					for (int i = 0; i < size; i++) {
						playBackRightFragment.buyListBean=new BuyListBean();
						GoodsEntity goodsEntity=playBackRightFragment.list.get(i);
						playBackRightFragment.buyListBean.setZbid(goodsEntity.getUserId()+"");
						playBackRightFragment.buyListBean.setStatus(goodsEntity.getStatus());
						playBackRightFragment.buyListBean.setKucun(goodsEntity.getInventory());
						playBackRightFragment.buyListBean.setStatus(goodsEntity.getStatus());
						playBackRightFragment.buyListBean.setName(goodsEntity.getName());
						playBackRightFragment.buyListBean.setGoodsid(goodsEntity.getGoodsId());
						playBackRightFragment.buyListBean.setNum(0);
						playBackRightFragment.buyListBean.setChecknum(0);
						playBackRightFragment.buyListBean.setIscheck(false);
						String url = ZzhtConstants.DEFAULT_ICON;
						GoodsEntity newCommBean = playBackRightFragment.list.get(i);
						if (newCommBean != null) {
							if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null
									&& newCommBean.getSupplierGoodsImages().size() > 0) {
								for (GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
									if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
										url = supplierGoodsImagesBean.getThumbnail();
										break;
									}
								}
							} else {
								if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
									url = newCommBean.getGoodsImages().get(0).getImgName();
								}
							}
						}
						playBackRightFragment.buyListBean.setImgurl(url);
						if (playBackRightFragment.isAdded()) {
							// The size label is read from resources only while the fragment is
							// attached.
							playBackRightFragment.buyListBean.setChecksize(playBackRightFragment.getString(R.string.str_specifications));
						}
						playBackRightFragment.buyListBean.setExpressCost(goodsEntity.getExpressCost());

						playBackRightFragment.buyListBean.setChecksizeid(goodsEntity.getGoodsSizes().get(0).getSizeId());
						playBackRightFragment.goodsSizesList = new ArrayList<>();
						for (int f = 0; f < goodsEntity.getGoodsSizes().size(); f++) {
							GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
							if (cn.finalteam.toolsfinal.StringUtils.isBlank(goodsEntity.getGoodsSizes().get(f).getName())){
								goodsSizesEntity.setName("");
							}else {
								goodsSizesEntity.setName(goodsEntity.getGoodsSizes().get(f).getName());
							}
							goodsSizesEntity.setGoodsId(goodsEntity.getGoodsSizes().get(f).getGoodsId());
							goodsSizesEntity.setSizeId(goodsEntity.getGoodsSizes().get(f).getSizeId());
							goodsSizesEntity.setPrice(goodsEntity.getGoodsSizes().get(f).getPrice());
							goodsSizesEntity.setInventory(goodsEntity.getGoodsSizes().get(f).getInventory());
							playBackRightFragment.goodsSizesList.add(goodsSizesEntity);
						}
						playBackRightFragment.buyListBean.setGoodsSizesEntities(playBackRightFragment.goodsSizesList);
						playBackRightFragment.buyList.add(playBackRightFragment.buyListBean);
						// The counter and event 9 are updated inside the loop, so three goods post
						// event 9 three times, with sizes 1, 2 and 3.
						playBackRightFragment.numberPurchases.setText(String.valueOf(playBackRightFragment.buyList.size()));
						EventBus.getDefault().post(new PlayBackEventBus(9, playBackRightFragment.buyList.size(), "数量"));
					}
					// 没有商品时的处理
					if (playBackRightFragment.buyList != null && playBackRightFragment.buyList.size() == 0) {
						playBackRightFragment.isVGGood = true;
						playBackRightFragment.showLin.startAnimation(playBackRightFragment.operatingAnimleft3);
						playBackRightFragment.showRecy.startAnimation(playBackRightFragment.operatingAnimleft);
						playBackRightFragment.play_ll_icon_layout.startAnimation(playBackRightFragment.operatingAnimleft);
						playBackRightFragment.linLiveLeiMu.startAnimation(playBackRightFragment.operatingAnimleft);
						playBackRightFragment.showLin.setVisibility(View.GONE);
						playBackRightFragment.showRecy.setBackgroundResource(R.drawable.live_top_show_set);
						playBackRightFragment.recyclerView.setVisibility(View.GONE);
						playBackRightFragment.tv_no_comm.setVisibility(View.VISIBLE);
						playBackRightFragment.numberPurchases.setText(String.valueOf(playBackRightFragment.buyList.size()));
					}
					if (playBackRightFragment.isAdded()) {
						playBackRightFragment.setSelect();
						//模拟数据
						playBackRightFragment.setLiveFictitious(playBackRightFragment.liveId);

					}
					playBackRightFragment.requestData(playBackRightFragment.mUserId, userId + "");
					break;
				case 301:
					if (playBackRightFragment.iconAdapter != null) {
						playBackRightFragment.iconAdapter.notifyDataSetChanged();
					}
					break;
				// Moves every queued chat row into the adapter's list in one step, then scrolls to
				// the newest row when the list has more than one.
				case 302:
					playBackRightFragment.mArrayListChatEntity.addAll(playBackRightFragment.mTmpChatList);
					playBackRightFragment.mTmpChatList.clear();
					playBackRightFragment.mChatMsgListAdapter.notifyDataSetChanged();
					if (playBackRightFragment.mListViewMsgItems.getCount() > 1) {
						playBackRightFragment.mListViewMsgItems.setSelection(playBackRightFragment.mListViewMsgItems.getCount() - 1);
					}
					break;
				case 500:
					Toast.makeText(playBackRightFragment.getActivity(), R.string.str_playback_finish, Toast.LENGTH_SHORT).show();
					playBackRightFragment.getActivity().finish();
					playBackRightFragment.getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
					break;
				// Delayed step from the input toggle: the panel appears after the keyboard has had
				// 300 ms to close.
				case 51:
					if (playBackRightFragment.linPanelRoot != null) {
						playBackRightFragment.linPanelRoot.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * The shortcut phrase fragment is added into playback_kjyy_content only once; later calls just
	 * show it. commitAllowingStateLoss avoids an exception if state has already been saved.
	 */
	private void setSelect() {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		if (mShortcutTermFragment == null) {
			mShortcutTermFragment =  new ShortcutTermFragment();
			fragmentTransaction.add(R.id.playback_kjyy_content, mShortcutTermFragment);
		}else{
			fragmentTransaction.show(mShortcutTermFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}


	/**
	 * New rows wait in mTmpChatList and reach the adapter only through handler message 302.
	 */
	private void notifyRefreshListView(ChatEntity entity) {
		mTmpChatList.add(entity);
		thumbUp++;
		doRefreshListView();
	}

	/**
	 * Posts a flush now and schedules REFRESH_LISTVIEW after 500 ms. That message calls this
	 * method again, so after the first chat row the list is flushed every 500 ms until onDestroy
	 * cancels the Timer. Cancelling the previous task keeps only one flush pending.
	 */
	private void doRefreshListView() {
		mHandler.sendEmptyMessage(302);
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
			}
		};

		if (mTimer != null) {
			mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
		}
	}

	public void getServiceIcon() {
		RequestParams requestParams = new RequestParams();
		url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/audiences?liveId="+liveId+"&start=0&amount=20&"+SplaActivity.URL_DEVICE_INFO+"&type=2";
		JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
			@Override
			public void onError(int code, String string) {

			}

			@Override
			public void onSuccess(String string) {
				try {
					iconList.clear();
					JSONObject obj = new JSONObject(string);
					if (obj.getInt("res_code")==200){
						JSONArray obj_data= obj.getJSONArray("datas");
						for (int i = 0; i <obj_data.length(); i++) {
							String userIcon = obj_data.getJSONObject(i).optString("userIcon");
							if (userIcon.contains("http://")) {
								iconList.add(userIcon);
							}
						}
						mHandler.sendEmptyMessage(32);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Opens a new user card for the host each time, once the details are loaded; Integer.valueOf
	 * needs liveId to be numeric.
	 */
	private void showUserDialog() {
		if (bean == null) {
			return;
		}
		mVideoDialog = new VideoUserInfoDialog(mContext);
		mVideoDialog.setData(bean.getUserDTO());
		mVideoDialog.setSourceType(ZzhtConstants.ORDER_SOURCE_PLAY, Integer.valueOf(liveId));
		mVideoDialog.show();
	}


	@Override
	public void sendImage() {

	}

	@Override
	public void sendPhoto() {

	}

	@Override
	public void sendNewGoods() {

	}

	@Override
	public void sendText() {

	}

	@Override
	public void sendFile() {

	}
	/**
	 * Gives the send button its active colour when temp holds any text and grey otherwise.
	 */
	private class EditChangedListener implements TextWatcher {

		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start,
									  int count, int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start,
								  int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp.length()>0){
				btnSend.setTextColor(getResources().getColor(R.color.tabhost_text_color));
			}else {
				btnSend.setTextColor(getResources().getColor(R.color.colorGray2));
			}
		}

	}

	@Override
	public void refreshReadStatue() {

	}

	@Override
	public void showMessage(TIMMessage message) {

	}

	@Override
	public void showMessage(List<TIMMessage> messages) {

	}

	@Override
	public void startSendVoice() {

	}

	@Override
	public void endSendVoice() {

	}

	@Override
	public void cancelSendVoice() {

	}

	@Override
	public void clearAllMessage() {

	}



	@Override
	public void sendVideo(String fileName) {

	}

	@Override
	public void onSendMessageSuccess(TIMMessage message) {

	}

	@Override
	public void onSendMessageFail(int code, String desc, TIMMessage message) {

	}


	/**
	 * Maps seek bar progress to a position in milliseconds: with max 100, a duration of 200000 and
	 * progress 25, the result is 50000. The value is also updated when event 4 moves the bar, but
	 * it is posted as event 2 only when a touch ends.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			this.progress = (int) (progress * mMediaDuration/ seekBar.getMax());
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			EventBus.getDefault().post(new PlayBackEventBus(2, progress));
		}
	}


	@Override
	public void sending() {

	}

	/**
	 * When the soft keyboard appears, the panel is hidden and isShow is cleared, so the next
	 * toggle tap starts in panel mode again.
	 */
	private void softKeyboardListnenr() {
		SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				linPanelRoot.setVisibility(View.GONE);
				isShow=false;
			}

			@Override
			public void keyBoardHide(int height) {

			}
		});
	}


	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editMess.getWindowToken(), 0);
	}
	/**
	 * 上方区域隐藏动画
	 */
	private void animateToHide() {
		ObjectAnimator topAnim;
		if (!isVGGood){
			topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0.0f, -linTopView.getHeight());
		}else {
			topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", -(linTopView.getHeight() - showLin.getHeight()), -linTopView.getHeight());
		}

		ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX", 0.0f, -linLiveLeiMu.getWidth());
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
	 * Moves the top view and the counter up by the strip's height; animateToShow passes a duration
	 * of 0 to apply this offset at once.
	 */
	private void topGoodsHide(int duration){
		isGood = true;
		ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", 0.0f, -showLin.getHeight());
		ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", 0.0f, -showLin.getHeight());
		topGoodsAnimatHide.playTogether(topAnim,topAnim2);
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
	 * 上方区域显示动画
	 */
	private void animateToShow() {
		ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY",-linTopView.getHeight(), 0.0f);
		if (isGood){
			topGoodsHide(0);
		}

		ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX",-linLiveLeiMu.getWidth(), 0.0f);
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
	 * Moves the top view and the counter back down by the strip's height over 300 ms and clears
	 * isGood.
	 */
	private void topGoodShow(){
		isGood = false;
		ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTopView, "translationY", -showLin.getHeight(), 0.0f);
		ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY",-showLin.getHeight(), 0.0f);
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
	 *
	 * 下单提示动画
	 *
	 *
	 */

	private void onFJAnim() {
		if(linkedList.size()!=0&&!booFJAnim){
			booFJAnim = true;
			linFJ.setVisibility(View.VISIBLE);
			linFJ.startAnimation(feijiAnim);
			textFJName.setText("来自"+strAddress+"的"+linkedList.get(0)+"下单了");
		}
		feijiAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				booFJAnim = false;
				linkedList.removeFirst();
				if(linkedList.size()!=0){
					onFJAnim();
				}
			}
		});
	}

	/**
	 * 创建虚假数据
	 *
	 */
	public void setLiveFictitious(String liveId) {
		url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/analog/audienceList?"+SplaActivity.URL_DEVICE_INFO;
		RequestParams requestParams = new RequestParams();
		requestParams.addFormDataPart("liveId", Integer.parseInt(liveId));
		requestParams.addFormDataPart("type",0);
		requestParams.addFormDataPart("appVersion",getPackageInfo(mContext).versionName);


		JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {

			@Override
			public void onError(int code, String string) {

			}

			@Override
			public void onSuccess(String string) {
				BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
				if(baseBean==null||baseBean.getRes_code()!=200||baseBean.getDatas()==null){return;}
				String strDa = JSON.toJSONString(baseBean.getDatas());
				try {
					JSONObject jsonObject = new JSONObject(strDa);
					strDa = jsonObject.optString("audienceList");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				getIntoList = JSON.parseArray(strDa, LiveFictitiousBean.class);
				setAnalYsis(intLiveTime);

			}

		});
	}

	/**
	 * Returns null when the package manager lookup throws.
	 */
	private static PackageInfo getPackageInfo(Context context) {

		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	/**
	 * 模拟互动
	 *
	 */
	//设置模拟互动的时间隔
	private void setAnalYsis(int intTime){
		int delaySeconds = JsonRes.setRandom(intTime)+5;

		if (mIMTask != null) {
			mIMTask.cancel();
		}
		mIMTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (getActivity()!=null  &&JsonRes.getInstance(mContext).isNetworkAvailable(getActivity())) {
							setAnalYsisIM(JsonRes.setRandom(2));
						}
					}
				});
			}
		};

		if (mTimer != null) {
			mTimer.schedule(mIMTask, delaySeconds*1000);
		}
	}

	/**
	 * Simulated events are shown only in the local chat list and never sent to the group. Type 1
	 * has a random user enter: it is moved from getIntoList to speakList, and when getIntoList is
	 * empty the data is fetched again. Type 2 has a random entered user speak once, and that user
	 * is then removed. Any other type builds nothing and does not reschedule.
	 */
	private void setAnalYsisIM(int imType){

		ChatEntity chat = new ChatEntity();
		switch(imType){
			case 1:
				if(getIntoList.isEmpty()){
					setAnalYsis(intLiveTime);
					setLiveFictitious(liveId);
					break;
				}
				intAnal = JsonRes.setRandom(getIntoList.size())-1;
				//新增观众进入
				jsonEnterRoom=new JSONObject();
				try {
					jsonEnterRoom.put("type","enterRoom");
					jsonEnterRoom.put("UserId",getIntoList.get(intAnal).getId());
					jsonEnterRoom.put("UserName",getIntoList.get(intAnal).getNickName());
					jsonEnterRoom.put("UserIcon",getIntoList.get(intAnal).getUserIcon());
					jsonEnterRoom.put("showMessage","进入了");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				refreshTextListView(getIntoList.get(intAnal).getId(), jsonEnterRoom.toString(), 0);

				speakList.add(getIntoList.get(intAnal));
				getIntoList.remove(intAnal);
				setAnalYsis(intLiveTime);
				break;
			case 2:
				//新增观众发言
				if(speakList.size()==0){
					setAnalYsis(intLiveTime);
					break;
				}
				// The index is clamped to 0 when it reaches the list size.
				int intAnal2 = JsonRes.setRandom(speakList.size())-1;
				if(intAnal2>=speakList.size()){
					intAnal2=0;
				}
				jsonEnterRoom=new JSONObject();
				try {
					jsonEnterRoom.put("type","chatMessage");
					jsonEnterRoom.put("UserId",speakList.get(intAnal2).getId());
					jsonEnterRoom.put("UserName",speakList.get(intAnal2).getNickName());
					jsonEnterRoom.put("UserIcon",speakList.get(intAnal2).getUserIcon());
					jsonEnterRoom.put("showMessage",speakList.get(intAnal2).getRandomChart());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				refreshTextListView(speakList.get(intAnal2).getId(), jsonEnterRoom.toString(), 0);

				speakList.remove(intAnal2);
				setAnalYsis(intLiveTime);
				break;
		}

	}

	/**
	 * Loads the coupons for this live into couponList, which the buy dialog also receives, and
	 * clears the old list before the null check. The first coupon animates at once, and every
	 * later coupon is posted after the same 6000 ms: with three coupons, the second and third both
	 * start at 6000 ms.
	 */
	private void initCoupon() {
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/coupon/listByUid?liveId="+CurLiveInfo.getLiveId()+"&inFlag=1";
		JsonRes.getServiceData(params, url, new JsonCallback() {
			@Override
			public void onError(int code, String string) {

			}

			@Override
			public void onSuccess(String string) {
				JSONArray strData = null;
				try {
					JSONObject jsonObject = new JSONObject(string);
					strData = jsonObject.getJSONArray("couponList");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				couponList.clear();
				if (strData == null) {
					return;
				}
				List<LiveStartCouponBean> stCPList = JSON.parseArray(strData.toString(), LiveStartCouponBean.class);
				couponList.addAll(stCPList);
				if (stCPList.size() <= 0) {
					return;
				}
				int size = stCPList.size();
				for (int i = 0; i < size; i++) {
					final Message msg = Message.obtain();
					msg.what = 49;
					msg.obj = stCPList.get(i);
					if (i == 0) {
						mHandler.sendMessage(msg);
					} else {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mHandler.sendMessage(msg);
							}
						}, 6000);
					}
				}
			}
		});
	}

	/**
	 * Claims one coupon with the user's bearer token; an error toast includes the response code.
	 */
	private void getCoupon(int couponId) {
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		params.addFormDataPart("couponId", couponId);
		String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/coupon/gainCoupon";
		JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
			@Override
			public void onError(int code, String string) {
				ToastUtils.showShort(mContext, "领取优惠券错误，错误码 " + code);
			}

			@Override
			public void onSuccess(String string) {
				ToastUtils.showShort(mContext, "领取优惠券成功");
			}
		});
	}

	/**
	 * Coupon entry icon, visible only when requestData finds seller coupons.
	 */
	private CircleImageView civoupon;
	private CouponInVideoDialog mCouponDialog;
	/**
	 * Seller coupons shown by showCouponList; requestData replaces the whole list.
	 */
	private List<GoodsCouponBean> coupons = new ArrayList<>();
	/**
	 * Loads the host's seller homepage as seen by the current user, keeps its coupon list and
	 * shows the coupon entry only when that list is non-empty.
	 */
	private void requestData(String userId, String sellerId) {
		String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/users/homepage/" + sellerId + "?userId=" + mUserId + "&" + SplaActivity.URL_DEVICE_INFO;

		JsonRes.getServiceData(null, url, new JsonCallback() {
			@Override
			public void onError(int code, String string) {
			}

			@Override
			public void onSuccess(String string) {
				SellerBean sellerBean = JSON.parseObject(string, SellerBean.class);

				coupons = sellerBean.getCoupons();
				civoupon.setVisibility(coupons != null && coupons.size() > 0 ? View.VISIBLE : View.GONE);
			}

		});

	}

}
