package com.mirerex.zzht.fragment.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandActivity;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.MyBuySerllerReleaseBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.UPMarqueeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我要买的首页fragment
 */
public class MyBuyHomeFragment extends MyBuyFragmentTab implements MyBuyImportFragment.OnSearchHistory {

    @BindView(R.id.tv_switch)
    ImageView tvSwitch;
    @BindView(R.id.my_buy_text_sellernum)
    TextView myBuyTextSellernum;
    @BindView(R.id.my_pay_want)
    TextView myPayWant;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_buy_release_text_num)
    TextView myBuyReleaseTextNum;
    @BindView(R.id.my_buy_release_text_upmarquee)
    UPMarqueeView upMarqueeView;

    private View view;
    /**
     * Offset of the recommendation page; onSuccess replaces demandList when it is 0 and appends
     * otherwise.
     */
    private int intStart = 0;
    private int intAmount = 20;
    /**
     * Picks the tracking codes sent to JsonRes: 0 uses the 110 group (11030, 11010), any other
     * value the 120 group (12020, 12010).
     */
    private int intFramyout = 1;
    private CommonAdapter<String> mAdapter;
    private EmptyWrapper mEmptyWrapper;


    private List<MyBuySerllerReleaseBean> sellerList = new ArrayList<>();
    private List<MyBuyAllDemand> demandList = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    @BindView(R.id.height)
    LinearLayout ll_height;

    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Saved search terms, newest first, read from SharedPreferences by initHistorical; this list
     * backs mAdapter.
     */
    List<String> mList = new ArrayList<>();
    OnLayoutComplete onLayoutComplete;

    /**
     * Receives the measured pixel height of the ll_height block; initHeight always passes 0 for y.
     */
    public interface OnLayoutComplete{
        /**
         *
         * @param height 高度
         */
        void onLayoutComplete(int height,int y);
    }

    /**
     * The Bundle stays empty; the listener is held only in the onLayoutComplete field.
     */
    public static MyBuyHomeFragment newInstance(OnLayoutComplete onLayoutComplete) {
        MyBuyHomeFragment tabFragment = new MyBuyHomeFragment();
        Bundle bundle = new Bundle();
        tabFragment.setArguments(bundle);
        tabFragment.setOnLayoutComplete(onLayoutComplete);
        return tabFragment;
    }

    public void setOnLayoutComplete(OnLayoutComplete onLayoutComplete) {
        this.onLayoutComplete = onLayoutComplete;
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.fragment_mypay_info;
    }

    @Override
    public void initDataNew() {
        // The bound switch view is handed to the base class field first, so it is already set when
        // super.initDataNew() runs.
        super.tvSwitch = tvSwitch;
        super.initDataNew();
    }

    @Override
    public void initViewNew() {
        super.initViewNew();
        // The dialog shown here is dismissed by whichever onSuccess or onError callback arrives
        // next.
        showDialogNew();
        myBuyHelper.getSellerAndRelease();
        // Requests the first page: 20 demands from offset 0.
        myBuyHelper.getRecommendList(intStart, intAmount);
        //历史tv
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_historical, mList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_historical, s);
            }
        };
        //设置点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a click arriving after mList has shrunk, which would otherwise
                // throw IndexOutOfBoundsException.
                if (mList.size() > position) {
                    fragment.setGoodsName(mList.get(position));
                    fragment.setViewpagerCurrentItem(2, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper shows item_empty_view while mList is empty, so the RecyclerView gets the
        // wrapper, not mAdapter.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.item_empty_view);
        recyclerView.setAdapter(mEmptyWrapper);
        // Runs last because it notifies mEmptyWrapper, which must already exist.
        initHistorical();
    }

    /**
     * When nothing is stored, mList and the grid keep their previous contents and no height is
     * reported.
     */
    public void initHistorical() {
        SPUtils sp = SPUtils.getInstance("ZzhtShare");
        String historicalRecord = sp.getString("historical_record", "");
        if (!TextUtils.isEmpty(historicalRecord)) {
            // Entries are stored with a trailing separator. "b‖a‖" splits to ["b", "a"] because
            // split drops trailing empty strings.
            String[] split = historicalRecord.split("‖");
            mList.clear();
            mList.addAll(Arrays.asList(split));
            //更新，自动刷新
            mEmptyWrapper.notifyDataSetChanged();
            initHeight();
        }
    }


    /**
     * intType 1 renders the seller and buyer counts from sellerList, and 2 rebuilds the marquee
     * from demandList. Both end by reporting the new height.
     */
    private void initData(int intType) {
        switch (intType) {
            case 1:
                if (!sellerList.isEmpty()) {
                    for (int i = 0; i < sellerList.size(); i++) {
                        // Each entry is matched by name, so the list order does not matter.
                        // Entries with other names are ignored.
                        if (sellerList.get(i).getName().equals("seller_num")) {
                            SpannableString spanString = new SpannableString(getString(R.string.str_global) + sellerList.get(i).getValue() + getString(R.string.str_global_seller));
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tabhost_text_color));
                            // Colours the characters from index 2 up to 2 plus the value's text
                            // length. For a value of 1234 that is indices 2 to 6, which covers the
                            // number only when the str_global prefix is two characters long.
                            spanString.setSpan(span, 2, (sellerList.get(i).getValue() + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            myBuyTextSellernum.setText(spanString);
                        } else if (sellerList.get(i).getName().equals("buyer_num")) {
                            SpannableString spanString = new SpannableString(getString(R.string.str_already) + sellerList.get(i).getValue() + getString(R.string.str_release_demand));
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tabhost_text_color));
                            // Same colouring rule as above, with the str_already text as the
                            // prefix.
                            spanString.setSpan(span, 2, (sellerList.get(i).getValue() + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            myBuyReleaseTextNum.setText(spanString);
                        }
                    }
                }
                break;
            case 2:
                setView();
                upMarqueeView.setViews(views);
                break;
        }
        initHeight();
    }

    private void initHeight(){
        // Posting defers the read until after layout; reading getHeight() directly here could
        // return 0 or a stale height.
        ll_height.post(new Runnable() {
            @Override
            public void run() {
                height = ll_height.getHeight();
                if (onLayoutComplete != null) {
                    onLayoutComplete.onLayoutComplete(height, 0);
                }
            }
        });
    }

    /**
     * Every page of the marquee shows two demands, i and i+1. With an odd count, the last page
     * hides its second slot. Each call starts a fresh views list, so the pages match demandList.
     */
    private void setView() {
        views = new ArrayList<>();
        for (int i = 0; i < demandList.size(); i = i + 2) {
            // Copied into a final local so that both click listeners capture this page's first
            // index.
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.my_buy_up_layout, null);
            TextView tv1Name = (TextView) moreView.findViewById(R.id.all_demand_text_name);
            TextView tv2name = (TextView) moreView.findViewById(R.id.all_demand_text_name2);
            CircleImageView cirImg1 = (CircleImageView) moreView.findViewById(R.id.all_demand_img_head);
            CircleImageView cirImg2 = (CircleImageView) moreView.findViewById(R.id.all_demand_img_head2);
            TextView tvTitle1 = (TextView) moreView.findViewById(R.id.all_demand_text_title);
            TextView tvTitle2 = (TextView) moreView.findViewById(R.id.all_demand_text_title2);
            moreView.findViewById(R.id.all_demand_text_metoo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setData(position);
                }
            });
            moreView.findViewById(R.id.all_demand_text_metoo2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On a last page with an odd count this slot is hidden. setData also rejects
                    // the out-of-range index.
                    setData(position + 1);
                }
            });
            if (demandList.get(i).getBuyer() != null) {
                if (demandList.get(i).getBuyer().getNickname().length() > 0) {
                    // Shows only the first character of the nickname followed by "* *:". An empty
                    // nickname leaves the name view unchanged.
                    String strName = demandList.get(i).getBuyer().getNickname().substring(0, 1) + "* *:";
                    tv1Name.setText(strName);
                }
                GlideUtils.loadHeadImage(getActivity(), demandList.get(i).getBuyer().getIcon(), cirImg1);
            }
            tvTitle1.setText(demandList.get(i).getName());
            if (demandList.size() > i + 1) {
                if (demandList.get(i + 1).getBuyer() != null) {
                    if (demandList.get(i + 1).getBuyer().getNickname().length() > 0) {
                        String strName = demandList.get(i + 1).getBuyer().getNickname().substring(0, 1) + "* *:";
                        tv2name.setText(strName);
                    }
                    GlideUtils.loadHeadImage(getActivity(), demandList.get(i + 1).getBuyer().getIcon(), cirImg2);
                }
                tvTitle2.setText(demandList.get(i + 1).getName());
            } else {
                moreView.findViewById(R.id.all_demand_lin2).setVisibility(View.GONE);
            }

            views.add(moreView);
        }
    }

    /**
     * Sends the "want too" tracking event and then, when i is within demandList, hands that
     * demand's name to fragment and switches fragment's pager.
     */
    private void setData(int i) {
        //埋点
        //想要买的埋点
        if (intFramyout == 0) {
            JsonRes.getInstance(mContext).onUserWantBuy(0, 110, 11030);
        } else {
            JsonRes.getInstance(mContext).onUserWantBuy(0, 120, 12020);
        }
        if (demandList.size() > i) {
            fragment.setGoodsName(demandList.get(i).getName());
            fragment.setViewpagerCurrentItem(2, 0);
        }
    }


    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissDialogNew();
        if (typeCode == 3) {
            // typeCode 3 carries a JSON string. A null parse result shows a toast instead of
            // opening the demand page.
            ReleaseSuccessBean successBean = JSON.parseObject((String) string, ReleaseSuccessBean.class);
            if (successBean != null) {
                //埋点
                //想买的成功埋点
                if (intFramyout == 0) {
                    JsonRes.getInstance(mContext).onUserWantBuy(successBean.getId(), 110, 11010);
                } else {
                    JsonRes.getInstance(mContext).onUserWantBuy(successBean.getId(), 120, 12010);
                }
                // The marquee's data is cleared before MyBuyDemandActivity opens with the new
                // demand id.
                demandList.clear();
                Intent intent = new Intent(getActivity(), MyBuyDemandActivity.class);
                intent.putExtra("demandId", successBean.getId());
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(getActivity());
            }
        }
    }

    @Override
    public void onSuccess(int typeCode, List list) {
        dismissDialogNew();
        switch (typeCode) {
            case 1:
                // Replaces the list outright. initData(1) then reads it by entry name.
                sellerList = list;
                initData(typeCode);
                break;
            case 2:
                if (list.size() < intAmount) {
                }
                // A first page replaces the marquee data, and later pages append to it before the
                // marquee is rebuilt.
                if (intStart == 0) {
                    demandList.clear();
                    demandList = list;
                } else {
                    demandList.addAll(list);
                }
                initData(typeCode);
                break;

        }
    }

    @Override
    public void onError(int errCode, String string) {
        dismissDialogNew();
    }

    @OnClick({R.id.my_pay_want, R.id.tv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_pay_want:
                // Opens the keyboard and moves fragment's pager to item 1.
                KeyboardUtils.showSoftInput(getActivity());
                fragment.setViewpagerCurrentItem(1);
                break;
            case R.id.tv_switch:
                break;
        }
    }

    /**
     * Called through MyBuyImportFragment's OnSearchHistory after it saves a term. The argument is
     * ignored and the whole history is reloaded from SharedPreferences.
     */
    @Override
    public void onSearchHistory(String goodsName) {
        initHistorical();
    }
}
