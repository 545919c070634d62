/*
 * Shows three promotional images in a left, a top-right and a bottom-right slot. Each slot is
 * filled from the Imginfo item whose position is "2", "3" or "4". The constructor inflates and
 * binds the slots. setData then loads each image with Glide and gives each slot a HeadBtnOnClick2
 * built from that item's index and the whole list.
 */
package com.mirerex.zzht.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.utils.HeadBtnOnClick2;

import java.util.List;

public class CustomHomeHotLayout extends LinearLayout {
	private Context mContext;
	@BindView(R.id.img_left)
	ImageView img_left;
	@BindView(R.id.img_right_top)
	ImageView img_right_top;
	@BindView(R.id.img_right_bottom)
	ImageView img_right_bottom;

	public CustomHomeHotLayout(Context context) {
		this(context, null);
	}

	public CustomHomeHotLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHomeHotLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	private View viewRoot;

	private void initView() {
		viewRoot = LayoutInflater.from(mContext).inflate(R.layout.custom_home_hot, this, false);
		ButterKnife.bind(this, viewRoot);
		addView(viewRoot);
	}

	/**
	 * A null list does nothing, and items with other positions are skipped. If two items share a
	 * position, the later one sets both the image and the click. Example: positions ["2","4"] fill
	 * the left slot with index 0 and the bottom-right slot with index 1, leaving top-right
	 * unchanged.
	 */
	public void setData(List<Imginfo> newList) {
		if (newList != null) {
			for (int i = 0; i < newList.size(); i++) {
				Imginfo temp = newList.get(i);
				if ("2".equals(temp.getPosition())) {
					img_left.setOnClickListener(new HeadBtnOnClick2(mContext, i, newList));
					Glide.with(mContext).load(temp.getUrl()).into(img_left);
				} else if ("3".equals(temp.getPosition())) {
					img_right_top.setOnClickListener(new HeadBtnOnClick2(mContext, i, newList));
					Glide.with(mContext).load(temp.getUrl()).into(img_right_top);

				} else if ("4".equals(temp.getPosition())) {
					img_right_bottom.setOnClickListener(new HeadBtnOnClick2(mContext, i, newList));
					Glide.with(mContext).load(temp.getUrl()).into(img_right_bottom);

				}
			}
		}

	}

}
