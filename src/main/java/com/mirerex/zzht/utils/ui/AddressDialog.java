/*
 * Shows a top-anchored dialog for creating or editing an address of one of three kinds chosen by
 * type. Types 10 and 1000 save to the seller-address path with a type query, and any other value
 * saves to the shop address path. Each constructor inflates and binds the layout, then initView
 * sets titles, optional fields and text watchers before initBean prefills the form, so prefilled
 * text already counts toward enabling Save. Region text comes either from AddressSelectDialog via
 * onAddressSelected or from a one-shot location fix whose reverse-geocoded POI list feeds
 * AddressDetailedDialog and onItemClick. Save builds a JSON body in initJson and posts it in
 * uploadservice, which, when editing, chains to setDefaultAddress before notifying the listener
 * and dismissing.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LocationHelper;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.LocationUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the selector, close, position and item-click listener interfaces so it can pass
 * itself to AddressSelectDialog and AddressDetailedDialog and receive their callbacks.
 */
public class AddressDialog extends Dialog implements OnAddressSelectedListener, AddressSelectorEdit.OnDialogCloseListener, AddressSelectorEdit.onSelectorAreaPositionListener, AdapterView.OnItemClickListener {
    private Activity activity;
    /**
     * Selects the address kind: 10 and 1000 get their own titles, URLs and space-joined
     * addressName format, and every other value takes the default branches.
     */
    private int type;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_details)
    EditText et_details;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_details)
    EditText tvDetails;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tvTitle;
    /**
     * True while no save request is in flight; cleared just before initJson and set back on
     * response, error or JSON build failure, so repeated Save taps send one request.
     */
    private boolean isLoading = true;
    private Dialog proDialog;
    /**
     * Fields that currently hold text; each watcher adds or removes only its own view, so the size
     * counts distinct filled fields.
     */
    ArrayList<TextView> flag = new ArrayList<>();
    private AddressSelectDialog dialog;
    /**
     * Notified after a successful save, and after the default-address request when editing, just
     * before this dialog dismisses.
     */
    private OnSelectedAddressListener onSelectedAddressListener;
    private String city, county, street, province;
    private LocationHelper mLocationHelper;
    private PoiSearch mPoiSearch;
    /**
     * Result of the location permission check; without it no fix is taken and the locate icon
     * shows no toast.
     */
    private boolean grand;
    /**
     * Greater than zero makes the ID number field shown, watched, counted in number and at least
     * 14 characters on save; only the first constructor sets it, the others leave 0.
     */
    private int code;
    /**
     * -1 marks a new address; any other value makes initJson send address_id and makes a
     * successful save chain to setDefaultAddress.
     */
    private int address_id = -1;
    /**
     * Sent as isDefault; starts at 1 for a new address and is copied from the bean when editing.
     */
    private int is_default = 1;
    private String gidentity_card = "";

    /**
     * How many entries flag must hold for Save to be enabled: the four fields watched in
     * observeTextViewChange, plus et_details for type 1000, plus et_id when code > 0, e.g. 6 for
     * type 1000 with code 1.
     */
    int number = 4;
    private BDLocation bdLocation;
    /**
     * Holds "longitude,latitude" from the location fix and is sent only when non-empty.
     */
    private String coord;
    /**
     * Indices reported by the area selector through selectorAreaPosition.
     */
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int streetPosition;

    /**
     * The bean may be null for a new address. setContentView and ButterKnife.bind must come before
     * initView, which touches bound views, and initView must come before initBean so its watchers
     * see the prefilled text.
     */
    public AddressDialog(int type, int code, AdressBean bean, @NonNull Context context, Activity activity, OnSelectedAddressListener onSelectedAddressListener) {
        super(context);
        this.code = code;
        this.type = type;
        this.activity = activity;
        this.onSelectedAddressListener = onSelectedAddressListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_add_address);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView(bean);
        initBean(bean);
    }

    /**
     * Creates an empty form: code stays 0 so the ID field is hidden, and initBean is skipped so
     * address_id stays -1 and saving posts a new address.
     */
    public AddressDialog(int type, @NonNull Context context, Activity activity, OnSelectedAddressListener onSelectedAddressListener) {
        super(context);
        this.activity = activity;
        this.type = type;
        this.onSelectedAddressListener = onSelectedAddressListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_add_address);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView(null);

    }

    /**
     * Like the first constructor but with code left at 0, so the ID field appears only when the
     * bean already carries an ID number.
     */
    public AddressDialog(int type, AdressBean bean, @NonNull Context context, Activity activity, OnSelectedAddressListener onSelectedAddressListener) {
        super(context);
        this.type = type;
        this.activity = activity;
        this.onSelectedAddressListener = onSelectedAddressListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_add_address);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView(bean);
        initBean(bean);
    }

    /**
     * Copies an existing address into the form and does nothing for a null bean. Each setText
     * fires the watchers registered in initView, which fills flag and may enable Save.
     */
    private void initBean(AdressBean bean) {
        if (bean != null) {
            address_id = bean.getAddress_id();
            String phone = bean.getMobile();
            etPhone.setText(phone);
            bean.getPostcode();
            String contactName = bean.getContacts();
            etName.setText(contactName);
            String addressName = bean.getAddressName();
            // Non-empty structured fields from the bean seed province, city and county; the split
            // below may replace them when addressName has four or five parts.
            if (!TextUtils.isEmpty(bean.getCity()))
                city = bean.getCity();
            if (!TextUtils.isEmpty(bean.getProvince())) {
                province = bean.getProvince();
            }
            if (!TextUtils.isEmpty(bean.getArea())) {
                county = bean.getArea();
            }
            if (!TextUtils.isEmpty(bean.getDetail())) {
                tvDetails.setText(bean.getDetail());
            }
            // Types 10 and 1000 store addressName as space-separated parts written by initJson, so
            // the part count picks the layout. E.g. "P C D Road1" gives province P, city C, county
            // D and detail Road1, and tvAddress shows "P C D"; with city also P it shows "P D".
            switch (type) {
                case 1000:
                    String[] addreArray1 = addressName.split(" ");
                    int length = addreArray1.length;
                    // Two parts are taken as region text and detail as they stand, without setting
                    // the region fields.
                    if (length==2) {
                        tvAddress.setText(addreArray1[0]);
                        tvDetails.setText(addreArray1[1]);
                    }
                    if (length==4) {
                        province = addreArray1[0];
                        city = addreArray1[1];
                        county = addreArray1[2];
                        String s = (province == null ? "" : (province.equals(city) ? "" : province + " ")) + (city == null ? "" : city + " ") + (county == null ? "" : county);
                        tvAddress.setText(s);
                        tvDetails.setText(addreArray1[3]);
                    }
                    // Five parts come from type 1000, whose extra et_details text is saved as the
                    // fifth part.
                    if (length==5) {
                        province = addreArray1[0];
                        city = addreArray1[1];
                        county = addreArray1[2];
                        String s = (province == null ? "" : (province.equals(city) ? "" : province + " ")) + (city == null ? "" : city + " ") + (county == null ? "" : county);
                        tvAddress.setText(s);
                        tvDetails.setText(addreArray1[3]);
                        et_details.setText(addreArray1[4]);
                    }
                    break;
                case 10:
                    String[] addreArray2 = addressName.split(" ");
                    int length1 = addreArray2.length;
                    if (length1 ==4) {
                        province = addreArray2[0];
                        city = addreArray2[1];
                        county = addreArray2[2];
                        String s = (province == null ? "" : (province.equals(city) ? "" : province + " ")) + (city == null ? "" : city + " ") + (county == null ? "" : county);
                        tvAddress.setText(s);
                        tvDetails.setText(addreArray2[3]);
                    }
                    if (length1==2){
                        tvAddress.setText(addreArray2[0]);
                        tvDetails.setText(addreArray2[1]);
                    }
                    break;
                // Default type: with no structured region in the bean, falls back to the first two
                // space-separated parts of addressName; otherwise rebuilds the region text from
                // the fields and keeps the detail set above.
                default:
                    if (city == null && province == null && county == null) {
                        String[] addreArray3 = addressName.split(" ");
                        if (addreArray3.length > 1) {
                            tvAddress.setText(addreArray3[0]);
                            tvDetails.setText(addreArray3[1]);
                        }

                    } else {
                        String s = (province == null ? "" : (province.equals(city) ? "" : province + " ")) + (city == null ? "" : city + " ") + (county == null ? "" : county);
                        tvAddress.setText(s);
                    }
                    break;
            }
            // Carry the default flag and ID number over so the update resends them.
            is_default = bean.getIsDefault();
            gidentity_card = bean.getIdno();
            // With code 0 the ID field was hidden in initView; here it is shown with the hint and
            // divider only when the bean already has an ID number.
            if (code == 0) {
                if (!TextUtils.isEmpty(gidentity_card)) {
                    et_id.setVisibility(View.VISIBLE);
                    et_id.setText(gidentity_card);
                    ivHint.setVisibility(View.VISIBLE);
                    line6.setVisibility(View.VISIBLE);
                } else {
                    et_id.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    line6.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * urltype is a query fragment appended only to the default-address URL; urlcontent is the path
     * shared by the save and default-address requests. initView sets both.
     */
    private String urltype = "";
    private String urlcontent = "";

    /**
     * Configures title, hint, endpoint and optional fields per type and code, starts location
     * lookup when permitted, registers the field watchers and raises the keyboard.
     */
    private void initView(AdressBean bean) {
        // The default branch is listed first but still runs only for types other than 10 and 1000;
        // it and type 10 hide the extra et_details field.
        switch (type) {
            default:
                urltype = "";
                if (bean != null) {
                    tvTitle.setText("编辑收货地址");
                } else {
                    tvTitle.setText("新建收货地址");
                }
                etName.setHint("收货人姓名");
                urlcontent = "/zzht/v1/api/shop/address";
                et_details.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                break;
            case 10:
                etName.setHint("收货人姓名");
                urltype = "type=1";
                urlcontent = "/zzht/v1/api/users/sellerAddress";
                if (bean != null) {
                    tvTitle.setText("编辑退货地址");
                } else {
                    tvTitle.setText("新建退货地址");
                }
                et_details.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                break;
            case 1000:
                etName.setHint("联系人姓名");
                urltype = "type=0";
                urlcontent = "/zzht/v1/api/users/sellerAddress";
                if (bean != null) {
                    tvTitle.setText("编辑店铺地址");
                } else {
                    tvTitle.setText("新建店铺地址");
                }
                // Type 1000 also requires et_details, so one more filled field is needed before
                // Save is enabled.
                number++;
                et_details.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                et_details.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Same rule as every field watcher: empty text disables Save at once and drops
                    // the field from flag; non-empty text adds it once and enables Save only when
                    // flag holds exactly number fields.
                    @Override
                    public void afterTextChanged(Editable s) {
                        Editable text = et_details.getText();
                        if (TextUtils.isEmpty(text)) {
                            tvSave.setEnabled(false);
                            if (flag.contains(et_details)) {
                                flag.remove(et_details);
                            }
                        } else {
                            if (!flag.contains(et_details)) {
                                flag.add(et_details);
                            }
                            if (flag.size() == number) {
                                tvSave.setEnabled(true);
                            }
                        }
                    }
                });
                break;
        }
        // With permission a single fix is taken: the callback stops updates, stores the fix and
        // coord, and starts the reverse geocode that fills poiList. Without permission poiList
        // stays null.
        mLocationHelper = new LocationHelper(activity);
        grand = mLocationHelper.checkLocationPermission();
        if (grand) {
            LocationUtils.getLocation(activity, new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    AddressDialog.this.bdLocation = bdLocation;
                    LocationUtils.getLocationStop();
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    coord = longitude+","+latitude;
                    LatLng center = new LatLng(latitude, longitude);
                    searchNearbyProcess(center);
                }
            });
        }
        // A positive code adds the ID field to the required set and focuses it with the keyboard
        // open.
        if (code > 0) {
            number++;
            et_id.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.VISIBLE);
            et_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Editable text = et_id.getText();
                    if (TextUtils.isEmpty(text)) {
                        tvSave.setEnabled(false);
                        if (flag.contains(et_id)) {
                            flag.remove(et_id);
                        }
                    } else {
                        if (!flag.contains(et_id)) {
                            flag.add(et_id);
                        }
                        if (flag.size() == number) {
                            tvSave.setEnabled(true);
                        }
                    }
                }
            });
            et_id.requestFocus();
            KeyBoardUtils.openKeybord(et_id, activity);
        } else {
            et_id.setVisibility(View.GONE);
            ivHint.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        }
        observeTextViewChange();
        KeyboardUtils.showSoftInput(activity);
    }

    /**
     * Registers the four watchers that make up the base count of 4 in number.
     */
    private void observeTextViewChange() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = etName.getText();
                if (TextUtils.isEmpty(text)) {
                    tvSave.setEnabled(false);
                    if (flag.contains(etName)) {
                        flag.remove(etName);
                    }
                } else {
                    if (!flag.contains(etName)) {
                        flag.add(etName);
                    }
                    if (flag.size() == number) {
                        tvSave.setEnabled(true);
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = etPhone.getText();
                if (TextUtils.isEmpty(text)) {
                    tvSave.setEnabled(false);
                    if (flag.contains(etPhone)) {
                        flag.remove(etPhone);
                    }

                } else {
                    if (!flag.contains(etPhone)) {
                        flag.add(etPhone);
                    }
                    if (flag.size() == number) {
                        tvSave.setEnabled(true);
                    }
                }
            }
        });
        // tvAddress is filled only in code, by the bean, the area selector or a POI tap, so this
        // watcher tracks those writes.
        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CharSequence text = tvAddress.getText();
                if (TextUtils.isEmpty(text)) {
                    tvSave.setEnabled(false);
                    if (flag.contains(tvAddress)) {
                        flag.remove(tvAddress);
                    }

                } else {
                    if (!flag.contains(tvAddress)) {
                        flag.add(tvAddress);
                    }
                    if (flag.size() == number) {
                        tvSave.setEnabled(true);
                    }
                }
            }
        });
        tvDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = tvDetails.getText();
                if (TextUtils.isEmpty(text)) {
                    tvSave.setEnabled(false);
                    if (flag.contains(tvDetails)) {
                        flag.remove(tvDetails);
                    }

                } else {
                    if (!flag.contains(tvDetails)) {
                        flag.add(tvDetails);
                    }
                    if (flag.size() == number) {
                        tvSave.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Reverse-geocodes the point asynchronously; the listener stores the returned POI list, which
     * later backs AddressDetailedDialog and the positions passed to onItemClick. A null result
     * keeps any earlier list.
     */
    public void searchNearbyProcess(LatLng center) {
        // POI搜索
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null) {
                    poiList = reverseGeoCodeResult.getPoiList();
                }
            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(center);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Null until the first reverse geocode answer arrives.
     */
    List<PoiInfo> poiList;

    /**
     * Handles the close, ID hint, region, locate and Save taps; each except Save hides the
     * keyboard first.
     */
    @OnClick({cn.smssdk.gui.R.id.iv_clear, R.id.iv_hint, R.id.tv_address, R.id.iv_address_icon, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.smssdk.gui.R.id.iv_clear:
                hideSoft();
                dismiss();
                break;
            case R.id.iv_hint:
                hideSoft();
                AddressHintDialog addressHintDialog = new AddressHintDialog(getContext());
                addressHintDialog.show();
                break;
            // The selector dialog is built once and reused on later taps, with this dialog
            // receiving its selection, close and position callbacks.
            case R.id.tv_address:
                hideSoft();
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = new AddressSelectDialog(getContext());
                    dialog.setOnAddressSelectedListener(this);
                    dialog.setDialogDismisListener(this);
                    dialog.setTextSize(14.0F);
                    dialog.setIndicatorBackgroundColor(android.R.color.holo_red_light);
                    dialog.setTextSelectedColor(android.R.color.black);
                    dialog.setTextUnSelectedColor(android.R.color.darker_gray);
                    dialog.setSelectorAreaPositionListener(this);
                    dialog.show();
                }
                break;
            case R.id.iv_address_icon:
                hideSoft();
                Log.i("--->>", "onClick:1 "+bdLocation);
                // The detail dialog is created once, from the POI list present at that moment,
                // with this as its item click listener. Before the list arrives a toast says
                // location is in progress, but only when permission was granted.
                if (addressDetailedDialog != null) {
                    addressDetailedDialog.show();
                }else {
                    Log.i("--->>", "onClick:2 "+bdLocation);
                    if (poiList!=null) {
                        addressDetailedDialog = new AddressDetailedDialog(getContext(), poiList, this);
                        addressDetailedDialog.show();
                    }else {
                        if (grand) {
                            ToastUtils.showShort(activity,"定位中...");
                        }
                    }

                }

                break;
            case R.id.tv_save:
                // isLoading blocks a second submission while one is in flight. The ID number must
                // have at least 14 characters when code > 0 and the phone at least 7; a failed
                // check shows a toast and keeps the form open.
                if (isLoading) {
                    if (code > 0 && et_id.getText().length() < 14) {
                        ToastUtils.showShort(activity, activity.getString(R.string.str_for_application));
                        return;
                    } else if (etPhone.getText().length() < 7) {
                        ToastUtils.showShort(activity, getContext().getString(R.string.str_correct_phone));
                        return;
                    }
                    isLoading = false;
                    initJson();
                }
                break;
        }
    }

    /**
     * Hides the keyboard from each editable field before another dialog opens or this one closes.
     */
    private void hideSoft() {
        KeyboardUtils.hideSoftInput(etName);
        KeyboardUtils.hideSoftInput(etPhone);
        KeyboardUtils.hideSoftInput(tvDetails);
        KeyboardUtils.hideSoftInput(et_id);
    }

    /**
     * Runs only after a successful save of an existing address. Sends through putServiceRes to
     * urlcontent/default/{id} with userId and urltype in the query, e.g.
     * ".../default/42?userId=7&type=1" for type 10; the default type ends the URL with a bare "&".
     * On success it notifies and dismisses; onError does nothing, so the dialog stays open.
     */
    private void setDefaultAddress(int address_id) {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("addrId", address_id);
        rparams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        String url = "https://" + ZzhtConstants.ZZHTWAI + urlcontent + "/default/" + address_id + "?userId=" + MySelfInfo.getInstance().getId() + "&" + urltype;
        JsonRes.getInstance(getContext()).putServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (onSelectedAddressListener != null) {
                    onSelectedAddressListener.onSelectedAddress();
                }
                dismiss();
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Posts the JSON from initJson as the address part with the user token as bearer header. Both
     * callbacks reset isLoading; res_code 200 closes the progress dialog and then either chains to
     * setDefaultAddress when editing or notifies and dismisses, and any other code shows a toast
     * and leaves the form open for another try.
     */
    private void uploadservice(String strAdressBean) {
        RequestParams rparams = new RequestParams();
        rparams.applicationJson();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("address", strAdressBean);
        Log.d("sssd", strAdressBean);
        String url = "https://" + ZzhtConstants.ZZHTWAI + urlcontent;
        JsonRes.getInstance(getContext()).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                isLoading = true;
                try {
                    JSONObject object = new JSONObject(string);
                    int res_code = object.getInt("res_code");
                    if (res_code == 200) {
                        proDialog.dismiss();
                        if (address_id != -1) {
                            setDefaultAddress(address_id);
                        } else {
                            if (onSelectedAddressListener != null) {
                                onSelectedAddressListener.onSelectedAddress();
                            }
                            dismiss();
                        }

                    } else {
                        proDialog.dismiss();
                        ToastUtils.showShort(activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
                isLoading = true;
                Log.i("sssd", code + "---" + string);

            }
        });
    }

    /**
     * Builds the request body from the form fields and region fields, shows the progress dialog
     * and hands the body to uploadservice.
     */
    private void initJson() {
        try {
            JSONObject obj = new JSONObject();
            switch (type) {
                // Default type nests a JSON object with province, city, area and detail and stores
                // its string form in addressName.
                default:
                    JSONObject address = new JSONObject();
                    address.put("province", province == null ? "" : province);
                    address.put("city", city == null ? "" : city);
                    address.put("area", county == null ? "" : county);
                    address.put("detail", tvDetails.getText() == null ? "" : tvDetails.getText());
                    obj.put("addressName", address.toString());
                    break;
                case 1000:
                case 10:
                    // Types 10 and 1000 join province, city, county, detail and et_details with
                    // spaces, stripping whitespace inside both detail parts so initBean's split
                    // recovers them. E.g. P, C, D, "Road 1" and an empty extra give "P C D Road1
                    // ", which splits into 4 parts because trailing empty strings are dropped; a
                    // non-empty extra gives 5.
                    String s = (province == null ? "" : (province + " ")) + (city == null ? "" : (city + " ")) + (county == null ? "" : county);
                    obj.put("addressName", s + " " + StringUtils.deleteWhitespace(tvDetails.getText().toString()) + " " + StringUtils.deleteWhitespace(et_details.getText().toString()));
                    break;
            }


            obj.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
            obj.put("contacts", etName.getText());
            obj.put("mobile", etPhone.getText());
            obj.put("postcode", "");
            obj.put("isDefault", is_default);
            obj.put("idno", et_id.getText());
            if (!TextUtils.isEmpty(coord)) {
                obj.put("coord", coord);
            }

            // The type field matches the urltype query: 1000 sends 0, 10 sends 1, and the default
            // type sends none.
            switch (type) {
                case 1000:
                    obj.put("type", 0);
                    break;
                case 10:
                    obj.put("type", 1);
                    break;
            }
            if (address_id != -1) {
                obj.put("address_id", address_id);
            }
            // The progress dialog is closed in the uploadservice callbacks.
            proDialog = new Dialog(getContext(), R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            uploadservice(obj.toString());
        } catch (JSONException e) {
            isLoading = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        if (street == null) {
            this.province = province == null ? "" : province.name;
            this.city = province == null ? "" : province.name;
            this.county = city == null ? "" : city.name;
            this.street = county == null ? "" : county.name;
        } else {
            this.province = province == null ? "" : province.name;
            this.city = city == null ? "" : city.name;
            this.county = county == null ? "" : county.name;
            this.street = street.name;
        }
        String s = (province == null ? "" : (province.name + " ")) + (city == null ? "" : (city.name + " ")) + (county == null ? "" : county.name);
        tvAddress.setText(s);
        tvDetails.setText(street == null ? "" : street.name);
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    private AddressDetailedDialog addressDetailedDialog;

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
        this.streetPosition = streetPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bdLocation!=null) {
            city = bdLocation.getCity() == null ? "" : bdLocation.getCity();
            county = bdLocation.getDistrict() == null ? "" : bdLocation.getDistrict();
            province = bdLocation.getProvince() == null ? "" : bdLocation.getProvince();
            StringBuilder s = new StringBuilder();
            if (!city.equals(province)){
                s.append(province);
                s.append(" ");
            }
            s.append(city);
            s.append(" ");
            s.append(county);
            tvAddress.setText(s.toString());
            if (poiList!=null) {
                PoiInfo poi = poiList.get(position);
                if (poi!=null) {
                    if (type!=1000) {
                        tvDetails.setText(poi.address==null?"":poi.address+(poi.name==null?"":poi.name));
                    }else {
                        tvDetails.setText(poi.name==null?"":poi.name);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the caller to refresh its data once an address is saved.
     */
    public interface OnSelectedAddressListener {
        void onSelectedAddress();
    }
}
