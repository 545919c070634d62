/*
 * New-password entry step in the login-password change or reset flow. It receives type, zone,
 * phone and SMS code through arguments or setInfo and checks that the entered password is 6 to 16
 * characters long. It then hands all five values to the hosting activity through
 * OnFragmentInteractionListener.onChangePwd. A TextWatcher keeps the confirm button's enabled
 * state and colour in step with the input length. The host must implement the listener, otherwise
 * attaching fails.
 */
package com.mirerex.zzht.activity.logreg.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.ui.KeyboardUtil;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ChangeLoginPwdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeLoginPwdFragment extends BaseFragment implements
        View.OnClickListener, TextWatcher {
    private static final String TAG = ChangeLoginPwdFragment.class.getSimpleName();

    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "_type";

    private static final String ARG_PARAM2 = "_zone";
    private static final String ARG_PARAM3 = "_phone";
    private static final String ARG_PARAM4 = "_sms";
    private ImageView img_clear;
    private EditText et_input_phone;
    private ImageView img_back;
    private TextView tv_title;
    private TextView btConfirm;
    private String mType;
    private String mZone;
    private String mPhoneNum;
    private String mSms;
    private String pwd;

    /**
     * Ensures the arguments are copied only on the first onCreate of this instance, so values
     * later set through setInfo are not overwritten by the original arguments.
     */
    private boolean isFirstLoad = true;
    private OnFragmentInteractionListener mListener;

    public ChangeLoginPwdFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Parameter 1.
     * @param zone Parameter 2.
     * @param phone Parameter 3.
     * @param sms Parameter 4.
     * @return A new instance of fragment ChangeLoginPwdFragment.
     */
    public static ChangeLoginPwdFragment newInstance(
            String type, String zone, String phone, String sms) {

        ChangeLoginPwdFragment fragment = new ChangeLoginPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, zone);
        args.putString(ARG_PARAM3, phone);
        args.putString(ARG_PARAM4, sms);

        // setArguments stores the values so onCreate can read them when the fragment is created.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && isFirstLoad) {
            isFirstLoad = false;
            mType = getArguments().getString(ARG_PARAM1);
            mZone = getArguments().getString(ARG_PARAM2);
            mPhoneNum = getArguments().getString(ARG_PARAM3);
            mSms = getArguments().getString(ARG_PARAM4);
        }
    }

    /**
     * Lets the host replace the four values on an existing instance; they are used by the next
     * confirm click.
     */
    public void setInfo(String type, String zone, String phone, String sms){
        mType = type;
        mZone = zone;
        mPhoneNum = phone;
        mSms = sms;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so a host that does not implement the listener crashes
        // instead of silently ignoring clicks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View convertView = inflater.inflate(
                R.layout.fragment_change_pwd, container, false);
        initView(convertView);
        return convertView;
    }

    private void initView(View v) {
        img_back = (ImageView) v.findViewById(R.id.img_back);
        // The title id comes from the cn.smssdk.gui R class, not the app's own R.
        tv_title = (TextView) v.findViewById(cn.smssdk.gui.R.id.tv_title);
        et_input_phone = (EditText) v.findViewById(R.id.et_input_phone);
        img_clear = (ImageView) v.findViewById(R.id.img_clear);
        btConfirm = (TextView) v.findViewById(R.id.bt_fl_confirm);
        et_input_phone.addTextChangedListener(this);
        img_back.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        btConfirm.setOnClickListener(this);

    }

    @Override
    public void onDetach() {
        // Clearing the listener makes the null checks in onClick drop any click that arrives after
        // detach.
        super.onDetach();
        mListener = null;
        KeyboardUtil.hideKeybord(et_input_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                if (mListener != null){
                    // Tells the host to go back with the type "sms".
                    mListener.onPopBack("sms");
                }
                break;
            case R.id.img_clear:
                et_input_phone.setText(String.valueOf(""));
                break;
            case R.id.bt_fl_confirm:
                if (checkAuthData()){
                    if (mListener != null){
                        // pwd was just set by checkAuthData, so the host receives the trimmed
                        // password.
                        mListener.onChangePwd(mType, mZone, mPhoneNum, mSms, pwd);
                    }
                }
                break;
        }
    }

    private boolean checkAuthData() {
        // Trims before measuring, while afterTextChanged counts raw characters; "abcde " enables
        // the button but fails here, so that click does nothing.
        pwd = et_input_phone.getText().toString().trim();
        return ((pwd.length() >= 6) && (pwd.length() <= 16));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The enabled state is read before the change, so the button is disabled only if it was
        // enabled; the gray background is set in both cases.
        boolean isEnabled = btConfirm.isEnabled();
        // 6 to 16 characters inclusive turns the button on with the red background; 5 or 17 turns
        // it off.
        if (editable != null && (editable.length() >= 6) && (editable.length() <= 16)){
            btConfirm.setEnabled(true);
            btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
        } else {
            if (isEnabled){
                btConfirm.setEnabled(false);
            }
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
         * Receives the original type, zone, phone and SMS code plus the new password.
         */
        void onChangePwd(String type, String zone, String phone, String sms, String pwd);
        void onPopBack(String type);
    }
}
