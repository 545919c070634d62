/*
 * Reuses the new-goods form of NewTwoCommodityActivity by overriding its hooks: getLayoutId,
 * initView, getIntroduceActivity, checkForm, submit and onClick. getGoods loads the goods once,
 * and fill writes the reply straight into the inherited fields (editName, editExpress,
 * textClassify, imageList, list_pn, list_delete, list_comm), then calls the parent's show methods
 * to redraw. Details text lives in this class and changes through the EventBus handler onDetails.
 * submit extends the parent's buildParams with the goods id, the details and the ids of deleted
 * sizes before calling the parent's post.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.EditCommodityIntroduceActivity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.bean.CommodityIntroduceBean;
import com.mirerex.zzht.bean.EditdetailsBean;
import com.mirerex.zzht.bean.PriceNumBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖家编辑已有商品（商品管理的审核中 / 已上架 / 已下架列表、我的直播商品的编辑按钮打开）。
 * extra "editcommodity"：商品 id（int）。先取商品（shop/goods/{id}），把名称、商品图、规格（带 sizeId）、
 * 运费、详情文字、商品介绍填进与 NewTwoCommodityActivity 相同的表单；详情文字用 EditCommodityDetailsActivity
 * （"details"，回传 EditdetailsBean）、商品介绍用 EditCommodityIntroduceActivity 编辑，删掉的规格随
 * "deleteSizeIds" 提交。分类不可改。提交到 shop/goods/edit，成功后关闭。
 */
public class MyTwoEditCommodityActivity extends NewTwoCommodityActivity {

    /**
     * 0 when the extra is missing.
     */
    private int goodsId;
    /**
     * Starts empty and is never null, so the details form part always has a value.
     */
    private String details = "";
    private TextView textDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getIntExtra("editcommodity", 0);
        onShowProdialog();
        getGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_two_edit_commodity;
    }

    @Override
    protected void initView() {
        // The parent builds the common form first; only the title and the details row are added
        // here.
        super.initView();
        textTitle.setText(R.string.screensc_goods_edit_title);
        textDetails = (TextView) findViewById(R.id.new_two_commodity_details);
        findViewById(R.id.new_two_commodity_details_lin).setOnClickListener(this);
    }

    /**
     * The hook hands the parent the editing variant of the introduction screen.
     */
    @Override
    protected Class<?> getIntroduceActivity() {
        return EditCommodityIntroduceActivity.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The break keeps the parent's handling of this row from running.
            case R.id.new_two_commodity_classify_lin:
                // 分类在发布后不能修改
                break;
            case R.id.new_two_commodity_details_lin:
                Intent intent = new Intent(mContext, EditCommodityDetailsActivity.class);
                // The editor starts from the current text and returns its result as an
                // EditdetailsBean event.
                intent.putExtra("details", details);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                // All other rows keep the parent's behavior.
                super.onClick(v);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetails(EditdetailsBean bean) {
        // Null content becomes an empty string, keeping details non-null.
        details = bean.getContent() == null ? "" : bean.getContent();
        textDetails.setText(details);
    }

    /** 取商品详情填表 */
    private void getGoods() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + goodsId + "?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                // The dialog is dismissed even when the screen is closing; only the filling is
                // skipped.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Parsing and filling share one try block, so any failure gives the load-fail
                    // toast, and fields filled before the failure keep their values.
                    fill(JSON.parseObject(string));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, getString(R.string.screensc_goods_load_fail));
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                ToastUtils.showShort(mContext, getString(R.string.screensc_goods_load_fail));
            }
        });
    }

    private void fill(JSONObject goods) {
        editName.setText(goods.getString("name") == null ? "" : goods.getString("name"));
        // getDoubleValue gives 0 for a missing key.
        editExpress.setText(JsonRes.getDoublePrice(goods.getDoubleValue("expressCost")));
        details = goods.getString("details") == null ? "" : goods.getString("details");
        textDetails.setText(details);
        JSONObject catalog = goods.getJSONObject("catalog");
        // The category is only displayed; nothing else here reads it.
        if (catalog != null && catalog.getString("name") != null) {
            textClassify.setText(catalog.getString("name"));
        }

        // Each list is cleared before refilling so that a reload does not duplicate entries.
        imageList.clear();
        JSONArray images = goods.getJSONArray("goodsImages");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                String imgName = images.getJSONObject(i).getString("imgName");
                // Images without a name are skipped.
                if (!TextUtils.isEmpty(imgName)) {
                    imageList.add(imgName);
                }
            }
        }
        showImages();

        list_pn.clear();
        // A reload starts with no pending size deletions.
        list_delete.clear();
        JSONArray sizes = goods.getJSONArray("goodsSizes");
        if (sizes != null) {
            for (int i = 0; i < sizes.size(); i++) {
                JSONObject size = sizes.getJSONObject(i);
                PriceNumBean bean = new PriceNumBean(size.getString("name"),
                        priceText(size, "price"), String.valueOf(size.getIntValue("inventory")));
                // Keeping sizeId lets submit report deleted sizes by id.
                bean.setSizeId(size.getString("sizeId"));
                bean.setPtPrice(priceText(size, "coherePrice"));
                // A missing count becomes "0".
                bean.setPtNum(String.valueOf(size.getIntValue("cohereNum")));
                bean.setMembershipPrice(priceText(size, "membershipPrice"));
                list_pn.add(bean);
            }
        }
        showStandard();

        list_comm.clear();
        JSONArray goodsDetails = goods.getJSONArray("goodsDetails");
        if (goodsDetails != null) {
            for (int i = 0; i < goodsDetails.size(); i++) {
                JSONObject detail = goodsDetails.getJSONObject(i);
                String img = detail.getString("detailImg");
                String name = detail.getString("detailName");
                // Null image or name values become empty strings, and the third field is always
                // empty.
                list_comm.add(new CommodityIntroduceBean(img == null ? "" : img, name == null ? "" : name, ""));
            }
        }
        showIntroduce();
    }

    /**
     * Returns "" when the key is absent, so an unset price shows blank rather than 0; a present
     * key is formatted by JsonRes.getDoublePrice.
     */
    private static String priceText(JSONObject object, String key) {
        return object.containsKey(key) ? JsonRes.getDoublePrice(object.getDoubleValue(key)) : "";
    }

    @Override
    protected boolean checkForm() {
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_input_name));
            return false;
        }
        if (imageList.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_choose_img));
            return false;
        }
        if (list_pn.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_input_standard));
            return false;
        }
        return true;
    }

    @Override
    protected void submit() {
        // Nothing is sent while isPost is set or when the form check fails.
        if (isPost || !checkForm()) {
            return;
        }
        RequestParams params = buildParams();
        params.addFormDataPart("goodsId", goodsId);
        params.addFormDataPart("details", details);
        // Example: deleted sizes with ids 11, none and 12 give "11,12"; rows without a sizeId are
        // left out.
        StringBuilder deleteIds = new StringBuilder();
        for (PriceNumBean bean : list_delete) {
            if (!TextUtils.isEmpty(bean.getSizeId())) {
                if (deleteIds.length() > 0) {
                    deleteIds.append(",");
                }
                deleteIds.append(bean.getSizeId());
            }
        }
        // Sent even when empty.
        params.addFormDataPart("deleteSizeIds", deleteIds.toString());
        // The parent's post sends the form and shows this success text.
        post(params, ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/edit", getString(R.string.screensc_goods_edit_success));
    }
}
