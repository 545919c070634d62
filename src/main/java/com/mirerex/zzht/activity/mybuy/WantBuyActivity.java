/*
 * Hosts a single MyBuyFragmentNew in fl_my_buy_content, passes it the launching Intent's demandId
 * when one is given, and forwards activity results to it.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.mybuy.MyBuyFragmentNew;

public class WantBuyActivity extends AppCompatActivity {

    private MyBuyFragmentNew myBuyFragmentNew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_buy);
        FragmentManager fr = getSupportFragmentManager();
        FragmentTransaction fm = fr.beginTransaction();
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // and no second copy is added.
        if (savedInstanceState != null) {
            myBuyFragmentNew = (MyBuyFragmentNew) fr.findFragmentById(R.id.fl_my_buy_content);
            if (myBuyFragmentNew != null) return;
        }
        myBuyFragmentNew=new MyBuyFragmentNew();
        if (getIntent()!=null){
            int demandId = getIntent().getIntExtra("demandId", 0);
            // 0 is the default when the extra is missing, so a zero id is treated as absent and no
            // arguments are set.
            if (demandId!=0) {
                Bundle bundle=new Bundle();
                bundle.putInt("demandId",demandId);
                myBuyFragmentNew.setArguments(bundle);
            }
        }
        fm.add(R.id.fl_my_buy_content, myBuyFragmentNew);
        fm.commit();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the hosted fragment, whichever request produced it.
        myBuyFragmentNew.onActivityResult(requestCode, resultCode, data);
    }
}
