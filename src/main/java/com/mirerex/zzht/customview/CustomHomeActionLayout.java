/*
 * Renders a home-page section with a title, a description and a horizontal list, in a mode picked
 * by which setAllData overload is called: banner items, limited-time items with a countdown, or
 * live items. The constructor installs a CustomActionAdapter, and setType replaces it. The
 * limited-time and live overloads swap in their own adapters. After that swap, setListData and
 * setItemClick still act on the stored CustomActionAdapter, not the one shown. dispatchTouchEvent
 * stops the parent from intercepting horizontal drags. Title clicks go to the listener given to
 * setOnClickListener.
 */
package com.mirerex.zzht.customview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.CustomActionAdapter;
import com.mirerex.zzht.adapter.LimitedTimePurchaseAdapter;
import com.mirerex.zzht.bean.HomeBannerBean;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.firstpage.live.LiveFragmentAdapter;

import java.util.List;

public class CustomHomeActionLayout extends LinearLayout {

	private Context mContext;
	/**
	 * Coordinates from the previous touch event, which dispatchTouchEvent uses to measure each
	 * move.
	 */
	private int mLastX;
	private int mLastY;
	/**
	 * currentType defaults to 0, which equals TYPE_NEW_USER, so the constructor's adapter is built
	 * with that type.
	 */
	public static final int TYPE_NEW_USER = 0;
	public static final int TYPE_NEW_TOADY = 1;
	/**
	 * This id comes from a different R class than the other fields, and the binding class uses the
	 * same one.
	 */
	@BindView(cn.smssdk.gui.R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_title_desc)
	TextView tv_title_desc;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_hint)
	TextView tvHint;
	@BindView(R.id.ll_limited_time)
	LinearLayout llTime;
	@BindView(R.id.count_down_view)
	CountdownView countDownView;

	@BindView(R.id.recycler)
	CustomRecyclerView mRecycler;

	private boolean isFirstSmooth = true;

	private CustomActionAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	private int currentType;

	/**
	 * Receives clicks on the title and description. The overridden setOnClickListener stores it
	 * here instead of attaching it to this layout.
	 */
	private View.OnClickListener onClickListener;
	private View viewRoot;

	public CustomHomeActionLayout(Context context) {
		this(context,null);
	}

	public CustomHomeActionLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CustomHomeActionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}




	private void initView(){
		viewRoot = LayoutInflater.from(mContext).inflate(R.layout.custom_home_action, this, false);
		ButterKnife.bind(this,viewRoot);
		addView(viewRoot);
		mLayoutManager = new LinearLayoutManager(mContext);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// Lets the horizontal list measure its height from its content.
		mLayoutManager.setAutoMeasureEnabled(true);
		mRecycler.setLayoutManager(mLayoutManager);
		// setType cannot have run yet, so this adapter always starts with type 0.
		mAdapter = new CustomActionAdapter(getContext(),currentType);
		mRecycler.setAdapter(mAdapter);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The last pair is saved after every event, so each MOVE is compared with the previous
		// event rather than with the DOWN.
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Blocking interception on DOWN makes the gesture start with this view.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a move from (100,200) to (103,212) gives deltaX 3 and deltaY 12, which
				// releases the parent. A move from (100,200) to (112,203) keeps it blocked. Equal
				// magnitudes also keep it blocked.
				int deltaX = x - mLastX;
				int deltaY = y - mLastY;
				// Let the parent take over mostly vertical drags
				if(Math.abs(deltaX) < Math.abs(deltaY)){
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
		}
		mLastX = x;
		mLastY = y;
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Banner mode. It hides the countdown row that the limited-time overload shows. The list
	 * reaches the screen only if no other overload has replaced mAdapter as the recycler's
	 * adapter.
	 */
	public void setAllData(String title,String titleDesc,List<HomeBannerBean> newList){
		setTitle(title);
		setTitleDesc(titleDesc);
		setListData(newList);
		llTime.setVisibility(GONE);
	}

	/**
	 * A null or empty title clears the text. The view check covers calls made after unbind has
	 * nulled the field.
	 */
	public void setTitle(String title){
		if(tv_title != null){
			if(!TextUtils.isEmpty(title)){
				tv_title.setText(String.valueOf(title));
			} else {
				tv_title.setText("");
			}
		}
	}

	public void setTitleDesc(String titleDesc){
		if(tv_title_desc != null){
			if(!TextUtils.isEmpty(titleDesc)){
				tv_title_desc.setText(String.valueOf(titleDesc));
			} else {
				tv_title_desc.setText("");
			}
		}
	}


	/**
	 * The new adapter replaces the old one, so data and item clicks given earlier must be passed
	 * again after this call.
	 */
	public void setType(int type){
		currentType = type;
		mAdapter = new CustomActionAdapter(getContext(),currentType);
		mRecycler.setAdapter(mAdapter);
	}

	/**
	 * A null list is ignored rather than clearing the shown items.
	 */
	public void setListData(List<HomeBannerBean> newList){
		if(newList != null && mAdapter != null){
			mAdapter.resetData(newList);
		}

	}

	public ITouchEvent mITouchEvent;



	public void setItemClick(CustomActionAdapter.ItemClick itemClick) {
		if(mAdapter != null){
			mAdapter.setmItemClick(itemClick);
		}
	}

	public void setITouchEvent(ITouchEvent iTouchEvent){
		mITouchEvent = iTouchEvent;
	}

	@OnClick({cn.smssdk.gui.R.id.tv_title,R.id.tv_title_desc})
	public  void onClick(View view){
		switch (view.getId()){
			case cn.smssdk.gui.R.id.tv_title:
			case R.id.tv_title_desc:
				if(onClickListener != null){
					onClickListener.onClick(view);
				}
				break;
		}
	}


	/**
	 * Limited-time mode. A null list keeps the previous adapter. buyTime is unboxed for start, so
	 * it must not be null.
	 */
	public void setAllData(String title,String titleDesc,String buyTimeName, String buyTimeContent,
						   Long buyTime, List<LimitedTimeBean.DatasBean> list, CountdownView.OnCountdownEndListener mListener){
		setTitle(title);
		setTitleDesc(titleDesc);

		if(list != null){
			LimitedTimePurchaseAdapter	limitedTimePurchaseAdapter = new LimitedTimePurchaseAdapter(getContext(),R.layout.item_home_time,list);
			mRecycler.setAdapter(limitedTimePurchaseAdapter);
		}
		tvContent.setText(buyTimeName);
		tvHint.setText(buyTimeContent);
		countDownView.start(buyTime);
		llTime.setVisibility(VISIBLE);
		countDownView.setOnCountdownEndListener(mListener);

	}

	/**
	 * Live mode. The countdown row's visibility is left as the last call set it, and activity is
	 * passed straight to the adapter.
	 */
	public void setAllData(String title,String titleDesc,List<LiveBean> list, Activity activity){
		setTitle(title);
		setTitleDesc(titleDesc);

		if(list != null){
			LiveFragmentAdapter	liveFragmentAdapter = new LiveFragmentAdapter(getContext(), activity, R.layout.item_home_live_list,list);
			mRecycler.setAdapter(liveFragmentAdapter);
		}


	}

	/**
	 * Overridden so the listener serves only the title views instead of making the whole layout
	 * clickable.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener onClickListener){
		this.onClickListener = onClickListener;
	}

	/**
	 * Callback type accepted by setITouchEvent.
	 */
	public interface ITouchEvent{
		public void canAble(boolean canble);
	}


}
