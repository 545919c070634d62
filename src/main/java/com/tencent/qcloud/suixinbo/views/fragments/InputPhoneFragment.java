/*
 * Drives the phone-number screen for SMS-code login and for phone registration, chosen by the type
 * string passed to newInstance. initView wires both text fields and every clickable view to this
 * fragment. Each text change reruns changeSatte, which enables or greys out the confirm button
 * under the same length rules that checkInfo enforces on click. In login mode a confirmed number
 * goes straight to the host's onConfirmToSms. In register mode RegisterHelper first checks the
 * number, and its callback onResult either redirects to the login screen or forwards to
 * onConfirmToSms; the zone picker result updates mZoneCode, which every phone check reads.
 */
package com.tencent.qcloud.suixinbo.views.fragments;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;
import com.tencent.qcloud.suixinbo.views.mvp.LoginPresenter;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.logreg.CountryListActivity;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.RegisterHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.KeyboardUtil;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.mirerex.zzht.utils.view.EditTextWithClear;

import java.util.regex.Pattern;

public class InputPhoneFragment extends BaseFragment implements View.OnClickListener, TextWatcher, RegisterHelper.onRegisterListener{

    private String mType = "login_sms://";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Dialling code used until the zone picker returns another one; while the zone equals "86",
     * every phone check demands exactly 11 characters.
     */
    private static final String defauleZone="86";

    private RegisterHelper mHelper;
    private OnFragmentInteractionListener mListener;
    private Activity mContext;
    private EditText etPhone;
    private Button btConfirm;
    private TextView tvTitle,tvZoneCode;
    private TemplateTitle ttTop;
    private EditTextWithClear mEtPsw;
    /**
     * Both hold trimmed field text. afterTextChanged and checkInfo refresh mPhoneNum, changeSatte
     * and checkInfo refresh mPassword, and the click and result handlers forward whatever was last
     * stored.
     */
    private String mPhoneNum,mPassword;

    public String getmPhoneNum() {
        return mPhoneNum;
    }

    /**
     * A number set here before onCreateView takes precedence over the number saved in the
     * "ZzhtPhone" preferences when initView fills the phone field.
     */
    public void setmPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    private String mZoneCode=defauleZone;
    private RelativeLayout rlThirdRoot;
    private LoginPresenter mPresenter;
    private TextView tvPswLogin;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs before the listener check, so the host must be an Activity as well as a
        // listener.
        this.mContext=(Activity) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void setPresenter(LoginPresenter presenter) {
        if (presenter == null)
            throw new RuntimeException("presenter must not be null");
        mPresenter = presenter;
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InputPhoneFragment.
     */
    public static InputPhoneFragment newInstance(String type) {
        InputPhoneFragment fragment = new InputPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    public InputPhoneFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_phone, container, false);
        initView(view);
        return view;
    }

