/*
 * First step of password recovery: collects a phone number and a country zone code, then passes
 * both to the hosting activity through onConfirmToSms. The zone defaults to 86 and can be changed
 * through CountryListActivity, whose result comes back in onActivityResult. The confirm button's
 * state is recomputed by changeState both when the text changes and when the zone changes.
 * checkInfo applies the same rule again on click and shows a toast if it fails. A prefilled number
 * and a password type can be passed through arguments, and the type selects the title text.
 */
package com.mirerex.zzht.activity.logreg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.logreg.CountryListActivity;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.KeyboardUtil;

public class FindPwdInputPhoneFragment extends BaseFragment implements
        View.OnClickListener,TextWatcher {


    private static final String ARG_PARAM1 = "phone_number";
    private static final String ARG_PARAM2 = "pwd_type";

    /**
     * Request code that links the CountryListActivity launch to its result in onActivityResult.
     */
    private static final int REQ_COUNRYT_CODE = 6542;
    /**
     * Zone 86 is the only zone with a length rule: the number must be exactly 11 characters.
     */
    private static final String defaultZone = "86";
    private LinearLayout ll_phone_zone;
    private EditText etPhone;
    private String mPhoneNum;
    private ImageView img_back;
    private TextView tvZoneCode;
    /**
     * Starts at the default and is replaced only by a country-list result.
     */
    private String mZoneCode = defaultZone;
    private Button btConfirm;
    private String pwd_type;

    private OnFragmentInteractionListener mListener;
    private TextView tvTitle;

    public FindPwdInputPhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FindPwdInputPhoneFragment.
     */
    public static FindPwdInputPhoneFragment newInstance(String param1,String param2) {

        FindPwdInputPhoneFragment fragment = new FindPwdInputPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either value may be absent; each is checked with TextUtils.isEmpty before use.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mPhoneNum = bundle.getString(ARG_PARAM1);
            pwd_type = bundle.getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_find_pwd_input_phone, container, false);
        initView(view);
        return view;
    }

    private void initView(View parent) {
        img_back = (ImageView) parent.findViewById(R.id.img_back);
        tvTitle = (TextView) parent.findViewById(R.id.tv_input_phone_title);
        ll_phone_zone = (LinearLayout) parent.findViewById(R.id.ll_phone_zone);
        etPhone = (EditText) parent.findViewById(R.id.et_input_phone);
        btConfirm = (Button) parent.findViewById(R.id.bt_phone_confirm);
        tvZoneCode = (TextView) parent.findViewById(R.id.tv_zone_code);
        if (!TextUtils.isEmpty(mPhoneNum)){
            etPhone.setText(mPhoneNum);
            etPhone.setSelection(mPhoneNum.length());

            // The button is enabled up front only for an 11-character prefilled number; the zone
            // is still the default at this point.
            if (mPhoneNum.length() == 11){
                btConfirm.setEnabled(true);
                btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
            }
        }

        // Only the exact type "login_pwd_type_change" selects the reset title; any other or
        // missing type selects the recovery title.
        if (!TextUtils.isEmpty(pwd_type) && pwd_type.equals("login_pwd_type_change")){
            tvTitle.setText(String.valueOf("重置密码"));
        }else {
            tvTitle.setText(String.valueOf("找回密码"));
        }

        img_back.setOnClickListener(this);
        ll_phone_zone.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        etPhone.addTextChangedListener(this);
    }

    private boolean checkInfo() {
        /*
        * 根据text 来判断手机号是否可用
        * 涉及区号，根据区号和mPhoneNum来判断
        * */
        mPhoneNum = etPhone.getText().toString().trim();
        // Same rule as changeState: empty always fails, and for zone 86 a 10- or 12-character
        // entry fails; any non-empty entry passes for other zones.
        if (TextUtils.isEmpty(mPhoneNum)||("86".equals(mZoneCode)&&(mPhoneNum.length()!=11))){
            ToastUtils.showShort(getActivity(),"请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, back and confirm clicks after detach are ignored.
        mListener = null;
        KeyboardUtil.hideKeybord(etPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                if (mListener != null){
                    // Passes null as pwd_type, unlike the password step, which passes "sms".
                    mListener.onPopBack(null);
                }
                break;
            case R.id.ll_phone_zone:
                // Launches the country list only while the fragment is still attached to an
                // activity.
                if (getActivity() != null && !isDetached()){
                    startActivityForResult(CountryListActivity.makeIntent(getActivity()), REQ_COUNRYT_CODE);
                }
                break;
            case R.id.bt_phone_confirm:
                if (checkInfo()){
                    if (mListener != null){
                        // mPhoneNum was just refreshed and trimmed by checkInfo.
                        mListener.onConfirmToSms(mZoneCode,mPhoneNum);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with extras updates the zone; if it
        // has no "countrycode", mZoneCode becomes null and is treated as a non-86 zone.
        if (requestCode == REQ_COUNRYT_CODE && data!= null && data.getExtras()!= null){
            mZoneCode = data.getExtras().getString("countrycode");
            // The label is shown as "+ " plus the code, e.g. "+ 86".
            tvZoneCode.setText(String.valueOf("+ "+mZoneCode));
            // A zone change can change the length rule, so the button state is recomputed without
            // waiting for a text edit.
            changeState();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        changeState();
    }

    /**
     * Stores the trimmed text in mPhoneNum, so an entry with surrounding spaces is judged by its
     * trimmed length.
     */
    private void changeState() {
        mPhoneNum = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(mPhoneNum)){
            if ("86".equals(mZoneCode)){
                if (mPhoneNum.length() == 11){
                    btConfirm.setEnabled(true);
                    btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
                } else {
                    btConfirm.setEnabled(false);
                    btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
                }
            } else {
                // For zones other than 86, any non-empty entry enables the button; for example, 7
                // characters pass under zone 44.
                btConfirm.setEnabled(true);
                btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
            }

        } else {
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the chosen zone and the trimmed phone number once checkInfo passes.
         */
        void onConfirmToSms(String zone, String phone);
        void onPopBack(String pwd_type);
    }
}
