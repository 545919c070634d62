/*
 * Collects a new product's form and posts it as a multipart request. Name, shipping cost and
 * images are edited here. Category, specs and description are filled on other pages, which are
 * started without a result and reply through EventBus to onCatalog, onPriceNum and onIntroduce; so
 * this page registers in onCreate and unregisters in onDestroy. submit runs checkForm, then
 * buildParams, adds the category and calls post. Subclasses can reuse the flow by overriding
 * getLayoutId, getIntroduceActivity, buildParams or submit.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ComIntroduceTo;
import com.mirerex.zzht.bean.CommodityCatalogBean;
import com.mirerex.zzht.bean.CommodityIntroduceBean;
import com.mirerex.zzht.bean.PriceNumBean;
import com.mirerex.zzht.bean.PriceNumTo;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖家发布新商品（商品管理、我的直播商品、发商品入口打开，无 extras）。
 * 填商品名、选商品图（最多 9 张，点图删除）、选分类（CommodityClassifyActivity，回传 CommodityCatalogBean）、
 * 设规格价格库存（StandardStockActivity，"list_pn" / "list_delete"，回传 PriceNumTo）、运费、
 * 商品介绍（CommodityIntroduceActivity，"list_comm"，回传 ComIntroduceTo），
 * 然后以 multipart 提交到 shop/goods，成功后关闭（打开它的列表页在 onResume 里刷新）。
 * MyTwoEditCommodityActivity 沿用本页的表单来编辑已有商品。
 */
