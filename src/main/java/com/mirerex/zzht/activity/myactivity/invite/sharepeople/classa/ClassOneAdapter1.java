/*
 * Supplies invited-people rows to a RecyclerView. Each row inflates item_invite_people into an
 * InvitePeopleHolder, which fills it from the InviteBean at that position. The adapter holds the
 * list by reference, so the fragment swaps it through setData and then calls notifyDataSetChanged
 * itself.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.InvitePeopleBean;

import java.util.List;

public class ClassOneAdapter1 extends RecyclerView.Adapter<InvitePeopleHolder> {

    private List<InvitePeopleBean.InviteBean> datas;
    private Context mContext;

    public ClassOneAdapter1(Context context, List<InvitePeopleBean.InviteBean> datas){
        this.mContext = context;
        this.datas = datas;
    }

    /**
     * A null or empty list is ignored and the current list stays bound, so callers cannot clear
     * the rows through this method.
     */
    public void setData(List<InvitePeopleBean.InviteBean> datas){
        if (datas != null && !datas.isEmpty()) {
            this.datas = datas;
        }
    }

    @Override
    public InvitePeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_people,parent,false);
        return new InvitePeopleHolder(convertView,mContext);
    }

    @Override
    public void onBindViewHolder(InvitePeopleHolder holder, int position) {
        holder.setContent(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        return datas == null ? 0 : datas.size();
    }
}
