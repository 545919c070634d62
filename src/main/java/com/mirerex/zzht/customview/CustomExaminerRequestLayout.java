/*
 * Shows one examiner's card, with avatar, name and introduction taken from an Appraisalbean, and
 * offers three actions: open a one-to-one chat, dial the stored mobile number after a confirmation
 * dialog, or hide the card. The constructors inflate and bind the views before returning, so
 * setAllData can be called on a fresh instance. setAllData also stores the bean that the chat and
 * call actions read later. Clicks arrive through the generated binding class, which forwards them
 * to onClick.
 */
package com.mirerex.zzht.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.Appraisalbean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.UtilDialogTBtn;

public class CustomExaminerRequestLayout extends LinearLayout {


	private View viewRoot;

	private Context mContext;

	@BindView(R.id.img_request_head)
	CircleImageView img_request_head;

	@BindView(R.id.tv_request_name)
	TextView tv_request_name;

	@BindView(R.id.tv_request_info)
	TextView tv_request_info;

	@BindView(R.id.tv_request_now)
	TextView tv_request_now;

	@BindView(R.id.tv_request_call)
	TextView tv_request_call;

	@BindView(R.id.img_close)
	ImageView img_close;

	/**
	 * Last bean given to setAllData. It stays null until then, and while it is null the chat and
	 * call actions do nothing.
	 */
	private Appraisalbean appraisalbean;
	/**
	 * Held in a field so the dialog's own callbacks can dismiss the same instance that callPhone
	 * showed.
	 */
	private UtilDialogTBtn callDialog;

	public CustomExaminerRequestLayout(Context context) {
		this(context,null);
	}

	public CustomExaminerRequestLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}

	/**
	 * Every constructor ends here, so all child views are bound once construction returns.
	 */
	public CustomExaminerRequestLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}




	private void initView(){
		// Passing this as the parent lets the root's layout params resolve. The false flag makes
		// inflate return the inflated root, which ButterKnife searches and addView then attaches.
		viewRoot = LayoutInflater.from(mContext).inflate(R.layout.custom_examiner_info, this, false);
		ButterKnife.bind(this,viewRoot);
		addView(viewRoot);

	}

	/**
	 * A null bean is stored but changes nothing on screen. Each setter skips empty values, so an
	 * empty field keeps whatever text or image was shown before.
	 */
	public void setAllData(Appraisalbean appraisalbean){
		this.appraisalbean = appraisalbean;
		if(appraisalbean != null){
			setImgHead(appraisalbean.headImg);
			setName(appraisalbean.name);
			setInfo(appraisalbean.introduce);
		}
	}

	public void setImgHead(String imgUrl){
		if(!TextUtils.isEmpty(imgUrl)){
			Glide.with(mContext).load(imgUrl).into(img_request_head);
		}
	}

	public void setName(String name){
		if(!TextUtils.isEmpty(name)){
			tv_request_name.setText(String.valueOf(name));
		}
	}

	public void setInfo(String info){
		if(!TextUtils.isEmpty(info)){
			tv_request_info.setText(String.valueOf(info));
		}
	}

	@OnClick({R.id.tv_request_now,R.id.tv_request_call,R.id.img_close,R.id.view})
	public void onClick(View view){
		// R.id.view is bound to this method but has no case, so its clicks do nothing. Close hides
		// the card only when it is currently visible.
		switch (view.getId()){
			case R.id.tv_request_now:
				toChatActivity();
				break;
			case R.id.tv_request_call:
				callPhone();
				break;
			case R.id.img_close:
				if(getVisibility() == VISIBLE){
					setVisibility(GONE);
				}
				break;
		}
	}


	private  void toChatActivity(){
		// Needs a non-empty imCode. The extras carry the peer id, the one-to-one conversation
		// type, the avatar URL and the nickname.
		if(appraisalbean != null && !TextUtils.isEmpty(appraisalbean.imCode)){
			Intent intent=new Intent(mContext, ChatActivity.class);
			intent.putExtra("identify", appraisalbean.imCode);
			intent.putExtra("type", TIMConversationType.C2C);
			intent.putExtra("leftImg", appraisalbean.headImg);
			intent.putExtra("nickname", appraisalbean.name);
			((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			mContext.startActivity(intent);
		}

	}

	public void callPhone() {
		// Does nothing without a bean or a mobile number. Otherwise each call builds a new dialog
		// and replaces the field.
		if(appraisalbean != null && !TextUtils.isEmpty(appraisalbean.mobile)){
			callDialog=new UtilDialogTBtn(mContext, R.style.floag_dialog, "确认要拨打" + appraisalbean.mobile, "呼叫", "取消",
					new DialogCallBack() {
						@Override
						public void onSure() {
							// ACTION_DIAL opens the dialer with a tel: URI built from the number,
							// rather than placing the call directly.
							Intent intent = new android.content.Intent(
									Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + appraisalbean.mobile);
							intent.setData(data);
							mContext.startActivity(intent);
							if(callDialog != null){
								callDialog.dismiss();
							}
						}

						@Override
						public void onCancel() {
							if(callDialog != null){
								callDialog.dismiss();
							}
						}
					});
			callDialog.show();

		}

	}

}
