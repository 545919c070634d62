/*
 * Plays one recorded short video with a PLMediaPlayer on a SurfaceView and overlays the host's
 * profile with follow, share and buy controls. onCreate looks up the views, then init reads the
 * play URL and live id from CurLiveInfo, sets the player options, registers with EventBus and
 * requests the live detail. Only a successful response fills mPreviewBean and runs setEvent,
 * initViewData, initShare and initCoupon, which bind the remaining buttons and build the goods and
 * coupon lists. The player is created when the surface exists, started from onPrepared, detached
 * when the surface goes away and paused or resumed with the activity. Errors release the player
 * and either retry through mHandler's reconnect loop or show a dialog that closes the screen,
 * while EventBus events keep the follow button and buy selections in step with other screens.
 */
package com.mirerex.zzht.activity.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.VideoPlayerBaseActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PlayBackEventBus;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.liveutils.Utils;
import com.mirerex.zzht.utils.net.api.MultiApi;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:短视频
 */
public class ShortVideoPlayerActivity extends VideoPlayerBaseActivity implements View.OnClickListener,View.OnTouchListener{

    /**
     * True while playback is expected to run; it starts true because the video starts by itself
     * once prepared. It picks which icon onTouch shows and which icon changeBtState hides.
     */
    private boolean isPlaying = true;
    /**
     * The only message code mHandler acts on; sendReconnectMessage queues it and handleMessage
     * then decides whether to finish, retry or prepare.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Set first from CurLiveInfo in init, then replaced by the stream's playback URL when the
     * detail response has one. It is read only when prepare() creates a new player, so a later
     * change does not affect a player that already exists.
     */
    private String mVideoPath;
    private String  mLiveId;
    private PLMediaPlayer mMediaPlayer;
    /**
     * Options handed to each new PLMediaPlayer; onError can change them by turning mediacodec off
     * before the reconnect path builds the next player.
     */
    private AVOptions mAVOptions;

    /**
     * Set in onPause and cleared in onResume; a reconnect message that fires while it is true
     * finishes the activity instead of retrying.
     */
    private boolean mIsActivityPaused;
    /**
     * Chooses in onClickPlay between rebuilding through prepare() and calling start() on the
     * existing player; onPrepared sets it back to false.
     */
    private boolean mIsStopped;
    /**
     * Start as the screen size and are overwritten with the surface size in surfaceChanged;
     * onVideoSizeChanged scales the video against them and the share dialog takes its width from
     * here.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private ImageView mIvPause;
    private ImageView mIvStart;
    private ImageView mIvVague;

    private SurfaceView mSurfaceView;
    private LinearLayout mLoadingView;

    private Button mBtBuy;
    private Button mBtBack;
    private Button mBtFollow;
    private Button btShare;
    private Activity mContext;
    private boolean hasClickPause;

    private TextView mTvNickName;  // 昵称
    private TextView mTvAddress;
    private CircleImageView mIvHeadIcon;  // 头像

    /**
     * Null until getLiveDe succeeds; the buy, follow, share, avatar, play and pause listeners are
     * attached only after that, in setEvent.
     */
    private PreviewBean mPreviewBean;
    private MultiApi mMultiApi;
    /**
     * Configuration entries held in MySelfInfo; initShare searches them for the "video-share"
     * entry.
     */
    private List<WLPZBean> pzList = null;
    /**
     * One entry per goods item, built in initViewData, handed to the buy dialog and reset by
     * onBuyBack.
     */
    private ArrayList<BuyListBean> buyList=new ArrayList<BuyListBean>();

