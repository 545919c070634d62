/*
 * Provides the search-input page: three tabs, a text field, and a list of matching goods names.
 * Every text change sends a search request through myBuyHelper, and typeCode 5 results refill the
 * suggestion list. Confirming a term, by the keyboard's search action or by tapping a suggestion,
 * passes it to fragment, switches fragment's pager to item 2 and notifies OnSetGoodsName. The term
 * is also added to the "‖"-separated history in SharedPreferences, newest first and trimmed to
 * nine entries, and OnSearchHistory is then notified so that a listener such as the home page can
 * reload the history.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要买
 */

public class MyBuyImportFragment extends MyBuyFragmentTab {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Suggestions from the latest typeCode 5 result, backing commonAdapter.
     */
    List<String> mList = new ArrayList<>();
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_switch)
    ImageView tvSwitch;
    @BindView(R.id.height)
    LinearLayout ll_height;

    private CommonAdapter<String> commonAdapter;
    /**
     * Told after each term is saved to history, which lets the home page refresh its grid.
     */
    OnSearchHistory onSearchHistory;
    OnSetGoodsName onSetGoodsName;//搜索关键字

    public void setOnSearchHistory(OnSearchHistory onSearchHistory) {
        this.onSearchHistory = onSearchHistory;
    }

    public interface OnSearchHistory{
        /**
         * 搜索成功添加到历史
         */
        void onSearchHistory(String goodsName);
    }

    //搜索关键字
    public void setOnSetGoodsName(OnSetGoodsName onSetGoodsName) {
        this.onSetGoodsName = onSetGoodsName;
    }

    public interface OnSetGoodsName{
        /**
         * 搜索关键字
         */
        void onSetGoodsName(String goodsName);
    }

    public static MyBuyImportFragment newInstance() {
        MyBuyImportFragment tabFragment = new MyBuyImportFragment();
        Bundle bundle = new Bundle();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.fragment_my_pay_input;
    }

    public void closeKeybord() {
        KeyBoardUtils.closeKeybord(editText, getContext());
    }

    /**
     * Copies fragment's current goods name into the field and puts the cursor at its end. Setting
     * the text fires the text watcher, so this also starts a search. It is skipped when the view
     * or fragment is not yet available.
     */
    public void setEditText() {
        if (editText != null && fragment != null) {
            editText.setText(fragment.getGoodsName());
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void initViewNew() {
        super.initViewNew();
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("商品"));
        tabLayout.addTab(tabLayout.newTab().setText("店铺"));

        // Must run after the three tabs are added, because it adjusts every tab view present at
        // that moment.
        setTabIndicatorWidth();

        //edittext
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //edittext数据变化进行关联搜索操作
                initNetData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null when the keyboard's search action fires, so the Enter-key
                // check needs the null guard. Returning true consumes the action so the keyboard
                // does not act on it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //执行搜索操作
                    String content = editText.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        closeKeybord();
                        fragment.setGoodsName(content);
                        fragment.setViewpagerCurrentItem(2);
                        if (onSetGoodsName != null) {
                            onSetGoodsName.onSetGoodsName(content);
                        }
                        //添加历史搜索，保存到sp
                        initAddHistorical(content);
                    } else {
                        // An empty query does not switch pages or touch the history.
                        ToastUtils.showShort(getContext(), "请输入商品名称");
                    }
                    return true;
                }
                return false;
            }
        });
        //模糊搜索
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_my_pay_search, mList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name, s);
            }
        };
        //设置点击事件
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a click arriving after mList was replaced by a shorter result.
                if (mList.size() > position) {
                    //关闭键盘
                    closeKeybord();
                    fragment.setGoodsName(mList.get(position));
                    fragment.setViewpagerCurrentItem(2);
                    if (onSetGoodsName != null) {
                        onSetGoodsName.onSetGoodsName(mList.get(position));
                    }

                    //添加历史搜索，保存到sp
                    initAddHistorical(mList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void initDataNew() {
        super.tvSwitch = tvSwitch;
        super.initDataNew();
        // Deferred until after layout so that getHeight() returns the measured height. Unlike the
        // home page, no listener is told.
        ll_height.post(new Runnable() {
            @Override
            public void run() {
                height = ll_height.getHeight();
            }
        });
    }

    private void initNetData() {
        myBuyHelper.getSearchGoods(editText.getText().toString());
    }

    /**
     * For example, with stored "a‖b‖" and content "b", the wrapped text "‖a‖b‖" contains "‖b‖".
     * That match is replaced by "‖", and dropping the leading mark leaves "a‖". The result "b‖a‖"
     * moves "b" to the front without a duplicate.
     */
    private void initAddHistorical(String content) {
        SPUtils sp = SPUtils.getInstance("ZzhtShare");
        String historicalRecord = sp.getString("historical_record", "");
        String result = "";
        if (!TextUtils.isEmpty(historicalRecord)) {
            //1.判断 新纪录是否已存在,如果存在将其移除
            String wrappedRecord = "‖" + historicalRecord;
            // The prepended mark lets the first entry match the same "‖content‖" pattern as the
            // others.
            if (wrappedRecord.contains("‖" + content + "‖")) {
                historicalRecord = wrappedRecord.replace("‖" + content + "‖", "‖").substring(1);
            }
            //2.历史记录达到9条时删掉第9条
            String[] split = historicalRecord.split("‖");
            // With nine or more entries the ninth is removed, so after the new term is prepended
            // the list holds at most nine.
            if(split.length >= 9){
                historicalRecord = historicalRecord.replace(split[8] + "‖", "");
            }
            //3.第0条添加新纪录 末尾添加 ‖
            result = content + "‖" + historicalRecord;
            //4.结果存sp
            sp.put("historical_record", result);
        } else {
            //结果 store
            sp.put("historical_record", content + "‖");
        }
        // Runs in both branches, after the new value has been stored.
        if (onSearchHistory != null) {
            onSearchHistory.onSearchHistory(content);
        }
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection. If the field is missing or cannot
     * be read, the tabs are left unchanged.
     */
    private void setTabIndicatorWidth() {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        if (tabStrip != null) {
            try {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }

        if (layout == null) {
            return;
        }

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);

            // Each tab gets weight 1 of the width, no padding and 20dp margins on both sides. The
            // tab views, and the indicator drawn under each one, are therefore narrower than an
            // equal share of the strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            int marginLength = DisplayUtil.dip2px(mContext, 20);
            params.leftMargin = marginLength;
            params.rightMargin = marginLength;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {
        dismissDialogNew();
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        dismissDialogNew();
        switch (typeCode) {
            case 5:
                // The list is cleared before adding, so it always shows only the latest result.
                // Other type codes are ignored.
                mList.clear();
                mList.addAll(list);
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int errCode, String string) {
        dismissDialogNew();
    }
}
