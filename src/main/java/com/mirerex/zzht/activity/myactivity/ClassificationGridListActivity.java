/*
 * Lists the products of one category across a three-page ViewPager, whose tabs are overall, sales
 * and price. The user can change the sort order and switch between grid and list layouts. The
 * category bean arrives as the "chnnal_data" extra: its id is handed to each
 * ClassificationRecyFragment and its name becomes the title. Tab clicks move the pager and post a
 * ClassificationRecBean with a sort type on the default EventBus. The layout toggle posts a
 * LumpClassificationEventBean instead. onPageScrolled recolours the labels and the price arrow to
 * match the visible page, sharing eventType with the click handler.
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
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.bean.LumpClassificationEventBean;
import com.mirerex.zzht.fragment.ClassificationRecyFragment;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.FragmentSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassificationGridListActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView btnZH, btnXL, btnJG;
    private ViewPager viewPager;
    private Context mContext;
    private FragmentSearchAdapter viewPagerAdapter;
    private List<Fragment> mTabs = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private LinearLayout linJG;
    private ImageView imgJG;
    /**
     * Price sort state. Clicks alternate it between 2 (up arrow image) and 3 (down arrow image).
     * The starting value 1 means price has not been chosen yet.
     */
    private int eventType = 1;

    private ClassificationRecBean applyCouBean;

    private int categeId = 0;
    /**
     * Read by initDatas only once, in onCreate. Later toggles are posted through EventBus rather
     * than rebuilding the fragments.
     */
    private boolean isGrid = true;
    private Button grid_or_list_layout;
    private TextView tv_grid_or_list_layout;
    private FMClassificationOneBean bean;
    private Intent intent;
    private BaseTopLayout baseTopLayout;
    private int index = 0;
    private boolean isFirse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_grid_list);
        mContext = this;
        intent = getIntent();
        // The caller must supply "chnnal_data". If it is missing, bean is null and getId() throws.
        bean = (FMClassificationOneBean) intent.getSerializableExtra("chnnal_data");
        categeId = bean.getId();

        initView();
        initDatas(isGrid);

    }

    private void initView() {
        // Titles are added in page order 0, 1, 2, matching the index each fragment receives in
        // initDatas, and the adapter uses them as tab titles.
        mList.add(getString(R.string.str_zonghe));
        mList.add(getString(R.string.str_xiaoliang));
        mList.add(getString(R.string.str_jiage));
        grid_or_list_layout = (Button)findViewById(R.id.grid_or_list_layout);
        tv_grid_or_list_layout = (TextView)findViewById(R.id.tv_grid_or_list_layout);
        baseTopLayout = (BaseTopLayout) findViewById(R.id.apply_top_layout_classification);
        baseTopLayout.setTextTitle(bean.getName()+"");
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


    private void initDatas(boolean isGrid_list) {
        // Clearing first keeps the list at exactly three fragments. Each fragment gets its page
        // index i, the category id and the layout flag.
        mTabs.clear();
        for (int i = 0; i < 3; i++)
        {
            mTabs.add(ClassificationRecyFragment.newInstance(i, categeId,isGrid_list));
        }
        viewPagerAdapter = new FragmentSearchAdapter(getSupportFragmentManager(), viewPager, mTabs, mList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // isFirse is only ever false here, so the pager always opens on page 1, the sales tab.
        if (!isFirse) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grid_or_list_layout:
            case R.id.tv_grid_or_list_layout:
                // Flips isGrid, swaps the button background, and posts the new value for any
                // subscriber. Both the button and the text label reach this case.
                if (isGrid){
                    isGrid = false;
                    grid_or_list_layout.setBackgroundResource(R.drawable.fenlei_grid);
                } else {
                    isGrid = true;
                    grid_or_list_layout.setBackgroundResource(R.drawable.fenlei_list);
                }
                EventBus.getDefault().post(new LumpClassificationEventBean(isGrid));
                break;
            case R.id.apply_btn_zh_classification:
                initialNew();
                viewPager.setCurrentItem(0, true);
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
                // Trace: the first click takes eventType from 1 to 2 via the else branch, with the
                // up image. The next click goes to 3 with the down image, then back to 2, so
                // repeated clicks alternate 2, 3, 2.
                if (eventType == 3) {
                    eventType = 2;
                    imgJG.setImageResource(R.drawable.apply_top_img);
                }else if (eventType == 2) {
                    eventType = 3;
                    imgJG.setImageResource(R.drawable.apply_dom_img);
                }else {
                    eventType = 2;
                    imgJG.setImageResource(R.drawable.apply_top_img);
                }
                applyCouBean = new ClassificationRecBean();
                applyCouBean.setEventType(eventType);
                EventBus.getDefault().post(applyCouBean);
                // Here the event is posted before the pager moves, while the other two tabs move
                // first. Either way, onPageScrolled recolours the labels afterwards.
                viewPager.setCurrentItem(2, true);
                btnJG.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs many times during a swipe, with position being the leftmost visible page. All
        // labels are reset each time and only the one for position is highlighted.
        initialNew();
        if (position == 0) {
            btnZH.setTextColor(getResources().getColor(R.color.tabhost_text_color));
            // The price arrow returns to its neutral image only when the current item is not the
            // price page. This keeps the chosen arrow while that page is current.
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
            if (eventType == 2) {
                imgJG.setImageResource(R.drawable.apply_top_img);
            }else if (eventType == 3) {
                imgJG.setImageResource(R.drawable.apply_dom_img);
            } else {
                // Reaching the price page by swiping before any price click sets eventType to 2
                // and shows the up arrow. No sort event is posted in that case.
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
     * Sets all three labels to the unselected colour; every caller then highlights exactly one of
     * them.
     */
    private void initialNew() {
        btnJG.setTextColor(getResources().getColor(R.color.liuliu));
        btnZH.setTextColor(getResources().getColor(R.color.liuliu));
        btnXL.setTextColor(getResources().getColor(R.color.liuliu));
    }
}
