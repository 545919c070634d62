/*
 * Shows one of two child panes, live or pre-order, inside hm_content, and switches between them
 * with two tab buttons that also swap the text colours and the container background. A third image
 * opens a dialog that can call the customer service number. onCreateView inflates the layout,
 * initView binds the views and listeners, and then setSelect(1) opens the live pane. setSelect
 * reuses child fragments found by tag, hides both and then shows or adds the chosen one, so only
 * one pane is ever visible.
 */
package com.mirerex.zzht.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.liveandpre.LiveNewZBFragment;
import com.mirerex.zzht.fragment.liveandpre.PreNewYGFragment;

/**
 * 直播和预购
 *
 */
public class HomeFragment2 extends Fragment implements View.OnClickListener {
    /**
     * 直播按钮
     */
    private Button butLive;
    /**
     * 预购按钮
     */
    private Button butPre;
    /**
     * 呼叫客服电话
     */
    private ImageView home_kefu;
    /**
     * 电话弹出框
     */
    private Dialog kfDialog;

    /**
     * Null until the pane is first created or found by its tag; kept so that later switches show
     * the existing instance instead of adding another.
     */
    private Fragment mLiveFM;
    private Fragment mPreFM;

    private LinearLayout mLinearLayout;


    /**
     * Root of the inflated layout; initView reads every widget from it, so it must be assigned
     * before initView runs.
     */
    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_fragment2, container ,false);
        initView();
        // Opens the live pane on start through the same path as tab 1, but leaves the colours and
        // background as the layout defines them.
        setSelect(1);
        return view;
    }

    private void initView() {
        butLive = (Button) view.findViewById(R.id.hm_but_live);
        butPre = (Button) view.findViewById(R.id.hm_but_pre);

        mLinearLayout = (LinearLayout) view.findViewById(R.id.hm2_lin);

        home_kefu = (ImageView) view.findViewById(R.id.home_kefu);
        home_kefu.setOnClickListener(this);
        butLive.setOnClickListener(this);
        butPre.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_kefu:
                if (home_kefu != null) {
                    servicePhone(home_kefu);
                }

                break;
            case R.id.hm_but_live:
                // Each tab paints its own text white and the other tab in the tab colour, swaps
                // the background, and then switches the child pane.
                mLinearLayout.setBackgroundResource(R.drawable.hm2_live_bg_img);
                butLive.setTextColor(getActivity().getResources().getColor(R.color.white));
                butPre.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
                setSelect(1);
                break;
            case R.id.hm_but_pre:
                butPre.setTextColor(getActivity().getResources().getColor(R.color.white));
                butLive.setTextColor(getActivity().getResources().getColor(R.color.tabhost_text_color));
                mLinearLayout.setBackgroundResource(R.drawable.hm2_pre_bg_img);
                setSelect(2);
                break;
            default:
                break;
        }
    }

    /**
     * i is 1 for live and 2 for pre-order; any other value hides both panes, shows none and still
     * commits.
     */
    private void setSelect(int i) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // After the fragment is recreated, the child manager restores the tagged panes while these
        // fields start as null; the tag lookup finds them again so no second copy is added.
        if (mLiveFM == null) {
            mLiveFM = fragmentManager.findFragmentByTag("live");
        }
        if (mPreFM == null) {
            mPreFM = fragmentManager.findFragmentByTag("pre");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先隐藏已显示的fragment
        hideFragment(transaction);

        // Example: tapping pre-order for the first time hides live and adds a new PreNewYGFragment
        // tagged "pre". Tapping live afterwards hides both and shows the cached live pane.
        switch (i) {
            case 1:
                if (mLiveFM == null) {
                    mLiveFM = new LiveNewZBFragment();
                    transaction.add(R.id.hm_content, mLiveFM, "live");
                } else {
                    transaction.show(mLiveFM);
                }
                break;
            case 2:
                if (mPreFM == null) {
                    mPreFM = new PreNewYGFragment();
                    transaction.add(R.id.hm_content, mPreFM, "pre");
                } else {
                    transaction.show(mPreFM);
                }
                break;

        }
        // commit schedules the hide/show/add operations as one batch on the child fragment
        // manager.
        transaction.commit();

    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mLiveFM != null) {
            transaction.hide(mLiveFM);
        }
        if (mPreFM != null) {
            transaction.hide(mPreFM);
        }

    }

    /**
     * 联系客服
     * @param v 按钮
     */
    private void servicePhone(View v) {
        // Each tap builds a new dialog and replaces the field; the listeners below dismiss
        // whichever dialog the field holds at that moment.
        kfDialog = new Dialog(getActivity(), R.style.dialog);
        kfDialog.setContentView(R.layout.back_dialog);
        TextView service_phone_tv_back = (TextView) kfDialog.findViewById(R.id.service_phone_tv_back);
        TextView service_phone_qx = (TextView) kfDialog.findViewById(R.id.service_phone_qx);
        TextView service_phone_hj = (TextView) kfDialog.findViewById(R.id.service_phone_hj);

        // Both back and cancel only close the dialog.
        service_phone_tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                kfDialog.dismiss();
            }
        });
        service_phone_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kfDialog.dismiss();
            }
        });
        service_phone_hj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call without a confirmation screen and needs the
                // CALL_PHONE permission; without it, the dialer is opened instead.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:00861055550100"));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    // Same number, but the user must confirm it in the dialer.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00861055550100"));
                    startActivity(intent);
                }
                // The dialog closes once either call intent has started.
                kfDialog.dismiss();
            }
        });
        kfDialog.show();
    }
}
