/*
 * Shows a refund error screen whose service link opens a chat with one customer-service agent,
 * picked from the list cached in MySelfInfo by JsonRes.setRandom, or shows a toast when that list
 * is missing or empty.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;

public class RefundErrorActivity extends BaseActivity {
    private TextView textService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_error);
        textService= (TextView) findViewById(R.id.refund_error_service);
        textService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMListNewBean mIMListNewBean=MySelfInfo.getInstance().mIMListNewBean;
                // All three checks must pass before indexing, since a null or empty list leaves no
                // agent to pick.
                if(mIMListNewBean!=null&&mIMListNewBean.getCustomerService()!=null&&mIMListNewBean.getCustomerService().size()!=0){
                    Intent intent = new Intent(RefundErrorActivity.this, ChatActivity.class);
                    int ranDom = JsonRes.setRandom(mIMListNewBean.getCustomerService().size());

                    // ranDom-1 is the list index, and the same index is used for all three extras,
                    // so id, image and name describe one agent.
                    intent.putExtra("identify",""+mIMListNewBean.getCustomerService().get(ranDom-1).getUserId());
                    intent.putExtra("leftImg", mIMListNewBean.getCustomerService().get(ranDom-1).getServiceImgUrl());
                    intent.putExtra("nickname", mIMListNewBean.getCustomerService().get(ranDom-1).getServiceName());
                    startActivity(intent);
                }else{
                    ToastUtils.showShort(RefundErrorActivity.this,getString(R.string.str_is_customer_service));
                }
            }
        });
    }
}
