/*
 * Runs the broadcaster's on-screen overlay during a live stream. It joins the chat room and
 * requests live details, goods, viewer icons, order counts and simulated-viewer data through
 * LiveStartHelper, and gets each result back in onSuccess keyed by a type code. Received group
 * text reaches refreshText as JSON and is dispatched on its "type" field to counters, queued plane
 * and gift animations, the avatar row and a throttled chat list. Outgoing chat-style messages,
 * including the simulated viewers' entries and lines scheduled on the shared Timer, are all built
 * by sendText in that same JSON shape. EventBus events open the exit dialog, control music,
 * announce coupons, add goods or end the live, and a roomClose is acted on only after this side
 * has sent one. onDestroy unregisters from EventBus and stops the timer, the countdowns and the
 * player.
 */
package com.mirerex.zzht.fragment.liveplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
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
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.live.LiveCouponActivity;
import com.mirerex.zzht.activity.live.LiveStareMusicActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.adapter.LiveTopGoodsAdapter;
import com.mirerex.zzht.adapter.LiveTopIconAdapter;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.LiveEventBusBean;
import com.mirerex.zzht.bean.LiveFictitiousBean;
import com.mirerex.zzht.bean.LiveZBDialogBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.ShortcutTermBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.fragment.ShortcutTermFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.HorizontalListView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonTimeCounts;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.SoftKeyBoardListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;
import com.mirerex.zzht.utils.liveutils.JoinLiveHelper;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.LiveZBDialog;
import com.mirerex.zzht.zzhtpresenters.LiveStartHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.LiveStartCallback;

import java.io.IOException;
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
 * Description:主播界面
 */
