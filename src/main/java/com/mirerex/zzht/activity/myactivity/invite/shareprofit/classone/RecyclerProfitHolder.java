/*
 * Holds the three text views of one invite-profit row, looked up once for each inflated view, and
 * fills them from a record in bindData.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.InviteProfitBean;
import com.mirerex.zzht.utils.TimeUtils;

class RecyclerProfitHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvBalance;

    RecyclerProfitHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_invite_profit_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_invite_profit_desc);
        tvBalance = (TextView) itemView.findViewById(R.id.tv_invite_profit_balance);
    }

    void bindData(InviteProfitBean.Datas data, int position) {
        // A null record leaves the views showing whatever they held before.
        if (data != null) {
            // String concatenation turns a null reason into the text null instead of throwing.
            tvTitle.setText(""+data.reason);
            tvDesc.setText(""+ TimeUtils.formateToDetailTime(data.createTime));
            String money = String.valueOf(data.money);
            if (!TextUtils.isEmpty(money)) {
                // An amount whose text contains a minus sign is shown unchanged, and any other
                // amount gets a plus: 12.5 shows as +12.5, while -3 stays -3.
                if (money.contains("-")) {
                    tvBalance.setText(money);
                } else {
                    tvBalance.setText("+" + money);
                }
            }
        }
    }

}
