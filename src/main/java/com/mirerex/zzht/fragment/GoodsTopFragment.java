/*
 * Fills the upper part of a goods detail screen from one NewCommBean: an image banner, the price
 * block with member and limited-time variants, coupons, delivery rows, the seller card, the first
 * recommended review, related lives, an appraisal-expert block with a video, and group-buy offers.
 * The caller must pass the data through setData, and optionally setFrom, setIExaminer and
 * setOnCountdownEndListener, before the view is created, because onCreateView fills everything
 * once through initView, initData and initExperts. Row taps open dialogs or other activities,
 * while group-buy and expert actions go to the host through IExaminer. Scroll offsets are passed
 * to the host activity.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.ApplyVipActivity;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.ExaminerInfoDetailActivity;
import com.mirerex.zzht.activity.ExaminerProcessInfoActivity;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.RoutePlanDemo;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityCommentActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.CommentImageRecyAdapter;
import com.mirerex.zzht.adapter.GoodsDetailExpertAdapter;
import com.mirerex.zzht.adapter.GoodsDetailPtAdapter;
import com.mirerex.zzht.adapter.RecyclerAboutLiveAdapter;
import com.mirerex.zzht.adapter.ThreeGridContentAdapter;
import com.mirerex.zzht.bean.AppraisalProcessBean;
import com.mirerex.zzht.bean.AppraisalVideoBean;
import com.mirerex.zzht.bean.Appraisalbean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.BuytimeTimeBean;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.ThreeCommContentBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.photo.ImageInfo;
import com.mirerex.zzht.photo.ImagePreviewActivity3;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ColorUtil;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.MyGridView;
import com.mirerex.zzht.utils.MyScrollView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.CouponCommListDialog;
import com.mirerex.zzht.utils.ui.StandardDialog2;
import com.mirerex.zzht.utils.ui.ThreeClickDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GoodsTopFragment extends BaseFragment implements BGABanner.OnItemClickListener,BGABanner.Adapter,View.OnClickListener,MyScrollView.OnScrollListener{

    /**
     * Bundle keys written by newInstance and read back in onCreate: the first holds the goods id,
     * the second the optional bytes of the image used as the placeholder for the first banner
     * page.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Goods id from the arguments; in the shown code it is only used to open the group-buy list
     * dialog from the "more" row in initExperts.
     */
    private String goodsId;
    private String strType;
    private View rootView=null;
    private Context context;
    private MyScrollView mcoyScrollView=null;
    private BGABanner bgaBanner;
    private TextView texDistributionType,textExpressCost,textTimeDays,textPrice,textCouName,textTitle,textCoent,textFHAdd,textDay;
    private TextView textZBName,textZBAdd,textZBQm,textZBFans,textZBCommNum;
    private CircleImageView imgHead;
    private MyGridView gridView;
    private RelativeLayout relatCoom,comment,relZBFans;
    private CircleImageView comment_img;
    private TextView comment_name;
    private TextView comment_tiem;
    private TextView comment_num;
    private TextView comment_more_to;
    private TextView comment_content;
    private TextView comment_standard;
    private RecyclerView commodity_comment_list_recycler;
    private List<Object> banrViews=new ArrayList<Object>();//接收图片数据
    private List<String> strList=new ArrayList<String>();//底部标题数据
    /**
     * Drawable ids paired by index with strList, so both lists must hold the same four entries
     * when the guarantee grid is built in initData.
     */
    private List<Object> intList=new ArrayList<Object>();
    private ImageView imgZBRecommed,imgNatFiag;
    private ImageView ivCall;
    private List<ThreeCommContentBean> gridList=new ArrayList<ThreeCommContentBean>();//gridview
    private ThreeCommContentBean threeCommContentBean=null;
    private ThreeGridContentAdapter gridAdapter;
    /**
     * Image URLs copied in initView from the "goods-info" config entry: strSJimgUrl from
     * "arrival", strFUimgUrl from "service", strSFimgUrl from "taxes". Each is shown by the dialog
     * of its matching row and stays null when the config has no matching image.
     */
    private String strSFimgUrl,strSJimgUrl,strFUimgUrl;
    private List<WLPZBean> pzList=null;
    private CommentImageRecyAdapter adapter;//评论图片滚动 RecyclerView
    private LinearLayout linSX,linZY,linZBClick,linFH,linSJ,linFW,llAddress,linBuy;//直播间地址
    private TextView tvAddress, tv_details;
    private ThreeClickDialog clickDialog;
    /**
     * mTypeWay starts as an empty string; setData turns an empty value into "noyulan", and the
     * value "yesyulan" switches the screen to preview behaviour, where most clicks do nothing.
     */
    private String userName,mTypeWay="";
    private CouponCommListDialog cpDialog;
    private UtilDialogTBtn callDialog;
    private String strZBIcon;
    private List<String> list_url = new ArrayList<String>();
    /**
     * Read in onCreate from MySelfInfo for the current app channel; when true, the related-live
     * section is hidden in initView.
     */
    private boolean mPendingState;
    private RecyclerView about_live_recycler;
    private RelativeLayout about_live;
    private ArrayList<ImageInfo> imageInfo;
    private LinearLayout linCouPon;
    private View linCPView;
    private TextView textCouPon;
    private List<GoodsCouponBean> couPonList=new ArrayList<GoodsCouponBean>();
    private SPUtils sp;
    /**
     * Read once in onCreateView from the "vip" key of the "ZzhtShare" preferences, with false when
     * the key is absent; it picks between the member price row and the upsell row.
     */
    private boolean isVip;
    private LinearLayout ll_vip;
    private LinearLayout ll_to_vip;
    private TextView tv_vip_price;
    private TextView tv_to_vip_price;
    private TextView tv_vip_desc;
    private TextView tv_vip_open;
    private Intent intent;
    /**
     * Set by setFrom; when true, taps on the seller card finish the hosting activity instead of
     * opening the seller page.
     */
    private boolean mFromSeller=false;
    /**
     * Chosen by the caller through setData; it switches the price area to the limited-time layout,
     * hides the member price and adds the sale checks in payDialog.
     */
    private boolean isTime;// 是否是限时购
    private LinearLayout ll_goods_price;
    private ConstraintLayout constraintLayout;
    private ViewHolder holder;
    private LinearLayout ll_experts;
    private RelativeLayout rl_experts_info;
    private CircleImageView img_experts_head;
    private TextView tv_experts_name,tv_experts_class,tv_experts_year;
    private RecyclerView recycle_experts,recycle_pt;
    private GoodsDetailExpertAdapter mRecyclerAdapter;
    private GoodsDetailPtAdapter mPtAdapter;
    private FrameLayout frame_video;
    private TextView tv_request;
    private LinearLayout ll_pt,ll_pt_more;
    private TextView tv_pt_desc;
    private GoodsVideoFragment mGoodsVideoFragment;
    private FragmentManager childFragmentManager;
    private FragmentManager mFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mPtLayoutManager;
    private IExaminer iExaminer;
    private List<AppraisalProcessBean> appraisalProcessList;
    private AppraisalVideoBean appraisalVideo;
    private Appraisalbean appraisalbean;
    private List<CohereBean> cohereList;
    private GoodsDetailPtListFragment goodsDetailPtListFragment;
    private NewCommBean newCommBean;
    /**
     * setData copies the same value into liveId and tocomment_liveId; liveId goes to the purchase
     * dialog and tocomment_liveId to the comment list screen. zbId is the seller user id copied
     * from newCommBean in initData.
     */
    private int liveId,zbId,tocomment_liveId;
    private byte[] goodsImage;
    private ArrayList<ImageInfo> goodsImageInfo;
    /**
     * Limited-time sale state read by initbtn; initData sets it from the server data, or to 3 when
     * that data is missing, and the countdown end handler moves it from 1 to 2 and from 2 to 3.
     */
    private int status;
    /**
     * Optional outside listener, called first each time the limited-time countdown ends, before
     * this fragment advances status and refreshes the buy button.
     */
    private CountdownView.OnCountdownEndListener onCountdownEndListener;
    /**
     * Size and price entries handed to the purchase dialog; for limited-time goods the first entry
     * also carries the sale data that payDialog checks before opening.
     */
    private ArrayList<BuyListBean> buyList=null;
    public CountdownView.OnCountdownEndListener getOnCountdownEndListener() {
        return onCountdownEndListener;
    }

    public void setOnCountdownEndListener(CountdownView.OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public GoodsTopFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before onCreateView, so goodsId, goodsImage and mPendingState are ready when the view
     * is built; getActivity() is attached at this point of the fragment lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsId = getArguments().getString(ARG_PARAM1);
            goodsImage = getArguments().getByteArray(ARG_PARAM2);
        }
        String channel= IntentUtil.getChannel(getActivity());
        mPendingState= MySelfInfo.getInstance().getPendingState(channel,getActivity());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type goods id.
     * @param goodsImage image bytes used as the first banner placeholder.
     * @return A new instance of fragment GoodsTopFragment.
     */
    public static GoodsTopFragment newInstance(String type,byte[] goodsImage) {
        GoodsTopFragment fragment = new GoodsTopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putByteArray(ARG_PARAM2,goodsImage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The config list and the VIP flag are read before initView so that initView and initData can
     * use them. The whole view is filled during this one call, so a later setData only changes
     * fields and does not redraw anything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.mcoy_produt_detail_layout, container, false);
        context = getActivity();
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        sp= SPUtils.getInstance("ZzhtShare");
        isVip=sp.getBoolean("vip",false);
        initView();
        return rootView;
    }

    /**
     * Stores the goods data and display options without touching any view; call it right after
     * newInstance and before the fragment is shown. An empty or null type_way falls back to
     * "noyulan", so the equals calls on mTypeWay in the click handlers never run on null after
     * this.
     */
    public void setData(NewCommBean newCommBean,String strType, String userName,ArrayList<BuyListBean> buyList, String type_way,int tocomment_liveId,boolean isTime) {
        this.newCommBean = newCommBean;
        this.strType = strType;
        this.userName = userName;
        this.buyList = buyList;
        this.mTypeWay =type_way;
        this.tocomment_liveId = tocomment_liveId;
        this.liveId = tocomment_liveId;
        this.isTime = isTime;
        if(TextUtils.isEmpty(mTypeWay)){
            mTypeWay="noyulan";
        }
    }
    /**
     * Only records where the screen was opened from; it is read when the seller card is tapped.
     */
    public void setFrom(boolean from){
        this.mFromSeller=from;
    }
    /**
     * 查找Id
     */
    private void initView() {
        // Looks up and wires every view, then reads the config images, then fills data through
        // initData and initExperts, and last builds the review and related-live sections. The
        // order matters because later steps use views found earlier.
        mcoyScrollView = (MyScrollView) rootView.findViewById(R.id.product_scrollview);
        mcoyScrollView.smoothScrollTo(0, 0);
        bgaBanner = (BGABanner) rootView.findViewById(R.id.three_top_banner);
        bgaBanner.setOnItemClickListener(this);
        // Every scroll offset of the outer scroll view reaches onScroll, which passes it to the
        // host activity.
        mcoyScrollView.setOnScrollListener(this);

        linCPView = rootView.findViewById(R.id.coupon_comm_lin_view);
        linCouPon = (LinearLayout) rootView.findViewById(R.id.coupon_comm_lin);
        linCouPon.setOnClickListener(this);
        textCouPon = (TextView) rootView.findViewById(R.id.coupon_comm_price);

        ll_goods_price = (LinearLayout) rootView.findViewById(R.id.ll_goods_price);
        constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_goods_vip_price);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bgaBanner.getLayoutParams();
        // Makes the banner square: its height is set to the screen width, so on a screen 1080
        // pixels wide the banner is 1080 by 1080.
        linearParams.height = JsonScreenUtils.getScreenWidth(context);
        //把参数设定到当前组件中
        bgaBanner.setLayoutParams(linearParams);
        texDistributionType = (TextView) rootView.findViewById(R.id.three_top_distribution_type);
        textExpressCost = (TextView) rootView.findViewById(R.id.three_top_express_cost);
        textTimeDays = (TextView) rootView.findViewById(R.id.three_top_timedays);
        textPrice = (TextView) rootView.findViewById(R.id.three_top_price);
        textTitle = (TextView) rootView.findViewById(R.id.three_top_title);
        textCoent = (TextView) rootView.findViewById(R.id.three_top_content);
        //商品国别
        textCouName = (TextView) rootView.findViewById(R.id.three_top_couname);
        textFHAdd = (TextView) rootView.findViewById(R.id.three_top_text_fhaddress);
        textDay = (TextView) rootView.findViewById(R.id.three_top_arrivalday);

        textZBName = (TextView) rootView.findViewById(R.id.three_top_zb_name);
        textZBAdd = (TextView) rootView.findViewById(R.id.three_top_zb_address);
        imgZBRecommed = (ImageView) rootView.findViewById(R.id.three_top_zb_recommend);

        ivCall = (ImageView) rootView.findViewById(R.id.iv_call);
        ivCall.setOnClickListener(this);

        textZBQm = (TextView) rootView.findViewById(R.id.three_top_zb_qm);
        tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        tv_details = (TextView) rootView.findViewById(R.id.tv_details);
        tvAddress.setOnClickListener(this);
        llAddress = (LinearLayout) rootView.findViewById(R.id.ll_address);
        textZBFans = (TextView) rootView.findViewById(R.id.three_top_zb_fsnum);
        textZBCommNum = (TextView) rootView.findViewById(R.id.three_top_zb_commnum);

        relatCoom = (RelativeLayout) rootView.findViewById(R.id.three_top_zb_shangpin);
        relatCoom.setOnClickListener(this);

        gridView = (MyGridView) rootView.findViewById(R.id.three_top_gridview);
        imgHead = (CircleImageView) rootView.findViewById(R.id.three_top_zb_img);
        imgNatFiag = (ImageView) rootView.findViewById(R.id.three_top_img_counticon);

        linSX = (LinearLayout) rootView.findViewById(R.id.three_top_zbsx);
        linZY = (LinearLayout) rootView.findViewById(R.id.three_top_zbzy);
        linZBClick = (LinearLayout) rootView.findViewById(R.id.three_top_all_ll);
        linFH = (LinearLayout) rootView.findViewById(R.id.three_top_lin_fahou);
        linFH.setOnClickListener(this);
        linSJ = (LinearLayout) rootView.findViewById(R.id.three_top_lin_time);
        linSJ.setOnClickListener(this);
        linFW = (LinearLayout) rootView.findViewById(R.id.three_top_lin_fuwu);
        linFW.setOnClickListener(this);
        relZBFans = (RelativeLayout) rootView.findViewById(R.id.three_top_relative_fans);
        linBuy = (LinearLayout) rootView.findViewById(R.id.three_top_lin_buy);
        linBuy.setOnClickListener(this);
        linSX.setOnClickListener(this);
        linZY.setOnClickListener(this);
        linZBClick.setOnClickListener(this);
        relZBFans.setOnClickListener(this);

        ll_vip = (LinearLayout) rootView.findViewById(R.id.ll_vip);
        tv_vip_price = (TextView) rootView.findViewById(R.id.tv_vip_price);
        ll_to_vip = (LinearLayout) rootView.findViewById(R.id.ll_to_vip);
        tv_to_vip_price = (TextView) rootView.findViewById(R.id.tv_to_vip_price);
        tv_vip_desc = (TextView) rootView.findViewById(R.id.tv_vip_desc);
        tv_vip_open = (TextView) rootView.findViewById(R.id.tv_vip_open);
        tv_vip_open.setOnClickListener(this);
        // setOnClickListener keeps only the last listener, so a tap on tv_vip_open runs this
        // handler and opens ApplyVipActivity instead of reaching onClick.
        tv_vip_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), ApplyVipActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

        // Scans the shared config list for the "goods-info" entry and copies the URLs of its
        // "arrival", "service" and "taxes" images; a later image with the same name overwrites an
        // earlier one. Entry and image names must be non-null, since equals is called on them.
        if(pzList!=null){
            int size=pzList.size();
            for (int i = 0; i < size; i++) {
                if(pzList.get(i).getName().equals("goods-info")){
                    int size1=pzList.get(i).getImginfo().size();
                    for (int j = 0; j < size1; j++) {
                        if(pzList.get(i).getImginfo().get(j).getName().equals("arrival")){
                            strSJimgUrl=pzList.get(i).getImginfo().get(j).getUrl();
                        }else if(pzList.get(i).getImginfo().get(j).getName().equals("service")){
                            strFUimgUrl=pzList.get(i).getImginfo().get(j).getUrl();
                        }else if(pzList.get(i).getImginfo().get(j).getName().equals("taxes")){
                            strSFimgUrl=pzList.get(i).getImginfo().get(j).getUrl();
                        }
                    }
                }
            }
        }
        // initData runs before about_live is looked up further down, so its check on about_live
        // finds null on this first pass and leaves the section to the code below.
        initData();
        initExperts();

        comment = (RelativeLayout) rootView.findViewById(R.id.comment);
        comment_more_to = (TextView) rootView.findViewById(R.id.comment_more_to);
        comment_more_to.setOnClickListener(this);
        comment_num = (TextView) rootView.findViewById(R.id.comment_num);
        comment_img = (CircleImageView) rootView.findViewById(R.id.comment_img);
        comment_name = (TextView) rootView.findViewById(R.id.comment_name);
        comment_tiem = (TextView) rootView.findViewById(R.id.comment_tiem);
        comment_content = (TextView) rootView.findViewById(R.id.comment_content);
        commodity_comment_list_recycler = (RecyclerView) rootView.findViewById(R.id.commodity_comment_list_recycler);
        comment_standard = (TextView) rootView.findViewById(R.id.comment_standard);
