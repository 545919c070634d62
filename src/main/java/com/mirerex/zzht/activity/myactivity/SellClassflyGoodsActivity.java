/*
 * Shows goods for one catalog in three ViewPager tabs, each a SellClassificationRecyFragment built
 * from the launching intent's isAll, catalogId and catalogIds extras. The three tab buttons switch
 * pages and post a ClassificationRecBean whose event type is 0, 1, or 2 and 3 for the price tab's
 * two directions, while the grid/list toggle posts a LumpClassificationEventBean instead. Label
 * colours and the price arrow are reset and repainted on every scroll callback, so the header
 * follows swipes as well as taps.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.bean.ClassificationRecBean;
import com.mirerex.zzht.bean.LumpClassificationEventBean;
import com.mirerex.zzht.fragment.SellClassificationRecyFragment;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.FragmentSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SellClassflyGoodsActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private List<Fragment> mTabs = new ArrayList<Fragment>();
    private List<String> mList = new ArrayList<String>();
    private BaseTopLayout baseTopLayout;
    private ViewPager viewPager;
    private TextView btnZH;
    private TextView btnXL;
    private TextView btnJG;
    private ImageView imgJG;
    private LinearLayout linJG;
    private TextView grid_or_list_layout;
    private TextView tv_grid_or_list_layout;
    /**
     * Price sort state: starts at 1, and once the price tab is used it holds 2 or 3.
     */
    private int eventType = 1;
    private ClassificationRecBean applyCouBean;
    private FragmentSearchAdapter viewPagerAdapter;
    private Context mContext;
    private Intent intent;
    /**
     * Stays 0 in this class and is passed unchanged to every fragment.
     */
    private int categeId = 0;
    private boolean isGrid = true;//列表还是网格
    private int index = 0;
    private int isAll = 1;//从哪个列表过来的
    private String catalogId = "";
    private String catalogIds = "";
    private boolean isFirse = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_grid_list);
        mContext = this;
        intent = getIntent();
        // Defaults to 1 when the extra is absent; 2 reads both id extras, 3 only catalogId, and
        // any other value leaves both ids as empty strings. getStringExtra returns null for an
        // absent extra, so a caller sending 2 or 3 without the ids passes null on.
        isAll = intent.getIntExtra("isAll", 1);
        if (isAll == 2) {
            catalogId = intent.getStringExtra("catalogId");
            catalogIds = intent.getStringExtra("catalogIds");
        } else if (isAll == 3) {
            catalogId = intent.getStringExtra("catalogId");
        }
        initView();
        initDatas(isGrid);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Three titles, matching the three fragments that the loop in initDatas creates.
        mList.add(getString(R.string.str_zonghe));
        mList.add(getString(R.string.str_xiaoliang));
        mList.add(getString(R.string.str_jiage));
        grid_or_list_layout = (Button) findViewById(R.id.grid_or_list_layout);
        tv_grid_or_list_layout = (TextView) findViewById(R.id.tv_grid_or_list_layout);
        baseTopLayout = (BaseTopLayout) findViewById(R.id.apply_top_layout_classification);
        // Concatenating with "" turns a missing name extra into the text "null" instead of passing
        // null.
        baseTopLayout.setTextTitle("" + intent.getStringExtra("name"));
        btnZH = (TextView) findViewById(R.id.apply_btn_zh_classification);
        btnXL = (TextView) findViewById(R.id.apply_btn_xl_classification);
        btnJG = (TextView) findViewById(R.id.apply_btn_jg_classification);
        imgJG = (ImageView) findViewById(R.id.apply_img_jg_classification);
        linJG = (LinearLayout) findViewById(R.id.apply_lin_jg_classification);
        viewPager = (ViewPager) findViewById(R.id.apply_viewpager_classification);
        btnZH.setOnClickListener(this);
        btnXL.setOnClickListener(this);
        linJG.setOnClickListener(this);
        grid_or_list_layout.setOnClickListener(this);
        tv_grid_or_list_layout.setOnClickListener(this);

    }

    /**
     * 填充数据
     */
    private void initDatas(boolean isGrid_list) {
        // Clearing first keeps the list at exactly three fragments if this is called again.
        mTabs.clear();
        for (int i = 0; i < 3; i++) {
            // The index i picks the tab's sort, and every fragment receives the same grid flag and
            // catalog filter.
            mTabs.add(SellClassificationRecyFragment.newInstance(i, categeId, isGrid_list, isAll, catalogId, catalogIds));
        }
        viewPagerAdapter = new FragmentSearchAdapter(getSupportFragmentManager(), viewPager, mTabs, mList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        if (!isFirse) {
            // isFirse is never set to true in this class, so the pager always opens on page 1, the
            // second tab.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grid_or_list_layout:
            case R.id.tv_grid_or_list_layout:
                // After the flip, list mode (isGrid false) shows drawable fenlei_grid and grid
                // mode shows fenlei_list.
                if (isGrid) {
                    isGrid = false;
                    grid_or_list_layout.setBackgroundResource(R.drawable.fenlei_grid);
                } else {
                    isGrid = true;
                    grid_or_list_layout.setBackgroundResource(R.drawable.fenlei_list);
                }
                // Only the event carries the new mode; the fragments are not rebuilt, so the
                // isGrid_list argument of initDatas matters only at creation.
                EventBus.getDefault().post(new LumpClassificationEventBean(isGrid));
                break;
            case R.id.apply_btn_zh_classification:
                // initialNew greys all three labels, and the clicked one is recoloured at the end
                // of the case.
                initialNew();
                viewPager.setCurrentItem(0, true);
                // Each click posts a fresh bean, with event type 0 for page 0 and 1 for page 1.
                applyCouBean = new ClassificationRecBean();
                applyCouBean.setEventType(0);
                EventBus.getDefault().post(applyCouBean);
                btnZH.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                break;
            case R.id.apply_btn_xl_classification:
                initialNew();
                viewPager.setCurrentItem(1, true);
                applyCouBean = new ClassificationRecBean();
                applyCouBean.setEventType(1);
                EventBus.getDefault().post(applyCouBean);
                btnXL.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                break;
            case R.id.apply_lin_jg_classification:
                initialNew();
                // Toggle price sort between ascending (2) and descending (3)
                if (eventType == 3) {
                    eventType = 2;
                    imgJG.setImageResource(R.drawable.apply_top_img);
                } else if (eventType == 2) {
                    eventType = 3;
                    imgJG.setImageResource(R.drawable.apply_dom_img);
                } else {
                    // Reached only from the starting value 1, so the price taps step 1 -> 2 -> 3
                    // -> 2 -> 3.
                    eventType = 2;
                    imgJG.setImageResource(R.drawable.apply_top_img);
                }
                applyCouBean = new ClassificationRecBean();
                applyCouBean.setEventType(eventType);
                EventBus.getDefault().post(applyCouBean);
                // Unlike the other two tabs, the price event is posted before the page changes.
                viewPager.setCurrentItem(2, true);
                btnJG.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, repainting labels and arrow continuously; position is the
        // page at the left edge, so midway between pages 1 and 2 it is 1.
        initialNew();
        if (position == 0) {
            btnZH.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            // While the current item is 2 the arrow is left as it is, e.g. mid-swipe from page 2
            // back toward page 1 keeps the price arrow until the current item changes.
            if (viewPager.getCurrentItem() != 2) {
                imgJG.setImageResource(R.drawable.apply_mr_img);
            }

        } else if (position == 1) {
            btnXL.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            if (viewPager.getCurrentItem() != 2) {
                imgJG.setImageResource(R.drawable.apply_mr_img);
            }
        } else if (position == 2) {
            btnJG.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            // Reapplies the arrow for the stored direction; swiping onto page 2 before any price
            // tap sets eventType to 2 without posting an event.
            if (eventType == 2) {
                imgJG.setImageResource(R.drawable.apply_top_img);
            } else if (eventType == 3) {
                imgJG.setImageResource(R.drawable.apply_dom_img);
            } else {
                eventType = 2;
                imgJG.setImageResource(R.drawable.apply_top_img);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Greys all three labels with colour liuliu; each caller then colours only the active one.
     */
    private void initialNew() {
        btnJG.setTextColor(getResources().getColor(R.color.liuliu));
        btnZH.setTextColor(getResources().getColor(R.color.liuliu));
        btnXL.setTextColor(getResources().getColor(R.color.liuliu));
    }
}
