/*
 * Shows a static page whose back button closes the activity and whose three contact labels all
 * open the same two-button confirmation dialog. Confirming hands the service number to the system
 * dialer and then dismisses the dialog, while cancelling only dismisses it. ButterKnife binding
 * must run after setContentView so the click handler can attach to the inflated views.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.UtilDialogTBtn;

public class PopularizeActivity extends BaseActivity {
    /**
     * Used both in the dialog prompt and after the tel: scheme in the dial intent, so the number
     * shown and the number dialed always match.
     */
    private String servicePhone="400-0000000";
    /**
     * Kept as a field so the anonymous callback can dismiss the dialog it belongs to; each
     * showCallDialog call replaces it with a new dialog.
     */
    private UtilDialogTBtn callDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_back,R.id.tv_contact_customer,R.id.tv_contact_customer_two,R.id.tv_contact_customer_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // All three contact labels fall through to the same dialog.
            case R.id.tv_contact_customer_two:
            case R.id.tv_contact_customer:
            case R.id.tv_contact_customer_three:
               showCallDialog();
                break;

        }
    }





    private void showCallDialog() {
        callDialog = new UtilDialogTBtn(PopularizeActivity.this, R.style.floag_dialog,
                "确认要拨打" + servicePhone, "呼叫", "取消",
                new DialogCallBack() {
                    @Override
                    public void onSure() {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still has to press call there.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + servicePhone);
                        intent.setData(data);
                        startActivity(intent);
                        if (null!= callDialog) {
                            callDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (null!= callDialog) {
                            callDialog.dismiss();
                        }
                    }
                });
        callDialog.show();
    }
}
