/*
 * Shows a bottom-anchored, full-width dialog with a tabbed pager for one live session, built from
 * the LiveBean passed to newInstance. onCreate reads the bean from the arguments. onCreateView
 * styles the dialog window, binds the views with ButterKnife and calls init. init creates a
 * comment fragment for the bean's live id as the only pager page, links the TabLayout to the pager
 * and makes the close icon dismiss the dialog.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.zborder.GoodsAndCommentAdapter;
import com.mirerex.zzht.utils.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品和评论页面
 */

public class GoodsAndCommentFragment extends DialogFragment {
    public static final String TAG = "GoodsAndCommentFragment";
    @BindView(R.id.vp_first_page)
    NoScrollViewPager mViewPager;
    @BindView(R.id.list_tab)
    TabLayout mTabLayout;
    private List<Fragment> fragments;
    private GoodsAndCommentAdapter mAdapter;
    private LiveBean mLiveBean;
    private VideoPlayCommmentFragment commentFragment;//评论
    private VideoPlayGoodsFragment goodsFragment;//商品
    private View view;
    @BindView(R.id.img_close)
    ImageView img_close;

    public GoodsAndCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GoodsAndCommentFragment.
     */
    public static GoodsAndCommentFragment newInstance(LiveBean liveBean) {
        GoodsAndCommentFragment fragment = new GoodsAndCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveBean", liveBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveBean = (LiveBean) getArguments().getSerializable("liveBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window settings: anchored to the bottom, match-parent width and zero decor padding so
        // the panel spans the screen edges. The keyboard resizes the content and starts hidden,
        // and the background is white.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        }
        view = inflater.inflate(R.layout.fragment_goods_comment, container, false);
        // Binding must come before init, which uses mViewPager, mTabLayout and img_close.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        fragments = new ArrayList<>();
        commentFragment = VideoPlayCommmentFragment.newInstance(String.valueOf(mLiveBean.getLiveId()));
        fragments.add(commentFragment);
        // Uses the child fragment manager, so the pager's fragments belong to this dialog
        // fragment.
        mAdapter = new GoodsAndCommentAdapter(getActivity(), fragments, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The tabs are created from the pager adapter's pages, and the pager opens on the comment
        // page at index 0.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
