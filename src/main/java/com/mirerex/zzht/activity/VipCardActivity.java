/*
 * Builds the membership page from three sources: the signed-in user's avatar and nickname from
 * MySelfInfo, the UserMemberBean and VipCardBean passed as Intent extras, and a "vip" boolean in
 * the "ZzhtShare" preferences. Views are injected by ButterKnife, so binding has to follow
 * setContentView and precede initView, which writes into them. Only the first card in the
 * VipCardBean list is displayed, and the same card is sent to VipPayActivity when the open button
 * is tapped. The question link opens VipDescActivity and the back image closes the page.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.UserMemberBean;
import com.mirerex.zzht.bean.VipCardBean;
import com.mirerex.zzht.bean.VipCardListBean;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.List;

public class VipCardActivity extends BaseAPPCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_card_title)
    TextView tv_card_title;
    @BindView(R.id.tv_card_desc)
    TextView tv_card_desc;
    @BindView(R.id.tv_card_price)
    TextView tv_card_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_open)
    TextView tv_open;

    /**
     * Preferences store named "ZzhtShare"; only the "vip" key is read here.
     */
    private SPUtils sp;
    /**
     * Read once per initView call; it picks the label of the open button and nothing else.
     */
    private Boolean isVip;
    /**
     * Null when the launcher sent no member data; the expiry line is then hidden and the plain
     * badge is shown.
     */
    private UserMemberBean mUserMemberBean;
    /**
     * Source of the displayed card and of the payment extras; null leaves the card texts at their
     * layout defaults and makes toPay do nothing.
     */
    private VipCardBean mVipCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card);
        sp = SPUtils.getInstance("ZzhtShare");
        // Must run after setContentView because the binder looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mUserMemberBean = (UserMemberBean) getIntent().getSerializableExtra("userMemberBean");
            mVipCardBean = (VipCardBean) getIntent().getSerializableExtra("vipCardBean");
        }
        initView();
    }

    private void initView() {
        tv_title.setText("真真会员");
        // An empty or null icon falls back to a fixed default image; in every branch the
        // placeholder and the error image are both R.drawable.zhanweitu.
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getIcon())) {
            Glide.with(this).load("http://images.example/default_icon.png").placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                    .dontAnimate().into(img_head);
        } else {
            // The test is contains, not startsWith, so any icon string with "http" anywhere in it
            // is loaded as is.
            if (MySelfInfo.getInstance().getIcon().contains("http")) {
                Glide.with(this).load(MySelfInfo.getInstance().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                        .dontAnimate().into(img_head);
            } else {
                // relative icon path: prefix with the server base url
                Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + MySelfInfo.getInstance().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                        .dontAnimate().into(img_head);
            }
        }
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        tv_name.setText(String.valueOf(MySelfInfo.getInstance().getNickName()));
        if (mUserMemberBean != null) {
            img_vip.setImageResource(R.drawable.icon_vip_red);
            tv_time.setVisibility(View.VISIBLE);
            // endDate is formatted by DateUtil.timeTo_YMD_String and the expiry suffix is appended
            // directly after the date.
            tv_time.setText(DateUtil.timeTo_YMD_String(mUserMemberBean.endDate) + "会员到期");
        } else {
            tv_time.setVisibility(View.GONE);
            img_vip.setImageResource(R.drawable.icon_vip_normal);
        }
        // Missing key reads as false; this flag is independent of mUserMemberBean, so the badge
        // and the button label come from different sources.
        isVip = sp.getBoolean("vip", false);
        if (isVip) {
            tv_open.setText("立即续费");
        } else {
            tv_open.setText("立即开通");
        }
        if (mVipCardBean != null) {
            List<VipCardListBean> vipCardList = mVipCardBean.vipCardList;
            if (vipCardList != null && vipCardList.size() > 0) {
                VipCardListBean vipCardListBean = vipCardList.get(0);
                tv_card_title.setText(String.valueOf(vipCardListBean.title));
                tv_card_desc.setText(String.valueOf(vipCardListBean.describe));
                tv_card_price.setText(String.valueOf(vipCardListBean.displayAmount));
                // Uses the display amount; for a displayAmount of "99" the text becomes "需支付：99元".
                tv_price.setText("需支付：" + vipCardListBean.displayAmount + "元");
            }
        }
    }

    @Override
    @OnClick({R.id.img_back, R.id.tv_vip_question, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_vip_question:
                Intent intent = new Intent(this, VipDescActivity.class);
                startActivity(intent);
                // Called right after startActivity so the new page slides in from the right while
                // this one stays in place.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_open:
                toPay();
                break;
            default:
                break;
        }
    }

    private void toPay() {
        // Both mVipCardBean and its vipCardList are checked; vipCardList.get(0) needs a non-empty
        // list.
        if (mVipCardBean != null && mVipCardBean.vipCardList != null && mVipCardBean.vipCardList.size() > 0) {
            Intent intent = new Intent(this, VipPayActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the runtime list behind payWays to be Serializable, otherwise it
            // throws ClassCastException.
            bundle.putSerializable("payList", (Serializable) mVipCardBean.payWays);
            intent.putExtra("cardId", mVipCardBean.vipCardList.get(0).cardId);
            // Sends amount, not the displayAmount shown on screen, as the price.
            intent.putExtra("price", mVipCardBean.vipCardList.get(0).amount);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }

    }
}
