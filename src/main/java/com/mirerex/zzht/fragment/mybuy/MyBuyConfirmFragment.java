/*
 * Summary step of the buy flow: it shows the goods name, the default delivery address and the
 * expected price, and leads on to payment. initDataNew hands the switch icon to the parent before
 * the parent's setup runs, then fills in the goods name and price. initAddress asks the helper for
 * the user's addresses; results arrive in the list onSuccess with type code 6, each address's JSON
 * is unpacked, and the default one is shown. After each address load and each goods-name change,
 * the container's height is measured after layout and reported with index 2 through
 * OnLayoutComplete. Pay checks the address, then the goods name, before opening the pay screen.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.MyBuyPayActivity;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要买的填写信息
 */

public class MyBuyConfirmFragment extends MyBuyFragmentTab implements BaseNewCallback, MyBuyImportFragment.OnSetGoodsName {

    @BindView(com.taobao.library.R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Set in newInstance; it may be null, so it is checked before each report.
     */
    private MyBuyHomeFragment.OnLayoutComplete onLayoutComplete;

    private String goodsName;

    public void setOnLayoutComplete(MyBuyHomeFragment.OnLayoutComplete onLayoutComplete) {
        this.onLayoutComplete = onLayoutComplete;
    }

    @BindView(R.id.height)
    ConstraintLayout ll_height;
    @BindView(R.id.tv_switch)
    ImageView tvSwitch;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.tv_commodity_edit)
    TextView tvCommodityEdit;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_price_edit)
    TextView tvPriceEdit;

    /**
     * Accumulates every address list received in onSuccess; entries are appended, never cleared.
     */
    private List<AdressBean> arList = new ArrayList<>();

    /**
     * Creates an instance with an empty arguments bundle and sets the layout callback directly.
     */
    public static MyBuyConfirmFragment newInstance(MyBuyHomeFragment.OnLayoutComplete onLayoutComplete) {
        MyBuyConfirmFragment tabFragment = new MyBuyConfirmFragment();
        Bundle bundle = new Bundle();
        tabFragment.setArguments(bundle);
        tabFragment.setOnLayoutComplete(onLayoutComplete);
        return tabFragment;
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.fragment_my_pay_info;
    }

    interface OnPaySuccess {
        void onPaySuccess(int code);
    }

    @Override
    public void initDataNew() {
        // The bound icon is assigned to the parent's field before the parent's initDataNew runs,
        // so the parent's setup sees it.
        super.tvSwitch = tvSwitch;
        super.initDataNew();
        // The name comes from the host fragment; an empty name keeps the layout's text.
        goodsName = fragment.getGoodsName();
        if (!TextUtils.isEmpty(goodsName)) {
            tvCommodity.setText(goodsName);
        }
        // Appends the yuan suffix, so a price of 100 shows as "100元".
        tvPriceEdit.setText(price + "元");
    }

    @Override
    public void initAddress() {//地址填充
        // The dialog is dismissed in whichever onSuccess or onError follows.
        showDialogNew();
        myBuyHelper.getUserAddress();
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        dismissDialogNew();
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        dismissDialogNew();
        AdressBean addressBean;
        switch (typeCode) {
            case 6:
                // A null list leaves the stored entries as they are.
                if (list != null) {
                    arList.addAll(list);
                }
                for (int i = 0; i < arList.size(); i++) {
                    addressBean = arList.get(i);
                    String address = addressBean.getAddressName();
                    try {
                        // addressName is expected to hold JSON with province, city, area and
                        // detail keys; optString does not throw on a missing key.
                        JSONObject json = new JSONObject(address);
                        String province = json.optString("province");
                        String city = json.optString("city");
                        String area = json.optString("area");
                        String detail = json.optString("detail");
                        // Province is dropped when it equals the city: Beijing, Beijing, Chaoyang,
                        // Road 1 gives "BeijingChaoyang Road 1", while Guangdong, Shenzhen,
                        // Futian, Road 1 gives "GuangdongShenzhenFutian Road 1".
                        if (!city.equals(province)) {
                            address = province + city + area + " " + detail;
                        } else {
                            address = city + area + " " + detail;
                        }
                        addressBean.setProvince(province);
                        addressBean.setCity(city);
                        addressBean.setArea(area);
                        addressBean.setDetail(detail);
                        addressBean.setAddressName(address);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a default address is shown, as contact and phone followed by the
                    // address on a new line; if several are default, the last one wins.
                    if (addressBean.getIsDefault() == 1) {
                        String text = addressBean.getContacts() + " " + addressBean.getMobile() + "\n" + addressBean.getAddressName();
                        tvAddress.setText(text);
                    }
                }
                break;
        }
        // Height is reported after every list result, whatever its type code.
        initHeight();
    }

    @Override
    public void onError(int errCode, String message) {
        dismissDialogNew();
    }

    @OnClick({R.id.tv_commodity_edit, R.id.tv_address_edit, R.id.tv_price_edit, R.id.tv_pay})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_commodity_edit://编辑商品
                // Asks the host fragment to change the pager page, using the same call that pay
                // uses when the name is missing.
                fragment.setViewpagerCurrentItem(1, 2);
                break;
            case R.id.tv_address_edit://地址
                intent = new Intent(getContext(), AddressActivity.class);
                intent.putExtra("address_edit", true);
                intent.putExtra("addnum", 13);
                // Started from the activity, so the result for request code 2333 goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 2333);
                break;
            case R.id.tv_price_edit://期望价格

                break;
            case R.id.tv_pay://付款
                // The address is checked before the goods name, so an empty address alone gives
                // the first toast.
                if (TextUtils.isEmpty(tvAddress.getText())) {
                    ToastUtils.showShort(getContext(), "请输入地址");
                } else if (TextUtils.isEmpty(tvCommodity.getText())) {
                    ToastUtils.showShort(getContext(), "请输入商品名称");
                    fragment.setViewpagerCurrentItem(1, 2);
                } else {//跳转到支付界面
                    // Opens payment with the price as an Integer, the shown goods name and an
                    // empty last argument.
                    MyBuyPayActivity.actionActivity(getActivity(), Integer.valueOf(price), tvCommodity.getText() + "", "");
                }
                break;
        }
    }

    @Override
    public void onSetGoodsName(String goodsName) {
        // Ignored for empty names, or before the views are bound, while tvCommodity is still null.
        if (!TextUtils.isEmpty(goodsName) && tvCommodity != null) {
            tvCommodity.setText(goodsName);
            initHeight();
        }
    }

    private void initHeight() {
        // post defers the read until after the next layout pass, so getHeight reflects the new
        // text; the value is stored in the inherited height field and reported with index 2.
        ll_height.post(new Runnable() {
            @Override
            public void run() {
                height = ll_height.getHeight();
                if (onLayoutComplete != null)
                    onLayoutComplete.onLayoutComplete(height, 2);
            }
        });
    }
}
