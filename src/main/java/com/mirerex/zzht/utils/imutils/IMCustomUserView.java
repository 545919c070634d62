/*
 * Renders a recommended-user chat card from an IMUserBean using msg_user_adapter. The card shows
 * an avatar, a name(ID) line and an address, and is sized to the full screen width with a wrapped
 * height.
 */
package com.mirerex.zzht.utils.imutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.imbean.IMUserBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * IM推荐的用户类型
 *
 */

public class IMCustomUserView extends LinearLayout {

    private Context mContext;
    private IMUserBean imUserBean;
    private View view;

    public IMCustomUserView(Context context, IMUserBean imUserBean) {
        super(context);
        mContext = context;
        this.imUserBean = imUserBean;
        initView();
    }

    private void initView() {

        view = LayoutInflater.from(QavsdkApplication.getContext()).inflate(R.layout.msg_user_adapter, null);

        view.setLayoutParams(
                new LinearLayout.LayoutParams(JsonRes.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));

        CircleImageView iconView = (CircleImageView) view.findViewById(R.id.msg_user_img_icon);
        TextView textTitle = (TextView) view.findViewById(R.id.msg_user_text_name);
        TextView textAddress = (TextView) view.findViewById(R.id.msg_user_text_address);

        // An icon string containing "http" is loaded directly as a full URL. Any other string is
        // treated as a relative path and prefixed with ZzhtConstants.ZZHT_URL_TEST. A null icon
        // throws NullPointerException at contains.
        if (imUserBean.getUserIcon().contains("http")) {
            Glide.with(mContext).load(imUserBean.getUserIcon())
                    .placeholder(R.drawable.zhanweitu)
                    .error(R.drawable.zhanweitu)
                    .dontAnimate().into(iconView);
        } else {
            // e.g. "/img/a.png" is loaded from ZZHT_URL_TEST + "/img/a.png", with zhanweitu as the
            // placeholder and the error image.
            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + imUserBean.getUserIcon())
                    .placeholder(R.drawable.zhanweitu)
                    .error(R.drawable.zhanweitu)
                    .dontAnimate().into(iconView);
        }
        // Shows e.g. 小明(ID1024); the address line below is filled straight from getUserAdress.
        textTitle.setText(imUserBean.getUserName() + "(ID" + imUserBean.getUserId() + ")");
        textAddress.setText(imUserBean.getUserAdress());

        this.addView(view);

    }
}
