/*
 * The demand and its offers arrive once from getOfferDemand, as JSON text on code 4, and are
 * parsed into demand. showDemand then renders them and picks myPrice, the seller's own offer,
 * which both the edit button and the edit dialog depend on. A confirmed edit comes back as code 5
 * and is applied to myPrice in place, using the remark held in pendingRemark between request and
 * answer, before showDemand redraws. Every answer and every error closes the progress dialog
 * opened before each request.
 */
package com.mirerex.zzht.activity.mybuy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.PricesBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.zzhtpresenters.SellerGrodHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

/**
 * 卖家看自己对一条求购的报价（报价列表 SellerOfferListActivity 和推送 want type4/type5 打开）。
 * extras："wantId"、"strPriceId"（都是字符串）。用 SellerGrodHelper.getOfferDemand 取求购（名称、图、说明、状态）
 * 和其中的报价，显示自己的报价和说明；求购还在待接单 / 已报价时可以修改报价（postEditOfferDemand）。
 */
public class SellerOfferDemandActivity extends BaseActivity implements BaseNewCallback, View.OnClickListener {

    private Context mContext;
    private SellerGrodHelper helper;
    private String wantId;
    private String strPriceId;
    /**
     * Null until code 4 parses successfully; the edit button checks it before opening the dialog.
     */
    private ReleaseSuccessBean demand;
    /**
     * The seller's own offer inside demand's price list, chosen in showDemand; null clears the
     * price labels and hides the edit button.
     */
    private PricesBean myPrice;

