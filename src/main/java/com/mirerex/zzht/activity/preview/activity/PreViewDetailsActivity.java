/*
 * Shows a scheduled live-show preview with its host, cover image, a countdown to the start and a
 * grid of goods, and lets the user share, chat with the host, book the show, open the cart or buy.
 * onCreate reads the show id and entry type from the intent, wires the views, then requests the
 * preview JSON. The response is parsed into preBean and handed to mHandler, which fills the
 * header, starts the countdown and builds both the grid's list and buyList, the purchasable copy
 * used by the buy dialog. The cart badge is recomputed from the shared MySelfInfo count on resume,
 * on cart events and when the buy dialog closes. Leaving posts an EventPreviewBean with the
 * current preBean and perId, while MySelfInfo's linkage-collect slot carries favourite changes
 * back from the goods-details screen.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.adapter.PreViewDetailsAdapter;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.EventPreviewBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyGridViewHeadFoot;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a single onClick switch handles every button registered in
 * initView.
 */
public class PreViewDetailsActivity extends BaseActivity implements View.OnClickListener {

	/*问候语*/
	private  String strTitleBuff;
	/*活动id*/
	private  String strId;
	/*活动图片*/
	private  String strImgurl;
	/*分享标题*/
	private  String strTitle ;
	/*分享内容*/
	private  String strSubtitle;
	/*分享链接*/
	private  String strUrl;
	/**
	 * Lives inside the topView header; mHandler starts it with the milliseconds left until the
	 * show begins.
	 */
	private CountdownView counuTime;
	private ShareWithCancelDialog shareDialog;//分享
	/*返回*/
	private Button back;
	/*分享按钮控制器*/
	private Button btnShare;
	/**
	 * Reused: it first holds the launching intent, then is overwritten by outgoing intents in the
	 * click handlers, so after a click it no longer refers to the launching intent.
	 */
	private Intent intent;

	private Context mContext;
	/**
	 * 头像
	 */
	private CircleImageView cirCircleImageView;
	private CircleImageView countyIcon;
	/*封面图*/
	private ImageView imgIcon;

	/*商品列表*/
	private MyGridViewHeadFoot gridView;
	/*适配器*/
	private PreViewDetailsAdapter adapter;
	/*名字*/
	private TextView textName;
	/*地址*/
	private TextView textAddress;
	/*标题*/
	private TextView textTitle;
	/*内容*/
	private TextView textContent;
	/**
	 * Header inflated in initView; most header widgets are looked up in it rather than in the
	 * activity layout, and it is added to the grid only once data arrives.
	 */
	private View topView;

	/*预告详情*/
	private PreviewBean preBean = new PreviewBean();
	/*购买*/
	private Button butremind;
	/*购物车详情*/
	private Button frameGoBuyCar;
	/*购物车详情数量*/
	private Button butBuycarGoodsNum;
	/**
	 * Replaced in mHandler by the response's goods, or by an empty list; the adapter, the
	 * favourite handler and onResume all index into this same instance.
	 */
	private List<GoodsEntity> list=new ArrayList<>();//商品列表
	/**
	 * Stays 0 unless the entry type is "yg", in which case it comes from the "preId" extra
	 * (default 100); it is sent back in EventPreviewBean on exit.
	 */
	private int perId=0;//上一页面传过来的id
	/**
	 * Taken from the "ygId" extra; used in both request URLs and parsed to an int when opening
	 * goods details.
	 */
	private String liveId;//liveId

