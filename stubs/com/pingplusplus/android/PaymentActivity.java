// Stand-in for the Ping++ SDK's payment screen (SDK not served): it answers at once with
// "pay_result" = "cancel" (unpaid) unless a test set another answer via Pingpp.setNextResult, and
// "error_msg"/"extra_msg" empty. It needs its manifest entry, as the SDK's screen does.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(Pingpp.EXTRA_CHARGE);
        Intent data = new Intent();
        data.putExtra("pay_result", charge == null || charge.isEmpty() ? "fail" : Pingpp.takeResult());
        data.putExtra("error_msg", "");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
