/*
 * LinearLayout header that inflates live_list_headview into itself and keeps references to its
 * banner, grid, container and three image views. Only the constructor taking attributes exists, so
 * the view is built with attributes, as it is when inflated from a layout file.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvitro.zhenzhenhaitao.R;

public class HomeOneHeadView extends LinearLayout {
    private Context mContext;
    private View view;
    private BGABanner mBanner;
    private GridView gridView;
    private LinearLayout mLinAll;
    private ImageView mImgOneView, mImgTwoView, mImgThreeView;
    public HomeOneHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this layout, so
        // inflate returns this view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.live_list_headview,this);

        // Child views are only looked up here; no data or listeners are bound to them.
        mBanner = (BGABanner) view.findViewById(R.id.banner_main_default);
        gridView = (GridView) view.findViewById(R.id.live_headview_gridview);
        mLinAll = (LinearLayout) view.findViewById(R.id.live_headview_linear);
        mImgOneView = (ImageView) view.findViewById(R.id.live_headview_lin_one);
        mImgTwoView = (ImageView) view.findViewById(R.id.live_headview_lin_two);
        mImgThreeView = (ImageView) view.findViewById(R.id.live_headview_lin_three);
    }
}
