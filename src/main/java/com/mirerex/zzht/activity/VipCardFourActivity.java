/*
 * Shows the four membership benefits as a BGABanner of four drawables, with four icons underneath
 * acting as tabs. The launch Intent's "position" picks the first page. Tapping an icon moves the
 * banner to the matching page. Every page selection then calls changeState, which highlights only
 * the icon whose index equals the page, so banner order and icon order must stay aligned at
 * indices 0 to 3.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvitro.zhenzhenhaitao.R;

import java.util.ArrayList;
import java.util.List;

public class VipCardFourActivity extends BaseAPPCompatActivity implements View.OnClickListener {

    /**
     * Injected by ButterKnife in onCreate; none of these views can be used before bind.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.img_invite)
    ImageView img_invite;
    @BindView(R.id.img_service)
    ImageView img_service;
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.img_gift)
    ImageView img_gift;

    /**
     * Drawable resource ids in page order; the adapter turns each entry into the image of one
     * banner item.
     */
    private List<Integer> bannerImgList = new ArrayList<>();
    /**
     * Initial page index from the "position" extra, 0 when the extra is missing.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_four);
        if (getIntent() != null) {
            mPosition = getIntent().getIntExtra("position", 0);
        }
        // Binding follows setContentView so the banner and the icons exist before initView uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("会员四大权益");

        // Cleared first so the list holds exactly the four ids even if initView runs again.
        bannerImgList.clear();
        bannerImgList.add(R.drawable.img_vip_cash);
        bannerImgList.add(R.drawable.img_vip_service);
        bannerImgList.add(R.drawable.img_vip_price);
        bannerImgList.add(R.drawable.img_vip_gift);
        // The second argument, null, gives the banner no tip texts.
        mBanner.setData(bannerImgList, null);
        // The page listener is registered further down, so this initial selection does not reach
        // onPageSelected and changeState is called by hand to highlight the starting icon.
        mBanner.setCurrentItem(mPosition);
        changeState(mPosition);
        // The adapter relies on the data being resource ids and each item view being an ImageView;
        // other models would fail the casts.
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                Log.e("aaaa",position+"");
                ImageView imageView = (ImageView) itemView;
                // FIT_XY stretches each benefit image to fill the whole item, ignoring its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource((Integer) model);
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Single place where the highlight follows the banner, both for swipes and for
                // icon taps.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick({R.id.img_back, R.id.img_invite, R.id.img_service, R.id.img_price, R.id.img_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_invite:
                // Icon indices follow the insertion order of bannerImgList; for example img_price
                // maps to 2, the third drawable added.
                mBanner.setCurrentItem(0);
                break;
            case R.id.img_service:
                mBanner.setCurrentItem(1);
                break;
            case R.id.img_price:
                mBanner.setCurrentItem(2);
                break;
            case R.id.img_gift:
                mBanner.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Each icon is set on its own to selected or normal, so exactly one is highlighted for 0 to 3;
     * position 2 highlights only img_price, and any value outside 0 to 3 leaves all four normal.
     */
    private void changeState(int position) {
        if (position == 0) {
            img_invite.setImageResource(R.drawable.icon_vip_invite_select);
        } else {
            img_invite.setImageResource(R.drawable.icon_vip_invite_normal);
        }
        if (position == 1) {
            img_service.setImageResource(R.drawable.icon_vip_service_select);
        } else {
            img_service.setImageResource(R.drawable.icon_vip_service_normal);
        }
        if (position == 2) {
            img_price.setImageResource(R.drawable.icon_vip_price_select);
        } else {
            img_price.setImageResource(R.drawable.icon_vip_price_normal);
        }
        if (position == 3) {
            img_gift.setImageResource(R.drawable.icon_vip_gift_select);
        } else {
            img_gift.setImageResource(R.drawable.icon_vip_gift_normal);
        }
    }
}
