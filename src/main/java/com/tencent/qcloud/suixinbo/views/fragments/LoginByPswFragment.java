/*
 * Password login screen with phone and password fields and a zone picker. changeLoginState enables
 * the confirm button live, and checkLoginInfo validates again on click before the host's
 * onConfirmPswLogin receives zone, phone and password. A phone passed to newInstance prefills the
 * field and moves focus and the keyboard to the password field. Back and the SMS link ask the host
 * to pop this screen, the third-party icons forward a platform key, and the forgot-password link
 * opens FindBackPasswordActivity with the typed number. The host activity must implement the
 * nested listener interface.
 */
package com.tencent.qcloud.suixinbo.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.logreg.CountryListActivity;
import com.mirerex.zzht.activity.logreg.FindBackPasswordActivity;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.EditTextWithClear;

/**
 * 使用密码登录
 */
public class LoginByPswFragment extends BaseFragment implements View.OnClickListener, EditTextWithClear.OnInputListener, TextWatcher {

    /**
     * Bundle key for the prefilled phone; onCreate reads it back into mPhone.
     */
    private static final String ARG_PARAM1 = "phone_number";
    private OnFragmentInteractionListener mListener;
    private String mPhone;
    private Activity mContext;
    private EditTextWithClear mEtPsw;
    private EditText mEtPhone;
    private Button btConfirm;
    private TextView tvZoneCode;
    /**
     * Trimmed snapshots of both fields, refreshed on each changeLoginState run.
     */
    private String inputPhone, inputPwd;
    /**
     * Request code used only by this fragment; onActivityResult accepts a zone only for this code.
     */
    private static final int GET_ZONE_CODE = 5050;
    private static final String defaultZone = "86";
    /**
     * While this equals "86", both the button state and checkLoginInfo require an 11-character
     * phone.
     */
    private String mZone = defaultZone;
    private LinearLayout llContryArea;
    public LoginByPswFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mPhone = getArguments().getString(ARG_PARAM1);
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param phone Parameter 1.
     * @return A new instance of fragment LoginByPswFragment.
     */
    public static LoginByPswFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1,phone);
        LoginByPswFragment fragment = new LoginByPswFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_login_by_psw, container, false);

        initView(convertView);

        return convertView;
    }


    private void initView(View parent) {

        mEtPhone = (EditText) parent.findViewById(R.id.et_fl_login_phone);
        mEtPsw = (EditTextWithClear) parent.findViewById(R.id.et_login_psw);
        btConfirm = (Button) parent.findViewById(R.id.bt_login_confirm);
        tvZoneCode = (TextView) parent.findViewById(R.id.login_tv_area_code);

        parent.findViewById(R.id.iv_fl_login_back).setOnClickListener(this);
        parent.findViewById(R.id.login_tv_country).setOnClickListener(this);
        parent.findViewById(R.id.tv_login_forget_psw).setOnClickListener(this);
        parent.findViewById(R.id.tv_login_by_sms).setOnClickListener(this);

        parent.findViewById(R.id.iv_third_login_wx).setOnClickListener(this);
        parent.findViewById(R.id.iv_third_login_qq).setOnClickListener(this);
        parent.findViewById(R.id.iv_third_login_sina).setOnClickListener(this);

        btConfirm.setOnClickListener(this);
        // Password edits arrive through onInput from EditTextWithClear and phone edits through the
        // TextWatcher; both lead to changeLoginState.
        mEtPsw.setInputListener(this);
        mEtPhone.addTextChangedListener(this);

        // Filling the phone after the watcher is attached already triggers changeLoginState. The
        // explicit call at the end also covers the empty case, where no text change fires.
        if (!TextUtils.isEmpty(mPhone)){
            mEtPhone.setText(mPhone);
            mEtPsw.requestFocus();
        }else {
            mEtPhone.requestFocus();
        }
        tvZoneCode.setText(""+"+ "+mZone);

        changeLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on the same field that initView focused, decided by the same mPhone
        // test.
        if (!TextUtils.isEmpty(mPhone))KeyBoardUtils.openKeybord(mEtPsw,getActivity());
        else KeyBoardUtils.openKeybord(mEtPhone,getActivity());
    }


    /**
     * Toasts the first failure: an empty phone, or a length other than 11 with zone "86"; then an
     * empty password or one under 6 trimmed characters. There is no upper password limit here.
     * Example: zone "86", phone "13800138000", password "12345" fails with a toast, and "123456"
     * passes.
     */
    private boolean checkLoginInfo() {
        boolean canCheck = false;
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phone)
                ||("86".equals(mZone)&&phone.length()!=11)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showShort(mContext, "请重新输入密码");
        } else {
            canCheck = true;
        }
        return canCheck;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fl_login_back:
            // The back arrow and the SMS link share one branch, and in both cases the host
            // receives the string "psw".
            case R.id.tv_login_by_sms:
                //返回验证码登录或注册
                if (mListener != null) mListener.onPopBack("psw");
                break;
            case R.id.login_tv_country:
            if (getActivity() != null && !isDetached()) {
                Intent zoneIntent = CountryListActivity.makeIntent(mContext);
                startActivityForResult(zoneIntent, GET_ZONE_CODE);
            }
            break;
            case R.id.bt_login_confirm:
                if (checkLoginInfo()) {
                    // The keyboard is closed from both fields before handing off, since either one
                    // may hold focus.
                    KeyBoardUtils.closeKeybord(mEtPsw,getActivity());
                    KeyBoardUtils.closeKeybord(mEtPhone,getActivity());
                    // 登陆操作
                    String phone = mEtPhone.getText().toString().trim();
                    String password = mEtPsw.getText().toString().trim();
                    if (mListener != null) mListener.onConfirmPswLogin(mZone,phone, password);
                }
                break;
            case R.id.tv_login_forget_psw:
                Intent intent = new Intent(getActivity(), FindBackPasswordActivity.class);
                intent.putExtra("login_pwd_type", "login_pwd_type_find");
                // The typed, trimmed phone is passed along even if it is empty or not yet
                // validated.
                intent.putExtra("login_pwd_phone", mEtPhone.getText().toString().trim());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;

            case R.id.iv_third_login_wx:

                if (mListener!=null) mListener.onLoginThird("wx");
                break;
            case R.id.iv_third_login_qq:
                if (mListener!=null) mListener.onLoginThird("qq");
                break;
            case R.id.iv_third_login_sina:
                if (mListener!=null) mListener.onLoginThird("sina");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any extras returned for this request replace the zone.
        // changeLoginState then reruns, because the 11-character rule depends on the zone.
        if (requestCode == GET_ZONE_CODE && data != null && data.getExtras() != null) {
            mZone = data.getExtras().getString("countrycode");
            tvZoneCode.setText(""+"+ "+mZone);
            changeLoginState();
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
        changeLoginState();
    }

    @Override
    public void onInput(String data) {
            changeLoginState();
    }

    @Override
    public void onArriveMin(String data) {

    }

    /**
     * The button is enabled only with a non-empty phone and a password of at least 6 trimmed
     * characters, plus exactly 11 phone characters when the zone is "86". Example: zone "86",
     * phone "1380013800" (10 chars), password "secret1" stays grey; any other zone with the same
     * input turns red and enabled.
     */
    private void changeLoginState(){
        inputPhone = mEtPhone.getText().toString().trim();
        inputPwd = mEtPsw.getText().toString().trim();

        boolean enable = !TextUtils.isEmpty(inputPhone) && !TextUtils.isEmpty(inputPwd)&&inputPwd.length() >= 6;

        if (enable){
            if ("86".equals(mZone)){
                if (inputPhone.length()==11) {
                    btConfirm.setEnabled(true);
                    btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
                }else {
                    btConfirm.setEnabled(false);
                    btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
                }
            }else {
                btConfirm.setEnabled(true);
                btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
            }


        }else {
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
        }
    }

    /**
     * 此组件相关操作的事件
     */
    public interface OnFragmentInteractionListener {
        void onPopBack(String type);
        /**
         * Called only after checkLoginInfo passes, with the trimmed phone and password.
         */
        void onConfirmPswLogin(String zone,String phone,String password);
        void onLoginThird(String type);

    }
}
