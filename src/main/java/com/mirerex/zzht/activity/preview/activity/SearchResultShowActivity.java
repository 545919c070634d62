/*
 * Hosts SearchResultFragment and publishes the search keyword through the static search_keyword
 * field, where the result fragments and adapters read it.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.os.Bundle;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.fragment.SearchResultFragment;

/**
 * 搜索结果页：由搜索页带着关键词打开，页面内容是 SearchResultFragment（商品 / 买手 / 视频三个结果页）。
 * 关键词放在静态的 search_keyword 里，结果页的各个 Fragment 和适配器都从这里读取并高亮。
 */
public class SearchResultShowActivity extends BaseFragmentActivity {

    /** 当前搜索的关键词 */
    public static String search_keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_show);
        String keyword = getIntent().getStringExtra("keyword");
        // Set on every creation, recreation included, and before the fragment is added, so readers
        // always find the current keyword; a missing extra becomes the empty string.
        search_keyword = keyword == null ? "" : keyword;
        // Only on first creation: after recreation the fragment manager restores the fragment with
        // its arguments, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            SearchResultFragment fragment = new SearchResultFragment();
            Bundle args = new Bundle();
            args.putString("default_search", getIntent().getStringExtra("default_search"));
            // The position extra is forwarded unchanged, 0 when the intent carries none.
            args.putInt("position", getIntent().getIntExtra("position", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_result_show_content, fragment)
                    .commit();
        }
    }
}
