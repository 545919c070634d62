/*
 * Reads the image list and start index from the intent, falling back to an empty list and index 0
 * when either is missing or out of range, then shows one Glide-loaded ImageView per image in a
 * HackyViewPager. A page-change listener and one explicit call keep the "n/total" label in step
 * with the pager. Back and a tap on any image both close the screen with no exit animation.
 */
package com.mirerex.zzht.photo;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图、评价图的全屏浏览：extras "IMAGE_INFO"（ArrayList<ImageInfo>）和 "CURRENT_ITEM"（先显示第几张）。
 * 左右滑动切换，顶部显示“当前/总数”，点图片关闭。
 */
public class ImagePreviewActivity3 extends BaseActivity {

    private HackyViewPager mViewPager;
    private TextView tvPager;
    /**
     * Starts empty so a missing extra gives zero pages rather than a null list.
     */
    private List<ImageInfo> imageInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, since a window feature cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview3);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        tvPager = (TextView) findViewById(R.id.tv_pager);

        Bundle bundle = getIntent().getExtras();
        int currentItem = 0;
        if (bundle != null) {
            @SuppressWarnings("unchecked")
            List<ImageInfo> list = (List<ImageInfo>) bundle.getSerializable("IMAGE_INFO");
            if (list != null) {
                imageInfo = list;
            }
            currentItem = bundle.getInt("CURRENT_ITEM", 0);
        }
        // Clamps bad indexes to 0, e.g. CURRENT_ITEM 7 with 3 images, or any index when the list
        // is empty.
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }

        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPager(position);
            }
        });
        // Moving to the page that is already showing does not fire onPageSelected, so the label is
        // set by hand next.
        mViewPager.setCurrentItem(currentItem);
        showPager(currentItem);
    }

    private void showPager(int position) {
        if (imageInfo.isEmpty()) {
            tvPager.setText("");
        } else {
            // The label is 1-based: position 0 of 4 images shows 1/4.
            tvPager.setText((position + 1) + "/" + imageInfo.size());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish() to drop the close animation.
        overridePendingTransition(0, 0);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the field live; it is not changed after onCreate, so the count stays fixed.
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is the
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView for every page; destroyItem removes it, so views are not reused.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder shows while loading and stays on failure; dontAnimate skips the
            // fade-in.
            Glide.with(ImagePreviewActivity3.this).load(imageInfo.get(position).getBigImageUrl())
                    .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