	/**
	 * Remote configuration entries; initShare looks for the one named "foreshow-share".
	 */
	private List<WLPZBean> pzList=null;//配置
	/**
	 * Holds only goods with status 0, each starting with no quantity and no size chosen; onBuyBack
	 * resets these selections after a purchase.
	 */
	private ArrayList<BuyListBean> buyList=new ArrayList<BuyListBean>();
	private BuyListBean buyListBean=null;
	private List<GoodsSizesEntity> goodsSizesList=null;//规格
	/**
	 * Kept as a field so onBuyBack can dismiss it when the purchase event arrives.
	 */
	private NewLiveBuyDialog liveBuyDialog;//dialog
	//预览条布局
	private LinearLayout pre_view_bottom_ll;
	/**
	 * Passed to the buy dialog as is; this class adds no entries.
	 */
	private List<LiveStartCouponBean> couponList=new ArrayList<>();//优惠券集合
	private LinearLayout linZx,linYy;//warp layout
	private TextView textYY;
	private ImageView imgYY;
	/**
	 * The "typeYG" extra. Only "yg" loads preBean and perId from the intent, opens the merchant
	 * page on an avatar tap, and adjusts the subscriber count in butYY.
	 */
	private String strType;//入口类型

	/**
	 * 首次拿到数据更新页面
	 */
	Handler mHandler =new Handler() {
		// Any message triggers the full fill, whatever its what value. Running it twice would add
		// the header twice and append duplicate buyList entries, so it runs once per response.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the progress dialog opened in onCreate.
			onDismisProDialog();
			textName.setText(preBean.getUserDTO().getNickname());
			textAddress.setText(preBean.getAddress());
			textTitle.setText(preBean.getSubject());
			textContent.setText(preBean.getIntroduction());
			// Avatar source: a blank icon uses the default remote image; a value without "http" is
			// a relative path prefixed with ZZHT_URL_TEST (e.g. "/img/a.png" becomes base +
			// "/img/a.png"); otherwise the icon URL is used as given.
			if (StringUtils.isBlank(preBean.getUserDTO().getIcon()))
					{
                Glide.with(PreViewDetailsActivity.this)
                        .load("http://cdn.example/default_icon.png")
                        .error(R.drawable.zhanweitu)
                        .placeholder(R.drawable.zhanweitu)
                        .error(R.drawable.zhanweitu)
                        .dontAnimate()
                        .into(cirCircleImageView);
			}else{
						if (!preBean.getUserDTO().getIcon().contains("http")){
                            Glide.with(PreViewDetailsActivity.this)
                                    .load(ZzhtConstants.ZZHT_URL_TEST + preBean.getUserDTO().getIcon())
                                    .placeholder(R.drawable.zhanweitu)
                                    .error(R.drawable.zhanweitu)
                                    .dontAnimate() // 去除渐渐显示的效果
                                    .into(cirCircleImageView);
						}else{
                            Glide.with(PreViewDetailsActivity.this)
                                    .load(preBean.getUserDTO().getIcon())
                                    .error(R.drawable.zhanweitu)
                                    .placeholder(R.drawable.zhanweitu)
                                    .error(R.drawable.zhanweitu)
                                    .dontAnimate()
                                    .into(cirCircleImageView);
						}
			}
                    // The cover path is always treated as relative to ZZHT_URL_TEST.
                    Glide.with(PreViewDetailsActivity.this)
                            .load(ZzhtConstants.ZZHT_URL_TEST + preBean.getCoverImagePath())
                            .placeholder(R.drawable.zhanweitu)
                            .error(R.drawable.zhanweitu)
                            .into(imgIcon);
                    // The country flag comes from the first good only, and only when there is at
                    // least one good with a non-null icon.
                    if (preBean.getGoods()!=null&&preBean.getGoods().size()>0&&preBean.getGoods().get(0).getCountryIcon()!=null){
                        Glide.with(mContext)
                                .load(preBean.getGoods().get(0).getCountryIcon())
                                .placeholder(R.drawable.zhanweitu)
                                .error(R.drawable.zhanweitu)
                                .dontAnimate()
                                .into(countyIcon);
                    }

			/*添加分享内容*/
			initShare();
			// Remaining time in ms; for example, a start one hour from now gives 3,600,000, so the
			// counter runs down from 01:00:00.
			long mNow=Calendar.getInstance().getTimeInMillis();
			counuTime.start(preBean.getStartTime()-mNow);// 开始计时
			// A null goods list becomes an empty one so that the size checks below and the adapter
			// can rely on a non-null list; with no goods, the bottom buy bar is hidden.
			list =preBean.getGoods()!=null?preBean.getGoods():new ArrayList<GoodsEntity>();
			if (list!=null){
				if (list.size()==0 )	pre_view_bottom_ll.setVisibility(View.GONE);
				  else if (list.size()>0){
					pre_view_bottom_ll.setVisibility(View.VISIBLE);
				}
			}

			// Copies each status 0 good into a BuyListBean with zero quantity, no check, size id 0
			// and the placeholder label "规格", using the first image as the thumbnail. Every size
			// is copied field by field, and blank size names become "".
			int listsize=list.size();
			for (int i = 0; i < listsize; i++) {
				if (list.get(i).getStatus() == 0) {
					buyListBean = new BuyListBean();
					buyListBean.setKucun(list.get(i).getInventory());
					buyListBean.setStatus(list.get(i).getStatus());
					buyListBean.setName(list.get(i).getName());
					buyListBean.setGoodsid(list.get(i).getGoodsId());
					buyListBean.setNum(0);
					buyListBean.setExpressCost(list.get(i).getExpressCost());
					buyListBean.setChecknum(0);
					buyListBean.setIscheck(false);
					// Relies on each purchasable good having at least one image.
					buyListBean.setImgurl(list.get(i).getGoodsImages().get(0).getImgName());
					buyListBean.setChecksize("规格");
					buyListBean.setChecksizeid(0);
					goodsSizesList=new ArrayList<GoodsSizesEntity>();
					for (int f = 0; f < list.get(i).getGoodsSizes().size(); f++) {
						GoodsSizesEntity goodsSizesEntity=new GoodsSizesEntity();
						if (StringUtils.isBlank(list.get(i).getGoodsSizes().get(f).getName())){
							goodsSizesEntity.setName( "");
						}else{
							goodsSizesEntity.setName(list.get(i).getGoodsSizes().get(f).getName());
						}
						goodsSizesEntity.setGoodsId(list.get(i).getGoodsSizes().get(f).getGoodsId());
						goodsSizesEntity.setSizeId(list.get(i).getGoodsSizes().get(f).getSizeId());
						goodsSizesEntity.setPrice(list.get(i).getGoodsSizes().get(f).getPrice());
						goodsSizesEntity.setInventory(list.get(i).getGoodsSizes().get(f).getInventory());
						goodsSizesList.add(goodsSizesEntity);
					}
					buyListBean.setGoodsSizesEntities(goodsSizesList);
					buyList.add(buyListBean);
				}
			}

			// The header is added before setAdapter, so it appears above the goods.
			gridView.addHeaderView(topView);//顶部布局
			// The adapter shares the list instance, so favourite changes made through handler or
			// onResume show after notifyDataSetChanged.
			adapter=new PreViewDetailsAdapter(PreViewDetailsActivity.this,list);
			gridView.setAdapter(adapter);
			// Whatever the entry type, the booking icon and label follow isSubscribe: 1 shows the
			// booked state, and any other value shows the unbooked one.
			if (!strType.equals("banner")&&!strType.equals("JPUSH")){
				if (preBean.getIsSubscribe()==1){
					imgYY.setBackgroundResource(R.drawable.yiyuyue_img);
					textYY.setText("已预约");
				}else{
					imgYY.setBackgroundResource(R.drawable.yuyue_img);
					textYY.setText("预约");
				}
			}else{//直接显示收藏
				if (preBean.getIsSubscribe()==1){
					imgYY.setBackgroundResource(R.drawable.yiyuyue_img);
					textYY.setText("已预约");
				}else{
					imgYY.setBackgroundResource(R.drawable.yuyue_img);
					textYY.setText("预约");
				}
			}

		};
	};

	/**
	 * Updates one grid item's favourite flag: what 20 sets item arg1 to 1, what 21 sets it to 0,
	 * and both refresh the grid; what 5 does nothing. arg1 must be a valid index into list.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 5:
					break;
				case 20:
					list.get(msg.arg1).setIsFavorite(1);
					adapter.notifyDataSetChanged();
					break;
				case 21:
					list.get(msg.arg1).setIsFavorite(0);
					adapter.notifyDataSetChanged();
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// strType is read before initView, because initView compares it with "yg" and would fail
		// without it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_view_details);
		mContext =PreViewDetailsActivity.this;
		intent=getIntent();
		liveId=intent.getStringExtra("ygId");
		Log.i("sssd",liveId+"预告id");
		strType=intent.getStringExtra("typeYG");
		// Cached configuration; it may be empty, in which case initShare fetches it again.
		pzList= MySelfInfo.getInstance().getWlpzBeanList();
		initView();
		// The request is asynchronous; the progress dialog shown next is closed by mHandler or by
		// the error callback.
		getYGContent();
		onShowProdialog();
		// 注册EventBus
		EventBus.getDefault().register(this);
	}

	/**
	 * 获取预告内容
	 */
	public void getYGContent() {
		RequestParams requestParams=new RequestParams();
		String url="https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/"+
				liveId+ "?userId="+
				MySelfInfo.getInstance().getId()+"&"+SplaActivity.URL_DEVICE_INFO;
		JsonRes.getServiceData(requestParams,url, new JsonCallback() {
			private ToastDialog toastDialog;
			@Override
			public void onSuccess(String s) {
				// Replaces any bean taken from the intent; the message number 55 has no effect
				// because mHandler ignores what.
				preBean= JSON.parseObject(s, PreviewBean.class);
				mHandler.sendEmptyMessage(55);
			}

			@Override
			public void onError(int errorCode, String msg) {
				// On error, the progress dialog is closed and a dialog is shown whose confirm
				// callback closes this screen with a slide animation.
				onDismisProDialog();
				toastDialog =new ToastDialog(mContext,R.style.toastDialog,"网络数据请求失败，请稍后重试",
						new JsonCallback() {
							@Override
							public void onSuccess(String s) {
								toastDialog.dismiss();
								finish();
								overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
							}
							@Override
							public void onError(int i, String s) {

							}
						});
				toastDialog.show();
			}
		});
	}

	/**
	 * 接收购物车事件，刷新购物车商品数量
	 */
	@Subscribe(threadMode = ThreadMode.MAIN,priority = 0, sticky = false)
	public void eventReviGoodsNum(BuyCarEvents mEvent) {//接云商品数量
		// Badge rule: a count of 0 or less hides it, 1 to 99 shows the number (7 shows "7"), and
		// anything larger shows "99+" (120 shows "99+").
		if (MySelfInfo.getInstance().getBuyCarNum()>0){
			butBuycarGoodsNum.setVisibility(View.VISIBLE);
			butBuycarGoodsNum.setVisibility(View.VISIBLE);
			if (MySelfInfo.getInstance().getBuyCarNum()<=99){
				butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
				butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
			}else{
				butBuycarGoodsNum.setText("99+");
				butBuycarGoodsNum.setText("99+");
			}
		}else{
			butBuycarGoodsNum.setVisibility(View.GONE);
			butBuycarGoodsNum.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN,priority = 0, sticky = false)
	public void onBuyBack(PalyEventBean mPalyEventBean){
		// After a purchase, the dialog is closed and every buyList entry goes back to quantity 0,
		// unchecked and no size, so the next payDialog starts blank; the event's fields are not
		// read.
		if (liveBuyDialog!=null){
			liveBuyDialog.dismiss();
		}
		for (int i = 0; i < buyList.size(); i++) {
			buyList.get(i).setNum(0);
			buyList.get(i).setIscheck(false);
			buyList.get(i).setChecksize("规格");
			buyList.get(i).setChecksizeid(0);
		}

	}

	@Override
	protected void onDestroy() {
		// Unregistering stops EventBus from calling into a destroyed screen, and clearing both
		// handlers drops messages such as a late response that would otherwise touch released
		// views.
		super.onDestroy();
		// 取消注册EventBus
		EventBus.getDefault().unregister(this);
		if (handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		if (mHandler!=null){
			mHandler.removeCallbacksAndMessages(null);
		}
	}


	private void initView() {
		/*预览底部布局*/
		pre_view_bottom_ll =findViewById(R.id.pre_view_bottom_ll);
		// Inflated without a parent; it gets attached later through addHeaderView.
		topView=getLayoutInflater().inflate(R.layout.previewdeta_list_top_xml,null);
		counuTime = topView.findViewById(R.id.pre_det_count_time);// 初始化控件
		/*购物车*/
		frameGoBuyCar =findViewById(R.id.pre_deta_comn_frame);
		butBuycarGoodsNum =findViewById(R.id.pre_deta_but_msgnum);
		frameGoBuyCar.setOnClickListener(this);
		butBuycarGoodsNum.setOnClickListener(this);

		/*头像*/
		countyIcon= topView.findViewById(R.id.pre_county_img_head);
		cirCircleImageView= topView.findViewById(R.id.pre_det_img_head);
		/*显示名字*/
		textName= topView.findViewById(R.id.pre_det_text_name);
		/*地址*/
		textAddress= topView.findViewById(R.id.pre_det_text_address);
		/*标题*/
		textTitle= topView.findViewById(R.id.pre_det_text_title);
		/*内容*/
		textContent= topView.findViewById(R.id.pre_det_text_content);

		/*封面图*/
		imgIcon= topView.findViewById(R.id.pre_det_img_icon);
		/*显示商品内容*/
		gridView=findViewById(R.id.pre_det_listview);
		/*购买*/
		butremind=findViewById(R.id.pre_det_but_remind);
		back=findViewById(R.id.pre_det_but_back);
		btnShare=findViewById(R.id.pre_det_but_share);

		/*底部咨询与预约*/
		linZx=findViewById(R.id.pre_commobtn_zixun);
		linYy=findViewById(R.id.pre_ll_commobtn_shoucang);
		imgYY=findViewById(R.id.pre_commobtn_shoucang);
		textYY=findViewById(R.id.pre_ommobtn_shoucang);
		linZx.setOnClickListener(this);
		linYy.setOnClickListener(this);
		back.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		butremind.setOnClickListener(this);
		cirCircleImageView.setOnClickListener(this);
		// For "yg" entries, the intent's preBean is used until the network response replaces it,
		// so going back early posts that bean.
		intent=getIntent();
		if (strType.equals("yg")){
			preBean= (PreviewBean) intent.getSerializableExtra("preBean");
			perId=intent.getIntExtra("preId",100);
		}
		/*点击进入详情*/
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the clicked position and its current favourite flag with refresh false;
				// the details screen can change this object, and onResume applies it when its
				// refresh flag is set.
				MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false,position,list.get(position).getIsFavorite()));
				intent=new Intent(PreViewDetailsActivity.this, ThreeCommodityDetailsActivity.class);
				intent.putExtra("type_way", "noyulan");
				intent.putExtra("strType", "yg");
				intent.putExtra("goodsId",  list.get(position).getGoodsId()+"");
				// Integer.parseInt throws NumberFormatException if liveId is not numeric.
				intent.putExtra("liveId", Integer.parseInt(liveId));
				startActivity(intent);
			}
		});
	}

	private void initShare() {
		// When the configuration is missing, it is fetched and cached in MySelfInfo, but the share
		// fields stay unset during this run, and a toast asks the user to reopen the screen.
		if (pzList==null||pzList.size()==0){
			pzList= JsonRes.getInstance(mContext).getWLPZ();//配置
			MySelfInfo.getInstance().setWlpzBeanList(pzList);
			Toast.makeText(mContext,"获取网络配置失败，请退出页面重试",Toast.LENGTH_SHORT).show();
		}else{
			for (int i = 0; i <pzList.size(); i++) {
				// Only the "foreshow-share" entry is used; if there are several, the last one
				// wins.
				if (pzList.get(i).getName().equals("foreshow-share")){
					strTitle=""+pzList.get(i).getTitle();
					strTitleBuff=pzList.get(i).getSubtitle();
					strUrl=pzList.get(i).getUrls().get(0);
					strId=""+liveId;
					strImgurl=ZzhtConstants.ZZHT_URL_TEST+preBean.getCoverImagePath();
					// Fills the subtitle template; for example, "{nickname} live at {address}"
					// with nickname "Ann" and a null address becomes "Ann live at ".
					if (strTitleBuff.indexOf("{nickname}")!=-1)  strTitleBuff=strTitleBuff.replace("{nickname}", preBean.getUserDTO().getNickname());
					if (strTitleBuff.indexOf("{address}")!=-1)  strTitleBuff=strTitleBuff.replace("{address}", preBean.getUserDTO().getAddress()==null?"":preBean.getUserDTO().getAddress());
					if (strTitleBuff.indexOf("{title}")!=-1)  strTitleBuff=strTitleBuff.replace("{title}", preBean.getSubject());
					strSubtitle=strTitleBuff;
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pre_det_but_back:
				/*事件通知*/
				EventBus.getDefault().post(new EventPreviewBean(preBean,perId));
				MySelfInfo.getInstance().setmLinkageCollect(null);
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
				break;
		case	 R.id.pre_deta_comn_frame:
		case 	R.id.pre_deta_but_msgnum:
				// When onIsLog() is true, the user is routed to onInttentLogin instead of the
				// cart.
				if (ZZMainUtils.onIsLog()){
					onInttentLogin();
				}else{
					intent=new Intent(mContext,BuyCarActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				}
				break;

		case R.id.pre_det_but_share:
				// Uses the share fields filled by initShare; before the data arrives, or if the
				// config was missing, they are null.
				shareDialog=new  ShareWithCancelDialog (mContext, R.style.floag_dialog,
					PreViewDetailsActivity.this,strTitle,strSubtitle,
						strUrl,strId,strImgurl,5);
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				Window dlgwin = shareDialog.getWindow();
				WindowManager.LayoutParams lp = dlgwin.getAttributes();
				dlgwin.setGravity(Gravity.BOTTOM);
				// Stretches the dialog to the full display width, anchored at the bottom with a
				// slide animation.
				lp.width = display.getWidth(); // 设置宽度
				dlgwin.setWindowAnimations(R.style.mystyle); // 添加动画
				shareDialog.show();
				break;
			 case R.id.pre_commobtn_zixun:
				 if (ZZMainUtils.onIsLog()){
					 onInttentLogin();
				 }else{
					 // Compares the host's id with the user's own id parsed from a string; if they
					 // are equal, a toast is shown instead of opening the chat.
					 if (preBean.getUserDTO().getUserId()!=Integer.parseInt(MySelfInfo.getInstance().getId())){
						 intent=new Intent(this,ChatActivity.class);
						 intent.putExtra("identify",preBean.getUserDTO().getUserId()+"");
						 intent.putExtra("type", TIMConversationType.C2C);
						 if (StringUtils.isBlank(preBean.getUserDTO().getIcon())){
							 intent.putExtra("leftImg","http://cdn.example/default_icon.png");
						 }else{
							 intent.putExtra("leftImg",ZzhtConstants.ZZHT_URL_TEST+preBean.getUserDTO().getIcon());
						 }
						 intent.putExtra("nickname",preBean.getUserDTO().getNickname());
						 startActivity(intent);
					 }else{
						 ToastUtils.showShort(mContext,"您不能和自己聊天");
					 }
				 }
				 break;
			case R.id.pre_det_but_remind://购买
			    if (ZZMainUtils.onIsLog()){
					onInttentLogin();
				}else{
				// The buy dialog opens only when at least one good had status 0.
				if (!buyList.isEmpty()){
					payDialog();//支付窗口
				}
				}
				break;
			/*底部点击预约*/
			case R.id.pre_ll_commobtn_shoucang:
				MobclickAgent.onEvent(this, "remind_btn");//显示预约监测
				if (ZZMainUtils.onIsLog()){
					onInttentLogin();
				}else{
					butYY();
				}
				break;
			case R.id.pre_det_img_head://点击跳转头像
				// In "yg" mode, a tap on the avatar stores the host's id, name and avatar URL in
				// CurLiveInfo (using the same URL rules as the header) and opens the merchant
				// page; other entry types simply close this screen.
				if (strType.equals("yg")){
					Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
					intent.putExtra("lookUserId", String.valueOf(preBean.getUserDTO().getUserId()));
					overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

					CurLiveInfo.setHostID(preBean.getUserDTO().getUserId()+"");
					CurLiveInfo.setHostName(preBean.getUserDTO().getNickname());
					if (StringUtils.isBlank(preBean.getUserDTO().getIcon())){
						CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
					}else{
						if (preBean.getUserDTO().getIcon().indexOf("http")==-1){
							CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+preBean.getUserDTO().getIcon());
						}else{
							CurLiveInfo.setHostAvator(preBean.getUserDTO().getIcon());
						}
					}
					startActivity(intent);
			}else{
				MySelfInfo.getInstance().setmLinkageCollect(null);
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge with the same rule as the cart event, closes any share dialog left
		// open, then applies any favourite change reported by goods details.
		if (MySelfInfo.getInstance().getBuyCarNum()>0){
			butBuycarGoodsNum.setVisibility(View.VISIBLE);
			butBuycarGoodsNum.setVisibility(View.VISIBLE);
			if (MySelfInfo.getInstance().getBuyCarNum()<=99){
				butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
				butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
			}else{
				butBuycarGoodsNum.setText("99+");
				butBuycarGoodsNum.setText("99+");
			}
		}else{
			butBuycarGoodsNum.setVisibility(View.GONE);
			butBuycarGoodsNum.setVisibility(View.GONE);
		}
		if (shareDialog!=null){
			shareDialog.dismiss();
		}
		if (MySelfInfo.getInstance().getmLinkageCollect()!=null){// 通知该页面调整收藏
			Log.i("sssd","MySelfInfo mLinkageCollect no null");
			if (MySelfInfo.getInstance().getmLinkageCollect().isRefre()){// 刷新
				int num=MySelfInfo.getInstance().getmLinkageCollect().getNum();
				// The stored position must fall inside list; with 3 goods, positions 0 to 2 are
				// applied and 3 is ignored. The grid is refreshed only when the flag actually
				// differs.
				if (num>=0&&num<=list.size()-1){
					if (
							MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite()!=
						list.get(num).getIsFavorite()){
						list.get(num).setIsFavorite(MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite());
						if (adapter!=null){
							adapter.notifyDataSetChanged();
						}

						}
				}
			}
		}

	}

	/**
	 * 预约 or 收藏
	 * strType 预览
	 * "banner"&&"JPUSH" 收藏
	 */
	public void butYY(){
		RequestParams requestParams=new RequestParams();
		// Authenticated form POST with user id, show id and device id.
		requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		requestParams.addFormDataPart("userId",MySelfInfo.getInstance().getId());
		requestParams.addFormDataPart("liveId",liveId);
		requestParams.addFormDataPart("deviceId",SplaActivity.strImei);
		String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/subscribers";
		HttpRequest.post(url, requestParams, new StringHttpRequestCallback() {
			@Override
			protected void onSuccess(String content) {
				super.onSuccess(content);
				try {
					// Parsing the body as JSON acts as a gate: a non-JSON body throws
					// JSONException before any local state flips.
					JSONObject object=new JSONObject(content);
					Log.i("sssd",content);
					// In "yg" mode, both the booked flag and the subscriber count flip together;
					// for example, isSubscribe 1 with 10 subscribers becomes 0 with 9, and 0
					// becomes 1 with 11.
					if (strType.equals("yg")){
							if (preBean.getIsSubscribe()==1){//收藏变0  已收藏
								preBean.setIsSubscribe(0);
								preBean.setSubsNumber(preBean.getSubsNumber()-1);
							}else if (preBean.getIsSubscribe()==0){//收藏变加1  未收藏
								preBean.setIsSubscribe(1);
								preBean.setSubsNumber(preBean.getSubsNumber()+1);
							}
						if (preBean.getIsSubscribe()==1){
							imgYY.setBackgroundResource(R.drawable.yiyuyue_img);
							textYY.setText("已预约");
						}else{
							imgYY.setBackgroundResource(R.drawable.yuyue_img);
							textYY.setText("预约");
						}

					}else{//直接显示收藏
						// Other entry types flip only the flag and the label, leaving the
						// subscriber count unchanged.
						if (preBean.getIsSubscribe()==0){	//收藏变1 未收藏
							preBean.setIsSubscribe(1);
							imgYY.setBackgroundResource(R.drawable.yiyuyue_img);
							textYY.setText("已预约");
						}else{	//收藏变0  已收藏
							preBean.setIsSubscribe(0);
							imgYY.setBackgroundResource(R.drawable.yuyue_img);
							textYY.setText("预约");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				// Only a toast on failure; the booking state shown on screen is left as it was.
				Toast.makeText(PreViewDetailsActivity.this,"网络数据请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		/*事件通知*/
		EventBus.getDefault().post(new EventPreviewBean(preBean,perId));
		MySelfInfo.getInstance().setmLinkageCollect(null);
		finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * 支付窗口
	 */
	private void payDialog() {
		// The nickname defaults to empty and the icon to DEFAULT_ICON when the host's values are
		// blank.
		String nick_name = "";
		String icon_=ZzhtConstants.DEFAULT_ICON;
		if (!org.apache.commons.lang.StringUtils.isBlank(preBean.getUserDTO().getNickname())) {
			nick_name = preBean.getUserDTO().getNickname();
		}
		if (!org.apache.commons.lang.StringUtils.isBlank( preBean.getUserDTO().getIcon())) {
			icon_ = preBean.getUserDTO().getIcon();
		}
		// Passes the shared buyList, so choices made in the dialog change the same entries that
		// onBuyBack later resets.
		liveBuyDialog = new NewLiveBuyDialog(this, R.style.host_info_dlg,buyList,PreViewDetailsActivity.this,
				preBean.getLiveId(),preBean.getUserDTO().getUserId(),"yg",nick_name,icon_,0,couponList);
		liveBuyDialog.setIsLive(0);
		// Full screen width, 460 dp tall, anchored to the bottom.
		liveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext,460.0F), Gravity.BOTTOM);
		liveBuyDialog.setAnimation(R.style.mystyle);
		liveBuyDialog.show();
		// The dialog can add goods to the cart, so the badge is recomputed with the same rule when
		// it closes.
		liveBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				//购物车信息
				if (MySelfInfo.getInstance().getBuyCarNum()>0){
					butBuycarGoodsNum.setVisibility(View.VISIBLE);
					butBuycarGoodsNum.setVisibility(View.VISIBLE);
					if (MySelfInfo.getInstance().getBuyCarNum()<=99){
						butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
						butBuycarGoodsNum.setText(MySelfInfo.getInstance().getBuyCarNum()+"");
					}else{
						butBuycarGoodsNum.setText("99+");
						butBuycarGoodsNum.setText("99+");
					}
				}else{
					butBuycarGoodsNum.setVisibility(View.GONE);
					butBuycarGoodsNum.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share SDK so that share callbacks started from the
		// share dialog can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