//        评论
        if(newCommBean!=null){

            // The recommend badge shows only when getIsRecommend is exactly 1.
            imgZBRecommed.setVisibility(newCommBean.getIsRecommend()==1?View.VISIBLE:View.GONE);


            // Preview mode hides the whole review block; otherwise the block is hidden only when
            // there is no recommended comment.
            if(mTypeWay.equals("yesyulan")){
                comment.setVisibility(View.GONE);
            }else {
                //有评价
                if(newCommBean.getRecommendComments()!=null&&newCommBean.getRecommendComments().size()>0){
                    // Only the first recommended comment is shown, titled with the total from
                    // getCommentsCount; a count of 0 gives "(0)" through either branch.
                    if(newCommBean.getCommentsCount()!=0){
                        comment_num.setText("商品评价("+newCommBean.getCommentsCount()+")");
                    }else {
                        comment_num.setText("商品评价(0)");
                    }
                    // The reviewer head image loads only when both the user and the icon exist;
                    // otherwise comment_img keeps its layout image.
                    if(newCommBean.getRecommendComments().get(0).getUserDTO()!=null&&newCommBean.getRecommendComments().get(0).getUserDTO().getIcon()!=null)
                        GlideUtils.loadHeadImage(context, newCommBean.getRecommendComments().get(0).getUserDTO().getIcon(),comment_img);
                    if(newCommBean.getRecommendComments().get(0).getUserDTO()!=null){
                        if(StringUtils.isBlank(newCommBean.getRecommendComments().get(0).getUserDTO().getNickname())){
                            comment_name.setText("");
                        }else {
                            comment_name.setText(newCommBean.getRecommendComments().get(0).getUserDTO().getNickname() + "");}
                    }else {
                        comment_name.setText("");
                    }
                    // getCreateTime is treated as epoch milliseconds, since
                    // SimpleDateFormat.format accepts a Number, and is shown as year-month-day in
                    // the device time zone; 0 leaves the date empty.
                    if(newCommBean.getRecommendComments().get(0).getCreateTime()!=0){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Long time=newCommBean.getRecommendComments().get(0).getCreateTime();
                        String d = sdf.format(time);
                        comment_tiem.setText(d+"");
                    }else {
                        comment_tiem.setText("");
                    }

                    if(StringUtils.isBlank(newCommBean.getRecommendComments().get(0).getContent())){
                        comment_content.setText("");
                    }else {
                        comment_content.setText(newCommBean.getRecommendComments().get(0).getContent() + "");}
                    // The size label is the str_guige string followed by the comment's goods size,
                    // with no check for null, so a missing size shows as the text null.
                    comment_standard.setText(context.getString(R.string.str_guige)+newCommBean.getRecommendComments().get(0).getGoodsSize());

                    // Only image names containing "original" are kept. list_url gets the raw names
                    // for the thumbnail adapter while imageInfo gets the same names prefixed with
                    // ZZHT_URL_TEST for the preview screen; both grow in the same loop, so a
                    // tapped position in one matches the other.
                    if(newCommBean.getRecommendComments().get(0).getImgs()!=null&&newCommBean.getRecommendComments().get(0).getImgs().size()>0){
                        list_url.clear();
                        imageInfo=new ArrayList<ImageInfo>();
                        for (int i = 0; i < newCommBean.getRecommendComments().get(0).getImgs().size(); i++) {
                            if (newCommBean.getRecommendComments().get(0).getImgs().get(i).getName().contains("original")) {
                                list_url.add(newCommBean.getRecommendComments().get(0).getImgs().get(i).getName()+"");
                                ImageInfo imageInfo1 = new ImageInfo();
                                imageInfo1.setThumbnailUrl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getRecommendComments().get(0).getImgs().get(i).getName());
                                imageInfo1.setBigImageUrl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getRecommendComments().get(0).getImgs().get(i).getName());
                                imageInfo.add(imageInfo1);
                            }
                        }

                        //设置管理器
                        LinearLayoutManager iconlinearLayoutManager = new LinearLayoutManager(context);
                        iconlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        commodity_comment_list_recycler.setLayoutManager(iconlinearLayoutManager);
                        adapter = new CommentImageRecyAdapter(context, list_url);
                        adapter.setOnItemClickLitener(new CommentImageRecyAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Taps on review images are ignored in preview mode, while the
                                // host is finishing, or while the shared isClick flag of
                                // ThreeCommodityDetailsActivity is set; the flag is set before the
                                // preview starts so a quick second tap opens nothing more.
                                if (!mTypeWay.equals("yesyulan")) {
                                    //判断Activity是不是处于活动状态(isFinishing默认false)
                                    if (!((Activity) context).isFinishing()) {
                                        //防止多次点击
                                        if (!ThreeCommodityDetailsActivity.isClick) {
                                            if (imageInfo != null) {
                                                ThreeCommodityDetailsActivity.isClick = true;
                                                Intent intent = new Intent(context, ImagePreviewActivity3.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("IMAGE_INFO", imageInfo);
                                                bundle.putInt("CURRENT_ITEM", position);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }

                                }
                            }
                        });
                        commodity_comment_list_recycler.setAdapter(adapter);
                    }else {
                        commodity_comment_list_recycler.setVisibility(View.GONE);
                    }
                }else{
                    //无评价
                    comment.setVisibility(View.GONE);
                }
            }
            about_live = (RelativeLayout) rootView.findViewById(R.id.about_live);
            // The related-live section hides when the pending state is on or when getLiveList is
            // null or empty; otherwise it shows as a horizontal list.
            if(mPendingState){
                //-----------待审核
                about_live.setVisibility(View.GONE);
            }else {
                if (newCommBean.getLiveList() != null && newCommBean.getLiveList().size() > 0) {
                    about_live_recycler = (RecyclerView) rootView.findViewById(R.id.about_live_recycler);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    about_live_recycler.setLayoutManager(linearLayoutManager);
                    RecyclerAboutLiveAdapter adapter = new RecyclerAboutLiveAdapter(context, newCommBean.getLiveList());
                    about_live_recycler.setAdapter(adapter);
                    //防止多次点击
                    adapter.setOnItemClickLitener(new RecyclerAboutLiveAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (!((Activity) context).isFinishing()) {
                                if (!ThreeCommodityDetailsActivity.isClick) {
                                    // For strType "zbgozb" a VideoFinishBean is posted on the
                                    // default EventBus before switching, and the current activity
                                    // is finished right after the new one starts.
                                    if (strType.equals("zbgozb")) {
                                        EventBus.getDefault().post(new VideoFinishBean());
                                    }
                                    ThreeCommodityDetailsActivity.isClick = true;
                                    // getIsVod of 0 marks a live stream: CurLiveInfo is filled
                                    // through static setters with host, room, stream and cover
                                    // data, then LiveTwoPlayActivity starts. Any other value fills
                                    // the playback fields and opens PlayBackActivity.
                                    if (newCommBean.getLiveList().get(position).getIsVod() == 0) {
                                        MySelfInfo.getInstance().setIdStatus(0);
                                        CurLiveInfo.setLiveId(newCommBean.getLiveList().get(position).getLiveId() + "");
                                        CurLiveInfo.setHostID(newCommBean.getUserDTO().getUserId() + "");
                                        CurLiveInfo.setHostName(newCommBean.getUserDTO().getNickname() + "");
                                        CurLiveInfo.setYishou(newCommBean.getLiveList().get(position).getOrderQuantity() + "");
                                        if (newCommBean.getLiveList().get(position).getStream() != null) {
                                            CurLiveInfo.setPlayUrl(newCommBean.getLiveList().get(position).getStream().getRtmpPlayhUrl());
                                        }
                                        // Host avatar rule: a blank icon uses the fixed default
                                        // image address, a value without "http" is taken as a
                                        // relative path and prefixed with ZZHT_URL_TEST, and
                                        // anything else is used as given. Example: "img/a.png"
                                        // becomes ZZHT_URL_TEST followed by "img/a.png".
                                        if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                                            CurLiveInfo.setHostAvator("http://static.shop.example/default_icon.png");
                                        } else if (!newCommBean.getUserDTO().getIcon().contains("http")) {
                                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                                        } else {
                                            CurLiveInfo.setHostAvator(newCommBean.getUserDTO().getIcon());
                                        }
                                        CurLiveInfo.setRoomNum(newCommBean.getLiveList().get(position).getRoomId());
                                        // Member and admire counts start at the fixed values 1 and
                                        // 15, not at server data.
                                        CurLiveInfo.setMembers(1);
                                        CurLiveInfo.setAdmires(15);
                                        CurLiveInfo.setAddress(newCommBean.getLiveList().get(position).getAddress() + "");
                                        CurLiveInfo.setLiveTitle(newCommBean.getLiveList().get(position).getSubject());
                                        CurLiveInfo.setImID(newCommBean.getLiveList().get(position).getChatId());
                                        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getLiveList().get(position).getCoverImagePath());

                                        intent = new Intent(context, LiveTwoPlayActivity.class);
                                        //判断直播
                                        intent.putExtra("id_status", 0);
                                        intent.putExtra("liveBean2", (Serializable) newCommBean.getLiveList().get(position));
                                        intent.putExtra("liveId", newCommBean.getLiveList().get(position).getLiveId() + "");
                                        // The order source is stored twice, in the intent extras
                                        // and through ToolFunUtil.saveSourceData, with the live id
                                        // as the source id, so both the next screen and the saved
                                        // data know the purchase came from a live.
                                        intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_LIVE);
                                        intent.putExtra("source_id", newCommBean.getLiveList().get(position).getLiveId());
                                        ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_LIVE, newCommBean.getLiveList().get(position).getLiveId());
                                        context.startActivity(intent);
                                        if (strType.equals("zbgozb")) {
                                            getActivity().finish();
                                        }
                                        ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                    } else {
                                        //回播
                                        if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                                            CurLiveInfo.setHostAvator("http://static.shop.example/default_icon.png");
                                        } else if (!newCommBean.getUserDTO().getIcon().contains("http")) {
                                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                                        } else {
                                            CurLiveInfo.setHostAvator(newCommBean.getUserDTO().getIcon());
                                        }
                                        CurLiveInfo.setLiveId(newCommBean.getLiveList().get(position).getLiveId() + "");
                                        // Without a stream object the play URL is set to an empty
                                        // string, so a URL left in CurLiveInfo by an earlier
                                        // screen is replaced.
                                        if (newCommBean.getLiveList().get(position).getStream() != null) {
                                            CurLiveInfo.setPlayUrl(newCommBean.getLiveList().get(position).getStream().getPlayBackUrl());
                                        } else {
                                            CurLiveInfo.setPlayUrl("");
                                        }
                                        CurLiveInfo.setImID(newCommBean.getLiveList().get(position).getChatId());
                                        CurLiveInfo.setAddress(newCommBean.getLiveList().get(position).getAddress() + "");
                                        CurLiveInfo.setLiveTitle(newCommBean.getLiveList().get(position).getSubject());
                                        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getLiveList().get(position).getCoverImagePath());


                                        intent = new Intent(context, PlayBackActivity.class);
                                        // The "ways" extra is fixed to "banner" and the seller id
                                        // is passed as zbId, together with the playback order
                                        // source.
                                        intent.putExtra("ways", "banner");
                                        intent.putExtra("zbId", newCommBean.getUserDTO().getUserId());
                                        intent.putExtra("liveId", newCommBean.getLiveList().get(position).getLiveId() + "");
                                        intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_PLAY);
                                        intent.putExtra("source_id", newCommBean.getLiveList().get(position).getLiveId());
                                        ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_PLAY, newCommBean.getLiveList().get(position).getLiveId());
                                        context.startActivity(intent);
                                        if (strType.equals("zbgozb")) {
                                            getActivity().finish();
                                        }
                                        ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    about_live.setVisibility(View.GONE);
                }
            }

        }
    }


