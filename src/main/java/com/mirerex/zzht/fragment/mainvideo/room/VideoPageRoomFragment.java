/*
 * Shows the overlay for one page of a vertically paged video room: the author avatar and follow
 * badge, like, comment, share and view counts, the title and location, and a horizontal strip of
 * goods. resetData binds a LiveBean to the widgets and may run before the view exists, so initData
 * calls it again once the view is inflated. EventBus is registered in onAttach and unregistered in
 * onDetach. Follow, like, comment and share events refresh the widgets and are forwarded to the
 * host listener together with the page index from setIndex. Clicks are handed to
 * VideoRoomPresenter, which answers through the RoomView callbacks share, showTipMsg and
 * setBuyNum.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.UserLookUserActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.fragment.GoodsAndCommentFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.event.CommentEvent;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.net.event.LikeEvent;
import com.mirerex.zzht.utils.net.event.ShareEvent;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.utils.view.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the MVP view for VideoRoomPresenter, as the click handler for its own buttons, and as
 * the item click listener for the goods strip.
 */
public class VideoPageRoomFragment extends BaseFragment implements View.OnClickListener, VideoRoomContract.RoomView, VideoGoodsAdapter.OnItemClickListener {

    /**
     * Root view inflated in onCreateView; initView finds every child widget through it.
     */
    private View convertView;
    private CircleImageView civHeader;
    private ImageView ivFollow;
    private ImageView ivLike;
    private ImageView ivMsg;
    private ImageView ivShare;
    private TextView btBuy;
    private RelativeLayout mRlBuyCart;
    private TextView tvLikeNum;
    private TextView tvMsgNum;
    private TextView tvShareNum;
    private TextView tvWatchNum;
    private TextView tvSubject;
    private Context mContext;
    private ImageView ivNext;
    private TranslateAnimation mAnimation;
    private RecyclerView mRecycView;
    private VideoGoodsAdapter mAdapter;
    private LinearInterpolator mInterpolator;
    private Animation animation;
    private TextView tvName;
    private TextView tvLocation;
    private NewLiveBuyDialog mLiveBuyDialog;
    private VideoRoomPresenter mPresenter;
    private ShareWithCancelDialog mShareDialog;

    private AnimationDrawable pariseAnim;
    /**
     * Total length in milliseconds of the praise frame animation, summed again on each like click.
     */
    private int durationTime = 0;

    private String mTempUuid ;
    /**
     * Device id from GetAppVersionAndCode, or a UUID kept in shared preferences when that id is
     * empty.
     */
    private String mDeviceId ;
    private boolean mInit = false;
    private String mUserId;
    /**
     * Room currently bound by resetData; it stays null until a bean is supplied, and every widget
     * update checks it.
     */
    private LiveBean mBean;
    /**
     * Page index set by setIndex and passed back in each listener callback, so the host knows
     * which page changed.
     */
    private int mCurrPos = 0;
    /**
     * Live id copied from the bean in resetData and used to report a successful share.
     */
    private int mLiveId;
    private ImageView iv_like_anim;
    /**
     * Rows for the buy dialog; resetData clears it and replaces it only when the presenter builds
     * a non-empty list.
     */
    private ArrayList<BuyListBean> mBuyArray = new ArrayList<>();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; used to hide the like animation after a delay.
     */
    Handler handler = new Handler();
    private GoodsAndCommentFragment goodsAndCommentFragment;
    private FragmentManager childFragmentManager;

    /**
     * Takes no arguments; room data arrives later through resetData.
     */
    public static VideoPageRoomFragment newInstance(){

        return new VideoPageRoomFragment();
    }

