/*
 * Finds the views of one live_adapter row once and keeps them in final fields, so binding code
 * never searches the view tree again. LiveAdapterItems.createView builds the holder and stores it
 * as the row's tag. AssetVideoItem.update fills it.
 */
package com.mirerex.zzht.adapter.homeitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class LiveAdapViewHoder extends RecyclerView.ViewHolder {
	public final LinearLayout linView;
	public final CircleImageView liveImgHead;
	public final TextView liveTextName;
	public final ImageView liveImgIcon;
	public final LinearLayout liveLinBom;
	public final LinearLayout liveLinTop;
	public final RecyclerView recyclerView;

	/**
	 * Each cast assumes the inflated layout contains that id with that widget type. A wrong type
	 * throws ClassCastException here.
	 */
	public LiveAdapViewHoder(View view) {
		super(view);
		linView = (LinearLayout) view.findViewById(R.id.live_fmlist_lin);
		liveImgHead = (CircleImageView) view.findViewById(R.id.live_img_head);
		liveTextName = (TextView) view.findViewById(R.id.live_text_name);
		liveImgIcon = (ImageView) view.findViewById(R.id.live_img_icon);
		liveLinBom = (LinearLayout) view.findViewById(R.id.live_go_details);
		liveLinTop = (LinearLayout) view.findViewById(R.id.live_lin_top);
		recyclerView = (RecyclerView) view.findViewById(R.id.live_goods_recycleview);
	}
}