//    鉴定专家
    private void initExperts() {
        // Finds the expert and group-buy views, sets up both lists and their click routes, opens
        // the child fragment transaction and then fills both sections through setExpertsData.
        ll_experts = (LinearLayout) rootView.findViewById(R.id.ll_experts);
        rl_experts_info = (RelativeLayout) rootView.findViewById(R.id.rl_experts_info);
        img_experts_head = (CircleImageView) rootView.findViewById(R.id.img_experts_head);
        tv_experts_name = (TextView) rootView.findViewById(R.id.tv_experts_name);
        tv_experts_class = (TextView) rootView.findViewById(R.id.tv_experts_class);
        tv_experts_year = (TextView) rootView.findViewById(R.id.tv_experts_year);
        tv_request = (TextView) rootView.findViewById(R.id.tv_request);
        recycle_experts = (RecyclerView) rootView.findViewById(R.id.recycle_experts);
        frame_video = (FrameLayout) rootView.findViewById(R.id.frame_video);
//        拼团
        ll_pt = (LinearLayout) rootView.findViewById(R.id.ll_pt);
        ll_pt_more = (LinearLayout) rootView.findViewById(R.id.ll_pt_more);
        tv_pt_desc = (TextView) rootView.findViewById(R.id.tv_pt_desc);
        recycle_pt = (RecyclerView) rootView.findViewById(R.id.recycle_pt);

        // Both lists use auto-measuring linear layouts with nested scrolling off, so they take
        // their full height inside the outer scroll view and move with it instead of scrolling on
        // their own.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        recycle_experts.setLayoutManager(mLayoutManager);
        mRecyclerAdapter = new GoodsDetailExpertAdapter(getContext());
        recycle_experts.setAdapter(mRecyclerAdapter);
        recycle_experts.setNestedScrollingEnabled(false);

        mPtLayoutManager = new LinearLayoutManager(getActivity());
        mPtLayoutManager.setAutoMeasureEnabled(true);
        recycle_pt.setLayoutManager(mPtLayoutManager);
        mPtAdapter = new GoodsDetailPtAdapter(getContext());
        recycle_pt.setAdapter(mPtAdapter);
        recycle_pt.setNestedScrollingEnabled(false);
        // A new child transaction is opened each time the view is built. setExpertsData commits it, and a
        // transaction cannot be committed twice, so it may only run once per transaction.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        fragmentTransaction = childFragmentManager.beginTransaction();
        // The expert card opens ExaminerInfoDetailActivity with the whole NewCommBean as the
        // "examiner_data" extra; without goods data the tap does nothing.
        rl_experts_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(newCommBean != null){
                    Intent intent = new Intent(getActivity(), ExaminerInfoDetailActivity.class);
                    intent.putExtra("examiner_data",newCommBean);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    startActivity(intent);
                }
            }
        });
        // Passes the appraiser to the host through IExaminer; nothing happens when no host
        // listener was set or the goods have no appraisal data.
        tv_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iExaminer != null) {
                    if(appraisalbean != null){
                        iExaminer.onShowExaminerInfo(appraisalbean);
                    }
                }
            }
        });
        // Every process step opens the same ExaminerProcessInfoActivity without extras; the tapped
        // position is not used.
        mRecyclerAdapter.setmItemClick(new GoodsDetailExpertAdapter.ItemClick() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getActivity(), ExaminerProcessInfoActivity.class);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);

            }
        });
        // Each tap creates a new GoodsDetailPtListFragment for goodsId and shows it on this
        // fragment's own FragmentManager, cached in mFragmentManager; its item taps go to the
        // host's count selection without the own-group check used below.
        ll_pt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFragmentManager == null) {
                    mFragmentManager = getFragmentManager();
                }
                goodsDetailPtListFragment = GoodsDetailPtListFragment.newInstance(goodsId);
                goodsDetailPtListFragment.show(mFragmentManager, "GoodsDetailPtListFragment");

                goodsDetailPtListFragment.setmItemClick(new GoodsDetailPtListFragment.ItemClick() {
                    @Override
                    public void itemClick(CohereBean cohereBean) {

                        if (iExaminer != null) {
                            iExaminer.onShowCountSelectFg(cohereBean);
                        }
                    }
                });
            }
        });

        mPtAdapter.setmItemClick(new GoodsDetailPtAdapter.ItemClick() {

            @Override
            public void itemClick(CohereBean cohereBean) {
                // A group started by the current user is refused with a toast, found by comparing
                // its userId with the id in MySelfInfo; other groups go to the host's count
                // selection. cohereBean.userId must be non-null for this comparison.
                if(cohereBean!=null){
                    if(cohereBean.userId.equals(MySelfInfo.getInstance().getId())){
                        ToastUtils.showShort(context,"不能参与自己发起的拼团!");
                    }else {
                        if (iExaminer != null) {
                            iExaminer.onShowCountSelectFg(cohereBean);
                        }
                    }
                }

            }
        });

        // 初始化鉴定专家数据
        setExpertsData();
    }

    /**
     * Host callbacks for the expert info and group-buy selection; the click handlers check for
     * null, so without a host those taps do nothing.
     */
    public void setIExaminer(IExaminer iExaminer) {
        this.iExaminer = iExaminer;
    }

    /**
     * 拨打卖家电话
     */
    public void callPhone() {
        // Works only when the seller has a non-empty mobile number; it asks for confirmation, then
        // opens the dialer with a tel: URI filled in. ACTION_DIAL does not place the call itself.
        // Both buttons dismiss the dialog.
        if(newCommBean!=null&&newCommBean.getUserDTO()!=null&&!TextUtils.isEmpty(newCommBean.getUserDTO().getSellerMobile())) {
            callDialog = new UtilDialogTBtn(mContext, R.style.floag_dialog, "确认要拨打" + newCommBean.getUserDTO().getSellerMobile(), "呼叫", "取消", new DialogCallBack() {
                @Override
                public void onSure() {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + newCommBean.getUserDTO().getSellerMobile());
                    intent.setData(data);
                    mContext.startActivity(intent);
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                }
            });
            callDialog.show();
        }
    }

    /**
     * The expert block shows only when an appraisal video with a non-empty URL exists; the
     * appraiser header and process list are filled when present. The video fragment is added to
     * frame_video on first use and shown again otherwise. Group-buy offers show on their own when
     * cohereList has entries.
     */
    private void setExpertsData() {
        if (newCommBean != null) {
            appraisalVideo = newCommBean.appraisalVideo;
            if (appraisalVideo != null && !TextUtils.isEmpty(appraisalVideo.video)) {
                ll_experts.setVisibility(View.VISIBLE);
                appraisalbean = newCommBean.appraisal;
                if (appraisalbean != null) {
                    Glide.with(getActivity()).load(appraisalbean.headImg).into(img_experts_head);
                    tv_experts_name.setText(appraisalbean.name + "");
                    tv_experts_class.setText(appraisalbean.range + "");
                    // The years of experience get the unit character appended, so an ageLimit of 8
                    // shows as "8年".
                    tv_experts_year.setText(appraisalbean.ageLimit + "年");
                }
                appraisalProcessList = newCommBean.appraisalProcessList;
                if (appraisalProcessList != null) {
                    mRecyclerAdapter.resetData(appraisalProcessList);
                }
                if (appraisalVideo != null) {
                    if (mGoodsVideoFragment == null) {
                        mGoodsVideoFragment = GoodsVideoFragment.getInstance(appraisalVideo.video, appraisalVideo.videoImg);
                        fragmentTransaction.add(R.id.frame_video, mGoodsVideoFragment);
                    } else {
                        fragmentTransaction.show(mGoodsVideoFragment);
                    }
                    // Commits the transaction opened in initExperts; this is the only commit of
                    // that transaction in the shown code.
                    fragmentTransaction.commit();
                }
            } else {
                ll_experts.setVisibility(View.GONE);
            }
            cohereList = newCommBean.cohereList;
            if (cohereList != null && cohereList.size() > 0) {
                ll_pt.setVisibility(View.VISIBLE);
                // The participant count is put in front of the fixed text, so a
                // cohereParticipantsCount of 12 gives "12人正在参与拼团".
                tv_pt_desc.setText(newCommBean.cohereParticipantsCount + "人正在参与拼团");
                mPtAdapter.resetData(cohereList);
            } else {
                ll_pt.setVisibility(View.GONE);
            }
        } else {
            // Without goods data both the expert block and the group-buy block stay hidden.
            ll_experts.setVisibility(View.GONE);
            ll_pt.setVisibility(View.GONE);
        }


    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Does nothing when newCommBean is null. Otherwise banrViews is cleared and rebuilt from
        // one of three image sources, so banner items are not duplicated, and then the price,
        // sale, text, delivery, seller and guarantee areas are filled.
        if(newCommBean!=null){
            banrViews.clear();

//       判断是否预览
            if(mTypeWay.equals("yesyulan")){
                // Preview mode uses every goods image name as given, with no base URL and no
                // filter, and hides the coupon row; goodsImageInfo is not built, and banner taps
                // are ignored in preview anyway.
                if(about_live!=null&&about_live.getVisibility()==View.VISIBLE)
                    about_live.setVisibility(View.GONE);
                linCouPon.setVisibility(View.GONE);
                linCPView.setVisibility(View.GONE);
                int size=newCommBean.getGoodsImages().size();
                for (int i = 0; i <size ; i++) {
                    banrViews.add(newCommBean.getGoodsImages().get(i).getImgName());
                }

                bgaBanner.setAdapter(this);
                bgaBanner.setData(banrViews, null);
            }else {
                // Supplier images are used when the supplier goods id is positive and the list has
                // entries; their getBig URLs are taken unchanged and entries without one are
                // skipped. Otherwise only goods images whose name contains "-list" are used,
                // prefixed with ZZHT_URL_TEST. If neither applies, the banner gets no data.
                if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null && newCommBean.getSupplierGoodsImages().size() > 0) {
                    //优惠券
                    if (newCommBean.getCoupon() != null) {
                        // The coupon line joins the minimum charge and the discount into the fixed
                        // text, so getMinCharge 100 and getMoney 10 show as "满100减10".
                        textCouPon.setText("满" + newCommBean.getCoupon().getMinCharge() + "减" + newCommBean.getCoupon().getMoney());
                        linCouPon.setVisibility(View.VISIBLE);
                    } else {
                        linCouPon.setVisibility(View.GONE);
                        linCPView.setVisibility(View.GONE);
                    }

                    if (newCommBean.getCoupons() != null) {
                        // couPonList is replaced only when the bean has a coupon list; the coupon
                        // dialog created later in onClick uses whatever list is held then.
                        couPonList = newCommBean.getCoupons();
                    }
                    goodsImageInfo = new ArrayList<ImageInfo>();
                    int size=newCommBean.getSupplierGoodsImages().size();
                    for (int i = 0; i <size ; i++) {
                        if(newCommBean.getSupplierGoodsImages().get(i).getBig()!=null) {
                            banrViews.add(newCommBean.getSupplierGoodsImages().get(i).getBig());
                            ImageInfo imageInfo1 = new ImageInfo();
                            imageInfo1.setThumbnailUrl(newCommBean.getSupplierGoodsImages().get(i).getThumbnail());
                            imageInfo1.setBigImageUrl(newCommBean.getSupplierGoodsImages().get(i).getBig());
                            goodsImageInfo.add(imageInfo1);
                        }
                    }

                    bgaBanner.setAdapter(this);
                    if (banrViews != null && banrViews.size() != 0)
                        bgaBanner.setData(banrViews, null);
                }
                else if (!newCommBean.getGoodsImages().isEmpty()) {
                    //优惠券
                    if (newCommBean.getCoupon() != null) {
                        textCouPon.setText("满" + newCommBean.getCoupon().getMinCharge() + "减" + newCommBean.getCoupon().getMoney());
                        linCouPon.setVisibility(View.VISIBLE);
                    } else {
                        linCouPon.setVisibility(View.GONE);
                        linCPView.setVisibility(View.GONE);
                    }

                    if (newCommBean.getCoupons() != null) {
                        couPonList = newCommBean.getCoupons();
                    }
                    goodsImageInfo = new ArrayList<ImageInfo>();
                    int size = newCommBean.getGoodsImages().size();
                    for (int i = 0; i < size; i++) {
                        if(newCommBean.getGoodsImages().get(i).getImgName().contains("-list")){
                            banrViews.add(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(i).getImgName());
                            ImageInfo imageInfo1 = new ImageInfo();
                            imageInfo1.setThumbnailUrl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(i).getImgName());
                            imageInfo1.setBigImageUrl(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(i).getImgName());
                            goodsImageInfo.add(imageInfo1);
                        }
                    }
                    bgaBanner.setAdapter(this);
                    if (banrViews != null && banrViews.size() != 0)
                        bgaBanner.setData(banrViews, null);
                }
            }

            // getUserDTO must be non-null here, and getGoodsSizes must hold at least one entry,
            // because the first size is read right below.
            zbId = newCommBean.getUserDTO().getUserId();
            //取最低的商品价格
            float oriPrice = newCommBean.getGoodsSizes().get(0).getPrice();
            // The shown price is the lowest of every size's normal price and its positive
            // group-buy and member prices; zero or negative prices count as unset. Sizes (price
            // 120, group 0, member 110) and (price 100, group 90, member 0) give 110, then 100,
            // then 90.
            float smallPrice = oriPrice;
            for (GoodsSizesEntity goodsSizesEntityTemp : newCommBean.getGoodsSizes()) {
                if (goodsSizesEntityTemp.getPrice() < smallPrice) {
                    smallPrice = goodsSizesEntityTemp.getPrice();
                }
                if (goodsSizesEntityTemp.getCoherePrice() > 0 && goodsSizesEntityTemp.getCoherePrice() < smallPrice) {
                    smallPrice = goodsSizesEntityTemp.getCoherePrice();
                }
                if (goodsSizesEntityTemp.getMembershipPrice() > 0 && goodsSizesEntityTemp.getMembershipPrice() < smallPrice) {
                    smallPrice = goodsSizesEntityTemp.getMembershipPrice();
                }
            }
            // The escape is the yen/yuan sign, so a lowest price of 90 shows as "¥90.0" because of
            // float formatting.
            textPrice.setText(String.valueOf("\u00A5"+smallPrice));

            float vipPrice = newCommBean.getGoodsSizes().get(0).getMembershipPrice();
            // Member pricing reads only the first size's membership price and is skipped when that
            // price is not positive or the goods are sold as limited-time.
            if (vipPrice > 0&&!isTime) {
                if (isVip) {
                    ll_vip.setVisibility(View.VISIBLE);
                    ll_to_vip.setVisibility(View.GONE);
                    tv_vip_price.setText(String.valueOf("\u00A5 "+vipPrice));
                } else {
                    ll_vip.setVisibility(View.GONE);
                    ll_to_vip.setVisibility(View.VISIBLE);
                    tv_to_vip_price.setText(String.valueOf("会员价\u00A5 "+vipPrice));
                    // The saving is computed with BigDecimal over the floats' decimal strings so
                    // binary float error does not show; 199.0 minus 179.5 gives 19.5. The 11
                    // passed to setRedColor equals the length of the fixed prefix, and the
                    // amount's length plus one covers "19.5" and its unit, giving 5.
                    BigDecimal b1 = new BigDecimal(Float.toString(oriPrice));
                    BigDecimal b2 = new BigDecimal(Float.toString(vipPrice));
                    float disPrice = b1.subtract(b2).floatValue();
                    tv_vip_desc.setText(ColorUtil.setRedColor(mContext, "开通会员购买本商品更省" + disPrice + "元", 11, String.valueOf(disPrice).length() + 1));
                }
            } else {
                ll_vip.setVisibility(View.GONE);
                ll_to_vip.setVisibility(View.GONE);
            }

            if (isTime) {
                List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime = newCommBean.getGoodsBuytime();
                BuytimeTimeBean.DatasBean goodsBuytimeTime = newCommBean.getGoodsBuytimeTime();
                // The holder binds the limited-time price views on each initData run; initbtn
                // relies on it being set.
                holder = new ViewHolder(constraintLayout);
                // Only the first limited-time entry is read. An empty list falls to the ended
                // branch.
                if (goodsBuytime != null && !goodsBuytime.isEmpty() && goodsBuytime.get(0) != null && goodsBuytimeTime != null) {
                    ll_goods_price.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.VISIBLE);
                    // The normal price is struck through and keeps anti-aliasing, because setFlags
                    // replaces all paint flags at once.
                    holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.tvPrice.setText("¥" + JsonRes.getPrice(goodsBuytime.get(0).getGoodsMoney()));
                    holder.tvLimitedtimePrice.setText("¥" + JsonRes.getPrice(goodsBuytime.get(0).getGoodsBuytimeMoney()));
                    long remainderTime = goodsBuytimeTime.getRemainderTime();
                    // getRemainderTime is handed straight to CountdownView.start, which counts
                    // down that many milliseconds.
                    holder.countDownView.start(remainderTime);
                    status = goodsBuytimeTime.getStatus(); // 状态： 1距开始 2距结束 3已结束
                    // When a countdown ends, status 1 becomes 2 and a new countdown of endTime
                    // minus startTime begins, so times 3600000 and 10800000 give 7200000 ms, two
                    // hours counted from now; status 2 becomes 3 with no new countdown. initbtn
                    // then updates the hint and the buy row.
                    holder.countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            if (onCountdownEndListener != null) {
                                onCountdownEndListener.onEnd(cv);
                            }
                            BuytimeTimeBean.DatasBean goodsBuytimeTime = newCommBean.getGoodsBuytimeTime();
                            long startTime = goodsBuytimeTime.getStartTime();
                            long endTime = goodsBuytimeTime.getEndTime();
                            switch (status) {
                                case 1:
                                    status = 2;
                                    cv.start(endTime - startTime);
                                    break;
                                case 2:
                                    status = 3;
                                    break;
                            }
                            initbtn();
                        }
                    });
                } else {
                    // Missing sale data counts as ended, so initbtn shows the ended hint and
                    // disables the buy row.
                    status = 3;
                }
                initbtn();
            } else {
                // Goods not sold as limited-time show the normal price row and hide the countdown
                // layout.
                ll_goods_price.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
            }

            String name = newCommBean.getName() + "";
            // Removes U+FFFC object replacement characters from the name before it is shown.
            name = name.replaceAll("\ufffc", "");
            textTitle.setText(name);

            if(StringUtils.isBlank(newCommBean.getRecommend())){
                textCoent.setVisibility(View.GONE);
            }else {
                // A recommend text equal to the str_no string is treated like an empty one and
                // hides the line.
                if (newCommBean.getRecommend().equals(context.getString(R.string.str_no))) {
                    textCoent.setVisibility(View.GONE);
                } else {
                    textCoent.setText(newCommBean.getRecommend());
                }
            }


            if(StringUtils.isBlank(newCommBean.getCountryName())){
                // A blank country hides the three_top_lin_fahou row, whose tap opens the taxes
                // dialog, and clears the country label.
                linFH.setVisibility(View.GONE);
                textCouName.setText("");
            }else {
                textCouName.setText(newCommBean.getCountryName()+context.getString(R.string.str_brand));
            }

            if(StringUtils.isBlank(newCommBean.getAddress())){
                // A single space keeps the text view holding a value when no shipping address
                // exists.
                textFHAdd.setText(" ");
            }else {
                textFHAdd.setText(context.getString(R.string.str_from_local)+newCommBean.getAddress());
            }

            // 配送方式，1为直邮  2为拼邮 3国内现货
            if(newCommBean.getDistributionType() == 1){
                texDistributionType.setText("直邮");
            }else if(newCommBean.getDistributionType()==2){
                texDistributionType.setText("拼邮");
            }else if(newCommBean.getDistributionType()==3){
                texDistributionType.setText("国内现货");
            }

            textExpressCost.setText("运费"+newCommBean.getExpressCost()+"元");
            textTimeDays.setText("物流时长"+newCommBean.getArrivalDays()+"天");
            if(newCommBean.getDistributionType() == 1){
                textDay.setText("直邮      运费"+newCommBean.getExpressCost()+"元      物流时长"+newCommBean.getArrivalDays()+"天");
            }else if(newCommBean.getDistributionType()==2){
                textDay.setText("拼邮      运费"+newCommBean.getExpressCost()+"元      物流时长"+newCommBean.getArrivalDays()+"天");
            }else if(newCommBean.getDistributionType()==3){
                textDay.setText("国内现货      运费"+newCommBean.getExpressCost()+"元      物流时长"+newCommBean.getArrivalDays()+"天");
            }else{
                // Any other distribution type leaves the type label as laid out and hides the
                // arrival-time row, so its dialog cannot be opened.
                linSJ.setVisibility(View.GONE);
            }

            if (newCommBean.getUserDTO() != null) {
                textZBName.setText(newCommBean.getUserDTO().getNickname());

                if (TextUtils.isEmpty(newCommBean.getUserDTO().getAddress())) {
                    // An empty seller address falls back to the fixed location text.
                    textZBAdd.setText("中国 北京市");
                } else {
                    textZBAdd.setText(newCommBean.getUserDTO().getAddress());
                }

                if (!StringUtils.isBlank(newCommBean.getUserDTO().getSignature())) {
                    textZBQm.setText(newCommBean.getUserDTO().getSignature());
                }

                // The seller address is split at its last space: the part before goes to tvAddress
                // and the rest to tv_details, so "A B C D" gives "A B C" and "D". With no space,
                // substring(0, -1) throws, the catch logs it and llAddress keeps its layout
                // visibility.
                if (!TextUtils.isEmpty(newCommBean.getUserDTO().getSellerAddress())) {
                    String addressName = newCommBean.getUserDTO().getSellerAddress();
                    try {
                        String substring = addressName.substring(addressName.lastIndexOf(" ") + 1);
                        String string = addressName.substring(0, addressName.lastIndexOf(" "));
                        tvAddress.setText(string);
                        tv_details.setText(substring);
                        llAddress.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    llAddress.setVisibility(View.GONE);
                }
                if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                    // A blank seller icon shows the bundled kefuimghead drawable instead of
                    // loading from the network.
                    Glide.with(context).load(R.drawable.kefuimghead).into(imgHead);
                } else {
                    GlideUtils.loadHeadImage(context, newCommBean.getUserDTO().getIcon(), imgHead);
}
                textZBFans.setText(newCommBean.getUserDTO().getFans_count() + "");
                textZBCommNum.setText(newCommBean.getUserDTO().getGoods_number() + "");
            }
            if(!StringUtils.isBlank(newCommBean.getCountryIcon())){
                GlideUtils.loadHeadImage(context,newCommBean.getCountryIcon(),imgNatFiag);
            }


            // The four guarantee entries are rebuilt on each run; strList, intList and gridList
            // are cleared first because the loop reads strList and intList by index 0 to 3.
            strList.clear();
            intList.clear();
            gridList.clear();
            strList.add(context.getString(R.string.str_zhengpin));
            strList.add(context.getString(R.string.str_renzheng));
            strList.add(context.getString(R.string.str_wuliu));
            strList.add(context.getString(R.string.str_baozhang));

            intList.add(R.drawable.xiaoyuandian_img);
            intList.add(R.drawable.xiaoyuandian_img);
            intList.add(R.drawable.xiaoyuandian_img);
            intList.add(R.drawable.xiaoyuandian_img);

            for (int i = 0; i < 4; i++) {
                threeCommContentBean = new ThreeCommContentBean();
                threeCommContentBean.setTitle(strList.get(i));
                threeCommContentBean.setImgurl("");
                threeCommContentBean.setDrid((int) intList.get(i));

                gridList.add(threeCommContentBean);
            }

            gridAdapter = new ThreeGridContentAdapter(context, gridList);

            gridView.setAdapter(gridAdapter);
            // Every grid item opens the same service dialog with strFUimgUrl; the tapped position
            // is not used.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onClickDiaLog(context.getString(R.string.str_fuwubaozhang), strFUimgUrl);
                }
            });
        }
    }

    /**
     * Maps status to the countdown hint and enables linBuy only while the sale is running; a value
     * outside 1 to 3 changes nothing. holder must already be set, which initData does before each
     * call.
     */
    private void initbtn() {
        // 状态： 1距开始 2距结束 3已结束
        switch (status) {
            case 1:
                holder.tvTimeHint.setText("距开始还有");
                linBuy.setEnabled(false);
                break;
            case 2:
            {
                holder.tvTimeHint.setText("距结束还有");
                linBuy.setEnabled(true);
            }break;
            case 3:
                holder.tvTimeHint.setText("已结束");
                linBuy.setEnabled(false);
                break;
        }
    }

    /**
     * BGABanner calls this for each page with a model from banrViews. Page 0 uses the argument
     * bytes as the placeholder while Glide loads the real image; decodeByteArray returns null for
     * bytes it cannot decode. Other pages use banner_img2 for placeholder and error, and are
     * skipped when context is null.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        if (position == 0 && goodsImage != null) {
            Bitmap bmap = BitmapFactory.decodeByteArray(goodsImage, 0, goodsImage.length);
            Glide.with(context)
                    .load(model)
                    .placeholder(new BitmapDrawable(bmap))
                    .error(R.drawable.banner_img2)
                    .into((ImageView) view);
        } else {
            if (context != null)
                Glide.with(context)
                        .load(model)
                        .placeholder(R.drawable.banner_img2)
                        .error(R.drawable.banner_img2)
                        .into((ImageView) view);
        }
    }

    /**
     * Opens the full-screen preview of goodsImageInfo at the tapped position, except in preview
     * mode or while the host is finishing; the shared isClick flag blocks repeat taps while it
     * stays set.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        //判断Activity是不是处于活动状态(isFinishing默认false)

        if(!((Activity) context).isFinishing()&&!mTypeWay.equals("yesyulan")) {
            //防止多次点击
            if (!ThreeCommodityDetailsActivity.isClick) {
                ThreeCommodityDetailsActivity.isClick = true;

                Intent intent = new Intent(context, ImagePreviewActivity3.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", goodsImageInfo);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }




    // 判断应用是否已安装并启用
    public static boolean isInstalledApk(Context context, String packageName) {
        // Returns true only when the package exists and its application is enabled; a blank name
        // gives false, and getPackageInfo throws NameNotFoundException for a package that is not
        // installed, which the catch turns into false.
        boolean bInstalled = false;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                PackageInfo sPackageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                bInstalled = sPackageInfo == null ? false : true;
                if (sPackageInfo != null) {
                    if (!sPackageInfo.applicationInfo.enabled) {//即使安装了但是被禁用了，也算做是没有安装
                        bInstalled = false;
                    }
                }
            }
        } catch (Exception e) {
            bInstalled = false;
            e.printStackTrace();
        }
        return bInstalled;
    }

    /**
     * Handles taps on the views registered with this fragment in initView; most branches do
     * nothing in preview mode, and tv_vip_open does not arrive here because its own listener
     * replaced this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The seller address must split on single spaces into at least four parts: parts 0 to
            // 2 are joined without spaces as the route address, part 1 is the city and part 3 the
            // detail. "A B C D" sends address "ABC", city "B" and detail "D"; with fewer parts
            // nothing opens.
            case R.id.tv_address: {
                Intent intent=new Intent(mContext, RoutePlanDemo.class);
                UserDTOEntity userDTO = newCommBean.getUserDTO();
                if (userDTO != null) {
                    String nickname = userDTO.getNickname();
                    String icon = userDTO.getIcon();
                    if (!TextUtils.isEmpty(newCommBean.getUserDTO().getSellerAddress())) {
                        String addressName = newCommBean.getUserDTO().getSellerAddress();
                        final String[] split = addressName.split(" ");
                        if (split.length >= 4) {
                            intent.putExtra("address", split[0] + split[1] + split[2]);
                            intent.putExtra("city", split[1]);
                            intent.putExtra("detail", split[3]);
                            intent.putExtra("name", nickname);
                            intent.putExtra("icon", icon);
                            intent.putExtra("addressName", addressName);
                            mContext.startActivity(intent);

                        }
                    }
                }

                break;
            }
            case R.id.comment_more_to:
                if(!mTypeWay.equals("yesyulan")){
                    // The comment list screen gets the whole goods bean, the live id and the
                    // limited-time flag, so it can show the same sale state.
                    Intent intent1 = new Intent(context, CommodityCommentActivity.class);
                    intent1.putExtra("commodity_data", newCommBean);
                    intent1.putExtra("liveId",tocomment_liveId);
                    intent1.putExtra("isTime",isTime);
                    context.startActivity(intent1);
                }
                break;
            case R.id.coupon_comm_lin:
                // When onIsLog returns true the user is sent to login; otherwise the coupon dialog
                // is created once with the couPonList held at that moment and reused on later
                // taps.
                if(ZZMainUtils.onIsLog()){
                    onIntentLog();
                }else {
                    if(cpDialog==null){
                        cpDialog = new CouponCommListDialog(context, R.style.floag_dialog,couPonList);
                    }
                    // The dialog window is placed at the bottom, made as wide as the screen and
                    // given the mystyle animation before it is shown.
                    Window dlgwin = cpDialog.getWindow();
                    //设置dialog在界面中的属性
                    WindowManager.LayoutParams lp = dlgwin.getAttributes();
                    dlgwin.setGravity(Gravity.BOTTOM);//显示在底部
                    lp.width = JsonScreenUtils.getScreenWidth(context);//设置宽度
                    dlgwin.setWindowAnimations(R.style.mystyle);//使用style动画
                    cpDialog.show();
                }
                break;
            case R.id.three_top_lin_fahou:
              if(!mTypeWay.equals("yesyulan")){
                  onClickDiaLog(context.getString(R.string.str_sfxq),strSFimgUrl);
              }
                break;
            case R.id.three_top_lin_time:
               if(!mTypeWay.equals("yesyulan")){onClickDiaLog(context.getString(R.string.str_goto_time),strSJimgUrl);}
                break;
            case R.id.three_top_lin_fuwu:
                if(!mTypeWay.equals("yesyulan")){onClickDiaLog(context.getString(R.string.str_fuwubaozhang),strFUimgUrl);}
                break;
            case R.id.three_top_lin_buy:
                if(!mTypeWay.equals("yesyulan")) {
                    // 是否登录
                    if (ZZMainUtils.onIsLog()){
                        onIntentLog();
                    }else {
                        //购买提示
                        payDialog();
                    }
                }
                break;
            case R.id.three_top_all_ll:
            case R.id.three_top_zb_shangpin:
            case R.id.three_top_zbzy:

                // Seller card taps: strType "gr" finishes the activity, mFromSeller finishes it
                // too, and otherwise the seller page opens with host data stored in CurLiveInfo
                // and the shop order source with source id 0.
                if(!mTypeWay.equals("yesyulan")){
                    if (strType.equals("gr")) {
                        ((Activity)context).finish();
                    }else {
                        if(mFromSeller){
                            getActivity().finish();
                        }else{
                            if (newCommBean != null) {
                                Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                                intent.putExtra("lookUserId", String.valueOf(newCommBean.getUserDTO().getUserId()));
                                CurLiveInfo.setHostID(newCommBean.getUserDTO().getUserId() + "");
                                CurLiveInfo.setHostName(newCommBean.getUserDTO().getNickname());
                                if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                                    CurLiveInfo.setHostAvator("http://static.shop.example/default_icon.png");
                                } else if (!newCommBean.getUserDTO().getIcon().contains("http://")) {
                                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                                } else {
                                    CurLiveInfo.setHostAvator(newCommBean.getUserDTO().getIcon());
                                }
                                intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_SHOP);
                                intent.putExtra("source_id", 0);
                                //保存数据
                                ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_SHOP, 0);
                                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                context.startActivity(intent);
                            }
                        }
                    }
                }

                break;
            case R.id.three_top_zbsx:
                // When own_store_off is "1" and own_store contains the seller id, the chat goes to
                // service_Id with the customer-service avatar and label instead. Chatting with
                // oneself only shows a toast, and strType "im" finishes the activity rather than
                // opening another chat.
                if(!mTypeWay.equals("yesyulan")){
                    String zbIdTemp = String.valueOf(zbId);
                    String zbImgUrlStrTemp = strZBIcon;
                    String zbNameStrTemp = "";
                    if(newCommBean != null){
                        zbNameStrTemp = newCommBean.getUserDTO().getNickname();
                    }
                    if("1".equals(MySelfInfo.getInstance().own_store_off)){
                        if(MySelfInfo.getInstance().own_store.contains(zbIdTemp)){
                            zbIdTemp = MySelfInfo.getInstance().service_Id;
                            CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                            if(mServiceBean != null){
                                zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                                zbNameStrTemp = "官方客服";
                            }
                        }
                    }
                    if (MySelfInfo.getInstance().getId().equals(zbIdTemp)) {
                        ToastUtils.showShort(context, getString(R.string.str_mytome));
                    }else {
                        if(!strType.equals("im")){
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("intType", "23");
                            // The shared strJson of ThreeCommodityDetailsActivity is sent with
                            // intType "23" and also stored in MySelfInfo, so the chat screen can
                            // read it from either place.
                            intent.putExtra("dataJson", ThreeCommodityDetailsActivity.strJson);
                            MySelfInfo.getInstance().setStrData(ThreeCommodityDetailsActivity.strJson);

                            intent.putExtra("identify", zbIdTemp);
                            intent.putExtra("type", TIMConversationType.C2C);
                            intent.putExtra("leftImg",zbImgUrlStrTemp);
                            intent.putExtra("nickname",zbNameStrTemp);

                            intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_CHAT);
                            intent.putExtra("source_id", 0);
                            //保存数据
                            ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_CHAT, 0);

                            context.startActivity(intent);
                        }else {
                            getActivity().finish();
                        }

                    }
                }

                break;
            case R.id.iv_call:
                callPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转登录
     */
    private void onIntentLog() {
        // Opens the login screen with a slide-up animation; this screen stays open underneath.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_up, 0);
    }


    /**
     * 显示弹框内容
     *
     * @param typeStr
     * @param imgurl
     */
    private void onClickDiaLog(String typeStr, String imgurl) {
        // Creates a new bottom dialog on each call with the given title and image URL; the URL may
        // still be null when the config held no matching image.
        clickDialog = new ThreeClickDialog(context, R.style.floag_dialog, typeStr, imgurl);
        Window dlgwin = clickDialog.getWindow();
        //设置dialog在界面中的属性
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);//显示在底部
        lp.width = JsonScreenUtils.getScreenWidth(context);//设置宽度
        dlgwin.setWindowAnimations(R.style.mystyle);//使用style动画
        clickDialog.show();
    }

