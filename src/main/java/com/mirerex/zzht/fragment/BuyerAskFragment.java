/*
 * Shows ten canned chat phrases, choosing the seller set when the current live host id equals the
 * user's own id and the buyer set otherwise. Tapping a phrase posts it on the EventBus as a
 * ShortcutTermBean without its number prefix.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.adapter.AdvisoryAdapter;
import com.mirerex.zzht.bean.ShortcutTermBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyerAskFragment extends BaseFragment {

	private ListView buyerask_list_view;
	private View view;
	private AdvisoryAdapter mAdapter;
	/**
	 * Filled by one of the init methods before initView hands it to the adapter; every entry
	 * starts with its number and a dot.
	 */
	private List<String> mList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_buyer_ask, container, false);
		// The list must be filled before initView creates the adapter, which is why initView runs
		// last.
		if (CurLiveInfo.getHostID().equals(MySelfInfo.getInstance().getId())){
			initDataSeller();
		}else {
			initData();
		}
		initView();
		return view;
	}

	/**
	 * 买手假数据
	 * */
	private void initDataSeller() {
		mList.clear();
		mList.add("1.谢谢亲们");
		mList.add("2.你们满意就是我最大的动力");
		mList.add("3.么么哒~");
		mList.add("4.爱你们哦~");
		mList.add("5.稍等一下，马上回来");
		mList.add("6.我来喽~");
		mList.add("7.天冷了，注意保暖！");
		mList.add("8.你们要照顾好自己哦~");
		mList.add("9.我爱你们~");
		mList.add("10.谢谢各位的支持，笔芯~");
	}
	/**
	 * 买家假数据
	 * */
	private void initData() {
		mList.clear();
		mList.add("1.真真买手最棒了!");
		mList.add("2.主播辛苦啦~");
		mList.add("3.听你的讲解好专业噢!");
		mList.add("4.6666666666");
		mList.add("5.服务太贴心啦，请你喝饮料");
		mList.add("6.10086个赞");
		mList.add("7.五星好评");
		mList.add("8.我又来了，老顾客了");
		mList.add("9.蟹蟹，么么哒~");
		mList.add("10.歪瑞歪瑞顾得~");
	}

	private void initView() {
		buyerask_list_view = (ListView)view.findViewById(R.id.buyerask_list_view);
        mAdapter = new AdvisoryAdapter(getActivity(), mList);
        buyerask_list_view.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(new AdvisoryAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// 去掉序号前缀，第10项的前缀多一位
				if (position == 9){
					// Example: "10.xxx" drops three characters and "1.xxx" drops two; this relies
					// on exactly ten entries, with only the last having a two-digit number.
					EventBus.getDefault().post(new ShortcutTermBean(mList.get(position).substring(3)));
				}else {
					EventBus.getDefault().post(new ShortcutTermBean(mList.get(position).substring(2)));
				}
			}
		});
	}
}