    private void initView(View parent) {
        // The helper reports back through onResult and onError on this fragment, which implements
        // its listener interface.
        mHelper=new RegisterHelper(mContext,this);
        tvTitle= (TextView) parent.findViewById(R.id.tv_input_phone_title);
        etPhone= (EditText) parent.findViewById(R.id.et_input_phone);
        ttTop= (TemplateTitle) parent.findViewById(R.id.tt_top);
        btConfirm= (Button) parent.findViewById(R.id.bt_phone_confirm);
        tvZoneCode= (TextView) parent.findViewById(R.id.tv_zone_code);
        mEtPsw= (EditTextWithClear) parent.findViewById(R.id.et_register_psw_view);
        rlThirdRoot= (RelativeLayout) parent.findViewById(R.id.rl_third_login_root);
        tvPswLogin= (TextView) parent.findViewById(R.id.tv_psw_login_tip);

        btConfirm.setOnClickListener(this);
        // Listeners are attached before the phone field is filled below, so setText there fires
        // afterTextChanged and gives the confirm button its first state.
        etPhone.addTextChangedListener(this);
        mEtPsw.addTextChangedListener(this);
        tvPswLogin.setOnClickListener(this);

        parent.findViewById(R.id.ll_phone_zone).setOnClickListener(this);
        parent.findViewById(R.id.iv_third_login_wx).setOnClickListener(this);
        parent.findViewById(R.id.iv_third_login_qq).setOnClickListener(this);
        parent.findViewById(R.id.iv_third_login_sina).setOnClickListener(this);

        rlThirdRoot.setVisibility(View.VISIBLE);

        ttTop.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving closes the whole host activity, not just this fragment, with a slide-out
                // transition.
                getActivity().finish();
                getActivity().overridePendingTransition(0,R.anim.base_slide_right_out);
                KeyBoardUtils.closeKeybord(etPhone,getActivity());

            }
        });

        // Register mode shows the password field and hides the password-login link; every other
        // mode does the reverse.
        if (mType.equals("register://")) {
            tvTitle.setText(""+"手机号注册");
            mEtPsw.setVisibility(View.VISIBLE);
            tvPswLogin.setVisibility(View.GONE);
        }else {
            tvTitle.setText(""+"手机验证码登录");
            mEtPsw.setVisibility(View.GONE);
            tvPswLogin.setVisibility(View.VISIBLE);
        }

        // 设置登录账户
        if (!TextUtils.isEmpty(mPhoneNum)){
            etPhone.setText(mPhoneNum);
        }else {
            String UserName = SPUtils.getInstance("ZzhtPhone").getString("zzphone", "");
            // A saved number is used only if it is all digits, so a stored non-numeric account
            // name leaves the field empty.
            if (!TextUtils.isEmpty(UserName)) {
                if (isNumeric(UserName)) {
                    etPhone.setText(UserName);
                }
            }
        }

        etPhone.requestFocus();

    }

    @Override
    public void onResume() {
        super.onResume();
        KeyBoardUtils.openKeybord(etPhone, getActivity());
    }

    /**
     * The pattern allows zero digits, so "" matches too; initView calls this only after an
     * emptiness check.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    /**
     * Reads and trims both fields, stores them, and toasts the first failed rule: an empty phone,
     * or a length other than 11 with zone "86"; then, in register mode only, an empty password or
     * one outside 6..21 characters. Example: zone "86", phone "13800138000", register mode,
     * password "abc12" (5 chars) gives a toast and false; in login mode the password is not
     * checked.
     */
    private boolean checkInfo() {
        boolean canCheck = false;
        mPhoneNum = etPhone.getText().toString().trim();
        mPassword = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)|| ("86".equals(mZoneCode)&&mPhoneNum.length()!=11)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        }else if (mType.equals("register://")){
            if (TextUtils.isEmpty(mPassword)) {
                ToastUtils.showShort(mContext, "请输入密码");
            } else if (mPassword.length() < 6 || mPassword.length() > 21) {
                ToastUtils.showShort(mContext, "您输入的密码太短");
            }else {
                canCheck = true;
            }
        }else {
            canCheck = true;
        }
        return canCheck;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        KeyboardUtil.hideKeybord(etPhone);
    }

    public void setTitle(String title){
        if (tvTitle!=null&&title!=null) tvTitle.setText(""+title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_phone_zone:
                // The guard keeps the picker from starting when the fragment is no longer attached
                // to an activity.
                if (getActivity() != null && !isDetached()){
                    Intent zoneIntent = CountryListActivity.makeIntent(mContext);
                    // The same request code is checked in onActivityResult for the zone picker
                    // result.
                    startActivityForResult(zoneIntent, LoginPresenter.GET_ZONE_CODE);
                }
                break;
            case R.id.bt_phone_confirm:

                if (checkInfo()){
                    String input=null;
                    // The phone is forwarded as the trimmed number that checkInfo accepted,
                    // otherwise as "".
                    if (!TextUtils.isEmpty(mPhoneNum)) {
                        input = mPhoneNum;
                    }else {
                        input = "";
                    }

                    if (mType.equals("register://")){
                        // The progress dialog stays up until onResult or onError dismisses it; the
                        // SMS step continues only from onResult.
                        showDialogNew();
                        mHelper.checkHasRegisted(mContext,input);

                    }else {
                        // Login mode never validates a password, so the third argument is just the
                        // trimmed text of the hidden password field.
                        if (mListener!=null) mListener.onConfirmToSms(mZoneCode,input,mPassword+"");
                    }
                }
                break;
            case R.id.tv_psw_login_tip:
                // The number is forwarded only when the raw, untrimmed field text has exactly 11
                // characters, whatever the zone; " 13800138000" (12 chars) or a 9-digit foreign
                // number both forward "".
                Editable numTwo = etPhone.getText();
                String inputTwo;
                if (numTwo != null && numTwo.length() == 11) {
                    inputTwo = numTwo+"";
                }else {
                    inputTwo = "";
                }
                if (mListener!=null) mListener.toPswLogin(mZoneCode,inputTwo);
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any extras returned for the picker request replace the
        // zone. changeSatte then re-evaluates the button, because the 11-character rule depends on
        // the zone.
        if (requestCode == LoginPresenter.GET_ZONE_CODE && data !=null && data.getExtras() != null){
            mZoneCode = data.getExtras().getString("countrycode");
            tvZoneCode.setText(""+"+ "+mZoneCode);
            changeSatte();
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
        mPhoneNum = etPhone.getText().toString().trim();
        changeSatte();
    }

    /**
     * Mirrors checkInfo for the live button state. Login mode enables the button when the phone is
     * non-empty and, for zone "86", exactly 11 characters; other modes also need a password of
     * 6..21 characters. Example: login mode, zone "86", "1380013800" (10 chars) is grey; after
     * picking zone "852", the same text turns red and enabled.
     */
    private void changeSatte(){
        if (mType.equals("login_sms://")){
            if (!TextUtils.isEmpty(mPhoneNum)){
                if ("86".equals(mZoneCode)){
                    if (mPhoneNum.length()==11) {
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
        }else {
            mPassword = mEtPsw.getText().toString().trim();
            if (!TextUtils.isEmpty(mPhoneNum)&&!TextUtils.isEmpty(mPassword)){
                if ("86".equals(mZoneCode)){
                    if (mPhoneNum.length()==11&&(mPassword.length()>=6&&mPassword.length()<=21)) {
                        btConfirm.setEnabled(true);
                        btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
                    }else {
                        btConfirm.setEnabled(false);
                        btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
                    }
                }else {
                    if (mPassword.length()>=6&&mPassword.length()<=21) {
                        btConfirm.setEnabled(true);
                        btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
                    }else {
                        btConfirm.setEnabled(false);
                        btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
                    }
                }
            }else {
                btConfirm.setEnabled(false);
                btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
            }
        }
    }


    @Override
    public void onResult(int type, int data) {
        dismissDialogNew();
        switch (type){
            case 0:
                if (data==1){
                    ToastUtils.showShort(mContext,"您的号码已注册,可以直接去登录");
                    Intent intent = new Intent(getActivity(), LoginActivity2.class);
                    intent.putExtra("login_intent_type", "login_intent_type_login");
                    intent.putExtra("login_phone_number",mPhoneNum);
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    if (checkInfo()){
                        String input=null;
                        if (!TextUtils.isEmpty(mPhoneNum)) {
                            input = mPhoneNum;
                        }else {
                            input = "";
                        }
                        if (mListener!=null) mListener.onConfirmToSms(mZoneCode,input,mPassword+"");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int type, int errCode, String errInfo) {
        // Toasting and then dismissing means the dialog opened by showDialogNew does not stay up
        // after a failed check.
        if (mContext!=null) ToastUtils.showShort(mContext);
        dismissDialogNew();
    }

    /**
     * 此组件相关操作的事件
     */
    public interface OnFragmentInteractionListener {
        void onPopBack(String target);
        /**
         * Receives the zone code, phone and password once checkInfo passes; it is called from the
         * confirm click in login mode and from onResult in register mode.
         */
        void onConfirmToSms(String zoneCode,String phone,String password);
        void onLoginThird(String type);
        /**
         * Receives the current zone and either an 11-character phone or "".
         */
        void toPswLogin(String zoneCode, String phone);
    }
}