public class LiveStartRightFM extends BaseFragment implements EnterQuiteRoomView, View.OnClickListener,
        LiveStartCallback, LiveView {

    /**
     * Issues the live-details, viewer-icon, order-count and simulated-viewer requests; this
     * fragment is its callback, so every result comes back through onSuccess(response, typeCode)
     * and every failure through onError.
     */
    private LiveStartHelper liveStartHelper;
    /**
     * Joins the IM room in onCreateView and leaves it through quiteLive, either when a roomClose
     * is handled or when mHandler receives ClOSE_IMSDK.
     */
    private JoinLiveHelper mEnterRoomHelper;//进入退出房间helper类（IM）
    /**
     * Listens on the group whose id comes from CurLiveInfo.getImID and sends group text; received
     * text arrives in refreshText.
     */
    private LiveHelper mLiveHelper;//聊天helper类


    private Context mContext;
    private View view;
    private FrameLayout framUI;//大窗口
    //录屏图标，账单，礼物，时间
    private LinearLayout linLiveLeiMu, linTop;
    private LinearLayout linLJ, linFJ;//累计、飞机布局
    private LinearLayout linBomInputView;
    private LinearLayout linTopGoods, linTopHead, linTopBack;//头部商品布局，用户信息，返回按钮
    private HorizontalListView goodsListView;//商品列表
    private View addGoods; //添加商品按钮
    private HorizontalListView iconsListView;//头像列表(横排)
    //键盘处理
    private InputMethodManager imm;
    //返回键弹出框
    private BackDialog backDialog;
    //按钮
    private Button butShowGoods, butTopBack, butBomAdd, butShowSendMsg, butSwitch, butShare, butSengMsg;
    //头像文本信息
    private CircleImageView imgIconHead;//头像圆形
    private TextView textUserName, textUserAddress;//名字，地址
    private TextView textLeiji, textSS, textLookNum;//累计，实时,在线
    private AutofitTextView textFJName;//飞机信息文本
    private ImageButton imgButInputVoice;//点击切换"  +  文字键  +  音频键   "
    //信息列表
    private ListView imListView;
    //输入信息
    private EditText editInputMsg;//聊天信息
    //快捷语面板
    private LinearLayout linPanelRoot;
    /**
     * Goods shown in the top row. reqLiveData clears and refills it, receiveList appends to it,
     * and the row click reads it by position, so the adapter must be notified after every change.
     */
    private List<GoodEntity> mGoodsList = new ArrayList<GoodEntity>();
    private LiveTopGoodsAdapter topGoodsadapter;
    private LiveTopIconAdapter iconAdapter;
    /**
     * Viewer icon URLs for the horizontal avatar row, filled by reqIconData and by enterRoom
     * messages from other users; the adapter holds this same list, so it is only changed in place.
     */
    private List<String> iconList = new ArrayList<>();
    //聊天列表适配器(界面)
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private ChatMsgListAdapter mChatMsgListAdapter;
    //加载爱心动画
    private HeartLayout mHeartLayout;
    //各种字符串、临时字符串
    private String strUserId = "", strName = "", strType, strContent = "", strIcon, strAddress;
    private String url = "";
    private Intent intent;
    //假数据
    private List<LiveFictitiousBean> getIntoList = new ArrayList<>();
    /**
     * Simulated users who have already been announced as entering; each one is removed after
     * speaking, so nobody speaks twice.
     */
    private List<LiveFictitiousBean> speakList = new ArrayList<>();
    //true 表示 ui处于刷新状态，false表示ui处于未刷新
    private boolean mBoolRefreshLock = false;
    //true 表示 有需要刷新listview ,false 表示不需要
    private boolean mBoolNeedRefresh = false;
    //动画
    private Animation feijiAnim;
    private ImageView imageGif;
    private AnimationDrawable giftAnim;
    /**
     * True while a gift animation plays; TimeGiftCounts.onFinish clears it.
     */
    private boolean giftTF = false;
    /**
     * True while the plane animation runs; its end listener clears it so the next queued order can
     * play.
     */
    private boolean booFJAnim = false;
    /**
     * Whether the quick-phrase panel, rather than the keyboard, is the active input; the keyboard
     * listener resets it to false whenever the keyboard appears.
     */
    private boolean isShow = false;
    //本端是否已发出结束直播消息
    private boolean isCloseSent = false;
    //累计，飞机，订单，围观, 数据集合
    private LinkedList linkedList = new LinkedList<>();
    /**
     * Lines cycled by the flip animation on the cumulative panel; reqLiveData replaces the whole
     * list, and intOrder indexes it.
     */
    private List<String> orderList = new ArrayList<>();
    /**
     * Chat entities waiting for the next flush in doRefreshListView, which empties it on every
     * flush.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    /**
     * Counts every entity passed to notifyRefreshListView, whatever its type, and is shown as the
     * consultation count in the closing dialog.
     */
    private int thumbUp = 0;
    /**
     * Set to the server's order total in setLiveOrderData and raised by one for each OderSuccess
     * message.
     */
    private int orderNum = 0;
    /**
     * Counts only the OderSuccess messages received since this fragment was created; it is the
     * figure written into textSS.
     */
    private int orderSSNum = 0;
    /**
     * Raised on every enterRoom message, simulated and own entries included, and never lowered in
     * this class.
     */
    private int lookNum = 0;

    private static final int UPDAT_WALL_TIME_TIMER_TASK = 1;
    private TimerTask mTimerTask = null;
    private TimerTask mIMTask = null;
    /**
     * Delay in milliseconds before the follow-up flush of the chat list.
     */
    private static final int MINFRESHINTERVAL = 500;
    /**
     * Shared by the chat-refresh tasks and the simulated-viewer tasks. onDestroy cancels it and
     * sets it to null, so every schedule call checks for null first.
     */
    private Timer mTimer = new Timer();
    private Animation operatingAnimleft, operatingAnimleft2, operatingAnimleft3;
    private Animation yanchi1miao, newGoodsAnim;
    private ZanAnim zanAnim = null;
    /**
     * Index into orderList of the line now on the cumulative panel; it wraps to zero after the
     * last entry.
     */
    private int intOrder = 0;
    /**
     * Index of the simulated user picked most recently in setAnalYsisIM.
     */
    private int intAnal = 0;
    /**
     * Passed to JsonRes.setRandom to size the random wait between simulated steps; the chosen wait
     * always gets five extra seconds.
     */
    private int intLiveTime = 10;//假用户消息随机间隔（秒）
    //布局动画
    private ObjectAnimator layout90;
    private ObjectAnimator layout180;
    private ObjectAnimator txt90;
    private ObjectAnimator txt270;
    private ObjectAnimator txt360;
    private AnimatorSet animatorSetHide = new AnimatorSet();
    private AnimatorSet animatorSetShow = new AnimatorSet();
    /**
     * Set by the start listener of every top-area AnimatorSet and cleared by its end listener.
     * While it is true, requests to play any of the four sets are ignored, so the moves never
     * overlap.
     */
    private boolean isOpen;
    private AnimatorSet topGoodsAnimatHide = new AnimatorSet();
    private AnimatorSet topGoodsAnimatShow = new AnimatorSet();
    private AnimatorSet animLJ1 = new AnimatorSet();
    private AnimatorSet animLJ2 = new AnimatorSet();
    /**
     * True when the goods row is collapsed. It chooses the translation ranges in animateToShow and
     * animateToHide and decides which way the show-goods button toggles.
     */
    private boolean isVGGood = false;
    //直播详情对话框
    private Dialog mDetailDialog;//直播详情对话框
    private ShareWithCancelDialog shareDialog;
    //Json解析类
    private JSONObject jsonEnterRoom;
    //请求得到的值
    private PreviewBean previewBean;// {liveId,subject,coverPath}
    //快捷语
    private ShortcutTermFragment mShortcutTermFragment;
    private LiveZBDialogBean zbDialogBean = new LiveZBDialogBean();
    private List<WLPZBean> pzList = null;//网络配置bean
    //分享字段
    private String strTitle;
    private String strSubtitle;
    private String strUrl;
    private String strId;
    private String strImgurl;
    private String strTitleBuff;
    private String strLiveId;
    private String strMusicUrl = "";
    /**
     * Id of the music chosen last, passed to the music picker; it stays at 10000 until a
     * play-music event sets it.
     */
    private int intMusicId = 10000;
    private MediaPlayer mediaPlayer;
    //礼物
    private LinkedList giftList = new LinkedList<>();
    private boolean bGiftTF = false;
    /**
     * Limits each gift animation to 1300 ms with a 1000 ms tick; its onFinish hides the gif and
     * removes one gift from the queue.
     */
    private TimeGiftCounts giftTime = new TimeGiftCounts(1300L, 1000L);
    private JsonTimeCounts timeCounts;
    /**
     * Message code that mHandler turns into a doRefreshListView call on its own thread; the same
     * handler also serves TIMEOUT_INVITE and ClOSE_IMSDK.
     */
    private static final int REFRESH_LISTVIEW = 5; //屏幕刷新消息
    private static final int TIMEOUT_INVITE = 3; //邀请超时
    private static final int ClOSE_IMSDK = 2; //关闭IMSDK

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //添加商品后刷新顶部商品列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> goodImgList) {
        // Receives the goods selection posted on EventBus after goods are added; only entries that
        // are checked and carry an entity contribute an id.
        List<String> goodsidList = new ArrayList<>();
        for (int i = 0; i < goodImgList.size(); i++) {
            if (goodImgList.get(i).ischecked() && goodImgList.get(i).getEntity() != null) {
                goodsidList.add(goodImgList.get(i).getEntity().getGoodsId() + "");
            }
        }
        // Joins the ids with commas, then drops the trailing comma. For example, ids 12 and 34
        // give "12,34," and then "12,34". With no checked goods, no request is made.
        StringBuffer goodsids = new StringBuffer();
        for (int i = 0; i < goodsidList.size(); i++) {
            String goodsid = goodsidList.get(i) + "";
            goodsids.append(goodsid + ",");
        }
        if (goodsids.length() != 0) {
            String goodsId = goodsids.toString().substring(0, goodsids.toString().length() - 1);
            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/live/" + strLiveId;
            RequestParams params = new RequestParams();
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
            params.addFormDataPart("goodsIds", goodsId);
            // Sends the ids and the user id as a form-encoded PUT against this live, authorised
            // with the stored token; the datas array in the response describes the goods to add.
            JsonRes.getInstance(mContext).putServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        JSONArray arraygoods;
                        arraygoods = result.getJSONArray("datas");

                        // Appends each returned item without clearing mGoodsList, so goods already
                        // loaded by reqLiveData stay in the row.
                        for (int i = 0; i < arraygoods.length(); i++) {
                            GoodEntity goodEntity = new GoodEntity();
                            goodEntity.setTitle(arraygoods.getJSONObject(i).optString("name"));
                            goodEntity.setPrice(arraygoods.getJSONObject(i).optString("actualPrice") + "");
                            // Uses the imgName of the first image; an empty image array falls back
                            // to the default icon.
                            if (arraygoods.getJSONObject(i).getJSONArray("goodsImages") != null && arraygoods.getJSONObject(i).getJSONArray("goodsImages").length() > 0) {//商品有图
                                goodEntity.setImgurl(arraygoods.getJSONObject(i).getJSONArray("goodsImages").getJSONObject(0).optString("imgName"));
                            } else {//没图用默认图片
                                goodEntity.setImgurl(ZzhtConstants.DEFAULT_ICON);
                            }
                            goodEntity.setGoodsId(arraygoods.getJSONObject(i).optString("goodsId") + "");
                            goodEntity.setStatusType(arraygoods.getJSONObject(i).optInt("status"));//添加商品 上架状态实时变化
                            goodEntity.setContent(arraygoods.getJSONObject(i).optString("details"));
                            mGoodsList.add(goodEntity);
                        }
                        // Hides the add-goods prompt as soon as the row holds any goods and shows
                        // it again when the row is empty.
                        topGoodsadapter.notifyDataSetChanged();
                        if (mGoodsList.size() > 0) {
                            addGoods.setVisibility(View.GONE);
                        } else {
                            addGoods.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String response) {
                    ToastUtils.showShort(mContext);
                }
            });
        }
    }

    /**
     * Runs in this order: join the IM room and install the message listener, register with
     * EventBus, build the views, animations and media player, and only then send the four
     * LiveStartHelper requests, once the adapters, timeCounts and player that their results and
     * events use already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_start_right_fm, container, false);
        mContext = getActivity();
        MySelfInfo.getInstance().setIdStatus(1);//用户身份
        // The live id read here is used by every later request, by the coupon screen and by the
        // closing PUT.
        strLiveId = CurLiveInfo.getLiveId();
        liveStartHelper = new LiveStartHelper(getActivity(), this);
        mEnterRoomHelper = new JoinLiveHelper(getActivity(), this);//进入房间(IM)
        mEnterRoomHelper.joinIMRoom();
        //Live Helper
        mLiveHelper = new LiveHelper(getActivity(), this);
        mLiveHelper.initTIMListener("" + CurLiveInfo.getImID());//接收消息监听初始化
        EventBus.getDefault().register(this);
        initViews();
        initAnim();
        // Share configuration cached on MySelfInfo; initShare reads it once the live details
        // arrive.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        softKeyboardListnenr();
        mediaPlayer = new MediaPlayer();
        // Sends the four initial requests; their results come back through onSuccess, each with
        // its own type code.
        liveStartHelper.setLiveContent(strLiveId);
        liveStartHelper.setLiveUserIcon(strLiveId);
        liveStartHelper.setLiveOrderNum(strLiveId);
        liveStartHelper.setLiveFictitious(strLiveId);
        return view;
    }


    //绑定控件
    private void initViews() {
        // Binds every view, makes this fragment the click listener, and builds the goods, icon and
        // chat adapters over the list fields, which are afterwards changed only in place.
        imageGif = (ImageView) view.findViewById(R.id.live_start_gif_img);
        framUI = (FrameLayout) view.findViewById(R.id.livestart_activity_live_player);
        framUI.setOnClickListener(this);
        linTop = (LinearLayout) view.findViewById(R.id.livestart_live_top_lin);
        linTopGoods = (LinearLayout) view.findViewById(R.id.livestart_live_show_linear);
        linTopHead = (LinearLayout) view.findViewById(R.id.livestart_ll_icon_layout);
        linTopBack = (LinearLayout) view.findViewById(R.id.livestart_live_lin_user_btm_back);
        linLiveLeiMu = (LinearLayout) view.findViewById(R.id.livestart_live_live_leiji_muqian);//录屏图标，账单，礼物，时间
        linFJ = (LinearLayout) view.findViewById(R.id.livestart_liveplay_lin_feiji);
        linBomInputView = (LinearLayout) view.findViewById(R.id.livestart_input_view);
        linPanelRoot = (LinearLayout) view.findViewById(R.id.livestart_live_panel_root);
        linLJ = (LinearLayout) view.findViewById(R.id.livestart_live_play_lin_leiji);
        linTopHead = (LinearLayout) view.findViewById(R.id.livestart_head_up_layout);
        linTopHead.setOnClickListener(this);
        textFJName = (AutofitTextView) view.findViewById(R.id.livestart_live_feiji_textview);
        goodsListView = (HorizontalListView) view.findViewById(R.id.livestart_commodity_recy);
        addGoods = view.findViewById(R.id.item_add_goods);
        view.findViewById(R.id.tv_add_goods).setOnClickListener(this);
        iconsListView = (HorizontalListView) view.findViewById(R.id.livestart_icon_recyclerview);
        //键盘
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        butShowGoods = (Button) view.findViewById(R.id.livestart_live_show_recy);//显示商品
        butTopBack = (Button) view.findViewById(R.id.livestart_live_user_btm_back);//返回
        butBomAdd = (Button) view.findViewById(R.id.livestart_live_start_add);//弹出视图
        butShowSendMsg = (Button) view.findViewById(R.id.livestart_live_start_send_msg);//显示发送消息
        butSwitch = (Button) view.findViewById(R.id.livestart_live_start_switch);//切换视角
        butShare = (Button) view.findViewById(R.id.livestart_live_start_share);//分享
        butSengMsg = (Button) view.findViewById(R.id.live_confrim_btn);//发送消息
        butShowGoods.setOnClickListener(this);
        butTopBack.setOnClickListener(this);
        butBomAdd.setOnClickListener(this);
        butShowSendMsg.setOnClickListener(this);
        butSwitch.setOnClickListener(this);
        butShare.setOnClickListener(this);
        butSengMsg.setOnClickListener(this);
        imgIconHead = (CircleImageView) view.findViewById(R.id.head_icon);
        imgIconHead.setOnClickListener(this);//点击用户头像
        textUserName = (TextView) view.findViewById(R.id.host_name);//用户文本信息
        textUserAddress = (TextView) view.findViewById(R.id.heart_address);//用户文本信息
        textLeiji = (TextView) view.findViewById(R.id.livestart_live_play_leiji);//累计
        textSS = (TextView) view.findViewById(R.id.livestart_live_shishi);//实时
        textSS.setOnClickListener(this);
        textLookNum = (TextView) view.findViewById(R.id.livestart_live_looknum);//在线围观
        view.findViewById(R.id.head_but_follow).setVisibility(View.GONE);
        //IM信息列表
        imListView = (ListView) view.findViewById(R.id.livestart_live_im_listview);
        editInputMsg = (EditText) view.findViewById(R.id.live_input_message);
        editInputMsg.addTextChangedListener(new EditChangedListener());
        imgButInputVoice = (ImageButton) view.findViewById(R.id.live_input_voice);
        imgButInputVoice.setOnClickListener(this);
        mHeartLayout = (HeartLayout) view.findViewById(R.id.livestart_heart_layout);

        //顶部点击
        topGoodsadapter = new LiveTopGoodsAdapter(getActivity(), mGoodsList);
        goodsListView.setAdapter(topGoodsadapter);
        // Opens the goods details for the tapped item; position indexes mGoodsList directly,
        // matching the adapter built over the same list.
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                ImageView imageHead = (ImageView) itemView.findViewById(R.id.live_recy_img);
                if (imageHead != null) {
                    //传照片
                    Drawable drawable = imageHead.getDrawable();
                    // Converts the thumbnail already drawn in the row to bytes with FileUtil and
                    // sends it as the goodsImage extra; this happens only when the row has that
                    // image view.
                    byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                    intent.putExtra("goodsImage", bytes);
                }
                intent.putExtra("type_way", "noyulan");//跳转方式
                intent.putExtra("strType", "zbgozb");//非预览状态
                intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());//传详情Id
                startActivity(intent);
            }
        });
        //头像列表
        iconAdapter = new LiveTopIconAdapter(getActivity(), iconList);
        iconsListView.setAdapter(iconAdapter);
        //IM消息
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(getActivity(), imListView, mArrayListChatEntity);
        imListView.setAdapter(mChatMsgListAdapter);
        //关闭对话框
        backDialog = new BackDialog(getActivity(), 0, R.style.zbdialog, "确认退出?", "结束直播", "继续直播");
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                sendText("结束直播", "roomClose", MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getNickName(), MySelfInfo.getInstance().getIcon());
            }

            @Override
            public void onRithtClick() {
                backDialog.dismiss();
            }
        });
        //快捷语显示
        setSelect();
        //累计翻转
        setFlipAnim(linLJ, textLeiji);
        //滚动计时器
        timeCounts = new JsonTimeCounts(getActivity(), 2000, 1000, new JsonCallback() {
            // timeCounts calls this to start the first half of the cumulative-panel flip. The
            // flip's end listener restarts timeCounts through mHandler, which makes the cycle
            // repeat.
            @Override
            public void onSuccess(String response) {
                animLJ1.start();
            }

            @Override
            public void onError(int code, String response) {
            }
        });

    }


    //快捷语点击订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shortcutTrem(ShortcutTermBean bean) {
        // Fills the input with the phrase carried by the posted ShortcutTermBean and sets the send
        // button to its active colour.
        editInputMsg.setText(bean.getShortcutTerm());
        butSengMsg.setTextColor(getResources().getColor(R.color.tabhost_text_color));
    }

    //订阅直播事件(退出对话框，音乐，优惠券，结束直播)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackDialog(LiveEventBusBean eventBusBean) {
        // Event codes: 3 opens the exit dialog, 4 plays music, 5 stops it, 6 announces a coupon in
        // chat and 11 ends the live; any other code is ignored here.
        switch (eventBusBean.getIntType()) {
            case 3://显示
                backDialog.show();
                break;
            case 4://播放音乐
                strMusicUrl = eventBusBean.getStrData();
                intMusicId = eventBusBean.getIntId();
                // prepare() is synchronous, so the URL is loaded on the main thread before start;
                // an IOException is printed and playback does not begin.
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(strMusicUrl);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On completion the same URL is reset, prepared and started again, so the chosen
                // track loops until a stop event or onDestroy.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(strMusicUrl);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 5://停止音乐
                // Stops by pausing and rewinding to zero, which leaves the player prepared rather
                // than reset.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                break;
            case 6://优惠券
                sendText("我添加了一张优惠券", "addLivesCoupons", MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getNickName(), MySelfInfo.getInstance().getIcon());
                break;
            case 11://结束直播
                // With a network, the host sends roomClose and teardown waits until that message
                // is handled. Without one, the activity finishes at once, without the server
                // notification made in refreshTextListView.
                if (JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity())) {
                    sendText("结束直播", "roomClose", MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getNickName(), MySelfInfo.getInstance().getIcon());
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

    }

    //点击
    @Override
    public void onClick(View view) {
        // One listener serves every clickable view bound in initViews, and each case is chosen by
        // view id.
        switch (view.getId()) {
            // Tapping the video area while the input bar is open closes the keyboard, slides the
            // top overlay back, and hides both the input bar and the quick-phrase panel; otherwise
            // the tap does nothing.
            case R.id.livestart_activity_live_player:
                if (linBomInputView.getVisibility() == View.VISIBLE) {
                    //关闭键盘
                    hideKeyboard();
                    //动画(显示顶部菜单)
                    animateToShow();
                    //关闭编辑部分
                    linBomInputView.setVisibility(View.GONE);
                    linPanelRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.livestart_live_show_recy://商品详情显示
                //商品动画
                if (isVGGood) {
                    // When the row is collapsed, it is made visible before topGoodShow starts, so
                    // it slides in instead of appearing after the move.
                    isVGGood = false;
                    linTopGoods.setVisibility(View.VISIBLE);
                    topGoodShow();
                    butShowGoods.setBackgroundResource(R.drawable.live_top_show_set2);
                } else {
                    topGoodsHide();
                    isVGGood = true;
                    butShowGoods.setBackgroundResource(R.drawable.live_top_show_set);
                }
                break;
            // Both the header layout and the avatar open the host info dialog.
            case R.id.livestart_head_up_layout:
            case R.id.head_icon://点击头像弹出中间对话框
                zbContDailog();
                break;
            case R.id.livestart_live_lin_user_btm_back:
            case R.id.livestart_live_user_btm_back://退出直播
                quiteLiveByPurpose();
                break;
            case R.id.livestart_live_shishi:
                //跳转账单
                if (MySelfInfo.getInstance().getRole() == 3 || MySelfInfo.getInstance().getRole() == 4) {
                    // Only roles 3 and 4 open the order page; for any other role the tap does
                    // nothing.
                    intent = new Intent(getActivity(), ZBOrderPageActivity2.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_goods://跳转到添加商品
                intent = new Intent(getActivity(), TwoCommodityListActivity.class);
                intent.putExtra("typeNum", 10);
                startActivity(intent);
                break;
            case R.id.live_input_voice:// "  +  文字键  +  音频键   "
                // First tap: switch the button to the keyboard icon, hide the keyboard, and show
                // the quick-phrase panel 300 ms later through a one-shot Handler.
                if (!isShow) {
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_keyboard_input);
                    isShow = true;
                    if (linPanelRoot.getVisibility() == View.GONE) {
                        hideKeyboard();
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                linPanelRoot.setVisibility(View.VISIBLE);
                            }
                        }.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    // Second tap: hide the panel, focus the input and show the keyboard after
                    // showKeyboard's 100 ms delay.
                    imgButInputVoice.setBackgroundResource(R.drawable.ic_live_comment_nor);
                    linPanelRoot.setVisibility(View.GONE);
                    editInputMsg.requestFocus();
                    showKeyboard();
                }
                break;
            case R.id.live_confrim_btn:
                // Only non-empty input is sent, as a chatMessage from the current user. The box is
                // cleared right after sendText returns, including when sendText refused the text
                // as too long.
                if (editInputMsg.getText().length() > 0) {
                    sendText(editInputMsg.getText() + "", "chatMessage", MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getNickName(), MySelfInfo.getInstance().getIcon());
                    editInputMsg.setText("");
                }
                break;
            case R.id.livestart_live_start_add:
                showPopupWindow(butBomAdd);
                break;
            // 显示编辑部分
            case R.id.livestart_live_start_send_msg:
                //输入框获取焦点，动画，弹出键盘
                animateToHide();
                // Shows the input bar while the overlay slides out; focus is requested before
                // showSoftInput so the keyboard attaches to the message box.
                linBomInputView.setVisibility(View.VISIBLE);
                editInputMsg.requestFocus();
                //弹出键盘
                InputMethodManager ims = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.showSoftInput(editInputMsg, 0);
                break;
            //切换视角
            case R.id.livestart_live_start_switch:
                // Posts event code 1; the view switch itself is done by whichever subscriber
                // receives it.
                EventBus.getDefault().post(new LiveEventBusBean(1, ""));
                break;
            //分享
            case R.id.livestart_live_start_share:
                //初始化分享
                shareDialog = new ShareWithCancelDialog(getActivity(), R.style.floag_dialog, getActivity(), strTitle, strSubtitle, strUrl, strId, strImgurl, 2);
                // Rebuilds the share dialog on each tap from the current share fields, pins it to
                // the bottom and stretches it to the full display width.
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window dialogWindow = shareDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = display.getWidth(); // 设置宽度
                dialogWindow.setWindowAnimations(R.style.mystyle); // 弹出动画
                shareDialog.show();
                break;
        }
    }

    //接口回调
    @Override
    public void onSuccess(String response, int typeCode) {
        // Routes LiveStartHelper results by type code: 1 live details, 2 viewer icons, 3 order
        // count, 4 simulated users; any other code is ignored.
        switch (typeCode) {
            case 1:
                reqLiveData(response);
                break;
            case 2:
                reqIconData(response);
                break;
            case 3:
                setLiveOrderData(response);
                break;
            case 4:
                analysisUser(response);
                break;
        }
    }

    @Override
    public void onError(String response, int errCode) {
        // Error 405 repeats the live-details request; every other error is dropped.
        if (errCode == 405) {
            liveStartHelper.setLiveContent(CurLiveInfo.getLiveId());
        }
    }

    //解析假用户数据
    private void analysisUser(String response) {
        // Replaces the pool of not-yet-entered simulated users with the parsed list and starts the
        // simulation timer.
        getIntoList = JSON.parseArray(response, LiveFictitiousBean.class);
        setAnalYsis(intLiveTime);
    }


    //设置假数据
    private void setAnalYsis(int intTime) {
        // Cancels any pending simulation task and schedules exactly one new one, so at most one
        // simulated step is ever pending. For example, if JsonRes.setRandom(10) returns 3, the
        // task runs after 8 seconds (8000 ms).
        int delaySeconds = JsonRes.setRandom(intTime) + 5;
        if (mIMTask != null) {
            mIMTask.cancel();
        }
        mIMTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread and passes JsonRes.setRandom(2) to setAnalYsisIM as
                // the action code.
                setAnalYsisIM(JsonRes.setRandom(2));//模拟聊天
            }
        };
        if (mTimer != null) {
            mTimer.schedule(mIMTask, delaySeconds * 1000);
        }
    }


    //发送假数据
    private void setAnalYsisIM(int imType) {
        // Action 1 announces a new simulated viewer and action 2 lets an announced one speak; both
        // then schedule the next step.
        switch (imType) {
            case 1:
                // With nobody left to enter, it schedules the next step anyway and asks the server
                // for a fresh batch of simulated users.
                if (getIntoList.size() == 0) {
                    setAnalYsis(intLiveTime);
                    liveStartHelper.setLiveFictitious(strLiveId);
                    break;
                }
                // The pick is JsonRes.setRandom(size) minus one, used as an index into
                // getIntoList.
                intAnal = JsonRes.setRandom(getIntoList.size()) - 1;
                sendText("进入了", "enterRoom", getIntoList.get(intAnal).getId(), getIntoList.get(intAnal).getNickName(), getIntoList.get(intAnal).getUserIcon());
                // Moves the entered user from getIntoList to speakList, so each simulated user
                // enters once and can speak afterwards.
                speakList.add(getIntoList.get(intAnal));
                getIntoList.remove(intAnal);
                setAnalYsis(intLiveTime);
                break;
            case 2:
                // With an empty speakList, no message is sent but the next step is still
                // scheduled. The speaker is removed afterwards, so each simulated user gets at
                // most one chat line.
                if (speakList.size() != 0) {
                    intAnal = JsonRes.setRandom(speakList.size()) - 1;
                    sendText(speakList.get(intAnal).getRandomChart(), "chatMessage",
                            speakList.get(intAnal).getId(), speakList.get(intAnal).getNickName(),
                            speakList.get(intAnal).getUserIcon());
                    speakList.remove(intAnal);
                }
                setAnalYsis(intLiveTime);
                break;
        }
    }


    //显示点击退出对话框
    private void quiteLiveByPurpose() {
        // Shows the exit confirmation; only its left button ends the live.
        if (backDialog != null) {
            backDialog.show();
        }
    }

    //中间主播对话框
    private void zbContDailog() {
        // Builds a new dialog on each tap from zbDialogBean, which reqLiveData and
        // setLiveOrderData fill.
        LiveZBDialog liveZBDialog = new LiveZBDialog(getActivity(), R.style.zbdialog, zbDialogBean);
        liveZBDialog.setCanceledOnTouchOutside(true);
        liveZBDialog.show();
    }

    //头像信息
    private void reqIconData(String response) {
        // Reads the datas array only when res_code is 200. Blank icons are skipped; a path without
        // "http" gets ZZHT_URL_TEST in front (for example "/a.png" becomes that base plus
        // "/a.png"), and any other path is kept as it is.
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt("res_code") == 200) {
                JSONArray objData = obj.getJSONArray("datas");
                for (int i = 0; i < objData.length(); i++) {
                    String userIcon = objData.getJSONObject(i).optString("userIcon");
                    if (!StringUtils.isBlank(userIcon)) {
                        if (userIcon.indexOf("http") == -1) {
                            userIcon = ZzhtConstants.ZZHT_URL_TEST + userIcon;
                        }
                        iconList.add(userIcon);
                    }
                }
                iconAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //顶部数据刷新reqLiveData
    private void reqLiveData(String response) {
        // Parses the live details. The datas string is mapped by fastjson to PreviewBean for the
        // header, barrage lines and share data, then parsed again as a JSONObject to read the
        // goods array.
        try {
            //获取数据
            previewBean = new PreviewBean();
            JSONObject jsonObject = new JSONObject(response);
            String datas = jsonObject.getString("datas");
            previewBean = JSON.parseObject(datas.toString(), PreviewBean.class);
            orderList = previewBean.getBarrageList();
            // A non-empty barrage list shows the cumulative panel with its first line and starts
            // timeCounts, which drives the flip cycle.
            if (orderList.size() != 0) {
                linLJ.setVisibility(View.VISIBLE);
                textLeiji.setText(orderList.get(0));
                timeCounts.start();
            }
            //商品数据存储
            JSONArray arraygoods = (new JSONObject(datas)).getJSONArray("goods");
            // Rebuilds the goods from scratch, so a repeated details request does not duplicate
            // rows.
            mGoodsList.clear();
            for (int i = 0; i < arraygoods.length(); i++) {
                GoodEntity goodEntity = new GoodEntity();
                goodEntity.setTitle(arraygoods.getJSONObject(i).optString("name"));
                goodEntity.setPrice(arraygoods.getJSONObject(i).optString("actualPrice") + "");
                int supplierGoodsId = 0;
                try {
                    supplierGoodsId = arraygoods.getJSONObject(i).optInt("supplierGoodsId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A positive supplierGoodsId selects the thumbnail from the supplier image array;
                // otherwise the item's own goodsImages imgName is used. An empty array or a blank
                // thumbnail falls back to DEFAULT_ICON.
                if (supplierGoodsId > 0) {//为供应商商品
                    try {
                        JSONArray supplierGoodsImages = arraygoods.getJSONObject(i).getJSONArray("supplierGoodsImages");
                        if (supplierGoodsImages != null && supplierGoodsImages.length() > 0 && !TextUtils.isEmpty(supplierGoodsImages.getJSONObject(0).optString("thumbnail"))) {
                            goodEntity.setImgurl(supplierGoodsImages.getJSONObject(0).optString("thumbnail"));//用供应商商品缩略图
                        } else {
                            goodEntity.setImgurl(ZzhtConstants.DEFAULT_ICON);//无图用默认图片
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {//本人商品
                    if (arraygoods.getJSONObject(i).getJSONArray("goodsImages") != null && arraygoods.getJSONObject(i).getJSONArray("goodsImages").length() > 0) {//本人商品有图
                        goodEntity.setImgurl(arraygoods.getJSONObject(i).getJSONArray("goodsImages").getJSONObject(0).optString("imgName"));
                    } else {//本人无图用默认图片
                        goodEntity.setImgurl(ZzhtConstants.DEFAULT_ICON);
                    }
                }
                goodEntity.setGoodsId(arraygoods.getJSONObject(i).optString("goodsId") + "");
                goodEntity.setStatusType(arraygoods.getJSONObject(i).optInt("status"));//添加商品 上架状态实时变化
                goodEntity.setContent(arraygoods.getJSONObject(i).optString("details"));

                mGoodsList.add(goodEntity);
            }
            topGoodsadapter.notifyDataSetChanged();
            // With no goods, it shows the add prompt and collapses the goods row, keeping isVGGood
            // and the toggle button image in step with the hidden row.
            if (mGoodsList != null && mGoodsList.size() == 0) {
                addGoods.setVisibility(View.VISIBLE);
                topGoodsHide();
                isVGGood = true;
                butShowGoods.setBackgroundResource(R.drawable.live_top_show_set);
            } else {
                addGoods.setVisibility(View.GONE);
            }

            textUserName.setText(previewBean.getUserDTO().getNickname());
            textUserAddress.setText(previewBean.getUserDTO().getAddress());
            // A blank host icon means DEFAULT_ICON for both the header and the dialog; Glide is
            // called only when the activity exists and is not finishing.
            if (StringUtils.isBlank(previewBean.getUserDTO().getIcon())) {
                zbDialogBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Glide.with(getActivity()).load(ZzhtConstants.DEFAULT_ICON).into(imgIconHead);
                }
            } else {
                GlideUtils.loadImage(getActivity(), previewBean.getUserDTO().getIcon(), imgIconHead);
                zbDialogBean.setImgurl(previewBean.getUserDTO().getIcon());
            }
            //分享数据
            initShare();
            //中间对话框数据
            zbDialogBean.setName(MySelfInfo.getInstance().getNickName());
            // Fills the dialog from several sources: name and signature from MySelfInfo, id from
            // CurLiveInfo, location from the details, and a follow flag of 0.
            zbDialogBean.setId(CurLiveInfo.getHostID());
            zbDialogBean.setContent(MySelfInfo.getInstance().getSignature());
            zbDialogBean.setIsfllow(0);
            zbDialogBean.setIntentType("zb");
            zbDialogBean.setLocation(previewBean.getUserDTO().getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    //更新订单数量
    private void setLiveOrderData(String strOrder) {
        // On res_code 200, the datas value becomes the order total and the sold figure in the host
        // dialog; any other code leaves both unchanged.
        try {
            JSONObject jsonObject = new JSONObject(strOrder);
            if (jsonObject.optInt("res_code") == 200) {
                orderNum = jsonObject.optInt("datas");
                zbDialogBean.setYishou(orderNum + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示小窗口
    @Override
    public void showVideoView(boolean isHost, String id) {

    }

    //显示邀请对话框
    @Override
    public void showInviteDialog() {

    }

    //显示文章
    @Override
    public void refreshText(String text, String name) {
        // Entry point for received group text; null text is dropped, and anything else is parsed
        // with display type 0.
        if (text != null) {
            refreshTextListView(name, text, 0);
        }
    }

    // 刷新点赞
    @Override
    public void refreshThumbUp() {
    }

    //更新ui
    @Override
    public void refreshUI(String id) {

    }

    //邀请对话框倒计时，自动取消
    @Override
    public boolean showInviteView(String id) {
        // Returns false without showing anything.
        return false;
    }


    //关闭邀请对话框
    @Override
    public void cancelInviteView(String id) {

    }

    //关闭请求参加房间对话框
    @Override
    public void cancelMemberView(String id) {

    }

    //参加直播成功
    @Override
    public void memberJoin(String id, String name) {

    }

    //退出直播
    @Override
    public void memberQuit(String id, String name) {

    }

    //准备退出房间
    @Override
    public void readyToQuit() {

    }

    //隐藏对话框
    @Override
    public void hideInviteDialog() {

    }


    //聊天消息
    public void refreshTextListView(String name, String context, int type) {
        // Every message is a JSON object with type, UserId, UserName, UserIcon and showMessage,
        // the shape sendText builds. The str fields are shared across calls, so a branch that does
        // not read a key keeps the value from an earlier message.
        ChatEntity entity = new ChatEntity();
        try {
            JSONObject jsonObject = new JSONObject(context);
            // getString throws when type is missing, so such text, or any text that is not JSON,
            // ends in the catch and nothing is shown.
            strType = jsonObject.getString("type");
            if (strType.equals("chatMessage")) {
                //聊天信息
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strIcon = jsonObject.optString("UserIcon");
                strUserId = jsonObject.optString("UserId");
            } else if (strType.equals("OderSuccess")) {//新增订单
                //下单信息
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strAddress = jsonObject.optString("Address");
                jsonObject.optString("UserName");

                // Each order adds the buyer name to the plane queue, raises both order counters,
                // and starts the plane animation while the fragment is attached.
                linkedList.addLast(strName);//订单姓名
                linkedList.addLast(strName);//订单姓名
                orderNum++;
                orderSSNum++;
                textSS.setText("实时订单数:" + orderSSNum);
                if (getActivity() != null) {
                    onFJAnim();
                }
            } else if (strType.equals("enterRoom")) {//新用户访问
                //访问信息
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                strIcon = jsonObject.optString("UserIcon");
                lookNum++;
                textLookNum.setText(lookNum + "人正在观看");
                if (getActivity() != null) {
                    // The host's own entry still counts toward viewers but adds no avatar; after
                    // each append, the whole icon list is reversed.
                    if (!strUserId.equals(MySelfInfo.getInstance().getId())) {
                        iconList.add(strIcon);
                        Collections.reverse(iconList);
                    }
                    iconAdapter.notifyDataSetChanged();
                }
            } else if (strType.equals("praise")) {
                //点赞信息
                mHeartLayout.addFavor();
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
            } else if (strType.equals("reActionLive")) {

            } else if (strType.equals("roomClose") && isCloseSent) {
                //关闭房间信息
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
                //通知服务器关闭
                notifyServerFinsh();
                //关闭界面
                EventBus.getDefault().post(new LiveEventBusBean(2, ""));
                //关闭直播
                mLiveHelper.perpareQuitRoom(true);
                mEnterRoomHelper.quiteLive();
                //关闭对话框
                if (backDialog != null) {
                    backDialog.dismiss();
                }
                // mDetailDialog keeps the summary from being built twice if another roomClose
                // arrives.
                if (mDetailDialog == null) {
                    initDetailDailog();
                }
            } else if (strType.equals("newGoods")) {

            } else if (strType.equals("largeGift")) {
                //礼物信息
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");

                // Prefixes the gift text before display, and adds the sender id to giftList so
                // onGiftAnim can play one animation per gift.
                strContent = "送主播" + strContent;
                giftList.add(strUserId);
                if (getActivity() != null) {
                    onGiftAnim();
                }
            } else if (strType.equals("addLivesCoupons")) {
                //优惠券信息
                strUserId = jsonObject.optString("UserId");
                strName = jsonObject.optString("UserName");
                strContent = jsonObject.optString("showMessage");
            }
            // Only these types become chat rows; roomClose, reActionLive and unknown types update
            // state but add no row.
            if (strType.equals("chatMessage") ||
                    strType.equals("OderSuccess") ||
                    strType.equals("enterRoom") ||
                    strType.equals("praise") ||
                    strType.equals("newGoods") ||
                    strType.equals("largeGift") || //礼物
                    strType.equals("addLivesCoupons")
                    ) {
                entity.setSenderName(strName);
                // The row shows the sender name, then ":" and the content.
                entity.setContext(":" + strContent);
                entity.setType(type);
                notifyRefreshListView(entity);
            }
            // Scrolls to the newest row once the list holds more than one entry.
            imListView.setVisibility(View.VISIBLE);
            if (imListView.getCount() > 1) {
                imListView.setSelection(imListView.getCount() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //关闭直播界面
    private void initDetailDailog() {
        // Builds and shows the end-of-live summary with the consultation count from thumbUp; its
        // cancel button finishes the activity with a slide-out transition. It does nothing while
        // the fragment is detached.
        if (getActivity() != null) {
            mDetailDialog = new Dialog(getActivity(), R.style.dialog);
            mDetailDialog.setContentView(R.layout.dialog_live_detail);
            if (mDetailDialog != null && !mDetailDialog.isShowing()) mDetailDialog.show();
            TextView tvCancel = (TextView) mDetailDialog.findViewById(R.id.btn_cancel);
            TextView textConsultNum = (TextView) mDetailDialog.findViewById(R.id.live_zixunshu);
            TextView textOrderNum = (TextView) mDetailDialog.findViewById(R.id.live_dingdanshu);
            textConsultNum.setText("咨询数：" + thumbUp + "次");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            });
        }
    }

    //适配器刷新
    private void notifyRefreshListView(final ChatEntity entity) {
        // Queues the entity, counts it in thumbUp, and flushes at once.
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        //咨询数统计
        thumbUp++;
        doRefreshListView();

    }

    //刷新聊天列表
    private void doRefreshListView() {
        // Each call with pending entries moves them into the adapter list, notifies the adapter
        // and schedules a 500 ms task that calls back through mHandler. If nothing new arrived by
        // then, the lock flag is cleared and the cycle stops.
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();
            mChatMsgListAdapter.notifyDataSetChanged();
            // Keeps only one follow-up task pending: the previous one is cancelled before a new
            // one is made.
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            // The Timer thread must not touch views, so the task only posts REFRESH_LISTVIEW, and
            // mHandler runs the flush on its own thread.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };
            if (mTimer != null) {
                mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
            }
        } else {
            mBoolRefreshLock = false;
        }
    }


    @Override
    public void EnterRoomComplete(int id_status, boolean succ) {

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

    //初始化动画
    private void initAnim() {
        // Loads the view animations with linear interpolation and fill-after, so each stays at its
        // end position; operatingAnimleft also hides goodsListView when it ends.
        zanAnim = new ZanAnim();
        operatingAnimleft2 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnimleft2.setInterpolator(lin2);
        operatingAnimleft2.setFillAfter(true);
        yanchi1miao = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom2);
        LinearInterpolator inter3 = new LinearInterpolator();
        yanchi1miao.setInterpolator(inter3);
        yanchi1miao.setFillAfter(true);
        operatingAnimleft = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnimleft.setInterpolator(lin);
        operatingAnimleft.setFillAfter(true);
        operatingAnimleft3 = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top2);
        LinearInterpolator lin3 = new LinearInterpolator();
        operatingAnimleft3.setInterpolator(lin3);
        operatingAnimleft3.setFillAfter(true);
        operatingAnimleft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (goodsListView != null) {
                    goodsListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // feijiAnim is reused for every queued order; onFJAnim sets its end listener.
        feijiAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.feiji_anim);
        LinearInterpolator lin5 = new LinearInterpolator();
        feijiAnim.setInterpolator(lin5);
        feijiAnim.setFillAfter(true);

        newGoodsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.live_newgoods_anim);
        LinearInterpolator lin6 = new LinearInterpolator();
        newGoodsAnim.setInterpolator(lin6);
        newGoodsAnim.setFillAfter(true);
    }


    //隐藏键盘
    public void hideKeyboard() {
        // Hides the keyboard using the input box's window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editInputMsg.getWindowToken(), 0);
    }

    //显示顶部商品和用户信息
    private void animateToShow() {
        // Slides the top area down and the left column in over 300 ms. With goods collapsed, the
        // top area stops short: a 200 px top and an 80 px goods row end at -(210 - 80) = -130
        // instead of 0.
        ObjectAnimator topAnim;
        if (!isVGGood) {
            topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{-linTop.getHeight(), 0});
        } else {

            topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{-linTop.getHeight(), -((linTop.getHeight() + 10) - linTopGoods.getHeight())});
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX",
                new float[]{-linLiveLeiMu.getWidth(), 0});
        // animatorSetShow is a field and is reused on every call; isOpen blocks a start while any
        // top-area set is running.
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
        if (!isOpen) {
            animatorSetShow.start();

        }
    }

    //点击商品显示
    private void topGoodShow() {
        // Moves the top area and the left column down by the goods-row height back to 0; for an 80
        // px row, that is from -80 to 0.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{-(linTopGoods.getHeight() + 0), 0});
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", new float[]{-linTopGoods.getHeight(), 0});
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


    //隐藏顶部商品和用户信息(显示IM输入)
    private void animateToHide() {
        // Reverse of animateToShow. With goods collapsed, a 200 px top and an 80 px goods row
        // start from -(200 - 80) = -120 and end at -200.
        ObjectAnimator topAnim;
        if (!isVGGood) {
            topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{0, -linTop.getHeight()});
        } else {
            topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{-((linTop.getHeight()) - linTopGoods.getHeight()), -(linTop.getHeight())});
        }
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(linLiveLeiMu, "translationX",
                new float[]{0, -linLiveLeiMu.getWidth()});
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

    //隐藏商品列表（左上角）
    private void topGoodsHide() {
        // Moves both the top area and the left column up by the goods-row height, from 0 to -80
        // for an 80 px row.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(linTop, "translationY", new float[]{0, -linTopGoods.getHeight()});
        ObjectAnimator topAnim2 = ObjectAnimator.ofFloat(linLiveLeiMu, "translationY", new float[]{0, -linTopGoods.getHeight()});
        topGoodsAnimatHide.playTogether(topAnim, topAnim2);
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

    //通知服务器结束
    public void notifyServerFinsh() {
        // Tells the server that the live has ended: a PUT carrying liveId, userId and playback set
        // to 1. Nothing is done with success or failure.
        RequestParams reqFinshLive = new RequestParams();
        reqFinshLive.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        reqFinshLive.addFormDataPart("liveId", "" + strLiveId);
        reqFinshLive.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        reqFinshLive.addFormDataPart("playback", 1);
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live", reqFinshLive, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    //销毁时
    @Override
    public void onDestroy() {
        // Unregisters from EventBus and stops every timer, countdown and the player; each is set
        // to null so the later null checks skip it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //计时器
        if (mTimer != null) {
            // Cancelling the Timer discards any pending chat flush and simulated-viewer step.
            mTimer.cancel();
            mTimer = null;
        }
        if (timeCounts != null) {
            timeCounts.cancel();
            timeCounts = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (giftTime != null) {
            giftTime.cancel();
            giftTime = null;
        }
    }

    //重新返回
    @Override
    public void onResume() {
        // Dismisses a share dialog that is still open when the fragment resumes.
        super.onResume();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    //礼物动画
    private void onGiftAnim() {
        // Starts only when a gift is queued and none is playing; giftTime hides the gif after 1300
        // ms. Exceptions from the drawable cast or from start are swallowed.
        if (giftList.size() != 0 && !giftTF) {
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

    //礼物时间倒计时
    class TimeGiftCounts extends CountDownTimerUtil {
        public TimeGiftCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ends the current gift: hides the gif, drops the drawable, clears the playing flag
            // and removes one gift from the queue.
            imageGif.setVisibility(View.GONE);
            giftAnim = null;
            giftTF = false;
            if (giftList.size() != 0) {
                giftList.remove(0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    //飞机
    private void onFJAnim() {
        // Plays only when an order is queued and no plane is flying; the text combines the latest
        // buyer address in strAddress with the name at the head of the queue.
        if (linkedList.size() != 0 && !booFJAnim) {
            booFJAnim = true;
            linFJ.setVisibility(View.VISIBLE);
            linFJ.startAnimation(feijiAnim);
            textFJName.setText("来自" + strAddress + "的" + linkedList.get(0) + "下单了");
        }
        // The end listener removes the finished head and calls onFJAnim again while names remain,
        // so queued orders play one after another.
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
                if (linkedList.size() != 0) {
                    onFJAnim();
                }
            }
        });

    }

    //键盘弹出事件回调
    private void softKeyboardListnenr() {
        // Each time the keyboard appears, the quick-phrase panel is hidden and isShow reset,
        // keeping the voice-button toggle in step.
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


    //显示键盘
    private void showKeyboard() {
        // Posted 100 ms later on mHandler, after focus has been requested on the input.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editInputMsg, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    //发送聊天消息
    private void sendText(String msg, String imType, String UserId, String UserName, String UserIcon) {
        // Builds the common JSON message (type, UserId, UserName, UserIcon, showMessage) and sends
        // it to the group; an empty msg sends nothing.
        JSONObject jsonMes = null;
        if (msg.length() != 0) {
            try {
                byte msgBytes[] = msg.getBytes("utf8");
                // The limit is 160 UTF-8 bytes, not characters. A CJK character takes three bytes,
                // so 53 fit (159 bytes) and 54 (162 bytes) are refused with a toast.
                if (msgBytes.length > 160) {
                    Toast.makeText(getActivity(), "字数太多了", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            // 1、 发送对象
            try {
                jsonMes = new JSONObject();
                jsonMes.put("type", imType);
                jsonMes.put("UserId", UserId);
                jsonMes.put("UserName", UserName);
                jsonMes.put("UserIcon", UserIcon);
                jsonMes.put("showMessage", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 2、发送消息
            TIMMessage nmsg = new TIMMessage();
            // The JSON travels as the text of a single TIMTextElem; refreshTextListView parses
            // that text on arrival.
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonMes.toString());
            // 3、将elem添加到消息
            if (nmsg.addElement(elem) == 0) {
                // isCloseSent is set just before a roomClose is sent, and only when the element
                // was added, which is what allows a later roomClose message to be acted on.
                if ("roomClose".equals(imType)) {
                    isCloseSent = true;
                }
                //发送消息
                mLiveHelper.sendGroupText(nmsg);
            }
        }

    }


    //编辑框实时监听
    private class EditChangedListener implements TextWatcher {
        /**
         * Switches the send button between its active and gray colours as the input changes.
         */
        private CharSequence temp;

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
            // temp is the text passed to beforeTextChanged; a length above zero gives the active
            // colour, and zero gives gray.
            if (temp.length() > 0) {
                butSengMsg.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            } else {
                butSengMsg.setTextColor(getResources().getColor(R.color.colorGray2));
            }
        }
    }


    /**
     * Pops a view from 1.3 times its size back to normal over 300 ms with an overshoot.
     */
    public class ZanAnim {
        private Animator lastAnimator = null;

        public void start(View view) {
            // Stops a running pop first, removing its listeners so that ending it fires no
            // callbacks.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);

            AnimatorSet animSet = new AnimatorSet();
            lastAnimator = animSet;
            animSet.setDuration(300);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(anim1, anim2);
            animSet.start();
        }
    }

    //准备分享数据(不为空，url传值)
    private void initShare() {
        // Fills the share fields from the live-share config entry, substituting {nickname},
        // {address} and {title} in its subtitle; for example, "Watch {nickname}" with nickname
        // host01 becomes "Watch host01". It needs previewBean, so reqLiveData calls it.
        if (pzList != null) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("live-share")) {
                    strTitle = CurLiveInfo.getLiveTitle();//直播标题
                    strTitleBuff = pzList.get(i).getSubtitle();//副标题（文案）
                    // Only the first configured link is used.
                    strUrl = pzList.get(i).getUrls().get(0);//链接
                    strId = previewBean.getLiveId() + "";//直播id
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST + previewBean.getCoverImagePath();//直播封面
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.indexOf("{nickname}") != -1) {
                        strTitleBuff = strTitleBuff.replace("{nickname}", previewBean.getUserDTO().getNickname());
                    }
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.contains("{address}")) {
                        strTitleBuff = strTitleBuff.replace("{address}", previewBean.getUserDTO().getAddress());
                    }
                    if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.contains("{title}")) {
                        strTitleBuff = strTitleBuff.replace("{title}", previewBean.getSubject());
                    }
                    strSubtitle = strTitleBuff;
                }
            }
        } else {
            //重新获取配置
            pzList = JsonRes.getInstance(getActivity()).getWLPZ();
            // Without cached config, it fetches the config again, stores it and asks the user to
            // retry; the share fields stay unset.
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(getActivity(), "获取网络配置失败，请退出页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    //显示弹出框
    private void showPopupWindow(View v) {

        // Shows the add menu above the anchor button. measure(0,0) measures the content
        // unconstrained, and the window sits 20 px from the left with its bottom 10 px above the
        // anchor; an anchor top of 1700 and a popup height of 300 give y = 1390.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.livestart_add_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        view.measure(0, 0);
        int popupHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        v.getLocationOnScreen(location);
        //添加动画
        popupWindow.setAnimationStyle(R.style.dialog);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 20, location[1] - popupHeight - 10);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity on dismiss.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        ImageView textMusic = (ImageView) view.findViewById(R.id.livestart_pwp_music);
        ImageView textCoupon = (ImageView) view.findViewById(R.id.livestart_pwp_coupon);
        ImageView textKJMsg = (ImageView) view.findViewById(R.id.livestart_pwp_kjmsg);

        // Role 4 sees only the music entry; the coupon and quick-phrase entries are hidden.
        if (MySelfInfo.getInstance().getRole() == 4) {
            textCoupon.setVisibility(View.GONE);
            textKJMsg.setVisibility(View.GONE);
        }

        textMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), LiveStareMusicActivity.class);
                intent.putExtra("strMusicId", intMusicId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        textCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), LiveCouponActivity.class);
                intent.putExtra("strLiveId", strLiveId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        textKJMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the input bar with the quick-phrase panel instead of the keyboard, setting
                // isShow so the next voice-button tap switches to the keyboard.
                isShow = true;
                linBomInputView.setVisibility(View.VISIBLE);
                editInputMsg.requestFocus();
                popupWindow.dismiss();
                linPanelRoot.setVisibility(View.VISIBLE);
            }
        });
    }


    //设置快捷语面板
    private void setSelect() {
        // Adds the quick-phrase fragment to its container the first time and only shows it
        // afterwards; initViews calls it once.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mShortcutTermFragment == null) {
            mShortcutTermFragment = new ShortcutTermFragment();
            fragmentTransaction.add(R.id.livestart_kjyy_content, mShortcutTermFragment);
        } else {
            fragmentTransaction.show(mShortcutTermFragment);
        }
        fragmentTransaction.commit();
    }


    //消息处理
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is built on the constructing thread's Looper, so Timer tasks and
            // animation listeners post here to reach the views.
            switch (msg.what) {
                case REFRESH_LISTVIEW: //刷新列表
                    doRefreshListView();
                    break;
                // Invite timeout: cancels the invite view for the id in msg.obj and sends a group
                // message carrying that id.
                case TIMEOUT_INVITE: //邀请超时
                    String id = "" + msg.obj;
                    cancelInviteView(id);
                    mLiveHelper.sendGroupMessage(2057, id);
                    break;
                // Leaves the IM room, passing false to perpareQuitRoom where the roomClose path
                // passes true.
                case ClOSE_IMSDK://关闭IM消息
                    mLiveHelper.perpareQuitRoom(false);
                    mEnterRoomHelper.quiteLive();
                    break;
                // Code 200 comes from the flip listener: it shows the next barrage line and
                // restarts timeCounts, which begins the next flip.
                case 200:
                    textLeiji.setText("" + msg.obj);
                    if (timeCounts != null) {
                        timeCounts.start();
                    }
                    break;
            }
            return false;
        }
    });

    //翻转动画
    private void setFlipAnim(final View layoutView, final View textView) {
        // Builds a two-stage flip of 1000 ms each. animLJ1 turns the panel and its text from 0 to
        // 90 degrees, edge-on. Its end listener posts the next line to mHandler and starts
        // animLJ2, which turns the panel from 90 to 180 and the text from 270 to 180.
        txt90 = ObjectAnimator.ofFloat(textView, "rotationX", 0.0f, 90.0f);
        layout90 = ObjectAnimator.ofFloat(layoutView, "rotationX", 0.0f, 90.0f);

        txt360 = ObjectAnimator.ofFloat(textView, "rotationX", 270.0f, 180.0f);
        layout180 = ObjectAnimator.ofFloat(layoutView, "rotationX", 90.0f, 180.0f);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(layout90).with(txt90);
        animLJ1.play(bouncer);
        animLJ2.play(layout180).with(txt360);
        animLJ1.setDuration(1000);
        animLJ2.setDuration(1000);
        animLJ1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Advances cyclically; with three lines, the index goes 0, 1, 2, 0.
                if (intOrder + 1 < orderList.size()) {
                    intOrder++;
                } else {
                    intOrder = 0;
                }
                // Does not set the text here: it goes through mHandler code 200, which also
                // restarts timeCounts.
                Message message = new Message();
                message.what = 200;
                message.obj = orderList.get(intOrder);
                mHandler.sendMessage(message);
                animLJ2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }


}