    /**
     * Follow change broadcast as a FollowEventBean; it matches when the seller id string equals
     * the author id written as text, for example "42" and 42.
     */
    @Subscribe
    public void onFollowRemoteEvent(final FollowEventBean event){

        if(event != null && mBean != null ){
            String get = event.getSellerId();
            if (get.equals(""+mBean.getUserDTO().getUserId())) {
                final boolean isFoolow = event.isFoolow();
                if (ivFollow != null) {
                    ivFollow.setImageResource(isFoolow ? R.mipmap.iv_new_followed : R.mipmap.iv_new_follow);
                    // The follow flag in the bean is updated only while ivFollow exists, that is,
                    // after the view has been created.
                    mBean.getUserDTO().setIsFollow(isFoolow ? 1 : 0);
                    if (mListener != null) {

                        mListener.followEvent(mBean.getUserDTO().getUserId(), mCurrPos, isFoolow);
                    }
                }
            }
        }
    }

    /**
     * 关注结果返回事件
     * @param event
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event){

        // isFollow() true means "now followed": the flag becomes 1, the followed icon is shown
        // and the follow-success toast appears.
        if(event.isOk()){
            // The followed id from the result is compared with the author of this page, so other
            // pages ignore results that are not theirs.
            int id = event.getFolloweredId();
            if(ivFollow != null && mBean != null){

                if( id == mBean.getUserDTO().getUserId()){

                    mBean.getUserDTO().setIsFollow(event.isFollow() ? 1: 0);
                    ivFollow.setImageResource( event.isFollow() ? R.mipmap.iv_new_followed : R.mipmap.iv_new_follow);
                    ToastUtils.showShort(mContext,event.isFollow() ? "关注成功" : "已取消关注");
                    if (mListener != null) {
                        mListener.followEvent(id, mCurrPos, event.isFollow());
                    }
                }
            }

        }else{

            // A failed result shows the failure toast on every registered page, whoever was the
            // target.
            ToastUtils.showShort(mContext,"请求失败");
        }
    }


    /**
     * 点赞成功后
     * @param event
     */
    @Subscribe
    public void onLikeEvent(LikeEvent event){

        // Each page has its own presenter, so comparing the like request uuid limits the update to
        // the page that sent it.
        String likeUuid = mPresenter.getLikeUuid();
        if(likeUuid.equals( event.getUuid())){

            if(mBean != null){
                if(ivLike != null){
                    ivLike.setImageResource(R.drawable.icon_praise_2);
                    // Shows the stored count plus one, for example 99 becomes 100, formatted by
                    // StringUtil.getStrDesc.
                    tvLikeNum.setText(StringUtil.getStrDesc(mBean.getLike()+1));
                    if (mListener != null) {
                        mListener.likeEvent(mBean.getLiveId(), mBean.getLike()+1, mCurrPos);
                    }

                }
            }

        }
    }


    /**
     * 更新评论数量
     * @param event
     */
    @Subscribe
    public void onCommentEvent(CommentEvent event){

        // No uuid filter is applied here; the event's uuid is only passed on to the listener.
        if(mBean != null && tvMsgNum != null){


            // Shows the bean's comment count plus one.
            tvMsgNum.setText(StringUtil.getStrDesc(mBean.getCommentCount()+1));
            if (mListener != null) {
                mListener.commentNum(event.getUuid());
            }
        }
    }

