/*
 * Click handler for a single navigation entry, picked by position from the Imginfo list. A link
 * type containing "herf" goes straight to the web page. Otherwise the first keyword found in the
 * entry's name picks the route: app-inner links open a fixed activity, and other links open
 * SpecialActivity through goToWeb. Here goToWeb starts the activity itself and records the entry's
 * navId as order source data through ToolFunUtil. The "task" and "invite" routes also consult
 * ZZMainUtils.onIsLog() and may open LoginActivity instead.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.Imginfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑头部-位置
 */
public class HeadBtnOnClick2 implements View.OnClickListener {
	private Context mContext;
	private Intent intent;
	private String strToGo;
	private List<Imginfo> imgList = new ArrayList<>();
	/**
	 * Index into imgList; it must be within the list's bounds when onClick runs.
	 */
	private int position = 0;

	public HeadBtnOnClick2(Context c, int pos, List<Imginfo> imgList) {
		super();
		this.mContext = c;
		this.position = pos;
		this.imgList = imgList;
	}

	@Override
	public void onClick(View v) {
			// Checked before any name keyword, so a herf link always opens the web page whatever
			// its name contains.
			if(imgList.get(position).getLinkType().contains("herf")){
				goToWeb(imgList.get(position));
				//热品
			}else if(imgList.get(position).getName().contains("hot")){
				// A "hot" entry builds and starts its Intent here; non-app-inner
				// "hot" links do nothing.
				if(imgList.get(position).getLinkType().equals("app-inner")){
					if(imgList.get(position).getType().contains("nav"))
					{
						intent = new Intent(mContext, RecommendActivity.class);
						intent.putExtra("url",""+imgList.get(position).getBannerImg());
						intent.putExtra("title",""+imgList.get(position).getTitle());
						mContext.startActivity(intent);
					}else{
						Toast.makeText(mContext, R.string.str_not_support, Toast.LENGTH_SHORT).show();
					}
				}
			}else if(imgList.get(position).getName().contains("favorable")){

				MobclickAgent.onEvent(mContext, "discount_btn");
				goToAppInner(imgList.get(position));

			}else if(imgList.get(position).getName().contains("popular")){

				MobclickAgent.onEvent(mContext, "recommend_btn");
				goToAppInner(imgList.get(position));

			}else if(imgList.get(position).getName().contains("new")){

				MobclickAgent.onEvent(mContext,"new_goods_btn");
				goToAppInner(imgList.get(position));

			}else if(imgList.get(position).getName().contains("berserk")){

				goToAppInner(imgList.get(position));

			}else if(imgList.get(position).getName().contains("timelimit")){

				goToAppInner(imgList.get(position));

			}else if(imgList.get(position).getName().contains("task")){
				if(imgList.get(position).getLinkType().equals("app-inner")){
					intent = new Intent(mContext, FriendSendGiftActivity.class);
					intent.putExtra("title","" + imgList.get(position).getTitle());
				}else{
					goToWeb(imgList.get(position));
				}
				// The intent is started only when it is non-null and onIsLog() returns false. In
				// every other case onInttentLogin opens LoginActivity.
				if (intent != null && !ZZMainUtils.onIsLog()) {
					mContext.startActivity(intent);
				} else {
					onInttentLogin();
				}
			}else if(imgList.get(position).getName().contains("fc")){
				if(imgList.get(position).getLinkType().equals("app-inner")){
					intent = new Intent(mContext, NewForShowActivity.class);
				}else {
					goToWeb(imgList.get(position));
				}
				if (intent != null){
					mContext.startActivity(intent);
				}
			}else if(imgList.get(position).getName().contains("invite")){
				if(imgList.get(position).getLinkType().equals("app-inner")){
					intent = new Intent(mContext,NewGiftShareActivity.class);
				}else {
					goToWeb(imgList.get(position));
				}
				if (intent != null && !ZZMainUtils.onIsLog()) {
					mContext.startActivity(intent);
				} else {
					onInttentLogin();
				}
			}else if(imgList.get(position).getName().contains("active")){
				// An app-inner "active" entry is unsupported and only shows a toast.
				if(imgList.get(position).getLinkType().equals("app-inner")){
					ToastUtils.showShort(mContext,R.string.str_not_support);
					return;
				}else {
					goToWeb(imgList.get(position));
				}
			}
	}

	/**
	 * 跳转登录
	 */
	public void onInttentLogin(){
		// This local intent shadows the field, so opening the login screen leaves the shared
		// intent untouched. mContext must be an Activity for the slide-in transition cast.
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, 0);
	}

	/**
	 * 跳转网页
	 * @param imginfo
	 */
	private void goToWeb(Imginfo imginfo){
		intent = new Intent(mContext,SpecialActivity.class);
		intent.putExtra("token",""+ MySelfInfo.getInstance().getToken());
		intent.putExtra("url",""+imginfo.getLink());
		intent.putExtra("title",""+imginfo.getTitle());
		intent.putExtra("imgurl",""+imginfo.getBannerImg());
		// source_type and source_id tag the opened page with the special-topic source and this
		// entry's navId; saveSourceData stores the same pair.
		intent.putExtra("source_type",ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC);
		intent.putExtra("source_id",imginfo.getNavId());
		ToolFunUtil.saveSourceData(mContext,ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC,imginfo.getNavId());
		mContext.startActivity(intent);
	}

	/**
	 * 跳转应用内界面
	 * @param imginfo
	 */
	private void goToAppInner(Imginfo imginfo){
		// Routes the same way as in HeadBtnOnClick: goods entries open PopularActivity for a grid
		// layout and TimeBuyActivity otherwise. App-inner nav types and non-goods types show the
		// unsupported toast.
		if(imginfo.getLinkType().equals("app-inner")){
			if(imginfo.getType().contains("nav"))
			{
				ToastUtils.showShort(mContext,R.string.str_not_support);
				return;
			}else {
				if(imginfo.getType().contains("goods")){
					if(imginfo.getLayout().contains("grid"))
					{
						intent = new Intent(mContext, PopularActivity.class);
					}else {
						intent = new Intent(mContext, TimeBuyActivity.class);
					}
					intent.putExtra("url",""+imginfo.getBannerImg());
					intent.putExtra("type",""+imginfo.getType());
					intent.putExtra("title",""+imginfo.getTitle());
				}else {
					ToastUtils.showShort(mContext,R.string.str_not_support);
					return;
				}
			}
		}else {
			goToWeb(imginfo);
		}
		if (intent != null) mContext.startActivity(intent);
	}

}
