/*
 * Asks a seller whether to start listing goods and, on confirm, checks with the server whether
 * listing is allowed. The confirm button closes the dialog first and then calls checkPermission,
 * which needs a network. The answer from JsonRes.supportEditProduct decides whether the upload
 * page or the deposit payment page opens.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;

/**
 * 查看是否有上传商品权限，弹出框
 */
public class SellerCreateGoods extends Dialog {


    private Button butIntent;
    private ImageView imgClose;
    private Context mContext;

    /**
     * The layout is set before initView because initView looks up the two buttons with
     * findViewById, which finds nothing before a content view exists.
     */
    public SellerCreateGoods(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.seller_crate_goods);
        initView();
    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.sell_crate_goods_but_close);
        butIntent = (Button) findViewById(R.id.sell_crate_goods_but);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SellerCreateGoods.this.dismiss();
            }
        });
        butIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request; the callback later starts activities from
                // mContext and does not touch this dialog's views.
                SellerCreateGoods.this.dismiss();
                checkPermission();
            }
        });
    }

    /**
     * 1) 查看是否有上传商品权限，0：没有；1：有
     * 2) 有上传商品权限，进入上传商品页面；
     * 3) 没有上传商品权限，进入缴纳保证金页面
     */
    private void checkPermission() {
        // Without a network only a short toast appears and no request is sent.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext);
        } else {
            JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {
                @Override
                public void onResult(int code) {
                    // Codes other than 1 or 0 match neither branch, so nothing opens and no
                    // message is shown.
                    if (code == 1) {
                        //有上传商品权限    进入商品上传页面
                        Intent intent = new Intent(mContext, NewTwoCommodityActivity.class);
                        mContext.startActivity(intent);
                    } else if (code == 0) {
                        //没有商品上传权限   提示缴纳保证金，并跳转到缴纳保证金页面
                        Intent intent = new Intent(mContext, DepositPaymentActivity.class);
                        mContext.startActivity(intent);
                        ToastUtils.showShort(mContext,R.string.str_charge_margin_fee_tip);
                    }
                }

            });
        }
    }
}