    /**
     * 更新分享数量
     * @param event
     */
    @Subscribe
    public void ShareEvent(ShareEvent event){

        if(mBean != null && tvShareNum != null){


            // Shows the bean's share count plus one; the event uuid goes to the listener.
            tvShareNum.setText(StringUtil.getStrDesc(mBean.getShareCount()+1));
            if (mListener != null) {
                mListener.shareNum(event.getUuid());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
        // Registration happens before the view exists, so the handlers above null-check their
        // widgets; it is paired with unregister in onDetach.
        EventBus.getDefault().register(this);
        // The presenter exists only after attach, so resetData skips the presenter and goods work
        // when it is called earlier.
        mPresenter = new VideoRoomPresenter(mContext,this);

    }

    /**
     * Stores the bean and rebinds every widget that exists; a null bean is ignored. The listeners
     * are attached here, so buttons react only after a bean has been bound.
     */
    public void resetData(LiveBean bean) {
        if (bean != null) {
            mBean = bean;
            mLiveId = bean.getLiveId();
            if(mPresenter != null){

                mPresenter.resetBean(bean);
                if(mBuyArray != null){

                    // The buy rows from the previous room are dropped before the new goods are
                    // read.
                    mBuyArray.clear();
                }
                showGoods(bean.getGoods());
                ArrayList<BuyListBean> buyListBeen = mPresenter.initBuyDialogData(bean.getGoods());
                if(buyListBeen != null && !buyListBeen.isEmpty()){

                    // If the presenter returns null or an empty list, mBuyArray stays empty after
                    // the clear.
                    mBuyArray = buyListBeen;
                }
            }

            mUserId = MySelfInfo.getInstance().getId();

            if(tvName != null)
                tvName.setText(String.valueOf(bean.getSubject())) ;
            if(tvLocation != null){

                String address = bean.getAddress();
                if(!TextUtils.isEmpty(address)){

                    // Spaces become bullets, so "A B" shows as "A•B".
                    if(address.contains(" ")){
                        address = address.replace(" ","•");
                    }

                    // Longer addresses keep their first 15 characters and get an ellipsis; a
                    // 20-character address shows 15 characters plus "…".
                    if(address.length() > 15){
                        address = address.substring(0, 15)+"…";
                    }
                }
                tvLocation.setText(String.valueOf(address));
            }

            if (tvSubject != null) {
                tvSubject.setText(String.valueOf(bean.getSubject()));//数据源

            }
            if (tvLikeNum != null) {
                tvLikeNum.setText(StringUtil.getStrDesc(bean.getLike()));//数据源

            }
            if (tvMsgNum != null) {
                tvMsgNum.setText(StringUtil.getStrDesc(bean.getCommentCount()));
            }
            if (tvShareNum != null) {

                tvShareNum.setText(StringUtil.getStrDesc(bean.getShareCount()));
            }
            if (tvWatchNum != null) {
                tvWatchNum.setText(StringUtil.getStrDesc(mBean.getViewNum()));
            }

            if(ivLike != null){

                // Hides any like animation left over from the previous bean.
                iv_like_anim.setVisibility(View.GONE);
                ivLike.setImageResource(bean.isLike() ? R.drawable.icon_praise_2 : R.drawable.icon_praise_1);
            }

            if (ivFollow != null) {
                if (mBean.getUserDTO() != null) {
                    ivFollow.setVisibility(View.VISIBLE);
                    int follow = mBean.getUserDTO().getIsFollow();
                    // A follow flag of 0 shows the follow icon; any other value shows the followed
                    // icon.
                    ivFollow.setImageResource(follow == 0 ? R.mipmap.iv_new_follow : R.mipmap.iv_new_followed);
                }else{
                    ivFollow.setVisibility(View.GONE);
                }
            }

            if (civHeader != null) {

                if (mBean.getUserDTO()  != null) {
                    GlideUtils.loadHeadImage(mContext, "" + mBean.getUserDTO().getIcon(), civHeader);
                } else {

                    GlideUtils.loadHeadImage(mContext, "" , civHeader);
                }
                // Cancels the previous rotation before a new one is loaded, so rebinding does not
                // stack animations on the avatar.
                if(animation!= null)
                {
                    animation.cancel();
                    animation = null;
                    mInterpolator = null;
                }
                //头像右下角小圆旋转动画
                animation = AnimationUtils.loadAnimation(mContext, R.anim.head_rotate);
                // A linear interpolator keeps the avatar rotation at constant speed.
                mInterpolator =  new LinearInterpolator();
                animation.setInterpolator(mInterpolator);
                civHeader.startAnimation(animation);
            }

            if (mRlBuyCart != null) {

                mRlBuyCart.setOnClickListener(this);
            }
            if(ivLike != null){
                ivLike.setOnClickListener(this);
            }
            if(ivShare != null){
                ivShare.setOnClickListener(this);
            }
            if(ivFollow != null){

                ivFollow.setOnClickListener(this);
            }
            if (civHeader != null) {

                civHeader.setOnClickListener(this);
            }
            if(ivMsg != null){

                ivMsg.setOnClickListener(this);
            }

            if (ivNext != null && mAnimation != null) {

                ivNext.startAnimation(mAnimation);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before initData, because initData may call resetData, which writes
        // to them.
        convertView = inflater.inflate(R.layout.fragment_video_page_room, container, false);
        mInit = false;
        initView();
        initData();
        return convertView;
    }


    /**
     * Finds every widget and sets up the goods strip as a horizontal list that PagerSnapHelper
     * snaps one item at a time.
     */
    private void initView() {

        ivShare = convertView.findViewById(R.id.iv_share_video);
        ivLike = convertView.findViewById(R.id.iv_like_bt);
        iv_like_anim = convertView.findViewById(R.id.iv_like_anim);
        ivMsg = convertView.findViewById(R.id.iv_msg_bt);
        civHeader = convertView.findViewById(R.id.civ_user_header);
        ivFollow = convertView.findViewById(R.id.iv_follow_icon);
        btBuy = convertView.findViewById(R.id.bt_cart_buy);
        tvLikeNum = convertView.findViewById(R.id.tv_like_num);
        tvMsgNum = convertView.findViewById(R.id.tv_msg_num);
        tvShareNum = convertView.findViewById(R.id.tv_share_num);
        tvWatchNum = convertView.findViewById(R.id.tv_play_num);
        tvSubject = convertView.findViewById(R.id.tv_video_title);
        tvName = convertView.findViewById(cn.smssdk.gui.R.id.tv_name);
        tvLocation = convertView.findViewById(R.id.tv_location_desc);
        mRlBuyCart = convertView.findViewById(R.id.rl_buy_cart_area);
        ivNext = convertView.findViewById(R.id.iv_video_room_next);
        mRecycView = convertView.findViewById(R.id.rlv_goods_layout);
        mRecycView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycView);
    }

    private void initData() {

        mDeviceId = GetAppVersionAndCode.getDeviceId(mContext);
        mTempUuid = UUIDGenerator.getUUID();
        // When there is no device id, the "local_uuid" preference is read with a fresh UUID as its
        // default.
        if (TextUtils.isEmpty(mDeviceId)) {

            mDeviceId = ZZSharePreferencesUtils.getStringSPMsg(mContext, "local_uuid", mTempUuid);
            // Getting back the fresh UUID means nothing was stored yet, so it is saved, and later
            // launches read the same value.
            if (mDeviceId.equals(mTempUuid)) {

                ZZSharePreferencesUtils.setStringSPData(mContext, "local_uuid", mTempUuid);
            }
        }

        // Applies a bean that was supplied before the view was created.
        if (mBean != null) {
            resetData(mBean);
        }
    }



    /**
     * Creates the adapter once and reuses it; the strip is hidden for a null or empty list.
     */
    private void showGoods(List<GoodsEntity> list) {
        if (mRecycView == null) {
            return;
        }
        if (mAdapter == null) {

            mAdapter = new VideoGoodsAdapter(mContext);
            mRecycView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }

        mAdapter.setData(list);
        if (list != null && !list.isEmpty()) {

            mRecycView.setVisibility(View.VISIBLE);
        } else {

            mRecycView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the host to record which page this fragment occupies.
     */
    public void setIndex(int currentItem) {

        mCurrPos = currentItem;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_buy_cart_area: { //购物车
                // When ZZMainUtils.onIsLog() returns true, onInttentLogin runs instead of the buy
                // dialog.
                if (ZZMainUtils.onIsLog()) {




                    onInttentLogin();

                } else {


                    showBuyDialog();
                }
                break;
            }
            case R.id.iv_like_bt: { //点赞


                if(iv_like_anim != null){

                    iv_like_anim.setVisibility(View.VISIBLE);
                    iv_like_anim.setImageResource(R.drawable.parise_anim);
                    // Frame durations are summed, so ten 50 ms frames give 500 ms, after which the
                    // runnable hides the overlay.
                    pariseAnim = (AnimationDrawable) iv_like_anim.getDrawable();
                    durationTime = 0;
                    for (int i=0 ;i<pariseAnim.getNumberOfFrames();i++)
                    {
                        durationTime += pariseAnim.getDuration(i);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if(iv_like_anim != null){

                                iv_like_anim.setVisibility(View.GONE);
                            }
                        }
                    }, durationTime);
                    pariseAnim.start();
                }


                // The animation plays on every click, but a like request is sent only while the
                // bean is not yet liked.
                if(mBean != null && !mBean.isLike()){

                    mPresenter.like();
                }
                break;
            }
            case R.id.iv_msg_bt: { //消息

                showGoodsAndCommentDialog();

                break;
            }
            case R.id.civ_user_header: { //头像
                 // mBean is non-null here, because this listener is attached only in resetData
                 // with a non-null bean.
                 if(mBean.getUserDTO()  != null){
                     int userId = mBean.getUserDTO().getUserId();
                     Intent intent;

                     // Role 0 opens the user profile with "look_user_id"; any other role opens the
                     // merchant page with "lookUserId".
                     if(mBean.getUserDTO().getRole() == 0){
                         intent = new Intent(mContext,
                                 UserLookUserActivity.class);
                         intent.putExtra("look_user_id",String.valueOf(userId));
                         ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                         startActivity(intent);
                     }else{

                         intent = new Intent(mContext,
                                 UserLookMerchantsActivity.class);
                         intent.putExtra("lookUserId",String.valueOf(userId));
                         ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                         startActivity(intent);
                     }
                 }
                break;
            }
            case R.id.iv_share_video: {

                // The presenter prepares the share data and calls back share below.
                mPresenter.share();
                break;
            }
            case R.id.iv_follow_icon: { //关注
                // The presenter sends the follow or unfollow request, and the outcome arrives as a
                // FollowEvent.
                mPresenter.followEvent();

                break;
            }
            default: {
                break;
            }
        }
    }


    /**
     * Builds the purchase dialog from the bound bean and mBuyArray; it reads userDTO without a
     * null check, so it expects the bean to have an author.
     */
    private void showBuyDialog() {

        UserDTOEntity userDTO = mBean.getUserDTO();
        List<GoodsEntity> goodBeans = mBean.getGoods();
        int goodsCount = 0;
        if (goodBeans != null && goodBeans.size() > 0) {
            goodsCount = goodBeans.size();


        }

        int type = mBean.getType();
        String seller = "";
        // A blank nickname leaves the seller name empty, and a blank icon falls back to
        // ZzhtConstants.DEFAULT_ICON.
        String sellerIcon = ZzhtConstants.DEFAULT_ICON;
        if (!StringUtils.isBlank(userDTO.getNickname())) {
            seller = userDTO.getNickname();//商家名字
        }
        if (!StringUtils.isBlank(userDTO.getIcon())) {
            sellerIcon = userDTO.getIcon(); //商家头像
        }

        // An open dialog is dismissed first, so only one buy dialog is on screen.
        if (mLiveBuyDialog != null && mLiveBuyDialog.isShowing()) {

            mLiveBuyDialog.dismiss();
        }


        mLiveBuyDialog = new NewLiveBuyDialog(mContext, R.style.host_info_dlg, //弹窗
                mBuyArray, getActivity(), mBean.getLiveId(), userDTO.getUserId(), "zb", seller, sellerIcon, 1,
                new ArrayList<>());

        mLiveBuyDialog.setProductDesc("商品");
        int i = 0;
        // Types 0 and 3 pass through unchanged, and every other type maps to 2; type 1, for
        // example, gives 2.
        if (type == 0 || type == 3) {
            i = type;
        } else {
            i = 2;
        }
        mLiveBuyDialog.setIsLive(i);
        int height = 0;
        // With three or more goods the dialog height is fixed at 460 dp; otherwise 0 is passed to
        // setSizeParams.
        if (goodsCount >= 3) {

            height = DisplayUtil.dip2px(mContext, 460);
        }
        mLiveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext),
                height, Gravity.BOTTOM);

        mLiveBuyDialog.setAnimation(R.style.mystyle);
        mLiveBuyDialog.show();


    }

