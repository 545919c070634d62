/*
 * Binds one InviteBean to a list row: the nickname, a signature with a fixed fallback text, and an
 * avatar loaded through GlideUtils into a circular image view. The views are looked up once in the
 * constructor and reused each time the adapter rebinds the holder.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.InvitePeopleBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

class InvitePeopleHolder extends RecyclerView.ViewHolder {

    private CircleImageView imageView;
    private TextView tvName;
    private TextView tvDesc;
    private Context mContext;

    InvitePeopleHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        imageView = (CircleImageView)itemView.findViewById(R.id.civ_invite_header_icon);
        tvName = (TextView)itemView.findViewById(R.id.tv_invite_title);
        tvDesc = (TextView)itemView.findViewById(R.id.tv_invite_people_desc);
    }

    public void setContent(InvitePeopleBean.InviteBean bean){

        // A null bean leaves the row showing whatever it was last bound to.
        if(bean != null){
            // Concatenating with "" turns any value into a String, so a null nickname shows as
            // "null" rather than throwing.
            tvName.setText(""+bean.nickname);
            String signature = "这家伙有点懒~";
            // TextUtils.isEmpty treats null and "" alike, and both show the fallback signature.
            if(TextUtils.isEmpty(bean.signature)){
                tvDesc.setText(signature);
            }else{
                tvDesc.setText(""+bean.signature);
            }
            // The icon is turned into a String the same way, so a null icon is passed on as
            // "null".
            GlideUtils.loadHeadImage(mContext,""+bean.icon,imageView);
        }
    }
}
