/*
 * Shows an appraiser's profile from the NewCommBean passed as the examiner_data extra. It fills
 * the head image through Glide, then the name, range, years and introduction, and loads the same
 * data into a request panel. When the bean carries both appraisal info and an appraisal video, a
 * GoodsVideoFragment is added to video_frame and stopped whenever the screen pauses. Tapping
 * tv_request reveals the request panel, and the back icon finishes the screen.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AppraisalVideoBean;
import com.mirerex.zzht.bean.Appraisalbean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.customview.CustomExaminerRequestLayout;
import com.mirerex.zzht.fragment.GoodsVideoFragment;
import com.mirerex.zzht.utils.CircleImageView;

public class ExaminerInfoDetailActivity extends BaseAPPCompatActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_experts_head)
    CircleImageView img_experts_head;
    @BindView(R.id.tv_experts_name)
    TextView tv_experts_name;
    @BindView(R.id.tv_experts_class)
    TextView tv_experts_class;
    @BindView(R.id.tv_experts_year)
    TextView tv_experts_year;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_examiner_info)
    TextView tv_examiner_info;
    @BindView(R.id.tv_video_desc)
    TextView tv_video_desc;
    @BindView(R.id.video_frame)
    FrameLayout video_frame;
    @BindView(R.id.custom_request)
    CustomExaminerRequestLayout custom_request;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Appraisalbean appraisalbean;
    /**
     * Begun once in initView and committed there; a FragmentTransaction can be committed only
     * once, so it is not reused later.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private GoodsVideoFragment mGoodsVideoFragment;
    private AppraisalVideoBean appraisalVideo;
    private NewCommBean newCommBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examiner_info_detail);
        // Must follow setContentView so that the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The extra may be absent or of another type; then newCommBean stays null and the
            // views keep their layout defaults.
            newCommBean = (NewCommBean) getIntent().getSerializableExtra("examiner_data");
        }
        initView();
    }

    private void initView() {
        // mActivity was set by setContentView above, so the base helper shows the dialog; it is
        // dismissed at the end of this same synchronous method.
        onShowProdialog();
        // On a fresh instance fragmentManager is null, so both the manager and a new transaction
        // are obtained here.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        if (newCommBean != null) {
            appraisalbean = newCommBean.appraisal;
            if (appraisalbean != null) {
                Glide.with(this).load(appraisalbean.headImg).into(img_experts_head);
                // For a null String field, String.valueOf shows the text null; the title line
                // below concatenates the name with a suffix.
                tv_experts_name.setText(String.valueOf(appraisalbean.name));
                tv_title.setText(String.valueOf(appraisalbean.name + "鉴定师"));
                tv_experts_class.setText(String.valueOf(appraisalbean.range));
                tv_experts_year.setText(String.valueOf(appraisalbean.ageLimit));
                tv_examiner_info.setText(String.valueOf(appraisalbean.introduce));
                tv_video_desc.setText(String.valueOf(appraisalbean.name + "鉴定师视频介绍"));
                // The panel receives the whole bean and starts in its layout-defined visibility
                // until tv_request is tapped.
                custom_request.setAllData(appraisalbean);
            }
            appraisalVideo = newCommBean.appraisalVideo;
            // Requires both beans, because the fragment takes its video from appraisalbean and its
            // cover image from appraisalVideo.
            if (appraisalVideo != null && appraisalbean != null) {
                // Null on a fresh instance, so the add branch is the one taken from onCreate.
                if (mGoodsVideoFragment == null) {
                    mGoodsVideoFragment = GoodsVideoFragment.getInstance(appraisalbean.appraisalVideo,appraisalVideo.videoImg);
                    fragmentTransaction.add(R.id.video_frame, mGoodsVideoFragment);
                } else {
                    fragmentTransaction.show(mGoodsVideoFragment);
                }
                fragmentTransaction.commit();
            }
        }
        onDismisProDialog();
    }

    @OnClick({R.id.img_back, R.id.tv_request})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_request:
                // Only reveals the panel; a second tap leaves it visible.
                if (custom_request.getVisibility() != View.VISIBLE) {
                    custom_request.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fragment exists only when video data was present, so screens without a video skip
        // this.
        if (mGoodsVideoFragment != null) {
            mGoodsVideoFragment.stopVideo();
        }
    }
}