public class NewTwoCommodityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick; onActivityResult accepts a result only when the code
     * matches.
     */
    protected static final int IMAGE_STORE = 200; // 相册选商品图
    /**
     * The limit is checked when the add button is tapped, again when a pick returns, and it hides
     * the add button in showImages.
     */
    protected static final int MAX_IMAGES = 9;

    protected Context mContext;
    protected EditText editName, editExpress;
    protected LinearLayout linImages;
    protected ImageView imgAdd;
    protected TextView textTitle, textClassify, textStandard, textIntroduce;

    /** 商品图：服务器上已有的图名，或新选的本地路径（以 "/" 开头） */
    protected List<String> imageList = new ArrayList<>();
    /**
     * Specs to send as goodsSizes. list_delete only travels to StandardStockActivity and back with
     * it.
     */
    protected List<PriceNumBean> list_pn = new ArrayList<>();
    protected List<PriceNumBean> list_delete = new ArrayList<>();
    protected List<CommodityIntroduceBean> list_comm = new ArrayList<>();
    /**
     * null until a category event arrives; checkForm requires both this and its getBean().
     */
    protected CommodityCatalogBean catalogBean;
    /**
     * Guards against double submission: set before the request and cleared in both callbacks.
     */
    protected boolean isPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        // Registered for the whole lifetime, because the other pages post their results while this
        // one is in the background.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Subclasses can override this to use another layout, as long as it keeps the ids that
     * initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.activity_new_two_commodity;
    }

    protected void initView() {
        findViewById(R.id.new_two_commodity_back).setOnClickListener(this);
        findViewById(R.id.new_two_commodity_submit).setOnClickListener(this);
        textTitle = (TextView) findViewById(R.id.new_two_commodity_title);
        editName = (EditText) findViewById(R.id.new_two_commodity_name);
        editExpress = (EditText) findViewById(R.id.new_two_commodity_express);
        linImages = (LinearLayout) findViewById(R.id.new_two_commodity_img_lin);
        imgAdd = (ImageView) findViewById(R.id.new_two_commodity_img_add);
        imgAdd.setOnClickListener(this);
        textClassify = (TextView) findViewById(R.id.new_two_commodity_classify);
        textStandard = (TextView) findViewById(R.id.new_two_commodity_standard);
        textIntroduce = (TextView) findViewById(R.id.new_two_commodity_introduce);
        findViewById(R.id.new_two_commodity_classify_lin).setOnClickListener(this);
        findViewById(R.id.new_two_commodity_standard_lin).setOnClickListener(this);
        findViewById(R.id.new_two_commodity_introduce_lin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_two_commodity_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.new_two_commodity_img_add:
                // At 9 images a toast is shown and the gallery is not opened.
                if (imageList.size() >= MAX_IMAGES) {
                    ToastUtils.showShort(mContext, getString(R.string.screensc_goods_img_max, MAX_IMAGES));
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGE_STORE);
                }
                break;
            case R.id.new_two_commodity_classify_lin:
                // No result is expected; the chosen category arrives later in onCatalog.
                startActivity(new Intent(mContext, CommodityClassifyActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.new_two_commodity_standard_lin:
                Intent standard = new Intent(mContext, StandardStockActivity.class);
                // Copies are sent as ArrayList because Intent extras need a Serializable. The
                // edited lists come back in onPriceNum and replace these fields.
                standard.putExtra("list_pn", (Serializable) new ArrayList<>(list_pn));
                standard.putExtra("list_delete", (Serializable) new ArrayList<>(list_delete));
                startActivity(standard);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.new_two_commodity_introduce_lin:
                Intent introduce = new Intent(mContext, getIntroduceActivity());
                introduce.putExtra("list_comm", (Serializable) new ArrayList<>(list_comm));
                startActivity(introduce);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.new_two_commodity_submit:
                submit();
                break;
        }
    }

    protected Class<?> getIntroduceActivity() {
        return CommodityIntroduceActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data URI, is ignored.
        if (requestCode == IMAGE_STORE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A URI that doesn't resolve to a path is dropped. The size check is repeated because
            // the limit can't be enforced before the picker opens.
            String path = UIUtils.getPath(this, data.getData());
            if (path != null && imageList.size() < MAX_IMAGES) {
                imageList.add(path);
                showImages();
            }
        }
    }

    /** 商品图一排，点一张删除 */
    protected void showImages() {
        // The whole row is rebuilt on every change, so each thumbnail's captured position always
        // matches its index in imageList.
        linImages.removeAllViews();
        // 64 dp in pixels. For example, at density 2.0 this gives 128 px thumbnails with a 16 px
        // right margin.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageList.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 8;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String img = imageList.get(i);
            // A leading "/" marks a newly picked local file. Other entries are server image names,
            // loaded as is when they start with "http" and otherwise prefixed with
            // ZzhtConstants.ZZHT_URL_TEST.
            if (img.startsWith("/")) {
                Glide.with(this).load(new File(img)).placeholder(R.drawable.zhanweitu).into(imageView);
            } else {
                Glide.with(this).load(img.startsWith("http") ? img : ZzhtConstants.ZZHT_URL_TEST + img)
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the item, then rebuilding the row, also brings back the add button
                    // when the list drops below 9.
                    imageList.remove(position);
                    showImages();
                }
            });
            linImages.addView(imageView);
        }
        imgAdd.setVisibility(imageList.size() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so the handler can update views whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatalog(CommodityCatalogBean bean) {
        catalogBean = bean;
        textClassify.setText(bean.getShow_content());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceNum(PriceNumTo priceNumTo) {
        // Copies the received lists so later changes on the sender's side don't affect them; a
        // null list becomes empty.
        list_pn = priceNumTo.getList() == null ? new ArrayList<PriceNumBean>() : new ArrayList<>(priceNumTo.getList());
        list_delete = priceNumTo.getDelete_list() == null ? new ArrayList<PriceNumBean>() : new ArrayList<>(priceNumTo.getDelete_list());
        showStandard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntroduce(ComIntroduceTo comIntroduceTo) {
        list_comm = new ArrayList<>();
        if (comIntroduceTo.getList() != null) {
            for (CommodityIntroduceBean bean : comIntroduceTo.getList()) {
                // 去掉末尾没填内容的空行
                if (!TextUtils.isEmpty(bean.getName()) || !TextUtils.isEmpty(bean.getImg()) || !TextUtils.isEmpty(bean.getUrl())) {
                    list_comm.add(bean);
                }
            }
        }
        showIntroduce();
    }

    protected void showStandard() {
        // An empty spec list shows a blank field; otherwise the count goes into a formatted
        // string, e.g. 3 specs.
        textStandard.setText(list_pn.isEmpty() ? "" : getString(R.string.screensc_goods_standard_count, list_pn.size()));
    }

    protected void showIntroduce() {
        textIntroduce.setText(list_comm.isEmpty() ? "" : getString(R.string.screensc_goods_introduce_count, list_comm.size()));
    }

    /** 表单检查；不通过时提示并返回 false */
    protected boolean checkForm() {
        // Checks run in form order and stop at the first failure, so only one toast is shown.
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_input_name));
            return false;
        }
        if (imageList.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_choose_img));
            return false;
        }
        if (catalogBean == null || catalogBean.getBean() == null) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_choose_classify));
            return false;
        }
        if (list_pn.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_input_standard));
            return false;
        }
        if (list_comm.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.screensc_goods_input_introduce));
            return false;
        }
        return true;
    }

    /** 运费（元），没填为 0 */
    protected float getExpressCost() {
        // A blank field makes parseFloat throw, so blank gives 0, as does non-numeric text like
        // "abc"; "12.5" gives 12.5.
        try {
            return Float.parseFloat(editExpress.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 表单里商品和编辑共有的字段：名称、运费、规格、商品图、商品介绍 */
    protected RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Every request carries the signed-in user's bearer token and id from MySelfInfo.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("name", editName.getText().toString().trim());
        params.addFormDataPart("expressCost", getExpressCost());

        JSONArray sizes = new JSONArray();
        for (PriceNumBean bean : list_pn) {
            JSONObject size = new JSONObject();
            // Only specs that already have a sizeId send one; new specs leave the key out.
            if (!TextUtils.isEmpty(bean.getSizeId())) {
                size.put("sizeId", bean.getSizeId());
            }
            size.put("name", bean.getName());
            size.put("price", bean.getPrice());
            size.put("inventory", bean.getNum());
            size.put("coherePrice", bean.getPtPrice());
            size.put("cohereNum", bean.getPtNum());
            size.put("membershipPrice", bean.getMembershipPrice());
            sizes.add(size);
        }
        params.addFormDataPart("goodsSizes", sizes.toJSONString());

        // 商品图：已有的按图名保留（keepImages），新选的作为文件上传（images）
        List<File> newImages = new ArrayList<>();
        JSONArray keepImages = new JSONArray();
        for (String img : imageList) {
            // For example, ["a.jpg", "/sdcard/x.jpg"] sends keepImages ["a.jpg"] and uploads x.jpg
            // under images.
            if (img.startsWith("/")) {
                newImages.add(new File(img));
            } else {
                keepImages.add(img);
            }
        }
        params.addFormDataPart("keepImages", keepImages.toJSONString());
        // The file part is added only when there is at least one new image; keepImages is always
        // sent, possibly as [].
        if (!newImages.isEmpty()) {
            params.addFormDataPartFiles("images", newImages);
        }

        // 商品介绍：每段的文字（detailName）和图；有本地图的上传到 detailImages，detailImg 填文件名
        JSONArray details = new JSONArray();
        List<File> detailFiles = new ArrayList<>();
        for (CommodityIntroduceBean bean : list_comm) {
            JSONObject detail = new JSONObject();
            detail.put("detailName", bean.getName());
            // A url that points to an existing file is uploaded, and detailImg carries its file
            // name. Otherwise the bean's existing img value is sent.
            if (!TextUtils.isEmpty(bean.getUrl()) && new File(bean.getUrl()).exists()) {
                File file = new File(bean.getUrl());
                detailFiles.add(file);
                detail.put("detailImg", file.getName());
            } else {
                detail.put("detailImg", bean.getImg());
            }
            details.add(detail);
        }
        params.addFormDataPart("goodsDetails", details.toJSONString());
        if (!detailFiles.isEmpty()) {
            params.addFormDataPartFiles("detailImages", detailFiles);
        }
        return params;
    }

    protected void submit() {
        if (isPost || !checkForm()) {
            return;
        }
        RequestParams params = buildParams();
        // buildParams leaves out catalogId; submit adds it here from the chosen category.
        params.addFormDataPart("catalogId", catalogBean.getBean().getCatalogId());
        post(params, ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods", getString(R.string.screensc_goods_publish_success));
    }

    protected void post(RequestParams params, String url, final String successText) {
        isPost = true;
        // The progress dialog and the isPost flag stay on until one of the two callbacks runs.
        onShowProdialog();
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                isPost = false;
                int resCode = 0;
                String resMsg = null;
                // A body that can't be parsed leaves resCode at 0 and resMsg at null, and it is
                // then handled like any other non-OK code.
                try {
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(string);
                    resCode = object.getIntValue("res_code");
                    resMsg = object.getString("res_msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resCode == ZzhtConstants.RES_CODE_OK) {
                    ToastUtils.showShort(mContext, successText);
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    // The server's res_msg is shown when there is one; otherwise the generic
                    // failure text is shown.
                    ToastUtils.showShort(mContext, TextUtils.isEmpty(resMsg) ? getString(R.string.screensc_goods_submit_fail) : resMsg);
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                isPost = false;
                ToastUtils.showShort(mContext, getString(R.string.screensc_goods_submit_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so events posted after this page closes no longer
        // reach it.
        EventBus.getDefault().unregister(this);
    }
}