    @Override
    public void share(String title, String subTitle, String imageUrl, String url, final String shareId) {

        if (mShareDialog != null && mShareDialog.isShowing()) {

            mShareDialog.dismiss();
        }

        mShareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog,
                getActivity(), title, subTitle, url, shareId, imageUrl, 3);
        Window dlgwin = mShareDialog.getWindow();
        mShareDialog.isShowLoading(true, 1);
        if (dlgwin != null) {
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = DisplayUtil.getScreenWidth(mContext);
            dlgwin.setWindowAnimations(R.style.mystyle);

        }
        mShareDialog.setShareCallbackListener(new ShareWithCancelDialog.IShareCallback() {
            @Override
            public void onShareSucceed(SHARE_MEDIA platform, int source) {

                // Source 3 matches the last constructor argument above, so only shares made from
                // this dialog add to the room's share count.
                if(source ==3){
                    mPresenter.addShareCount(mLiveId);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }
        });
        mShareDialog.show();
    }

    @Override
    public void showTipMsg(String tip) {

        ToastUtils.showShort(mContext, "" + tip);
    }

    /**
     * Writes the count given by the presenter onto the buy button.
     */
    @Override
    public void setBuyNum(int count){

        if(btBuy != null){

            btBuy.setText(String.valueOf(count));
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }



    /**
     * Host callback for like, comment, share and follow changes; it may be null, and every call
     * site checks it.
     */
    private VideoRoomEventListener mListener;

    public void setRoomListener(VideoRoomEventListener listener) {

        mListener = listener;
    }


    /**
     * Opens the goods detail page, sending the item's current image as bytes in "goodsImage" along
     * with the goods id. Without a bound bean, the live and source ids fall back to 0 and the
     * source type to 3.
     */
    @Override
    public void onItemClick(GoodsEntity entity, int position, View view) {

        Intent intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
        intent.putExtra("type_way","noyulan");
        intent.putExtra("strType","yg");
        ImageView imageHead = view.findViewById(R.id.iv_item_goods_header);
        if(imageHead != null){
            Drawable drawable = imageHead.getDrawable();
            byte[] bytes = FileUtil.bitmap2Bytes(drawable);
            intent.putExtra("goodsImage", bytes);

        }
        intent.putExtra("goodsId", "" + entity.getGoodsId());
        intent.putExtra("liveId", mBean != null ? mBean.getLiveId() : 0);
        intent.putExtra("source_type", mBean != null ? mBean.getType() : 3);
        intent.putExtra("source_id", mBean != null ? mBean.getLiveId() : 0);
        mContext.startActivity(intent);

    }


    /**
     * Stops the next-page hint animation and undoes the EventBus registration made in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(ivNext != null){
            ivNext.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host so it can keep its own list data in step with changes made on this
     * page.
     */
    public interface VideoRoomEventListener {

        void likeEvent(int liveId, int likeNum, int mCurrPos);

        void commentNum(String s);

        void shareNum(String s);

        void followEvent(int userId,int currPost,boolean isNew);
    }

    /**
     * Reuses the cached child fragment manager, but creates a fresh goods-and-comment sheet for
     * the current bean on each open.
     */
    private void showGoodsAndCommentDialog(){
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        goodsAndCommentFragment =
                GoodsAndCommentFragment.newInstance(mBean);
        goodsAndCommentFragment.show(childFragmentManager,
                "GoodsAndCommentFragment");
    }
}
