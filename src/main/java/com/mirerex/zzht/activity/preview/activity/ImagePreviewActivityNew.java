/*
 * Shows a list of images full screen, one per ViewPager page, with a "current/total" counter.
 * onCreate reads the image list and the start position from the intent extras, clamps the
 * position, installs ImagePagerAdapter and keeps tvPager in step through onPageSelected. Tapping a
 * page or the close image goes through onBackPressed, which closes with no animation.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.photo.HackyViewPager;
import com.mirerex.zzht.photo.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 图片全屏浏览（与 photo.ImagePreviewActivity3 同样的 extras："IMAGE_INFO" 为 ArrayList<ImageInfo>，
 * "CURRENT_ITEM" 为先显示的位置）。mViewPager 左右切换，tvPager 显示“当前/总数”，
 * imageView 是关闭按钮，点图片也关闭。
 */
public class ImagePreviewActivityNew extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.image)
    ImageView imageView;

    private Unbinder unbinder;
    private List<ImageInfo> imageInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_new);
        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        int currentItem = 0;
        if (bundle != null) {
            @SuppressWarnings("unchecked")
            List<ImageInfo> list = (List<ImageInfo>) bundle.getSerializable("IMAGE_INFO");
            if (list != null) {
                // With no extras or no list, imageInfo stays an empty list: the pager has no pages
                // and the counter is blank.
                imageInfo = list;
            }
            currentItem = bundle.getInt("CURRENT_ITEM", 0);
        }
        // For example, CURRENT_ITEM 5 with three images, or -1, falls back to the first image.
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPager(position);
            }
        });
        mViewPager.setCurrentItem(currentItem);
        // Called directly so the counter is right for the starting page even if no page-change
        // callback fires for it.
        showPager(currentItem);
    }

    private void showPager(int position) {
        if (imageInfo.isEmpty()) {
            tvPager.setText("");
        } else {
            // The position is zero-based, so position 0 of 3 images shows "1/3".
            tvPager.setText((position + 1) + "/" + imageInfo.size());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbinder is null only if bind never completed; unbind releases the bound view
            // references.
            unbinder.unbind();
        }
    }

    /**
     * Pages are plain ImageViews built on demand. The view itself is the key that instantiateItem
     * returns, which is why isViewFromObject compares by identity and destroyItem removes the
     * object directly.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // One drawable serves as both placeholder and error image. dontAnimate shows the
            // loaded image without a fade.
            Glide.with(ImagePreviewActivityNew.this).load(imageInfo.get(position).getBigImageUrl())
                    .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(page);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
