/*
 * Click handler that opens screens for navigation entries. On each click it scans the Imginfo list
 * for entries whose name contains strToGo and routes each one by keywords in its name, its link
 * type, its type and its layout. App-inner links open a fixed activity, other links go through
 * goToWeb to SpecialActivity with the user token, and unsupported combinations show a toast and
 * end the click. The intent field is shared: goToWeb only fills it and leaves the caller to start
 * it, while goToAppInner starts whatever the field holds itself.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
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
public class HeadBtnOnClick implements View.OnClickListener {
	private Context mContext;
	private Intent intent;
	private String strToGo;
	/**
	 * Replaced by the list passed to the constructor; a null list makes onClick throw.
	 */
	private List<Imginfo> imgList = new ArrayList<>();

	public HeadBtnOnClick(Context c, String str, List<Imginfo> list) {
		super();
		this.mContext = c;
		this.strToGo = str;
		this.imgList = list;
	}

	@Override
	public void onClick(View v) {
		// Every matching entry is handled, not just the first, so one click can start several
		// activities. A toast branch returns and skips the entries after it.
		for (int i = 0; i < imgList.size(); i++) {
			// The keyword checks run in order and the first match wins; a name containing both
			// "popular" and "new" takes the popular branch.
			if(imgList.get(i).getName().indexOf(strToGo) > -1){
				//热品
				if(imgList.get(i).getName().indexOf("hot") > -1){
					MobclickAgent.onEvent(mContext, "hot_btn");
					// A hot app-inner entry opens RecommendActivity only when its type contains
					// "nav". Other hot links get a SpecialActivity intent from goToWeb.
					if(imgList.get(i).getLinkType().equals("app-inner")){
						if(imgList.get(i).getType().indexOf("nav") > -1)
						{
							intent = new Intent(mContext, RecommendActivity.class);
							intent.putExtra("url",""+imgList.get(i).getBannerImg());
							intent.putExtra("title",""+imgList.get(i).getTitle());
						}else{
							Toast.makeText(mContext, R.string.str_not_support, Toast.LENGTH_SHORT).show();
							return;
						}
					}else{
						goToWeb(imgList.get(i));
					}
					if (intent != null) mContext.startActivity(intent);
				}else if(imgList.get(i).getName().indexOf("to_muyin_nav") > -1){

				}else if(imgList.get(i).getName().indexOf("favorable") > -1){

					MobclickAgent.onEvent(mContext, "discount_btn");
					goToAppInner(imgList.get(i));

				}else if(imgList.get(i).getName().indexOf("popular") > -1){

					MobclickAgent.onEvent(mContext, "recommend_btn");
					goToAppInner(imgList.get(i));

				}else if(imgList.get(i).getName().indexOf("new") > -1){

					MobclickAgent.onEvent(mContext,"new_goods_btn");
					goToAppInner(imgList.get(i));

				}else if(imgList.get(i).getName().indexOf("berserk") > -1){

					goToAppInner(imgList.get(i));

				}else if(imgList.get(i).getName().indexOf("timelimit") > -1){

					goToAppInner(imgList.get(i));

				}else if(imgList.get(i).getName().indexOf("task") > -1){
					if(imgList.get(i).getLinkType().equals("app-inner")){
						intent = new Intent(mContext, FriendSendGiftActivity.class);
						intent.putExtra("title","" + imgList.get(i).getTitle());
					}else{
						goToWeb(imgList.get(i));
					}
					if (intent != null) mContext.startActivity(intent);
				}else if(imgList.get(i).getName().indexOf("fc") > -1){
					if(imgList.get(i).getLinkType().equals("app-inner")){
						intent = new Intent(mContext, NewForShowActivity.class);
					}else {
						goToWeb(imgList.get(i));
					}
					if (intent != null) mContext.startActivity(intent);
				}else if(imgList.get(i).getName().indexOf("invite") > -1){
					if(imgList.get(i).getLinkType().equals("app-inner")){
						intent = new Intent(mContext,NewGiftShareActivity.class);
					}else {
						goToWeb(imgList.get(i));
					}
					if (intent != null) mContext.startActivity(intent);
				}else if(imgList.get(i).getName().indexOf("active") > -1){
					if(imgList.get(i).getLinkType().equals("app-inner")){
						ToastUtils.showShort(mContext,R.string.str_not_support);
						return;
					}else {
						goToWeb(imgList.get(i));
					}
					if (intent != null) mContext.startActivity(intent);
				}
			}

		}

	}

	/**
	 * 跳转网页
	 * @param imginfo
	 */
	private void goToWeb(Imginfo imginfo){
		// Only builds the intent; the caller's null check then starts it. Values are concatenated
		// with "", so a null value arrives as the text "null" rather than as null.
		intent = new Intent(mContext,SpecialActivity.class);
		intent.putExtra("token",""+ MySelfInfo.getInstance().getToken());
		intent.putExtra("url",""+imginfo.getLink());
		intent.putExtra("title",""+imginfo.getTitle());
		intent.putExtra("imgurl",""+imginfo.getBannerImg());

	}

	/**
	 * 跳转应用内界面
	 * @param imginfo
	 */
	private void goToAppInner(Imginfo imginfo){
		// App-inner goods entries open PopularActivity when the layout contains "grid" and
		// TimeBuyActivity otherwise, passing the banner image, type and title. App-inner "nav"
		// types and non-goods types show the unsupported toast.
		if(imginfo.getLinkType().equals("app-inner")){
			if(imginfo.getType().indexOf("nav") > -1)
			{
				ToastUtils.showShort(mContext,R.string.str_not_support);
				return;
			}else {
				if(imginfo.getType().indexOf("goods") > -1){
					if(imginfo.getLayout().indexOf("grid") > -1)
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
