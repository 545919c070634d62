/*
 * Lets the seller pick one of three delivery modes, enter its fee and delivery days, and toggle a
 * superposition flag, then publishes the choice on the default EventBus. initView can restore an
 * earlier choice from the "distriBean" extra, filling checkType, price, timeDay and
 * isSuperposition and opening the matching input panel. onClick keeps the three selector icons and
 * panels in step with checkType. On confirm, setData reads only the panel for the current
 * checkType into price and timeDay and sets isComplete, which decides whether the event is posted
 * and the screen closed.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.DistributionEventBusBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 配送方式   Activity
 */
public class DistributionModeActivity extends BaseActivity implements View.OnClickListener {


    private Intent intent;
    private LinearLayout linDirect, linFight, linDomestic, linSuperposition;
    private LinearLayout bomDirect, bomFight, bomDomestic;
    private ImageView imgDirect, imgFight, imgDomestic, imgSuperposition;

    /**
     * 0 means no mode chosen yet; 1, 2 and 3 select the direct, fight and domestic panels in
     * initView, onClick and setData.
     */
    private int checkType = 0;

    private EditText editDirectPrice, editDirectTime;
    private EditText editFightPrice, editFightTime;
    private EditText editDomesticPrice, editDomesticTime;
    private Button butConfrim;
    private Context mContext;

    /**
     * Holds the last fee read by setData or restored from the bean; it and timeDay are what the
     * confirm event carries.
     */
    private float price = 0;
    private int timeDay = 0;
    /**
     * 1 means superposition is on; onClick flips it between 1 and 0, and on restore any bean value
     * other than 1 maps to 0.
     */
    private int isSuperposition = 1;

    /**
     * Gates the confirm event. It starts true when a bean is restored, so confirming with a
     * restored checkType outside 1 to 3, which setData does not handle, still posts the restored
     * price and days. With no bean and no mode picked it stays false, and confirm does nothing and
     * shows no toast.
     */
    private boolean isComplete = false;

