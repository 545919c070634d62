/*
 * Binds invite-profit records to item_invite_profit rows and leaves each row's text to
 * RecyclerProfitHolder.bindData.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.InviteProfitBean;

import java.util.List;

class RecyclerProfitAdapter extends RecyclerView.Adapter<RecyclerProfitHolder>{
    private Context mContext;
    private List<InviteProfitBean.Datas> mDatas;

    /**
     * Keeps the caller's list itself, so rows the caller appends to it show up after a notify.
     */
    RecyclerProfitAdapter(Context context, List<InviteProfitBean.Datas> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * A null list is ignored and the current rows stay; callers still have to call
     * notifyDataSetChanged.
     */
    public void setData(List<InviteProfitBean.Datas> datas) {
        if (datas != null) {
            this.mDatas = datas;
        }
    }

    @Override
    public RecyclerProfitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_profit, parent, false);
        RecyclerProfitHolder vh = new RecyclerProfitHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerProfitHolder holder, int position) {
        holder.bindData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return mDatas == null ? 0 : mDatas.size();
    }
}
