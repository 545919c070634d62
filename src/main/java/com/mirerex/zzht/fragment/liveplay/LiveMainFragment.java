/*
 * Puts a two-page pager inside a full-screen dialog. onCreate sets the style, onCreateDialog
 * blocks outside taps and routes Back to the activity, onCreateView builds the pager and jumps to
 * the controls page, and onStart, which runs once the dialog's window exists, stretches that
 * window to the whole screen.
 */
package com.mirerex.zzht.fragment.liveplay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * The controls a host sees over the camera while streaming, shown by NewCreateLiveActivity once
 * the count-down is over: a full-screen, see-through dialog whose pager holds an empty page
 * (swipe right to see only the picture) and the live controls (LiveStartRightFM), which it opens
 * on. The back key goes to the activity, which asks the controls to confirm leaving.
 */
public class LiveMainFragment extends DialogFragment {

    /**
     * Index of the controls page; the empty page takes the other index, 0.
     */
    private static final int PAGE_CONTROLS = 1;

    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.adp_live_main_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the content does not close the controls mid-stream.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only the key-up of Back is forwarded, so one press calls onBackPressed once
                // rather than twice.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    return true;
                }
                // The Back key-down is consumed as well, so the dialog never cancels itself on
                // Back; every other key passes through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_main, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.live_main_viewpager);
        mViewPager.setAdapter(new LivePagerAdapter(getChildFragmentManager()));
        // Opens on the controls rather than the empty page; swiping right reveals page 0.
        mViewPager.setCurrentItem(PAGE_CONTROLS);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private static class LivePagerAdapter extends FragmentPagerAdapter {

        LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_CONTROLS) {
                // FragmentPagerAdapter calls getItem only when the child manager holds no fragment
                // for that position yet, so each page is created once per position.
                return new LiveStartRightFM();
            }
            return new EmptyPageFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two: the empty page and the controls.
            return 2;
        }
    }

    /** The empty page: nothing over the picture. */
    public static class EmptyPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout gives a see-through page with no content.
            return new FrameLayout(inflater.getContext());
        }
    }
}