    private DistributionEventBusBean distributionEventBusBean = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_mode);
        mContext = this;
        intent = getIntent();
        initView();
    }

    private void initView() {
        // May be null when the screen opens with no earlier choice; everything inside the null
        // check below is then skipped and the fields keep their defaults.
        distributionEventBusBean = (DistributionEventBusBean) intent.getSerializableExtra("distriBean");

        linDirect = (LinearLayout) findViewById(R.id.distribution_top_direct_express);
        linFight = (LinearLayout) findViewById(R.id.distribution_top_fight_express);
        linDomestic = (LinearLayout) findViewById(R.id.distribution_top_domestic_express);
        linSuperposition = (LinearLayout) findViewById(R.id.distribution_lin_superposition_price);

        imgDirect = (ImageView) findViewById(R.id.distribution_img_direct_express);
        imgFight = (ImageView) findViewById(R.id.distribution_img_fight_express);
        imgDomestic = (ImageView) findViewById(R.id.distribution_img_domestic_express);
        imgSuperposition = (ImageView) findViewById(R.id.distribution_img_superposition_price);

        bomDirect = (LinearLayout) findViewById(R.id.distribution_bom_direct_express);
        bomFight = (LinearLayout) findViewById(R.id.distribution_bom_fight_express);
        bomDomestic = (LinearLayout) findViewById(R.id.distribution_bom_domestic_express);

        editDirectPrice = (EditText) findViewById(R.id.distribution_bom_direct_edittext_price);
        editDirectTime = (EditText) findViewById(R.id.distribution_bom_direct_edittext_time);
        editFightPrice = (EditText) findViewById(R.id.distribution_bom_fight_edittext_price);
        editFightTime = (EditText) findViewById(R.id.distribution_bom_fight_edittext_time);
        editDomesticPrice = (EditText) findViewById(R.id.distribution_bom_domestic_edittext_price);
        editDomesticTime = (EditText) findViewById(R.id.distribution_bom_domestic_edittext_time);
        butConfrim = (Button) findViewById(R.id.distribution_bom_button_confrim);

        if (distributionEventBusBean != null) {
            isComplete = true;

            price = distributionEventBusBean.getExpress_cost();
            timeDay = distributionEventBusBean.getTimeDay();
            checkType=distributionEventBusBean.getDistribution_type();
            // Only the panel for the restored mode is made visible; a type outside 1 to 3 leaves
            // all panels as the layout defines them.
            switch (distributionEventBusBean.getDistribution_type()) {
                case 1:
                    bomDirect.setVisibility(View.VISIBLE);
                    imgDirect.setImageResource(R.drawable.ic_new_ware_select);
                    JsonRes.getInstance(mContext);
                    // The stored cost is formatted with JsonRes.getPrice for display, after
                    // JsonRes.getInstance is called with this context in each branch; setData
                    // later parses this text back with Float.parseFloat.
                    editDirectPrice.setText("" + JsonRes.getPrice(distributionEventBusBean.getExpress_cost()));
                    editDirectTime.setText(distributionEventBusBean.getTimeDay()+ "");
                    // Moves the cursor to the end of the prefilled text so further typing appends
                    // to it.
                    editDirectPrice.setSelection(editDirectPrice.getText().length());
                    editDirectTime.setSelection(editDirectTime.getText().length());
                    break;
                case 2:
                    bomFight.setVisibility(View.VISIBLE);
                    imgFight.setImageResource(R.drawable.ic_new_ware_select);
                    JsonRes.getInstance(mContext);
                    editFightPrice.setText("" + JsonRes.getPrice(distributionEventBusBean.getExpress_cost()));
                    editFightTime.setText(distributionEventBusBean.getTimeDay()+ "");
                    editFightPrice.setSelection(editFightPrice.getText().length());
                    editFightTime.setSelection(editFightTime.getText().length());
                    break;
                case 3:
                    bomDomestic.setVisibility(View.VISIBLE);
                    imgDomestic.setImageResource(R.drawable.ic_new_ware_select);
                    JsonRes.getInstance(mContext);
                    editDomesticPrice.setText("" + JsonRes.getPrice(distributionEventBusBean.getExpress_cost()));
                    editDomesticTime.setText(distributionEventBusBean.getTimeDay()+ "");
                    editDomesticPrice.setSelection(editDomesticPrice.getText().length());
                    editDomesticTime.setSelection(editDomesticTime.getText().length());
                    break;
            }

            if (distributionEventBusBean.getSuperposition()==1){
                isSuperposition=1;
                imgSuperposition.setImageResource(R.drawable.ic_new_ware_select);
            }else {
                isSuperposition=0;
                imgSuperposition.setImageResource(R.drawable.ic_new_list_unselect);
            }

        }


        // Each row and its icon share one listener case, so tapping either has the same effect.
        linSuperposition.setOnClickListener(this);

        linDirect.setOnClickListener(this);
        linFight.setOnClickListener(this);
        linDomestic.setOnClickListener(this);
        imgDirect.setOnClickListener(this);
        imgFight.setOnClickListener(this);
        imgDomestic.setOnClickListener(this);
        imgSuperposition.setOnClickListener(this);
        butConfrim.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.distribution_top_direct_express:
            case R.id.distribution_img_direct_express:
                // Selecting a mode highlights its icon, clears the other two and shows only its
                // input panel; text typed in the hidden panels is kept but never read, because
                // setData reads only the panel for checkType.
                imgDirect.setImageResource(R.drawable.ic_new_ware_select);
                imgFight.setImageResource(R.drawable.ic_new_list_unselect);
                imgDomestic.setImageResource(R.drawable.ic_new_list_unselect);
                checkType = 1;
                bomDirect.setVisibility(View.VISIBLE);
                bomFight.setVisibility(View.GONE);
                bomDomestic.setVisibility(View.GONE);
                break;
            case R.id.distribution_top_fight_express:
            case R.id.distribution_img_fight_express:
                imgDirect.setImageResource(R.drawable.ic_new_list_unselect);
                imgFight.setImageResource(R.drawable.ic_new_ware_select);
                imgDomestic.setImageResource(R.drawable.ic_new_list_unselect);
                checkType = 2;
                bomDirect.setVisibility(View.GONE);
                bomFight.setVisibility(View.VISIBLE);
                bomDomestic.setVisibility(View.GONE);
                break;
            case R.id.distribution_top_domestic_express:
            case R.id.distribution_img_domestic_express:
                imgDirect.setImageResource(R.drawable.ic_new_list_unselect);
                imgFight.setImageResource(R.drawable.ic_new_list_unselect);
                imgDomestic.setImageResource(R.drawable.ic_new_ware_select);
                checkType = 3;
                bomDirect.setVisibility(View.GONE);
                bomFight.setVisibility(View.GONE);
                bomDomestic.setVisibility(View.VISIBLE);
                break;

            case R.id.distribution_lin_superposition_price:
            case R.id.distribution_img_superposition_price:
                if (isSuperposition == 1) {
                    isSuperposition=0;
                    imgSuperposition.setImageResource(R.drawable.ic_new_list_unselect);
                } else {
                    isSuperposition=1;
                    imgSuperposition.setImageResource(R.drawable.ic_new_ware_select);
                }
                break;

            case R.id.distribution_bom_button_confrim:
                // setData must run first because it updates price, timeDay and isComplete, and the
                // event is built from those fields only if the current panel had both values.
                setData();
                if (isComplete){
                    // Constructor order is superposition flag, price, days, mode; for example mode
                    // 2 with fee 15, 3 days and the flag on posts (1, 15.0, 3, 2).
                    EventBus.getDefault().post(new DistributionEventBusBean(isSuperposition,price,timeDay,checkType));
                    finish();
                }
                break;
        }
    }

    private void setData() {

        // Each case needs both the fee and the days field to be non-empty after trimming, then
        // parses the fee as a float and the days as an int. A mode of 0 matches no case and leaves
        // price, timeDay and isComplete untouched.
        switch (checkType) {
            case 1:
                if (editDirectPrice.getText().toString().trim().length() != 0&& editDirectTime.getText().toString().trim().length() != 0) {
                    price = Float.parseFloat(editDirectPrice.getText().toString().trim());
                    timeDay = Integer.parseInt(editDirectTime.getText().toString().trim());
                    isComplete = true;
                } else {
                    isComplete = false;
                    ToastUtils.showShort(mContext, getString(R.string.str_plase_complete));
                }
                break;
            case 2:
                if (editFightPrice.getText().toString().trim().length() != 0&& editFightTime.getText().toString().trim().length() != 0) {
                    price = Float.parseFloat(editFightPrice.getText().toString().trim());
                    timeDay = Integer.parseInt(editFightTime.getText().toString().trim());
                    isComplete = true;
                } else {
                    isComplete = false;
                    ToastUtils.showShort(mContext, getString(R.string.str_plase_complete));
                }
                break;
            case 3:
                if (editDomesticPrice.getText().toString().trim().length() != 0&& editDomesticTime.getText().toString().trim().length() != 0) {
                    price = Float.parseFloat(editDomesticPrice.getText().toString().trim());
                    timeDay = Integer.parseInt(editDomesticTime.getText().toString().trim());
                    isComplete = true;
                } else {
                    isComplete = false;
                    ToastUtils.showShort(mContext, getString(R.string.str_plase_complete));
                }
                break;

        }
    }
}
