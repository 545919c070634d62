/*
 * Shows numbered quick-reply phrases in a live room. The seller phrases appear when the current
 * host id equals the user's own id, and the buyer questions appear otherwise. Tapping a phrase
 * posts a ShortcutTermBean over EventBus carrying the phrase without its number prefix.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.util.Log;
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

public class AdvisoryFragment extends BaseFragment {

    private View view;
    private ListView advisory_list_view;
    private AdvisoryAdapter mAdapter;
    private List<String> mList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_advisory, container, false);
        // The ids are compared as strings, and a null host id would make this call throw.
        if(CurLiveInfo.getHostID().equals(MySelfInfo.getInstance().getId())){
            Log.i("sssd","hostId:"+CurLiveInfo.getHostID()+"---myId"+MySelfInfo.getInstance().getId());
            initDataSeller();
        }else {
            initData();
        }
        initView();
        return view;
    }

    private void initDataSeller() {
        // Cleared first so recreating the view does not append a second copy of the phrases.
        mList.clear();
        mList.add("1.商品都是我出国亲自挑选的，绝对保真哦~");
        mList.add("2.免税哦~亲");
        mList.add("3.亲，税费和邮费需您自理哦~");
        mList.add("4.有专柜小票的");
        mList.add("5.专柜可以验货的哦~");
        mList.add("6.包邮哦~");
        mList.add("7.我们这个是海外直邮的哦");
        mList.add("8.亲，价钱都是海外专柜价哦~不能再便宜了");
        mList.add("9.亲，不支持分期付款的哦");
        mList.add("10.您现在下单，立即发货哦");
        mList.add("11.7天内无质量问题支持退换的");
        mList.add("12.包邮哦~");
        mList.add("13.不限购的");
        mList.add("14.正常尺码的，无色差~");
    }

    private void initData() {
        mList.clear();
        mList.add("1.请问包邮吗?");
        mList.add("2.多少钱包邮?");
        mList.add("3.保质期多少天?");
        mList.add("4.发什么快递？多少天能够到国内?");
        mList.add("5.和国内尺码一样吗？偏大还是偏小?");
        mList.add("6.限购吗？最多可以买几个?");
        mList.add("7.我想买的宝贝目前商品清单里没有，能帮我看一下吗?");
        mList.add("8.到国内要交税吗?");
        mList.add("9.有色差吗?");
        mList.add("10.帮我试一下吧，我想看一下效果");
    }

    private void initView() {
        advisory_list_view = (ListView) view.findViewById(R.id.advisory_list_view);
        // mList is filled before the adapter is built, so no change notification is needed.
        mAdapter = new AdvisoryAdapter(getActivity(),mList);
        advisory_list_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new AdvisoryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // entries from the tenth on carry a two-digit number prefix
                if(position >= 9){
                    // For "10.帮我试一下吧，我想看一下效果", substring(3) removes "10." and posts the rest. This
                    // depends on every entry keeping an exact number-and-dot prefix.
                    EventBus.getDefault().post(new ShortcutTermBean(mList.get(position).substring(3)));
                }else {
                    // For "1.请问包邮吗?", substring(2) removes "1." and posts "请问包邮吗?".
                    EventBus.getDefault().post(new ShortcutTermBean(mList.get(position).substring(2)));
                }
            }
        });
    }
}
