/*
 * Shows the user's goods by adding MyFramCommodityFragment into id_content. The publish button is
 * gated on a permission value from JsonRes.supportEditProduct. That value is fetched on create and
 * again whenever a DepositPriceBean arrives over EventBus. The activity registers for those events
 * on create and unregisters on destroy. An isClick flag drops repeat taps until the activity
 * resumes.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.fragment.MyFramCommodityFragment;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommoditysTActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView my_new_commodity_back;
    private FrameLayout ic_content;
    private TextView fabucomm;//发商品


    private MyFramCommodityFragment myFramCommodityFragment;
    private Context mContext;
    private Intent intent;
    /**
     * Set by the first tap that is handled and cleared in onResume, so a double tap cannot finish
     * twice or open two screens.
     */
    private boolean isClick = false;
    /*是否可以编辑商品 （0）代表不可以  1是可以*/
    private int mMrginStatus;

    /**
     * Any DepositPriceBean post fetches the permission again, so a status change reaches the
     * publish button without reopening the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void marginSratus(DepositPriceBean bean) {
        getCanEditProduct();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commoditys_t);

        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Registered before any event can be needed and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        //设置是否可以编辑商品
        getCanEditProduct();

        initView();
		initEvent();
        setSelect();//初始加载商品列表
	}

    private void getCanEditProduct() {
       // The listener stores the returned value in mMrginStatus. Until it is called, the field
       // keeps its default of 0.
       JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {
           @Override
           public void onResult(int whetherShopOwner) {
               mMrginStatus = whetherShopOwner;
           }
       });
    }

    private void initEvent() {
        my_new_commodity_back.setOnClickListener(this);
        fabucomm.setOnClickListener(this);


    }
    private void initView() {
        my_new_commodity_back = (TextView) findViewById(R.id.my_new_commodity_back);
        ic_content = (FrameLayout) findViewById(R.id.id_content);
        fabucomm = (TextView) findViewById(R.id.fabucomm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.my_new_commodity_back:
            if (!isClick) {
                isClick = true;
                // After finish, a slide-right-out exit animation runs. isClick blocks a second
                // finish.
                finish();
                //左出
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }

            break;

            /**
             * 发商品按钮
             */
        case R.id.fabucomm:
            if(!isClick){
                isClick = true;
                // 1 opens the new-goods editor. 0, which is also the value before the permission
                // reply, shows the deposit tip and opens DepositPaymentActivity. Any other value
                // shows a generic toast.
                if (mMrginStatus == 1){
                    jumpActivity(NewTwoCommodityActivity.class);
                } else if(mMrginStatus == 0){
                    ToastUtils.showShort(mContext,R.string.str_charge_margin_fee_tip);
                    jumpActivity(DepositPaymentActivity.class);
                }else{
                    ToastUtils.showShort(mContext);
                }
            }

            break;
        }
    }

    /**
     * Opens target with a slide-in-from-right animation while the current screen stays in place.
     */
    private void jumpActivity(Class target) {
        intent = new Intent(mContext, target);
        startActivity(intent);
        //打开另一个页面时，右进
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen clears isClick so the buttons respond again.
        if (isClick) {
            isClick = false;
        }
    }

    private void setSelect() {

        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();

            // The fragment is added on the first call and only shown after that, so repeated calls
            // never add a second copy.
            if (myFramCommodityFragment==null){
                myFramCommodityFragment=new MyFramCommodityFragment();
                transaction.add(R.id.id_content,myFramCommodityFragment);
            }else {
                transaction.show(myFramCommodityFragment);
            }

        transaction.commit();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