//    显示购买对话框
    private void payDialog() {
        // For limited-time goods, buying needs a first buyList entry with sale data, and when that
        // entry has a status it must be 2; otherwise a toast says the sale has not started or has
        // ended. Passing sets buyType to 1001, while normal goods use 0.
        int buyType = 0;
        if(isTime){
            // A missing or empty buyList is refused like a sale that is not running.
            if(buyList == null || buyList.isEmpty() || buyList.get(0) == null || buyList.get(0).getGoodsBuytime() == null){
                Toast.makeText(getContext(),"限时商品未开始或已结束",Toast.LENGTH_SHORT).show();
                return;
            }
            if(buyList != null && buyList.get(0) !=null &&buyList.get(0).getGoodsBuytimeTime() !=null && buyList.get(0).getGoodsBuytimeTime().getStatus()!=2){
                Toast.makeText(getContext(),"限时商品未开始或已结束",Toast.LENGTH_SHORT).show();
                return;
            }
            buyType = 1001;
        }
        // The dialog gets the size list, liveId, the seller id, strType, the buy type and the
        // goods' purchase limit with its count.
        StandardDialog2 liveBuyDialog = new StandardDialog2(context, R.style.host_info_dlg, buyList, 0,liveId,zbId,strType,buyType,newCommBean.getLimitBuy(),newCommBean.getLimitBuyNum());
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = liveBuyDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Display.getWidth gives the screen width in pixels, making the dialog full width at the
        // bottom.
        lp.width = display.getWidth(); // 宽度设置为屏幕宽度
        Window dialogWindow = liveBuyDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        dialogWindow.setWindowAnimations(R.style.mystyle);//使用style动画

        liveBuyDialog.show();
    }

    /**
     * The host must be ThreeCommodityDetailsActivity; the cast throws ClassCastException for any
     * other host.
     */
    @Override
    public void onScroll(int scrollY) {
        ((ThreeCommodityDetailsActivity) context).getTop(scrollY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops playback only after setExpertsData has created the video fragment; before that the
     * call does nothing.
     */
    public void stopVideo() {
        if (mGoodsVideoFragment != null) {
            mGoodsVideoFragment.stopVideo();
        }
    }

    /**
     * Holds the four views of the limited-time price layout so initData and initbtn can reach them
     * without looking them up again.
     */
    static class ViewHolder {
        TextView tvLimitedtimePrice;
        TextView tvPrice;
        TextView tvTimeHint;
        CountdownView countDownView;

        public ViewHolder(View tabView) {
            tvLimitedtimePrice = (TextView) tabView.findViewById(R.id.tv_limitedtime_price);
            tvPrice = (TextView) tabView.findViewById(R.id.tv_price);
            tvTimeHint = (TextView) tabView.findViewById(R.id.tv_time_hint);
            countDownView = (CountdownView) tabView.findViewById(R.id.count_down_view);
        }
    }
    /**
     * Implemented by the host to react to expert and group-buy actions started inside this
     * fragment.
     */
    public interface IExaminer {
        /**
         * 显示鉴定专家资质
         *
         */
        void onShowExaminerInfo(Appraisalbean examiner);

        /**
         * Called with the chosen group from both the inline group-buy list and the group-buy list
         * dialog.
         */
        void onShowCountSelectFg(CohereBean cohereBean);

    }





}
