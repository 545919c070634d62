/*
 * Lists coupons in a dialog and lets the user claim the ones not yet claimed. The constructor
 * keeps the caller's list, inflates the layout and binds the list to a list adapter. Each row's
 * claim button posts that coupon's id to the server. On a 200 result the same list is changed in
 * place and the adapter is refreshed, so the caller's list sees the change too; other result codes
 * only show a toast.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponCommListDialog extends Dialog{
    private Context mContext;
    private ImageView imgClose;
    private ListView listView;
    private CommonAdapter mAdapter;
    /**
     * The constructor replaces this with its argument, so rows and claim updates act on the
     * caller's own list.
     */
    private List<GoodsCouponBean> mList = new ArrayList<>();
    public CouponCommListDialog(@NonNull Context context, @StyleRes int themeResId,List<GoodsCouponBean> list) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = list;
        setContentView(R.layout.coupon_comm_list);
        initView();
    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.coupon_comm_list_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView = (ListView) findViewById(R.id.coupon_comm_list_listview);
        mAdapter = new CommonAdapter<GoodsCouponBean>(mContext,R.layout.coupon_comm_list_layout,mList) {
            @Override
            protected void convert(ViewHolder viewHolder,final GoodsCouponBean item,final int position) {
                LinearLayout linAll = (LinearLayout) viewHolder.getView(R.id.coupon_comm_list_adap_all);
                TextView textReceive = (TextView) viewHolder.getView(R.id.ccoupon_comm_list_adap_receive);
                // isGained 0 means unclaimed: the row gets the first background and a visible
                // claim button. Any other value uses the second background and hides the button
                // with INVISIBLE, so the row keeps its layout.
                if (item.getIsGained() == 0){
                    //领取
                    linAll.setBackgroundResource(R.drawable.coupon_comm_list_one_img);
                    textReceive.setVisibility(View.VISIBLE);
                }else{
                    //已领取
                    linAll.setBackgroundResource(R.drawable.coupon_comm_list_two_img);
                    textReceive.setVisibility(View.INVISIBLE);
                }
                // Only the first character, the "¥" sign, gets the 26-pixel absolute size span;
                // the amount after it keeps the TextView's own size.
                SpannableString ss1 = new SpannableString("¥" + mList.get(position).getMoney());
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(26);
                ss1.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                TextView textPrice = (TextView) viewHolder.getView(R.id.coupon_comm_list_adap_price);
                textPrice.setText(ss1);
                // Built from the minimum charge and the money; for example, a minimum of 100 and
                // money of 10 gives "满100减10".
                viewHolder.setText(R.id.coupon_comm_list_adap_condition,"满" + mList.get(position).getMinCharge() + "减" + mList.get(position).getMoney());
                viewHolder.setText(R.id.coupon_comm_list_adap_time,item.getExpiryDateStr() + "到期");
                viewHolder.setText(R.id.ccoupon_comm_list_adap_name,item.getName());
                // The listener is reset on every bind because rows are recycled. It rechecks
                // isGained at click time, so a row that is already claimed sends no request.
                textReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIsGained() == 0){
                            initPostCoupon(position,mList.get(position).getCoupon_id());
                        }
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * 领取优惠劵
     */
    private void initPostCoupon(final int posttion, int couponId){
        // Sends the coupon id as form data to the gainCoupon endpoint, with a bearer token from
        // MySelfInfo. The position is the row index at bind time and locates the coupon in mList
        // when the reply arrives.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/coupon/gainCoupon";
        params.addFormDataPart("couponId",couponId);
        JsonRes.getInstance(mContext).postServiceRes(params, strUrl, new JsonCallback(){
            @Override
            public void onSuccess(String response) {
                // If parsing returns null, nothing is shown. res_code values not listed in the
                // switch produce no feedback at all.
                BaseBean baseBean = JSON.parseObject(response,BaseBean.class);
                if (null != baseBean) {
                    switch (baseBean.getRes_code()) {
                        case 200: {
                            // Marks the coupon claimed, then moves it to the end of the list. For
                            // example, with three coupons and position 0 claimed, it becomes index
                            // 2 and the other two shift up, so claimed coupons gather at the
                            // bottom. notifyDataSetChanged then rebinds every row with its new
                            // position.
                            mList.get(posttion).setIsGained(1);
                            GoodsCouponBean goodsCPBean = mList.get(posttion);
                            mList.remove(posttion);
                            mList.add(goodsCPBean);
                            ToastUtils.showShort(mContext,mContext.getString(R.string.str_coupon_success));
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                        case 500:
                            ToastUtils.showShort(mContext,"参数无效");
                            break;
                        case 20018:
                            ToastUtils.showShort(mContext,"user profile does not exist!");
                            break;
                        case 205002:
                            ToastUtils.showShort(mContext,"优惠券不存在");
                            break;
                        case 205003:
                            ToastUtils.showShort(mContext,"已经领取过相同的优惠券");
                            break;
                        case 205004:
                            ToastUtils.showShort(mContext,"优惠券已抢完");
                            break;

                    }
                }
            }

            // A failed request leaves the list and every row unchanged.
            @Override
            public void onError(int code, String response) {
                ToastUtils.showShort(mContext);
            }

        });
    }
}
