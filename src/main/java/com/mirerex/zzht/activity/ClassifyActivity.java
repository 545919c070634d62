/*
 * Category screen that shows a ClassificationListFragment under a search bar. init scans the
 * user-info config list for the entry named search-placeholder and stores its title in
 * default_search. initView, which must run after init, finds the views, wires the click listeners
 * and uses that text as the search hint. Tapping the search bar opens SearchActivity with
 * default_search passed as an extra.
 */
package com.mirerex.zzht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.fragment.ClassificationListFragment;
import com.mirerex.zzht.utils.ui.TemplateTitle;

import java.util.List;

public class ClassifyActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Set in onCreate to this activity and used as the Intent context in onClick.
     */
    private Context mContext;
    private TemplateTitle mTitle;
    /**
     * Stays empty unless the config list holds a search-placeholder entry with a non-blank title.
     */
    private String default_search = "";
    private LinearLayout mSearchLayoutClassifi;
    private TextView mTvSearchKey;
    private ImageView mHomeKefu1Classifi;
    private Button mHomeBtnMsgRed1Classifi;
    private FrameLayout mMessage1Classifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        mContext = this;
        // init has to run before initView, because initView reads default_search to set the hint.
        init();
        initView();
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The fragment is added only on first creation; after recreation the restored one is kept.
            transaction.add(R.id.fl_classify_content,new ClassificationListFragment());
            transaction.commit();
        }
    }

    private void initView() {

        mTvSearchKey = (TextView) findViewById(R.id.result_et_put_identify_classifi);
        mSearchLayoutClassifi = (LinearLayout) findViewById(R.id.search_layout_classifi);
        mHomeKefu1Classifi = (ImageView) findViewById(R.id.home_kefu1_classifi);
        mHomeBtnMsgRed1Classifi = (Button) findViewById(R.id.home_btn_msg_red1_classifi);
        mHomeBtnMsgRed1Classifi.setOnClickListener(this);
        mMessage1Classifi = (FrameLayout) findViewById(R.id.message1_classifi);
        mSearchLayoutClassifi.setOnClickListener(this);
        mTitle = (TemplateTitle) findViewById(R.id.tt_classfy_title);
        // Only a non-empty value replaces the hint defined in the layout.
        if (!TextUtils.isEmpty(default_search)) {
            mTvSearchKey.setHint(default_search);
        }
    }

    private void init() {
        List<WLPZBean> pzList = MySelfInfo.getInstance().getWlpzBeanList();
        // A null or empty list leaves default_search as the empty string.
        if (pzList != null && pzList.size() != 0) {
            int size = pzList.size();
            // The loop does not stop at the first match, so with duplicate entries the last one
            // wins; for example, entries titled A then B leave B.
            for (int i = 0; i < size; i++) {
                // equals is called on each entry's name, so every entry in the list needs a
                // non-null name.
                if (pzList.get(i).getName().equals("search-placeholder")) {
                    // A blank title, meaning null or whitespace only, resets the value to empty
                    // instead of keeping an earlier match.
                    if (StringUtils.isBlank(pzList.get(i).getTitle())) {
                        default_search = "";
                    } else {
                        default_search = "" + pzList.get(i).getTitle();
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索分类
            case R.id.search_layout_classifi:
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The receiving screen reads the placeholder under the key default_search.
                intent.putExtra("default_search", default_search);
                startActivity(intent);
                break;
        }
    }
}