    /**
     * Result of the follow request sent from onClick through MultiApi: on success the follow
     * button is hidden, otherwise a failure toast appears. No thread mode is given, so it runs on
     * whichever thread posts the event.
     */
    @Subscribe
    public void onFollow(FollowEvent event){
        if (event.isOk()){
            if(mBtFollow!=null){
                mBtFollow.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.showShort(mContext,"关注失败");
        }
    }

    /**
     * Runs on the main thread: closes the buy dialog if it is showing and clears every item's
     * quantity, check flag and chosen spec so the next dialog opens with nothing selected. The
     * spec label goes back to the literal "规格" and the spec id to 0.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onBuyBack(PalyEventBean bean){
        if(null!=mLiveBuyDialog && mLiveBuyDialog.isShowing()){
            mLiveBuyDialog.dismiss();
        }
        int size = buyList.size();
        for(int i=0;i<size;i++){
            buyList.get(i).setNum(0);
            buyList.get(i).setIscheck(false);
            buyList.get(i).setChecksize("规格");
            buyList.get(i).setChecksizeid(0);
        }
    }

    /**
     * Any VideoFinishBean posted on EventBus closes this screen.
     */
    @Subscribe
    public void closeActivity(VideoFinishBean finishBean){
        finish();
    }

    /**
     * Keeps the follow button in step with follow changes made elsewhere for the same seller id;
     * events for other sellers are ignored. When the incoming state differs from what the button
     * shows (following while the button is visible, or not following while it is hidden), the
     * event is posted again before the button is updated. Once the button matches, an event with
     * the same state fails that test, so it is not re-posted again.
     */
    @Subscribe
    public void followEvent(FollowEventBean bean) {
        if (null!=bean) {
            String sellerId = bean.getSellerId();
            int sellerId2 = mPreviewBean.getUserDTO().getUserId();
            if (sellerId.equals(String.valueOf(sellerId2))) {
                boolean foolow = bean.isFoolow();
                if (foolow == (mBtFollow.getVisibility() == View.VISIBLE)) {
                    EventBus.getDefault().post( new FollowEventBean(sellerId,foolow));
                }
                if (foolow){
                    mBtFollow.setVisibility(View.GONE);
                }else {
                    mBtFollow.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Views are looked up in iniView before init runs, because init attaches the surface callback
     * and loads the blurred cover into those views. The keep-screen-on flag stops the display from
     * sleeping during playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        iniView();
        init();
    }


    private int mUserRole;
    /**
     * Read from the "source_id" and "source_type" extras, with -1 when absent; a type other than
     * -1 makes onResume record this video as an order source.
     */
    private int mOrderSourceId,mOrderSourceTYpe; //来源人为订单和来源模块标识

    /**
     * 获取视频文件路径以及数据初始化
     */
    private void init() {
        // Registering this early means the EventBus subscribers above can fire before the detail
        // response arrives; onDestroy unregisters.
        EventBus.getDefault().register(this);// 注册EventBus
        mMultiApi = new MultiApi();
        mUserRole = MySelfInfo.getInstance().getRole();

        mVideoPath = CurLiveInfo.getPlayUrl();
        mLiveId = CurLiveInfo.getLiveId();
        mAVOptions = new AVOptions();
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("probesize", 128 * 1024);
        mAVOptions.setInteger("live-streaming", 0);
        // With start-on-prepared at 0, preparing does not begin playback by itself; onPrepared
        // calls start() explicitly.
        mAVOptions.setInteger("start-on-prepared", 0);

        Intent intent = getIntent();
        mOrderSourceId=intent.getIntExtra("source_id",-1);//获取订单号
        mOrderSourceTYpe=intent.getIntExtra("source_type",-1);//获取来源模块
        mScreenWidth = JsonScreenUtils.getScreenWidth(mContext);
        mScreenHeight = JsonScreenUtils.getScreenHeight(mContext);

        // The player is created only from this surface callback, so nothing plays until the
        // SurfaceView has a surface.
        mSurfaceView.getHolder().addCallback(mCallback);

        // 获取音频焦点
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested without a listener, so focus loss is not handled here; onDestroy
        // abandons it with the same null listener.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        pzList = MySelfInfo.getInstance().getWlpzBeanList();

        String imgurl = CurLiveInfo.getImgurl();
        JsonLogUtils.i("glide","tupian dizhi ---"+imgurl);
        // The blurred cover sits behind the video until onInfo reports the first frame or
        // buffering end and hides it.
        Glide.with(mContext).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new BlurTransformation(mContext, 23, 4)).dontAnimate().into(mIvVague);
        getLiveDe();

    }

    /**
     * Only the back button and the surface touch listener are bound here; the other buttons wait
     * for setEvent, which runs after the live detail has loaded.
     */
    private void iniView() {

        mSurfaceView = (SurfaceView) findViewById(R.id.play_short_video_mea_view);
        mLoadingView = (LinearLayout) findViewById(R.id.ll_loading_view);
        mIvPause = (ImageView) findViewById(R.id.iv_pause_icon);
        mIvStart= (ImageView) findViewById(R.id.iv_play_icon);
        mBtBuy= (Button) findViewById(R.id.play_btn_buy);
        mBtBack = (Button) findViewById(R.id.play_btm_back);
        mIvHeadIcon= (CircleImageView) findViewById(R.id.head_icon);
        mTvAddress= (TextView) findViewById(R.id.heart_address);
        mBtFollow = (Button) findViewById(R.id.head_but_follow);
        mTvNickName = (TextView)findViewById(R.id.host_name);
        btShare = (Button) findViewById(R.id.play_btm_share);
        mIvVague= (ImageView) findViewById(R.id.iv_short_video_vague);

        mBtBack.setOnClickListener(this);
        mSurfaceView.setOnTouchListener(this);
    }

    //绑定点击事件，并根据主播信息设置关注按钮
    private void setEvent(){

        // Called only after mPreviewBean is set. The follow button ends up visible only when the
        // user does not follow the host yet, the host role is not 0 and the host is not the
        // current user; the later checks come after the isFollow check so they can override it. A
        // role of 0 also removes the avatar click set just above.
        mBtBuy.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mBtFollow.setOnClickListener(this);
        btShare.setOnClickListener(this);
        mIvHeadIcon.setOnClickListener(this);

        int role = mPreviewBean.getUserDTO().getRole();//是否为商户
        int isFollow = mPreviewBean.getUserDTO().getIsFollow();//是否关注（关注->isFollow=1；未关注->isFollow=0）
        if(isFollow==0){
            mBtFollow.setVisibility(View.VISIBLE);
        }else {
            mBtFollow.setVisibility(View.GONE);
        }

        if(role==0){//不是商户
            mIvHeadIcon.setOnClickListener(null);
            mBtFollow.setVisibility(View.GONE);
        }

        //判断是否关注的是自己，是就去除该按钮
        String id = MySelfInfo.getInstance().getId();
        if(!TextUtils.isEmpty(id)&&null!=mPreviewBean){
            int userId = mPreviewBean.getUserDTO().getUserId();
            if(id.equals(""+userId)){
                mBtFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 得到直播信息
     */
    private void getLiveDe() {
        // Requests the live detail for mLiveId, sending user id "0" when nobody is logged in. On
        // res_code 200 it parses "datas" into mPreviewBean, prefers the stream's playback URL over
        // the CurLiveInfo URL and finishes if neither gives a path; otherwise it runs setEvent,
        // initViewData, initShare and initCoupon in that order, all of which read mPreviewBean.
        // Other codes, parse errors and network errors leave only the back button and the touch
        // overlay working.
        String id = MySelfInfo.getInstance().getId();
        if(TextUtils.isEmpty(id)){
            id="0";
        }
        RequestParams rp=new RequestParams();
        String url ="https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/"+mLiveId+"?userId="+id+"&"+SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int res_code = jsonObject.getInt("res_code");
                        if(res_code==200){
                            JSONObject obj = jsonObject.getJSONObject("datas");
                            mPreviewBean = JSON.parseObject(obj.toString(),PreviewBean.class);
                            String playBackUrl = mPreviewBean.getStream().getPlayBackUrl();
                            if(!TextUtils.isEmpty(playBackUrl)){
                                mVideoPath=playBackUrl;
                            }
                            if(TextUtils.isEmpty(mVideoPath)){
                                finish();
                            }else{
                                setEvent();
                                initViewData();
                                initShare();
                                initCoupon();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * 添加直播信息
     */
    private void initViewData() {
        // Fills the header and CurLiveInfo from mPreviewBean, then turns each non-null goods item
        // into a BuyListBean appended to buyList; null items are skipped.
        mTvAddress.setText(CurLiveInfo.getAddress());
        mTvNickName.setText(mPreviewBean.getUserDTO().getNickname());
        CurLiveInfo.setHostID(""+mPreviewBean.getUserDTO().getUserId());
        CurLiveInfo.setHostName(""+mPreviewBean.getUserDTO().getUsername());
        // An icon without "http" is treated as a relative path and prefixed with ZZHT_URL_TEST, so
        // "a/b.png" becomes ZZHT_URL_TEST + "a/b.png"; a null icon or a full URL is stored
        // unchanged.
        if(mPreviewBean.getUserDTO().getIcon()!=null && !mPreviewBean.getUserDTO().getIcon().contains("http")){
            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+mPreviewBean.getUserDTO().getIcon());
        }else{
            CurLiveInfo.setHostAvator(mPreviewBean.getUserDTO().getIcon());
        }
        // The head image load is skipped once the activity is finishing, since the response can
        // arrive after the user has left.
        if(!isFinishing()){
            GlideUtils.loadHeadImage(mContext,CurLiveInfo.getHostAvator(),mIvHeadIcon);
        }
        CurLiveInfo.setRoomNum(mPreviewBean.getLiveId());//把imid转换成liveid
        CurLiveInfo.setMembers(1);
        CurLiveInfo.setAdmires(15);
        CurLiveInfo.setImID(mPreviewBean.getVideoChatId());
        CurLiveInfo.setAddress(""+mPreviewBean.getAddress());
        CurLiveInfo.setLiveTitle(mPreviewBean.getSubject());

        List<GoodsEntity> mGoodsList = mPreviewBean.getGoods();
        int size = mGoodsList.size();
        for (int i = 0; i < size; i++) {
            BuyListBean mBuyListBean = new BuyListBean();
            GoodsEntity goodsEntity = mGoodsList.get(i);
            if(null!=goodsEntity){
                mBuyListBean.setStatus(goodsEntity.getStatus());
                mBuyListBean.setKucun(goodsEntity.getInventory());//本身库存；
                mBuyListBean.setStatus(goodsEntity.getStatus());
                mBuyListBean.setName(goodsEntity.getName());
                mBuyListBean.setGoodsid(goodsEntity.getGoodsId());
                mBuyListBean.setNum(0);
                mBuyListBean.setChecknum(0);
                mBuyListBean.setIscheck(false);
                // Supplier goods (supplier id above 0 with a non-empty image list) use the first
                // supplier image whose thumbnail is non-empty, and if none has one no image URL is
                // set. Other goods use the first goods image name or fall back to DEFAULT_ICON.
                if(goodsEntity.getSupplierGoodsId()>0 && goodsEntity.getSupplierGoodsImages() != null && goodsEntity.getSupplierGoodsImages().size() > 0){
                    for (GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBean : goodsEntity.getSupplierGoodsImages()) {
                        if(!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                            mBuyListBean.setImgurl(supplierGoodsImagesBean.getThumbnail());
                            break;
                        }
                    }
                }else {
                    if(goodsEntity.getGoodsImages() != null && !goodsEntity.getGoodsImages().isEmpty()) {
                        mBuyListBean.setImgurl(goodsEntity.getGoodsImages().get(0).getImgName());
                    }else {
                        mBuyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                    }
                }
                mBuyListBean.setChecksize(getString(R.string.str_specifications));
                mBuyListBean.setZbid(""+goodsEntity.getUserId());
                mBuyListBean.setExpressCost(goodsEntity.getExpressCost());//运费
                // The default chosen spec is the first size, so each goods item needs at least one
                // size; get(0) on an empty list throws.
                mBuyListBean.setChecksizeid(goodsEntity.getGoodsSizes().get(0).getSizeId());
                ArrayList<GoodsSizesEntity> mGoodsSizesList=new ArrayList<GoodsSizesEntity>();
                // Each size is copied field by field into a new GoodsSizesEntity, with blank names
                // turned into empty strings.
                for(int f=0;f< goodsEntity.getGoodsSizes().size();f++){
                    GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                    if(StringUtils.isBlank(goodsEntity.getGoodsSizes().get(f).getName())){
                        goodsSizesEntity.setName("");
                    }else{
                        goodsSizesEntity.setName(goodsEntity.getGoodsSizes().get(f).getName());
                    }
                    goodsSizesEntity.setGoodsId(goodsEntity.getGoodsSizes().get(f).getGoodsId());
                    goodsSizesEntity.setSizeId(goodsEntity.getGoodsSizes().get(f).getSizeId());
                    goodsSizesEntity.setPrice(goodsEntity.getGoodsSizes().get(f).getPrice());
                    goodsSizesEntity.setInventory(goodsEntity.getGoodsSizes().get(f).getInventory());
                    mGoodsSizesList.add(goodsSizesEntity);
                }
                mBuyListBean.setGoodsSizesEntities(mGoodsSizesList);
                buyList.add(mBuyListBean);
            }
        }
        int size1=buyList.size();
        // The button shows the item count, a line break and 购买; three goods give "3" above "购买".
        mBtBuy.setText(size1+"\n购买");
        EventBus.getDefault().post(new PlayBackEventBus(9,buyList.size(),"数量"));

    }
    private String strTitle;
    private String strSubtitle;
    private String strUrl;
    private boolean isshare;
    private String strId;
    private String strImgurl;
    /**
     * Prepares the share texts from the first "video-share" config entry and sets isshare, without
     * which the share button refuses to open. {nickname} and {title} in the title become the host
     * nickname and subject, and {goodstitle} in the subtitle becomes the first goods name, or an
     * empty string when there are no goods. For example the title "{nickname}: {title}" with
     * nickname "abc" and subject "xyz" becomes "abc: xyz". The link is the entry's first URL or
     * empty, and the image is ZZHT_URL_TEST plus the cover path.
     */
    private void initShare(){
        if (pzList!=null){
            int size = pzList.size();
            for (int i = 0;i<size;i++){
                if (pzList.get(i).getName().equals("video-share")){
                    strTitle = pzList.get(i).getTitle();
                    String strTitleBuff = pzList.get(i).getSubtitle();
                    if(pzList.get(i).getUrls().size()!=0){
                        strUrl = pzList.get(i).getUrls().get(0);
                    }else{
                        strUrl="";
                    }
                    strId = ""+mPreviewBean.getLiveId();
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST+ mPreviewBean.getCoverImagePath();
                    isshare=true;
                    if(strTitle.contains("{nickname}")){
                        strTitle = strTitle.replace("{nickname}",mPreviewBean.getUserDTO().getNickname());
                    }
                    if(strTitle.contains("{title}")){
                        strTitle = strTitle.replace("{title}",mPreviewBean.getSubject());

                    }
                    if (strTitleBuff.contains("{goodstitle}")){
                        if(null!=mPreviewBean.getGoods() && mPreviewBean.getGoods().size()>0){
                            strTitleBuff = strTitleBuff.replace("{goodstitle}",mPreviewBean.getGoods().get(0).getName());
                        }else {
                            strTitleBuff = strTitleBuff.replace("{goodstitle}","");
                        }

                    }
                    strSubtitle = strTitleBuff;
                    // Stops at the first match, so later "video-share" entries are ignored.
                    return;
                }
            }
        }else {
            // With no cached config it is fetched and stored in MySelfInfo, but sharing stays off
            // for this screen because initShare runs only once, from getLiveDe.
            pzList = JsonRes.getInstance(mContext).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            ToastUtils.showShort(mContext,"网络配置错误，请重试");
        }
    }


    // 优惠券
    private List<LiveStartCouponBean> couponList = new ArrayList<LiveStartCouponBean>();
    private NewLiveBuyDialog mLiveBuyDialog;
    private ShareWithCancelDialog mShareDialog;

    /**
     * Builds a fresh buy dialog on each tap from buyList and couponList, falling back to an empty
     * nickname and DEFAULT_ICON when the host has none. It spans the screen width, is 460dp high
     * and sits at the bottom; onBuyBack later dismisses it.
     */
    private void payDialog() {
        String nick_name="";String  icon_=ZzhtConstants.DEFAULT_ICON;
        if(!StringUtils.isBlank(mPreviewBean.getUserDTO().getNickname())){
            nick_name=mPreviewBean.getUserDTO().getNickname();
        }
        if(!StringUtils.isBlank(mPreviewBean.getUserDTO().getIcon())){
            icon_=mPreviewBean.getUserDTO().getIcon();
        }
        mLiveBuyDialog = new NewLiveBuyDialog(mContext,R.style.host_info_dlg,buyList,mContext,mPreviewBean.getLiveId(),mPreviewBean.getUserDTO().getUserId(),"zb",nick_name,icon_,1,couponList);
        mLiveBuyDialog.setProductDesc("商品");
        mLiveBuyDialog.setIsLive(3);//新增代表是直播后回放列表
        mLiveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext, 460.0F), Gravity.BOTTOM); //屏幕的宽度、高度，dialog显示在底部
        mLiveBuyDialog.setAnimation(R.style.mystyle);//设置出场动画
        mLiveBuyDialog.show();
    }

    //得到优惠券
    private void initCoupon(){
        // Fetches the coupons for the current live id with the user's bearer token. couponList is
        // cleared even when the response cannot be parsed, then refilled from the "couponList"
        // array.
        RequestParams rp=new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/listByUid?liveId="+CurLiveInfo.getLiveId()+"&inFlag=1";
        JsonRes.getServiceData(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONArray strData = null;
                try {
                    JSONObject json = new JSONObject(string);
                    strData = json.getJSONArray("couponList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                couponList.clear();
                if (null!=strData) {
                    List<LiveStartCouponBean> stCPList = null;
                    stCPList = JSON.parseArray(strData.toString(), LiveStartCouponBean.class);
                    couponList.addAll(stCPList);
                    if (stCPList.size() > 0) {
                        int size = stCPList.size();
                        for (int i = 0; i < size; i++) {
                            // Each coupon becomes a message with code 49 on mHandler: the first is
                            // sent at once and every later one is posted with the same 6000 ms
                            // delay, so with three coupons one goes immediately and two go
                            // together about six seconds later.
                            final Message msg = Message.obtain();
                            msg.what = 49;
                            msg.obj = stCPList.get(i);
                            if(i==0){
                                mHandler.sendMessage(msg);
                            }else {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHandler.sendMessage(msg);
                                    }
                                }, 6000);
                            }
                        }
                    }
                }


            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }
    /**
     * Main-thread handler for the reconnect loop: while the activity is in the foreground and
     * Utils reports streaming available, it re-queues itself every 500 ms until the network is
     * back, then calls prepare(). A paused activity or unavailable streaming closes the screen
     * instead.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ID_RECONNECTING) {
                if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                    finish();
                    return;
                }
                if (!Utils.isNetworkAvailable(mContext)) {
                    sendReconnectMessage();
                    return;
                }
                prepare();
            }
        }
    };

    /**
     * An existing player only gets the current surface attached again, which is how playback comes
     * back after surfaceDestroyed detached it. Otherwise a new player is built with mAVOptions and
     * all listeners, given mVideoPath and prepared asynchronously, and onPrepared starts it.
     * Exceptions during setup are only printed, and whatever player object was created stays in
     * the field.
     */
    private void prepare() {
        if (mMediaPlayer!=null){
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }else {
            try {
                mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
                mMediaPlayer.setOnInfoListener(mOnInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

                mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);//保持cpu在后台正常工作，partial生效，screen on 亮屏，full 全亮
                mMediaPlayer.setDataSource(mVideoPath);
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the surface but keeps the player and its position, so the next surfaceCreated can
     * reattach it through prepare().
     */
    public void releaseWithoutStop() {// disconnect
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Stops and frees the player and clears the field so the next prepare() builds a new one; used
     * on playback errors and in onDestroy.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * 重新链接
     */
    private void sendReconnectMessage() {
        // Shows a toast and the loading view, then schedules one reconnect attempt 500 ms later.
        ToastUtils.showShort(mContext, "正在重连...");
        mLoadingView.setVisibility(View.VISIBLE);
        // Clearing every pending message and callback first keeps only one reconnect queued; it
        // also drops any delayed coupon runnables still waiting on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }


    /**
     * Ties the player to the surface: creation prepares or reattaches it, size changes are stored
     * for video scaling and the share dialog, and destruction only detaches the display.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseWithoutStop();
        }
    };


    /**
     * Any existing player that is not playing is started again, whether or not the user had paused
     * it, and the icon state follows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        if(mMediaPlayer!=null && !mMediaPlayer.isPlaying()){
            mMediaPlayer.start();
            isPlaying=true;
            changeBtState();
        }

        if(mOrderSourceTYpe!=-1){
            ToolFunUtil.saveSourceData(mContext,ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO,mLiveId);
        }
    }

    /**
     * Pauses a playing player and sets mIsActivityPaused, so a pending reconnect closes the screen
     * rather than reconnecting in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityPaused = true;
        if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
            isPlaying=false;
        }

    }


    /**
     * Back is bound in iniView and the other cases in setEvent; all but back rely on mPreviewBean
     * or on share fields filled after the detail request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_play_icon:
                onClickPlay();
                break;
            case R.id.iv_pause_icon:
                onClickPause();
                break;
            case R.id.head_but_follow:
                // onIsLog() returning true sends the user to login, here and in the buy case. A
                // logged-in user with an empty id gets no action, the host's own id gets a toast,
                // and any other id sends the follow request whose result comes back through
                // onFollow.
                if (!ZZMainUtils.onIsLog()){
                    if (null!=mPreviewBean){
                        String id = MySelfInfo.getInstance().getId();
                        int followedId = mPreviewBean.getUserDTO().getUserId();
                        if (!TextUtils.isEmpty(id)){
                            if(id.equals(String.valueOf(followedId))){
                                ToastUtils.showShort(mContext,"您不能关注您自己");
                            }else {
                                mMultiApi.follow(""+MySelfInfo.getInstance().getId()
                                        ,""+mPreviewBean.getUserDTO().getUserId());
                            }
                        }
                    }

                }else {
                    onInttentLogin();
                }
                break;
            case R.id.play_btm_share:
                // isshare stays false until initShare finds the share config, so the dialog never
                // opens with empty texts.
                if (isshare!=true){
                    ToastUtils.showShort(mContext);
                    return;
                }
                mShareDialog = new ShareWithCancelDialog(mContext,R.style.floag_dialog,mContext,strTitle,strSubtitle,strUrl,strId,strImgurl,3);
                Window dlgwin = mShareDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.BOTTOM);
                // Once surfaceChanged has run, mScreenWidth holds the surface width, which becomes
                // the dialog width.
                lp.width =mScreenWidth;//定义宽度

                dlgwin.setWindowAnimations(R.style.mystyle);  //添加动画
                mShareDialog.show();
                break;
            case R.id.play_btm_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.play_btn_buy:
                if(ZZMainUtils.onIsLog()){
                    onInttentLogin();
                }else{
                    payDialog();
                }
                break;
            case R.id.head_icon:
                // Opens the host's merchant page with the host user id as a string and also stores
                // that id as CurLiveInfo's host id.
                Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(mPreviewBean.getUserDTO().getUserId()));
                CurLiveInfo.setHostID(""+mPreviewBean.getUserDTO().getUserId());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                break;
        }
    }

    /**
     * Rebuilds through prepare() when mIsStopped is set, otherwise resumes the existing player,
     * then records the playing state.
     */
    public void onClickPlay() {
        if (mIsStopped) {
            prepare();
        } else {
            mMediaPlayer.start();
        }
        hasClickPause = false;
        isPlaying=true;
        changeBtState();
    }
    /**
     * Pauses only if a player exists, but always records the paused state and updates the icons.
     */
    public void onClickPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            hasClickPause = true;
        }
        isPlaying=false;
        changeBtState();
    }
    // 改变按钮的状态
    private void changeBtState() {
        // Hides only the icon that no longer applies: the play icon while playing, the pause icon
        // while paused; showing icons is left to PlayHandler and onCompletion.
        if (isPlaying) {
            mIvStart.setVisibility(View.GONE);
        } else {
            mIvPause.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the player first, then gives back audio focus, leaves EventBus and empties both
     * handlers so pending reconnect, coupon and icon messages are removed. The listener fields are
     * cleared last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        // 释放音频焦点
        AudioManager mAudioManager = (AudioManager) getSystemService(mContext.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(null);

        EventBus.getDefault().unregister(this);//注销EventBus
        mPlayHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);

        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mCallback = null;
        mOnCompletionListener = null;
    }

    /**
     * Drives the tap overlay icons; the three codes below are the cases it handles.
     */
    private PlayHandler mPlayHandler = new PlayHandler(this);
    private static final int MSG_PAUSE_KEY_SHOW = 100;
    private static final int MSG_PLAY_KEY_SHOW = 200;
    private static final int MSG_HIDE_ALL_KEY = 300;

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Scales the video to fit inside the stored surface size by dividing both sides by the
            // larger ratio. For a 1280x720 video on a 1080x1920 surface, wRatio is about 1.185 and
            // hRatio 0.375, so ratio is 1.185 and height becomes ceil(607.5) = 608. Only the
            // height is used: the surface becomes screen width by 608 px, centered. A zero width
            // or height is ignored.
            if (width != 0 && height != 0) {
                float wRatio = (float) width / mScreenWidth;
                float hRatio = (float) height / mScreenHeight;
                float ratio = Math.max(wRatio, hRatio);
                width = (int) Math.ceil((float) width / ratio);
                height = (int) Math.ceil((float) height / ratio);

                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(JsonScreenUtils.getScreenWidth(mContext), height);
                layoutParams.gravity = Gravity.CENTER;
                mSurfaceView.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Playback starts only here, after asynchronous preparation completes, and the stopped flag is
     * cleared.
     */
    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            mMediaPlayer.start();
            mIsStopped = false;
        }
    };

    /**
     * Buffering start shows the loading view; buffering end or the first rendered frame hides it
     * and the blurred cover and posts two PlayBackEventBus events, the second carrying the
     * duration. Every code returns true.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mLoadingView.setVisibility(View.VISIBLE);
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mLoadingView.setVisibility(View.GONE);
                    mIvVague.setVisibility(View.GONE);
                    EventBus.getDefault().post(new PlayBackEventBus(0));
                    EventBus.getDefault().post(new PlayBackEventBus(3,mMediaPlayer.getDuration()));
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
        }
    };

    /**
     * At the end of the video the state becomes not playing and the play icon stays visible with
     * no hide timer, so tapping it calls start() again through onClickPlay.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            isPlaying=false;
            mIvStart.setVisibility(View.VISIBLE);
            mIvPause.setVisibility(View.GONE);
        }
    };

    /**
     * Every error releases the player first, so a reconnect builds a new one with the current
     * mAVOptions. The listed codes retry through sendReconnectMessage, and -2003 also switches
     * mediacodec off before that. Any other code shows a dialog whose confirm callback closes the
     * screen.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        private ToastDialog toastDialog;
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -2003:
                    // 硬解失败，改用软解
                    mAVOptions.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                case -2002:
                    isNeedReconnect = true;
                    break;
                case -2001:
                    isNeedReconnect = true;
                    break;
                case -110:
                    isNeedReconnect = true;
                    break;
                case -11:
                    isNeedReconnect = true;
                    break;
                case -5:
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            release();
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                toastDialog = new ToastDialog(mContext, R.style.toastDialog, "视频解析错误", new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        toastDialog.dismiss();
                        finish();
                        overridePendingTransition(0,R.anim.base_slide_right_out);

                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {

                    }
                });
                toastDialog.show();
            }
            return true;
        }
    };

    /**
     * Opens the login screen with a slide-up animation; this screen stays underneath it.
     */
    public void onInttentLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_in_up ,0);
    }

    /**
     * Holds the activity weakly and drops messages once it is gone or finishing, so delayed hide
     * messages do not touch a finished screen.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<ShortVideoPlayerActivity> wrfs;
        PlayHandler(ShortVideoPlayerActivity activity) {
            wrfs = new WeakReference<ShortVideoPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShortVideoPlayerActivity playerActivity = wrfs.get();
            if (playerActivity == null || playerActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_PAUSE_KEY_SHOW:
                    playerActivity.mIvPause.setVisibility(View.VISIBLE);
                    playerActivity.mIvStart.setVisibility(View.GONE);
                    // Both show cases schedule a hide after 2000 ms and earlier hides are not
                    // cancelled, so taps at 0 ms and 1500 ms leave the second icon visible for
                    // only 500 ms.
                    sendEmptyMessageDelayed(MSG_HIDE_ALL_KEY, 2000);
                    break;
                case MSG_PLAY_KEY_SHOW:
                    playerActivity.mIvPause.setVisibility(View.GONE);
                    playerActivity.mIvStart.setVisibility(View.VISIBLE);
                    sendEmptyMessageDelayed(MSG_HIDE_ALL_KEY, 2000);
                    break;
                case MSG_HIDE_ALL_KEY:
                    playerActivity.mIvPause.setVisibility(View.GONE);
                    playerActivity.mIvStart.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * On finger down it shows the pause icon while playing or the play icon while paused;
     * returning false leaves the touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isPlaying) {
                mPlayHandler.sendEmptyMessage(MSG_PAUSE_KEY_SHOW);
            } else {
                mPlayHandler.sendEmptyMessage(MSG_PLAY_KEY_SHOW);
            }
        }
        return false;
    }
}