    private TextView textName, textRemark, textStatus, textPrice, textPriceRemark;
    private ImageView imgDemand;
    private Button btnEdit;
    private Dialog editDialog;
    /** 改价时填的说明，改价成功后写入 myPrice */
    private String pendingRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_offer_demand);
        mContext = this;
        helper = new SellerGrodHelper(this, this);
        wantId = getIntent().getStringExtra("wantId");
        strPriceId = getIntent().getStringExtra("strPriceId");

        findViewById(R.id.seller_offer_demand_back).setOnClickListener(this);
        textName = (TextView) findViewById(R.id.seller_offer_demand_name);
        textRemark = (TextView) findViewById(R.id.seller_offer_demand_remark);
        textStatus = (TextView) findViewById(R.id.seller_offer_demand_status);
        imgDemand = (ImageView) findViewById(R.id.seller_offer_demand_img);
        textPrice = (TextView) findViewById(R.id.seller_offer_demand_price);
        textPriceRemark = (TextView) findViewById(R.id.seller_offer_demand_price_remark);
        btnEdit = (Button) findViewById(R.id.seller_offer_demand_edit);
        btnEdit.setOnClickListener(this);
        // Hidden until showDemand has found an editable offer.
        btnEdit.setVisibility(View.GONE);

        onShowProdialog();
        helper.getOfferDemand(wantId, strPriceId);
    }

    private void showDemand() {
        // A missing name is shown as empty text inside the formatted want string rather than as
        // null.
        textName.setText(getString(R.string.screensc_offer_want, demand.getName() == null ? "" : demand.getName()));
        if (StringUtils.isBlank(demand.getRemark())) {
            textRemark.setVisibility(View.GONE);
        } else {
            textRemark.setVisibility(View.VISIBLE);
            textRemark.setText(demand.getRemark());
        }
        if (StringUtils.isBlank(demand.getImg())) {
            imgDemand.setVisibility(View.GONE);
        } else {
            imgDemand.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, demand.getImg(), imgDemand);
        }
        // Statuses 0, 1, 2 and 9 each pick their own label; any other value shows the closed
        // label.
        switch (demand.getStatus()) {
            case 0:
                textStatus.setText(R.string.screensc_offer_status_wait);
                break;
            case 1:
                textStatus.setText(R.string.screensc_offer_status_priced);
                break;
            case 2:
                textStatus.setText(R.string.screensc_offer_status_deal);
                break;
            case 9:
                textStatus.setText(R.string.screensc_offer_status_cancel);
                break;
            default:
                textStatus.setText(R.string.screensc_offer_status_close);
                break;
        }
        // Reset before every search, so each redraw picks the offer from the current price list.
        myPrice = null;
        List<PricesBean> prices = demand.getPrices();
        if (prices != null) {
            for (PricesBean price : prices) {
                // The first choice is the offer whose id equals strPriceId as text, so id 35
                // matches "35"; when several offers match, the last one wins.
                if (String.valueOf(price.getId()).equals(strPriceId)) {
                    myPrice = price;
                }
            }
            // Without a match, for instance when strPriceId is null, the offer whose seller id
            // equals the current user's id is used instead.
            if (myPrice == null) {
                for (PricesBean price : prices) {
                    if (String.valueOf(price.getSellerId()).equals(MySelfInfo.getInstance().getId())) {
                        myPrice = price;
                    }
                }
            }
        }
        if (myPrice != null) {
            textPrice.setText(getString(R.string.screensc_offer_price, JsonRes.getDoublePrice(myPrice.getPrice())));
            textPriceRemark.setText(StringUtils.isBlank(myPrice.getRemark()) ? "" : myPrice.getRemark());
        } else {
            textPrice.setText("");
            textPriceRemark.setText("");
        }
        // 求购待接单或已报价时可改价
        boolean canEdit = myPrice != null && (demand.getStatus() == 0 || demand.getStatus() == 1);
        btnEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    private void showEditDialog() {
        // A new dialog is built per tap, reusing the offer dialog layout of the list screen, and
        // it is prefilled with the current price and remark.
        editDialog = new Dialog(mContext, R.style.zbdialog);
        editDialog.setContentView(R.layout.seller_offer_dialog);
        ((TextView) editDialog.findViewById(R.id.seller_offer_dialog_name)).setText(demand.getName());
        TextView remark = (TextView) editDialog.findViewById(R.id.seller_offer_dialog_remark);
        if (StringUtils.isBlank(demand.getRemark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setText(demand.getRemark());
        }
        final EditText editPrice = (EditText) editDialog.findViewById(R.id.seller_offer_dialog_price);
        final EditText editRemark = (EditText) editDialog.findViewById(R.id.seller_offer_dialog_edit_remark);
        editPrice.setText(JsonRes.getDoublePrice(myPrice.getPrice()));
        editRemark.setText(myPrice.getRemark() == null ? "" : myPrice.getRemark());
        editDialog.findViewById(R.id.seller_offer_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialog.findViewById(R.id.seller_offer_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = editPrice.getText().toString().trim();
                // The same rule as a new offer: the price must parse as a number above zero,
                // otherwise the dialog stays open.
                if (!SellerGrobOrederListActivity.isPrice(price)) {
                    ToastUtils.showShort(mContext, getString(R.string.screensc_offer_input_price));
                    return;
                }
                // Kept in a field because the answer returns only the new price; code 5 writes
                // this remark into myPrice.
                pendingRemark = editRemark.getText().toString().trim();
                editDialog.dismiss();
                onShowProdialog();
                // The ids sent are those of the loaded demand and the chosen offer, not the intent
                // extras.
                helper.postEditOfferDemand(demand.getId(), myPrice.getId(), price, pendingRemark);
            }
        });
        editDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seller_offer_demand_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.seller_offer_demand_edit:
                // Opening the dialog needs both the loaded demand and a found offer; before code 4
                // arrives, the tap is ignored.
                if (demand != null && myPrice != null) {
                    showEditDialog();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {
        // Every answer closes the progress dialog, whichever request it belongs to.
        onDismisProDialog();
        switch (typeCode) {
            case 4:
                try {
                    // msg is turned into text and parsed by fastjson; any parse failure leaves
                    // demand null, and the screen keeps its empty labels.
                    demand = JSON.parseObject(String.valueOf(msg), ReleaseSuccessBean.class);
                } catch (Exception e) {
                    demand = null;
                }
                if (demand != null) {
                    showDemand();
                }
                break;
            case 5:
                // The answer's value is taken as the new price, so "88.5" becomes 88.5. myPrice is
                // the same object held in demand's price list, so showDemand then finds it again
                // and shows the new values.
                myPrice.setPrice(Double.parseDouble(String.valueOf(msg)));
                myPrice.setRemark(pendingRemark);
                ToastUtils.showShort(mContext, getString(R.string.screensc_offer_edit_success));
                showDemand();
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // A failed load or edit only closes the progress dialog; the shown data stays as it was.
        onDismisProDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open edit dialog so its window is not left attached to the destroyed activity.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
    }
}
