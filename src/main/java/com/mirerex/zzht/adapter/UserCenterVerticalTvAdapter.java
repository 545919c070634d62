/*
 * Feeds a vertical scrolling banner with order beans. Each banner item inflates a one-TextView
 * layout, and setItem writes a sentence with the bean's amount into it.
 */
package com.mirerex.zzht.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean2;

import java.util.ArrayList;
import java.util.List;

public class UserCenterVerticalTvAdapter extends BaseBannerAdapter<MyOrderAllBean2> {

    private List<MyOrderAllBean2> mList = new ArrayList<>();

    public UserCenterVerticalTvAdapter(List<MyOrderAllBean2> datas) {
        super(datas);
    }

    public UserCenterVerticalTvAdapter(MyOrderAllBean2[] datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The layout is inflated without a parent; the banner view adds it itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_usercenter_vertical_tv,null);
    }

    @Override
    public void setItem(View view, MyOrderAllBean2 bean) {
        TextView tv = (TextView) view.findViewById(R.id.tv);
        // An amount of 12.5 produces "来自***地***达人刚刚赚了12.5元".
        tv.setText("来自***地***达人刚刚赚了"+bean.getAmount()+"元");
    }
}
